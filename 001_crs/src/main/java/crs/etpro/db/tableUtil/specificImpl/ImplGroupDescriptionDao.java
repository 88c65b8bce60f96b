/*
 * Wraps a generic DAO for GroupDescription rows and adds central-specific queries, named iBatis
 * statements run through the static IBatisDb.sqlMapper, and change notification. Most writes
 * re-read the affected rows from the database and pass them to fireAdd or fireUpdate. These are
 * insert, insertWithAutoKey, update, the room, type and zone setters, and createGroup when it
 * makes a new group. delete instead captures rows before removing them and first closes each
 * group's index on routers through the device DAO. The fire helpers build DbEvent objects with
 * this DAO as source and hand them to a WeakDbEventManager, so listeners see stored state rather
 * than the caller's objects.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.DatabaseUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerException;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.eventmanager.impl.WeakDbEventManager;
import crs.etpro.db.ibatis.IBatisDb;
import crs.etpro.db.table.ByMeApplicazione;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ByMeApplicazioneQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.tableUtil.GroupDescriptionDao;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
*Classe di supporto che fornisce i metodi di accesso al db per la tabella GroupDescription
*/
public  final class ImplGroupDescriptionDao  extends WrapperGenericDao<GroupDescription,GroupDescriptionQuery> implements IGroupDescriptionDao
{
    public ImplGroupDescriptionDao(IGenericDao genericDao) {
        super(genericDao);
    }

	/**
	 * relaziona questo gruppo ad una stanza by.me
	 */
	@Override
	public void setByMeRoom(GroupDescription groupDescr, ByMeStanza room) throws SQLException {
				
		// A new DatabaseFactory supplies the room DAO on each call.
		IGenericDao roomDao = new DatabaseFactory().getDao(ByMeStanza.class);
		roomDao.update(room); //assicura che la stanza sia nel db
		//associa il gruppo alla stanza
		Map<String, Object> param = new HashMap<String, Object>();
		// The room's id goes under the key groupNameRoom and the group's primary key under
		// idGroupDescription; these keys must match the parameter names of the mapped statement.
		param.put("groupNameRoom", room.getIdStanza());
		param.put("idGroupDescription", groupDescr.getIdGroupDescription());
		IBatisDb.sqlMapper.update("GroupDescription.setByMeRoom", param );
                
                // The group is re-read by id and group index so the update event carries the row
                // as stored after the link. get(0) throws IndexOutOfBoundsException if no row
                // matches, and groupDescr as passed in serves as the previous state.
                GroupDescriptionQuery q = new GroupDescriptionQuery();
                q.setIdGroupDescription(groupDescr.getIdGroupDescription());
                q.setGroupIndex(groupDescr.getGroupIndex());
                GroupDescription reload = select(q).get(0);
                fireUpdate(groupDescr,reload);
	}

	/**
	 * relaziona questo gruppo ad un tipo device 
	 */
	@Override
	public void setByMeType(GroupDescription groupDescr, ByMeTipo type) throws SQLException {
		// Same sequence as setByMeRoom: write the type, link its id under groupNameType, then
		// reload the group and fire an update.
		IGenericDao typeDao = new DatabaseFactory().getDao(ByMeTipo.class);
		typeDao.update(type);//assicura che il tipo sia nel db
		//associa il gruppo al tipo
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupNameType", type.getIdTipo() );
		param.put("idGroupDescription", groupDescr.getIdGroupDescription());
		IBatisDb.sqlMapper.update("GroupDescription.setByMeType", param );
		
                GroupDescriptionQuery q = new GroupDescriptionQuery();
                q.setIdGroupDescription(groupDescr.getIdGroupDescription());
                q.setGroupIndex(groupDescr.getGroupIndex());
                GroupDescription reload = select(q).get(0);
                fireUpdate(groupDescr,reload);
        }

