/*
 * A Swing panel showing a read-only table with three columns (serial number, address and type) and
 * a Cancel button that is enabled only while a row is selected. m_devices is kept in step with the
 * table rows, so table row i shows m_devices element i. addRow skips duplicates, and removeRow
 * removes the same index from both.
 */
package crs.etpro.configure.wizard;

import crs.etpro.configure.wizard.group.ConfigureGroupWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.openide.util.NbBundle;

public class SynchronizeWirelessDevicesPanel extends JPanel{

    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
    private ResourceBundle RESOURCE_BUNDLE_CORE = NbBundle.getBundle("crs/etpro/core/Bundle");
    
    /**
     * Invariant: the same order and length as the table model's rows. Change it only through
     * addRow and removeRow.
     */
    protected List<AbstractWirelessDevice> m_devices = new ArrayList<AbstractWirelessDevice>();
    
    /**
     * Starts with no rows. The column headers come from the group wizard bundle.
     */
    private WirelessTableModel m_model = new WirelessTableModel(new Object[0][],new String[]{ 
            RESOURCE_BUNDLE.getString("LBL_CGW_SynchronizeWirelessDevices_SerialNumber"),
            RESOURCE_BUNDLE.getString("LBL_CGW_SynchronizeWirelessDevices_Address"),
            RESOURCE_BUNDLE.getString("LBL_CGW_SynchronizeWirelessDevices_Type")});
    
    /**
     * Creates new form SynchronizeWirelessDevices
     */
    public SynchronizeWirelessDevicesPanel() {
        initComponents();
        // Disabled at the start, because no row is selected yet.
        m_cancel.setEnabled(false);
        ListSelectionListener listener = new ListSelectionListener() {
            // Add a listener to selection of the JTable
            @Override
            public void valueChanged(ListSelectionEvent event) {
                // check if some row is selected 
                final boolean isRowSelected = !m_table.getSelectionModel().isSelectionEmpty();
                m_cancel.setEnabled(isRowSelected);
            }
        };
        m_table.getSelectionModel().addListSelectionListener(listener);
        // With single selection, getSelectedRow names the only row that Cancel acts on.
        m_table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    public List<AbstractWirelessDevice> getDevices() {
        return m_devices;
    }
    
    public JButton getCancel() {
        return m_cancel;
    }

    public JTable getTable() {
        return m_table;
    }
    
    /**
     * The device is not added if compareForVisualization returns 0 against any shown device, or if
     * the list already contains it. Example: serial 0x1A2B shows as "0x00001A2B" and address 5
     * shows as "0x0005". The type label is looked up in the core bundle by the type's string form.
     */
    public void addRow(AbstractWirelessDevice deviceToAdd){
        for (AbstractWirelessDevice presentDevice : m_devices) {
            if (CoreUtils.compareForVisualization(deviceToAdd, presentDevice) == 0) {
                return;
            }
        }

        if (!m_devices.contains(deviceToAdd)) {
            getDevices().add(deviceToAdd);
            DefaultTableModel model = (DefaultTableModel) getTable().getModel();
            Vector vector = new Vector();
            vector.add(String.format("0x%08X", deviceToAdd.getSerialNumber()));
            vector.add(String.format("0x%04X", deviceToAdd.getAddress()));
            vector.add(RESOURCE_BUNDLE_CORE.getString(deviceToAdd.getType().toString()));
            model.addRow(vector);
        }
    }
    
    /**
     * Removes the same index from the model and from m_devices to keep them in step. A row outside
     * the table's range, such as -1 when nothing is selected, makes the model throw before the
     * list is touched.
     */
    public AbstractWirelessDevice removeRow(int row){
        DefaultTableModel model = (DefaultTableModel) getTable().getModel();
        AbstractWirelessDevice device = null;
        model.removeRow(row);
        device = m_devices.remove(row);
        return device;
    }
    
    private class WirelessTableModel extends DefaultTableModel{

        public WirelessTableModel(Object[][] rows, Object[] columns) {
            super(rows, columns);
        }
        
        /**
         * Every cell is read-only, so the table only displays and selects rows.
         */
        @Override
        public boolean isCellEditable(int row, int column){  
            return false;  
        }  
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        m_table = new JTable();
        m_cancel = new JButton();

        setPreferredSize(new Dimension(472, 276));

        jScrollPane1.setPreferredSize(new Dimension(400, 260));

        m_table.setModel(m_model);
        m_table.setRequestFocusEnabled(false);
        jScrollPane1.setViewportView(m_table);

        m_cancel.setText(RESOURCE_BUNDLE.getString("LBL_CGW_SynchronizeWirelessDevices_CancelText"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                    .addComponent(m_cancel))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_cancel)
                .addContainerGap())
        );
    }


    private JScrollPane jScrollPane1;
    private JButton m_cancel;
    private JTable m_table;
}
