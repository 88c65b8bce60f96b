/*
 * A RestoreException subtype without fields of its own; each of the five constructors forwards its
 * arguments unchanged to RestoreException. Code can catch it on its own or together with the other
 * restore exceptions through the parent type.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore;

public class NotTransformableCauseGroupObjectFullException extends RestoreException {

	public NotTransformableCauseGroupObjectFullException() {
	}

	public NotTransformableCauseGroupObjectFullException(final String a_message) {
		super(a_message);
	}

	/**
	 * Rebuilds the exception from a type, message, base exception text and base stack trace, all
	 * given as plain strings.
	 */
	public NotTransformableCauseGroupObjectFullException(final String a_type, final String a_message,
			final String a_baseEx, final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	public NotTransformableCauseGroupObjectFullException(final Throwable a_cause) {
		super(a_cause);
	}

	public NotTransformableCauseGroupObjectFullException(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);
	}

}
