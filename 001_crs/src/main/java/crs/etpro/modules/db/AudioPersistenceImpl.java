/*
 * Persists audio zones and looks up the receiver groups, devices and channels tied to them, using
 * DAOs obtained through Utils and its DB factory. Store and load mirror each other: storeAudioZone
 * copies the bean's settings into an AudioZone entity, inserts or updates it and binds a receivers
 * group, while loadAudioZone rebuilds the bean and its ZoneConfigurationBean from the entity. The
 * protected helpers require that a key, index or address matches exactly one row and throw a
 * PersistenceException subtype otherwise. Each SQLException is wrapped in a PersistenceException
 * whose message carries the keys involved.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.peculiardevices.audio.AudioZoneBean;
import crs.etpro.model.knx.peculiardevices.audio.DeviceNotFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioPersistence;
import crs.etpro.model.knx.peculiardevices.audio.IndexNotFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.MultipleDevicesFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.MultipleIndexesFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.ZoneConfigurationBean;
import crs.utils.tuple.Pair;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AudioPersistenceImpl implements IAudioPersistence {
	
	
	

	// **************************************************************************
	// Audio zone creation, storing, deleting
	// **************************************************************************
	
	@Override
	public int storeAudioZone(AudioZoneBean audioZoneBean) throws PersistenceException {
		IAudioZoneDao dao = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
		
		// A key of -1 marks a zone that is not stored yet, and it decides between insert and
		// update below.
		int audioZoneKey = audioZoneBean.getAudioZoneKey();
		int configuratorKey = audioZoneBean.getConfiguratorKey();		
		int zoneIndex = audioZoneBean.getZoneIndex();

		AudioZone audioZone = new AudioZone();
		audioZone.setZoneIndex(zoneIndex);

		// Volumes, sleep time and priority are copied before the branch, so both the insert and
		// the update write the full configuration. The allowed channel set is turned into a new
		// list for the entity.
		setAudioConfiguration(audioZone, audioZoneBean);
		audioZone.setAllowedAudioChannels( new ArrayList<>(audioZoneBean.getAllowedActiveChannels()) );
		
		try {
			if (audioZoneKey == -1) {
				// For a new zone, the requested index must be among the configurator's free
				// indexes, so an index already in use is rejected before any insert. For example,
				// free indexes [0, 2] with zone index 1 throws.
				List<Integer> freeIndex = calculateFreeZoneIndexes(configuratorKey);
				if ( ! freeIndex.contains(zoneIndex) ) {
					throw new MultipleIndexesFoundPersistenceException("In AudioZone table, found a audioZone for configuratorKey [" + configuratorKey + "], zoneIndex [" + zoneIndex + "].");
				}

				// The generated key is written back to both the caller's bean and the entity. The
				// bean then refers to the new row, and the group binding below uses the right id.
				audioZoneKey = dao.insertWithAutoKey(audioZone);
				audioZoneBean.setAudioZoneKey(audioZoneKey);
				audioZone.setIdAudioZone(audioZoneKey);
			} else {
				audioZone.setIdAudioZone(audioZoneKey);
				dao.update(audioZone);
			}

			// A group key of -1 means there is no receivers group. Otherwise the group is checked
			// against the bean's group index and the master receiver is looked up before binding.
			// The master may be null when the bean names none.
			int groupKey = audioZoneBean.getRelatedReceiversGroupKey();
			if (groupKey != -1) {
				GroupDescription recevedGroup = getReceiversGroup(audioZoneBean);
				DeviceDescription receiverMaster = findMasterReceiver(audioZoneBean);
				
				dao.bindReceiversGroup(audioZone, recevedGroup, receiverMaster);
			}

			// When the bean names a master receiver, its descriptor is resolved through Utils and
			// set on the entity.
			KnxDeviceKey masterKey = audioZoneBean.getMasterReceiver();
			if (!masterKey.isNull()) {
				DeviceDescription master = Utils.getDeviceDescriptor(masterKey);
				audioZone.setMaster(master);
			}
			
			return audioZoneKey;

		} catch (SQLException ex) {
			throw new PersistenceException("Error storing AudioZone related to configurator [" + audioZoneBean.getConfiguratorKey()
					+ "], audioZoneIndex [" + audioZoneBean.getZoneIndex() + "] - " + ex.getMessage(), ex);
		}
	}
	
	
	@Override
	public void removeAudioZone(int audioZoneKey) throws PersistenceException {
		IAudioZoneDao dao = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
		
		try {
			dao.delForId(audioZoneKey);

		} catch (SQLException ex) {
			throw new PersistenceException("Error deleting AudioZone idAudioZone [" + audioZoneKey + "] " + ex.getMessage(), ex);
		}
	}


	
	@Override
	public AudioZoneBean loadAudioZone(int idAudioZone) throws PersistenceException {
		String errMsg = "While loading audio zone [" + idAudioZone + "] from DB - ";
		AudioZone audioZone;
		try {
			// A null from findForId is handled apart from SQL errors, so a missing row still
			// raises a PersistenceException, only without a cause.
			audioZone = Utils.getTypedDao(IAudioZoneDao.class).findForId(idAudioZone);
		} catch (SQLException ex) {
			throw new PersistenceException("Exception " + errMsg + ex.getMessage(), ex);
		}
		
		if (audioZone == null)
			throw new PersistenceException(errMsg + " Error - found no record related to it.");

		GroupDescription groupDescription = audioZone.getReceiversGroup();
		// The group fields stay at -1 and the master key stays a null key when the zone has no
		// receivers group. The master is read only when a group is present, and each nullable
		// column falls back to its own default.
		int groupKey = -1;
		int groupIndex = -1;
		int configuratorKey = -1;
		KnxDeviceKey masterReceiverKey = KnxDeviceKey.newNull();
		
		if (groupDescription != null) {
			groupKey = getNotNullValue(groupDescription.getIdGroupDescription(), groupKey);
			groupIndex = getNotNullValue(groupDescription.getGroupIndex(), groupIndex);
			configuratorKey = getNotNullValue(groupDescription.getIdCentraleByMe(), configuratorKey);
			masterReceiverKey = getDeviceKeyNotNullValue(audioZone.getMaster(), masterReceiverKey);
		}
		
		AudioZoneBean resultBean = new AudioZoneBean(idAudioZone, configuratorKey, audioZone.getZoneIndex(),
				new HashSet<>(audioZone.getAllowedAudioChannels()), groupKey, groupIndex, masterReceiverKey);
		
		ZoneConfigurationBean confBean = new ZoneConfigurationBean();
		confBean.setAllMaxVolumes(audioZone.getMaxVol(), audioZone.getMaxVolPwrOn(), audioZone.getMaxVolMute(), audioZone.getMaxVolCall());
		// Priority is stored as an enum whose int value is decoded back; this is the reverse of
		// encodePriority in setAudioConfiguration.
		confBean.setPriority(ZoneConfigurationBean.decodePriority(audioZone.getPriority().value()));
		confBean.setSleepTime(audioZone.getSleepTime());
		
		resultBean.setConfBean(confBean);
		return resultBean;
	}
	
	
	// **************************************************************************
	// Audio zones / Groups / Devices binding utility
	// **************************************************************************

	/**
	 * For each channel of the given group index, returns the key of its device
	 * and its functional block index.
	 */
	@Override
	public List<Pair<KnxDeviceKey, Integer>> loadFunctionalBlocks(int configuratorKey, int groupIndex) throws PersistenceException {
		try {
			// Channels are selected by configurator and group index. Each channel refers to its
			// device only through a physical address, so devices are matched through an address
			// map.
			ChannelDescriptionQuery q = new ChannelDescriptionQuery();
			q.setIdCentraleByMe(configuratorKey);
			q.setGroupIndex(groupIndex);
			List<ChannelDescription> channelDescriptions = Utils.getDao(ChannelDescription.class).select(q);
			
			Map<Integer,DeviceDescription> physicalAddressMap = null;
			// The address map costs a query over all of the configurator's devices, so it is built
			// only when there are channels. With no channels the loop never runs and the null map
			// is never read.
			if (!channelDescriptions.isEmpty()) {
				physicalAddressMap = getDevicesPhysicalAddressMap(configuratorKey);
			}
				
			List<Pair<KnxDeviceKey, Integer>> result = new ArrayList<>(channelDescriptions.size());
			
			for (ChannelDescription chDescr : channelDescriptions) {
				DeviceDescription device = physicalAddressMap.get(chDescr.getPhysicalAddress());
				KnxDeviceKey deviceKey = new KnxDeviceKey(device.getIdDeviceDescription());
	
				// Pairs follow the order in which the channels were selected. Two channels at the
				// same device address give two pairs with the same device key.
				result.add(new Pair<>(deviceKey, chDescr.getFunctionalBlockIndex()));
			}
			
			return result;
			
		} catch (SQLException ex) {
			throw new PersistenceException("Error loading FBs related to configurator [" + configuratorKey + "], groupIndex [" + groupIndex + "] - " + ex.getMessage(), ex);
		}
	}
	
	
	// **************************************************************************
	// Other audio utilities
	// **************************************************************************

	
	@Override
	public List<Integer> calculateFreeZoneIndexes(int configuratorKey) throws PersistenceException {
		try {
			return Utils.getTypedDao(IAudioZoneDao.class).getFreeZoneIndexes(configuratorKey);

		} catch (SQLException ex) {
			throw new PersistenceException("Error loading free audio zone indexes -" + ex.getMessage(), ex);
		}
	}


	@Override
	public int loadAudioChNum(int configuratorKey, int audioTransmitterAddress) throws PersistenceException {
		String errMsgHeader = "loadAudioChNum(): Error while getting audio channel number for an audio transmitter device"
				+ " with address [" + audioTransmitterAddress + "]: ";
		
		// findDevice already throws unless exactly one device has this address. The row must also
		// be an AudioTx, because that type carries the channel number.
		DeviceDescription devDescr = findDevice(configuratorKey, audioTransmitterAddress, errMsgHeader);
		if (!(devDescr instanceof AudioTx)) {
			throw new PersistenceException(errMsgHeader + "retrieved from DB a \"" + devDescr.getClass().getName()
					+ "\", expected a \"" + AudioTx.class.getName() + "\".");
		}
		
		AudioTx audioTxDescr = (AudioTx) devDescr;
		return audioTxDescr.getAudioChNum();
	}

	
	
	// **************************************************************************
	// Receivers
	// **************************************************************************
	
	@Override
	public int findGroupIndexKey(int configuratorKey, int groupIndex) throws PersistenceException {		
		try {
			GroupDescriptionQuery q = new GroupDescriptionQuery();
			q.setIdCentraleByMe(configuratorKey);
			q.setGroupIndex(groupIndex);
			List<GroupDescription> groupDescriptions = Utils.getDao(GroupDescription.class).select(q);

			// Zero matches and several matches raise different exception subtypes, so callers can
			// tell a missing group index from a duplicated one.
			if (groupDescriptions.isEmpty()) {
				throw new IndexNotFoundPersistenceException("In GroupDescription table, can't find groupIindex for configuratorKey [" + configuratorKey + "], index [" + groupIndex + "].");
			}
			if (groupDescriptions.size() > 1) {
				throw new MultipleIndexesFoundPersistenceException("In GroupDescription table, found [" + groupDescriptions.size() + "] groupIndexes for configuratorKey [" + configuratorKey + "], index [" + groupIndex + "].");
			}
				
			return groupDescriptions.get(0).getIdGroupDescription();

		} catch (SQLException ex) {
			throw new PersistenceException("Error loading groupIndexes for configurator [" + configuratorKey + "], groupIndex [" + groupIndex + "] - " + ex.getMessage(), ex);
		}
	}
	
	
	@Override
	public void changeReceiversMaster(int configuratorKey, int receiversGroupIndex, int newMasterReceiverAddress) throws PersistenceException {
		
		String errMsgHeader = "changeReceiverMaster(): "
				+ "Error while updating 'Master' audio receiver for a group related to an audio zone"
				+ " with (configuratorKey [" + configuratorKey + "]"
				+ ", groupIndex [" + receiversGroupIndex + "]"
				+ ", newMasterReceiverAddress [" + newMasterReceiverAddress + "]): ";

		try {
			IAudioZoneDao dao = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
			List<AudioZone> zones = PersistentDB.getAudioZones(configuratorKey, receiversGroupIndex);
			
			if (zones.isEmpty()) {
				// There is no audio zone related to current receiver group index: nothing must to change!
				return;
			}
			
			int numOfZones = zones.size();
			// At most one zone may use a receivers group index; with two or more, nothing is
			// updated.
			if (numOfZones > 1)
				throw new PersistenceException(errMsgHeader + "found ([" + numOfZones + "]) related audio zones; expected maximum one.");
			
			AudioZone theRelatedZone = zones.get(0);

			DeviceDescription curMaster = theRelatedZone.getMaster();
			// A zone with no current master skips this check. Otherwise the stored master must
			// belong to the same configurator.
			if (curMaster != null) {
				if (curMaster.getIdCentraleByMe() != configuratorKey)
					throw new PersistenceException(errMsgHeader + " masterAddress=" + newMasterReceiverAddress
							+ ", configuratorKey=" + configuratorKey
							+ ") audio configurator is wrong! The founded configuration is "
							+ theRelatedZone.getMaster().getIdCentraleByMe() + " found!");
			}

			// The new master is looked up by physical address within the configurator and must be
			// unique before the binding is updated.
			DeviceDescription devDescr = findDevice(configuratorKey, newMasterReceiverAddress, errMsgHeader);
			dao.updateBindedMasterReceiver(theRelatedZone, devDescr);
			
		} catch (SQLException ex) {
			throw new PersistenceException(errMsgHeader + " - " + ex.getMessage(), ex);
		}
	}
	
	
	@Override
	public Set<Integer> findAllAudioChannels(int configuratorKey) throws PersistenceException {
		Set<Integer> audioChannels = new HashSet<>();
		IAudioTxDao dao = Utils.findDBFactory().getTypedDao(IAudioTxDao.class);
		
		try {
			List<AudioTx> audioTransmitters = dao.findAllAudioTransmitters(configuratorKey);
			
			for (AudioTx audioTranmitter : audioTransmitters) {
				int curAudioCh = audioTranmitter.getAudioChNum();
				// The assertion runs only when assertions are enabled. Otherwise a repeated
				// channel number is merged by the set, so the result can be smaller than the
				// number of transmitters.
				assert ! audioChannels.contains(curAudioCh) : 
					"Already found audio channel ["+ curAudioCh + "] while processing"
					+ " audio transmitter with key ["+ audioTranmitter.getIdAudioTx() + "]";
				
				audioChannels.add(curAudioCh);
			}
			
			return audioChannels;

		} catch (SQLException ex) {
			throw new PersistenceException("Error loading all current configured audio channels for configurator [" + configuratorKey + "] - " + ex.getMessage(), ex);
		}
	}
	
	
	// **************************************************************************
	// 'Internal' utilities
	// **************************************************************************
	

	protected GroupDescription getReceiversGroup(AudioZoneBean audioZoneBean) throws PersistenceException, SQLException {
		int groupKey = audioZoneBean.getRelatedReceiversGroupKey();
		int groupIndex = audioZoneBean.getRelatedReceiversGroupIndex();
		
		// A bean that has a group key but group index -1 is rejected before any query runs.
		if (groupIndex == -1)
			throw new PersistenceException("While storing " + audioZoneBean + ", "
					+ "groupIndex data mismatch: key ["+ groupKey + "] doesn't refer"
					+ " to given groupIndex ["+ groupIndex + "].");
		
		GroupDescription groupDesc = Utils.getTypedDao(IGroupDescriptionDao.class).selectById(groupKey);
		
		// The row loaded by key must carry the bean's group index. Key 5 with index 2, for a group
		// whose stored index is 3, throws.
		if (groupIndex != groupDesc.getGroupIndex()) {
			throw new PersistenceException("While storing " + audioZoneBean + ", "
					+ "groupIndex data mismatch: +"
					+ "GroupDescription identified by key ["+ groupKey + "] not have the same groupIndex"
					+ " ["+ groupIndex + "] to AudioZone.");			
		}
		
		return groupDesc;
	}
	
	
	protected DeviceDescription findMasterReceiver(AudioZoneBean audioZoneBean) throws SQLException, PersistenceException {
		
		KnxDeviceKey knxDeviceKey = audioZoneBean.getMasterReceiver();
		// No master is reported as null, and storeAudioZone passes that null straight to the
		// binding.
		if (knxDeviceKey == null || knxDeviceKey.isNull()) {
			// There is no receiver to bind.
			return null;
		}
		
		// The key value is narrowed to int to match the id set on the query.
		int deviceKey = (int) knxDeviceKey.get();
		
		DeviceDescriptionQuery devDescrQuery = new DeviceDescriptionQuery();
		devDescrQuery.setId(deviceKey);
		// The query also filters on this interface type string, so only rows of that type count
		// toward the exactly-one check below.
		devDescrQuery.setDeviceInterfaceType("DeviceDescription");
		List<DeviceDescription> devices = Utils.findDBFactory().getDao(IDeviceInterfaceDao.class).select(devDescrQuery);

		if (devices.isEmpty()) {
			throw new DeviceNotFoundPersistenceException("In DeviceDescription table, can't find deviceDescription"
					+ " for deviceKey [" + deviceKey + "].");
		}
		if (devices.size() != 1) {
			throw new MultipleDevicesFoundPersistenceException("In DeviceDescription table, found [" + devices.size() + "]"
					+ " possible devices for deviceKey [" + deviceKey + "]; expected exactly one.");
		}
		
		return devices.get(0);
	}

	/**
	 * @return the only device with the given address for the given configurator
	 */
	protected DeviceDescription findDevice(int configuratorKey, int deviceAddress, String errMsgHeader) throws PersistenceException {
		IGenericDao ddDao = Utils.findDBFactory().getDao(DeviceDescription.class);
		DeviceDescriptionQuery ddq = new DeviceDescriptionQuery();
		ddq.setPhysicalAddress(deviceAddress);
		ddq.setIdCentraleByMe(configuratorKey);
		
		try {
			List<DeviceDescription> ddList = ddDao.select(ddq);
			
			// Any count other than one, zero included, throws, and the count goes into the
			// message.
			if (ddList.size() != 1) {
				throw new PersistenceException(errMsgHeader + "found [" + ddList.size() + "]"
						+ " possible devices for Configurator [" + configuratorKey + "]"
						+ " and device address [" + deviceAddress + "]; expected exactly one.");
			}
			
			return ddList.get(0);
		} catch (SQLException ex) {
			throw new PersistenceException(errMsgHeader + " - " + ex.getMessage(), ex);
		}
	}

	protected Map<Integer, DeviceDescription> getDevicesPhysicalAddressMap(Integer configuratorKey) throws SQLException {
		IGenericDao dao = Utils.findDBFactory().getDao(DeviceDescription.class);
		DeviceDescriptionQuery q = new DeviceDescriptionQuery();
		q.setIdCentraleByMe(configuratorKey);

		List<DeviceDescription> ddList = dao.select(q);
		Map<Integer, DeviceDescription> resultMap = new HashMap<>();
		
		for (DeviceDescription deviceDescription : ddList) {
			// If two devices share a physical address, the later one in the selection replaces the
			// earlier one in the map.
			resultMap.put(deviceDescription.getPhysicalAddress(), deviceDescription);
		}
		
		return resultMap;
	}
	
	////////////// PRIVATE PARTS
	///////////////////
	
	/**
	 * Simply return 'persistedValue' ONLY if it isn't null; otherwise return 'undefValue' value
	 */
	private int getNotNullValue(Integer persistedValue, int undefValue) {
		if (persistedValue != null)
			return persistedValue;
		
		return undefValue;
	}
	

	/**
	 * Return a key for 'devDescr' ONLY if it and its id aren't null; otherwise return 'undefValue' value
	 */
	private KnxDeviceKey getDeviceKeyNotNullValue(DeviceDescription devDescr, KnxDeviceKey undefValue) {
		if (devDescr != null && devDescr.getId() != null)
			return new KnxDeviceKey(devDescr.getId());
		
		return undefValue;
	}
	

	/**
	 * Return a key for 'persistedValue' ONLY if it isn't null; otherwise return 'undefValue' value
	 */
	private KnxDeviceKey getNotNullValue(Integer persistedValue, KnxDeviceKey undefValue) {
		if (persistedValue != null)
			return new KnxDeviceKey(persistedValue);
		
		return undefValue;
	}
	

	protected void setAudioConfiguration(AudioZone audioZone, AudioZoneBean audioZoneBean) {
		
		ZoneConfigurationBean zoneConfig = audioZoneBean.getConfBean();
		audioZone.setMaxVol(zoneConfig.getMaxGlobalVolume());
		audioZone.setMaxVolCall(zoneConfig.getMaxOnCallVolume());
		audioZone.setMaxVolMute(zoneConfig.getMaxOnMuteVolume());
		audioZone.setMaxVolPwrOn(zoneConfig.getMaxOnPowerOnVolume());
		audioZone.setSleepTime(zoneConfig.getSleepTime());
		
		// Priority passes through encodePriority to an int and then through
		// AudioZone.Priority.valueOf. loadAudioZone applies the reverse with decodePriority.
		int encodedPriority = ZoneConfigurationBean.encodePriority(zoneConfig.getPriority());
		audioZone.setPriority(AudioZone.Priority.valueOf( encodedPriority ));
		
	}

	
}
