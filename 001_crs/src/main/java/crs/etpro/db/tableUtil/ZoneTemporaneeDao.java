/*
 * Static helpers that read and write ZoneTemporanee rows. Every method asks a new DatabaseFactory
 * for the generic DAO bound to ELEMENT and hands it one call, so no DAO or connection is kept
 * between calls. Filters are passed as ZoneTemporaneeQuery objects, and the id-based select and
 * delete build one with only the id set.
 */
package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ZoneTemporanee;
import crs.etpro.db.tableQuery.ZoneTemporaneeQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Questa classe implementa tutti i metodi standard per la
 * manipolazione delle zone.
 *
 */
public final class ZoneTemporaneeDao extends StaticWrapper {


/**
 * Entity class given to DatabaseFactory.getDao and to selectKey; it is public and not final, so
 * reassigning it changes the DAO every method here uses.
 */
public static Class ELEMENT = ZoneTemporanee.class;


public static List<ZoneTemporanee> selectAll() throws SQLException{
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    // The query object is passed with no field set.
    return ga.select(new ZoneTemporaneeQuery());
}


public static ZoneTemporanee select(int _id) throws Exception{
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    ZoneTemporaneeQuery q = new ZoneTemporaneeQuery();
    q.setIdZoneTemporanee(_id);

    List<ZoneTemporanee> list = ga.select(q);

    // Null is returned both when no row has this id and when more than one does, so callers cannot
    // tell those cases apart.
    if (list.size() != 1) return null;
    else return list.get(0);
}


public static List<ZoneTemporanee> select(ZoneTemporaneeQuery _query) throws SQLException{
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    return ga.select(_query);
}


public static void insert(ZoneTemporanee _toInsert) throws SQLException{
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    ga.insert(_toInsert);   
}

public static void insertWithAutoKey(ZoneTemporanee _toInsert) throws SQLException{
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    ga.insertWithAutoKey(_toInsert);
}
public static void update(ZoneTemporanee _toUpdate) throws SQLException{
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    ga.update(_toUpdate);
 
}


public static void delete(int _id) throws SQLException{
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    ZoneTemporaneeQuery q = new ZoneTemporaneeQuery();
    // Only the id is set, so the delete is limited to rows matching that id.
    q.setIdZoneTemporanee(_id);

    ga.delete(q);
}

public static void delete(ZoneTemporaneeQuery _query) throws SQLException{
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    ga.delete(_query);
}

public static int selectKey() throws SQLException {
	IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    // The entity class itself is passed to selectKey, not a query.
    return ga.selectKey(ELEMENT);
}


}
