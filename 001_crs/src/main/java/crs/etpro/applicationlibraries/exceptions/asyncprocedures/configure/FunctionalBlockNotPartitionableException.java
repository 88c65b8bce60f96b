/*
 * Extends ApplicationLibrariesException directly rather than ConfigureException, so a catch of
 * ConfigureException does not intercept it. It adds no state, and each constructor forwards its
 * arguments to the superclass.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.etpro.model.ApplicationLibrariesException;

public class FunctionalBlockNotPartitionableException extends ApplicationLibrariesException
{
    public FunctionalBlockNotPartitionableException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public FunctionalBlockNotPartitionableException(Throwable ex) {
        super(ex);
    }

    /**
     * Forwards the four strings in order: type, message, base exception text and trace.
     */
    public FunctionalBlockNotPartitionableException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public FunctionalBlockNotPartitionableException(String msg) {
        super(msg);
    }

    public FunctionalBlockNotPartitionableException() {
    }
}
