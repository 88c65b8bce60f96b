/*
 * Warning that a functional block cannot join a group. It is localized with the device name, the
 * block details and the blocks already in the group.
 */
package crs.etpro.model.warning;

import crs.util.bundle.ResourceBundle;

public class FbNotCompatibleWithGroupWarningBean extends FbInfosWarningBean {

    String deviceName;
    /**
     * Starts as a zero-length array, never null, so memorizeAllreadyInGroup always receives an
     * array.
     */
    FunctionalBlockInfo[] alreadyInGroupItems = new FunctionalBlockInfo[0];

    public FbNotCompatibleWithGroupWarningBean() {
    }

    public FbNotCompatibleWithGroupWarningBean(String message, WarningType type, int address, int fbid, int index, String deviceName) {
        super(message, type, address, fbid, index);
        this.deviceName = deviceName;

    }

    public String getDeviceName() {
        return deviceName;
    }

    public FunctionalBlockInfo[] getAlreadyInGroupItems() {
        return alreadyInGroupItems;
    }

    /**
     * Adds the name, block and group items before delegating, because the superclass reads the
     * conversion map only after adding its own items.
     */
    public String toLocalizedString(ResourceBundle bundle) {
        dataCollector.memorizeDeviceName(deviceName);
        dataCollector.memorizeFbInfo(deviceName, address, fbid, bundle);
        dataCollector.memorizeAllreadyInGroup(alreadyInGroupItems, bundle);
        return super.toLocalizedString(bundle);
    }

    /**
     * Puts each block's localized text on its own line after a dash and a tab, e.g. two items give
     * "\n - \tA\n - \tB", and no items give an empty string. The varargs parameter shadows the
     * field.
     */
    public String getBundeledItems(ResourceBundle bundle, FunctionalBlockInfo... alreadyInGroupItems) {
        StringBuilder builder = new StringBuilder();
        for (FunctionalBlockInfo functionalBlockInfo : alreadyInGroupItems) {
            builder.append("\n");
            builder.append(" - \t");
            builder.append(functionalBlockInfo.toLocalizedString(bundle));
        }
        return builder.toString();
    }

    private FunctionalBlockInfo buildFbInfo(String deviceName, int address, int fbid) {
        return new FunctionalBlockInfo(deviceName, address, fbid);
    }
}