	/**
	 * relaziona questo gruppo ad una by.me zone 
	 */
	@Override
	public void setByMeZone(GroupDescription groupDescr, ByMeZona zone) throws SQLException {
		
		// Same sequence as setByMeRoom: write the zone, link its id under groupNameZone, then
		// reload the group and fire an update.
		IGenericDao zoneDao = new DatabaseFactory().getDao(ByMeZona.class);
		zoneDao.update(zone);//assicura che la zona sia nel db
		//associa il gruppo alla zona
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupNameZone", zone.getIdZona() );
		param.put("idGroupDescription", groupDescr.getIdGroupDescription());
		IBatisDb.sqlMapper.update("GroupDescription.setByMeZone", param );

                GroupDescriptionQuery q = new GroupDescriptionQuery();
                q.setIdGroupDescription(groupDescr.getIdGroupDescription());
                q.setGroupIndex(groupDescr.getGroupIndex());
                GroupDescription reload = select(q).get(0);
                fireUpdate(groupDescr,reload);
                
	}

	/**
	 * relaziona questo gruppo ad una by.me applicazione 
	 */
	@Override
	public void setByMeApplication(GroupDescription groupDescr, ByMeApplicazione app) throws SQLException {
                
		// The application id is linked under the key application. No reload or event follows here;
		// createGroup fires an add event afterwards, and only for groups it has just created.
		IGenericDao appDao = new DatabaseFactory().getDao(ByMeApplicazione.class);
		appDao.update(app);//assicura che l'applicazione sia nel db
		//associa il gruppo all'applicazione
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("application", app.getIdApplicazione() );
		param.put("idGroupDescription", groupDescr.getIdGroupDescription());
		IBatisDb.sqlMapper.update("GroupDescription.setByMeApplication", param );

	}

	/** 
	 * ritorna una lista di tutti gli indici di gruppo usati in una centrale
	 * @param idCentraleByMe
	 * @param appType
	 * @throws SQLException
	 */
	@Override
	public List<Integer> getUsedIndexes(int idCentraleByMe,int appType) throws SQLException {
            // Returns the list the findUsedGroupIndexesInCentrale statement yields for the central
            // and application type; nothing is sorted or deduplicated here.
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("idCentraleByMe", idCentraleByMe );
            param.put("appType", appType );
            return IBatisDb.sqlMapper.queryForList("GroupDescription.findUsedGroupIndexesInCentrale", param);
	}



	/** 
	 * elenco di tutti i gruppi che partializzano zone da una KEY di una determinata centrale
	 * @param idCentraleByMe deve essere !=-1
	 * @return associa ad ogni indirizzo di una KEY a la sua lista di zone che comanda
	 * @throws SQLException
	 */
	@Override
	public Map<Integer, List<GroupDescription>> findZonesInKey(int idCentraleByMe,int deviceType) throws SQLException {
		// The factory's generic result is cast, so it must be an IDeviceDescriptionDao for
		// DeviceDescription or a ClassCastException follows. The two trailing nulls are passed
		// through unchanged.
		IDeviceDescriptionDao devDao = (IDeviceDescriptionDao)new DatabaseFactory().getDao(DeviceDescription.class);
		List<DeviceDescription> devices = devDao.findDeviceWithType(idCentraleByMe, deviceType, null, null);
		// Sized for one entry per device, but devices without partialization groups are left out,
		// so the map can be smaller or empty.
		Map<Integer, List<GroupDescription>> result = new HashMap<Integer, List<GroupDescription>>(devices.size());
		//per ogni device cerca i gruppi 
		for (DeviceDescription dev: devices)
		{
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("p_idCentraleByMe", idCentraleByMe);
			param.put("p_physicalAddress", dev.getPhysicalAddress());
			// Queried by central id and the device's physical address; the raw list is stored as
			// List<GroupDescription> unchecked.
			List groupDescrs = IBatisDb.sqlMapper.queryForList("GroupDescription.findPartializationsForDevice", param);
			if (groupDescrs.isEmpty())
				continue;
			// Devices sharing a physical address overwrite each other in the map, and the later
			// device wins.
			result.put(dev.getPhysicalAddress(), groupDescrs);
		}
		return result;
	}
	
