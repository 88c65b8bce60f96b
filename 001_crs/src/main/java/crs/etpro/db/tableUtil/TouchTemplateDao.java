package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchTemplate;
import crs.etpro.db.tableQuery.TouchTemplateQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the TouchTemplate table
 */
public final class TouchTemplateDao extends StaticWrapper {
  
  // The class of the TouchTemplate
  public static Class ELEMENT = TouchTemplate.class;
  
  /**
   * Select All TouchTemplate's Records
   *
   * @return a List containing all the Records
   */
  public static List<TouchTemplate> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // An empty query selects all templates.
    return dao.select(new TouchTemplateQuery());
  }
  
  /**
   * Select a Single TouchTemplate
   *
   * @param _id the ID of the TouchTemplate to select
   * 
   * @return The TouchTemplate or 'null' if not exactly one TouchTemplate is found
   */
  public static TouchTemplate select(int _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchTemplateQuery query = new TouchTemplateQuery();
    // The lookup filters on the IdTouchTemplate option only.
    query.setIdTouchTemplate(_id);
    List<TouchTemplate> list = dao.select(query);
    
    // Zero or several matches both yield null.
    if(list.size() != 1){
      return null;
    }
    
    // Exactly one element is present here.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic TouchTemplate
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected TouchTemplate
   */
  public static List<TouchTemplate> select(TouchTemplateQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an TouchTemplate
   *
   * @param _toInsert TouchTemplate to insert
   */
  public static void insert(TouchTemplate _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an TouchTemplate with AutoKey update
   *
   * @param _toInsert Template to insert
   */
  public static void insertWithAutoKey(TouchTemplate _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // Calls the AutoKey insert path instead of plain insert.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an TouchTemplate
   *
   * @param _toUpdate Template to update
   */
  public static void update(TouchTemplate _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an TouchTemplate
   *
   * @param _id ID of the TouchTemplate
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchTemplateQuery query = new TouchTemplateQuery();
    // Deletes by the same IdTouchTemplate option as select(int).
    query.setIdTouchTemplate(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchTemplateQuery _query) throws SQLException {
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
    // Key lookup for the TouchTemplate class.
    return dao.selectKey(ELEMENT);
  }
  
  
}
