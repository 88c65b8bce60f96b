package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/**
 * Row holder for the group data of one scene of a centrale, held as a single String.
 */
public class SceneGroupQuery implements IGenericQuery {
	
	
	protected Integer idSceneGroup;
	protected Integer idCentraleByMe;
	/**
	 * Together with idCentraleByMe this identifies the scene that the group data belongs to.
	 */
	protected Integer sceneIndex;
	/**
	 * One opaque String; the class neither parses nor validates its contents.
	 */
	private String data;
	

	/**
	 * Ritorna l'id corrispondente nella tabella dei SceneGroup
	 * @return
	 */
	public Integer getIdSceneGroup() { return idSceneGroup; }
	public void setIdSceneGroup(Integer idSceneGroup) { this.idSceneGroup = idSceneGroup; }
	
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
	 * Ritorna il dato del gruppo di scene
	 * @return
	 */
	public String getData() { return data; }
	public void setData(String data) { this.data = data; }
	
}
