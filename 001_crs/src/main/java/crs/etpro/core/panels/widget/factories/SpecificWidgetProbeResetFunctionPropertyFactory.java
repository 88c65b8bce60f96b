/*
 * Supplies the table widgets for probe-reset fields: a text label for the cell and a
 * ProbeResetPanel for editing it. Construction fetches the plant library from CoreUtils once and
 * passes it to every panel. The label text comes from getValue, which translates String values
 * through the core resource bundle.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.ProbeResetPanel;
import crs.etpro.core.panels.field.specific.ProbeResetField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.knx.IKnxPlantLibrary;

import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SpecificWidgetProbeResetFunctionPropertyFactory implements ISpecificDevicesWigetFactory<ProbeResetField> {

   
    
    /**
     * Each factory instance loads its own handle on the core Bundle at construction.
     */
    private ResourceBundle RESOURCE_BUNDLE = org.openide.util.NbBundle.getBundle("crs/etpro/core/Bundle");

    private IKnxPlantLibrary plantLibrary;

    public SpecificWidgetProbeResetFunctionPropertyFactory() {

        plantLibrary = CoreUtils.getPlantLibrary();
    }

     @Override
    public boolean isApplicable(IField field) {
        // Plain type test; unlike the RGB factories, no Fb check is made.
        return field instanceof ProbeResetField;
    }
    
    @Override
    public JComponent cellRendererComponentFactory(ProbeResetField field) {
        return buildLabel(field);
    }

    @Override
    public JPanel configureCellPanelFactory(ProbeResetField field) {
        return new ProbeResetPanel(field,plantLibrary);
    }
    
    private JComponent buildLabel(ProbeResetField field) {
        String stringValue = buildText(field);
        return new JLabel(stringValue);
    }
    
    private String buildText(ProbeResetField field) {

        String stringValue = "";
        // Appends one space, so the label text always ends with a trailing blank.
        stringValue += getValue(field) + " ";

        return stringValue;
    }
    
    private String getValue(IField aField) {
        // The key is the bundle key, a dot and the value; with key K and value V, entry "K.V" is
        // read and joined to the field name with " - ". getString throws MissingResourceException
        // when that entry is absent. Non-String values, including null, show only the field name.
        if (aField.getValue() instanceof String) {
            return RESOURCE_BUNDLE.getString(aField.getBundelKey() + "." + aField.getValue()) + " - " + aField.getFieldName();
        } else {
            return aField.getFieldName();
        }
    }
}
