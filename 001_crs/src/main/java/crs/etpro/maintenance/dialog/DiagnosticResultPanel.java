/*
 * Runs a bus diagnosis of the plant's wired devices, one address per async operation, and lists
 * each result in a table with filter radios, a save button and a maintenance button. initData
 * fills toDiagnoseDevice from the user-filtered device list, and start refills it and calls
 * readNext, which takes the first key as m_currentDeviceAddress and asks the maintenance handler
 * to diagnose it with this panel as observer. The notifyNewResult, notifyOpEnd and
 * notifyFatalError callbacks remove the address, store an (original bean, read bean, diagnosis)
 * triple in m_unsavedTempReadResultMap and add a row; notifyOpEnd calls readNext again until the
 * map is empty. m_diagnosisParticularCase, set by notifyNewResult or by the maintenance button,
 * steers notifyOpEnd into a reread or into opening maintenance, and save hands the unsaved map to
 * the business logic.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.UnexpectedDeviceException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DPTValidationException;
import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.core.statusbar.StatusBarImpl;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.maintenance.MaintenanceUtils;
import crs.etpro.maintenance.actions.MaintenanceAction;
import crs.etpro.maintenance.components.DiagnosticPanel;
import crs.etpro.maintenance.diagnosis.Diagnosis;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceFactory;
import crs.etpro.maintenance.model.MaintenanceDeviceUtils;
import crs.etpro.maintenance.model.filter.IMaintenanceFilter;
import crs.etpro.maintenance.model.filter.MaintenanceFilterBuilder;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.asynchop.AlreadyExecutingAsyncOpException;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.ChannelsConfigurationBean;
import crs.etpro.modules.db.PersistentDB;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;

/**
 * The panel is its own observer of the diagnose operation, so the fields below are shared state
 * that the constructor listeners, the callbacks and the two inner observers all read and change.
 */
