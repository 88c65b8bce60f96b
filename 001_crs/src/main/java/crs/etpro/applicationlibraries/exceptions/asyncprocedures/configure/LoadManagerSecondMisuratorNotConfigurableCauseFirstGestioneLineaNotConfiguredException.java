/*
 * Gives this configuration failure its own ConfigureException subtype, so callers can react to it
 * separately or handle it together with other configure errors. The class has no fields.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException extends ConfigureException
{
    public LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException() {
    }

    public LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException(String msg) {
        super(msg);
    }

    /**
     * Keeps the four-string order of ConfigureException so the strings are forwarded without
     * reordering.
     */
    public LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException(Throwable ex) {
        super(ex);
    }

    public LoadManagerSecondMisuratorNotConfigurableCauseFirstGestioneLineaNotConfiguredException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
