package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.peculiardevices.beans.GsmCommunicatorBean;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Gestione del GSM Communicator della Vimar.
 */
public interface IGsmCommunicatorHandler {

  /**
   * Costruisce gli indici per il dispositivo.
   * @param info
   * info del dispositivo
   * @param devices
   * dispositivi selezionati
   * @param nodeIndex
   * indice del nodo
   * @return
   * indici relativi al dispositivo
   */
  public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(List<InfoBean> info, List<DeviceBean> devices,
      int nodeIndex);

  /**
   * Aggiorna le informazioni del dispositivo,
   * qual'ora queste non siano definite
   * @param info
   * info del dispositivo
   * @param selDevices
   * dispositivi selezionati
   * @param nodeIndex
   * indice del nodo
   */
  public void updateData(List<InfoBean> info, List<DeviceBean> selDevices, int nodeIndex);

  /**
   * Costruisce la versione reale del GSM Communicator Data
   * @param info
   * info del dispositivo
   * @param selDevice
   * dispositivo selezionato
   * @param gsmCommBean
   * versione virtuale del GsmCommunicatorData
   * @return
   * esito dell'aggiornamento
   */
  public boolean updateData(List<InfoBean> info, DeviceBean selDevice, GsmCommunicatorBean gsmCommBean);

  /**
   * Carica la versione virtuale del GSM Communicator
   * @param info
   * info del dispositivo
   * @param nodeIndex
   * indice del nodo
   * @return
   * ritorna la versione virtuale
   */
  public GsmCommunicatorBean loadData(List<InfoBean> info, int nodeIndex);

  /**
   * Calcola il valore del dtp a seconda delle caratteristiche del device e
   * del nome attribuitogli
   * @param gsmData
   * dati correnti del caller id
   * @throws ModelException
   * eccezione in caso di errore di calcolo
   */
  public void calculateDptValueData(GsmCommunicatorBean gsmData) throws ModelException;

  /**
   * Costruisce il valore del Dpt a seconda delle caratteristiche del device, del
   * nome e del gsmClass attribuito
   * @param name
   * nome attribuito al gsm communicator
   * @param gsmClass
   * gsm class attribuita al gsm communicator
   * @return
   * il valore grezzo del dpt
   * @throws ModelException
   * eccezione in caso di errore di calcolo
   */
  public Map<String /* group address*/, Object /* dpt Value*/> buildDptValueData(String name, String gsmClass)
      throws ModelException;

  /**
   * Converte il GSM Communicator Data in una lista di oggetti
   * @param data
   * gsm communicator data
   * @param dptId
   * id del dpt da utilizzare
   * @return
   * lista dei valori del gsm communicator data
   */
  public List<Object> convertToList(GsmCommunicatorBean data, String dptId);

  /**
   * Sincronizza i routers correnti
   * @param nodeIndex
   * indice del nodo
   * @param allDeviceAddresses
   * indirizzi di tutti i device
   * @param callIds
   * lista dei call id
   * @param obs
   * gestore del messaggio di fine operazione
   * @throws ModelException
   * eccezione
   */
  public void synchRouters(
      int nodeIndex,
      BigInteger allDeviceAddresses,
      List<Integer> callIds,
      IAsyncOpObserver<DeviceBean> obs) throws ModelException;

  /**
   * Invia il messaggio di open agli indirizzi dati
   * @param selectedDevice
   * device selezionato
   * @param devKey
   * device key utilizzabile per poter inviare l'operazione
   * @param dptDef
   * definizione del dpt
   * @param closedGA
   * group address da aprire
   * @throws ModelException
   * eccezione in caso di errore di comunicazione
   */
  public void sendOpenAddresses(
      DeviceBean selectedDevice,
      KnxDeviceKey devKey,
      DatapointTypeBean dptDef,
      SortedSet<Integer> closedGA) throws ModelException;

  /**
   * Invia il messaggio di close agli indirizzi dati
   * @param selectedDevice
   * device selezionato
   * @param devKey
   * device key utilizzabile per poter inviare l'operazione
   * @param dptDef
   * definizione del dpt
   * @param openedGA
   * group address da chiudere
   * @throws ModelException
   * eccezione in caso di errore di comunicazione
   */
  public void sendCloseAddresses(
      DeviceBean selectedDevice,
      KnxDeviceKey devKey,
      DatapointTypeBean dptDef,
      SortedSet<Integer> openedGA) throws ModelException;
}
