/*
 * Loads the image into a CropView, whose rectangle the user drags, and writes the cropped part
 * when the user presses done. It then asks the media scanner to index the new file. The result
 * intent is sent only after the scan reports back. Cancel, or an image that cannot be decoded,
 * finishes the activity without setting any result.
 */
package com.zalvovel.goodmorning.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;

import app.listeners.ScanResultListener;

import base.ContextActivity;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.imagePicker.util.CropView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.AppLog;

/**
 * Crops the image file named by the "uri" extra (a file path) to the rectangle chosen on
 * screen, writes it as a new PNG, has it scanned, and returns its path under "path" with
 * RESULT_OK. Cancel returns RESULT_CANCELED.
 */
public class CropImageActivity extends ContextActivity {
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        // decodeFile returns null for a missing or undecodable file; the check below ends the
        // screen in that case.
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
        if (bitmap == null) {
            showMessage("Image not found");
            finish();
            return;
        }
        cropView = findViewById(R.id.crop_view);
        cropView.setImageBitmap(bitmap);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_done).setOnClickListener(v -> saveCrop());
    }

    private void saveCrop() {
        // The name is "crop_" plus the current milliseconds, so each save makes a new file in the
        // app's own Pictures folder.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            cropView.getCroppedBitmap(bitmap).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppLog.logError("crop save " + e);
            showMessage("Could not save the image");
            // On a failed write the screen stays open with no result set, so the user can press
            // done again or cancel.
            return;
        }
        Intent intent = new Intent().putExtra("path", file.getAbsolutePath());
        // The result intent is passed to ScanResultListener, which the scanner calls once indexing
        // of the file ends.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new ScanResultListener(this, intent));
    }
}
