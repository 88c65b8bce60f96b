package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Marked deprecated, yet it keeps the same CRUD surface as the other wrappers for existing
 * callers.
 */
@Deprecated
public final class GroupDescriptionDao extends StaticWrapper {
    // element managed in the sent of CRUD
    public static Class ELEMENT = GroupDescription.class;

    // read all groupDescription collection = select * from groupDescription T
    public static List<GroupDescription> selectAll() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The criteria-free query returns the entire table.
        return ga.select(new GroupDescriptionQuery());
    }

    // read a groupDescription object
    public static GroupDescription select(int _id) throws Exception {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        GroupDescriptionQuery q = new GroupDescriptionQuery();
        // Only the primary key is set, so the select matches by id.
        q.setIdGroupDescription(_id);
        List<GroupDescription> list = ga.select(q);
        // Null unless exactly one row matches. Two rows sharing an id also yield null.
        if (list.size() != 1) {
            return null;
        } else {
            return list.get(0);
        }
    }

    // read a groupDescription object among the "SELECT" of non primary programmed  keys
    public static List<GroupDescription> select(GroupDescriptionQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        return ga.select(_query);
    }

    // insert a new groupDescription object
    public static void insert(GroupDescription _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.insert(_toInsert);
    }

    // insert a new groupDescription object
    public static void insertWithAutoKey(GroupDescription _toInsert) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // The key is supplied through the generic DAO.
        ga.insertWithAutoKey(_toInsert);
    }

    // update a groupDescription object
    public static void update(GroupDescription _toUpdate) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.update(_toUpdate);
    }

    // delete a groupDescription object
    public static void delete(int _id) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        GroupDescriptionQuery q = new GroupDescriptionQuery();
        // The delete filter is the id alone.
        q.setIdGroupDescription(_id);
        ga.delete(q);
    }

    // delete a groupDescription object among non primary programmed keys
    public static void delete(GroupDescriptionQuery _query) throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        ga.delete(_query);
    }

    // utility
    // return max(primary key) for groupDescription (utile to insert a new row)
    public static int selectKey() throws SQLException {
        IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
        // Max key. A max+1 id can collide if another insert happens in between.
        return ga.selectKey(ELEMENT);
    }

}
