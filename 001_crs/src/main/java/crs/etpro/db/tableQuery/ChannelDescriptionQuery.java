/*
 * Describes one channel of a ByMe central. It ties the central id to a channel-info number, a
 * group index, a physical address and a functional block index, plus an RF device id. The class
 * only carries values: setters store what they get, getters return it, and nothing checks ranges
 * or links between fields.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ChannelDescriptionQuery implements IGenericQuery {

    /**
     * All seven fields are Integer wrappers, so any of them can be null when no setter ran or null
     * was passed. Unboxing such a value to int throws NullPointerException.
     */
    protected Integer idChannelDescription;
    protected Integer idCentraleByMe;
    protected Integer channelInfo;
    protected Integer groupIndex;
    protected Integer physicalAddress;
    protected Integer functionalBlockIndex;
    /**
     * Kept separate from physicalAddress; this class sets no rule on which of the two is filled.
     */
    protected Integer idRFDevices;

    public ChannelDescriptionQuery() {

    }

    public Integer getIdChannelDescription() {
        return idChannelDescription;
    }

    public void setIdChannelDescription(Integer idChannelDescription) {
        this.idChannelDescription = idChannelDescription;
    }

    public Integer getIdCentraleByMe() {
        return idCentraleByMe;
    }

    public void setIdCentraleByMe(Integer idCentraleByMe) {
        this.idCentraleByMe = idCentraleByMe;
    }

    public Integer getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(Integer channelInfo) {
        this.channelInfo = channelInfo;
    }

    public Integer getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(Integer groupIndex) {
        this.groupIndex = groupIndex;
    }

    public Integer getPhysicalAddress() {
        return physicalAddress;
    }


    public void setPhysicalAddress(Integer physicalAddress) {
        this.physicalAddress = physicalAddress;
    }

    public Integer getFunctionalBlockIndex() {
        return functionalBlockIndex;
    }

    public void setFunctionalBlockIndex(Integer functionalBlockIndex) {
        this.functionalBlockIndex = functionalBlockIndex;
    }


    public Integer getIdRFDevices() {
        return idRFDevices;
    }

    public void setIdRFDevices(Integer idRFDevices) {
        this.idRFDevices = idRFDevices;
    }
}
