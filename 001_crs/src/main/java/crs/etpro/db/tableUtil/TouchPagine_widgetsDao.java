package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchPagine_widgets;
import crs.etpro.db.tableQuery.TouchPagine_widgetsQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the TouchPagine_widgets table
 */
public final class TouchPagine_widgetsDao extends StaticWrapper {
  
  // The class of the TouchPagine_widgets
  public static Class ELEMENT = TouchPagine_widgets.class;
  
  /**
   * Select All TouchPagine_widgets's Records
   *
   * @return a List containing all the Records
   */
  public static List<TouchPagine_widgets> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // An empty query selects every widget record.
    return dao.select(new TouchPagine_widgetsQuery());
  }
  
  /**
   * Select a Single TouchPagine_widgets
   *
   * @param _id the ID of the TouchPagine_widgets to select
   * 
   * @return The TouchPagine_widgets or 'null' if not exactly one TouchPagine_widgets is found
   */
  public static TouchPagine_widgets select(int _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchPagine_widgetsQuery query = new TouchPagine_widgetsQuery();
    // This select filters on WidgetIndex rather than on any other id option of the query.
    query.setWidgetIndex(_id);
    List<TouchPagine_widgets> list = dao.select(query);
    
    // Null is returned unless exactly one widget matches the WidgetIndex.
    if(list.size() != 1){
      return null;
    }
    
    // The size check guarantees exactly one element here.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic TouchPagine_widgets
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected TouchPagine_widgets
   */
  public static List<TouchPagine_widgets> select(TouchPagine_widgetsQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an TouchPagine_widgets
   *
   * @param _toInsert TouchPagine_widgets to insert
   */
  public static void insert(TouchPagine_widgets _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an TouchPagine_widgets with AutoKey update
   *
   * @param _toInsert Widget to insert
   */
  public static void insertWithAutoKey(TouchPagine_widgets _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // The AutoKey variant of insert for widgets.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an TouchPagine_widgets
   *
   * @param _toUpdate Touchpagine-widget to update
   */
  public static void update(TouchPagine_widgets _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an TouchPagine_widgets
   *
   * @param _id ID of the TouchPagine_widgets
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchPagine_widgetsQuery query = new TouchPagine_widgetsQuery();
    // The delete filters on WidgetIndex alone, the same option select(int) uses.
    query.setWidgetIndex(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchPagine_widgetsQuery _query) throws SQLException {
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
    // Key lookup for the TouchPagine_widgets class.
    return dao.selectKey(ELEMENT);
  }
  
  
}
