/*
 * Raises this configuration case as a ConfigureException subtype, so general configure handlers
 * receive it unless a more specific catch comes first. It keeps no fields, and every constructor
 * delegates with the same arguments.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException extends ConfigureException
{
    public LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException() {
    }

    public LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException(String msg) {
        super(msg);
    }

    /**
     * Passes type, message, base exception text and trace to ConfigureException in that order.
     */
    public LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException(Throwable ex) {
        super(ex);
    }

    public LmMis2NotConfigurableInMonofaseCauseGestLine1InternNotComplRisultanteException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
