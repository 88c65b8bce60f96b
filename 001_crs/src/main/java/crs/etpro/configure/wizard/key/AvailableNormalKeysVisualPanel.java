/*
 * Shows normal keys in a two-column table of index and code, built on the shared key-table panel.
 * createTableModel builds the model over the list the parent panel passes in, so the model's mData
 * and the panel's key list are the same list. addKeys appends each key not yet present, and the
 * table reads every cell back from that list through getValueAt, so the row numbers used by
 * getSelectedKey line up with it.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.NormalKey;

import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public final class AvailableNormalKeysVisualPanel extends AbstractAvailableKeysVisualPanel<NormalKey> {

    public final class NormalKeyTableModel extends AbstractAvailableKeysVisualPanel<NormalKey>.KeyTableModel {

        private final Logger LOG = Logger.getLogger("KeysConfigurator");

        NormalKeyTableModel(List<NormalKey> tableKeys, String[] columnNames) {
            super(tableKeys, columnNames);
        }

        public int getColumnCount() {
            return 2;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            // Cells come from the key list, not from the row vectors added in addKeys; those
            // vectors only give the table its row count. Column 0 shows the zero-based index plus
            // one, with an asterisk for a new key: index 4 on a new key gives the text "5*",
            // otherwise the number 5.
            NormalKey key = mData.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    if (key.isNew()) {
                        return String.format("%d*",key.getKeyIndex()+1);
                    } else {
                        return key.getKeyIndex()+1;
                    }
                case 1:
                    return key.getCode();
                default:
                    LOG.fine("In AvailableNormalKeysVisualPanel column index: " + columnIndex + " does not exist");
                    return "";
            }
        }
    }

    public AvailableNormalKeysVisualPanel() {
    }

    public AvailableNormalKeysVisualPanel(boolean multiSelection) {
        super(multiSelection);
    }

    public AvailableNormalKeysVisualPanel(String pressButtonLabel) {
        super(pressButtonLabel);
    }

    public AvailableNormalKeysVisualPanel(boolean multiSelection, String pressButtonLabel) {
        super(multiSelection, pressButtonLabel);
    }

    /**
     * A key already in the list, by equals, is skipped, so passing the same list twice adds
     * nothing.
     */
    public void addKeys(List<NormalKey> keys) {
        NormalKeyTableModel model = (NormalKeyTableModel) m_model;
        for (NormalKey key : keys) {
            if (!model.isDisplayed(key)) {
                Vector vector = new Vector();
                //Nella tabella visualizza i chiavi +1 perchè la numerazione
                // dei chiavi normali parte da 0.
                vector.add(String.format("%d",key.getKeyIndex()+1));
                vector.add(String.format("%s",key.getCode()));
                model.addRow(vector);
                model.addKey(key);
            }
        }
    }

    protected AbstractAvailableKeysVisualPanel<NormalKey>.KeyTableModel createTableModel(List<NormalKey> tableKeys) {
        return new NormalKeyTableModel(tableKeys, new String[]{
                    NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_Normal_index"),
                    NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_Normal_code")});
    }
}
