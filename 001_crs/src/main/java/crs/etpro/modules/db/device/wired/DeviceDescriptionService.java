/*
 * Classifies device beans by the numeric device type in their descriptor and turns them into
 * database records. The type predicates compare that number with constants, and the audio ones
 * decide in getInstance between a plain DeviceDescription and an AudioTx carrying a channel number
 * and a flag. getNewInstanceOfDeviceDescription then copies type, version and physical address
 * onto that object and looks up its catalog item from type and version. The device DAO and the
 * audio handler are fetched from the global Lookup at each use rather than held in fields.
 */
package crs.etpro.modules.db.device.wired;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.rf.Constants;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.util.DBUtils;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;

import java.sql.SQLException;
import java.util.List;

import org.openide.util.Lookup;

public class DeviceDescriptionService implements IDeviceService {

    @Override
    public boolean isAudioTxDevice(DeviceBean deviceBean) {
        // RCA, type 155 and docking station types all count as audio transmitters; getInstance
        // relies on this to choose AudioTx.
        return isRcaDevice(deviceBean)
                || isRadioDevice(deviceBean)
                || isDockingStationDevice(deviceBean);
    }

    @Override
    public byte getAudioTxFlag(DeviceBean device) {
        // The flag is 1 for type 155 and the docking station type and 0 for everything else, so an
        // RCA_TYPE transmitter is stored with flags 0.
        return (byte) ((!isRadioDevice(device) && !isDockingStationDevice(device)) ? 0 : 1);
    }

    @Override
    public CatalogItem getCatalog(DeviceBean device) throws SQLException {
        // The catalog item is found from device type plus version, so two versions of one type are
        // looked up separately.
        int deviceType = device.getDescriptor().getDeviceType();
        int deviceVersion = device.getDescriptor().getVersion();

        return DBUtils.getDeviceCatalogItem(deviceType, deviceVersion);
    }

    @Override
    public boolean isInterfacciaComunicatoreDevice(DeviceBean deviceBean) {
        return deviceBean.getDescriptor().getDeviceType() == DeviceDescription.COMUNICATORE_GSM_DEVICE_TYPE; // the "Interf. Comunicatore Vocale" deviceType
    }

    @Override
    public boolean isRouter(DeviceBean deviceBean) {
        return deviceBean.getDescriptor().getDeviceType() == DeviceDescription.ROUTER_DEVICE_TYPE;
    }

    @Override
    public boolean isWebServer(DeviceBean deviceBean) {
        return deviceBean.getDescriptor().getDeviceType() == DeviceDescription.WEB_SERVER_DEVICE_TYPE;
    }

    @Override
    public boolean isEnoceanBaseStation(DeviceBean deviceBean) {
        return deviceBean.getDescriptor().getDeviceType() == Constants.ENOCEAN_GATEWAY_DEVICE_TYPE;
    }

    @Override
    public Integer getIdCentraleByMeOf(DeviceBean deviceBean) throws SQLException {
        // Finds the stored record by the bean's physical address; returns null when nothing is
        // found or the record is not a DeviceDescription.
        DeviceInterface device = selectByAddress(deviceBean.getAddress());
        if (device != null && device instanceof DeviceDescription) {
            return ((DeviceDescription) device).getIdCentraleByMe();
        }
        return null;
    }

    /**
     * Only the first result is used when several records share an address; an empty result gives
     * null.
     */
    private DeviceInterface selectByAddress(int address) throws SQLException{
        DeviceDescriptionQuery query = new DeviceDescriptionQuery();
        query.setPhysicalAddress(address);
        List<DeviceInterface> devices = getDeviceDao()
                .select(query);
            return devices.isEmpty() ? null : devices.get(0);
    }

    /**
     * Resolved through the global Lookup on every call, so nothing is cached between queries.
     */
    private IDeviceInterfaceDao getDeviceDao() {
        return Lookup.getDefault().lookup(DatabaseFactory.class)
                .getTypedDao(IDeviceInterfaceDao.class);
    }

    @Override
    public DeviceDescription getNewInstanceOfDeviceDescription(DeviceBean device) throws SQLException, ModelException {
        DeviceDescription deviceDB=getInstance(device);
        int deviceType = device.getDescriptor().getDeviceType();
        int deviceVersion = device.getDescriptor().getVersion();
        deviceDB.setDeviceType(deviceType);
        deviceDB.setVersion(deviceVersion);
        deviceDB.setPhysicalAddress(device.getAddress());
        // The catalog lookup comes last; an SQLException here aborts the build, and the partly
        // filled object is never returned.
        deviceDB.setIdCatalogItem(getCatalog(device).getIdCatalogItem());

        return deviceDB;
    }

    private DeviceDescription getInstance(DeviceBean device) throws DPTypeException {
        DeviceDescription deviceDB = new DeviceDescription();

        // For audio transmitters the plain object is replaced by an AudioTx, whose channel number
        // comes from the plant library's audio handler and may raise DPTypeException.
        if(isAudioTxDevice(device)){
            deviceDB = new AudioTx();
            int audioChannel = getAudioHandler().findAudioChannelNum(device);
            AudioTx audioTx = (AudioTx)deviceDB;
            audioTx.setAudioChNum(audioChannel);
            audioTx.setFlags(getAudioTxFlag(device));
        }
        return deviceDB;
    }

    private IAudioHandler getAudioHandler() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class).getPeculiarDevicesHandler().getAudioHandler();
    }

    private static boolean isRadioDevice(DeviceBean deviceBean) {
        int deviceType = deviceBean.getDescriptor().getDeviceType();
        return deviceType==155; //NOPMD - suppressed MagicNumber - RCA with Radio icon
    }

    private static boolean isRcaDevice(DeviceBean deviceBean) {
        int deviceType = deviceBean.getDescriptor().getDeviceType();
        return deviceType==DeviceDescription.RCA_TYPE;
    }

    private static boolean isDockingStationDevice(DeviceBean deviceBean) {
        int deviceType = deviceBean.getDescriptor().getDeviceType();
        return deviceType==DeviceDescription.DOCKING_STATION_TYPE; // Docking station contact

    }

}
