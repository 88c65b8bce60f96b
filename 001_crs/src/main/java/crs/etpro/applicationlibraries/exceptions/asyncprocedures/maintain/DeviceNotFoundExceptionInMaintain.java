/*
 * A MaintainException subtype that adds no fields or behaviour. Each constructor hands its
 * arguments straight to the matching parent constructor, so catching MaintainException also covers
 * this type.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.maintain;

public class DeviceNotFoundExceptionInMaintain extends MaintainException {

	public DeviceNotFoundExceptionInMaintain() {
	}

	public DeviceNotFoundExceptionInMaintain(final String a_message) {
		super(a_message);
	}

	/**
	 * The four strings reach the parent in the order type, message, base exception, base stack
	 * trace.
	 */
	public DeviceNotFoundExceptionInMaintain(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	public DeviceNotFoundExceptionInMaintain(final Throwable a_cause) {
		super(a_cause);
	}

	public DeviceNotFoundExceptionInMaintain(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);
	}

}
