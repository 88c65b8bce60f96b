/*
 * Declares one operation that builds a configurator from a catalog item, a plant, a topology,
 * three network numbers and a label, and returns the resulting Setup.
 */
package crs.etpro.core.operations;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.topologic.Topologic;

public interface ICreateConfigurator {
    Setup createConfigurator(CatalogItem configuratorCatalog,Impianto currentImpianto, Topologic newTopologic, int net, 
            int network, int subnet, String labelConfigurator);

}
