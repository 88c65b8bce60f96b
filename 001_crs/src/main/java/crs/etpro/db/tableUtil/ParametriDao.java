package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Parametri;
import crs.etpro.db.tableQuery.ParametriQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for Parametri records; each call asks a new factory for the
 * dao.
 */
public final class ParametriDao extends StaticWrapper{
    
    /**
     * Public and mutable; it chooses both the dao and the key source.
     */
    public static Class ELEMENT = Parametri.class;
    
    /*
     * Static methods
     */
    public static List<Parametri> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new ParametriQuery());
    }
    
    /**
     * The int argument goes to tempoRefresh, so this returns the single row with that
     * tempoRefresh, or null when zero or several match.
     */
    public static Parametri select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        ParametriQuery query = new ParametriQuery();
        // tempoRefresh serves as the lookup key here and in delete(int).
        query.setTempoRefresh(_id);
        //  Select single record
        List<Parametri> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<Parametri> select(ParametriQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(Parametri _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * Key assignment is left to the dao.
     */
    public static void insertWithAutoKey(Parametri _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(Parametri _toUpdate)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the update operation
        dao.update(_toUpdate);
    }
    
    public static void delete(int _id)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        ParametriQuery query = new ParametriQuery();
        // Removes every row whose tempoRefresh equals _id, which may be more than one.
        query.setTempoRefresh(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(ParametriQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the delete operation
        dao.delete(_query);
    }
    
    /**
     * Gets a key for ELEMENT from the dao.
     */
    public static int selectKey()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select the key
        return dao.selectKey(ELEMENT);
    }
}
