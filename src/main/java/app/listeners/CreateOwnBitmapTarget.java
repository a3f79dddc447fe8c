package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import databinding.ActivityCreateOwnBinding;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;
import imageloading.LoadTarget;

/**
 * Results that arrive after the activity is destroyed are dropped. Drawables that are not a
 * BitmapDrawable are dropped too. In both cases activity.selectedBitmap keeps its old value.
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
            this.activity.selectedBitmap = bm;
            if (bm != null) {
                ActivityCreateOwnBinding binding = this.activity.getBinding();
                CreateOwnActivity createOwnActivity = this.activity;
                binding.img.setImageBitmap(createOwnActivity.selectedBitmap);
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
