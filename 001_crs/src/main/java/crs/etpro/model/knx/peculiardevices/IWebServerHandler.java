package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;

import java.util.List;
import java.util.Map;

/**
 * Handler for the web server; like the USB handler, it only builds indexes for each application
 * type, starting from the corrected web server info.
 */
public interface IWebServerHandler {

  /**
   * Costruisce l'indice per le informazioni del web server tramite
   * le info corrette
   * @param info
   * info corrette del webServer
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

}
