package crs.etpro.update.download;

/**
 * Listens for any Downloader event and takes
 * actions upon it.
 */
public interface DownloadListener {

    /**
     * Notifies when a new resource with size equal
     * to {@code totalSize} was found in the host
     * to download.
     * @param downloadSession  the download session
     * @param totalSize        the resource size
     */
    void resourceFound(DownloadSession downloadSession, int totalSize);

    
    /**
     * Notifies when new set of bytes were received.
     * @param downloadSession the download session
     * @param size            the amount of data received
     */
    void dataReceived(DownloadSession downloadSession, int size);

    /**
     * Notifieswhen the download finished successfully.
     * @param downloadSession the download session.
     */
    void end(DownloadSession downloadSession);

    /**
     * Notifies when there occured an error while downloading.
     * @param downloadSession the download sessions
     * @param errorEvent      the specific error
     */
    void error(DownloadSession downloadSession, DownloadErrorEvent errorEvent);

    /**
     * Notifies when a diownload session was stopped.
     * @param downloadSession the download session
     */
    void stopped(DownloadSession downloadSession);

}
