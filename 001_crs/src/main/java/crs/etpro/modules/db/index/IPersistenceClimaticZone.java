/*
 * Stores the climatic zone number for a device within the given project, throwing
 * PersistenceException on failure.
 */
package crs.etpro.modules.db.index;

import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;

public interface IPersistenceClimaticZone {


    void addClimaticZoneForIndex(DeviceBean device, int zone, int idProject)throws PersistenceException;

}
