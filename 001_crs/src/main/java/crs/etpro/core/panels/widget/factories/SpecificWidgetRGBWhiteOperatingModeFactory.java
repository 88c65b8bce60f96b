/*
 * Handles dimmer operating-mode fields, identified only by their DPT name: any of the three
 * adjustable dimmer types listed in isApplicable. The editor is an RGBWhiteOperatingModeWidget
 * bound to the shared ChangedPropertyManager. The table cell shows that widget's toString text in
 * a label instead of the widget itself.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.widget.RGBWhiteOperatingModeWidget;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SpecificWidgetRGBWhiteOperatingModeFactory implements ISpecificDevicesWigetFactory<DPTField> {

    private ChangedPropertyManager changedProperty;

    public SpecificWidgetRGBWhiteOperatingModeFactory(ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
    }

    @Override
    public boolean isApplicable(IField field) {
        // The Fb only has to exist and its name is ignored; the DPT must be non-null, or getName
        // throws NullPointerException.
        if (field != null && field.getFb() != null) {
            return field.getDpt().getName().equals("DPT_DimmerRGBWhiteAdjustable")
                   || field.getDpt().getName().equals("DPT_DimmerWhiteAdjustable")
                    || field.getDpt().getName().equals("DPT_DimmerRGBAdjustable");
        }
        return false;
    }

    @Override
    public JComponent cellRendererComponentFactory(DPTField field) {

        // A full widget is built on every render only to obtain its text, so rendering costs as
        // much as the widget's constructor.
        RGBWhiteOperatingModeWidget spec = new RGBWhiteOperatingModeWidget(field, changedProperty);

        return new JLabel(spec.toString());
    }

    @Override
    public JComponent configureCellPanelFactory(DPTField field) {
        return new RGBWhiteOperatingModeWidget(field, changedProperty);
    }
}
