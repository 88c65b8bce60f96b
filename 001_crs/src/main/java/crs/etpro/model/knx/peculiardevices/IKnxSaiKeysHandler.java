package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.ISupervisedResponder;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiKeyBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiPinBean;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * Gestione delle chiavi e dei pin del K-SAI Vimar.
 */
public interface IKnxSaiKeysHandler extends ISupervisedResponder {
  /**
   * Valore del testo che indica l'accettazione dell'operazione
   */
  public static final String ACCEPT = "yes";

  /**
   * Valore del testo che indica il rifiuto dell'operazione
   */
  public static final String REFUSE = "no";

  /**
   * Aggiorna lo stato delle chiavi e dei pin.
   * @param info
   * informazioni sui dispositivi selezionati
   * @param selDevices
   * dispositivi selezionati
   * @param nodeIndex
   * indice del nodo
   */
  public void updateKeysAndPins(List<InfoBean> info, List<DeviceBean> selDevices, int nodeIndex);

  /**
   * Carica le chiavi master
   * @param info
   * info sui dispositivi
   * @param levelIndex
   * indice del livello
   * @return
   * mappa delle chiavi master per livello
   */
  public Map<Integer /*level*/, SaiKeyBean> loadMasterKeys(List<InfoBean> info, int levelIndex);

  /**
   * Aggiorna tutte le chiavi master con il dispositivo selezionato
   * @param info
   * info sui dispositivi
   * @param selDevice
   * dispositivo selezionato
   * @param keyBeans
   * chiavi master di tutti i livelli
   * @return
   * esito dell'aggiornamento
   */
  public boolean updateAllMasterKeys(List<InfoBean> info, DeviceBean selDevice,
      Map<Integer, SaiKeyBean> keyBeans);

  /**
   * Aggiorna le chiavi slave del dispositivo selezionato
   * @param info
   * info sui dispositivi
   * @param selecDevice
   * dispositivo selezionato
   * @param slaveAddr
   * indirizzo dello slave di interesse
   * @return
   * il valore DPT
   */
  public DatapointTypeBean updateSlaveKeys(List<InfoBean> info, DeviceBean selecDevice, int slaveAddr);

  /**
   * Costruisce il valore di un dpt delle chiavi tramite il nome, la subclass e il valore logico da scrivere.
   * @param name
   * nome della chiave
   * @param vimarSubclass
   * subclass vimar della chiave
   * @param dptValue
   * valore della chiave da scrivere nel dpt
   * @return
   * il valore grezzo del dpt
   * @throws ModelException
   * in caso di errore di calcolo
   */
  public Map<String/* group address*/, Object/* dpt Value*/> buildSaiKeyDptValueData(String name,
      BigInteger vimarSubclass,
      boolean dptValue)
    throws ModelException;

  /**
   * Calcola il valore del dpt della chiave.
   * @param saiKey
   * saiKeyBean da processare
   * @param dptValue
   * valore del dpt
   * @throws ModelException
   * in caso di errore di calcolo
   */
  public void calculateKeyDptValueData(SaiKeyBean saiKey, boolean dptValue) throws ModelException;

  /**
   * Costruisce la lista dei valori della chiave.
   * @param saiKey
   * saiKeyBean di interesse
   * @return
   * lista dei valori
   */
  public List<Object> convertToList(SaiKeyBean saiKey);

  /**
   * Costruisce l'oggetto virtuale di saiKey.
   * @param name
   * nome della chiave
   * @param vimarSubClass
   * subclass vimar
   * @param keyType
   * tipo della chiave
   * @param dptValue
   * valore del dpt associato a saiKey
   * @return
   * la chiave costruita
   * @throws ModelException
   * in caso di errore di calcolo
   */
  public SaiKeyBean buildSaiKey(String name, BigInteger vimarSubClass,
      SaiKeyBean.KeyType keyType, boolean dptValue)
    throws ModelException;

  /**
   * Carica una mappa degli oggetti SaiPin memorizzati.
   * @param info
   * info sui dispositivi
   * @param levelIndex
   * indice del livello
   * @return
   * una mappa dei pin
   */
  public Map<Integer/* index code*/, SaiPinBean> loadPins(List<InfoBean> info,
      int levelIndex);

  /**
   * Aggiorna tutti i pin con il dispositivo selezionato.
   * @param info
   * info sui dispositivi
   * @param selectedDevice
   * dipositivo selezionato
   * @param pins lista dei pin processati
   * @return
   * esito dell'aggiornamento
   */
  public boolean updateAllPins(List<InfoBean> info,
      DeviceBean selectedDevice, Map<Integer /* saved index*/, SaiPinBean> pins);

  /**
   * Calcola il valore del dpt del pin dato.
   * @param pin
   * pin di cui calcolare il valore
   * @throws ModelException
   * in caso di errore di calcolo
   */
  public void calculatePinDptValueData(SaiPinBean pin) throws ModelException;

  /**
   * Elimina tutte le chiavi e tutti i pin
   * @param info
   * info dei dispositivi
   * @throws ModelException
   * in caso di errore di eliminazione
   */
  public void removeAllKeysAndPins(List<InfoBean> info) throws ModelException;

  /**
   * Avvia la lettura delle chiavi normali
   * @param startLevel
   * livello iniziale
   * @param obs
   * gestore dell'operazione asincrona
   */
  public void startReadNormalKeys(int startLevel, IAsyncSupervisedOpIncrementalObserver<DeviceBean> obs)
      throws ModelException;

  /**
   * Avvia la lettura delle chiavi speciali
   * @param startLevel
   * livello iniziale
   * @param obs
   * gestore dell'operazione asincrona
   */
  public void startReadSpecialKeys(int startLevel, IAsyncSupervisedOpIncrementalObserver<DeviceBean> obs)
      throws ModelException;

  /**
   * Avvia la lettura delle chiavi validator
   * @param startLevel
   * livello iniziale
   * @param obs
   * gestore dell'operazione asincrona
   */
  public void startReadValidatorKeys(int startLevel, IAsyncSupervisedOpIncrementalObserver<DeviceBean> obs)
    throws ModelException;

  /**
   * Avvia la lettura delle chiavi PIN
   * @param startLevel
   * livello iniziale
   * @param obs
   * gestore dell'operazione asincrona
   */
  public void startReadPINKeys(int startLevel, IAsyncSupervisedOpIncrementalObserver<DeviceBean> obs)
      throws ModelException;
}
