/*
 * Value holder for seven integer parameters describing a scene activator. Equality and the hash
 * both use all seven fields, so instances can serve as map keys or set entries.
 */
package crs.etpro.modules.db.params;

public class ActrivatorOfSceneParams {

    private int deviceAddress;
    private int fbid;
    private int index;
    private int configuratorId;
    private int upValue;
    private int deviceType;
    private int version;

    public int getConfiguratorId() {
        return configuratorId;
    }

    public void setConfiguratorId(int configuratorId) {
        this.configuratorId = configuratorId;
    }

    public int getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(int deviceAddress) {
        this.deviceAddress = deviceAddress;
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

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getUpValue() {
        return upValue;
    }

    public void setUpValue(int upValue) {
        this.upValue = upValue;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Equal only when the other object has exactly this class and all seven fields match; a
     * subclass instance is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ActrivatorOfSceneParams other = (ActrivatorOfSceneParams) obj;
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
        if (upValue != other.upValue) {
            return false;
        }
        if (deviceType != other.deviceType) {
            return false;
        }
        if (version != other.version) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 89, and int overflow wraps. For
     * deviceAddress 1 and fbid 2: 89*3+1 = 268, then 89*268+2 = 23854, before the remaining fields
     * are added. Changing a field through a setter changes the hash, so an instance must not be
     * mutated while it is a key in a hash map.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 89 * hash + deviceAddress;
        hash = 89 * hash + fbid;
        hash = 89 * hash + index;
        hash = 89 * hash + configuratorId;
        hash = 89 * hash + upValue;
        hash = 89 * hash + deviceType;
        hash = 89 * hash + version;
        return hash;
    }
}
