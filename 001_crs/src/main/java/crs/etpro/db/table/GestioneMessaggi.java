/*
 * Database record keyed by idGestioneMessaggi, with its key, centrale reference, indexes, group
 * address and tempo all starting at zero instead of null.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.GestioneMessaggiQuery;

@TableKey(name = "idGestioneMessaggi")
public class GestioneMessaggi extends GestioneMessaggiQuery implements IGenericRecord {

	{
		idGestioneMessaggi = 0;
		idCentraleByMe = 0;
		gmIndex = 0;
		groupIndex = 0;
		groupAddress = 0;
		tempo = 0;
	}

}
