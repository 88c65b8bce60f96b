/*
 * Database record keyed by idExternalCommand, in which every numeric field the initializer touches
 * starts at zero rather than null.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ExternalCommandQuery;

@TableKey(name = "idExternalCommand")
public class ExternalCommand extends ExternalCommandQuery implements IGenericRecord {

	{
		// All nine values are set in the instance initializer, so they hold for any constructor a
		// subclass or mapper might call.
		this.idExternalCommand = 0;
		this.idCentraleByMe = 0;
		this.command_index = 0;
		this.application_domain = 0;
		this.direction = 0;
		this.command = 0;
		this.exIndex = 0;
		this.groupIndex = 0;
		this.groupAddress = 0;
	}

}
