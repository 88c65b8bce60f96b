package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SistemaAntintrusione;
import crs.etpro.db.tableQuery.SistemaAntintrusioneQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic DAO for SistemaAntintrusione rows; each call gets a fresh factory
 * and DAO.
 */
public final class SistemaAntintrusioneDao extends StaticWrapper {
  /**
   * Shared by getDao and selectKey; it is public and mutable, so reassigning it changes the table
   * every method targets.
   */
  public static java.lang.Class ELEMENT = SistemaAntintrusione.class;

  /**
   *
   * Select all the specified records
   */
  public static List<SistemaAntintrusione> selectAll()
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(new SistemaAntintrusioneQuery());
  }

  /**
  *
  * Select a single record using the specified key
  */
  public static SistemaAntintrusione select(int _id) throws Exception {
    // Throws Exception rather than SQLException, so callers need the wider catch.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    SistemaAntintrusioneQuery query = new SistemaAntintrusioneQuery();
    // The lookup key is idSistemaAntintrusione, and delete(int) filters on it too.
    query.setIdSistemaAntintrusione(_id);
    List<SistemaAntintrusione> list = dao.select(query);
    //checks for integrity
    if (list.size() != 1) {
      // A result of zero rows and a result of several rows both yield null here.
      return null;
    }
    return list.get(0);
  }

  /**
          *
          * select the records using the specified query
          */
  public static List<SistemaAntintrusione> select(SistemaAntintrusioneQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }

  /**
   *
   * Insert the specified record
   */
  public static void insert(SistemaAntintrusione _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }

  /**
   *
   * Insert the specified record with an automatic key
   */
  public static void insertWithAutoKey(SistemaAntintrusione _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   *
   * Update the specified record
   */
  public static void update(SistemaAntintrusione _toUpdate)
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
    SistemaAntintrusioneQuery query = new SistemaAntintrusioneQuery();
    // Deletes every row carrying this id, not only one.
    query.setIdSistemaAntintrusione(_id);
    dao.delete(query);
  }

  /**
          *
          * Delete all the records with the specified query
          */
  public static void delete(SistemaAntintrusioneQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.delete(_query);
  }

  /**
   *
   * Select the next available key to be used with automatic keys
   */
  public static int selectKey() throws SQLException {
    // Reports the next key for ELEMENT; the read is separate from the later insertWithAutoKey
    // call.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.selectKey(ELEMENT);
  }
}
