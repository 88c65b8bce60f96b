/*
 * A named-device warning with no logic of its own; its class is what FbInfosWarningBean passes to
 * the message lookup.
 */
package crs.etpro.model.warning;

public class DeviceNotFoundInPlantWarningBean extends NamedDeviceWarningBean {

    public DeviceNotFoundInPlantWarningBean(String message, WarningType type, int address, int fbid, int index, String deviceName) {
        super(message, type, address, fbid, index, deviceName);
    }

    public DeviceNotFoundInPlantWarningBean() {}
}
