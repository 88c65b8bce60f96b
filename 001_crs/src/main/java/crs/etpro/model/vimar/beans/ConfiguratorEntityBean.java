package crs.etpro.model.vimar.beans;

/**
 * A configurator as an entity of the plant: its physical address and its group address offset.
 */
public class ConfiguratorEntityBean {

	/**
	 * Both fields read 0 until they are set.
	 */
	private int m_address;
	private int m_offset;

	public int getAddress() {
		return m_address;
	}

	public void setAddress(int address) {
		this.m_address = address;
	}

	public int getOffset() {
		return m_offset;
	}

	public void setOffset(int offset) {
		this.m_offset = offset;
	}
}
