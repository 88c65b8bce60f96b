package crs.etpro.update.download;

/**
 * Factory Patter.
 * Creates downloaders in case the implementation changes.
 */
public interface DownloaderFactory {
	
	/**
	 * Returns a new Downloader.
	 * @return the {@code Downloader}
	 */
	Downloader createDownloader();

}
