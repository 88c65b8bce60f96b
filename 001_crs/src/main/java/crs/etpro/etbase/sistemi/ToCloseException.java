/*
 * Checked exception whose only constructor takes no message or cause.
 */
package crs.etpro.etbase.sistemi;

public class ToCloseException extends Exception {
	public ToCloseException() {
		super();
	}
}
