/*
 * Runs the picker as two grids that share one screen. The album grid is filled by
 * AlbumPresenter.loadAlbums in onCreate, and tapping an album loads its images into the thumbnail
 * grid. Taps on thumbnails toggle entries in the selected list until the PickerSpec limits end the
 * picker. Colours, orientation, back icon and counter visibility all come from PickerSpec's static
 * settings. Going back from the images to the albums clears the selection.
 */
package com.zalvovel.goodmorning.imagePicker.ui.album.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ActionClickListener;

import albumpicker.AlbumGridAdapter;

import base.ContextActivity;

import com.zalvovel.goodmorning.R;
import com.zalvovel.goodmorning.imagePicker.ui.album.model.Album;

import imagepicker.ThumbnailGridAdapter;

import java.util.ArrayList;
import java.util.List;

import picker.PickerSpec;

/**
 * The picker's screen: the albums, then the images of the chosen one. Returns the chosen
 * image's Uri under "intent_path" with RESULT_OK once PickerSpec's selection is full; backing out
 * of the albums returns RESULT_CANCELED.
 */
public class AlbumActivityImagePicker extends ContextActivity
        implements AlbumGridAdapter.AlbumClickListener, ThumbnailGridAdapter.ThumbnailClickListener {

    public static int SENTINEL;

    /**
     * The presenter is created with this activity before onCreate runs; it only keeps the
     * reference until loadAlbums is called.
     */
    private final AlbumPresenter presenter = new AlbumPresenter(this);
    private final AlbumGridAdapter albumAdapter = new AlbumGridAdapter(this);
    private final ThumbnailGridAdapter thumbnailAdapter = new ThumbnailGridAdapter(this);
    private final List<Uri> selected = new ArrayList<>();
    private Toolbar toolbar;
    private TextView counter;
    private View permissionButton;
    private RecyclerView albumList;
    private RecyclerView imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation and colours are applied before and right after the layout is set, so the
        // screen appears already styled.
        setRequestedOrientation(PickerSpec.orientation);
        setContentView(R.layout.activity_album_image_picker);
        getWindow().getDecorView().setBackgroundColor(PickerSpec.backgroundColor);
        toolbar = findViewById(R.id.picker_toolbar);
        toolbar.setBackgroundColor(PickerSpec.toolbarColor);
        toolbar.setTitleTextColor(PickerSpec.textColor);
        if (PickerSpec.backIcon != null) {
            toolbar.setNavigationIcon(PickerSpec.backIcon);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        counter = findViewById(R.id.picker_counter);
        counter.setTextColor(PickerSpec.textColor);
        // The counter text is kept up to date even while the counter is hidden.
        counter.setVisibility(PickerSpec.countable ? View.VISIBLE : View.GONE);
        permissionButton = findViewById(R.id.picker_permission);
        permissionButton.setOnClickListener(new ActionClickListener(this, 1));
        albumList = findViewById(R.id.album_list);
        albumList.setLayoutManager(new GridLayoutManager(this, 2));
        albumList.setAdapter(albumAdapter);
        imageList = findViewById(R.id.image_list);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.setAdapter(thumbnailAdapter);
        // The presenter queries the media store on the calling thread, so the albums are shown
        // before onCreate returns.
        presenter.loadAlbums();
    }

    public AlbumPresenter getPresenter() {
        return presenter;
    }

    /** With no album to show, the permission button offers to ask again. */
    public void showAlbums(List<Album> albums) {
        albumAdapter.albums.clear();
        albumAdapter.albums.addAll(albums);
        // The adapter's list is replaced in place and the whole grid redrawn, because the adapter
        // owns the list instance.
        albumAdapter.notifyDataSetChanged();
        permissionButton.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
        // Showing albums always goes through showAlbumList, which also clears any selection.
        showAlbumList();
    }

    public void showImages(Album album, List<Uri> images) {
        thumbnailAdapter.images.clear();
        thumbnailAdapter.images.addAll(images);
        // The thumbnails replace the previous album's images in place.
        thumbnailAdapter.notifyDataSetChanged();
        toolbar.setTitle(album.name);
        albumList.setVisibility(View.GONE);
        imageList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlbumClick(int position, Album album) {
        presenter.loadImages(album);
    }

    /** A tap selects the image, or unselects it; a full selection returns the first one. */
    @Override
    public void onItemClick(int position) {
        Uri uri = thumbnailAdapter.images.get(position);
        // List.remove returns true when the Uri was already selected, so a second tap on the same
        // image unselects it.
        if (!selected.remove(uri)) {
            selected.add(uri);
        }
        updateCounter();
        // Example: with maxSelectable 3, tapping A, B and C finishes on C and returns A. The
        // isEmpty check stops get(0) on an empty list when maxSelectable is 0 or less.
        if (!selected.isEmpty() && (PickerSpec.singleSelection || selected.size() >= PickerSpec.maxSelectable)) {
            // The extra holds the Uri as a Parcelable, not as a path string.
            setResult(RESULT_OK, new Intent().putExtra("intent_path", selected.get(0)));
            finish();
        }
    }

    /** The preview: the whole image in a dialog, closed by a tap. */
    @Override
    public void onPreviewClick(int position) {
        Dialog dialog = new Dialog(this);
        ImageView image = new ImageView(this);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        // The full image is loaded into the dialog by the PickerSpec imageEngine, the same way as
        // elsewhere in the picker.
        PickerSpec.imageEngine.loadImage(image, thumbnailAdapter.images.get(position));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // While the images are showing, back returns to the albums and keeps the picker open.
        if (imageList.getVisibility() == View.VISIBLE) {
            showAlbumList();
            return;
        }
        // From the album grid, back finishes the activity with the default RESULT_CANCELED.
        super.onBackPressed();
    }

    private void showAlbumList() {
        selected.clear();
        updateCounter();
        toolbar.setTitle(R.string.picker_albums);
        albumList.setVisibility(View.VISIBLE);
        imageList.setVisibility(View.GONE);
    }

    private void updateCounter() {
        // The counter reads as selected over limit, for example "2/5".
        counter.setText(selected.size() + "/" + PickerSpec.maxSelectable);
    }
}
