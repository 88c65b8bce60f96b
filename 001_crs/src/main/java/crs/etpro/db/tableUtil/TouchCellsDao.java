package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchCells;
import crs.etpro.db.tableQuery.TouchCellsQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic DAO for TouchCells rows, inheriting the transaction helpers.
 */
public final class TouchCellsDao extends StaticWrapper {
  /**
   * Given to getDao and selectKey; it is public and mutable, so reassigning it changes the table
   * for every method.
   */
  public static java.lang.Class ELEMENT = TouchCells.class;

  /**
   *
   * Select all the specified records
   */
  public static List<TouchCells> selectAll()
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(new TouchCellsQuery());
  }

  /**
  *
  * Select a single record using the specified key
  */
  public static TouchCells select(int _id) throws Exception {
    // Declared with Exception instead of SQLException.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchCellsQuery query = new TouchCellsQuery();
    // Filters on idTouchCells, the same key that delete(int) uses.
    query.setIdTouchCells(_id);
    List<TouchCells> list = dao.select(query);
    //checks for integrity
    if (list.size() != 1) {
      // Null is returned both for a missing row and for a duplicated id.
      return null;
    }
    return list.get(0);
  }

  /**
          *
          * select the records using the specified query
          */
  public static List<TouchCells> select(TouchCellsQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }

  /**
   *
   * Insert the specified record
   */
  public static void insert(TouchCells _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }

  /**
   *
   * Insert the specified record with an automatic key
   */
  public static void insertWithAutoKey(TouchCells _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   *
   * Update the specified record
   */
  public static void update(TouchCells _toUpdate)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }

  /**
   *
   * Delete all the records with the specified key
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchCellsQuery query = new TouchCellsQuery();
    // Deletes every row with this id.
    query.setIdTouchCells(_id);
    dao.delete(query);
  }

  /**
          *
          * Delete all the records with the specified query
          */
  public static void delete(TouchCellsQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.delete(_query);
  }

  /**
   *
   * Select the next available key to be used with automatic keys
   */
  public static int selectKey() throws SQLException {
    // Next key for ELEMENT, read as a separate step from insertWithAutoKey.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.selectKey(ELEMENT);
  }
}
