package crs.etpro.audioView.panels;

import crs.etpro.audio.beans.FMStationBean;
import crs.etpro.audio.controllers.IFMRadioController;
import crs.etpro.audio.controllers.IFMStationListener;
import crs.etpro.audioView.utilities.AudioUtils;
import crs.etpro.core.dialogs.WarningDialog;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.warning.WarningBean;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * This class is relative to the GUI used for making the "AutoScan" operation.
 */
public class FMAutoScanPanel extends javax.swing.JPanel
{
    /** The save button created by initSaveButton(). */
    public static Object SAVE_OPTION;
    
    private static final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");
    private static final Logger LOG = Logger.getLogger(FMStationPanel.class.getName());
    /** The index identifying the freq. table column */
    private static final int N_COLUMN_FREQ = 0;
    /** The index identifying the RDS table column */
    private static final int N_COLUMN_RDS = 1;
    /** The index identifying the sel. table column*/
    private static final int N_COLUMN_SEL = 2;
    /** The index identifying the mem. table column */
    private static final int N_COLUMN_MEM = 3;
    private IFMStationListener m_stationListener;
    private DefaultCellEditor m_memNumEditor;
    private IFMRadioController m_fmRadioController;
    private KnxDeviceKey m_deviceKey;
    private boolean m_isAsincOpRunning;
    private ButtonGroup btnGrpCommand;
    private JToggleButton btnPause;
    private JToggleButton btnStart;
    private JToggleButton btnStop;
    private JScrollPane jScrollPane1;
    protected JLabel lblPrograssMessage;
    protected JPanel pnlCommandButtons;
    private JTable tblStation;

    /**
     * Creates a new FMAutoScanPanel Panel .
     * @param deviceKey: device unique identifier.
     */
    public FMAutoScanPanel(KnxDeviceKey deviceKey) 
    {
        m_deviceKey = deviceKey;
        m_isAsincOpRunning = false;
        // get FM Radio Controller instance.
        m_fmRadioController = Lookup.getDefault().lookup(IFMRadioController.class);
        // create editor list for JCombox in cell.
        m_memNumEditor = new DefaultCellEditor(new JComboBox(new Object[]{null, 1, 2, 3, 4, 5, 6, 7, 8}));
        // define listener to update the free memory numbers after editing.
        m_memNumEditor.addCellEditorListener(new CellEditorListener() 
        {
            public void editingStopped(ChangeEvent e) 
            {
                updateFreeMemNum();
            }

            public void editingCanceled(ChangeEvent e) {
            }
        });
        // define Listener. Whenever station found as reaction update save table.
        m_stationListener = new IFMStationListener() {

            public void notifyStation(final FMStationBean station) 
            {
                LOG.info("Auto Scan.... notify new station.");
                // Controller callbacks may arrive on any thread, so table updates are moved to the
                // event dispatch thread before touching the model.
                if (!EventQueue.isDispatchThread()) //invoking graphic action on thread save mode: only a single Swing-thread is used for all components.
                {
                    EventQueue.invokeLater(new Runnable()
                    {
                        public void run() 
                        {
                            addStation(station);
                        }
                    });
                }
                else 
                {
                    addStation(station);
                }
            }
            
            public void notifyOpEnd() 
            {
                LOG.info("Scan.... finished (notifyOpEnd()).");
                // opEnd changes Swing components and the button group, so it must run on the event
                // dispatch thread just like addStation.
                if (!EventQueue.isDispatchThread()) //invoking graphic action on thread save mode: only a single Swing-thread is used for all components.
                {
                    EventQueue.invokeLater(new Runnable()
                    {
                        public void run() 
                        {
                            opEnd();
                        }
                    });
                }
                else 
                {
                    opEnd();
                }
            }
            
            public void notifyFatalError(FatalErrorBean error) 
            {
                ErrorManager.getDefault().notify(error.getException());
            }

            public void notifyNewWarning(WarningBean warning) 
            {
                LOG.info("Scan.... notify new warning.");
                WarningManager.getDefault().addAlert(new AlertFactoryForWarningBean().buildAlert(warning));
            }
        };
        
        initComponents();
        // Set JButton to make save operation.
        initSaveButton();
    }
    
