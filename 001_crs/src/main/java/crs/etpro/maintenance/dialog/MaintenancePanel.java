/*
 * Swing panel for repairing devices whose diagnosis differs from the plant configuration. It lists
 * diagnosed devices in a DiagnosticPanel, filters them with two checkboxes, and turns the chosen
 * devices into clone or maintain commands that are run by Executor. Diagnosis data goes from
 * CoreUtils.getPlantDiagnosis into m_diagnosisMap and is shown in the panel. As command callbacks
 * report each repaired device, its map entry is rewritten, the device is removed from the list and
 * it is marked MATCHING. A run goes through a confirmation dialog, then disableCommandButtons,
 * then command execution, and ends with restoreEnableButtons from the executor callback; the Stop
 * button sets a shared stopped flag that the single-device paths check before starting.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.UnexpectedDeviceException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.executor.Command;
import crs.etpro.executor.CommandCallBack;
import crs.etpro.executor.Executor;
import crs.etpro.maintenance.commands.CloneDeviceCommand;
import crs.etpro.maintenance.commands.IMainteinedDeviceLister;
import crs.etpro.maintenance.commands.IMaintenanceCommand;
import crs.etpro.maintenance.commands.IMantainancePanelUpdater;
import crs.etpro.maintenance.commands.MantainDeviceCommand;
import crs.etpro.maintenance.components.DiagnosticPanel;
import crs.etpro.maintenance.components.FunctionalBlocksAndPropertiesPanel;
import crs.etpro.maintenance.components.IDiagnosticPanelLogic;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.etpro.modules.db.PersistentDB;
import crs.utils.tuple.Triple;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.api.progress.ProgressHandle;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Unchecked warnings are suppressed for the whole class because raw Triple and raw List values are
 * built and passed here, for example in updateDiagnosisMap and in the dialog option lists.
 */
@SuppressWarnings(value = "unchecked")
public class MaintenancePanel extends JPanel implements IMantainancePanelUpdater {

    /**
     * Loaded per instance from the maintenance bundle. Every button label, dialog title and the
     * confirmation message of this panel is read from it, so a missing key throws
     * MissingResourceException while the form is built.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    /**
     * The concrete list of diagnosed devices. Reads such as getBroken, getMismatch,
     * getSelectDevice and the filter calls go to this object, even when m_iDiagnosticPanelLogic
     * has been replaced.
     */
    private DiagnosticPanel m_diagnosticPanel; //selectDevice scelto nel DiagnisticPanel
    /**
     * Target of removeUpdatedDevice only; it points at m_diagnosticPanel unless the protected
     * constructor substitutes another implementation.
     */
    private IDiagnosticPanelLogic m_iDiagnosticPanelLogic;
    /**
     * Null unless setProgressHandle was called; notifyOpEnd uses its presence to choose between
     * finishing the handle and the close-button path.
     */
    private ProgressHandle m_progressHandle;
    /**
     * Keyed by device address; each value holds two DeviceBean instances and a DiagnosisType. As a
     * field initializer it is filled before the constructor body runs, which lets the constructor
     * populate the list from it. Entries for repaired devices are rewritten here and then sent
     * back through updateDianosisResult.
     */
    protected Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> m_diagnosisMap = CoreUtils.getPlantDiagnosis();//getdiagnosi
    /**
     * The device whose old address persistUpdatedDeviceAddress moves in the database. It is set by
     * restoreDevice, and set again by the maintenance callback just before the address is
     * persisted.
     */
    protected IMaintenanceDevice m_curRestoringDevice;
    /**
     * Becomes true when Close is pressed and is not reset anywhere in this class; notifyOpEnd
     * reads it when no progress handle is set.
     */
    private boolean m_selectCloseButton = false;
    /**
     * While true, every update run first shows the confirmation dialog; the dialog's own
     * show-again choice writes the value back.
     */
    private boolean m_showMessage = true; //per info UPDATEDEVICE

