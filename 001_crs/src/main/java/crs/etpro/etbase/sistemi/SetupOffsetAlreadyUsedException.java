/*
 * Checked exception that signals its condition by type alone, with a message and optional cause.
 */
package crs.etpro.etbase.sistemi;

public class SetupOffsetAlreadyUsedException extends Exception {

	public SetupOffsetAlreadyUsedException(String message, Throwable cause) {
		super(message, cause);
	}

	public SetupOffsetAlreadyUsedException(String message) {
		super(message);
	}

}
