/*
 * ChannelProperty DAO. Insert chooses between a caller-given key and a generated one, two audio
 * queries pass int arrays through map parameters to named statements, and the existence checks
 * match a row on five identifying fields. isNewChannelProperty and idOfExistingChannelProperty
 * share the same lookup.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableUtil.IChannelPropertyDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplChannelPropertyDao extends WrapperGenericDao<ChannelProperty, ChannelPropertyQuery> implements IChannelPropertyDao {
    
    ISqlMapClient m_sqlmap;

    public ImplChannelPropertyDao(IGenericDao genericDao, ISqlMapClient sqlmap){
        super(genericDao);
        m_sqlmap = sqlmap;
    }    
    
    @Override
    public void insert(ChannelProperty toInsert) throws SQLException{
        // A non-null id is inserted as given; a null id lets insertWithAutoKey get the key from
        // the database.
        if(toInsert.getIdChannelProperty() != null) {
            super.insert(toInsert);
        } else {
            super.insertWithAutoKey(toInsert);
        }
    }    

    @Override
    public List<ChannelProperty> getAudioPropertyForDeviceInGroupWithOtherDevice(int idCentrale, int objectId, int propertyId, int[] otherDevInGroupChInfo, int[] devChInfo) throws SQLException {
        // Rejects an empty device filter before building the map; otherDevInGroupChInfo is passed
        // as given.
        if(devChInfo.length == 0){
            throw new SQLException("Zero chInfo parameter is present. At least one chInfo is needed to filter the device type.");
        }        
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("p_idCentrale", idCentrale);
        param.put("p_objectId", objectId);
        param.put("p_propertyId", propertyId);
        param.put("p_devChInfos", devChInfo);
        param.put("p_otherDevInGroupChInfo", otherDevInGroupChInfo);
        return m_sqlmap.queryForList("ChannelProperty.getAudioPropertyForDeviceInGroupWithOtherDevice",param);
    }

    @Override
    public List<ChannelProperty> getPropertyForDeviceInAudioGroup(int idCentrale, int objectId, int propertyId, int[] devChInfo) throws SQLException {
        // Same empty-filter check as above; this statement has no other-device list.
        if(devChInfo.length == 0){
            throw new SQLException("Zero chInfo parameter is present. At least one chInfo is needed to filter the device type.");
        }        
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("p_idCentrale", idCentrale);
        param.put("p_objectId", objectId);
        param.put("p_propertyId", propertyId);
        param.put("p_devChInfos", devChInfo);
        return m_sqlmap.queryForList("ChannelProperty.getAudioForDeviceProperty",param);
    }
    
    @Override
    public boolean isNewChannelProperty(ChannelProperty channelProperty) throws SQLException {
        List<ChannelProperty> select = existingChannelProperty(channelProperty);
        // True only when no row matches the five identifying fields.
        return select.isEmpty();
    }

    private List<ChannelProperty> existingChannelProperty(ChannelProperty channelProperty) throws SQLException {
        ChannelPropertyQuery cpq=new ChannelPropertyQuery();
        // Identity is centrale, start index, physical address, property id and object id; the
        // property's own id is not used, so a row with another id but equal fields counts as
        // existing.
        cpq.setIdCentraleByMe(channelProperty.getIdCentraleByMe());
        cpq.setStartIndex(channelProperty.getStartIndex());
        cpq.setPhysicalAddress(channelProperty.getPhysicalAddress());
        cpq.setPropertyId(channelProperty.getPropertyId());
        cpq.setObjectId(channelProperty.getObjectId());
        return select(cpq);
    }
    
    @Override
    public Integer idOfExistingChannelProperty(ChannelProperty channelProperty) throws SQLException {
        List<ChannelProperty> existingChannelProperty = existingChannelProperty(channelProperty);
        if(existingChannelProperty.isEmpty()){
            return null;
        }
        // When several rows match, the id of the first row returned is used.
        return existingChannelProperty.get(0).getIdChannelProperty();
    }
}
