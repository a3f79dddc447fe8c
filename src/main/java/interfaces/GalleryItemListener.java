/*
 * Adds opening an image's link to the picker opening inherited from ImagePickListener.
 */
package interfaces;

import editor.ImagePickListener;

/**
 * What ImageGalleryAdapter calls on its host: its "gallery" entry opens the picker, an image
 * opens its link.
 */
public interface GalleryItemListener extends ImagePickListener {
    void openLink(String link);
}
