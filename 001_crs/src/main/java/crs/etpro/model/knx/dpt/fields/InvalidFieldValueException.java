/*
 * Signals raw data or a value that a field rejects; each constructor passes its message, cause or
 * both to DPTypeException.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;

public class InvalidFieldValueException extends DPTypeException {

	public InvalidFieldValueException() {
		super();
	}

	public InvalidFieldValueException(String msg) {
		super(msg);
	}

	public InvalidFieldValueException(Throwable ex) {
		super(ex);
	}

	public InvalidFieldValueException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
