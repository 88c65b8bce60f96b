package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TipoDevice;
import crs.etpro.db.tableQuery.TipoDeviceQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic DAO for TipoDevice rows; each call builds a new factory.
 */
public final class TipoDeviceDao extends StaticWrapper {
  /**
   * The class used for getDao and selectKey; it is public and not final, so every method follows
   * any reassignment.
   */
  public static java.lang.Class ELEMENT = TipoDevice.class;

  /**
   *
   * Select all the specified records
   */
  public static List<TipoDevice> selectAll()
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(new TipoDeviceQuery());
  }

  /**
  *
  * Select a single record using the specified key
  */
  public static TipoDevice select(int _id) throws Exception {
    // Throws Exception, so callers must catch a wider type than SQLException.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TipoDeviceQuery query = new TipoDeviceQuery();
    // Filters on idTipoDevice, the same key that delete(int) uses.
    query.setIdTipoDevice(_id);
    List<TipoDevice> list = dao.select(query);
    //checks for integrity
    if (list.size() != 1) {
      // Zero matches and duplicate matches both give null.
      return null;
    }
    return list.get(0);
  }

  /**
          *
          * select the records using the specified query
          */
  public static List<TipoDevice> select(TipoDeviceQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }

  /**
   *
   * Insert the specified record
   */
  public static void insert(TipoDevice _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }

  /**
   *
   * Insert the specified record with an automatic key
   */
  public static void insertWithAutoKey(TipoDevice _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   *
   * Update the specified record
   */
  public static void update(TipoDevice _toUpdate)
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
    TipoDeviceQuery query = new TipoDeviceQuery();
    // Removes all rows with this id.
    query.setIdTipoDevice(_id);
    dao.delete(query);
  }

  /**
          *
          * Delete all the records with the specified query
          */
  public static void delete(TipoDeviceQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.delete(_query);
  }

  /**
   *
   * Select the next available key to be used with automatic keys
   */
  public static int selectKey() throws SQLException {
    // Returns the DAO's next key for ELEMENT, read separately from the insert.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.selectKey(ELEMENT);
  }
}
