/*
 * A toolbar and menu action that switches the application into the topological perspective and
 * follows the plants (Impianto) published in the business logic lookup. performAction logs the
 * request and hands this action to the shared PerspectiveSwitchOperation. enterPerspective shows
 * the "TopologicActions" toolbar, selects the topological view and sets m_active; exitPerspective
 * hides the toolbar and clears it. resultChanged reads m_active, so a change in the plants
 * reselects the topological view only while this perspective is active.
 */
package crs.etpro.topologic.actions.perspectives;

import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.perspective.PerspectiveButtonGroupHelper;
import crs.etpro.core.perspective.PerspectiveSwitchAction;
import crs.etpro.core.perspective.PerspectiveSwitchOperation;
import crs.etpro.db.table.Impianto;
import crs.etpro.topologic.TopologicManager;

import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.openide.awt.Toolbar;
import org.openide.awt.ToolbarPool;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.actions.CallableSystemAction;

public class SwitchTopologicalAction extends CallableSystemAction implements PerspectiveSwitchAction, LookupListener {

    /**
     * Static, so it is shared by every instance. It is created once, by the first getMenuPresenter
     * call, and stays bound to that first instance's action.
     */
    private static JMenuItem TOPOLOGICAL_MENU = null;
    /**
     * Held in a field so the lookup result, and the listener added to it, stay reachable for the
     * life of the action.
     */
    private final Lookup.Result<Impianto> m_plants;

    private boolean m_active = false;

    public SwitchTopologicalAction() {
        putValue("perspectiveName", "Topological");
        Lookup.Template<Impianto> tmpl = new Lookup.Template<Impianto>(Impianto.class);
        final IBusinessLogic bl = Lookup.getDefault().lookup(IBusinessLogic.class);
        m_plants = bl.getLookup().lookup(tmpl);
        m_plants.addLookupListener(this);
        // Asking for the items once starts the result's tracking, so later changes reach
        // resultChanged.
        m_plants.allItems();
    }

    public JMenuItem getMenuPresenter() {
        if (TOPOLOGICAL_MENU == null) {
            TOPOLOGICAL_MENU = new JRadioButtonMenuItem(this);
            // Only one item in a ButtonGroup can be selected, so picking this perspective clears
            // the other perspectives' radio items in the shared group.
            ButtonGroup group = PerspectiveButtonGroupHelper.returnGroup();
            group.add(TOPOLOGICAL_MENU);
        }
        return TOPOLOGICAL_MENU;
    }

    public void performAction() {

        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName() + " invoked");
        PerspectiveSwitchOperation.getInstance().changePerspective(this);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected String iconResource() {
        return "crs/etpro/core/visualizzazione-topologica-24x24.png";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    public void enterPerspective() {
        Logger.getLogger("UserActionLogger").info("Entering topological perspective");
        // Assumes a toolbar named "TopologicActions" is registered. At start this perspective is
        // left and entered while the toolbars are still being built, so their building is waited
        // for, here and in exitPerspective.
        ToolbarPool.getDefault().waitFinished();
        org.openide.awt.Toolbar topologicTbar = ToolbarPool.getDefault().findToolbar("TopologicActions");
        topologicTbar.setVisible(true);
        TopologicManager.getInstance().selectTopologicalEM();
        Logger.getLogger("UserActionLogger").info("Entered topological perspective");
        // Set only after the view is selected, so a plant change fired during entry does not
        // select the view a second time.
        m_active = true;
    }

    public void exitPerspective() {
        ToolbarPool.getDefault().waitFinished();
        org.openide.awt.Toolbar topologicTbar = ToolbarPool.getDefault().findToolbar("TopologicActions");
        topologicTbar.setVisible(false);
        m_active = false;
    }

    @Override
    public void resultChanged(LookupEvent ev) {
        // While the perspective is inactive, plant changes are ignored.
        if (m_active) {
            TopologicManager.getInstance().selectTopologicalEM();
        }
    }
}
