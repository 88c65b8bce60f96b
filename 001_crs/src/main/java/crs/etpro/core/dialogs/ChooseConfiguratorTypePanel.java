/*
 * Swing panel with a message label above a combo box of catalog items. Callers load the items with
 * setSetupTypeModel, may enable or disable the combo, and read the user's pick with
 * getSelectedValue.
 */
package crs.etpro.core.dialogs;

import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.catalog.CatalogItem;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class ChooseConfiguratorTypePanel extends javax.swing.JPanel {

    public CatalogItem selectedCatalogItem;

    /**
     * The renderer from ComboBoxUtils draws the items, so their own toString is not what the combo
     * shows.
     */
    public ChooseConfiguratorTypePanel() {
        initComponents();
        setupSelection.setRenderer(ComboBoxUtils.catalogItemDescrComboBoxFactory());
    }

    /**
     * Delegates to the no-argument constructor first, so the label exists before its text is set.
     */
    public ChooseConfiguratorTypePanel(String msg) {
        this();
        jLabel1.setText(msg);
    }

    public void setSetupTypeModel(List<CatalogItem> catalogItems) {

        setupSelection.setModel(new DefaultComboBoxModel(catalogItems.toArray()));
        // Clears the selection that the new model would otherwise place on its first item, so
        // nothing counts as chosen until the user picks.
        setupSelection.setSelectedItem(null);
    }

    public void enableSetupSelectionCombo(boolean enable) {
        setupSelection.setEnabled(enable);
    }

    private void initComponents() {

        this.setupSelection = new JComboBox();
        this.jLabel1 = new JLabel();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(this.setupSelection, GroupLayout.Alignment.LEADING, 0, 273, Short.MAX_VALUE)
                    .addComponent(this.jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE))
                .addContainerGap())
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.setupSelection, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(53, Short.MAX_VALUE))
            );
    }

    /**
     * Null until the user picks an item after setSetupTypeModel.
     */
    public CatalogItem getSelectedValue() {
        return (CatalogItem) setupSelection.getSelectedItem();
    }

    public JComboBox getSetupSelectionComboBox() {
        return setupSelection;
    }

    public void setMsg(String msg) {
        jLabel1.setText(msg);
    }
    private JLabel jLabel1;
    private JComboBox setupSelection;

}
