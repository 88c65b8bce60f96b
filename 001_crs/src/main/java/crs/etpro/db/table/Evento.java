/*
 * Database record whose TableKey annotation names idEvento as its key; the instance initializer
 * starts that key at zero.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.EventoQuery;

@TableKey(name = "idEvento")
public class Evento extends EventoQuery implements IGenericRecord {

	{
		this.idEvento = 0;
	}

}
