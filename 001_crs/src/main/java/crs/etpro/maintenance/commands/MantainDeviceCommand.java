/*
 * Submits a device bean for maintenance through the plant library's maintenance handler and relays
 * each result to a lister. executeLogic looks up the stored device record for the bean's address.
 * It strips the bean using the plant's index handler and that record's central id, then passes the
 * stripped bean and the observer callback to the maintenance handler. Each result from
 * onNewResultReceived goes to the lister, paired with the origin device. notifyOpEnd tells the
 * lister that maintenance ended before the base end handling runs.
 */
package crs.etpro.maintenance.commands;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.executor.applicationlibraries.ApplicationLibrariesAbstractCommand;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceBeanStripper;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MantainDeviceCommand extends ApplicationLibrariesAbstractCommand<DeviceBean> implements IMaintenanceCommand {

    private IGenericDbFactory dbFactory;
    DeviceBean m_originDeviceBean;
    IMaintenanceDevice m_originDevice;
    DeviceBean m_beanToSendTobus;
    private final IMainteinedDeviceLister m_maintainDeviceLister;

    public MantainDeviceCommand(IMaintenanceDevice originDevice, DeviceBean beanToSendTobus, IMainteinedDeviceLister maintainDeviceLister) {
        dbFactory = Utils.findDBFactory();
        m_originDevice = originDevice;
        m_originDeviceBean = originDevice.getDeviceBean();
        m_beanToSendTobus = beanToSendTobus;  
        m_maintainDeviceLister = maintainDeviceLister;    
   }

    @Override
    public ArrayList<IMaintenanceDevice> getDevices() {
        // A new single-element list is built on every call, so callers may change it without
        // affecting this command.
        ArrayList<IMaintenanceDevice> devices = new ArrayList<IMaintenanceDevice>();
        devices.add(m_originDevice);
        return devices;
    }

    
    @Override
    public void notifyOpEnd() {
        m_maintainDeviceLister.onMainteineceEnded();
        super.notifyOpEnd();
    }


    protected void executeLogic(IAsyncSupervisedOpIncrementalObserver<DeviceBean> callback) {
        try {
            // The address comes from the bean to send, not from the origin device.
            DeviceDescription device = getDeviceWithAddress(m_beanToSendTobus.getAddress());
            DeviceBeanStripper deviceBeanStripper =  new DeviceBeanStripper(CoreUtils.getPlantLibrary().getIndexHandler(), device.getIdCentraleByMe());
            DeviceBean strippedDevice = deviceBeanStripper.stripDevice(m_beanToSendTobus);
            CoreUtils.getPlantLibrary().getMaintenanceHandler().maintainDevice(strippedDevice, callback);
            return;
        } catch (ApplicationLibrariesException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (SQLException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        } catch (PersistenceException ex) {
            throw new RuntimeException(ex.getMessage(), ex);

        } catch (ModelException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }


    /**
     * Only the first row for the address is checked and returned, and any further rows are
     * ignored. An empty result, or a first row that is not a DeviceDescription, raises
     * PersistenceException.
     */
    private DeviceDescription getDeviceWithAddress(int deviceAddress) throws SQLException, PersistenceException {
        IDeviceInterfaceDao dao = dbFactory.getTypedDao(IDeviceInterfaceDao.class);
        List<DeviceInterface> devices = dao.selectByAddress(deviceAddress);
        if (devices.isEmpty()) {
            throw new PersistenceException("Not found DeviceInterface with address = " + deviceAddress);
        }
        if (!isDeviceDescription(devices.get(0))) {
            throw new PersistenceException("Not found DeviceDescription with address = " + deviceAddress);
        }
        return (DeviceDescription) devices.get(0);
    }

    private boolean isDeviceDescription(DeviceInterface device) {
        return (device instanceof DeviceDescription);
    }

    @Override
    public void onNewResultReceived(DeviceBean result) {
        // Every result is attributed to the origin device, whatever address the result bean
        // carries.
        m_maintainDeviceLister.onMainteinedDevice(m_originDevice, result);
    }
}
