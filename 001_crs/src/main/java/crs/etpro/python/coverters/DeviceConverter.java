/*
 * Converts a DeviceBean into a DeviceDescription: the bean's address seeds a placeholder
 * WiredDevice, the device service creates the description from the bean, then idCentraleByMe,
 * idTopologic and description are copied from the placeholder and the plant id comes from
 * ConverterUtils. Failures are rethrown as ConverterException.
 */
package crs.etpro.python.coverters;

import crs.etpro.db.device.model.WiredDevice;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.exceptions.converter.ConverterException;
import crs.etpro.exceptions.converter.WiredDeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.IConverter;
import crs.etpro.modules.db.device.wired.IDeviceService;
import crs.etpro.python.utils.ConverterUtils;

public class DeviceConverter implements IConverter<DeviceBean, DeviceDescription>{

    private ConverterUtils utils;
    protected IDeviceService deviceService;
    
    public DeviceConverter(ConverterUtils utils, IDeviceService deviceService){
        this.utils=utils;
        this.deviceService=deviceService;
    }

    /**
     * 
     * @param deviceBean
     * @return the converted DeviceDescription
     */
    @Override
    public DeviceDescription convert(DeviceBean deviceBean) {
        WiredDevice wiredDevice = getDefaultWiredDevice(deviceBean.getAddress());
        if(wiredDevice == null) {
            throw new WiredDeviceNotFoundException("DeviceBean with address " + deviceBean.getAddress() + " not found");
        }
        try {
            // return DeviceDescription
            DeviceDescription device = deviceService.getNewInstanceOfDeviceDescription(deviceBean);
            device = getDeviceWithInitField(device, wiredDevice);
            return device;
        } catch (Exception ex) {
            // Any exception from the service or from field initialisation is rethrown as an
            // unchecked ConverterException with the original as its cause.
            throw new ConverterException("Error during convert deviceBean in DeviceDescription", ex);
        }
    }
    
    /**
     * set the basic value of wiredDevice  
     */
    private WiredDevice getDefaultWiredDevice(int address) {
        WiredDevice defaultWiredDevice = new WiredDevice();
        defaultWiredDevice.setAddress(address);
        defaultWiredDevice.setDescription("");
        return defaultWiredDevice;
    }

    /**
     * init device description field with wired device
     * 
     */
    private DeviceDescription getDeviceWithInitField(DeviceDescription device, WiredDevice wiredDevice) throws ModelException{           
            device.setIdCentraleByMe(wiredDevice.getIdCentraleByMe());
            device.setIdTopologic(wiredDevice.getIdTopologic());
            device.setDescription(wiredDevice.getDescription());
            // The plant is fetched through ConverterUtils on each call, not cached here.
            device.setIdImpianto(utils.getPlant().getId());
 
        return device;
    }
}
