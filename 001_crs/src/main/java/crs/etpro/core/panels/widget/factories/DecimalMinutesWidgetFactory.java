/*
 * Shows selected timing properties as minutes and seconds. The renderer truncates the stored
 * BigDecimal to whole units and formats it with ScondsFormatter. The configuration panel is a
 * DecimalMinutesFormatterWidget bound to the change manager.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.ScondsFormatter;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.widget.DecimalMinutesFormatterWidget;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class DecimalMinutesWidgetFactory implements ISpecificDevicesWigetFactory<DPTField> {

    private ChangedPropertyManager changedProperty;

    public DecimalMinutesWidgetFactory(ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
    }

    @Override
    public boolean isApplicable(IField field) {

        // && binds tighter than ||, so the field-name check applies only to Switching_off_delay;
        // the other five properties match whatever the field name is.
        return field.getPropertyName().equals("Switching_off_delay") && field.getFieldName().equals("time")
                || field.getPropertyName().equals("How_long_dimmer_takes_to_switch_off")
                || field.getPropertyName().equals("How_long_dimmer_takes_to_switch_on")
                || field.getPropertyName().equals("Transition_time_to_a_new_rgb_value")
                || field.getPropertyName().equals("Fading_show_transition_time")
                || field.getPropertyName().equals("Fading_show_persistence_time");

    }

    @Override
    public JComponent cellRendererComponentFactory(DPTField field) {
        ScondsFormatter secondsFormatter = new ScondsFormatter();
        // The value must be a BigDecimal, or the cast throws ClassCastException.
        BigDecimal time = (BigDecimal) field.getValue();
        // intValue drops the fraction, so 90.7 becomes the string '90' and then BigInteger 90
        // before formatting.
        BigInteger value = new BigInteger("" + time.intValue());
        return new JLabel(secondsFormatter.getStringMMSSFormat(value));
    }

    @Override
    public JComponent configureCellPanelFactory(DPTField field) {
        return new DecimalMinutesFormatterWidget(field, changedProperty);
    }
}
