/*
 * Callbacks the list adapters make on their host screen: downloads, shares, clipboard copies,
 * opening items and the card maker, and filling native ad containers.
 */
package interfaces;

import android.widget.LinearLayout;

import com.zalvovel.goodmorning.models.ItemData;

/**
 * What the list adapters ask of their host screen. ImageActionActivity carries out the download
 * and share actions; each screen handles the clicks and fills the ad slots.
 */
public interface ImageActionListener {

    /**
     * The downloaded image's local path is handed back through pathListener rather than returned.
     */
    void downloadImage(String path, ImagePathListener pathListener);

    void saveItem(ItemData item);

    void shareItem(ItemData item);

    void shareItemFile(ItemData item);

    void shareText(String text);

    void openCreateOwn(String data);

    void copyToClipboard(String text);

    void openImage(ItemData item);

    void onItemClick(ItemData item);

    void onGifClick(ItemData item);

    void onImageUrlClick(String url, ImagePathListener pathListener);

    void onQuoteClick(String text);

    void loadNativeAd(LinearLayout adContainer);
}
