package crs.etpro.model.warning;

/**
 * Warning that this kind of functional block already exists in the index.
 */
public class FbTypeAlreadyInIndexWarningBean extends NamedDeviceWarningBean {

    public FbTypeAlreadyInIndexWarningBean(String message, WarningType type, int address, int fbid, int index, String deviceName) {
        super(message, type, address, fbid, index, deviceName);
    }

    public FbTypeAlreadyInIndexWarningBean() {}
}
