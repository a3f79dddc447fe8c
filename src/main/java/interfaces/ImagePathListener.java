/*
 * Receives an image's local path once its download finishes.
 */
package interfaces;

/**
 * Handed the local path of an image once it is downloaded.
 */
public interface ImagePathListener {

    void onImagePath(String path);
}
