/*
 * Checked exception whose message is always the fixed signature, then " - ", then the caller's
 * text.
 */
package crs.etpro.etbase.gsm.mobile;

public class ComunicatoreException extends Exception {
	private static final long serialVersionUID = 100L;

	private static final String firmaErrore = "Errore in elaborazione file database per Media Center";
    
    public ComunicatoreException(String msg) { 
        // A null msg is joined in as the text "null"; an empty one leaves the message ending in "
        // - ".
        super(firmaErrore + " - " + msg); 
    } 
}
