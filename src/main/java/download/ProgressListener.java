/*
 * A single callback that receives one DownloadProgress snapshot per step.
 */
package download;

/**
 * Told of each step of a running download.
 */
public interface ProgressListener {

    void onProgress(DownloadProgress progress);
}
