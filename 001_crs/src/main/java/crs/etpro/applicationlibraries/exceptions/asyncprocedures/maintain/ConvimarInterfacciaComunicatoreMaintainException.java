/*
 * A MaintainException subtype with no state of its own, so any handler that catches
 * MaintainException also catches it. Each of its five constructors passes its arguments unchanged
 * to the MaintainException constructor with the same signature.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.maintain;

public class ConvimarInterfacciaComunicatoreMaintainException extends MaintainException {

	public ConvimarInterfacciaComunicatoreMaintainException() {
	}

	public ConvimarInterfacciaComunicatoreMaintainException(final String a_message) {
		super(a_message);
	}

	/**
	 * Takes the exception type, message, base exception text and base stack trace as four separate
	 * strings and forwards them in that order.
	 */
	public ConvimarInterfacciaComunicatoreMaintainException(final String a_type, final String a_message,
			final String a_baseEx, final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	public ConvimarInterfacciaComunicatoreMaintainException(final Throwable a_cause) {
		super(a_cause);
	}

	public ConvimarInterfacciaComunicatoreMaintainException(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);
	}

}
