package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Impianto_idmoduli;
import crs.etpro.db.tableQuery.Impianto_idmoduliQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static wrapper for Impianto_idmoduli; the class is not final, unlike the other wrappers.
 */
public class Impianto_idmoduliDao extends StaticWrapper {
  public static Class ELEMENT = Impianto_idmoduli.class;

  public static List<Impianto_idmoduli> selectAll() throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    /**
     * Eseguo la query
     */
    return ga.select(new Impianto_idmoduliQuery());
  }

  /**
   * Gives null unless exactly one row matches the id.
   */
  public static Impianto_idmoduli select(int _id) throws Exception {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    Impianto_idmoduliQuery q = new Impianto_idmoduliQuery();
    q.setId(_id);

    List<Impianto_idmoduli> list = ga.select(q);
    // Both 0 and 2 or more matches lead to null.
    if (list.size() != 1)
      return null;
    return list.get(0);

  }

  public static List<Impianto_idmoduli> select(Impianto_idmoduliQuery _query) throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    /**
     * Eseguo la query
     */
    return ga.select(_query);

  }

  public static void insert(Impianto_idmoduli _toInsert) throws SQLException {
    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    /**
     * Eseguo la query
     */
    ga.insert(_toInsert);

  }

  public static void insertWithAutoKey(Impianto_idmoduli _toInsert) throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    /**
     * Eseguo la query
     */
    ga.insertWithAutoKey(_toInsert);
  }

  public static void update(Impianto_idmoduli _toUpdate) throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    /**
     * Eseguo la query
     */
    ga.update(_toUpdate);
  }

  /**
   * Deletes through a query with only the id set.
   */
  public static void delete(int _id) throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    Impianto_idmoduliQuery q = new Impianto_idmoduliQuery();
    q.setId(_id);

    ga.delete(q);
  }

  public static void delete(Impianto_idmoduliQuery _query) throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    /**
     * Eseguo la query
     */
    ga.delete(_query);
  }

  /**
   * Hands back the key that the generic DAO produces for Impianto_idmoduli.
   */
  public static int selectKey() throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    /**
     * Eseguo la query
     */
    return ga.selectKey(ELEMENT);

  }

}
