/*
 * Placeholder maintenance device for a bus bean with no database record. Ids default to 0 and the
 * device type comes from the bean's descriptor. Both names show the same localized unknown label,
 * and the catalog item and description are fixed empty values.
 */
package crs.etpro.maintenance.model;

import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.ResourceBundle;

import org.openide.util.NbBundle;

public class MaintenanceEmptyDevice extends AbstractMaintenanceDevice {

    public static final DiagnosisType UNDEFINED_DIAGNOSIS_TYPE = DiagnosisType.UNDEFINED;
    private static final int UNDEFINED_ID_CONFIGURATOR = 0;
    private static final int UNDEFINED_TOPOLOGIC_ID = 0;

    /**
     * Loaded per instance, not static; copies made by the base clone share this reference.
     */
    protected ResourceBundle RESOURCE_BUNDLE =  NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    
    public MaintenanceEmptyDevice(DeviceBean deviceBean) {
        // Reads the address and device type from the bean, so the bean and its descriptor must be
        // non-null.
        this(deviceBean, UNDEFINED_ID_CONFIGURATOR, UNDEFINED_TOPOLOGIC_ID, 
                deviceBean.getAddress(), deviceBean.getDescriptor().getDeviceType() , 
                UNDEFINED_DIAGNOSIS_TYPE);
    }
    
    public MaintenanceEmptyDevice(DeviceBean deviceBean, int idConfigurator) {
        this(deviceBean, idConfigurator, UNDEFINED_TOPOLOGIC_ID, 
                deviceBean.getAddress(), deviceBean.getDescriptor().getDeviceType() , 
                UNDEFINED_DIAGNOSIS_TYPE);
    }
    
    public MaintenanceEmptyDevice(DeviceBean deviceBean, int idConfigurator, 
            int idTopologic, int address, int deviceType, DiagnosisType diagnosis) {
        super(deviceBean, idConfigurator, idTopologic, address, deviceType, diagnosis);   
    }

    @Override
    public String getDeviceNameWithCode() {
        return RESOURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_UnknownDescription");
    }
    
    @Override
    public String getDeviceName() {
        return RESOURCE_BUNDLE.getString("LBL_Tbl_MonitorDgl_UnknownDescription");
    }
    
    /**
     * Returns the constant 0, even when the six-argument constructor set a different topologic id.
     */
    public Integer getTopologicId() {
        return UNDEFINED_TOPOLOGIC_ID;
    }

    public CatalogItem getCatalogItem() {
        return CatalogItem.UNDEFINED_CATALOG_ITEM;
    }

    public String getDescription() {
        return "";
    }
    
    /**
     * Keeps every id, including a non-default topologic id, and the diagnosis, and swaps only the
     * bean.
     */
    @Override
    public IMaintenanceDevice copyWith(DeviceBean deviceBean) {
        return new MaintenanceEmptyDevice(deviceBean, getIdConfigurator(),
                getIdTopologic(), getAddress(), getDeviceType(), getDiagnosis());
    }
}
