package crs.etpro.update.download;

/**
 * Represents a download that failed with an exception (connection refused, timeout, ...).
 */
public class DownloadExceptionErrorEvent extends DownloadErrorEvent {

    private final Throwable cause;

    public DownloadExceptionErrorEvent(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        // The cause is only exposed through this text.
        return "DownloadExceptionErrorEvent{" + "cause=" + cause + '}';
    }
}
