/*
 * Picks the RGB range widget for colour fields of the RGB dimmer. It pairs with
 * SpecificWidgetRGBTactilRangeFactory. Both require the DPT name DPT_Colour_RGB, but this one
 * requires the Fb name to contain the dimmer constant while the other requires it not to, so at
 * most one of the two applies to any field.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.RGBField;
import crs.etpro.core.panels.widget.RGBRangeWidget;

import javax.swing.JComponent;

public class SpecificWidgetRGBRangeFactory implements ISpecificDevicesWigetFactory<RGBField> {

    private static final String DIMMER_RGB_FB_NAME = "ByMeDimmerRGB";
    private static final String DIMMER_RGB_DPT_NAME = "DPT_Colour_RGB";
    private ChangedPropertyManager changedProperty;

    public SpecificWidgetRGBRangeFactory(ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
    }

    @Override
    public boolean isApplicable(IField field) {
        // A null field, or a field without an Fb, is rejected. getDpt() is not checked, so the DPT
        // must be present once an Fb exists.
        if (field != null && field.getFb() != null) {
            return field.getFb().getName().contains(DIMMER_RGB_FB_NAME) && field.getDpt().getName().equals(DIMMER_RGB_DPT_NAME);
        }
        return false;
    }

    @Override
    public JComponent cellRendererComponentFactory(RGBField field) {
        // The renderer and the editor are separate new widgets built on the same field and change
        // manager.
        return new RGBRangeWidget(field,changedProperty);
    }

    @Override
    public JComponent configureCellPanelFactory(RGBField field) {
        return new RGBRangeWidget(field, changedProperty);
    }
}
