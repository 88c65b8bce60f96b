package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchStandardIcons;
import crs.etpro.db.tableQuery.TouchStandardIconsQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the TouchStandardIcons table
 */
public final class TouchStandardIconsDao extends StaticWrapper {
  
  // The class of the TouchStandardIcons
  public static Class ELEMENT = TouchStandardIcons.class;
  
  /**
   * Select All TouchStandardIcons's Records
   *
   * @return a List containing all the Records
   */
  public static List<TouchStandardIcons> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // No options are set, so all standard icons are returned.
    return dao.select(new TouchStandardIconsQuery());
  }
  
  /**
   * Select a Single TouchStandardIcons
   *
   * @param _id the ID of the TouchStandardIcons to select
   * 
   * @return The TouchStandardIcons or 'null' if not exactly one TouchStandardIcons is found
   */
  public static TouchStandardIcons select(int _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchStandardIconsQuery query = new TouchStandardIconsQuery();
    // Standard icons are identified through the IdIcon option.
    query.setIdIcon(_id);
    List<TouchStandardIcons> list = dao.select(query);
    
    // Null is returned when the IdIcon does not match exactly one row.
    if(list.size() != 1){
      return null;
    }
    
    // Returns the single matching record.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic TouchStandardIcons
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected TouchStandardIcons
   */
  public static List<TouchStandardIcons> select(TouchStandardIconsQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an TouchStandardIcons
   *
   * @param _toInsert TouchStandardIcons to insert
   */
  public static void insert(TouchStandardIcons _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an TouchStandardIcons with AutoKey update
   *
   * @param _toInsert TouchStandardIcons to insert
   */
  public static void insertWithAutoKey(TouchStandardIcons _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // Calls the AutoKey insert path instead of plain insert.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an TouchStandardIcons
   *
   * @param _toUpdate TouchStandardIcons to update
   */
  public static void update(TouchStandardIcons _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an TouchStandardIcons
   *
   * @param _id ID of the TouchStandardIcons
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchStandardIconsQuery query = new TouchStandardIconsQuery();
    // Deletes by IdIcon, the same option select(int) filters on.
    query.setIdIcon(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchStandardIconsQuery _query) throws SQLException {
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
    // Key lookup for the TouchStandardIcons class.
    return dao.selectKey(ELEMENT);
  }
  
  
}
