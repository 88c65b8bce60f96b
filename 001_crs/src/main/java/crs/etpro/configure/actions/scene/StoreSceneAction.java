/*
 * Lets the user store the scene of exactly one selected scene node, once the save and bus-enable
 * checks added in the constructor allow it. doActionConfirmed takes the scene from the node's
 * IConfigureSceneCookie, or has the user pick one from the centrale's setup. It then turns the
 * scene index into an offset index and wraps a modal message dialog between identify and learn
 * calls on the plant library's scene index handler.
 */
package crs.etpro.configure.actions.scene;

import crs.etpro.configure.wizard.MessagePanel;
import crs.etpro.configure.wizard.scene.SelectScenePanel;
import crs.etpro.core.checks.AbstractConfirmableCookieAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureSceneCookie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public final class StoreSceneAction extends AbstractConfirmableCookieAction {

	private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
	/**
	 * Used as the help context of both dialogs this action opens, while getHelpCtx returns the
	 * default help for the action itself.
	 */
	public String idHelp = "crs.etpro.configure.storeScene";

	public StoreSceneAction() {
		super();
		addCheck(new SaveToProceedCheck());
		addCheck(new BusEnableCheck());
	}

	public void doActionConfirmed(Node[] activatedNodes) {

		Logger.getLogger("UserActionLogger").log(Level.INFO,
				"{0} invoked",
				getClass().getCanonicalName());
		
		IConfigureSceneCookie ck = activatedNodes[0].getLookup().lookup(IConfigureSceneCookie.class);
		if (ck == null) {
			return;
		}

		try {
			SceneDescription scene = ck.getSceneDescription();
			// Both dialogs offer only OK, so whatever scene the panel holds when it closes is
			// used.
			if (scene == null) {
				/* nessuno scenario nel nodo: lo si fa scegliere all'utente */
				scene = selectScene(ck.getIdCentrale());
			}
			// The stored scene index is relative to its application type. The handler's offset for
			// this centrale and type turns it into the index passed to the handler calls below;
			// for example, index 3 with an offset of 64 gives 67.
			ConfiguratorBean.ApplicationType at = CoreUtils.getSceneApplicationType(scene.getSceneFlagsGlobal());
			int offset = CoreUtils.getPlantLibrary().getSceneIndexHandler().getIndexOffset(scene.getIdCentraleByMe(), at);
			int sceneIndexPart = scene.getSceneIndex() + offset;
			String title = RESOURCE_BUNDLE.getString("LBL_StoreScene_Title");
			Object[] options = new Object[] { DialogDescriptor.OK_OPTION };
			MessagePanel msgPanel = new MessagePanel();
			msgPanel.setContext(RESOURCE_BUNDLE.getString("LBL_SW_Context"));
			// The panel shows the scene's own relative index, not sceneIndexPart.
			msgPanel.setLabels(scene.getSceneName(), scene.getSceneIndex());
			msgPanel.setMessage(RESOURCE_BUNDLE.getString("LBL_CSW_ConfigureScenePanel_Text"));
			
			DialogDescriptor storeScene = new DialogDescriptor(msgPanel, title);
			storeScene.setModal(true);
			storeScene.setOptions(options);
			storeScene.setHelpCtx(new HelpCtx(idHelp));
			// notify blocks until the modal dialog closes, so identifySceneListeners runs before
			// the user sees the message and learnSceneListeners runs only after OK. If identify
			// throws, neither the dialog nor learn happens.
			CoreUtils.getPlantLibrary().getSceneIndexHandler().identifySceneListeners(scene.getIdCentraleByMe(), sceneIndexPart);
			DialogDisplayer.getDefault().notify(storeScene);
			CoreUtils.getPlantLibrary().getSceneIndexHandler().learnSceneListeners(scene.getIdCentraleByMe(), sceneIndexPart);
		} catch (ModelException ex) {
			String msg = ErrorManager.getDefault().getLocalizedMsg(ex);
			ErrorManager.getDefault().showErrorMsg(ex, msg);
		} catch (SQLException ex) {
			String msg = ErrorManager.getDefault().getLocalizedMsg(ex);
			ErrorManager.getDefault().showErrorMsg(ex, msg);
		}
	}

	@Override
	protected int mode() {
		// Exactly one node is accepted, so activatedNodes[0] is the only node doActionConfirmed
		// reads.
		return CookieAction.MODE_EXACTLY_ONE;
	}

	@Override
	public String getName() {
		return RESOURCE_BUNDLE.getString("CTL_StoreSceneAction");
	}

	@Override
	protected Class[] cookieClasses() {
		return new Class[] { IConfigureSceneCookie.class };
	}

	@Override
	protected void initialize() {
		super.initialize();
	}

	@Override
	protected String iconResource() {
		return "crs/etpro/configure/memorizza-scenario24x24.png";
	}

	@Override
	public HelpCtx getHelpCtx() {
		return HelpCtx.DEFAULT_HELP;
	}

	@Override
	protected boolean asynchronous() {
		// Not asynchronous, so the action and its modal dialogs run on the invoking thread instead
		// of a background request.
		return false;
	}

	/**
	 * Loads the Setup rows for the given centrale id and shows them in a SelectScenePanel seeded
	 * with an empty SceneDescription and set with setEnabledValue(false). After the OK-only modal
	 * dialog closes it returns the panel's scene. A SQLException from the query propagates to the
	 * handler in doActionConfirmed.
	 */
	private SceneDescription selectScene(int idCentraleByMe) throws SQLException {
		
		SetupQuery sq = new SetupQuery();
		sq.setId(idCentraleByMe);
		List<Setup> setup = (List<Setup>) Utils.findDBFactory().getDao(Setup.class).select(sq);
		SelectScenePanel selectPanel = new SelectScenePanel();
		selectPanel.setConfigureSceneModel(setup, new SceneDescription());
		selectPanel.setEnabledValue(false);
		
		String title = RESOURCE_BUNDLE.getString("DLG_SelectScene_Title");
		Object[] options = new Object[] { DialogDescriptor.OK_OPTION };
		DialogDescriptor selectScene = new DialogDescriptor(selectPanel, title);
		selectScene.setModal(true);
		selectScene.setOptions(options);
		selectScene.setHelpCtx(new HelpCtx(idHelp));
		
		DialogDisplayer.getDefault().notify(selectScene);
		return selectPanel.getScene();

	}
}
