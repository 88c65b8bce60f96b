/*
 * Draws each cell of the monitor table from a KnxMsgItem. The ID column goes straight to the
 * default label rendering. Every other column slices the item's raw hex message with
 * KnxMessageUtils into one frame field, left-pads it with zeros to a fixed width and upper-cases
 * it; the data column is also spaced into byte pairs. Local-confirmation messages get red text,
 * and all other cells reset the foreground. The column constants must match the column order of
 * AdvancedTableModel, which hands the whole item to this renderer for every column except the ID.
 */
package crs.etpro.maintenance.dialog.monitor;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer that can be used in the TableModel of the MonitorPanels
 * @see AdvancedTableModel
 */
public class AdvancedTableCellRenderer extends DefaultTableCellRenderer {
    /**
     * Pad character that alignString uses for every fixed-width field.
     */
    private static final char ZERO = '0';

    /**
     * Column indices that repeat the ones in AdvancedTableModel; the two sets must stay equal,
     * because the model decides what value each index receives and this renderer decides how it is
     * drawn.
     */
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
    
    public AdvancedTableCellRenderer(){
        setHorizontalAlignment(LEFT);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row,
        int column) {
        // For this column the model returns the item's numeric id, not the item, so the value must
        // be rendered before any cast to KnxMsgItem.
        if(ID_COLUMN == column){
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        
        // Every other column receives the full KnxMsgItem from AdvancedTableModel.getValueAt; a
        // model that supplies anything else makes this cast throw ClassCastException.
        KnxMsgItem item = (KnxMsgItem)value;
        // One renderer component paints every cell, so the else branch must reset the colour to
        // null; without it, red would carry over into the cells painted after a local
        // confirmation.
        if(item.isLocalConfirmation()){
            setForeground(Color.red);
        }else{
            setForeground(null);
        }
        String msg = item.getName();
        long id = item.getId();
        String repr = "";
        switch (column) {
            case ID_COLUMN:
                return super.getTableCellRendererComponent(table, id, isSelected, hasFocus, row, column);
            case CTRL_COLUMN:
                repr = getControlField(msg);
                break;
            case SOURCE_COLUMN:
                repr = getSourceAddress(msg);
                break;
            case DEST_COLUMN:
                repr = getDestinationAddress(msg);
                break;
            case ADDRESS_TYPE_COLUMN:
                repr = getAddressType(msg);
                break;
            case NETW_COLUMN:
                repr = getNetworkControlField(msg);
                break;
            case LEN_COLUMN:
                repr = getDataLength(msg);
                break;
            case OCTET_6:
                repr = getOctet6(msg);
                break;
            case OCTET_7:
                repr = getOctet7(msg);
                break;
            case DATA_COLUMN:
                repr = getData(msg);
                break;
            case CHECKSUM:
                repr = getChecksum(msg);
                break;
            default:
                // Only indices 0 to 10 are handled, so any column added to the model needs a case
                // here or painting it throws.
                throw new IndexOutOfBoundsException("The Table Model Contains column." +
                                                    " The column " + column + "is not present.");
        }
        if(!"".equals(repr)){
            repr = repr.toUpperCase();
        }
        // Data is spaced after upper-casing, so "0a1b" becomes "0A1B" and then " 0A 1B ", with a
        // leading space and a space after each pair from convertHexToReadableString with no skip
        // list.
        if(column == DATA_COLUMN){
           repr = KnxMessageUtils.convertHexToReadableString(repr); 
        }

        return super.getTableCellRendererComponent(table, repr, isSelected, hasFocus, row, column);
    }
    
    /**
     * Each getter pairs one KnxMessageUtils parser with the field's display width in hex digits. A
     * parser returns "" for a message that is too short, and alignString turns that into zeros, so
     * "" at width 2 becomes "00".
     */
    String getControlField(String msg){
        String column = KnxMessageUtils.parseControlField(msg);
        return alignString(column, 2, ZERO);
    }

    String getSourceAddress(String msg){
        String column = KnxMessageUtils.parseSourceAddress(msg);
        return alignString(column, 4, ZERO);
    }
    
    String getDestinationAddress(String msg){
        String column = KnxMessageUtils.parseDestinationAddress(msg);
        return alignString(column, 4, ZERO);
    }
    
    String getAddressType(String msg){
        String column = KnxMessageUtils.parseAddressType(msg);
        return alignString(column, 1, ZERO);
    }
    
    String getNetworkControlField(String msg){
        String column = KnxMessageUtils.parseNetworkControlField(msg);
        return alignString(column, 1, ZERO);
    }
    
    String getDataLength(String msg){
        String column = KnxMessageUtils.parseDataLength(msg);
        return alignString(column, 2, ZERO);
    }

    String getOctet6(String msg){
        String column = KnxMessageUtils.parseOctet6(msg);
        return alignString(column, 2, ZERO);
    }

    String getOctet7(String msg){
        String column = KnxMessageUtils.parseOctet7(msg);
        return alignString(column, 2, ZERO);
    }

    String getData(String msg){
        String column = KnxMessageUtils.parseData(msg);
        // Width 0 means the data field is never padded, because every length is at least 0.
        return alignString(column, 0, ZERO);
    }

    String getChecksum(String msg){
        String column = KnxMessageUtils.parseChecksum(msg);
        return alignString(column, 2, ZERO);
    }

    /**
     * Left-pads with c up to charNum characters and returns longer strings unchanged, never
     * truncated. For "1A3" with charNum 4, one pad character is filled at index 0 and the three
     * characters are copied to indices 1 to 3, giving "01A3".
     */
    String alignString(String stringToAlign, int charNum, char c){
        if(stringToAlign.length() >= charNum){
            return stringToAlign;
        }
        
        char[] charArray = stringToAlign.toCharArray();
        char[] result = new char[charNum];
        Arrays.fill(result, 0, result.length - charArray.length, c);
        System.arraycopy(charArray, 0, result, result.length - charArray.length, charArray.length);
        return new String(result);
    }

    
}
