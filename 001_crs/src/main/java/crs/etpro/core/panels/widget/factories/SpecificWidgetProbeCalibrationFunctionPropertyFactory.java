/*
 * Supplies the table widgets for probe-calibration fields: a one-line text label for the cell and
 * a ProbeCalibrationPanel for editing. The plant library is looked up once when the factory is
 * constructed and handed to every panel it creates, so all panels from one factory share it.
 * isApplicable is a plain type check on ProbeCalibrationField.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.ProbeCalibrationPanel;
import crs.etpro.core.panels.field.specific.ProbeCalibrationField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.knx.IKnxPlantLibrary;

import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SpecificWidgetProbeCalibrationFunctionPropertyFactory implements ISpecificDevicesWigetFactory<ProbeCalibrationField> {

   
    
    /**
     * Loaded separately for each factory instance from the core Bundle; getValue reads localized
     * value names from it.
     */
    private ResourceBundle RESOURCE_BUNDLE = org.openide.util.NbBundle.getBundle("crs/etpro/core/Bundle");

    private IKnxPlantLibrary plantLibrary;

    public SpecificWidgetProbeCalibrationFunctionPropertyFactory() {

        plantLibrary = CoreUtils.getPlantLibrary();
    }

     @Override
    public boolean isApplicable(IField field) {
        return field instanceof ProbeCalibrationField;
    }
    
    @Override
    public JComponent cellRendererComponentFactory(ProbeCalibrationField field) {
        return buildLabel(field);
    }

    @Override
    public JPanel configureCellPanelFactory(ProbeCalibrationField field) {
        return new ProbeCalibrationPanel(field,plantLibrary);
    }
    
    private JComponent buildLabel(ProbeCalibrationField field) {
        String stringValue = buildText(field);
        return new JLabel(stringValue);
    }
    
    private String buildText(ProbeCalibrationField field) {

        String stringValue = "";
        // The result always ends with one trailing space after the text from getValue.
        stringValue += getValue(field) + " ";

        return stringValue;
    }
    
    private String getValue(IField aField) {
        // For a String value the key is the bundle key, a dot and the value, so key K and value V
        // read entry "K.V", which is then joined to the field name with " - ". A missing entry
        // makes getString throw MissingResourceException. Any other value, including null, shows
        // only the field name.
        if (aField.getValue() instanceof String) {
            return RESOURCE_BUNDLE.getString(aField.getBundelKey() + "." + aField.getValue()) + " - " + aField.getFieldName();
        } else {
            return aField.getFieldName();
        }
    }
}
