/*
 * Defines a ConfigureException subtype in the audio subpackage that keeps no fields, and every
 * constructor delegates to the superclass.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConfigureException;

public class WrongDeviceException extends ConfigureException {
	public WrongDeviceException() {
		super();
	}

	public WrongDeviceException(String msg, Integer address) {
		super(msg);
	}

    public WrongDeviceException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	/**
	 * Cause-only form passed straight to ConfigureException.
	 */
	public WrongDeviceException(Throwable ex) {
		super(ex);
	}

	public WrongDeviceException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
