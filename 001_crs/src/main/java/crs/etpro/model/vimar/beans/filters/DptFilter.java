/*
 * Finds the one datapoint type that a functional block binds to a named datapoint, and tells
 * whether a block's group objects have any group address set. findFbPropDpt and findFbGroupDpt
 * each get a datapoint-to-DPT map from the shared DeviceFilter, for property and group datapoints
 * respectively. Both pass that map to findDpt, which tests each entry with isDpt. isConfiguredFb
 * follows the Vimar group mapping down to group objects and checks their addresses with
 * isConfigured.
 */
package crs.etpro.model.vimar.beans.filters;

import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DpBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.vimar.beans.Constants;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/** Utility class that defines operations on filtered datapoint types */
public class DptFilter {

	protected final static Logger LOGGER = Logger.getLogger(DptFilter.class.getName());
	/**
	 * One filter instance shared by every DptFilter object and used for all datapoint lookups
	 * here.
	 */
	protected static DeviceFilter s_deviceFilter = new DeviceFilter();

	/** Find one function property with specified mnemonic among bindings that is 
	 *  bound to one of the deviceBean objects. <br/>
	 *  dptMnemonicDescr is used to print info. For example, 
	 *  mnemonicDescr = "GroupAddressAssignment table" 
	 */
    public DatapointTypeBean findFbPropDpt(DeviceBean device, int fbIndex, String dptMnemonicDescr, String toFindPropDpName, String toFindDptName) throws DPTypeException {
    	// Get all property datapoints bound to the functional block
    	Map<PropertyDatapointBean, DatapointTypeBean> bindedProps = s_deviceFilter.filterFbProperties( device, fbIndex);
    	
    	return findDpt(device, fbIndex, dptMnemonicDescr, toFindPropDpName, toFindDptName, bindedProps);
    } 
    
    /**
     * Never returns null: when nothing matches, the result is DatapointTypeBean.newNull(). An
     * entry matches when its DPT's fbid equals fbIndex and isDpt accepts it. A second match logs a
     * severe message and throws DPTypeException, so two matching entries in block 3 fail instead
     * of returning either one.
     */
    public DatapointTypeBean findDpt(DeviceBean device, int fbIndex, String dptMnemonicDescr, String toFindDatapointName, String toFindDptName, Map<? extends DpBean, DatapointTypeBean> bindingDps) throws DPTypeException {
    	DatapointTypeBean result = DatapointTypeBean.newNull();
    	String opMsgHeader = "While getting " + dptMnemonicDescr + " for a device \"" +
    			device.getName() + "\" with address [" + device.getAddress() + "], ";

    	boolean bAlreadyFound = false;
    	for(Map.Entry<? extends DpBean , DatapointTypeBean> aDp : bindingDps.entrySet()) {
    		DpBean curDatapointBean = aDp.getKey();
    		DatapointTypeBean curDptBean = aDp.getValue();
    		if (		
    				(curDptBean.getFbid() == fbIndex)
    	    			&& 
    	    			( isDpt(device, curDatapointBean, curDptBean, dptMnemonicDescr, fbIndex, toFindDatapointName, toFindDptName)		== true )
    					) 
    		{
    			if (bAlreadyFound) {
    				// found more than 1
    				String errMsg = opMsgHeader + " found more than one " + dptMnemonicDescr + " DPT \"" + toFindDptName + "\".";
    				LOGGER.severe(errMsg);
    				throw new DPTypeException(errMsg);
    			} else {
    				result = curDptBean;
    				bAlreadyFound = true;
    			}
    		}
    	}
    	return result;
    }
    
    /**
     * Datapoint names are compared ignoring case, DPT names exactly. Example: a datapoint named
     * "gaTable" matches "GATABLE", but if its DPT is "A" while "B" is expected, a warning naming
     * the device is logged and false is returned. A datapoint whose name does not match gives
     * false with no log.
     */
    protected boolean isDpt(DeviceBean deviceBean, DpBean curDatapointBean, DatapointTypeBean curDptBean, String dptMnemonicDescr, int fbIndex, String toFindDpName, String toFindDptName) {
    	boolean result = false;
    	String curDpName = curDatapointBean.getName();
    	boolean bToFindDp = curDpName.equalsIgnoreCase(toFindDpName);
    	if (bToFindDp) {
    		result = curDptBean.getName().equals(toFindDptName);
    		if (!result) {
    			LOGGER.warning("While getting " + dptMnemonicDescr + " DPT for a device, found a DP \"" + 
    					curDatapointBean.getDpid() + "\" that matches name \"" + toFindDpName + "\" pattern, but binding DPT is \"" + 
    					curDptBean.getName() + "\"; expected DPT \"" + toFindDptName + "\". " + DeviceBeanPrinter.getDeviceStr(deviceBean));
    		} else {
    			result = true;
    		}
    	} 
    	return result;
    }
    
    public DatapointTypeBean findFbGroupDpt(DeviceBean device, int fbIndex, String dptMnemonicDescr, String toFindGroupDpName, String toFindDptName) throws DPTypeException {
    	// filterFbGroups yields one DPT per group datapoint, which is the map shape findDpt takes.
    	Map<GroupDatapointBean, DatapointTypeBean> bindedGroupDps = s_deviceFilter.filterFbGroups(device, fbIndex);
    	return findDpt(device, fbIndex, dptMnemonicDescr, toFindGroupDpName, toFindDptName, bindedGroupDps);
    }
    
    /** 
     * Tells whether any group object of the functional block is bound to a defined group address.
     *   
     * @param device
     * @param fb
     */
    public boolean isConfiguredFb(DeviceBean device, FunctionalBlockBean fb) {
    	// Group objects are reached through the group numbers of the block's group datapoints; a
    	// block with no bound group datapoints gives false.
    	Map<GroupDatapointBean, Set<DatapointTypeBean>> fbGoDps = s_deviceFilter.filterFbVimarGroups(device, fb.getFbid());
    	
    	for (GroupDatapointBean goDp : fbGoDps.keySet()) {
    		int goNumber = goDp.getGoNumber();
    		List<GroupObjectBean> gos = s_deviceFilter.filterGroupObjects(device, goNumber);
    		for (GroupObjectBean go : gos) {
        		if (isConfigured(go) == true) return true;
        	}
    	}    	
    	return false;
    }    
    
    /**
     * True at the first address that differs from Constants.UNDEFINED_GROUP_ADDRESS; a group
     * object with no addresses counts as unconfigured.
     */
    private boolean isConfigured(GroupObjectBean go) {
    	for (int groupAddress : go.getGroups()) {
        	if (groupAddress != Constants.UNDEFINED_GROUP_ADDRESS) {
        		return true;
        	}
        }
    	return false;
    }
    
}
