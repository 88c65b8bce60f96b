package crs.etpro.maintenance.dialog.monitor;

import crs.etpro.core.util.CircularList;

import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * Two-column model: the message id and its raw data, with headers taken from the bundle.
 */
public class RawTableModel extends MonitorTableModel {
    ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle"); 
    
    public static final int RAW_ID_COLUMN = 0;
    public static final int RAW_DATA_COLUMN = 1; 
            
    /**
     * The order must match RAW_ID_COLUMN and RAW_DATA_COLUMN, and the column indices used in
     * MonitorTableModel.getValueAt.
     */
    protected String m_columnRow[] = { 
            RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_Raw_column_Id"), 
            RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_Raw_column_Ctrl") 
    };


    public RawTableModel(int capacity) {
        super(capacity);
    }

    public RawTableModel(CircularList<KnxMsgItem> circularList) {
        super(circularList);
    }

    /**
     * Subclasses can override this to change both the header names and the column count.
     */
    protected String[] getColumn() {
        return m_columnRow;
    }

    @Override
    public int getColumnCount() {
        return getColumn().length;
    }

    /**
     * Return the column name for each column index.
     * @param column The index of the column.
     * @return The name of the column at the specific index.
     */
    @Override
    public String getColumnName(int column) {
        return getColumn()[column];
    }
}
