/*
 * Declares a ConfigureException subtype with no fields of its own, so handlers tell it apart from
 * the sibling address exception in this package only by its type.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class SAIDeviceWithNoSuitableAddressException extends ConfigureException {
	public SAIDeviceWithNoSuitableAddressException() {
		super();
	}

	public SAIDeviceWithNoSuitableAddressException(String msg) {
		super(msg);
	}

    public SAIDeviceWithNoSuitableAddressException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public SAIDeviceWithNoSuitableAddressException(Throwable ex) {
		super(ex);
	}

	/**
	 * Forwards the message and the cause together to ConfigureException.
	 */
	public SAIDeviceWithNoSuitableAddressException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
