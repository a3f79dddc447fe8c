package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.binding.CreateOwnBinding;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import imageloading.LoadTarget;

/**
 * Results that arrive after the activity is destroyed are dropped. Drawables that are not a
 * BitmapDrawable are dropped too. In both cases activity.bitmap keeps its old value.
 */
public final class CreateOwnBitmapTarget extends LoadTarget<Drawable> {
    public final CreateOwnActivity activity;

    public CreateOwnBitmapTarget(CreateOwnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        if (!this.activity.isDestroyed() && (drawable instanceof BitmapDrawable)) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            // This is stored before the null check, so a null bitmap clears the field but leaves
            // the image view unchanged.
            this.activity.bitmap = bm;
            if (bm != null) {
                CreateOwnBinding binding = this.activity.getBinding();
                CreateOwnActivity createOwnActivity = this.activity;
                binding.imageView.setImageBitmap(createOwnActivity.bitmap);
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
