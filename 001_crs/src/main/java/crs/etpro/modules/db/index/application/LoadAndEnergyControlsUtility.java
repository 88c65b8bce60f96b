/*
 * Static helpers that count a configurator's devices of a given type through Utils and report
 * database failures as PersistenceException. checkLoadManagerUnicity builds on
 * isEnergyControlPresent: whenever an energy control device already exists it throws
 * LoadManagerAlreadyConfiguredException, carrying the setup's physical address when the setup can
 * be read.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.LoadManagerAlreadyConfiguredException;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoadAndEnergyControlsUtility {

    public static boolean isEnergyControlPresent(int configuratorId) throws PersistenceException {
        return countDevice(DeviceDescription.ENERGY_CONGROL_TYPE, configuratorId) > 0;
    }

    public static boolean isControlManagerPresent(int configuratorId) throws PersistenceException {
        // 110: control manager device type
        return countDevice(DeviceDescription.SENSORE_CORRENTE_DEVICE_TYPE, configuratorId) > 0;
    }
    
    /**
     * Returns the number of matching device descriptions, so a result of one or more means
     * present; SQLException is wrapped, so callers only see PersistenceException.
     */
    public static int countDevice(int deviceType, int configuratorId) throws PersistenceException {
        try {
            return Utils.getDeviceDescriptionByType(deviceType, configuratorId).size();
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }

    }
    
    public static void checkLoadManagerUnicity(int configuratorId) throws LoadManagerAlreadyConfiguredException, PersistenceException {
		if(isEnergyControlPresent(configuratorId)) {
			Setup setup = null;
			// A failed setup lookup is only logged, so the caller still gets the
			// already-configured exception, just without an address.
			try {
				setup = Utils.getSetup(configuratorId);
			} catch (Exception ex) {
				Logger.getLogger(LoadManagerApplication.class.getName()).log(Level.INFO, "Error diring the Setup search on Db.", ex);
			}
			if(setup != null){
				Address address = new Address(setup.getPhysicalAddress());
				throw new LoadManagerAlreadyConfiguredException(address);
			} else {
				throw new LoadManagerAlreadyConfiguredException();
			}
		}
	}
}
