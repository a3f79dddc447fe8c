/*
 * Shows the GIF items read from gifs.json in a vertical list backed by a GifAdapter. The activity
 * itself fills three of the adapter's constructor slots, and it passes null for the fourth. Row
 * actions come back to it through the ContentListActivity callbacks.
 */
package com.zalvovel.goodmorning.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;

import adapters.GifAdapter;

/**
 * The greeting GIFs, each to save, open, share or send to WhatsApp.
 */
public class GifListActivity extends ContentListActivity {

    public GifAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GifAdapter(this, this, null, this);
        // The adapter is attached to the list first, then filled, so appendItems updates a list
        // that is already showing.
        list.setAdapter(adapter);
        // A missing or malformed gifs.json throws from readItems, so the screen fails inside
        // onCreate.
        adapter.appendItems(readItems("gifs.json", ItemData[].class));
    }
}
