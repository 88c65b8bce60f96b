/*
 * Common parent of the six restore exceptions shown, extending ApplicationLibrariesException
 * without adding state. Catching it covers all of them, and every constructor delegates unchanged
 * to the parent.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore;

import crs.etpro.model.ApplicationLibrariesException;

public class RestoreException extends ApplicationLibrariesException {

	public RestoreException() {
	}

	public RestoreException(final String a_message) {
		super(a_message);
	}

	public RestoreException(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	public RestoreException(final Throwable a_cause) {
		super(a_cause);
	}

	public RestoreException(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);
	}

}
