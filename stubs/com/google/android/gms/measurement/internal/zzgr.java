// Stand-in for play-services-measurement's internal zzgr (an event interceptor); the library is not
// served, and the app calls none of its members.
package com.google.android.gms.measurement.internal;

public interface zzgr {
}
