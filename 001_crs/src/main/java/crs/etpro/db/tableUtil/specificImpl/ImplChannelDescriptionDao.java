/*
 * ChannelDescription DAO: the wrapper supplies generic CRUD, named sqlmap statements give sorted
 * lookups by centrale, and a thermostat search combines the generic channel select with
 * DeviceDescription queries. The audio-group lookup packs its int arrays into a parameter map. Map
 * keys must match the parameter names the named statements expect.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplChannelDescriptionDao extends WrapperGenericDao<ChannelDescription, ChannelDescriptionQuery> implements IChannelDescriptionDao {
    
    /**
     * Returned by getThermostatPhysicalAddress when no thermostat is found.
     */
    private static int UNDEFINED_THERMOSTAT_PHYSICAL_ADDRESS = 255;
    
    ISqlMapClient m_sqlmap;

    public ImplChannelDescriptionDao(IGenericDao genericDao, ISqlMapClient sqlmap){
        super(genericDao);
        m_sqlmap = sqlmap;
    }

    @Override
    public List<ChannelDescription> selectByIdCentraleSortPhysicalAddressChannelInfo(int idCentrale) throws SQLException {
        return m_sqlmap.queryForList("ChannelDescription.selectByIdCentraleSortPhysicalAddressChannelInfo",idCentrale);
    }

    @Override
    public List<ChannelDescription> selectByIdCentraleSortGroupIndex(int idCentrale) throws SQLException {
        return m_sqlmap.queryForList("ChannelDescription.selectByIdCentraleSortGroupIndex",idCentrale);
    }

    @Override
    public List<ChannelDescription> selectByIdCentralePhysicalAddressSortGroupIndex(ChannelDescriptionQuery query) throws SQLException {
        return m_sqlmap.queryForList("ChannelDescription.selectByIdCentralePhysicalAddressSortGroupIndex",query);
    }

    @Override
    public List<ChannelDescription> selectByIdCentraleSortPhysicalAddress(int idCentrale) throws SQLException {
        return m_sqlmap.queryForList("ChannelDescription.selectByIdCentraleSortPhysicalAddress",idCentrale);
    }

    @Override
    public int getThermostatPhysicalAddress(int idCentrale, int groupIndex) throws SQLException {
        // Only the channels of this centrale in this group are scanned.
        ChannelDescriptionQuery query = new ChannelDescriptionQuery();  
        query.setIdCentraleByMe(idCentrale);
        query.setGroupIndex(groupIndex);
        // Uses the inherited generic select, not m_sqlmap, so the order of the channels comes from
        // that DAO.
        List<ChannelDescription> result = this.select(query);
        for(ChannelDescription cd : result) { 
            // One device query runs per channel, so a group of N channels can cost N extra
            // queries.
            List<DeviceDescription> devices = this.getDevice(idCentrale, cd.getPhysicalAddress());
            for(DeviceDescription dd : devices) {
                if(dd.getDeviceType() == DeviceDescription.TERMOSTATO_FANCOIL_TYPE || dd.getDeviceType() == DeviceDescription.TERMOSTATO_TYPE || dd.getDeviceType() == DeviceDescription.TERMOSTATO_H_TYPE) {   
                    // Returns the first match, taken first in channel order and then in device
                    // order; later thermostats in the group are ignored.
                    return dd.getPhysicalAddress();     
                }
            }   
        }
        // Also returned when the group has no channels at all.
        return UNDEFINED_THERMOSTAT_PHYSICAL_ADDRESS;
    }

    private List<DeviceDescription> getDevice(int idCentrale, Integer physicalAddress) throws SQLException {
        // A new generic DAO is fetched on every call, once per scanned channel.
        IGenericDao deviceDao = new DatabaseFactory().getDao(DeviceDescription.class);
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setIdCentraleByMe(idCentrale);
        query.setPhysicalAddress(physicalAddress);
        return deviceDao.select(query);
    }
    
    
    @Override
    public List<ChannelDescription> getDescriptionForDeviceInAudioReceiverGroup(int idCentrale ,int [] otherDevInGroupChInfo, int [] devChInfoFilter) throws SQLException{
        // An empty filter is rejected before any query runs; otherDevInGroupChInfo is not checked.
        if(devChInfoFilter.length == 0){
            throw new SQLException("Zero chInfo parameter is present. At least one chInfo is needed to filter the device type.");
        }
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("p_idCentrale", idCentrale);
        param.put("p_devChInfos", devChInfoFilter);
        param.put("p_otherDevInGroupChInfo", otherDevInGroupChInfo);
        return m_sqlmap.queryForList("ChannelDescription.getAudioOldTypeToggleButtonsChannelDescription",param);
    } 

}
