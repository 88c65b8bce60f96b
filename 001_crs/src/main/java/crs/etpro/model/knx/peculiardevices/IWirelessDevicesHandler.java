package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;

import java.util.List;
import java.util.Map;

/**
 * Handler for radio devices and their gateways: it updates the gateways, builds indexes, and runs
 * asynchronous synchronisations that report progress to an incremental observer. A nodeIndex here
 * is documented as the level index. startGa is an Integer object, so callers may pass null, and
 * the interface does not define how null is handled.
 */
public interface IWirelessDevicesHandler {

  /**
   * Aggiorna i gateway dei dispositivi radio.
   * @param info
   * informazioni caricate dall'impianto
   * @param devices
   * dispositivi selezionati
   * @param nodeIndex
   * indice del livello
   */
  public void updateGateways(List<InfoBean> info, List<DeviceBean> devices,
      int nodeIndex);

  /**
   * Costruisce l'indice di una struttura.
   * @param info
   * informazioni caricate dall'impianto
   * @param devices
   * dispositivi selezionati
   * @param nodeIndex
   * indice del livello
   * @return
   * mappa degli indici per tipo di applicazione
   */
  public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> buildIndexes(List<InfoBean> info, List<DeviceBean> devices,
      int nodeIndex);

  /**
   * Effettua la sincronizzazione con il gateway
   * @param nodeIndex
   * indice del livello
   * @param startGa
   * group address di inizio
   * @param allDevices
   * numero totale di dispositivi
   * @param callback
   * gestore dell'operazione asincrona
   * @throws ModelException
   * in caso di errore di sincronizzazione
   */
  public void startSyncGateway(int nodeIndex, Integer startGa, int allDevices,
      IAsyncSupervisedOpIncrementalObserver<DeviceBean> callback)
    throws ModelException;

  /**
   * Effettua la sincronizzazione con il gateway EnOcean per il tipo di dispositivo dato
   * @param nodeIndex
   * indice del livello
   * @param startGa
   * group address di inizio
   * @param allDevices
   * numero totale di dispositivi
   * @param type
   * tipo di dispositivo EnOcean
   * @param callback
   * gestore dell'operazione asincrona
   * @throws ModelException
   * in caso di errore di sincronizzazione
   */
  public void startSyncGatewayEnOcean(int nodeIndex, Integer startGa, int allDevices, EnOceanDeviceType type,
      IAsyncSupervisedOpIncrementalObserver<DeviceBean> callback)
    throws ModelException;

  /**
   * Imposta le informazioni supervisionate.
   * @param info
   * supervised info da impostare
   * @throws ModelException
   * in caso di errore
   */
  public void setSupervisedInfo(SupervisedInfoBean info) throws ModelException;
}
