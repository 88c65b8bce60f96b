/*
 * Lets configure code raise this case as its own ConfigureException subtype. The class holds no
 * state, and every constructor delegates to the parent constructor with the identical signature.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class FunctionalBlockNotConfigurableException extends ConfigureException
{
    public FunctionalBlockNotConfigurableException() {
    }

    public FunctionalBlockNotConfigurableException(String msg) {
        super(msg);
    }

    public FunctionalBlockNotConfigurableException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public FunctionalBlockNotConfigurableException(Throwable ex) {
        super(ex);
    }

    public FunctionalBlockNotConfigurableException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
