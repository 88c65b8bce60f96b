/*
 * Adds a ConfigureException subtype to the audio subpackage with the same five delegating
 * constructors as its siblings and no extra fields.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConfigureException;

public class AudioTxAlreadyConfiguredException extends ConfigureException {
	/**
	 * Default form, where message and cause come from the superclass defaults.
	 */
	public AudioTxAlreadyConfiguredException() {
		super();
	}

	public AudioTxAlreadyConfiguredException(String msg) {
		super(msg);
	}

    public AudioTxAlreadyConfiguredException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public AudioTxAlreadyConfiguredException(Throwable ex) {
		super(ex);
	}

	public AudioTxAlreadyConfiguredException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
