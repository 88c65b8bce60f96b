/*
 * Unchecked exception that carries another exception as its cause.
 */
package crs.etpro.update.download;

public class DownloadException extends RuntimeException {

	public DownloadException(Exception ex) {
		super(ex);
	}

}
