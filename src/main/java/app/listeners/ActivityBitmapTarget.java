package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
        // Skipped once the activity is destroyed. Unlike CreateOwnBitmapTarget there is no
        // instanceof check, so a drawable that is not a BitmapDrawable makes the cast throw.
        if (!imageShowActivity.isDestroyed()) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            imageShowActivity.getBinding().imageView.setImageBitmap(bm);
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
