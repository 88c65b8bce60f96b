package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SistemaRadio;
import crs.etpro.db.tableQuery.SistemaRadioQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic DAO for SistemaRadio rows, inheriting the transaction helpers.
 */
public final class SistemaRadioDao extends StaticWrapper {
  /**
   * The class given to the factory and to selectKey; it is a public mutable field that every
   * method reads.
   */
  public static java.lang.Class ELEMENT = SistemaRadio.class;

  /**
   *
   * Select all the specified records
   */
  public static List<SistemaRadio> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(new SistemaRadioQuery());
  }

  /**
  *
  * Select a single record using the specified key
  */
  public static SistemaRadio select(int _id) throws Exception {
    // Declared with Exception, wider than the SQLException thrown by the sibling methods.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    SistemaRadioQuery query = new SistemaRadioQuery();
    // Filters on idSistemaRadio, the same key that delete(int) uses.
    query.setIdSistemaRadio(_id);
    List<SistemaRadio> list = dao.select(query);
    //checks for integrity
    if (list.size() != 1) {
      // Null is returned for no match and also for a duplicated key.
      return null;
    }
    return list.get(0);
  }

  /**
          *
          * select the records using the specified query
          */
  public static List<SistemaRadio> select(SistemaRadioQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }

  /**
   *
   * Insert the specified record
   */
  public static void insert(SistemaRadio _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }

  /**
   *
   * Insert the specified record with an automatic key
   */
  public static void insertWithAutoKey(SistemaRadio _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   *
   * Update the specified record
   */
  public static void update(SistemaRadio _toUpdate)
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
    SistemaRadioQuery query = new SistemaRadioQuery();
    // Every row with this id is removed.
    query.setIdSistemaRadio(_id);
    dao.delete(query);
  }

  /**
          *
          * Delete all the records with the specified query
          */
  public static void delete(SistemaRadioQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.delete(_query);
  }

  /**
   *
   * Select the next available key to be used with automatic keys
   */
  public static int selectKey() throws SQLException {
    // The key is read from the DAO for ELEMENT; this is a separate step from the insert.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.selectKey(ELEMENT);
  }
}
