/*
 * Lets the user pick a setup of the current plant and then either send a command to a group index
 * or activate a scene. A change of setup runs updatePanel, which reloads four levels in order: the
 * scene combo, the group-index combo, the command combo and the fields table. Each level reads the
 * selection of the level above it. Running a command reads the edited FieldItem values back from
 * the table and encodes them with the matching DPType into raw bits. It then resolves the group
 * address through the plant library's index handler and writes the value with the write handler.
 * The only state shared between methods is the Swing components' selections and table model, plus
 * the window field that close() fills.
 */
package crs.etpro.maintenance.dialog.execute;

import crs.etpro.applicationlibraries.exceptions.common.BusException;
import crs.etpro.applicationlibraries.exceptions.common.LConStatusException;
import crs.etpro.applicationlibraries.exceptions.common.LConTimeoutException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.NotAvailableBusException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.PaddingField;
import crs.etpro.modules.db.Utils;
import crs.utils.BitSet;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Swing form whose components are created by the generated initComponents. Hand-written methods
 * then fill, enable and react to those components, so every component must exist before any of
 * them runs.
 */
public class CommandPanel extends javax.swing.JPanel {

    /**
     * Shared fixed-size empty list used as the starting value of the three scene lists in
     * updateScenario, so the loops and isEmpty checks there never see null.
     */
    private static final List<SceneDescription> EMPTY_SCENE_DESCRIPTIONS = Arrays.asList(new SceneDescription[0]);
    /**
     * An instance initializer, so it runs before the constructor body; initComponents can already
     * read labels from it.
     */
    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    /**
     * Assigned only by close(); updateScenario passes it to close(Window), which ignores null.
     */
    private Window window;
    private static Logger m_logger = Logger.getLogger(CommandPanel.class.getName());
    /**
     * Group index that gets special handling: isToShowGroupIndex shows it only for one setup
     * address, and listDatapointType keeps only DPTSystemStatus datapoints for it.
     */
    private int GROUP_INDEX_31_VALUE = 31;

