package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.NumeriTelefono;
import crs.etpro.db.tableQuery.NumeriTelefonoQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for NumeriTelefono records; each call builds its own factory
 * and dao.
 */
public final class NumeriTelefonoDao extends StaticWrapper
{
    
    /**
     * Public and not final, so assigning another class here redirects all the methods below.
     */
    public static Class ELEMENT = NumeriTelefono.class;
    
    /*
     * Static methods
     */
    public static List<NumeriTelefono> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new NumeriTelefonoQuery());
    }
    
    /**
     * Looks up by idNumeroTelefono and returns null unless exactly one row matches.
     */
    public static NumeriTelefono select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        NumeriTelefonoQuery query = new NumeriTelefonoQuery();
        // The same field serves as the key for delete(int), so both act on the same rows.
        query.setIdNumeroTelefono(_id);
        //  Select single record
        List<NumeriTelefono> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<NumeriTelefono> select(NumeriTelefonoQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(NumeriTelefono _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * The dao assigns the key instead of using the one set on the record.
     */
    public static void insertWithAutoKey(NumeriTelefono _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(NumeriTelefono _toUpdate)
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
        NumeriTelefonoQuery query = new NumeriTelefonoQuery();
        // Deletes every row with this idNumeroTelefono.
        query.setIdNumeroTelefono(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(NumeriTelefonoQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the delete operation
        dao.delete(_query);
    }
    
    /**
     * Gets a key for ELEMENT from the dao, for use before a plain insert.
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
