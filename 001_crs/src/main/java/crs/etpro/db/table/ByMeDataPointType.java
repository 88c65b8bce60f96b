/*
 * Record type for a data point type, keyed by idByMeDataPointType per its TableKey annotation. It
 * keeps the list of link rows that tie it to channel infos. Equality and hash use the id alone.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeDataPointTypeQuery;

import java.util.List;

@TableKey(name = "idByMeDataPointType")
public class ByMeDataPointType extends ByMeDataPointTypeQuery implements IGenericRecord {

    private List<ByMeChannelInfo_listDataPointType> channelInfosDptList;

    /**
     * The defaults are id 0, validGroupAddress false and offset 0.
     */
    public ByMeDataPointType() {
        this.idByMeDataPointType = 0;
        this.validGroupAddress = Boolean.FALSE;
        this.offset = 0;
    }

    public List<ByMeChannelInfo_listDataPointType> getChannelInfosDptList() {
        return channelInfosDptList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ByMeDataPointType)) {
            return false;
        }
        return ((ByMeDataPointType) o).idByMeDataPointType.equals(this.idByMeDataPointType);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Id 10 gives 53*7+10=381.
        hash = 53 * hash + this.idByMeDataPointType;
        return hash;
    }
}
