/*
 * Shows a modal dialog that lists each key-capable device as a row with a check box. The check box
 * says whether the selected special key is assigned to that device. When Apply is pressed, the
 * user's changes are written to the database and to the devices. The constructor builds the row
 * list, keeps a deep copy of it as the last applied snapshot, and hands the live list to the
 * panel, whose table edits the same status objects in place. A panel edit arrives as a property
 * change that enables Apply. Apply compares the snapshot with the live list, inserts or deletes
 * one SaiSlaveKey row for each changed device, rewrites that device's slave keys, and then takes a
 * new snapshot.
 */
package crs.etpro.configure.dialogs;

import crs.etpro.configure.controller.SpecialKey;
import crs.etpro.configure.dialogs.GroupDescriptionsPanel.PartializationStatus;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.SaiSlaveKeyQuery;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.IKnxSaiKeysHandler;
import crs.etpro.modules.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;

import org.openide.DialogDescriptor;
import org.openide.util.NbBundle;

public class GroupDescriptionsDescriptor extends DialogDescriptor implements ActionListener
		,PropertyChangeListener {

	@SuppressWarnings("javadoc")
	public enum OperationType {ADD, REMOVE};

	/**
	 * One pending database change: add or remove the selected key on the device at the given
	 * physical address. The device description mapped to that address supplies the central id.
	 */
	private static class ChangeOperation {
		private OperationType m_operationType;
		private DeviceDescription m_device;
		private int m_address;

		ChangeOperation(OperationType type, DeviceDescription device, int addr) {
			m_operationType = type;
			m_device = device;
			m_address = addr;
		}
		
		public DeviceDescription getKeyDevice() {
			return m_device;
		}
		public OperationType getOperationType() {
			return m_operationType;
		}

		public int getAddress() {
			return m_address;
		}
	}
	/**
	 * Created once for the class in the static block, so every instance of this dialog shares the
	 * same button and its enabled state. It starts disabled until the panel reports an edit.
	 */
	protected static final JButton BTN_APPLY;
	static {
		String lblApply = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("DLG_Title_GroupDescriptions_Apply");
		BTN_APPLY = new JButton(lblApply);
		BTN_APPLY.setEnabled(false);
	}

	/**
	 * Rows shown by the panel. The panel's table model holds this same list and changes its
	 * entries when a check box is edited.
	 */
	List<PartializationStatus> m_currentStatus = new ArrayList<>();
	/**
	 * Deep copy of the rows as last loaded or applied. computeDiffs compares the live rows against
	 * it.
	 */
	List<PartializationStatus> m_oldStatus;
	/**
	 * Maps a physical address to its device. If two devices share an address, the later one
	 * replaces the earlier one.
	 */
	Map<Integer,DeviceDescription> m_status2Device = new HashMap<>();
	/**
	 * Supplies the key code, indices, zones, PIN and key type copied into each added row. It is
	 * assigned after the delegating constructor returns, so it is null while prepareModel runs.
	 */
	SaiSlaveKey m_selectedKey;

	private static String prepareTitle() {
		return NbBundle.getBundle("crs/etpro/configure/Bundle").getString("DLG_Title_GroupDescriptions");
	}
	private static GroupDescriptionsPanel preparePanel() {
		return new GroupDescriptionsPanel();
	}

	/**
	 * Instantiates a new group descriptions descriptor.
	 *
	 * @param keysDevices Key capable devices
	 * @param configuredKeys the configured keys
	 * @param selectedKey the key that has been selected
	 */
	public GroupDescriptionsDescriptor(List<DeviceDescription> keysDevices, List<SpecialKey> configuredKeys
			,SpecialKey selectedKey) {
		// Delegation lets the single panel built by preparePanel reach both the superclass
		// constructor and configureModel, because no local variable can be declared before a
		// constructor call.
		this(preparePanel(), keysDevices, configuredKeys);
		m_selectedKey = selectedKey.getSaiSlaveKey();
	}
	
	private GroupDescriptionsDescriptor(GroupDescriptionsPanel pnl, List<DeviceDescription> keysDevices, List<SpecialKey> configuredKeys) {
		// Builds a modal dialog with Close and Apply options, with Apply as the initial value.
		// Button presses reach actionPerformed through the setButtonListener call that follows.
		super(pnl, GroupDescriptionsDescriptor.prepareTitle(), true, new Object[] {CLOSED_OPTION, BTN_APPLY}, BTN_APPLY, 0, null, null);
		setButtonListener(this);
		// Only Close dismisses the dialog, so Apply leaves it open for further edits.
		setClosingOptions(new Object[] {CLOSED_OPTION});
		// The model must be filled before configureModel, because configureModel hands this same
		// list to the table.
		prepareModel(keysDevices, configuredKeys);
		pnl.configureModel(m_currentStatus);
		pnl.addPropertyChangeListener(this);
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (!GroupDescriptionsPanel.CONTENT_EDITED.equals(evt.getPropertyName())) {
			return;
		}
		// Any finished check-box edit enables Apply, even one that restores the earlier value. In
		// that case computeDiffs returns no operations.
		BTN_APPLY.setEnabled(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!e.getSource().equals(BTN_APPLY)) {
			return;
		}

		// Example: the snapshot has address 0x1101 inactive and the user ticks it. The diff then
		// holds one ADD for that device.
		List<ChangeOperation> ops = computeDiffs();
		IGenericDao slaveDAO = Utils.findDBFactory().getDao(SaiSlaveKey.class);
		List<SQLException> opExceptions = new ArrayList<>();
		for(ChangeOperation op : ops) {
			int physAddr = op.getAddress();
			int idCentrale = op.getKeyDevice().getIdCentraleByMe();
			switch(op.getOperationType()) {
				case ADD :
					SaiSlaveKey toAdd = new SaiSlaveKey();
					toAdd.setIdCentraleByMe(idCentrale);
					toAdd.setPhysicalAddress(physAddr);
					// The new row takes the target device's central id and physical address. Every
					// other field comes from the selected key.
					toAdd.setIndiceSlaveAssoluto(m_selectedKey.getIndiceSlaveAssoluto());
					toAdd.setKeyCode(m_selectedKey.getKeyCode());
					toAdd.setKeyIndex(m_selectedKey.getKeyIndex());
					toAdd.setLinkedZones(m_selectedKey.getLinkedZones());
					toAdd.setPinParzial(m_selectedKey.getPinParzial());
					toAdd.setTipoChiaveSlave(m_selectedKey.getTipoChiaveSlave());
					try {
						slaveDAO.insertWithAutoKey(toAdd);
					} catch (SQLException ex) {
						opExceptions.add(ex);
					}
					break;
				case REMOVE :
					// Deletion matches central id, physical address and key code only.
					SaiSlaveKeyQuery toDel = new SaiSlaveKeyQuery();
					toDel.setIdCentraleByMe(idCentrale);
					toDel.setPhysicalAddress(physAddr);
					toDel.setKeyCode(m_selectedKey.getKeyCode());
					try {
						slaveDAO.delete(toDel);
					} catch (SQLException ex) {
						opExceptions.add(ex);
					}
					break;
			}
			
			// Runs after each ADD or REMOVE, whether or not the database step threw, so the device
			// is rewritten from what the database now holds.
			try {
				updateDeviceImageKeysAndPINs(physAddr, idCentrale);
			} catch (SQLException sqlex) {
				opExceptions.add(sqlex);
			} catch (ModelException ex) {
				// Device write failures are reported at once. SQL failures are collected, and only
				// the first one is shown after the loop.
				ErrorManager.getDefault().notify(ex);
			}
		}
		BTN_APPLY.setEnabled(false);
		// The snapshot is taken even when some operations failed, so the next Apply sends only
		// edits made after this one.
		m_oldStatus = copyPartialStatuses(m_currentStatus);
		if (opExceptions.isEmpty()) {
			return;
		}
		ErrorManager.getDefault().notify(opExceptions.get(0));
	}

	/**
	 * Updates device's image keys and PINs after database update.
	 *
	 * @param physAddr Physical address of key device
	 * @param idCentrale ID database of managing central
	 * @throws SQLException if some error occurred while accessing database
	 * @throws ModelException when some error occurs while writing on the device
	 */
	private void updateDeviceImageKeysAndPINs(int physAddr, int idCentrale) throws SQLException, ModelException {
		DeviceDescriptionQuery saiDevicesQ = new DeviceDescriptionQuery();
		saiDevicesQ.setPhysicalAddress(physAddr);
		saiDevicesQ.setIdCentraleByMe(idCentrale);
		IGenericDao devDAO = Utils.findDBFactory().getDao(DeviceDescription.class);
		// Takes the first row that matches both address and central. An empty result throws
		// IndexOutOfBoundsException.
		DeviceDescription device = (DeviceDescription) devDAO.select(saiDevicesQ).get(0);
		IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
		KnxDeviceKey deviceKey = new KnxDeviceKey(device.getId());
		DeviceBean deviceBean = plantLibrary.getDevice(deviceKey);
		IKnxSaiKeysHandler keysHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getSaiKeysHandler();
		List<InfoBean> infos = new ArrayList<>();
		List<DeviceBean> devices = new ArrayList<>();
		devices.add(deviceBean);
		// The SAI keys handler builds the datapoint holding the device's slave keys for this
		// central. The plant library's write handler then writes that datapoint to the device.
		DatapointTypeBean slaveKeysDPT = keysHandler.updateSlaveKeys(infos, deviceBean, idCentrale);
		CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(deviceKey, slaveKeysDPT);
	}

	/**
	 * Prepares Model for {@link #m_currentStatus} list, with previously configured ones.
	 *
	 * @param devices Devices represents in-wall keys devices
	 * @param availKeys  Keys that for all Slaves 
	 */
	void prepareModel(List<DeviceDescription> devices, List<SpecialKey> availKeys) {
		List<Integer> keysAddresses = new ArrayList<>();
		for(SpecialKey key : availKeys ) {
			keysAddresses.add(key.getPhysicalAddress());
		}
		// Creates one row per device, marked active when any configured key has the device's
		// physical address.
		for(DeviceDescription saiKeyDevice : devices) {
			int deviceAddr = saiKeyDevice.getPhysicalAddress();

			PartializationStatus status = new PartializationStatus();
			status.setAddress(deviceAddr);
			status.setActive(keysAddresses.contains(deviceAddr)) ;
			m_currentStatus.add(status);
			m_status2Device.put(deviceAddr, saiKeyDevice);
		}
		// A deep copy is required because table edits change the status objects in place. A list
		// of the same objects would always equal the live list, and no diff would ever be found.
		m_oldStatus = copyPartialStatuses(m_currentStatus);
	}

	/**
	 * Makes a deep-copy of all the statuses given as input.
	 *
	 * @param currentStatus A list of all statuses
	 * @return A List containing a deep-copy of all the input entries
	 */
	private List<PartializationStatus> copyPartialStatuses(List<PartializationStatus> currentStatus) {
		List<PartializationStatus> cpyList = new ArrayList<>(currentStatus.size());
		for (PartializationStatus status : currentStatus) {
			cpyList.add(new PartializationStatus(status));
		}
		return cpyList;
	}

	/**
	 * Computes diffs between {@link #m_oldStatus} and {@link #m_currentStatus}.<br> {@link #m_oldStatus} should always be
	 * the status loaded from database, while {@link #m_currentStatus} the one edited by user.
	 *
	 * @return The list of operations to be applied to database, for having updated contents
	 */
	private List<ChangeOperation> computeDiffs() {
		// Equality and hashing use the active flag and the address, so a row that has not changed
		// appears in both sets.
		Set<PartializationStatus> prevStatus = new HashSet<>(m_oldStatus);
		Set<PartializationStatus> postStatus = new HashSet<>(m_currentStatus);
		List<ChangeOperation> resOps = new ArrayList<>();
		if (prevStatus.equals(postStatus)) {
			return resOps;
		}
		// The rows left are those whose active flag differs from the snapshot, or whose address is
		// new. Each becomes ADD if now active and REMOVE if now inactive. Example: snapshot
		// {(false,0x1101),(true,0x1102)} and live {(true,0x1101),(true,0x1102)} leave only
		// (true,0x1101), giving one ADD.
		postStatus.removeAll(prevStatus);

		// A HashSet has no defined iteration order, so the operations are applied in no particular
		// order.
		for(PartializationStatus parz : postStatus) {
			DeviceDescription origGroup = m_status2Device.get(parz.getAddress());			
			OperationType type = parz.isActive() ? OperationType.ADD : OperationType.REMOVE;
			resOps.add(new ChangeOperation(type, origGroup, parz.getAddress()));
		}
		return resOps;
	}

}
