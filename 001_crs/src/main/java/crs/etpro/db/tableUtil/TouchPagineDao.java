package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.TouchPagine;
import crs.etpro.db.tableQuery.TouchPagineQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * This class handles all the queries to the TouchPagine table
 */
public final class TouchPagineDao extends StaticWrapper {
  
  // The class of the TouchPagine
  public static Class ELEMENT = TouchPagine.class;
  
  /**
   * Select All TouchPagine's Records
   *
   * @return a List containing all the Records
   */
  public static List<TouchPagine> selectAll() throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // No options are set on the query, so the whole table is read.
    return dao.select(new TouchPagineQuery());
  }
  
  /**
   * Select a Single TouchPagine
   *
   * @param _id the ID of the TouchPagine to select
   * 
   * @return The TouchPagine or 'null' if not exactly one TouchPagine is found
   */
  public static TouchPagine select(int _id) throws Exception {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchPagineQuery query = new TouchPagineQuery();
    // TouchPagine records are identified through the IdPagina option.
    query.setIdPagina(_id);
    List<TouchPagine> list = dao.select(query);
    
    // Null is returned for both zero and multiple matches on IdPagina.
    if(list.size() != 1){
      return null;
    }
    
    // The single match is returned.
    return list.get(0);
    
  }
  
  
  /**
   * Select a generic TouchPagine
   *
   * @param _query query containing the options to be applied
   * 
   * @return The List containing all the selected TouchPagine
   */
  public static List<TouchPagine> select(TouchPagineQuery _query) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    return dao.select(_query);
  }
  
  
  /**
   * Perform the insertion of an TouchPagine
   *
   * @param _toInsert TouchPagine to insert
   */
  public static void insert(TouchPagine _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.insert(_toInsert);
  }
  
  /**
   * Perform the insertion of an TouchPagine with AutoKey update
   *
   * @param _toInsert Pagina to insert
   */
  public static void insertWithAutoKey(TouchPagine _toInsert) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    // Calls the AutoKey insert path instead of plain insert.
    dao.insertWithAutoKey(_toInsert);
  }

  /**
   * Perform the update of an TouchPagine
   *
   * @param _toUpdate TouchPagine to update
   */
  public static void update(TouchPagine _toUpdate) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    dao.update(_toUpdate);
  }
  
  
  /**
   * Perform the delete of an TouchPagine
   *
   * @param _id ID of the TouchPagine
   */
  public static void delete(int _id) throws SQLException {
    IGenericDao dao = new DatabaseFactory().getDao(ELEMENT);
    TouchPagineQuery query = new TouchPagineQuery();
    // Deletes by IdPagina, matching the select(int) lookup.
    query.setIdPagina(_id);
    dao.delete(query);
  }
  
  
  /**
   * Perform a generic delete
   *
   * @param _query The query containing the parameters to be deleted
   */
  public static void delete(TouchPagineQuery _query) throws SQLException {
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
    // Key lookup for the TouchPagine class.
    return dao.selectKey(ELEMENT);
  }
  
  
}
