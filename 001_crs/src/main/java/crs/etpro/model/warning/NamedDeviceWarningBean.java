/*
 * Package-private base for functional-block warnings that also carry a device name, which it adds
 * to the localized message.
 */
package crs.etpro.model.warning;

import crs.util.bundle.ResourceBundle;

abstract class NamedDeviceWarningBean extends FbInfosWarningBean {

    String deviceName;

    public NamedDeviceWarningBean() {}

    public NamedDeviceWarningBean(String message, WarningType type, int address, int fbid, int index, String deviceName) {
        super(message, type, address, fbid, index);
        this.deviceName = deviceName;

    }

    public String getDeviceName() {
        return deviceName;

    }

    public String toLocalizedString(ResourceBundle bundle) {
        // The name and block details are memorized before delegating, because the superclass
        // builds the message right after adding its own items.
        dataCollector.memorizeDeviceName(deviceName);
        dataCollector.memorizeFbInfo(deviceName, address, fbid, bundle);
        return super.toLocalizedString(bundle);
    }
}
