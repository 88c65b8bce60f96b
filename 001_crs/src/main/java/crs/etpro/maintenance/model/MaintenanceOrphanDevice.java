/*
 * Maintenance device backed by an Orphan record, a device known by address but with no
 * DeviceDescription. The orphan supplies the topologic id, device type, names and catalog item,
 * and the description text is always empty. The short constructors read the address from the bean
 * and delegate to the full one.
 */
package crs.etpro.maintenance.model;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Orphan;
import crs.etpro.model.knx.beans.DeviceBean;

public class MaintenanceOrphanDevice extends AbstractMaintenanceDevice {

    public static final int NO_CONFIGURATOR_ID = 0;
    private Orphan orphanDevice;
    
    /**
     * Uses configurator 0 whatever the orphan holds.
     */
    public MaintenanceOrphanDevice(DeviceBean deviceBean, Orphan orphanDevice, DiagnosisType diagnosis) {
        this(orphanDevice, deviceBean, NO_CONFIGURATOR_ID, 
                deviceBean.getAddress(), orphanDevice.getDeviceType(), diagnosis);
    }
    
    public MaintenanceOrphanDevice(DeviceBean deviceBean, Orphan orphanDevice, int idConfigurator) {
        this(orphanDevice, deviceBean, idConfigurator, 
                deviceBean.getAddress(), orphanDevice.getDeviceType(), DiagnosisType.UNDEFINED);
    }

    public MaintenanceOrphanDevice(Orphan orphanDevice, DeviceBean deviceBean, int idConfigurator, 
           int address, int deviceType, DiagnosisType diagnosis) {
        // The topologic id is taken from the orphan at construction, while getTopologicId reads it
        // from the orphan again on each call.
        super(deviceBean, idConfigurator, orphanDevice.getIdTopologic(),
                address, deviceType, diagnosis);
        this.orphanDevice = orphanDevice;
    }
    
    @Override
    public String getDeviceNameWithCode() {
        return CoreUtils.getDeviceNameWithCode(orphanDevice);
    }
    
    @Override
    public String getDeviceName() {
        return CoreUtils.getDeviceName(orphanDevice);
    }
    
    public Orphan getOrphanDevice() {
        return orphanDevice;
    }
    
    // ---------- clone -------------------------------------------
    @Override
    public MaintenanceOrphanDevice clone() throws CloneNotSupportedException {
        // Public here, unlike the base method; the base clone copies the bean, then the orphan is
        // replaced with a field-by-field copy.
        final MaintenanceOrphanDevice clone = (MaintenanceOrphanDevice) super.clone();
        clone.orphanDevice = cloneOrphan(this.orphanDevice);
        return clone;
    }
    
    /**
     * Copies only address, name, type, catalog id, topologic id, manufacturer and version into a
     * new Orphan; anything not set here keeps the new Orphan's default.
     */
    private Orphan cloneOrphan(final Orphan toClone) {
        final Orphan clone = new Orphan();
        clone.setAddress(toClone.getAddress());
        clone.setDeviceName(toClone.getDeviceName());
        clone.setDeviceType(toClone.getDeviceType());
        clone.setIdCatalog(toClone.getIdCatalog());
        clone.setIdTopologic(toClone.getIdTopologic());
        clone.setManufacturer(toClone.getManufacturer());
        clone.setVersion(toClone.getVersion());
        return clone;
    }
    
    public Integer getTopologicId() {
        return orphanDevice.getIdTopologic();
    }
    
    public CatalogItem getCatalogItem() {
        return orphanDevice.getCatalogItem();
    }
    
    public String getDescription() {
        return "";
    }

    /**
     * Shares this device's orphan record instead of copying it, keeps ids and diagnosis, and swaps
     * only the bean.
     */
    @Override
    public IMaintenanceDevice copyWith(DeviceBean deviceBean) {
        return new MaintenanceOrphanDevice(orphanDevice, deviceBean, getIdConfigurator(), 
                getAddress(), getDeviceType(), getDiagnosis());
    }
}
