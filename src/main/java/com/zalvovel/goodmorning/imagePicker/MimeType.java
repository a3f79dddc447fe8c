/*
 * Each constant carries the MIME string that AlbumPresenter puts into its media-store MIME filter.
 */
package com.zalvovel.goodmorning.imagePicker;

/**
 * The image types the picker can be asked to show, by their media-store MIME type.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif");

    public final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }
}
