// Stand-in for play-services-measurement's internal zzhy (the measurement SDK's calls, as the app
// measurement proxy sees them); the library is not served: only the members the app's wrapper
// implements.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzhy {
    int zza(String str);

    long zzb();

    Object zzg(int i);

    String zzh();

    String zzi();

    String zzj();

    String zzk();

    List zzm(String str, String str2);

    Map zzo(String str, String str2, boolean z);

    void zzp(String str);

    void zzq(String str, String str2, Bundle bundle);

    void zzr(String str);

    void zzs(String str, String str2, Bundle bundle);

    void zzt(String str, String str2, Bundle bundle, long j);

    void zzu(zzgs callback);

    void zzv(Bundle bundle);

    void zzw(zzgr handler);

    void zzx(zzgs callback);
}
