/*
 * Deletes central (master) keys. The constructor fills the inherited help id, the
 * NormalLoadKeyCommand loader and the delete command, which the base doActionConfirmed passes to
 * createDialogDescriptor. That method loads the keys, shows them in an
 * AvailableNormalKeysVisualPanel and hands the panel, the list and a new DeleteNormalKeysCommand
 * to DeleteKeysDescriptor. The base delete calls deleteOnBus before deleteOnDatabase, so a
 * ModelException on the bus side leaves the database rows untouched. On the bus, every key-aware
 * device of the plant gets its master-key DPT rewritten without the selected codes.
 */
package crs.etpro.configure.actions.keys;

import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.KeyController;
import crs.etpro.configure.controller.NormalKey;
import crs.etpro.configure.controller.NormalLoadKeyCommand;
import crs.etpro.configure.dialogs.DeleteKeysDescriptor;
import crs.etpro.configure.wizard.key.AvailableNormalKeysVisualPanel;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;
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

/** Action per la cancellazione delle chiavi di centrale */
public final class DeleteNormalKeysAction extends AbstractDeleteKeyAction {

    @SuppressWarnings("LeakingThisInConstructor")
    public DeleteNormalKeysAction() {

        // All three fields must be set here: the base doActionConfirmed reads idHelp for the help
        // context and passes m_keyLoader and m_deleteCmd to createDialogDescriptor.
        idHelp = "crs.etpro.configure.deleteNormalKeys";
        m_keyLoader = new NormalLoadKeyCommand();
        m_deleteCmd = new DeleteNormalKeysCommand();
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/configure/Bundle").getString("CTL_DeleteNormalKeysAction");
    }


    @SuppressWarnings("unchecked")
    @Override
    protected DialogDescriptor createDialogDescriptor(ILoadKeyCommand keyLoader, AbstractDeleteKeysCommand keyCommand) {
        // The unchecked cast holds because the constructor stores a NormalLoadKeyCommand in
        // m_keyLoader.
        List<NormalKey> list = (List<NormalKey>) 
            (m_keyLoader.loadKeys());
        AvailableNormalKeysVisualPanel normalKeysPanel = new AvailableNormalKeysVisualPanel();
        normalKeysPanel.setKeys(list);
        // The same list instance both fills the panel and goes to the descriptor.
        return new DeleteKeysDescriptor(normalKeysPanel, list,new DeleteNormalKeysCommand());
    }

    /** Comando per la cancellazione dele chiavi di centrale */
    private static class DeleteNormalKeysCommand 
        extends AbstractDeleteKeysCommand<NormalKey> {

        public DeleteNormalKeysCommand() {
            // The base delete shows this message in a dialog when deleteOnBus or deleteOnDatabase
            // throws ModelException.
            m_msgError = NbBundle.getBundle("crs/etpro/configure/Bundle")
                    .getString("MSG_Error_delete_master_keys");
        }

    // Cancella le chiavi di centrale tra i dati in plantlibrary, soprascrivendo l'intera DPT

        @Override
        public void deleteOnBus(List<NormalKey> keys, int idCentrale) 
                throws ModelException, PersistenceException {

            IDeviceDescriptionDao dao = 
                    Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
        
            
            // The DAO returns every SAI key-aware device of this plant, so the removal reaches
            // each device that stores master keys; a SQLException from the query is rethrown as
            // PersistenceException.
            try {
                //take all keyAwareDevices from database

                List<DeviceDescription> keyDevices = dao.findSAIKeyAwareDevices(idCentrale);
                for (DeviceDescription keyDevice : keyDevices) {
                    //for tutti
                    IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
                    KnxDeviceKey deviceKey = new KnxDeviceKey(keyDevice.getId());

                    DeviceBean deviceBean = plantLibrary.getDevice(deviceKey);

                    DatapointTypeBean normalKeyDPT = FilterUtils.findMasterKeyDPT(deviceBean);

                    // The DPT value maps entry names to Object arrays whose first element is the
                    // key code as a BigInteger; an entry is kept only if the key rebuilt from it
                    // is not among the selected ones.
                    Map<String, Object> allKeys = normalKeyDPT.getValue();
                    Map<String, Object> savedKeys = new HashMap<String, Object>();

                    for (Map.Entry<String, Object> key : allKeys.entrySet()) {
                        Object[] keyArray = (Object[]) key.getValue();
                        BigInteger code = (BigInteger) keyArray[0];
                        // The code becomes ten uppercase hex digits with leading zeros, so 255
                        // gives 00000000FF, and the other fields are empty; keys.contains then
                        // matches on NormalKey equality against this form.
                        NormalKey aKey = new NormalKey(String.format("%010X", code), "", "", "");

                        if (!keys.contains(aKey)) {
                            savedKeys.put(key.getKey(), key.getValue());
                        }
                    }

                    // The whole value is replaced by the kept entries, then written to the device
                    // and to the plant library's device image, one device at a time.
                    normalKeyDPT.setValue(savedKeys);

                    CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(deviceKey, normalKeyDPT);
                    CoreUtils.getPlantLibrary().updateDeviceImage(deviceBean);
                }
            } catch (SQLException ex) {
                throw new PersistenceException(ex);
            }
            
        }

        @Override
        public void deleteOnDatabase(List<NormalKey> keys, int idCentrale) throws ModelException {

            List<SaiMasterKeyQuery> masterKeys = new ArrayList<SaiMasterKeyQuery>();
        
            for (NormalKey key : keys) {
                SaiMasterKeyQuery msKey = new SaiMasterKeyQuery();

                msKey.setIdCentraleByMe(idCentrale);
                msKey.setKeyCode(key.getCode());
                msKey.setKeyIndex(key.getKeyIndex());
                
                // The key type is stored as the enum ordinal; a type other than these two bundle
                // labels leaves the master-key type unset on the query.
                if ("LBL_Transponder".equals(key.getKeyType())) {
                    msKey.setTipoChiaveMaster(SaiMasterKeyQuery.TypeMasterKey.TRANSPONDER.ordinal());
                } else if ("LBL_Badge".equals(key.getKeyType())) {
                    msKey.setTipoChiaveMaster(SaiMasterKeyQuery.TypeMasterKey.BADGE.ordinal());
                }
                masterKeys.add(msKey);
            }
            // Every query built in the loop goes to the controller in one call.
            KeyController.deleteMasterKeys(masterKeys);
        }
    }
}
