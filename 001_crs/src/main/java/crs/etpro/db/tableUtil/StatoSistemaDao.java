package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.StatoSistema;
import crs.etpro.db.tableQuery.StatoSistemaQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic DAO for StatoSistema rows, with transactions inherited from
 * StaticWrapper.
 */
public final class StatoSistemaDao extends StaticWrapper {
  /**
   * Shared by getDao and selectKey; it is a public mutable field, so changing it redirects every
   * method.
   */
  public static java.lang.Class ELEMENT = StatoSistema.class;

  /**
   *
   * Select all the specified records
   */
  public static List<StatoSistema> selectAll()
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(new StatoSistemaQuery());
  }

  /**
  *
  * Select a single record using the specified key
  */
  public static StatoSistema select(int _id) throws Exception {
    // Declared with Exception, broader than the SQLException of the other methods.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    StatoSistemaQuery query = new StatoSistemaQuery();
    // The key is idCentraleByMe, the same column Setup uses, and delete(int) filters on it too.
    query.setIdCentraleByMe(_id);
    List<StatoSistema> list = dao.select(query);
    //checks for integrity
    if (list.size() != 1) {
      // Null when there is no row and also when there are several.
      return null;
    }
    return list.get(0);
  }

  /**
          *
          * select the records using the specified query
          */
  public static List<StatoSistema> select(StatoSistemaQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }

  /**
   *
   * Insert the specified record
   */
  public static void insert(StatoSistema _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }

  /**
   *
   * Insert the specified record with an automatic key
   */
  public static void insertWithAutoKey(StatoSistema _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   *
   * Update the specified record
   */
  public static void update(StatoSistema _toUpdate)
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
    StatoSistemaQuery query = new StatoSistemaQuery();
    // Every StatoSistema row with this idCentraleByMe is deleted.
    query.setIdCentraleByMe(_id);
    dao.delete(query);
  }

  /**
          *
          * Delete all the records with the specified query
          */
  public static void delete(StatoSistemaQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.delete(_query);
  }

  /**
   *
   * Select the next available key to be used with automatic keys
   */
  public static int selectKey() throws SQLException {
    // Key read from the DAO for ELEMENT, done as a separate step from the insert.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.selectKey(ELEMENT);
  }
}
