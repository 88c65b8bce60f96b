package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.IKeyController;
import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.Key;
import crs.etpro.configure.controller.PINKey;
import crs.etpro.configure.controller.PINKeyController;
import crs.etpro.configure.controller.PINLoadKeyCommand;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.peculiardevices.IKnxSaiKeysHandler;

/**
 * Una pagina che implementa la lettura di un chiavi PIN.
 * Si utilizza la stessa interfaccia.
 */
public abstract class AbstractSynchronizePINKeyWizardPanel extends AbstractSynchronizeKeyWizardPanel {

    /**
     * Costruisce il pannello di navigazione.
     * @param keyController Il controller per i chiavi di PIN.
     * @param lblWaiting Il messaggio di attesa per la lettura dei chiavi.
     */
    AbstractSynchronizePINKeyWizardPanel(IKeyController<Key> keyController, final String lblWaiting) {
        super(keyController, lblWaiting);
    }
    
    AbstractSynchronizePINKeyWizardPanel(IKeyController<Key> keyController, final String lblWaiting,String idHelp) {
        super(keyController, lblWaiting, idHelp);
    }

    /**
     * Legge i dati richiesti e lanci la lettura.
     * @param data Le impostazioni che possono essere usate per leggere dai dati
     */
    @Override
    public void readSettings(Object data) {
        //Il comando per caricare i chiavi PIN.
        ILoadKeyCommand<PINKey> cmd = new PINLoadKeyCommand();
        // Unlike the base class, this forces the PIN algorithm and ignores the wizard's
        // "keyLoadCommand" property, always loading with PINLoadKeyCommand.
        PINKeyController.PINKeyAlgorithm alg = new PINKeyController.PINKeyAlgorithm();
        m_keyController.setKeyAlgorithm(alg);
        m_keyController.readKeyDevices();
        component.setKeys(cmd.loadKeys());
        Setup setup = CoreUtils.getSAISetup();
        int idCentrale = setup.getIdCentraleByMe();
        IKnxSaiKeysHandler keysHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getSaiKeysHandler();
        startProcedure(idCentrale, keysHandler);
    }
}
