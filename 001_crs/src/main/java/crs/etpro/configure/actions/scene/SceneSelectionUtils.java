/*
 * Works out which SceneDescription a scene action should use by trying several sources in turn.
 * getSceneDesciption first calls getSceneDescFromSelectedNode, which reads the main explorer
 * selection. That method tries an IConfigureSceneCookie on the first selected node, then an
 * IConfigureCookie whose id centrale gives the first scene of that centrale. Only when all of
 * these give null does it call getLastSceneDesc, which may open a dialog. Each lookup returns null
 * instead of throwing when it finds no scene.
 */
package crs.etpro.configure.actions.scene;

import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.cookieactions.IConfigureSceneCookie;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.SceneDescription;

import java.sql.SQLException;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

public class SceneSelectionUtils {

	public SceneDescription getSceneDesciption() {

		SceneDescription sceneDesc = getSceneDescFromSelectedNode();
		if (sceneDesc == null) {
			return getLastSceneDesc();
		} else {
			return sceneDesc;
		}
	}

	public SceneDescription getLastSceneDesc() {
		
		SceneDescription sceneDesc = null;
		try {
			sceneDesc = CoreUtils.getLastSceneOrOpenDialog();
		} catch (SQLException ex) {
			// A database failure is reported to the caller only as null, with nothing printed,
			// unlike the centrale path.
			return null;
		}
		return sceneDesc;
	}

	public SceneDescription getSelectedSceneDesk(Node[] nodes) {

		// Only the first node is inspected, so callers must pass a non-empty array, as
		// getSceneDescFromSelectedNode makes sure.
		IConfigureSceneCookie ck = nodes[0].getLookup().lookup(IConfigureSceneCookie.class);
		if (ck == null)
			return null;
		else
			return ck.getSceneDescription();
	}

	public SceneDescription getSceneDeskFromSelectedCentrale(Node[] nodes) {

		IConfigureCookie confk = nodes[0].getLookup().lookup(IConfigureCookie.class);
		if (confk == null)
			return null;
		else {
			try {
				int idCentrale = confk.getIdCentrale();
				
				return CoreUtils.getFirstSceneInByMeCentrale(idCentrale);
			} catch (SQLException ex) {
				Exceptions.printStackTrace(ex);
				return null;
			}
		}
	}

	public SceneDescription getSceneDescFromSelectedNode() {
		
		ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
		Node[] nodes = manager.getSelectedNodes();

		if (nodes.length == 0) {
			return null;
		}

		SceneDescription sceneDesc = getSelectedSceneDesk(nodes);
		if (sceneDesc == null) {
			/* il nodo selezionato non è uno scenario: si prova con la centrale */
			return getSceneDeskFromSelectedCentrale(nodes);
		} else {
			return sceneDesc;
		}
	}

}
