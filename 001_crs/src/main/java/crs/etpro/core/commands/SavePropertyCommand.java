/*
 * Collects property edits made on a device's fields and later writes them to the real device and
 * to persistence as one undoable command. The constructor snapshots the device twice. origDevice
 * stays the baseline for restore and execute, while currentDevice follows the model image read on
 * each update. update turns each field, or each field inside a MasterField, into a PropertyChanges
 * entry; a repeated edit of the newest entry's property replaces that entry and keeps its order
 * number. execute checks the bus state and resets the model image to the original. It then replays
 * the sorted changes one by one through sendBus, firing progress events to registered listeners,
 * and clears the list once it succeeds.
 */
package crs.etpro.core.commands;

import crs.etpro.applicationlibraries.exceptions.plantfactory.DPTValidationException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.MasterField;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.CommandExecutionEventManager;
import crs.etpro.core.util.command.ExecutionEvent;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.util.command.ICommandExecutionEvent;
import crs.etpro.core.util.command.ICommandExecutionListener;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.OfflineApplicationLibrariesException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.modules.db.IPersistenceDevice;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SavePropertyCommand extends CommandAdapter implements CommandUpdater, ICommandExecutionEvent {

    private static final Logger LOG = Logger.getLogger(SavePropertyCommand.class.getSimpleName());
    private final List<PropertyChanges> propertyUserChanges;
    /**
     * Counter that hands out the order number stored in each new PropertyChanges; an entry that
     * replaces an older one reuses the old number instead.
     */
    private AtomicInteger orderOfExecution;
    private DeviceBean origDevice;
    private DeviceBean currentDevice;
    private IPersistenceDevice persistenceDevice;
    private IKnxPlantLibrary plantLibrary;
    private CommandExecutionEventManager eventManager;

    public SavePropertyCommand(DeviceBean device, IPersistenceDevice persistenceDevice,
                               IKnxPlantLibrary plantLibrary) {
        // origDevice is the baseline that restore and updateDevice start from; currentDevice is
        // replaced on each update and written back by apply.
        this.origDevice = DeviceCopier.clone(device);
        this.currentDevice = DeviceCopier.clone(device);
        this.persistenceDevice = persistenceDevice;
        this.plantLibrary = plantLibrary;
        this.orderOfExecution = new AtomicInteger();
        this.propertyUserChanges = new ArrayList<>();
        this.eventManager = new CommandExecutionEventManager();
    }

    @Override
    public void updateDeviceRef(DeviceBean device) {
        // Only the ids change, while the addresses stay as they were, so getDeviceModelImage still
        // finds the device and isSameDeviceOfOrigin compares against the new id.
        origDevice.setId(device.getId());
        currentDevice.setId(device.getId());
    }

    @Override
    public void update(IField field) throws DeviceNotFoundException {
        // The model image is read once, so every field of a MasterField is turned into a change
        // against the same image.
        DeviceBean modelDeviceImage = getDeviceModelImage();
        List<IField> chengedFields = getChanegedFields(field);
        for (IField changedField : chengedFields) {
            addPropertyChanges(changedField, modelDeviceImage);
        }
    }

    @Override
    public void execute() throws ICommand.CommandException {
        try {
            eventManager.fireStart();
            checkBusState();
            // Sorting, replay and clearing all hold the list lock, so update cannot add entries
            // mid-run; if updateDevice throws, the list is not cleared.
            synchronized (propertyUserChanges) {
                List<InfoBean> infos = updateDevice();
                propertyUserChanges.clear();
                ErrorManager.getDefault().notify(infos);
            }
            eventManager.fireComplete();
        } catch (Exception e) {
            // Any failure, including the offline check, fires abort to listeners and is rethrown
            // wrapped, leaving the pending changes in place.
            eventManager.fireAbort();
            throw new ICommand.CommandException(e.getMessage(), e);
        }
    }

    @Override
    public void restore() throws ICommand.CommandException {
        try {
            DeviceBean restoredDevice = origDevice;
            DeviceBean deviceModelImage = getDeviceModelImage();
            // If the model image still has origDevice's id, the original snapshot is written back
            // whole; otherwise only its datapoint values are copied onto the current image, so the
            // image's own id is kept.
            if (!isSameDeviceOfOrigin(deviceModelImage)) {
                restoredDevice = getRestoredDevice(deviceModelImage);
            }
            plantLibrary.updateDeviceImage(restoredDevice);
        } catch (ModelException e) {
            throw new ICommand.CommandException(e.getMessage(), e);
        }


    }

    @Override
    public void apply() throws ICommand.CommandException {
        try {
            // With no recorded changes, the model image is left untouched.
            if (haveCommands()) {
                plantLibrary.updateDeviceImage(currentDevice);
            }
        } catch (Exception e) {
            throw new ICommand.CommandException(e.getMessage(), e);
        }
    }

    private void addPropertyChanges(IField field, DeviceBean modelDeviceImage) {
        PropertyChanges changes = new PropertyChanges(field, modelDeviceImage);
        // keep the reference device in step with the current model image
        currentDevice = DeviceCopier.clone(modelDeviceImage);
        synchronized (propertyUserChanges) {
            // contains relies on PropertyChanges.equals. An equal entry is replaced only when the
            // newest entry also matches by address and fbid; otherwise the edit is appended with a
            // fresh order number. For example, edits to properties A, A leave one entry, while A,
            // B, A leave three.
            if (propertyUserChanges.contains(changes) && isChangeSamePropertyOfLast(changes)) {
                update(changes);
            } else {
                addNew(changes);
            }
        }

    }

    private boolean isChangeSamePropertyOfLast(PropertyChanges changes) {
        boolean sameProperty;
        synchronized (propertyUserChanges) {
            int size = propertyUserChanges.size();
            // This runs only after contains succeeded, so the list is non-empty and size - 1 is a
            // valid index.
            PropertyChanges lastPropertyChanges = propertyUserChanges.get(size - 1);
            sameProperty = lastPropertyChanges.getDeviceBean().getAddress() == changes.getDeviceBean().getAddress()
                    && lastPropertyChanges.getFbid() == changes.getFbid();
        }
        return sameProperty;

    }

    private void addNew(PropertyChanges changes) {
        synchronized (propertyUserChanges) {
            changes.setOrderOfExecution(orderOfExecution.getAndIncrement());
            propertyUserChanges.add(changes);
        }
    }

    private void update(PropertyChanges changes) {
        PropertyChanges old = getAndRemoveOld(changes);

        // The replacement is appended at the end but inherits the old entry's order number, so it
        // keeps the first edit's place in the order-number sequence.
        changes.setOrderOfExecution(old.getOrderOfExecution());
        synchronized (propertyUserChanges) {
            propertyUserChanges.add(changes);
        }
    }

    private PropertyChanges getAndRemoveOld(PropertyChanges changes) {
        PropertyChanges old;
        synchronized (propertyUserChanges) {
            // The caller has already checked contains, so indexOf finds the earlier equal entry
            // and never returns -1.
            int index = propertyUserChanges.indexOf(changes);
            old = propertyUserChanges.get(index);
            propertyUserChanges.remove(old);
        }
        return old;

    }

    public boolean haveCommands() {
        return !propertyUserChanges.isEmpty();
    }

    private List<InfoBean> updateDevice() throws SQLException, ModelException {

        // The model image is first reset to a clone of the original. Each step then diffs against
        // the device returned by the previous write, so it writes only its own change on top of
        // the earlier ones.
        DeviceBean oldDevice = DeviceCopier.clone(origDevice);
        restoreOldDeviceImage(oldDevice);
        List<InfoBean> infos = new ArrayList<>();
        synchronized (propertyUserChanges) {
            Collections.sort(propertyUserChanges);

            int totalSteps = propertyUserChanges.size();
            int executedSteps = 0;
            for (PropertyChanges propertyChanges : propertyUserChanges) {
                try {
                    // A progress event is sent before each step with the number of steps done so
                    // far. With 3 changes the events are 0/3, 1/3 and 2/3, followed by the final
                    // 3/3 after the loop.
                    eventManager.fireExecute(new ExecutionEvent(this, totalSteps, executedSteps++));
                    DeviceBean updateDevice = sendBus(oldDevice, propertyChanges);
                    persistenceDevice.saveOnlyConfiguredProperties(updateDevice);
                    oldDevice = DeviceCopier.clone(updateDevice);
                } catch (DPTValidationException ex) {
                    LOG.log(Level.INFO, ex.getMessage());
                    ErrorManager.getDefault().notifyLater(ex);
                }
            }
            eventManager.fireExecute(new ExecutionEvent(this, totalSteps, totalSteps));
        }
        return infos;
    }

    private DeviceBean sendBus(DeviceBean oldDevice, PropertyChanges propertyChanges) throws SQLException, ModelException {

        int fbid = propertyChanges.getFbid();
        DeviceBean newDevice = propertyChanges.getDeviceBean();
        // The change's bean takes the running device's id, so the write and the later save target
        // the same record.
        newDevice.setId(oldDevice.getId());
        LOG.log(Level.INFO, "Modifying, on real device with address [{0}], fbid {1}:\n"
                + " Old device: {2}\n"
                + " New device: {3}\n",
                new Object[]{oldDevice.getAddress(), fbid, oldDevice, newDevice});
        // The returned device becomes the base that the next step diffs against.
        DeviceBean updatedDevice = plantLibrary.getWriteHandler().writeChangedDpts(oldDevice, newDevice, fbid);
        CoreUtils.getBusinessLogic().removeDiagnosisResult();
        return updatedDevice;
    }

    private DeviceBean getDeviceModelImage() throws DeviceNotFoundException {
        // The lookup uses origDevice's address, which updateDeviceRef never changes.
        Address deviceAddress = new Address(origDevice.getAddress());
        return plantLibrary.getDeviceImage(deviceAddress);
    }

    private boolean isSameDeviceOfOrigin(DeviceBean currentDevice) {
        return origDevice.getId().equals(currentDevice.getId());
    }

    private Map<String, Map<String, Object>> getDptsMap(DeviceBean device) {
        // Maps each dpid to its value map in device order; a repeated dpid keeps only its last
        // value.
        Map<String, Map<String, Object>> dptOriginalValue = new LinkedHashMap<>();
        for (DatapointTypeBean dpt : device.getDatapointTypes()) {
            dptOriginalValue.put(dpt.getDpid(), dpt.getValue());
        }
        return dptOriginalValue;
    }

    private DeviceBean getRestoredDevice(DeviceBean deviceModelImage) {
        for (DatapointTypeBean dptbean : deviceModelImage.getDatapointTypes()) {
            String dpid = dptbean.getDpid();
            Map<String, Map<String, Object>> dptsMap = getDptsMap(origDevice);
            Map<String, Object> dptOriginalValue = dptsMap.get(dpid);
            // Datapoints that are absent from the original keep their current value; the image is
            // changed in place and returned.
            if (dptOriginalValue != null) {
                dptbean.setValue(dptsMap.get(dpid));
            }
        }
        return deviceModelImage;
    }

    private void checkBusState() throws ICommand.CommandException {
        if (!CheckStateUtil.checkState()) {
            throw new ICommand.CommandException(new OfflineApplicationLibrariesException());
        }
    }

    protected List<PropertyChanges> getUserChanged() {
        return propertyUserChanges;
    }

    private List<IField> getChanegedFields(IField field) {
        // A MasterField expands to its master followed by its other fields; any other field stands
        // alone.
        List<IField> fields = new ArrayList<>();
        if (field instanceof MasterField) {
            MasterField multipleField = (MasterField) field;
            fields.add(multipleField.getMasterField());
            fields.addAll(multipleField.getOtherField());
        } else {
            fields.add(field);
        }
        return fields;
    }

    private void restoreOldDeviceImage(DeviceBean oldDevice) throws ModelException {
        plantLibrary.updateDeviceImage(oldDevice);
    }

    @Override
    public void add(ICommandExecutionListener l) {
        eventManager.add(l);
    }

    @Override
    public void remove(ICommandExecutionListener l) {
        eventManager.remove(l);
    }

    @Override
    public void removeAllListener() {
        eventManager.removeAllListener();
    }

    @Override
    public int totalSteps() {
        // Counts the pending changes, which drop to zero once execute succeeds.
        return propertyUserChanges.size();
    }
}
