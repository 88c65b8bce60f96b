package crs.etpro.db.tableUtil;

import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.RFDevices;

import java.sql.SQLException;
import java.util.List;

/**
 * Lookups for devices, group openings on routers, base station links and key-aware devices, all
 * starting from a centrale id or device record.
 */
public interface IDeviceDescriptionDao {
  
  /**
   * Cerca il dispositivo con il tipo indicato, partendo dalla centrale, 
   * ricerca su scala nazionale (recuperando l'eventuale impianto dalla tabella per centrale) 
   * o su scala locale (solo sullo stesso impianto).
   */
  List<DeviceDescription> findDeviceWithType(int nationalSearch, int idCentrale, Integer deviceType, Integer channelType) throws SQLException;

  /**
   * Cerca quanti dispositivi sono della sottocategoria indicata,
   * ricercando a partire dalla centrale sia su scala nazionale
   * sia locale.
   * 
   * @param idCentrale
   *          l'id della centrale
   * @param nationalSearch
   *          se la ricerca deve essere ristretta all'impianto oppure
   *          nazionale
   * @param deviceType
   *          il tipo del dispositivo da ricercare
   * @return un intero che indica quanti sono i dispositivi di quel tipo
   * @throws SQLException
   *           in caso di errore di accesso al database di ETPro
   */
  Integer countDevicesWithType(int idCentrale, Integer nationalSearch, Integer deviceType) throws SQLException;

  /**
   * Lista i daemons setup router instalati nell'impianto della centrale data.
   * @param idCentrale
   *          l'id della centrale
   * @return la lista dei daemons trovati, oppure una lita vuota se non esiste nessun daemon impostao nell'impianto selezionato.
   */

  List<DeviceDescription> getSetupRouters(int idCentrale) throws SQLException;

  /**
   * Apre l'indirizzo di gruppo di default di un recevier per l'abilitazione ad un certo indice di gruppo.
   * Inserisce il record opportuno nella tabella per dog
   * 
   * @param receiver
   *          il recevier da abilitare
   * @param group
   *          l'id del gruppo per cui abilitarlo
   * @throws SQLException
   *           in caso di errore di accesso al database
   */
  void openGroupIndexOnRouter(DeviceDescription receiver, GroupDescription group) throws SQLException;

  /**
   * Chiude l'indirizzo di gruppo di default di un recevier per l'indice di gruppo dato.
   * Elimina il record opportuno nella tabella per dog
   * 
   * @param receiver
   *          il recevier per cui chiudere l'inditizzo
   * @param group
   *          l'id del gruppo per cui eliminare il record
   * @throws SQLException
   *           in caso di errore di accesso al database
   */
  void closeGroupIndexOnRouter(DeviceDescription receiver, GroupDescription group) throws SQLException;

  /**
   * Ottiene la lista dei gruppi aperti per un certo receiver, in termini di indici di gruppo.
   * 
   * @param receiver
   *          il receiver per cui vedere se ci sono gruppi aperti
   * @return una lista di descrizioni di gruppo che sono aperti sul receiver. Una lista è vuota se nessun gruppo è
   *         stato aperto.
   * @throws SQLException
   *           in caso di errore di accesso al database
   */
  List<GroupDescription> getOpenedGroupIndexesOnRouter(DeviceDescription receiver) throws SQLException;

  /**
   * Apre l'indirizzo di gruppo per un certo receiver.
   * 
   * @param receiver
   *          il receiver per cui aprire il gruppo
   * @param groupAddress
   *          l'indirizzo di gruppo da aprire
   * @throws SQLException
   *           in casod di errore di accesso al database
   */
  void openGroupAddressOnRouter(DeviceDescription receiver, Integer groupAddress) throws SQLException;

  /**
   * Chiude l'indirizzo di gruppo per un certo receiver.
   * 
   * @param receiver
   *          il receiver per cui chiudere il gruppo
   * @param groupAddress
   *          l'indirizzo di gruppo da chiudere
   * @throws SQLException
   *           in casod di errore di accesso al database
   */
  void closeGroupAddressOnRouter(DeviceDescription receiver, Integer groupAddress) throws SQLException;

