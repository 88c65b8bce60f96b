/*
 * Contract for the data a device import needs beyond the index lookups it inherits: area and line
 * of an address, the topology root, the plant, configurator codes and catalog items, and a
 * device's catalog item, description and topologic id.
 */
package crs.etpro.cad.command.info;

import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.index.IndexAdditionalInfo;

public interface AdditionalInfo extends IndexAdditionalInfo {

    int getArea(int address);

    int getLinea(int address);

    Topologic getRoot();

    Impianto getPlant() throws CommandHandlingException;

    String getDefaultConfiguratorCode(ConfiguratorBean.ConfiguratorType type);

    CatalogItem getCatalogItem(ConfiguratorBean.ConfiguratorType type) throws CommandHandlingException;

    CatalogItem getCatalogItem(int address);

    String getUserDescription(int address);

    int getIdTopologic(int address);
}
