/*
 * Checked exception whose message is the given text prefixed with a fixed label about Media Center
 * database file processing and " - ".
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions;

public class SystemManagerException extends Exception {

    private static final long serialVersionUID = 100L;
    /** Firma dell'eccezione. */
   private static final String firmaErrore = "Errore in elaborazione file database per Media Center";

    public SystemManagerException(String msg) {
        super(firmaErrore+" - " +msg);
    }
}
