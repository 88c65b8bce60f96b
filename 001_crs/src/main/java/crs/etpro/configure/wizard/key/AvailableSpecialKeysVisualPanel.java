/*
 * Shows special keys in a three-column table of physical address, key index and code, built on the
 * shared key-table panel. The model works over the panel's own key list, so a selected row number
 * indexes the same key that getValueAt draws from.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.SpecialKey;

import java.util.List;
import java.util.Vector;

import org.openide.util.NbBundle;

public final class AvailableSpecialKeysVisualPanel extends  AbstractAvailableKeysVisualPanel<SpecialKey> {

    /**
     * Private, so only this panel creates it, through createTableModel.
     */
    private final class SpecialKeyTableModel extends AbstractAvailableKeysVisualPanel<SpecialKey>.KeyTableModel {

        SpecialKeyTableModel(List<SpecialKey> tableKeys, String[] columnNames) {
            super(tableKeys, columnNames);
        }

        public int getColumnCount() {
            return 3;
        }

        /**
         * Address and index come already formatted from the key's displayable getters; a column
         * past 2 yields null.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            SpecialKey key = mData.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return key.getDisplayablePhysicalAddress();
                case 1:
                    return key.getDisplayableKeyIndex();
                case 2:
                    return key.getCode();
                default:
                    return null;
            }
        }
    }

    public AvailableSpecialKeysVisualPanel() {
    }

    public AvailableSpecialKeysVisualPanel(String pressButtonLabel) {
        super(pressButtonLabel);
    }

    public AvailableSpecialKeysVisualPanel(boolean multiSelection) {
        super(multiSelection);
    }

    public AvailableSpecialKeysVisualPanel(boolean multiSelection, String pressButtonLabel) {
        super(multiSelection, pressButtonLabel);
    }

    /**
     * Each key not already in the list, by equals, gets a three-cell row, which sets the row
     * count, and is appended to the key list from which the cells are actually read.
     */
    protected void addKeys(List<SpecialKey> keys) {
        SpecialKeyTableModel model = (SpecialKeyTableModel) m_model;
        for (SpecialKey key : keys) {
            if (!model.isDisplayed(key)) {
                Vector vector = new Vector();
                vector.add(key.getDisplayablePhysicalAddress());
                vector.add(key.getDisplayableKeyIndex());
                vector.add(String.format("%s", key.getCode()));
                model.addRow(vector);
                model.addKey(key);
            }
        }
    }

    protected AbstractAvailableKeysVisualPanel<SpecialKey>.KeyTableModel createTableModel(List<SpecialKey> tableKeys) {
        // The three header names follow the column order of getValueAt and come from the configure
        // bundle.
        return new SpecialKeyTableModel(tableKeys, new String[]{
                        NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_CSW_ProgressWriteUSBAddressPage_PhysicalAddress"),
                        NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_Normal_index"),
                        NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_Normal_code")});
    }
}
