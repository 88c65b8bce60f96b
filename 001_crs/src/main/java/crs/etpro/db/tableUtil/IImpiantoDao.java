package crs.etpro.db.tableUtil;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.ImpiantoQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Plant DAO that adds typed device listing, a customer change and an emptiness check.
 */
public interface IImpiantoDao extends IGenericDao<Impianto, ImpiantoQuery> {
  
  /**
   * Richiede la lista dei dispositivi di un impianto.  
   * @param impianto l'impianto da esaminare
   * @param type il tipo di device
   * @return una lista di oggetti device
   * @throws SQLException in caso di errori di accesso al database
   */
  List<DeviceInterface> listDevicesByType(Impianto impianto, int type) throws SQLException;
  
  
  /**
   * Legge da database l'impianto come indicato tramite la chiave primaria. 
   * @param id la chiave primaria
   * @return l'oggetto impianto oppure null, se non trovato
   * @throws SQLException in caso di errori di accesso al database
   */
  Impianto select(int id) throws SQLException;

  /**
   * Trasferisce un impianto da un cliente ad un altro. 
   * @param impianto l'impianto da trasferire
   * @param destCustumer destinazione del trasferimento
   * @return l'impianto destinazione
   * @throws SQLException se si è verificato un errore durante l'operazione
   */
  Impianto changeCustomer(Impianto impianto, Cliente destCustumer) throws SQLException;

  
  /**
   * Controlla se un impianto è vuoto, per cancellarlo in sicurezza.
   * 
   * @param impianto
   *          l'impianto da controllare
   * @return true se l'impianto è vuoto
   * @throws SQLException
   *           in caso di problemi con il database
   */
  boolean isEmpty(Impianto impianto) throws SQLException;
}
