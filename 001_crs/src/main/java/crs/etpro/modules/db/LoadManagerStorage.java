/*
 * Keeps one priority row per central, whose group string lists up to eight group indexes in
 * priority order and is encoded and decoded through LoadManagerPriorityGrp. Each change loads the
 * row, inserting an empty one if none exists, edits the parsed slots and writes the string back.
 * saveLoadManagerPriority rebuilds the list from a device: it reads each functional block's
 * priority datapoint, resets the row, then appends each block's group in ascending priority.
 */
package crs.etpro.modules.db;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.LoadManagerPriority;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.LoadManagerPriorityQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.modules.db.index.IPersistenceLoadManager;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadManagerStorage implements IPersistenceLoadManager {

    public static final String DATAPOINT_NAME_HEADER = "dp_fb";
    public static final String DATAPOINT_NAME_TAIL = "_carico";
    public static final String PRIORITY_FIELD_NAME= "priorita";
    public static final int MIN_PRIORITY = 1;    
    public static final int MAX_PRIORITY = 8;    
    
    /**
     * DAO for LoadManagerPriority rows, taken from the factory once in the constructor.
     */
    IGenericDao m_lmDao;


    public LoadManagerStorage(IGenericDbFactory dbFactory) {
        m_lmDao = dbFactory.getDao(LoadManagerPriority.class);
    }

    /**
     * Appends after the last filled slot; when all eight are taken, ArrayIndexOutOfBoundsException
     * escapes unwrapped and the row is not updated.
     */
    @Override
    public void addGroupPriority(int idCentrale, int groupIndex) throws PersistenceException {
        try {
            LoadManagerPriority lmp = getLoadManagerPriority(idCentrale);
            String grpString = lmp.getGrp();
            LoadManagerPriorityGrp grp = new LoadManagerPriorityGrp(grpString);
            grp.addGroupIndex(groupIndex);
            grpString = grp.getGrpString();
            lmp.setGrp(grpString);
            m_lmDao.update(lmp);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * Later entries move up one priority, and the row is written back even when the group was not
     * listed.
     */
    @Override
    public void removeGroupPriority(int idCentrale, int groupIndex) throws PersistenceException {
        try {
            LoadManagerPriority lmp = getLoadManagerPriority(idCentrale);
            String grpString = lmp.getGrp();
            LoadManagerPriorityGrp grp = new LoadManagerPriorityGrp(grpString);
            grp.removeGroupIndex(groupIndex);
            lmp.setGrp(grp.getGrpString());
            m_lmDao.update(lmp);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }

    /**
     * Writes an all-empty group string of 32 zeros and keeps the row itself.
     */
    @Override
    public void resetPriorityGrp(int idCentrale) throws PersistenceException {
        try {
            LoadManagerPriority lmp = getLoadManagerPriority(idCentrale);
            LoadManagerPriorityGrp grp = new LoadManagerPriorityGrp();
            lmp.setGrp(grp.getGrpString());
            m_lmDao.update(lmp);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }
    
    /**
     * Maps priorities 1 to 8 to the stored group index, with 0 for empty slots, and creates the
     * row first if it is missing.
     */
    public Map<Integer, Integer> getGroupIndexPriorityMap(int idCentrale) throws SQLException {
        LoadManagerPriority lmp = getLoadManagerPriority(idCentrale);
        String grpString = lmp.getGrp();
        LoadManagerPriorityGrp grp = new LoadManagerPriorityGrp(grpString);
        return grp.getGroupIndexPriorityMap();
    }
    
    /**
     * Returns the first type, among the block's properties as filtered by DeviceFilter, whose dpid
     * equals dpName, or null when none does.
     */
    public DatapointTypeBean getPropertyDatapointType(int configuratorKey, 
            DeviceBean device, int fbid, String dpName) throws ModelException {
        DeviceFilter filter = new DeviceFilter();
        Map<PropertyDatapointBean, DatapointTypeBean> fbProps = filter.filterFbProperties(device, fbid);
        for (DatapointTypeBean dpt : fbProps.values()) {
            if (dpName.equals(dpt.getDpid())) {
                return dpt;
            }
        }
        return null;
    }
 
    public void saveLoadManagerPriority(int configuratorKey, DeviceBean device) 
            throws ModelException, SQLException {
        
        // Maps priority to block id; a zero priority is skipped, and when two blocks share a
        // priority the higher block id wins because it is put later.
        Map<Integer, Integer> priorityFbId = new HashMap<Integer, Integer>();
        for (int fbid = 1; fbid <= 8; fbid++) {
            // For block 3 this gives "dp_fb3_carico".
            String dptName = DATAPOINT_NAME_HEADER + fbid + DATAPOINT_NAME_TAIL;
            DatapointTypeBean dpt = getPropertyDatapointType(configuratorKey, device, fbid, dptName);
            Map<String, Object> value = dpt.getValue();
            BigInteger pr = (BigInteger) value.get(PRIORITY_FIELD_NAME);
            int priority = pr.intValue();
            if (priority != 0) {
                priorityFbId.put(priority, fbid);
            }
        }
        
        // The reset clears the earlier order so the loop below rebuilds it from slot 0.
        resetPriorityGrp(configuratorKey);
        for (int priority = MIN_PRIORITY; priority <= MAX_PRIORITY; priority++) {
            // Stops at the first gap: with only priorities 1 and 3 set, only priority 1 is stored.
            // It also stops at a block that has no channel entry. With block 2 at priority 1 and
            // block 5 at priority 2, block 2's group fills slot 0 and block 5's fills slot 1, and
            // each addGroupPriority call reloads and updates the row.
            if (!priorityFbId.containsKey(priority))  break;
            int fbid = priorityFbId.get(priority);
            Integer groupIndex = getGroupIndex(configuratorKey, device, fbid);
            if (groupIndex == null)  break;
            addGroupPriority(configuratorKey, groupIndex);
        }
    }

    /**
     * Returns the central's row; when none exists, a new one with an empty group string and idkey
     * 1 is inserted and returned, so callers always get a row.
     */
    protected LoadManagerPriority getLoadManagerPriority(int idCentrale) throws SQLException {
        LoadManagerPriorityQuery lmq = new LoadManagerPriorityQuery();
        lmq.setIdCentraleByMe(idCentrale);
        List<LoadManagerPriority> lmList = m_lmDao.select(lmq);
        
        assert lmList.size() <= 1 :"Max one LoadManager for centrale!";
        LoadManagerPriority lmp;
        if (lmList.size() == 0) {
            LoadManagerPriorityGrp grp = new LoadManagerPriorityGrp();
            lmp = new LoadManagerPriority();
            String grpStringified = grp.getGrpString();
            lmp.setIdCentraleByMe(idCentrale);
            lmp.setGrp(grpStringified);
            lmp.setIdkey(1);
            m_lmDao.insert(lmp);
        } else {
            lmp = lmList.get(0);
        }
        return lmp;
    }
    
    /**
     * Reads the channel row for this central, device address and block id through the DAO from
     * Utils.findDBFactory(), and returns its group index, or null when the block is in no group.
     */
    protected Integer getGroupIndex(int idCentrale, DeviceBean device, int fbid) 
            throws ModelException, SQLException {
        Integer groupIndex = null;
        IGenericDao chDescrDao = Utils.findDBFactory().getDao(ChannelDescription.class);
        ChannelDescriptionQuery cdq = new ChannelDescriptionQuery();
        cdq.setIdCentraleByMe(idCentrale);
        cdq.setPhysicalAddress(device.getAddress());
        cdq.setFunctionalBlockIndex(fbid);
        List<ChannelDescription> cdList = chDescrDao.select(cdq);
        if (cdList.size() != 0) {
            assert cdList.size() == 1;
            ChannelDescription cd = cdList.get(0);
            groupIndex = cd.getGroupIndex();
        }
        return groupIndex;
    }

}
