/*
 * Opens a dialog for configuring the keys of the zones. It loads the current special keys through
 * SpecialLoadKeyCommand and puts them into an AvailableSpecialKeysVisualPanel labelled with a
 * press-button prompt. It then wraps the panel, the loader and a selection listener in an
 * AvailableKeysDescriptor, which the displeyer shows with the zones help page. Keys are reloaded
 * each time the action runs, so the panel shows the data as it is at that moment. The default
 * constructor builds its own KeyController for the listener, while the second takes the loader and
 * listener from the caller; both create a new Displeyer.
 */
package crs.etpro.configure.actions.keys;

import crs.etpro.configure.controller.IKeyController;
import crs.etpro.configure.controller.KeyController;
import crs.etpro.configure.controller.SpecialKey;
import crs.etpro.configure.controller.SpecialLoadKeyCommand;
import crs.etpro.configure.dialogs.AvailableKeysDescriptor;
import crs.etpro.configure.dialogs.SpecialKeySelectionListener;
import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.configure.wizard.key.AbstractAvailableKeysVisualPanel;
import crs.etpro.configure.wizard.key.AvailableSpecialKeysVisualPanel;
import crs.etpro.core.checks.AbstractConfirmableCookieAction;
import crs.etpro.core.checks.AntintrusionByMeCheck;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.PlantNotOpenCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.displeyer.Displeyer;
import crs.etpro.core.displeyer.IDispleyer;

import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.openide.DialogDescriptor;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/** Azione di configurazione delle chiavi per le zone */
public final class ConfigureKeyZonesAction  extends AbstractConfirmableCookieAction {

    /** Mi serve per identificare correttamente la pagina di help da utilizzare */
    static private final String ID_HELP = "crs.etpro.configure.zones";
    private SpecialLoadKeyCommand specialLoadKeyCommand;
    private SpecialKeySelectionListener detailsListener;
    private IDispleyer displeyer;
    /**
     * Field initializers run in textual order before the constructor body, so this field must stay
     * above pressButtonLabel, which reads from it; otherwise pressButtonLabel would be read from a
     * null bundle.
     */
    private ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;
    private String pressButtonLabel = RESOURCE_BUNDLE.getString("LBL_CGW_Keys_PressButton");

    /** Crea l'azione di configurazione delle chiavi per le zone */
    public ConfigureKeyZonesAction() {

        //Aggiunge i check
        this.addCheck(new PlantNotOpenCheck());
        this.addCheck(new SaveToProceedCheck());
        this.addCheck(new BusEnableCheck());
        this.addCheck(new AntintrusionByMeCheck());

        // The controller reaches the dialog only through the listener, which also receives ID_HELP
        // and the same displeyer that later shows the main dialog.
        IKeyController controller = new KeyController();
        this.specialLoadKeyCommand = new SpecialLoadKeyCommand();
        this.displeyer = new Displeyer();
        this.detailsListener = new SpecialKeySelectionListener(ID_HELP, displeyer, controller);
    }
    
    /** Crea l'azione con comando di caricamento e listener forniti dall'esterno */
    public ConfigureKeyZonesAction(final SpecialLoadKeyCommand specialLoadKeyCommand,
            final SpecialKeySelectionListener detailsListener) {
        this.addCheck(new PlantNotOpenCheck());
        this.addCheck(new SaveToProceedCheck());
        this.addCheck(new BusEnableCheck());
        this.addCheck(new AntintrusionByMeCheck());
        // No KeyController is created here, unlike in the default constructor; the supplied
        // listener carries whatever controller it was built with.
        this.specialLoadKeyCommand = specialLoadKeyCommand;
        this.detailsListener = detailsListener;
        this.displeyer = new Displeyer();
    }

    @Override
    protected void doActionConfirmed(org.openide.nodes.Node[] activatedNodes) {

        Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName() + " invoked");

        // A new panel and descriptor are built on every run, so no dialog state carries over from
        // one invocation to the next.
        AbstractAvailableKeysVisualPanel pnlAvailKeys = getSpecialKeyVisulPanel();
        DialogDescriptor dd = createDialog(pnlAvailKeys);
        dd.setHelpCtx(new HelpCtx(ID_HELP));
        displeyer.displeyDialog(dd);
    }

    private DialogDescriptor createDialog(AbstractAvailableKeysVisualPanel pnlAvailKeys) {
        // The descriptor receives the load command and the selection listener as well as the
        // panel; the last argument is the bundle key for the title.
        return new AvailableKeysDescriptor<SpecialKey>(pnlAvailKeys,
                specialLoadKeyCommand, detailsListener, "DLG_Title_ConfigureKeyZone");
    }

    private AbstractAvailableKeysVisualPanel getSpecialKeyVisulPanel() {
        AbstractAvailableKeysVisualPanel pnlAvailKeys = new AvailableSpecialKeysVisualPanel(pressButtonLabel);
        pnlAvailKeys.setKeys(getKeys());
        return pnlAvailKeys;
    }

    private List<SpecialKey> getKeys() {
        // Delegates to the load command on every call; this action caches nothing.
        return specialLoadKeyCommand.loadKeys();
    }

    @Override
    protected int mode() {
        return CookieAction.MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/configure/Bundle").getString("CTL_ConfigureKeysZones");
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
    protected boolean surviveFocusChange() {
        // true keeps the action bound to the last activated nodes when focus moves to a window
        // that has no nodes.
        return true;
    }

    @Override
    protected boolean enable(Node[] nodes) {
        // Reports the action as enabled for any node array, including an empty one.
        return true;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }
}
