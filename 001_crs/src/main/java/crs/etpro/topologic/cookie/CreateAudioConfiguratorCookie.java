/*
 * Subclass of CreateConfiguratorCookie that hands every constructor argument unchanged to the base
 * class and changes only how the Setup is made: it takes the Setup built by the base class and
 * sets its device interface type to AudioConfigurator.
 */
package crs.etpro.topologic.cookie;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.etbase.service.configurator.CreateConfiguratorCookie;

import java.sql.SQLException;

public class CreateAudioConfiguratorCookie extends CreateConfiguratorCookie {
    public CreateAudioConfiguratorCookie(CatalogItem catalogItem,
        Impianto plant, Topologic topologic, int area, int linea,
        int groupBaseOffset, String description) {
        super(catalogItem, plant, topologic, area, linea, groupBaseOffset,
            description);
    }

    protected Setup createSetup() throws SQLException {
        final Setup configurator = super.createSetup();
        // The base class builds and fills the Setup first; only the interface type is overwritten
        // here.
        configurator.setDeviceInterfaceType("AudioConfigurator");

        return configurator;
    }
}
