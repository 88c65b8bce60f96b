/*
 * Table model over the CircularList of KnxMsgItem kept by MonitorTableModel, with eleven localized
 * column headers. getValueAt gives the row item's id for column 0 and the whole item for every
 * other column. Slicing each field out of the item is left to AdvancedTableCellRenderer, whose
 * column constants mirror the ones here.
 */
package crs.etpro.maintenance.dialog.monitor;

import crs.etpro.core.util.CircularList;

import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * Implements the model by keeping the last messages.
 */
public class AdvancedTableModel extends MonitorTableModel {
    
    /**
     * Must stay declared above m_column, because instance field initializers run in textual order
     * and m_column reads this bundle.
     */
    ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");

    private static final char ZERO = '0';
    public static final int ID_COLUMN = 0;
    public static final int CTRL_COLUMN = 1;
    public static final int SOURCE_COLUMN = 2;
    public static final int DEST_COLUMN = 3;
    public static final int ADDRESS_TYPE_COLUMN = 4;
    public static final int NETW_COLUMN = 5;
    public static final int LEN_COLUMN = 6;
    public static final int OCTET_6 = 7;
    public static final int OCTET_7= 8;
    public static final int DATA_COLUMN = 9;
    public static final int CHECKSUM = 10;
    
    /**
     * The header order fixes the column indices and its length is the column count, so a header
     * added here without a matching case in the renderer makes painting that column throw.
     */
    protected String[] m_column = {
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Id"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Ctrl"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Source"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Dest"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Daf"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Netw"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Len"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_TpciApci"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Service"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Data"),
        RESURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_column_Checksum")
    };
    
    public AdvancedTableModel(int capacity) {
        super(capacity);
    }

    public AdvancedTableModel(CircularList<KnxMsgItem> circularList) {
        super(circularList);
    }

    protected String[] getColumn(){
        return m_column;
    }
    
    public int getColumnCount() {
        return getColumn().length;
    }

    public String getColumnName(int column) {
        return getColumn()[column];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index maps straight to a position in the circular list, so row order follows
        // that list.
        KnxMsgItem msgItem = m_circularList.get(rowIndex);
        
        if(columnIndex == ID_COLUMN){
            return msgItem.getId();
        }else{
            return msgItem;
        }
    }
}
