/*
 * Glide loads the "url" extra into an ActivityBitmapTarget that draws into this screen. The
 * WhatsApp and Facebook buttons get listeners that hold this activity, so they can call
 * downloadAndShare or shareFromPath. downloadAndShare shows a dialog that can cancel the download.
 * When the download ends, it scans the new file and passes the dialog, the activity and the file
 * to FileScanDialogListener. shareFromPath picks the target app from shareTargetId.
 */
package com.zalvovel.goodmorning.activities;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ActivityBitmapTarget;
import app.listeners.ActivityLaunchClickListener;
import app.listeners.CancelTaskOnDismissListener;
import app.listeners.DialogActionClickListener;
import app.listeners.FileScanDialogListener;
import app.listeners.NavClickListener;
import base.ContextActivity;
import com.bumptech.glide.Glide;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.utils.Utils;
import databinding.ActivityImageShowBinding;
import downloads.DownloadCallback;
import downloads.DownloadError;
import requests.DownloadRequest;
import requests.DownloadTask;

import java.io.File;

/**
 * Shows the image at the "url" extra, a local path or a remote address, and shares it to WhatsApp
 * or Facebook. A remote image is first downloaded into Download/Wishes/images.
 */
public class ImageShowActivity extends ContextActivity {
    public ActivityImageShowBinding binding;
    public String imageUrl;
    /** The button last clicked, R.id.imgWhatsApp or R.id.imgFacebook: where shareFromPath sends. */
    public int shareTargetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageShowBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        imageUrl = getIntent().getStringExtra("url");
        // The image is shown through a Glide target tied to this activity, so the load follows the
        // activity's lifecycle.
        Glide.with(this).load(imageUrl).into(new ActivityBitmapTarget(this));
        binding.imgWhatsApp.setOnClickListener(new NavClickListener(this, 1));
        binding.imgFacebook.setOnClickListener(new ActivityLaunchClickListener(this, 1));
    }

    public ActivityImageShowBinding getBinding() {
        return binding;
    }

    /** Downloads url with a cancellable dialog, then scans the file and shares it. */
    public void downloadAndShare(String url) {
        // The file is named from the current milliseconds plus ".png", so each download gets a new
        // name.
        File file = Utils.getImageFile(System.currentTimeMillis() + ".png");
        // DownloadRequest takes the folder and the file name separately, split here from the
        // single File.
        DownloadTask task = new DownloadTask(new DownloadRequest(url, file.getParent(), file.getName()));
        View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btnCancel).setOnClickListener(new DialogActionClickListener(0, dialog, task));
        // The task is also given to the dismiss listener, so closing the dialog in any way reaches
        // the task, not just the cancel button.
        dialog.setOnDismissListener(new CancelTaskOnDismissListener(task, this));
        dialog.show();
        task.enqueue(new DownloadCallback() {
            @Override
            public void onComplete() {
                // The dialog stays open through the scan and is handed on with the file, so it
                // closes only when scanning is done.
                MediaScannerConnection.scanFile(ImageShowActivity.this, new String[]{file.getAbsolutePath()}, null,
                        new FileScanDialogListener(dialog, ImageShowActivity.this, file));
            }

            @Override
            public void onError(DownloadError error) {
                // Dismissing here also fires the dismiss listener set above, which is given the
                // same task.
                dialog.dismiss();
                showMessage("Something went wrong");
            }
        });
    }

    /** Shares a local image to the app of the button last clicked. */
    public void shareFromPath(String path) {
        // Every value other than R.id.imgWhatsApp, including the initial 0, sends the image to
        // Facebook.
        if (shareTargetId == R.id.imgWhatsApp) {
            Utils.shareToWhatsApp(this, path);
        } else {
            Utils.shareImageToApp(this, path, "com.facebook.katana", "Facebook");
        }
    }
}
