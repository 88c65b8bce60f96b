/*
 * Gives callers a distinct type to catch apart from other ApplicationLibrariesException failures;
 * constructors forward message and cause, and the type, base and trace fields stay null until
 * setData.
 */
package crs.etpro.model;

/**
 * Indicate a missing connection to the backend.
 */
public class OfflineApplicationLibrariesException
      extends ApplicationLibrariesException {
    public OfflineApplicationLibrariesException() {
    }

    public OfflineApplicationLibrariesException(String msg) {
        super(msg);
    }

    public OfflineApplicationLibrariesException(Throwable ex) {
        super(ex);
    }

    public OfflineApplicationLibrariesException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
