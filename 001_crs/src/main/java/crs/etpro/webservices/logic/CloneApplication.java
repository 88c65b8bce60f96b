/*
 * Keeps the devices offered for cloning and the addresses already cloned, and passes clone
 * requests to a single DeviceCloner. A request for an already cloned address is answered at once
 * with OK; otherwise the matching item goes to the cloner, which reports back through the
 * CloneListener callbacks. On success the device list and cloned addresses are updated and a fresh
 * CloneBean snapshot is pushed to the CloneDeviceListener. On failure the original device image is
 * written back to the plant library.
 */
package crs.etpro.webservices.logic;

import crs.etpro.core.model.CloneBean;
import crs.etpro.core.model.CloneBean.CloneBeanItem;
import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.dialog.CloneDeviceListener;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CloneApplication implements CloneListener{
    
    private List<CloneBeanItem> devices;
    private MaintenanceGlobalUtils.FilterTypes filterType;
    private final List<Integer> addressOfClonedDevices;
    private final CloneDeviceListener cloneListener;

    private DeviceCloner cloner = new DeviceCloner(this);
    
    public CloneApplication(CloneBean cloneBean, CloneDeviceListener cloneListener) {
        devices = cloneBean.getAllDevices();
        filterType = cloneBean.getFilterType();
        addressOfClonedDevices = cloneBean.getAddressOfClonedDevices();
        this.cloneListener = cloneListener;
    }
    
   public CloneBean getCloneBean(){
       return new CloneBean(devices, addressOfClonedDevices, filterType);
   }

    /**
     * Returns copies, so callers cannot change the list that the callbacks edit.
     */
    public List<CloneBeanItem> getAllDevices() {
        return new LinkedList<>(devices);
    }

    public List<Integer> getAddressOfClonedDevices() {
        return new LinkedList<>(addressOfClonedDevices);
    }

    public synchronized CloneResult clone(int address) throws CloneException {
        // An already cloned address gets a result that is already OK, so its getResult returns
        // without polling.
        if (addressOfClonedDevices.contains(address)) {
            CloneResult okResult = new CloneResult();
            okResult.setResult(CloneStatus.ok());
            return okResult;
        } else {
            // Throws DeviceToCloneNotFoundException for an unknown address; the cloner may also
            // refuse with AlreadyCloningException.
            return cloner.clone(getItemForAddress(address));
        }
    }

    @Override
    public synchronized void deviceCloned(IMaintenanceDevice newDevice, IMaintenanceDevice originalDevice) {
        Iterator<CloneBeanItem> iter = devices.iterator();
        while(iter.hasNext()) {
            CloneBeanItem device = iter.next();
            // The original entry is replaced by the new device, which is appended at the end, so
            // the list's order changes.
            if (device.getAddress() == originalDevice.getAddress()) {
                iter.remove();
                ((List) devices).add(newDevice);
                break;
            }
        }
        addressOfClonedDevices.add(newDevice.getAddress());
        cloneListener.cloningUpdated(getCloneBean());
    }

    @Override
    public synchronized  void cloneError(CloneBeanItem originalDevice, CloneException cloneException) {
        DeviceBean device = originalDevice.getDeviceBean();
        // Writes the original device bean back so the plant keeps its pre-clone image; a failure
        // here is dropped.
        restoreDeviceImage(device);
    }

    private void restoreDeviceImage(DeviceBean device) {
        try {
            CoreUtils.getPlantLibrary().updateDeviceImage(device);
        } catch (ModelException ex) {
            // restore failures are ignored
        }
    }
    
    
    public CloneBeanItem getCurrentClone() {
        return cloner.getCurrentCloningDevice();
    }

   public CloneBeanItem getItemForAddress(int address) throws DeviceToCloneNotFoundException {
        for(CloneBeanItem device : devices) {
            if (device.getAddress() == address)
                return device;
        }
        throw new DeviceToCloneNotFoundException();
    }

    public synchronized void stopClone(int deviceAddress) throws CloneException {
        cloner.stopCurrentClone(deviceAddress);
    }
    

    /**
     * Does nothing when no clone runs; otherwise it stops by the current device's own address, so
     * the address check in stopCurrentClone passes.
     */
    public synchronized void stop() throws CloneException {
        CloneBeanItem currentClone = getCurrentClone();
        if (currentClone != null)
            stopClone(currentClone.getAddress());
    }
    
}
