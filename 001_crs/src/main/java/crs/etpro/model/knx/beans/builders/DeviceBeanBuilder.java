/*
 * Fluent builder that assembles a DeviceBean together with its functional blocks, datapoint types,
 * group objects and group datapoints. The scalar with-methods overwrite a field. The list
 * with-methods take varargs and append, so repeated calls accumulate. build() creates the device
 * and sets its id, address, name and a descriptor made from the manufacturer, device-type and
 * version numbers. It then hands over the collected children: functional blocks and group
 * datapoints one at a time, datapoint types and group objects as whole lists.
 */
package crs.etpro.model.knx.beans.builders;

import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceBeanBuilder {
	
	/**
	 * Zero is the default for every int field, so a device built without withAddress gets address
	 * 0.
	 */
	private final static int UNSET_INT = 0;
	
	/**
	 * -1 marks an id not yet assigned, and withId compares against it.
	 */
	private final static BigInteger UNSET_ID = BigInteger.valueOf(-1);

    
	private BigInteger id = UNSET_ID;
    private List<FunctionalBlockBean> fbs = new ArrayList<FunctionalBlockBean>();
    private List<DatapointTypeBean> dpts = new ArrayList<DatapointTypeBean>();
    private List<GroupObjectBean> gobs = new ArrayList<GroupObjectBean>();
    private List<GroupDatapointBean> gdbs = new ArrayList<GroupDatapointBean>();
    private int manifacture = UNSET_INT;
    private int deviceType = UNSET_INT;
    private int version = UNSET_INT;
    private int address = UNSET_INT;
    private String name = "";

    public static DeviceBeanBuilder aDeviceBean() {
        return new DeviceBeanBuilder();
    }

    public DeviceBeanBuilder withId(int id) {
    	// With assertions enabled, a second withId call on the same builder fails because the id
    	// is no longer -1.
    	assert UNSET_ID.equals(this.id);
        this.id = BigInteger.valueOf(id);
        return this;
    }
    
    public DeviceBeanBuilder withName(String name) {
        this.name = name;
        return this;
    }
    
    public DeviceBeanBuilder withDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }
    
    public DeviceBeanBuilder withVersion(int version) {
        this.version = version;
        return this;
    }
    
    public DeviceBeanBuilder withAddress(int address) {
        this.address = address;
        return this;
    }

    public DeviceBeanBuilder withFunctionalBlock(FunctionalBlockBean... fbs) {
    	// Arrays.asList wraps the varargs array and addAll copies its elements in, so
    	// withFunctionalBlock(a) followed by withFunctionalBlock(b, c) leaves [a, b, c]; a call
    	// with no arguments adds nothing.
    	this.fbs.addAll(Arrays.asList(fbs));
        return this;
    }
    
    public DeviceBeanBuilder withDatapointType(DatapointTypeBean... dpts) {
    	this.dpts.addAll(Arrays.asList(dpts));
        return this;
    }

    public DeviceBeanBuilder withGroupOpbjectBean(GroupObjectBean... gobs) {
    	this.gobs.addAll(Arrays.asList(gobs));
        return this;
    }
    
    public DeviceBeanBuilder withGroupDatapointBean(GroupDatapointBean... gdbs) {
    	this.gdbs.addAll(Arrays.asList(gdbs));
        return this;
    }
    
    public DeviceBean build() {
        DeviceBean dptBean = new DeviceBean();
        dptBean.setId(id);
        dptBean.setAddress(address);
        // A new descriptor is created on every build from the current manifacture, deviceType and
        // version values.
        dptBean.setDescriptor(buildDescriptor());
        dptBean.setName(name);
        addFunctionalBlock(dptBean, fbs);
        dptBean.addAllDatapointType(dpts);
        dptBean.addAllGroupObject(gobs);
        // Adds each bean given through withGroupDatapointBean to the device.
        for (GroupDatapointBean gdb : gdbs) {
        	dptBean.addGroupDatapoint(gdb);
        }
        return dptBean;
    }

    private DescriptorBean buildDescriptor() {
    	return new DescriptorBean(manifacture, deviceType, version);
    }

    /**
     * Adds the blocks one at a time through the device's single-block method, in the order they
     * were supplied.
     */
    private void addFunctionalBlock(DeviceBean device, List<FunctionalBlockBean> fbs) {
    	for(FunctionalBlockBean fb: fbs) {
    		device.addFunctionalBlock(fb);
    	}
	}


}
