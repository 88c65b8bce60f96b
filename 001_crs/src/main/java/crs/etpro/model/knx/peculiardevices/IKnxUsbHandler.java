package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.IndexBean;

import java.util.List;
import java.util.Map;

/**
 * Handler for the USB device; it only contributes indexes, grouped by application type, for the
 * node being configured.
 */
public interface IKnxUsbHandler {

  /**
   * Costruisce l'indice per le informazioni della USB
   * @param info
   * info del dispositivo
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
