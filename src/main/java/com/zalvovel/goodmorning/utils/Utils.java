/*
 * Static helpers behind the image screens: they build the save path under external storage, share
 * a saved file, check media permissions, snapshot a view to a bitmap and format the date and share
 * text. Every share turns the file path into a FileProvider content URI, attaches getShareText as
 * the message and launches only through AdConfigManager.showAd. The intent is either a chooser
 * whose resolved packages get read and write grants, or an intent pinned to one package after
 * isPackageInstalled confirms it. checkStoragePermission picks its permission set by API level and
 * returns whether the main permission is held now.
 */
package com.zalvovel.goodmorning.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;


import ads.AdConfigManager;
import base.ContextActivity;


import logging.AppLog;

import sharing.ShareImageListener;


import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public final class Utils {

    /**
     * getImageFile joins these names into Download/Wishes/images under external storage; they are
     * static but not final, so any class in this package can change them.
     */
    static String FOLDER_NAME_IMAGES = "images";
    static String FOLDER_NAME_WISHES = "Wishes";
    static String FOLDER_NAME_DOWNLOAD = "Download";

    /** What the editor screens call getImageFile. */
    public static File getOutputFile(String fileName) {
        return getImageFile(fileName);
    }

    /**
     * Builds <external storage>/Download/Wishes/images/<fileName>; e.g. "a.png" gives
     * .../Download/Wishes/images/a.png. mkdirs failures are not reported, so the returned file or
     * its folders may not exist.
     */
    public static File getImageFile(String fileName) {
        File root = new File(Environment.getExternalStorageDirectory(), FOLDER_NAME_DOWNLOAD);
        File wishes = new File(root, FOLDER_NAME_WISHES);
        if (!wishes.exists()) {
            wishes.mkdirs();
        }
        if (!wishes.exists()) {
            wishes.mkdirs();
        }
        File images = new File(wishes, FOLDER_NAME_IMAGES);
        if (!images.exists()) {
            images.mkdirs();
        }
        return new File(images, fileName);
    }

    /**
     * The URI comes from FileProvider with authority "<package>.provider", which must match a
     * provider the app declares, and a path outside that provider's roots makes getUriForFile
     * throw. The chooser is started only when AdConfigManager invokes the callback passed to
     * showAd.
     */
    public static void shareImage(ContextActivity contextActivity, String path) {
        String text = getShareText(contextActivity);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String authority = contextActivity.getPackageName() + ".provider";
        Uri uriForFile = FileProvider.getUriForFile(contextActivity, authority, new File(path));
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent createChooser = Intent.createChooser(intent, "Share File");
        // Read and write are granted to every package resolved for the chooser intent.
        Iterator<ResolveInfo> it2 = contextActivity.getPackageManager().queryIntentActivities(createChooser, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (it2.hasNext()) {
            contextActivity.grantUriPermission(it2.next().activityInfo.packageName, uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        AdConfigManager.getInstance().showAd(contextActivity, () -> contextActivity.startActivity(createChooser));
    }

    public static void shareImageToApp(ContextActivity contextActivity, String path, String PACKAGE_NAME, String nameWhatsApp) {
        String PACKAGE_NAME2;
        // If PACKAGE_NAME is missing, a toast shows nameWhatsApp followed by " have not been
        // installed." and nothing is sent; e.g. "X" gives "X have not been installed."
        if (!isPackageInstalled(contextActivity, PACKAGE_NAME)) {
            Toast.makeText(contextActivity, nameWhatsApp.concat(" have not been installed."), Toast.LENGTH_SHORT).show();
            return;
        } else {
            PACKAGE_NAME2 = PACKAGE_NAME;
        }
        String text = getShareText(contextActivity);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String authority = contextActivity.getPackageName() + ".provider";
        Uri uriForFile = FileProvider.getUriForFile(contextActivity, authority, new File(path));
        // setPackage pins the intent to one app, so the read grant travels as an intent flag
        // rather than through per-package grantUriPermission calls.
        intent.setPackage(PACKAGE_NAME2);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The intent is handed to ShareImageListener, which showAd receives as its follow-up.
        AdConfigManager.getInstance().showAd(contextActivity, new ShareImageListener(contextActivity, intent));

    }


    public static synchronized Bitmap loadBitmap() {
        Bitmap bitmap = null;
        try {
            File file = new File((String) null);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(file), null, options);
        } catch (Exception e) {
            AppLog.logError("Exception :" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return bitmap;
    }


    public static enum MediaType {
        MediaTypeAudio,
        MediaTypeVideo,
        MediaTypeImage,
        Unknown
    }

    /**
     * Same flow as shareImage but with MIME type image/gif, and the chooser is passed to
     * ShareImageListener instead of a lambda.
     */
    public static void shareGifImage(ContextActivity imageActionActivity, String path) {
        String shareText = getShareText(imageActionActivity);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/gif");
        Uri uriForFile = FileProvider.getUriForFile(imageActionActivity, imageActionActivity.getPackageName() + ".provider", new File(path));
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        Intent createChooser = Intent.createChooser(intent, "Share File");
        Iterator<ResolveInfo> it2 = imageActionActivity.getPackageManager().queryIntentActivities(createChooser, PackageManager.MATCH_DEFAULT_ONLY).iterator();
        while (it2.hasNext()) {
            imageActionActivity.grantUriPermission(it2.next().activityInfo.packageName, uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        AdConfigManager.getInstance().showAd(imageActionActivity, new ShareImageListener(imageActionActivity, createChooser));
    }

    /**
     * Returns null when the view has no size yet (width or height 0, e.g. before layout) or when
     * drawing throws. ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 view needs 8,294,400
     * bytes. The background is painted first and then view.draw paints the view; with no
     * background the canvas stays transparent. Being static synchronized, it never runs at the
     * same time as loadBitmap.
     */
    public static synchronized Bitmap captureView(View view) {

        if (view.getWidth() > 0 && view.getHeight() > 0) {
            try {
                Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                Drawable background = view.getBackground();
                if (background != null) {
                    background.draw(canvas);
                } else {
                    canvas.drawColor(Color.TRANSPARENT);
                }
                view.draw(canvas);
                return createBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }


    /** What the screens call checkStoragePermission. */
    public static Boolean verifyMediaImagesPermissions(Activity activity) {
        return checkStoragePermission(activity);
    }

    /**
     * Returns true only if the main permission is already granted: READ_MEDIA_IMAGES from API 33
     * on, requested together with POST_NOTIFICATIONS, and WRITE_EXTERNAL_STORAGE below that. When
     * the permission is missing it returns false, after either opening the app's settings page (if
     * the platform says a rationale should be shown) or requesting the permissions with request
     * code 1. The grant result then reaches the activity later through its permission-result
     * callback.
     */
    public static Boolean checkStoragePermission(Activity activity) {
        String[] permission;
        boolean  isCrop=true;
        String permissionName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission=new String[2];
            permission[0]="android.permission.READ_MEDIA_IMAGES";
            permission[1]="android.permission.POST_NOTIFICATIONS";
            permissionName="android.permission.READ_MEDIA_IMAGES";
        } else {
            permission=new String[1];
            permission[0]="android.permission.WRITE_EXTERNAL_STORAGE";
            permissionName="android.permission.WRITE_EXTERNAL_STORAGE";
        }
        if (ContextCompat.checkSelfPermission(activity, permissionName)!= PackageManager.PERMISSION_GRANTED) {
            if (activity.shouldShowRequestPermissionRationale(permissionName)) {
                Intent appSettings = new Intent();
                appSettings.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                appSettings.addCategory("android.intent.category.DEFAULT");
                Uri parse = Uri.parse("package:" + activity.getPackageName());
                appSettings.setData(parse);
                appSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                appSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(appSettings);
            } else {
                int REQ_CODE=1;
                ActivityCompat.requestPermissions(activity, permission, REQ_CODE);
            }
            isCrop = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                String[] permissionNotify = new String[1];
                permissionNotify[0] = "android.permission.POST_NOTIFICATIONS";
                int REQ_CODE=1;
                ActivityCompat.requestPermissions(activity, permissionNotify, REQ_CODE);
            }
        }
        return isCrop;
    }


    /**
     * PACKAGE_NAME is chosen if installed, otherwise PACKAGE_NAME3; e.g. with only PACKAGE_NAME3
     * installed the file goes to PACKAGE_NAME3. With neither installed a toast is shown and
     * nothing is sent, and the rest matches shareImageToApp.
     */
    public static void shareToWhatsApp(ContextActivity contextActivity, String path) {
        String PACKAGE_NAME2;
        String PACKAGE_NAME = "com.whatsapp";
        String PACKAGE_NAME3 = "com.whatsapp.w4b";
        String nameWhatsApp = "Whatsapp";
        if (!isPackageInstalled(contextActivity, PACKAGE_NAME)) {
            if (isPackageInstalled(contextActivity, PACKAGE_NAME3)) {
                PACKAGE_NAME2 = PACKAGE_NAME3;
            } else if (isPackageInstalled(contextActivity, PACKAGE_NAME) || isPackageInstalled(contextActivity, PACKAGE_NAME3)) {
                PACKAGE_NAME2 = PACKAGE_NAME;
            } else {
                Toast.makeText(contextActivity, nameWhatsApp + " have not been installed.", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            PACKAGE_NAME2 = PACKAGE_NAME;
        }
        String text = getShareText(contextActivity);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String authority = contextActivity.getPackageName() + ".provider";
        Uri uriForFile = FileProvider.getUriForFile(contextActivity, authority, new File(path));
        intent.setPackage(PACKAGE_NAME2);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        AdConfigManager.getInstance().showAd(contextActivity, new ShareImageListener(contextActivity, intent));
    }

    /**
     * True only when the returned package name matches packageName, ignoring case. Any lookup
     * exception, including a missing package, gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            if (packageInfo == null || packageInfo.packageName == null) {
                AppLog.logError("PackageInfo :null");
            } else if (packageInfo.packageName.equalsIgnoreCase(packageName)) {
                return true;
            } else {
                AppLog.logError("pm.getPackageInfo :" + packageInfo.packageName);
            }

        } catch (Exception e) {
            AppLog.logError("Exception :" + e.getLocalizedMessage());
        }

        return false;
    }

    public static String getCurrentDate() {
        // A new formatter on each call means threads share no formatter state. The default locale
        // and time zone apply, and day and month are zero-padded, e.g. day 5 of month 3 gives
        // "05/03/" followed by the four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return simpleDateFormat.format(new Date());
    }


    public static String getShareText(Context context) {
        // Attached to every share: a fixed line, then a store listing address built from this
        // app's package name, then a trailing newline.
        return "Share it with your near and dear ones \nhttps://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n";
    }
}
