/*
 * Value holder pairing a configurator id and a function block id with a device Address, with
 * equality and hashing over all three.
 */
package crs.etpro.modules.db.params;

import crs.etpro.model.knx.beans.Address;

public class FbParams {
    private int configuratorId;
    private Address deviceAddress;
    private int fbid;

    public int getConfiguratorId() {
        return configuratorId;
    }

    public void setConfiguratorId(int configuratorId) {
        this.configuratorId = configuratorId;
    }

    public Address getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(Address deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getFbid() {
        return fbid;
    }

    public void setFbid(int fbid) {
        this.fbid = fbid;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        FbParams other = (FbParams) obj;
        if (configuratorId != other.configuratorId) {
            return false;
        }
        // Passes when both addresses are the same reference, including both null; otherwise
        // Address.equals decides.
        if (deviceAddress != other.deviceAddress
                && (deviceAddress == null || !deviceAddress.equals(other.deviceAddress))) {
            return false;
        }
        if (fbid != other.fbid) {
            return false;
        }
        return true;
    }

    /**
     * A null address contributes 0. With configuratorId 4 the first step is 31*5+4 = 159. This
     * stays consistent with equals only if Address's hashCode agrees with its equals.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 31 * hash + configuratorId;
        hash = 31 * hash + (deviceAddress != null ? deviceAddress.hashCode() : 0);
        hash = 31 * hash + fbid;
        return hash;
    }
}
