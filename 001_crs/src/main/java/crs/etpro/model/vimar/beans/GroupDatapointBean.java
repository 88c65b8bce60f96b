/*
 * Group datapoint bean with a size that reads -1 until setSize is called.
 */
package crs.etpro.model.vimar.beans;

public class GroupDatapointBean extends crs.etpro.model.knx.beans.GroupDatapointBean {
	
	private int m_size = -1;

	public int getSize() {
		return m_size;
	}

	public void setSize(int size) {
		this.m_size = size;
	}
}
