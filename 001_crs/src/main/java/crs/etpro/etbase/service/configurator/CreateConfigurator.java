package crs.etpro.etbase.service.configurator;

import crs.etpro.core.operations.ICreateConfigurator;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.topologic.Topologic;

import java.sql.SQLException;

/**
 * Service entry point that creates a configurator Setup through CreateConfiguratorCookie.
 */
public class CreateConfigurator implements ICreateConfigurator
{
	/**
	 * Add a Configurator
	 * 
	 * @param catalogItem
	 * @param plant
	 * @param topologic
	 * @param area
	 * @param linea
 	 * @param groupBaseOffset
 	 * @param description
 	 * @return the created Setup, or null when no plant is given
	 */
	@Override
	public Setup createConfigurator( 
			CatalogItem catalogItem,
			Impianto plant,
			Topologic topologic,
			int area,
			int linea,
			int groupBaseOffset,
			String description
			)
	{
		// The cookie does the work; this class only adapts its checked SQLException to the
		// unchecked interface contract.
		CreateConfiguratorCookie c = new CreateConfiguratorCookie(catalogItem,  plant, topologic, area, linea, groupBaseOffset, description);
		try
		{
			return c.create();
		}
		catch (SQLException ex)
		{
			// Callers see a RuntimeException whose cause is the original SQLException.
			throw new RuntimeException(ex);
		}
	}
}