public class DiagnosticResultPanel extends AbstractResultModelPanel
        implements IAsyncOpFineGrainedObserver<DeviceBean> {
    private DiagnosticPanel m_centralPanel;

    /**
     * Addresses still waiting to be diagnosed; readNext takes whichever key the map yields first,
     * and the automatic loop ends when this map is empty.
     */
    private Map<Integer, IMaintenanceDevice> toDiagnoseDevice;
    /**
     * Addresses that have already produced a result; used to detect a second manual diagnosis of
     * the same device and to know which beans restoreOriginalDeviceBean must put back.
     */
    private List<Integer> readDeviceAddress;
    /**
     * Filtered list kept from initData so that each fresh start can rebuild toDiagnoseDevice after
     * earlier runs have emptied it.
     */
    private List<IMaintenanceDevice> originalDiagnoseDevice;
    /**
     * Address of the device under diagnosis; getDiagnosisType can overwrite it with the address
     * carried by the exception, and readNext sets it to null when another async op is already
     * running.
     */
    private Integer m_currentDeviceAddress;
    private JButton m_btnMaintenance;
    private JButton m_btnSave;
    /**
     * Device picked by a double-click in the table; it stays null until the first double-click and
     * is handed to MaintenanceAction.
     */
    private IMaintenanceDevice m_selectDevice;
    /**
     * Last bean read from the bus, kept for the reread path; the inner observers also read and
     * replace it.
     */
    private DeviceBean m_newResult;
    /**
     * Reset to NORMAL by readNext and selectWhichTypeOfDiagnosis, so a special case only lasts for
     * the current device.
     */
    private MaintenanceUtils.DiagnosisParticularCase m_diagnosisParticularCase = MaintenanceUtils.DiagnosisParticularCase.NORMAL;
    /**
     * Records go to the logger named after StatusBarImpl, not after this panel.
     */
    private static final Logger LOG = Logger.getLogger(StatusBarImpl.class.getName());
    /**
     * Filled by isToReread and later passed to tryToReread when the operation ends in the
     * REREAD_DEVICE case.
     */
    protected List<ChannelsConfigurationBean> m_toTryChannelsConfigurations;

    public DiagnosticResultPanel() {
        super(CoreUtils.getPlantLibrary().getAnomalousDevicesHandler());
        initComponents();
        m_selectDevice = null;
        anomalousDevicesHandler = CoreUtils.getPlantLibrary().getAnomalousDevicesHandler();
        m_toTryChannelsConfigurations = new ArrayList<ChannelsConfigurationBean>();
        m_btnMaintenance = new JButton();
        m_btnMaintenance.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Maintenance"));
        m_btnMaintenance.setToolTipText(RESOURCE_BUNDLE.getString("DLG_Btn_Maintenance_Tooltip"));
        m_btnMaintenance.setPreferredSize(new Dimension(130, 23));
        // Stays disabled until setEnabledButtonsBelow finds devices needing maintenance in the
        // table.
        m_btnMaintenance.setEnabled(false);
        m_btnMaintenance.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Logger.getLogger("UserActionLogger").info(getClass().getName() + "." + evt.getActionCommand() + " invoked");
                // In MANUAL filter mode a diagnose op may still be running, so the click only
                // marks OPEN_MAINTENANCE and notifyOpEnd opens the panel later; otherwise the read
                // beans are restored and the panel opens at once.
                switch (filterType) {
                    case MANUAL:
                        m_diagnosisParticularCase = MaintenanceUtils.DiagnosisParticularCase.OPEN_MAINTENANCE;
                        break;
                    default:
                        restoreOriginalDeviceBean();
                        openMaintenancePanel();
                        break;
                }
            }
        });
        m_btnSave = new JButton();
        m_btnSave.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Save"));
        m_btnSave.setPreferredSize(new Dimension(130, 23));
        m_btnSave.setEnabled(false);
        m_btnSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Logger.getLogger("UserActionLogger").info(getClass().getName() + "." + evt.getActionCommand() + " invoked");
                btnSaveActionPerformed(evt);
            }
        });
        m_centralPanel = new DiagnosticPanel();
        m_centralPanel.addTableMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double-click on a row with a selected device opens maintenance; clicking
                // the button programmatically reuses the filter-type switch above.
                if (e.getClickCount() == 2) {
                    m_selectDevice = m_centralPanel.getSelectDevice();
                    if (m_selectDevice != null) {
                        m_btnMaintenance.doClick();
                    }
                }
            }
        });
        m_centralPanel.addDeviceTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                // Only manual mode with unsaved results re-enables the buttons and filters here;
                // other table changes leave them as they are.
                if (!(m_unsavedTempReadResultMap.isEmpty()) && isManualMode()) {
                    setEnabledButtonsBelow(true);
                    setEnabledPanelFilter(true);
                }
            }
        });

        add(m_centralPanel, BorderLayout.CENTER);
        addLeftComponent(pnlFilter);
        setProgressBarMessageEnd(RESOURCE_BUNDLE.getString("DLG_ProgressBar_MessageEndDiagnostic"));
        // Filters stay disabled until results exist to filter.
        setEnabledPanelFilter(false);
    }

    /**
     * Builds the filter column: a label and four radios in one group, with "all" selected first so
     * the table starts unfiltered.
     */
    private void initComponents() {
        pnlFilter = new JPanel();
        lblFilter = new JLabel();
        radioAll = new JRadioButton();
        radioMatching = new JRadioButton();
        radioBroken = new JRadioButton();
        radioMismatch = new JRadioButton();
        btnFilterGroup = new ButtonGroup();
        lblFilter.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_DiagnosticResult_filter"));
        btnFilterGroup.add(radioAll);
        radioAll.setSelected(true);
        radioAll.setText(RESOURCE_BUNDLE.getString("DLG_Radio_DiagnosticResult_all"));
        radioAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioAllActionPerformed(evt);
            }
        });
        btnFilterGroup.add(radioMatching);
        radioMatching.setText(RESOURCE_BUNDLE.getString("DLG_Radio_DiagnosticResult_matching"));
        radioMatching.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioMatchingActionPerformed(evt);
            }
        });
        btnFilterGroup.add(radioBroken);
        radioBroken.setText(RESOURCE_BUNDLE.getString("DLG_Radio_DiagnosticResult_broken"));
        radioBroken.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioBrokenActionPerformed(evt);
            }
        });
        btnFilterGroup.add(radioMismatch);
        radioMismatch.setText(RESOURCE_BUNDLE.getString("DLG_Radio_DiagnosticResult_mismatch"));
        radioMismatch.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioMismatchActionPerformed(evt);
            }
        });
        // Radios sit in one column indented 10 px under the label; the trailing gap absorbs extra
        // width and height.
        GroupLayout pnlFilterLayout = new GroupLayout(pnlFilter);
        pnlFilter.setLayout(pnlFilterLayout);
        pnlFilterLayout.setHorizontalGroup(
                pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlFilterLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(lblFilter)
                                        .addGroup(pnlFilterLayout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addGroup(pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(radioMatching)
                                                        .addComponent(radioAll)
                                                        .addComponent(radioBroken)
                                                        .addComponent(radioMismatch))))
                                .addContainerGap(97, Short.MAX_VALUE))
        );
        pnlFilterLayout.setVerticalGroup(
                pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlFilterLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(lblFilter)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(radioAll)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(radioMatching)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(radioBroken)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(radioMismatch)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
    }

    /**
     * Called when the automatic loop finishes and when the second reread leaves nothing queued.
     */
    private void logDiagnosisEndStatus() {
        LOG.log(Level.INFO, "Diagnostic completed without error: {0}",
                m_centralPanel.isDiagnosticWithoutErrors());
    }

    private void radioAllActionPerformed(ActionEvent evt) {
        m_centralPanel.showAll();
    }

    private void radioMatchingActionPerformed(ActionEvent evt) {
        m_centralPanel.showMatching();
    }

    private void radioBrokenActionPerformed(ActionEvent evt) {
        m_centralPanel.showBroken();
    }

    private void radioMismatchActionPerformed(ActionEvent evt) {
        m_centralPanel.showMismatch();
    }

    @Override
    protected boolean discaredData() {
        boolean result = true;
        // With nothing unsaved the method returns true without asking the user.
        if (!m_unsavedTempReadResultMap.isEmpty()) {
            final String message = RESOURCE_BUNDLE.getString("DLG_Message_DiscaredDiagnosticConfirmation");
            final int sel = JOptionPane.showConfirmDialog(null, message, "", JOptionPane.YES_NO_OPTION);
            // Only an explicit YES discards; NO or closing the dialog keeps the unsaved results.
            if (sel != JOptionPane.YES_OPTION) {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void initData() {
        // Both collections are recreated on every call, dropping the queue and the read history of
        // any earlier run.
        toDiagnoseDevice = new HashMap<Integer, IMaintenanceDevice>();
        readDeviceAddress = new ArrayList<Integer>();
        IDevice deviceHandler = Lookup.getDefault().lookup(IKnxApplicationLibraries.class).getDeviceHandler();
        ErrorManager errorManager = ErrorManager.getDefault();
        IKnxPlantLibrary knxPlantLibrary = CoreUtils.getPlantLibrary();
        MaintenanceDeviceUtils maintenanceUtils = new MaintenanceDeviceUtils(knxPlantLibrary, deviceHandler, errorManager);
        // The returned list is kept so start can refill the queue for each new run.
        originalDiagnoseDevice = initDataInternal(filterType, originalAddressFilter, originalFilters, toDiagnoseDevice, maintenanceUtils);
    }

    /**
     * Takes every wired device, applies the user filter built from filter type, address and filter
     * map, then keys the survivors by address into the given map. If two devices share an address,
     * the later one replaces the earlier in the map while the returned list keeps both.
     * setOriginalDeviceBean registers the same list as the reference beans against which reads are
     * compared.
     */
    protected List<IMaintenanceDevice> initDataInternal(MaintenanceGlobalUtils.FilterTypes filterType, Integer originalAddressFilter, Map<Pair<Integer, Integer>, Integer> originalFilters,
                                                        Map<Integer, IMaintenanceDevice> toDiagnoseDevice, MaintenanceDeviceUtils maintenanceUtils) {
        List<IMaintenanceDevice> devicesToAnalize;
        IMaintenanceFilter filter;
        devicesToAnalize = maintenanceUtils.getAllWiredDevices();
        filter = new MaintenanceFilterBuilder().withUserFilter(filterType, originalAddressFilter, originalFilters).create();
        devicesToAnalize = filter.filter(devicesToAnalize);
        for (IMaintenanceDevice device : devicesToAnalize) {
            toDiagnoseDevice.put(device.getAddress(), device);
        }
        setOriginalDeviceBean(devicesToAnalize);
        return devicesToAnalize;
    }

    @Override
    protected void setEnabledPanelFilter(boolean b) {
        radioAll.setEnabled(b);
        radioBroken.setEnabled(b);
        radioMatching.setEnabled(b);
        radioMismatch.setEnabled(b);
        lblFilter.setEnabled(b);
    }

    @Override
    protected void setEnabledButtonsBelow(boolean b) {
        super.setEnabledButtonsBelow(b);
        m_btnMaintenance.setEnabled(!m_centralPanel.getMaintenanceDevice().isEmpty());
        m_btnSave.setEnabled(m_centralPanel.getDeviceCount() > 0);
    }

    @Override
    protected void start() {
        radioAll.setSelected(true);
        setEnabledPanelFilter(false);
        m_btnSave.setEnabled(false);
        m_btnMaintenance.setEnabled(false);
        if (!m_paused) {
            MaintenanceUtils.handleUsbAddress();
            m_centralPanel.clearData();
            toDiagnoseDevice.clear();
            for (IMaintenanceDevice device : originalDiagnoseDevice) {
                toDiagnoseDevice.put(device.getAddress(), device);
            }
            // A new map drops unsaved results from the previous run.
            m_unsavedTempReadResultMap = new HashMap<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>>();
            setProgressBarMessage(RESOURCE_BUNDLE.getString("DLG_ProgressBar_MessageDiagnostic"));
            // One progress step per device; addDevice advances it once per recorded row.
            setStepProgressBar(toDiagnoseDevice.size());
            // An empty queue still shows a finished bar: one step, completed at once, and the
            // readNext below then does nothing.
            if (toDiagnoseDevice.isEmpty()) {
                setStepProgressBar(1);
                incrementProgressBar();
            }
        }
        readNext();
    }

    @Override
    protected void manual() {
        try {
            MaintenanceUtils.handleUsbAddress();
            MaintenanceUtils.setLabelWaiting(lblPrograssBarMessage);
            if (!toDiagnoseDevice.isEmpty()) {
                CoreUtils.getPlantLibrary().getMaintenanceHandler().diagnoseDevicesManuallyMode(this);
            }
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Classifies the incoming result in order: a repeat in manual mode wins and skips the reread
     * check; otherwise a device with an unbound channel is reread only when some channel
     * configuration is left to try. If that check throws, the case stays NORMAL.
     */
    private void selectWhichTypeOfDiagnosis(DeviceBean newResult) {
        m_diagnosisParticularCase = MaintenanceUtils.DiagnosisParticularCase.NORMAL;
        if (readDeviceAddress.contains(newResult.getAddress()) && isManualMode()) {
            m_diagnosisParticularCase = MaintenanceUtils.DiagnosisParticularCase.ALREADY_MANUAL_DIAGNOSE;
            return;
        }
        if (anomalousDevicesHandler.hasNotBindedChannel(newResult)) {
            try {
                if (isToReread(newResult)) {
                    m_diagnosisParticularCase = MaintenanceUtils.DiagnosisParticularCase.REREAD_DEVICE;
                    ErrorManager.getDefault().notify(m_infos);
                }
            } catch (ModelException me) {
                ErrorManager.getDefault().notify(me);
            } catch (InterruptedException ie) {
                ErrorManager.getDefault().notify(ie);
            }
        }
    }

    @Override
    public void notifyOpEnd() {
        switch (m_diagnosisParticularCase) {
            case REREAD_DEVICE:
                try {
                    tryToReread(m_newResult, m_toTryChannelsConfigurations);
                } catch (ModelException me) {
                    ErrorManager.getDefault().notify(me);
                } catch (InterruptedException ie) {
                    ErrorManager.getDefault().notify(ie);
                }

                break;
            case OPEN_MAINTENANCE:
                super.notifyOpEnd();
                openMaintenancePanel();
                break;
            default:
                if (!m_paused && !m_stopped) {
                    // A device still queued here gave no result in notifyNewResult, so it is
                    // recorded with a null read device and the diagnosis Diagnosis derives from
                    // that.
                    if (toDiagnoseDevice.containsKey(m_currentDeviceAddress)) {
                        updateDeviceState(null, m_currentDeviceAddress);
                    }
                    // Returning here skips the parent's end handling until the queue is empty,
                    // paused or stopped.
                    if (!toDiagnoseDevice.isEmpty()) {
                        readNext();
                        return;
                    }
                }
                super.notifyOpEnd();
                if (m_stopped) {
                    // After a stop the remaining addresses are dropped, so nothing carries over
                    // into a later resume.
                    toDiagnoseDevice.clear();
                }
                try {
                    // Blocks the calling thread for 1.5 s before the end status is logged.
                    Thread.sleep(1500);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                }
                logDiagnosisEndStatus();
                break;
        }
    }

    @Override
    public void notifyNewResult(DeviceBean newResult) {
        updateDeviceVersion(newResult);
        selectWhichTypeOfDiagnosis(newResult);
        switch (m_diagnosisParticularCase) {
            case REREAD_DEVICE:
                m_newResult = newResult;
                // Manual sessions are stopped here; the reread itself then starts from the
                // REREAD_DEVICE branch of notifyOpEnd.
                if (isManualMode()) {
                    try {
                        CoreUtils.getPlantLibrary().stopAsyncOp();
                    } catch (ModelException ex) {
                        ErrorManager.getDefault().notify(ex);
                    }
                }
                break;
            case ALREADY_MANUAL_DIAGNOSE:
                MaintenanceUtils.setLabelWaiting(lblPrograssBarMessage);
                alreadyManualDiagnosticMessage();
                break;
            default:
                if (isManualMode()) {
                    MaintenanceUtils.setLabelWaiting(lblPrograssBarMessage);
                }
                // The address is marked as read before its state is stored, so
                // restoreOriginalDeviceBean and the duplicate check cover it.
                readDeviceAddress.add(newResult.getAddress());
                IMaintenanceDevice newDevice = new MaintenanceDeviceFactory().createMaintenanceDeviceFromDb(newResult);
                updateDeviceState(newDevice, newResult.getAddress());
                break;
        }
    }

    @Override
    public void notifyFatalError(FatalErrorBean error) {
        MaintenanceUtils.ExceptionFatalError exceptionType = MaintenanceUtils.getFatalErrorException(error.getException());
        DiagnosisType diagnosis = getDiagnosisType(error, exceptionType);
        if (DiagnosisType.DPT_VALIDATION_ERROR.equals(diagnosis)) {
            IMaintenanceDevice curOrigDevice = m_originalDeviceBeanMap.get(m_currentDeviceAddress);
            if (curOrigDevice != null) {
                updateDeviceImage(curOrigDevice);
            }
        }
        if (m_currentDeviceAddress == null) {
            m_currentDeviceAddress = m_originalDeviceBeanMap.get(m_originalDeviceBeanMap.keySet().toArray()[0]).getAddress();
        }
        toDiagnoseDevice.remove(m_currentDeviceAddress);
        IMaintenanceDevice curOrigDevice = m_originalDeviceBeanMap.get(m_currentDeviceAddress);
        DeviceBean curOrigDeviceBean = (curOrigDevice == null ? null : curOrigDevice.getDeviceBean());
        // The read side is a null-object bean here, whereas setStateDeviceRead stores a plain null
        // when no device was read.
        DeviceBean memDeviceBean = DeviceBean.newNull();
        if (curOrigDeviceBean != null) {
            Triple<DeviceBean, DeviceBean, DiagnosisType> newValue = new Triple<DeviceBean, DeviceBean, DiagnosisType>(curOrigDeviceBean,
                    memDeviceBean, diagnosis);
            m_unsavedTempReadResultMap.put(m_currentDeviceAddress, newValue);
            // A row is added only when the address belongs to a known original device.
            addDevice(m_currentDeviceAddress);
        }
        if (isManualMode()) {
            toDiagnoseDevice.clear();
            lblPrograssBarMessage.setVisible(false);
        }
        if (exceptionType.equals(MaintenanceUtils.ExceptionFatalError.PYTHON_EXCEPTION)) {
            ErrorManager.getDefault().showErrorMsg(error.getException(), setErrorMessageWithAddress(RESOURCE_BUNDLE.getString("DiagnosisPythonException")));
        } else {
            super.notifyFatalError(error);
        }
    }

    /**
     * A DPT validation failure while refreshing the image is only logged at INFO; any other
     * ModelException is shown to the user.
     */
    private void updateDeviceImage(IMaintenanceDevice curOrigDevice) {
        try {
            CoreUtils.getPlantLibrary().updateDeviceImage(curOrigDevice.getDeviceBean());
        } catch(DPTValidationException ex) {
            LOG.log(Level.INFO, ex.getMessage());
        } catch(ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Both the application-library and Python failures count as no reply. An address clash and an
     * unexpected device also set m_currentDeviceAddress from the exception. A full group object
     * counts as a type mismatch, and any other kind is UNDEFINED.
     */
    private DiagnosisType getDiagnosisType(FatalErrorBean error, MaintenanceUtils.ExceptionFatalError exceptionType) {
        DiagnosisType diagnosis;
        switch (exceptionType) {
            case APPLICATION_LIBRARIES_EXCEPTION:
            case PYTHON_EXCEPTION:
                diagnosis = DiagnosisType.NOT_REPLIED_YET;
                break;
            case DEVICES_WITH_THE_SAME_ADDRESS_EXCEPTION:
                DevicesWithTheSameAddressException devSameEx = (DevicesWithTheSameAddressException) error.getException();
                m_currentDeviceAddress = devSameEx.getAddress();
                diagnosis = DiagnosisType.ADDRESS_CLASHING;
                break;
            case UNEXPECTED_DEVICE_EXCEPTION:
                UnexpectedDeviceException unEx = (UnexpectedDeviceException) error.getException();
                m_currentDeviceAddress = unEx.getAddress();
                // Device types are compared by identity on the bus and in memory descriptors;
                // equal types give DIFFERENT_FW_VERSION.
                if (unEx.getBusDescriptor().getDeviceType() == unEx.getMemoryDescriptor().getDeviceType()) {
                    // se è cambiato solo il fw version
                    diagnosis = DiagnosisType.DIFFERENT_FW_VERSION;
                } else {
                    diagnosis = DiagnosisType.TYPE_MISMATCH;
                }
                break;
            case DPT_VALIDATION_EXCEPTION:
                diagnosis = DiagnosisType.DPT_VALIDATION_ERROR;
                break;
            case GROUP_OBJECT_FULL_EXCEPTION:
                diagnosis = DiagnosisType.TYPE_MISMATCH;
                break;
            default:
                diagnosis = DiagnosisType.UNDEFINED;
                break;
        }
        return diagnosis;
    }

    @Override
    protected String getAddressDeviceInError() {
        String address = "";
        if (m_currentDeviceAddress != null) {
            address = Integer.toHexString(m_currentDeviceAddress);
        }
        return address;
    }

    @Override
    protected void skip() {
        //do nothing
    }

    @Override
    protected boolean canSkip() {
        return false;
    }

    @Override
    protected List<JButton> getButtonOptions() {
        List<JButton> buttons = new ArrayList<JButton>();
        buttons.add(m_btnSave);
        buttons.add(m_btnMaintenance);
        buttons.add(btnClose);
        return buttons;
    }

    @Override
    protected List<JButton> getClosingOptions() {
        List<JButton> closingOptions = super.getClosingOptions();
        closingOptions.add(m_btnMaintenance);
        return closingOptions;
    }

    @Override
    protected void clear() {
        toDiagnoseDevice.clear();
    }

    /**
     * Callbacks arrive from the async operation's thread, so the call re-posts itself to the Swing
     * event thread. There it adds the stored triple for that address, reselects "all" in manual
     * mode and advances the progress bar. The map is read when the posted task runs, not when it
     * is posted.
     */
    private void addDevice(final int deviceAddress) {
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    addDevice(deviceAddress);
                }
            });
        } else {
            m_centralPanel.addDevice(m_unsavedTempReadResultMap.get(deviceAddress));
            setRadioButtonInManualMode();
            incrementProgressBar();
        }
    }

    @Override
    protected void restoreOriginalDeviceBean() {
        for (Integer address : readDeviceAddress) {
            IMaintenanceDevice originalDevice = m_originalDeviceBeanMap.get(address);
            if (originalDevice != null) {
                MaintenanceUtils.RestoreDeviceBean(originalDevice.getDeviceBean());
            }
        }
        readDeviceAddress.clear();
    }

    /**
     * Stores the triple and returns true when the address has an original device; the diagnosis
     * starts as NOT_REPLIED_YET and stays so if Diagnosis throws. A null device stores a null read
     * bean. An unknown address shows a warning and returns false, so no row is added.
     */
    private boolean setStateDeviceRead(IMaintenanceDevice device, int deviceAddress) {
        IMaintenanceDevice curOrigDevice = m_originalDeviceBeanMap.get(deviceAddress);
        DiagnosisType diagnosis = DiagnosisType.NOT_REPLIED_YET;
        if (curOrigDevice != null) {
            try {
                diagnosis = Diagnosis.getDiagnosis(curOrigDevice, device);
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
            DeviceBean updatedDeviceBean = (device == null ? null : device.getDeviceBean());
            Triple<DeviceBean, DeviceBean, DiagnosisType> newValue = new Triple<DeviceBean, DeviceBean, DiagnosisType>(curOrigDevice.getDeviceBean(),
                    updatedDeviceBean,
                    diagnosis);
            m_unsavedTempReadResultMap.put(deviceAddress, newValue);
            return true;
        }
        NotifyDescriptor nd = new NotifyDescriptor.Message(
                RESOURCE_BUNDLE.getString("DLG_Lbl_ManualDiagnostic_Error_NoDevice"),
                NotifyDescriptor.WARNING_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
        return false;
    }

    private void setRadioButtonInManualMode() {
        // setSelected alone fires no action; doClick runs the radio's listener, so the table is
        // reset to show all rows.
        if (isManualMode()) {
            radioAll.setSelected(true);
            radioAll.doClick();
        }
    }

    /**
     * Diagnoses exactly one address per operation. If another op is already running, the current
     * address is cleared but stays queued and nothing retries here. Another ModelException is
     * reported and the loop waits for the next trigger.
     */
    private void readNext() {
        if (!toDiagnoseDevice.isEmpty()) {
            m_diagnosisParticularCase = MaintenanceUtils.DiagnosisParticularCase.NORMAL;
            List<Integer> deviceAddresses = new ArrayList<Integer>();
            m_currentDeviceAddress = (Integer) toDiagnoseDevice.keySet().toArray()[0];
            deviceAddresses.add(m_currentDeviceAddress);
            try {
                CoreUtils.getPlantLibrary().getMaintenanceHandler().diagnoseDevices(deviceAddresses, this);
            } catch(AlreadyExecutingAsyncOpException e) {
                m_currentDeviceAddress = null;
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
    }

    private void btnSaveActionPerformed(ActionEvent evt) {
        // After saving, the map is emptied, so discaredData no longer asks and the save button is
        // disabled.
        CoreUtils.getBusinessLogic().updateDiagnosisResult(m_unsavedTempReadResultMap);
        m_unsavedTempReadResultMap.clear();
        if (m_unsavedTempReadResultMap.isEmpty()) {
            m_btnSave.setEnabled(false);
        }
    }


    private void alreadyManualDiagnosticMessage() {
        NotifyDescriptor nd = new NotifyDescriptor.Message(
                RESOURCE_BUNDLE.getString("DLG_Lbl_ManualDiagnostic_Device_Already_Diagnostic"),
                NotifyDescriptor.INFORMATION_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
    }


    /**
     * Saves first through the save button, so results are stored before maintenance opens; the
     * device passed on is the last double-clicked one and is null if none was.
     */
    private void openMaintenancePanel() {
        m_btnSave.doClick();
        m_openedMaintenancePanel = true;
        MaintenanceAction.openMaintenancePanel(m_selectDevice);
    }


    /**
     * Only a stored version of 0 is filled in: with 0 stored and 3 read from the bus, the original
     * bean, the database row and the cache all get 3; with 2 stored nothing changes, whatever the
     * bus says.
     */
    private void updateDeviceVersion(DeviceBean newResult) {
        IMaintenanceDevice origDevice = m_originalDeviceBeanMap.get(newResult.getAddress());
        // An unknown address has no original device, so there is no version to update here.
        if (origDevice == null) {
            return;
        }
        DeviceBean origBean = origDevice.getDeviceBean();
        int versionDeviceOrig = origBean.getDescriptor().getVersion();
        if (versionDeviceOrig == 0) {
            int versionDeviceReadFromBus;
            try {
                versionDeviceReadFromBus = newResult.getDescriptor().getVersion();
                origBean.getDescriptor().setVersion(versionDeviceReadFromBus);
                // The database entry comes from the queued device for that address;
                // getDeviceInterface yields null if it is not a MaintenanceDevice or is no longer
                // queued.
                DeviceInterface device = getDeviceInterface(toDiagnoseDevice.get(newResult.getAddress()));
                DeviceInterface di = PersistentDB.updateDeviceVersion(device, versionDeviceReadFromBus);
                updateDeviceCache(di, origBean);
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
    }

    /**
     * While paused nothing is recorded and the address stays queued, so it is read again on
     * resume; otherwise it leaves the queue and a row is added only when its state could be
     * stored.
     */
    private void updateDeviceState(IMaintenanceDevice newResult, int address) {
        if (!m_paused) {
            toDiagnoseDevice.remove(address);
            boolean isDevicePresent = setStateDeviceRead(newResult, address);
            if (isDevicePresent) {
                addDevice(address);
            }
        }
    }

    @Override
    protected void reReadAndMerge(int address) throws ModelException, InterruptedException {
        AbstractSingleDevObserver sigleDevObs = new SingleDevObserver();
        List<Integer> deviceAddresses = new ArrayList<Integer>();
        deviceAddresses.add(address);
        CoreUtils.getPlantLibrary().getMaintenanceHandler().diagnoseDevices(deviceAddresses, sigleDevObs);
    }

    public void notifyNewResultProcessingStarted() {
        // Only manual mode shows the working label; the automatic run keeps its progress message.
        if (isManualMode()) {
            MaintenanceUtils.setLabelWorking(lblPrograssBarMessage, RESOURCE_BUNDLE.getString("LBL_Diagnose"));
        }
    }

    /**
     * Only a MaintenanceDevice has a description; any other type, or null, yields null.
     */
    private DeviceInterface getDeviceInterface(IMaintenanceDevice device) {
        if (device instanceof MaintenanceDevice) {
            return ((MaintenanceDevice) device).getDeviceDescription();
        }
        return null;
    }

    /**
     * Besides the answer, this stores the configurations that tryToReread will use when the op
     * ends.
     */
    private boolean isToReread(DeviceBean newResult) throws ModelException, InterruptedException {
        m_toTryChannelsConfigurations = getChannelsConfigurationBean(newResult);

        return !m_toTryChannelsConfigurations.isEmpty();
    }

    /**
     * Marks the original anomalous device (m_newResult, not the incoming bean) as read and
     * collects every address reported during the reread.
     */
    private class SingleDevObserver extends AbstractSingleDevObserver {
        List<Integer> anomalusDevAddresses = new ArrayList<Integer>();

        @Override
        public void notifyNewResult(DeviceBean newResult) {
            if (!readDeviceAddress.contains(m_newResult.getAddress())) {
                readDeviceAddress.add(m_newResult.getAddress());
            }
            anomalusDevAddresses.add(newResult.getAddress());
        }

        @Override
        public void notifyOpEnd() {
            try {
                // Reads all collected addresses a second time; the list may be empty if the first
                // pass reported nothing.
                CoreUtils.getPlantLibrary().getMaintenanceHandler().diagnoseDevices(anomalusDevAddresses, new SecondReadObserver());
            } catch (ModelException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
    }

    /**
     * Each result replaces m_newResult, so when several arrive only the last one is recorded at
     * the end; with none, the earlier m_newResult is recorded again.
     */
    private class SecondReadObserver extends AbstractSecondReadObserver {

        @Override
        public void notifyNewResult(DeviceBean newResult) {
            m_newResult = newResult;
            if(!readDeviceAddress.contains(m_newResult.getAddress())) {
                readDeviceAddress.add(newResult.getAddress());
            }
        }

        @Override
        public void notifyOpEnd() {
            IMaintenanceDevice device = new MaintenanceDeviceFactory().createMaintenanceDeviceFromDb(m_newResult);
            updateDeviceState(device, device.getAddress());
            // The end status is logged as soon as the queue is empty, before the mode decides what
            // runs next.
            if (toDiagnoseDevice.isEmpty()) {
                logDiagnosisEndStatus();
            }
            // Manual mode drops the queue and starts a new manual session; automatic mode
            // continues with the next queued address.
            if (isManualMode()) {
                toDiagnoseDevice.clear();
                manual();
            } else {
                readNext();
            }
        }
    }

    /**
     * Filter widgets created in initComponents and toggled together by setEnabledPanelFilter.
     */
    private ButtonGroup btnFilterGroup;
    private JLabel lblFilter;
    private JPanel pnlFilter;
    private JRadioButton radioAll;
    private JRadioButton radioBroken;
    private JRadioButton radioMatching;
    private JRadioButton radioMismatch;
}
