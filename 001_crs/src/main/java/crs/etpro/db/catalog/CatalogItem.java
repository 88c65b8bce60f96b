/*
 * A catalog-item record keyed by idCatalogItem, together with a shared placeholder item returned
 * when a lookup finds nothing. The static block builds a default catalog and an undefined item.
 * That item has id 0, zeroed versions and device type, a dash for serie and color, a placeholder
 * code and a default picture, and it is linked to the default catalog. Equality and hashing read
 * only idCatalogItem.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@TableKey(name = "idCatalogItem")
public final class CatalogItem extends CatalogItemQuery implements
		IGenericRecord {

	public static final Integer UNDEFINED_CATALOG_ITEM_ID = 0;
	public static String UNDEFINED_CODE = "00000";
	public static String UNDEFINED_SERIE_COLOR = "-";
	public static String SERIE_PARETE = "parete";
	private static final Catalog DEFAULT_CATALOG;
	public static CatalogItem UNDEFINED_CATALOG_ITEM;
	static {
		DEFAULT_CATALOG = new Catalog();
		DEFAULT_CATALOG.setIdCatalog(1);
		DEFAULT_CATALOG.setFromPeriod("2007-01-01 00:00:00.000");
		DEFAULT_CATALOG.setToPeriod("2099-12-31 23:59:59.999");
		DEFAULT_CATALOG.setDescription("Catalogo Exempla");
		DEFAULT_CATALOG.setCatRelease("1");
		DEFAULT_CATALOG.setIdDictionary(-1);
		UNDEFINED_CATALOG_ITEM = new CatalogItem();
		UNDEFINED_CATALOG_ITEM.setIdCatalogItem(0);
		UNDEFINED_CATALOG_ITEM.setMinVersion(0);
		UNDEFINED_CATALOG_ITEM.setMaxVersion(0);
		UNDEFINED_CATALOG_ITEM.setDeviceType(0);
		UNDEFINED_CATALOG_ITEM.setSerie(UNDEFINED_SERIE_COLOR);
		UNDEFINED_CATALOG_ITEM.setColor(UNDEFINED_SERIE_COLOR);
		UNDEFINED_CATALOG_ITEM.setCode(UNDEFINED_CODE);
		UNDEFINED_CATALOG_ITEM.setPicture("Default.jpg");
		// The only assignment to catalogs in this class apart from its initializer; the static
		// block can reach the private field because it runs inside the class.
		UNDEFINED_CATALOG_ITEM.catalogs = Arrays.asList(DEFAULT_CATALOG);
	}
	/**
	 * Every instance starts with the shared immutable empty list, so getCatalogs returns an empty
	 * list rather than null until something else replaces it.
	 */
	private List<Catalog> catalogs = Collections.EMPTY_LIST;

	@SuppressWarnings("static-access")
	public CatalogItem() {
		super();
		// New items get id -1, which differs from the undefined item; that item is reset to 0
		// after construction.
		idCatalogItem = -1;
		deviceType = 0;
		maxVersion = 0;
		minVersion = 0;
	}

	public boolean equals(Object _obj) {
		if (_obj instanceof CatalogItem) {
			CatalogItem _o = (CatalogItem) _obj;
			@SuppressWarnings("static-access")
			boolean _cmp = idCatalogItem.equals(_o.idCatalogItem);
			return _cmp;
		}
		return false;
	}

	public int hashCode() {
		int hash = 5;
		@SuppressWarnings("static-access")
		int idColl = idCatalogItem;
		// With hash starting at 5, the undefined item's id 0 gives 79*5+0 = 395.
		hash = 79 * hash + idColl;
		return hash;
	}

	public List<Catalog> getCatalogs() {
		return catalogs;
	}
}
