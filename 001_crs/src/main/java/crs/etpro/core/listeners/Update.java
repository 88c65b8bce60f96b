/*
 * Carries one field change through the queue. It holds the field, whose device address
 * FieldQueue.clear filters on, the manager notified after processing, and the updater that applies
 * the change.
 */
package crs.etpro.core.listeners;

import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.PropertyUpdater;

public class Update {
    
    private final IField field;
    private final IChangedManager listener;
    private PropertyUpdater propertyUpdater;

    public Update(IField field, IChangedManager listener, PropertyUpdater propertyUpdater) {
        this.field = field;
        this.listener = listener;
        this.propertyUpdater = propertyUpdater;
    }

    public IField getField() {
        return field;
    }

    public IChangedManager getListener() {
        return listener;
    }

    public PropertyUpdater getPropertyUpdater() {
        return propertyUpdater;
    }
    
}
