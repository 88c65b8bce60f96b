package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.model.knx.beans.BaseChannelBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.InterfaceObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.ChannelBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.beans.GroupDatapointBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds Vimar device stubs together with their channels, functional blocks,
 * datapoints, group objects and interface objects.
 */
public class VimarDeviceFactoryStub {
	public static final int UNDEFINED_GROUP_ADDRESS;

	private static BymeDeviceBean buildConvimarSAIInseritore_Simple(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = buildSimple(address, deviceID, AvailableDevicesStub.ConvimarSAIInseritore);
		final int ioId = 31;
		final int fbId = -1;
		final String pid = "20A";
		final String dptName = "CAKeysManageTransponder";
		// Both key datapoints share the interface object, pid and type name, and differ only by
		// dpid.
		createKeyDP(fbId, ioId, pid, deviceBean, dptName, "dp_master_keys");
		createKeyDP(fbId, ioId, pid, deviceBean, dptName, "dp_slave_keys");

		return deviceBean;
	}

	private static BymeDeviceBean buildRouter(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		final AvailableDevicesStub deviceName = AvailableDevicesStub.Router;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		// The empty TreeMap selects the Map overload, so the type gets an empty value map. The
		// dpid matches the property datapoint added below on the same oi 6.
		addDeviceDpt(deviceBean, asId(0x020259B1), "PDTFunction", "dp_routing_table", new TreeMap<>());
		addInterfaceObject(deviceBean, asId(0x020259B0), 6, "Router");
		addPropertyDp(deviceBean, asId(0x039000F0), 6, "38", "dp_routing_table");

		return deviceBean;
	}