	@Override
	public List<GroupDescription> selectByCentrale(int idCentrale) throws SQLException {
		// The boxed central id is the only statement parameter; any ordering comes from the mapped
		// statement.
		return IBatisDb.sqlMapper.queryForList(
		    "GroupDescription.selectByCentrale", Integer.valueOf(idCentrale));
	}

	
	@Override
	public GroupDescription selectById(int id) throws SQLException {
		// insert, update and createGroup use this method to reload a single row by primary key.
		return (GroupDescription)IBatisDb.sqlMapper.queryForObject(
			"GroupDescription.selectByID", Integer.valueOf(id));
	}

	@Override
	public List<GroupDescription> selectByCentraleApplicationSortGroupIndex(int idCentrale, int appType) throws SQLException {
		// Filters by central and application type; the statement name indicates the results come
		// sorted by group index.
		Map<String, Integer> param = new HashMap<String, Integer>();
		param.put("idCentraleByMe", new Integer(idCentrale));
		param.put("application", new Integer(appType));
		return IBatisDb.sqlMapper.queryForList("GroupDescription.selectByCentraleApplicationSortGroupIndex", param);
	}

	
	/** 
	 * ritorna la lista di GroupDescription ordinati che possono ricevere la musica
	 * @param idCentrale: id centrale byme 
	 * @return lista GroupDescription con un range di indici valido per ricevere audio
	 */
	@Override
	public List<GroupDescription> selectAudioReciverGroups(int idCentrale, int audioAppId) throws SQLException {
		// The valid index range is not computed here; only the central id and audio application id
		// are passed, under p_-prefixed keys.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("p_idCentraleByMe", idCentrale);
		param.put("p_audioAppId", audioAppId);
		return IBatisDb.sqlMapper.queryForList("GroupDescription.selectByCentraleRangeOfGroupIndex", param);
	}
	
	/**
	 * ritorna un indice ancora libero, oppure startGroupIndex
	 */
	@Override
	public int selectFreeIndex(int idCentraleByMe, int startGroupIndex) throws SQLException {
		// A null result falls back to startGroupIndex. For example, central 3 with start 10 and no
		// value returned gives 10.
		Map<String, Integer> param = new HashMap<String, Integer>();
		param.put("idCentraleByMe", new Integer(idCentraleByMe));
		param.put("groupIndex", new Integer(startGroupIndex));
		Integer i = (Integer) IBatisDb.sqlMapper.queryForObject(
					"GroupDescription.selectFreeIndex", param);
		return i != null ? i.intValue() : startGroupIndex;
	}
	
	@Override
	public int countGsm(int idCentraleByMe) throws SQLException, IllegalArgumentException {
		// Only negative ids are rejected, so 0 reaches the query; a null count becomes 0.
		if (idCentraleByMe < 0)
		throw new IllegalArgumentException("idCentraleByMe should be > 0");
		
		Integer i = (Integer) IBatisDb.sqlMapper.queryForObject(
					"GroupDescription.countGsm", Integer.valueOf(idCentraleByMe));
		return i != null ? i.intValue() : 0;
	}

    @Override
    public void insert(GroupDescription toInsert) throws SQLException {
        // After the generic insert the group is reloaded by the id toInsert carries, so that id
        // must be set by then. The stored row is what gets announced.
        super.insert(toInsert);
        GroupDescription reload = selectById(toInsert.getIdGroupDescription());
        fireAdd(reload);
    }

    @Override
    public void update(GroupDescription toUpdate) throws SQLException {
        // The previous row is read before the write and the new one after it, so the update event
        // holds both database states.
        GroupDescription prev = selectById(toUpdate.getIdGroupDescription());
        super.update(toUpdate);
        GroupDescription after = selectById(toUpdate.getIdGroupDescription());
        fireUpdate(prev,after);
    }

    @Override
    public int insertWithAutoKey(GroupDescription toInsert) throws SQLException {
        // The reload uses the key returned by the generic insert, so it does not depend on
        // toInsert's own id field.
        int res = super.insertWithAutoKey(toInsert);
        GroupDescription reload = selectById(res);
        fireAdd(reload);
        return res;
    }
        
