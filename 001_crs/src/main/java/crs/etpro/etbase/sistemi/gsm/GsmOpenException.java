/*
 * Signals a failure while opening or checking the serial link, keeping the cause's message or,
 * when it has none, its toString text.
 */
package crs.etpro.etbase.sistemi.gsm;

public class GsmOpenException extends Exception {

	public GsmOpenException(Exception ex) {
		super(ex.getMessage()!=null?ex.getMessage():ex.toString());
	}

	public GsmOpenException(String msg) {
		super(msg);
	}

}
