/*
 * Template for actions that add keys. The constructor registers the plant, save, bus and
 * anti-intrusion checks. doActionConfirmed asks the subclass for a WizardDescriptor, opens it in a
 * dialog and shows it. A window listener ties the user closing that dialog to the subclass's
 * stopOperation, so the subclass can interrupt work the wizard started. The menu name is looked up
 * in the configure bundle under ACTION_LABEL.
 */
package crs.etpro.configure.actions.keys;

import crs.etpro.core.checks.AbstractConfirmableCookieAction;
import crs.etpro.core.checks.AntintrusionByMeCheck;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.PlantNotOpenCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.error.ErrorManager;

import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.WizardDescriptor;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/** Classe che definisce il template per l'aggiunta di una o più chiavi */
public abstract class AbstractNewKeyAction extends AbstractConfirmableCookieAction {

    /**
     * Bundle key that getName reads from the configure bundle; subclasses assign their own label
     * key here.
     */
    protected String ACTION_LABEL = "";

    protected static final Logger LOG = Logger.getLogger("KeysConfigurator");

    /** Crea il wizard per la nuova chiave
     * @return WizardDescriptor creeato */
    protected abstract WizardDescriptor createWizardDescriptor();

    /** Interrompe l'operazione in corso alla chiusura del dialog */
    protected abstract void stopOperation();

    public AbstractNewKeyAction() {
        
        //Aggiunge i check
        this.addCheck(new PlantNotOpenCheck());
        this.addCheck(new SaveToProceedCheck());
        this.addCheck(new BusEnableCheck());
        this.addCheck(new AntintrusionByMeCheck());
    }

    @Override
    protected int mode() {
        // The action applies only when exactly one node carrying IConfigureCookie is selected.
        return CookieAction.MODE_EXACTLY_ONE;
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[]{ IConfigureCookie.class };
    }

    @Override
    protected void initialize() {
        super.initialize();
        putValue("noIconInMenu", Boolean.TRUE);
    }

    @Override
    protected boolean enable(Node[] nodes) {
        // Reports the action as enabled for any node array, including an empty one.
        return true;
    }

    /** Lancia l'azione dopo aver effettuato i controlli necessar */
    @Override
    protected void doActionConfirmed(org.openide.nodes.Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName() + " invoked");

        LOG.finest("NewKeyAction.performAction invoked");
        WizardDescriptor newKeyWD = createWizardDescriptor();

        Dialog dialog = DialogDisplayer.getDefault().createDialog(newKeyWD);
        // windowClosing fires only when the user tries to close the window, not when the wizard
        // disposes of it, so stopOperation runs only on that path. Any Throwable it raises is
        // passed to ErrorManager instead of escaping into the AWT event thread.
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                try {
                    stopOperation();
                } catch (Throwable e) {
                    ErrorManager.getDefault().notify(e);
                }
            }
        });
        dialog.setVisible(true);
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // false runs the action on the invoking thread instead of in a background task.
        return false;
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/configure/Bundle").getString(ACTION_LABEL);
    }
}
