/*
 * Value holder for five integer parameters of a function block in a group, with equality and
 * hashing over all five fields.
 */
package crs.etpro.modules.db.params;

public class FbInGroupParams {
    private int deviceAddress;
    private int fbid;
    private int index;
    private int configuratorKey;
    private int channelInfo;

    public int getConfiguratorKey() {
        return configuratorKey;
    }

    public void setConfiguratorKey(int configuratorKey) {
        this.configuratorKey = configuratorKey;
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

    public int getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(int channelInfo) {
        this.channelInfo = channelInfo;
    }

    /**
     * Requires exactly the same class and matching deviceAddress, fbid, index, configuratorKey and
     * channelInfo.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        FbInGroupParams other = (FbInGroupParams) obj;
        if (deviceAddress != other.deviceAddress) {
            return false;
        }
        if (fbid != other.fbid) {
            return false;
        }
        if (index != other.index) {
            return false;
        }
        if (configuratorKey != other.configuratorKey) {
            return false;
        }
        if (channelInfo != other.channelInfo) {
            return false;
        }
        return true;
    }

    /**
     * Starts at 7 and multiplies by 59 per field. With deviceAddress 1 and fbid 0, the first two
     * steps give 59*7+1 = 414 and 59*414 = 24426. Overflow wraps, which affects only the spread of
     * hashes, not agreement with equals. Mutating a field after using the object as a hash key
     * leaves it stored under its old hash.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash + deviceAddress;
        hash = 59 * hash + fbid;
        hash = 59 * hash + index;
        hash = 59 * hash + configuratorKey;
        hash = 59 * hash + channelInfo;
        return hash;
    }
}
