/*
 * Holds the identity common to the wireless device classes, a serial number, address, index and a
 * type of generic kind E, and bases equality, hashing and text output on it. Subclasses pass these
 * values through the constructor and add their own fields. The static getKey helper serves their
 * setDevice methods: it picks the next free numeric string key in a datapoint's map, so each
 * stored row gets a key one past the highest already present.
 */
package crs.etpro.model.vimar.beans.wireless;

import crs.etpro.model.knx.beans.DatapointTypeBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractWirelessDevice<E> implements IWirelessDevice<E>
{

    // -------------------- Fields --------------------
    public static final int UNDEFINED_LINK = 0;
    public static final int UNDEFINED_RSSI = 0;
    public static final int UNDEFINED_DEVICE_TYPE = 0;

    protected BigInteger m_serialNumber;
    protected int m_address;
    protected int m_index;
    protected int m_version = 0;
    protected E m_type;

    // -------------------- Construction --------------------
    public AbstractWirelessDevice(BigInteger serialNumber, int address, int index, E type)
    {
        m_serialNumber = serialNumber;
        m_address = address;
        m_index = index;
        m_type = type;
    }

    /* -------------------- getters / setters -------------------- */
    /**
     * @return the type
     */
    @Override
    public E getType()
    {
        return m_type;
    }

    /**
     * @param type
     *            the type to set
     */
    @Override
    public void setType(E type)
    {
        this.m_type = type;
    }



    /**
     * Devices match when serial number, address, index and type agree; for enum types == is
     * equality. A null serial on the other device throws NullPointerException, while a null serial
     * on this device just yields false.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof AbstractWirelessDevice))
        {
            return false;
        }
        AbstractWirelessDevice device = (AbstractWirelessDevice) obj;
        return device.getSerialNumber().equals(getSerialNumber())
                && device.getAddress() == getAddress()
                && device.getIndex() == getIndex()
                && device.getType() == getType();
    }

    /**
     * Leaves out type and version; equal devices share serial, address and index, so they still
     * hash alike.
     */
    @Override
    public int hashCode()
    {
        int hash = 3;
        hash = 79 * hash + (this.m_serialNumber != null
                ? this.m_serialNumber.hashCode() : 0);
        hash = 79 * hash + this.m_address;
        hash = 79 * hash + this.m_index;
        return hash;
    }

    /**
     * Serial 255, address 16, index 2 prints {serial: 0xff addr: 0x10 index: 2}.
     */
    @Override
    public String toString()
    {
        return String.format("{serial: 0x%x addr: 0x%x index: %d}",
                             m_serialNumber, m_address, m_index);
    }

    /**
     * @return the serialNumber
     */
    @Override
    public BigInteger getSerialNumber()
    {
        return m_serialNumber;
    }

    /**
     * @param serialNumber
     *            the serialNumber to set
     */
    @Override
    public void setSerialNumber(BigInteger serialNumber)
    {
        this.m_serialNumber = serialNumber;
    }

    /**
     * @return the address
     */
    @Override
    public int getAddress()
    {
        return m_address;
    }

    /**
     * @param address
     *            the address to set
     */
    @Override
    public void setAddress(int address)
    {
        this.m_address = address;
    }

    /**
     * @return the index
     */
    @Override
    public int getIndex()
    {
        return m_index;
    }

    /**
     * @param index
     *            the index to set
     */
    @Override
    public void setIndex(int index)
    {
        this.m_index = index;
    }

    // -------------------- Query --------------------
    public int getVersion() {return m_version;}

    // -------------------- Helpers --------------------
    /**
     * Returns the next free key of the datapoint's map: one past the highest
     * numeric key, or 1 when the map is empty.
     */
    protected static int getKey(DatapointTypeBean dpt)
    {
        Map<String, Object> dict = dpt.getValue();
        Set<String> keys = dict.keySet();
        List<Integer> intKeys = new ArrayList<>();

        for (String key : keys)
        {
            // Each key must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            intKeys.add(Integer.parseInt(key));
        }
        // Numeric sorting matters: keys 2, 9 and 10 give 11, whereas string order would end on 9
        // and give 10.
        Collections.sort(intKeys);
        if (intKeys.isEmpty())
        {
            return 1;
        }
        return intKeys.get(intKeys.size() - 1) + 1;
    }
}
