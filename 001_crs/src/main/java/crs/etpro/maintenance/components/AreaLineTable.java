/*
 * Presents an editable list of area and line number pairs as a four-column table, with rows added
 * and removed through buttons stored in the rows themselves. Columns 0 and 1 edit the numbers 0 to
 * 16 through combo boxes and show each number after a localized prefix. Columns 2 and 3 hold
 * per-row add and remove button objects. Clicking a button cell first runs the shared button
 * editor, which records the row in m_selectRow, and then shows that cell's own button, whose
 * listener calls addRow or removeRow. The constructor creates one row, and removeRow never deletes
 * the last one.
 */
package crs.etpro.maintenance.components;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.openide.util.NbBundle;

public class AreaLineTable extends JTable {

    private JComboBox m_area;
    private JComboBox m_line;
    /**
     * Row of the button cell most recently handed to a button editor; removeRow deletes this row.
     */
    private int m_selectRow;

    public AreaLineTable() {
        setModel(new DefaultTableModel(0, 4));
        m_area = new JComboBox();
        m_line = new JComboBox();
        // The bound is inclusive, so both combos get 17 Integer items, 0 through 16.
        for (int i = 0; i <= 16; i++) {
            m_area.addItem(i);
            m_line.addItem(i);
        }

        m_area.setRenderer(new ListCellRenderImpl("Area"));
        m_line.setRenderer(new ListCellRenderImpl("Line"));

        setColumnSelectionAllowed(true);
        setName("table"); // NOI18N
        getColumnModel().setColumnMargin(10);
        setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        setTableHeader(null);
        setTableHeader(tableHeader);
        getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(m_area));
        getColumnModel().getColumn(0).setCellRenderer(new TableCellRenderImpl("Area"));
        getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(m_line));
        getColumnModel().getColumn(1).setCellRenderer(new TableCellRenderImpl("Line"));
        getColumnModel().getColumn(2).setCellEditor(new ButtomTableCellEditor());
        getColumnModel().getColumn(2).setCellRenderer(new AddButtomCellRenderImpl());
        getColumnModel().getColumn(3).setCellEditor(new ButtomTableCellEditor());
        getColumnModel().getColumn(3).setCellRenderer(new RemoveButtonCellRenderImpl());

        addRow();
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Writes to a row index past the end are ignored, so a value written back for a row that
        // has since been removed does not reach the model.
        if (row < getRowCount()) {
            super.setValueAt(aValue, row, column);
        }
    }

    private void addRow() {
        // Each row gets its own button instances, and area and line start at the first combo item,
        // 0.
        Object[] v = {m_area.getItemAt(0), m_line.getItemAt(0), new AddButton(), new RemoveButton()};
        ((DefaultTableModel) getModel()).addRow(v);
        enabledRemoveButton();
    }

    private void removeRow() {
        // With a single row the click removes nothing and only refreshes the enabled state.
        if (getRowCount() > 1) {
            ((DefaultTableModel) getModel()).removeRow(m_selectRow);
        }
        enabledRemoveButton();
    }

    private void enabledRemoveButton() {
        boolean enable = getRowCount() > 1;
        // Only the first row's button and the column-wide renderer are updated; reading row 0
        // relies on a row existing, which the constructor and the guard in removeRow keep true.
        RemoveButtonCellRenderImpl render = (RemoveButtonCellRenderImpl) getCellRenderer(0, 3);
        RemoveButton removeButton = (RemoveButton) getValueAt(0, 3);
        removeButton.setEnabled(enable);
        render.setEnabled(enable);
    }

    private class TableCellRenderImpl extends DefaultTableCellRenderer {

        String m_prefix;

        public TableCellRenderImpl(String prefix) {
            m_prefix = prefix;
        }

        @Override
        protected void setValue(Object value) {
            // The bundle is looked up on every paint; a null cell shows empty text, otherwise the
            // prefix, a space and the number, such as the Area text followed by " 3".
            String prefix = NbBundle.getBundle("crs/etpro/maintenance/Bundle").getString(m_prefix);
            setText(value == null ? "" : prefix + " " + value);
        }

    }

    private class ListCellRenderImpl extends DefaultListCellRenderer {

        String m_prefix;

        public ListCellRenderImpl(String prefix) {
            m_prefix = prefix;
        }

        @Override
        public void setText(String text) {
            // With a null prefix the text still starts with a space.
            String prefix = "";
            if (m_prefix != null) {
                prefix = NbBundle.getBundle("crs/etpro/maintenance/Bundle").getString(m_prefix);
            }
            super.setText(prefix + " " + text);
        }

    }

    private class ButtomTableCellEditor extends AbstractCellEditor implements TableCellEditor {

        JButton m_buttom;

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            // This runs before the button is shown and clicked, so removeRow sees the clicked row
            // rather than an earlier one.
            m_selectRow = rowIndex;
            m_buttom = (JButton) value;
            return m_buttom;
        }

        @Override
        public Object getCellEditorValue() {
            // Writing back the same button object leaves the cell content unchanged.
            return m_buttom;
        }

    }

    private class AddButtomCellRenderImpl extends AddButton implements TableCellRenderer {

        public AddButtomCellRenderImpl() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The value is ignored, so every row draws the same add button.
            return (this);
        }
    }

    private class RemoveButtonCellRenderImpl extends RemoveButton implements TableCellRenderer {

        public RemoveButtonCellRenderImpl() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Copies the enabled state of the row's own button, so one renderer instance can draw
            // both enabled and disabled rows.
            if (value instanceof JButton) {
                JButton bt = (JButton) value;
                setEnabled(bt.isEnabled());
            }
            return (this);
        }
    }

    private class AddButton extends JButton {

        ActionListener m_listener;

        public AddButton() {
            super("+");
            m_listener = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    addRow();
                }
            };
        }

        /**
         * The listener is attached only while the button sits in the component tree, which for
         * model buttons means while it is the editor component. Removing it in removeNotify stops
         * repeated edits from registering it more than once.
         */
        @Override
        public void addNotify() {
            addActionListener(m_listener);
            super.addNotify();
        }

        @Override
        public void removeNotify() {
            removeActionListener(m_listener);
            super.removeNotify();
        }

    }

    private class RemoveButton extends JButton {

        ActionListener m_listener;

        public RemoveButton() {
            super("-");
            m_listener = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    removeRow();
                }
            };
        }

        @Override
        public void addNotify() {
            addActionListener(m_listener);
            super.addNotify();
        }

        @Override
        public void removeNotify() {
            removeActionListener(m_listener);
            super.removeNotify();
        }

    }

}
