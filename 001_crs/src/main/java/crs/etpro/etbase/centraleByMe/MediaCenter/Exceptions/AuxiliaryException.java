/*
 * Checked exception whose message is the given text prefixed with "Errore - ", e.g. "Errore -
 * timeout".
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions;

public class AuxiliaryException extends Exception {

    private static final long serialVersionUID = 110L;
    /** Firma dell'eccezione. */
    private static final String firmaErrore = "Errore";

    public AuxiliaryException(String msg) {
        super(firmaErrore+" - " +msg);
    }
}
