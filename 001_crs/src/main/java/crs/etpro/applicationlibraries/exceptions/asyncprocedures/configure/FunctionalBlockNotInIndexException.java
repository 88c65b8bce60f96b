/*
 * Serves as a ConfigureException subtype and is itself extended by a more specific index
 * exception, so catching this type also covers that subclass. The constructors only delegate.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class FunctionalBlockNotInIndexException extends ConfigureException
{
    public FunctionalBlockNotInIndexException() {
    }

    public FunctionalBlockNotInIndexException(String msg) {
        super(msg);
    }

    public FunctionalBlockNotInIndexException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public FunctionalBlockNotInIndexException(Throwable ex) {
        super(ex);
    }

    public FunctionalBlockNotInIndexException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
