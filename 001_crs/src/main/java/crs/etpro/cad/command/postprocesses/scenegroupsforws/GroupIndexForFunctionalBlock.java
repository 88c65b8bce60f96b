package crs.etpro.cad.command.postprocesses.scenegroupsforws;

import crs.etpro.model.knx.beans.Address;

/**
 * WS legge i gruppi indirizz dalla scena, però non associa al funktional block quel gruppo
 * Questa classe serve, quindi, per poter trovare nel file di configurazione quale fb è associato
 * a quale groupIndex.
 * Se ho il FBId e la centrale di riferimento, a partire dal groupIndex, posso trovare l'oggetto mancante
 *
 */
class GroupIndexForFunctionalBlock {

    /**
     * One row per channel: the same device address and fbid can appear again with another
     * groupIndex, so instances are not unique per functional block.
     */
    private final int groupIndex;
    private final Address deviceAddress;
    private final int fbid;
    private final Address centraleAddress;

    public GroupIndexForFunctionalBlock(Address deviceAdr, int fbid, int gIndex, Address centraleAddr) {
        this.deviceAddress = deviceAdr;
        this.fbid = fbid;
        this.groupIndex = gIndex;
        this.centraleAddress = centraleAddr;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getFbId() {
        return this.fbid;
    }

    public Address getCentraleAddress() {
        return this.centraleAddress;
    }

    public Address getDeviceAddress() {
        return this.deviceAddress;
    }

    @Override
    public String toString() {
        // Calls toHexString on both addresses, so a null device or centrale address makes this
        // throw NullPointerException.
        return String.format("Gr: %d  centrale: %s Addr: %s Fb: %d ",
                getGroupIndex(),
                getCentraleAddress().toHexString(),
                getDeviceAddress().toHexString(),
                getFbId());
    }

}
