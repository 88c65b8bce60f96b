package crs.etpro.update.download;

/**
 * Implementations return at once; progress, completion, errors and stops all reach the listener
 * later, possibly on another thread.
 */
public interface Downloader {

	/**
	 * Begins a download process of the given {@code url}
	 * and returns a {@code DownloadSession} to have access to
	 * this download.
	 * 
	 * <p>Since this process is not blocking (it is asynchronous),
	 * callers should use a {@code DownloadListener} to get
	 * important events.
	 * 
	 * @param url               the url to download
	 * @param downloadListener  the download listener
	 * @return                  the download session
	 */
	DownloadSession download(String url, DownloadListener downloadListener);
	
}
