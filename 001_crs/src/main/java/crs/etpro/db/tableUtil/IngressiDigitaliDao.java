package crs.etpro.db.tableUtil;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.IngressiDigitali;
import crs.etpro.db.tableQuery.IngressiDigitaliQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Static wrapper for IngressiDigitali, whose key is idIngresso and not id.
 */
public final class IngressiDigitaliDao extends StaticWrapper {
  public static Class ELEMENT = IngressiDigitali.class;

  public static List<IngressiDigitali> selectAll() throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);

    /**
     * Eseguo la query
     */
    return ga.select(new IngressiDigitaliQuery());
  }

  /**
   * Gives null unless exactly one row matches idIngresso.
   */
  public static IngressiDigitali select(int _id) throws Exception {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    IngressiDigitaliQuery q = new IngressiDigitaliQuery();
    // The id is matched against idIngresso.
    q.setIdIngresso(_id);

    List<IngressiDigitali> list = ga.select(q);
    if (list.size() != 1)
      return null;
    return list.get(0);

  }

  public static List<IngressiDigitali> select(IngressiDigitaliQuery _query) throws SQLException {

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

  public static void insert(IngressiDigitali _toInsert) throws SQLException {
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

  public static void insertWithAutoKey(IngressiDigitali _toInsert) throws SQLException {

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

  public static void update(IngressiDigitali _toUpdate) throws SQLException {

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

  public static void delete(int _id) throws SQLException {

    /**
     * Creo un'istanza di generic adapter tramite una DatabaseFactory.
     * La chiave determina, tra le altre cose, il tabella da cui importare i dati.
     */
    IGenericDao ga = new DatabaseFactory().getDao(ELEMENT);
    IngressiDigitaliQuery q = new IngressiDigitaliQuery();
    // Deletes the rows whose idIngresso equals _id.
    q.setIdIngresso(_id);

    ga.delete(q);
  }

  public static void delete(IngressiDigitaliQuery _query) throws SQLException {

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
   * Hands back the key that the generic DAO produces for IngressiDigitali.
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
