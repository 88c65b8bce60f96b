/*
 * Declares two cleanup deletions keyed by central id and device address, one also by functional
 * block index.
 */
package crs.etpro.modules.db;

import crs.etpro.model.PersistenceException;

public interface IPlantService {

    void deletePropertiesWithoutReferences(int idCentrale, int address, int fbIndex) throws PersistenceException;

    void deleteDeviceWithoutProperties(int idCentrale, int address) throws PersistenceException;
    
}
