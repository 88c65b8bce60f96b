/*
 * Database record keyed by idCentraleByMe, so each centrale holds at most one priority row, with
 * idkey starting at zero. The related centrale is stored as a list and exposed as one optional
 * object.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.LoadManagerPriorityQuery;

import java.util.List;

@TableKey(name = "idCentraleByMe")
public class LoadManagerPriority extends LoadManagerPriorityQuery implements IGenericRecord {

	private List<ByMeCentrale> byMeCentrale;

	{
		idCentraleByMe = 0;
		idkey = 0;
	}

	public ByMeCentrale getByMeCentrale() {
		if (byMeCentrale == null)
			return null;
		// With assertions off, two or more entries make the getter return null, not the first
		// entry.
		assert byMeCentrale.size() <= 1;
		if (byMeCentrale.size() == 1)
			return byMeCentrale.get(0);
		return null;
	}

	/**
	 * Equality and hashing use idCentraleByMe, the same column that serves as the table key.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		if (!(o instanceof LoadManagerPriority)) return false;
		return ((LoadManagerPriority) o).idCentraleByMe.equals(this.idCentraleByMe);
	}

	public int hashCode() {
		int hash = 7;
		hash = 37 * hash + this.idCentraleByMe;
		return hash;
	}

}
