/*
 * Collects seven int values through chained with-methods and copies them into a new
 * ActrivatorOfSceneParams when build is called. Each with-method only stores its argument and
 * returns the same builder, so calls can come in any order and a repeated call overwrites the
 * earlier value. Any field never set reaches the params as 0.
 */
package crs.etpro.builder.params;

import crs.etpro.modules.db.params.ActrivatorOfSceneParams;

public class AddActrivatorToSceneParamsBuilder {
    private int deviceAddress;
    private int fbid;
    private int index;
    private int configuratorKey;
    private int upValue;
    private int deviceType;
    private int version;

    public static AddActrivatorToSceneParamsBuilder aAddActrivatorToSceneParamsBuilder() {
        return new AddActrivatorToSceneParamsBuilder();
    }

    public AddActrivatorToSceneParamsBuilder withVersion(int version) {
        this.version = version;
        return this;
    }

    public AddActrivatorToSceneParamsBuilder withDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public AddActrivatorToSceneParamsBuilder withUpValue(int upValue) {
        this.upValue = upValue;
        return this;
    }

    public AddActrivatorToSceneParamsBuilder withConfiguratorKey(int configuratorKey) {
        this.configuratorKey = configuratorKey;
        return this;
    }

    public AddActrivatorToSceneParamsBuilder withDeviceAddress(int deviceAddress) {
        this.deviceAddress = deviceAddress;
        return this;
    }

    public AddActrivatorToSceneParamsBuilder withFbid(int fbid) {
        this.fbid = fbid;
        return this;
    }

    public AddActrivatorToSceneParamsBuilder withIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Creates a fresh params object on each call from the field values at that moment, so one
     * builder can produce several params, and later with-calls do not reach params already built.
     */
    public ActrivatorOfSceneParams build() {
        ActrivatorOfSceneParams params = new ActrivatorOfSceneParams();
        // The builder's configuratorKey is handed to setConfiguratorId, so key and id name the
        // same value here.
        params.setConfiguratorId(configuratorKey);
        params.setDeviceAddress(deviceAddress);
        params.setDeviceType(deviceType);
        params.setFbid(fbid);
        params.setIndex(index);
        params.setUpValue(upValue);
        params.setVersion(version);
        return params;
    }
}
