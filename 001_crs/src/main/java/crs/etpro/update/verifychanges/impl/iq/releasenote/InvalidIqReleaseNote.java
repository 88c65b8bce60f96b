/*
 * Checked exception for a release note line that cannot be parsed, with an optional underlying
 * cause.
 */
package crs.etpro.update.verifychanges.impl.iq.releasenote;

public class InvalidIqReleaseNote extends Exception {
	public InvalidIqReleaseNote(String message) {
		super(message);
	}

	public InvalidIqReleaseNote(String message, Throwable cause) {
		super(message, cause);
	}
}
