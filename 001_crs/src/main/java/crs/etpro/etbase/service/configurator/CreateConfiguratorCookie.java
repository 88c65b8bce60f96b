/*
 * Builds one configurator record from a catalog item, a plant and optional topology data, then
 * saves it. create() asks createSetup() for a new Setup, which ByMeCentraleTable.dbCreate makes
 * from the plant id, area, line, group base offset, description, a compatibility id looked up by
 * device type, and the default locale id. It then fills in the plant, topology and catalog item
 * ids and the description, and passes the Setup to the generic Setup DAO's update. The created
 * Setup is kept for getSetupResult(). Without a plant nothing is created and null is returned.
 */
package crs.etpro.etbase.service.configurator;

import crs.etpro.core.util.LanguageUtil;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Setup3M;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class CreateConfiguratorCookie {
	public CreateConfiguratorCookie(CatalogItem catalogItem,
			Impianto plant,
			Topologic topologic,
			int area,
			int linea,
			int groupBaseOffset
	) {
		// Delegates with a null description, which create() later writes onto the Setup as well.
		this(catalogItem,  plant, topologic, area, linea, groupBaseOffset, null 	/*descr*/);
	}

	public CreateConfiguratorCookie(
			CatalogItem catalogItem,
			Impianto plant,
			Topologic topologic,
			int area,
			int linea,
			int groupBaseOffset,
			String description	)
	{
		this.plant = plant;
		this.topologic = topologic; 
		this.catalogItem = catalogItem;
		this.area = area;
		this.linea = linea;
		this.groupBaseOffset = groupBaseOffset;
		this.description = description;
	}

	public Setup getSetupResult(){
		return setupResult;
	}

	/**
	 * The asserts only run with assertions enabled, and the -1 field defaults fail them.
	 * catalogItem must be non-null, since both createSetup and the id copy dereference it.
	 */
	public Setup create () throws SQLException{
		assert area >= 0 : "The plant area must be inserted";
		assert linea >= 0 : "The line must be inserted";
		assert groupBaseOffset >= 0 : "The Group Base Offset must be inserted";

		Setup setup = createSetup ();
		if (setup == null) {
			return null;
		}
		if (plant != null)
			setup.setIdImpianto( plant.getId());
		if (topologic != null)
			setup.setIdTopologic(topologic.getIdTopologic());

		setup.setIdCatalogItem(catalogItem.getIdCatalogItem());
		setup.setDescription(description);


		IGenericDao dao = Utils.findDBFactory().getDao(Setup.class);
		dao.update(setup);

		setupResult = setup;

		return setup;
	}

	protected Setup createSetup() throws SQLException {
		// By default, use the Description passed in the constructor
		return createSetup(this.description);
	}
	/**
	 * Returns null before any database work when no plant is set, which makes create() return null
	 * too and leaves setupResult null.
	 */
	protected Setup createSetup(String descr) throws SQLException {
		if (plant == null) return null;
		int recCompatibilitaDispositivi = getRecCompatibilitaDispositiviId(catalogItem.getDeviceType()); 
		Integer localeId = LanguageUtil.getDefaultLocaleId();
		ByMeCentraleTable tblByMeCentrale = new ByMeCentraleTable();

		return tblByMeCentrale.dbCreate(
						plant.getId().intValue(), 
						area, 
						linea, 
						groupBaseOffset, 
						descr, 
						recCompatibilitaDispositivi, 
						localeId); 
	}
	

	/**
	 * Falls back to 11 for any device type not in the map, so only the 3M setup type gets 17.
	 */
	protected int getRecCompatibilitaDispositiviId(int deviceType) {
		if (recCompatibilitaByDeviceType.containsKey(deviceType))
			return recCompatibilitaByDeviceType.get(deviceType).intValue();
		else
			return 11;
	}

	private static final Map<Integer, Integer> recCompatibilitaByDeviceType = new HashMap<Integer, Integer>();
	static {
		recCompatibilitaByDeviceType.put(Setup.CENTRALE_BYME_DEVICE_TYPE, 11);
		recCompatibilitaByDeviceType.put(Setup3M.SETUP_3M_DEVICE_TYPE, 17);
	}

	// input params
	private CatalogItem catalogItem = null;
	private Impianto  plant = null;
	private Topologic topologic = null;
	private int area = -1;
	private int linea = -1;
	private int groupBaseOffset = -1;
	protected String description = null;

	// output params
	private Setup setupResult = null;
}
