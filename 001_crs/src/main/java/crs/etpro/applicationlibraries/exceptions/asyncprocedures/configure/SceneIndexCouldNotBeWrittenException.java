/*
 * Supplies a marker ConfigureException subtype that only re-exposes the five superclass
 * constructors and holds nothing else.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

public class SceneIndexCouldNotBeWrittenException extends ConfigureException {
	/**
	 * The no-argument form leaves message and cause to whatever ConfigureException sets by
	 * default.
	 */
	public SceneIndexCouldNotBeWrittenException() {
		super();
	}

	public SceneIndexCouldNotBeWrittenException(String msg) {
		super(msg);
	}

    public SceneIndexCouldNotBeWrittenException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public SceneIndexCouldNotBeWrittenException(Throwable ex) {
		super(ex);
	}

	public SceneIndexCouldNotBeWrittenException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
