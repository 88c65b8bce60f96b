package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.tableQuery.RFDevicesQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for RFDevices records; nothing is kept between calls.
 */
public final class RFDevicesDao extends StaticWrapper{
    
    /**
     * Public and not final, so reassigning it changes the dao and key source for all methods here.
     */
    public static Class ELEMENT = RFDevices.class;
    
    /*
     * Static methods
     */
    public static List<RFDevices> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new RFDevicesQuery());
    }
    
    /**
     * Looks up by idRFDevices; null means zero or more than one match.
     */
    public static RFDevices select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        RFDevicesQuery query = new RFDevicesQuery();
        // The same key field is used by delete(int).
        query.setIdRFDevices(_id);
        //  Select single record
        List<RFDevices> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<RFDevices> select(RFDevicesQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(RFDevices _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * Key generation is left to the dao.
     */
    public static void insertWithAutoKey(RFDevices _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(RFDevices _toUpdate)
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
        RFDevicesQuery query = new RFDevicesQuery();
        // Deletes all rows with this idRFDevices.
        query.setIdRFDevices(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(RFDevicesQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the delete operation
        dao.delete(_query);
    }
    
    /**
     * Gets a key for ELEMENT from the dao, to set before a plain insert.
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
