package crs.etpro.update.download;

/**
 * Represents all kind of possible download errors.
 */
public abstract class DownloadErrorEvent {
}
