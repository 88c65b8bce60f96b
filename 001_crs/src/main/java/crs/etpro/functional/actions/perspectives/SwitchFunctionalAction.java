/*
 * A NetBeans callable action that switches the UI to the Functional perspective. Its menu
 * presenter is one radio item placed in the shared perspective button group, and performAction
 * logs the call and hands this action to PerspectiveSwitchOperation. enterPerspective and
 * exitPerspective toggle an active flag. While that flag is set, any change to the Impianto items
 * in the business logic lookup calls FunctionalManager's selectFunctionalEM again.
 */
package crs.etpro.functional.actions.perspectives;

import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.perspective.PerspectiveButtonGroupHelper;
import crs.etpro.core.perspective.PerspectiveSwitchAction;
import crs.etpro.core.perspective.PerspectiveSwitchOperation;
import crs.etpro.db.table.Impianto;
import crs.etpro.functional.FunctionalManager;

import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.actions.CallableSystemAction;

public class SwitchFunctionalAction extends CallableSystemAction implements PerspectiveSwitchAction, LookupListener {

    /**
     * Static, so every instance returns the same menu item, bound to whichever instance first
     * asked for it.
     */
    private static JMenuItem FUNCTIONAL_MENU = null;

    private final Lookup.Result<Impianto> m_plants;
    private boolean m_active = false;

    public SwitchFunctionalAction() {
        putValue("perspectiveName", "Functional");
        Lookup.Template<Impianto> tmpl = new Lookup.Template(Impianto.class);
        // If no IBusinessLogic is registered, Lookup.lookup returns null and the next line throws
        // NullPointerException.
        IBusinessLogic bl = Lookup.getDefault().lookup(IBusinessLogic.class);
        m_plants = bl.getLookup().lookup(tmpl);
        m_plants.addLookupListener(this);
        // query the result once so that change events get delivered
        m_plants.allItems();
    }

    @Override
    public JMenuItem getMenuPresenter() {
        if (FUNCTIONAL_MENU == null) {
            // The item is created and added to the group only on the first call, so it is never
            // added to the group twice.
            FUNCTIONAL_MENU = new JRadioButtonMenuItem(this);
            ButtonGroup local = PerspectiveButtonGroupHelper.returnGroup();
            local.add(FUNCTIONAL_MENU);
        }
        return FUNCTIONAL_MENU;
    }

    @Override
    public void performAction() {
        Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName() + " invoked");
        PerspectiveSwitchOperation.getInstance().changePerspective(this);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected String iconResource() {
        return "crs/etpro/core/visualizzazione-funzionale-24x24.png";
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    public void enterPerspective() {
        Logger.getLogger("UserActionLogger").info("Entering functional perspective");
        FunctionalManager.getInstance().selectFunctionalEM();
        Logger.getLogger("UserActionLogger").info("Entered functional perspective");
        m_active = true;
    }

    public void exitPerspective() {
        m_active = false;
    }

    public void resultChanged(LookupEvent ev) {
        // Events that arrive before enterPerspective or after exitPerspective are ignored.
        if (m_active) {
            FunctionalManager.getInstance().selectFunctionalEM();
        }
    }
}
