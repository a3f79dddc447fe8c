/*
 * A single callback with no arguments, so it carries no details about the download.
 */
package downloads;

/**
 * Told when a download starts running.
 */
public interface StartOrResumeListener {

    void onStartOrResume();
}
