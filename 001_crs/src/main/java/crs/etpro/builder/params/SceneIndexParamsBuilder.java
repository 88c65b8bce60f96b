/*
 * Collects the fields of a scene index entry, five ints plus a scene name and icon string, through
 * chained with-methods; build copies them into a new SceneIndexParams. Calls may come in any
 * order, and a repeated with-call overwrites the earlier value. Unset ints reach the params as 0,
 * and an unset name or icon reaches it as null.
 */
package crs.etpro.builder.params;

import crs.etpro.modules.db.params.SceneIndexParams;

public class SceneIndexParamsBuilder {
    private int configuratorKey;
    private int globalApplicationFlags;
    private int gsmFlags;
    private int groupAddress;
    private int index;
    private String sceneIcon;
    private String sceneName;

    public static SceneIndexParamsBuilder aSceneIndexParamsBuilder() {
        return new SceneIndexParamsBuilder();
    }

    public SceneIndexParamsBuilder withGlobalApplicationFlags(int globalApplicationFlags) {
        this.globalApplicationFlags = globalApplicationFlags;
        return this;
    }

    public SceneIndexParamsBuilder withGsmFlags(int gsmFlags) {
        this.gsmFlags = gsmFlags;
        return this;
    }

    public SceneIndexParamsBuilder withGroupAddress(int groupAddress) {
        this.groupAddress = groupAddress;
        return this;
    }

    public SceneIndexParamsBuilder withConfiguratorKey(int configuratorKey) {
        this.configuratorKey = configuratorKey;
        return this;
    }

    public SceneIndexParamsBuilder withSceneIcon(String sceneIcon) {
        this.sceneIcon = sceneIcon;
        return this;
    }

    public SceneIndexParamsBuilder withSceneName(String sceneName) {
        this.sceneName = sceneName;
        return this;
    }

    public SceneIndexParamsBuilder withIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Like the other scene builders, build sends configuratorKey to setConfiguratorId, and each
     * call creates a new params object from the current fields.
     */
    public SceneIndexParams build() {
        SceneIndexParams params = new SceneIndexParams();
        params.setConfiguratorId(configuratorKey);
        params.setIndex(index);
        params.setGlobalApplicationFlags(globalApplicationFlags);
        params.setGroupAddress(groupAddress);
        params.setGsmFlags(gsmFlags);
        // The name and icon strings are passed on as given, so an empty or null value goes
        // straight through.
        params.setSceneIcon(sceneIcon);
        params.setSceneName(sceneName);
        return params;
    }
}
