/*
 * Deletes PIN keys in the same way as the central-key action. The constructor sets the inherited
 * help id, the PINLoadKeyCommand loader and the delete command. createDialogDescriptor shows the
 * loaded PINs in an AvailablePINKeysVisualPanel inside a DeleteKeysDescriptor, and the base delete
 * runs deleteOnBus before deleteOnDatabase. On the bus, each PIN-aware device of the plant gets
 * its PIN DPT replaced by a copy without the selected PINs, which is written to the device and to
 * the device image. In the database, each selected PIN is identified by the plant id and its code
 * followed by 000.
 */
package crs.etpro.configure.actions.keys;

import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.KeyController;
import crs.etpro.configure.controller.PINKey;
import crs.etpro.configure.controller.PINKeyController;
import crs.etpro.configure.controller.PINLoadKeyCommand;
import crs.etpro.configure.dialogs.DeleteKeysDescriptor;
import crs.etpro.configure.wizard.key.AvailablePINKeysVisualPanel;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.SaiPinQuery;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.Utils;
import crs.utils.FilterUtils;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.DialogDescriptor;
import org.openide.util.NbBundle;

/** Action per la cancellazione dele chiavi PIN */
public final class DeletePINKeysAction extends AbstractDeleteKeyAction {

    /** Costruttore per l'azione di cancellazione delle chiavi PIN */
    @SuppressWarnings("LeakingThisInConstructor")
    public DeletePINKeysAction() {

        // The base doActionConfirmed reads this id as the help context of the delete dialog.
        idHelp = "crs.etpro.configure.deletePINKeys";

        // createDialogDescriptor casts the loaded list to PINKey, which holds only while this
        // loader is a PINLoadKeyCommand.
        m_keyLoader = new PINLoadKeyCommand();
        m_deleteCmd = new DeletePINKeysCommand();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected DialogDescriptor createDialogDescriptor(ILoadKeyCommand keyLoader, AbstractDeleteKeysCommand keyCommand) {
        List<PINKey> list = (List<PINKey>) 
            (m_keyLoader.loadKeys());
        AvailablePINKeysVisualPanel pinKeysPanel = new AvailablePINKeysVisualPanel();
        pinKeysPanel.setKeys(list);
        // A new command is passed to the descriptor rather than m_deleteCmd; both are
        // DeletePINKeysCommand instances carrying the same error message.
        return new DeleteKeysDescriptor(pinKeysPanel, list, new DeletePINKeysCommand());
    }

    /** Comando per la cancellazione dele chiavi PIN */
    private static class DeletePINKeysCommand 
        extends AbstractDeleteKeysCommand<PINKey> {
        
        public DeletePINKeysCommand() {
            // The base delete shows this message when either deletion step throws ModelException.
            m_msgError = 
            NbBundle.getBundle("crs/etpro/configure/Bundle")
                    .getString("MSG_Error_delete_pin_keys");
        }

        /**
         * Questo metodo cancella le chiavi nei dispositivi mediante l'oggetto PlantLibrary.
         * La cancellazione sostituisce la DPT del dispositivo, con una DPT senza quella chiave
         * @param keys da cancellare.
         */
        @Override
        public void deleteOnBus(List<PINKey> keys, int idCentrale) 
                throws ModelException, PersistenceException {
            
            IDeviceDescriptionDao dao = 
                    Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
            
            try {
                // Only devices that the DAO reports as PIN-aware for this plant are touched; a
                // SQLException here becomes a PersistenceException.
                List<DeviceDescription> pinDevices = dao.findPINKeyAwareDevices(idCentrale);
                for (DeviceDescription pinDevice : pinDevices) {
                    //for tutti

                    IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
                    KnxDeviceKey deviceKey = new KnxDeviceKey(pinDevice.getId());

                    DeviceBean deviceBean = plantLibrary.getDevice(deviceKey);

                    DatapointTypeBean pinsDPT = FilterUtils.findPINKeyDPT(deviceBean);

                    // Here each DPT entry maps an index string to the PIN as a BigInteger, unlike
                    // the array values of the master-key table.
                    Map<String, Object> allKeys = pinsDPT.getValue();
                    Map<String, Object> savedKeys = new HashMap<String, Object>();

                    for (Map.Entry<String, Object> key : allKeys.entrySet()) {
                        // The PIN is turned into a decimal string, padded through padTo to length
                        // 5, and paired with the decoded index. Integer.decode accepts decimal, 0x
                        // hex or leading-zero octal, so "0x03" gives 3, and an entry name that is
                        // not a number throws NumberFormatException.
                        String code = KeyController.padTo(((BigInteger) key.getValue()).toString(), 5);
                        code.concat("000");
                        PINKey aKey = new PINKey(Integer.decode(key.getKey()), code);

                        // The match rests on PINKey equality between this rebuilt key and the
                        // selected ones; entries that do not match keep their original name and
                        // value.
                        if (!keys.contains(aKey)) {
                            savedKeys.put(key.getKey(), key.getValue());
                        }
                    }

                    // Replacing the value, writing it to the device and updating the image happen
                    // device by device, so a failure partway through leaves the earlier devices
                    // already changed.
                    pinsDPT.setValue(savedKeys);

                    CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(deviceKey, pinsDPT);
                    CoreUtils.getPlantLibrary().updateDeviceImage(deviceBean);
                }
            } catch (SQLException ex) {
                throw new PersistenceException(ex);
            }
            
        }

        @Override
        public void deleteOnDatabase(List<PINKey> keys, int idCentrale) throws ModelException {
            List<SaiPinQuery> pinKeys = new ArrayList<SaiPinQuery>();
            for (PINKey key : keys) {
                // Each query carries only the plant id and the code; the key index is not set.
                SaiPinQuery pinKey = new SaiPinQuery();
                pinKey.setIdCentraleByMe(idCentrale);
                String code = key.getCode();
                // The database form of a PIN is its code followed by 000, so 12345 becomes
                // 12345000.
                pinKey.setKeyCode(code.concat("000"));
                pinKeys.add(pinKey);
                PINKeyController.deletePINKeys(pinKeys);
            }
        }
    }

    /**
     * getName Ritorna il nome dell'action
     * @return name
     */
    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/configure/Bundle").getString("CTL_DeletePINsAction");
    }
}
