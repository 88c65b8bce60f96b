/*
 * Static data-access calls for Comunicatore rows. Each method creates its own DatabaseFactory and
 * IGenericDao for ELEMENT, then passes a ComunicatoreQuery or a Comunicatore straight through.
 * There is no shared connection or cache, so calls are independent of order. Id-based methods
 * filter through setIdComunicatore.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.db.tableQuery.ComunicatoreQuery;

import java.sql.SQLException;
import java.util.List;

public final class ComunicatoreDao extends StaticWrapper
{
	/**
	 * This field is not final, and every method reads it on each call.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.Comunicatore.class;

	static public List<Comunicatore> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		return ga.select(new ComunicatoreQuery());
	}

	/**
	 * This declares Exception, broader than the SQLException of its siblings.
	 */
	static public Comunicatore select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		ComunicatoreQuery q = new ComunicatoreQuery();
		q.setIdComunicatore(_id); 
    List<Comunicatore> list = ga.select(q);
    // Only an exact single match is returned. Zero matches or duplicate matches both give null.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<Comunicatore> select(ComunicatoreQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(Comunicatore _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(Comunicatore _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(Comunicatore _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		ComunicatoreQuery q = new ComunicatoreQuery();
		// This is the same filter select(int) uses, so the DAO deletes all rows it matches on that
		// id.
		q.setIdComunicatore(_id);
	  ga.delete(q);
	}

	static public void delete(ComunicatoreQuery _query) throws SQLException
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
