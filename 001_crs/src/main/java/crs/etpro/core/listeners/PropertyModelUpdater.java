/*
 * Listener that turns each field change into a scheduled device update. It forwards the field, its
 * manager and its PropertyUpdater to the shared ChangedScheduler, whose consumer thread does the
 * work.
 */
package crs.etpro.core.listeners;

import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.PropertyUpdater;

public class PropertyModelUpdater implements IChangedPropertyListener<IField> {

    private PropertyUpdater propertyUpdater;
    private IChangedManager listenerMager;

    public PropertyModelUpdater(PropertyUpdater propertyUpdater, IChangedManager listenerMager) {
        this.propertyUpdater = propertyUpdater;
        this.listenerMager = listenerMager;
    }

    @Override
    public synchronized void changedProperty(IField newValue) {
        ChangedScheduler.singleton().updateDevice(newValue, listenerMager, propertyUpdater);
    }


    protected void updateStarted() {
    }

    public void addChangedDeviceListener(IChangedPropertyListener listener) {
        // Registers on the stored manager, the one the consumer later fires.
        listenerMager.addListener(listener);
    }
}
