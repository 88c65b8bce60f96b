/*
 * Wraps another observer of an asynchronous supervised device operation and narrows what it sees
 * to the wizard's current index. Each reported device is rebuilt from the plant library image by
 * address, keeping only the first functional block that can be configured in that index. A
 * LoadManagerDeviceFbNotInIndexException triggers adding that block to the index and a maintenance
 * run on the device, with this object as the observer. That run reports back here, and its end
 * fires the finished-async-op listener and restarts configuration. Model errors become a fatal
 * error plus an op end on the callback, and warnings pass straight through.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.applicationlibraries.exceptions.configurator.LoadManagerDeviceFbNotInIndexException;
import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.wizard.IndexWizardBean;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.util.List;

public class EnergyControlObserver implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>, IAsyncOpFineGrainedObserver<DeviceBean>{

    /**
     * Receives the narrowed devices, the warnings and any error built from a ModelException.
     */
    private IAsyncSupervisedOpIncrementalObserver<DeviceBean> callback;
    /**
     * Read once in the constructor, together with the configurator id below, and used for every
     * index lookup.
     */
    private final Integer index;
    private final Integer configuretorId;
    private IKnxPlantLibrary plantLibrary;
    private ContinueConfigurationManager continueConfigurationManager;

    public EnergyControlObserver(IndexWizardBean powerFollowerWizardBean, IKnxPlantLibrary plantLibrary, IAsyncSupervisedOpIncrementalObserver<DeviceBean> callback, ContinueConfigurationManager continueConfigurationManager) {
        this.callback = callback;
        this.index = powerFollowerWizardBean.getIndex();
        this.configuretorId = powerFollowerWizardBean.getIdCentrale();
        this.plantLibrary = plantLibrary;
        this.continueConfigurationManager = continueConfigurationManager;
    }

    @Override
    public void notifyNewResult(DeviceBean result) {
        try {
            Address deviceAddress = new Address(result.getAddress());
            DeviceBean strepDevice = getStrepDevice(deviceAddress);
            callback.notifyNewResult(strepDevice);
        } catch (ModelException ex) {
            callback.notifyFatalError(new FatalErrorBean(ex));
            callback.notifyOpEnd();
        }
    }

    public void notifyInfoNeeded(SupervisedInfoBean availableChoices) {
        // deviceBean restituito nel metodo notifyNewResult conterrà solo l'fbid configurato
    }

    @Override
    public void notifyOpEnd() {
       try {
            restartIndexConfiguration();
        } catch (ModelException ex) {
            callback.notifyFatalError(new FatalErrorBean(ex));
            callback.notifyOpEnd();
        }
    }

    public void notifyNewResultProcessingStarted() {
    }

    @Override
    public void notifyFatalError(FatalErrorBean error) {
        try {
            Exception exc = error.getException();
            if (exc instanceof LoadManagerDeviceFbNotInIndexException) {
                LoadManagerDeviceFbNotInIndexException loadManagerEx = (LoadManagerDeviceFbNotInIndexException) exc;
                int deviceAddress = loadManagerEx.getLoadManagerAddress();
                configureEnergyControl(deviceAddress);
            }
        } catch (ModelException ex) {
            callback.notifyFatalError(new FatalErrorBean(ex));
            callback.notifyOpEnd();
        }
    }


    @Override
    public void notifyNewWarning(WarningBean warning) {
        callback.notifyNewWarning(warning);
    }

    /**
     * A failed lookup throws before the index is touched, so nothing is added for a device with no
     * configurable fbid.
     */
    private void configureEnergyControl(int devicePhysicalAddress) throws ModelException {
        Address address = new Address(devicePhysicalAddress);
        int fbidConfigurableInIndex = getFbidConfigurableInCurrentIndex(address);
        addFbidToIndex(address, fbidConfigurableInIndex);
    }

    /**
     * Returns the first block whose fbid equals the one chosen for the index, and throws a
     * ModelException naming both when none matches.
     */
    private FunctionalBlockBean getConfiguredFunctionalBlockBean(DeviceBean strepDevice) throws ModelException {
        Address address = new Address(strepDevice.getAddress());
        Integer fbidConfigurableInCurrentIndex = getFbidConfigurableInCurrentIndex(address);
        List <FunctionalBlockBean> functionalBlocks = strepDevice.getFunctionalBlocks();
        for (FunctionalBlockBean fb : functionalBlocks) {
            if (fb.getFbid() == fbidConfigurableInCurrentIndex) {
                return fb;
            }
        }
        throw new ModelException("Not found fbid: " + fbidConfigurableInCurrentIndex + " in deviceBean: " + strepDevice);
    }

    /**
     * The configurator is looked up in the persistent plants on every call, by the id taken from
     * the wizard bean.
     */
    private Address getConfiguretorAddress(Integer idCentrale) throws ModelException {
        ConfiguratorBean configurator = CoreUtils.getKnxPersistentPlants().getConfigurator(idCentrale);
        return new Address(configurator.getPhysicalAddress());
    }

    private Integer getFbidConfigurableInCurrentIndex(Address deviceAddress) throws ModelException {
        // The list for this configurator, index and device; only its first entry is used.
        List <Integer> fbidsCanBeConfiguredInIndex = plantLibrary.getIndexHandler().getFbidsCanBeConfiguredInIndex(getConfiguretorAddress(configuretorId), index, deviceAddress);
        // An empty list throws here, so getFirst never reads an empty list.
        if (fbidsCanBeConfiguredInIndex.isEmpty()) {
            throw new ModelException("No fbid of the device: " + deviceAddress + " can be configured in the index: " + index);
        }
        return getFirst(fbidsCanBeConfiguredInIndex);
    }

    private Integer getFirst(List <Integer> fbidsCanBeConfiguredInIndex) {
        return fbidsCanBeConfiguredInIndex.get(0);
    }

    /**
     * The device image is read only after the block has been added to the index, so what is sent
     * reflects that change.
     */
    private void addFbidToIndex(Address deviceAddress, int fbidConfigurableInIndex) throws ModelException {
        plantLibrary.getIndexHandler().addCcfbToCcindex(getConfiguretorAddress(configuretorId), index, deviceAddress, fbidConfigurableInIndex);
        DeviceBean deviceToSendBus = getStrepDevice(deviceAddress);
        sendToBus(deviceToSendBus, fbidConfigurableInIndex);
    }

    private void sendToBus(DeviceBean deviceToSendBus, int fbidToConfigure) throws ApplicationLibrariesException {
        // Fires the listener with false before the maintenance starts, then passes this observer
        // so its results and end come back through notifyNewResult and notifyOpEnd.
        FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(false);
        CoreUtils.getPlantLibrary().getMaintenanceHandler().maintainDevice(deviceToSendBus, this);
    }

    /**
     * The block is found before the copy is made, so a missing fbid throws before any list is
     * cleared; the returned device holds exactly that one block.
     */
    private DeviceBean getStrepDevice(Address deviceAddress) throws DeviceNotFoundException, ModelException {
        DeviceBean deviceImage = plantLibrary.getDeviceImage(deviceAddress);
        FunctionalBlockBean configuredFunctionalBlocks = getConfiguredFunctionalBlockBean(deviceImage);
        DeviceBean strepDevice = DeviceCopier.clone(deviceImage);
        strepDevice.getFunctionalBlocks().clear();
        strepDevice.addFunctionalBlock(configuredFunctionalBlocks);
        return strepDevice;
    }

    private void restartIndexConfiguration() throws ModelException {
        // Fires with false, as sendToBus does, before asking the manager to restart.
        FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(false);
        continueConfigurationManager.restartOperation();
    }

}
