/*
 * Builds the matching IMaintenanceDevice variant for a bus bean: MaintenanceDevice when a
 * DeviceDescription backs it, MaintenanceOrphanDevice for an Orphan record, and
 * MaintenanceEmptyDevice when neither exists. Callers either pass the backing record in or let the
 * factory query PersistentDB by address. The factory holds no instance state, so a new instance
 * per call, as MaintenanceDeviceUtils uses, behaves like a shared one.
 */
package crs.etpro.maintenance.model;

import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Orphan;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.PersistentDB;

import java.sql.SQLException;

public class MaintenanceDeviceFactory {
    
    /**
     * Matches the 0 the empty and orphan variants use for an undefined configurator.
     */
    private static final int UNKNOWN_CONFIGURATOR = 0;
    
    public IMaintenanceDevice createEmptyMaintenanceDevice(DeviceBean deviceBean, int idConfigurator) {
        return new MaintenanceEmptyDevice(deviceBean, idConfigurator);
    }
      
    public IMaintenanceDevice createMaintenanceDevice(DeviceBean deviceBean, int idConfigurator) throws SQLException {
        // Queries the database and may throw SQLException; the description it returns goes
        // straight to the constructor, which reads its device type and topologic id.
        final DeviceDescription deviceDesc = PersistentDB.getDevice(deviceBean, idConfigurator);
        return createMaintenanceDevice(deviceBean, deviceDesc, idConfigurator);
    }
   
    public IMaintenanceDevice createMaintenanceDevice(DeviceBean deviceBean, DeviceDescription deviceDescription, int idConfigurator) {
        return new MaintenanceDevice(deviceBean, deviceDescription, idConfigurator);
    }
   
    /**
     * Orphans created without a configurator id get 0.
     */
    public IMaintenanceDevice createMaintenanceDevice(DeviceBean deviceBean, Orphan orphan) {
        return createMaintenanceDevice(deviceBean, orphan, UNKNOWN_CONFIGURATOR);
    }

    public IMaintenanceDevice createMaintenanceDevice(DeviceBean deviceBean, Orphan orphan, int idConfigurator) {
        return new MaintenanceOrphanDevice(deviceBean, orphan, idConfigurator);
    }

    public IMaintenanceDevice createMaintenanceDevice(DeviceBean deviceBean, DeviceDescription deviceDescription) {
        return createMaintenanceDeviceDiagnosis(deviceBean, deviceDescription, DiagnosisType.UNDEFINED);
    }
    
    public IMaintenanceDevice createMaintenanceDeviceDiagnosis(DeviceBean deviceBean, DeviceDescription deviceDescription, DiagnosisType diagnosis) {
        return new MaintenanceDevice(deviceBean, deviceDescription, diagnosis);
    }
    
    /**
     * Looks up the backing record by the bean's address, then overwrites the diagnosis, which the
     * lookup leaves UNDEFINED.
     */
    public IMaintenanceDevice createMaintenanceDevice(DeviceBean deviceBean, DiagnosisType diagnosis) {
        IMaintenanceDevice device = createMaintenanceDeviceFromDb(deviceBean);
        device.setDiagnosis(diagnosis);
        return device;
    }
    
    public IMaintenanceDevice createMaintenanceDeviceFromDb(DeviceBean deviceBean) {
        // A null bean yields null instead of a lookup.
        if (deviceBean == null) {
            return null;
        } else {
            return createMaintenanceDeviceFromDb(deviceBean, deviceBean.getAddress(), DiagnosisType.UNDEFINED);
        }
    }
    
    public IMaintenanceDevice createMaintenanceDeviceFromDb(DeviceBean deviceBean, int address, DiagnosisType state) {
        try {
            // Orphan records are checked first, so an address that is both an orphan and a
            // described device becomes an orphan device; its configurator id is fixed at 0.
            if (PersistentDB.isOrphanDevice(address)) {
                final Orphan orphan = PersistentDB.getOrphanDevice(address);
                return new MaintenanceOrphanDevice(orphan, deviceBean, 0, address, 
                        orphan.getDeviceType(), state);
            }

            if (PersistentDB.isDeviceDescription(address)) {
                // The description's own centrale id becomes the configurator id.
                final DeviceDescription deviceDescription = PersistentDB.getPersistedDevice(address, null);
                return new MaintenanceDevice(deviceDescription, deviceBean, deviceDescription.getIdCentraleByMe(), address, 
                        deviceDescription.getDeviceType(), state);
            }

            // No record exists at this address, so the result is an empty device with configurator
            // 0.
            return createEmptyMaintenanceDevice(deviceBean, UNKNOWN_CONFIGURATOR);


        } catch (Exception ex) {
            // Wraps any failure, including database errors, in the unchecked exception below, so
            // callers need not declare SQLException.
            throw new MaintenanceDeviceCreationException("Can not create maintenance device.", ex);
        }
    }

    /**
     * Unchecked, so the database-backed creation methods can fail without a throws clause.
     */
    public static class MaintenanceDeviceCreationException extends RuntimeException {
        public MaintenanceDeviceCreationException(final String message, final Throwable cause) {
            super(message, cause);
        }
    }
}