    /**
     * Creates new form CommandPanel
     */
    public CommandPanel() {
        // Must come first: every later step dereferences components created here, including
        // fieldsTable's model and column model.
        initComponents();

        // Setups are loaded before updatePanel because every update method starts from m_setup's
        // selected item.
        initPanels();

        // Only informs the user; construction goes on, and with no plant the update methods leave
        // the scene and function controls disabled.
        openDisableMessage();

        // First fill of scenes, group indexes, commands and fields for whichever setup the setup
        // combo now selects.
        updatePanel();

        this.functionPanel.setBorder(BorderFactory.createTitledBorder(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteFunction"))); // NOI18N

    }

    /**
     * Shows an information dialog when CoreUtils reports no current plant; it changes no component
     * state itself.
     */
    private void openDisableMessage() {
        if (CoreUtils.getCurrentPlant() == null) {
            String message = RESURCE_BUNDLE.getString("DLG_DisableFunctionaly_UnknownCurrentPlant_Message");
            NotifyDescriptor nd = new NotifyDescriptor.Message(message, NotifyDescriptor.INFORMATION_MESSAGE);
            DialogDisplayer.getDefault().notify(nd);

        }
    }

    private void initPanels() {
        initSetups();
        initFunctionCommand();
    }

    /**
     * Fills the setup combo from the current plant's setups and adds a listener that reloads the
     * panel when a new setup is selected. With no plant the combo gets an empty model, so the
     * selected setup is null and the later lists stay empty.
     */
    private void initSetups() {
        Impianto plant = CoreUtils.getCurrentPlant();
        List<Setup> setups = plant != null ? plant.getCentrali() : new ArrayList<Setup>();
        // A DefaultComboBoxModel built from a non-empty array selects its first element, so the
        // first setup is already selected when updatePanel runs.
        this.m_setup.setModel(new DefaultComboBoxModel(setups.toArray()));
        this.m_setup.setRenderer(ComboBoxUtils.setupDescrComboBoxFactory());
        // A second listener on the same combo: initComponents already registered
        // m_setupItemStateChanged. A single setup change therefore reaches updatePanel through
        // both listeners.
        this.m_setup.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                setupItemStateChanged(evt);
            }
        });

    }

    /**
     * Reacts only to SELECTED, ignoring the DESELECTED event Swing fires for the previous setup.
     */
    private void setupItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            updatePanel();
        }
    }

    /**
     * Wires fieldsTable's two columns: column 0 shows a localized field name, column 1 edits
     * values through the shared tableCellEditor. It assumes the model created in initComponents
     * has at least two columns.
     */
    private void initFunctionCommand() {
        //FIELD COLUMN
        TableColumn fieldColumn = fieldsTable.getColumnModel().getColumn(0);
        fieldColumn.setCellRenderer(new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Reads the command combo's current selection on every paint. Rows exist only
                // after updateFieldsFunction has built them for a selected command, so the cast
                // and lookup work on an item that is there.
                GroupDataPointComboBoxItem gdpcbi = (GroupDataPointComboBoxItem) m_commandFunction.getSelectedItem();
                DatapointTypeBean dpt = gdpcbi.getDatapointTypeBean();
                // Builds the bundle key from the datatype name and the row's field key. For
                // example, datatype "X" and field key "value" give "X.value", which
                // getDptBundleKey turns into display text.
                String fieldString = dpt.getName() + "." + value;
                String internazionalized = CoreUtils.getDptBundleKey(fieldString);
                // A JLabel cell value is returned as the renderer component itself. Any other
                // value is rendered as the localized string instead of its raw text.
                return (value instanceof JLabel) ? (JLabel) value : super.getTableCellRendererComponent(table, internazionalized, isSelected, hasFocus, row, column);
            }
        });

        //VALUE COLUMN
        TableColumn valuesColumn = fieldsTable.getColumnModel().getColumn(1);
        // The same editor instance is stopped in removeAllTableModelRow before rows are dropped.
        valuesColumn.setCellEditor(tableCellEditor);

    }

    /** 
     * Refresh all combo box data.
     */
    private void updatePanel() {
        // Scenes are loaded first and depend only on the setup.
        updateScenario();
        // Group indexes come next; the command list below reads this combo's selection.
        updateFunction();

        // Commands are built from the selected group index. Adding the first element to an emptied
        // DefaultComboBoxModel selects it, so combo listeners may already have run this refresh,
        // and this call repeats it.
        updateCommandsFunction();

        // Last, because the table is built from the command that is selected now.
        updateFieldsFunction();
    }

    /**
     * Called once from initComponents; getModel and updateFieldsFunction later cast the result to
     * DefaultTableModel and DatapointTypeFieldTableModel.
     */
    private TableModel createTableModel() {
        //Create a table model for field table
        return new DatapointTypeFieldTableModel();
    }

    /**
     * Scene combo box reload and enable.
     */
    private void updateScenario() {
        // Starts from the shared empty list so that a missing plant, a failed query or a missing
        // setup all end with an empty combo and disabled scene controls.
        List<SceneDescription> scenaryList = EMPTY_SCENE_DESCRIPTIONS;
        List<SceneDescription> localScenary = EMPTY_SCENE_DESCRIPTIONS;
        List<SceneDescription> globalScenary = EMPTY_SCENE_DESCRIPTIONS;
        if (CoreUtils.getCurrentPlant() != null) {
            try {
                // On SQLException the error is reported and scenaryList keeps its empty default,
                // which is still passed on to the two filters below.
                scenaryList = CoreUtils.getScenaryList();
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
            }
            // Local scenes are filtered by this setup's id; global scenes come from the same full
            // list with no setup filter.
            Setup setup = (Setup) m_setup.getSelectedItem();
            if (setup != null) {
                int setupId = setup.getId();

                localScenary = CoreUtils.getLocalScenaryList(scenaryList, setupId);
                globalScenary = CoreUtils.getGlobalScenaryList(scenaryList);
            } else {
                // Hides the window last stored by close(); until close() has run the field is null
                // and nothing is hidden.
                close(window);

            }
        }
        // Cleared every time, so switching setup never leaves scenes of the previous setup in the
        // list.
        this.comboNameScenari.removeAllItems();
        // Local scenes are added before global ones, so the combo lists them in that order.
        for (SceneDescription scene : localScenary) {
            this.comboNameScenari.addItem(scene);
        }
        for (SceneDescription scene : globalScenary) {
            this.comboNameScenari.addItem(scene);
        }
        // The scene controls are enabled as soon as either list has an entry.
        enableScenario(!localScenary.isEmpty() || !globalScenary.isEmpty());

    }

    /**
     * Group index combo box reload and enable.
     */
    private void updateFunction() {
        // Refills the group-index combo from listGroupIndex and enables the function area only
        // when a plant exists and at least one index passed the filter.
        Impianto plant = CoreUtils.getCurrentPlant();
        List<GroupIndexComboBoxItem> listGroupIndex = listGroupIndex();
        ((DefaultComboBoxModel) this.m_groupIndexComboBoxFunction.getModel()).removeAllElements();
        for (GroupIndexComboBoxItem groupIndexComboBoxItem : listGroupIndex) {
            ((DefaultComboBoxModel) this.m_groupIndexComboBoxFunction.getModel()).addElement(groupIndexComboBoxItem);
        }
        // An empty list disables the command combo, table and run button together, even if stale
        // rows were left in the table.
        if (plant != null && !listGroupIndex.isEmpty()) {
            enableFunction(true);
        } else {
            enableFunction(false);
        }
    }

    /**
     * Return list of group index without blocked index 
     * @return group index list exclude blocked index
     */
    private List<GroupIndexComboBoxItem> listGroupIndex() {
        // Collects the group descriptions of the selected setup and keeps those that
        // isToShowGroupIndex accepts. It returns an empty list when no setup is selected.
        List<GroupIndexComboBoxItem> groupIndexComboBoxList = new ArrayList<GroupIndexComboBoxItem>();
        try {
            Setup setup = (Setup) this.m_setup.getSelectedItem();
            if (setup != null) {
                // The setup's own configurator key is the query filter, so only that setup's group
                // descriptions are read.
                int configuratorKey = setup.getIdCentraleByMe();
                IGenericDao<GroupDescription, GroupDescriptionQuery> dao = Utils.findDBFactory().getDao(GroupDescription.class);
                GroupDescriptionQuery q = new GroupDescriptionQuery();
                q.setIdCentraleByMe(configuratorKey);
                List<GroupDescription> groupIndexList = dao.select(q);
                
                for (GroupDescription groupDescription : groupIndexList) {
                    try {
                        // A ModelException from the application lookup is reported later and skips
                        // only that one group; the loop goes on with the next.
                        boolean bToShowIndex = isToShowGroupIndex(groupDescription, setup);
                        if (bToShowIndex) {
                            groupIndexComboBoxList.add(new GroupIndexComboBoxItem(groupDescription));
                        }
                    } catch (ModelException ex) {
                        // notifyLater defers the report, so one failing group does not interrupt
                        // the rest of the loop.
                        ErrorManager.getDefault().notifyLater(ex);
                    }
                }
            }
        } catch (SQLException ex) {
            // An SQLException, whether from the query or from a GroupIndexComboBoxItem
            // constructor, ends the loop; the items gathered up to that point are still returned.
            ErrorManager.getDefault().notify(ex);
        }
        return groupIndexComboBoxList;
    }

    /**
     * Decides visibility per group. Index 31 is kept only when the setup's physical address is
     * 0xaa. Any other index is looked up by application type: SAI, CLIMATE and AUDIO give false,
     * and every other type gives true. For example, index 31 on a setup with address 0x10 is
     * false, and index 5 with a non-listed application is true.
     */
    private boolean isToShowGroupIndex(GroupDescription groupDescription, Setup setup) throws ModelException {
        // index 31 is shown only on the SAI configurator; SAI, CLIMATE and AUDIO indexes are hidden
        boolean is31 = this.GROUP_INDEX_31_VALUE == groupDescription.getGroupIndex().intValue();
        boolean bToShowIndex = false;
        // Computed before the branch but only read when the index is 31.
        boolean isCentraleSai = setup.getPhysicalAddress().intValue() == 0xaa;
        if (is31) {
            if (isCentraleSai) {
                bToShowIndex = true;
            }
        } else {
            // The application type comes from the plant library's index handler for this setup key
            // and group index; it may throw ModelException, which the caller handles per group.
            ConfiguratorBean.ApplicationType indexApp = CoreUtils.getPlantLibrary().getIndexHandler().getApplication(setup.getIdCentraleByMe(), groupDescription.getGroupIndex());
            // SAI and CLIMATE fall through to the AUDIO case and share its false result.
            switch (indexApp) {
                case SAI:
                case CLIMATE:
                //hide audio idx, too
                case AUDIO:
                    bToShowIndex = false;
                    break;
                default:
                    bToShowIndex = true;
            }
        }
        return bToShowIndex;
    }

    /**
     * Group index (command) combo box reload and enable.
     */
    private void updateCommandsFunction() {
        // Rebuilds the command combo for the selected group index and drops scene-type items. With
        // no group index selected the combo is simply left empty.
        try {
            ((DefaultComboBoxModel) this.m_commandFunction.getModel()).removeAllElements();

            GroupIndexComboBoxItem groupIndexComboBoxItem = (GroupIndexComboBoxItem) m_groupIndexComboBoxFunction.getSelectedItem();
            if (groupIndexComboBoxItem != null) {
                // Returned as a HashSet, so the combo order follows hash order rather than
                // functional block order.
                Set<GroupDataPointComboBoxItem> listGroupIndex = listDatapointType(groupIndexComboBoxItem.getGroupIndex());
                for (GroupDataPointComboBoxItem dataPointComboBoxItem : listGroupIndex) {
                    // Items that pass the item's scene check are never offered as commands.
                    if (!dataPointComboBoxItem.isVimarScene()) {
                        ((DefaultComboBoxModel) this.m_commandFunction.getModel()).addElement(dataPointComboBoxItem);
                    }
                }
            }
        } catch (ModelException ex) {
            // Model and database failures are reported, and the combo keeps whatever items were
            // added before the failure.
            ErrorManager.getDefault().notify(ex);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Fields table reload for the selected command.
     */
    private void updateFieldsFunction() {
        // Clears the table, then adds one row per non-padding field of the selected command's
        // DPType. Column 0 holds the field key and column 1 a FieldItem carrying the bean's
        // current value. The run button is enabled only if at least one row was added.
        DatapointTypeFieldTableModel model = (DatapointTypeFieldTableModel) fieldsTable.getModel();
        // setRowCount(0) drops every row before the rebuild, so rows of the previous command never
        // mix with the new ones.
        model.setRowCount(0);
        model.fireTableDataChanged();
        GroupDataPointComboBoxItem groupIndexComboBoxItem = (GroupDataPointComboBoxItem) m_commandFunction.getSelectedItem();
        if (groupIndexComboBoxItem != null) {
            try {
                // A new DPType is built from the datatype name on each call; an unknown name
                // throws DPTypeException and ends with the button disabled.
                DPType dpt = groupIndexComboBoxItem.getDPType();
                //////////////////////////////////////////
                // recupero i campi dell'oggetto DPT
                //////////////////////////////////////////
                Map<String, AbstractField> fieldMap = dpt.getTypeMap();
                // recupero i valori associati al DPT        
                Map<String, Object> valueMap = groupIndexComboBoxItem.getDatapointTypeBean().getValue();

                // popolo il model 
                String key;
                AbstractField field;
                Object value;

                // Rows follow the iteration order of the map that getTypeMap returns.
                for (Map.Entry<String, AbstractField> entry : fieldMap.entrySet()) {
                    if (!(entry.getValue() instanceof PaddingField)) {
                        key = entry.getKey();
                        field = entry.getValue();
                        // A field missing from the bean's value map gets null, which FieldItem
                        // keeps and shows as "null".
                        value = valueMap.get(key);
                        Vector<Object> row = new Vector<Object>();
                        row.add(key);
                        row.add(new FieldItem(dpt, field, value));
                        // Column order matters: exeCommandFunction reads the key from column 0 and
                        // a FieldItem from column 1.
                        getModel().addRow(row);
                    }
                }
                // A DPType made only of padding fields adds no row and leaves nothing to run.
                boolean enabled = getModel().getRowCount() != 0;
                btnRunFunction.setEnabled(enabled);
                getModel().fireTableDataChanged();
            } catch (DPTypeException ex) {
                // A failed DPType creation also disables the button, so an incomplete command
                // cannot be sent.
                btnRunFunction.setEnabled(false);
                ErrorManager.getDefault().notify(ex);
            }
        } else {
            // With no command selected the table stays empty and the button disabled.
            btnRunFunction.setEnabled(false);
        }
    }

    /**
     * Method that rebuild the fields panel after that user has changed command.
     */
    private void updateFieldsOnDeselect() {
        // Runs on DESELECTED of the command combo. All rows were just removed, so the count is
        // zero and the button ends disabled until a SELECTED event rebuilds the table.
        removeAllTableModelRow();
        boolean enabled = getModel().getRowCount() != 0;
        btnRunFunction.setEnabled(enabled);
    }

    /**
     * Remove all table model row
     */
    private void removeAllTableModelRow() {
        // Ends any edit in progress before rows go, so the editor is not left on a row that no
        // longer exists. Rows are then removed from last to first, so each removeRow index is
        // still valid.
        DefaultTableModel model = getModel();

        tableCellEditor.stopCellEditing();

        int start = model.getRowCount() - 1;
        for (int i = start; i >= 0; i--) {
            model.removeRow(i);
        }
        getModel().fireTableDataChanged();
    }

    /**
     * Get the default table model for field panel of a function command.
     * @return the default table model.
     */
    private DefaultTableModel getModel() {
        // Same model as the one cast to DatapointTypeFieldTableModel elsewhere; this view exposes
        // only the DefaultTableModel methods.
        return (DefaultTableModel) fieldsTable.getModel();
    }

    /**
     * List of all command function given a group index.
     * @param groupIndex the group index.
     * @return a sets of all datapoint type.
     * @throws ModelException exception on model operation.
     * @throws SQLException error on database. 
     */
    private Set<GroupDataPointComboBoxItem> listDatapointType(Integer groupIndex) throws ModelException, SQLException {
        // Finds the datapoints bound to a group index on the selected setup. It reads the
        // functional block map of the setup's configurator and takes the (address, block index)
        // pairs listed for this group. For each pair it loads the device by address and asks
        // DeviceFilter for that block's group datapoints with their types. The result is a set of
        // combo items; it is empty when no setup is selected or the group has no blocks.
        Set<GroupDataPointComboBoxItem> groupDatapointItems = new HashSet<GroupDataPointComboBoxItem>();
        Setup setup = (Setup) m_setup.getSelectedItem();
        if (setup != null) {
            DeviceFilter filter = new DeviceFilter();
            int configuratorKey = setup.getIdCentraleByMe();
            // Map from group index to the list of pairs whose first value is the device address
            // and second the functional block index, as unpacked below.
            Map<Integer, List<Pair<Integer, Integer>>> fbMap = DbUtils.getFunctionalBlock(configuratorKey);
            List<Pair<Integer, Integer>> functionalBlockList = fbMap.get(groupIndex);
            if (functionalBlockList != null) {
                for (Pair<Integer, Integer> functionalBlock : functionalBlockList) {
                    int address = Pair.get1(functionalBlock);
                    int fbIndex = Pair.get2(functionalBlock);
                    DeviceBean deviceBean = CoreUtils.getDeviceBean(address);
                    // A block whose device cannot be loaded is skipped without error.
                    if (deviceBean == null) {
                        continue;
                    }
                    // Each entry pairs a group datapoint with its datatype; both are kept together
                    // with the block pair in the combo item.
                    Map<GroupDatapointBean, DatapointTypeBean> groupataPointMap = filter.filterFbGroups(deviceBean, fbIndex);

                    for (Map.Entry<GroupDatapointBean, DatapointTypeBean> datapointEntry : groupataPointMap.entrySet()) {
                        GroupDatapointBean groupDatapointBean = datapointEntry.getKey();
                        DatapointTypeBean datapointTypeBean = datapointEntry.getValue();
                        // groupIndex is unboxed here, so this compares values. For index 31 only
                        // datapoints named DPTSystemStatus are kept; every other index keeps all.
                        if (groupIndex == GROUP_INDEX_31_VALUE) {

                            if (datapointTypeBean.getName().equals("DPTSystemStatus")) {
                                // Items are equal when their resolved names match, so a second
                                // block with the same datatype name is not added and the set keeps
                                // the first block's pair.
                                groupDatapointItems.add(new GroupDataPointComboBoxItem(groupDatapointBean, datapointTypeBean, functionalBlock));
                            }

                        } else {
                            groupDatapointItems.add(new GroupDataPointComboBoxItem(groupDatapointBean, datapointTypeBean, functionalBlock));
                        }
                    }

                }
            }
        }
        return groupDatapointItems;
    }

    /**
     * Switches every function control together, including the run button; updateFieldsFunction
     * later sets the button again from the row count.
     */
    private void enableFunction(boolean enable) {
        this.lblNameFunction.setEnabled(enable);
        this.fieldsTable.setEnabled(enable);
        this.lblCommandFunction.setEnabled(enable);
        this.m_groupIndexComboBoxFunction.setEnabled(enable);
        this.m_commandFunction.setEnabled(enable);
        this.btnRunFunction.setEnabled(enable);
    }

    /**
     * Switches the scene label, combo and run button together.
     */
    private void enableScenario(boolean enable) {
        this.lblNameScenari.setEnabled(enable);
        this.comboNameScenari.setEnabled(enable);
        this.btnRunScenari.setEnabled(enable);
        this.btnRunScenari.setEnabled(enable);
    }

    private void close() {
        // Stores the enclosing window in the field so later calls to close(window) from
        // updateScenario can hide it too.
        window = SwingUtilities.getWindowAncestor(this);
        window.setVisible(false);
    }

    /**
     * Hide the specified Window
     * @param window the window to close
     */
    public void close(final Window window) {
        // Hides the given window and does nothing for null.
        if (window != null) {
            window.setVisible(false);

        }
    }

    /**
     * Activates the selected scene on the scene's own configurator key, not the one from the setup
     * combo. The scene is first converted to a partitioned index by CoreUtils. A ModelException is
     * shown to the user with a localized message, and no selection means no action.
     */
    private void exeScenary() {
        SceneDescription selecated = (SceneDescription) this.comboNameScenari.getSelectedItem();
        if (selecated != null) {
            IKnxSceneIndexHandler sceneIndexHandler = CoreUtils.getPlantLibrary().getSceneIndexHandler();
            try {
                int partizionedIndex = CoreUtils.partizionateIndex(selecated);
                sceneIndexHandler.activateScene(selecated.getIdCentraleByMe(), partizionedIndex);
            } catch (ModelException ex) {
                String message = RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteScenary_ErrorMessage");
                ErrorManager.getDefault().showErrorMsg(ex, message);

            }
        }
    }

    private void exeCommandFunction() {
        try {
            // Starts from the selected command; the run button is enabled only after
            // updateFieldsFunction built rows for a selected command.
            GroupDataPointComboBoxItem groupDataPointComboBoxItem = (GroupDataPointComboBoxItem) this.m_commandFunction.getSelectedItem();
            DatapointTypeBean datapointTypeBean = groupDataPointComboBoxItem.getDatapointTypeBean();
            HashMap<String, Object> valueMap = new HashMap<String, Object>();
            // Builds the name-to-value map from the table rows, using each FieldItem's current
            // value, so edits made through the cell editor are what get sent.
            for (int i = 0; i < this.fieldsTable.getRowCount(); i++) {
                String fieldName = (String) getModel().getValueAt(i, 0);
                FieldItem fieldValue = (FieldItem) getModel().getValueAt(i, 1);
                Object value = fieldValue.getValue();
                valueMap.put(fieldName, value);
            }
            // The bean receives the same map that is encoded below.
            datapointTypeBean.setValue(valueMap);
            Setup setup = (Setup) this.m_setup.getSelectedItem();
            int configuratorKey = setup.getIdCentraleByMe();
            GroupIndexComboBoxItem giComboItem = (GroupIndexComboBoxItem) m_groupIndexComboBoxFunction.getSelectedItem();
            int notPartIndex = giComboItem.getGroupIndex();
            IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
            // The application type of the plain group index selects the offset used for the bus
            // index.
            ConfiguratorBean.ApplicationType groupApplication = plantLibrary.getIndexHandler().getApplication(configuratorKey, notPartIndex);
            String dptName = datapointTypeBean.getName();
            // A new DPType is built from the datatype name to encode the map into bits.
            DPType theRelatedDpt = DPTypeCreator.factoryMethod(dptName);
            BitSet rawData = theRelatedDpt.getRawData(valueMap);
            // The bits are read as an unsigned BigInteger, so a set top bit does not make the
            // value negative.
            BigInteger rawDataInt = BitSet.getUnsignedBigInteger(rawData);
            IKnxIndexHandler indexHandler = plantLibrary.getIndexHandler();
            // The plain group index plus the application's offset gives the partitioned index. For
            // example, with an offset of 32, group index 5 becomes 37.
            int indexPart = notPartIndex + indexHandler.getIndexOffset(configuratorKey, groupApplication);
            // The group address depends on the configurator key, the partitioned index and the
            // datatype name, so the same index can map to different addresses for different
            // datatypes.
            int groupAddress = plantLibrary.getIndexHandler().getAddress(configuratorKey, indexPart, dptName);
            try {
                // The write carries the raw value and its count of significant bits taken from the
                // encoded BitSet.
                CoreUtils.getPlantLibrary().getWriteHandler().writeRawGroup(groupAddress, rawDataInt, rawData.numOfSignificativeBits());
            } catch (LConStatusException ex) {
                // Each bus failure is logged at INFO and shown with its own localized message; the
                // panel stays usable.
                m_logger.log(Level.INFO, "CommandPanel.exeCommandFunction(): no response from any device.", ex); //NOI18N
                String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteFunction_ErrorNoResponseMessage");
                ErrorManager.getDefault().showErrorMsg(ex, message);
            } catch (LConTimeoutException ex) {
                m_logger.log(Level.INFO, "CommandPanel.exeCommandFunction(): msg not sent to bus.", ex); //NOI18N
                String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteFunction_ErrorNotSentMessage");
                ErrorManager.getDefault().showErrorMsg(ex, message);
            } catch (BusException ex) {
                m_logger.log(Level.INFO, "CommandPanel.exeCommandFunction(): generic bus error on sending msg.", ex); //NOI18N
                String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteFunction_ErrorBusMessage");
                ErrorManager.getDefault().showErrorMsg(ex, message);
            } catch (NotAvailableBusException ex) {
                m_logger.log(Level.INFO, "CommandPanel.exeCommandFunction(): bus not connected when trying to send msg.", ex); //NOI18N
                String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteFunction_ErrorBusNotConnectedMessage");
                ErrorManager.getDefault().showErrorMsg(ex, message);
            }

        } catch (DPTypeException ex) {
            // Encoding and model failures raised before the write are reported through the error
            // manager without a localized message.
            ErrorManager.getDefault().notify(ex);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Field class. Represent the field in a command function.
     *
     */
    protected static class FieldItem extends Internazionalization {

        /**
         * Current value of the field. It starts as the value from the datatype bean and is read
         * back by exeCommandFunction when the command runs.
         */
        private Object m_value;
        /**
         * Field description taken from the DPType's type map; its name is part of the display key.
         */
        private AbstractField m_field;
        /**
         * DPType the field belongs to; its name is the first part of the display key.
         */
        private DPType m_dpt;

        /** 
         * Constructor.
         * @param dpt the field datapoint.
         * @param field the field.
         * @param value the value. 
         */
        public FieldItem(DPType dpt, AbstractField field, Object value) {
            // Stores the three parts as given; no check is made on the value.
            this.m_field = field;
            this.m_value = value;
            this.m_dpt = dpt;
        }

        /** 
         * Return the value of the field.
         * @return the value. 
         */
        public Object getValue() {
            // The value exeCommandFunction puts into the map it encodes.
            return m_value;
        }

        /** 
         * Set the value.
         * @param value the value to set. 
         */
        public void setValue(Object value) {
            // Replaces the value that the next run will send.
            this.m_value = value;
        }

        /** 
         * Return the field.
         * @return the field. 
         */
        public AbstractField getField() {
            return m_field;
        }

        /**
         * Return datapoint type of the field.
         * @return datapoint type of the field.
         */
        public DPType getDpt() {
            return m_dpt;
        }

        @Override
        public String toString() {
            // A null value is rendered as "null". The caught exception covers only the bundle lookup.
            String v = m_dpt.getName() + "." + m_field.getName() + "." + String.valueOf(m_value);
            String internazionalized;
            try {
                // The key joins datatype name, field name and value text. For example, "X", "mode"
                // and 1 give "X.mode.1". When the bundle has no entry, that key is shown as is.
                internazionalized = INTERNAZ_RESOURCE_BUNDLE.getString(v);
            } catch (Exception e) {
                internazionalized = v;
            }

            return internazionalized;
        }
    }

    static class GroupDataPointComboBoxItem extends Internazionalization {

        /**
         * Datatype name that marks scene items; updateCommandsFunction leaves them out of the
         * command list.
         */
        private static final String VIMAR_SCENE_NAME = "DPTVimarScene";
        private GroupDatapointBean m_groupDatapointBean;
        private DatapointTypeBean m_dataDatapointTypeBean;
        /**
         * Resolved once in the constructor; it is the basis of toString, equals and hashCode.
         */
        private String m_internazionalizeName;
        /**
         * Pair of device address (first) and functional block index (second), in the order
         * listDatapointType builds it.
         */
        private Pair<Integer, Integer> m_functionalBlock;

        public GroupDataPointComboBoxItem(GroupDatapointBean groupDatapointBean,
                DatapointTypeBean datapointTypeBean, Pair<Integer, Integer> functionalBlock) {
            this.m_groupDatapointBean = groupDatapointBean;
            this.m_dataDatapointTypeBean = datapointTypeBean;
            this.m_functionalBlock = functionalBlock;
            try {
                // The datatype name is looked up in the core bundle. On any failure the raw name
                // is kept, so the field is never left unset.
                m_internazionalizeName = INTERNAZ_RESOURCE_BUNDLE.getString(m_dataDatapointTypeBean.getName());
            } catch (Exception e) {
                m_internazionalizeName = m_dataDatapointTypeBean.getName();
            }
        }

        public boolean isVimarScene() {
            // Compares the datatype name with the scene constant; a bean with a null name gives
            // false.
            return VIMAR_SCENE_NAME.equals(m_dataDatapointTypeBean.getName());
        }

        public GroupDatapointBean getGroupDatapointBean() {
            return m_groupDatapointBean;
        }

        public DatapointTypeBean getDatapointTypeBean() {
            return m_dataDatapointTypeBean;
        }

        public int getFunctionalBlockIndex() {
            // Second element of the pair, the functional block index.
            return Pair.get2(m_functionalBlock);
        }

        public int getFunctionalAddress() {
            // First element of the pair, the device address.
            return Pair.get1(m_functionalBlock);
        }

        public DPType getDPType() throws DPTypeException {
            // Builds a new DPType on each call, so callers get no shared instance.
            return DPTypeCreator.factoryMethod(m_dataDatapointTypeBean.getName());
        }

        @Override
        public String toString() {
            String internazionalized;

            try {
                // The already resolved name is looked up a second time as a key. For example, if
                // "X" resolved to "Light", the bundle is asked for "Light"; with no entry "Light"
                // is shown.
                internazionalized = INTERNAZ_RESOURCE_BUNDLE.getString(m_internazionalizeName);
            } catch (Exception e) {
                internazionalized = m_internazionalizeName;
            }

            return internazionalized;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof GroupDataPointComboBoxItem) {
                // Equality uses only the resolved name, so two datapoints from different blocks
                // with the same name count as one item in the HashSet.
                return m_internazionalizeName.equals(((GroupDataPointComboBoxItem) obj).m_internazionalizeName);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int hash = 3;
            // Uses the same single field as equals, so equal items always hash alike. For example,
            // the result is 87 plus the name's hash, or 87 for a null name.
            hash = 29 * hash + (this.m_internazionalizeName != null ? this.m_internazionalizeName.hashCode() : 0);
            return hash;
        }
    }

    class GroupIndexComboBoxItem {

        /**
         * Plain group index, unpartitioned; exeCommandFunction adds the application offset to it.
         */
        private Integer m_groupIndex;
        private String m_description = "";

        public GroupIndexComboBoxItem(GroupDescription gd) throws SQLException {
            this.m_groupIndex = gd.getGroupIndex();
            // The name lookup may throw SQLException, which ends listGroupIndex's loop.
            this.m_description = CoreUtils.getGroupName(gd);
        }

        public Integer getGroupIndex() {
            return m_groupIndex;
        }

        public String getDescription() {
            return m_description;
        }

        @Override
        public String toString() {
            // Shown as index then name. For example, index 5 named "Hall" shows "5 - Hall".
            return "" + m_groupIndex + " - " + m_description;
        }
    }

    public static class Internazionalization {

        /**
         * Instance field, so each FieldItem and combo item fetches the core bundle when it is
         * created.
         */
        protected ResourceBundle INTERNAZ_RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle"); //NOI18N
    }

    /**
     * Field initializers run before the constructor body, so this editor already exists when
     * initComponents installs it.
     */
    private DatapointTypeFieldTableCellEditor tableCellEditor = new DatapointTypeFieldTableCellEditor();
    /**
     * Shows scenes as "index - name". For example, index 3 named "Night" shows "3 - Night". Any
     * non-scene value falls back to default rendering.
     */
    public ListCellRenderer scenariRenderer = new DefaultListCellRenderer() {

        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {

            if (value instanceof SceneDescription) {
                SceneDescription s = (SceneDescription) value;
                String text = "" + s.getSceneIndex() + " - " + s.getSceneName();
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }

            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    };

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form code: it builds components, wires their listeners and lays out the setup,
        // function, scene and button panels top to bottom. Setups and data are filled in later by
        // the constructor.
        functionPanel = new javax.swing.JPanel();
        lblNameFunction = new javax.swing.JLabel();
        m_groupIndexComboBoxFunction = new javax.swing.JComboBox<GroupIndexComboBoxItem>();
        lblCommandFunction = new javax.swing.JLabel();
        m_commandFunction = new javax.swing.JComboBox<GroupDataPointComboBoxItem>();
        btnRunFunction = new javax.swing.JButton();
        tablePanel = new javax.swing.JPanel();
        tableScrollPane = new javax.swing.JScrollPane();
        fieldsTable = new javax.swing.JTable();
        scenaryPanel = new javax.swing.JPanel();
        lblNameScenari = new javax.swing.JLabel();
        comboNameScenari = new javax.swing.JComboBox<SceneDescription>();
        btnRunScenari = new javax.swing.JButton();
        pnlButtonsBelow = new javax.swing.JPanel();
        btnClose = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        m_setup = new javax.swing.JComboBox<Setup>();
        lblSetup = new javax.swing.JLabel();

        // The panel does not shrink below 480 by 400 pixels.
        setMinimumSize(new java.awt.Dimension(480, 400));

        functionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteFunction"))); // NOI18N
        functionPanel.setMinimumSize(new java.awt.Dimension(100, 100));
        functionPanel.setName("functionPanel"); // NOI18N

        lblNameFunction.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblNameFunction.setText(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteFunction_Name")); // NOI18N
        lblNameFunction.setName("lblNameFunction"); // NOI18N

        m_groupIndexComboBoxFunction.setMinimumSize(new java.awt.Dimension(65, 18));
        m_groupIndexComboBoxFunction.setName("m_groupIndexComboBoxFunction"); // NOI18N
        m_groupIndexComboBoxFunction.setPreferredSize(new java.awt.Dimension(70, 20));
        // The command combo is refreshed only when a group index is selected; see
        // m_groupIndexComboBoxFunctionItemStateChanged.
        m_groupIndexComboBoxFunction.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_groupIndexComboBoxFunctionItemStateChanged(evt);
            }
        });

        lblCommandFunction.setText(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteFunction_Command")); // NOI18N
        lblCommandFunction.setName("lblCommandFunction"); // NOI18N

        m_commandFunction.setMinimumSize(new java.awt.Dimension(65, 18));
        m_commandFunction.setName("m_commandFunction"); // NOI18N
        m_commandFunction.setPreferredSize(new java.awt.Dimension(70, 20));
        // DESELECTED clears the table and SELECTED rebuilds it, so a command switch passes through
        // an empty table.
        m_commandFunction.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_commandFunctionItemStateChanged(evt);
            }
        });

        btnRunFunction.setText(RESURCE_BUNDLE.getString("LBL_Btn_Execute")); // NOI18N
        // Disabled until updateFieldsFunction finds at least one field row.
        btnRunFunction.setEnabled(false);
        btnRunFunction.setName("btnRunFunction"); // NOI18N
        btnRunFunction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRunFunctionActionPerformed(evt);
            }
        });

        tablePanel.setName("tablePanel"); // NOI18N

        tableScrollPane.setName("tableScrollPane"); // NOI18N

        // The model type here decides the casts in updateFieldsFunction and getModel.
        fieldsTable.setModel(createTableModel()
        );
        // Table-level editor; initFunctionCommand also sets the same instance on column 1.
        fieldsTable.setCellEditor(tableCellEditor);
        tableScrollPane.setViewportView(fieldsTable);

        javax.swing.GroupLayout tablePanelLayout = new javax.swing.GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, tablePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tableScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE))
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tableScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout functionPanelLayout = new javax.swing.GroupLayout(functionPanel);
        functionPanel.setLayout(functionPanelLayout);
        functionPanelLayout.setHorizontalGroup(
            functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(functionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnRunFunction, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(functionPanelLayout.createSequentialGroup()
                        .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(lblCommandFunction, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblNameFunction, javax.swing.GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(m_groupIndexComboBoxFunction, 0, 385, Short.MAX_VALUE)
                            .addComponent(m_commandFunction, 0, 385, Short.MAX_VALUE)))
                    .addGroup(functionPanelLayout.createSequentialGroup()
                        .addGap(46, 46, 46)
                        .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        functionPanelLayout.setVerticalGroup(
            functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(functionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(m_groupIndexComboBoxFunction, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblNameFunction))
                .addGap(9, 9, 9)
                .addGroup(functionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(m_commandFunction, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCommandFunction))
                .addGap(18, 18, 18)
                .addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btnRunFunction)
                .addContainerGap())
        );

        scenaryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteScenary"))); // NOI18N
        scenaryPanel.setMinimumSize(new java.awt.Dimension(100, 100));
        scenaryPanel.setName("scenaryPanel"); // NOI18N

        lblNameScenari.setText(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteScenary_Name")); // NOI18N
        lblNameScenari.setName("lblNameScenari"); // NOI18N

        comboNameScenari.setMinimumSize(new java.awt.Dimension(65, 18));
        comboNameScenari.setName("comboNameScenari"); // NOI18N
        // Uses the panel's scenariRenderer for the "index - name" text.
        comboNameScenari.setRenderer(scenariRenderer);

        btnRunScenari.setText(RESURCE_BUNDLE.getString("LBL_Btn_Execute")); // NOI18N
        // Stays disabled until updateScenario finds at least one scene.
        btnRunScenari.setEnabled(false);
        btnRunScenari.setName("btnRunScenari"); // NOI18N
        btnRunScenari.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRunScenariActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout scenaryPanelLayout = new javax.swing.GroupLayout(scenaryPanel);
        scenaryPanel.setLayout(scenaryPanelLayout);
        scenaryPanelLayout.setHorizontalGroup(
            scenaryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(scenaryPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(scenaryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(scenaryPanelLayout.createSequentialGroup()
                        .addComponent(lblNameScenari, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboNameScenari, 0, 384, Short.MAX_VALUE))
                    .addComponent(btnRunScenari, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        scenaryPanelLayout.setVerticalGroup(
            scenaryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(scenaryPanelLayout.createSequentialGroup()
                .addGroup(scenaryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblNameScenari)
                    .addComponent(comboNameScenari, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addComponent(btnRunScenari)
                .addContainerGap())
        );

        pnlButtonsBelow.setDoubleBuffered(false);
        pnlButtonsBelow.setMinimumSize(new java.awt.Dimension(148, 35));
        pnlButtonsBelow.setName("pnlButtonsBelow"); // NOI18N
        pnlButtonsBelow.setPreferredSize(new java.awt.Dimension(148, 35));

        btnClose.setText(RESURCE_BUNDLE.getString("LBL_Btn_Close")); // NOI18N
        btnClose.setName("btnClose"); // NOI18N
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout pnlButtonsBelowLayout = new javax.swing.GroupLayout(pnlButtonsBelow);
        pnlButtonsBelow.setLayout(pnlButtonsBelowLayout);
        pnlButtonsBelowLayout.setHorizontalGroup(
            pnlButtonsBelowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlButtonsBelowLayout.createSequentialGroup()
                .addContainerGap(413, Short.MAX_VALUE)
                .addComponent(btnClose))
        );
        pnlButtonsBelowLayout.setVerticalGroup(
            pnlButtonsBelowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlButtonsBelowLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(btnClose))
        );

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteSetup"))); // NOI18N
        jPanel1.setName("jPanelSetup"); // NOI18N

        m_setup.setMinimumSize(new java.awt.Dimension(65, 18));
        m_setup.setName("m_setup"); // NOI18N
        m_setup.setPreferredSize(new java.awt.Dimension(70, 20));
        // This listener calls updatePanel on every item event, DESELECTED included.
        m_setup.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                m_setupItemStateChanged(evt);
            }
        });

        lblSetup.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblSetup.setText(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteSetup_Setup")); // NOI18N
        lblSetup.setName("lblSetup"); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblSetup, javax.swing.GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_setup, javax.swing.GroupLayout.PREFERRED_SIZE, 349, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE, false)
                    .addComponent(m_setup, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSetup))
                .addGap(16, 16, 16))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(functionPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(scenaryPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlButtonsBelow, javax.swing.GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(functionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(scenaryPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 95, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlButtonsBelow, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCloseActionPerformed
        // Hides the enclosing window and keeps it in the window field.
        close();
    }//GEN-LAST:event_btnCloseActionPerformed

    private void btnRunScenariActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRunScenariActionPerformed
        exeScenary();
    }//GEN-LAST:event_btnRunScenariActionPerformed

    private void m_groupIndexComboBoxFunctionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_m_groupIndexComboBoxFunctionItemStateChanged
        // Only the newly selected group index triggers a rebuild of the command list.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            updateCommandsFunction();
        }
    }//GEN-LAST:event_m_groupIndexComboBoxFunctionItemStateChanged

    private void btnRunFunctionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRunFunctionActionPerformed
        exeCommandFunction();
    }//GEN-LAST:event_btnRunFunctionActionPerformed

    private void m_commandFunctionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_m_commandFunctionItemStateChanged
        // Swing fires DESELECTED for the old command before SELECTED for the new one, so the table
        // is cleared first and then rebuilt.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            updateFieldsFunction();
        } else if (evt.getStateChange() == ItemEvent.DESELECTED) {
            updateFieldsOnDeselect();
        }
    }//GEN-LAST:event_m_commandFunctionItemStateChanged

    private void m_setupItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_m_setupItemStateChanged
        // No state check, so both the DESELECTED and the SELECTED event of a setup change reload
        // the whole panel.
        updatePanel();
    }//GEN-LAST:event_m_setupItemStateChanged
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnClose;
    private javax.swing.JButton btnRunFunction;
    private javax.swing.JButton btnRunScenari;
    /**
     * Holds SceneDescription items; exeScenary casts the selection to that type.
     */
    private javax.swing.JComboBox comboNameScenari;
    private javax.swing.JTable fieldsTable;
    private javax.swing.JPanel functionPanel;
    /**
     * The setup panel; its component name is jPanelSetup.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblCommandFunction;
    private javax.swing.JLabel lblNameFunction;
    private javax.swing.JLabel lblNameScenari;
    private javax.swing.JLabel lblSetup;
    /**
     * Holds GroupDataPointComboBoxItem items; the renderer, updateFieldsFunction and
     * exeCommandFunction cast its selection to that type.
     */
    private javax.swing.JComboBox m_commandFunction;
    private javax.swing.JComboBox<GroupIndexComboBoxItem> m_groupIndexComboBoxFunction;
    private javax.swing.JComboBox<Setup> m_setup;
    private javax.swing.JPanel pnlButtonsBelow;
    private javax.swing.JPanel scenaryPanel;
    private javax.swing.JPanel tablePanel;
    private javax.swing.JScrollPane tableScrollPane;
    // End of variables declaration//GEN-END:variables
}
