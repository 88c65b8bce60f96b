/*
 * Turns an index of a configurator application into a localized type label. It resolves the
 * configurator address from the device, gets the application type of the unparted index, and
 * returns SceneIndexTypeLocalable for LOCAL_SCENE or GLOBAL_SCENE, GroupIndexTypeLocalable for any
 * other type, or throws ModelException for NONE. The decision mirrors IndexFbsLocalableFactory,
 * but yields a label instead of a functional-block list.
 */
package crs.etpro.model.locale;

import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.util.locale.Localable;
import crs.utils.PartedIndexUtils;

/**
 * 
 * To represent an index type of a certain Scene application.
 * Valid index types are: Scene or Group.
 * 
 * The configurator is used to obtain the ApplicationType.
 * 
 */


public class IndexTypeLocalableFactory {
    
    private PartedIndexUtils partedIndexUtils;
  

    public IndexTypeLocalableFactory(PartedIndexUtils partedIndexUtils) {
        
        this.partedIndexUtils = partedIndexUtils;
    }
    

    public IndexTypeLocalableFactory() {
        
        this(new PartedIndexUtils());
    }
    
    public Localable createIndexType(int unpartedIndex, Address deviceAddress) 
            throws PersistenceException, ModelException{
        
        // The type is looked up against the configurator address, so this resolution has to come
        // first.
        Address confAddress = partedIndexUtils.configuratorAddressFromDevice(deviceAddress);

        ApplicationType type = partedIndexUtils.applicationTypeForIndexFromDeviceAddress(unpartedIndex, confAddress);
   
        return localableType(type);
    }
    
    public Localable createSceneIndexType(){
        
        // Each call returns a new instance.
        return new SceneIndexTypeLocalable();
    }
    
    public Localable createGroupIndexType(){
        
        return new GroupIndexTypeLocalable();
    }
  
    private Localable localableType(ApplicationType type) throws ModelException{
        
        // NONE means the index has no usable type, so no label can be chosen.
        if(!isDefined(type)){
            throw new ModelException("Erro caused by a Type "
                        + "that can't be accepted. Type: " + type);
        }
        
        // Both local and global scenes share the scene label; every other defined type falls
        // through to the group label.
        if(isSceneIndex(type)){
            return createSceneIndexType();
        }
        
        return createGroupIndexType();
    }
    
    private boolean isDefined(ApplicationType type){
        return type != ApplicationType.NONE;
    }

    private boolean isSceneIndex(ApplicationType type){
        return type == ApplicationType.LOCAL_SCENE || 
                type == ApplicationType.GLOBAL_SCENE;
    }

}
