/*
 * Defines a type-only audio ConfigureException, and catching it by class is the only way this code
 * lets a handler tell the case apart.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConfigureException;

public class AudioTxAlreadyInGroupException extends ConfigureException {
	public AudioTxAlreadyInGroupException() {
		super();
	}

	public AudioTxAlreadyInGroupException(String msg) {
		super(msg);
	}

    public AudioTxAlreadyInGroupException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public AudioTxAlreadyInGroupException(Throwable ex) {
		super(ex);
	}

	/**
	 * Forwards message and cause unchanged.
	 */
	public AudioTxAlreadyInGroupException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