  /**
   * Ottiene la lista degli indirizzi di gruppo aperti per un certo receiver, in termini di indici di gruppo. Ogni
   * indice di gruppo corrisponde ad un gruppo di 8 indirizzi.
   * 
   * @param receiver
   *          il receiver per cui vedere se ci sono gruppi aperti
   * @return una lista di indici di gruppo aperti Una lista è vuota se nessun gruppo è stato aperto.
   * @throws SQLException
   *           in casod di errore di accesso al database
   */
  List<Integer> getOpenedGroupAddressesOnRouter(DeviceDescription receiver) throws SQLException;

  /**
   * Trova la stazione base (interfaccia RF) per un certo impianto.
   * 
   * @param idCentrale
   *          l'id della centrale
   * @param nationalSearch
   *          se fare una ricerca nazionale
   * @return la stazione interfaccia trovata oppure null
   * @throws SQLException
   *           in caso di errore di accesso al database di ETPro
   */
  DeviceDescription findInterfaceStation(int idCentrale, int nationalSearch) throws SQLException;

  /**
   * Crea una associazione tra dispositivo nella centrale e la stazione base.
   * 
   * @param radio
   *          il device senza fili da associare
   * @param account
   *          la stazione alla quale associare la periferica
   * @throws SQLException
   *           in caso di errore di accesso al database
   */
  void addToBaseStation(RFDevices radio, DeviceDescription account) throws SQLException;

  /**
   * Rimuove una associazione tra dispositivo nella centrale e la stazione base.
   * 
   * @param radio
   *          il device senza fili associato
   * @param account
   *          la stazione a cui e' associata la periferica
   * @throws SQLException
   *           in caso di errore di accesso al database
   */
  void removeFromBaseStation(RFDevices radio, DeviceDescription account) throws SQLException;

  /**
   * Aggiunge un canale al device description.
   * 
   * @param info
   *          canale da aggiungere
   * @throws SQLException
   *           in caso di errore di accesso al database
   * @throws IllegalStateException
   *           se il canale è per telecomando RF
   * @throws IllegalArgumentException
   *           se i campi idAccount e/o idCentrale del canale non sono o popolati o diversi e/o il canale è già stato
   *           aggiunto ad un device description
   */
  void addChannelDescriptionForDeviceDescription(ChannelDescription info) throws SQLException;

  /**
   * Rimuove un canale dal device description.
   * 
   * @param info
   *          canale da rimuovere
   * @throws SQLException
   *           in caso di errore di accesso al database
   * @throws IllegalStateException
   *           se il canale è per telecomando RF
   * @throws IllegalArgumentException
   *           se i campi idAccount  della descrizione e/o della centrale non sono popolati o se il campo idAccount non
   *           corrisponde, oppure il canale non è stato aggiunto ad un device description
   */
  void removeChannelDescriptionForDeviceDescription(ChannelDescription info) throws SQLException;
  
  /**
   * Ottiene la lista delle stazioni base associate all'impianto, comprensivo della base station di default.
   * 
   * @param idCentrale
   *          l'id della centrale
   * @return una lista di stazioni base
   * @throws SQLException
   *           in caso di errore di accesso al database
   */
  List<DeviceDescription> findBaseStations(int idCentrale) throws SQLException;

  /**
   * Ottiene la lista dei device che hanno il KAK
   */
  List<DeviceDescription> findSAIKeyAwareDevices(Impianto impianto) throws SQLException;
  /**
   * Ottiene la lista dei device che hanno il KAK
   * </p>
   * La differenza con la versione di metodo precedente e' che non recupera l'impianto.
   */
  List<DeviceDescription> findSAIKeyAwareDevices(int idCentrale) throws SQLException;

  /**
   * Ottiene la lista dei device che hanno il PIN PAK
   */
  List<DeviceDescription> findPINKeyAwareDevices(Impianto impianto) throws SQLException;
  /**
   * Ottiene la lista dei device che hanno il PIN PAK.
   * </p>
   * La differenza con la versione di metodo precedente e' che non recupera l'impianto.
   */
  List<DeviceDescription> findPINKeyAwareDevices(int idCentrale) throws SQLException;

  /**
   * Prende le descrizioni di gruppo per un determinato accessorio.
   * 
   * @param dd
   *          il device per cui recuperare le descrizioni di gruppo
   * @return la lista di descrizioni di gruppo trovate
   */
  List<GroupDescription> findGroupDescriptions(DeviceDescription dd) throws SQLException;

}
