/*
 * Starts each download as a non-blocking GET on one static AsyncHttpClient shared by every
 * instance. It returns the session that the client fills in through its callbacks.
 */
package crs.etpro.update.download.asynchttp;

import com.ning.http.client.AsyncHttpClient;

import crs.etpro.update.download.DownloadException;
import crs.etpro.update.download.DownloadListener;
import crs.etpro.update.download.DownloadSession;
import crs.etpro.update.download.Downloader;

import java.io.IOException;

public class AsyncDownloader implements Downloader {
	
	private static final AsyncHttpClient client = new AsyncHttpClient();
	
	@Override
	public DownloadSession download(String url, DownloadListener downloadListener) {
		try {
			return downloadWithException(url, downloadListener);
		} catch (Exception ex) {
			// Any failure while starting the request, such as an IOException from execute, is
			// rethrown unchecked as a DownloadException.
			throw new DownloadException(ex);
		}
	}

	private DownloadSession downloadWithException(String url,
			DownloadListener downloadListener) throws IOException {
		AsyncDownloadSession downloadSession = new AsyncDownloadSession(downloadListener);
	   // The returned future is discarded, and the session object serves as the caller's handle.
	   client.prepareGet(url).execute(downloadSession);
		return downloadSession;
	}

	
	
}
