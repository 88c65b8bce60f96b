/*
 * A named-device warning with no logic of its own; its class selects the localized message.
 */
package crs.etpro.model.warning;

public class UnknownDeviceWarningBean extends NamedDeviceWarningBean {

    public UnknownDeviceWarningBean(String message, WarningType type, int address, int fbid, int index, String deviceName) {
        super(message, type, address, fbid, index, deviceName);

    }

    public UnknownDeviceWarningBean() {}
}
