/*
 * Declares an audio-specific ConfigureException subtype that holds nothing of its own, so only its
 * type separates it from the other audio configuration failures.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConfigureException;

public class AudioNotAllowedInBackboneException extends ConfigureException {
	public AudioNotAllowedInBackboneException() {
		super();
	}

	public AudioNotAllowedInBackboneException(String msg) {
		super(msg);
	}

    /**
     * The four strings pass through untouched, so any formatting of them happens in
     * ConfigureException.
     */
    public AudioNotAllowedInBackboneException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public AudioNotAllowedInBackboneException(Throwable ex) {
		super(ex);
	}

	public AudioNotAllowedInBackboneException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
