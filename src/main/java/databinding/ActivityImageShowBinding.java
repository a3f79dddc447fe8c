/*
 * inflate builds the layout with no parent and then looks up each view by id; a missing id leaves
 * its field null instead of failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalvovel.goodmorning.R;

/**
 * The views of activity_image_show that ImageShowActivity uses.
 */
public final class ActivityImageShowBinding {
    public final View rootView;
    public final ImageView imageView;
    public final ImageView imgWhatsApp;
    public final ImageView imgFacebook;

    public ActivityImageShowBinding(View rootView) {
        this.rootView = rootView;
        this.imageView = rootView.findViewById(R.id.imageView);
        this.imgWhatsApp = rootView.findViewById(R.id.imgWhatsApp);
        this.imgFacebook = rootView.findViewById(R.id.imgFacebook);
    }

    public static ActivityImageShowBinding inflate(LayoutInflater inflater) {
        // With a null root, the inflater ignores the layout_ attributes of the layout's root
        // element.
        return new ActivityImageShowBinding(inflater.inflate(R.layout.activity_image_show, null));
    }
}
