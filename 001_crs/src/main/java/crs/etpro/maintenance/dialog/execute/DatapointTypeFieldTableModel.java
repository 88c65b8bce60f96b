package crs.etpro.maintenance.dialog.execute;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

import org.openide.util.NbBundle;

/**
 * Rows of the fields of the selected datapoint type: column 0 the field name, column 1 its
 * CommandPanel.FieldItem; only the value column is editable.
 */
public class DatapointTypeFieldTableModel extends DefaultTableModel {

    private static final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");

    public DatapointTypeFieldTableModel() {
        // The table starts with zero rows; rows are added by the code that fills it.
        super(new Object[]{RESOURCE_BUNDLE.getString("LBL_FieldName"), RESOURCE_BUNDLE.getString("LBL_FieldValue")}, 0);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Column 0, the field name, stays read-only.
        return column == 1;
    }
}
