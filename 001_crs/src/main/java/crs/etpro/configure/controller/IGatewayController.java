package crs.etpro.configure.controller;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.modules.db.GatewayStorage;

import java.util.List;
import java.util.Map;

/**
 * Gateway maps are keyed by the gateway physical address.
 */
public interface IGatewayController {

	/**
	 * @param groupIndex
	 * @return i dispositivi appartenenti ad un determinato gruppo
	 */
	List<AbstractWirelessDevice> getWirelessDevices(int groupIndex)
			throws ModelException;

	/**
	 * @param devices
	 * @return utilizzato per cancellare un determinato insieme di dispositivi
	 */
	Map<DeviceBean, DatapointTypeBean> deleteWirelessDevices(
			List<AbstractWirelessDevice> devices) throws ModelException;

	/**
	 * Non interessa il tipo di applicazione chiesto. La mappa restituita contiene
	 * tutti i gateway dell'impianto
	 * @return la mappa dei gateway delineati dal gateway controller gestiti con una struttura
	 * esplicita (non get/set ma visibilità diretta)
	 */
	Map<Integer, DeviceBean> getGateways();

	/**
	 * @param type
	 * @return la mappa a seconda della tipologia di applicazione richiesta della
	 * lista dei gateway presenti nell'impianto
	 */
	Map<Integer, DeviceBean> getGateways(ConfiguratorBean.ApplicationType type);

	/**
	 * @return the storage
	 */
	GatewayStorage getStorage();
}
