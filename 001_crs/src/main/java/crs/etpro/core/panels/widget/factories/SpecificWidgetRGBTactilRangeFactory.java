/*
 * Picks the RGBTactilWidget for colour fields whose DPT name is DPT_Colour_RGB and whose Fb name
 * does not contain the dimmer constant. This is the exact complement of
 * SpecificWidgetRGBRangeFactory for that DPT. The same widget class serves as both table cell and
 * editor panel, and each call creates a fresh instance bound to the shared change manager.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.RGBField;
import crs.etpro.core.panels.widget.RGBTactilWidget;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SpecificWidgetRGBTactilRangeFactory implements ISpecificDevicesWigetFactory<RGBField> {

    private static final String DIMMER_RGB_FB_NAME = "ByMeDimmerRGB";
    private static final String DIMMER_RGB_DPT_NAME = "DPT_Colour_RGB";
    private ChangedPropertyManager changedProperty;

    public SpecificWidgetRGBTactilRangeFactory(ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
    }

    @Override
    public boolean isApplicable(IField field) {
        if (field != null && field.getFb() != null) {
            // An Fb whose name lacks the constant lands here, one whose name contains it goes to
            // the range factory, and any other DPT name is rejected by both. A field with no Fb is
            // never accepted.
            return !field.getFb().getName().contains(DIMMER_RGB_FB_NAME)  && field.getDpt().getName().equals(DIMMER_RGB_DPT_NAME);
        }
        return false;
    }

    @Override
    public JComponent cellRendererComponentFactory(RGBField field) {
        return new RGBTactilWidget(field,changedProperty);
    }

    @Override
    public JPanel configureCellPanelFactory(RGBField field) {
        return new RGBTactilWidget(field, changedProperty);
    }
}
