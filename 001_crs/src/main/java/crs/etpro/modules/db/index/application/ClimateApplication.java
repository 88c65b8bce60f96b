/*
 * Handles index operations for the CLIMATE application type by delegating to a shared
 * GroupApplication, plus one climate rule. After a function block is added to an index, the
 * device's climatic zone is linked to that configurator index. Devices are resolved from their
 * integer address through the plant library. A missing device is rethrown as PersistenceException.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IPersistenceClimaticZone;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.List;

public class ClimateApplication implements IApplication {

    private static final ApplicationType APPLICATION_TYPE = ApplicationType.CLIMATE;
    private IPersistenceClimaticZone persistenceClimaticZone;
    private GroupApplication groupApplication;
    private IKnxPlantLibrary plantLibrary;

    public ClimateApplication(
            GroupApplication groupApplication,
            IKnxPlantLibrary plantLibrary,
            IPersistenceClimaticZone persistenceClimaticZone) {
        this.persistenceClimaticZone = persistenceClimaticZone;
        this.groupApplication = groupApplication;
        this.plantLibrary = plantLibrary;
    }

    @Override
    public ApplicationType getApplicationType() {
        return APPLICATION_TYPE;
    }

    @Override
    public int getIdApplicationType() {
        // The ordinal of CLIMATE; reordering ApplicationType changes the stored id.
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
        try {
            // The group add runs before the device lookup, so a DeviceNotFoundException is raised
            // only after the group add has already been requested.
            groupApplication.persistAddFbToIndex(params, additionalInfo);
            // Runs only when the group add returned without throwing, so zones are linked only for
            // blocks the group layer accepted.
            updateClimaticZone(params);
        } catch (DeviceNotFoundException ex) {
            throw new PersistenceException(ex);
        }
    }

    @Override
    public List<Integer> getFreeIndexes(int configuratorId) throws ModelException {
        return groupApplication.getFreeIndexes(configuratorId, getApplicationType(), getIdApplicationType());
    }

    @Override
    public List<Integer> getUsedIndexes(int configuratorId) throws ModelException {
        return groupApplication.getUsedIndexes(configuratorId, getIdApplicationType());
    }

    /**
     * Resolves the device by address and records its climatic zone under the configurator id and
     * index carried in params.
     */
    private void updateClimaticZone(FbInIndexParams params) throws PersistenceException, DeviceNotFoundException {
        DeviceBean device = getDevice(params.getDeviceAddress());
        int idCentraleByMe = params.getConfiguratorId();
        persistenceClimaticZone.addClimaticZoneForIndex(device, idCentraleByMe, params.getIndex());
    }

    private DeviceBean getDevice(int deviceAddress) throws DeviceNotFoundException {
        // The integer address is wrapped in a new Address just for the plant library lookup, which
        // throws when no device image exists.
        return plantLibrary.getDeviceImage(new Address(deviceAddress));
    }
}
