/*
 * Adds one more type-only ConfigureException that callers can catch separately, and each
 * constructor is a one-line delegation.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class SynchronizeRoutersException extends ConfigureException {
	public SynchronizeRoutersException() {
		super();
	}

	/**
	 * Message-only form, with no cause attached by this class.
	 */
	public SynchronizeRoutersException(String msg) {
		super(msg);
	}

    public SynchronizeRoutersException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public SynchronizeRoutersException(Throwable ex) {
		super(ex);
	}

	public SynchronizeRoutersException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
