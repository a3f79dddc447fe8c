/*
 * Lets a screen be asked to open the image picker for a new background.
 */
package editor;

/**
 * A screen that opens the image picker for a new background.
 */
public interface ImagePickListener {
    void openGifPicker();
}
