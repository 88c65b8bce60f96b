/*
 * Declares the accessors shared by wireless devices, generic in the type E that classifies one;
 * getIntegerType and getDeviceType give two integer forms of that type.
 */
package crs.etpro.model.vimar.beans.wireless;

import java.math.BigInteger;

/**
 * Methods to be implemented by all the wireless devices.
 */
public interface IWirelessDevice<E>
{
    public BigInteger getSerialNumber();
    public void setSerialNumber(BigInteger serialNumber);

    public int getAddress();
    public void setAddress(int address);

    public E getType();
    public int getIntegerType();

    public void setType(E type);

    public int getIndex();
    public void setIndex(int index);

    public int getDeviceType();
}
