/*
 * Record type for channel info, keyed by channelInfo per its TableKey annotation. It holds the
 * data-point-type link rows and channel descriptions. getDataPointTypeList builds an array by
 * passing this record to ByMeChannelInfoUtil. Equality and hash use channelInfo alone.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeChannelInfoQuery;
import crs.etpro.db.tableUtil.ByMeChannelInfoUtil;

import java.util.List;

@TableKey(name = "channelInfo")
public class ByMeChannelInfo extends ByMeChannelInfoQuery implements IGenericRecord {

    private List<ByMeChannelInfo_listDataPointType> dataPointTypeLists;
    private List<ChannelDescription> channelDescriptions;

    public ByMeChannelInfo() {
        this.channelInfo = 0;
    }

    public ByMeChannelInfo_listDataPointType[] getDataPointTypeList() {
         // Unlike getDataPointTypeLists, this result comes from the util class, not from the held
         // list field.
         return ByMeChannelInfoUtil.getDataPointTypeList(this);
    }

    public List<ByMeChannelInfo_listDataPointType> getDataPointTypeLists() {
        return dataPointTypeLists;
    }

    public List<ChannelDescription> getChannelDescriptions() {
       return channelDescriptions;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ByMeChannelInfo)) {
            return false;
        }
        return this.channelInfo.equals(((ByMeChannelInfo)o).channelInfo);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // channelInfo 4 gives 71*3+4=217.
        hash = 71 * hash + this.channelInfo;
        return hash;
    }
}
