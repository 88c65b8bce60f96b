/*
 * Implements ConverterUtils with a database catalog lookup and the current plant taken from
 * CurrentPlantUtils, resolved afresh on each call.
 */
package crs.etpro.python.utils;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.util.DBUtils;
import crs.etpro.exceptions.converter.ConverterException;

import java.sql.SQLException;

public class DeviceUtils implements ConverterUtils {

    @Override
    public CatalogItem getCataolgItem(int deviceType, int version) {
        try {
            return DBUtils.getDeviceCatalogItem(deviceType, version);
        } catch (SQLException ex) {
            throw new ConverterException(ex);
        }
    }

    @Override
    public Impianto getPlant() {
        return new CurrentPlantUtils().getCoreApiCurrentPalant().getPlant();
    }

}
