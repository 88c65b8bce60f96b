/*
 * Shows, for one group index, a table with one row per functional block of each device that uses
 * the index: the device address drawn in hex, the block id with its localized name, and the
 * block's stored description. The constructor registers the panel for ChannelDescription database
 * events, builds the table and fills it from the device list it was given. Each channel insert,
 * update or delete then goes through updatePanel. It skips events that are not newer than the last
 * refresh, asks the index handler for the index's devices again and rebuilds the whole table model
 * from them.
 */
package crs.etpro.functional.panels;

import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorNotFoundException;
import crs.etpro.applicationlibraries.exceptions.configurator.IndexNotFoundException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.ConfiguratorNotPresentException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.property.ChannelPropertyService;
import crs.etpro.modules.db.property.IPropertyService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class GroupIndexDevicesPanel extends JPanel implements IDbEventListener<ChannelDescription> {
    /**
     * One renderer instance is shared by every panel of this class; it draws column 0 as a hex
     * address.
     */
    private static HexAddressRenderer m_addressRenderer = new HexAddressRenderer();
    protected static final Logger LOG = Logger.getLogger(GroupIndexDevicesPanel.class.getName());
    /**
     * Wall-clock time in milliseconds of the last accepted database event; updatePanel compares
     * event creation times against it.
     */
    private long m_lastUpddateTime = 0l;

    JTable m_tableDevices;
    JScrollPane m_scrollPane;    
    
    /**
     * Replaced as a whole on each reload and read only by fillComponents.
     */
    private List<DeviceBean> m_devices;
    private GroupDescription m_groupDescr;
    private IPropertyService propertyService;
    
    public GroupIndexDevicesPanel(GroupDescription groupDescription, List<DeviceBean> devices) {
        m_devices = devices;
        m_groupDescr = groupDescription;
        // Used by fillComponents to map each functional block id to the id of its custom
        // functional block.
        propertyService = new ChannelPropertyService(getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler());
        setName(NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_TITLE_GroupIndexDevices"));
        DbEventManagerLookup.getInstance().get(ChannelDescription.class).addEventListener(this);
        initComponents();
        fillComponents();
    }
    
    /**
     * Reloads the devices of the current group index and refills the panel.
     */
    protected void getNewDeviceListAndFillComponents() {
        // get index handler
        IKnxIndexHandler indexHandler = getPlantLibrary().getIndexHandler();
        
        // Starts empty so that, if the index lookup throws, the table is refilled with no rows
        // instead of the old ones.
        List<DeviceBean> devices = new ArrayList<DeviceBean>();
        // With no group there is nothing to query, and the table keeps its current contents.
        if (m_groupDescr == null)
            return ;
        
        // get devices involved with this index
        try {
            // Devices are looked up by the group's central id together with its group index.
            devices = indexHandler.getIndexDeviceFBs(m_groupDescr.getIdCentraleByMe(), m_groupDescr.getGroupIndex());
        } catch (IndexNotFoundException ex) {
            LOG.warning("GroupIndexDevicePANEL.getNewDeviceListAndFillComponents " + "query indexHandler: " + ex);
        } catch (ConfiguratorNotFoundException ex) {
            LOG.warning("GroupIndexDevicePanel.getNewDeviceListAndFillComponents: configurator with id " + 
                    m_groupDescr.getIdCentraleByMe() + " doesn't exists: " + ex);
        } catch (ConfiguratorNotPresentException ex) {
            LOG.warning(ex.getMessage());
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
                
        m_devices = devices;
        //fill remaining components
        fillComponents();
    }    
    
    private IKnxPlantLibrary getPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }
    
    /**
     * Builds a map from functional block id to description, as stored for this device under the
     * group's central. It returns an empty map when no plant is open. On an SQLException it
     * reports the error and returns whatever was collected before the failure. If a block id
     * appears twice, the later description wins.
     */
    private Map<Integer, String> createFbDescriptionsMap(DeviceBean device) {
        Map<Integer, String> fbMap = new HashMap<Integer, String>();
        // retrieve fb descriptions
        Impianto plant = CoreUtils.getCurrentPlant();
        if (plant == null) {
            return fbMap;
        }
        try {
            DeviceDescription devInterface = PersistentDB.getDevice(device, m_groupDescr.getIdCentraleByMe());
            List<Map.Entry<Integer, String>> fbDescs = devInterface.getFbDescriptions();
            if (fbDescs != null)
                for (Map.Entry fbDesc : fbDescs) {
                    fbMap.put((Integer)fbDesc.getKey(), (String)fbDesc.getValue());
                }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        return fbMap;
    }
    
    /**
     * Fills panel data model information with the current list of devices.
     */
    private void fillComponents() {
        // Header order must match the order in which each row's three elements are added below.
        final String[] colNames = {
            NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_GroupIndexDevices_Address"),
            NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_GroupIndexDevices_FB"),
            NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_GroupIndexDevices_Descr")};
        // The initial capacity counts devices, but rows are added per functional block, so the
        // list may grow past it.
        List<List<Object>> dataModel = new ArrayList<List<Object>>(m_devices.size());
        for (DeviceBean device : m_devices) {
            Map<Integer, String> fbMap = createFbDescriptionsMap(device);
            for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
                // If the custom block lookup fails, this original id is kept and the row is still
                // added.
                int fbid = fb.getFbid();
                try {
                    // The shown id and the description key both use the custom block id. For
                    // example, a block with id 3 whose custom block reports id 7 is shown as 7,
                    // and its description is looked up under 7.
                    fbid = propertyService.getCustomFunctionalBlock(device, fb.getFbid()).getFbid();
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
                List<Object> row = new ArrayList<Object>(3);
                // Stored as an Integer because the column 0 renderer casts the cell value to
                // Integer.
                row.add(0, Integer.valueOf(device.getAddress()));
                // The block name is used as a resource key, so a missing key makes getString throw
                // MissingResourceException. Id 12 with a key resolving to "Label" gives " 12 -
                // Label", with a leading space.
                String fbName = " " + fbid + " - " + NbBundle.getBundle("crs/etpro/core/Bundle").getString(fb.getName());
                row.add(1, fbName);
                String descr = fbMap.get(fbid);
                // Blocks with no stored description show an empty cell instead of null.
                row.add(2, descr != null ? descr : "");
                dataModel.add(row);
            }
        }
        // A fresh model replaces the old one. The table rebuilds its columns from the new model,
        // so the column width is set only after this call.
        tblFbDetails.setModel(new List2TableModel(dataModel, colNames));
        tblFbDetails.getColumnModel().getColumn(0).setWidth(50);
    }    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scpTableScroller = new JScrollPane();
        // Column 0 is picked by view index. Because header reordering is turned off below, view
        // column 0 stays the address column.
        tblFbDetails = new JTable()
        {
            public TableCellRenderer getCellRenderer(int row, int column)
            {
                if (column == 0)
                    return m_addressRenderer;
                else
                    return super.getCellRenderer(row, column);
            }
        };

        // Placeholder model with one empty row; the constructor replaces it with fillComponents
        // right after initComponents.
        tblFbDetails.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null}
            },
            new String [] {
                NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_GroupIndexDevices_Address"),
                NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_GroupIndexDevices_FB"),
                NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_GroupIndexDevices_Descr")
            }
        ));
        tblFbDetails.getTableHeader().setReorderingAllowed(false);
        scpTableScroller.setViewportView(tblFbDetails);

        // The scroll pane fills the panel with standard gaps. It starts at 376 by 276 and can grow
        // without limit.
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

    /**
     * The stamp is taken when an event is accepted, so events created before that moment are
     * dropped. For example, an event created at 900 and handled at 1000 reloads the table and
     * stores 1000. An event created at 950 is then skipped, and one created at 1010 reloads again.
     */
    private void updatePanel(DbEvent<ChannelDescription> event) {
        if (m_lastUpddateTime >= event.getCreationTime())
            return;
        m_lastUpddateTime = System.currentTimeMillis();
        getNewDeviceListAndFillComponents();
    }

    /**
     * The three event kinds are handled alike, and the changed ChannelDescription is not examined,
     * so a change to any channel reloads this group's devices.
     */
    public void update(UpdateDbEvent<ChannelDescription> event) {
        updatePanel(event);
    }

    public void insert(InsertDbEvent<ChannelDescription> event) {
        updatePanel(event);
    }

    public void delete(DeleteDbEvent<ChannelDescription> event) {
        updatePanel(event);
    }

    /**
     * Read-only table model over a list of rows, where each row is a list indexed by column
     * position. It keeps the given list itself and fires no change events, so the table learns of
     * new data only when a new model is set. SceneIndexCommandPanel also uses it.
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

        /**
         * Each row must hold at least as many elements as there are column names, or List.get
         * throws IndexOutOfBoundsException.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            return m_dataModel.get(rowIndex).get(columnIndex);
        }

        public String getColumnName(int colIndex) {
            return m_columns[colIndex];
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane scpTableScroller;
    private JTable tblFbDetails;
    // End of variables declaration//GEN-END:variables
    
}
