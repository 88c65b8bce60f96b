/*
 * Gives table access to ByMeChannelInfo_listDataPointType rows, read by id or by channel info.
 * Both lookups go through one static query shared by all instances. getNewRecord returns null.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeChannelInfo_listDataPointType;
import crs.etpro.db.tableQuery.ByMeChannelInfo_listDataPointTypeQuery;

import java.util.List;

public class ByMeChannelInfo_listDataPointTypeTable extends DbTable {

    private static ByMeChannelInfo_listDataPointTypeQuery query = new ByMeChannelInfo_listDataPointTypeQuery();

    @Override
    protected IGenericRecord getNewRecord() {
        return null;
    }

    @Override
    protected Class getClassRecord() {
        return ByMeChannelInfo_listDataPointType.class;
    }

    @Override
    protected IGenericQuery getQueryById(Integer idByMeChannelInfo_listDataPointType) {
        return getQuery(idByMeChannelInfo_listDataPointType, null);
    }

    /**
     * Sets both filters on every call and clears the one not given with null. So
     * dbSelectByChannelInfo returns every row of that channel, whatever its id.
     */
    private IGenericQuery getQuery(Integer idByMeChannelInfo_listDataPointType, Integer channelInfo) {
        query.setIdByMeChannelInfo_listDataPointType(idByMeChannelInfo_listDataPointType);
        query.setChannelInfo(channelInfo);
        return query;
    }

    /**
     * The result is cast to the entity type, not to a record class.
     */
    public List<ByMeChannelInfo_listDataPointType> dbSelectByChannelInfo(int channelInfo) throws Exception{
        return (List<ByMeChannelInfo_listDataPointType>) dbSelectByQuery(getQuery(null, channelInfo));
    }
}