    @Override
    public void delete(GroupDescriptionQuery query) throws SQLException {
        // Matching rows are captured first because they cannot be read after deletion. Their
        // indexes are closed on routers, with a null router, before the rows go. Listeners get one
        // delete event per row, and no event fires when nothing matched.
        List<GroupDescription> deleted = select(query);
        closeGroupIndexOnRouter(null, deleted);
        super.delete(query);
        if (!deleted.isEmpty())
        fireDelete(deleted);
    }

    /**
     * Ritorna la lista dei gruppi della centrale con gli indici indicati
     * @param confId id della centrale
     * @param indexes indici dei gruppi da cercare
     * @throws SQLException 
     */
    @Override
    public List<GroupDescription> selectByIndex(int confId, int ... indexes) throws SQLException {
        // Runs one query per index, reusing the map and overwriting p_index. Results append in
        // index order, duplicate indexes yield duplicate rows, and no indexes yields an empty
        // list.
        List<GroupDescription> result = new ArrayList<GroupDescription>();
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("p_idCentraleByMe", confId);
        for(int index: indexes) {
            params.put("p_index", index);
            result.addAll(IBatisDb.sqlMapper.queryForList("GroupDescription.selectByIndex", params));
        }
        return result;
    }
    
    /**
     * Inserisce un nuovo gruppo, se non è già presente
     * @param confId
     * @param groupIndex
     * @param aplicationType
     */
    @Override
    public void createGroup(int confId, int groupIndex, int aplicationType) throws SQLException {
        // Looks the group up by central and index; if several rows match, only the first is used.
        Boolean isNew = true;
        GroupDescriptionQuery sdq = new GroupDescriptionQuery();
        sdq.setIdCentraleByMe(confId);
        sdq.setGroupIndex(groupIndex);
        List<GroupDescription> groups = GroupDescriptionDao.select(sdq);
        GroupDescription newGroup;
        if(groups==null || groups.isEmpty()){
            //se non c'è lo creo 
            GroupDescription group = new GroupDescription();
            group.setIdCentraleByMe(confId);
            group.setGroupIndex(groupIndex);
            // Calling super.insertWithAutoKey bypasses this class's override, so no add event
            // fires yet. The new row is then fetched back by central and index rather than by the
            // returned key.
            super.insertWithAutoKey(group);
            newGroup = getNewGroup(confId, groupIndex);
        } else {
            //se c'è lo prendo
            newGroup = groups.get(0);
            isNew = false;
        }
        ByMeApplicazioneQuery byMeAppQuery = new ByMeApplicazioneQuery();
        byMeAppQuery.setIdApplicazione(aplicationType);
        // With assertions disabled, an unknown application type reaches app.get(0) and throws
        // IndexOutOfBoundsException.
        List<ByMeApplicazione> app = new DatabaseUtils().findDBFactory().getDao(ByMeApplicazione.class).select(byMeAppQuery);
        assert app.size()>0: "Not found byMeApplicazione by idApplicazione == " + aplicationType;
        setByMeApplication(newGroup, app.get(0));
        // Aggiorno il max index dei gruppi
        IGenericDao<Setup,SetupQuery> setupDao = new DatabaseUtils().findDBFactory().getDao(Setup.class);
        SetupQuery setupQuery = new SetupQuery();
        setupQuery.setIdCentraleByMe(confId);
        List<Setup> setups = setupDao.select(setupQuery);
        assert setups.size() == 1 : "One and only one Setup is needed.";
        Setup setup = setups.get(0);
        // MAXgroupID only grows. With a stored 12, index 7 keeps 12 and index 20 stores 20;
        // intValue() requires a non-null stored value.
        setup.setMAXgroupID(Math.max(groupIndex, setup.getMAXgroupID().intValue()));
        setupDao.update(setup);
        // The add event fires last and after a reload, so listeners see the application link. A
        // group that already existed fires nothing here.
        if(isNew){
            newGroup = selectById(newGroup.getIdGroupDescription());
            fireAdd(newGroup);
        }
    }

    
    /**
     * Re-selects the just inserted group by central and index. The assertion expects exactly one
     * row; if assertions are off, the first row is returned.
     */
    private GroupDescription getNewGroup(int confId, int groupIndex) throws SQLException {
        GroupDescriptionQuery sdq = new GroupDescriptionQuery();
        sdq.setIdCentraleByMe(confId);
        sdq.setGroupIndex(groupIndex);
        List<GroupDescription> groups = GroupDescriptionDao.select(sdq);
        assert groups.size() == 1;
        return groups.get(0);
    }

