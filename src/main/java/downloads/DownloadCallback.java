/*
 * Two outcomes, and only onError carries details, as a DownloadError.
 */
package downloads;

/**
 * Told once how a download ended: the file is written, or the error that stopped it.
 */
public interface DownloadCallback {

    void onComplete();

    void onError(DownloadError error);
}
