/*
 * Holds the state shared by every maintenance device variant: the bus device bean, configurator
 * and topologic ids, address, device type and a diagnosis that can change. Identity rests on the
 * address alone, so equals and hashCode treat any two variants at the same address as one device.
 * copyDevice goes through clone, which copies the bean so a copy can change without touching its
 * source; subclasses extend clone for their own backing record and supply names and copyWith.
 */
package crs.etpro.maintenance.model;

import crs.etpro.core.util.DiagnosisType;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.utils.DeviceUtils;

abstract public class AbstractMaintenanceDevice implements IMaintenanceDevice {

    private DeviceBean deviceBean;
    private int idConfigurator;
    private int idTopologic;
    private int address;
    private int deviceType;
    /**
     * The only field with a setter; all others are fixed at construction.
     */
    private DiagnosisType diagnosis;
    
    public AbstractMaintenanceDevice(DeviceBean deviceBean, int idConfigurator, int idTopologic, 
            int address, int deviceType, DiagnosisType diagnosis) {
        this.deviceBean = deviceBean;
        this.idConfigurator = idConfigurator;
        this.idTopologic = idTopologic;
        this.address = address;
        this.deviceType = deviceType;
        this.diagnosis = diagnosis;
    }
 
    @Override
    public DeviceBean getDeviceBean() {
        return deviceBean;
    }
    
    @Override
    public int getAddress() {
        return address;
    }

    @Override
    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public int getIdConfigurator() {
        return idConfigurator;
    }

    @Override
    public int getIdTopologic() {
        return idTopologic;
    }

    @Override
    public DiagnosisType getDiagnosis() {
        return diagnosis;
    }

    @Override
    public void setDiagnosis(DiagnosisType diagnosis) {
        this.diagnosis = diagnosis;
    }
      
    /**
     * Compares the address alone and accepts any subclass, so a MaintenanceDevice and a
     * MaintenanceOrphanDevice at the same address are equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof AbstractMaintenanceDevice) {
            return this.address == ((AbstractMaintenanceDevice) obj).address;
        }
        return false;
    }

    /**
     * Uses only the address, to stay consistent with equals; for address 4353 the hash is 83 * 7 +
     * 4353 = 4934.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 83 * hash + this.address;
        return hash;
    }

    /**
     * Reads the address from the bean, not the stored field, and returns UNKNOWN on any exception,
     * such as a null bean.
     */
    @Override
    public String toString() {
        try {
            int intAdd = deviceBean.getAddress();
            String hexAddr = DeviceUtils.getHexAddress(intAdd, true);
            return deviceBean.getName() + " address [" + intAdd + "(" + hexAddr + ")]";
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }
    
    /**
     * The type is Cloneable through IMaintenanceDevice, so the catch only matters if an override
     * throws; it rethrows the checked exception unchecked.
     */
    @Override
    public IMaintenanceDevice copyDevice() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException("Error during the clone of the device to maintain.", ex);
        }
    }
    
    @Override
    protected AbstractMaintenanceDevice clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the bean is then replaced with a DeviceCopier copy
        // to keep the two objects from sharing it.
        final AbstractMaintenanceDevice toClone = (AbstractMaintenanceDevice) super.clone();
        toClone.deviceBean = DeviceCopier.clone(this.deviceBean);
        return toClone;
    }

}
