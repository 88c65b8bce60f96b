/*
 * A KNX device model that holds a device's scalar attributes and its child collections: group
 * objects, interface objects, datapoint types, the various datapoint kinds, functional blocks and
 * available channels. Each collection is a list created with the bean and never replaced. Getters
 * return that same list, so callers such as the stripper can clear or edit a device's contents in
 * place, and the add methods append to it. Devices sort by bus address and then by descriptor.
 * Text output is delegated to DeviceBeanPrinter, optionally with comparators that order properties
 * and group datapoints.
 */
package crs.etpro.model.knx.beans;

import crs.etpro.model.IDeviceBean;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.utils.INullable;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeviceBean implements IDeviceBean, INullable, Comparable<DeviceBean>,
        Serializable {

    protected BigInteger m_id = Constants.UNDEFINED_INSTANCE_ID;
    protected int m_address = 255;
    protected String m_userDescription = "";
    protected String m_propertyUserDescr = "";
    protected DescriptorBean m_descriptor = new DescriptorBean();
    protected Boolean m_selfAssignedAddress = false;
    protected String m_classType = "automation";
    /**
     * The child lists below are never reassigned after construction, so a list reference obtained
     * from a getter stays valid and tracks later additions for the device's whole life.
     */
    private List<GroupObjectBean> m_groupObjects = new ArrayList<GroupObjectBean>();
    private List<InterfaceObjectBean> m_interfaceObjects = new ArrayList<InterfaceObjectBean>();
    private List<DatapointTypeBean> m_datapointTypes = new ArrayList<DatapointTypeBean>();
    private List<PropertyDatapointBean> m_propertyDatapoints = new ArrayList<PropertyDatapointBean>();
    private List<GroupDatapointBean> m_groupDatapoints = new ArrayList<GroupDatapointBean>();
    private List<MemoryMappedDatapointBean> m_memoryDatapoints = new ArrayList<MemoryMappedDatapointBean>();
    private List<PollingValueDatapointBean> m_pollingDatapoints = new ArrayList<PollingValueDatapointBean>();
    private List<FunctionalBlockBean> m_functionalBlocks = new ArrayList<FunctionalBlockBean>();
    private String m_channel = "Undefined Channel Name";
    private List<BaseChannelBean> m_availableChannels = new ArrayList<BaseChannelBean>();
    private String m_name = "Undefined Device Name";

    public BigInteger getId() {
        return m_id;
    }

    public void setId(BigInteger id) {
        this.m_id = id;
    }

    public String getDevUserDescription() {
        return m_userDescription;
    }

    public void setDevUserDescription(String description) {
        this.m_userDescription = description;
    }

    public String getPropertyUserDescr() {
        return m_propertyUserDescr;
    }

    public void setPropertyUserDescr(String propertyUserDescr) {
        this.m_propertyUserDescr = propertyUserDescr;
    }

    public int getAddress() {
        return m_address;
    }

    public void setAddress(int address) {
        this.m_address = address;
    }

    public DescriptorBean getDescriptor() {
        return m_descriptor;
    }

    public void setDescriptor(DescriptorBean descriptor) {
        this.m_descriptor = descriptor;
    }

    public String getClassType() {
        return m_classType;
    }

    public void setClassType(String classType) {
        this.m_classType = classType;
    }

    public Boolean getSelfAssignedAddress() {
        return m_selfAssignedAddress;
    }

    public void setSelfAssignedAddress(Boolean selfAssignedAddress) {
        this.m_selfAssignedAddress = selfAssignedAddress;
    }

    /**
     * Returns the live list rather than a copy, so adding to or clearing the returned list changes
     * this device directly.
     */
    public List<GroupObjectBean> getGroupObjects() {
        return m_groupObjects;
    }

    public void addGroupObject(GroupObjectBean groupObj) {
        m_groupObjects.add(groupObj);
    }

    public void addAllGroupObject(Collection<GroupObjectBean> groupsObj) {
        m_groupObjects.addAll(groupsObj);
    }

    public List<InterfaceObjectBean> getInterfaceObjects() {
        return m_interfaceObjects;
    }

    public void addInterfaceObject(InterfaceObjectBean interfaceObj) {
        m_interfaceObjects.add(interfaceObj);
    }

    public List<DatapointTypeBean> getDatapointTypes() {
        return m_datapointTypes;
    }

    public void addDatapointType(DatapointTypeBean datapointType) {
        m_datapointTypes.add(datapointType);
    }

    public void addAllDatapointType(Collection<DatapointTypeBean> datapointsType) {
        m_datapointTypes.addAll(datapointsType);
    }

    public List<PropertyDatapointBean> getPropertyDatapoints() {
        return m_propertyDatapoints;
    }

    public void addPropertyDatapoint(PropertyDatapointBean propertyDp) {
        m_propertyDatapoints.add(propertyDp);
    }

    public void addAllPropertyDatapoint(Collection<PropertyDatapointBean> propertiesDp) {
        m_propertyDatapoints.addAll(propertiesDp);
    }

    public List<GroupDatapointBean> getGroupDatapoints() {
        return m_groupDatapoints;
    }

    public void addGroupDatapoint(GroupDatapointBean groupDp) {
        m_groupDatapoints.add(groupDp);
    }

    public List<MemoryMappedDatapointBean> getMemoryMappedDatapoints() {
        return m_memoryDatapoints;
    }

    public void addMemoryMappedDatapoint(MemoryMappedDatapointBean memoryDp) {
        m_memoryDatapoints.add(memoryDp);
    }

    public List<PollingValueDatapointBean> getPollingValueDatapoints() {
        return m_pollingDatapoints;
    }

    public void addPollingValueDatapoint(PollingValueDatapointBean pollingDp) {
        m_pollingDatapoints.add(pollingDp);
    }

    public List<FunctionalBlockBean> getFunctionalBlocks() {
        return m_functionalBlocks;
    }

    public void addFunctionalBlock(FunctionalBlockBean fb) {
        m_functionalBlocks.add(fb);
    }

    public String getChannel() {
        return m_channel;
    }

    public void setChannel(String channel) {
        this.m_channel = channel;
    }

    public List<BaseChannelBean> getAvailableChannels() {
        return m_availableChannels;
    }

    public void addAvailableChannel(BaseChannelBean availableChannel) {
        m_availableChannels.add(availableChannel);
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    /**
     * Ordinary devices report false here; newNull supplies the placeholder instance used where a
     * device is absent.
     */
    public boolean isNull() {
        return false;
    }

    /**
     * Returns a NullableDeviceBean in place of a null reference, so callers can test isNull
     * instead of checking for null.
     */
    public static DeviceBean newNull() {
        return new NullableDeviceBean();
    }

    /**
     * Orders by address first and falls back to the descriptor's own ordering only when addresses
     * tie. For example, addresses 10 and 3 give signum(7) = 1, so the first device sorts after the
     * second.
     */
    public int compareTo(DeviceBean otherDevice) {
        if (m_address == otherDevice.m_address) {
            return m_descriptor.compareTo(otherDevice.m_descriptor);
        }
        // Applying signum to the difference limits the result to -1, 0 or 1.
        return Integer.signum(m_address - otherDevice.m_address);
    }

    @Override
    public String toString() {
        return DeviceBeanPrinter.getDeviceStr(this);
    }

    /**
     * Same printer as toString, but it passes comparators so properties and group datapoints print
     * in a stable order; GoDpComparator sorts the group datapoints by group-object number.
     */
    public String toStringSortedDescription() {
        return DeviceBeanPrinter.getDeviceStr(
                this, new PropertiesComparator(), new GoDpComparator());
    }

}
