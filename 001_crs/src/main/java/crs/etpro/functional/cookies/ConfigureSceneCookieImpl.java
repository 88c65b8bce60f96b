/*
 * Carries a scene description with its idCentrale and a value served as the application type, both
 * read from the scene when constructed.
 */
package crs.etpro.functional.cookies;

import crs.etpro.core.cookieactions.IConfigureSceneCookie;
import crs.etpro.db.table.SceneDescription;

public class ConfigureSceneCookieImpl implements IConfigureSceneCookie {

	private Integer m_idCentrale;
	private Integer m_idAppType;
        private SceneDescription m_sceneDescription;

	public ConfigureSceneCookieImpl(SceneDescription sceneDescr)
	{
		m_idCentrale = sceneDescr.getIdCentraleByMe();
		// The application-type id comes from the scene's global flags, so getIdApplicationType
		// returns that flags value.
		m_idAppType = sceneDescr.getSceneFlagsGlobal();
                m_sceneDescription = sceneDescr;
	}
	
	public Integer getIdCentrale() {
		return m_idCentrale;
	}

	public Integer getIdApplicationType() {
		return m_idAppType;
	}
	

    public SceneDescription getSceneDescription() {
        return m_sceneDescription;
    }
}
