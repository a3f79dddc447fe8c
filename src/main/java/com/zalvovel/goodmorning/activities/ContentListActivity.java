/*
 * Gives the list screens two shared services: loading their items from JSON assets with Gson, and
 * logging the item a row acted on. Subclasses call readItems in onCreate and pass the result to
 * their adapters. Rows call back into updateImage through ImageUpdateListener.
 */
package com.zalvovel.goodmorning.activities;

import com.google.gson.Gson;
import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.utils.MyApplication;

import app.listeners.ImageActionActivity;
import files.FileUtils;
import interfaces.ImageUpdateListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The host of the list screens: the rows' update record and the items read from the JSON assets.
 */
public abstract class ContentListActivity extends ImageActionActivity implements ImageUpdateListener {

    /**
     * The items of a JSON asset, an array of type's elements; "{base}" in it stands for the
     * content_base_url resource.
     */
    public <T> ArrayList<Object> readItems(String asset, Class<T[]> type) {
        try {
            // Every "{base}" in the text is replaced before parsing, so Gson only ever sees full
            // addresses.
            String json = FileUtils.readAsset(this, asset).replace("{base}", getString(R.string.content_base_url));
            // The Gson array is copied into an ArrayList so adapters get a list they can change.
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
        } catch (IOException e) {
            // The checked exception is rethrown unchecked, so callers in onCreate need no catch; a
            // missing asset ends the screen with that exception.
            throw new UncheckedIOException(e);
        }
    }

    /** Records the item a row acted on as a select_content event. */
    @Override
    public void updateImage(ItemData item) {
        MyApplication.instance.logSelectContent(item.getName());
    }
}
