// Stand-in for PRDownloader's Status (the library is not served): the states a requests.DownloadTask goes through.
package com.downloader;

/**
 * Has no PAUSED or UNKNOWN state, unlike PRDownloader's Status.
 */
public enum Status {
    QUEUED,
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED
}
