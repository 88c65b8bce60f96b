/*
 * A RestoreException subtype that may carry a list of device names and an address on top of the
 * usual message data. Only the six-argument constructor sets them, after chaining to the
 * four-string constructor; the rest leave the names null and the address at 0xFF.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore;

import java.util.List;

public class AddressAlreadyOnPlantMemoryException extends RestoreException {

	private List<String> m_deviceNames = null;
	/**
	 * Remains 0xFF (255) whenever no address is passed in.
	 */
	private int m_address = 0xFF;

	public AddressAlreadyOnPlantMemoryException() {
	}

	public AddressAlreadyOnPlantMemoryException(final String a_message) {
		super(a_message);
	}

	public AddressAlreadyOnPlantMemoryException(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);
	}

	public AddressAlreadyOnPlantMemoryException(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace, final List<String> a_deviceNames, final Integer a_address) {
		this(a_type, a_message, a_baseEx, a_baseExStacktrace);
		m_deviceNames = a_deviceNames;
		// Unboxing into the int field throws NullPointerException if a_address is null. The list
		// is kept by reference, not copied, so later changes the caller makes to it show through
		// getDeviceNames.
		m_address = a_address;
	}

	public AddressAlreadyOnPlantMemoryException(final Throwable a_cause) {
		super(a_cause);
	}

	public AddressAlreadyOnPlantMemoryException(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);
	}

	/**
	 * @return the deviceNames
	 */
	public List<String> getDeviceNames() {
		return m_deviceNames;
	}

	/**
	 * @return the address
	 */
	public int getAddress() {
		return m_address;
	}

}
