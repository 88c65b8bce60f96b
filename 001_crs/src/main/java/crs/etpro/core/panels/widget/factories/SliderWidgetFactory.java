/*
 * Chooses and builds the editing widgets for numeric datapoint fields whose validator describes a
 * 0 to 100 scale in steps of 1. isApplicable accepts a field only when it is a DPTField with a
 * UintScalingValidator whose max is exactly 100 and whose step is exactly 1. The table then shows
 * the value as a plain integer label and edits it with a SliderWidget that runs from 0 to the
 * validator's max. The ChangedPropertyManager given at construction is shared with every slider
 * built, and confirmed changes are announced through it.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.widget.SliderWidget;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

public class SliderWidgetFactory implements ISpecificDevicesWigetFactory<DPTField> {

    private ChangedPropertyManager changedProperty;

    public SliderWidgetFactory(ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
    }

    @Override
    public boolean isApplicable(IField field) {
        return isScalingType(field);
    }

    @Override
    public JComponent cellRendererComponentFactory(DPTField field) {
        return buildLabel(field);
    }

    @Override
    public JPanel configureCellPanelFactory(DPTField field) {
        return buildSliderPanel(field);
    }

    private boolean isScalingType(IField field) {
        boolean isScalaing = false;
        if (field instanceof DPTField) {
            DPTField dptField = (DPTField) field;
            IValidator validator = dptField.getValidator();
            if (validator instanceof UintScalingValidator) {
                UintScalingValidator uintScalingValidator = (UintScalingValidator) validator;
                // BigDecimal.equals also compares scale, so a max stored as 100.00 does not match
                // valueOf(100) and the field is rejected; a max of 255 is rejected as well.
                boolean isMax = uintScalingValidator.getMax().equals(BigDecimal.valueOf(100));
                boolean equals = uintScalingValidator.getStep().equals(BigDecimal.ONE);
                isScalaing = isMax && equals;
            }
        }

        return isScalaing;
    }

    private JComponent buildLabel(DPTField field) {
        String value = calcValue(field).toString();
        return new JLabel(value);
    }

    private Integer calcValue(DPTField field) {
        // The field value must be a BigDecimal or the cast throws ClassCastException; intValue
        // drops any fraction, so 42.7 is shown as 42.
        Number val = (BigDecimal) field.getValue();
        return val.intValue();
    }

    private SliderWidget buildSliderPanel(DPTField field) {
        // Fallback used when the validator is not a UintScalingValidator; when isApplicable was
        // checked first, max is 100 and the slider spans 0..100.
        BigDecimal max = UintScalingValidator.UNDEFINED_MAX;
        IValidator validator = field.getValidator();
        if (validator instanceof UintScalingValidator) {
            UintScalingValidator rangeValidator = (UintScalingValidator) validator;
            max = rangeValidator.getMax();
        }
        return new SliderWidget(0, max.intValue(), field, changedProperty);
    }

    private void openDialogAndUpdateValue(DPTField field) {

        SliderWidget sliderWiget = buildSliderPanel(field);
        // The slider is shown inside an OK/Cancel confirmation, and notify blocks until the user
        // closes it, so the value is read only afterwards.
        NotifyDescriptor nd = new NotifyDescriptor.Confirmation(sliderWiget, NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
        sliderWiget.getCurrentValue();
       // Only OK writes the slider value back and fires the change; Cancel or closing the dialog
       // leaves the field untouched.
       if (nd.getValue().equals(NotifyDescriptor.OK_OPTION)) {
            DPTField updetedField = updateFieldValue(field, sliderWiget.getCurrentValue());
            changedProperty.fireChanged(updetedField);
        }
    }

    private DPTField updateFieldValue(DPTField field, Integer newValue) {

            // The slider's integer is stored as a BigInteger built from its decimal string.
            field.setValue(new BigInteger(newValue.toString()));
       return field;
    }
}
