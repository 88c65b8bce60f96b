/*
 * Acts as the common parent that many exceptions in this package extend, so callers can catch them
 * together. It extends ApplicationLibrariesException, and every constructor delegates unchanged
 * without adding state.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.etpro.model.ApplicationLibrariesException;

public class ConfigureException extends ApplicationLibrariesException
{
    /**
     * The superclass no-argument constructor is called implicitly, so no message or cause is set
     * here.
     */
    public ConfigureException() {
    }

    public ConfigureException(String msg) {
        super(msg);
    }

    public ConfigureException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ConfigureException(Throwable ex) {
        super(ex);
    }

    public ConfigureException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
