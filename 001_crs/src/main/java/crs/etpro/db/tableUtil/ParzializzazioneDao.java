package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Parzializzazione;
import crs.etpro.db.tableQuery.ParzializzazioneQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for Parzializzazione records; nothing is cached between
 * calls.
 */
public final class ParzializzazioneDao extends StaticWrapper{
    
    /**
     * Public and not final, so changing it redirects every method below.
     */
    public static Class ELEMENT = Parzializzazione.class;
    
    /*
     * Static methods
     */
    public static List<Parzializzazione> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new ParzializzazioneQuery());
    }
    
    /**
     * Looks up by idKeyParzializzazione and returns null unless that yields exactly one row.
     */
    public static Parzializzazione select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        ParzializzazioneQuery query = new ParzializzazioneQuery();
        // The same filter drives delete(int), so select and delete address the same rows.
        query.setIdKeyParzializzazione(_id);
        //  Select single record
        List<Parzializzazione> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<Parzializzazione> select(ParzializzazioneQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(Parzializzazione _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * The dao generates the key rather than taking it from the record.
     */
    public static void insertWithAutoKey(Parzializzazione _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(Parzializzazione _toUpdate)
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
        ParzializzazioneQuery query = new ParzializzazioneQuery();
        // Deletes all rows with this idKeyParzializzazione.
        query.setIdKeyParzializzazione(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(ParzializzazioneQuery _query)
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
