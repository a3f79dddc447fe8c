// Stand-in for AdMob (an ad service, not rebuilt): the error a failed show reports.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike the SDK's AdError.
 */
public class AdError {
}
