/*
 * Deletes a configured device once the user passes two checks, a generic confirmation and an
 * amplifier-group check. Routers go whole to RemoveOperation. Any other device goes through
 * deleteDevice, which drops the pending save command, then the database row and plant lists, then
 * the plant-library entry. A web server first loses its communicator-interface row, and receivers
 * reported by the amplifier check are deleted the same way. Finally cached diagnosis and clone
 * data are cleared.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.configure.wizard.router.RemoveOperation;
import crs.etpro.core.checks.AbstractConfirmableDeleteCoockie;
import crs.etpro.core.checks.ConfirmeDeleteCheck;
import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.MasterReceiverNotRemovableException;
import crs.etpro.core.model.ThermostatNotRemovableException;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.tableQuery.InterfacciaComunicatoreQuery;
import crs.etpro.device.cookieactions.checks.ConfirmeDeleteAmplifyCheck;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;

import java.io.IOException;
import java.math.BigInteger;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeleteDeviceCookie extends AbstractConfirmableDeleteCoockie {

    private static final Logger LOG = Logger.getLogger(DeleteDeviceCookie.class.getName());

    public DeleteDeviceCookie(DeviceDescription device){
        m_device = device;
        addCheck(new ConfirmeDeleteCheck(device));
        // The amplifier check is kept in a field as well as registered, because doDelete later
        // asks it for the receiver list.
        confirmeDeleteAmplifyCheck = new ConfirmeDeleteAmplifyCheck(device);
        addCheck(confirmeDeleteAmplifyCheck);
    }

    protected DeviceDescription m_device;

    protected ConfirmeDeleteAmplifyCheck confirmeDeleteAmplifyCheck = null;

    /**
     * Any exception from doDelete, checked or runtime, is reported through ErrorManager instead of
     * being thrown, so steps that already ran stay done.
     */
    @Override
    public void doDeleteConfirmed() throws IOException {
        try {
            doDelete();
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    protected void doDelete() throws SQLException, ModelException,
                                        ThermostatNotRemovableException,
                                        MasterReceiverNotRemovableException {
        // Router deletion returns at once, so the receiver cleanup and removeSavedData below do
        // not run for a router.
        if (m_device != null && m_device.getDeviceType() == DeviceDescription.ROUTER_DEVICE_TYPE) {
            deleteRouter(m_device);
            return;
        }

        if(m_device.getDeviceType() == DeviceDescription.WEB_SERVER_DEVICE_TYPE ){
            // A web server's row in the communicator-interface table is deleted before the device
            // itself.
            deleteWebServerFromInterfacciaComunicatoreTable(m_device);
        }else if( (m_device.getDeviceType() == DeviceDescription.DOCKING_STATION_TYPE ) ){
        } else if( (m_device.getDeviceType() == DeviceDescription.RADIO_FM_TYPE ) ){
        }


        deleteDevice(m_device);

        // The receivers come from the amplifier check, and a null list means there are no group
        // receivers to remove.
        List<DeviceDescription> recivers = confirmeDeleteAmplifyCheck.getRecivers();
        if( recivers != null ) {
            LOG.info(String.format("Remove all receiver of group. %d receiver devices", recivers.size() )); // No I18N
            for( DeviceDescription device : recivers ) {
                // The device being deleted may appear in its own receiver list, and skipping it
                // keeps it from being deleted a second time.
                if( !m_device.equals(device) ) {
                    LOG.info(String.format("Remove the device address: %d ", device.getPhysicalAddress() )); // No I18N
                    deleteDevice(device);
                }
            }
        }

        // Diagnosis results and clone data are cleared once, after the device and all its
        // receivers are gone.
        removeSavedData();
    }




    protected void deleteRouter( DeviceDescription device ) throws SQLException, ModelException {
            new RemoveOperation().removeRouter(device);
    }

    /**
     * Builds a query from the device's central id and its own id as the interface id, then deletes
     * the matching rows through the generic DAO.
     */
    protected void deleteWebServerFromInterfacciaComunicatoreTable(DeviceDescription device) throws SQLException, ModelException{
        int idConfigurator = device.getIdCentraleByMe();
        InterfacciaComunicatoreQuery webserver = new InterfacciaComunicatoreQuery();
        webserver.setIdCentraleByMe(idConfigurator);
        webserver.setIdInterfacciaComunicatore(device.getId());
        IGenericDao<InterfacciaComunicatore, InterfacciaComunicatoreQuery> dao = Utils.findDBFactory().getDao(InterfacciaComunicatore.class);
        dao.delete(webserver);
    }


    protected void deleteAudioTx(DeviceDescription device ) throws SQLException, ModelException {
    }

    /**
     * Remove the device
     * @param device
     * @throws java.sql.SQLException
     * @throws crs.etpro.model.ModelException
     */
    protected void deleteDevice( DeviceDescription device ) throws SQLException,
                                            ModelException {
        // A DeviceBean is needed even for a device the library does not know, because
        // removeSaveCommand takes one, so getDeviceImage substitutes a placeholder in that case.
        DeviceBean modelDevice = getDeviceImage(device);
        KnxDeviceKey deviceKey = getDeviceKey(modelDevice, device);

        LOG.log(Level.INFO, "Remove device: {0}",
                CoreUtils.getDeviceName(device));
        // If deletePersistenceDevice throws SQLException or PersistenceException, the model entry
        // is not removed. Failures in removeModelDevice are only logged.
        removeSaveCommand(modelDevice);
        deletePersistenceDevice(device);
        removeModelDevice(deviceKey);
    }

    /**
     * The finally block returns a key built from the device's database id, so that key is what
     * callers get whether or not the library lookup succeeds. A ModelException from the lookup is
     * only logged.
     */
    private KnxDeviceKey getDeviceKey(DeviceBean modelDevice, DeviceDescription device) {
        try {
            return m_plantLibrary.getDeviceKey(modelDevice);
        } catch (ModelException ex) {
            LOG.log(Level.INFO, ex.getMessage());
        } finally {
            return new KnxDeviceKey( device.getId() );
        }
    }

    private DeviceBean getDeviceImage(DeviceDescription device) {
        DeviceBean deviceImage;
        try {
            // The device is looked up by physical address. A DeviceNotFoundException is logged and
            // replaced by a placeholder bean.
            deviceImage = m_plantLibrary.getDeviceImage(new Address(
                    device.getPhysicalAddress()));
        } catch (DeviceNotFoundException ex) {
            LOG.log(Level.INFO, "Device not found");
            deviceImage = buildFakeDaviceBine(device);
        }
        return deviceImage;
    }

    /**
     * The placeholder starts from DeviceBean.newNull() and copies in the physical address and the
     * id, converted through its string form, so id 42 becomes BigInteger 42.
     */
    private DeviceBean buildFakeDaviceBine(DeviceDescription device) {
        DeviceBean fakeDevice = DeviceBean.newNull();
        fakeDevice.setAddress(device.getPhysicalAddress());
        fakeDevice.setId(new BigInteger(device.getId().toString()));
        return fakeDevice;
    }


    private void removeSavedData() {
        CoreUtils.getBusinessLogic().removeDiagnosisResult();
        CoreUtils.getBusinessLogic().removeCloneData();
    }

    private void removeSaveCommand(DeviceBean device) {
        SaveCommandManager.getInstance().removeCommand(device);
    }

    /**
     * Model removal failures are logged at INFO and swallowed, so the deletion still counts as
     * completed.
     */
    private void removeModelDevice(KnxDeviceKey deviceKey) {
        try {
            m_plantLibrary.removeDevice(deviceKey);
        } catch (ModelException ex) {
            LOG.log(Level.INFO, ex.toString());
        }
    }

    /**
     * Removes the row through PersistentDB by central id and physical address, then removes the
     * same object from the current plant's device list and its roots list.
     */
    private void deletePersistenceDevice(DeviceDescription device) throws SQLException, PersistenceException {
        Impianto plant = CoreUtils.getCurrentPlant();
        PersistentDB.removeDevice(device.getIdCentraleByMe(),
                device.getPhysicalAddress());
        plant.getDevices().remove(device);
        plant.getDevicesRoots().remove(device);
    }

    /**
     * The plant library is fetched once when the cookie is built, and every model lookup and
     * removal here uses that instance.
     */
    protected IKnxPlantLibrary m_plantLibrary = CoreUtils.getPlantLibrary();

}
