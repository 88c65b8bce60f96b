/*
 * Static data-access calls for CronoProgram rows. Each method builds a new DatabaseFactory and
 * gets the IGenericDao for ELEMENT. It then forwards a CronoProgramQuery or CronoProgram without
 * changing it. Lookup and delete by number both filter only on idCronoProgram, and nothing is
 * cached between calls.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.CronoProgram;
import crs.etpro.db.tableQuery.CronoProgramQuery;

import java.sql.SQLException;
import java.util.List;

public final class CronoProgramDao extends StaticWrapper
{
	/**
	 * Every method depends on this public, non-final value at the moment it runs.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.CronoProgram.class;

	static public List<CronoProgram> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		return ga.select(new CronoProgramQuery());
	}

	/**
	 * This declares Exception while the other methods declare SQLException.
	 */
	static public CronoProgram select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CronoProgramQuery q = new CronoProgramQuery();
		q.setIdCronoProgram(_id); 
    List<CronoProgram> list = ga.select(q);
    // A result size other than one, either empty or duplicated, gives null rather than an error.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<CronoProgram> select(CronoProgramQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(CronoProgram _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(CronoProgram _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(CronoProgram _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CronoProgramQuery q = new CronoProgramQuery();
		// This can remove several rows if more than one shares the id.
		q.setIdCronoProgram(_id);
	  ga.delete(q);
	}

	static public void delete(CronoProgramQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.delete(_query);
	}

	static public int selectKey() throws SQLException
	{
	  // ELEMENT is passed to a DAO that was already obtained for ELEMENT, so the two must remain
	  // the same class.
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
	  return ga.selectKey(ELEMENT);
	}

}
