/*
 * A catalog record that extends its query class and keeps a list of catalog items. Calendar and
 * Date overloads of the period setters convert down to the inherited String setters: a Calendar
 * becomes a Date, and the shared formatter turns the Date into text. Equality and hashing read
 * only idCatalog, so two catalogs with the same key are equal whatever their other fields hold.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.util.DatetimeOperation;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("static-access")
@TableKey(name = "idCatalog")
public final class Catalog extends CatalogQuery implements IGenericRecord {

	private List<CatalogItem> catalogItems;

	@SuppressWarnings("static-access")
	public Catalog() {
		super();
		// New catalogs start with dictionary id 0 until a caller sets one.
		idDictionary = 0;
	}

	public void setFromPeriod(Calendar from) {
		setFromPeriod(from.getTime());
	}

	public void setFromPeriod(Date from) {
		setFromPeriod(DatetimeOperation.sdf.format(from));
	}

	public void setToPeriod(Calendar to) {
		setToPeriod(to.getTime());
	}

	public void setToPeriod(Date to) {
		setToPeriod(DatetimeOperation.sdf.format(to));
	}

	public List<CatalogItem> getCatalogItems() {
		return catalogItems;
	}

	@Override
	public boolean equals(Object _obj) {
		if (_obj instanceof Catalog) {
			Catalog _o = (Catalog) _obj;
			@SuppressWarnings("static-access")
			boolean _cmp = idCatalog.equals(_o.idCatalog);
			return _cmp;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		@SuppressWarnings("static-access")
		int idColl = idCatalog;
		// With hash starting at 7, an idCatalog of 3 gives 79*7+3 = 556.
		hash = 79 * hash + idColl;
		return hash;
	}

	@Override
	public String toString() {
		// Shows the catalog by its description alone, so a null description gives a null string.
		return getDescription();
	}
}
