/*
 * Distinguishes its failure purely by type within the ConfigureException family. The five
 * constructors mirror the parent's and forward each argument untouched.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class ConvimarSensoreCorrenteAlreadyConfiguredException extends ConfigureException
{
    public ConvimarSensoreCorrenteAlreadyConfiguredException() {
    }

    public ConvimarSensoreCorrenteAlreadyConfiguredException(String msg) {
        super(msg);
    }

    /**
     * Keeps the parameter order of the parent's four-string constructor, so the strings arrive
     * there unchanged.
     */
    public ConvimarSensoreCorrenteAlreadyConfiguredException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public ConvimarSensoreCorrenteAlreadyConfiguredException(Throwable ex) {
        super(ex);
    }

    public ConvimarSensoreCorrenteAlreadyConfiguredException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
