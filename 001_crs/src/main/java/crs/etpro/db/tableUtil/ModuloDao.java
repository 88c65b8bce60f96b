package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Modulo;
import crs.etpro.db.tableQuery.ModuloQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for Modulo records; every call asks a new DatabaseFactory for
 * the dao, so nothing is cached between calls.
 */
public final class ModuloDao extends StaticWrapper{
    
    /**
     * Public and not final, so reassigning it changes which dao and which key every method below
     * uses.
     */
    public static Class ELEMENT = Modulo.class;
    
    /*
     * Static methods
     */
    public static List<Modulo> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new ModuloQuery());
    }
    
    /**
     * Returns null both when no row matches and when more than one does, so callers cannot tell
     * the two cases apart.
     */
    public static Modulo select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        ModuloQuery query = new ModuloQuery();
        // Only the id is set on the query; any other criteria stay at whatever defaults
        // ModuloQuery gives them.
        query.setId(_id);
        //  Select single record
        List<Modulo> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<Modulo> select(ModuloQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(Modulo _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * Unlike insert, lets the dao assign the key rather than taking the one already on the record.
     */
    public static void insertWithAutoKey(Modulo _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(Modulo _toUpdate)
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
        ModuloQuery query = new ModuloQuery();
        // Deletes by the same id filter that select(int) uses, so it removes exactly the rows that
        // select would see.
        query.setId(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(ModuloQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the delete operation
        dao.delete(_query);
    }
    
    /**
     * Asks the dao for a key for ELEMENT; the caller must set it on the record before a plain
     * insert.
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
