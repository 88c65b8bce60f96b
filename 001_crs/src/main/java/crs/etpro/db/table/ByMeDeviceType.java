/*
 * Record type for a device type, with a TableKey on deviceType. Equality needs both deviceType and
 * version to match, so one device type can exist in several versions.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ByMeDeviceTypeQuery;

@TableKey(name = "deviceType")
public class ByMeDeviceType extends ByMeDeviceTypeQuery implements IGenericRecord {

    public ByMeDeviceType() {
        this.deviceType = 0;
        this.version = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ByMeDeviceType)) {
            return false;
        }
        ByMeDeviceType ob = (ByMeDeviceType) o;

        return ob.version.equals(this.version) &&
               ob.deviceType.equals(this.deviceType);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 47 * hash + this.deviceType;
        // deviceType 1 with version 2 gives 47*3+1=142, then 47*142+2=6676.
        hash = 47 * hash + this.version;
        return hash;
    }
}