	private static BymeDeviceBean buildConvimarSAILettoreTransponder(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		final AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAILettoreTransponder;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));

		return deviceBean;
	}

	/**
	 * Adds a property datapoint and a datapoint type that share keyType as dpid, which is what
	 * pairs them. Neither bean gets an id, and the type takes fbId as passed, -1 from the SAI
	 * caller.
	 */
	private static void createKeyDP(final int fbId, final int ioId, final String pid, final DeviceBean srcDevice,
			final String dptName, final String keyType) {

		final PropertyDatapointBean propDp = new PropertyDatapointBean();
		propDp.setOi(ioId);
		propDp.setPid(pid);
		propDp.setDpid(keyType);
		srcDevice.addPropertyDatapoint(propDp);

		final DatapointTypeBean dpt = new DatapointTypeBean();
		// The type's dpid is read back from the property datapoint so the two stay equal.
		dpt.setDpid(propDp.getDpid());
		dpt.setName(dptName);
		dpt.setFbid(fbId);
		srcDevice.addDatapointType(dpt);
	}

	private static BymeDeviceBean buildByMeTouch4M(final int address, final BigInteger deviceID) {
		final BymeDeviceBean dev = buildSimple(address, deviceID, AvailableDevicesStub.ByMeTouch4M);

		addDeviceDpt(dev, asId(0x020259F0), "CodiceTastierino", "dp_pin_codes");
		// Property datapoint on oi 1, paired by dpid with the device type added above.
		addPropertyDp(dev, asId(0x020259F1), 1, "CA", "dp_pin_codes");
		return dev;
	}

	private static BymeDeviceBean buildByMeCentrale(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		final AvailableDevicesStub deviceEnumValue = AvailableDevicesStub.ByMeCentrale;
		deviceBean.setName(deviceEnumValue.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceEnumValue));
		return deviceBean;
	}

	private static BymeDeviceBean buildByMeWebServer(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		final AvailableDevicesStub deviceEnumValue = AvailableDevicesStub.ByMeWebServer;
		deviceBean.setName(deviceEnumValue.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceEnumValue));
		return deviceBean;
	}

	/**
	 * Sets only the address, id, name and descriptor. Callers add datapoints and objects
	 * afterwards.
	 */
	private static BymeDeviceBean buildSimple(final int address, final BigInteger deviceID, final AvailableDevicesStub devStubType) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		deviceBean.setName(devStubType.name());
		deviceBean.setDescriptor(buildDescriptorBean(devStubType));
		return deviceBean;
	}

	private static BymeDeviceBean buildConvimarInterfacciaUSB(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);

		final AvailableDevicesStub deviceEnumValue = AvailableDevicesStub.ConvimarInterfacciaUSB;
		deviceBean.setName(deviceEnumValue.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceEnumValue));

		return deviceBean;
	}

	private static BymeDeviceBean buildAudio_RicevitoreDIN10W(final int address, final BigInteger deviceID) {
		// TODO implement this method
		throw new UnsupportedOperationException("Not yet implemented");
	}

	/**
	 * Builds a two-input contact interface with two functional blocks, fbid 1 and 2. The dpid
	 * strings given to addPropertyDp, addVimarGroupDatapoint and addFbDpt must match exactly,
	 * because they are the only link between a datapoint and its type. The same holds for goNumber
	 * 1, 3, 5 and 7 between addGo and addVimarGroupDatapoint.
	 */
	static BymeDeviceBean buildInterfacciaContatti_baseOffset2000(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		final AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarInterfacciaContatti2InM_baseOffset2000;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		// The active channel "default" is also added as an available channel below.
		deviceBean.setChannel("default");

		addVimarFb(deviceBean, asId(0x029EB130), 1, "ConvimarInterfacciaContatti2In",
				FunctionalBlockBean.TypeClassification.SENSOR, "CH_Scene", "");
		addVimarFb(deviceBean, asId(0x029EB5F0), 2, "ConvimarInterfacciaContatti2In",
				FunctionalBlockBean.TypeClassification.SENSOR, "CH_Scene", "");

		addInterfaceObject(deviceBean, asId(0x029EB3D0), 1, "Funzionamento ConvimarInterfacciaContatti2InM");

		addPropertyDp(deviceBean, asId(0x029EB410), 1, "C901", "Funzionamento Interfaccia Contatti 2 Ingressi 1 Modulo",
				"dp_fb1_funzionamento");
		addPropertyDp(deviceBean, asId(0x029EB430), 1, "C902", "Funzionamento Led",
				"dp_fb1_led");
		addPropertyDp(deviceBean, asId(0x029EB450), 1, "C904", "Attivazione Scenario",
				"dp_fb1_attivazione_scenario");
		addPropertyDp(deviceBean, asId(0x029EB470), 1, "C905", "Funzionamento Interfaccia Contatti 2 Ingressi 1 Modulo",
				"dp_fb2_funzionamento");
		addPropertyDp(deviceBean, asId(0x029EB490), 1, "C906", "Funzionamento Led",
				"dp_fb2_led");
		addPropertyDp(deviceBean, asId(0x029EB4B0), 1, "C908", "Attivazione Scenario",
				"dp_fb2_attivazione_scenario");

		// Group object 1 of block 1 gets the single group address 0x2001. Group object 3 gets four
		// UNDEFINED_GROUP_ADDRESS entries.
		addGo(deviceBean, asId(0x029EB3F0), 1, "Group Object 1 ConvimarInterfacciaContatti2In 1", 0x2001);
		addGo(deviceBean, asId(0x029EB4F0), 3, "Group Object 3 ConvimarInterfacciaContatti2In 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS,
				UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		addGo(deviceBean, asId(0x029EB530), 5, "Group Object 1 ConvimarInterfacciaContatti2In 2", 0x22);
		addGo(deviceBean, asId(0x029EB570), 7, "Group Object 3 ConvimarInterfacciaContatti2In 2", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS,
				UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		addVimarGroupDatapoint(deviceBean, asId(0x029EB4D0), 1, "dp_go_fb1_1", 1);
		addVimarGroupDatapoint(deviceBean, asId(0x029EB510), 3, "dp_go_fb1_3", 2);
		addVimarGroupDatapoint(deviceBean, asId(0x029EB550), 5, "dp_go_fb2_1", 1);
		addVimarGroupDatapoint(deviceBean, asId(0x029EB590), 7, "dp_go_fb2_3", 1);

		int fbid = 1;
		addFbDpt(deviceBean, asId(0x029EB250), "FunzionamentoInterfacciaContatti1M", fbid, "dp_fb1_funzionamento",
				new Pair<>("funzionamento_uscita", "comando_scenario"));

		addFbDpt(deviceBean, asId(0x029EB290), "Led", fbid, "dp_fb1_led",
				new Pair<>("stato", "abilitato"));

		addFbDpt(deviceBean, asId(0x029EB2D0), "AttivazioneScenario", fbid, "dp_fb1_attivazione_scenario",
				new Pair<>("scenario", 1));

		addFbDpt(deviceBean, asId(0x029EB150), "DPTVimarScene", fbid, "dp_go_fb1_1",
				new Pair<>("index", 1),
				new Pair<>("command", "attiva"));

		fbid = 2;
		addFbDpt(deviceBean, asId(0x029EB310), "FunzionamentoInterfacciaContatti1M", fbid, "dp_fb2_funzionamento",
				new Pair<>("funzionamento_uscita", "comando_scenario"));

		addFbDpt(deviceBean, asId(0x029EB350), "Led", fbid, "dp_fb2_led",
				new Pair<>("stato", "abilitato"));

		addFbDpt(deviceBean, asId(0x029EB390), "AttivazioneScenario", fbid, "dp_fb2_attivazione_scenario",
				new Pair<>("scenario", 2));

		addFbDpt(deviceBean, asId(0x029EB1D0), "DPTVimarScene", fbid, "dp_go_fb2_1",
				new Pair<>("index", 1),
				new Pair<>("command", "attiva"));

		addDeviceVimarAvailableChannel(deviceBean, "default");

		// Both blocks offer the same five channels, and each block's active channel, CH_Scene, is
		// among them.
		addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", 1);
		addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", 1);
		addFbVimarAvailableChannel(deviceBean, "CH_Clima", 1);
		addFbVimarAvailableChannel(deviceBean, "CH_Fancoil", 1);
		addFbVimarAvailableChannel(deviceBean, "CH_Scene", 1);

		addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", 2);
		addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", 2);
		addFbVimarAvailableChannel(deviceBean, "CH_Clima", 2);
		addFbVimarAvailableChannel(deviceBean, "CH_Fancoil", 2);
		addFbVimarAvailableChannel(deviceBean, "CH_Scene", 2);

		return deviceBean;
	}

	/**
	 * Adds three channels for each fbid, in this order. A null index throws NullPointerException
	 * on unboxing.
	 */
	private static void addMainDimmerSceneChannel(final BymeDeviceBean deviceBean, final Integer... fbIndexes) {
		for (final int fbIndex : fbIndexes) {

			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Main_Automation"));
			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Dimmer_Automation"));
			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Scene"));
		}
	}

	/**
	 * Same as addMainDimmerSceneChannel, with the shutter channel added before the scene channel.
	 */
	private static void addMainDimmerShutterSceneChannel(final BymeDeviceBean deviceBean, final Integer... fbIndexes) {
		for (final int fbIndex : fbIndexes) {
			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Main_Automation"));
			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Dimmer_Automation"));
			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Shutter_Automation"));
			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Scene"));
		}
	}

	/**
	 * The return type is the base class, while the object built is always a Vimar ChannelBean.
	 */
	private static BaseChannelBean buildChannel(final int fbIndex, final String channelName) {
		final ChannelBean ch = new ChannelBean();
		ch.setName(channelName);
		ch.setFbid(fbIndex);
		return ch;
	}

	/**
	 * The name and the SENSOR classification are fixed, and only the channel and description vary.
	 * The block is returned so the caller can go on editing it after it is added to the device.
	 */
	private static crs.etpro.model.knx.beans.FunctionalBlockBean addConvimarRicevitoreIR_Fb(final DeviceBean device, final int fbIndex, final BigInteger pythonId,
			final String channelStr, final String description) {
		final FunctionalBlockBean fb = new FunctionalBlockBean();
		fb.setId(pythonId);
		fb.setChannel(channelStr);
		fb.setClassification(FunctionalBlockBean.TypeClassification.SENSOR);
		fb.setFbid(fbIndex);
		fb.setName("ConvimarRicevitoreIR");
		fb.setUserDescription(description);
		device.addFunctionalBlock(fb);
		return fb;
	}

	/**
	 * Overload without a display name, so the datapoint's name stays unset.
	 */
	public static void addPropertyDp(final DeviceBean deviceBean, final BigInteger id, final int oi, final String pid, final String dpid) {
		final PropertyDatapointBean propertyDp = new PropertyDatapointBean();
		propertyDp.setId(id);
		propertyDp.setOi(oi);
		propertyDp.setPid(pid);
		propertyDp.setDpid(dpid);
		deviceBean.addPropertyDatapoint(propertyDp);
	}

	public static void addPropertyDp(final DeviceBean deviceBean, final BigInteger id, final int oi, final String pid, final String dpName, final String dpid) {
		final PropertyDatapointBean propertyDp = new PropertyDatapointBean();
		propertyDp.setId(id);
		propertyDp.setOi(oi);
		propertyDp.setPid(pid);
		propertyDp.setDpid(dpid);
		propertyDp.setName(dpName);
		deviceBean.addPropertyDatapoint(propertyDp);
	}

	static void addVimarFb(final DeviceBean deviceBean, final BigInteger id, final int fbid, final String name, final FunctionalBlockBean.TypeClassification classification,
			final String activeChannel, final String description) {
		final FunctionalBlockBean fb = new FunctionalBlockBean();
		fb.setName(name);
		fb.setId(id);
		fb.setFbid(fbid);
		fb.setClassification(classification);
		fb.setUserDescription(description);
		fb.setChannel(activeChannel);
		deviceBean.addFunctionalBlock(fb);
	}

	/**
	 * Each group address is added in the order given. With no groups the object gets no address. A
	 * null element throws NullPointerException when it is unboxed to int.
	 */
	static void addGo(final DeviceBean deviceBean, final BigInteger id, final int goNumber, final String name, final Integer... groups) {
		final GroupObjectBean go = new GroupObjectBean();
		go.setName(name);
		go.setId(id);
		go.setGoNumber(goNumber);
		for (final int aGroupAddress : groups) {
			go.addGroup(aGroupAddress);
		}
		deviceBean.addGroupObject(go);
	}

	/**
	 * Add a Vimar group datapoint to the device.
	 * 
	 * @param id The id of the datapoint
	 * @param goNumber The number of the Group Object
	 */
	static void addVimarGroupDatapoint(final DeviceBean deviceBean, final BigInteger id, final int goNumber, final String dpid, final int size) {
		final GroupDatapointBean goDp = new GroupDatapointBean();
		goDp.setId(id);
		goDp.setGoNumber(goNumber);
		goDp.setDpid(dpid);
		goDp.setSize(size);
		deviceBean.addGroupDatapoint(goDp);
	}

	/**
	 * Same as the overload above, plus a display name.
	 */
	static void addVimarGroupDatapoint(final DeviceBean deviceBean, final BigInteger id, final int goNumber, final String dpName, final String dpid, final int size) {
		final GroupDatapointBean goDp = new GroupDatapointBean();
		goDp.setId(id);
		goDp.setGoNumber(goNumber);
		goDp.setDpid(dpid);
		goDp.setName(dpName);
		goDp.setSize(size);
		deviceBean.addGroupDatapoint(goDp);
	}

	/**
	 * Device-level type, with no fbid. Called with no pairs, it resolves to this overload and
	 * gives an empty value map.
	 */
	static void addDeviceDpt(final DeviceBean deviceBean, final BigInteger id, final String name, final String dpid, final Pair<String, ?>... fields) {
		final DatapointTypeBean dpt = buildDpt(id, name, dpid, fields);
		deviceBean.addDatapointType(dpt);
	}

	private static void addDeviceDpt(final BymeDeviceBean deviceBean, final BigInteger id, final String name, final String dpid, final Map<String, ?> fieldsValues) {
		final DatapointTypeBean dpt = buildDpt(id, name, dpid, fieldsValues);
		deviceBean.addDatapointType(dpt);
	}

	/**
	 * The fbid is set after buildDpt, which leaves it unset, and ties this type to one functional
	 * block.
	 */
	public static void addFbDpt(final DeviceBean deviceBean, final BigInteger id, final String name, final int fbid, final String dpid,
			final Pair<String, ?>... fields) {
		final DatapointTypeBean dpt = buildDpt(id, name, dpid, fields);
		dpt.setFbid(fbid);
		deviceBean.addDatapointType(dpt);
	}

	/**
	 * Builds a datapoint type whose value map holds one entry per pair. Integer values are widened
	 * to BigInteger through longValue, so ("scenario", 1) is stored as BigInteger 1. Long, String
	 * and other values are stored unchanged. A repeated field name keeps the last value, and no
	 * pairs give an empty map.
	 */
	static DatapointTypeBean buildDpt(final BigInteger id, final String name, final String dpid, final Pair<String, ?>... fields) {
		final DatapointTypeBean dpt = new DatapointTypeBean();
		dpt.setName(name);
		dpt.setId(id);
		dpt.setDpid(dpid);
		Object theFieldValue;
		final Map<String, Object> value = new HashMap<>();
		for (final Pair<String, ?> fieldValue : fields) {
			theFieldValue = Pair.get2(fieldValue);
			if (theFieldValue instanceof Integer) {
				final Integer theFieldValueInt = (Integer) theFieldValue;
				theFieldValue = BigInteger.valueOf(theFieldValueInt.longValue());
			}
			value.put(Pair.get1(fieldValue), theFieldValue);
		}

		dpt.setValue(value);
		return dpt;
	}

	/**
	 * The copy starts with every entry, and the loop then replaces Integer values with BigInteger,
	 * so {"index"=7} ends up as {"index"=BigInteger 7}. An empty map, as the router passes, gives
	 * an empty value map.
	 */
	static DatapointTypeBean buildDpt(final BigInteger id, final String name, final String dpid, final Map<String, ?> fieldsValues) {
		final DatapointTypeBean dpt = new DatapointTypeBean();
		dpt.setName(name);
		dpt.setId(id);
		dpt.setDpid(dpid);
		Object theFieldValue;

		String theFieldName;
		final Map<String, Object> value = new HashMap<>(fieldsValues);

		for (final Map.Entry<String, ?> fieldValue : fieldsValues.entrySet()) {

			theFieldName = fieldValue.getKey();
			theFieldValue = fieldValue.getValue();

			if (theFieldValue instanceof Integer) {
				final Integer theFieldValueInt = (Integer) theFieldValue;
				theFieldValue = BigInteger.valueOf(theFieldValueInt.longValue());
			}

			value.put(theFieldName, theFieldValue);
		}
		dpt.setValue(value);
		return dpt;
	}

	static void addInterfaceObject(final DeviceBean deviceBean, final BigInteger id, final int oi, final String name) {
		final InterfaceObjectBean io = new InterfaceObjectBean();
		io.setOi(oi);
		io.setName(name);
		io.setId(id);
		deviceBean.addInterfaceObject(io);
	}

	/**
	 * No fbid is set, so this channel belongs to the device rather than to a functional block.
	 */
	static void addDeviceVimarAvailableChannel(final DeviceBean deviceBean, final String name) {
		final ChannelBean availableChannel = new ChannelBean();
		availableChannel.setName(name);
		deviceBean.addAvailableChannel(availableChannel);
	}

	static void addFbVimarAvailableChannel(final DeviceBean deviceBean, final String name, final int fbid) {
		final ChannelBean availableChannel = new ChannelBean();
		availableChannel.setName(name);
		availableChannel.setFbid(fbid);
		deviceBean.addAvailableChannel(availableChannel);
	}
}
