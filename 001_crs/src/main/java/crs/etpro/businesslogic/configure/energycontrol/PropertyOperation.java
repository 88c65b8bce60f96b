/*
 * Writes one datapoint-type value onto a KNX device, then saves the device configuration in the
 * persistent database; it also reads values back from a device's cached function-block properties.
 * For a write, setProperty calls writePropertyValue, which changes the matching datapoint type in
 * the device image held by the plant library, sends it through the library's write handler and
 * refreshes the image. Only after a successful write does storeConfigProperties save that image
 * under the configurator id for the address. Each interface method wraps any failure in
 * PropertyException.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.modules.db.PersistentDB;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.Lookup;

public class PropertyOperation implements IPropertyUtils{

    public PropertyOperation(){
        System.out.println("Property operation.");
    }

    @Override
    public boolean setProperty(Address devAddr, String dpId, String dptKey, String dptName, String value) throws PropertyException {
        boolean isWrited = false;
        try{
            isWrited = writePropertyValue(devAddr, dpId, dptKey, dptName, value);
            if(isWrited)
                storeConfigProperties(devAddr);
            return isWrited;
        }catch(Exception ex){
            throw new PropertyException("Exception during the proprety writing.", ex);
        }
    }   
    
    /**
     * Runs only after updateDeviceImage has been called. The configurator id comes from the
     * IRepositoryUtils found through Lookup.
     */
    private void storeConfigProperties(Address address) throws DeviceNotFoundException, EnergyCommandConfigurationException, PropertyException {
        Impianto plant = CoreUtils.getCurrentPlant();
        DeviceBean cachedDevice = getPlantLibrary().getDeviceImage(address);
        int idConf = getRepositoryUtils().configuratorIdFromDeviceAddress(address);
        this.storeConfigProperty(plant, idConf, cachedDevice);
    }

    @Override
    public List<InfoBean> storeConfigProperty(Impianto plant, int idConf, DeviceBean strippedDeviceBean) throws PropertyException{
        try {
            return PersistentDB.storeConfigProperty(plant, idConf, strippedDeviceBean);
        }catch(Exception ex){
            throw new PropertyException("The Fb property configuration fail: ", ex);            
        }
    }
    
    @Override
    public Map<PropertyDatapointBean, DatapointTypeBean> getCachedFbProperty(Address address) throws PropertyException {
        Map<PropertyDatapointBean, DatapointTypeBean> properties;
        try{
            DeviceFilter propertyFilter = new DeviceFilter();
            DeviceBean cachedDevice = getPlantLibrary().getDeviceImage(address);
            properties = propertyFilter.filterFbProperties(cachedDevice, 1);
        }catch(Exception ex){
            throw new PropertyException("Exception during the Cached properties read: "+ex.getMessage(), ex);
        }
        return properties;
    }
    
    @Override
    public String filterForPropertyDptValue(Map<PropertyDatapointBean, DatapointTypeBean> properties, String propertyName, String dptKey) throws PropertyException{
        try{
            Map<String, Object> dptValues;
            for(Map.Entry<PropertyDatapointBean, DatapointTypeBean> property : properties.entrySet()){
                dptValues = getFilterPropertyValueMapByName(property, propertyName);
                if (!dptValues.isEmpty() && dptValues.containsKey(dptKey)) {
                    return dptValues.get(dptKey).toString();
                }
            }
            return null;
        }catch(Exception ex){
            throw new PropertyException("Exception during the filter for the property dpt key [prop="+propertyName+ " dptKey="+dptKey+"] Msg: "+ex.getMessage(), ex);            
        }
    }

    /**
     * A name mismatch yields an empty map, which the caller treats as no hit.
     */
    private Map<String, Object> getFilterPropertyValueMapByName(Map.Entry<PropertyDatapointBean, DatapointTypeBean> property, String propertyName) {
        DatapointTypeBean datapointTypeBean = property.getValue();
        if (datapointTypeBean.getName().equals(propertyName))
            return datapointTypeBean.getValue();
        return new HashMap<String, Object>();
    }    
    
    /**
     * Only the first datapoint type matching both name and dpId is changed and written.
     */
    private boolean writePropertyValue(Address devAddr, String dpId, String dptKey, String dptName, String value) throws Exception {
        IKnxPlantLibrary plantLibrary;
        plantLibrary = getPlantLibrary();
        // load device properties
        DeviceBean cachedDevice = plantLibrary.getDeviceImage(devAddr);
        List<DatapointTypeBean> datapointTypes = cachedDevice.getDatapointTypes();
        // look whether the Datapoint type exists in the device
        for (DatapointTypeBean dptb : datapointTypes) {
            if (this.isTheSame(dptb, dptName, dpId)) {
                // set property configuration on the device
                writeDatapointType(changeDptVal(dptKey, value, dptb), plantLibrary, cachedDevice);
                // device is configured
                return true;
            }
        }
        return false;
    }

    /**
     * Changes the bean inside the cached device. Its map is replaced by a copy that carries the
     * new key, so the previous map object stays unmodified.
     */
    private DatapointTypeBean changeDptVal(String dptKey, String value, DatapointTypeBean dptb) {
        // value change
        HashMap<String, Object> hashMap = new HashMap<String, Object>(dptb.getValue());
        hashMap.put(dptKey, value);
        dptb.setValue(hashMap);
        return dptb;
    }

    private boolean isTheSame(DatapointTypeBean dptb, String dptName, String dpId) {
        return dptb.getName().equals(dptName) && dptb.getDpid().equals(dpId);
    }

    /**
     * If writeOnDevice throws, updateDeviceImage is skipped.
     */
    private void writeDatapointType(DatapointTypeBean dptb, IKnxPlantLibrary plantLibrary, DeviceBean cachedDevice) throws ApplicationLibrariesException, ModelException, DeviceNotFoundException {
        KnxDeviceKey key = plantLibrary.getDeviceKey(cachedDevice);
        plantLibrary.getWriteHandler().writeOnDevice(key, dptb);
        plantLibrary.updateDeviceImage(cachedDevice);
    }
    
    /**
     * Lookup returns null when no IRepositoryUtils is registered.
     */
    private IRepositoryUtils getRepositoryUtils() {
        return Lookup.getDefault().lookup(IRepositoryUtils.class);
    }
    
    private static IKnxPlantLibrary getPlantLibrary() {
        return CoreUtils.getPlantLibrary();
    }    
    
}
