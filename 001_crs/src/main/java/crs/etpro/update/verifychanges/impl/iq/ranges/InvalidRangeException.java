/*
 * Checked exception that wraps the cause of a failed range parse; only code in this package can
 * create it.
 */
package crs.etpro.update.verifychanges.impl.iq.ranges;

public class InvalidRangeException extends Exception {
	InvalidRangeException(Throwable ex) {
		super(ex);
	}
}
