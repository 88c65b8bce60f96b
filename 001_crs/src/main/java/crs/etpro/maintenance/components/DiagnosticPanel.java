/*
 * Shows diagnosed devices in a three-column table (icon, device, diagnosis text) and keeps two
 * maps that drive it: devices grouped by diagnosis type, and each device mapped to its original
 * bean. addDevice fills both maps and appends a row, and the show and get methods rebuild or
 * filter rows from those maps. When built with a FunctionalBlocksAndPropertiesPanel, selecting a
 * row loads that device into the block panel. Selecting a functional block there fills two lists:
 * groups and scenes expected from the database for the original device, and group and scene
 * indexes found for the read device. The selection listeners are attached only between addNotify
 * and removeNotify.
 */
package crs.etpro.maintenance.components;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.maintenance.FunctionalBlock;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceFactory;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

public class DiagnosticPanel extends JPanel implements IDiagnosticPanelLogic, IDiagnosticLogic {

    /**
     * Instance field initialised before any constructor body runs, so initComponents can already
     * read the column headers from it.
     */
    private final ResourceBundle RESOURCE_BUNDLE =
            NbBundle.getBundle("crs/etpro/maintenance/Bundle");   

    protected Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> m_diagnosisMap;
    private DefaultTableModel m_model;
    /**
     * Maps each listed device to the bean it was diagnosed against, which may be null when
     * addDevice got no original. Its keys are the full device set that showAll lists.
     */
    private Map<IMaintenanceDevice,DeviceBean> m_originalDevice;
    /**
     * Groups devices by diagnosis type. Lists are created on first use in updateDiagnosisMap, so a
     * type with no devices has no key at all.
     */
    private Map<DiagnosisType, List<IMaintenanceDevice>> m_diagnosisDevice;
    private ListSelectionListener m_selDeviceListener;
    private ListSelectionListener m_selFbListener;
    private IMaintenanceDevice m_selDevice;
    /**
     * Filter flags for getMaintenanceDevice. Both start true, so mismatched and broken devices are
     * included until showMaintenanceDevice changes them.
     */
    private boolean m_mismatch = true;
    private boolean m_broken = true;
    private FunctionalBlocksAndPropertiesPanel m_fbPanel;

    /**
     * Used by findGroupsLinked to pick group datapoints and group objects. The DeviceFilter
     * constructor replaces the default instance.
     */
    private DeviceFilter deviceFilter;


    /**
     * Creates new form DiagnosticPanel
     */
    public DiagnosticPanel() {
        m_originalDevice = new HashMap<IMaintenanceDevice, DeviceBean>();
        m_diagnosisDevice = new HashMap<DiagnosisType,List<IMaintenanceDevice>>();

        deviceFilter = new DeviceFilter();

        initComponents();
        // Each renderer below casts or inspects the cell value itself, so rows must hold the types
        // addRows and addDevice put there.
        tblDevice.setRowHeight(20);

        tblDevice.getColumnModel().getColumn(1).setCellRenderer(
                new DefaultTableCellRenderer() {

                    @Override
                    protected void setValue(Object value) {
                        // Any value in column 1 that is not a maintenance device is shown as an
                        // empty name instead of failing.
                        String name = "";
                        if (value instanceof IMaintenanceDevice)
                            name = ((IMaintenanceDevice) value).getDeviceName();
                        setText(name);
                    }
                });
        tblDevice.getColumnModel().getColumn(0).setCellRenderer(
                new DefaultTableCellRenderer() {

                    @Override
                    protected void setValue(Object value) {
                        // The value is cast straight to Icon, so whatever is stored in column 0
                        // must implement Icon or painting fails.
                        setIcon((Icon) value);
                    }
                });
        // Read after initComponents because the table model is created there. Every later row
        // operation goes through this reference.
        m_model = (DefaultTableModel) tblDevice.getModel();
    }
    
