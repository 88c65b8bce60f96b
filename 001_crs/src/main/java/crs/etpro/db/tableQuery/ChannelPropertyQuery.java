/*
 * Holds one property record of a channel on a ByMe central. The record is located by central id,
 * physical address and functional block index, names a property and an object, gives an element
 * count and a start index, and carries the data as a String. Setters store values unchecked, and
 * toString builds a compact line from the getters.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ChannelPropertyQuery implements IGenericQuery {

    protected Integer idChannelProperty;
    protected Integer idCentraleByMe;
    protected Integer physicalAddress;
    protected Integer functionalBlockIndex;
    protected Integer propertyId;
    protected Integer objectId;
    protected Integer numberOfElements;
    /**
     * The class does not relate numberOfElements and startIndex to each other or to the length of
     * data.
     */
    protected Integer startIndex;
    /**
     * Private, unlike the protected Integer fields, so a subclass can reach it only through
     * getData and setData.
     */
    private String data;

    public ChannelPropertyQuery() {

    }

    public Integer getIdChannelProperty() {
        return idChannelProperty;
    }

    public void setIdChannelProperty(Integer idChannelProperty) {
        this.idChannelProperty = idChannelProperty;
    }

    public Integer getIdCentraleByMe() {
        return idCentraleByMe;
    }

    public void setIdCentraleByMe(Integer idCentraleByMe) {
        this.idCentraleByMe = idCentraleByMe;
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

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public Integer getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(Integer numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Reads every value through its getter, not its field, so a subclass that overrides a getter
     * changes this output too. Labels are shortened, for example id 7, central 1, address 12,
     * block 0 gives ChannelPropertyQuery{id=7, idCentrale=1, addr=12, fbIndex=0, ...}, and unset
     * values appear as null.
     */
    @Override
    public String toString() {
        return "ChannelPropertyQuery{" +
                "id=" + getIdChannelProperty() +
                ", idCentrale=" + getIdCentraleByMe() +
                ", addr=" + getPhysicalAddress() +
                ", fbIndex=" + getFunctionalBlockIndex() +
                ", propId=" + getPropertyId() +
                ", objId=" + getObjectId() +
                ", numOfElements=" + getNumberOfElements() +
                ", startIndex=" + getStartIndex() +
                ", data=" + getData() +
                '}';
    }
}
