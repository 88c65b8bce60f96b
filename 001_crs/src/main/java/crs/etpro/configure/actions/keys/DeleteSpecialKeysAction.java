/*
 * Removes selected special keys of a central unit from the KNX devices that hold them and from the
 * database. The constructor wires a SpecialLoadKeyCommand as loader and the nested command as
 * deleter. createDialogDescriptor shows the loaded keys in an AvailableSpecialKeysVisualPanel
 * inside a DeleteKeysDescriptor. In the nested command, deleteOnBus rewrites each key-aware
 * device's key datapoint without the chosen codes, and deleteOnDatabase removes the matching
 * slave-key rows in one batch.
 */
package crs.etpro.configure.actions.keys;

import crs.etpro.configure.controller.ILoadKeyCommand;
import crs.etpro.configure.controller.KeyController;
import crs.etpro.configure.controller.SpecialKey;
import crs.etpro.configure.controller.SpecialLoadKeyCommand;
import crs.etpro.configure.dialogs.DeleteKeysDescriptor;
import crs.etpro.configure.wizard.key.AvailableSpecialKeysVisualPanel;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.SaiMasterKeyQuery;
import crs.etpro.db.tableQuery.SaiSlaveKeyQuery;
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

public final class DeleteSpecialKeysAction extends AbstractDeleteKeyAction {

    /**
     * Delete command for lists of SpecialKey, covering both the device side and the database side
     * for one central unit id.
     */
    private static class DeleteSpecialKeyCommand extends AbstractDeleteKeysCommand<SpecialKey> {

        public DeleteSpecialKeyCommand() {
            // The error text comes from the bundle and is stored in the inherited m_msgError
            // field.
            m_msgError = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("MSG_Error_delete_slave_keys");
        }


        /**
         * Delete the selected slave keys
         * @param deviceBean the device where to delete the keys in addition to the ones identified by the value of the keys.
         * @param keyDevice the device where to delete the keys 
         * @param keys the list of keys to delete
         * @return the status of the slave key datapoint before the keys have actually written on the bus and device
         * @throws ModelException 
         */
        private DatapointTypeBean deleteSlaveKeys(DeviceBean deviceBean, DeviceDescription keyDevice, List<SpecialKey> keys) throws ModelException {
            DatapointTypeBean specialKeyDPT = null;

            // The datapoint value maps an entry key to an Object[] whose first element is the
            // BigInteger key code; a value of any other shape throws ClassCastException.
            specialKeyDPT = FilterUtils.findSlaveKeyDPT(deviceBean);
            Map<String, Object> allKeys = specialKeyDPT.getValue();
            Map<String, Object> savedKeys = new HashMap<String, Object>();
            for (Map.Entry<String, Object> key : allKeys.entrySet()) {
                Object[] keyArray = (Object[]) key.getValue();
                BigInteger code = (BigInteger) keyArray[0];
                // The code is written as ten zero-padded upper-case hex digits, so code 255
                // becomes 00000000FF. Together with the device's physical address, this forms the
                // key compared against the selection through SpecialKey's equality.
                SpecialKey aKey = new SpecialKey(String.format("%010X", code), "", "", "");
                aKey.setPhysicalAddress(keyDevice.getPhysicalAddress());
                // Unselected entries are copied into a new map and allKeys is not modified by the
                // loop, so an empty selection keeps every entry.
                if (!keys.contains(aKey)) {
                    savedKeys.put(key.getKey(), key.getValue());
                }
            }
            // The filtered map replaces the value on the bean, and the caller then writes that
            // bean to the device.
            specialKeyDPT.setValue(savedKeys);
            return specialKeyDPT;
        }

        /**
         * Same filtering as deleteSlaveKeys, but on the validator key datapoint and with
         * eight-digit codes, so code 255 becomes 000000FF.
         */
        private DatapointTypeBean deleteValidatorKeys(DeviceBean deviceBean, DeviceDescription keyDevice, List<SpecialKey> keys) throws ModelException {
            DatapointTypeBean specialKeyDPT = null;

            specialKeyDPT = FilterUtils.findValidatorKeyDPT(deviceBean);
            Map<String, Object> allKeys = specialKeyDPT.getValue();
            Map<String, Object> savedKeys = new HashMap<String, Object>();
            for (Map.Entry<String, Object> key : allKeys.entrySet()) {
                Object[] keyArray = (Object[]) key.getValue();
                BigInteger code = (BigInteger) keyArray[0];
                SpecialKey aKey = new SpecialKey(String.format("%08X", code), "", "", "");
                aKey.setPhysicalAddress(keyDevice.getPhysicalAddress());
                if (!keys.contains(aKey)) {
                    savedKeys.put(key.getKey(), key.getValue());
                }
            }
            specialKeyDPT.setValue(savedKeys);
            return specialKeyDPT;
        }


