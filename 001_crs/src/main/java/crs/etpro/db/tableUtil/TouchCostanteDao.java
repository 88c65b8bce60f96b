package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchCostante;
import crs.etpro.db.tableQuery.TouchCostanteQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the TouchCostante table
 */
public final class TouchCostanteDao extends StaticWrapper {
  
  // The class of the TouchCostante
  public static Class ELEMENT = TouchCostante.class;
  
  /**
   * Select All TouchCostante's Records
   *
   * @return a List containing all the Records
   */
  public static List<TouchCostante> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // An empty query selects the whole table.
    return dao.select(new TouchCostanteQuery());
  }
  
  /**
   * Select a Single TouchCostante
   *
   * @param _id the ID of the TouchCostante to select
   * 
   * @return The TouchCostante or 'null' if not exactly one TouchCostante is found
   */
  public static TouchCostante select(int _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchCostanteQuery query = new TouchCostanteQuery();
    // The id is matched through the IdCostante option of the query.
    query.setIdCostante(_id);
    List<TouchCostante> list = dao.select(query);
    
    // Null covers both no match and more than one match for the same id.
    if(list.size() != 1){
      return null;
    }
    
    // Safe to index here because the size check guarantees exactly one element.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic TouchCostante
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected TouchCostante
   */
  public static List<TouchCostante> select(TouchCostanteQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // Results come back exactly as the DAO returns them, without filtering or sorting here.
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an TouchCostante
   *
   * @param _toInsert TouchCostante to insert
   */
  public static void insert(TouchCostante _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an TouchCostante with AutoKey update
   *
   * @param _toInsert Costante to insert
   */
  public static void insertWithAutoKey(TouchCostante _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // The AutoKey variant of insert, kept apart from the plain insert above.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an TouchCostante
   *
   * @param _toUpdate costante to update
   */
  public static void update(TouchCostante _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an TouchCostante
   *
   * @param _id ID of the TouchCostante
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchCostanteQuery query = new TouchCostanteQuery();
    // Same id option as select(int), so a delete removes what that select would find.
    query.setIdCostante(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchCostanteQuery _query) throws SQLException {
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
    // The key lookup depends only on the element class.
    return dao.selectKey(ELEMENT);
  }
  
  
}
