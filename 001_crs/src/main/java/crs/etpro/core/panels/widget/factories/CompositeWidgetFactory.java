/*
 * Supplies widgets for CompositeField values: a read-only label that joins the sub-field values,
 * and a CompositePanel for editing. The constructor builds one PropertyModelUpdater and one
 * IPropertyHandler from the plant library. Every panel this factory creates shares those two
 * objects and the change manager.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedDeviceManager;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.listeners.PropertyModelUpdater;
import crs.etpro.core.panels.CompositePanel;
import crs.etpro.core.panels.FunctionalBlockPropertyUpdater;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.CompositeField;
import crs.etpro.core.panels.field.IPropertyHandler;
import crs.etpro.core.panels.field.PropertyHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;

import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

class CompositeWidgetFactory implements ISpecificDevicesWigetFactory<CompositeField> {

    /**
     * Loaded once per factory instance; String sub-field values are translated through it.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private IKnxPlantLibrary plantLibrary;
    private PropertyModelUpdater propertyModelUpdater;
    private IPropertyHandler propertyHandler;
    private ChangedPropertyManager changedProperty;

    public CompositeWidgetFactory(IKnxPlantLibrary plantLibrary, ChangedPropertyManager changedProperty) {
        this.plantLibrary = plantLibrary;
        this.changedProperty = changedProperty;
        // Needs plantLibrary already set, since both builders read it; buildPropertyHandler would
        // throw on a null library if these calls ran before the assignment above.
        propertyModelUpdater = buildPropertyUpdater();
        propertyHandler = buildPropertyHandler();
    }

    @Override
    public boolean isApplicable(IField field) {
        return field instanceof CompositeField;
    }

    @Override
    public JComponent cellRendererComponentFactory(CompositeField field) {
        return buildLabel(field);
    }

    @Override
    public JPanel configureCellPanelFactory(CompositeField field) {
        return new CompositePanel(field, propertyModelUpdater, propertyHandler, changedProperty);
    }

    private JComponent buildLabel(CompositeField field) {
        String stringValue = buildText(field);
        return new JLabel(stringValue);
    }

    private IPropertyHandler buildPropertyHandler() {
        return new PropertyHandler(plantLibrary.getAnomalousDevicesHandler().getCustomizedPropertiesHandler());
    }

    private PropertyModelUpdater buildPropertyUpdater() {
        // Each factory gets its own new ChangedDeviceManager rather than one passed in.
        ChangedDeviceManager updateDeviceManager = new ChangedDeviceManager();
        FunctionalBlockPropertyUpdater functionalBlockPropertyUpdater = new FunctionalBlockPropertyUpdater(plantLibrary);
        return new PropertyModelUpdater(functionalBlockPropertyUpdater, updateDeviceManager);
    }

    private String buildText(CompositeField field) {
        String stringValue = "";
        // Each value is followed by one space, so the text keeps a trailing space, and an empty
        // field list yields an empty label. Example: a sub-field with value 'on' under key 'mode',
        // then one with value 5, give '<text for mode.on> 5 '.
        for (IField aField : field.getFields()) {
            stringValue = stringValue + getValue(aField) + " ";
        }
        return stringValue;
    }

    private String getValue(IField aField) {
        // A String value is treated as a bundle suffix, so the key bundleKey.value must exist or
        // ResourceBundle.getString throws MissingResourceException; other values use toString.
        if (aField.getValue() instanceof String) {
            return RESOURCE_BUNDLE.getString(aField.getBundelKey() + "." + aField.getValue());
        }
        return aField.getValue().toString();
    }
}
