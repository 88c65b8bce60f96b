/*
 * Provides a ConfigureException subtype parallel to the EnOcean one beside it, with the same five
 * forwarding constructors and no state.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class TooManyConvimarSAIInterfacciaRFException extends ConfigureException {
	public TooManyConvimarSAIInterfacciaRFException() {
		super();
	}

	public TooManyConvimarSAIInterfacciaRFException(String msg) {
		super(msg);
	}

    /**
     * Forwards type, msg, baseEx and trace in that order, and swapping any of them would put
     * values in the wrong superclass parameters.
     */
    public TooManyConvimarSAIInterfacciaRFException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public TooManyConvimarSAIInterfacciaRFException(Throwable ex) {
		super(ex);
	}

	public TooManyConvimarSAIInterfacciaRFException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
