/*
 * Shows wireless devices in a table: serial number and interface address, both in hex, and the
 * localized device type, after CoreUtils filters the list for display. The panel listens to
 * DeviceDescription events, and only RFDevices values matter. When the panel was given a group, an
 * insert or update rebuilds the whole list from GatewayStorage for that group's partitioned index.
 * A delete removes the matching device from the in-memory list by serial number and redraws, with
 * no query, whether or not there is a group.
 */
package crs.etpro.functional.panels;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.RFDevices;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.modules.db.GatewayStorage;
import crs.utils.DeviceUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class IndexWirelessDevicesPanel extends JPanel implements IDbEventListener<DeviceDescription>{

    JTable m_tableDevices;
    JScrollPane m_scrollPane;    
    
    private List<AbstractWirelessDevice> m_devices;

    
    @Override
    public void update(UpdateDbEvent ude) {
        System.out.println("IndexWirelessDevicesPanel.UpdateDbEvent: "+ude.toString());
        try {
            DeviceInterface dd = (DeviceInterface)ude.getValue();
            // Without a group there is no index to rebuild from, so panels made with the
            // two-argument constructor ignore inserts and updates.
            if ((Object)dd instanceof RFDevices && m_groupDesc != null) {
                buildWirelessDevicesAndFillComponents();
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    @Override
    public void insert(InsertDbEvent<DeviceDescription> ide) {
        System.out.println("IndexWirelessDevicesPanel.InsertDbEvent: "+ide.toString());
        try {
            DeviceInterface dd = (DeviceInterface)ide.getValue();
            if ((Object)dd instanceof RFDevices && m_groupDesc != null) {
                buildWirelessDevicesAndFillComponents();
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    @Override
    public void delete(DeleteDbEvent<DeviceDescription> dde) {
        // Unlike insert and update, this handler catches nothing, so a failed cast or number parse
        // propagates to the event manager.
        DeviceInterface dd = (DeviceInterface)dde.getValue();
        if (!((Object)dd instanceof RFDevices))
            return ;
        RFDevices rfDevs = (RFDevices)(Object)dd;
        // The serial is turned into a BigInteger through its string form so it can be compared by
        // value with each device's serial number. That string must be a decimal integer, or a
        // NumberFormatException is thrown.
        BigInteger serialNumber = new BigInteger(rfDevs.getSerial().toString());

        // find device
        AbstractWirelessDevice deviceToRemove = null;
        // The loop does not stop at the first match, so if several devices share the serial, the
        // last one is removed and the others stay.
        for (AbstractWirelessDevice device : m_devices) {
            if (device.getSerialNumber().equals(serialNumber))
                deviceToRemove = device;
        }
        // A serial not shown in this panel leaves the list and table untouched.
        if (deviceToRemove == null)
            return ;
        // remove item and recreate list
        m_devices.remove(deviceToRemove);
        // update view
        fillComponents();
        System.out.println("IndexWirelessDevicesPanel.DeleteDbEvent: " + dde.toString());
    }
    
    /**
     * Requires m_groupDesc to be set, which both event handlers check before calling. On a
     * ModelException the previous device list and table are kept.
     */
    protected void buildWirelessDevicesAndFillComponents() {
        GatewayStorage gateway = new GatewayStorage();
        List<InfoBean> infos = new ArrayList<InfoBean>();
        try {
            // The offset depends on the group's central and its application. The gateway is
            // queried with the group index shifted by it; for example, index 5 with offset 256
            // gives 261.
            int indexOffset = CoreUtils.getIndexOffset(m_groupDesc.getIdCentraleByMe(), m_groupDesc.getByMeApplication().getIdApplicazione());
            int partitionedGroupIndex = m_groupDesc.getGroupIndex().intValue() + indexOffset;
            // Replaces the device list as a whole, so later deletes search the rebuilt list.
            m_devices = gateway.buildWirelessDevices(infos, m_groupDesc.getIdCentraleByMe(), partitionedGroupIndex);
            fillComponents();
        } catch (ModelException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * An implementation of {@link TableModel} interface, where data are wrapped
     * into a list of rows, each a list of {@link Object}'s.
     */
    public static class List2TableModel extends AbstractTableModel {

        private List<List<Object>> m_dataModel;
        private String[] m_columns;

        public List2TableModel(List<List<Object>> dataModel, String[] columns) {
            m_dataModel = dataModel;
            m_columns = columns;
        }

        public int getRowCount() {
            return m_dataModel.size();
        }

        public int getColumnCount() {
            return m_columns.length;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            return m_dataModel.get(rowIndex).get(columnIndex);
        }

        public String getColumnName(int colIndex) {
            return m_columns[colIndex];
        }
        
    }
    
    /**
     * Stays null when the two-argument constructor is used, which turns off the rebuilds on insert
     * and update.
     */
    private GroupDescription m_groupDesc = null;
    /** Creates a panel listing the given wireless devices */
    public IndexWirelessDevicesPanel(List<AbstractWirelessDevice> devices, String title) {
        this(devices, title, null);
    }
    
    /** Creates a panel listing the given wireless devices of a group */
    public IndexWirelessDevicesPanel(List<AbstractWirelessDevice> devices, String title, GroupDescription groupDesc) {
        // The list is kept, not copied, and delete removes entries from it, so the caller must
        // pass a modifiable list.
        m_devices = devices;
        m_groupDesc = groupDesc;
        setName(title);
        DbEventManagerLookup.getInstance().get(DeviceDescription.class).addEventListener(this);
        initComponents();
        fillComponents();
    }
    
    
    private void fillComponents() {
        final String[] colNames = {
            NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_IndexWirelessDevices_SerialNumber"),
            NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_IndexWirelessDevices_AddressInterface"),
            NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_IndexWirelessDevices_DeviceType")};
        // Rows are built from this filtered set instead of m_devices directly, so their order
        // follows the set's iteration order.
        Set<AbstractWirelessDevice> devices = CoreUtils.getFilteredForVisualizationDeviceList(m_devices);
        List<List<Object>> dataModel = new ArrayList<List<Object>>(devices.size());
        for (AbstractWirelessDevice device : devices) {
            List<Object> row = new ArrayList<Object>(3);
            // Both the serial number and the address are formatted to hex text here, so this table
            // needs no custom renderer.
            row.add(0, DeviceUtils.getHexAddress(device.getSerialNumber(), true));
            row.add(1, DeviceUtils.getHexAddress(device.getAddress(), true));
            // The device type's string form is used as a resource key and must exist in the core
            // bundle.
            String deviceName = NbBundle.getBundle("crs/etpro/core/Bundle").getString(device.getType().toString());
            row.add(2, deviceName);
            dataModel.add(row);
        }
        tblWirelessDevicesDetails.setModel(new List2TableModel(dataModel, colNames));
        tblWirelessDevicesDetails.getColumnModel().getColumn(0).setWidth(50);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scpTableScroller = new JScrollPane();
        // A plain table with no cell renderer override, because every cell already holds display
        // text.
        tblWirelessDevicesDetails = new JTable();

        tblWirelessDevicesDetails.getTableHeader().setReorderingAllowed(false);
        scpTableScroller.setViewportView(tblWirelessDevicesDetails);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scpTableScroller, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scpTableScroller, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane scpTableScroller;
    private JTable tblWirelessDevicesDetails;
    // End of variables declaration//GEN-END:variables    
    
}
