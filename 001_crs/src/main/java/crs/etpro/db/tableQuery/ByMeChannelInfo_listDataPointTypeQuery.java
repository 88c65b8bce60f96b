/*
 * Links one channel-info number to one data point type string, with a separate id for the link
 * itself. Several instances can carry the same channelInfo, each holding a different type.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ByMeChannelInfo_listDataPointTypeQuery implements IGenericQuery {


    protected Integer idByMeChannelInfo_listDataPointType;

    /**
     * Has the same name and Integer type as channelInfo in ByMeChannelInfoQuery and
     * ChannelDescriptionQuery. This class does no lookup or check against those values.
     */
    protected Integer channelInfo;

    private String dataPointType;

    public ByMeChannelInfo_listDataPointTypeQuery() {

    }

    public Integer getIdByMeChannelInfo_listDataPointType() {
        return idByMeChannelInfo_listDataPointType;
    }

    public void setIdByMeChannelInfo_listDataPointType(Integer idByMeChannelInfo_listDataPointType) {
        this.idByMeChannelInfo_listDataPointType = idByMeChannelInfo_listDataPointType;
    }

    public Integer getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(Integer channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getDataPointType() {
        return dataPointType;
    }

    public void setDataPointType(String dataPointType) {
        this.dataPointType = dataPointType;
    }
}
