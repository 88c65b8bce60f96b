/*
 * Defines a ConfigureException subtype that carries no extra data and acts only through its type.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class TooManyConvimarInterfacciaEnOceanException extends ConfigureException {
	public TooManyConvimarInterfacciaEnOceanException() {
		super();
	}

	public TooManyConvimarInterfacciaEnOceanException(String msg) {
		super(msg);
	}

    public TooManyConvimarInterfacciaEnOceanException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	/**
	 * Cause-only form, with no message of its own supplied here.
	 */
	public TooManyConvimarInterfacciaEnOceanException(Throwable ex) {
		super(ex);
	}

	public TooManyConvimarInterfacciaEnOceanException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