    /**
     * Event manager failures are logged as warnings and swallowed, so a database write that
     * already completed is not reported as failed. The delete and update helpers below do the
     * same.
     */
    public void fireAdd(GroupDescription newGroup) throws SQLException{
          try {
              InsertDbEvent<GroupDescription> event = DbEvent.createInsert(this, newGroup);
              fireInsert(event);
          } catch (DbEventManagerException ex) {
              Logger.getLogger(ImplGroupDescriptionDao.class.getName()).log(Level.WARNING, null, ex);
          }
    }
    /**
     * Fires one delete event per group, in list order.
     */
    public void fireDelete(List<GroupDescription> newGroup) {
        for(GroupDescription groupDescription:newGroup)
            fireDelete(groupDescription);
    }

    public void fireDelete(GroupDescription oldGroup) {
        try {
            DeleteDbEvent<GroupDescription> event = DbEvent.createDelete(this, oldGroup);
            fireDelete(event);
        } catch (DbEventManagerException ex) {
            Logger.getLogger(ImplGroupDescriptionDao.class.getName()).log(Level.WARNING, null, ex);
        }
    }
    private void fireUpdate(GroupDescription prev, GroupDescription after){
        try {
            // createUpdate takes the new state before the old one.
            UpdateDbEvent<GroupDescription> event = DbEvent.createUpdate(this, after, prev);
            fireUpdate(event);
        } catch (DbEventManagerException ex) {
            Logger.getLogger(ImplGroupDescriptionDao.class.getName()).log(Level.WARNING, null, ex);
        }
    }

    public void closeGroupIndexOnRouter(DeviceDescription router, List<GroupDescription> deletedGroups) throws SQLException {
        // Every group is passed with the same router, which delete passes as null; the typed
        // device DAO does the per-group router work.
        IDeviceDescriptionDao dao = new DatabaseUtils().findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
        for(GroupDescription groupDescription:deletedGroups)
        dao.closeGroupIndexOnRouter(router, groupDescription);
    }
    
    //Gestione degli eventi di DbEvents
    private WeakDbEventManager<GroupDescription> eventManager = new WeakDbEventManager<GroupDescription>(this);

    /**
     * Listener registration and firing all delegate to eventManager, which was created with this
     * DAO as event source.
     */
    @Override
    public void addEventListener(IDbEventListener<GroupDescription> l, GroupDescription obs) {
        eventManager.addEventListener(l,obs);
    }

    @Override
    public void addEventListener(IDbEventListener<GroupDescription> l) {
        eventManager.addEventListener(l);
    }

    @Override
    public void removeEventListener(IDbEventListener<GroupDescription> l) {
        eventManager.removeEventListener(l);
    }

    @Override
    public int count() {
        // Returns the event manager's count, not a number of database rows.
        return eventManager.count();
    }

    @Override
    public void fireInsert(InsertDbEvent<GroupDescription> event) throws DbEventManagerException {
        eventManager.fireInsert(event);
    }

    @Override
    public void fireDelete(DeleteDbEvent<GroupDescription> event) throws DbEventManagerException {
        eventManager.fireDelete(event);
    }

    @Override
    public void fireUpdate(UpdateDbEvent<GroupDescription> event) throws DbEventManagerException {
        eventManager.fireUpdate(event);
    }

    @Override
    public void clear() {
        eventManager.clear();
    }

    @Override
    public boolean isNull() {
        return eventManager.isNull();
    }
}
