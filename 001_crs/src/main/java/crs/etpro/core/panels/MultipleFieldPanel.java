/*
 * Panel for a MasterField: a master DPTField plus its other fields, each handled by a widget
 * looked up in widgetComponents. Both interface methods walk the master field first and then the
 * others. They hand each DPTField to its widget and skip fields that have none. A checkbox above
 * the inner panel disables or re-enables every component placed directly inside that panel.
 */
package crs.etpro.core.panels;

import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.panels.field.MasterField;
import crs.etpro.model.ModelException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

public class MultipleFieldPanel extends JPanel implements IWidgetCommand<MasterField> {

    private static final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private static final int ENABLE_VALUE = 0;
    /**
     * Keyed by DPTField, so lookups depend on its equals and hashCode.
     */
    private Map<DPTField, IWidgetCommand> widgetComponents;
    private JCheckBox ckDisableField;
    private JPanel mainPanel;

    public MultipleFieldPanel() {
        widgetComponents = new HashMap<DPTField, IWidgetCommand>();
        initComponents();
    }

    private void initComponents() {
        mainPanel = new JPanel();
        ckDisableField = new JCheckBox();
        // The vertical box layout stacks the widgets added to mainPanel from top to bottom.
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        ckDisableField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                ckDisableFieldActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The checkbox sits above mainPanel, and both stretch to the panel's width between the
        // container gaps.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(ckDisableField, GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(ckDisableField).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 57, Short.MAX_VALUE).addContainerGap()));
    }

    private void ckDisableFieldActionPerformed(ActionEvent evt) {
        boolean ckSelected = ckDisableField.isSelected();
        // Ticking the box disables the components, so a selected box passes false. Only direct
        // children of mainPanel change; components nested inside them keep their own state.
        setEnabledPanels(!ckSelected);

    }

    /**
     * The results of the per-field calls are discarded, so the MasterField passed in is always
     * returned. An exception from any widget stops the walk, and later fields are left unapplied.
     */
    public MasterField applayCurrentValueTo(MasterField field) throws ModelException {

        applayCurrentValueTo(field.getMasterField());

        for (DPTField other : field.getOtherField()) {
            applayCurrentValueTo(other);
        }

        return field;
    }

    public void setComponentValue(MasterField field) throws ModelException {

        setComponentValue(field.getMasterField());

        for (DPTField other : field.getOtherField()) {
            setComponentValue(other);
        }
    }

    private void setEnabledPanels(boolean enable) {
        Component[] components = mainPanel.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component component = components[i];
            component.setEnabled(enable);
        }
    }

    private DPTField applayCurrentValueTo(DPTField field) throws ModelException {

        // A field with no registered widget is returned unchanged.
        IWidgetCommand<DPTField> command = widgetComponents.get(field);
        if (command != null) {
            return command.applayCurrentValueTo(field);
        }
        return field;
    }

    private void setComponentValue(DPTField field) throws ModelException {

        IWidgetCommand wiget = widgetComponents.get(field);
        if (wiget != null) {
            wiget.setComponentValue(field);
        }

    }
}
