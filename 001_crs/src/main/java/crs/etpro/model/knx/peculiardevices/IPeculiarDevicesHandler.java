package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.IAudioZoneHandler;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

import java.util.List;
import java.util.Map;

/**
 * Raccolta dei gestori delle peculiarità dei dispositivi.
 */
public interface IPeculiarDevicesHandler {

  /**
   * Fornisce il gestore del K-SAI Vimar.
   * @return
   * il gestore del K-SAI Vimar
   */
  public IKnxSaiKeysHandler getSaiKeysHandler();

  /**
   * Fornisce il gestore dei dispositivi senza fili
   * @return
   * il gestore dei dispositivi senza fili
   */
  public IWirelessDevicesHandler getWirelessDevicesHandler();

  /**
   * Fornisce il gestore del GSM Communicator
   * @return
   * il gestore del GSM Communicator
   */
  public IGsmCommunicatorHandler getGsmCommunicatorHandler();

  /**
   * Fornisce il gestore del KNX Router
   * @return
   * il gestore del KNX Router
   */
  public IKnxRouterHandler getRouterHandler();

  /**
   * Fornisce il gestore della sonda
   * @return
   * il gestore della sonda
   */
  public IKnxProbeHandler getProbeHandler();

  /**
   * Fornisce il gestore della USB
   * @return
   * il gestore della USB
   */
  public IKnxUsbHandler getUsbHandler();

  /**
   * Fornisce il gestore del WebServer
   * @return
   * il gestore del WebServer
   */
  public IWebServerHandler getWebServerHandler();

  /**
   * Fornisce il gestore del sensore di corrente
   * @return
   * il gestore del sensore di corrente
   */
  public IKnxSensoreCorrenteHandler getSensoreCorrenteHandler();

  /**
   * Fornisce il gestore dell'audio
   * @return
   * il gestore dell'audio
   */
  public IAudioHandler getAudioHandler();

  /**
   * Fornisce il gestore delle zone audio
   * @return
   * il gestore delle zone audio
   */
  public IAudioZoneHandler getAudioZoneHandler();

  /**
   * Fornisce lo scanner delle stazioni FM
   * @return
   * lo scanner delle stazioni FM
   */
  public IFMRadioScanner getFMRadioScanner();

  /**
   * Inizializza i device peculiari
   * @param info
   * info presenti nella configurazione
   * @param devices
   * tutti i device presenti nel sistema
   * @param k
   * valore di riferimento 'k' nel sistema
   * @return
   * mappa per ApplicationType degli indici peculiari
   */
  public Map<ConfiguratorBean.ApplicationType, List<IndexBean>> initPeculiarDevices(
      List<InfoBean> info,
      List<DeviceBean> devices,
      int k);
}
