package crs.etpro.core.cookieactions;

import crs.etpro.db.table.SceneDescription;

/**
 * Configure cookie that also exposes the scene description being configured.
 */
public interface IConfigureSceneCookie extends IConfigureCookie {
    public SceneDescription getSceneDescription();
}
