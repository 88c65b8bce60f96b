/*
 * Drops ChannelProperty records that belong to router devices from the export. isToConvert selects
 * only the "ChannelProperty" table, and only when some record's device, looked up by physical
 * address, has the router device type. exportConvert then returns a copy of the list without those
 * records.
 */
package crs.etpro.etbase.sistemi.preexport.properties;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.etbase.sistemi.preexport.IPreExportOperation;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PreExportRouterPropertyFilter implements IPreExportOperation {

    @Override
    public <T extends IGenericRecord> List<T> exportConvert(List<T> records) {
        // Works on a LinkedList copy, so the caller's list is not modified and removal through the
        // iterator is cheap. Every record is cast to ChannelProperty, so a record of another class
        // throws ClassCastException.
        LinkedList<T> result = new LinkedList<T>(records);
        
        Iterator<T> it = result.iterator();
        while(it.hasNext()) {
            T t = it.next();
            if (isARouterProperties((ChannelProperty) t)) {
                it.remove();
            }
        }
        return result;
    }

    @Override
    public <T extends IGenericRecord> boolean isToConvert(String tableName, List<T> records) {
        try {
            return isChannelPropertyTable(tableName) && containsPropertyToConvert(records);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(new RuntimeException("Can not convert the Properties", ex));
            return false;
        }
    }

    private boolean isChannelPropertyTable(String tableName) {
        return tableName.equals("ChannelProperty");
    }

    private <T extends IGenericRecord> boolean containsPropertyToConvert(List<T> records) throws SQLException {
        for (T t : records) {
            if (isARouterProperty(t)) {
               return true;
            }
        }
        return false;
    }

    private <T extends IGenericRecord> boolean isARouterProperty(T record) throws SQLException {
        if (isChannelProperty(record)) {
            return isARouterProperties((ChannelProperty) record);
        }
        return false;
    }

    private <T extends IGenericRecord> boolean isChannelProperty(T record) {
        return record instanceof ChannelProperty;
    }

    /**
     * A failed device lookup is reported and treated as "not a router", so the record is kept; the
     * SQLException never reaches the callers that declare it.
     */
    private boolean isARouterProperties(ChannelProperty property) {
        try {
            return isRouter(getDevice(property));
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(new RuntimeException("Can not convert the Properties", ex));
            return false;
        }
    }

    private DeviceDescription getDevice(ChannelProperty property) throws SQLException {
        return Utils.getDeviceDescriptor(property.getPhysicalAddress());
    }

    /**
     * No device means not a router; a device with a null type throws NullPointerException on
     * intValue.
     */
    private boolean isRouter(DeviceDescription device) {
        return device != null && device.getDeviceType().intValue() == DeviceDescription.ROUTER_DEVICE_TYPE;
    }
}
