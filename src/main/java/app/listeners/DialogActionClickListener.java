/*
 * Click handler whose kind picks the action and the roles of target and item. Kind 0 dismisses a
 * dialog and cancels its download if it is running, 1 forwards an image item to ImageListAdapter's
 * listeners, 2 passes quote text to QuotesAdapter's listener, and any other value loads a sticker
 * in the background.
 */
package app.listeners;

import android.view.View;

import adapters.ImageListAdapter;
import adapters.QuotesAdapter;
import androidx.appcompat.app.AlertDialog;
import interfaces.ImagePathListener;
import com.downloader.Status;
import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.weldania.StickerAdapter;
import com.zalvovel.goodmorning.weldania.StickerLoadCoroutine;
import coroutines.CoroutineHelpers;
import dispatchers.CoroutineDispatchers;
import requests.DownloadTask;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public DialogActionClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AlertDialog sDialog = (AlertDialog) target;
                DownloadTask downloadTask = (DownloadTask) item;
                // The dialog closes whatever the task's state, and only a RUNNING task is
                // cancelled.
                sDialog.dismiss();
                if (downloadTask.status == Status.RUNNING) {
                    downloadTask.cancel();
                }
                break;
            }
            case 1: {
                ImageListAdapter adapter = (ImageListAdapter) target;
                ItemData it = (ItemData) item;
                // The update listener is told first, and then the item's URL goes out together
                // with the adapter's path listener.
                adapter.updateImageListener.updateImage(it);
                String standardUrl = it.getUrl();
                ImagePathListener listener = adapter.pathListener;
                adapter.listener.onImageUrlClick(standardUrl, listener);
                break;
            }
            case 2: {
                QuotesAdapter adapter = (QuotesAdapter) target;
                String text = (String) item;
                adapter.listener.onQuoteClick(text);
                break;
            }
            default: {
                // Here the roles swap: target is the sticker item and item is the adapter. The
                // load runs as a coroutine on a scope built over the io dispatcher, which keeps it
                // off the click handler.
                ItemData stickerItem = (ItemData) target;
                StickerAdapter adapter = (StickerAdapter) item;
                CoroutineHelpers.launch(CoroutineHelpers.createScope(CoroutineDispatchers.io), new StickerLoadCoroutine(stickerItem, adapter, null));
                break;
            }
        }
    }
}
