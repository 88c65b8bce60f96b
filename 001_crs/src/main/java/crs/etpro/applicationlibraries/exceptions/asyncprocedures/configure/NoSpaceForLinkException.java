/*
 * Adds a stateless ConfigureException subtype so callers can catch this failure on its own. The
 * constructors simply delegate to ConfigureException.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class NoSpaceForLinkException extends ConfigureException
{
    public NoSpaceForLinkException() {
    }

    public NoSpaceForLinkException(String msg) {
        super(msg);
    }

    public NoSpaceForLinkException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public NoSpaceForLinkException(Throwable ex) {
        super(ex);
    }

    public NoSpaceForLinkException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
