/*
 * Gives a ConfigureException subtype that adds no state or behaviour, so a catch clause can tell
 * this failure apart by its type alone.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class SAIDeviceInWrongApplicationException extends ConfigureException {
	public SAIDeviceInWrongApplicationException() {
		super();
	}

	public SAIDeviceInWrongApplicationException(String msg) {
		super(msg);
	}

    /**
     * Passes the four strings straight to ConfigureException in the same order.
     */
    public SAIDeviceInWrongApplicationException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public SAIDeviceInWrongApplicationException(Throwable ex) {
		super(ex);
	}

	public SAIDeviceInWrongApplicationException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
