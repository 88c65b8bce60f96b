/*
 * Decides whether an audio device may be deleted, and asks the user to confirm when the removal
 * would affect its audio group's receivers. hasPermitted looks the device up in the plant library,
 * runs the core removability check and collects the audio group indexes the device receives on.
 * Only when there is exactly one group does it check that the group is not bound to an audio zone
 * and gather the group's receivers, which getRecivers then exposes. Any exception, including the
 * not-removable ones, is reported through the error manager and becomes a refusal.
 */
package crs.etpro.device.cookieactions.checks;

import crs.etpro.core.checks.ICheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.MasterReceiverNotRemovableException;
import crs.etpro.core.model.ThermostatNotRemovableException;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class ConfirmeDeleteAmplifyCheck implements ICheck
{

	private DeviceDescription m_device;
	/**
	 * The plant library is captured when the check is built, and every lookup below goes through
	 * it.
	 */
	private IKnxPlantLibrary m_plantLibrary = CoreUtils.getPlantLibrary();
	private final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/device/Bundle"); //NOI18N
	private static final Logger LOG = Logger.getLogger(ConfirmeDeleteAmplifyCheck.class.getName());
	/**
	 * Stays null until hasPermitted reaches a device with a single group, so getRecivers returns
	 * null before that call or when the device has zero or several groups.
	 */
	private List<DeviceDescription> m_recivers = null;

	public ConfirmeDeleteAmplifyCheck(DeviceDescription device)
	{
		m_device = device;
	}

	public List<DeviceDescription> getRecivers()
	{
		return m_recivers;
	}

	@Override
	public boolean hasPermitted()
	{
		// Starts as permitted, so a device in no group or in several groups passes without a
		// dialog.
		boolean result = true;

		//TODO Possibile tecnica di ottimizzazione:creare una cache degli AudioHandlers.
		IAudioHandler audioHandler = m_plantLibrary.getPeculiarDevicesHandler().getAudioHandler();

		try
		{
			DeviceBean deviceBean = getDeviceBean(m_device);

			checkIfThermostatRemovable(deviceBean);
			List<Integer> groups = getGroups(deviceBean);

			if (groups.size() == 1)
			{
				int groupIndex = groups.get(0);

				checkIfReceiverRemovable(groupIndex);
				m_recivers = findReciversOfGroup(groupIndex);

				// Worked cases: a master in a group of 3 receivers sets isMaster and shows the
				// dialog. A slave in a group of 2 shows it through the size test. A lone master
				// (size 1) or a slave among 3 receivers skips the dialog and stays permitted.
				boolean isMaster = audioHandler.isMasterReceiver(deviceBean) && m_recivers.size() != 1;
				if (isMaster || m_recivers.size() == 2)
				{
					LOG.info("Try to remove a master receiver or last slave receiver device associated to audio group index: " +
									groupIndex);

					result = showConfirmationDeleteReceiversDialog(m_recivers
									, m_device.getIdCentraleByMe(), groupIndex);
				}
			}
		}
		catch (Exception ex)
		{
			// Removability exceptions thrown above land here too, so a forbidden removal shows an
			// error and returns false.
			ErrorManager.getDefault().notify(ex);
			result = false;
		}

		return result;
	}

	private DeviceBean getDeviceBean(DeviceDescription device)
					throws DeviceNotFoundException
	{
		// The device is keyed by its description id, while findReciversOfGroup goes back from bus
		// address to description.
		KnxDeviceKey knxDeviceKey = new KnxDeviceKey(device.getIdDeviceDescription());
		return m_plantLibrary.getDevice(knxDeviceKey);
	}

	/**
	 * Checks if the device represented by deviceBean can be removed.
	 */
	protected void checkIfThermostatRemovable(DeviceBean deviceBean)
					throws ThermostatNotRemovableException, SQLException
	{
		// Throws when the core rules forbid removing this device on its plant; hasPermitted turns
		// that into false.
		CoreUtils.checkIfRemovable(deviceBean, m_device.getIdCentraleByMe());
	}

	private List<Integer> getGroups(DeviceBean deviceBean)
					throws ModelException, SQLException
	{
		//TODO Possibile tecnica di ottimizzazione:creare una cache degli AudioHandlers.
		IAudioHandler audioHandler = m_plantLibrary.getPeculiarDevicesHandler().getAudioHandler();

		Set<Integer> groupsIndex = audioHandler.findReceiverIndexes(m_device.getIdCentraleByMe(), deviceBean);

		// The set is copied into a list so hasPermitted can test its size and read the single
		// index with get(0).
		return new ArrayList<Integer>(groupsIndex);
	}

	/**
	 * Checks if the receiver device with group index, groupIndex, can be
	 * removed.
	 */
	private void checkIfReceiverRemovable(int groupIndex)
					throws ThermostatNotRemovableException, MasterReceiverNotRemovableException, SQLException
	{

		// A non-null audio zone for this plant and group index means the group is bound, so
		// deletion is refused by throwing.
		if (new PersistentDB().getAudioZone(m_device.getIdCentraleByMe(), groupIndex) != null)
		{
			throw new MasterReceiverNotRemovableException(
							"Can't remove a master receiver belonging to a group binded to an audio zone");
		}
	}

	private List<DeviceDescription> findReciversOfGroup(int groupIndex) throws ModelException, SQLException
	{
		List<DeviceDescription> recivers = new ArrayList<DeviceDescription>();
		//TODO Possibile tecnica di ottimizzazione:creare una cache degli AudioHandlers.
		IAudioHandler audioHandler = m_plantLibrary.getPeculiarDevicesHandler().getAudioHandler();

		IKnxIndexHandler indexHandler = m_plantLibrary.getIndexHandler();

		// Candidates are all devices indexed on this group; only those whose audio type is
		// RECEIVER are kept, each turned back into its database description by address.
		List<DeviceBean> candidate = indexHandler.getIndexDeviceFBs(m_device.getIdCentraleByMe(), groupIndex);
		for (DeviceBean device : candidate)
		{
			IAudioHandler.AudioType deviceType = audioHandler.getAudioType(device);
			if (IAudioHandler.AudioType.RECEIVER.equals(deviceType))
			{
				DeviceDescription deviceDesc = getDeviceDescription(device.getAddress());
				recivers.add(deviceDesc);
			}
		}


		return recivers;
	}

	protected DeviceDescription getDeviceDescription(int deviceAddress) throws SQLException
	{
		return Utils.getDeviceDescriptor(deviceAddress);
	}

	protected boolean showConfirmationDeleteReceiversDialog(List<DeviceDescription> receivers
					, int idCentraleByMe, int groupIndex)
					throws SQLException, ModelException
	{
		String confirmMsg = RESOURCE_BUNDLE.getString("DLG_ConfirmeDeleteAudioRecivers_Message");
		String locTitle = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_ConfirmeDelete_Title"); //NOI18N
		// Takes the first group returned for this plant and index. At least one row is expected,
		// otherwise get(0) throws and hasPermitted reports the exception.
		GroupDescription group = new DatabaseFactory().
						getTypedDao(IGroupDescriptionDao.class).selectByIndex(idCentraleByMe, new int[]
							{groupIndex}).get(0);

		for (DeviceDescription device : receivers)
		{
			// Each receiver name is appended on its own line after the localized confirmation
			// text.
			confirmMsg += "\n - " + CoreUtils.getDeviceName(device);
		}

		String warningMsg = RESOURCE_BUNDLE.getString("DLG_ConfirmeDeleteAudioRecivers_WorningMsg");
		String groupName = group.getGroupIndex() + " " + CoreUtils.getGroupName(group);
		String msg = warningMsg + "\n\n" + confirmMsg;
		// The group label replaces every <n> placeholder; for example, index 4 with name Kitchen
		// becomes "4 Kitchen".
		msg = msg.replace("<n>", groupName);
		NotifyDescriptor.Confirmation nd = new NotifyDescriptor.Confirmation(msg, locTitle, NotifyDescriptor.YES_NO_OPTION);

		Object result = DialogDisplayer.getDefault().notify(nd);

		// Only an explicit Yes permits the delete; No or closing the dialog returns false.
		return result == NotifyDescriptor.YES_OPTION;
	}
}
