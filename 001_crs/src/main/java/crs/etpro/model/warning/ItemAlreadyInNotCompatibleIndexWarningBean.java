/*
 * A functional-block warning with no logic of its own; its class selects the localized message.
 */
package crs.etpro.model.warning;

public class ItemAlreadyInNotCompatibleIndexWarningBean extends FbInfosWarningBean {

    public ItemAlreadyInNotCompatibleIndexWarningBean(String message, WarningType type, int address, int fbid, int index) {
        super(message, type, address, fbid, index);
    }

    public ItemAlreadyInNotCompatibleIndexWarningBean() {}
}
