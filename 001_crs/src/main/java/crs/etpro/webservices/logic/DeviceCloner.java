/*
 * Runs one device restore at a time through the plant library's maintenance handler and turns its
 * asynchronous callbacks into a CloneResult. clone records the current device and starts the
 * restore with this object as observer. notifyNewResult applies the restored bean and records OK
 * or KO, and notifyFatalError records KO. notifyOpEnd then resolves the CloneResult with that
 * status and clears the state so the next clone can start. currentDevice, replyResult and
 * cloneStatus are shared between these calls under this object's lock.
 */
package crs.etpro.webservices.logic;

import crs.etpro.core.model.CloneBean.CloneBeanItem;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceFactory;
import crs.etpro.maintenance.operation.IMantenanceOperation;
import crs.etpro.maintenance.operation.MaintenaceOperationFactory;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.warning.WarningBean;

public class DeviceCloner implements IAsyncOpIncrementalObserver<DeviceBean>{
    
    private CloneBeanItem currentDevice;
    private CloneResult replyResult;
    private CloneStatus cloneStatus;
    private final CloneListener listener;
    
    DeviceCloner(CloneListener listener) {
        this.listener = listener;
        cleanUp();
    }
    
   
    public synchronized CloneResult clone(CloneBeanItem deviceToClone) throws CloneException {
        // A repeat request for the device in progress returns the same pending result; any other
        // address is refused with the busy device's address.
        if (isAlreadyCloningADevice()) {
            if (isCloningDeviceWithAddress(deviceToClone.getAddress()))
                return replyResult;
            else {
                throw new AlreadyCloningException(currentDevice.getAddress());
            }
        } else {
            // Set before the restore starts so the callbacks can read it; on a model error cleanUp
            // clears it again and the cloner is free.
            this.currentDevice = deviceToClone;
            try {
                this.replyResult = new CloneResult();
                CoreUtils.getPlantLibrary()
                    .getMaintenanceHandler().restoreDevice(deviceToClone.getDeviceBean(), this);
            } catch (ModelException ex) {
                cleanUp();
                throw new CloneErrorException(ex);
            }
            return replyResult;
        }
    }
    
    private void cleanUp() {
        cloneStatus = null;
        replyResult = null;
        currentDevice = null;
    }

    private boolean isCloningDeviceWithAddress(int address) {
        return currentDevice.getAddress() == address;
    }

    private boolean isAlreadyCloningADevice() {
        return currentDevice != null;
    }
    
    @Override
    public synchronized void notifyNewResult(DeviceBean newResult) {
        try {
            // Builds the new maintenance device from the restored bean with the item's
            // configurator id, and the old one from the stored bean. The operation chosen for the
            // old device then carries the update across.
            IMaintenanceDevice newDevice = new MaintenanceDeviceFactory()
                    .createMaintenanceDevice(newResult, currentDevice.getIdConfigurator());
            IMaintenanceDevice oldDevice = new MaintenanceDeviceFactory()
                    .createMaintenanceDeviceFromDb(currentDevice.getDeviceBean());
            IMantenanceOperation maintenanceOperation =
                    new MaintenaceOperationFactory().createOperationFor(oldDevice);
            maintenanceOperation.update(oldDevice, newDevice);
            listener.deviceCloned(newDevice, oldDevice);
            cloneStatus = CloneStatus.ok();
        } catch (Exception ex) {
            listener.cloneError(currentDevice, new CloneErrorException(ex));
            cloneStatus = CloneStatus.ko(ex);
        }
    }

    @Override
    public synchronized  void notifyOpEnd() {
        // No stored status means the operation ended without a result or fatal error, which is
        // reported as STOPPED.
        if (cloneStatus == null) {
            replyResult.setResult(CloneStatus.stopped());
        } else {
            replyResult.setResult(cloneStatus);
        }
        // Clearing right after setResult keeps each CloneResult set once and lets the next clone
        // start.
        cleanUp();
    }

    @Override
    public void notifyNewWarning(WarningBean warning) {
        // warnings are ignored
    }

    @Override
    public synchronized void notifyFatalError(FatalErrorBean error) {
        cloneStatus = CloneStatus.ko(error.getException());
    }

    CloneBeanItem getCurrentCloningDevice() {
        return currentDevice;
    }

    synchronized void stopCurrentClone(int deviceAddress) throws CloneException {
        if (currentDevice == null) {
            throw new NoActiveCloneException();
        }
        if (deviceAddress != currentDevice.getAddress()) {
            throw new IncorrectParemeterCloneException();
        }
        // Only asks the plant library to end the operation; the pending CloneResult is resolved in
        // notifyOpEnd, not here. Having no running operation is ignored.
        try {
            try {
                CoreUtils.getPlantLibrary().stopAsyncOp();
                System.out.println("stopped clone device with address " +
                        currentDevice.getAddress());
            } catch (NoExecutingAsyncOpException ex) {}
        } catch (ModelException ex) {
            throw new CloneErrorException(ex);
        }
    }
}
