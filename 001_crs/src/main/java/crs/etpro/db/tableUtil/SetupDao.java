package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SetupQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static facade over the generic DAO for Setup rows; every call asks a new DatabaseFactory for the
 * DAO bound to ELEMENT.
 */
public final class SetupDao extends StaticWrapper {
  /**
   * The class handed to the factory and to selectKey; it is a non-final public field, so
   * reassigning it redirects every method here.
   */
  public static java.lang.Class ELEMENT = Setup.class;

  /**
   *
   * Select all the specified records
   */
  public static List<Setup> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(new SetupQuery());
  }

  /**
  *
  * Select a single record using the specified key
  */
  public static Setup select(int _id) throws Exception {
    // Throws Exception rather than SQLException, so callers must catch the broader type.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    SetupQuery query = new SetupQuery();
    // The key column is idCentraleByMe, and delete(int) filters on the same setter, so both act on
    // matching rows.
    query.setIdCentraleByMe(_id);
    List<Setup> list = dao.select(query);
    //checks for integrity
    if (list.size() != 1) {
      // Null on zero rows and also on more than one, so a duplicated key reads the same as a
      // missing one.
      return null;
    }
    return list.get(0);
  }

  /**
          *
          * select the records using the specified query
          */
  public static List<Setup> select(SetupQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }

  /**
   *
   * Insert the specified record
   */
  public static void insert(Setup _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }

  /**
   *
   * Insert the specified record with an automatic key
   */
  public static void insertWithAutoKey(Setup _toInsert)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   *
   * Update the specified record
   */
  public static void update(Setup _toUpdate)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }

  /**
   *
   * Delete all the records with the specified key
   */
  public static void delete(int _id) throws SQLException {
    // Every row whose idCentraleByMe equals _id is removed, not just the first.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    SetupQuery query = new SetupQuery();
    query.setIdCentraleByMe(_id);
    dao.delete(query);
  }

  /**
          *
          * Delete all the records with the specified query
          */
  public static void delete(SetupQuery _query)
      throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.delete(_query);
  }

  /**
   *
   * Select the next available key to be used with automatic keys
   */
  public static int selectKey() throws SQLException {
    // Returns the key the DAO reports for ELEMENT; reading it and inserting are two separate
    // calls.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.selectKey(ELEMENT);
  }
}
