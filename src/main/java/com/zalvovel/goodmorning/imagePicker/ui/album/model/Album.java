/*
 * Holds one album as AlbumPresenter builds it. id is the bucket id used to load the album's
 * images, and count is raised by one for each image row found.
 */
package com.zalvovel.goodmorning.imagePicker.ui.album.model;

import android.net.Uri;

/**
 * One media-store bucket (folder) with its newest image as the cover.
 */
public final class Album {
    public final String id;
    public final String name;
    public final Uri cover;
    /**
     * The count is not final because the presenter adds one per matching row after the album is
     * created.
     */
    public int count;

    public Album(String id, String name, Uri cover) {
        this.id = id;
        this.name = name;
        this.cover = cover;
    }
}
