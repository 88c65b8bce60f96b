/*
 * Gathers five int values through chained with-methods and copies them into a new FbInGroupParams
 * in build. The with-methods only store their argument and return this, so the order of calls does
 * not matter and an unset value reaches the params as 0.
 */
package crs.etpro.builder.params;

import crs.etpro.modules.db.params.FbInGroupParams;

public class FbInGroupParamsBuilder {
    private int deviceAddress;
    private int fbid;
    private int index;
    private int configuratorKey;
    private int channelInfo;

    public static FbInGroupParamsBuilder aFbInGroupParamsBuilder() {
        return new FbInGroupParamsBuilder();
    }

    public FbInGroupParamsBuilder withChannelInfo(int channelInfo) {
        this.channelInfo = channelInfo;
        return this;
    }

    public FbInGroupParamsBuilder withConfiguratorKey(int configuratorKey) {
        this.configuratorKey = configuratorKey;
        return this;
    }

    public FbInGroupParamsBuilder withDeviceAddress(int deviceAddress) {
        this.deviceAddress = deviceAddress;
        return this;
    }

    public FbInGroupParamsBuilder withFbid(int fbid) {
        this.fbid = fbid;
        return this;
    }

    public FbInGroupParamsBuilder withIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Each call returns a new FbInGroupParams filled from the current fields; here the key goes to
     * setConfiguratorKey rather than setConfiguratorId.
     */
    public FbInGroupParams build() {
        FbInGroupParams params = new FbInGroupParams();
        params.setConfiguratorKey(configuratorKey);
        params.setDeviceAddress(deviceAddress);
        params.setFbid(fbid);
        params.setIndex(index);
        params.setChannelInfo(channelInfo);
        return params;
    }
}
