package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Modulo_classiAgg;
import crs.etpro.db.tableQuery.Modulo_classiAggQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic dao for Modulo_classiAgg records; each call fetches a new dao
 * from a new DatabaseFactory.
 */
public final class Modulo_classiAggDao extends StaticWrapper{
    
    /**
     * Public and not final, so reassigning it redirects every method here, selectKey included.
     */
    public static Class ELEMENT = Modulo_classiAgg.class;
    
    /*
     * Static methods
     */
    public static List<Modulo_classiAgg> selectAll()
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Select all
        return dao.select(new Modulo_classiAggQuery());
    }
    
    /**
     * Looks up by idModulo_classi, not by a field named after this class; returns null on zero or
     * several matches.
     */
    public static Modulo_classiAgg select(int _id)
    throws Exception
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Query
        Modulo_classiAggQuery query = new Modulo_classiAggQuery();
        // This setter is the key used here; delete(int) filters on the same field, so the two stay
        // in step.
        query.setIdModulo_classi(_id);
        //  Select single record
        List<Modulo_classiAgg> list = dao.select(query);
        //  Test the results
        if (list.size()!=1) return null;
        //  Done
        return list.get(0);
    }
    
    public static List<Modulo_classiAgg> select(Modulo_classiAggQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the query
        return dao.select(_query);
    }
    
    public static void insert(Modulo_classiAgg _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the insert operation
        dao.insert(_toInsert);
    }
    
    /**
     * The dao generates the key instead of taking the one already on the record.
     */
    public static void insertWithAutoKey(Modulo_classiAgg _toInsert)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Peform the insert operation
        dao.insertWithAutoKey(_toInsert);
    }
    
    public static void update(Modulo_classiAgg _toUpdate)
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
        Modulo_classiAggQuery query = new Modulo_classiAggQuery();
        // Every row whose idModulo_classi equals _id is removed, not just one.
        query.setIdModulo_classi(_id);
        //  Perform the delete operation
        dao.delete(query);
    }
    
    public static void delete(Modulo_classiAggQuery _query)
    throws SQLException
    {
        //  Get the dao
        IGenericDao dao = (new DatabaseFactory()).getDao(ELEMENT);
        //  Perform the delete operation
        dao.delete(_query);
    }
    
    /**
     * Gets a key from the dao for ELEMENT, to set on a record before a plain insert.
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
