/*
 * Supplies fixed additional index data and ignores the configurator address and index: every group
 * gets the default type and number of the device fb, and the other queries return constants. The
 * defaults are read once, in the constructor, from an fb1 built with null addresses, so a failure
 * there surfaces as the checked exception at construction.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.db.table.ByMeTipo;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.modules.db.index.GroupAdditionalInfo;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.index.SceneAdditionalInfo;

import java.util.ArrayList;
import java.util.List;

public class Fb1AdditionalInfo implements IndexAdditionalInfo {
    private static final int DEFOULT_ID_RF_DEVICES = -1;
    private static final int UNDEFINE_ID = 0;
    
    private final ByMeTipo type; 
    private final int number;
        
    public Fb1AdditionalInfo() throws EnergyCommandConfigurationException {
        final Fb fb1 = new FbFactory().createFb1_Device(null, null);
        type = fb1.getDefaultByMeType();
        number = fb1.getDefaultNumber();
    }        
    /**
     * Every scene index gets the same name and code.
     */
    @Override
    public SceneAdditionalInfo getSceneAdditionalInfo(Address configuratorAddress, int index) throws IllegalArgumentException {
        return new SceneAdditionalInfo("SceneDefaultName","0000");
    }    
    /**
     * Every index gets the same type and number, read at construction.
     */
    @Override
    public GroupAdditionalInfo getGroupAdditional(Address configuratorAddress, int index) {        
        return new GroupAdditionalInfo(type, number, null, null);
    }
    @Override
    public int getGsmFlags(Address configuratorAddress, int index) {
        return UNDEFINE_ID;
    }
    @Override
    public int getIdRfDevices(Address configuratorAddress, int index) {
        return DEFOULT_ID_RF_DEVICES;
    }
    @Override
    public List<Integer> getSceneGroupsData(Address configuratorAddress, int sceneIndex) {
        // Returns a new empty list on each call, so a caller can add to it without affecting later
        // calls.
        return new ArrayList<>();
    }    
}
