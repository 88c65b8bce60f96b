package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SistemaADomestica;
import crs.etpro.db.tableQuery.SistemaADomesticaQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic DAO for SistemaADomestica rows, with the transaction calls
 * inherited from StaticWrapper.
 */
public final class SistemaADomesticaDao extends StaticWrapper {
  /**
   * Passed both to getDao and to selectKey; the field is public and not final, so changing it
   * affects every method.
   */
  public static java.lang.Class ELEMENT = SistemaADomestica.class;

  /**
   *
   * Select all the specified records
   */
  public static List<SistemaADomestica> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(new SistemaADomesticaQuery());
  }

  /**
  *
  * Select a single record using the specified key
  */
  public static SistemaADomestica select(int _id) throws Exception {
    // Declared to throw Exception, broader than the SQLException of the other methods.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    SistemaADomesticaQuery query = new SistemaADomesticaQuery();
    // Filters on idSistemaADomestica, the same column that delete(int) uses.
    query.setIdSistemaADomestica(_id);
    List<SistemaADomestica> list = dao.select(query);
    //checks for integrity
    if (list.size() != 1) {
      // Null both when no row matches and when several do, so the caller cannot tell the two cases
      // apart.
      return null;
    }
    return list.get(0);
  }

  /**
          *
          * select the records using the specified query
          */
  public static List<SistemaADomestica> select(SistemaADomesticaQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }

  /**
   *
   * Insert the specified record
   */
  public static void insert(SistemaADomestica _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }

  /**
   *
   * Insert the specified record with an automatic key
   */
  public static void insertWithAutoKey(SistemaADomestica _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   *
   * Update the specified record
   */
  public static void update(SistemaADomestica _toUpdate)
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
    SistemaADomesticaQuery query = new SistemaADomesticaQuery();
    // Removes every row matching this id, however many there are.
    query.setIdSistemaADomestica(_id);
    dao.delete(query);
  }

  /**
          *
          * Delete all the records with the specified query
          */
  public static void delete(SistemaADomesticaQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.delete(_query);
  }

  /**
   *
   * Select the next available key to be used with automatic keys
   */
  public static int selectKey() throws SQLException {
    // The key comes from the DAO for ELEMENT; nothing here reserves it before the insert.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.selectKey(ELEMENT);
  }
}
