/*
 * Runs as the single worker that drains the field queue and applies each change to a device image
 * in the plant library. For each Update it takes the stored device, applies the field through its
 * PropertyUpdater, and stores the result. It records a save command when the value really changed.
 * If the device's datapoint structure changed, it drops the other queued updates for that device.
 * When the queue runs empty after some work, it hands the last device to the last update's manager
 * on the Swing event thread. Every update it processes, whether it succeeds or fails, is reported
 * to CommandUpdateCount as done.
 */
package crs.etpro.core.listeners;

import crs.etpro.core.commands.CommandUpdateCount;
import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.commands.SavePropertyCommand;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.PropertyUpdater;
import crs.etpro.core.panels.field.MasterField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.modules.db.DeviceStorageResolver;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Resolver;

import java.awt.EventQueue;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ConsumerThread extends Thread {

    private static final Logger LOG = Logger.getLogger(ChangedScheduler.class.getName());
    /**
     * Holds the dialog texts: the not-applicable warning, the forced label, and the label under
     * each field's bundle key.
     */
    private final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private final FieldQueue queue;

    public ConsumerThread(FieldQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            // The last processed device and its manager. They are kept until the queue drains, so
            // a burst of updates leads to one notification.
            DeviceBean lastWorked = null;
            IChangedManager listener = null;

            while (true) {
                // A pause before every poll. remove() does not block, so this paces the loop while
                // the queue is empty. The sleep is also where the shutdown hook's interrupt ends
                // the thread.
                sleep(20);
                // A null result means the queue is empty, which sends the loop to the notification
                // branch.
                Update update = queue.remove();
                if (update != null) {
                    // Set before processing, so the manager notified at drain time comes from the
                    // most recent update, even when that update fails.
                    listener = update.getListener();
                    IField field = update.getField();
                    try {
                        DeviceBean originalDevice;
                        originalDevice = getOriginalDevice(field.getDeviceAddress());
                        originalDevice = CoreUtils.updateDeviceBeanWithCacheDescriptions(originalDevice,null,null);
                        DeviceBean updatedDevice = updatedDevice(originalDevice, update);
                        updatedDevice = CoreUtils.updateDeviceBeanWithCacheDescriptions(updatedDevice,null,null);
                        // Stores the version that has the cache descriptions filled in. The image
                        // that getUpdateDevice stored earlier was stored without them.
                        CoreUtils.getPlantLibrary().updateDeviceImage(updatedDevice);

                        // The structure differs when the datapoint count or any datapoint type map
                        // differs. Updates still queued for this address were built against the
                        // old structure, so they are dropped and the pending count is reset.
                        if (isStructureDifferent(originalDevice, updatedDevice)) {
                            queue.clear(field.getDeviceAddress());
                            Lookup.getDefault().lookup(CommandUpdateCount.class).reset();
                        }
                        // A clone is kept for the drain-time notification.
                        lastWorked = DeviceCopier.clone(updatedDevice);
                    } catch (Exception ex) {
                        LOG.info(ex.getMessage());
                    } finally {
                        // In a finally block, so the done count advances even when processing
                        // throws.
                        Lookup.getDefault().lookup(CommandUpdateCount.class).updateDone();
                    }
                } else {
                    // Reached only on an empty poll. Clearing both fields afterwards stops an idle
                    // loop from notifying again.
                    if (lastWorked != null && listener != null) {
                        notifyModelChange(listener, lastWorked);
                        lastWorked = null;
                        listener = null;
                    }

                }
            }
        } catch (InterruptedException ex) {
            LOG.info(ex.getMessage());
            // An interrupt ends the worker, and any pending count is reset.
            Lookup.getDefault().lookup(CommandUpdateCount.class).reset();
        }
    }

    /**
     * Managers of the ChangedPropertyManager type are skipped. Any other manager is fired on the
     * event dispatch thread: when called off that thread, as it is from run, the method posts
     * itself with invokeLater and runs again there.
     */
    private void notifyModelChange(final IChangedManager listener, final DeviceBean updateDeviceImage) {
        if (listener instanceof ChangedPropertyManager) {
            return;
        } else if (EventQueue.isDispatchThread() == false) {
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    notifyModelChange(listener, updateDeviceImage);
                }
            });
        } else {
            listener.fireChanged(updateDeviceImage);
        }
    }

    /**
     * Queues a save only when the field's value differs from the current device, and the result
     * either holds the requested value or ends with a stored value different from before. Example:
     * current 3, requested 5, device forces 4. isApplied is false, but isChanged compares 4 with 3
     * and gives true, so a command is still recorded.
     */
    private DeviceBean updatedDevice(DeviceBean currentDevice, Update updated) throws ModelException {
        DeviceBean updateDeviceImage = updateDeviceImage(currentDevice, updated);
        IField field = updated.getField();

        if (isChangedValue(currentDevice, field)) {
            if (isApplied(field, updateDeviceImage) || isChanged(updateDeviceImage, currentDevice, field)) {
                // The command is built from the device before the update. updatePropertyCommand
                // then passes the new image and the field to the manager.
                addCommandFor(currentDevice);

                SaveCommandManager.getInstance().updatePropertyCommand(updateDeviceImage, field);
            }
        }
        return updateDeviceImage;
    }

    private void addCommandFor(DeviceBean currentDevice) throws ModelException {
        SavePropertyCommand buildNewCommand = buildNewCommand(currentDevice);
        SaveCommandManager.getInstance().add(buildNewCommand, currentDevice);
    }

    private SavePropertyCommand buildNewCommand(DeviceBean currentDevice) throws ModelException {
        Resolver<Integer, IPersistenceDevice> deviceStorageResolver = new DeviceStorageResolver();
        // Picks the persistence strategy from the device descriptor's type.
        IPersistenceDevice persistenceDevice = deviceStorageResolver.resolve(currentDevice.getDescriptor().getDeviceType());
        IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
        return new SavePropertyCommand(currentDevice, persistenceDevice, plantLibrary);
    }

    private boolean isChangedValue(DeviceBean device, IField value) {
        return !value.hasSameValueIn(device);
    }

    private DeviceBean getOriginalDevice(Address deviceAddress) throws DeviceNotFoundException {
        IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
        return DeviceCopier.clone(plantLibrary.getDeviceImage(deviceAddress));
    }
    
    private boolean isStructureDifferent(DeviceBean originalDevice, DeviceBean updatedDevice) {
        ModelMatcher matcher = new ModelMatcher();
        List<DatapointTypeBean> origDatapointTypes = originalDevice.getDatapointTypes();
        List<DatapointTypeBean> updateDatapointTypes = updatedDevice.getDatapointTypes();
        return !matcher.collectionsAreEquals(origDatapointTypes, updateDatapointTypes);
    }

    /**
     * Stores the modified device. If the stored result does not hold the requested value, a
     * warning dialog lists the sub-field values found in it.
     */
    private DeviceBean updateDeviceImage(DeviceBean deviceBean, Update updated) {
        DeviceBean updatedDevice = getUpdateDevice(deviceBean, updated);
        IField field = updated.getField();
        if (!isApplied(field, updatedDevice)) {
            String message = RESOURCE_BUNDLE.getString("LBL_ValueNotApplicable") + "\n";
            message += getDifferences(field, updatedDevice);
            NotifyDescriptor nd = new NotifyDescriptor.Message(message, NotifyDescriptor.WARNING_MESSAGE);

            DialogDisplayer.getDefault().notify(nd);
        }
        return updatedDevice;

    }

    private boolean isApplied(IField newValue, DeviceBean updatedDevice) {
        return newValue.hasSameValueIn(updatedDevice);

    }

    /**
     * The updater works on a clone. The property is set first, then managePolymorphicProperty runs
     * on the same clone.
     */
    private DeviceBean updatePropertiesOfDevice(DeviceBean device, Update updated) {
        IField field = updated.getField();
        PropertyUpdater propertyUpdater = updated.getPropertyUpdater();
        DeviceBean deviceToUpdate = DeviceCopier.clone(device);
        propertyUpdater.updateProperty(deviceToUpdate, field);
        propertyUpdater.managePolymorphicProperty(deviceToUpdate, field);
        return deviceToUpdate;
    }

    private DeviceBean getUpdateDevice(DeviceBean deviceBean, Update newValue) {
        try {
            DeviceBean newDevice = updatePropertiesOfDevice(deviceBean, newValue);
            return CoreUtils.getPlantLibrary().updateDeviceImage(newDevice);
        } catch (ModelException ex) {
            LOG.info(ex.getMessage());
            // On a ModelException the unmodified input is returned, so no change is applied for
            // this update.
            return deviceBean;
        }
    }

    /**
     * For each sub-field whose value is found in the updated image, adds a line of the form " -
     * label forced value". BigDecimal values are divided by one at scale 0 with HALF_DOWN, so 21.5
     * shows as 21 and 21.6 as 22.
     */
    private String getDifferences(IField field, DeviceBean updateDeviceImage) {
        String difference = "";
        List<IField> diffFields = extractedInternalFields(field);
        for (IField diffField : diffFields) {
            if (isApplied(diffField, updateDeviceImage)) {
                Object updateValue = extractedValue(updateDeviceImage, diffField);
                if(updateValue instanceof BigDecimal){
                    BigDecimal bigDecimal = (BigDecimal)updateValue;
                    updateValue = bigDecimal.divide(BigDecimal.ONE, 0, RoundingMode.HALF_DOWN);
                    
                }
                difference += " - " + RESOURCE_BUNDLE.getString(diffField.getBundelKey()) + " " + RESOURCE_BUNDLE.getString("LBL_Forced") + " " + updateValue + "\n";
            }
        }
        return difference;
    }

    /**
     * A MasterField expands to its master field followed by its other fields. Any other field
     * becomes a one-element list.
     */
    private List<IField> extractedInternalFields(IField field) {
        List<IField> diffFields = new ArrayList<IField>();
        if (field instanceof MasterField) {
            MasterField multipleField = (MasterField) field;
            diffFields.add(multipleField.getMasterField());
            diffFields.addAll(multipleField.getOtherField());
        } else {
            diffFields.add(field);
        }
        return diffFields;
    }

    /**
     * The first datapoint whose dpid matches supplies the value under the field's name, which is
     * null if that name is absent. When no datapoint matches, the field's own value is returned.
     */
    private Object extractedValue(DeviceBean updateDeviceImage, IField diffField) {
        for (DatapointTypeBean datapointTypeBean : updateDeviceImage.getDatapointTypes()) {
            if (datapointTypeBean.getDpid().equals(diffField.getDpt().getDpid())) {
                return datapointTypeBean.getValue().get(diffField.getFieldName());
            }

        }
        return diffField.getValue();
    }

    private boolean isChanged(DeviceBean updateDeviceImage, DeviceBean currentDevice, IField field) {
        Object updatedValue = extractedValue(updateDeviceImage, field);
        Object currentValue = extractedValue(currentDevice, field);
        // A missing updated value counts as a change.
        if (updatedValue == null) {
            return true;
        }
        return !updatedValue.equals(currentValue);
    }

    /**
     * Two consumers are equal when their queues are the same object or equal. hashCode uses the
     * queue as well, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ConsumerThread other = (ConsumerThread) obj;
        if (this.queue != other.queue && (this.queue == null || !this.queue.equals(other.queue))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 41 * hash + (this.queue != null ? this.queue.hashCode() : 0);
        return hash;
    }
}
