package downloads;

/**
 * Told when a download is paused.
 */
public interface OnPauseListener {

    void onPause();
}
