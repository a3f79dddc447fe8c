// Stand-in for play-services-measurement's internal zzef (the measurement SDK behind the app
// measurement wrapper); the library is not served: only the members the wrapper calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;

import java.util.List;
import java.util.Map;

public interface zzef {
    int zza(String str);

    long zzb();

    Object zzi(int i);

    String zzm();

    String zzn();

    String zzo();

    String zzp();

    List zzq(String str, String str2);

    Map zzr(String str, String str2, boolean z);

    void zzv(String str);

    void zzw(String str, String str2, Bundle bundle);

    void zzx(String str);

    void zzz(String str, String str2, Bundle bundle);

    void zzA(String str, String str2, Bundle bundle, long j);

    void zzC(zzgs callback);

    void zzE(Bundle bundle);

    void zzK(zzgr handler);

    void zzP(zzgs callback);
}
