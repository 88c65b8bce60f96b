package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchFont;
import crs.etpro.db.tableQuery.TouchFontQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the TouchFont table
 */
public final class TouchFontDao extends StaticWrapper {
  
  // The class of the TouchFont
  public static Class ELEMENT = TouchFont.class;
  
  /**
   * Select All TouchFont's Records
   *
   * @return a List containing all the Records
   */
  public static List<TouchFont> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // An empty query returns all TouchFont records.
    return dao.select(new TouchFontQuery());
  }
  
  /**
   * Select a Single TouchFont
   *
   * @param _id the ID of the TouchFont to select
   * 
   * @return The TouchFont or 'null' if not exactly one TouchFont is found
   */
  public static TouchFont select(int _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchFontQuery query = new TouchFontQuery();
    // The lookup filters on the IdTouchFont option only.
    query.setIdTouchFont(_id);
    List<TouchFont> list = dao.select(query);
    
    // Null is returned both when nothing matches and when the id matches several rows.
    if(list.size() != 1){
      return null;
    }
    
    // Exactly one element is present once the size check has passed.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic TouchFont
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected TouchFont
   */
  public static List<TouchFont> select(TouchFontQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an TouchFont
   *
   * @param _toInsert TouchFont to insert
   */
  public static void insert(TouchFont _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an TouchFont with AutoKey update
   *
   * @param _toInsert TouchFont to insert
   */
  public static void insertWithAutoKey(TouchFont _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // Calls the AutoKey insert path instead of plain insert.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an TouchFont
   *
   * @param _toUpdate TouchFont to update
   */
  public static void update(TouchFont _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an TouchFont
   *
   * @param _id ID of the TouchFont
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchFontQuery query = new TouchFontQuery();
    // The delete is restricted by the same IdTouchFont option as select(int).
    query.setIdTouchFont(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchFontQuery _query) throws SQLException {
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
    // The key depends only on the TouchFont class.
    return dao.selectKey(ELEMENT);
  }
  
  
}
