/*
 * Draws a KnxMsgItem as upper-case text converted by KnxMessageUtils, with wider gaps between
 * bytes, and colours local confirmations red.
 */
package crs.etpro.maintenance.dialog.monitor;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RawTableCellRenderer extends DefaultTableCellRenderer {

    /** Creates a new instance of RawTableCellRenderer */
    public RawTableCellRenderer() {
        setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
    }

    @Override
    protected void setValue(Object value) {
        super.setValue(value);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The value must be a KnxMsgItem, as column 1 of MonitorTableModel supplies.
        KnxMsgItem v = (KnxMsgItem)value;
        
        // The component is reused for every cell, so the colour is reset to null, the table
        // default, for other messages.
        if (v.isLocalConfirmation())
        	setForeground(Color.red);
        else
        	setForeground(null);

        String str = v.getName(); 
        // Locale.ENGLISH keeps the upper-casing independent of the default locale.
        str = str.toUpperCase(Locale.ENGLISH);
        str = KnxMessageUtils.convertHexToReadableKnxString(str);

        // Each single space becomes two: "AB CD" turns into "AB  CD".
        str = str.replaceAll(" ", "  "); // increase the distance between the byte.
        
        return super.getTableCellRendererComponent(table, str, isSelected, hasFocus, row, column);
    }
}
