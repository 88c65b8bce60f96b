package crs.etpro.model.knx;

/**
 * Packs a KNX individual address into 16 bits as 4-bit area, 4-bit line and 8-bit device.
 */
public class IndividualAddress {

    private int m_address;

    public IndividualAddress(int address) {
        m_address = address;
    }

    /**
     * Parts are not masked, so an area over 15 or a line or device out of range spill into the
     * neighbouring fields.
     */
    public IndividualAddress(int area, int line, int device) {
        m_address = area << 12;
        m_address |= line << 8;
        m_address |= device;
    }

    /**
     * Returns the masked bits shifted down: area 1 stored as 0x1000 reads as 1.
     */
    public int getArea() {
        return (m_address & 0xF000) >> 12;
    }

    /**
     * Line 2 stored as 0x0200 reads as 2.
     */
    public int getLine() {
        return (m_address & 0x0F00) >> 8;
    }

    public int getDevice() {
        return m_address & 0x00FF;
    }

}
