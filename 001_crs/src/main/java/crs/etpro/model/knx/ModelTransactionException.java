/*
 * ModelException subtype with no state of its own; its four constructors pass message and cause
 * straight to ModelException.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;

public class ModelTransactionException extends ModelException {

	public ModelTransactionException() {
		super();
	}

	public ModelTransactionException(String msg) {
		super(msg);
	}
	
	public ModelTransactionException(Throwable ex) {
		super(ex);
	}
	
	public ModelTransactionException(String msg, Throwable ex) {
		super(msg, ex);
	}

}
