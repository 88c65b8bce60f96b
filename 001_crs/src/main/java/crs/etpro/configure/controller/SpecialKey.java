/*
 * Extends NormalKey with a physical address and a link to the SaiSlaveKey row it was built from.
 * The address takes part in equality, hashing and the string form, but the linked row does not.
 * SpecialLoadKeyCommand fills both values through the setters.
 */
package crs.etpro.configure.controller;

import crs.etpro.db.table.SaiSlaveKey;

/**
 * Represents a special key, at input level.
 */
public class SpecialKey extends NormalKey
{
    private int mPhysicalAddress;

    private SaiSlaveKey mSaiSlaveKey;

    public SpecialKey()
    {
        super();
    }

    public SpecialKey( String code, String type, String userType, String useMode )
    {
        super( code, type, userType, useMode );
    }

    /**
     * Sets the assigned physical address of this key.
     *
     * @param physicalAddress
     *            the physical address
     */
    public void setPhysicalAddress( int physicalAddress )
    {
        mPhysicalAddress = physicalAddress;
    }

    /**
     * Returns this key's physical address.
     *
     * @return int physical address
     */
    public int getPhysicalAddress()
    {
        return mPhysicalAddress;
    }


    public String getDisplayablePhysicalAddress()
    {
        // Prints the address as at least four uppercase hex digits after "0x", so 300 becomes
        // "0x012C"; larger values print more digits.
        return String.format( "0x%04X", mPhysicalAddress );
    }


    public Object getDisplayableKeyIndex()
    {
        // A new key gives a String with a trailing asterisk (index 5 gives "5*"), while any other
        // key gives the index itself, which is why the return type is Object.
        if( isNew() ) {
            return String.format( "%d*", getKeyIndex() );
        } else {
            return getKeyIndex();
        }
    }


    void setSaiSlaveKey( SaiSlaveKey key )
    {
        mSaiSlaveKey = key;
    }


    public SaiSlaveKey getSaiSlaveKey()
    {
        return mSaiSlaveKey;
    }


    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer( super.toString() );
        sb.append( String.format( "physicalAddress=%s ", mPhysicalAddress ) );
        return sb.toString();
    }


    @Override
    public boolean equals( Object obj )
    {
        if( obj == null ) {
            return false;
        }

        if( getClass() != obj.getClass() ) {
            return false;
        }
        final SpecialKey other = (SpecialKey)obj;
        // Two keys are equal only if the superclass fields and the address match; the linked slave
        // row is ignored.
        return super.equals( obj ) &&
            mPhysicalAddress == other.mPhysicalAddress;
    }


    @Override
    public int hashCode()
    {
        // Uses the same fields as equals, so equal keys always have equal hashes.
        return super.hashCode() + mPhysicalAddress;
    }
}
