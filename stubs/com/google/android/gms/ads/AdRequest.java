// Stand-in for AdMob (an ad service, not rebuilt): an ad request; it carries nothing, as loading
// needs no network here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
