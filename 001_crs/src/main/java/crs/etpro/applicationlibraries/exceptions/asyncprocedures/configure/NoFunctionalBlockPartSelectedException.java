/*
 * Represents its case only through its ConfigureException subtype. Every constructor forwards the
 * message, cause or four descriptive strings to the identical parent constructor, and no state is
 * kept here.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class NoFunctionalBlockPartSelectedException extends ConfigureException
{
    public NoFunctionalBlockPartSelectedException() {
    }

    public NoFunctionalBlockPartSelectedException(String msg) {
        super(msg);
    }

    public NoFunctionalBlockPartSelectedException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public NoFunctionalBlockPartSelectedException(Throwable ex) {
        super(ex);
    }

    public NoFunctionalBlockPartSelectedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
