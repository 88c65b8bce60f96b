package crs.etpro.configure.wizard.key;

import crs.etpro.configure.actions.keys.KeyUtils;
import crs.etpro.configure.controller.IKeyController;
import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.Key;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.db.table.Setup;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.KeyTypes;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.peculiardevices.IKnxSaiKeysHandler;
import crs.etpro.model.warning.WarningBean;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import org.openide.WizardDescriptor;

/**
 * Una pagina per leggere i chiavi di una installazione KNX/EIB.
 * Bisogna passare un oggetto IKeyController<Key> da gestiore dei chiavi
 * attraverso alle istanze di questa classe
 * e un stringa per descrivere il messaggio che lo utente deve aspettare.
 *
 */
public abstract class AbstractSynchronizeKeyWizardPanel extends AbstractWizardPage implements IAsyncSupervisedOpIncrementalObserver<DeviceBean>,
        WizardDescriptor.FinishablePanel {

    protected static final Logger LOG = Logger.getLogger("KeysConfigurator");
    /**
     * L'oggetto che gestisce il controllo dei chiavi.
     * Conosce i modi e le possibilità di operare sulle tabelle dei chiavi.
     */
    protected IKeyController<Key> m_keyController;
    /**
     * Sa come comunicare con le periferiche per leggere le chiavi da loro.
     */
    protected ILoadKeyCommand loadKeysCmd;
    /**
     * Il messaggio che lo utente deve aspettare.
     */
    protected String m_lblWaiting;
    /**
     * Il tipo di chiavi che si stanno cercando.
     */
    protected KeyTypes type = KeyTypes.NORMAL;
    /**
     * Il pannello che si usa per la visualizzazione dei chiavi.
     */
    protected AbstractAvailableKeysVisualPanel component;

    /**
     * Costruisce un nuovo oggetto di AbstractSynchronizeKeyWizardPanel.
     * @param keyController La classe che gestisce il controllo dei chiavi.
     * @param lblWaiting La stringa che si deve attendere durante l'attesa del
     * carimento dei chiavi dalle periferiche.
     */
    AbstractSynchronizeKeyWizardPanel(IKeyController<Key> keyController, final String lblWaiting) {
        m_keyController = keyController;
        m_lblWaiting = lblWaiting;
    }

     AbstractSynchronizeKeyWizardPanel(IKeyController<Key> keyController, final String lblWaiting, String idHelp) {
        this(keyController,lblWaiting);
        this.idHelp = idHelp;
    }

    /**
     * Inizializza il pannello.
     */
    @Override
    abstract public JComponent getComponent();

    /**
     * Legge i dati richiesti e lanci la lettura.
     * @param data Le impostazioni che possono essere usate per leggere dai dati
     */
    public void readSettings(Object data) {
        WizardDescriptor descr = (WizardDescriptor) data;
        // The wizard must have set the "keyLoadCommand" property beforehand. If it is absent, the
        // call to loadKeys throws NullPointerException.
        loadKeysCmd = (ILoadKeyCommand) descr.getProperty("keyLoadCommand");
        // Il controller dei chiavi legge i dispositivi.
        m_keyController.readKeyDevices();
        // Carica i chiavi con il comando impostato nel wizard.
        component.setKeys(loadKeysCmd.loadKeys());
        Setup setup = CoreUtils.getSAISetup();
        int idCentrale = setup.getIdCentraleByMe();
        IKnxSaiKeysHandler keysHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getSaiKeysHandler();
        startProcedure(idCentrale, keysHandler);
    }

    /**
     * Bisonga ridefinire questo metodo nelle sottoclassi avvia la procedura di lettura.
     * @param idCentrale Id della centrale.
     * @param keysHandler Per lanciare l'operazione verso le periferiche.
     */
    protected abstract void startProcedure(int idCentrale, IKnxSaiKeysHandler keysHandler);

    /**
     * Memorizza le impostazioni.
     * @param data Il contenitore delle impostazioni.
     */
    public void storeSettings(Object data) {
        // Leaving the page by any route stops the reading operation that is still running.
        KeyUtils.stopOperation();
    }

    /**
     * Notifica un nuovo device che può contenere un nuovo chiave.
     * Bisogna controllare se la sua identità è già stota aggiunta della tabella
     * dei chiavi e nel caso non c'è l'aggiunge.
     * @param deviceBean Il device che può contenere un nuovo chiave.
     */
    @Override
    public void notifyNewResult(DeviceBean deviceBean) {
        LOG.log(Level.FINE, "Received new result {0}", deviceBean);
        // The controller turns a device into its keys. addKeys then drops the keys already shown,
        // so repeated results do not duplicate rows.
        List<Key> keys = m_keyController.saveKeys(deviceBean);
        component.addKeys(keys);
        // Lets the wizard re-evaluate its validity and finish state after each new key.
        super.fireChangeEvent();
    }

    /**
     * Notifica la fine dell'operazione.
     */
    @Override
    public void notifyOpEnd() {
        LOG.fine("Received operation end");
    }

    /**
     * Visualizza un messaggio di errore.
     * @param error L'errore.
     */
    @Override
    public void notifyFatalError(FatalErrorBean error) {
        ErrorManager.getDefault().notify(error.getException());
    }

    /**
     * Visualizza un messaggio di avviso.
     * @param warning L'avviso.
     */
    @Override
    public void notifyNewWarning(WarningBean warning) {
        AbstractSynchronizeKeyWizardPanel.LOG.log(Level.WARNING, "Warning during the reading of the keys{0}", warning.getMessage());
    }

    /**
     * Notifica che bisogna interagire con l'utente.
     * @param supervizedInfoBean I dettagli utili per l'interazione dell'utente.
     */
    public void notifyInfoNeeded(SupervisedInfoBean supervizedInfoBean) {
        // Any request for user interaction during the operation fails with this exception.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean isFinishPanel() {
        // The wizard can be finished from this page at any time, even before the reading ends.
        return true;
    }
}
