/*
 * Static data-access calls for Comfort rows. Every call gets a new DAO from a new DatabaseFactory,
 * keyed by ELEMENT, and hands the request on unchanged. The id-based select and delete build the
 * same id-only ComfortQuery, so both act on whatever rows the DAO matches for that id.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Comfort;
import crs.etpro.db.tableQuery.ComfortQuery;

import java.sql.SQLException;
import java.util.List;

public final class ComfortDao extends StaticWrapper
{
	/**
	 * Every method reads this class at call time, so changing it redirects all of them.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.Comfort.class;

	static public List<Comfort> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		// The ComfortQuery is sent with nothing set, so the result depends only on how the DAO
		// treats a query with no criteria.
		return ga.select(new ComfortQuery());
	}

	static public Comfort select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		ComfortQuery q = new ComfortQuery();
		q.setIdComfort(_id); 
    List<Comfort> list = ga.select(q);
    // A list size other than one, whether zero or two or more, gives null instead of an exception.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<Comfort> select(ComfortQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(Comfort _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(Comfort _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(Comfort _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		ComfortQuery q = new ComfortQuery();
		// This removes every row that matches the id, not at most one.
		q.setIdComfort(_id);
	  ga.delete(q);
	}

	static public void delete(ComfortQuery _query) throws SQLException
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
