/*
 * Gives the table DAO classes static transaction calls; each call finds the default DAO through
 * DatabaseUtils afresh and forwards to it, keeping no state here.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseUtils;

import java.sql.SQLException;

public class StaticWrapper
{
	public static void transaction() throws SQLException
	{
		new DatabaseUtils().findDBFactory().getDefaultDao().startTransaction();
	}

	public static void commit() throws SQLException
	{
		new DatabaseUtils().findDBFactory().getDefaultDao().commit();
	}

	public static void rollback() throws SQLException
	{
		new DatabaseUtils().findDBFactory().getDefaultDao().rollback();
	}

	public static void endTransaction() throws SQLException
	{
		new DatabaseUtils().findDBFactory().getDefaultDao().endTransaction();
	}
}
