/*
 * Separates this failure by type under ConfigureException, so a ConfigureException handler catches
 * it too. It stores nothing itself, and each constructor hands its arguments to the matching
 * parent constructor.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class ConvimarTermostatoAlreadyConfiguredException extends ConfigureException
{
    public ConvimarTermostatoAlreadyConfiguredException() {
    }

    public ConvimarTermostatoAlreadyConfiguredException(String msg) {
        super(msg);
    }

    public ConvimarTermostatoAlreadyConfiguredException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ConvimarTermostatoAlreadyConfiguredException(Throwable ex) {
        super(ex);
    }

    public ConvimarTermostatoAlreadyConfiguredException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
