/*
 * Defines another state-free ConfigureException subtype. Each of its five constructors forwards
 * its arguments unchanged, so only the class identity carries meaning.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class SAIDeviceWithNoAddressException extends ConfigureException {
	public SAIDeviceWithNoAddressException() {
		super();
	}

	public SAIDeviceWithNoAddressException(String msg) {
		super(msg);
	}

    public SAIDeviceWithNoAddressException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	/**
	 * Wraps a cause without a message, leaving the resulting message to ConfigureException.
	 */
	public SAIDeviceWithNoAddressException(Throwable ex) {
		super(ex);
	}

	public SAIDeviceWithNoAddressException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
