/*
 * Adds key and PIN management to the generic ByMeCentrale DAO from WrapperGenericDao. It works
 * through named statements on the ISqlMapClient and per-entity DAOs from DatabaseFactory. Each
 * addKey and delete method first writes to the key tables, then re-reads the centrale with
 * select(centrale).get(0); if that re-read is empty, an IndexOutOfBoundsException is thrown after
 * the write has already happened. New indexes come from lookup statements, and the constants below
 * are used when a lookup returns null.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiMasterKey;
import crs.etpro.db.table.SaiPin;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.tableQuery.ByMeCentraleQuery;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;
import crs.etpro.db.tableUtil.IByMeCentraleDao;
import crs.etpro.db.tableUtil.SaiMasterKeyDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class ImplByMeCentraleDao extends WrapperGenericDao<ByMeCentrale, ByMeCentraleQuery> implements IByMeCentraleDao {
    
    /**
     * Absolute slave index given to a slave key when the centrale has no stored value to reuse.
     */
    static final int START_INDICE_SLAVE_ASSOLUTO = 24;
	/**
	 * Key index used when the index lookup returns no value.
	 */
	private static final Integer START_KEY_INDEX = 0;
    private static final Logger LOG = Logger.getLogger("DBLogger");

    ISqlMapClient m_sqlmap;

    public ImplByMeCentraleDao(IGenericDao genericDao, ISqlMapClient sqlmap){
        super(genericDao);
        m_sqlmap = sqlmap;
    }
    
        
    @Override
    public ByMeCentrale addKey(ByMeCentrale centrale, SaiMasterKey key)
            throws SQLException
    {
        int idCentrale = centrale.getIdCentraleByMe();
		// The returned value becomes the new key's index as is; nothing is added to it here, and
		// null falls back to 0.
		Integer maxKeyIndex = (Integer) m_sqlmap.queryForObject("SaiMasterKey.selectKeyIndexInCentrale", idCentrale);
        if(maxKeyIndex == null) {
        	maxKeyIndex = START_KEY_INDEX;
        }
    	
		//check if we've already inserted this key
		SaiMasterKeyQuery masterQuery = new SaiMasterKeyQuery();
    	masterQuery.setIdCentraleByMe(idCentrale);
    	masterQuery.setKeyCode(key.getKeyCode());
    	// A master key whose code is already stored for this centrale is not inserted again, but
    	// the refreshed centrale is still returned.
    	List<SaiMasterKey> allInsertedKeys = SaiMasterKeyDao.select(masterQuery);
    	if(allInsertedKeys.isEmpty()) {
    		key.setKeyIndex(maxKeyIndex);
        	key.setIdCentraleByMe(idCentrale);
        	
        	IGenericDao masterKeyDao = new DatabaseFactory().getDao(SaiMasterKey.class);
            LOG.fine("Inserting keyIndex: "+key.getKeyIndex() +"\n idCentrale: "+key.getIdCentraleByMe());
    		masterKeyDao.insertWithAutoKey(key);
    	}
    	
		return select(centrale).get(0);
    }

    @Override
    public ByMeCentrale addKey(ByMeCentrale centrale, SaiSlaveKey key)
            throws SQLException
    {
    	int idCentrale = centrale.getIdCentraleByMe();
        Map<String, Object> params = new HashMap<String, Object>();
    	params.put("p_idCentrale", idCentrale);
    	params.put("p_code", key.getKeyCode());
    	// A slave key whose code already exists in the centrale reuses that absolute index but is
    	// still inserted. For example, an existing index 30 gives the new row 30; otherwise the
    	// centrale-wide lookup is used, or 24 if that is null.
    	Integer existentIndiceSlave = (Integer) m_sqlmap.queryForObject("SaiSlaveKey.findIndiceAssolutoForKey", params);
    	Integer maxIndiceSlave;
    	if(existentIndiceSlave == null ) {
    		maxIndiceSlave = (Integer) m_sqlmap.queryForObject("SaiSlaveKey.selectIndiceAssolutoInCentrale", idCentrale);
	        if(maxIndiceSlave == null) {
				maxIndiceSlave = START_INDICE_SLAVE_ASSOLUTO;
	        }
    	} else {
    		maxIndiceSlave = existentIndiceSlave;
    	}

		// Unlike the master key, the key index is looked up by the key's physical address rather
		// than by centrale.
		Integer maxKeyIndex = (Integer) m_sqlmap.queryForObject("SaiSlaveKey.selectKeyIndexInDevice", key.getPhysicalAddress());
        if(maxKeyIndex == null) {
        	maxKeyIndex = START_KEY_INDEX;
        }
    	
		key.setIndiceSlaveAssoluto(maxIndiceSlave);
		key.setKeyIndex(maxKeyIndex);
    	key.setIdCentraleByMe(idCentrale);
    	
    	IGenericDao slaveKeyDao = new DatabaseFactory().getDao(SaiSlaveKey.class);
    	LOG.fine(String.format("Inserting indiceSlaveAssoluto: %s \n idCentrale: %s", key.getIndiceSlaveAssoluto(), key.getIdCentraleByMe()));
    	slaveKeyDao.insertWithAutoKey(key);
        
        return select(centrale).get(0);
    }

    @Override
    public ByMeCentrale addKey(ByMeCentrale centrale, SaiPin key)
            throws SQLException
    {        
        int idCentrale = centrale.getIdCentraleByMe();
		Integer maxIdPin = (Integer) m_sqlmap.queryForObject("SaiPin.selectIdPinInCentrale", idCentrale);
        // Both null and 0 become 1. A lookup of 0 gives idPin 1, while a lookup of 5 keeps 5.
        if(maxIdPin == null || maxIdPin.intValue() == 0) {
        	maxIdPin = 1;//mem pos = 1 equal to first position and not 0
        }
        
    	key.setIdPin(maxIdPin);
        key.setIdCentraleByMe(idCentrale);
    	
    	IGenericDao pinKeyDao = new DatabaseFactory().getDao(SaiPin.class);
        LOG.fine("Inserting idPin: "+key.getIdPin() +"\n idCentrale: "+key.getIdCentraleByMe());
    	pinKeyDao.insertWithAutoKey(key);
        
        return select(centrale).get(0);
    }

    @Override
    public ByMeCentrale deleteNormalKey(ByMeCentrale centrale) throws SQLException {
		// The whole centrale object is the statement parameter, as in the two delete methods
		// below.
		m_sqlmap.delete("SaiMasterKey.deleteNormalKeys", centrale);
		
		return select(centrale).get(0);
	}

	@Override
	public ByMeCentrale deleteSpecialKey(ByMeCentrale centrale) throws SQLException {
		m_sqlmap.delete("SaiSlaveKey.deleteSpecialKeys", centrale);
		
		return select(centrale).get(0);
	}

	@Override
	public ByMeCentrale deletePINKey(ByMeCentrale centrale) throws SQLException {
		m_sqlmap.delete("SaiPin.deletePINKeys", centrale);
		
		return select(centrale).get(0);
	}

	@Override
	public List<SaiSlaveKey> clusteredSlaveKeys(ByMeCentrale centrale) throws SQLException {
		int idCentrale = centrale.getIdCentraleByMe();
		// Unchecked cast: the element type depends on the statement's result mapping.
		return (List<SaiSlaveKey>) m_sqlmap.queryForList("SaiSlaveKey.getClusteredKeys", idCentrale);		
	}

	@Override
	public List<SaiMasterKey> clusteredMasterKeys(ByMeCentrale centrale) throws SQLException {
		int idCentrale = centrale.getIdCentraleByMe();
		return (List<SaiMasterKey>) m_sqlmap.queryForList("SaiMasterKey.getClusteredKeys", idCentrale);		
	}

	@Override
	public List<ByMeCentrale> selectByImpiantoSortDesc(int idImpianto) throws SQLException {
		return m_sqlmap.queryForList("ByMeCentrale.selectByImpiantoSortDesc",idImpianto);
	}

	@Override
	public List<RFDevices> enrolledRFDevices(int idCentraleByMe) throws SQLException {
		return m_sqlmap.queryForList("RFDevices.enrolledByCentrale",idCentraleByMe);
	}

	@Override
	public List<RFDevices> enrolledRFDevices(ByMeCentrale controller) throws SQLException {
		// intValue() unboxes the id, so a controller with a null id throws NullPointerException
		// here.
		return enrolledRFDevices(controller.getIdCentraleByMe().intValue());
	}

}
