/*
 * Restores a queue of devices onto the plant one at a time, either all in sequence after Start or
 * one per click in manual mode. start or the list selection listener fills m_toRestoreDevices, and
 * restoreNext takes the head, stores a backup copy by address, starts the asynchronous restore
 * with this panel as observer and blocks on a modal programming dialog. The plant library reports
 * back through notifyNewResult, which moves the device from the pending list into the cloned map,
 * and through notifyFatalError and notifyOpEnd, which use m_error and m_stopped to decide whether
 * the next device follows. getCloneData, getClonedDevices and getAddressesNoClone expose pending
 * and cloned devices, and setData rebuilds the panel from a saved CloneBean.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.applicationlibraries.knx.IDevice;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.CloneBean;
import crs.etpro.core.model.CloneBean.CloneBeanItem;
import crs.etpro.core.model.MaintenanceGlobalUtils.FilterTypes;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.maintenance.MaintenanceException;
import crs.etpro.maintenance.components.DeviceList;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.maintenance.model.MaintenanceDeviceFactory;
import crs.etpro.maintenance.model.MaintenanceDeviceUtils;
import crs.etpro.maintenance.model.filter.IMaintenanceFilter;
import crs.etpro.maintenance.model.filter.MaintenanceFilterBuilder;
import crs.etpro.maintenance.operation.IMantenanceOperation;
import crs.etpro.maintenance.operation.MaintenaceOperationFactory;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.utils.tuple.Pair;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.Lookup;

public class RestorePlantPanel extends AbstractResultModelPanel implements IAsyncOpFineGrainedObserver<DeviceBean> {

	/**
	 * Work queue of devices still to restore; restoreNext always consumes index 0, and the error
	 * listener re-inserts at index 0 to retry the same device next.
	 */
	private List<IMaintenanceDevice> m_toRestoreDevices;
	/**
	 * Device whose restore is in progress; notifyNewResult, notifyFatalError and the error dialog
	 * all act on it, so it must be set by restoreNext before any callback arrives.
	 */
	private IMaintenanceDevice m_currentDevice;
	private Dialog m_programDialog;
	private ListSelectionListener m_listSelectionListener;
    private ActionListener m_errorActionListener;
    /**
     * Set by notifyFatalError and cleared either by choosing retry in the error dialog or by
     * notifyOpEnd, so one fatal error blocks at most one automatic advance.
     */
    private boolean m_error;
    private ProgramDevicePanel m_pdPanel;
    /**
     * Devices restored by this panel, keyed by address; a second restore of the same address
     * replaces the earlier entry.
     */
    private Map<Integer, IMaintenanceDevice> m_clonedDevices = new HashMap<Integer, IMaintenanceDevice>();
	private MaintenanceDeviceUtils maintenanceUtils;
    private IGenericDbFactory dbFactory;
	private CloneDeviceListener cloneListener;

	
    public RestorePlantPanel(IAnomalousDevicesHandler anomalousDevicesHandler) {
    	super (anomalousDevicesHandler);
    	initMaintenanceUtils();
    	initDbFactory();
    	initPanel();
    }
    
    /**
     * Passing null for either dependency falls back to the lookup done by the init methods, since
     * they only fill fields that are still null.
     */
    public RestorePlantPanel(IAnomalousDevicesHandler anomalousDevicesHandler,
    		MaintenanceDeviceUtils maintenanceUtils, IGenericDbFactory dbFactory) {
    	super(anomalousDevicesHandler);
    	this.maintenanceUtils = maintenanceUtils;
    	this.dbFactory = dbFactory;
    	initMaintenanceUtils();
    	initDbFactory();
    	initPanel();
	}

	private void initPanel() {
        m_error = false;
        m_toRestoreDevices = new ArrayList<IMaintenanceDevice>();
        
        m_listSelectionListener = new ListSelectionListener() {
        	
        	@Override
        	public void valueChanged(ListSelectionEvent e) {
        		// Acts only on adjusting events whose selection is a device, so one click starts
        		// at most one restore. In manual mode the queue is emptied first so only the
        		// clicked device runs, and the list stays disabled until notifyOpEnd, stopAsyncOp
        		// or a restore failure enables it again.
        		if (e.getValueIsAdjusting() && getMaintenanceDeviceList().getSelectedValue() instanceof IMaintenanceDevice) {
        			if(isOnManualMode()){
            			clear();
        			}
            		m_toRestoreDevices.add(getMaintenanceDeviceList().getSelectedValue());
            		btnStop.setEnabled(true);
        			getMaintenanceDeviceList().setEnabled(false);
            		restoreNext();
        		}
        	}
        };
        
        m_errorActionListener = new ActionListener () {
        	@Override
        	public void actionPerformed(ActionEvent e) {
				// Retry puts the failed device back at the head of the queue; showErrorPanel
				// separately clears m_error so notifyOpEnd goes on and picks it up again.
				if (e.getSource().equals(DialogDescriptor.YES_OPTION)) {
					m_toRestoreDevices.add(0, m_currentDevice);
				} 
        	}
        }; 
        
    	btnStop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
    			// In manual mode Stop keeps the list disabled; stopAsyncOp is what enables it
    			// again.
    			if (isOnManualMode()) {
        			getMaintenanceDeviceList().setEnabled(false);
    			}
            }
        });
    	
    	initComponents();
    	// Swaps the base panel's content for the device list panel built just above.
    	this.add(pnlDevice, BorderLayout.CENTER);
    	this.remove(pnlSuper);
		setProgressBarMessageEnd(RESOURCE_BUNDLE.getString("DLG_ProgressBar_MessageEndRestore"));
		setProgressBarMessage("");
	}


	public RestorePlantPanel(List<IMaintenanceDevice> devices, IAnomalousDevicesHandler anomalousDevicesHandler) {
    	this(anomalousDevicesHandler);
    	addToMaintenanceDeviceList(devices);
    }

    /**
     * Each saved item becomes a list entry; items whose device cannot be built are reported and
     * left out. The saved filter type then decides whether the panel opens in manual mode or shows
     * the normal command buttons.
     */
    public void setData(CloneBean previousCloneData) {
		for (CloneBeanItem cloneBeanItem : previousCloneData){
			addToMaintenanceDeviceList(cloneBeanItem);
		}
		this.filterType 			= previousCloneData.getFilterType();
		if (isManualMode()) {
			manual();
		} else {
			showCommandButtons(true);
		}
	}
	
	private void addToMaintenanceDeviceList(CloneBeanItem cloneBeanItem) {
		try {	
			IMaintenanceDevice device = new MaintenanceDeviceFactory().
				createMaintenanceDevice(
					cloneBeanItem.getDeviceBean(),
					cloneBeanItem.getIdConfigurator());
			((DeviceList)m_deviceList).addDevice(device);
		} catch (SQLException ex) {
			ErrorManager.getDefault().notify(ex);
		}
		
	}
	
	@Override
	public void setFilters (FilterTypes filterType, Map<Pair<Integer, Integer>, Integer> filters) {
		super.setFilters(filterType, filters);
    	// Outside manual mode the list is read-only, so devices are only restored through Start.
    	if (!isOnManualMode()) {
    		getMaintenanceDeviceList().setEnabled(false);
    	}
    }


	/**
	 * Pending devices come first as copies, followed by the cloned devices, while the key list
	 * holds only the cloned addresses. For example, two pending and one cloned device give three
	 * items and one address.
	 */
	public CloneBean getCloneData() throws SQLException {	
		List<IMaintenanceDevice> devices = getMaintenanceDeviceList().getList();
		List<CloneBeanItem> result = new ArrayList<CloneBeanItem>();
		for (IMaintenanceDevice device : devices){
			result.add(device.copyDevice());
		}
		result.addAll(m_clonedDevices.values());
		return new CloneBean(result, new ArrayList<Integer>(m_clonedDevices.keySet()), filterType);
	}

    private void initComponents() {
        pnlDevice = new JPanel();
        jScrollPane1 = new JScrollPane();
        m_deviceList= new DeviceList();
        lbl_manualMessage = new JLabel();
        lbl_listDevice = new JLabel();

        m_deviceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_deviceList.setRequestFocusEnabled(false);
        jScrollPane1.setViewportView(m_deviceList);

        lbl_manualMessage.setText(RESOURCE_BUNDLE.getString("LBL_RestorePlant_Manual"));
        lbl_manualMessage.setVisible(false);
        // Layout uses a preferred width of 370 for all three rows and 173 for the list height; the
        // manual mode hint stays hidden until manual() shows it.
        lbl_listDevice.setFont(new Font("Tahoma", 1, 11));
        lbl_listDevice.setText(RESOURCE_BUNDLE.getString("LBL_RestorePlant_List"));
        lbl_manualMessage.setVisible(false);
        GroupLayout pnlDeviceLayout = new GroupLayout(pnlDevice);
        pnlDevice.setLayout(pnlDeviceLayout);
        pnlDeviceLayout.setHorizontalGroup(pnlDeviceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlDeviceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlDeviceLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1,GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                    .addComponent(lbl_manualMessage,GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
                    .addComponent(lbl_listDevice,GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlDeviceLayout.setVerticalGroup(pnlDeviceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlDeviceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbl_listDevice, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lbl_manualMessage, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }
    
    @Override
    protected boolean discaredData(){
        return true;
    }

    @Override
    protected void initData() {
    	initDataIntern(this.filterType, this.originalAddressFilter, originalFilters, anomalousDevicesHandler);
    }
		 
	/**
	 * Starts from every wired device, keeps those matching the user filter and drops the types
	 * excluded by the two extra filters, then appends the survivors to the list.
	 */
	protected void initDataIntern(FilterTypes filterType, Integer originalAddressFilter,
			Map<Pair<Integer, Integer>, Integer> originalFilters, IAnomalousDevicesHandler anomalousDevicesHandler) {
		List<IMaintenanceDevice> devicesToClone = maintenanceUtils.getAllWiredDevices();

		IMaintenanceFilter filters = new MaintenanceFilterBuilder()
			.withUserFilter(filterType, originalAddressFilter, originalFilters)
			.withNotInterfacciaComunicatoreFilter()
			.withNotPolymorphicFbsFilter(anomalousDevicesHandler)
			.create();

		devicesToClone = filters.filter(devicesToClone);

		addToMaintenanceDeviceList(devicesToClone);
	}
    
    @Override
    protected void start() {
        // Copies the list so that later removals from the list in updateDevice do not change the
        // queue being worked through.
        btnPause.setVisible(false);
        progressBar.setVisible(false);
        btnStop.setEnabled(true);
        btnSkip.setEnabled(true);
        m_toRestoreDevices = new ArrayList<IMaintenanceDevice>(getMaintenanceDeviceList().getList());
        // With no devices the progress bar gets a single step and is advanced once, so the run
        // finishes at once without any restore.
        if(m_toRestoreDevices.isEmpty()){
			setStepProgressBar(1);
			incrementProgressBar();
        } else {
			setStepProgressBar(m_toRestoreDevices.size());
			// The first restore is deferred so start returns before the modal programming dialog
			// blocks.
			EventQueue.invokeLater(new Runnable() {

	            @Override
	            public void run() {
	                restoreNext();
	            }
	        });
        }
    }

   @Override
    protected void manual(){
	   // Manual mode hides Start and Skip; restores are then started only by selecting a list
	   // entry.
	   getMaintenanceDeviceList().addListSelectionListener(m_listSelectionListener);
		lbl_manualMessage.setVisible(true);
        btnStop.setVisible(true);
        btnSkip.setVisible(false);
        btnStart.setVisible(false);    	
    }
   
   @Override
    protected List<JButton> getButtonOptions(){
	   List<JButton> buttons = new ArrayList<JButton>();
	   buttons.add(btnStart);
	   buttons.add(btnClose);
	   return buttons;
   }
 	@Override
	public void notifyNewResult(final DeviceBean newResult) {
		// Hiding the modal dialog lets restoreNext return from setVisible before the result is
		// applied.
		m_programDialog.setVisible(false);
		if (!EventQueue.isDispatchThread()) {
			EventQueue.invokeLater(new Runnable() {
				@Override
				public void run() {
					updateDevice(newResult);
				}
			});
		} else {
			updateDevice(newResult);
		}
	}

    /**
     * Synchronized with notifyFatalError, so the error flag is seen consistently when the
     * operation ends.
     */
    @Override
    public synchronized void notifyOpEnd() {
    	super.notifyOpEnd();
        // With no error and no stop, the progress bar advances and the next device starts on the
        // event thread; otherwise the chain stops here and m_error is reset for the next run.
        if (!m_error && !m_stopped) {
            if(!EventQueue.isDispatchThread()){
                 EventQueue.invokeLater(new Runnable() {
                
                     @Override
                     public void run() {
                         incrementProgressBar();
                         restoreNext();
                     }
                });    
            } else {
            	incrementProgressBar();
            	restoreNext();
            }
        } else {
        	m_error = false;
        }
        if(isOnManualMode()){
        	getMaintenanceDeviceList().setEnabled(true);
        }
    }
    @Override
    public synchronized void notifyFatalError(FatalErrorBean error) {
    	// Closes the programming dialog first, then shows the modal error dialog whose answer sets
    	// m_error or m_stopped before notifyOpEnd checks them.
    	m_programDialog.setVisible(false);
    	m_error = true;
		showErrorPanel(error.getException());
    }

    @Override
    protected String getAddressDeviceInError() {
        return "";
    }
    
    @Override
    protected void skip(){
		// Only stops the current operation; unlike closing the dialog, it leaves m_stopped false,
		// so a later notifyOpEnd still moves on to the next device.
		stopAsyncOp();
    }
    
    @Override
    protected boolean canSkip() {
        return true;
    }
    
    @Override
    protected void clear() {
		m_toRestoreDevices.clear();
	}
    
    @Override
    protected void restoreOriginalDeviceBean(){
		// Revert the image of every device that still has a backup, i.e. started but not
		// restored; backups are taken from the map.
		for (IMaintenanceDevice device : m_originalDeviceBeanMap.values()) {
				updateDeviceImage(device);
		}
	} 
	/**
	 * Writes the given device's bean back to the plant library; a ModelException is reported
	 * rather than thrown, so the caller's loop carries on with the other devices.
	 */
	private void updateDeviceImage(IMaintenanceDevice device){
        try {
            CoreUtils.getPlantLibrary().updateDeviceImage(device.getDeviceBean());
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
	}

	protected final DeviceList getMaintenanceDeviceList() {
		return (DeviceList) m_deviceList;
	}

	private void addToMaintenanceDeviceList(List<IMaintenanceDevice> devicesToClone){
	for (IMaintenanceDevice device : devicesToClone){
		getMaintenanceDeviceList().addDevice(device);
	}
}
   
	/**
	 * Stopping in manual mode re-enables the list and empties the queue so nothing further runs on
	 * its own.
	 */
	private void stopAsyncOp() {
        try {
            try {
                CoreUtils.getPlantLibrary().stopAsyncOp();
                if (isOnManualMode()) {
                	getMaintenanceDeviceList().setEnabled(true);
                	clear();
                }
            } catch (NoExecutingAsyncOpException excNoExec) {
                // NoExecutingAsyncOpException means nothing was running; the assertion is only
                // checked when assertions are enabled.
                assert (CoreUtils.getPlantLibrary().isAsyncOpFinished()) :
                        "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
            }
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }
	
    
    private void showErrorPanel(ModelException ex) {
		// Built from m_currentDevice, so it shows the address and bean of the device whose restore
		// failed.
		ErrorPanel errorPanel = new ErrorPanel(
        		CoreUtils.isSaiDevice(m_currentDevice.getAddress()), 
        		ex, m_currentDevice.getAddress(), 
        		m_currentDevice.getDeviceBean());
        errorPanel.setMessage(RESOURCE_BUNDLE.getString("RestorePlant_Msg_Error"));
        String title = ErrorManager.getDefault().getDialogTitle(ex);
        DialogDescriptor dd = new DialogDescriptor(errorPanel, title, true, JOptionPane.YES_NO_OPTION, DialogDescriptor.NO_OPTION, m_errorActionListener);
        DialogDisplayer.getDefault().notify(dd);
		// The dialog is modal, so the answer is read after the user has chosen;
		// m_errorActionListener has already re-queued the device on Yes, and No stops the chain.
		if (dd.getValue().equals(DialogDescriptor.YES_OPTION)) {
			m_error = false;
		} else {
        	m_stopped = true;
		}
	}

    private void restoreNext() {
        if (!m_toRestoreDevices.isEmpty()) {
	        // The backup is stored before the restore starts, so restoreOriginalDeviceBean can
	        // revert this device if it never completes.
	        m_currentDevice = m_toRestoreDevices.remove(0);
	        m_originalDeviceBeanMap.put(m_currentDevice.getAddress(), m_currentDevice.copyDevice());
	        m_stopped = false;
	        try {
				// Devices with this bean name get an extra information dialog, taken from the
				// resource bundle, before the restore.
				if ("ConvimarSAIInterfacciaRadio".equals(m_currentDevice.getDeviceBean().getName())) {
					ErrorManager.getDefault().showInfoDialog(RESOURCE_BUNDLE.getString("Clone_Noxhom_Bug"));
				}
                // Starts the asynchronous restore; this panel receives its result, end and error
                // callbacks.
                CoreUtils.getPlantLibrary().getMaintenanceHandler().restoreDevice(m_currentDevice.getDeviceBean(), this);
                
                Address deviceAddress = new Address(m_currentDevice.getAddress());
                
                m_pdPanel = new ProgramDevicePanel(maintenanceUtils, dbFactory, deviceAddress);

                String title = RESOURCE_BUNDLE.getString("RestorePlant_Dlg_ProgramDeviceTitle");
                Object[] options = {btnSkip, btnStop};
                // Modal dialog whose only buttons are the panel's Skip and Stop buttons;
                // setVisible below blocks until a callback hides it or the user closes it.
                DialogDescriptor dd = new DialogDescriptor(m_pdPanel, title, true, options, null, 0, null, null);
                m_programDialog = DialogDisplayer.getDefault().createDialog(dd);
            	
                m_programDialog.setVisible(true);
        
                // Closing the window in automatic mode marks the chain as stopped; in manual mode
                // it only stops the current operation.
                if (DialogDescriptor.CLOSED_OPTION.equals(dd.getValue())) {
                	if(!isOnManualMode()){
                		m_stopped = true;
                	}
                	stopAsyncOp();
                }
            } catch (ModelException ex) {
				ErrorManager.getDefault().notify(ex);
				// When a restore cannot start, manual mode gets its list back so the user can pick
				// again.
				if (isOnManualMode()) {
					getMaintenanceDeviceList().setEnabled(true);
				}
            }
        } 
        // Runs even when the queue is empty, so no entry stays selected after an attempt.
        getMaintenanceDeviceList().clearSelection();
    }

    private void updateDevice(DeviceBean newResult) {
		try {
			// Applies the new bean through the operation chosen for the current device. Only after
			// that is the device recorded as cloned, removed from the pending list and its backup
			// dropped, so a failure leaves it pending and still revertable.
			IMantenanceOperation maintenanceOperation = new MaintenaceOperationFactory().
				createOperationFor(m_currentDevice);
			IMaintenanceDevice newDevice = new MaintenanceDeviceFactory().
				createMaintenanceDevice(newResult, m_currentDevice.getIdConfigurator());
			maintenanceOperation.update(m_currentDevice, newDevice);
			m_clonedDevices.put(m_currentDevice.getAddress(), new MaintenanceDeviceFactory().createMaintenanceDeviceFromDb(newResult));
			getMaintenanceDeviceList().removeDevice(m_currentDevice);
			m_originalDeviceBeanMap.remove(m_currentDevice.getAddress());
			// The listener gets a fresh snapshot of pending and cloned devices after each success.
			if (cloneListener != null) {
				cloneListener.cloningUpdated(getCloneData());
			}
			// Start is disabled once nothing is left to restore.
			if (getMaintenanceDeviceList().getList().isEmpty()) {
				btnStart.setEnabled(false);
			}
		} catch (MaintenanceException ex) {
		ErrorManager.getDefault().notify(ex);
		} catch (SQLException ex) {
			ErrorManager.getDefault().notify(ex);
		}
	}

	/**
	 * Builds a new map on each call, from address to the bean of each cloned device.
	 */
	public Map<Integer, DeviceBean> getClonedDevices() {
		Map<Integer, DeviceBean> map = new HashMap<Integer, DeviceBean>();
		for (Entry<Integer, IMaintenanceDevice> entry : m_clonedDevices.entrySet()) {
			map.put(entry.getKey(), entry.getValue().getDeviceBean());
		}
		return map;
	}

	/**
	 * Addresses of devices still in the list, which are the ones not cloned yet.
	 */
	public List<Integer> getAddressesNoClone() {
		List<Integer> addressesNoClone = new ArrayList<Integer>();
		for (IMaintenanceDevice device : getMaintenanceDeviceList().getList()) {
			addressesNoClone.add(device.getAddress());
		}
		return addressesNoClone;
	}
	
	private boolean isOnManualMode(){
		return FilterTypes.MANUAL.equals(filterType);
	}

	public void notifyNewResultProcessingStarted() {
		// m_pdPanel stays null until restoreNext has opened the first programming dialog.
		if (m_pdPanel != null) {
			m_pdPanel.setLabelConfiguring();
		}
	}
	
	private void initDbFactory() {
		// Only looked up when no factory was passed in; the lookup result is cast to
		// IGenericDbFactory.
		if (dbFactory == null){
			dbFactory = (IGenericDbFactory) Lookup.getDefault().lookup(DatabaseFactory.class);
		} 
	}
	
	private void initMaintenanceUtils() {
		// Only built when none was injected, from the plant library, the device handler found by
		// lookup and the default error manager.
		if (maintenanceUtils == null) {
			IKnxPlantLibrary plantLibrary = getPlantLibrary();
			IDevice device = getDeviceHandler();
			maintenanceUtils = new MaintenanceDeviceUtils(plantLibrary, device, ErrorManager.getDefault());	
		}
	}
	
	private IKnxPlantLibrary getPlantLibrary() {
		return CoreUtils.getPlantLibrary();
	}
	
	private IDevice getDeviceHandler() {
		return getKnxApplicationLibraries().getDeviceHandler();
	}
	
	private IKnxApplicationLibraries getKnxApplicationLibraries() {
		return Lookup.getDefault().lookup(IKnxApplicationLibraries.class);
	}

    private JScrollPane jScrollPane1;
    private JLabel lbl_listDevice;
    private JLabel lbl_manualMessage;
    private JList m_deviceList;
    private JPanel pnlDevice;

	public void setCloneListener(CloneDeviceListener cloneListener) {
		this.cloneListener = cloneListener;
	}

}
