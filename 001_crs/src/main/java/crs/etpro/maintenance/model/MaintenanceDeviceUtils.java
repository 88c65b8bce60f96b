/*
 * Collects the maintenance devices of the current plant by pairing each stored record with its bus
 * bean. Described devices are matched by id through the plant library, and orphans by physical
 * address through the device handler; each pair is then built by MaintenanceDeviceFactory. A
 * record whose bean cannot be found is passed to the error manager for later and left out, so a
 * list can be shorter than the records read.
 */
package crs.etpro.maintenance.model;

import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Orphan;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.utils.OrphanUtils;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceDeviceUtils {
    
    /**
     * Source of beans for described devices, looked up by database id.
     */
    private IKnxPlantLibrary knxPlantLibrary;
    /**
     * Source of beans for orphan records, looked up by physical address.
     */
    private IDevice deviceHandler;
    /**
     * Receives lookup failures through notifyLater so the loops can keep going.
     */
    private ErrorManager errorManager;
    
    public MaintenanceDeviceUtils(IKnxPlantLibrary knxPlantLibrary,
            IDevice deviceHandler, ErrorManager errorManager) {
        this.knxPlantLibrary = knxPlantLibrary;
        this.deviceHandler = deviceHandler;
        this.errorManager = errorManager;
    }

    /**
     * Described devices come first in the result, then orphans; each call rebuilds the list.
     */
    public List<IMaintenanceDevice> getAllWiredDevices() {
        final List<IMaintenanceDevice> devicesToClone = new ArrayList<IMaintenanceDevice>();
        devicesToClone.addAll(getFromDeviceDescriptions());
        devicesToClone.addAll(getFromOrphan());
        return devicesToClone;
    }
    
    public List<IMaintenanceDevice> getFromDeviceDescriptions() {
        final List<DeviceDescription> deviceDescriptionsToClone = getCurrentPlantDeviceDescription();
        return listByDevice(deviceDescriptionsToClone); 
    }
    
    public List<IMaintenanceDevice> getFromOrphan() {
        final List<Orphan> orphansToClone = new OrphanUtils().getOrphans();
        return listByOrphan(orphansToClone);
    }
    
    /**
     * Each record supplies its configurator id through getIdCentraleByMe, and its bean comes from
     * the plant library keyed by the record id.
     */
    public List<IMaintenanceDevice> listByDevice(final List<DeviceDescription> devices) {
        final List<IMaintenanceDevice> devicesToClone = new ArrayList<IMaintenanceDevice>();
        for (final DeviceDescription dbDevice : devices) {
            try {
                final int idConfigurator = dbDevice.getIdCentraleByMe();
                final KnxDeviceKey devKey = new KnxDeviceKey(dbDevice.getId());
                final DeviceBean origDevice = knxPlantLibrary.getDevice(devKey);
                devicesToClone.add(new MaintenanceDeviceFactory().createMaintenanceDevice(origDevice, dbDevice, idConfigurator));
            } catch (DeviceNotFoundException ex) {
                // A missing bean skips only this record; the loop continues with the next one.
                errorManager.notifyLater(ex);
            }
        }
        return devicesToClone;
    }

    /**
     * Orphan devices are built through the factory's two-argument overload, so their configurator
     * id is 0.
     */
    public List<IMaintenanceDevice> listByOrphan(final List<Orphan> orphans) {
        final List<IMaintenanceDevice> devicesToClone = new ArrayList<IMaintenanceDevice>();
        for (final Orphan orphanDevice : orphans) {
            try {
                createOrphanDevice(orphanDevice, devicesToClone);
            } catch (ApplicationLibrariesException ex) {
                errorManager.notifyLater(ex);
            }
        }
        return devicesToClone;
    }

    private void createOrphanDevice(final Orphan orphanDevice, final List<IMaintenanceDevice> devicesToClone) 
            throws ApplicationLibrariesException {
        // The orphan's stored address is turned into a physical address before the handler lookup.
        final Address address = new Address(orphanDevice.getAddress());
        final DeviceBean origDevice = deviceHandler.getByAddress(address.getPhysicalAddress());
        devicesToClone.add(new MaintenanceDeviceFactory().createMaintenanceDevice(origDevice, orphanDevice));
    }

    // ---------- DbDevices --------------------------------------------------------
    protected List<DeviceDescription> getCurrentPlantDeviceDescription() {
        // Protected so a subclass can supply descriptions from another source;
        // getFromDeviceDescriptions reads through it.
        return CoreUtils.getCurrentPlant().getDevices();
    }
}
