/*
 * Adapts a zzef to the zzhy interface by forwarding each call to the held delegate and returning
 * its result unchanged. The method names do not match one to one: zzg calls zzi, for example, and
 * zzh calls zzm. The mapping written in each body is therefore the whole contract, and changing a
 * target changes which delegate operation runs. No state is kept besides the delegate.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhy;

import java.util.List;
import java.util.Map;

public final class AppMeasurementWrapper implements zzhy {
    /**
     * Set once in the constructor. No method checks it for null, so a null delegate fails on the
     * first call.
     */
    public final zzef delegate;

    public AppMeasurementWrapper(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String str) {
        return delegate.zza(str);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    @Override
    public final Object zzg(int i) {
        return delegate.zzi(i);
    }

    @Override
    public final String zzh() {
        return delegate.zzm();
    }

    @Override
    public final String zzi() {
        return delegate.zzn();
    }

    @Override
    public final String zzj() {
        return delegate.zzo();
    }

    @Override
    public final String zzk() {
        return delegate.zzp();
    }

    @Override
    public final List zzm(String str, String str2) {
        return delegate.zzq(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return delegate.zzr(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        delegate.zzv(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        delegate.zzw(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        delegate.zzx(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        delegate.zzz(str, str2, bundle);
    }

    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        delegate.zzA(str, str2, bundle, j);
    }

    /**
     * zzu and zzx both take a zzgs but forward to different methods, zzC and zzP.
     */
    @Override
    public final void zzu(zzgs callback) {
        delegate.zzC(callback);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzE(bundle);
    }

    @Override
    public final void zzw(zzgr handler) {
        delegate.zzK(handler);
    }

    @Override
    public final void zzx(zzgs callback) {
        delegate.zzP(callback);
    }
}
