/*
 * Value holder for four integer function-block parameters plus a string part, with null-tolerant
 * equality, hashing and a toString that lists the fields.
 */
package crs.etpro.modules.db.params;

public class FbInIndexParams {
    private int deviceAddress;
    private int fbid;
    private int index;
    private int configuratorId;
    private String fbPart;

    public int getConfiguratorId() {
        return configuratorId;
    }

    public void setConfiguratorId(int configuratorId) {
        this.configuratorId = configuratorId;
    }

    public int getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(int device_address) {
        this.deviceAddress = device_address;
    }

    public int getFbid() {
        return fbid;
    }

    public void setFbid(int fbid) {
        this.fbid = fbid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFbPart() {
        return fbPart;
    }

    public void setFbPart(String fb_part) {
        this.fbPart = fb_part;
    }

    /**
     * Lists all five fields; a null fbPart appears as the text null.
     */
    @Override
    public String toString() {
        return "FbInIndexParams{deviceAddress=" + deviceAddress + ", fbid=" + fbid + ", index=" + index
                + ", configuratorId=" + configuratorId + ", fbPart=" + fbPart + '}';
    }

    /**
     * Exact class required; a subclass instance never matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        FbInIndexParams other = (FbInIndexParams) obj;
        if (deviceAddress != other.deviceAddress) {
            return false;
        }
        if (fbid != other.fbid) {
            return false;
        }
        if (index != other.index) {
            return false;
        }
        if (configuratorId != other.configuratorId) {
            return false;
        }
        // Two null fbPart values count as equal; a null on one side only makes them differ.
        if (fbPart == null ? other.fbPart != null : !fbPart.equals(other.fbPart)) {
            return false;
        }
        return true;
    }

    /**
     * Uses multiplier 23 from a start of 5, and a null fbPart adds 0, matching the null rule in
     * equals. For deviceAddress 2 the first step is 23*5+2 = 117. The last step uses the string's
     * hashCode, so equal strings hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 23 * hash + deviceAddress;
        hash = 23 * hash + fbid;
        hash = 23 * hash + index;
        hash = 23 * hash + configuratorId;
        hash = 23 * hash + (fbPart != null ? fbPart.hashCode() : 0);
        return hash;
    }
}
