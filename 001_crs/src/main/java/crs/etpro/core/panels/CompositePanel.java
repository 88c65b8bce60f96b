/*
 * Shows an ICompositeField as a single panel and keeps it in step with device changes. The
 * constructor hooks an inner listener onto the PropertyModelUpdater and registers that updater
 * with the shared ChangedPropertyManager. It then lays out a PropertiesPanel built from the
 * composite's sub-fields. When the updater reports a changed DeviceBean, the listener reloads the
 * composite field from it and pushes each sub-field into the widget registered for it in
 * widgetComponents.
 */
package crs.etpro.core.panels;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.listeners.IChangedPropertyListener;
import crs.etpro.core.listeners.PropertyModelUpdater;
import crs.etpro.core.panels.field.ICompositeField;
import crs.etpro.core.panels.field.IPropertyHandler;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class CompositePanel extends JPanel implements IWidgetCommand<ICompositeField> {

    /**
     * Holds the widget for each sub-field. Lookups use the IField's equals and hashCode, and
     * sub-fields with no entry are skipped on refresh.
     */
    private Map<IField, IWidgetCommand> widgetComponents;
    private ICompositeField currentViewField;
    private ChangedPropertyManager changedProperty;

    public CompositePanel(ICompositeField field, PropertyModelUpdater propertyUpdater, IPropertyHandler propertyHandler, ChangedPropertyManager changedProperty) {
        
        this.currentViewField = field;
        this.widgetComponents = new HashMap<IField, IWidgetCommand>();
        this.changedProperty = changedProperty;
        
        propertyUpdater.addChangedDeviceListener(new UpdatedUserInterface());
        this.changedProperty.addListener(propertyUpdater);       
        
        // Must run before the add below, since the CENTER constraint only has meaning once the
        // BorderLayout is set.
        initComponents();
        
        add(buildFieldPanel(field, propertyHandler), BorderLayout.CENTER);
    }

    
    private void initComponents() {
        setLayout(new BorderLayout());
    }

    /**
     * Returns the argument unchanged; no values are read back from the widgets here.
     */
    public ICompositeField applayCurrentValueTo(ICompositeField field) throws ModelException {
        return field;
    }

    public void setComponentValue(ICompositeField field) throws ModelException {
        for (IField currentField : field.getFields()) {
            IWidgetCommand component = widgetComponents.get(currentField);
            if (component != null) {
                component.setComponentValue(currentField);
            }

        }
    }

    private JPanel buildFieldPanel(ICompositeField field, IPropertyHandler propertyHandler) {
        return new PropertiesPanel(field.getFields(), null, propertyHandler, changedProperty);
    }
    
    /**
     * Reads each value from the field objects themselves, not from their widgets. If two fields
     * share a name, only the later one stays in the map, and that order follows the HashMap.
     */
    public Map<String, Object> getCurrentValue(){
        Map<String, Object> currentValue = new HashMap<String, Object>();
        for (IField field : widgetComponents.keySet()) {
            currentValue.put(field.getFieldName(), field.getValue());
        }
        return currentValue;
    }
 
  
    private class UpdatedUserInterface implements IChangedPropertyListener<DeviceBean>{

        /**
         * The field is updated from the device first so that setComponentValue shows the new
         * values. A ModelException is reported through ErrorManager instead of reaching the
         * caller.
         */
        public void changedProperty(DeviceBean newValue) {
            try {
                currentViewField.updateValue(newValue);
                setComponentValue(currentViewField);
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
    }
}
