/*
 * Supplies SpecificWidgetReferenceFaseEditor panels for ReferenceFaseField values and uses them
 * both to draw the table cell and to edit it. Every call builds a new editor bound to the field
 * and to the ChangedPropertyManager given at construction. convertBundle is a separate helper that
 * adapts a standard java.util.ResourceBundle to the project's own bundle type.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.SpecificWidgetReferenceFaseEditor;
import crs.etpro.core.panels.field.ReferenceFaseField;
import crs.util.bundle.ResourceBundle;
import crs.util.bundle.ResourceBundleFactory;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SpecificWidgetReferenceFaseFactory implements ISpecificDevicesWigetFactory<ReferenceFaseField> {

    private ChangedPropertyManager changedProperty;

    public SpecificWidgetReferenceFaseFactory(ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
    }

    @Override
    public boolean isApplicable(IField field) {
        // A ReferenceFaseField is accepted only if it also has an Fb; a null field fails the first
        // test.
        if (field != null && field.getFb() != null) {
            return field instanceof ReferenceFaseField;
        }
        return false;
    }

    @Override
    public JComponent cellRendererComponentFactory(ReferenceFaseField field) {
        return buildWidgetPanel(field);
    }

    @Override
    public JPanel configureCellPanelFactory(ReferenceFaseField field) {
        return buildWidgetPanel(field);
    }

    private JPanel buildWidgetPanel(ReferenceFaseField field) {
        return new SpecificWidgetReferenceFaseEditor(field, changedProperty);
    }
    
    public  ResourceBundle convertBundle(java.util.ResourceBundle bundle){
       // A new ResourceBundleFactory is created on each call, and no bundle is cached here.
       return new ResourceBundleFactory().createResourceBundle(bundle);
    }
}
