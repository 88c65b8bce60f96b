/*
 * Maintenance device backed by a persisted DeviceDescription, which supplies its topologic id,
 * names, catalog item and description text. Both short constructors read the address from the bean
 * and the device type from the description, then delegate to the full constructor. They differ in
 * whether the configurator id is passed in or derived, and whether the diagnosis is passed in or
 * UNDEFINED.
 */
package crs.etpro.maintenance.model;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.DeviceBean;

public class MaintenanceDevice extends AbstractMaintenanceDevice {

    private DeviceDescription deviceDescription;
    
    /**
     * Derives the configurator id from the description's getIdCentraleByMe through the static
     * helper below.
     */
    public MaintenanceDevice(DeviceBean deviceBean, DeviceDescription deviceDescription, DiagnosisType diagnosis) {
        this(deviceDescription, deviceBean, getIdConfigurator(deviceDescription), 
                deviceBean.getAddress(), deviceDescription.getDeviceType(), 
                diagnosis);
    }

    public MaintenanceDevice(DeviceBean deviceBean, DeviceDescription deviceDescription, int idConfigurator) {
        this(deviceDescription, deviceBean, idConfigurator, 
                deviceBean.getAddress(), deviceDescription.getDeviceType(), 
                DiagnosisType.UNDEFINED);
    }

    public MaintenanceDevice(DeviceDescription deviceDescription, DeviceBean deviceBean, int idConfigurator, 
           int address, int deviceType, DiagnosisType diagnosis) {
        super(deviceBean, idConfigurator, deviceDescription.getIdTopologic(),
                address, deviceType, diagnosis);
        this.deviceDescription = deviceDescription;
    }

    public DeviceDescription getDeviceDescription() {
        return deviceDescription;
    }

    @Override
    public String getDeviceNameWithCode() {
        return CoreUtils.getDeviceNameWithCode(deviceDescription);
    }
    
    @Override
    public String getDeviceName() {
        return CoreUtils.getDeviceName(deviceDescription);
    }
    
    /**
     * Static overload, separate from the inherited no-argument getter; a Setup yields its own
     * centrale id, and any other type, including null, yields 0.
     */
    private static int getIdConfigurator(DeviceInterface deviceInterface) {
        if (deviceInterface instanceof DeviceDescription) {
            return ((DeviceDescription) deviceInterface).getIdCentraleByMe();
        } else if (deviceInterface instanceof Setup) {
            return ((Setup) deviceInterface).getIdCentraleByMe();
        }
        return 0;
    }
    
    @Override
    protected MaintenanceDevice clone() throws CloneNotSupportedException {
        final MaintenanceDevice clone = (MaintenanceDevice) super.clone();
        clone.deviceDescription = this.deviceDescription.clone();
        return clone;
    }

    /**
     * Reads the description on each call rather than using the id stored at construction.
     */
    public Integer getTopologicId() {
        return deviceDescription.getIdTopologic();
    }
    
    public CatalogItem getCatalogItem() {
        return deviceDescription.getCatalogItem();
    }
    
    public String getDescription() {
        return deviceDescription.getDescription();
    }
    
    /**
     * Keeps this device's description reference, ids and diagnosis and swaps only the bean; the
     * getIdConfigurator called here is the inherited getter, not the static helper.
     */
    @Override
    public IMaintenanceDevice copyWith(DeviceBean deviceBean) {
        return new MaintenanceDevice(deviceDescription, deviceBean,
                getIdConfigurator(), getAddress(), getDeviceType(), getDiagnosis());
    }
}
