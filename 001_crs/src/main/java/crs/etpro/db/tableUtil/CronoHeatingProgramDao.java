/*
 * Static data-access calls for CronoHeatingProgram rows. Each call constructs a DatabaseFactory,
 * gets the IGenericDao for ELEMENT, and forwards a CronoHeatingProgramQuery or an entity directly.
 * The by-number lookup and delete both set only idCronoHeatingProgram. Apart from ELEMENT, the
 * methods share no state and need no particular order.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.CronoHeatingProgram;
import crs.etpro.db.tableQuery.CronoHeatingProgramQuery;

import java.sql.SQLException;
import java.util.List;

public final class CronoHeatingProgramDao extends StaticWrapper
{
	/**
	 * This field is read on every call. Because it is not final, reassigning it changes the target
	 * of all methods.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.CronoHeatingProgram.class;

	static public List<CronoHeatingProgram> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		// The query carries no criteria, so the DAO alone decides which rows this returns.
		return ga.select(new CronoHeatingProgramQuery());
	}

	static public CronoHeatingProgram select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CronoHeatingProgramQuery q = new CronoHeatingProgramQuery();
		q.setIdCronoHeatingProgram(_id); 
    List<CronoHeatingProgram> list = ga.select(q);
    // One match returns the row. Zero matches, or for example three rows with the same id, return
    // null.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<CronoHeatingProgram> select(CronoHeatingProgramQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(CronoHeatingProgram _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(CronoHeatingProgram _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(CronoHeatingProgram _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CronoHeatingProgramQuery q = new CronoHeatingProgramQuery();
		// This is the same filter as select(int), so every matching row is removed.
		q.setIdCronoHeatingProgram(_id);
	  ga.delete(q);
	}

	static public void delete(CronoHeatingProgramQuery _query) throws SQLException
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
