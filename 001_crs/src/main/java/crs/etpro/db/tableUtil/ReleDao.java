package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Rele;
import crs.etpro.db.tableQuery.ReleQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for Rele records; each call asks a new factory for the dao.
 */
public final class ReleDao extends StaticWrapper{
    
    /**
     * Public and mutable; it chooses the dao and the key source for every method.
     */
    public static Class ELEMENT = Rele.class;
    
    /*
     * Static methods
     */
    public static List<Rele> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new ReleQuery());
    }
    
    /**
     * Looks up by idRele and returns null unless exactly one row matches.
     */
    public static Rele select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        ReleQuery query = new ReleQuery();
        // delete(int) uses the same filter, so both act on the same rows.
        query.setIdRele(_id);
        //  Select single record
        List<Rele> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<Rele> select(ReleQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(Rele _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * The dao assigns the key rather than taking the one on the record.
     */
    public static void insertWithAutoKey(Rele _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(Rele _toUpdate)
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
        ReleQuery query = new ReleQuery();
        // Removes every row with this idRele.
        query.setIdRele(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(ReleQuery _query)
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
