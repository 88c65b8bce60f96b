/*
 * Topologic persistence is exposed as static methods, each getting a new DAO for the Topologic
 * class from DatabaseFactory and passing a select, insert, update, delete or key lookup to it.
 * Lookups by id or uuid build a TopologicQuery with that single criterion set, then decide the
 * result from the size of the returned list. The two single-element selects differ when they find
 * no single match: the id form throws, while the uuid form returns null. An insert always gives
 * the record a uuid before the row reaches the DAO.
 */
package crs.etpro.db.topologic;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.tableUtil.StaticWrapper;

import java.sql.SQLException;
import java.util.List;

public class TopologicDao extends StaticWrapper{

    /**
     * Class token that every method here passes to DatabaseFactory.getDao, and that selectKey also
     * passes to the DAO.
     */
    public static Class ELEMENT = Topologic.class;

    
    public static List<Topologic> selectAll() throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<Topologic>) ga.select(new TopologicQuery());
    }
    
    public static Topologic select(int _id) throws Exception{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        TopologicQuery q = new TopologicQuery();
        q.setIdTopologic(_id);
        List<Topologic> list = (List<Topologic>)ga.select(q);
        // Any count other than exactly one is reported as "Element not found.", whether there are
        // zero matches or several.
        if (list.size() != 1)
            throw new Exception("Element not found.");
        else
            return list.get(0);
        }
    
    public static Topologic select(String uuid) throws Exception{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        TopologicQuery q = new TopologicQuery();
        q.setUuid(uuid);
        List<Topologic> list = (List<Topologic>)ga.select(q);
        // Unlike the id lookup, zero or several matches give null, so callers must check the
        // result.
        if (list.size() != 1)
            return null;
        else
            return list.get(0);
        }

    public static List<Topologic> select(TopologicQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return (List<Topologic>)ga.select(_query);
    }
    public static void insert(Topologic _toInsert) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        String uuid = _toInsert.getUuid();
        // A null or empty uuid is replaced with a random one on the caller's own object, so after
        // the call _toInsert carries the uuid that was stored.
        if(uuid==null || uuid.isEmpty())
        	_toInsert.setUuid(UUIDCreator.createRandomUUID());
        ga.insert(_toInsert);
    }
    public static void update(Topologic _toUpdate) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }
    public static void delete(int _id) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        TopologicQuery q = new TopologicQuery();
        q.setIdTopologic(_id);
        ga.delete(q);
    }
    public static void delete(TopologicQuery _query ) throws SQLException{
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }
    
    public static int selectKey() throws SQLException {
    	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    	return ga.selectKey(ELEMENT);
    }
}
