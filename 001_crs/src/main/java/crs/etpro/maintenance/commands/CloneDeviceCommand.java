/*
 * Clones one or more maintenance devices synchronously through a device cloner and reports each
 * successful clone to a lister. Both constructors end in the list constructor, which copies the
 * given list. syncOperation hands the cloner another copy, then reads back its map of cloned beans
 * by address and its list of addresses that were not cloned. For each device, in list order, whose
 * address is not in that list, it passes the device and its cloned bean to the lister, then
 * signals the end once.
 */
package crs.etpro.maintenance.commands;

import crs.etpro.executor.sync.AbstractSyncCommand;
import crs.etpro.maintenance.dialog.IDeviceCloner;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloneDeviceCommand extends AbstractSyncCommand implements IMaintenanceCommand {

    private List<IMaintenanceDevice> m_listDevices = new ArrayList<IMaintenanceDevice>();
    private List<IMaintenanceDevice> m_listClonedDevices = new ArrayList<IMaintenanceDevice>();
    IDeviceCloner m_deviceCloner;


    IMantainancePanelUpdater m_mantainPanelUpdater;
    private final IMainteinedDeviceLister m_mainteinedDeviceLister;


    public CloneDeviceCommand(IMaintenanceDevice device, IDeviceCloner deviceCloner, IMantainancePanelUpdater mantainPanelUpdater, IMainteinedDeviceLister mainteinedDeviceLister) {
        this(buildList(device), deviceCloner, mantainPanelUpdater, mainteinedDeviceLister);
    }

    public CloneDeviceCommand(List<IMaintenanceDevice> listDevices, IDeviceCloner deviceCloner,  IMantainancePanelUpdater mantainPanelUpdater, IMainteinedDeviceLister mainteinedDeviceLister) {
        m_listDevices = new ArrayList<IMaintenanceDevice>(listDevices);
        m_deviceCloner = deviceCloner;
        m_mantainPanelUpdater = mantainPanelUpdater;
        m_mainteinedDeviceLister = mainteinedDeviceLister;
    }

    @Override
    public List<IMaintenanceDevice> getDevices() {
        // The devices this command clones.
        return m_listDevices;
    }


    private static List<IMaintenanceDevice> buildList(IMaintenanceDevice device) {
        List<IMaintenanceDevice> listDevices = new ArrayList<IMaintenanceDevice>();
        listDevices.add(device);
        return listDevices;
    }


    protected void syncOperation() {
        // The cloner gets its own copy, so any change it makes to that list leaves m_listDevices
        // and getDevices unaffected.
        m_deviceCloner.cloneDevices(new ArrayList<IMaintenanceDevice>(m_listDevices));
        Map<Integer, DeviceBean> clonedDevices = m_deviceCloner.getClonedDevices();
        List<Integer> addressesNoClone = m_deviceCloner.getAddressesNoClone();
        for (IMaintenanceDevice deviceToClone : m_listDevices) {
            if (!addressesNoClone.contains(deviceToClone.getAddress())) {
                m_mainteinedDeviceLister.onMainteinedDevice(deviceToClone, clonedDevices.get(deviceToClone.getAddress()));
            }
        }
        // Called once after the loop, even when every device was skipped or the list is empty.
        m_mainteinedDeviceLister.onMainteineceEnded();
    }

}