    /**
     * Only this constructor sets m_fbPanel and the two listeners. Methods that dereference
     * m_fbPanel (showMaintenanceDevice, removeDevice, selection handling) need the panel built
     * this way.
     */
    public DiagnosticPanel(FunctionalBlocksAndPropertiesPanel fbPanel) {
        this();

        m_fbPanel = fbPanel;

        m_selDeviceListener = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int selectRow = tblDevice.getSelectedRow();

                // Act only on a real device row, and only once the selection has stopped adjusting,
                // which is when the functional block panel is reset and reloaded.
                if (selectRow != -1
                        && m_model.getValueAt(selectRow, 1)
                        instanceof IMaintenanceDevice) {
                    if (!e.getValueIsAdjusting()) {
                        m_fbPanel.resetfunctionalBlockSelectIndex();
                        setFunctionalBlocks(selectRow);
                    }
                }
            }
        };

        // Reloads both index lists for the block now selected in m_fbPanel. It runs only when the
        // event reports the selection as still adjusting.
        m_selFbListener = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting())
                    updateIndex(m_fbPanel.getSelectedFb());
            }
        };
    }

    public DiagnosticPanel(DeviceFilter deviceFilter) {
        this();

        this.deviceFilter = deviceFilter;
    }

    /**
     * Protected hook around the database lookup with a null second argument. Being non-final, it
     * can be replaced in subclasses.
     */
    protected DeviceDescription getDeviceDescriptionFromDb(DeviceBean deviceBean) throws SQLException {
        return PersistentDB.getDevice(deviceBean, null);
    }

    /**
     * Appends one row per device in list order, taking the icon and text from the device's own
     * diagnosis rather than from the map key it was filed under.
     */
    private void addRows(List<IMaintenanceDevice> devices) {
        for (IMaintenanceDevice device : devices) {
            Image icon = ImageUtilities.loadImage(
                    device.getDiagnosis().getIconPath());
            Object[] v = new Object[]{icon, device,
                                        device.getDiagnosis().getString()};
            m_model.addRow(v);
        }
    }

    /**
     * Loads the row's device into the block panel together with its original bean and configurator
     * id, then empties both index lists until a block is chosen. m_originalDevice is assigned in
     * every constructor, so the null check always passes.
     */
    private void setFunctionalBlocks(int selectRow) {
        m_selDevice =
        (IMaintenanceDevice) tblDevice.getModel().getValueAt(selectRow, 1);
        if (m_originalDevice != null) {
            m_fbPanel.setDevice(m_originalDevice.get(m_selDevice),
                                m_selDevice.getDeviceBean(),
                                m_selDevice.getIdConfigurator());
            m_fbPanel.setListData(new Object[] {}, new Object[] {});
        }
    }

    @Override
    public int getDeviceCount() {
        // Counts displayed rows, so the result depends on the last show call rather than on the
        // total number of devices known.
        return m_model.getRowCount();
    }

    public Boolean hasRowSelected() {
        return tblDevice.getSelectedRowCount() != 0;
    }

    @Override
    public IMaintenanceDevice getSelectDevice() {
        // Returns null when the selected device is not among the broken or mismatched devices
        // allowed by the current filter flags. It assumes a row is selected and that column 1
        // holds a device.
        int selectRow = tblDevice.getSelectedRow();
        assert m_model.getValueAt(selectRow, 1) instanceof IMaintenanceDevice;

        IMaintenanceDevice device =
        (IMaintenanceDevice) m_model.getValueAt(selectRow, 1);

        if (!getMaintenanceDevice().contains(device))
            return null;

        return (IMaintenanceDevice) m_model.getValueAt(selectRow, 1);
    }

    public void showAll() {
        // Lists every known device whatever its diagnosis. Row order follows HashMap key iteration
        // and is not fixed.
        m_model.setRowCount(0);
        List<IMaintenanceDevice> devices =
            new ArrayList<IMaintenanceDevice>(m_originalDevice.keySet());
        addRows(devices);
    }

    @Override
    public List<IMaintenanceDevice> getMaintenanceDevice() {
        // Broken devices come first, then mismatched ones, each included only when its flag is
        // set. With both flags false the list is empty.
        List<IMaintenanceDevice> devices = new ArrayList<IMaintenanceDevice>();
        if (m_broken)
            devices.addAll(getBroken());
        if (m_mismatch)
            devices.addAll(getMismatch());
        return devices;
    }

    @Override
    public void showMaintenanceDevice(boolean mismatch, boolean broken) {
        m_mismatch = mismatch;
        m_broken = broken;
        m_model.setRowCount(0);
        addRows(getMaintenanceDevice());
        m_fbPanel.clearData();
    }

    public void showMatching() {
        m_model.setRowCount(0);
        // Without the key nothing is added, so the table stays empty when no device matched.
        if (m_diagnosisDevice.containsKey(DiagnosisType.MATCHING))
            addRows(m_diagnosisDevice.get(DiagnosisType.MATCHING));
    }

    public void showMismatch() {
        m_model.setRowCount(0);
        addRows(getMismatch());
    }

    /**
     * Finds the first row whose device has the same address and selects it, which also notifies
     * the table's selection listeners. m_selDevice is set even when no row matches.
     */
    public void setSelectDevice(IMaintenanceDevice device) {
        m_selDevice = device;
        int index;
        for (index = 0; index < m_model.getRowCount(); index++) {
            if (device.getAddress() ==
                ((IMaintenanceDevice) m_model.getValueAt(index, 1)).getAddress()) {
              tblDevice.setRowSelectionInterval(index, index);
              break;
            }
        }

        // If no row matches, index equals the row count here and no functional blocks are loaded.
        if (index < m_model.getRowCount())
            setFunctionalBlocks(index);
    }

    @Override
    public List<IMaintenanceDevice> getMismatch() {
        // Puts configuration mismatches first, then firmware version differences. Either type may
        // be absent.
        List<IMaintenanceDevice> devicesMismatch =
                       new ArrayList<IMaintenanceDevice>();

        if (m_diagnosisDevice.containsKey(
                DiagnosisType.CONFIGURATION_MISMATCH))
            devicesMismatch.addAll(m_diagnosisDevice.get(
                    DiagnosisType.CONFIGURATION_MISMATCH));

        if (m_diagnosisDevice.containsKey(
                DiagnosisType.DIFFERENT_FW_VERSION))
            devicesMismatch.addAll(m_diagnosisDevice.get(
                    DiagnosisType.DIFFERENT_FW_VERSION));
        return devicesMismatch;
    }

    public void showBroken() {
        m_model.setRowCount(0);
        addRows(getBroken());
    }

    @Override
    public List<IMaintenanceDevice> getBroken() {
        List<IMaintenanceDevice> devicesBroken =
            new ArrayList<IMaintenanceDevice>();

        if (m_diagnosisDevice.containsKey(DiagnosisType.NO_REPLIED)) {
            devicesBroken.addAll(
                    m_diagnosisDevice.get(DiagnosisType.NO_REPLIED));
            List<IMaintenanceDevice> devicesBrokenToNotMaintain =
                                           new ArrayList<IMaintenanceDevice>();

            for (IMaintenanceDevice dev : devicesBroken) {
                if (isBrokenDeviceUnmaintainable(dev)) {
                    devicesBrokenToNotMaintain.add(dev);
                }
            }

            devicesBroken.removeAll(devicesBrokenToNotMaintain);
        }
        return devicesBroken;
    }

    @Override
    public List<IMaintenanceDevice> getTypeMismatch() {
        // Same filtering as getBroken, applied to devices diagnosed with a type mismatch.
        List<IMaintenanceDevice> typeMismatchDevices =
            new ArrayList<IMaintenanceDevice>();

        if (m_diagnosisDevice.containsKey(DiagnosisType.TYPE_MISMATCH)) {
            typeMismatchDevices.addAll(
                    m_diagnosisDevice.get(DiagnosisType.TYPE_MISMATCH));
            List<IMaintenanceDevice> typeMismatchDevicesToNotMaintain =
                                         new ArrayList<IMaintenanceDevice>();
            for (IMaintenanceDevice dev : typeMismatchDevices) {
                if (isBrokenDeviceUnmaintainable(dev)) {
                    typeMismatchDevicesToNotMaintain.add(dev);
                }
            }

            typeMismatchDevices.removeAll(typeMismatchDevicesToNotMaintain);
        }

        return typeMismatchDevices;
    }

    @Override
    public boolean isBrokenDeviceUnmaintainable(IMaintenanceDevice dev) {
        // Decides only on device type: the two type constants compared here mark a device as not
        // to be maintained. All other types return false.
        if (dev.getDeviceType() == DeviceDescription.COMUNICATORE_GSM_DEVICE_TYPE  || dev.getDeviceType() == DeviceDescription.CONVIMAR_4RICEVITORE_IR_DEVICE_TYPE) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isDiagnosticWithoutErrors() {
        // True only when none of these eight types has a device. MATCHING is not checked, so a
        // result with only matching devices counts as without errors.
        return !(hasDevices(DiagnosisType.ADDRESS_CLASHING)
           || hasDevices(DiagnosisType.CONFIGURATION_MISMATCH)
           || hasDevices(DiagnosisType.DIFFERENT_FW_VERSION)
           || hasDevices(DiagnosisType.DPT_VALIDATION_ERROR)
           || hasDevices(DiagnosisType.NOT_REPLIED_YET)
           || hasDevices(DiagnosisType.NO_REPLIED)
           || hasDevices(DiagnosisType.TYPE_MISMATCH)
           || hasDevices(DiagnosisType.UNDEFINED));
    }

    private boolean hasDevices(DiagnosisType type) {
        List<IMaintenanceDevice> list = m_diagnosisDevice.get(type);
        // Treats a missing key and an empty list alike, since removeDevice can leave an empty list
        // behind.
        return list != null && !list.isEmpty();
    }

    public void addDeviceSelectListener(ListSelectionListener listener) {
        tblDevice.getSelectionModel().addListSelectionListener(listener);
    }

    public void addDeviceTableModelListener(TableModelListener listener) {
        m_model.addTableModelListener(listener);
    }

    public void clearData() {
        // Removes rows one at a time, so model listeners get a removal event per row. Both maps
        // are then emptied, while m_selDevice is left as it was.
        while(m_model.getRowCount() > 0) {
            m_model.removeRow(0);
        }
        m_originalDevice.clear();
        m_diagnosisDevice.clear();
    }

    /**
     * Takes a triple of original bean, read bean and diagnosis. At least one bean must be
     * non-null, as the address is taken from the original bean when present and otherwise from the
     * read one.
     */
    public void addDevice(Triple<DeviceBean, DeviceBean, DiagnosisType> diagnosis) {
        DeviceBean origDevice = Triple.get1(diagnosis);
        DeviceBean updateDevice = Triple.get2(diagnosis);
        DiagnosisType state = Triple.get3(diagnosis);

        try {
            int address =
                origDevice != null ? origDevice.getAddress() : updateDevice.getAddress();
            IMaintenanceDevice deviceUpdate =
                new MaintenanceDeviceFactory().createMaintenanceDeviceFromDb(updateDevice, address, state);

            // The device is filed under the passed state, and its row text and icon also come from
            // that state.
            updateDiagnosisMap(deviceUpdate, state);

            m_originalDevice.put(deviceUpdate, origDevice);

            Image icon = ImageUtilities.loadImage(
                    state.getIconPath());
            Object[] v = new Object[]{icon, deviceUpdate, state.getString()};
            m_model.addRow(v);
            // Scrolls to the bottom so the newest device stays visible as results arrive.
            pnlDevice.getVerticalScrollBar().setValue(
                    pnlDevice.getVerticalScrollBar().getMaximum());
        }
        catch (MaintenanceDeviceFactory.MaintenanceDeviceCreationException ex) {
            // Only the cause is reported. The device is then missing from both maps and the table,
            // yet the scroll below still runs.
            ErrorManager.getDefault().notify(ex.getCause());
        }
        pnlDevice.getViewport().scrollRectToVisible(tblDevice.getCellRect(
                m_model.getRowCount() - 1, 0, true));
    }

    public void addTableMouseListener(MouseListener l) {
        tblDevice.addMouseListener(l);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        pnlDevice = new JScrollPane();
        tblDevice = new JTable();

        setMinimumSize(new Dimension(540, 390));
        setPreferredSize(new Dimension(540, 390));

        // Columns are icon, device and diagnosis text, none editable. The literal headers are
        // replaced below with bundle strings for columns 1 and 2.
        tblDevice.setModel(new DefaultTableModel(new Object [][] {

            }, new String [] {"", "Device", "Diagnosis"}) {

                Class[] types = new Class [] {
                    Object.class, Object.class, String.class
                };
                boolean[] canEdit = new boolean [] {
                    false, false, false
                };

                public Class getColumnClass(int columnIndex) {
                    return types[columnIndex];
                }

                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
        tblDevice.getTableHeader().setReorderingAllowed(false);
        pnlDevice.setViewportView(tblDevice);
        // Fixed at 20 pixels wide to fit the status icon, matching the 20-pixel row height set in
        // the constructor.
        tblDevice.getColumnModel().getColumn(0).setMinWidth(20);
        tblDevice.getColumnModel().getColumn(0).setPreferredWidth(20);
        tblDevice.getColumnModel().getColumn(0).setMaxWidth(20);
        tblDevice.getColumnModel().getColumn(1).setHeaderValue(RESOURCE_BUNDLE.getString("DLG_Tbl_Diagnostic_column_device"));
        tblDevice.getColumnModel().getColumn(2).setHeaderValue(RESOURCE_BUNDLE.getString("DLG_Tbl_Diagnostic_column_diagnosis"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(pnlDevice, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(pnlDevice, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .addContainerGap())
        );
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (m_fbPanel != null) {
            tblDevice.getSelectionModel().addListSelectionListener(m_selDeviceListener);
            m_fbPanel.addListSelectionListener(m_selFbListener);
        }
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        if (m_fbPanel != null) {
            tblDevice.getSelectionModel().removeListSelectionListener(m_selDeviceListener);
            m_fbPanel.removeListSelectionListener(m_selFbListener);
        }
    }

    /**
     * Remove a device for the list of devices.
     *
     * @param device       device to remove from diagnostic table.
     */
    @Override
    public void removeDevice(IMaintenanceDevice device) {
        List<IMaintenanceDevice> devices = m_diagnosisDevice.get(device.getDiagnosis());
        m_selDevice = null;
        if (devices.contains(device))
            devices.remove(device);
        if (m_originalDevice.containsKey(device))
            m_originalDevice.remove(device);
        m_fbPanel.clearData();
        m_fbPanel.setListData(new Object[0], new Object[0]);
        // Clears the block panel and both index lists, then scrolls the table back to the top.
        pnlDevice.getVerticalScrollBar().setValue(0);
    }

    private void updateDiagnosisMap(IMaintenanceDevice device,
            DiagnosisType state) {
        // Reuses the stored list when the state already has one, so devices of the same type
        // accumulate in arrival order.
        List<IMaintenanceDevice> list = new ArrayList<IMaintenanceDevice>();
        if (m_diagnosisDevice.containsKey(state)) {
            list = m_diagnosisDevice.get(state);
        }
        list.add(device);
        m_diagnosisDevice.put(state, list);
    }

    private void updateIndex(FunctionalBlock selectedFb) {
        // Needs m_selDevice set by an earlier row selection. Blocks whose device bean name equals
        // the literal below leave the lists unchanged.
        int idConfigurator = m_selDevice.getIdConfigurator();

        if (!"ConvimarInterfacciaEnOcean".equals(
                selectedFb.getDeviceBean().getName())) {
            List indexesOriginalDevice =
                findIndexOriginalDevice(selectedFb, m_originalDevice, idConfigurator);
            List indexesUpdateDevice =
                findIndexReadDevice(selectedFb, m_selDevice.getDeviceBean(), idConfigurator);
            m_fbPanel.setListData(indexesOriginalDevice.toArray(),
                                indexesUpdateDevice.toArray());
        }
    }

    /**
     * Builds "index ( links )" from the group addresses of every group object behind the block's
     * datapoints, skipping entries equal to 0xFF. For example, group index 5 with links 1, 0xFF
     * and 26 gives "5 ( 0x1 0x1A )". The hex digits are upper-cased with the English locale so the
     * result does not depend on the default locale.
     */
    protected String findGroupsLinked(DeviceBean devBean, int groupIndex, int fbid) throws DPTypeException {
        String groupVisualization = String.valueOf(groupIndex) + " (";
        List<GroupObjectBean> groupObjs = new ArrayList<GroupObjectBean>();
        Map<GroupDatapointBean, DatapointTypeBean> filterFbGroups =
            deviceFilter.filterFbGroups(devBean, fbid);

        for (GroupDatapointBean goDp : filterFbGroups.keySet()) {
            int goNumber = goDp.getGoNumber();
            groupObjs.addAll(deviceFilter.filterGroupObjects(devBean, goNumber));
        }

        // TODO: lavorare direttamente sul db
        List<Integer> groupsLinked = new ArrayList<Integer>();
        for (GroupObjectBean groupObj : groupObjs)
            groupsLinked.addAll(groupObj.getGroups());

        for (Integer groupLinked : groupsLinked) {
            if (groupLinked != 0xFF)
                groupVisualization +=  " 0x" +
                        Integer.toHexString(groupLinked).toUpperCase(Locale.ENGLISH);
        }

        groupVisualization += " )";

        return groupVisualization;
    }

    private List findIndexOriginalDevice(FunctionalBlock selectedFb,
            Map<IMaintenanceDevice, DeviceBean> originalDeviceBeans,
            int idConfigurator) {

        // The selected device must have a non-null original bean here, which is not the case when
        // addDevice received no original.
        int deviceAddress =
            originalDeviceBeans.get(m_selDevice).getAddress();

        DeviceBean originalDeviceBean = originalDeviceBeans.get(m_selDevice);

        Map<Integer, GroupDescription> groups =
            new HashMap<Integer, GroupDescription>();
        Map<Integer, String> groupsStrings =
            new HashMap<Integer, String>();

        List<SceneDescription> scene = new ArrayList<SceneDescription>();

        List<SceneDescription> sceneDesc = new ArrayList<SceneDescription>();
        int selectedFbid = selectedFb.getFb().getFbid();

        try {
            // On failure the error is reported and the method goes on with no scenes.
            sceneDesc.addAll(DbUtils.getScene(idConfigurator, null).values());
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        // For the scene channel, a scene is kept when any of its buttons has this device address
        // and block index. It is added once for each matching button.
        if ("CH_Scene".equals(selectedFb.getChannel())) {
            for (SceneDescription sd : sceneDesc) {
                List<SceneButton> buttons = sd.getSceneButtons();
                for (SceneButton sceneButton : buttons) {
                    if (sceneButton.getPhysicalAddress().equals(deviceAddress) &&
                            sceneButton.getFunctionalBlockIndex().equals(selectedFbid)) {
                        scene.add(sd);
                    }
                }
            }
        } 
        else {
          try {
                List<ChannelDescription> channel =
                    DbUtils.getGroup(idConfigurator, deviceAddress, selectedFbid);

                for (ChannelDescription channelDescription : channel) {
                    int groupIndex = channelDescription.getGroupDescription().getGroupIndex();
                    GroupDescription groupDesc = channelDescription.getGroupDescription();
                    String groupName =
                            crs.etpro.core.util.CoreUtils.getGroupName(groupDesc);
                    String groupNameText = (groupName != null && !groupName.isEmpty()) ?
                            " - " + groupName : "";
                    // Each entry reads like "5 ( 0x1 ) - name". The name part is dropped when the
                    // group has no name.
                    String groupWithLinks =
                        findGroupsLinked(originalDeviceBean, groupIndex, selectedFbid) + groupNameText;
                    groups.put(groupIndex, groupDesc);
                    groupsStrings.put(groupIndex, groupWithLinks);
                }

                GroupListenerHandler groupListenerManager = new GroupListenerHandler();
                // Keeps a scene once if any group it listens to is one of this block's groups. The
                // break stops further checks after the first hit.
                for (SceneDescription sd : sceneDesc) {
                    SceneGroup sg = sd.getSceneGroup();
                    if (sg != null) {

                        List<Integer> groupIndex =
                                groupListenerManager.extractGroupListenersFrom(sg.getData());

                        for (Integer gIndex : groupIndex) {
                            if (groups.containsKey(gIndex)) {
                                scene.add(sd);
                                break;
                            }
                        }
                    }
                }
            } catch (DPTypeException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }

        // Group strings come first, in HashMap value order, followed by matched scene
        // descriptions. The list is left raw because it mixes String and SceneDescription objects.
        List indexes = new ArrayList();
        indexes.addAll(groupsStrings.values());
        indexes.addAll(scene);

      return indexes;
    }

    /**
     * Adds each channel's group description to the caller's groupsDesc unless already present, so
     * that list is also an output. It then builds one link string per group, keyed by group index,
     * so a repeated index keeps the last string.
     */
    protected Map<Integer, String> findGroupsAndLinksFromChannels(List<ChannelDescription> channel, List<GroupDescription> groupsDesc, DeviceBean readDevice, int selectedFbid) throws DPTypeException {
        Map<Integer, String> groupsStrings = new HashMap<Integer, String>();

        for (ChannelDescription channelDescription : channel) {
            GroupDescription groupDesc = channelDescription.getGroupDescription();
            if (!groupsDesc.contains(groupDesc)) {
                groupsDesc.add(groupDesc);
            }
        }
        for (GroupDescription groupDesc : groupsDesc) {
            int groupIndex = groupDesc.getGroupIndex();
            // TODO estrarre dalla lista anche il nome del gruppo, mettere questi dati nelle strutture dati in grado di tenere le info da stampare a schermo.
            String groupWithLinks = findGroupsLinked(readDevice, groupIndex, selectedFbid);

            groupsStrings.put(groupIndex, groupWithLinks);
        }
        return groupsStrings;
    }

    private List findIndexReadDevice(FunctionalBlock selectedFb,
                                     DeviceBean readDevice,
                                     int idConfigurator) {

        // Holds scene index numbers as Integer plus group link strings, so it is raw like the list
        // for the original device.
        List indexes = new ArrayList();

        List<InfoBean> infos = new ArrayList<InfoBean>();
        try {
            List<IndexBean> curDeviceBelongToIndexes =
                CoreUtils.getPlantLibrary().getIndexHandler().getDeviceBelongToIndexes(infos,  readDevice, idConfigurator);

            int selectedFbid = selectedFb.getFb().getFbid();

            // TODO: ottimizzare found index (dal DB)
            for (IndexBean bean : curDeviceBelongToIndexes) {
                // Index numbers are shown relative to the application's offset. For example, an
                // index of 130 with an offset of 128 is listed as 2.
                int offset = CoreUtils.getPlantLibrary().getIndexHandler().getIndexOffset(idConfigurator, bean.getApplication());
                List<Pair<Integer,Integer>> allIndexFbs = bean.getFbIndexes();

                // Only enhanced scene indexes are considered. One is listed when its block-index
                // pairs, read again after the listener blocks were appended, include the selected
                // block.
                if (bean instanceof IKnxIndexHandler.EnhancedSceneIndexBean) {
                    allIndexFbs.addAll(((IKnxIndexHandler.EnhancedSceneIndexBean) bean).getAllListenerFbs());

                    if (isFBHandled(bean.getFbIndexes(), selectedFbid)) {
                        indexes.add(bean.getIndex() - offset);
                    }
                }
                // TODO: gestione completa altri indici? (ch scene gestito separatamente...)
            }

            // The group part uses the read device's address with the same block id, so both lists
            // can be compared group by group.
            List<ChannelDescription> channel =
                DbUtils.getGroup(idConfigurator,
                                 readDevice.getAddress(),
                                 selectedFbid);
            List<GroupDescription> groupsDesc = new ArrayList<GroupDescription>();

            Map<Integer, String> groupsStrings =
                findGroupsAndLinksFromChannels(channel, groupsDesc, readDevice, selectedFbid);

            indexes.addAll(groupsStrings.values());

        } catch (ModelException ex) {
            // Entries collected before the failure are still returned.
            ErrorManager.getDefault().notify(ex);
        }

        return indexes;
    }

    private Boolean isFBHandled(List<Pair<Integer,Integer>> listPairAddressIndex, int fbId) {
        // Checks only the second element of each pair against the block id and returns at the
        // first match. An empty list gives false.
        for (Pair<Integer,Integer> addressIndex : listPairAddressIndex) {
            if (Pair.get2(addressIndex).intValue() == fbId)
                return true;
        }

        return false;
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane pnlDevice;
    private JTable tblDevice;
    // End of variables declaration//GEN-END:variables
}
