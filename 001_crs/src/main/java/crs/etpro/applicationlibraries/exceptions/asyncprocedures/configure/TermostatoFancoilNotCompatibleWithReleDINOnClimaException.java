/*
 * Declares an exception type that extends ApplicationLibrariesException directly instead of
 * ConfigureException, unlike most of its neighbours in this package.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Its five constructors have the same signatures as those of the ConfigureException subtypes and
 * forward each argument unchanged, so creation sites look alike whichever base is used.
 */
public class TermostatoFancoilNotCompatibleWithReleDINOnClimaException extends ApplicationLibrariesException {
	public TermostatoFancoilNotCompatibleWithReleDINOnClimaException() {
		super();
	}

	public TermostatoFancoilNotCompatibleWithReleDINOnClimaException(String msg) {
		super(msg);
	}

    public TermostatoFancoilNotCompatibleWithReleDINOnClimaException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

	public TermostatoFancoilNotCompatibleWithReleDINOnClimaException(Throwable ex) {
		super(ex);
	}

	public TermostatoFancoilNotCompatibleWithReleDINOnClimaException(String msg, Throwable ex) {
		super(msg, ex);
	}
	
}
