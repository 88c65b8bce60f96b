/*
 * Wraps the generic ByMeChannelInfo DAO and adds one operation: it ties a data point type list
 * entry to its channel info and inserts it through that entry's own DAO.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.db.table.ByMeChannelInfo_listDataPointType;
import crs.etpro.db.table.IByMeChannelInfoDao;
import crs.etpro.db.tableQuery.ByMeChannelInfoQuery;
import crs.etpro.db.tableQuery.ByMeChannelInfo_listDataPointTypeQuery;

import java.sql.SQLException;

public final class ImplByMeChannelInfoDao extends WrapperGenericDao<ByMeChannelInfo, ByMeChannelInfoQuery> implements IByMeChannelInfoDao {
    public ImplByMeChannelInfoDao(IGenericDao genericDao){
        super(genericDao);
    }

    @Override
    public void addDataPointTypeLists( ByMeChannelInfo channelInfo, ByMeChannelInfo_listDataPointType listDataPointType) throws SQLException {
        IGenericDao<ByMeChannelInfo_listDataPointType, ByMeChannelInfo_listDataPointTypeQuery> dao = (new DatabaseFactory()).getDao(ByMeChannelInfo_listDataPointType.class);
        // The child is modified in place, taking the parent's channel info value, so the inserted
        // row is stored under that channel.
        listDataPointType.setChannelInfo(channelInfo.getChannelInfo());
        dao.insert(listDataPointType);
    }

}
