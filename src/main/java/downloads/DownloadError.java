/*
 * Wraps only a message, and toString returns it unchanged, so logging the error prints the
 * message.
 */
package downloads;

/**
 * Why a download failed: the server's answer or the connection's fault.
 */
public class DownloadError {

    public final String message;

    public DownloadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
