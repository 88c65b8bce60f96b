/*
 * Shows PIN keys in a two-column table of index and code, built on the shared key-table panel
 * whose key list is also the model's data. Unlike the normal-key table, the index is shown as
 * stored, without adding one.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.PINKey;

import java.util.List;
import java.util.Vector;

import org.openide.util.NbBundle;

public class AvailablePINKeysVisualPanel extends AbstractAvailableKeysVisualPanel<PINKey> {

    public final class PINKeyTableModel extends AbstractAvailableKeysVisualPanel<PINKey>.KeyTableModel {

        PINKeyTableModel(List<PINKey> tableKeys, String[] columnNames) {
            super(tableKeys, columnNames);
        }

        public int getColumnCount() {
            return 2;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            PINKey key = mData.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    // Column 1 hides the code of any key that is not new behind asterisks; only a
                    // new key shows its real code. A column past 1 yields null.
                    return key.getKeyIndex();
                case 1:
                    if (key.isNew()) {
                        return key.getCode();
                    } else {
                        return " *****";
                    }
                default:
                    return null;
            }
        }
    }

    public AvailablePINKeysVisualPanel() {
        // The empty label text sets no icon, but the feedback label is still made visible.
        super("");
    }

    public AvailablePINKeysVisualPanel(String pressButtonLabel) {
        super(pressButtonLabel);
    }

    public AvailablePINKeysVisualPanel(boolean multiSelection) {
        super(multiSelection);
    }

    public AvailablePINKeysVisualPanel(boolean multiSelection, String pressButtonLabel) {
        super(multiSelection, pressButtonLabel);
    }

    protected void addKeys(List<PINKey> keys) {
        PINKeyTableModel model = (PINKeyTableModel) m_model;
        for (PINKey key : keys) {
            // A key equal to one already in the list is skipped. addRow raises the row count, and
            // addKey appends the key that the cells are read from.
            if (!model.isDisplayed(key)) {
                Vector vector = new Vector();
                vector.add(String.format("%d", key.getKeyIndex()));
                vector.add(String.format("%s", key.getCode()));
                model.addRow(vector);
                model.addKey(key);
            }
        }
    }

    protected AbstractAvailableKeysVisualPanel<PINKey>.KeyTableModel createTableModel(List<PINKey> tableKeys) {
        return new PINKeyTableModel(tableKeys, new String[]{
                        NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_Normal_index"),
                        NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_Normal_code")});
    }

    /**
     * Gives the wizard step title from the resource bundle.
     */
    public String getName() {
        return NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_AvailablePINKeys_step");
    }
}
