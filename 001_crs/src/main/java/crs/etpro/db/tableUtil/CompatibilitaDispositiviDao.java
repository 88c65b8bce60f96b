/*
 * Static data-access calls for CompatibilitaDispositivi rows. Each call builds a new
 * DatabaseFactory, gets the IGenericDao registered for ELEMENT, and forwards either a
 * CompatibilitaDispositiviQuery or an entity. Lookup and delete by number both key on the query's
 * setId. Nothing is cached between calls.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.CompatibilitaDispositivi;
import crs.etpro.db.tableQuery.CompatibilitaDispositiviQuery;

import java.sql.SQLException;
import java.util.List;

public final class CompatibilitaDispositiviDao extends StaticWrapper
{
	/**
	 * This field is public and mutable. Every method looks it up afresh, so reassigning it changes
	 * the DAO used by all of them.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.CompatibilitaDispositivi.class;

	static public List<CompatibilitaDispositivi> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		return ga.select(new CompatibilitaDispositiviQuery());
	}

	static public CompatibilitaDispositivi select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CompatibilitaDispositiviQuery q = new CompatibilitaDispositiviQuery();
		// The id goes through setId, the same setter delete(int) uses, so a number that select
		// finds is the number delete would remove.
		q.setId(_id); 
    List<CompatibilitaDispositivi> list = ga.select(q);
    // If one id matches more than one row, the method returns null. It does not pick one of them.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<CompatibilitaDispositivi> select(CompatibilitaDispositiviQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(CompatibilitaDispositivi _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(CompatibilitaDispositivi _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(CompatibilitaDispositivi _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CompatibilitaDispositiviQuery q = new CompatibilitaDispositiviQuery();
		q.setId(_id);
	  ga.delete(q);
	}

	static public void delete(CompatibilitaDispositiviQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.delete(_query);
	}

	static public int selectKey() throws SQLException
	{
	  // selectKey passes ELEMENT to a DAO already obtained for ELEMENT, so both must stay the same
	  // class.
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
	  return ga.selectKey(ELEMENT);
	}

}
