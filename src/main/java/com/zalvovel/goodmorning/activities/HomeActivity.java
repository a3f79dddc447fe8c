/*
 * Builds the home screen from two navigation buttons and two lists. The quotes list comes from
 * quotes.json and the frames list from frames.json. The frames adapter calls back into this
 * activity through MediaGridAdapter.ActionListener. Those callbacks show a native ad in a row
 * layout, share a text, or open a frame link in StoryEditImageActivity. Back is taken over to show
 * an exit dialog instead of closing the screen.
 */
package com.zalvovel.goodmorning.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.models.ItemData;
import com.zalvovel.goodmorning.models.QuotesData;
import com.zalvovel.goodmorning.weldania.StoryEditImageActivity;

import adapters.MediaGridAdapter;
import adapters.QuotesAdapter;
import app.listeners.ActivityLaunchClickListener;
import app.listeners.MultiClickListener;
import app.listeners.NavClickListener;

import java.util.ArrayList;

/**
 * The start screen: buttons to the image and GIF lists, the quotes and the frames; back asks
 * whether to exit.
 */
public class HomeActivity extends ContentListActivity implements MediaGridAdapter.ActionListener {

    public QuotesAdapter quotesAdapter;
    public MediaGridAdapter framesAdapter;
    public AlertDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Both buttons pass kind 0; each listener class chooses its own action from that code.
        findViewById(R.id.btn_images).setOnClickListener(new NavClickListener(this, 0));
        findViewById(R.id.btn_gifs).setOnClickListener(new ActivityLaunchClickListener(this, 0));

        RecyclerView quotesList = findViewById(R.id.quotes_list);
        quotesList.setLayoutManager(new LinearLayoutManager(this));
        quotesAdapter = new QuotesAdapter(this, this);
        quotesList.setAdapter(quotesAdapter);
        quotesAdapter.appendItems(readItems("quotes.json", QuotesData[].class));

        RecyclerView framesList = findViewById(R.id.frames_list);
        framesList.setLayoutManager(new LinearLayoutManager(this));
        // The frames adapter starts with a new empty list, and the frames.json items are appended
        // after it is attached.
        framesAdapter = new MediaGridAdapter(new ArrayList<>(), this, this);
        framesList.setAdapter(framesAdapter);
        framesAdapter.appendItems(readItems("frames.json", ItemData[].class));
    }

    @Override
    public void onBackPressed() {
        // Each back press inflates and shows a new dialog and stores it in exitDialog. Because
        // super is never called, back alone never closes this screen.
        View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        exitDialog = new AlertDialog.Builder(this).setView(view).create();
        // The exit button's listener gets the dialog and this activity, so it can act on both.
        view.findViewById(R.id.btn_exit).setOnClickListener(new MultiClickListener(0, exitDialog, this));
        exitDialog.show();
    }

    @Override
    public void onLayoutAction(LinearLayout view) {
        // The row layout the adapter hands over becomes the container for a native ad.
        loadNativeAd(view);
    }

    @Override
    public void onTextAction(String text) {
        shareText(text);
    }

    /** Opens the frame at link in the story editor. */
    @Override
    public void openLink(String link) {
        // The frame's link is passed to the editor under the "url" extra.
        Intent intent = new Intent(this, StoryEditImageActivity.class);
        intent.putExtra("url", link);
        startActivity(intent);
    }
}
