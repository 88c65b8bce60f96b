/*
 * Extends ConfigureException, so a handler that catches ConfigureException also receives this
 * case. Each constructor only delegates to the ConfigureException constructor with the same
 * parameters and keeps no state.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class AreaNotAllowedInApplicationException extends ConfigureException
{
    public AreaNotAllowedInApplicationException() {
    }

    public AreaNotAllowedInApplicationException(String msg) {
        super(msg);
    }

    public AreaNotAllowedInApplicationException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public AreaNotAllowedInApplicationException(Throwable ex) {
        super(ex);
    }

    public AreaNotAllowedInApplicationException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
