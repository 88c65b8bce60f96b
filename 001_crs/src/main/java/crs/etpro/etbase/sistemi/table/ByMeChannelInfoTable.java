/*
 * Gives table access to ByMeChannelInfo rows keyed by channel info. It creates
 * ByMeChannelInfoRecord objects and looks one up by id through an instance query whose filter is
 * set on each lookup.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.db.tableQuery.ByMeChannelInfoQuery;
import crs.etpro.etbase.sistemi.record.ByMeChannelInfoRecord;

public class ByMeChannelInfoTable extends DbTable {

    private ByMeChannelInfoQuery query = new ByMeChannelInfoQuery();
    
    @Override
    protected IGenericRecord getNewRecord() {
        return new ByMeChannelInfoRecord();
    }
    
    @Override
    protected Class getClassRecord() {
        return ByMeChannelInfo.class;
    }

    @Override
    protected IGenericQuery getQueryById(Integer channelInfo) {
        query.setChannelInfo(channelInfo);
        return query;
    }

    public ByMeChannelInfoRecord dbSelectById(int channelInfo) throws Exception {
        return (ByMeChannelInfoRecord) super.dbSelectById(channelInfo);
    }

}
