/*
 * Runs blocking Glide work inside the coroutine body and passes the decoded bitmap to the
 * adapter's listener through a Handler post. Any exception, including interruption, is caught, and
 * the body always returns Unit.
 */
package com.zalvovel.goodmorning.weldania;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.zalvovel.goodmorning.models.ItemData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.AppLog;

/**
 * The coroutine body launched for a sticker tap: loads the sticker's bitmap on the dispatcher it
 * runs on (IO), then hands it to the adapter's listener on the main thread. A failed load is
 * logged and nothing is handed on.
 */
public final class StickerLoadCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ItemData item;
    public final StickerAdapter adapter;

    public StickerLoadCoroutine(ItemData item, StickerAdapter adapter, Continuation<? super Unit> completion) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            // submit().get() blocks the calling thread until Glide has decoded the full bitmap, so
            // this must not run on the main thread.
            Bitmap bitmap = Glide.with(adapter.context).asBitmap().load(item.getUrl()).submit().get();
            new Handler(Looper.getMainLooper()).post(() -> adapter.listener.onBitmapReady(bitmap));
        } catch (Exception e) {
            AppLog.logError("sticker load failed: " + e.getMessage());
        }
        // Returning Unit.INSTANCE ends the body without suspending.
        return Unit.INSTANCE;
    }
}
