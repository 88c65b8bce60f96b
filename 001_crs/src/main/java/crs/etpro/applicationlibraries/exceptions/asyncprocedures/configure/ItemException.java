/*
 * Extends ApplicationLibrariesException directly, so ConfigureException handlers do not catch it.
 * The class stores nothing, and its constructors forward to the superclass.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.etpro.model.ApplicationLibrariesException;

public class ItemException extends ApplicationLibrariesException
{
    public ItemException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public ItemException(Throwable ex) {
        super(ex);
    }

    public ItemException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ItemException(String msg) {
        super(msg);
    }

    public ItemException() {
    }
}
