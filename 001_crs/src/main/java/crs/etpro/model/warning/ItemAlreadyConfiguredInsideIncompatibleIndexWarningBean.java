/*
 * A functional-block warning with no logic of its own; its runtime class selects the localized
 * message through FbInfosWarningBean.
 */
package crs.etpro.model.warning;

public class ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean extends FbInfosWarningBean {
    public ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean(String message, WarningType type, int address, int fbid, int index) {
        super(message, type, address, fbid, index);
    }

    public ItemAlreadyConfiguredInsideIncompatibleIndexWarningBean() {}
}
