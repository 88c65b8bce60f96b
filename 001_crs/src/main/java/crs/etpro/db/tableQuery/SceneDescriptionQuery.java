package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for the description of one scene of a centrale, with name, icon, group address and
 * flags.
 */
public class SceneDescriptionQuery implements IGenericQuery {
	
	
	protected Integer idSceneDescription;
	protected Integer idCentraleByMe;
	protected Integer sceneIndex;
	/**
	 * Stored as a plain Integer with no range check; its width and valid values depend on the
	 * writer.
	 */
	protected Integer sceneGroupAddress;	
	/**
	 * Global and local flags are separate Integer fields; any bit meanings are decided outside
	 * this class.
	 */
	protected Integer sceneFlagsGlobal;
	protected Integer sceneFlagsLocal;
	private String sceneName;
	private String sceneIcon;
	
	/**
	 * Ritorna l'id corrispondente nella tabella delle SceneDescription
	 * @return
	 */
	public Integer getIdSceneDescription() { return idSceneDescription; }
	public void setIdSceneDescription(Integer idSceneDescription) { this.idSceneDescription = idSceneDescription; }

	/**
	 * Ritorna l'id corrispondente nella tabella dell'impianto
	 * @return
	 */
	public Integer getIdCentraleByMe() { return idCentraleByMe; }
	public void setIdCentraleByMe(Integer idCentraleByMe) { this.idCentraleByMe = idCentraleByMe; }
	
	/**
	 * Ritorna l'indice della Scene
	 * @return
	 */
	public Integer getSceneIndex() { return sceneIndex; }
	public void setSceneIndex(Integer sceneIndex) { this.sceneIndex = sceneIndex; }
	
	/**
	 * Ritorna l'indirizzo del gruppo di scene
	 * @return
	 */
	public Integer getSceneGroupAddress() { return sceneGroupAddress; }
	public void setSceneGroupAddress(Integer sceneGroupAddress) { this.sceneGroupAddress = sceneGroupAddress; }
	
	/**
	 * Ritorna i flag della scena in globale
	 * @return
	 */
	public Integer getSceneFlagsGlobal() { return sceneFlagsGlobal; }
	public void setSceneFlagsGlobal(Integer sceneFlagsGlobal) { this.sceneFlagsGlobal = sceneFlagsGlobal; }
	
	/**
	 * Ritorna i flag della scena in locale
	 * @return
	 */
	public Integer getSceneFlagsLocal() { return sceneFlagsLocal; }
	public void setSceneFlagsLocal(Integer sceneFlagsLocal) { this.sceneFlagsLocal = sceneFlagsLocal; }
	
	/**
	 * Ritorna il nome della scena
	 * @return
	 */
	public String getSceneName() { return sceneName; }
	/**
	 * The parameter is named name but fills sceneName; the getter and setter pair is still
	 * sceneName.
	 */
	public void setSceneName(String name) { this.sceneName = name; }
	
	/**
	 * Ritorna l'icona della scena
	 * @return
	 */
	public String getSceneIcon() { return sceneIcon; }
	public void setSceneIcon(String sceneIcon) { this.sceneIcon = sceneIcon; }
}
