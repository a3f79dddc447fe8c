/*
 * Queries the media store's external images, newest by DATE_ADDED first, and limits the rows to
 * PickerSpec.mimeTypes when that is set. loadAlbums groups the rows by bucket to build the albums,
 * and loadImages lists one bucket's images. Both read the columns in PROJECTION order, and both
 * pass their results straight to the activity's show methods.
 */
package com.zalvovel.goodmorning.imagePicker.ui.album.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalvovel.goodmorning.imagePicker.MimeType;
import com.zalvovel.goodmorning.imagePicker.ui.album.model.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import picker.PickerSpec;

/**
 * Reads the albums and their images from the media store, keeping only PickerSpec.mimeTypes,
 * newest first, and hands them to the album screen.
 */
public final class AlbumPresenter {
    /**
     * Columns 0, 1 and 2 are read by index below, so the order of this array matters.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    private final AlbumActivityImagePicker view;

    public AlbumPresenter(AlbumActivityImagePicker view) {
        this.view = view;
    }

    public void loadAlbums() {
        // Insertion order is kept, so the albums are ordered by their newest image. For example,
        // rows b1, b2, b1 give b1 (count 2, cover from the first row) and then b2 (count 1).
        LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
        // query may return null; try-with-resources skips close for null, and the loop checks for
        // null.
        try (Cursor cursor = query(null, new ArrayList<>())) {
            while (cursor != null && cursor.moveToNext()) {
                String bucketId = cursor.getString(1);
                Album album = albums.get(bucketId);
                if (album == null) {
                    // Rows arrive newest first, so the first row of a bucket gives its name and
                    // its newest image as the cover.
                    album = new Album(bucketId, cursor.getString(2), imageUri(cursor));
                    albums.put(bucketId, album);
                }
                album.count++;
            }
        }
        view.showAlbums(new ArrayList<>(albums.values()));
    }

    public void loadImages(Album album) {
        List<String> args = new ArrayList<>();
        args.add(album.id);
        List<Uri> images = new ArrayList<>();
        // The bucket argument is already in the list before query adds the MIME arguments, which
        // matches the placeholder order "bucket = ? AND mime IN (?,?)".
        try (Cursor cursor = query(MediaStore.Images.Media.BUCKET_ID + " = ?", args)) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(imageUri(cursor));
            }
        }
        view.showImages(album, images);
    }

    private Cursor query(String selection, List<String> args) {
        if (PickerSpec.mimeTypes != null) {
            StringBuilder placeholders = new StringBuilder();
            for (MimeType mimeType : PickerSpec.mimeTypes) {
                // One "?" per type, joined by commas. For JPEG and PNG this builds "?,?" and adds
                // "image/jpeg" and "image/png" to args, so args is changed by this call.
                placeholders.append(placeholders.length() == 0 ? "?" : ",?");
                args.add(mimeType.mimeTypeName);
            }
            String byType = MediaStore.Images.Media.MIME_TYPE + " IN (" + placeholders + ")";
            // The MIME clause is joined to any existing selection with AND, or stands alone when
            // there is none.
            selection = selection == null ? byType : selection + " AND " + byType;
        }
        return view.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection,
                args.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    private static Uri imageUri(Cursor cursor) {
        // Builds a content Uri from the row's _ID; for id 42 the Uri is the external images Uri
        // with "/42" added.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
    }
}
