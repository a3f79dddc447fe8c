/*
 * Blurs the create-screen background as a seek bar moves. On each positive progress value it takes
 * the activity's selected bitmap, or decodes the default quotes background when none is selected.
 * It copies that bitmap, runs the RenderScript blur intrinsic on it with the progress as the
 * radius, and shows the result in the binding's imgBg view. The source is always the unblurred
 * bitmap, not the image on screen, so moving the slider back lowers the blur instead of stacking
 * it.
 */
package app.custombg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.SeekBar;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.activities.CreateOwnActivity;

import databinding.ActivityCreateOwnBinding;
import app.listeners.ToolbarHelper;
import checks.ParamCheck;
import logging.AppLog;

public final class BlurProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final CustomBgFragment fragment;

    public BlurProgressListener(CustomBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress > 0) {

            CreateOwnActivity activity = this.fragment.controller.activity;
            ActivityCreateOwnBinding binding = activity.getBinding();

            Bitmap bitmap = activity.selectedBitmap;
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.quotes_bg_default);
            }

            Bitmap bitmapReScale = bitmap;

            try {
                ParamCheck.checkNotNullValue(bitmapReScale, "bitmap");
                // The blur reads from this copy. If the check or the copy throws, the exception is
                // only logged and bitmapReScale keeps the uncopied bitmap.
                bitmapReScale = CreateOwnActivity.copyBitmap(bitmapReScale);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.log("Exception :" + e.getLocalizedMessage());

            }

            Bitmap outputBitmap = Bitmap.createBitmap(bitmapReScale.getWidth(), bitmapReScale.getHeight(), Bitmap.Config.ARGB_8888);
            final RenderScript rS = RenderScript.create(activity);
            Allocation tmpIn = Allocation.createFromBitmap(rS, bitmapReScale);
            Allocation tmpOut = Allocation.createFromBitmap(rS, outputBitmap);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rS, Element.U8_4(rS));
            theIntrinsic.setInput(tmpIn);
            // The radius in pixels equals the progress, so progress 10 blurs with a 10 px radius.
            // CustomBgFragment caps this bar at 25, the largest radius the intrinsic accepts.
            theIntrinsic.setRadius(progress);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            // The RenderScript context lives for this one change only; the next progress event
            // creates a new one.
            rS.destroy();

            ParamCheck.checkNotNullValue(outputBitmap, "createBitmap");
            binding.imgBg.setImageBitmap(outputBitmap);

        } else {

            // At zero the background view is not touched, so the last blurred image stays shown.
            ToolbarHelper controller1 = fragment.controller;
            controller1.getClass();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