    /** 
     * Create GUI.
     */
    private void initComponents() 
    {
        btnGrpCommand = new ButtonGroup();
        pnlCommandButtons = new JPanel();
        lblPrograssMessage = new JLabel();
        btnStop = new JToggleButton();
        btnPause = new JToggleButton();
        btnStart = new JToggleButton();
        jScrollPane1 = new JScrollPane();
        tblStation = new JTable();
        setName(RESOURCE_BUNDLE.getString("Title_FMAutoScanPanel"));
        lblPrograssMessage.setHorizontalAlignment(2);
        lblPrograssMessage.setVisible(false);
        btnGrpCommand.add(btnStop);
        btnStop.setIcon(new ImageIcon(getClass().getResource("/crs/etpro/audioView/Stop.gif"))); // NOI18N
        btnStop.setMnemonic(1);
        btnStop.setText(RESOURCE_BUNDLE.getString("BTN_FMAutoScanPanel_Stop"));
        btnStop.setActionCommand("Stop");
        btnStop.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent evt) {
                    btnStopActionPerformed(evt);
            }
        });

        btnGrpCommand.add(btnPause);
        btnPause.setIcon(new ImageIcon(getClass().getResource("/crs/etpro/audioView/Pause.gif"))); // NOI18N
        btnPause.setText(RESOURCE_BUNDLE.getString("BTN_FMAutoScanPanel_Pause"));
        btnPause.setActionCommand("Pausa");
        // The Pause button is hidden and its handler does nothing.
        btnPause.setVisible(false);
        btnPause.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPauseActionPerformed(evt);
            }
        });

        btnGrpCommand.add(btnStart);
        btnStart.setIcon(new ImageIcon(getClass().getResource("/crs/etpro/audioView/Start.gif"))); // NOI18N
        btnStart.setText(RESOURCE_BUNDLE.getString("BTN_FMAutoScanPanel_Start"));
        btnStart.setActionCommand("Start");
        btnStart.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnStartActionPerformed(evt);
            }
        });

        GroupLayout pnlCommandButtonsLayout = new GroupLayout(pnlCommandButtons);
        pnlCommandButtons.setLayout(pnlCommandButtonsLayout);
        pnlCommandButtonsLayout.setHorizontalGroup(
            pnlCommandButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlCommandButtonsLayout.createSequentialGroup().addContainerGap().addGroup(pnlCommandButtonsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(lblPrograssMessage, GroupLayout.Alignment.LEADING, -1, 347, 32767).addGroup(pnlCommandButtonsLayout.createSequentialGroup().addComponent(btnStop).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(btnPause).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 42, 32767).addComponent(btnStart))).addContainerGap()));
        pnlCommandButtonsLayout.setVerticalGroup(
            pnlCommandButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlCommandButtonsLayout.createSequentialGroup().addContainerGap().addGroup(pnlCommandButtonsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnStop).addComponent(btnPause).addComponent(btnStart)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblPrograssMessage, -2, 16, -2).addContainerGap(-1, 32767)));
        initTable();
        jScrollPane1.setViewportView(tblStation);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pnlCommandButtons, -1, -1, 32767).addComponent(jScrollPane1, -1, 367, 32767)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(pnlCommandButtons, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, -1, 172, 32767).addContainerGap()));
    }

    private void btnStopActionPerformed(ActionEvent evt) {
        LOG.info("Stop auto scan.");
        try {
            if (CheckStateUtil.checkStateAndShowMessage()) {
                // stop autoscan.
                stopAsincOp();
            }
        } catch (ApplicationLibrariesException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    private void btnPauseActionPerformed(ActionEvent evt) {
    }

    private void btnStartActionPerformed(ActionEvent evt) {
        LOG.info("Start auto scan.");
        //start autoscan.
        SwingWorker<Void, Void> startAutoScan = new SwingWorker<Void, Void>() {

            protected Void doInBackground() {
                try {
                    // On failure opEnd() is called from the worker thread, not the event thread,
                    // and it touches Swing components and the listener list from there.
                    m_fmRadioController.startAutoScan(m_deviceKey);
                } catch (ModelException e) {
                    ErrorManager.getDefault().notify(e);
                    opEnd();
                }
                return null;
            }
        };
        // The running flag blocks a second scan while one is active; the listener is added before
        // execute() so no station notification is lost.
        if (CheckStateUtil.checkStateAndShowMessage() && !m_isAsincOpRunning) {
            // start record warning
            WarningManager.getDefault().startWarningsRec();
            // set operation is running.
            setOpRunning(true);
            // clear station in save table.
            clearTable();
            // add listener and update state.
            m_fmRadioController.addStationListener(m_stationListener);
            startAutoScan.execute();
        }
    }
    
    /**
     * Stop scan to found FM Station autometcally.
     */
    public void stopAsincOp() throws ApplicationLibrariesException 
    {
        // Stopping after the scan has already ended on its own raises this exception; it is
        // treated as a normal end, and the assertion checks only that the library agrees.
        try {
            // stops asynchronous operation.
            m_fmRadioController.stopAutoScan();
        } catch (ApplicationLibrariesException excNoExec) {
            /* This Exception is raised when aSync operation is finished autonomously before the analogous execution of this
             * routine is finished; in this case the operation is correctly ended so no other action needs to be done.*/
            assert CoreUtils.getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
        }
    }

    /**
     * Return the found fre. if selected .
     * @return The selected frequency.
     */
    public Float getFrequency() 
    {
        Float fmFrequency = null;
        int row = tblStation.getSelectedRow(); // get selected row.
        if (row != -1) {
            // Returns null when no row is selected.
            fmFrequency = (Float) tblStation.getValueAt(row, N_COLUMN_FREQ); // get freq. value.
        }
        return fmFrequency;
    }

    /**
     * Updates the combo box used for selecting an Integer in the Memnum column with the editor.
     */
    private void updateFreeMemNum() 
    {
        // The combo box keeps only null plus the slots 1..8 not used by any row; for example, with
        // rows holding 2 and 5 it offers null,1,3,4,6,7,8. It runs after each edit, so the slot
        // just picked disappears for the other rows.
        int rows = tblStation.getRowCount();
        Set<Integer> usedMemNums = getUsedMemNums(rows);
        // Remove all from combo box and insert again in a new way.
        final JComboBox cbMemNum = (JComboBox) m_memNumEditor.getComponent();
        cbMemNum.removeAllItems();
        // reinsert all item.
        cbMemNum.addItem(null);
        // The bound 9 matches the 1..8 slots given to the editor in the constructor; both must
        // change together.
        for (int mem = 1; mem < 9; mem++) {
            if (!usedMemNums.contains(mem)) {
                cbMemNum.addItem(mem);
            }
        }
    }

    /**
     * Reacts to the end of the AutoScan operation.
     */
    private void opEnd() 
    {
        // remove operation's listener.
        m_fmRadioController.removeStationListener(m_stationListener);
        // set operation is stopped.
        setOpRunning(false);
        // stop catch warning.
        WarningManager.getDefault().stopWarningsRec();
        // has caught warnings if not empty.
        if (!WarningManager.getDefault().isAllertListEmpty()) {
            WarningDialog warningDlg = new WarningDialog();
            warningDlg.openWarningDialog(CoreUtils.getResourceBundleString("LBL_WARNING_MANAGER_TEXT"), WarningDialog.Mode.Edit);
        }
        // deselect the command buttons.
        btnGrpCommand.clearSelection();
    }

    /**
     * Adds to the table a new found station.
     * @param station: the stationbean.
     */
    private void addStation(FMStationBean station) 
    {
        // The controller reports a missing RDS name with the literal "Undefined RDS Name"; it is
        // shown as an empty cell rather than as text.
        String rdsName = "Undefined RDS Name".equals(station.getRDSName()) ? "" : station.getRDSName();
        // A memory number of 0 from the controller means "not stored" and becomes null, matching
        // the null entry at the head of the memory combo box.
        Integer mem = 0 == station.getMemoryNumber() ? null : station.getMemoryNumber();
        Object[] row = {station.getFrequency(), rdsName, false, mem};
        ((DefaultTableModel) tblStation.getModel()).addRow(row);
    }

    /**
     * Initializes the table.
     */
    private void initTable() 
    {
        // define model table with 4 column.
        tblStation.setModel(new DefaultTableModel(0, 4) {

            // The column order freq, RDS, selected, memory must match the N_COLUMN_* indexes and
            // the row built in addStation.
            Class[] types = new Class[]{Float.class, String.class, Boolean.class, Object.class};
            // Only the selected checkbox and the memory slot can be edited; frequency and RDS come
            // from the scan.
            boolean[] canEdit = new boolean[]{false, false, true, true};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Single selection is what getFrequency relies on when it reads the one selected row.
        tblStation.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // disable column reordering.
        tblStation.getTableHeader().setReorderingAllowed(false);
        // set column feature.
        // STYLE COLUMN FREQUENCE.
        tblStation.getColumnModel().getColumn(N_COLUMN_FREQ).setMinWidth(75);
        tblStation.getColumnModel().getColumn(N_COLUMN_FREQ).setPreferredWidth(75);
        tblStation.getColumnModel().getColumn(N_COLUMN_FREQ).setMaxWidth(75);
        tblStation.getColumnModel().getColumn(N_COLUMN_FREQ).setHeaderValue(RESOURCE_BUNDLE.getString("TBL_FMAutoScanPanel_ColumnFreq"));
        // STYLE COLUMN RDS.
        tblStation.getColumnModel().getColumn(N_COLUMN_RDS).setMinWidth(200);
        tblStation.getColumnModel().getColumn(N_COLUMN_RDS).setPreferredWidth(200);
        tblStation.getColumnModel().getColumn(N_COLUMN_RDS).setHeaderValue(RESOURCE_BUNDLE.getString("TBL_FMAutoScanPanel_ColumnRDS"));
        // STYLE COLUMN SELECTABLE. 
        tblStation.getColumnModel().getColumn(N_COLUMN_SEL).setMinWidth(50);
        tblStation.getColumnModel().getColumn(N_COLUMN_SEL).setPreferredWidth(50);
        tblStation.getColumnModel().getColumn(N_COLUMN_SEL).setMaxWidth(50);
        tblStation.getColumnModel().getColumn(N_COLUMN_SEL).setHeaderValue(RESOURCE_BUNDLE.getString("TBL_FMAutoScanPanel_ColumnSel"));
        // STYLE COLUMN MEMO NO.
        tblStation.getColumnModel().getColumn(N_COLUMN_MEM).setMinWidth(50);
        tblStation.getColumnModel().getColumn(N_COLUMN_MEM).setPreferredWidth(50);
        tblStation.getColumnModel().getColumn(N_COLUMN_MEM).setMaxWidth(50);
        tblStation.getColumnModel().getColumn(N_COLUMN_MEM).setHeaderValue(RESOURCE_BUNDLE.getString("TBL_FMAutoScanPanel_ColumnMem"));
        // The shared combo editor is what makes editingStopped refresh the free slots after each
        // memory choice.
        tblStation.getColumnModel().getColumn(N_COLUMN_MEM).setCellEditor(m_memNumEditor);
    }

    /**
     * Initializes the save button.
     */
    private void initSaveButton() 
    {
        JButton btnSave = new JButton();
        btnSave.setText(RESOURCE_BUNDLE.getString("BTN_FMAutoScanPanel_Save"));
        btnSave.setActionCommand("Save");
        btnSave.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) 
            {
                LOG.info("Selesct set memory button.");
                final BlockableWaitingDialog waitingDialog = AudioUtils.getAudioWaitingDialog();
                SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {

                    private boolean saved = false;

                    protected Void doInBackground() 
                    {
                        try 
                        {
                            // Save stations...
                            saveFrequencyMem();
                            saved = true;
                        } 
                        catch (ModelException e)
                        {
                            // notify exception.
                            ErrorManager.getDefault().notify(e);
                            // close waiting dialog.
                            waitingDialog.close();
                        }
                        return null;
                    }

                    @Override
                    protected void done() 
                    {
                        // close waiting dialog.
                        waitingDialog.close();
                        // update state. 
                        if (saved) {
                            lblPrograssMessage.setIcon(null);
                            lblPrograssMessage.setText(RESOURCE_BUNDLE.getString("LBL_FMAutoScan_SaveOK"));
                            lblPrograssMessage.setVisible(true);
                        }

                    }
                };
                // check panel state and open waiting dialog.
                if (CheckStateUtil.checkStateAndShowMessage()) {
                    waitingDialog.openNoWait();
                    backWorker.execute();
                }
            }
        });
        // Published in a static field for the enclosing dialog to show; every new panel replaces
        // it, so only the last panel's button is reachable there.
        SAVE_OPTION = btnSave;
    }

    /**
     * Memorizes every selected FM Station that has a memory number.
     * @throws crs.etpro.model.ModelException: if generated something unexpected during the execution.
     */
    private void saveFrequencyMem() throws ModelException 
    {
        // Reads the table from the SwingWorker's background thread, so rows edited or cleared
        // during the save may be read in any state.
        int rows = tblStation.getRowCount();
        for (int i = 0; i < rows; i++) {
            Boolean sel = (Boolean) tblStation.getValueAt(i, N_COLUMN_SEL);
            Integer memIndex = (Integer) tblStation.getValueAt(i, N_COLUMN_MEM);
            // Only rows that are ticked and have a memory slot are stored; a ticked row with no
            // slot is skipped without notice. Unboxing sel relies on every row holding a Boolean,
            // which addStation always sets to false.
            if (sel && (memIndex != null)) {
                Float frequency = (Float) tblStation.getValueAt(i, N_COLUMN_FREQ);
                LOG.info("Memorize Station, frequency=" + frequency + " memIndex=" + memIndex);
                m_fmRadioController.memorizeStation(m_deviceKey, frequency, memIndex);
            }
        }
    }

    /**
     * Sets if an operation is being performed: this method opens/closes or enables/disables some dialogs and makes to enable 
     * another operation.
     * @param scanFleg: True if an operation is running.
     */
    private void setOpRunning(boolean scanFleg) 
    {
        // This flag is the only guard against starting a second scan, and the Save button is
        // disabled for as long as it is true.
        m_isAsincOpRunning = scanFleg;
        if (scanFleg) 
        {
            // update task's state bar.
            lblPrograssMessage.setHorizontalAlignment(SwingConstants.LEFT);
            lblPrograssMessage.setIcon(CoreUtils.getProgressBarIcon());
            lblPrograssMessage.setText(RESOURCE_BUNDLE.getString("LBL_FMAutoScan_ProgressBar"));
            lblPrograssMessage.setHorizontalTextPosition(SwingConstants.LEFT);           
        } 
        else 
        {
            lblPrograssMessage.setText(RESOURCE_BUNDLE.getString("LBL_FMAutoScan_OpEnd"));
        }
        lblPrograssMessage.setVisible(scanFleg);
        // enables or not the Save Button.
        ((JButton) SAVE_OPTION).setEnabled(!scanFleg);
    }

    /**
     * Returns set of all used memory index.
     * @param rows: the number of row in the station table.
     * @return The set containing all used memory indexes.
     */
    private Set<Integer> getUsedMemNums(int rows) 
    {
        Set<Integer> usedMemNums = new HashSet<Integer>();
        for (int i = 0; i < rows; i++) // walk between all result row.
        {
            Integer memNum = (Integer) tblStation.getValueAt(i, N_COLUMN_MEM); // get memory number on row i.
            if (memNum != null) // is memory number.
            {
                usedMemNums.add(memNum); // add in the set.
            }
        }
        return usedMemNums;
    }

    /**
     * Clear the table containing stations found.
     */
    private void clearTable() 
    {
        // Removes row 0 once per row counted up front, so the loop always empties the model
        // however the rows shift; indexing by i would skip rows after each removal.
        int rows = tblStation.getRowCount();
        for (int i = 0; i < rows; i++) {
            ((DefaultTableModel) tblStation.getModel()).removeRow(0);
        }
    }

}
