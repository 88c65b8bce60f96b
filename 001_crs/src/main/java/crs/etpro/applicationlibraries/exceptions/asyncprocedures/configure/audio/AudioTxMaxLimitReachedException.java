/*
 * Declares another field-free ConfigureException subtype in the audio subpackage, and each
 * constructor simply calls the matching superclass one.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConfigureException;

public class AudioTxMaxLimitReachedException extends ConfigureException {
	public AudioTxMaxLimitReachedException() {
		super();
	}

	/**
	 * Message-only form, with no cause recorded by this class.
	 */
	public AudioTxMaxLimitReachedException(String msg) {
		super(msg);
	}

    public AudioTxMaxLimitReachedException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public AudioTxMaxLimitReachedException(Throwable ex) {
		super(ex);
	}

	public AudioTxMaxLimitReachedException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
