/*
 * Static data-access calls for CronoCoolingProgram rows. Every method obtains a new IGenericDao
 * from a new DatabaseFactory using ELEMENT, then passes on a CronoCoolingProgramQuery or an entity
 * unchanged. Select and delete by number share the same filter, idCronoCoolingProgram, so they act
 * on the same rows. No connection or DAO outlives a call.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.CronoCoolingProgram;
import crs.etpro.db.tableQuery.CronoCoolingProgramQuery;

import java.sql.SQLException;
import java.util.List;

public final class CronoCoolingProgramDao extends StaticWrapper
{
	/**
	 * This field is public and mutable. Changing it redirects every method in the class.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.CronoCoolingProgram.class;

	static public List<CronoCoolingProgram> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		return ga.select(new CronoCoolingProgramQuery());
	}

	/**
	 * The throws clause is Exception, not SQLException, so callers need a broader catch here.
	 */
	static public CronoCoolingProgram select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CronoCoolingProgramQuery q = new CronoCoolingProgramQuery();
		q.setIdCronoCoolingProgram(_id); 
    List<CronoCoolingProgram> list = ga.select(q);
    // Exactly one row is required. Zero or duplicate matches give null, and the two cases cannot
    // be told apart.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<CronoCoolingProgram> select(CronoCoolingProgramQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(CronoCoolingProgram _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(CronoCoolingProgram _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(CronoCoolingProgram _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CronoCoolingProgramQuery q = new CronoCoolingProgramQuery();
		// This deletes every row the DAO matches on this id.
		q.setIdCronoCoolingProgram(_id);
	  ga.delete(q);
	}

	static public void delete(CronoCoolingProgramQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.delete(_query);
	}

	static public int selectKey() throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
	  return ga.selectKey(ELEMENT);
	}

}
