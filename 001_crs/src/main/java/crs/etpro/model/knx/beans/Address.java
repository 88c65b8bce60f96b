/*
 * Wraps an int physical address with no setter, giving value equality, hashing, decimal and hex
 * text, and ascending ordering by the int.
 */
package crs.etpro.model.knx.beans;

public class Address implements Comparable<Address> {
    
    private int address;
    
    public Address(int address) {
        this.address = address;
    }
    
    public int getPhysicalAddress() {
        return address;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Address other = (Address) obj;
        if (this.address != other.address) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 29 * hash + this.address;
        return hash;
    }
    
    @Override
    public String toString() {
        return "" + address;
    }
    
    public String toHexString() {
        // Pads to at least four uppercase hex digits, e.g. 4353 prints as 0x1101.
        return String.format("0x%04X", address);
    }

    @Override
    public int compareTo(Address o) {
        // The sign of the difference gives the order, e.g. 3 against 5 yields -2.
        return address - o.address;
    }
}
