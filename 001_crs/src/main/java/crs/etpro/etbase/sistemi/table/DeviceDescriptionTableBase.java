/*
 * Lets DbTable work with DeviceDescription rows by naming the entity class and building queries by
 * id or by central. Both use one static query shared by every instance, and getQuery overwrites
 * its three filter fields on each call. dbSelectByCentrale returns DAO entities directly, and
 * getNewRecord supplies no record.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;

import java.util.List;

public class DeviceDescriptionTableBase extends DbTable {

    private static DeviceDescriptionQuery query = new DeviceDescriptionQuery();

    protected IGenericRecord getNewRecord() {
        return null;
    }

    protected Class getClassRecord() {
        return DeviceDescription.class;
    }

    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id, null, null);
    }

    private DeviceDescriptionQuery getQuery(Integer id, Integer idCentrale, Integer physicalAddress) {
        query.setIdDeviceDescription(id);
        query.setIdCentraleByMe(idCentrale);
        query.setPhysicalAddress(physicalAddress);
        return query;
    }

    public List<DeviceDescription> dbSelectByCentrale(int idCentrale) throws Exception {
        return (List<DeviceDescription>)super.dbSelectByQuery(getQuery(null, idCentrale, null));
    }

}
