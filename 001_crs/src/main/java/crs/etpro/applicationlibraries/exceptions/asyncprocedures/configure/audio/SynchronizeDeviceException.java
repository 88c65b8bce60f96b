/*
 * Extends ConfigureException with an Integer address that two of the constructors store beside the
 * message, and getAddress returns that stored value as an int.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.ConfigureException;

public class SynchronizeDeviceException extends ConfigureException {
	public SynchronizeDeviceException() {
		super();
	}

	public SynchronizeDeviceException(String msg, Integer address) {
		super(msg);
		m_address = address;
	}

    public SynchronizeDeviceException(String type, String msg, String baseEx, String trace, Integer address) {
        super(type, msg, baseEx, trace);
        m_address = address;
    }

	public SynchronizeDeviceException(Throwable ex) {
		super(ex);
	}

	public SynchronizeDeviceException(String msg, Throwable ex) {
		super(msg, ex);
	}

	/**
	 * Unboxes m_address, so it expects an instance built by one of the two address-taking
	 * constructors, because the other three leave the field null.
	 */
	public int getAddress() {
        return m_address;
    }

    protected Integer m_address;
}
