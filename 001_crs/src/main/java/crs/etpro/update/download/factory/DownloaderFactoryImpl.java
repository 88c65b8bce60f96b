/*
 * Supplies AsyncDownloader instances; each one is new, but all share that class's single static
 * HTTP client.
 */
package crs.etpro.update.download.factory;

import crs.etpro.update.download.Downloader;
import crs.etpro.update.download.DownloaderFactory;
import crs.etpro.update.download.asynchttp.AsyncDownloader;

public class DownloaderFactoryImpl implements DownloaderFactory {

	@Override
	public Downloader createDownloader() {
		return new AsyncDownloader();
	}

}
