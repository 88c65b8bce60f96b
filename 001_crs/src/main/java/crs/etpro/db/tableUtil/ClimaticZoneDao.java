/*
 * Static data-access calls for ClimaticZone rows. Each method creates a new DatabaseFactory, gets
 * the IGenericDao for ELEMENT, and passes on either a ClimaticZoneQuery or a ClimaticZone object.
 * No DAO or connection is kept between calls, so the methods can be called in any order. The only
 * state they share is ELEMENT.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.tableQuery.ClimaticZoneQuery;

import java.sql.SQLException;
import java.util.List;

public final class ClimaticZoneDao extends StaticWrapper
{
	/**
	 * This field is public and not final. Reassigning it changes which class every method here
	 * asks the factory for, and which class selectKey passes on.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.ClimaticZone.class;

	static public List<ClimaticZone> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		return ga.select(new ClimaticZoneQuery());
	}

	/**
	 * This method declares Exception rather than SQLException, so callers must catch the broader
	 * type.
	 */
	static public ClimaticZone select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		ClimaticZoneQuery q = new ClimaticZoneQuery();
		q.setIdClimaticZone(_id); 
    List<ClimaticZone> list = ga.select(q);
    // Null comes back both when nothing matches and when several rows match. For example, if two
    // rows carry id 7, select(7) returns null rather than either of them.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<ClimaticZone> select(ClimaticZoneQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(ClimaticZone _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(ClimaticZone _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(ClimaticZone _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		ClimaticZoneQuery q = new ClimaticZoneQuery();
		q.setIdClimaticZone(_id);
	  ga.delete(q);
	}

	static public void delete(ClimaticZoneQuery _query) throws SQLException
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
