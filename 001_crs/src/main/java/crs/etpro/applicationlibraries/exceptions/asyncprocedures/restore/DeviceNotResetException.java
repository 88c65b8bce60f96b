/*
 * A RestoreException subtype with no fields of its own. Each constructor forwards to the
 * RestoreException constructor with the same parameters, so a handler for RestoreException also
 * catches it.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore;

public class DeviceNotResetException extends RestoreException {

	public DeviceNotResetException() {
	}

	public DeviceNotResetException(final String a_message) {
		super(a_message);
	}

	/**
	 * The type, message, base exception and stack trace strings are passed on in that order.
	 */
	public DeviceNotResetException(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	public DeviceNotResetException(final Throwable a_cause) {
		super(a_cause);
	}

	public DeviceNotResetException(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);
	}

}
