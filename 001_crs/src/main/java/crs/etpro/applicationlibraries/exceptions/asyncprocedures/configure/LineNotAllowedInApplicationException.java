/*
 * Identifies its case by type within the ConfigureException hierarchy. The constructors add
 * nothing and pass each argument to the ConfigureException constructor of the same shape.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class LineNotAllowedInApplicationException extends ConfigureException
{
    public LineNotAllowedInApplicationException() {
    }

    public LineNotAllowedInApplicationException(String msg) {
        super(msg);
    }

    public LineNotAllowedInApplicationException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public LineNotAllowedInApplicationException(Throwable ex) {
        super(ex);
    }

    public LineNotAllowedInApplicationException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
