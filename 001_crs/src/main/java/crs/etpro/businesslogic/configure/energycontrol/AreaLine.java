/*
 * Holds an immutable area/line pair that identifies a KNX topology line. It is built directly or
 * from the physical address of an Address or a DeviceDescription. Equality, hashing and ordering
 * all use both fields, so instances can serve as keys in hash sets and in sorted sets such as
 * TreeSet.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.knx.beans.Address;

/**
 * Desribe a line in a KNX topology.
 */
public class AreaLine implements Comparable<AreaLine> {

    private final int area;
    private final int line;

    public AreaLine(int area, int line) {
        this.area = area;
        this.line = line;
    }

    public AreaLine(Address phyAddress) {
        this(CoreUtils.getArea(phyAddress.getPhysicalAddress()), CoreUtils.getLine(phyAddress.getPhysicalAddress()));
    }

    public AreaLine(DeviceDescription device) {
        this(CoreUtils.getArea(device.getPhysicalAddress().intValue()), CoreUtils.getLine(device.getPhysicalAddress().intValue()));
    }

    public int getArea() {
        return area;
    }

    public int getLine() {
        return line;
    }

    @Override
    public int compareTo(AreaLine o) {
        // A difference of one area weighs 16, so area takes precedence while lines stay within
        // 0–15. For example, (2,0) against (1,15) gives 16 - 15 = 1, and (1,2) against (1,5) gives
        // -3.
        return (this.area - o.area) * 16 + (this.line - o.line);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Because the classes are compared exactly, a subclass instance is never equal to an
        // AreaLine.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AreaLine other = (AreaLine) obj;
        if (this.area != other.area) {
            return false;
        }
        if (this.line != other.line) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 29 * hash + this.area;
        hash = 29 * hash + this.line;
        return hash;
    }

    @Override
    public String toString() {
        return "AreaLine{" + "area=" + area + ", line=" + line + '}';
    }

}
