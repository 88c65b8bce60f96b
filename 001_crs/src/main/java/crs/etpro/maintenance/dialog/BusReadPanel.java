/*
 * Reads KNX devices from the bus one physical address at a time over every area/line in
 * originalFilters, lists each reply, and imports the listed devices into the current plant on
 * demand. start() queues the area/lines, readNext() expands one into its addresses, and
 * readDevice() asks the maintenance handler for the head address with this panel as observer;
 * notifyNewResult() and notifyOpEnd() then record the bean and move on. Import runs on a
 * SwingWorker that rereads anomalous devices, merges indexes, runs post-read operations and stores
 * each device. m_readedDevices, keyed by physical address, is the state shared by the read
 * callbacks, the inner observers and the import steps.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.applicationlibraries.exceptions.plantfactory.DPTValidationException;
import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.AlertFactory;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.maintenance.components.DeviceList;
import crs.etpro.maintenance.components.FunctionalBlocksPanel;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceFactory;
import crs.etpro.maintenance.model.MaintenanceDeviceUtils;
import crs.etpro.maintenance.read.PostReadManager;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.KnxPlantKey;
import crs.etpro.model.knx.asynchop.AlreadyExecutingAsyncOpException;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.vimar.anomalousdevices.ChannelsConfigurationBean;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.etpro.model.warning.ChannelWarningBean;
import crs.etpro.modules.db.ClimaticZoneStorage;
import crs.etpro.modules.db.GroupStorage;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.IPersistenceClimaticZone;
import crs.etpro.modules.db.index.IPersistenceGroup;
import crs.utils.filter.IFilterCriteria;
import crs.utils.filter.ListFilter;
import crs.utils.tuple.Pair;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;

/**
 * Pannello per la lettura dei dispositivi dal bus KNX e la loro importazione nell'impianto
 */

public class BusReadPanel extends AbstractResultModelPanel {

    private static final Logger LOG = Logger.getLogger("ReadingPlant");
    /**
     * Device types that are never imported; importAllDevice turns each one into a skipped-device
     * alert instead.
     */
    private static final List<Integer> DEVICES_TO_SKIP = Arrays.asList(DeviceDescription.RCA_TYPE);

    /**
     * Device types for which checkForWarnings adds an RF-interface alert once they have been
     * stored.
     */
    private static final List<Integer> RF_DEVICES_INTERFACE = Arrays.asList(
            DeviceDescription.SAI_INTERFACCIA_2RF_TYPE, DeviceDescription.SAI_INTERFACCIA_2RF_TYPE_2,
            DeviceDescription.SAI_INTERFACCIA_2RF_TYPE_3, DeviceDescription.SAI_INTERFACCIA_BUS_RF_TYPE,
            DeviceDescription.SAI_INTERFACCIA_BUS_RF_TYPE_2, DeviceDescription.SAI_INTERFACCIA_BUS_RF_TYPE_3);
    private FunctionalBlocksPanel m_centralPanel;
    private JButton m_btnImportAll;
    /**
     * Read results keyed by physical address; a later reply for the same address replaces the
     * earlier bean. updateDB empties it during an import, which also lets discaredData close
     * without asking.
     */
    private Map<Integer, DeviceBean> m_readedDevices = new HashMap<>();
    /**
     * Area/line pairs still to read; readNext removes the head before reading it, so the area/line
     * being read is no longer in this list.
     */
    private List<Pair<Integer, Integer>> m_filtersCopy = new ArrayList<>();
    /**
     * Addresses of the current area/line not yet answered, in ascending order; readDevice always
     * requests the head.
     */
    private List<Integer> m_addressesToReadForAreaLine = new ArrayList<>();
    /**
     * Holds at most the single address passed to the latest readDevices call; notifyOpEnd,
     * addDevice and getAddressDeviceInError read it back.
     */
    private List<Integer> m_addressToRead = new ArrayList<>();
    /**
     * Configurator of the area/line being read; new list entries are built with it.
     */
    private Integer m_currentConfiguratorKey;
    private ProgressHandle m_importHandle;
    private WarningManager m_warningManager;
    /**
     * Devices of the running import keyed by physical address; handleError drops failed ones so
     * updateDB does not store them.
     */
    private Map<Integer, IMaintenanceDevice> m_importDevices;
    /**
     * Addresses that get a second read after the first import pass; filled directly for unbound
     * channels and by SingleDevObserver after a merge reread.
     */
    private List<Integer> m_addressesToReread;
    private IPersistenceGroup persistenceGroup = new GroupStorage(Utils.findDBFactory());
    private IPersistenceClimaticZone persistenceClimaticZone = new ClimaticZoneStorage(Utils.findDBFactory());
    private JList m_deviceList;
    private JPanel pnlDevice;
    private JScrollPane scrollPanel;

    
    /**
     * Constructor 
     */
   
