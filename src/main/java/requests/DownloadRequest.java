/*
 * Holds what one download needs: the source address, and the folder and file name to save it
 * under, which DownloadTask joins as new File(dirPath, fileName).
 */
package requests;

/**
 * What to download: the address, and the folder and file name to write it to.
 */
public class DownloadRequest {

    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
