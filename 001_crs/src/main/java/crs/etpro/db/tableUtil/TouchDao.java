package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Touch;
import crs.etpro.db.tableQuery.TouchQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the Touch table
 */
public final class TouchDao extends StaticWrapper {
  
  // The class of the Touch
  public static Class ELEMENT = Touch.class;
  
  /**
   * Select All Touch's Records
   *
   * @return a List containing all the Records
   */
  public static List<Touch> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // A fresh query with no options set selects every Touch record.
    return dao.select(new TouchQuery());
  }
  
  /**
   * Select a Single Touch
   *
   * @param _id the ID of the Touch to select
   * 
   * @return The Touch or 'null' if not exactly one Touch is found
   */
  public static Touch select(int _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchQuery query = new TouchQuery();
    // Only the IdTouch option restricts the select.
    query.setIdTouch(_id);
    List<Touch> list = dao.select(query);
    
    // More than one match is treated the same as none and yields null.
    if(list.size() != 1){
      return null;
    }
    
    // At this point the list holds a single element.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic Touch
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected Touch
   */
  public static List<Touch> select(TouchQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an Touch
   *
   * @param _toInsert Touch to insert
   */
  public static void insert(Touch _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an Touch with AutoKey update
   *
   * @param _toInsert Touch to insert
   */
  public static void insertWithAutoKey(Touch _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // Routed to insertWithAutoKey instead of plain insert.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an Touch
   *
   * @param _toUpdate Touch to update
   */
  public static void update(Touch _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an Touch
   *
   * @param _id ID of the Touch
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchQuery query = new TouchQuery();
    // The delete uses the same IdTouch option that select(int) filters on.
    query.setIdTouch(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchQuery _query) throws SQLException {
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
    // The key is looked up for the Touch class as a whole.
    return dao.selectKey(ELEMENT);
  }
  
  
}
