/*
 * Shows the items from images.json in a vertical list backed by an ImageListAdapter. The activity
 * fills all four listener slots of the adapter. When a row finishes downloading an image for
 * customizing, the local path comes back through onImagePath. That path is then passed to
 * FrameEditImageActivity under the "url" extra.
 */
package com.zalvovel.goodmorning.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.weldania.FrameEditImageActivity;

import adapters.ImageListAdapter;
import interfaces.ImagePathListener;

/**
 * The greeting images, each to save, share, open or customize; customizing downloads the image and
 * opens it in the frame editor.
 */
public class ImageListActivity extends ContentListActivity implements ImagePathListener {

    public ImageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The activity fills every constructor slot, as context, update listener, action listener
        // and path listener.
        adapter = new ImageListAdapter(this, this, this, this);
        list.setAdapter(adapter);
        // This adapter is filled with addItems, not appendItems, once it is attached to the list.
        adapter.addItems(readItems("images.json", ItemData[].class));
    }

    /** The downloaded image goes to the frame editor. */
    @Override
    public void onImagePath(String path) {
        Intent intent = new Intent(this, FrameEditImageActivity.class);
        intent.putExtra("url", path);
        startActivity(intent);
    }
}