    public BusReadPanel() {
        super(CoreUtils.getPlantLibrary().getAnomalousDevicesHandler());

        initComponents();
        m_warningManager = WarningManager.getDefault();

        // The import button is not placed here; getButtonOptions hands it to the base class next
        // to the close button.
        m_btnImportAll = new JButton();
        m_btnImportAll.setText(RESOURCE_BUNDLE.getString("DLG_Btn_ImportAll"));
        m_btnImportAll.setPreferredSize(new Dimension(130, 23));
        m_btnImportAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImportAllActionPerformed(evt);
            }
        });

        m_centralPanel = new FunctionalBlocksPanel();

        // Read devices are shown in the central panel, while the device list goes to the base
        // class's left area.
        add(m_centralPanel, BorderLayout.CENTER);
        addLeftComponent(pnlDevice);

        setProgressBarMessageEnd(RESOURCE_BUNDLE.getString("DLG_ProgressBar_MessageEndReadBus"));
    }

    /**
     * Returns the to-add indexes of one configurator with scene indexes filtered out, so callers
     * see only group indexes.
     */
    private List<IndexBean> getGroupIndexBeans(IKnxIndexHandler.IndexesData indexesData, int configuratorId) {
        List<IndexBean> indexBeans = indexesData.getToAddIndexes().get(configuratorId);

        GroupIndexCriteria groupIndexCriteria = new GroupIndexCriteria();
        ListFilter<IndexBean> filter = new ListFilter<>();
        filter.addFilterCriteria(groupIndexCriteria);

        return filter.filterOnCopy(indexBeans);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        pnlDevice = new JPanel();
        scrollPanel = new JScrollPane();
        m_deviceList = new DeviceList();

        m_deviceList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                m_deviceListValueChanged(evt);
            }
        });
        scrollPanel.setViewportView(m_deviceList);

        GroupLayout pnlDeviceLayout = new GroupLayout(pnlDevice);
        pnlDevice.setLayout(pnlDeviceLayout);
        pnlDeviceLayout.setHorizontalGroup(
                pnlDeviceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlDeviceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlDeviceLayout.setVerticalGroup(
                pnlDeviceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlDeviceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    private void m_deviceListValueChanged(ListSelectionEvent evt) {

        // Reacts once the selection has settled, so mouse and keyboard changes both show the
        // device, and only for IMaintenanceDevice items. Other list entries leave the central
        // panel unchanged.
        if (!evt.getValueIsAdjusting() && m_deviceList.getSelectedValue() instanceof IMaintenanceDevice) {
            IMaintenanceDevice device = (IMaintenanceDevice) m_deviceList.getSelectedValue();
            m_centralPanel.setDevice(device);

        }
    }

    @Override
    protected boolean discaredData() {
        // With nothing read there is nothing to lose, so closing is allowed without a prompt.
        if (!m_readedDevices.isEmpty()) {
            String message = RESOURCE_BUNDLE.getString("DLG_Message_DiscaredConfirmation");
            NotifyDescriptor.Confirmation notifyDescriptor = new NotifyDescriptor.Confirmation(message, NotifyDescriptor.YES_NO_OPTION);
            DialogDisplayer.getDefault().notify(notifyDescriptor);
            // Only an explicit YES discards; closing the dialog keeps the read devices.
            if (!DialogDescriptor.YES_OPTION.equals(notifyDescriptor.getValue())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initData() {
        // Loads the plant's wired devices only while originalFilters is unset, so reopening the
        // panel does not reload them.
        if (originalFilters == null) {

            IDevice deviceHandler = Lookup.getDefault().lookup(IKnxApplicationLibraries.class).getDeviceHandler();
            ErrorManager errorManager = ErrorManager.getDefault();

            //Get device
            IKnxPlantLibrary knxPlantLibrary = CoreUtils.getPlantLibrary();
            List<IMaintenanceDevice> devices = new MaintenanceDeviceUtils(knxPlantLibrary, deviceHandler, errorManager).getAllWiredDevices();

            setOriginalDeviceBean(devices);
        }

    }

    @Override
    protected void start() {
        // Resuming after a pause re-requests the head of the pending addresses, which notifyOpEnd
        // left in place while paused.
        if (m_paused) {
            m_paused = false;
            readDevice();
        } else {
            clear();
            // Each full read starts from every area/line of originalFilters; the bar counts 255
            // steps per area/line, e.g. 3 area/lines give 765 steps, one per queued address.
            m_filtersCopy.addAll(originalFilters.keySet());
            setStepProgressBar(255 * m_filtersCopy.size());
            m_centralPanel.clearData();
            ((DeviceList) m_deviceList).removeAllDevice();

            // Assumes originalFilters holds at least one area/line. The first entry only selects
            // the configurator whose setup address is written to the USB interface; readNext then
            // takes the same entry off the queue.
            Pair<Integer, Integer> currentAreaLine = m_filtersCopy.get(0);

            m_currentConfiguratorKey = originalFilters.get(currentAreaLine);

            Setup setup = getSetup(m_currentConfiguratorKey);

            // With no matching setup the USB address is left as it is and reading still starts.
            if (setup != null) {
                try {
                    CoreUtils.writeUsbAddress(setup.getPhysicalAddress());
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
            }

            readNext();
        }

    }

    @Override
    protected void stopOperation() {

    }

    /**
     * Linear search of the current plant's setups by configurator id, compared as int values;
     * returns null when none matches.
     */
    private Setup getSetup(Integer idCentrale) {

        Impianto plant = CoreUtils.getCurrentPlant();
        List<Setup> centrali = plant.getCentrali();

        for (Setup setup : centrali) {
            if (setup.getIdCentraleByMe().intValue() == idCentrale.intValue()) {
                return setup;
            }
        }
        return null;

    }

    @Override
    protected void manual() {
    }

    @Override
    protected void setEnabledButtonsBelow(boolean b) {
        super.setEnabledButtonsBelow(b);
        // The import button is enabled only when the buttons are being enabled and the list holds
        // at least one device.
        boolean importDevice = !((DeviceList) m_deviceList).getList().isEmpty() && b;
        m_btnImportAll.setEnabled(importDevice);

    }

    @Override
    public void notifyOpEnd() {
        super.notifyOpEnd();
        // When stopped the read chain ends here and the buttons come back; when paused nothing
        // advances, and start() later re-requests the same address.
        if (!m_stopped) {
            if (!m_paused) {
                // Only the progress bar update is moved to the event thread; the address
                // bookkeeping below stays on the calling thread.
                if (!EventQueue.isDispatchThread()) {
                    EventQueue.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            incrementProgressBar();
                        }
                    });
                } else {
                    incrementProgressBar();
                }
                // The Integer from m_addressToRead selects List.remove(Object), removing that
                // address value rather than an index; if addDevice already removed it this does
                // nothing.
                m_addressesToReadForAreaLine.remove(m_addressToRead.get(0));
                // An exhausted area/line moves on to the next one; otherwise the next address is
                // requested, so each read is started from the end of the previous one.
                if (m_addressesToReadForAreaLine.isEmpty()) {
                    readNext();
                } else {
                    readDevice();
                }
            }
        } else {
            setEnabledButtonsBelow(true);
        }

    }

    @Override
    public void notifyNewResult(final DeviceBean newResult) {
        // Replies from the central unit named ByMeCentrale are ignored and never listed or
        // imported.
        if (!"ByMeCentrale".equalsIgnoreCase(newResult.getName())) {
            // The map is updated on the calling thread; only the list update is moved to the event
            // thread.
            m_readedDevices.put(newResult.getAddress(), newResult);
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        addDevice(newResult);
                    }
                });
            } else {
                addDevice(newResult);
            }
        }
    }

    @Override
    protected String getAddressDeviceInError() {
        // Hex without padding, e.g. address 4611 gives 1203; empty when no read is pending.
        String address = "";
        if (m_addressToRead != null && !m_addressToRead.isEmpty()) {
            address = Integer.toHexString(m_addressToRead.get(0));
        }

        return address;
    }

    @Override
    protected void skip() {
        try {
            // A running read is stopped only while area/lines remain; a
            // NoExecutingAsyncOpException just means nothing was running.
            if (!m_filtersCopy.isEmpty()) {
                try {
                    CoreUtils.getPlantLibrary().stopAsyncOp();
                } catch (NoExecutingAsyncOpException excNoExec) {
                    assert CoreUtils.getPlantLibrary().isAsyncOpFinished() : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
                }
            }
            // Marks the skipped area/line as fully done: with 3 area/lines and 2 still queued the
            // bar goes to 3*255 - 2*255 = 255.
            progressBar.setValue((originalFilters.size() * 255) - ((m_filtersCopy.size()) * 255));
            // With the pending addresses gone, the next notifyOpEnd finds the area/line exhausted
            // and calls readNext.
            m_addressesToReadForAreaLine.clear();
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    @Override
    protected boolean canSkip() {
        // A null queue counts as skippable. Because readNext removes the current area/line before
        // this is checked, skip is disabled while the last area/line is being read.
        if (m_filtersCopy == null) {
            return true;
        }
        return !m_filtersCopy.isEmpty();
    }

    @Override
    protected void clear() {
        // The device list and m_addressToRead are not touched here; start() empties the list
        // separately.
        m_readedDevices.clear();
        m_addressesToReadForAreaLine.clear();
        m_filtersCopy.clear();
    }

    @Override
    protected List<JButton> getButtonOptions() {
        List<JButton> buttons = new ArrayList<JButton>();
        buttons.add(m_btnImportAll);
        buttons.add(btnClose);
        return buttons;
    }

    @Override
    protected void restoreOriginalDeviceBean() {
        //Nothing to do
    }

    private void addDevice(DeviceBean deviceBean) {
        // Ignored while paused, so a reply arriving after a pause is kept in m_readedDevices but
        // not listed.
        if (!m_paused) {
            m_addressesToReadForAreaLine.remove(m_addressToRead.get(0));
            try {
                MaintenanceDeviceFactory factory = new MaintenanceDeviceFactory();
                // The device is tied to the configurator of the area/line being read; if the
                // factory fails it is not listed, but the list still scrolls to its last entry.
                IMaintenanceDevice maintenanceDevice = factory.createMaintenanceDevice(deviceBean, m_currentConfiguratorKey);

                ((DeviceList) m_deviceList).addDevice(maintenanceDevice);

            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
            }

            m_deviceList.ensureIndexIsVisible(((DeviceList) m_deviceList).getList().size() - 1);
        }
    }

    private void readNext() {
        if (!m_filtersCopy.isEmpty()) {
            // The pair leaves the queue here, so m_filtersCopy holds only the area/lines still to
            // come.
            Pair<Integer, Integer> currentAreaLine = m_filtersCopy.remove(0);
            m_currentConfiguratorKey = originalFilters.get(currentAreaLine);

            Integer area = Pair.get1(currentAreaLine);
            Integer line = Pair.get2(currentAreaLine);

            String msg = RESOURCE_BUNDLE.getString("DLG_ProgressBar_MessageReadBus");
            // The [a] and [l] placeholders get the area and line in decimal.
            msg = msg.replace("[a]", area + "");
            msg = msg.replace("[l]", line + "");

            setProgressBarMessage(msg);

            int firstAddressOfAreaLine = Integer.parseInt(Integer.toHexString(area) + Integer.toHexString(line) + "00", 16);
            int lastAddressOfAreaLine = firstAddressOfAreaLine + 255;

            for (int address = firstAddressOfAreaLine; address < lastAddressOfAreaLine; address++) {
                m_addressesToReadForAreaLine.add(address);
            }

            readDevice();

            btnSkip.setEnabled(canSkip());

        }
    }

    private void readDevice() {
        if (!m_paused) {
            // Only one address is requested per call; this list is reused as the readDevices
            // argument.
            m_addressToRead.clear();
            if (!m_addressesToReadForAreaLine.isEmpty()) {
                m_addressToRead.add(m_addressesToReadForAreaLine.get(0));
                // An AlreadyExecutingAsyncOpException drops this request and leaves the pending
                // list unchanged; other model errors are reported to the user. This panel is the
                // observer, so the reply returns through notifyNewResult and notifyOpEnd.
                try {

                    CoreUtils.getPlantLibrary().getMaintenanceHandler().readDevices(m_addressToRead, this);

                } catch (AlreadyExecutingAsyncOpException e) {
                    // ignored
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
            }
        }

    }

    private void btnImportAllActionPerformed(ActionEvent evt) {
        Logger.getLogger("UserActionLogger").info(this.getClass().getName() + "." + evt.getActionCommand() + " invoked");

        // Start stays disabled for the whole import and is re-enabled in the worker's finally
        // block.
        btnStart.setEnabled(false);

        // Snapshot of the list, because imported devices are removed from it while the import goes
        // through them.
        final List<IMaintenanceDevice> devicesRead = new ArrayList<>(((DeviceList) m_deviceList).getList());

        String cratedLbl = RESOURCE_BUNDLE.getString("LBL_ImportAll_progress");
        m_importHandle = ProgressHandleFactory.createHandle(cratedLbl);
        m_importHandle.start();

        // The import blocks on bus rereads and database writes, so it runs off the event thread.
        SwingWorker<Void, Void> backImport = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                String cratedWaitingDlgMsg = RESOURCE_BUNDLE.getString("LBL_ImportAll_waitingMsg");
                String cratedWaitingDlgTitle = RESOURCE_BUNDLE.getString("LBL_ImportAll_waitingTitle");
                BlockableWaitingDialog waitingDialog = BlockableWaitingDialog.createWaitingDialog(cratedWaitingDlgTitle, cratedWaitingDlgMsg);
                waitingDialog.openNoWait();
                // Warnings are recorded from here until stopWarningsRec in the finally block.
                m_warningManager.startWarningsRec();

                try {
                    importAllDevice(devicesRead);
                    CoreUtils.updateCurrentPlant();
                } catch (Exception e) {
                    LOG.log(Level.SEVERE, "Exception during plant reading. ", e);
                    // Rethrown exceptions are kept by the SwingWorker; this panel never calls
                    // get(), so the log entry is where they show.
                    throw e;
                } catch (Error e) {
                    LOG.log(Level.SEVERE, "java.Lang.Error during plant reading. ", e);
                    throw e;
                } finally {
                    // Runs on success and failure alike, so the waiting dialog is closed and Start
                    // comes back in both cases.
                    waitingDialog.close();
                    m_warningManager.stopWarningsRec();
                    m_importHandle.finish();
                    btnStart.setEnabled(true);
                }
                return null;
            }

        };

        backImport.execute();

    }

    private void importAllDevice(List<IMaintenanceDevice> importedDevices) throws ModelException, InterruptedException {

        // Devices whose descriptor type is in DEVICES_TO_SKIP only produce an alert and take no
        // further part in the import.
        List<IMaintenanceDevice> devices = new ArrayList<>(importedDevices.size());
        for (IMaintenanceDevice device : importedDevices) {
            if (isDeviceToSkip(device)) {
                m_warningManager.addAlert(createSkippedDeviceAlert(device));
            } else {
                devices.add(device);
            }
        }

        // Fresh for each import: m_infos gathers messages from index handling and storage, shown
        // together after the database step.
        m_infos = new ArrayList<>();
        m_addressesToReread = new ArrayList<>();
        m_importDevices = new HashMap<Integer, IMaintenanceDevice>(); //Indicizzo per l'indirizzo fisico
        IKnxIndexHandler indexHandler = CoreUtils.getPlantLibrary().getIndexHandler();

        for (IMaintenanceDevice device : devices) {
            m_importDevices.put(device.getAddress(), device);
            DeviceBean updateDevice = m_readedDevices.get(device.getAddress());
            // Three cases per device: unbound channels queue a second read and try a reread
            // through the channel configuration; a wrong functional-block channel triggers a
            // blocking reread whose observer also queues the address for a second read; otherwise
            // the bean stays as read.
            if (anomalousDevicesHandler.hasNotBindedChannel(updateDevice)) {
                m_addressesToReread.add(updateDevice.getAddress());
                tryToReread(updateDevice);
            } else if (indexHandler.handleWrongFbChannel(m_infos, updateDevice, m_currentConfiguratorKey)) {

                reReadAndMerge(updateDevice.getAddress());
            } else {
                m_readedDevices.put(updateDevice.getAddress(), updateDevice);
            }
        }

        setProgressBarMessage(RESOURCE_BUNDLE.getString("DLG_ProgressBar_MessageImportDevice"));
        setEnabledButtonsBelow(false);
        // Second reads run one at a time, each waiting for its own end before the next starts.
        for (int address : m_addressesToReread) {
            executeSecondRead(address);
        }

        List<IMaintenanceDevice> updated = new ArrayList<>();

        // Order matters: indexes are merged first, so the beans replaced by getIndexesData are the
        // ones post-processed and then stored.
        try {
            IKnxIndexHandler.IndexesData toStoreData = getIndexesData();
            postImportReadOperations(m_readedDevices);
            updated = updateDB(toStoreData, m_importDevices);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (ICommand.CommandException ex) {
            ErrorManager.getDefault().notify(ex);
        }

        // Type-specific alerts are built only for devices that were actually stored.
        checkForWarnings(updated);
        ErrorManager.getDefault().notify(m_infos);
        handleWarnings(devices);
    }

    private void handleWarnings(List<IMaintenanceDevice> devices) {
        // Builds one alert per distinct ChannelWarningBean whose address belongs to an import
        // candidate; warnings for other addresses are dropped.
        IAnomalousDevicesHandler anomalousDevHandler = CoreUtils.getPlantLibrary().getAnomalousDevicesHandler();
        List<ChannelWarningBean> warnBeans = new ArrayList<ChannelWarningBean>();

        for (InfoBean bean : m_infos) {

            if (bean instanceof ChannelWarningBean) {
                ChannelWarningBean w = (ChannelWarningBean) bean;
                IMaintenanceDevice device = getDevice(w.getAddress(), devices);

                if (device != null) {
                    if (anomalousDevHandler.isRicevitoreIR(device.getDeviceBean())) {

                        // For IR receivers the polymorphic fb id is folded to its base id before
                        // the duplicate check, so variants of one block give one alert; contains
                        // relies on ChannelWarningBean's equals.
                        int baseFbId = anomalousDevHandler.getPolymorphicFbsHandler().getBaseFbId(w.getFbid());
                        w.setFbid(baseFbId);
                    }
                    if (!warnBeans.contains(w)) {
                        warnBeans.add(w);
                        Alert alert = createNotImportedFbAlert(w, device);
                        m_warningManager.addAlert(alert);
                    }
                }
            }
        }

    }

    /**
     * First device with the given physical address, or null when none matches.
     */
    private IMaintenanceDevice getDevice(int address, List<IMaintenanceDevice> devices) {
        IMaintenanceDevice device = null;
        for (IMaintenanceDevice dev : devices) {
            if (dev.getAddress() == address) {
                device = dev;
                break;
            }
        }
        return device;
    }

    private void checkForWarnings(List<IMaintenanceDevice> importedDevices) {
        for (IMaintenanceDevice device : importedDevices) {
            int deviceType = device.getDeviceType();
            // The two checks are independent; each matching type adds its own alert.
            if (DeviceDescription.TOUCH4M_DEVICE_TYPE == deviceType) {
                Alert alert = createReadingTouchAlert(device);
                m_warningManager.addAlert(alert);
            }
            if (RF_DEVICES_INTERFACE.contains(deviceType)) {
                Alert alert = createNoReadingRFDevice(device);
                m_warningManager.addAlert(alert);
            }
        }
    }

    private Alert createNotImportedFbAlert(ChannelWarningBean record, IMaintenanceDevice device) {
        Map<String, String> toReplace = new HashMap<>();
        // Keys are regular expressions, hence the escaped brackets, because replaceInString uses
        // replaceAll.
        toReplace.put("\\[fbid\\]", Integer.toString(record.getFbid()));
        toReplace.put("\\[index\\]", Integer.toString(record.getIndex()));
        toReplace.put("\\[devName\\]", device.getDeviceName());
        String shortMsg = RESOURCE_BUNDLE.getString("Msg_Read_NotImportedRicevitoreIR_ShortDescription");
        String longMsg;
        // Only Convimar4RicevitoreIR devices get the long explanatory text; all others reuse the
        // short message as the long one.
        if (device.getDeviceBean().getName().equals("Convimar4RicevitoreIR")) {
            longMsg = RESOURCE_BUNDLE.getString("Msg_Read_NotImportedRicevitoreIR");
        } else {
            longMsg = shortMsg;
        }

        shortMsg = replaceInString(shortMsg, toReplace);
        longMsg = replaceInString(longMsg, toReplace);
        return new AlertFactory().buildAlert(shortMsg, longMsg, record);
    }

    private Alert createSkippedDeviceAlert(IMaintenanceDevice device) {
        return this.createSkippedDeviceAlert(device,
                RESOURCE_BUNDLE.getString("Msg_Read_Skipped_ShortDescription"),
                RESOURCE_BUNDLE.getString("Msg_Read_Skipped"));
    }

    /**
     * Shared by the plain skip alert and the DPT validation variants in handleError; only
     * [devName] is filled in.
     */
    private Alert createSkippedDeviceAlert(IMaintenanceDevice device, String shortMsg, String longMsg) {
        Map<String, String> toReplace = new HashMap<>();
        toReplace.put("\\[devName\\]", device.getDeviceName());
        shortMsg = replaceInString(shortMsg, toReplace);
        longMsg = replaceInString(longMsg, toReplace);
        return new AlertFactory().buildAlert(shortMsg, longMsg);
    }

    /**
     * Both messages get [address] as the hex address and [devName] as the device name;
     * createNoReadingRFDevice follows the same pattern.
     */
    private Alert createReadingTouchAlert(IMaintenanceDevice device) {
        Map<String, String> toReplace = new HashMap<>();
        toReplace.put("\\[address\\]", CoreUtils.getHexAddress(device.getAddress()));
        toReplace.put("\\[devName\\]", device.getDeviceName());
        String shortMsg = RESOURCE_BUNDLE.getString("Msg_Read_ImportedTouchWithoutGroup_ShortDescription");
        shortMsg = replaceInString(shortMsg, toReplace);
        String longMsg = RESOURCE_BUNDLE.getString("Msg_Read_ImportedTouchWithoutGroup");
        longMsg = replaceInString(longMsg, toReplace);
        return new AlertFactory().buildAlert(shortMsg, longMsg);
    }

    private Alert createNoReadingRFDevice(IMaintenanceDevice device) {
        Map<String, String> toReplace = new HashMap<>();
        toReplace.put("\\[address\\]", CoreUtils.getHexAddress(device.getAddress()));
        toReplace.put("\\[devName\\]", device.getDeviceName());
        String shortMsg = RESOURCE_BUNDLE.getString("Msg_Read_RFDeviceInterface_ShortDescription");
        shortMsg = replaceInString(shortMsg, toReplace);
        String longMsg = RESOURCE_BUNDLE.getString("Msg_Read_RFDeviceInterface");
        longMsg = replaceInString(longMsg, toReplace);
        return new AlertFactory().buildAlert(shortMsg, longMsg);
    }

    /**
     * Applies each key as a regex to the whole message, e.g. "[devName] skipped" with devName
     * Dimmer becomes "Dimmer skipped". Values are replacement text for replaceAll, where $ and
     * backslash have special meaning; map order does not matter as long as no value contains
     * another placeholder.
     */
    private String replaceInString(String msg, Map<String, String> toReplace) {
        for (Map.Entry<String, String> entry : toReplace.entrySet()) {
            String regex = entry.getKey();
            String replacement = entry.getValue();
            msg = msg.replaceAll(regex, replacement);

        }
        return msg;
    }

    @Override
    protected void reReadAndMerge(int address)
            throws ModelException, InterruptedException {
        // Blocks the import thread until SingleDevObserver sees the end of this single read; await
        // has no timeout, so the import waits until that end arrives.
        final CountDownLatch synchronizationSingleRead = new CountDownLatch(1);
        List<Integer> deviceAddresses = new ArrayList<Integer>();
        deviceAddresses.add(address);
        SingleDevObserver sigleDevObs = new SingleDevObserver(
                synchronizationSingleRead, address);
        CoreUtils.getPlantLibrary().getMaintenanceHandler().readDevices(
                deviceAddresses, sigleDevObs);
        synchronizationSingleRead.await();
    }

    private void executeSecondRead(int address) throws ModelException, InterruptedException {

        // Same blocking pattern as reReadAndMerge, but SecondReadObserver only replaces the bean
        // and queues nothing more.
        final CountDownLatch synchronizationSecondRead = new CountDownLatch(1);
        List<Integer> deviceAddresses = new ArrayList<Integer>();
        deviceAddresses.add(address);
        CoreUtils.getPlantLibrary().getMaintenanceHandler().readDevices(deviceAddresses, new SecondReadObserver(synchronizationSecondRead, address));
        synchronizationSecondRead.await();
    }

    private void postImportReadOperations(Map<Integer, DeviceBean> readedDevices) throws ICommand.CommandException {
        // PostReadManager receives the shared map itself rather than a copy, so any change it
        // makes to the beans is what updateDB stores.
        PostReadManager logicalOperationManager = new PostReadManager(readedDevices);
        logicalOperationManager.postReadOperation();

    }

    private IKnxIndexHandler.IndexesData getIndexesData() throws ModelException {

        Impianto plant = CoreUtils.getCurrentPlant();
        int plantId = plant.getId();
        KnxPlantKey knxPlantKey = new KnxPlantKey(plantId);
        // The index handler gets a copy of the read beans and returns updated ones; only addresses
        // already in the map are replaced, so no new devices enter the import.
        ArrayList<DeviceBean> updateDevices = new ArrayList<DeviceBean>(m_readedDevices.values());
        IKnxIndexHandler.IndexesData indexesData = CoreUtils.getPlantLibrary().getIndexHandler().addToExistingIndexes(m_infos, knxPlantKey, originalFilters, updateDevices);

        for (DeviceBean deviceBean : indexesData.getUpdatedDevices()) {
            if (m_readedDevices.containsKey(deviceBean.getAddress())) {
                m_readedDevices.put(deviceBean.getAddress(), deviceBean);
            }
        }
        return indexesData;
    }

    private List<IMaintenanceDevice> updateDB(IKnxIndexHandler.IndexesData indexesData, Map<Integer, IMaintenanceDevice> importDevices) throws ModelException, SQLException {
        List<IMaintenanceDevice> resultUpdatedDevice = new ArrayList<IMaintenanceDevice>();
        Impianto plant = CoreUtils.getCurrentPlant();
        int plantId = plant.getId();

        // Index changes are persisted before any device row.
        PersistentDB.updateIndex(m_infos, plant, originalFilters, indexesData);

        // Every read bean leaves the map and the list, stored or not, so after an import
        // m_readedDevices is empty and discaredData closes without a prompt.
        for (Iterator<DeviceBean> it = m_readedDevices.values().iterator(); it.hasNext();) {
            DeviceBean deviceToImport = it.next();
            IMaintenanceDevice device = importDevices.get(deviceToImport.getAddress());

            // Null for skipped devices and for those dropped by handleError; these are removed
            // without being stored.
            if (device != null) {

                Pair<Integer, Integer> areaLine = CoreUtils.getAreaLine(deviceToImport.getAddress());
                // The configurator comes from the address's own area/line, not
                // m_currentConfiguratorKey, so reads over several lines store each device under
                // its own line; the unboxing assumes that area/line is in originalFilters.
                int configuratorId = originalFilters.get(areaLine);

                // The entry key becomes the stored device's key in the plant library, and its
                // value holds messages that are added to m_infos.
                Map.Entry<Integer, List<InfoBean>> deviceEntry = PersistentDB.storeDevice(plant, configuratorId, deviceToImport);

                bindAudioTxWithGroupDescription(deviceToImport, indexesData, configuratorId, plantId);

                updateClimaticZone(configuratorId, deviceToImport, indexesData);

                KnxDeviceKey deviceKey = new KnxDeviceKey(deviceEntry.getKey());

                CoreUtils.getPlantLibrary().setNewConfiguredDevice(deviceKey, deviceToImport);

                m_infos.addAll(deviceEntry.getValue());
                resultUpdatedDevice.add(device);

            }
            it.remove();
            removeDevice(deviceToImport);
        }
        setProgressBarMessage(RESOURCE_BUNDLE.getString("DLG_ProgressBar_MessageEndImportDevice"));
        setEnabledButtonsBelow(true);
        btnStart.setEnabled(true);
        CoreUtils.updateCurrentPlant();
        // The progress handle is also finished in the worker's finally block.
        m_importHandle.finish();

        return resultUpdatedDevice;
    }

    private void updateClimaticZone(int configuratorId, DeviceBean device, IKnxIndexHandler.IndexesData indexesData) throws PersistenceException {
        // Only the first non-scene group index listing a functional block of this device gets a
        // climatic zone for it.
        List<IndexBean> groupIndexBeans = getGroupIndexBeans(indexesData, configuratorId);

        for (IndexBean indexBean : groupIndexBeans) {
            List<Pair<Integer, Integer>> fbIndexList = indexBean.getFbIndexes(device.getAddress());
            if (!fbIndexList.isEmpty()) {
                int groupIndex = indexBean.getIndex();
                persistenceClimaticZone.addClimaticZoneForIndex(device, configuratorId, groupIndex);
                break;
            }
        }
    }

    /**
     * Same selection as updateClimaticZone, applied only to audio TX devices to update their
     * group.
     */
    private void bindAudioTxWithGroupDescription(DeviceBean deviceToImport, IKnxIndexHandler.IndexesData indexesData, int configuratorId, int plantId) throws PersistenceException {
        if (PersistentDB.isAudioTxDevice(deviceToImport)) {
            int deviceAddress = deviceToImport.getAddress();
            List<IndexBean> groupIndexBeans = getGroupIndexBeans(indexesData, configuratorId);

            for (IndexBean indexBean : groupIndexBeans) {
                List<Pair<Integer, Integer>> fbIndexList = indexBean.getFbIndexes(deviceAddress);
                if (!fbIndexList.isEmpty()) {
                    int groupIndex = indexBean.getIndex();
                    persistenceGroup.updateAudioTXGroup(deviceToImport.getAddress(), configuratorId, groupIndex);
                    break;
                }
            }
        }
    }

    /**
     * Re-posts itself to the event thread when called from elsewhere, so the list is changed only
     * there.
     */
    private void removeDevice(final DeviceBean deviceBean) {
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    removeDevice(deviceBean);
                }
            });

        } else {
            // An empty device with configurator -1 is built only to identify the list entry to
            // remove by its bean.
            IMaintenanceDevice toRemove = new MaintenanceDeviceFactory().createEmptyMaintenanceDevice(deviceBean, -1);
            ((DeviceList) m_deviceList).removeDevice(toRemove);
            // The central panel is cleared on every removal, since it may be showing the removed
            // device.
            m_centralPanel.clearData();
        }
    }

    private boolean isDeviceToSkip(IMaintenanceDevice device) {
        DescriptorBean descripto = device.getDeviceBean().getDescriptor();
        // The int is boxed so contains compares Integer values.
        int deviceType = descripto.getDeviceType();
        return DEVICES_TO_SKIP.contains((Integer) deviceType);
    }

    /**
     * Looks up the channel configuration for the bean and hands both to the inherited tryToReread.
     */
    private void tryToReread(DeviceBean updateDevice) throws ModelException, InterruptedException {
        List<ChannelsConfigurationBean> channelsConfigurationBean = getChannelsConfigurationBean(updateDevice);
        tryToReread(updateDevice, channelsConfigurationBean);
    }

    /**
     * Observer for reReadAndMerge: stores the reread bean, queues its address for a second read
     * and releases the waiting import thread when the operation ends.
     */
    private class SingleDevObserver extends AbstractSingleDevObserver {

        private final CountDownLatch m_synchronizationObj;
        private final int m_address;

        SingleDevObserver(CountDownLatch synchronizationObj, int address) {
            super();
            m_synchronizationObj = synchronizationObj;
            m_address = address;
        }

        @Override
        public void notifyNewResult(DeviceBean newResult) {
            m_readedDevices.put(newResult.getAddress(), newResult);
            m_addressesToReread.add(newResult.getAddress());
        }

        @Override
        public void notifyOpEnd() {
            m_synchronizationObj.countDown();
        }

        /**
         * A fatal error does not count the latch down; the wait still ends only with notifyOpEnd.
         */
        @Override
        public void notifyFatalError(FatalErrorBean error) {
            handleError(error, m_address);
        }

    }

    /**
     * Called by the two reread observers, whose addresses are already in m_importDevices. A
     * DPTValidationException mentioning AudioMode gets its own text, other DPT validation failures
     * a generic DPT text, anything else the plain skip text. The device then leaves both maps and
     * the list, so updateDB will not store it.
     */
    private void handleError(FatalErrorBean error, int address) {
        IMaintenanceDevice device = m_importDevices.get(address);
        Alert alert;
        if (error.getException() instanceof DPTValidationException) {
            if (error.getException().getMessage().contains("AudioMode")) {
                alert = createSkippedDeviceAlert(device, RESOURCE_BUNDLE.getString("Msg_Read_Skipped_ShortDescription"),
                        RESOURCE_BUNDLE.getString("Msg_Read_Skipped_DPTValidationException_Basculanti"));
            } else {
                alert = createSkippedDeviceAlert(device, RESOURCE_BUNDLE.getString("Msg_Read_Skipped_ShortDescription"),
                        RESOURCE_BUNDLE.getString("Msg_Read_Skipped_DPTValidationException"));
            }
        } else {
            alert = createSkippedDeviceAlert(device);
        }
        m_warningManager.addAlert(alert);
        m_importDevices.remove(address);
        m_readedDevices.remove(address);
        removeDevice(device.getDeviceBean());
    }

    /**
     * Observer for executeSecondRead: replaces the stored bean and releases the waiting import
     * thread when the operation ends.
     */
    private class SecondReadObserver extends AbstractSecondReadObserver {

        private final CountDownLatch m_synchronizationObj;
        private final int m_address;

        SecondReadObserver(CountDownLatch synchronizationObj, int address) {
            super();
            m_synchronizationObj = synchronizationObj;
            m_address = address;
        }

        @Override
        public void notifyNewResult(DeviceBean newResult) {
            m_readedDevices.put(newResult.getAddress(), newResult);
        }

        @Override
        public void notifyOpEnd() {
            m_synchronizationObj.countDown();
        }

        @Override
        public void notifyFatalError(FatalErrorBean error) {
            handleError(error, m_address);
        }

    }

    /**
     * Keeps every index except SceneIndexBean instances.
     */
    static class GroupIndexCriteria implements IFilterCriteria<IndexBean> {

        @Override
        public boolean passes(IndexBean item) {
            return !(item instanceof SceneIndexBean);
        }

    }
}
