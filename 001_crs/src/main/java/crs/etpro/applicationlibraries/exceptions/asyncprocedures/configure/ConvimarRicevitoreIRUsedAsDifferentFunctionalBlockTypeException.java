/*
 * Reports its case as a ConfigureException subtype and adds no fields, so only the type tells a
 * handler which failure occurred. Every constructor forwards to its ConfigureException
 * counterpart.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException extends ConfigureException
{
    /**
     * The ConfigureException no-argument constructor is called implicitly, so neither message nor
     * cause is filled in by this form.
     */
    public ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException() {
    }

    public ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException(String msg) {
        super(msg);
    }

    public ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException(Throwable ex) {
        super(ex);
    }

    public ConvimarRicevitoreIRUsedAsDifferentFunctionalBlockTypeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
