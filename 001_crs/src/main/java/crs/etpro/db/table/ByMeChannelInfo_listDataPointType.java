/*
 * Link record between a channel info and a data point type. Its TableKey annotation names
 * idByMeChannelInfo_listDataPointType, and it holds references to both related objects. Equality
 * and hash depend only on that link id, not on the linked objects or on channelInfo.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeChannelInfo_listDataPointTypeQuery;

@TableKey(name = "idByMeChannelInfo_listDataPointType")
public class ByMeChannelInfo_listDataPointType extends ByMeChannelInfo_listDataPointTypeQuery implements IGenericRecord {

    private ByMeDataPointType byMeDatapointType;

    private ByMeChannelInfo byMeChannelInfo;

    /**
     * The constructor sets both the link id and channelInfo to 0, so equals and hashCode have a
     * value to work on.
     */
    public ByMeChannelInfo_listDataPointType() {
        this.idByMeChannelInfo_listDataPointType = 0;
        this.channelInfo = 0;
    }

    public ByMeDataPointType getByMeDatapointType() {
        return byMeDatapointType;
    }

    public ByMeChannelInfo getByMeChannelInfo() {
        return byMeChannelInfo;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Link id 4 gives 23*5+4=119.
        hash = 23 * hash + this.idByMeChannelInfo_listDataPointType;
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof ByMeChannelInfo_listDataPointType)) {
            return false;
        }
        ByMeChannelInfo_listDataPointType o2 = (ByMeChannelInfo_listDataPointType) o;

        // Link rows with the same id are equal even if they point at different channel infos.
        return o2.idByMeChannelInfo_listDataPointType.equals(this.idByMeChannelInfo_listDataPointType);
    }
}
