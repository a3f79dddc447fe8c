package app.listeners;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.zalvovel.goodmorning.activities.ImageShowActivity;
import imageloading.LoadTarget;

public final class ActivityBitmapTarget extends LoadTarget<Drawable> {
    public final ImageShowActivity activity;

    public ActivityBitmapTarget(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        ImageShowActivity imageShowActivity = this.activity;
        // Skipped once the activity is destroyed. Any drawable is shown as it is; one that can
        // play, such as a GIF, is started.
        if (!imageShowActivity.isDestroyed()) {
            imageShowActivity.getBinding().imageView.setImageDrawable(drawable);
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
