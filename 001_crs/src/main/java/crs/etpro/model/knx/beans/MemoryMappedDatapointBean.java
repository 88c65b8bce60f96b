/*
 * Extends the datapoint bean with one integer address, which stays 0xFF until setAddress changes
 * it.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;

public class MemoryMappedDatapointBean extends DpBean implements Serializable {
    private int m_address = 0xFF;

    public int getAddress() {
        return m_address;
    }
    public void setAddress(int address) {
        this.m_address = address;
    }

}
