package crs.etpro.configure.actions.keys;

import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.Key;
import crs.etpro.core.checks.AbstractConfirmableCookieAction;
import crs.etpro.core.checks.AntintrusionByMeCheck;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.PlantNotOpenCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.model.ModelException;

import java.util.List;
import java.util.logging.Level;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/** Classe astratta per la cancellazione di una o più chiavi */
public abstract class AbstractDeleteKeyAction extends AbstractConfirmableCookieAction {

    protected String idHelp;
    ILoadKeyCommand<? extends Key> m_keyLoader;
    AbstractDeleteKeysCommand m_deleteCmd;

    /** Comando da usare per cancellare le chiavi selezionate
     * @param <T> Key */
    public abstract static class AbstractDeleteKeysCommand<T extends Key> {
        /** Msg da visualizzare in caso di errore nella cancellazione delle chiavi */

        String m_msgError;

        /** Cancella le chiavi indicate su bus
         * @param keys da cancellare
         * @param idCentrale usata per identificare correttamente tutti i dispositivi che possono avere delle chiavi.
         */
        public abstract void deleteOnBus(List<T> keys, int idCentrale) throws ModelException;

        /** Cancella le chiavi su database
         * @param keys  da cancellare
         * @param idCentrale  usata per identificare correttamente
         */
        public abstract void deleteOnDatabase(List<T> keys, int idCentrale) throws ModelException;


        /** Cancella le chiavi indicate da bus e database */
        public void delete(List<T> keys) {
            // If the state check fails nothing is deleted, neither on bus nor in the database, and
            // no error dialog is shown here.
            if (!CheckStateUtil.checkStateAndShowMessage()) {
                return;
            }
            // The plant id is read once and passed to both steps so bus and database work on the
            // same plant.
            Setup currentCentrale = CoreUtils.getSAISetup();
            final int idCentrale = currentCentrale.getIdCentraleByMe();

            // Bus first, then database: if deleteOnBus throws, the database is left untouched, so
            // stored keys still match what devices hold.
            try {
                deleteOnBus(keys, idCentrale);
                deleteOnDatabase(keys, idCentrale);
            } catch (ModelException e) {
                NotifyDescriptor nd = new NotifyDescriptor.Message(m_msgError);
                DialogDisplayer.getDefault().notify(nd);
            }
        }
    }

    /** Crea il DialogDescriptor da usare per il dialog di cancellazione
     * @param keyLoader il loader
     * @param keyCommand coando di cancellazione
     * @return DialogDescriptor */
    protected abstract DialogDescriptor createDialogDescriptor(ILoadKeyCommand keyLoader, AbstractDeleteKeysCommand keyCommand);


    /**
     * Subclass constructors run after this one, so the checks exist before idHelp, m_keyLoader and
     * m_deleteCmd are set.
     */
    public AbstractDeleteKeyAction() {
        //Aggiunge i check

        this.addCheck(new PlantNotOpenCheck());
        this.addCheck(new SaveToProceedCheck());
        this.addCheck(new BusEnableCheck());
        this.addCheck(new AntintrusionByMeCheck());

    }

    /** Metodo <em>template</em> per eseguire la cancellazione dopo aver superato i test.
     */
    @Override
    protected void doActionConfirmed(org.openide.nodes.Node[] activatedNodes) {
        java.util.logging.Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());

        // Both fields must already be set by the subclass constructor; subclasses shown build
        // their own command rather than using these arguments.
        DialogDescriptor deleteDialog = createDialogDescriptor(m_keyLoader, m_deleteCmd);
        // idHelp is set by each subclass constructor and selects the help page of the dialog.
        deleteDialog.setHelpCtx(new HelpCtx(idHelp));
        DialogDisplayer.getDefault().notify(deleteDialog);
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[] { IConfigureCookie.class };
    }

    /**
     * Without a selected SAI setup node, super.initialize() and the noIconInMenu flag are skipped,
     * not only reported.
     */
    @Override
    protected void initialize() {
        // Senza una centrale SAI selezionata mostra un messaggio di errore
        // e non completa l'inizializzazione dell'azione
        if (!CoreUtils.selectSaiSetupNode()) {
            String msg = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("MSG_Error_NoSaiConfigurator");
            NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
            DialogDisplayer.getDefault().notify(ddm);
            return;
        }

        super.initialize();
        // Actions in this package set this flag so the menu entry shows no icon.
        putValue("noIconInMenu", Boolean.TRUE);
    }

    @Override
    protected boolean enable(Node[] nodes) {
        // Always enabled; restrictions come from the checks added in the constructor.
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

    @Override
    protected int mode() {
        // Exactly one node carrying IConfigureCookie must be selected for the action to run.
        return CookieAction.MODE_EXACTLY_ONE;
    }
}
