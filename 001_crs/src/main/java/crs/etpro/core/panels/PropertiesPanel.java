/*
 * Builds a property grid in a GridBagLayout from a list of fields. Column 0 holds labels; column 1
 * holds sub-labels for fields that contain internal fields; column 2 holds the editor widgets made
 * by EditorAndRendererWidgetFactory. Every cell is added with one shared GridBagConstraints that
 * each add method reconfigures, and rows holds the next free grid row. Widgets that implement
 * IWidgetCommand are kept per field in components. A listener registered on PropertyModelUpdater
 * pushes new device values into those widgets.
 */
package crs.etpro.core.panels;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.listeners.IChangedPropertyListener;
import crs.etpro.core.listeners.PropertyModelUpdater;
import crs.etpro.core.panels.field.FieldUtils;
import crs.etpro.core.panels.field.IPropertyHandler;
import crs.etpro.core.panels.field.specific.ProbeCalibrationField;
import crs.etpro.core.panels.field.specific.ProbeResetField;
import crs.etpro.core.panels.widget.factories.EditorAndRendererWidgetFactory;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public final class PropertiesPanel extends JPanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private static final int GAP = 2;
    private int rows;
    private GridBagConstraints constraints;
    private Map<IField, IWidgetCommand> components;
    private IPropertyHandler propertyHandler;
    private EditorAndRendererWidgetFactory editorAndRendererWidgetFactory;

    /**
     * initAllComponents must run before the grid is built, because it creates the constraints and
     * the components map. The factory is kept in a field so repaint(List) can rebuild with it.
     */
    public PropertiesPanel(List<IField> fields, PropertyModelUpdater propertyListener, IPropertyHandler propertyHandler, ChangedPropertyManager changedProperty) {
        initAllComponents();
        this.propertyHandler = propertyHandler;
        propertyListener.addChangedDeviceListener(new UserInterfaceListener());
        changedProperty.addListener(propertyListener);
        editorAndRendererWidgetFactory = new EditorAndRendererWidgetFactory(changedProperty);
        initProperiesPanel(fields, editorAndRendererWidgetFactory);

    }

    /**
     * Empties the panel, the widget map and the row counter, so widgets from an earlier build are
     * no longer updated by the listener.
     */
    private void initAllComponents() {
        removeAll();
        components = new HashMap<IField, IWidgetCommand>();
        constraints = new GridBagConstraints();
        rows = 0;

    }

    /**
     * Dependent fields get no row of their own. The filler row is added last, because it is placed
     * at the final value of rows.
     */
    private void initProperiesPanel(List<IField> fields, EditorAndRendererWidgetFactory editorAndRendererWidgetFactory) {
        setLayout(new GridBagLayout());
        setBorder(new MatteBorder(1, 1, 0, 0, Color.lightGray));
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.ipady = 0;
        // weightx 0.5 stays set for every later cell, because no add method changes it.
        constraints.weightx = 0.5;
        for (IField field : fields) {
            if (!FieldUtils.isDependent(field)) {
                addRow(field, editorAndRendererWidgetFactory);
            }
        }
        addAndRow();
    }

    /**
     * Unlike the no-argument Swing repaint, this overload clears the panel and rebuilds the whole
     * grid from the given fields.
     */
    public void repaint(List<IField> fields) {
        initAllComponents();
        initProperiesPanel(fields, editorAndRendererWidgetFactory);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
    }

    /**
     * A plain field puts its label at gridx 0 with width 2 and its widget at gridx 2, then
     * advances rows by 1. A group of three internal fields puts its label at gridx 0 with width 1
     * and height 3, then sub-labels and widgets on rows r to r+2, and rows grows by 3. An empty
     * group adds nothing and does not advance rows.
     */
    private void addRow(IField field, EditorAndRendererWidgetFactory editorAndRendererWidgetFactory) {
        int height = 1;
        int width = 2;
        if (!FieldUtils.haveMoreFields(field)) {
            addComponent(field, rows, editorAndRendererWidgetFactory);
        } else {

            List<IField> fields = FieldUtils.getIntgernalFields(field);
            if (fields.isEmpty()) {
                return;
            }
            height = fields.size();
            width = 1;
            addFields(fields, editorAndRendererWidgetFactory);
        }

        addRowLable(field, height, width);
        rows += height;
    }

    /**
     * The four empty labels make BorderLayout apply its 2-pixel gaps on every side of the
     * component. The right and bottom border lines, together with the panel's top and left lines,
     * draw the grid.
     */
    private JPanel buildComponentPanel(Component component) {
        JPanel componentPanel = new JPanel(new BorderLayout(2, 2));
        componentPanel.setBorder(new MatteBorder(0, 0, 1, 1, Color.lightGray));
        componentPanel.add(component, BorderLayout.CENTER);
        componentPanel.add(new JLabel(), BorderLayout.SOUTH);
        componentPanel.add(new JLabel(), BorderLayout.NORTH);
        componentPanel.add(new JLabel(), BorderLayout.EAST);
        componentPanel.add(new JLabel(), BorderLayout.WEST);
        return componentPanel;
    }

    /**
     * The empty label in the row after the last field, with weighty 0.5, takes spare vertical
     * space so the rows above stay packed.
     */
    private void addAndRow() {
        constraints.anchor = GridBagConstraints.PAGE_END;
        constraints.gridx = 2;
        constraints.gridwidth = 1;
        constraints.weighty = 0.5;
        constraints.gridy = rows;
        add(new JLabel(), constraints);
    }

    /**
     * Starts at rows but leaves rows unchanged; addRow adds the group height afterwards.
     */
    private void addFields(List<IField> fields, EditorAndRendererWidgetFactory editorAndRendererWidgetFactory) {
        int internalRow = rows;
        for (IField field : fields) {
            addLable(field, 1, 1, internalRow, 1);
            addComponent(field, internalRow, editorAndRendererWidgetFactory);
            internalRow++;

        }
    }

    public void addRowLable(IField field, int height, int width) {
        addLable(field, 0, width, rows, height);
    }

    private void addLable(IField field, int gridx, int width, int row, int height) {
        String propLable = " ";//put some space before the text of the field

        // Adds two leading spaces to the localized text; ResourceBundle.getString throws
        // MissingResourceException for an unknown key.
        propLable = propLable + " " + RESOURCE_BUNDLE.getString(field.getBundelKey());
        addLable(propLable, gridx, width, row, height);
    }

    private void addLable(String txt, int gridx, int width, int row, int height) {

        JLabel label = new JLabel();
        label.setText(txt);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setVerticalTextPosition(SwingConstants.TOP);
        // fill BOTH lets a label that spans several rows stretch over its whole height.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = width;
        constraints.gridheight = height;
        constraints.gridx = gridx;
        constraints.gridy = row;
        add(buildComponentPanel(label), constraints);
    }

    /**
     * Enabled state comes from the property handler. Only IWidgetCommand components go into the
     * map, so only they receive updates from the listener.
     */
    private void addComponent(IField field, int row, EditorAndRendererWidgetFactory editorAndRendererWidgetFactory) {
        Component component = editorAndRendererWidgetFactory.cellPanelFactory(field);
        component.setEnabled(!isReadOnly(field));
        addComponent(component, row);
        if (component instanceof IWidgetCommand) {
            IWidgetCommand widget = (IWidgetCommand) component;
            components.put(field, widget);
        }
    }

    private boolean isReadOnly(IField dptField) {
        // Any failure in the device lookup or the handler counts as editable.
        try {
            DeviceBean device = CoreUtils.getDeviceBean(dptField.getDeviceAddress().getPhysicalAddress());
            return propertyHandler.isReadOnly(device, dptField);
        } catch (Exception e) {
            return false;
        }
    }

    private void addComponent(Component component, int row) {
        // gridheight and fill are reset because a label added just before may have left height > 1
        // and fill BOTH in the shared constraints.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridheight = 1;
        constraints.gridx = 2;
        constraints.gridwidth = 1;
        constraints.gridy = row;
        add(buildComponentPanel(component), constraints);
    }

    private class UserInterfaceListener implements IChangedPropertyListener<DeviceBean> {

        @Override
        public void changedProperty(DeviceBean newValue) {

            try {
                newValue.setDevUserDescription(CoreUtils.getDeviceBean(newValue.getAddress()).getDevUserDescription());
                newValue.setPropertyUserDescr(CoreUtils.getDeviceBean(newValue.getAddress()).getPropertyUserDescr());
                CoreUtils.getPlantLibrary().updateDeviceImage(newValue);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } catch (ModelException ex) {
                Exceptions.printStackTrace(ex);
            }

            for (IField field : components.keySet()) {
                try {
                    IWidgetCommand component = components.get(field);
                    // Probe calibration and reset fields are never overwritten here. Any other
                    // field is updated only when its value differs from the new bean. A
                    // ModelException for one field is printed, and the remaining fields are still
                    // updated.
                    if (!(field instanceof ProbeCalibrationField || field instanceof ProbeResetField) && !field.hasSameValueIn(newValue)) {
                        field.updateValue(newValue);
                        component.setComponentValue(field);

                    }
                } catch (ModelException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            // This is JPanel's no-argument repaint, which only redraws; it does not rebuild the
            // grid like repaint(List).
            repaint();
        }
    }
}
