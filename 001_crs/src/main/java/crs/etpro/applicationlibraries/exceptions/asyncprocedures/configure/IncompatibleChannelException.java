/*
 * Names its failure through a ConfigureException subtype with no extra fields. Handlers can catch
 * it specifically or through ConfigureException, and the constructors only delegate.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class IncompatibleChannelException extends ConfigureException
{
    public IncompatibleChannelException() {
    }

    public IncompatibleChannelException(String msg) {
        super(msg);
    }

    public IncompatibleChannelException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public IncompatibleChannelException(Throwable ex) {
        super(ex);
    }

    public IncompatibleChannelException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
