/*
 * Runs named SQL map statements for audio zones and announces each change through the event
 * managers it gets from DbEventManagerLookup. The delete methods read the matching rows first,
 * then delete, then fire delete events and group updates for the rows they read. Binding or
 * unbinding a receivers group reloads the zone before and after the write. This way the update
 * event and the group notices carry stored data. Plain record insert and update go through the
 * wrapped generic DAO.
 */
package crs.etpro.db.soundsystem;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ImplAudioZoneDao extends WrapperGenericDao implements IAudioZoneDao {
	
	/**
	 * Special value for zoneNum that define a group is undifined
	 */
	public static final int UNDEFINED_GROUP_INDEX = 0;
	/**
	 * Stored as the master receiver device id when no device is given; like UNDEFINED_GROUP_INDEX
	 * it is 0.
	 */
	public static final int UNDEFINED_MASTER_RECEIVER_DEVICE = 0;
	public static final int MIN_AUDIO_CHANNEL_NUM = 0;
	public static final int MAX_AUDIO_CHANNEL_NUM = 3;
	
	/**
	 * Client for every AudioZone.* statement; record-level insert and update go through the
	 * wrapped DAO instead.
	 */
	ISqlMapClient m_sqlmap;
	
	public ImplAudioZoneDao(IGenericDao _genericDao, ISqlMapClient sqlmap) {
		super(_genericDao);
		m_sqlmap = sqlmap;
	}
	
	
	@Override
	public void delForConfigurator(int idCentraleByMe) throws SQLException {
		// Read before deleting, since the rows can't be fetched afterwards and listeners need
		// them.
		List<AudioZone> toDelete = findForConfigurator(idCentraleByMe);
		m_sqlmap.delete("AudioZone.deleteForConfigurator", idCentraleByMe);
		// Nothing is fired when no zone matched.
		if (!toDelete.isEmpty()) {
			fireDelete(toDelete);
			fireUpdateReceiversGroup(toDelete);
		}
	}
	
	@Override
	public List<AudioZone> findAll() throws SQLException {
		return (List<AudioZone>) m_sqlmap.queryForList("AudioZone.findAll");
	}
	
	@Override
	public void deleteAll() throws SQLException {
		List<AudioZone> toDelete = findAll();
		m_sqlmap.delete("AudioZone.deleteAll");
		if (!toDelete.isEmpty()) {
			fireDelete(toDelete);
			fireUpdateReceiversGroup(toDelete);
		}
	}
	
	@Override
	public List<AudioZone> findForConfigurator(int idCentraleByMe) throws SQLException {
		return (List<AudioZone>) m_sqlmap.queryForList("AudioZone.findForConfigurator", idCentraleByMe);
	}
	
	
	
	@Override
	public void bindReceiversGroup(AudioZone audioZone, GroupDescription receiversGroupDescription, DeviceDescription masterReceiverDevDescr) throws SQLException {
		updateReceiversGroup(audioZone, receiversGroupDescription, masterReceiverDevDescr);
	}
	
	
	@Override
	public void unbindRelatedReceiversGroup(AudioZone audioZone) throws SQLException {
		// Passing null for both maps to group 0 and device 0 in updateReceiversGroup, which clears
		// the binding.
		updateReceiversGroup(audioZone, null, null);
	}
	
	
	/**
	 * Takes the old state from the database rather than from the caller's object, so the old side
	 * of the event and the former group reflect what was stored.
	 */
	private void updateReceiversGroup(AudioZone audioZone, GroupDescription groupDescription, DeviceDescription deviceDescription) throws SQLException {
		
		/*reloading the current DB state of the zone */
		audioZone = findForId(audioZone.getIdAudioZone());
		
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("AudioZone", audioZone);
		// A null group stores UNDEFINED_GROUP_INDEX; the device id is handled the same way on the
		// next line.
		params.put("idGroupDescription", (groupDescription != null) ? groupDescription.getIdGroupDescription() : Integer.valueOf(UNDEFINED_GROUP_INDEX));
		params.put("idDeviceDescription", (deviceDescription != null) ? deviceDescription.getIdDeviceDescription() : ImplAudioZoneDao.UNDEFINED_MASTER_RECEIVER_DEVICE);
		m_sqlmap.update("AudioZone.updateReceiversGroup", params);
		
		// Read back after the write so listeners get the stored state; the update event carries
		// old and new, while group events go to both the former and the new zone's group.
		AudioZone updated = findForId(audioZone.getIdAudioZone());
		
		fireUpdate(audioZone, updated);
		fireUpdateReceiversGroup(Arrays.asList(audioZone, updated));
	}
	
	
	@Override
	public void updateBindedMasterReceiver(AudioZone audioZone, DeviceDescription deviceDescription) throws SQLException {
		// Unlike updateReceiversGroup, the caller's object serves as the old value without a
		// reload, and no group events are fired.
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("AudioZone", audioZone);
		params.put("idDeviceDescription", (deviceDescription != null) ? deviceDescription.getIdDeviceDescription() : ImplAudioZoneDao.UNDEFINED_MASTER_RECEIVER_DEVICE);
		m_sqlmap.update("AudioZone.updateMasterReceiver", params);
		AudioZone updated = findForId(audioZone.getIdAudioZone());
		fireUpdate(audioZone, updated);
	}

	
	@Override
	public List<AudioZone> findForReceiversGroup(int groupIndex) throws SQLException {
		return m_sqlmap.queryForList("AudioZone.findForGroupIndex", groupIndex);
	}
	
	
	@Override
	public List<AudioZone> findForMasterReceiveDevice(int idMasterReceiveDevice) throws SQLException {
		return m_sqlmap.queryForList("AudioZone.findForMasterReceiveDevice", idMasterReceiveDevice);
	}
	
	
	@Override
	public AudioZone findForId(int idAudioZone) throws SQLException {
		return (AudioZone) m_sqlmap.queryForObject("AudioZone.findForId", idAudioZone);
	}

	
	/**
	 * Ids with no stored row are dropped, so for ids {3, 7} with only zone 3 stored the list holds
	 * one zone.
	 */
	private List<AudioZone> findForId(int... id) throws SQLException {
		List<AudioZone> result = new ArrayList<AudioZone>(id.length);
		for (int audioZoneIdToFind : id) {
			AudioZone founded = findForId(audioZoneIdToFind);
			if (founded != null) {
				result.add(founded);
			}
		}
		return result;
	}
	
	
	@Override
	public List<Integer> getFreeZoneIndexes(int idConf) throws SQLException {
		return m_sqlmap.queryForList("AudioZone.getFreeZoneIndex", idConf);
	}

	
	@Override
	public void addActiveChannel(int idCentraleByMe, int chNum) throws SQLException, IllegalArgumentException {
		// The channel number is checked once, before any zone is touched.
		AudioZone.checkChNum(chNum);
		List<AudioZone> zones =findForConfigurator(idCentraleByMe);
		for (AudioZone zone : zones) {
			int curChBitField = zone.getChActive();
			int newChBit = zone.calculateChBit(chNum);
			// Tests the channel's bit against the zone's active mask; zones already updated before
			// a throw keep their new mask.
			if ((newChBit & curChBitField) > 0) {
				throw new IllegalArgumentException("chNum [" + chNum +"] was already active for " + zone);
			}
			zone.addAllowedAudioChannel(chNum);
			update(zone);
		}
	}
	
		
	@Override
	public void delForId(int... id) throws SQLException {
		// Rows are read before deletion as in delForConfigurator; each id then gets its own delete
		// statement.
		List<AudioZone> toDelete = findForId(id);
		for (int key : id) {
			m_sqlmap.delete("AudioZone.deleteForId", key);
		}
		if (!toDelete.isEmpty()) {
			fireDelete(toDelete);
			fireUpdateReceiversGroup(toDelete);
		}
	}


	@Override
	public void deleteZoneWithoutGroup() throws SQLException {
		// Fires no events, unlike the other delete methods.
		m_sqlmap.delete("AudioZone.deleteZoneWithoutGroup");
	}
	
	
	@Override
	public void insert(IGenericRecord toInsert) throws SQLException {
		// A record that isn't an AudioZone fails here with ClassCastException.
		AudioZone audioZoneToInsert = (AudioZone) toInsert;
		Integer insertId = audioZoneToInsert.getIdAudioZone();
		// An explicit id is inserted as given; otherwise the wrapped DAO generates the key.
		if (insertId != null) {
			super.insert(audioZoneToInsert);
		} else {
			insertId = super.insertWithAutoKey(audioZoneToInsert);
		}
	}


	@Override
	public int insertWithAutoKey(IGenericRecord toInsert) throws SQLException {
		return super.insertWithAutoKey(toInsert);
	}
	
	
	@Override
	public void update(IGenericRecord toUpdate) throws SQLException {
		super.update(toUpdate);
	}

	
	@Override
	public void delete(IGenericQuery query) throws SQLException {
		// Deletion by generic query is always rejected, so every delete goes through methods that
		// fire events.
		throw new UnsupportedOperationException("The Delete From Query is not supported from the AudioZone");
	}


	/**
	 * For each zone with a receivers group, fires a group update whose old and new values are the
	 * same object, signalling only that the group's zones changed. Zones without a group are
	 * skipped. A failed event is logged and the loop goes on.
	 */
	private void fireUpdateReceiversGroup(List<AudioZone> asList) throws SQLException {
		IDbEventManager<GroupDescription> eventManager = DbEventManagerLookup.getInstance().get(GroupDescription.class);
		for (AudioZone audioZone : asList) {
			if (audioZone.getReceiversGroup() != null) {
				GroupDescription oldGroup = audioZone.getReceiversGroup();
				try {
					UpdateDbEvent<GroupDescription> event = DbEvent.createUpdate(this, oldGroup, oldGroup);
					eventManager.fireUpdate(event);
				} catch (DbEventManagerException ex) {
					Logger.getLogger(ImplAudioZoneDao.class.getName()).log(Level.WARNING, null, ex);
				}
			}
		}
	}


	/**
	 * One delete event per zone; a failure is logged and the remaining events are still fired.
	 */
	private void fireDelete(List<AudioZone> toDelete) {
		IDbEventManager<AudioZone> audioZoneEm = DbEventManagerLookup.getInstance().get(AudioZone.class);
		for (AudioZone audioZoneToDel : toDelete) {
			try {
				DeleteDbEvent<AudioZone> dbEvent = DbEvent.createDelete(this, audioZoneToDel);
				audioZoneEm.fireDelete(dbEvent);
			} catch (DbEventManagerException ex) {
				Logger.getLogger(ImplAudioZoneDao.class.getName()).log(Level.WARNING, null, ex);
			}
		}
	}

	private void fireUpdate(AudioZone oldValue, AudioZone newValue) {
		IDbEventManager<AudioZone> audioZoneEm = DbEventManagerLookup.getInstance().get(AudioZone.class);
		try {
			// createUpdate gets the new value before the old one, the reverse of this method's
			// parameter order.
			UpdateDbEvent<AudioZone> dbEvent = DbEvent.createUpdate(this, newValue, oldValue);
			audioZoneEm.fireUpdate(dbEvent);
		} catch (DbEventManagerException ex) {
			Logger.getLogger(ImplAudioZoneDao.class.getName()).log(Level.WARNING, null, ex);
		}
	}


	
	
}
