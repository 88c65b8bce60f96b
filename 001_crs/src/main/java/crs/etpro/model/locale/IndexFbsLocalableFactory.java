/*
 * Produces a Localable listing the functional blocks tied to one index of a configurator
 * application. From a device address it resolves the configurator address, asks PartedIndexUtils
 * for the application type of the unparted index, converts the unparted index into a parted one,
 * and delegates list building to LocalableListFactory's scene or group method. createIndexType
 * chooses scene or group from the type and rejects NONE, while createFbsOnGroups and
 * createFbsOnScene force one branch whatever the type. Both collaborators are injectable or
 * created by the no-argument constructor.
 */
package crs.etpro.model.locale;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.util.locale.Localable;
import crs.utils.PartedIndexUtils;

/**
 * 
 * Creator of a Localable represntation of the Functional Blocks 
 * associated to a certain index.
 * 
 */

public class IndexFbsLocalableFactory {
    
    private PartedIndexUtils partedIndexUtils;
    private LocalableListFactory localableListFactory;
  

    public IndexFbsLocalableFactory(PartedIndexUtils partedIndexUtils, 
            LocalableListFactory localableListFactory) {
        
        this.partedIndexUtils = partedIndexUtils;
        this.localableListFactory = localableListFactory;
    }
    
    public IndexFbsLocalableFactory() {
        
        this(new PartedIndexUtils(),
            new LocalableListFactory());
    }
    
    public Localable createIndexType(int unpartedIndex, Address deviceAddress) 
            throws PersistenceException, ModelException{
        
                // The configurator address must be resolved first because the type lookup and the
                // partitioning both work on it, not on the device address.
                Address confAddress = configuratorAddress(deviceAddress);
                ApplicationType type = applicationType(unpartedIndex, confAddress);
            
        // Returns the functional-block list for the index, not a type label; the label comes from
        // IndexTypeLocalableFactory.
        return localableType(type, unpartedIndex, confAddress);
    }
    
    public Localable createFbsOnGroups(int unpartedIndex, Address deviceAddress) 
            throws PersistenceException, ModelException{
        
        Address confAddress = configuratorAddress(deviceAddress);
        ApplicationType type = applicationType(unpartedIndex, confAddress);
        
        // The type already found is passed along so partitioning and list building use the same
        // type.
        return createFbsOnGroups(unpartedIndex, confAddress, type);
    }
    
    public Localable createFbsOnScene(int unpartedIndex, Address deviceAddress)
            throws PersistenceException, ModelException{
        
        Address confAddress = configuratorAddress(deviceAddress);
        ApplicationType type = applicationType(unpartedIndex, confAddress);
        
        return createFbsOnScene(unpartedIndex, confAddress, type);
    }

    
    public Localable createFbsOnGroups(int unpartedIndex,Address confAddress, 
            ApplicationType type)
            throws ApplicationLibrariesException{
        
            // The parted index depends on the unparted index, the configurator and the type
            // together.
            int partedIndex = partedIndex(unpartedIndex, confAddress, type);
        
        return localableListFactory.createFbListFromGroup(partedIndex, confAddress, type);
    }
    
    public Localable createFbsOnScene(int unpartedIndex, Address confAddress, 
            ApplicationType type)
            throws ApplicationLibrariesException{
        
            int partedIndex = partedIndex(unpartedIndex, confAddress, type);
        
        return localableListFactory.createFbListFromScene(partedIndex, confAddress, type);
    }
   
    /**
     * Callers pass the unparted index in this parameter; the result is the parted index.
     */
    public int partedIndex(int partedIndex, Address confAddress, 
            ApplicationType type) 
            throws ApplicationLibrariesException{

       return partedIndexUtils.partitionateIndex(partedIndex, confAddress, type);
    }
    
    private Localable localableType(ApplicationType type, int unpartedIndex, 
            Address confAddress) 
                        throws ModelException{
        
        // NONE is rejected with a ModelException before any partitioning is attempted.
        if(!isDefined(type)){
            throw new ModelException("Error caused by a Type "
                        + "that can't be accepted. Type: " + type);
        }
        
        // LOCAL_SCENE and GLOBAL_SCENE go to the scene list; every other defined type goes to the
        // group list.
        if(isSceneIndex(type)){
            return createFbsOnScene(unpartedIndex, confAddress, type);
        }
        
        return createFbsOnGroups(unpartedIndex, confAddress, type);
    }
    
    private boolean isDefined(ApplicationType type){
        return type != ApplicationType.NONE;
    }

    private boolean isSceneIndex(ApplicationType type){
        return type == ApplicationType.LOCAL_SCENE || 
                type == ApplicationType.GLOBAL_SCENE;
    }
    
    public ApplicationType applicationType(int unpartedIndex, Address confAddress)
            throws ModelException{
        
        // The address passed is the configurator address obtained from configuratorAddress.
        return partedIndexUtils.applicationTypeForIndexFromDeviceAddress(unpartedIndex, confAddress);
    }
    
    public Address configuratorAddress(Address deviceAddress) throws PersistenceException{
        
        return partedIndexUtils.configuratorAddressFromDevice(deviceAddress);
    }
        
}
