/*
 * Gives converters catalog items by device type and version, and the current plant.
 */
package crs.etpro.python.utils;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;

public interface ConverterUtils {

    CatalogItem getCataolgItem(int deviceType, int version);

    Impianto getPlant();
    
}
