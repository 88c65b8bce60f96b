/*
 * Static data-access calls for CoolingProgram rows. Every method builds a new DatabaseFactory,
 * gets the IGenericDao for ELEMENT, and forwards the query or entity as given. Lookup and delete
 * by number both set only idCoolingProgram on a fresh CoolingProgramQuery. No state is held
 * between calls apart from ELEMENT.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.CoolingProgram;
import crs.etpro.db.tableQuery.CoolingProgramQuery;

import java.sql.SQLException;
import java.util.List;

public final class CoolingProgramDao extends StaticWrapper
{
	/**
	 * This field is public and reassignable. Every method, including the key lookup, depends on
	 * its current value.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.CoolingProgram.class;

	static public List<CoolingProgram> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		// An empty CoolingProgramQuery is passed, so which rows come back is decided entirely by
		// the DAO.
		return ga.select(new CoolingProgramQuery());
	}

	static public CoolingProgram select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CoolingProgramQuery q = new CoolingProgramQuery();
		q.setIdCoolingProgram(_id); 
    List<CoolingProgram> list = ga.select(q);
    // With two rows sharing an id, the size is 2 and the method returns null. The same happens
    // with none.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<CoolingProgram> select(CoolingProgramQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(CoolingProgram _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(CoolingProgram _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(CoolingProgram _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CoolingProgramQuery q = new CoolingProgramQuery();
		// This can remove more than one row if several share the id.
		q.setIdCoolingProgram(_id);
	  ga.delete(q);
	}

	static public void delete(CoolingProgramQuery _query) throws SQLException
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
