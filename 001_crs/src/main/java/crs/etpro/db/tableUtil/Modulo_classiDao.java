package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Modulo_classi;
import crs.etpro.db.tableQuery.Modulo_classiQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for Modulo_classi records; nothing is kept between calls.
 */
public final class Modulo_classiDao extends StaticWrapper
{
    
    /**
     * Public and mutable; changing it changes the dao and the key source for every method below.
     */
    public static Class ELEMENT = Modulo_classi.class;
    
    /*
     * Static methods
     */
    public static List<Modulo_classi> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new Modulo_classiQuery());
    }
    
    /**
     * Matches on idModulo_classi; returns null unless exactly one row comes back, so duplicates
     * look the same as a missing row.
     */
    public static Modulo_classi select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        Modulo_classiQuery query = new Modulo_classiQuery();
        // The same filter field is used by delete(int), so the two address the same rows.
        query.setIdModulo_classi(_id);
        //  Select single record
        List<Modulo_classi> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<Modulo_classi> select(Modulo_classiQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(Modulo_classi _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * Key assignment is left to the dao rather than taken from the record.
     */
    public static void insertWithAutoKey(Modulo_classi _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(Modulo_classi _toUpdate)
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
        Modulo_classiQuery query = new Modulo_classiQuery();
        // Removes all rows that carry this idModulo_classi.
        query.setIdModulo_classi(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(Modulo_classiQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the delete operation
        dao.delete(_query);
    }
    
    /**
     * Gets the next key for ELEMENT from the dao.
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
