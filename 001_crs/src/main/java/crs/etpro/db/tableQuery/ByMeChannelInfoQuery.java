/*
 * Holds a channel-info number and its description for IGenericQuery use. The empty constructor
 * leaves both fields null until the setters fill them.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ByMeChannelInfoQuery implements IGenericQuery {


    protected Integer channelInfo;

    private String description;

    public ByMeChannelInfoQuery() {

    }

    public Integer getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(Integer channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    

}
