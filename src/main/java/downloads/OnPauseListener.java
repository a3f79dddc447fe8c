package downloads;

/**
 * A download's pause listener. The downloader never pauses, so it is never told.
 */
public interface OnPauseListener {
}
