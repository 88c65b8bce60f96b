/*
 * A functional-block warning with no logic of its own; its class selects the localized message.
 */
package crs.etpro.model.warning;

public class ItemAlreadyConfiguredInIndexWarningBean extends FbInfosWarningBean {

    public ItemAlreadyConfiguredInIndexWarningBean(String message, WarningType type, int address, int fbid, int index) {
        super(message, type, address, fbid, index);
    }

    public ItemAlreadyConfiguredInIndexWarningBean() {}
}
