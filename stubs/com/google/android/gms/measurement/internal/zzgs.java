// Stand-in for play-services-measurement's internal zzgs (an event listener); the library is not
// served, and the app calls none of its members.
package com.google.android.gms.measurement.internal;

public interface zzgs {
}
