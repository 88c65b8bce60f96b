/*
 * Places a state-free ConfigureException subtype in the audio subpackage. The base type must be
 * imported from the parent package because it is no longer in the same package.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConfigureException;

public class AudioDeviceMaxLimitReachedException extends ConfigureException {
	public AudioDeviceMaxLimitReachedException() {
		super();
	}

	public AudioDeviceMaxLimitReachedException(String msg) {
		super(msg);
	}

    public AudioDeviceMaxLimitReachedException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public AudioDeviceMaxLimitReachedException(Throwable ex) {
		super(ex);
	}

	/**
	 * Carries both a message and a cause to ConfigureException.
	 */
	public AudioDeviceMaxLimitReachedException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
