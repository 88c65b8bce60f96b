/*
 * Reads the device description rows through the DAO, turns each into a device bean with one shared
 * DeviceStub, and registers it in the StubDeviceBean singleton under a key built from the
 * description id. loadDevicesFromDBToModel must run before any direct addDeviceBean call, because
 * it creates the stub that addDeviceBean uses. An SQLException ends the load and is printed.
 */
package crs.etpro.configure.stub;

import crs.etpro.applicationlibraries.knx.stubs.DeviceStub;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.StubDeviceBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;

import org.openide.ErrorManager;
import org.openide.util.Exceptions;

public class StubDataLoader {
    public static final int ROUTER_DEV_TYPE = 112;
    /**
     * Replaced with a new stub on each loadDevicesFromDBToModel call, then shared by every
     * addDeviceBean call.
     */
    private static DeviceStub m_deviceStub;

    public static void loadDevicesFromDBToModel() {

        // costruisco il device stub che crea i devicebeans
        m_deviceStub = new DeviceStub();
        try {
            IGenericDao devDAO = Utils.findDBFactory().getDao(
                    DeviceDescription.class);
            // mi leggo tutti i devices
            List<DeviceDescription> deviceDB = devDAO.select(
                    new DeviceDescription());

            //per ogni device mi creo il deviceBean da aggiungere in StubDeviceBean
            for (DeviceDescription deviceDescription : deviceDB) {
                addDeviceBean(deviceDescription);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public static void addDeviceBean(DeviceDescription d) {
        try {
            int idDeviceDesc = d.getIdDeviceDescription();
            int deviceType = d.getDeviceType();
            int version = d.getVersion();
            DeviceBean bean = m_deviceStub.create(d.getPhysicalAddress(),
                    0, deviceType, version);
            //aggiungo alla lista di bean che ho in StubDeviceBean
            KnxDeviceKey knxKey = new KnxDeviceKey(idDeviceDesc);
            // The key wraps the description id, so each row gets its own entry.
            StubDeviceBean.getInstance().addDeviceBean(knxKey, bean);
        } catch (ApplicationLibrariesException ex) {
            // Caught per device, so the caller's loop goes on with the remaining rows.
            ErrorManager.getDefault().notify(ex);
        }
    }
}
