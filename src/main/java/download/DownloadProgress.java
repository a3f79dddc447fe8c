/*
 * An immutable pair of byte counts; for example, 512 of 2048 bytes written means one quarter done.
 */
package download;

/**
 * Bytes written so far and the size the server gave.
 */
public class DownloadProgress {

    public final long currentBytes;
    public final long totalBytes;

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
