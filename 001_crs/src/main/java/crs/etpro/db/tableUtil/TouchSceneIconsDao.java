package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchSceneIcons;
import crs.etpro.db.tableQuery.TouchSceneIconsQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the TouchSceneIcons table
 */
public final class TouchSceneIconsDao extends StaticWrapper {
  
  // The class of the TouchSceneIcons
  public static Class ELEMENT = TouchSceneIcons.class;
  
  /**
   * Select All TouchSceneIcons's Records
   *
   * @return a List containing all the Records
   */
  public static List<TouchSceneIcons> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // An empty query returns every scene icon.
    return dao.select(new TouchSceneIconsQuery());
  }
  
  /**
   * Select a Single TouchSceneIcons
   *
   * @param _id the ID of the TouchSceneIcons to select
   * 
   * @return The TouchSceneIcons or 'null' if not exactly one TouchSceneIcons is found
   */
  public static TouchSceneIcons select(String _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchSceneIconsQuery query = new TouchSceneIconsQuery();
    // The id here is a String and is set as the SceneIcon option.
    query.setSceneIcon(_id);
    List<TouchSceneIcons> list = dao.select(query);
    
    // Null covers both no match and more than one match for the given SceneIcon string.
    if(list.size() != 1){
      return null;
    }
    
    // Exactly one match is present here.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic TouchSceneIcons
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected TouchSceneIcons
   */
  public static List<TouchSceneIcons> select(TouchSceneIconsQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an TouchSceneIcons
   *
   * @param _toInsert TouchSceneIcons to insert
   */
  public static void insert(TouchSceneIcons _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an TouchSceneIcons with AutoKey update
   *
   * @param _toInsert TouchSceneIcons to insert
   */
  public static void insertWithAutoKey(TouchSceneIcons _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // Calls insertWithAutoKey even though select(String) and delete(String) take a String id.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an TouchSceneIcons
   *
   * @param _toUpdate TouchSceneIcons to update
   */
  public static void update(TouchSceneIcons _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an TouchSceneIcons
   *
   * @param _id ID of the TouchSceneIcons
   */
  public static void delete(String _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchSceneIconsQuery query = new TouchSceneIconsQuery();
    // The delete filters on the String SceneIcon value, the same option select(String) uses.
    query.setSceneIcon(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchSceneIconsQuery _query) throws SQLException {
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
    // Returns an int key even though records here are looked up by a String id.
    return dao.selectKey(ELEMENT);
  }
  
  
}
