/*
 * Contract for tables that supply a display query for an ADomestica system and run it.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;

import java.util.List;

public interface IDbTableUI {
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception;
	
	public IGenericQuery getQueryForUI(Integer idSistemaADomestica);
}
