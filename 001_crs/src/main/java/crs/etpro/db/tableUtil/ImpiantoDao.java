package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.ImpiantoQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static wrapper that builds a new generic DAO for Impianto on every call; no DAO is cached
 * between calls.
 */
public final class ImpiantoDao extends StaticWrapper {
  public static Class ELEMENT = Impianto.class;

  public static List<Impianto> selectAll() throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    /**
     * Eseguo la query
     */
    return ga.select(new ImpiantoQuery());
  }

  /**
   * Gives null when the id matches no row and also when it matches more than one.
   */
  public static Impianto select(int _id) throws Exception {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ImpiantoQuery q = new ImpiantoQuery();
    q.setId(_id);

    List<Impianto> list = ga.select(q);
    // A result of 2 or more rows is treated the same as no match.
    if (list.size() != 1)
      return null;
    return list.get(0);

  }

  public static List<Impianto> select(ImpiantoQuery _query) throws SQLException {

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

  public static void insert(Impianto _toInsert) throws SQLException {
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

  public static void insertWithAutoKey(Impianto _toInsert) throws SQLException {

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

  public static void update(Impianto _toUpdate) throws SQLException {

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
   * Deletes every row that matches an id-only query.
   */
  public static void delete(int _id) throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    ImpiantoQuery q = new ImpiantoQuery();
    q.setId(_id);

    ga.delete(q);
  }

  public static void delete(ImpiantoQuery _query) throws SQLException {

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
   * Hands back the key that the generic DAO produces for the Impianto class.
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
