/*
 * A RestoreException subtype that adds no state; each of its five constructors simply delegates to
 * the matching parent constructor. It is therefore caught by any handler written for
 * RestoreException or ApplicationLibrariesException.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore;

public class DeviceNotRestorableException extends RestoreException {

	public DeviceNotRestorableException() {
	}

	public DeviceNotRestorableException(final String a_message) {
		super(a_message);
	}

	public DeviceNotRestorableException(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	public DeviceNotRestorableException(final Throwable a_cause) {
		super(a_cause);
	}

	public DeviceNotRestorableException(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);
	}

}
