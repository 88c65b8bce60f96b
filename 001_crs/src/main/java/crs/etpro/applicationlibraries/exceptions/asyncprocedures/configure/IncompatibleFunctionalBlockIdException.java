/*
 * Provides a ConfigureException subclass so the case can be caught by type. Every constructor
 * passes its arguments to the ConfigureException constructor with the same signature, and nothing
 * else is stored.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class IncompatibleFunctionalBlockIdException extends ConfigureException
{
    public IncompatibleFunctionalBlockIdException() {
    }

    public IncompatibleFunctionalBlockIdException(String msg) {
        super(msg);
    }

    public IncompatibleFunctionalBlockIdException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public IncompatibleFunctionalBlockIdException(Throwable ex) {
        super(ex);
    }

    public IncompatibleFunctionalBlockIdException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
