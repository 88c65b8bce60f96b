package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Password;
import crs.etpro.db.tableQuery.PasswordQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for Password records; each call builds its own factory and
 * dao.
 */
public final class PasswordDao extends StaticWrapper{
    
    /**
     * Public and mutable; it decides which dao and which key every method uses.
     */
    public static Class ELEMENT = Password.class;
    
    /*
     * Static methods
     */
    public static List<Password> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new PasswordQuery());
    }
    
    /**
     * Looks up by idPassword and returns null on no match or on several matches.
     */
    public static Password select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        PasswordQuery query = new PasswordQuery();
        // delete(int) filters on the same field, so the two stay in step.
        query.setIdPassword(_id);
        //  Select single record
        List<Password> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<Password> select(PasswordQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(Password _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * The dao assigns the key instead of using the record's own.
     */
    public static void insertWithAutoKey(Password _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(Password _toUpdate)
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
        PasswordQuery query = new PasswordQuery();
        // Removes every row with this idPassword.
        query.setIdPassword(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(PasswordQuery _query)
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
