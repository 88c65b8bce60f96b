/*
 * Creates a configurator from a CreateConfigurator command. The plant, root topology, area, line,
 * catalog item and user description all come from AdditionalInfo, and they are handed together to
 * the ICreateConfigurator found in the default Lookup.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.core.operations.ICreateConfigurator;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.knx.beans.importcommands.CreateConfigurator;

import org.openide.util.Lookup;

public class CreateConfiguratorHandler extends TypeSafeHandler<CreateConfigurator> {
	Lookup lookup;
	AdditionalInfo additionalInfo;
	
	public CreateConfiguratorHandler(AdditionalInfo addCadInfo) {
		additionalInfo = addCadInfo;
		lookup = Lookup.getDefault();
	}
	@Override
	public void handleSafe(CreateConfigurator command) throws CommandHandlingException {
		CreateConfigurator.Params params = command.getParams();
		
		Impianto plant = additionalInfo.getPlant();
		Topologic topologic = additionalInfo.getRoot();
		// AdditionalInfo splits the configurator address into area and line. Those two values are
		// recombined below to look up the description.
		int area 	= additionalInfo.getArea(params.getConfiguratorAddress());
		int linea 	= additionalInfo.getLinea(params.getConfiguratorAddress());
		int groupBaseOffset = params.getBase_offset();
		CatalogItem catalogItem = additionalInfo.getCatalogItem(params.getType());
		String description = additionalInfo.getUserDescription(configuratorPhisicalAddress(area,linea));
		
		getCreateConfigurator().createConfigurator(catalogItem, plant,
				topologic, area, linea, groupBaseOffset, description);
	}
	
	/**
	 * Looked up on every call. If no implementation is registered, the lookup gives null and
	 * createConfigurator fails.
	 */
	private ICreateConfigurator getCreateConfigurator() {
		return lookup.lookup(ICreateConfigurator.class);
	}
	
	private int configuratorPhisicalAddress(int area, int line) {
		return 	(area * 16 * 16 * 16) + 
				(line * 16 * 16) 	 + 
						 (170);
	}
}