    /**
     * Builds the form, places the diagnostic list above the functional-block panel, fills the list
     * from the plant diagnosis and sets the initial button states.
     */
    public MaintenancePanel() {
        // initComponents must run first, because setCurrentDiagnosis and restoreEnableButtons read
        // the checkboxes and buttons it creates and would find null fields before it.
        initComponents();
        FunctionalBlocksAndPropertiesPanel pnlFb = new FunctionalBlocksAndPropertiesPanel();
        // The list comes from the overridable buildDiagnosticPanel hook. Because the hook is
        // called from a constructor, a subclass override runs before that subclass's own field
        // initializers.
        m_diagnosticPanel = buildDiagnosticPanel(pnlFb);
        // By default the same object also serves as the logic that removeUpdatedDevice uses.
        m_iDiagnosticPanelLogic = m_diagnosticPanel;

        m_diagnosticPanel.addDeviceSelectListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Buttons are refreshed once the selection has settled, so mouse and keyboard
                // changes both update them.
                if (!e.getValueIsAdjusting()) {
                    setEnableUpdateButtons();
                }
            }
        });

        // The functional-block panel fills the centre, while the device list keeps a preferred
        // height of 150 at the top.
        centralPanel.add(pnlFb, BorderLayout.CENTER);
        m_diagnosticPanel.setPreferredSize(new Dimension(784, 150));
        centralPanel.add(m_diagnosticPanel, BorderLayout.NORTH);

        // With an empty diagnosis nothing is loaded and the list stays as constructed.
        if (!m_diagnosisMap.isEmpty()) {
            setCurrentDiagnosis(m_diagnosisMap);
        }
        // Sets the starting state: the update buttons follow the list contents and selection, the
        // filters and Close are enabled, and Stop is disabled.
        restoreEnableButtons();
    }

    /**
     * Factory hook for the device list. It receives the functional-block panel that was already
     * created, which the constructor also places in the centre of the form.
     */
    protected DiagnosticPanel buildDiagnosticPanel(FunctionalBlocksAndPropertiesPanel pnlFb) {
        return new DiagnosticPanel(pnlFb);
    }



    /**
     * Preselects a device and refreshes the buttons at once, so Update Device is enabled if the
     * selection took. A null device leaves the default state.
     */
    public MaintenancePanel(IMaintenanceDevice selectedDevice) {
        this();
        if (selectedDevice != null) {
            m_diagnosticPanel.setSelectDevice(selectedDevice);
            setEnableUpdateButtons();
        }
    }

    /**
     * Swaps in another logic for removeUpdatedDevice after the full default setup; the visible
     * list and all other reads still use m_diagnosticPanel.
     */
    protected MaintenancePanel(IDiagnosticPanelLogic iDiagnosticPanelLogic) {
        this();
        m_iDiagnosticPanelLogic = iDiagnosticPanelLogic;

    }

    /**
     * Exposes the Close button so other code can attach its own listener; the listener registered
     * here only records that it was pressed.
     */
    public JButton getCloseButton() {
        return btnClose;
    }

    /**
     * Once a handle is set, notifyOpEnd finishes it after pushing the diagnosis.
     */
    public void setProgressHandle(ProgressHandle stopHandle) {
        m_progressHandle = stopHandle;
    }

    /**
     * Runs updateDianosisResult on the Swing event thread. When called from another thread, the
     * work is queued with invokeLater and this method returns at once; on the event thread the
     * work runs immediately.
     */
    protected void closePanelSelected() {
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    updateDianosisResult();
                }
            });
        } else {
            updateDianosisResult();
        }

    }

    /**
     * Wraps the whole list in one Executor and runs it with callbacks. A null or empty list
     * returns before any Executor is made, so no completion callback fires and the buttons are not
     * restored here.
     */
    protected void executeCommandsList(List<Command> commandsToEx) {
        List<Command> commands = commandsToEx;
        if ((commands == null) || commands.isEmpty()) {
            return;
        }

        final Executor executor = new Executor(commands.toArray(new Command[commands.size()]));
        executor.execute(new CommandCallBack() {

            public void onError(Throwable error) {
                // A model failure becomes a FatalErrorBean and is shown by notifyFatalError with
                // address details; any other error goes to the generic ErrorManager.
                if (error instanceof ModelException) {
                    notifyFatalError(new FatalErrorBean((ModelException) error));
                } else {
                    ErrorManager.getDefault().notify(error);
                }
            }

            public void onCompleted() {
                // The cast requires every command passed here to implement IMaintenanceCommand;
                // any other Command would throw ClassCastException in this callback.
                IMaintenanceCommand currentCommand = (IMaintenanceCommand) executor.getCommand();
                List<IMaintenanceDevice> devices = currentCommand.getDevices();
                System.out.println("executeCommandsList ___On completed chiamato con device111 ");
                if (devices.isEmpty()) {
                    return;
                }
            }

            public void onCompletedAllExecutions() {
                // Re-enables the controls from the current list state once the executor reports
                // that all of its commands are done.
                restoreEnableButtons();
                System.out.println("executeCommandsList On completed chiamato con device ");
            }
        });
    }

    /**
     * Disables the controls and resets the stopped flag before anything else. If both lists are
     * null or empty, the controls are restored at once, so the panel never stays locked with
     * nothing to run.
     */
    protected void executeUpdateDevices(List<Command> cloneCommandsList, List<Command> mainteinCommandsList) {
        disableCommandButtons();
        if ((cloneCommandsList == null || cloneCommandsList.isEmpty())
                && (mainteinCommandsList == null || mainteinCommandsList.isEmpty())) {
            restoreEnableButtons();
            return;
        }
        // Each list gets its own Executor, and each executor's final callback calls
        // restoreEnableButtons. Stop is enabled between the two calls, after the clone commands
        // have been handed to their executor.
        executeCommandsList(cloneCommandsList);
        setEnableButtonStop(true);
        executeCommandsList(mainteinCommandsList);


    }

    /**
     * Ritorna tutti i device da clonare
     */
    protected List<IMaintenanceDevice> getAllCloneDevicesList() {
        // Devices the diagnostic panel reports as broken; these feed the clone path.
        return m_diagnosticPanel.getBroken();

    }

    /**
     * Ritorna tutti i devices da Manuitenere
     */
    protected List<IMaintenanceDevice> getAllMantainDevicesCommandsList() {
        // Devices the diagnostic panel reports as mismatched; these feed the maintain path.
        return m_diagnosticPanel.getMismatch();
    }

    /**
     * Builds at most one command: a single CloneDeviceCommand for the whole list, using the cloner
     * from deviceCloner and this panel as updater. An empty list gives an empty result.
     */
    protected List<Command> getCloneCommandsFromDeviceList(List<IMaintenanceDevice> listDevicesToClone) {
        List<Command> commands = new ArrayList<Command>();
        if (!listDevicesToClone.isEmpty()) {
            commands.add(new CloneDeviceCommand(listDevicesToClone, deviceCloner(),
                    this, new IMainteinedDeviceLister() {
                        @Override
                        public void onMainteinedDevice(IMaintenanceDevice deviceToClone, DeviceBean devicebean) {
                            // Each device reported as cloned leaves the list, and its map entry is
                            // moved to the new bean as done in updateDiagnosisMap.
                            removeUpdatedDevice(deviceToClone);
                            updateDiagnosisMap(deviceToClone, devicebean);
                        }

                        @Override
                        public void onMainteineceEnded() {
                        }
                    }));
        }

        return commands;
    }

    /**
     * Applies the same checks as the single-device button: nothing happens with no selection or
     * while the stopped flag is set.
     */
    protected void mantainSelectedDevice() {
        IMaintenanceDevice device = this.getSelectedDevice();
        if ((device == null) || isStopped()) {
            return;
        }
        restoreDevice(device);
    }

    /**
     * Builds one MantainDeviceCommand per device. Each command is paired with the DeviceBean that
     * Triple.get1 yields from the map entry at the device's current address.
     */
    protected List<Command> getMaintainCommandsFromDeviceList(List<IMaintenanceDevice> listDevicesToMaintain) {
        List<Command> commands = new ArrayList<Command>();
        if (!listDevicesToMaintain.isEmpty()) {
            for (IMaintenanceDevice device : listDevicesToMaintain) {
                DeviceBean beanToSendToBus = Triple.get1(m_diagnosisMap.get(device.getAddress()));
                commands.add(
                        new MantainDeviceCommand(device, beanToSendToBus,
                        new IMainteinedDeviceLister() {
                            @Override
                            public void onMainteinedDevice(IMaintenanceDevice restoringDevice, DeviceBean newResult) {
                                int address = newResult.getAddress();
                                // A different address means the device came back with a new one.
                                // For example, a device at 10 answered with a bean at 12: the
                                // stored record moves from 10 to 12, and the plant library gets
                                // the bean under that record. When the addresses are equal, the
                                // database is skipped.
                                if (address != restoringDevice.getAddress()) {
                                    try {
                                        // Must be set before persisting, because
                                        // persistUpdatedDeviceAddress reads the old address from
                                        // this field.
                                        m_curRestoringDevice = restoringDevice;
                                        DeviceInterface updatedevice = persistUpdatedDeviceAddress(newResult);
                                        // The key is built from the id of the updated database
                                        // record, not from either address.
                                        KnxDeviceKey deviceKey = new KnxDeviceKey(updatedevice.getId());
                                        CoreUtils.getPlantLibrary().setNewConfiguredDevice(deviceKey, newResult);
                                        System.out.println("MaintenancePanel: device " + address + "mainteined!!!");
                                    } catch (SQLException ex) {
                                        ErrorManager.getDefault().notify(ex);
                                    }
                                }
                                // Runs whether or not the address changed: the list entry goes
                                // away and the map entry is rewritten to the new bean as MATCHING.
                                removeUpdatedDevice(restoringDevice);
                                updateDiagnosisMap(restoringDevice, newResult);
                            }

                            @Override
                            public void onMainteineceEnded() {
                                // The end of each maintain command reports to notifyOpEnd, which
                                // decides whether the diagnosis is pushed now.
                                notifyOpEnd();
                            }
                        }));
            }
        }
        return commands;
    }

    protected IMaintenanceDevice getSelectedDevice() {
        return m_diagnosticPanel.getSelectDevice();
    }

    /**
     * The default cloner asks the user through a modal restore dialog; subclasses may override
     * this.
     */
    protected IDeviceCloner deviceCloner() {
        return new DialogBasedDeviceCloner();
    }

    /**
     * Appends one line of the form "address - name" for each device that shares the address, with
     * names localized from the core bundle. For example, two names give two lines with the same
     * hex address after the base message. A name missing from the bundle throws
     * MissingResourceException.
     */
    protected String manageDeviceWithTheSameAddressException(FatalErrorBean error, String errMsg) throws MissingResourceException {
        DevicesWithTheSameAddressException ex = (DevicesWithTheSameAddressException) error.getException();
        String address = CoreUtils.getHexAddress(ex.getAddress());
        for (String deviceName : ex.getDeviceNames()) {
            String localizeDeviceName = NbBundle.getBundle("crs/etpro/core/Bundle").getString(deviceName);
            errMsg += address + " - " + localizeDeviceName + "\n";
        }
        return errMsg;
    }

    /**
     * Appends the hex form of the unexpected device's address to the message, with no trailing
     * newline.
     */
    protected String manageUnexpectedDeviceException(FatalErrorBean error, String errMsg) {
        UnexpectedDeviceException ex = (UnexpectedDeviceException) error.getException();
        String address = CoreUtils.getHexAddress(ex.getAddress());
        errMsg += address;
        return errMsg;
    }

    /**
     * Moves the stored device from m_curRestoringDevice's address to the new bean's address and
     * returns the first record in the result.
     */
    protected DeviceInterface persistUpdatedDeviceAddress(DeviceBean newResult) throws SQLException {
        return PersistentDB.updateDeviceAddress(m_curRestoringDevice.getAddress(), newResult.getAddress()).get(0);
    }

    /**
     * Override point for how the composed message is displayed.
     */
    protected void showErrorMessage(FatalErrorBean error, String errMsg) {
        ErrorManager.getDefault().showErrorMsg(error.getException(), errMsg);
    }

    /**
     * Clears the list, adds every diagnosis value from the map, then applies the current checkbox
     * filter.
     */
    private void setCurrentDiagnosis(Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> tempReadResultMap) {

        m_diagnosticPanel.clearData();

        for (Triple<DeviceBean, DeviceBean, DiagnosisType> diagnosis : tempReadResultMap.values()) {
            m_diagnosticPanel.addDevice(diagnosis);
        }

        // The filter takes mismatch first and broken second, the argument order used everywhere in
        // this class.
        m_diagnosticPanel.showMaintenanceDevice(chkMismatchConfigured.isSelected(), chkBrokenDevices.isSelected());

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnClose = new JButton();
        pnlBottom = new JPanel();
        pnlManual = new JPanel();
        btnUpdateDevice = new JButton();
        pnlAutomatic = new JPanel();
        btnUpdateAllDevices = new JButton();
        btnStop = new JButton();
        pnlUpdateDB = new JPanel();
        btnUpdateEasyToolAutomatic = new JButton();
        btnUpdateEasyTool = new JButton();
        pnlChk = new JPanel();
        chkBrokenDevices = new JCheckBox();
        chkMismatchConfigured = new JCheckBox();
        lblFilter = new JLabel();
        centralPanel = new JPanel();

        // The Close label comes from the bundle; its fixed 193x23 size matches most of the other
        // command buttons.
        btnClose.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Close")); // NOI18N
        btnClose.setMaximumSize(new Dimension(193, 23));
        btnClose.setMinimumSize(new Dimension(193, 23));
        btnClose.setName("btnClose"); // NOI18N
        btnClose.setPreferredSize(new Dimension(193, 23));
        btnClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        setPreferredSize(new Dimension(814, 752));
        setLayout(new BorderLayout());

        pnlBottom.setName("pnlBottom"); // NOI18N

        String pnlManualTitle = RESOURCE_BUNDLE.getString("DLG_Lbl_Maintenance_manual");
        pnlManual.setBorder(BorderFactory.createTitledBorder(pnlManualTitle));
        pnlManual.setName("pnlManual"); // NOI18N

        btnUpdateDevice.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Maintenance_manual_device")); // NOI18N
        // Starts disabled; setEnableUpdateButtons turns it on only while a row is selected.
        btnUpdateDevice.setEnabled(false);
        btnUpdateDevice.setName("btnUpdateDevice"); // NOI18N
        btnUpdateDevice.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnUpdateDeviceActionPerformed(evt);
            }
        });

        GroupLayout pnlManualLayout = new GroupLayout(pnlManual);
        pnlManual.setLayout(pnlManualLayout);
        pnlManualLayout.setHorizontalGroup(
            pnlManualLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlManualLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnUpdateDevice, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlManualLayout.setVerticalGroup(
            pnlManualLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlManualLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnUpdateDevice)
                .addContainerGap(40, Short.MAX_VALUE))
        );

        String pnlAutomaticTitle = RESOURCE_BUNDLE.getString("DLG_Lbl_Maintenance_automatic");
        pnlAutomatic.setBorder(BorderFactory.createTitledBorder(pnlAutomaticTitle));
        pnlAutomatic.setName("pnlAutomatic"); // NOI18N

        btnUpdateAllDevices.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Maintenance_automatic_allDevice")); // NOI18N
        // Starts disabled; it is enabled once the list holds at least one device.
        btnUpdateAllDevices.setEnabled(false);
        btnUpdateAllDevices.setMaximumSize(new Dimension(200, 23));
        btnUpdateAllDevices.setMinimumSize(new Dimension(200, 23));
        btnUpdateAllDevices.setName("btnUpdateAllDevices"); // NOI18N
        btnUpdateAllDevices.setPreferredSize(new Dimension(200, 23));
        btnUpdateAllDevices.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnUpdateAllDevicesActionPerformed(evt);
            }
        });

        btnStop.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Maintenance_automatic_stop")); // NOI18N
        // Enabled only during a run, by executeUpdateDevices, and turned off again by
        // restoreEnableButtons or by Stop itself.
        btnStop.setEnabled(false);
        btnStop.setMaximumSize(new Dimension(193, 23));
        btnStop.setMinimumSize(new Dimension(193, 23));
        btnStop.setName("btnStop"); // NOI18N
        btnStop.setPreferredSize(new Dimension(193, 23));
        btnStop.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnStopActionPerformed(evt);
            }
        });

        GroupLayout pnlAutomaticLayout = new GroupLayout(pnlAutomatic);
        pnlAutomatic.setLayout(pnlAutomaticLayout);
        pnlAutomaticLayout.setHorizontalGroup(
            pnlAutomaticLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlAutomaticLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlAutomaticLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnUpdateAllDevices, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(btnStop, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlAutomaticLayout.setVerticalGroup(
            pnlAutomaticLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlAutomaticLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnUpdateAllDevices, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnStop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlUpdateDB.setName("pnlUpdateDB"); // NOI18N

        btnUpdateEasyToolAutomatic.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Maintenance_automatic_easyTool")); // NOI18N
        btnUpdateEasyToolAutomatic.setEnabled(false);
        btnUpdateEasyToolAutomatic.setMaximumSize(new Dimension(193, 23));
        btnUpdateEasyToolAutomatic.setMinimumSize(new Dimension(193, 23));
        btnUpdateEasyToolAutomatic.setName("btnUpdateEasyToolAutomatic"); // NOI18N
        btnUpdateEasyToolAutomatic.setPreferredSize(new Dimension(193, 23));
        btnUpdateEasyToolAutomatic.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnUpdateEasyToolAutomaticActionPerformed(evt);
            }
        });

        btnUpdateEasyTool.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Maintenance_manual_easyTool")); // NOI18N
        btnUpdateEasyTool.setEnabled(false);
        btnUpdateEasyTool.setMaximumSize(new Dimension(193, 23));
        btnUpdateEasyTool.setMinimumSize(new Dimension(193, 23));
        btnUpdateEasyTool.setName("btnUpdateEasyTool"); // NOI18N
        btnUpdateEasyTool.setPreferredSize(new Dimension(193, 23));
        btnUpdateEasyTool.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnUpdateEasyToolActionPerformed(evt);
            }
        });

        GroupLayout pnlUpdateDBLayout = new GroupLayout(pnlUpdateDB);
        pnlUpdateDB.setLayout(pnlUpdateDBLayout);
        pnlUpdateDBLayout.setHorizontalGroup(
            pnlUpdateDBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlUpdateDBLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlUpdateDBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlUpdateDBLayout.createSequentialGroup()
                        .addComponent(btnUpdateEasyToolAutomatic, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                        .addGap(28, 28, 28))
                    .addGroup(pnlUpdateDBLayout.createSequentialGroup()
                        .addComponent(btnUpdateEasyTool, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(35, 35, 35)))
            )
        );
        pnlUpdateDBLayout.setVerticalGroup(
            pnlUpdateDBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlUpdateDBLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnUpdateEasyToolAutomatic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnUpdateEasyTool, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(3, Short.MAX_VALUE))
        );

        GroupLayout pnlBottomLayout = new GroupLayout(pnlBottom);
        pnlBottom.setLayout(pnlBottomLayout);
        pnlBottomLayout.setHorizontalGroup(
            pnlBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlBottomLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlManual, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(pnlAutomatic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(73, 73, 73)
                .addComponent(pnlUpdateDB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(42, 42, 42))
        );
        pnlBottomLayout.setVerticalGroup(
            pnlBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlBottomLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlBottomLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlBottomLayout.createSequentialGroup()
                        .addComponent(pnlUpdateDB, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlBottomLayout.createSequentialGroup()
                        .addGroup(pnlBottomLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(pnlManual, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pnlAutomatic, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(3, 3, 3)))
            )
        );

        // The database-update group is laid out but hidden, so its two buttons never appear.
        pnlUpdateDB.setVisible(false);

        add(pnlBottom, BorderLayout.SOUTH);

        pnlChk.setName("pnlChk"); // NOI18N
        pnlChk.setPreferredSize(new Dimension(710, 62));

        // Both filters start checked, so the first load shows broken and mismatched devices and
        // Update All covers both kinds.
        chkBrokenDevices.setSelected(true);
        chkBrokenDevices.setText(RESOURCE_BUNDLE.getString("DLG_Chk_Maintenance_broken")); // NOI18N
        chkBrokenDevices.setName("chkBrokenDevices"); // NOI18N
        chkBrokenDevices.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chkButtonsActionPerformed(evt);
            }
        });

        chkMismatchConfigured.setSelected(true);
        chkMismatchConfigured.setText(RESOURCE_BUNDLE.getString("DLG_Chk_Maintenance_mismatch")); // NOI18N
        chkMismatchConfigured.setName("chk"); // NOI18N
        chkMismatchConfigured.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chkButtonsActionPerformed(evt);
            }
        });

        lblFilter.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        lblFilter.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_Maintenance_filter")); // NOI18N
        lblFilter.setName("lblFilter"); // NOI18N

        GroupLayout pnlChkLayout = new GroupLayout(pnlChk);
        pnlChk.setLayout(pnlChkLayout);
        pnlChkLayout.setHorizontalGroup(
            pnlChkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlChkLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlChkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(pnlChkLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(chkMismatchConfigured)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(chkBrokenDevices))
                    .addComponent(lblFilter))
                .addContainerGap(490, Short.MAX_VALUE))
        );
        pnlChkLayout.setVerticalGroup(
            pnlChkLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlChkLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblFilter)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlChkLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(chkMismatchConfigured)
                    .addComponent(chkBrokenDevices))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(pnlChk, BorderLayout.NORTH);

        centralPanel.setName("centralPanel"); // NOI18N
        // centralPanel gets a BorderLayout here so the constructor can place the list at NORTH and
        // the functional blocks at CENTER.
        centralPanel.setPreferredSize(new Dimension(804, 602));
        centralPanel.setLayout(new BorderLayout());
        add(centralPanel, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Repairs only the selected device; the press is ignored with no selection or while the
     * stopped flag is set.
     */
    private void btnUpdateDeviceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUpdateDeviceActionPerformed
        // Records each press with the handler class and action command on the "UserActionLogger"
        // logger.
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0}.{1} invoked", new Object[]{getClass().getName(), evt.getActionCommand()});
        IMaintenanceDevice device = this.getSelectedDevice();
        if ((device == null) || isStopped()) {
            return;
        }
        restoreDevice(device);
    }//GEN-LAST:event_btnUpdateDeviceActionPerformed
    /**
     * Public entry point so other code can trigger the same path as the button, including the null
     * and stopped checks.
     */
    public void callBtnUpdateDeviceActionPerformed(ActionEvent evt) {
        this.btnUpdateDeviceActionPerformed(evt);
    }

    /**
     * Collects only the kinds picked by the filters: broken devices if that box is checked,
     * mismatched devices if that box is checked. With both unchecked, the lists are empty and the
     * run ends in executeUpdateDevices after the confirmation.
     */
    private void btnUpdateAllDevicesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUpdateAllDevicesActionPerformed
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0}.{1} invoked", new Object[]{getClass().getName(), evt.getActionCommand()});

        List<IMaintenanceDevice> deviceToClone = new java.util.ArrayList<IMaintenanceDevice>();
        List<IMaintenanceDevice> deviceToMaintein = new java.util.ArrayList<IMaintenanceDevice>();
        if (chkBrokenDevices.isSelected()) {
            deviceToClone.addAll(this.getAllCloneDevicesList());
        }
        if (this.chkMismatchConfigured.isSelected()) {
            deviceToMaintein.addAll(this.getAllMantainDevicesCommandsList());
        }
        updateDevices(deviceToClone, deviceToMaintein);
    }//GEN-LAST:event_btnUpdateAllDevicesActionPerformed

    /**
     * Asks for confirmation first. On Cancel it returns before any button is disabled or any
     * command is built.
     */
    private void updateDevices(List<IMaintenanceDevice> brokenList, List<IMaintenanceDevice> mismatchedList) {
        List<Command> cloneCommands = new ArrayList<Command>();
        List<Command> mainteinCommands = new ArrayList<Command>();
        List<IMaintenanceDevice> listDevicesToClone = brokenList;
        if (!showUpdateDeviceMessage()) {
            return;
        }


        // Clone commands are built before maintain commands and are handed to execution in that
        // order.
        cloneCommands.addAll(this.getCloneCommandsFromDeviceList(listDevicesToClone));
        mainteinCommands.addAll(this.getMaintainCommandsFromDeviceList(mismatchedList));

        executeUpdateDevices(cloneCommands, mainteinCommands);
    }

    public void callBtnUpdateAllDevicesActionPerformed(ActionEvent evt) {
        this.btnUpdateAllDevicesActionPerformed(evt);
    }

    /**
     * Only records the press for notifyOpEnd; the panel itself is not closed here.
     */
    private void btnCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCloseActionPerformed
        m_selectCloseButton = true;
    }//GEN-LAST:event_btnCloseActionPerformed

    /**
     * Re-filters the list and recomputes the update buttons, since the visible rows and the
     * selection may have changed.
     */
    private void chkButtonsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkButtonsActionPerformed
        m_diagnosticPanel.showMaintenanceDevice(chkMismatchConfigured.isSelected(), chkBrokenDevices.isSelected());
        setEnableUpdateButtons();
    }//GEN-LAST:event_chkButtonsActionPerformed

    private void btnUpdateEasyToolAutomaticActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUpdateEasyToolAutomaticActionPerformed
    }//GEN-LAST:event_btnUpdateEasyToolAutomaticActionPerformed

    private void btnUpdateEasyToolActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUpdateEasyToolActionPerformed
    }//GEN-LAST:event_btnUpdateEasyToolActionPerformed

    /**
     * Stop does not touch the executors here: it sets the stopped flag, disables itself and
     * re-enables Close.
     */
    private void btnStopActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnStopActionPerformed
        //STOP giusto il necessario
        setEnableButtonStop(false);

        setStopped(true);
        setEnableCloseButton(true);
    }//GEN-LAST:event_btnStopActionPerformed

    /**
     * Builds a localized base message plus a newline, and lets the overridable helpers append
     * details for the two read exceptions. Both checks run independently, then showErrorMessage
     * displays the result.
     */
    public void notifyFatalError(FatalErrorBean error) {
        String errMsg = ErrorManager.getDefault().getLocalizedMsg(error.getException()) + "\n";
        if (error.getException() instanceof DevicesWithTheSameAddressException) {
            errMsg = manageDeviceWithTheSameAddressException(error, errMsg);
        }

        if (error.getException() instanceof UnexpectedDeviceException) {
            errMsg = manageUnexpectedDeviceException(error, errMsg);
        }
        showErrorMessage(error, errMsg);
    }

    /**
     * With a progress handle, the diagnosis map is pushed on the calling thread and the handle is
     * finished. Otherwise the push happens, on the event thread, only if Close was pressed; if
     * neither holds, nothing is pushed.
     */
    public void notifyOpEnd() {
        if (m_progressHandle != null) {
            updateDianosisResult();
            m_progressHandle.finish();
        } else if (m_selectCloseButton) {
            closePanelSelected();
        }

    }

    /**
     * Locks the update, close and filter controls during a run and clears any earlier stop, so
     * each new run starts unstopped. Stop is left for executeUpdateDevices to enable.
     */
    protected void disableCommandButtons() {
        btnUpdateDevice.setEnabled(false);
        btnUpdateAllDevices.setEnabled(false);
        setEnableCloseButton(false);
        setEnabledCheckButtons(false);
        setStopped(false);
    }

    /**
     * Returns to the idle state: the update buttons follow the list, the filters and Close are
     * enabled, and Stop is disabled.
     */
    protected void restoreEnableButtons() {
        setEnableUpdateButtons();
        setEnabledCheckButtons(true);
        setEnableButtonStop(false);
        setEnableCloseButton(true);

    }

    private void setEnabledCheckButtons(boolean b) {
        chkBrokenDevices.setEnabled(b);
        chkMismatchConfigured.setEnabled(b);
    }

    private void setEnableButtonStop(boolean b) {
        btnStop.setEnabled(b);
    }

    private void setEnableCloseButton(boolean b) {
        btnClose.setEnabled(b);
    }

    /**
     * Update All follows the device count and Update Device follows the selection. For example, 3
     * devices with no row selected turn Update All on and Update Device off.
     */
    private void setEnableUpdateButtons() {
        if (m_diagnosticPanel.getDeviceCount() == 0) {
            btnUpdateAllDevices.setEnabled(false);
        } else {
            btnUpdateAllDevices.setEnabled(true);
        }
        if (m_diagnosticPanel.hasRowSelected()) {
            btnUpdateDevice.setEnabled(true);
        } else {
            btnUpdateDevice.setEnabled(false);
        }
    }

    /**
     * Cloner that shows a modal RestorePlantPanel dialog and reads the results back from that
     * panel.
     */
    private class DialogBasedDeviceCloner implements IDeviceCloner {

        /**
         * Null until cloneDevices runs, so both getters require cloneDevices to be called first.
         */
        private RestorePlantPanel restorePlantPanel;

        @Override
        public void cloneDevices(List<IMaintenanceDevice> devicesToClone) {
            restorePlantPanel = new RestorePlantPanel(devicesToClone,
                    getAnomalousDevicesHandler());
            List closingOption = restorePlantPanel.getClosingOptions();
            List options = restorePlantPanel.getButtonOptions();
            // Modal dialog with the panel's own buttons and CANCEL_OPTION as the initial value.
            // Because it is modal, notify blocks until the dialog closes, so the cloned devices
            // can be read right after. Only the panel's closing options dismiss it.
            DialogDescriptor dd = new DialogDescriptor(restorePlantPanel, RESOURCE_BUNDLE.getString("DLG_Title_RestoreDevice"),
                    true, options.toArray(), DialogDescriptor.CANCEL_OPTION, 0,
                    null, null);


            dd.setClosingOptions(closingOption.toArray());
            DialogDisplayer.getDefault().notify(dd);


        }

        @Override
        public Map<Integer, DeviceBean> getClonedDevices() {
            return restorePlantPanel.getClonedDevices();
        }

        @Override
        public List<Integer> getAddressesNoClone() {
            return restorePlantPanel.getAddressesNoClone();
        }

        private IAnomalousDevicesHandler getAnomalousDevicesHandler() {
            // The handler is fetched from the plant library on every call.
            return CoreUtils.getPlantLibrary().getAnomalousDevicesHandler();
        }
    }

    @Override
    public void updateDiagnosisMap(int address, Map<Integer, DeviceBean> deviceCloned) {
        // Acts only when the clone map has an entry for the address; otherwise the diagnosis map
        // is left untouched.
        if (deviceCloned.containsKey(address)) {
            // clonata effettivamente, rimuovo da m_diagnosisMap
            m_diagnosisMap.remove(address);
            // e ripropago la mappa con nuovi valori
            DeviceBean deviceBean = deviceCloned.get(address);
            Triple newValue = new Triple(deviceBean, deviceBean, DiagnosisType.MATCHING);

            // The bean is stored under its own address, with itself as both beans and MATCHING as
            // the diagnosis. For example, address 10 cloned to a bean at 12 leaves key 12 and no
            // key 10, while a bean at 10 just replaces the entry.
            m_diagnosisMap.put(deviceBean.getAddress(), newValue);
        }
    }

    /**
     * Aggiorna la mappa con il device aggiornato
     */
    public void updateDiagnosisMap(IMaintenanceDevice device, DeviceBean deviceBean) {
        // Wraps the single device and bean into a one-entry map keyed by the device's current
        // address, so the map-based overload does the rewrite.
        int address = device.getAddress();
        Map<Integer, DeviceBean> map = new HashMap<Integer, DeviceBean>();
        map.put(address, deviceBean);
        updateDiagnosisMap(address, map);

    }

    @Override
    public void removeUpdatedDevice(IMaintenanceDevice device) {

        // Goes through m_iDiagnosticPanelLogic, then reapplies the current filter, and finally
        // marks the device object itself MATCHING.
        m_iDiagnosticPanelLogic.removeDevice(device);
        m_iDiagnosticPanelLogic.showMaintenanceDevice(chkMismatchConfigured.isSelected(), chkBrokenDevices.isSelected());
        //questo device è correttamente 'MATCHING'
        device.setDiagnosis(DiagnosisType.MATCHING);
    }

    /**
     * Shows a given restore panel in the same modal dialog form that DialogBasedDeviceCloner uses.
     */
    private void showRestorePanel(RestorePlantPanel restorePanel) {

        List closingOption = restorePanel.getClosingOptions();
        List options = restorePanel.getButtonOptions();
        DialogDescriptor dd = new DialogDescriptor(restorePanel, RESOURCE_BUNDLE.getString("DLG_Title_RestoreDevice"),
                true, options.toArray(), DialogDescriptor.CANCEL_OPTION, 0,
                null, null);


        dd.setClosingOptions(closingOption.toArray());
        DialogDisplayer.getDefault().notify(dd);

    }

    private void restoreDevice(IMaintenanceDevice device) {
        // Must be set before any command runs: persistUpdatedDeviceAddress reads the old address
        // from this field, not from the device passed to the callback. The maintenance callback
        // also sets it to the device it is handling before the address is persisted.
        m_curRestoringDevice = device;
        List<IMaintenanceDevice> deviceToClone = new ArrayList<IMaintenanceDevice>();
        List<IMaintenanceDevice> deviceToMaintein = new ArrayList<IMaintenanceDevice>();

        try {
            // Broken or type-mismatched devices take the clone path, and every other device takes
            // the maintain path. updateDevices then receives one list holding the device and one
            // empty list.
            if (m_diagnosticPanel.getBroken().contains(device) || m_diagnosticPanel.getTypeMismatch().contains(device)) {
                deviceToClone.add(device);
                this.getCloneCommandsFromDeviceList(deviceToClone);
            } else {
                deviceToMaintein.add(device);
                this.getMaintainCommandsFromDeviceList(deviceToMaintein);
            }
            updateDevices(deviceToClone, deviceToMaintein);
        } catch (Exception ex) {
            // Any exception while routing or running the update is reported here rather than
            // thrown to the Swing handler.
            ErrorManager.getDefault().notify(ex);
        }


    }

    /**
     * Returns false only when the user cancels the dialog. Once the user opts out of seeing it
     * again, later runs skip the dialog and return true.
     */
    protected Boolean showUpdateDeviceMessage() {
        boolean result = true;
        if (m_showMessage) {
            InfoPanel info = new InfoPanel();
            info.setMessage( RESOURCE_BUNDLE.getString("DLG_Lbl_Maintenance_notSceneConfigureMsg"));

            String title = RESOURCE_BUNDLE.getString("DLG_Info_Title");
            DialogDescriptor dd = new DialogDescriptor(info, title);
            Object object = DialogDisplayer.getDefault().notify(dd);
            if (object == NotifyDescriptor.CANCEL_OPTION) {
                result = false;
            }
            // restore boolean flag
            m_showMessage = info.isShowingAgain();

        }
        return result;
    }
    /**
     * Set by Stop and cleared by disableCommandButtons at the start of each run; the single-device
     * paths refuse to start while it is true. setStopped unboxes its Boolean argument, so passing
     * null throws NullPointerException.
     */
    private boolean m_isStopped;

    public void setStopped(Boolean stop) {
        m_isStopped = stop;
    }

    public Boolean isStopped() {
        return m_isStopped;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnClose;
    private JButton btnStop;
    private JButton btnUpdateAllDevices;
    private JButton btnUpdateDevice;
    private JButton btnUpdateEasyTool;
    private JButton btnUpdateEasyToolAutomatic;
    private JPanel centralPanel;
    private JCheckBox chkBrokenDevices;
    private JCheckBox chkMismatchConfigured;
    private JLabel lblFilter;
    private JPanel pnlAutomatic;
    private JPanel pnlBottom;
    private JPanel pnlChk;
    private JPanel pnlManual;
    private JPanel pnlUpdateDB;
    // End of variables declaration//GEN-END:variables

    /**
     * Aggiorno il risultato della diagnosi con la mappa corrente
     */
    public void updateDianosisResult() {
        // Hands the whole map, including entries rewritten by repair callbacks, to the business
        // logic.
        CoreUtils.getBusinessLogic().updateDiagnosisResult(m_diagnosisMap);

    }
}
