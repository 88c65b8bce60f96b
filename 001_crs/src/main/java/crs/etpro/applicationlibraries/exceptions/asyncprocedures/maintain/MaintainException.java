/*
 * Common parent of the maintain exceptions shown, extending ApplicationLibrariesException without
 * adding state. Callers can catch both subclasses through this one type; every constructor
 * delegates unchanged to the parent.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.maintain;

import crs.etpro.model.ApplicationLibrariesException;

public class MaintainException extends ApplicationLibrariesException {

	public MaintainException() {
	}

	public MaintainException(final String a_message) {
		super(a_message);
	}

	public MaintainException(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	public MaintainException(final Throwable a_cause) {
		super(a_cause);
	}

	public MaintainException(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);
	}

}
