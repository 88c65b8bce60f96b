/*
 * Identifies a functional block by device name, address and block id, and renders it as plain text
 * or through the LBL_FunctionalBlockInfo bundle entry. Localization builds a fresh collector on
 * each call and decorates the bundle text with its conversion rules. It falls back to a fixed text
 * when any exception is thrown. equals and hashCode use all three fields, so instances can serve
 * as set or map keys.
 */
package crs.etpro.model.warning;

import crs.etpro.model.locale.ILocalableItems;
import crs.etpro.model.locale.LocalableItems;
import crs.util.bundle.ResourceBundle;
import crs.util.exceptions.MessageDecorator;
import crs.util.locale.Localable;
import crs.utils.DeviceUtils;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FunctionalBlockInfo implements Localable {
    private static final Logger LOG = Logger.getLogger(FunctionalBlockInfo.class.getName());
    String deviceName;
    int address;
    int fbid;
    
    public FunctionalBlockInfo() {}

    public FunctionalBlockInfo(String deviceName, int address, int fbid) {
        this.deviceName = deviceName;
        this.address = address;
        this.fbid = fbid;
    }
    
    /**
     * @return the device address formatted as hexadecimal
     */
    private String getHexAddress(){
        return DeviceUtils.getHexAddress(address, true);
    }

    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        try {
            // A local collector means repeated calls share no memorized items.
            ILocalableItems dataCollector = new LocalableItems();
            dataCollector.memorizeFb(address, fbid);
            // A null name is shown as "-" in the localized text.
            dataCollector.memorizeDeviceName(deviceName != null ? deviceName : "-");
            Map<String, Localable> conversionRules = dataCollector.convertionMap();
            MessageDecorator decorator = new MessageDecorator(conversionRules, "");
            return decorator.decorate(bundle.getString("LBL_FunctionalBlockInfo"), bundle);
        } catch (Exception ex) {
            LOG.log(Level.INFO, "Error during the localize of Functional Block", ex);
        }
        return "Unknown device";
    }

    @Override
    public String toString() {
        // Uses the raw name, so a null name prints as "null" here.
        return deviceName + " " + getHexAddress() + " [" + fbid + "]";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a base instance.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final FunctionalBlockInfo other = (FunctionalBlockInfo) obj;
        if ((this.deviceName == null) ? (other.deviceName != null) : !this.deviceName.equals(other.deviceName)) {
            return false;
        }
        if (this.address != other.address) {
            return false;
        }
        if (this.fbid != other.fbid) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // A null name contributes 0, which is consistent with equals treating two null names as
        // equal.
        hash = 53 * hash + (this.deviceName != null ? this.deviceName.hashCode() : 0);
        hash = 53 * hash + this.address;
        hash = 53 * hash + this.fbid;
        return hash;
    }
}
