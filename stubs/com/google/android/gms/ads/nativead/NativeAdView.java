// Stand-in for AdMob (an ad service, not rebuilt): the view a native ad shows in; here a plain
// label saying it is an ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
        TextView label = new TextView(context);
        // Adds an "Ad" label itself, while the SDK's view starts as an empty container.
        label.setText("Ad");
        addView(label);
    }
}
