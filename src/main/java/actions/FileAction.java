/*
 * Runs as a Runnable. Kinds 1 and 2 go through AdConfigManager.showAd with an OpenImageListener,
 * which gets a third argument of 0 or 1, and every other kind falls to the share branch. The host
 * activity serves as the ad's activity, the source of the share intent and the context for the
 * FileProvider lookup.
 */
package actions;

import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

import ads.AdConfigManager;
import base.ContextActivity;
import weldania.handlers.OpenImageListener;

/**
 * What an editor does with its written file once the media scan is done, on the UI thread.
 * kind 1 (frame) and 2 (story): the saved image opens in the viewer after an ad. kind 4 (frame)
 * and 5 (story): the shared image goes to the system chooser.
 */
public final class FileAction implements Runnable {
    public final ContextActivity host;
    public final File file;
    /**
     * Fixed at construction. run() treats every value except 1 and 2 as share, so 4, 5 or any
     * other number all reach the chooser.
     */
    public final int kind;

    public FileAction(int kind, ContextActivity host, File file) {
        this.kind = kind;
        this.host = host;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The listener is passed as the AdTracker, so the viewer opens only when showAd
                // calls onAdFinished, whether an ad was shown and closed or skipped.
                AdConfigManager.getInstance().showAd(host, new OpenImageListener(host, file, 0));
                break;
            case 2:
                AdConfigManager.getInstance().showAd(host, new OpenImageListener(host, file, 1));
                break;
            default: {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The content URI comes from the FileProvider registered under the package name
                // plus ".provider". The file must lie in a path that provider exposes, or
                // getUriForFile throws IllegalArgumentException.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(host.getApplicationContext(),
                        host.getPackageName() + ".provider", file));
                // Without this flag the receiving app cannot read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A null title lets the system use its default chooser heading.
                host.startActivity(Intent.createChooser(shareIntent, null));
            }
        }
    }
}
