/*
 * A ReadException subtype that records an address and two DescriptorBean values, one labelled
 * memory and one bus, along with the message. The seven-argument constructor first chains to the
 * four-string constructor and then sets these fields; the other constructors leave the address at
 * 0xFF and both descriptors null.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.read;

import crs.etpro.model.knx.beans.DescriptorBean;

public class UnexpectedDeviceException extends ReadException {

	/**
	 * Copy of the message, set only by the constructors that take a_message; the no-argument and
	 * cause-only constructors leave it null.
	 */
	protected String m_msg;

	/**
	 * Keeps 0xFF (255) when no address is given or when the given one is null.
	 */
	protected int m_address = 0xFF;

	protected DescriptorBean m_memoryDescriptor;

	protected DescriptorBean m_busDescriptor;

	public UnexpectedDeviceException() {
	}

	public UnexpectedDeviceException(final String a_message) {
		super(a_message);

		m_msg = a_message;
	}

	public UnexpectedDeviceException(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace) {
		super(a_type, a_message, a_baseEx, a_baseExStacktrace);

		m_msg = a_message;
	}

	public UnexpectedDeviceException(final String a_type, final String a_message, final String a_baseEx,
			final String a_baseExStacktrace, final Integer a_address, final DescriptorBean a_memoryDescriptor,
			final DescriptorBean a_busDescriptor) {
		this(a_type, a_message, a_baseEx, a_baseExStacktrace);
		// Checking for null lets a missing address keep the 0xFF default instead of failing when
		// the Integer is unboxed.
		if (a_address != null) {
			m_address = a_address;
		}
		m_memoryDescriptor = a_memoryDescriptor;
		m_busDescriptor = a_busDescriptor;
	}

	public UnexpectedDeviceException(final Throwable cause) {
		super(cause);
	}

	public UnexpectedDeviceException(final String a_message, final Throwable a_cause) {
		super(a_message, a_cause);

		m_msg = a_message;
	}

	/**
	 * @return the address
	 */
	public Integer getAddress() {
		// Boxes the int field, so the result is never null; without a supplied address it is 255.
		return m_address;
	}

	/**
	 * @return the memoryDescriptor
	 */
	public DescriptorBean getMemoryDescriptor() {
		return m_memoryDescriptor;
	}

	/**
	 * @return the busDescriptor
	 */
	public DescriptorBean getBusDescriptor() {
		return m_busDescriptor;
	}

}
