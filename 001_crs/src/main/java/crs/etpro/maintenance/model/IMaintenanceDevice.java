/*
 * Contract for a device under maintenance: read-only ids, address, type and bean, display names, a
 * diagnosis that can change, and two copy paths: copyDevice for a deep copy and copyWith to
 * rebuild around another bean.
 */
package crs.etpro.maintenance.model;

import crs.etpro.core.model.CloneBean;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.model.knx.beans.DeviceBean;

public interface IMaintenanceDevice extends Cloneable, CloneBean.CloneBeanItem {
    
    public DeviceBean getDeviceBean();
    public int getIdTopologic();
    public int getIdConfigurator();
    public int getAddress();
    public int getDeviceType();
    
    public String getDeviceName();
    public String getDeviceNameWithCode();
    
    public IMaintenanceDevice copyDevice();
    
    public DiagnosisType getDiagnosis();
    public void setDiagnosis(DiagnosisType diagnosis);
    
    public IMaintenanceDevice copyWith(DeviceBean deviceBean);
}