        @Override
        public void deleteOnBus(List<SpecialKey> keys, int idCentrale) throws ModelException, PersistenceException {

            // The devices of this central that know about SAI keys come from the database and are
            // handled one by one; an exception on one device leaves the remaining devices
            // untouched.
            IDeviceDescriptionDao dao = Utils.findDBFactory().getTypedDao(
                    IDeviceDescriptionDao.class);
            try {
                List<DeviceDescription> keyDevices = dao.findSAIKeyAwareDevices(idCentrale);
                for (DeviceDescription keyDevice : keyDevices) {
                    IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();
                    KnxDeviceKey deviceKey = new KnxDeviceKey(keyDevice.getId());
                    DeviceBean deviceBean = plantLibrary.getDevice(deviceKey);
                    DatapointTypeBean specialKeyDPT;
                    // A device named ConvimaSAILettoreBadge keeps its keys in the validator
                    // datapoint with eight-digit codes; every other device uses the slave key
                    // datapoint with ten-digit codes.
                    if (!deviceBean.getName().equals("ConvimaSAILettoreBadge")) {
                        specialKeyDPT = deleteSlaveKeys(deviceBean, keyDevice, keys);
                    } else {
                        specialKeyDPT = deleteValidatorKeys(deviceBean, keyDevice, keys);
                    }

                    // The reduced datapoint is written to the device first, and only then is the
                    // plant library's device image updated from the same bean.
                    CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(deviceKey, specialKeyDPT);
                    CoreUtils.getPlantLibrary().updateDeviceImage(deviceBean);
                }
            } catch (SQLException ex) {
                // SQL failures are rethrown as the declared PersistenceException.
                throw new PersistenceException(ex);
            }
        }

        @Override
        public void deleteOnDatabase(List<SpecialKey> keys, int idCentrale) throws ModelException {
            List<SaiSlaveKeyQuery> slaveKeys = new ArrayList<SaiSlaveKeyQuery>();

            for (SpecialKey key : keys) {
                SaiSlaveKeyQuery slKey = new SaiSlaveKeyQuery();
                slKey.setIdCentraleByMe(idCentrale);
                slKey.setKeyCode(key.getCode());
                slKey.setIndiceSlaveAssoluto(key.getKeyIndex());
                // The label is mapped to a SaiMasterKeyQuery.TypeMasterKey ordinal; a label other
                // than LBL_Transponder or LBL_Badge leaves the slave key type unset.
                if ("LBL_Transponder".equals(key.getKeyType())) {
                    slKey.setTipoChiaveSlave(SaiMasterKeyQuery.TypeMasterKey.TRANSPONDER.ordinal());
                } else if ("LBL_Badge".equals(key.getKeyType())) {
                    slKey.setTipoChiaveSlave(SaiMasterKeyQuery.TypeMasterKey.BADGE.ordinal());
                }
                slaveKeys.add(slKey);
            }
            // All queries go to KeyController in a single call, with no check for an empty list.
            KeyController.deleteSlaveKeys(slaveKeys);
        }
    }

    /**
     * Fills the base class fields: the help id, the loader that reads special keys and the command
     * that deletes them.
     */
    public DeleteSpecialKeysAction() {
        idHelp = "crs.etpro.configure.deleteSpecialKeys";
        m_keyLoader = new SpecialLoadKeyCommand();
        m_deleteCmd = new DeleteSpecialKeyCommand();
    }

    /**
     * Keys come from m_keyLoader, cast to SpecialKey. The same list feeds the selection panel and
     * the descriptor, together with a new DeleteSpecialKeyCommand.
     */
    protected DialogDescriptor createDialogDescriptor(ILoadKeyCommand keyLoader, AbstractDeleteKeysCommand keyCommand) {
        // in this case we need SpecialKeys
        List<SpecialKey> list = (List<SpecialKey>) m_keyLoader.loadKeys();
        AvailableSpecialKeysVisualPanel specialKeysPanel = new AvailableSpecialKeysVisualPanel();
        specialKeysPanel.setKeys(list);
        return new DeleteKeysDescriptor(specialKeysPanel, list, new DeleteSpecialKeyCommand());
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/configure/Bundle").getString("CTL_DeleteSpecialKeysAction");
    }

}
