/*
 * Stores a device in the plant under its line's configurator and maintains it through the
 * MaintenancePanel. The resulting command is then fed a bus result with a changed address. The
 * device is created at OLD_ADDRESS, persisted with PersistentDB, registered in the plant library
 * under the key the store returned, and wrapped as a maintenance device. A configuration-mismatch
 * entry in the panel's diagnosis map lets getMaintainCommandsFromDeviceList build a
 * MantainDeviceCommand. Afterwards nothing may be stored at OLD_ADDRESS, and the record at
 * NEW_ADDRESS must keep the original id.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.maintenance.commands.MantainDeviceCommand;
import crs.etpro.maintenance.components.IDiagnosticPanelLogic;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceFactory;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PersistentDB;
import crs.utils.tuple.Triple;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.openide.util.Lookup;

import static org.junit.Assert.*;

/**
 * Update all in the maintenance panel, with no device restored by hand before: a maintained device
 * comes back from the bus at another address.
 */
public class MaintenancePanelTest {

    private static final int OLD_ADDRESS = 0x1107;
    private static final int NEW_ADDRESS = 0x1108;

    @Test
    public void updateAllStoresTheMaintainedDeviceAtItsNewAddress() throws Exception {
        FunctionalPlants.withConfigurator("maintain");
        // a device of the plant, stored as the bus read stores it under the configurator of its line
        DeviceBean configured = Lookup.getDefault().lookup(IKnxApplicationLibraries.class).getDeviceHandler().create(OLD_ADDRESS, 2, 146, 1);
        // Configurator id of the first known entry for the area and line of OLD_ADDRESS; an empty
        // list throws.
        int configurator = CoreUtils.getKnownAreaLine().get(CoreUtils.getAreaLine(OLD_ADDRESS)).get(0).getIdCentraleByMe();
        Map.Entry<Integer, ?> stored = PersistentDB.storeDevice(CoreUtils.getCurrentPlant(), configurator, configured);
        // Registers the device under the id the store returned, so the plant library and the
        // database refer to the same record.
        CoreUtils.getPlantLibrary().setNewConfiguredDevice(new KnxDeviceKey(stored.getKey()), configured);
        IMaintenanceDevice device = new MaintenanceDeviceFactory().createEmptyMaintenanceDevice(configured, configurator);

        // The panel logic has no selected device, and removal and display do nothing, so only the
        // command path is exercised.
        MaintenancePanel panel = new MaintenancePanel(new IDiagnosticPanelLogic() {
            @Override
            public IMaintenanceDevice getSelectDevice() {
                return null;
            }

            @Override
            public void removeDevice(IMaintenanceDevice maintenanceDevice) {
            }

            @Override
            public void showMaintenanceDevice(boolean direction, boolean removeMaintenanceDevice) {
            }
        });
        // The diagnosis is keyed by address and holds the same bean in both device slots.
        panel.m_diagnosisMap.put(OLD_ADDRESS, new Triple<DeviceBean, DeviceBean, DiagnosisType>(configured, configured, DiagnosisType.CONFIGURATION_MISMATCH));
        // One device yields one command; the cast fails if the panel builds another command type.
        MantainDeviceCommand command = (MantainDeviceCommand) panel.getMaintainCommandsFromDeviceList(List.of(device)).get(0);

        RestUtil rest = RestUtil.getInstance();
        // Converting to JSON text and back builds a separate DeviceBean from configured's data, so
        // setting its address leaves configured as it was.
        DeviceBean readBack = rest.convertStringToJsonObject(rest.convertJsonObjectToString(configured), DeviceBean.class);
        readBack.setAddress(NEW_ADDRESS);
        command.onNewResultReceived(readBack);

        // The record has moved rather than been copied: the old address is empty and the new one
        // holds the same id.
        assertNull(PersistentDB.getPersistedDevice(OLD_ADDRESS, configurator));
        assertEquals(stored.getKey(), PersistentDB.getPersistedDevice(NEW_ADDRESS, configurator).getId());
    }
}
