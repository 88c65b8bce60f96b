/*
 * Static data-access calls for Copia rows. Each call makes a new DatabaseFactory and IGenericDao
 * for ELEMENT and forwards a CopiaQuery or a Copia. Lookup and delete by number filter on the
 * query's idImpiantoOld field, not on a field named after the table. Nothing persists between
 * calls.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Copia;
import crs.etpro.db.tableQuery.CopiaQuery;

import java.sql.SQLException;
import java.util.List;

public final class CopiaDao extends StaticWrapper
{
	/**
	 * Every method reads this public, non-final field when it is called.
	 */
	static public Class	ELEMENT	= crs.etpro.db.table.Copia.class;

	static public List<Copia> selectAll() throws SQLException
	{
		IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		return ga.select(new CopiaQuery());
	}

	static public Copia select(int _id) throws Exception
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CopiaQuery q = new CopiaQuery();
		// The _id is matched against idImpiantoOld. Delete(int) uses the same field, so both act
		// on that value.
		q.setIdImpiantoOld(_id); 
    List<Copia> list = ga.select(q);
    // Null is returned both for no match and for several rows sharing the same idImpiantoOld.
    if (list.size() != 1)
      return null;
    else
      return list.get(0);
	}

	static public List<Copia> select(CopiaQuery _query) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    return ga.select(_query);
	}

	static public void insert(Copia _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insert(_toInsert);
	}

	static public void insertWithAutoKey(Copia _toInsert) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.insertWithAutoKey(_toInsert);
	}

	static public void update(Copia _toUpdate) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ga.update(_toUpdate);
	}

	static public void delete(int _id) throws SQLException
	{
	  IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
		CopiaQuery q = new CopiaQuery();
		q.setIdImpiantoOld(_id);
	  ga.delete(q);
	}

	static public void delete(CopiaQuery _query) throws SQLException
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
