/*
 * Keeps the plant's wireless gateways, and the wireless devices each one lists, in step with the
 * stored device records. Each getGateways call reloads gateways from the storage into the two
 * public maps, keyed by physical address, and most other methods start with that reload. A
 * gateway's kind comes from comparing its name with three fixed strings. The kind selects which
 * datapoint holds its device list and which device class parses it: EnOcean, RF or radio.
 * updateWirelessDevices reads a gateway's devices, deletes stored ones no longer listed, then
 * stores the current list, while the delete methods rebuild a gateway's datapoint value without
 * the given devices.
 */
package crs.etpro.configure.controller;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.wireless.AbstractWirelessDevice;
import crs.etpro.model.vimar.beans.wireless.EnOceanDevice;
import crs.etpro.model.vimar.beans.wireless.RFDevice;
import crs.etpro.model.vimar.beans.wireless.RadioDevice;
import crs.etpro.modules.db.GatewayStorage;
import crs.etpro.modules.db.device.wireless.IRfDeviceService;
import crs.utils.FilterUtils;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GatewayController 
	implements IGatewayController, IRfDeviceService {

	/**
	 * Datapoint id of the gateway datapoint that holds the EnOcean interface index;
	 * gatewayInterfaceIndexForEnOcean reads its "numero" value.
	 */
	public static final String DPID_INTERFACE_INDEX = "dp_fb1_interface_index";
	/**
	 * 3840 is 0x0F00, so the mask keeps bits 8 to 11 of a physical address;
	 * virtualAddressInterfaceIndex then shifts right by 8, e.g. 0x0A05 & 0x0F00 = 0x0A00, giving
	 * 10.
	 */
	public static final int INTERFACE_INDEX_MASK = 3840;

	// map for name of the gateway for the device type
	public Map<String, Integer> m_gateway_names = new HashMap<String, Integer>();

	// map for address and gateway
	public Map<Integer, DeviceBean> m_sai_gateways = new HashMap<Integer, DeviceBean>();
	/**
	 * Both maps are handed to the storage on each getGateways call; callers receive a new merged
	 * map holding the same gateway beans, not these maps.
	 */
	public Map<Integer, DeviceBean> m_automation_gateways = new HashMap<Integer, DeviceBean>();

	protected IKnxPlantLibrary m_plantLibrary;

	private GatewayStorage m_storage;

	{
		// The instance initializer runs before either constructor body, so the storage-taking
		// constructor overwrites this default after it has been created.
		m_storage = new GatewayStorage();
	}

	public GatewayController() {

		// The plant library is passed to the storage on every gateway reload.
		m_plantLibrary = CoreUtils.getPlantLibrary();

		m_gateway_names.put("ConvimarSAIInterfacciaRadio", 67);
		m_gateway_names.put("ConvimarSAIInterfacciaRF", 148);
		m_gateway_names.put("ConvimarInterfacciaEnOcean", 149);
	}

	public GatewayController(GatewayStorage storage) {
		// this() sets the plant library and the name table first; only then is the default storage
		// replaced by the given one.
		this();
		m_storage = storage;
	}

	/**
	 * Syncs every gateway in turn, SAI and automation alike, because getGateways() merges both
	 * maps.
	 */
	public void updateWirelessDevices(int idPlant, int idCentraleByMe) {

		Map<Integer, DeviceBean> gateways = getGateways();
		for (Map.Entry<Integer, DeviceBean> entry : gateways.entrySet()) {
			DeviceBean deviceBean = entry.getValue();
			updateWirelessDevices(deviceBean, idPlant, idCentraleByMe);
		}
	}

	public void updateWirelessDevices(DeviceBean gateway, int idPlant,
			int idCentraleByMe) {

		// delete devices not anymore present in the lists
		Set<AbstractWirelessDevice> stored = new HashSet<AbstractWirelessDevice>();
		List<AbstractWirelessDevice> devices;
		try {
			devices = readWirelessDevices(gateway);
		} catch (ModelException ex) {
			// An unreadable gateway leaves its stored devices as they are.
			ErrorManager.getDefault().notify(ex);
			return;
		}
		try {
			// If building the stored set fails, stored stays empty, so nothing is deleted but the
			// current list is still stored below.
			List<InfoBean> previousInfos = new ArrayList<InfoBean>(); 
			stored = getStorage().buildWirelessDevices(previousInfos, gateway, idPlant, idCentraleByMe);
		} catch (PersistenceException ex) {
			ErrorManager.getDefault().notify(ex);
		}

		for (AbstractWirelessDevice removable : stored) {
			// Membership uses the device classes' equals; a stored device equal to a read one is
			// kept and then stored again below.
			if (!devices.contains(removable)) {
				try {
					getStorage().deleteWirelessDevices(removable);
				} catch (PersistenceException ex) {
					ErrorManager.getDefault().notify(ex);
				}
			}
		}

		// store all devices
		try {

			List<InfoBean> currentInfos = new ArrayList<InfoBean>(); 
			// Every read device is stored, whether or not it was already present.
			getStorage().storeWirelessDevices(currentInfos, gateway, idPlant,
					idCentraleByMe, devices);

		} catch (SQLException ex) {
			ErrorManager.getDefault().notify(ex);
		} catch (ModelException ex) {
			ErrorManager.getDefault().notify(ex);
		}
	}

	/**
	 * Reports a read failure and returns an empty list instead of throwing.
	 */
	public static <W extends AbstractWirelessDevice>
	List<W> getWirelessDevices(DeviceBean gateway) {

		try {
			return readWirelessDevices(gateway);
		} catch (ModelException ex) {
			ErrorManager.getDefault().notify(ex);
			return new ArrayList<W>();
		}
	}

	/**
	 * A gateway of none of the three kinds yields an empty list. RF and radio gateways read the
	 * same kind of datapoint but parse it with different device classes. The raw casts let each
	 * typed list be returned as List<W> for whatever W the caller infers.
	 */
	private static <W extends AbstractWirelessDevice>
	List<W> readWirelessDevices(DeviceBean gateway) throws ModelException {

		List<W> result = new ArrayList<W>();
		//se il gw è en ocean
		if (isEnOceanGateway(gateway)) {

			DatapointTypeBean devices = FilterUtils.findEnOceanDevicesDPT(gateway);
			List<EnOceanDevice> enOceanDevices = EnOceanDevice.getDevices(devices);
			result = (List) enOceanDevices;

			//se il gw è normale
		} else if (isRfDeviceGateway(gateway)) {

			DatapointTypeBean devices = FilterUtils.findRFDevicesDPT(gateway);
			List<RFDevice> rfDevices = RFDevice.getDevices(devices);
			result = (List) rfDevices;

		} else if (isRadioDeviceGateway(gateway)) {

			DatapointTypeBean devices = FilterUtils.findRFDevicesDPT(gateway);
			List<RadioDevice> radioDevices = RadioDevice.getDevices(devices);
			result = (List) radioDevices;
		}

		return result;
	}

	/**
	 * A device is returned when its index equals groupIndex or is 0. Devices of a gateway whose
	 * descriptor type is the radio gateway type are skipped when groupIndex is outside 1 to 31.
	 * E.g. groupIndex 5 returns devices with index 5 or 0, while 40 returns none from radio
	 * gateways. Results are not deduplicated.
	 */
	@Override
	public List<AbstractWirelessDevice> getWirelessDevices(int groupIndex) 
			throws ModelException {

		List<AbstractWirelessDevice> result = new ArrayList<AbstractWirelessDevice>();
		Map<Integer, DeviceBean> gateways = getGateways();
		for (DeviceBean gateway : gateways.values()) {
			List<AbstractWirelessDevice> devices = getWirelessDevices(gateway);
			for (AbstractWirelessDevice device : devices) {
				int index = device.getIndex();
				if (gateway.getDescriptor().getDeviceType() == RadioDevice.RADIO_GATEWAY_DEVICE_TYPE
						&& (1 > groupIndex || groupIndex > 31)) {
					continue;
				}
				if (index == groupIndex) {
					result.add(device);
				} else if (index == 0) {
					result.add(device);
				}
			}
		}
		return (result);
	}

	/**
	 * Gathers devices from all gateways into a set, so devices equal under equals appear once.
	 */
	public Set<AbstractWirelessDevice> getWirelessDevices() 
			throws ModelException {

		Set<AbstractWirelessDevice> result = new HashSet<AbstractWirelessDevice>();
		Map<Integer, DeviceBean> gateways = getGateways();
		for (DeviceBean gateway : gateways.values()) {
			List<AbstractWirelessDevice> devices = getWirelessDevices(gateway);
			result.addAll(devices);
		}
		return (result);
	}

	/**
	 * Reads the gateway's current list, drops each given device found in it, resets the datapoint
	 * value to an empty map and writes back every remaining device. Unlike readWirelessDevices, a
	 * gateway of none of the three kinds throws. The returned datapoint is changed in memory only;
	 * nothing here persists it.
	 */
	public static <W extends AbstractWirelessDevice> 
	DatapointTypeBean deleteWirelessDevices(DeviceBean gateway,
			List<AbstractWirelessDevice> devices) 
			throws ModelException {

		DatapointTypeBean dpt;
		Map<String, Object> value = new HashMap<String, Object>();

		// delete all the old devices
		if (isEnOceanGateway(gateway)) {

			dpt = FilterUtils.findEnOceanDevicesDPT(gateway);
			List<EnOceanDevice> current = EnOceanDevice.getDevices(dpt);

			for (AbstractWirelessDevice device : devices) {
				if (current.contains(device)) {
					// List.remove uses equals and drops only the first equal entry for each given
					// device.
					current.remove(device);
				}
			}

			// The value is cleared before rewriting, so any device not written back below is gone
			// from the datapoint.
			dpt.setValue(value);
			for (AbstractWirelessDevice en : current) {
				EnOceanDevice enOcean = (EnOceanDevice) en;
				EnOceanDevice.setDevice(dpt, en, enOcean.getLink1(),
						enOcean.getLink2(), enOcean.getVirtual());
			}

		} else if (isRfDeviceGateway(gateway)) {

			dpt = FilterUtils.findRFDevicesDPT(gateway);
			List<RFDevice> current = RFDevice.getDevices(dpt);

			for (AbstractWirelessDevice device : devices) {
				if (current.contains(device)) {
					current.remove(device);
				}
			}

			dpt.setValue(value);
			for (AbstractWirelessDevice rfd : current) {
				RFDevice rfDevice = (RFDevice) rfd;
				RFDevice.setDevice(dpt, rfDevice, rfDevice.getLink1());
			}

		} else if (isRadioDeviceGateway(gateway)) {

			dpt = FilterUtils.findRFDevicesDPT(gateway);
			List<RadioDevice> current = RadioDevice.getDevices(dpt);

			for (AbstractWirelessDevice device : devices) {
				if (current.contains(device)) {
					current.remove(device);
				}
			}

			dpt.setValue(value);
			for (AbstractWirelessDevice rd : current) {
				RadioDevice radioDevice = (RadioDevice) rd;
				RadioDevice.setDevice(dpt, radioDevice);
			}
		} else {
			throw new ModelException(
					"Given device bean its not a gateway for wireless devices");
		}

		return dpt;
	}

	/**
	 * Looks only at the first EnOcean gateway whose address equals the device's address, because
	 * of the break. It collects that gateway's devices with the same link1, virtual value and
	 * serial number. If no gateway matches, the list is empty.
	 */
	public List<AbstractWirelessDevice> getSameGroupDevices(AbstractWirelessDevice device) {

		Map<Integer, DeviceBean> gateways = getGateways();
		int interfaceAddress = device.getAddress();

		List<AbstractWirelessDevice> deviceBros = new ArrayList<AbstractWirelessDevice>();

		for (DeviceBean gateway : gateways.values()) {

			if ((gateway.getAddress() != interfaceAddress) ||
					!isEnOceanGateway(gateway))
				continue;

			EnOceanDevice firstEnOcean = (EnOceanDevice) device;

			List<AbstractWirelessDevice> devices = getWirelessDevices(gateway);
			for (AbstractWirelessDevice dev : devices) {

				EnOceanDevice enOcean = (EnOceanDevice) dev;
				boolean bLink1Equals = enOcean.getLink1() == firstEnOcean.getLink1();
				boolean bVirtualEquals = enOcean.getVirtual() == firstEnOcean.getVirtual();
				boolean bSerialEquals = enOcean.getSerialNumber().equals(firstEnOcean.getSerialNumber());
				if (bLink1Equals && bVirtualEquals && bSerialEquals) {
					deviceBros.add(dev);
				}
			} //for devices
			break;
		} //for gateways
		return deviceBros;
	}

	/**
	 * Applies the per-gateway removal to every gateway with the same list and returns the rebuilt
	 * datapoints keyed by gateway. The first gateway of none of the three kinds makes the whole
	 * call throw, dropping the results gathered so far.
	 */
	@Override
	public Map<DeviceBean, DatapointTypeBean> deleteWirelessDevices(
			List<AbstractWirelessDevice> devices) throws ModelException {

		Map<DeviceBean, DatapointTypeBean> result = 
				new HashMap<DeviceBean, DatapointTypeBean>();
		Map<Integer, DeviceBean> gateways = getGateways();
		for (DeviceBean gateway : gateways.values()) {
			DatapointTypeBean dpt = deleteWirelessDevices(gateway, devices);
			result.put(gateway, dpt);
		}
		return result;
	}

	/**
	 * Carica tutti i dispositivi radio appartenenti ad un determinato gruppo e li cancella
	 * @param sceneIndexPart
	 */
	public static void deleteWirelessSceneIndex(int sceneIndexPart) throws ModelException{

		// A new controller with default storage reloads the gateways and selects devices with this
		// group index or index 0; each is then deleted through a separate new storage.
		List<AbstractWirelessDevice> wirelessDeviceList = 
				(new GatewayController()).getWirelessDevices(sceneIndexPart);
		GatewayStorage gs = new GatewayStorage();
		for(AbstractWirelessDevice awd : wirelessDeviceList){
			gs.deleteWirelessDevices(awd);
		}
	}

	/**
	 * SAI selects the SAI gateways, and automation or either scene type selects the automation
	 * gateways. Any other type, null included, gives an empty map. On a storage failure the error
	 * is reported and the maps keep whatever they already held.
	 */
	@Override
	public Map<Integer, DeviceBean> getGateways(ConfiguratorBean.ApplicationType type) {

		Map<Integer, DeviceBean> gateways = new HashMap<Integer, DeviceBean>();

		try {
			m_storage.getGateways(m_plantLibrary, m_sai_gateways, 
					m_automation_gateways);

		} catch (ModelException ex) {
			ErrorManager.getDefault().notify(ex);
		}

		if (ConfiguratorBean.ApplicationType.SAI == type) {

			gateways.putAll(m_sai_gateways);

		} else if (ConfiguratorBean.ApplicationType.AUTOMATION == type) {

			gateways.putAll(m_automation_gateways);

		} else if (ConfiguratorBean.ApplicationType.LOCAL_SCENE == type || 
				ConfiguratorBean.ApplicationType.GLOBAL_SCENE == type) {

			gateways.putAll(m_automation_gateways);
		}

		return gateways;
	}

	/**
	 * When both maps hold the same address, the automation gateway wins because it is put last.
	 */
	@Override
	public Map<Integer, DeviceBean> getGateways() {

		Map<Integer, DeviceBean> gateways = new HashMap<Integer, DeviceBean>();

		try {

			m_storage.getGateways(m_plantLibrary, m_sai_gateways, 
					m_automation_gateways);

		} catch (ModelException ex) {
			ErrorManager.getDefault().notify(ex);
		}

		gateways.putAll(m_sai_gateways);
		gateways.putAll(m_automation_gateways);

		return gateways;
	}

	@Override
	public GatewayStorage getStorage() {
		return m_storage;
	}

	//////
	// private
	//////
	private static boolean isEnOceanGateway(DeviceBean gateway) {
		// Gateway kind is decided by exact name match.
		return gateway.getName().equals("ConvimarInterfacciaEnOcean");
	}

	private static boolean isRadioDeviceGateway(DeviceBean gateway) {
		return gateway.getName().equals("ConvimarSAIInterfacciaRadio");
	}

	private static boolean isRfDeviceGateway(DeviceBean gateway) {
		return gateway.getName().equals("ConvimarSAIInterfacciaRF");
	}

	////
	// true se il dispositivo wireless appartiene al gateway con l'indirizzo dato
	////
	public boolean isRfDeviceChildOfGetway(Address rfDeviceAddr,
			Address gatewayAddr) {

		// Looks the gateway up in the freshly reloaded map by the physical address of the given
		// gateway address.
		DeviceBean gateway = gatewayByAddress(gatewayAddr);

		// No gateway has the given address, so no device belongs to it.
		if (gateway == null) {
			return false;
		}
		// An EnOcean device belongs to the gateway when bits 8-11 of its address equal the
		// gateway's configured interface index; for other gateways the device address must equal
		// the gateway address.
		if (isEnOceanGateway(gateway)) {
			return isEnOceanDeviceChildOfGetway(rfDeviceAddr, gateway);
		} else {
			return isRfChildOfGateway(rfDeviceAddr, gatewayAddr);
		}
	}

	private boolean isInterfaceIndex(DatapointTypeBean datapointTypeBean) {
		return datapointTypeBean.getDpid().equals(DPID_INTERFACE_INDEX);
	}

	private boolean isRfChildOfGateway(Address rfDeviceAddr, Address gatewayAddr) {
		return rfDeviceAddr.equals(gatewayAddr);
	}

	/**
	 * @param rfDeviceAddr
	 *            il dispositivo rf en ocean
	 * @param gateway
	 *            il gw en ocean
	 * @return true se il dispositivo en ocean è figlio del gw en ocean
	 */
	private boolean isEnOceanDeviceChildOfGetway(Address rfDeviceAddr, DeviceBean gateway) {

		int addressInterfaceIndex = virtualAddressInterfaceIndex(rfDeviceAddr);
		int gatewaiInterfaceIndex = gatewayInterfaceIndexForEnOcean(gateway);

		// A gateway without an interface-index datapoint reports -1, which the masked value (0 to
		// 15) never equals, so the result is false.
		return gatewaiInterfaceIndex == addressInterfaceIndex;
	}

	/**
	 * @param gatewayAddr
	 *            l'indirizzo del gateway
	 * @return recupera il gateway dato il suo indirizzo
	 */
	private DeviceBean gatewayByAddress(Address gatewayAddr) {

		return filterGatewayMapForAddress(getGateways(), gatewayAddr.getPhysicalAddress());
	}

	/**
	 * @param gateways
	 *            la lista di gateway da filtrare
	 * @param address
	 *            l'indirizzo fisico del gateway da filtrare
	 * @return il gateway
	 */
	private DeviceBean filterGatewayMapForAddress(
			Map<Integer, DeviceBean> gateways, Integer address) {

		return gateways.get(address);
	}

	/**
	 * @param rfDeviceAddr
	 *            l'indirizzo virtuale del dispositivo en ocean
	 * @return il parametro indice di interfaccia, contenuto nei bit 8-11
	 *         dell'indirizzo virtuale
	 */
	private int virtualAddressInterfaceIndex(Address rfDeviceAddr) {

		int partial = rfDeviceAddr.getPhysicalAddress() & INTERFACE_INDEX_MASK;
		return partial >>> 8;
	}

	private int gatewayInterfaceIndexForEnOcean(DeviceBean gateway) {

		List<DatapointTypeBean> dpts = gateway.getDatapointTypes();
		for (DatapointTypeBean datapointTypeBean : dpts) {	
			if (isInterfaceIndex(datapointTypeBean)) {
				// The first matching datapoint decides, and its value map is expected to hold a
				// BigInteger under "numero".
				BigInteger number = (BigInteger) datapointTypeBean.getValue().get("numero");
				return number.intValue();
			}
		}
		return -1;
	}
}
