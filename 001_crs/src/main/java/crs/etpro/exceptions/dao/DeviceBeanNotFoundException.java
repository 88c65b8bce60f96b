/*
 * Unchecked exception built on CrsRuntimeException that mirrors its four public constructors, so a
 * message, a cause or both can be attached.
 */
package crs.etpro.exceptions.dao;

import crs.etpro.exceptions.CrsRuntimeException;

public class DeviceBeanNotFoundException extends CrsRuntimeException {

	public DeviceBeanNotFoundException() {
		super();
	}

	public DeviceBeanNotFoundException(String msg) {
		super(msg);
	}

	public DeviceBeanNotFoundException(Throwable cause) {
		super(cause);
	}

	public DeviceBeanNotFoundException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
