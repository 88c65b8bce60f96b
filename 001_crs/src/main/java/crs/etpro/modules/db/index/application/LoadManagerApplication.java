/*
 * Load manager variant of IApplication: most index operations pass straight to the shared
 * GroupApplication, tagged with the LOAD_MANAGER ordinal as application id. Two operations add
 * behaviour. Listing free indexes first requires that no energy control device is present and then
 * keeps only indexes up to 39, and listing used indexes applies the same cap. Adding a function
 * block to an index also looks the device up in the plant library and, for a current-sensor
 * device, records a group priority for that configurator and index.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IPersistenceLoadManager;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LoadManagerApplication implements IApplication {

    /**
     * Inclusive upper bound for load manager indexes; for example from [12, 39, 40, 63] only 12
     * and 39 pass the filter.
     */
    private static final Integer MAX_INDEX = 39;
    private static final ConfiguratorBean.ApplicationType APPLICATION_TYPE = ConfiguratorBean.ApplicationType.LOAD_MANAGER;

    private GroupApplication groupApplication;
    private IPersistenceLoadManager persistenceLoadManager;
    private IKnxPlantLibrary plantLibrary;

    public LoadManagerApplication(GroupApplication groupApplication, IPersistenceLoadManager persistenceLoadManager, IKnxPlantLibrary plantLibrary) {
        this.groupApplication = groupApplication;
        this.persistenceLoadManager = persistenceLoadManager;
        this.plantLibrary = plantLibrary;
    }

    @Override
    public ConfiguratorBean.ApplicationType getApplicationType() {
        return APPLICATION_TYPE;
    }

    @Override
    public int getIdApplicationType() {
        // The enum position serves as the numeric application id, so reordering the
        // ApplicationType constants would change the id that is stored and queried.
        return APPLICATION_TYPE.ordinal();
    }

    @Override
    public void persistIndex(int configuratorId, int index, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        groupApplication.persistIndex(configuratorId, index, getIdApplicationType(), additionalInfo);
    }

    @Override
    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        return groupApplication.selectFbsInIndex(configuratorId, index);

    }

    @Override
    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
        groupApplication.persistRemoveFbFromIndex(params);
    }

    @Override
    public void deleteIndex(int configuratorId, int index) throws PersistenceException {
        groupApplication.deleteIndex(configuratorId, index);
    }

    @Override
    public void addEmptyIndex(int configuratorId, int index) throws ModelException {
        groupApplication.addEmptyIndex(configuratorId, index, getApplicationType(), getIdApplicationType());
    }

    @Override
    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        // The priority step runs only after the block has been added; a failure in either step,
        // including an unknown device address, is rethrown as PersistenceException, and the add is
        // not undone here.
        try {
            groupApplication.persistAddFbToIndex(params, additionalInfo);
            updateGroupPriority(params);
        } catch (Exception ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public List<Integer> getFreeIndexes(int configuratorId) throws ModelException {
		// Throws LoadManagerAlreadyConfiguredException before any index is looked up, so no free
		// indexes are offered while an energy control is present.
		LoadAndEnergyControlsUtility.checkLoadManagerUnicity(configuratorId);
		List<Integer> freeIndexes = groupApplication.getFreeIndexes(configuratorId, getApplicationType(), getIdApplicationType());
        return getOnlyLoadManagerIndexes(freeIndexes);
    }

    @Override
    public List<Integer> getUsedIndexes(int configuratorId) throws ModelException {
        List<Integer> usedIndexes = groupApplication.getUsedIndexes(configuratorId, getIdApplicationType());
        return getOnlyLoadManagerIndexes(usedIndexes);
    }
    
    /**
     * Builds a new list in input order rather than filtering in place; an empty input gives an
     * empty list.
     */
    private List<Integer> getOnlyLoadManagerIndexes(List<Integer> indexes) {
        List<Integer> loadManagerFreeIndexes = new ArrayList<>();
        for(Integer index : indexes) {
            if(index <= MAX_INDEX) {
                loadManagerFreeIndexes.add(index);
            }
        }
        return loadManagerFreeIndexes;
    }
    
    /**
     * getDevice may throw DeviceNotFoundException when the address has no device image in the
     * plant library.
     */
    private void updateGroupPriority(FbInIndexParams params) throws ModelException, SQLException{
       DeviceBean deviceBean = getDevice(params.getDeviceAddress());
       if(isSensoreCorrente(deviceBean)) {
           persistenceLoadManager.addGroupPriority(params.getConfiguratorId(), params.getIndex());
       }
    }
    
    private DeviceBean getDevice(int deviceAddress) throws DeviceNotFoundException {
        return plantLibrary.getDeviceImage(new Address(deviceAddress));
    }
    
    private boolean isSensoreCorrente(DeviceBean deviceBean) {
        // Compares against the same device type constant that isControlManagerPresent counts.
        return deviceBean.getDescriptor().getDeviceType() == DeviceDescription.SENSORE_CORRENTE_DEVICE_TYPE;
    }

}
