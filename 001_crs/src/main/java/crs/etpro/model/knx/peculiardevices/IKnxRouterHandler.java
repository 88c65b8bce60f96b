package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Handler for the KNX router: it computes which group addresses are open and builds the routing
 * table for each caller id.
 */
public interface IKnxRouterHandler {

  /**
   * Aggiorna le informazioni del router
   * @param info
   * informazioni per l'aggiornamento
   * @param devices
   * dispositivi raggiunti
   * @param nodeIndex
   * indice del nodo
   */
  public void updateData(List<InfoBean> info,
      List<DeviceBean> devices,
      int nodeIndex);

  /**
   * Costruisce l'indice per le informazioni del router
   * @param info
   * info corrette del router
   * @param devices
   * dispositivi raggiunti
   * @param nodeIndex
   * indice del nodo
   * @return
   * l'indice delle informazioni
   */
  public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(
      List<InfoBean> info,
      List<DeviceBean> devices,
      int nodeIndex);

  /**
   * Indica se una determinata group address è aperta o meno
   * @param physicalAddrTable
   * tabella delle group address
   * @param group
   * group address da verificare
   * @return
   * vero se aperto, false altrimenti
   */
  public boolean isGroupAddressOpened(Map<String, Object> physicalAddrTable,
      Integer group);

  /**
   * Calcola le group address che il framework deve aprire
   * @param applType
   * tipo di applicazione
   * @param ownerIndex
   * indirizzo di owner
   * @param allDeviceAddresses
   * indirizzi di tutti i device
   * @param groupAddresses
   * group address totali
   * @param callIds
   * call ids
   * @return
   * l'insieme delle group address
   * @throws ModelException
   * in caso di errore di calcolo
   */
  public SortedSet<Integer> getGroupAddresses(
      ConfiguratorBean.ApplicationType applType,
      int ownerIndex,
      Set<Integer> allDeviceAddresses,
      int groupAddresses,
      Map<Integer, List<Pair<Integer, Integer>>> callIds)
    throws ModelException;

  /**
   * Calcola la tabella di instradamento per il callerId dato
   * @param physicalAddressTable
   * tabella degli indirizzi fisici
   * @param callerId
   * callerId corrente
   * @param devices
   * indirizzi di tutti i device
   * @param groupAddresses
   * group address totali
   * @param callIds
   * call ids
   * @return
   * la tabella di instradamento
   * @throws ModelException
   * in caso di errore di calcolo
   */
  public Map<String, Object> calcolateRoutingTable(Map<String, Object> physicalAddressTable,
      int callerId,
      SortedSet<Integer> devices,
      SortedSet<Integer> groupAddresses,
      Map<Integer, List<Pair<Integer, Integer>>> callIds)
      throws ModelException;
}
