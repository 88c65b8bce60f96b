package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchCompatibilita;
import crs.etpro.db.tableQuery.TouchCompatibilitaQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the TouchCompatibilita table
 */
public final class TouchCompatibilitaDao extends StaticWrapper {
  
  // The class of the TouchCompatibilita
  public static Class ELEMENT = TouchCompatibilita.class;
  
  /**
   * Select All TouchCompatibilita's Records
   *
   * @return a List containing all the Records
   */
  public static List<TouchCompatibilita> selectAll() throws SQLException {
    // A new DatabaseFactory and DAO are obtained on every call; no DAO instance is kept in a field
    // between calls.
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // A query with no options set is passed, so the result holds every record of the table.
    return dao.select(new TouchCompatibilitaQuery());
  }
  
  /**
   * Select a Single TouchCompatibilita
   *
   * @param _id the ID of the TouchCompatibilita to select
   * 
   * @return The TouchCompatibilita or 'null' if not exactly one TouchCompatibilita is found
   */
  public static TouchCompatibilita select(int _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchCompatibilitaQuery query = new TouchCompatibilitaQuery();
    // Only the id option is set, so every other option of the query stays as the constructor
    // leaves it.
    query.setIdTouchCompatibilita(_id);
    List<TouchCompatibilita> list = dao.select(query);
    
    // Zero or several matches are both reported as null, so callers cannot tell a missing record
    // from a duplicate id.
    if(list.size() != 1){
      return null;
    }
    
    // Reached only when the list holds exactly one element.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic TouchCompatibilita
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected TouchCompatibilita
   */
  public static List<TouchCompatibilita> select(TouchCompatibilitaQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // The query is passed through unchanged; which options it filters on is decided by the query
    // and the DAO.
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an TouchCompatibilita
   *
   * @param _toInsert TouchCompatibilita to insert
   */
  public static void insert(TouchCompatibilita _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an TouchCompatibilita with AutoKey update
   *
   * @param _toInsert TouchCompatibilita to insert
   */
  public static void insertWithAutoKey(TouchCompatibilita _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // Unlike insert, this goes through insertWithAutoKey, the path the Javadoc ties to the AutoKey
    // update.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an TouchCompatibilita
   *
   * @param _toUpdate TouchCompatibilita to update
   */
  public static void update(TouchCompatibilita _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an TouchCompatibilita
   *
   * @param _id ID of the TouchCompatibilita
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchCompatibilitaQuery query = new TouchCompatibilitaQuery();
    // The delete is restricted by the id option alone, using the same query shape as select(int).
    query.setIdTouchCompatibilita(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchCompatibilitaQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.delete(_query);
  }
  
  /**
   * Perform a select of the inserted Key
   *
   * @return the inserted Key
   */
  public static int selectKey() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // The key is looked up by the element class, not by any record passed in.
    return dao.selectKey(ELEMENT);
  }
  
  
}
