/*
 * Download error that carries the HTTP status code the server answered with; AsyncDownloadSession
 * creates one for any status of 400 or above.
 */
package crs.etpro.update.download;

/**
 * Represents an error that occures when an invalid http status code is returned while a download is being processed.
 */
public class HttpErrorEvent extends DownloadErrorEvent {

    private int httpErrorCode;

    public HttpErrorEvent(int httpErrorCode) {
        this.httpErrorCode = httpErrorCode;
    }

    public int getHttpErrorCode() {
        return httpErrorCode;
    }

    @Override
    public String toString() {
        return "HttpErrorEvent{" + "httpErrorCode=" + httpErrorCode + '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance never equals a plain HttpErrorEvent,
        // even with the same code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final HttpErrorEvent other = (HttpErrorEvent) obj;
        if (this.httpErrorCode != other.httpErrorCode) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // The hash depends only on the code, which keeps it consistent with equals: code 404 gives
        // 43*5+404 = 619.
        hash = 43 * hash + this.httpErrorCode;
        return hash;
    }
}
