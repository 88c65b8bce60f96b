/*
 * Presents a CircularList of KnxMsgItem as a Swing table: column 0 holds the item id as a Long and
 * column 1 holds the item itself for a renderer. The constructor registers a listener that turns
 * list events into table events. Subclasses supply the column count and names.
 */
package crs.etpro.maintenance.dialog.monitor;

import crs.etpro.core.util.CircularList;
import crs.etpro.core.util.CircularListEvent;
import crs.etpro.core.util.CircularListListener;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public abstract class MonitorTableModel extends AbstractTableModel {
    // The list of the monitored KNXIP message

    protected CircularList<KnxMsgItem> m_circularList = null;

    private CircularListListener circularListListener = new CircularListListener() {

        public void removed(CircularListEvent e) {
            // A removal is always reported as row 0 deleted, one row per event, matching removal
            // from the head of the list.
            fireTableRowsDeleted(0, 0);
        }

        @Override
        public void added(CircularListEvent e) {
            // The new item is taken to be the last one: with 5 items after the add, row 4 is
            // reported inserted.
            int index = m_circularList.size() - 1;
            fireTableRowsInserted(index, index);
        }

        public void changed(CircularListEvent e) {
            // A change fires an event with no row range, so the table treats all row data as
            // changed.
            fireTableChanged(new TableModelEvent(MonitorTableModel.this));
        }
    };

    public MonitorTableModel(int capacity) {
        this(new CircularList<KnxMsgItem>(capacity));
    }

    public MonitorTableModel(CircularList<KnxMsgItem> circularList) {
        m_circularList = circularList;
        // The list keeps this model's listener from construction on.
        m_circularList.addCircularListListener(circularListListener);
    }

    @Override
    public int getRowCount() {
        return m_circularList.size();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return Long.class;
        }

        return KnxMsgItem.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        KnxMsgItem item = m_circularList.get(rowIndex);

        if (columnIndex == 0) {
            return item.getId();
        } else if (columnIndex == 1) {
            return item;
        } else {
            // Any column other than 0 or 1 throws.
            throw new IndexOutOfBoundsException();
        }
    }
}
