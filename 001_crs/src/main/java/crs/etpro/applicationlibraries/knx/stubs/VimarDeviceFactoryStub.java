/*
 * Builds fully populated BymeDeviceBean objects for a fixed set of named bus devices, each filled
 * with functional blocks, interface objects, property datapoints, group objects, group datapoints,
 * datapoint types with default values, and available channels. A static table maps each
 * AvailableDevicesStub name to a (device type, version) pair. getDeviceName reads that table
 * backwards to turn a type and version into a name, and buildDescriptorBean reads it forwards to
 * stamp a descriptor. createDevice dispatches a name to its builder. The builders then call the
 * small add helpers at the end of the class, each of which creates one bean and attaches it to the
 * device.
 */
package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.Constants;
import crs.utils.tuple.Pair;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import java.math.BigDecimal;
import crs.etpro.model.knx.beans.BaseChannelBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.InterfaceObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.vimar.beans.ChannelBean;
import crs.etpro.model.vimar.beans.GroupDatapointBean;
import crs.etpro.model.vimar.beans.wireless.RadioDevice;
import java.util.TreeMap;

/**
 * Has only static members: the name table, constants, the public lookup and build entry points,
 * one builder per device, and the helpers those builders share. There is no instance state, so
 * callers use the static methods directly. The only shared mutable data is m_availableDevices,
 * which the static initializer fills when the class loads.
 */
public class VimarDeviceFactoryStub {

	/**
	 * Wraps BigInteger.valueOf so builders can write bean ids as int literals, decimal or hex. The
	 * value keeps its sign and magnitude: asId(33707216) is the BigInteger 33707216, and a hex
	 * literal such as 0x029EB130 has already been turned into its int value by the compiler before
	 * this call.
	 */
	public static BigInteger asId(int value)
	{
		return BigInteger.valueOf(value);
	}
	
	/**
	 * Lists the device names this class knows. Each constant's name() is also its key in
	 * m_availableDevices, and most builders store that same text as the bean name, so renaming a
	 * constant changes both the table lookup and the name on built devices. Constants with a
	 * suffix such as _8, _3, _Simple or _defaultValues are variants of a base device: they share
	 * or neighbour its table pair, and several are built under the base name.
	 */
	public enum AvailableDevicesStub
	{
		// Dimmer
		Convimar2TastiBasculantiDimmer,	// Two-buttons rocker dimmer.
		/**
		 * Has version 8 in the table, where the base dimmer has 5. getDeviceName reports this pair
		 * as the base dimmer. createDevice has no case for this constant, so passing it by name
		 * reaches the default branch and throws.
		 */
		Convimar2TastiBasculantiDimmer_8,
		
		// Relay
		Convimar2TastiBasculantiRele,	// Two-buttons rocker switch.

		// Router and interface.
		Router,
		ConvimarSAILettoreTransponder,
		
		ConvimarSAIInseritore,
		/**
		 * Shares the (0x02, 32) pair with ConvimarSAIInseritore, but createDevice sends it to
		 * buildConvimarSAIInseritore_Simple. That builder keeps the base name and descriptor and
		 * adds only the two key datapoints.
		 */
		ConvimarSAIInseritore_Simple,

		ConvimarSAITastierino,
		
		// Touch.
		ByMeTouch4M,
		
		// USB interface, central unit and web server.
		ConvimarInterfacciaUSB, // version 2
		/**
		 * Version 3 of the USB interface in the table. createDevice builds it with the same
		 * builder as the base constant, so the resulting bean carries the base name and the
		 * version 2 descriptor.
		 */
		ConvimarInterfacciaUSB_3, // version 3
		ByMeCentrale,
		ByMeWebServer,
		
		/**
		 * Rele_2 and Rele_3 have their own types in the table (0x85 and 0x86, both version 1).
		 * createDevice builds both with buildDueTastiBasculantiRele, whose descriptor comes from
		 * the base relay entry (0x61, 7).
		 */
		Convimar2TastiBasculantiRele_2,
		Convimar2TastiBasculantiRele_3,
		Convimar3TastiBasculantiRele,
		
		ConvimarSAIDoppiaTecnologiaIncasso,
		ConvimarSAIDoppiaTecnologia97,
		
		ConvimarSensoreCorrente,

		//Sensors.
		Convimar4RicevitoreIR,	// 4 IR receiver
		/**
		 * Shares (0x6A, 5) with the base receiver. Its builder, buildDefaultValues4RicevitoreIR,
		 * also names the bean Convimar4RicevitoreIR, so only the configured defaults tell the two
		 * apart.
		 */
		Convimar4RicevitoreIR_defaultValues,
		/**
		 * Has version 6 in the table. buildOnlyTastoSX4RicevitoreIR stamps the base receiver's
		 * descriptor instead, so the built bean reports version 5.
		 */
		Convimar4RicevitoreIR_OnlyTastoSX,

		ConvimarSAIInterfacciaRadio,
		ConvimarSAISensoreIR,

		ConvimarInterfacciaComunicatore,
		/**
		 * ConvimarInterfacciaContatti2InM has no table entry, so createDevice and
		 * buildDescriptorBean both reject it. Only the _baseOffset2000 constant below is
		 * registered, at (0x91, 7).
		 */
		ConvimarInterfacciaContatti2InM,
 		ConvimarInterfacciaContatti2InM_baseOffset2000,

 		// Audio modules.
		ByMeModuloIngressoRCA,
		ByMeRadioFM,
		ByMeModuloChiamata,
		ByMeModuloIR,
		ByMeRicevitore2M1W,
		ByMeRicevitoreDIN10W,
		/**
		 * Shares type 0xA0 with ByMeCentrale but has version 0. Its builder, build_centrale,
		 * writes the descriptor values directly and does not read the table.
		 */
		Centrale,
	}
	
	/**
	 * Maps each AvailableDevicesStub name() to its (device type, version) pair. The static
	 * initializer below fills it once, and the code in this class only reads it afterwards.
	 * Several keys share a pair, which is why getDeviceName folds variants back to a base name. It
	 * is a plain HashMap, so the order in which its entries are visited is unspecified.
	 */
	static Map<String, Pair<Integer, Integer> > m_availableDevices = new HashMap<String, Pair<Integer, Integer>>();
	
	/**
	 * The index of the default group for dimmer.
	 */
	public static final int A_DIMMER_GROUP_INDEX = 80;
	
	/**
	 * The index of the default group for relay.
	 */
	public static final int A_RELE_GROUP_INDEX = 81;
	
	/**
	 * The index of the default group for IR receiver.
	 */
	public static final int A_RICEVITORE_IR_GROUP_INDEX = 87;
	
	/**
	 * The index of the default group for shutter.
	 */
	public static final int A_SHUTTER_GROUP_INDEX = 91;
	
	/**
	 *  The index of a scene in A_RELE_GROUP_INDEX.
	 */
	public static final int A_RELE_SCENE_INDEX = 513;
	
	/**
	 * The default channel.
	 */
	public static final String DEFAULT_CHANNEL = "default";

	/**
	 * Channel names as the builders write them. The builders pass the same text as string literals
	 * and do not reference these constants, so changing a constant here does not change any built
	 * device. Audio channels such as CH_Audio, CH_RadioFM, CH_RCAInput and CH_Caller have no
	 * constant.
	 */
	public static final String MAIN_AUTOMATION_CHANNEL = "CH_Main_Automation";
	public static final String DIMMER_AUTOMATION_CHANNEL = "CH_Dimmer_Automation";
	public static final String SHUTTER_AUTOMATION_CHANNEL = "CH_Shutter_Automation";
	
	public static final String CLIMATE_CHANNEL = "CH_Clima";
	public static final String FANCOIL_CHANNEL = "CH_Fancoil";
	
	public static final String LOAD_MANAGER_CHANNEL = "CH_Carichi";
	public static final String SAI_CHANNEL = "CH_SAI";
	public static final String SCENE_CHANNEL = "CH_Scene";
	
	/**
	 * Re-exported from Constants so callers of this class need not import it. buildDescriptorBean
	 * stamps every table-based descriptor with this manufacturer. UNDEFINED_GROUP_ADDRESS fills
	 * every group-object address slot that starts without an address.
	 */
	public static final int VIMAR_MANUFACTURER_ID = Constants.VIMAR_MANUFACTURER_ID;
	public static final int UNDEFINED_GROUP_ADDRESS = Constants.UNDEFINED_GROUP_ADDRESS;
	
	/**
	 * Pairs of a channel code and its text value for three audio modules. In each pair the value
	 * is the code plus one, as a string: code 3 goes with "4" and code 0 with "1". "4" is the
	 * DPTChannel number that buildAudio_ModuloIngressoRCA writes, and "1" is the one
	 * buildAudio_RadioFM writes.
	 */
	public static final int MODULO_INGRESSO_RCA_AUDIO_CHANNEL_CHOICE_CODE = 3;
	public static final String MODULO_INGRESSO_RCA_AUDIO_CHANNEL_CHOICE_VALUE = "4";
	public static final int MODULO_CHIAMATA_AUDIO_CHANNEL_CHOICE_CODE = 3;
	public static final String MODULO_CHIAMATA_AUDIO_CHANNEL_CHOICE_VALUE = "4";
	public static final int RADIO_FM_AUDIO_CHANNEL_CHOICE_CODE = 0;
	public static final String RADIO_FM_AUDIO_CHANNEL_CHOICE_VALUE = "1";
	
	static {
				
		// Registers each name with its (device type, version) pair. It runs once during class
		// initialisation, before any static method can read the table. Pairs are not unique:
		// (0x02, 32) and (0x6A, 5) are each registered twice, and type 0x63 appears with versions
		// 5, 8 and 0. A device type alone therefore does not identify a name.
		m_availableDevices.put(AvailableDevicesStub.Convimar2TastiBasculantiDimmer.name(), 
								new Pair<Integer, Integer>(0x63, 5));
		m_availableDevices.put(AvailableDevicesStub.Convimar2TastiBasculantiDimmer_8.name(), 
								new Pair<Integer, Integer>(0x63, 8));
		m_availableDevices.put(AvailableDevicesStub.Convimar2TastiBasculantiRele.name(),
								new Pair<Integer, Integer>(0x61, 7));
		m_availableDevices.put(AvailableDevicesStub.Router.name(),
								new Pair<Integer, Integer>(0x70, 10));

		m_availableDevices.put(AvailableDevicesStub.ConvimarSAILettoreTransponder.name(),
								new Pair<Integer, Integer>(0x32, 4));
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAIInseritore.name(),
							new Pair<Integer, Integer>(0x02, 32));		
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAIInseritore_Simple.name(),
							new Pair<Integer, Integer>(0x02, 32));		
		m_availableDevices.put(AvailableDevicesStub.ConvimarInterfacciaUSB.name(),
								new Pair<Integer, Integer>(0x7C, 2));		
		m_availableDevices.put(AvailableDevicesStub.ConvimarInterfacciaUSB_3.name(),
									new Pair<Integer, Integer>(0x7C, 3));
		// ByMeCentrale (0xA0, 1) and Centrale, added at the end with (0xA0, 0), differ only by
		// version. getDeviceName tells them apart by the second value alone.
		m_availableDevices.put(AvailableDevicesStub.ByMeCentrale.name(),
									new Pair<Integer, Integer>(0xA0, 1));
		m_availableDevices.put(AvailableDevicesStub.ByMeTouch4M.name(),
									new Pair<Integer, Integer>(0x93, 0));
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAITastierino.name(),
									new Pair<Integer, Integer>(0x7D, 9));
		
		m_availableDevices.put(AvailableDevicesStub.Convimar2TastiBasculantiRele_2.name(),
				new Pair<Integer, Integer>(0x85, 1));
		
		m_availableDevices.put(AvailableDevicesStub.Convimar2TastiBasculantiRele_3.name(),
				new Pair<Integer, Integer>(0x86, 1));
		
		m_availableDevices.put(AvailableDevicesStub.Convimar3TastiBasculantiRele.name(),
				new Pair<Integer, Integer>(0x82, 1));
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAIDoppiaTecnologiaIncasso.name(),
									 new Pair<Integer, Integer>(0x81,0x2C) );
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAIDoppiaTecnologia97.name(),
				new Pair<Integer, Integer>(0x97,2) );
		
		// Both entries with (0x6A, 5) resolve to Convimar4RicevitoreIR in getDeviceName. Only
		// Convimar4RicevitoreIR_OnlyTastoSX, with version 6, is reachable through a pair of its
		// own.
		m_availableDevices.put(AvailableDevicesStub.Convimar4RicevitoreIR.name(), 
								new Pair<Integer, Integer>(0x6A, 5));
		m_availableDevices.put(AvailableDevicesStub.Convimar4RicevitoreIR_defaultValues.name(), 
									new Pair<Integer, Integer>(0x6A, 5));
		
		m_availableDevices.put(AvailableDevicesStub.Convimar4RicevitoreIR_OnlyTastoSX.name(), 
								new Pair<Integer, Integer>(0x6A, 6));
		
		m_availableDevices.put(AvailableDevicesStub.ConvimarSensoreCorrente.name(),
				new Pair<Integer, Integer>(0x6E, 3));
		
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAIInterfacciaRadio.name(), 
									new Pair<Integer, Integer>(0x43, 2));
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAISensoreIR.name(), 
									new Pair<Integer, Integer>(0x1, 0));
		m_availableDevices.put(AvailableDevicesStub.ConvimarInterfacciaComunicatore.name(), 
									new Pair<Integer, Integer>(0x4A, 0));
		m_availableDevices.put(AvailableDevicesStub.ConvimarInterfacciaContatti2InM_baseOffset2000.name(),
				new Pair<Integer, Integer>(0x91, 7));
		
		m_availableDevices.put(AvailableDevicesStub.ByMeModuloIngressoRCA.name(),
				new Pair<Integer, Integer>(0x9A, 0));
		
		m_availableDevices.put(AvailableDevicesStub.ByMeRadioFM.name(),
				new Pair<Integer, Integer>(0x9B, 0));
		
		m_availableDevices.put(AvailableDevicesStub.ByMeModuloChiamata.name(),
				new Pair<Integer, Integer>(0x9C, 0));
		
		m_availableDevices.put(AvailableDevicesStub.ByMeModuloIR.name(),
				new Pair<Integer, Integer>(0x9E, 13));
		
		m_availableDevices.put(AvailableDevicesStub.ByMeRicevitore2M1W.name(),
				new Pair<Integer, Integer>(0x99, 0));
		
		m_availableDevices.put(AvailableDevicesStub.ByMeRicevitoreDIN10W.name(),
				new Pair<Integer, Integer>(0x9D, 0));
		// ByMeWebServer reuses the dimmer's type 0x63 with version 0. So getDeviceName(0x63, 0)
		// returns ByMeWebServer, while (0x63, 5) and (0x63, 8) return the base dimmer.
		m_availableDevices.put(AvailableDevicesStub.ByMeWebServer.name(), new Pair<Integer, Integer>(0x63, 0));
		
		m_availableDevices.put(AvailableDevicesStub.Centrale.name(), new Pair<Integer, Integer>(0xA0, 0));
	}
	
	/**
	 * This method return the name of a device selected amongst all available devices in the Vimar
	 * system given a vimar device type and a vimar device version. The name can be use for build the device stub passing it in method
	 * <code> createDevice </code>.
	 * <p>
	 * Variants of the same device are mapped onto their base name.
	 * See {@link AvailableDevicesStub} for a complete list of available devices.
	 *
	 * @param deviceType a Vimar_Convimar device type.
	 * @param version a Vimar_Convimar device version.
	 * @return the name of a device available for the given type and version.
	 * @throws RuntimeException if no device has the given type and version.
	 */
	public static AvailableDevicesStub getDeviceName(Integer deviceType, Integer version){
		
		// Stays null until a table entry matches. If it is still null after the loop, the
		// exception below is thrown.
		AvailableDevicesStub deviceName = null;
		// Built from the boxed arguments exactly as given, type first and version second, the same
		// order the static initializer uses for each pair.
		Pair<Integer, Integer> toFind = new Pair<Integer, Integer>(deviceType, version);
		Set<Map.Entry<String, Pair<Integer, Integer> > > descriptorsInfos = m_availableDevices.entrySet();
		// Scans the whole entry set in HashMap order and compares each value with toFind. Where
		// two keys share a pair, whichever is visited first wins, but the switch below maps both
		// to the same base name, so the returned constant does not depend on that order. For
		// example, (0x02, 32) may hit either inserter key and yields ConvimarSAIInseritore either
		// way.
		for(Map.Entry<String, Pair<Integer, Integer> > descrInfo : descriptorsInfos){		
			if(descrInfo.getValue().equals(toFind)){				
				// valueOf converts the map key back into the enum. It succeeds because every key
				// was put into the table as an enum name().
				deviceName = AvailableDevicesStub.valueOf(descrInfo.getKey());
				// Variant names are replaced by their base name, so callers get
				// Convimar2TastiBasculantiDimmer for version 8, ConvimarInterfacciaUSB for version
				// 3, Convimar2TastiBasculantiRele for (0x85, 1) and (0x86, 1), Convimar4RicevitoreIR
				// for either (0x6A, 5) entry and ConvimarSAIInseritore for either (0x02, 32) entry.
				switch (deviceName) {
				case Convimar2TastiBasculantiDimmer_8:
					deviceName = AvailableDevicesStub.Convimar2TastiBasculantiDimmer;
					break;
				case ConvimarInterfacciaUSB_3:
					deviceName = AvailableDevicesStub.ConvimarInterfacciaUSB;
					break;
				case Convimar2TastiBasculantiRele_2:
				case Convimar2TastiBasculantiRele_3:
					deviceName = AvailableDevicesStub.Convimar2TastiBasculantiRele;
					break;
				case Convimar4RicevitoreIR_defaultValues:
					deviceName = AvailableDevicesStub.Convimar4RicevitoreIR;
					break;
				case ConvimarSAIInseritore_Simple:
					deviceName = AvailableDevicesStub.ConvimarSAIInseritore;
					break;
				default:
					break;
				}						
				// Leaves the loop at the first match, so any later entry with the same pair is
				// never examined.
				break;
			}
		}
		// No entry matched, for example (0x63, 6) or a null argument. The message names both
		// values so the caller can see which pair is missing.
		if (deviceName == null)
			throw new RuntimeException("A device stub with deviceType ["
					+ deviceType + "] and version [" + version +
					"] isn't available in \"VimarDeviceFactoryStub\".");
		return deviceName;
	}
	
	/**
	 * Creates the device stub with the given name.
	 * @param deviceName the name of the device; see {@link VimarDeviceFactoryStub#getDeviceName(Integer, Integer)}
	 * @param address the physical address of the created device
	 * @param deviceID the ID of the created device
	 * @return the built device.
	 * @throws RuntimeException if the device name is unknown.
	 */
	public static BymeDeviceBean createDevice(AvailableDevicesStub deviceName, int address, BigInteger deviceID) {
	
		// First rejects names that are not in the table, such as ConvimarInterfacciaContatti2InM,
		// and the message lists the registered keys. Names that pass this check but have no case
		// below, such as Convimar2TastiBasculantiDimmer_8 or ConvimarSAITastierino, are rejected
		// by the default branch instead.
		if(!m_availableDevices.containsKey(deviceName.name()))
			throw new RuntimeException("Can't build a device with name \"" +
										deviceName.toString() + "\"; unknown type of device; " +
										"available ones are " + m_availableDevices.keySet() + ".");
		// Each case assigns the result of exactly one builder, and the default throws, so the
		// method returns either a new bean or an exception, never null.
		BymeDeviceBean deviceBean = null;
		switch (deviceName) {
		// Variant names are routed to the base device's builder. The bean returned for
		// ConvimarInterfacciaUSB_3 is therefore the same as the one for ConvimarInterfacciaUSB,
		// including its name and version 2 descriptor, and the same holds for both relay variants
		// below.
		case ConvimarInterfacciaUSB_3:
			deviceBean = buildConvimarInterfacciaUSB(address,deviceID);
			break;
		case Convimar2TastiBasculantiRele_2:
			deviceBean = buildDueTastiBasculantiRele(address,deviceID);
			break;
		case Convimar2TastiBasculantiRele_3:
			deviceBean = buildDueTastiBasculantiRele(address,deviceID);
			break;
		// The defaultValues variant has its own builder. It leaves every group object without an
		// address, puts every receiver block on CH_Main_Automation, and sets every rocker mode to
		// pulsante_toggle.
		case Convimar4RicevitoreIR_defaultValues:
			deviceBean = buildDefaultValues4RicevitoreIR(address,deviceID);
			break;
		case Convimar2TastiBasculantiDimmer:
			deviceBean = buildDueTastiBasculantiDimmer(address, deviceID);
			break;
		case Convimar2TastiBasculantiRele:
			deviceBean = buildDueTastiBasculantiRele(address, deviceID);
			break;	
		case Router:
			deviceBean = buildRouter(address,deviceID);
			break;
		case ConvimarSAILettoreTransponder:
			deviceBean = buildConvimarSAILettoreTransponder(address,deviceID);
			break;
		case ConvimarSAIInseritore:
			deviceBean = buildSAIInseritore(address,deviceID);
			break;
		// The _Simple variant gets a reduced bean: identity, descriptor, and two key datapoints,
		// with no blocks, group objects or channels.
		case ConvimarSAIInseritore_Simple:
			deviceBean = buildConvimarSAIInseritore_Simple(address,deviceID);
			break;
		case ConvimarInterfacciaUSB:
			deviceBean = buildConvimarInterfacciaUSB(address,deviceID);
			break;
		case ByMeCentrale:
			deviceBean = buildByMeCentrale(address, deviceID);
			break;
		case ByMeTouch4M:
			deviceBean = buildByMeTouch4M(address,deviceID);
			break;
		case Convimar3TastiBasculantiRele:
			deviceBean = buildTreTastiBasculantiRele(address,deviceID);
			break;
			
		case ConvimarSAIDoppiaTecnologiaIncasso:
			deviceBean = buildSAIDoppiaTecnologiaIncasso(address,deviceID);
			break;
			
		case ConvimarSAIDoppiaTecnologia97:
			deviceBean = buildSAIDoppiaTecnologia97(address,deviceID);
			break;
			
		case ConvimarSensoreCorrente:
			deviceBean = buildSensoreCorrente(address,deviceID);
			break;
			
		case Convimar4RicevitoreIR:
			deviceBean = build4RicevitoreIR(address,deviceID);
			break;
			
		// The OnlyTastoSX variant stops short in the fourth family: it leaves out property C910,
		// group objects 14 and 16, and their datapoints. It keeps the base receiver's name and
		// descriptor.
		case Convimar4RicevitoreIR_OnlyTastoSX:
			deviceBean = buildOnlyTastoSX4RicevitoreIR(address,deviceID);
			break;
			
		case ConvimarSAIInterfacciaRadio:
			deviceBean = buildNoxHomInterfacciaRadio(address,deviceID);
			break;
		
		case ConvimarSAISensoreIR:
			deviceBean = buildSAISensoreIR(address,deviceID);
			break;
			
		case ConvimarInterfacciaComunicatore:
			deviceBean = buildInterfacciaComunicatore(address,deviceID);
			break;
		
		case ConvimarInterfacciaContatti2InM_baseOffset2000:
			deviceBean = buildInterfacciaContatti_baseOffset2000(address,deviceID);
			break;
		
		case ByMeModuloIngressoRCA:
			deviceBean = buildAudio_ModuloIngressoRCA(address,deviceID);
			break;
			
		case ByMeRadioFM:
			deviceBean = buildAudio_RadioFM(address,deviceID);
			break;
			
		case ByMeRicevitore2M1W:
			deviceBean = buildAudio_Ricevitore2M1W(address,deviceID);
			break;		
			
		case ByMeRicevitoreDIN10W:
			deviceBean = buildAudio_RicevitoreDIN10W(address,deviceID);
			break;
			
		case ByMeModuloChiamata:
			deviceBean = buildAudio_ModuloChiamata(address,deviceID);
			break;
			
		case ByMeWebServer:
			deviceBean = buildByMeWebServer(address,deviceID);
			break;
		
		case ByMeModuloIR:
			deviceBean = buildAudio_ModuloIR(address,deviceID);
			break;
			
		// Centrale is built without reading the table. Its descriptor values equal the table entry
		// (0xA0, 0), but they are written separately in build_centrale.
		case Centrale:
			deviceBean = build_centrale(address, deviceID);
			break;
			
		// Only table entries with no builder case reach this branch, because names missing from
		// the table have already thrown above.
		default:
			throw new RuntimeException("Can't build a device with name \"" +
										deviceName.toString() + "\"; unknown type of device.");
		}
		
		return deviceBean;
	}
	// ------------------------------------------------------------------------------------------------------------------------------------------
	static BymeDeviceBean buildDueTastiBasculantiDimmer(int address, BigInteger deviceID) {

		// Builds the two-rocker dimmer: a left sensor block, a right sensor block and a dimmer
		// actuator block. It adds their properties under interface object 1, up to three group
		// objects per block, the group datapoints, datapoint types with default values, and the
		// channels each block may take. The datapoint types carry the same dpid strings as the
		// property and group datapoints added earlier, and those strings are the only link between
		// them in this code, so a renamed dpid must be renamed in every section.
		BymeDeviceBean deviceBean = new BymeDeviceBean();

		// Address and id are taken straight from the caller; nothing here checks their range or
		// uniqueness.
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);

		AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar2TastiBasculantiDimmer;
		deviceBean.setName(deviceName.name());
		// Reads the table, giving the manufacturer constant, type 0x63 and version 5. The call
		// throws only if the dimmer's entry is missing from the static initializer.
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
	
		// Active available channel.
		deviceBean.setChannel("default");
		
		// ------------------------------ FB List --------------------------------
		{
			// Block numbers 1 to 3 are the fbid values that the group-object numbering, datapoint
			// types and channel lists below refer to. Block 1 starts on CH_Dimmer_Automation and
			// block 2 on CH_Main_Automation. Their datapoint types below give them the modes
			// dimmer and tasto_on_off respectively.
			addVimarFb(deviceBean, asId(33707216), 1, "ConvimarBasculanteSX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Dimmer_Automation", "");
			addVimarFb(deviceBean, asId(33709456), 2, "ConvimarBasculanteDX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
			addVimarFb(deviceBean, asId(33709488), 3, "ConvimarAttuatoreDimmer", FunctionalBlockBean.TypeClassification.ACTUATOR, "CH_Dimmer_Automation", "");
		}

		// ---------------------- Interf1 Object ----------------------
		addInterfaceObject(deviceBean, asId(33708464), 1, "Funzionamento Convimar2TastiBasculantiDimmer");

		// --------------------- Property Dps All Interf1 ------------------------
		{
			// All nine properties sit in interface object 1, with pids C901 to C909 in hex order.
			// Each dpid names the block it configures, so dp_fb3_regolazione_rampa belongs to
			// block 3 even though its object number is 1.
			addPropertyDp(deviceBean, asId(33708528), 1, "C901", "dp_fb1_funzionamento_basculante");
			addPropertyDp(deviceBean, asId(33708560), 1, "C902", "dp_fb1_funzionamento_led");
			addPropertyDp(deviceBean, asId(33708592), 1, "C903", "dp_fb1_attivazione_scenario_down");
			addPropertyDp(deviceBean, asId(33708624), 1, "C904", "dp_fb1_attivazione_scenario_up");
			addPropertyDp(deviceBean, asId(33708656), 1, "C905", "dp_fb2_funzionamento_basculante");
			addPropertyDp(deviceBean, asId(33708688), 1, "C906", "dp_fb2_funzionamento_led");
			addPropertyDp(deviceBean, asId(33708720), 1, "C907", "dp_fb2_attivazione_scenario_down");
			addPropertyDp(deviceBean, asId(33708752), 1, "C908", "dp_fb2_attivazione_scenario_up");
			addPropertyDp(deviceBean, asId(33708784), 1, "C909", "dp_fb3_regolazione_rampa");
		}

		// ------------------- FB index 1 Go's list -----------------------
		{
			// Group-object numbers use four slots per block: number = 4 × (block − 1) + slot.
			// Block 1 uses slots 1, 2 and 4, giving 1, 2 and 4; block 3 gives 9, 10 and 12. Each
			// call passes four group addresses, with unused ones set to UNDEFINED_GROUP_ADDRESS.
			addGo(deviceBean, asId(33708496), 1, "Group Object 1 ConvimarBasculanteSX", 3513, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33708848), 2, "Group Object 2 ConvimarBasculanteSX", 3514, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33708912), 4, "Group Object 4 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		}

		// ------------------- FB index 2 Go's list -----------------------
		{
			addGo(deviceBean, asId(33708976), 5, "Group Object 1 ConvimarBasculanteDX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33709040), 6, "Group Object 2 ConvimarBasculanteDX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33709104), 8, "Group Object 4 ConvimarBasculanteDX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		}

		// ------------------ FB index 3 Go's list ------------------------
		{
			// The actuator's group objects 9 and 10 start with the same first addresses, 3513 and
			// 3514, as the left rocker's objects 1 and 2. The left rocker and the actuator
			// therefore begin sharing those two addresses.
			addGo(deviceBean, asId(33709296), 9, "Group Object 1 ConvimarAttuatoreDimmer", 3513, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33709168), 10, "Group Object 2 ConvimarAttuatoreDimmer", 3514, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33709232), 12, "Group Object 4 ConvimarAttuatoreDimmer", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		}

		// ------------------- Dpt's on Go's Interf1, all FB's ------------------------
		// -> FB index 1 Dpts
		{
			// Each group datapoint ties a dpid to a group-object number. The dpid suffix repeats
			// the slot, so dp_go_fb1_4 sits on object 4 and dp_go_fb3_4 on object 12. The last
			// argument is the size recorded on the datapoint.
			addVimarGroupDatapoint(deviceBean, asId(33708816), 1,	"dp_go_fb1_1", 1);
			addVimarGroupDatapoint(deviceBean, asId(33708880), 2,"dp_go_fb1_2", 1);
			addVimarGroupDatapoint(deviceBean, asId(33708944), 4,"dp_go_fb1_4", 1);
		}
		// -> FB index 2 Dpts
		{
			addVimarGroupDatapoint(deviceBean, asId(33709008), 5, "dp_go_fb2_1", 1);
			addVimarGroupDatapoint(deviceBean, asId(33709072), 6,	"dp_go_fb2_2", 1);
			addVimarGroupDatapoint(deviceBean, asId(33709136), 8, "dp_go_fb2_4", 1);
		}
		// -> FB index 3 Dpts
		{
			// Group object 9 carries two datapoints, a switch of size 1 and a dimming one of size
			// 2. It is the only object in this device with more than one datapoint.
			addVimarGroupDatapoint(deviceBean, asId(33709360), 9, "dp_go_fb3_1_switch", 1);
			addVimarGroupDatapoint(deviceBean, asId(33709392), 9, "dp_go_fb3_1_dimming", 2);
			addVimarGroupDatapoint(deviceBean, asId(33709200), 10, "dp_go_fb3_2", 1);
			addVimarGroupDatapoint(deviceBean, asId(33709264), 12, "dp_go_fb3_4", 1);
		}

		// ------------------------------- Dpt's on properties Interf1 ------------------------------------
		{
			int fbid = 1;
			// fbid ties each datapoint type to its block. The Pair arguments become the type's
			// field map through buildDpt, which turns Integer values into BigInteger: the scene
			// type's "index", 1 is stored as BigInteger 1, while "command", "attiva" stays a
			// String.
			addFbDpt(deviceBean, asId(33707888), "FunzionamentoBasculante", fbid, "dp_fb1_funzionamento_basculante", new Pair<String,Object>("funzionamento", "dimmer"));
			addFbDpt(deviceBean, asId(33707952), "FunzionamentoLedCompleto", fbid, "dp_fb1_funzionamento_led", new Pair<String,Object>("funzionamento", "abilitato_con_verso_normale"));
			addFbDpt(deviceBean, asId(33707248), "DPTSwitch", fbid, "dp_go_fb1_1", new Pair<String,Object>("switch", "off"));
			addFbDpt(deviceBean, asId(33707312), "DPTControlDimming", fbid, "dp_go_fb1_2", new Pair<String,Object>("pulsante", "down"), new Pair<String,Object>("azione", "stop"));
			addFbDpt(deviceBean, asId(33707376), "DPTVimarScene", fbid, "dp_go_fb1_4", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}
		{
			int fbid = 2;
			addFbDpt(deviceBean, asId(33708144), "FunzionamentoBasculante", fbid, "dp_fb2_funzionamento_basculante", new Pair<String,Object>("funzionamento", "tasto_on_off"));
			addFbDpt(deviceBean, asId(33708208), "FunzionamentoLedParziale", fbid, "dp_fb2_funzionamento_led", new Pair<String,Object>("funzionamento", "abilitato_con_verso_normale"));
			addFbDpt(deviceBean, asId(33707440), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<String,Object>("switch", "off"));
			addFbDpt(deviceBean, asId(33707568), "DPTVimarScene", fbid, "dp_go_fb2_4", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}
		{
			int fbid = 3;
			// Block 3 holds the ramp default "bassa" and the actuator's defaults for switch,
			// dimming control and scene. dp_go_fb3_1_dimming gets no datapoint type here.
			addFbDpt(deviceBean, asId(33708400), "RegolazioneRampa", fbid, "dp_fb3_regolazione_rampa", new Pair<String,Object>("rampa", "bassa"));
			addFbDpt(deviceBean, asId(33707632), "DPTSwitch", fbid, "dp_go_fb3_1_switch", new Pair<String,Object>("switch", "off"));
			addFbDpt(deviceBean, asId(33707792), "DPTControlDimming", fbid, "dp_go_fb3_2", new Pair<String,Object>("pulsante", "down"), new Pair<String,Object>("azione", "stop"));
			addFbDpt(deviceBean, asId(33707824), "DPTVimarScene", fbid, "dp_go_fb3_4", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}

		// ----------------------------- Device Available Channel Interf1 -----------------------------------
		{
			// The device-level channel list holds only "default", which is the same text set as
			// the bean's channel at the start.
			addDeviceVimarAvailableChannel(deviceBean, "default");
		}
		// ----------------------------- FB Available Channel Interf1 -----------------------------------
		{
			// Blocks 1 and 2 may each take any of five channels: main, loads, dimmer, shutter and
			// scene. Block 3, the actuator, is offered only CH_Dimmer_Automation, which is also
			// its active channel.
			int fbid = 1;
			addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
		}
		{
			int fbid = 2;
			addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
		}
		{
			int fbid = 3;
			addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
		}

		return deviceBean;
	}

	// ------------------------------------------------------------------------------------------------------------------------------------------
	public static DescriptorBean buildDescriptorBean(AvailableDevicesStub deviceName) {
		// Fails fast when the constant has no table entry, for example
		// ConvimarInterfacciaContatti2InM. The message lists every registered name so the caller
		// can see what is available.
		if(m_availableDevices.containsKey(deviceName.name())==false)
			throw new RuntimeException("Device \"" + deviceName + "\" not available in \"" + VimarDeviceFactoryStub.class.getSimpleName() + "\": available only " + m_availableDevices.keySet() + ".");
		// In the stored pair, the first value is the device type and the second is the version,
		// the same order getDeviceName takes its arguments.
		Pair<Integer, Integer>descriptorInfos = m_availableDevices.get(deviceName.name());
		int manufacturer = VIMAR_MANUFACTURER_ID;
		int deviceType = Pair.get1(descriptorInfos);
		int version = Pair.get2(descriptorInfos);
		// For example, Convimar2TastiBasculantiRele yields a descriptor with the manufacturer
		// constant, type 0x61 and version 7. A new DescriptorBean is made on every call, so no two
		// builders share a descriptor object.
		return new DescriptorBean(manufacturer, deviceType, version);
	}
	
	// ------------------------------------------------------------------------------------------------------------------------------------------
	static BymeDeviceBean buildDueTastiBasculantiRele(int address, BigInteger deviceID) {

		// Builds the two-rocker relay. It serves the base name and both Rele_2 and Rele_3. The
		// layout mirrors the dimmer builder (sensor blocks 1 and 2, actuator block 3, four
		// group-object slots per block), but uses a relay actuator with output-mode and delay
		// properties, different starting group addresses, and the left rocker set up for scenes.
		BymeDeviceBean deviceBean = new BymeDeviceBean();

		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		
		// Always the base constant, so the variants Rele_2 and Rele_3 also get the name
		// Convimar2TastiBasculantiRele and the descriptor (0x61, 7), not their own table types.
		AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar2TastiBasculantiRele;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
	
		// Active available channel.
		deviceBean.setChannel("default");
		
		// ------------------------------ FB List --------------------------------
		{
			// Block 1 starts on CH_Scene. Below it is set up as a scene command, with scene 0 on
			// its down key and scene 1 on its up key.
			addVimarFb(deviceBean, asId(33142064), 1, "ConvimarBasculanteSX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Scene", "");
			addVimarFb(deviceBean, asId(33607344), 2, "ConvimarBasculanteDX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
			addVimarFb(deviceBean, asId(33141584), 3, "ConvimarAttuatoreRele", FunctionalBlockBean.TypeClassification.ACTUATOR, "CH_Main_Automation", "");
		}

		// ---------------------- Interf1 Object ----------------------
		addInterfaceObject(deviceBean, asId(34165456), 1, "Funzionamento Convimar2TastiBasculantiRele");

		// --------------------- Property Dps All Interf1 ------------------------
		{
			addPropertyDp(deviceBean, asId(34165520), 1, "C901", "dp_fb1_funzionamento_basculante");
			addPropertyDp(deviceBean, asId(34165552), 1, "C902", "dp_fb1_funzionamento_led");
			addPropertyDp(deviceBean, asId(34165584), 1, "C903", "dp_fb1_attivazione_scenario_down");
			addPropertyDp(deviceBean, asId(34165616), 1, "C904", "dp_fb1_attivazione_scenario_up");
			addPropertyDp(deviceBean, asId(34165648), 1, "C905", "dp_fb2_funzionamento_basculante");
			addPropertyDp(deviceBean, asId(34165680), 1, "C906", "dp_fb2_funzionamento_led");
			addPropertyDp(deviceBean, asId(34165712), 1, "C907", "dp_fb2_attivazione_scenario_down");
			addPropertyDp(deviceBean, asId(34165744), 1, "C908", "dp_fb2_attivazione_scenario_up");
			// Properties C909 to C90B configure actuator block 3: output mode, activation delay
			// and deactivation delay. All three get defaults further down.
			addPropertyDp(deviceBean, asId(34165776), 1, "C909", "dp_fb3_funzionamento_rele");
			addPropertyDp(deviceBean, asId(34165808), 1, "C90A", "dp_fb3_ritardo_attivazione");
			addPropertyDp(deviceBean, asId(34165840), 1, "C90B", "dp_fb3_ritardo_disattivazione");
		}

		// ------------------- FB index 1 Go's list -----------------------
		{
			// Left rocker objects 1, 2 and 4. Only object 2 starts with an address, 2817, which
			// the right rocker's object 8 also carries. Object 5, the right rocker's first, starts
			// on 3521.
			addGo(deviceBean, asId(34165488), 1, "Group Object 1 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(34165904), 2, "Group Object 2 ConvimarBasculanteSX", 2817, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(34165968), 4, "Group Object 4 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		}

		// ------------------- FB index 2 Go's list -----------------------
		{
			addGo(deviceBean, asId(34166032), 5, "Group Object 1 ConvimarBasculanteDX", 3521, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(34166096), 6, "Group Object 2 ConvimarBasculanteDX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(34166160), 8, "Group Object 4 ConvimarBasculanteDX", 2817, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		}

		// ------------------ FB index 3 Go's list ------------------------
		{
			// The relay actuator uses slots 1 and 4 only, giving group objects 9 and 12, both
			// without addresses.
			addGo(deviceBean, asId(34166224), 9, "Group Object 1 ConvimarAttuatoreRele", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33178576), 12, "Group Object 4 ConvimarAttuatoreRele", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		}

		// ------------------- Dpt's on Go's Interf1, all FB's ------------------------
		// -> FB index 1 Dpts
		{
			addVimarGroupDatapoint(deviceBean, asId(34165872), 1,	"dp_go_fb1_1", 1);
			addVimarGroupDatapoint(deviceBean, asId(34165936), 2,"dp_go_fb1_2", 1);
			addVimarGroupDatapoint(deviceBean, asId(34166000), 4,"dp_go_fb1_4", 1);
		}
		// -> FB index 2 Dpts
		{
			addVimarGroupDatapoint(deviceBean, asId(34166064), 5, "dp_go_fb2_1", 1);
			addVimarGroupDatapoint(deviceBean, asId(34166128), 6,	"dp_go_fb2_2", 1);
			addVimarGroupDatapoint(deviceBean, asId(34166192), 8, "dp_go_fb2_4", 1);
		}
		// -> FB index 3 Dpts
		{
			addVimarGroupDatapoint(deviceBean, asId(33177712), 9, "dp_go_fb3_1", 1);
			addVimarGroupDatapoint(deviceBean, asId(33141872), 12, "dp_go_fb3_4", 1);
		}

		// ------------------------------- Dpt's on properties Interf1 ------------------------------------
		{
			int fbid = 1;
			// Block 1 as a scene command: DPTVimarScene types sit on both dp_go_fb1_1 and
			// dp_go_fb1_2, each with index 1 and command attiva. Its scenario properties hold
			// scenes 0 and 1.
			addFbDpt(deviceBean, asId(34107376), "FunzionamentoBasculante", fbid, "dp_fb1_funzionamento_basculante", new Pair<String,Object>("funzionamento", "comando_scenario"));
			addFbDpt(deviceBean, asId(34164816), "FunzionamentoLedCompleto", fbid, "dp_fb1_funzionamento_led", new Pair<String,Object>("funzionamento", "abilitato_con_verso_normale"));
			addFbDpt(deviceBean, asId(34164880), "AttivazioneScenario", fbid, "dp_fb1_attivazione_scenario_down", new Pair<String,Object>("scenario", 0));
			addFbDpt(deviceBean, asId(34164944), "AttivazioneScenario", fbid, "dp_fb1_attivazione_scenario_up", new Pair<String,Object>("scenario", 1));
			addFbDpt(deviceBean, asId(34106864), "DPTVimarScene", fbid, "dp_go_fb1_1", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
			addFbDpt(deviceBean, asId(34106928), "DPTVimarScene", fbid, "dp_go_fb1_2", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}
		{
			int fbid = 2;
			addFbDpt(deviceBean, asId(34165008), "FunzionamentoBasculante", fbid, "dp_fb2_funzionamento_basculante", new Pair<String,Object>("funzionamento", "tasto_on_off"));
			addFbDpt(deviceBean, asId(34165072), "FunzionamentoLedParziale", fbid, "dp_fb2_funzionamento_led", new Pair<String,Object>("funzionamento", "abilitato_con_verso_normale"));
			addFbDpt(deviceBean, asId(34107056), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<String,Object>("switch", "off"));
			addFbDpt(deviceBean, asId(34107184), "DPTVimarScene", fbid, "dp_go_fb2_4", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}
		{
			int fbid = 3;
			// Delays default to 0, the output mode to bistabile, and dp_go_fb3_1 starts with
			// switch off.
			addFbDpt(deviceBean, asId(34165328), "RitardoAttivazione", fbid, "dp_fb3_ritardo_attivazione", new Pair<String,Object>("ritardo", 0));
			addFbDpt(deviceBean, asId(34165392), "RitardoDisattivazione", fbid, "dp_fb3_ritardo_disattivazione", new Pair<String,Object>("ritardo", 0));
			addFbDpt(deviceBean, asId(34107248), "DPTSwitch", fbid, "dp_go_fb3_1", new Pair<String,Object>("switch", "off"));
			addFbDpt(deviceBean, asId(34165264), "FunzionamentoRele", fbid, "dp_fb3_funzionamento_rele", new Pair<String,Object>("uscita", "bistabile"));
			addFbDpt(deviceBean, asId(34107312), "DPTVimarScene", fbid, "dp_go_fb3_4", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}

		// ----------------------------- Device Available Channel Interf1 -----------------------------------
		{
			addDeviceVimarAvailableChannel(deviceBean, "default");
		}
		// ----------------------------- FB Available Channel Interf1 -----------------------------------
		{
			int fbid = 1;
			addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
		}
		{
			int fbid = 2;
			addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
		}
		{
			int fbid = 3;
			// The actuator may take CH_Main_Automation, CH_Dimmer_Automation, CH_Clima or
			// CH_Carichi. Unlike the two rockers, it is not offered CH_Scene or
			// CH_Shutter_Automation.
			addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Clima", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
		}

		return deviceBean;
	}

    /**
     * Builds the three-rocker relay: left, centre and right sensor blocks 1 to 3, and relay
     * actuator block 4. It follows the two-rocker relay with one more block inserted, so
     * group-object numbers run to 16 (block 4's slots 1 and 4 give 13 and 16) and property pids
     * run from C901 to C90F.
     */
    static BymeDeviceBean buildTreTastiBasculantiRele(int address, BigInteger deviceID) {
        //Descriptor
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        // Uses its own constant, so the descriptor is (0x82, 1), unlike the two-rocker variants,
        // which fall back to the base relay entry.
        AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar3TastiBasculantiRele;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");
        //Functional block
        addVimarFb(deviceBean, asId(33142064), 1, "ConvimarBasculanteSX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
        // The centre block is inserted as block 2, which moves the right rocker to block 3. The
        // centre block's ids come from a separate range (43… and 44…). Blocks 1, 3 and 4 reuse the
        // two-rocker relay's ids, with the right rocker taking the ids that builder gives its
        // block 2.
        addVimarFb(deviceBean, asId(43607344), 2, "ConvimarBasculanteCX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
        addVimarFb(deviceBean, asId(33607344), 3, "ConvimarBasculanteDX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
        addVimarFb(deviceBean, asId(33141584), 4, "ConvimarAttuatoreRele", FunctionalBlockBean.TypeClassification.ACTUATOR, "CH_Main_Automation", "");
        //Interface object
        addInterfaceObject(deviceBean, asId(34165456), 1, "Funzionamento Convimar3TastiBasculantiRele");
        //Property
        addPropertyDp(deviceBean, asId(34165520), 1, "C901", "dp_fb1_funzionamento_basculante");
        addPropertyDp(deviceBean, asId(34165552), 1, "C902", "dp_fb1_funzionamento_led");
        addPropertyDp(deviceBean, asId(34165584), 1, "C903", "dp_fb1_attivazione_scenario_down");
        addPropertyDp(deviceBean, asId(34165616), 1, "C904", "dp_fb1_attivazione_scenario_up");
        // Block 2's properties C905 to C908 use the 44… ids. Block 3's properties C909 to C90C
        // take the ids the two-rocker relay gave its block 2 properties.
        addPropertyDp(deviceBean, asId(44165648), 1, "C905", "dp_fb2_funzionamento_basculante");
        addPropertyDp(deviceBean, asId(44165680), 1, "C906", "dp_fb2_funzionamento_led");
        addPropertyDp(deviceBean, asId(44165712), 1, "C907", "dp_fb2_attivazione_scenario_down");
        addPropertyDp(deviceBean, asId(44165744), 1, "C908", "dp_fb2_attivazione_scenario_up");
        addPropertyDp(deviceBean, asId(34165648), 1, "C909", "dp_fb3_funzionamento_basculante");
        addPropertyDp(deviceBean, asId(34165680), 1, "C90A", "dp_fb3_funzionamento_led");
        addPropertyDp(deviceBean, asId(34165712), 1, "C90B", "dp_fb3_attivazione_scenario_down");
        addPropertyDp(deviceBean, asId(34165744), 1, "C90C", "dp_fb3_attivazione_scenario_up");
        // The relay properties move up to C90D–C90F because the centre block's four properties now
        // come before them.
        addPropertyDp(deviceBean, asId(34165776), 1, "C90D", "dp_fb4_funzionamento_rele");
        addPropertyDp(deviceBean, asId(34165808), 1, "C90E", "dp_fb4_ritardo_attivazione");
        addPropertyDp(deviceBean, asId(34165840), 1, "C90F", "dp_fb4_ritardo_disattivazione");
        //Group object
        addGo(deviceBean, asId(34165488), 1, "Group Object 1 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(34165904), 2, "Group Object 2 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(34165968), 4, "Group Object 4 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        // Only some objects start with addresses: 5 on 3521; 8 and 12 on 2818 then 2817; 9 on
        // 3513; 13 on 3513 then 3521; 16 on 2818 then 2817. Where two are given, addGo adds them
        // in that order.
        addGo(deviceBean, asId(44166032), 5, "Group Object 1 ConvimarBasculanteCX", 3521, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(44166096), 6, "Group Object 2 ConvimarBasculanteCX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(44166160), 8, "Group Object 4 ConvimarBasculanteCX", 2818, 2817, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(34166032), 9, "Group Object 1 ConvimarBasculanteDX", 3513, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(34166096), 10, "Group Object 2 ConvimarBasculanteDX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(34166160), 12, "Group Object 4 ConvimarBasculanteDX", 2818, 2817, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(34166224), 13, "Group Object 1 ConvimarAttuatoreRele", 3513, 3521, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(33178576), 16, "Group Object 4 ConvimarAttuatoreRele", 2818, 2817, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        //Group object datapoint
        addVimarGroupDatapoint(deviceBean, asId(34165872), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(34165936), 2, "dp_go_fb1_2", 1);
        addVimarGroupDatapoint(deviceBean, asId(34166000), 4, "dp_go_fb1_4", 1);
        addVimarGroupDatapoint(deviceBean, asId(44166064), 5, "dp_go_fb2_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(44166128), 6, "dp_go_fb2_2", 1);
        addVimarGroupDatapoint(deviceBean, asId(44166192), 8, "dp_go_fb2_4", 1);
        addVimarGroupDatapoint(deviceBean, asId(34166064), 9, "dp_go_fb3_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(34166128), 10, "dp_go_fb3_2", 1);
        addVimarGroupDatapoint(deviceBean, asId(34166192), 12, "dp_go_fb3_4", 1);
        addVimarGroupDatapoint(deviceBean, asId(33177712), 13, "dp_go_fb4_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(33141872), 16, "dp_go_fb4_4", 1);
        //Functional block datapoint
        int fbid = 1;
        // From here fbid is reassigned per block rather than scoped in braces, so each addFbDpt
        // uses whichever block number was set most recently above it.
        addFbDpt(deviceBean, asId(34107376), "FunzionamentoBasculante", fbid, "dp_fb1_funzionamento_basculante", new Pair<>("funzionamento", "tasto_on_off"));
        addFbDpt(deviceBean, asId(34164816), "FunzionamentoLedCompleto", fbid, "dp_fb1_funzionamento_led", new Pair<>("funzionamento", "abilitato_con_verso_normale"));
        addFbDpt(deviceBean, asId(33707376), "DPTVimarScene", fbid, "dp_go_fb1_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        fbid = 2;
        addFbDpt(deviceBean, asId(44165008), "FunzionamentoBasculante", fbid, "dp_fb2_funzionamento_basculante", new Pair<>("funzionamento", "tasto_on_off"));
        addFbDpt(deviceBean, asId(44165072), "FunzionamentoLedParziale", fbid, "dp_fb2_funzionamento_led", new Pair<>("funzionamento", "abilitato_con_verso_normale"));
        addFbDpt(deviceBean, asId(44107056), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(44107184), "DPTVimarScene", fbid, "dp_go_fb2_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        fbid = 3;
        addFbDpt(deviceBean, asId(34165008), "FunzionamentoBasculante", fbid, "dp_fb3_funzionamento_basculante", new Pair<>("funzionamento", "tasto_on_off"));
        addFbDpt(deviceBean, asId(34165072), "FunzionamentoLedParziale", fbid, "dp_fb3_funzionamento_led", new Pair<>("funzionamento", "abilitato_con_verso_normale"));
        addFbDpt(deviceBean, asId(34107056), "DPTSwitch", fbid, "dp_go_fb3_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(34107184), "DPTVimarScene", fbid, "dp_go_fb3_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        // The relay block keeps the two-rocker relay's defaults: both delays 0, output bistabile,
        // and switch off.
        fbid = 4;
        addFbDpt(deviceBean, asId(34165328), "RitardoAttivazione", fbid, "dp_fb4_ritardo_attivazione", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(34165392), "RitardoDisattivazione", fbid, "dp_fb4_ritardo_disattivazione", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(34107248), "DPTSwitch", fbid, "dp_go_fb4_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(34165264), "FunzionamentoRele", fbid, "dp_fb4_funzionamento_rele", new Pair<>("uscita", "bistabile"));
        addFbDpt(deviceBean, asId(34107312), "DPTVimarScene", fbid, "dp_go_fb4_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        //Canali disponibili
        //configurazione default
        addDeviceVimarAvailableChannel(deviceBean, "default");
        // The channel lists reuse the same fbid variable. Blocks 1 to 3 get the five rocker
        // channels, and block 4 gets the four actuator channels.
        fbid = 1;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
        fbid = 2;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
        fbid = 3;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
        fbid = 4;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Clima", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
        return deviceBean;
    }

    /**
     * Builds the flush dual-technology SAI sensor. Block 1 is on CH_SAI with alarm-related
     * settings; block 2 is on CH_Main_Automation with a switch output. Each group object is added
     * with a single group address, unlike the four-slot calls in the rocker builders.
     */
    static BymeDeviceBean buildSAIDoppiaTecnologiaIncasso(int address, BigInteger deviceID) {
        //Descriptor
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAIDoppiaTecnologiaIncasso;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");
        //Functional block
        addVimarFb(deviceBean, asId(28041296), 1, "SAISens_DT_incasso", FunctionalBlockBean.TypeClassification.SENSOR, "CH_SAI", "");
        addVimarFb(deviceBean, asId(28042704), 2, "ConvimarSaiSensIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
        //Interface object
        addInterfaceObject(deviceBean, asId(28042064), 1, "Funzionamento ConvimarSAIDoppiaTecnologiaIncasso");
        //Property
        addPropertyDp(deviceBean, asId(28042320), 1, "C90A", "dp_fb1_soglia_impulsi");
        // Properties are listed out of pid order, and C904, C907 and C908 are not defined. All
        // eight sit in interface object 1 and configure block 1, as their dpids show.
        addPropertyDp(deviceBean, asId(28042352), 1, "C90B", "dp_fb1_soglia_tempo");
        addPropertyDp(deviceBean, asId(28042160), 1, "C905", "dp_fb1_durata_attuazione");
        addPropertyDp(deviceBean, asId(28042256), 1, "C906", "dp_fb1_soglia_luminosita");
        addPropertyDp(deviceBean, asId(28042128), 1, "C901", "dp_fb1_antitamper");
        addPropertyDp(deviceBean, asId(28042192), 1, "C902", "dp_fb1_zona");
        addPropertyDp(deviceBean, asId(28042224), 1, "C903", "dp_fb1_polling");
        addPropertyDp(deviceBean, asId(28042288), 1, "C909", "dp_fb1_ritardo_attivazione");
        //Group object
        addGo(deviceBean, asId(28042096), 1, "Group Object 1 SAISens_DT_incasso", UNDEFINED_GROUP_ADDRESS);
        // Objects 1, 2 and 3 belong to block 1 and object 5 to block 2, following the four-slot
        // numbering. All four start without an address.
        addGo(deviceBean, asId(28042416), 2, "Group Object 2 SAISens_DT_incasso", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28042512), 3, "Group Object 3 SAISens_DT_incasso", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28042576), 5, "Group Object 1 ConvimarSaiSensIR", UNDEFINED_GROUP_ADDRESS);
        //Group object datapoint
        addVimarGroupDatapoint(deviceBean, asId(28042384), 1, "dp_go_fb1_1", 1);
        // dp_go_fb1_2 has size 2; the other three group datapoints have size 1.
        addVimarGroupDatapoint(deviceBean, asId(28042448), 2, "dp_go_fb1_2", 2);
        addVimarGroupDatapoint(deviceBean, asId(28042544), 3, "dp_go_fb1_3", 1);
        addVimarGroupDatapoint(deviceBean, asId(28042608), 5, "dp_go_fb2_1", 1);
        //Functional block datapoint
        int fbid = 1;
        // SogliaLuminosita250 takes a BigDecimal, which buildDpt stores unchanged. Integer
        // defaults such as 2, 4, 30, 31 and 7680 become BigInteger.
        addFbDpt(deviceBean, asId(28041936), "SogliaImpulsi", fbid, "dp_fb1_soglia_impulsi", new Pair<>("soglia", 2));
        addFbDpt(deviceBean, asId(28042000), "SogliaTempo", fbid, "dp_fb1_soglia_tempo", new Pair<>("soglia", 4));
        addFbDpt(deviceBean, asId(28041776), "DurataAttuazione", fbid, "dp_fb1_durata_attuazione", new Pair<>("time", 30));
        addFbDpt(deviceBean, asId(28041808), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(28041552), "AntitamperLed", fbid, "dp_fb1_antitamper", new Pair<>("led", "abilitato"), new Pair<>("soglia_tamper", "off"));
        addFbDpt(deviceBean, asId(28041616), "Zona", fbid, "dp_fb1_zona", new Pair<>("numero", 31));
        addFbDpt(deviceBean, asId(28041680), "Polling", fbid, "dp_fb1_polling", new Pair<>("time", 7680));
        addFbDpt(deviceBean, asId(28041904), "RitardoAttivazioneRidotto", fbid, "dp_fb1_ritardo_attivazione", new Pair<>("ritardo", 0));
        // The status types list every flag explicitly with its off or unset value. The value map
        // is a HashMap, so the order of the pairs here has no effect on what is stored.
        addFbDpt(deviceBean, asId(28041328), "DPTSystemStatus", fbid, "dp_go_fb1_1", new Pair<>("reset", "off"), new Pair<>("memoria", "off"), new Pair<>("tamper", "off"), new Pair<>("walktest", "off"), new Pair<>("allarme", "off"), new Pair<>("inserimento", "unset"), new Pair<>("parzializzato", "off"), new Pair<>("reset_memoria", "off"));
        addFbDpt(deviceBean, asId(28041264), "DPTDeviceStatus", fbid, "dp_go_fb1_2", new Pair<>("allarme1", "off"), new Pair<>("device_on", "off"), new Pair<>("device_fault", "off"), new Pair<>("allarme2", "off"), new Pair<>("tamper2", "off"), new Pair<>("tamper3", "off"), new Pair<>("tamper0", "off"), new Pair<>("tamper1", "off"));
        addFbDpt(deviceBean, asId(28041456), "DPTSwitch", fbid, "dp_go_fb1_3", new Pair<>("switch", "off"));
        // Block 2 repeats two block-1 types with the same ids and fb1 dpids; they differ only by
        // fbid 2. It then adds its own switch on dp_go_fb2_1.
        fbid = 2;
        addFbDpt(deviceBean, asId(28041776), "DurataAttuazione", fbid, "dp_fb1_durata_attuazione", new Pair<>("time", 30));
        addFbDpt(deviceBean, asId(28041808), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(28041488), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<>("switch", "off"));
        //Canali disponibili
        //configurazione default
        addDeviceVimarAvailableChannel(deviceBean, "default");
        fbid = 1;
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", fbid);
        fbid = 2;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        return deviceBean;
    }

    /**
     * Builds the 97 variant of the dual-technology sensor, table type 0x97 version 2. It has the
     * same blocks, pids and dpids as the flush model, with these differences: its own ids, a
     * starting address on all four group objects, a pulse threshold of 3 instead of 2, zone 1
     * instead of 31, and the AntitamperLedRidotto type.
     */
    static BymeDeviceBean buildSAIDoppiaTecnologia97(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAIDoppiaTecnologia97;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));

        deviceBean.setChannel("default");

        addVimarFb(deviceBean, asId(55220176), 1, "SAISens_DT_incasso", FunctionalBlockBean.TypeClassification.SENSOR, "CH_SAI","");
        addVimarFb(deviceBean, asId(55221424), 2, "ConvimarSaiSensIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation","");

        addInterfaceObject(deviceBean, asId(55218224), 1, "Funzionamento ConvimarSAIDoppiaTecnologiaIncasso");

        addPropertyDp(deviceBean, asId(55221072), 1, "C90A", "dp_fb1_soglia_impulsi");
        addPropertyDp(deviceBean, asId(55221040), 1, "C90B", "dp_fb1_soglia_tempo");
        addPropertyDp(deviceBean, asId(55221168), 1, "C905", "dp_fb1_durata_attuazione");
        addPropertyDp(deviceBean, asId(55221136), 1, "C906", "dp_fb1_soglia_luminosita");
        addPropertyDp(deviceBean, asId(55218288), 1, "C901", "dp_fb1_antitamper");
        addPropertyDp(deviceBean, asId(55218320), 1, "C902", "dp_fb1_zona");
        addPropertyDp(deviceBean, asId(55220816), 1, "C903", "dp_fb1_polling");
        addPropertyDp(deviceBean, asId(55221104), 1, "C909", "dp_fb1_ritardo_attivazione");

        // Each group object starts with one address: 2883, 2562, 2881 and 3513. 3513 is also the
        // first address on the two-rocker dimmer's objects 1 and 9.
        addGo(deviceBean, asId(55218256), 1, "Group Object 1 SAISens_DT_incasso", 2883);
        addGo(deviceBean, asId(55220976), 2, "Group Object 2 SAISens_DT_incasso", 2562);
        addGo(deviceBean, asId(55220912), 3, "Group Object 3 SAISens_DT_incasso", 2881);
        addGo(deviceBean, asId(55220848), 5, "Group Object 1 ConvimarSaiSensIR", 3513);

        addVimarGroupDatapoint(deviceBean, asId(55221008), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(55220944), 2, "dp_go_fb1_2", 2);
        addVimarGroupDatapoint(deviceBean, asId(55220880), 3, "dp_go_fb1_3", 1);
        addVimarGroupDatapoint(deviceBean, asId(55221520), 5, "dp_go_fb2_1", 1);

        int fbid = 1;

        // Block 1's defaults, with the same field keys as the flush model. Integers become
        // BigInteger and the luminosity threshold stays BigDecimal 100.
        addFbDpt(deviceBean, asId(55219504), "SogliaImpulsi", fbid, "dp_fb1_soglia_impulsi", new Pair<>("soglia", 3));
        addFbDpt(deviceBean, asId(55220656), "SogliaTempo", fbid, "dp_fb1_soglia_tempo", new Pair<>("soglia", 4));
        addFbDpt(deviceBean, asId(55219216), "DurataAttuazione", fbid, "dp_fb1_durata_attuazione", new Pair<>("time", 30));
        addFbDpt(deviceBean, asId(55220592), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(55219344), "AntitamperLedRidotto", fbid, "dp_fb1_antitamper", new Pair<>("led", "abilitato"), new Pair<>("soglia_tamper", "off"));
        addFbDpt(deviceBean, asId(55219408), "Zona", fbid, "dp_fb1_zona", new Pair<>("numero", 1));
        addFbDpt(deviceBean, asId(55219184), "Polling", fbid, "dp_fb1_polling", new Pair<>("time", 7680));
        addFbDpt(deviceBean, asId(55220528), "RitardoAttivazioneRidotto", fbid, "dp_fb1_ritardo_attivazione", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(55220336), "DPTSystemStatus", fbid, "dp_go_fb1_1", new Pair<>("reset", "off"), new Pair<>("memoria", "off"), new Pair<>("tamper", "off"), new Pair<>("walktest", "off"), new Pair<>("allarme", "off"), new Pair<>("inserimento", "unset"), new Pair<>("parzializzato", "off"), new Pair<>("reset_memoria", "off"));
        addFbDpt(deviceBean, asId(55220048), "DPTDeviceStatus", fbid, "dp_go_fb1_2", new Pair<>("allarme1", "off"), new Pair<>("device_on", "off"), new Pair<>("device_fault", "off"), new Pair<>("allarme2", "off"), new Pair<>("tamper2", "off"), new Pair<>("tamper3", "off"), new Pair<>("tamper0", "off"), new Pair<>("tamper1", "off"));
        addFbDpt(deviceBean, asId(55220080), "DPTSwitch", fbid, "dp_go_fb1_3", new Pair<>("switch", "off"));

        fbid = 2;
        addFbDpt(deviceBean, asId(55219216), "DurataAttuazione", fbid, "dp_fb1_durata_attuazione", new Pair<>("time", 30));
        addFbDpt(deviceBean, asId(55220592), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(55220464), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<>("switch", "off"));

        // CHANNELS
        addDeviceVimarAvailableChannel(deviceBean, "default");
        fbid = 1;
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", fbid);
        fbid = 2;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);

        return deviceBean;
    }

    /**
     * Assembles the functional blocks, properties, group objects and
     * datapoints for one Convimar4RicevitoreIR device.
     */
    static BymeDeviceBean build4RicevitoreIR(int address, BigInteger deviceID){
        // The receiver has four families of blocks, one per rocker function. Each family has three
        // blocks whose indexes differ by 16: 1, 17, 33 for on/off; 2, 18, 34 for shutters; 3, 19,
        // 35 for dimmer; and 4, 20, 36 for scenes. All twelve blocks share one interface object,
        // sixteen properties and twelve group objects.
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        // Name and descriptor come from the base constant, giving (0x6A, 5).
        AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar4RicevitoreIR;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");

        // addConvimarRicevitoreIR_Fb fixes the block name and the SENSOR classification, so only
        // the index, id and starting channel vary between these calls.
        addConvimarRicevitoreIR_Fb(deviceBean, 1, VimarDeviceFactoryStub.asId(42721968), "CH_Main_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 17, VimarDeviceFactoryStub.asId(42721904), "CH_Main_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 33, VimarDeviceFactoryStub.asId(42722000), "CH_Main_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 2, VimarDeviceFactoryStub.asId(42722064), "CH_Main_Automation", "");
        
        
        // Block 18 is the only shutter-family block that starts on CH_Shutter_Automation; blocks 2
        // and 34 start on CH_Main_Automation.
        addConvimarRicevitoreIR_Fb(deviceBean, 18, VimarDeviceFactoryStub.asId(42722032), "CH_Shutter_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 34, VimarDeviceFactoryStub.asId(42722128), "CH_Main_Automation", "");
        
        
        // The dimmer family 3, 19, 35 starts on CH_Dimmer_Automation, and the scene family 4, 20,
        // 36 starts on CH_Scene.
        addConvimarRicevitoreIR_Fb(deviceBean, 3, VimarDeviceFactoryStub.asId(42722256), "CH_Dimmer_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 19, VimarDeviceFactoryStub.asId(42722224), "CH_Dimmer_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 35, VimarDeviceFactoryStub.asId(42722352), "CH_Dimmer_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 4, VimarDeviceFactoryStub.asId(42722480), "CH_Scene", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 20, VimarDeviceFactoryStub.asId(42722448), "CH_Scene", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 36, VimarDeviceFactoryStub.asId(42722576), "CH_Scene", "");
        
        

        // -- GLOBAL obj
        // interface object 1
        VimarDeviceFactoryStub.addInterfaceObject(deviceBean, VimarDeviceFactoryStub.asId(42609968), 1, "Funzionamento Convimar4RicevitoreIR");
        
        
        // The six-argument addPropertyDp also sets a display name. There are four properties per
        // family, named after the family's first block (fb1 to fb4), all in interface object 1
        // with pids C901 to C910.
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610032), 1, "C901", "Funzionamento Pulsante/Basculante", "dp_fb1_funzionamento_pulsante_basculante");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610096), 1, "C902", "Funzionamento Led", "dp_fb1_funzionamento_led");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610128), 1, "C903", "Attivazione Scenario TastoSX", "dp_fb1_attivazione_scenario_down");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610160), 1, "C904", "Attivazione Scenario TastoDX", "dp_fb1_attivazione_scenario_up");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610192), 1, "C905", "Funzionamento Pulsante/Basculante", "dp_fb2_funzionamento_pulsante_basculante");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610224), 1, "C906", "Funzionamento Led", "dp_fb2_funzionamento_led");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610256), 1, "C907", "Attivazione Scenario TastoSX", "dp_fb2_attivazione_scenario_down");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610288), 1, "C908", "Attivazione Scenario TastoDX", "dp_fb2_attivazione_scenario_up");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610320), 1, "C909", "Funzionamento Pulsante/Basculante", "dp_fb3_funzionamento_pulsante_basculante");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610352), 1, "C90A", "Funzionamento Led", "dp_fb3_funzionamento_led");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610384), 1, "C90B", "Attivazione Scenario TastoSX", "dp_fb3_attivazione_scenario_down");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610416), 1, "C90C", "Attivazione Scenario TastoDX", "dp_fb3_attivazione_scenario_up");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610448), 1, "C90D", "Funzionamento Pulsante/Basculante", "dp_fb4_funzionamento_pulsante_basculante");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610480), 1, "C90E", "Funzionamento Led", "dp_fb4_funzionamento_led");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610512), 1, "C90F", "Attivazione Scenario TastoSX", "dp_fb4_attivazione_scenario_down");
        
        
        VimarDeviceFactoryStub.addPropertyDp(deviceBean, VimarDeviceFactoryStub.asId(42610544), 1, "C910", "Attivazione Scenario TastoDX", "dp_fb4_attivazione_scenario_up");
        
        
        // group
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42610000), 1, "Group Object 1 ConvimarRicevitoreIR 1", 3641, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        // Group objects follow four slots per family. Only the first objects of families 1 to 3
        // and the first two of family 4 start with addresses: 3641, 3649, 3650, 3657, 3658, 34 and
        // 2818.
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42610608), 2, "Group Object 2 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42610672), 4, "Group Object 4 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721328), 5, "Group Object 1 ConvimarRicevitoreIR 2", 3649, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721392), 6, "Group Object 2 ConvimarRicevitoreIR 2", 3650, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721456), 8, "Group Object 4 ConvimarRicevitoreIR 2", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721520), 9, "Group Object 1 ConvimarRicevitoreIR 3", 3657, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721584), 10, "Group Object 2 ConvimarRicevitoreIR 3", 3658, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721648), 12, "Group Object 4 ConvimarRicevitoreIR 3", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721712), 13, "Group Object 1 ConvimarRicevitoreIR 4", 34, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721776), 14, "Group Object 2 ConvimarRicevitoreIR 4", 2818, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        VimarDeviceFactoryStub.addGo(deviceBean, VimarDeviceFactoryStub.asId(42721840), 16, "Group Object 4 ConvimarRicevitoreIR 4", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        
        
        // Group datapoints are named after the family's first block. So the shutter family's
        // dp_go_fb2_2 sits on group object 6 and is shared by blocks 2, 18 and 34 through their
        // datapoint types.
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42610576), 1, "dp_go_fb1_1", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42610640), 2, "dp_go_fb1_2", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42610064), 4, "dp_go_fb1_4", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721360), 5, "dp_go_fb2_1", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721424), 6, "dp_go_fb2_2", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721488), 8, "dp_go_fb2_4", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721552), 9, "dp_go_fb3_1", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721616), 10, "dp_go_fb3_2", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721680), 12, "dp_go_fb3_4", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721744), 13, "dp_go_fb4_1", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721808), 14, "dp_go_fb4_2", 1);
        VimarDeviceFactoryStub.addVimarGroupDatapoint(deviceBean, VimarDeviceFactoryStub.asId(42721872), 16, "dp_go_fb4_4", 1);
        

       // --

        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 1, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "pulsante_toggle"));
        // Each family's datapoint types are added three times, once per block, with the same id
        // and dpid and only the fbid changing. Blocks 17 and 33 therefore get copies of block 1's
        // defaults.
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 17, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "pulsante_toggle"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 33, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "pulsante_toggle"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609008), "FunzionamentoLedRicevitoreIR", 1, "dp_fb1_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609008), "FunzionamentoLedRicevitoreIR", 17, "dp_fb1_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609008), "FunzionamentoLedRicevitoreIR", 33, "dp_fb1_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42587824), "DPTSwitch", 1, "dp_go_fb1_1", new Pair<>( "switch", "off"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42587824), "DPTSwitch", 17, "dp_go_fb1_1", new Pair<>( "switch", "off"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42587824), "DPTSwitch", 33, "dp_go_fb1_1", new Pair<>( "switch", "off"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608304), "DPTVimarScene", 1, "dp_go_fb1_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608304), "DPTVimarScene", 17, "dp_go_fb1_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608304), "DPTVimarScene", 33, "dp_go_fb1_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 2, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "tapparelle"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 18, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "tapparelle"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 34, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "tapparelle"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609264), "FunzionamentoLedRicevitoreIR", 2, "dp_fb2_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609264), "FunzionamentoLedRicevitoreIR", 18, "dp_fb2_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609264), "FunzionamentoLedRicevitoreIR", 34, "dp_fb2_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608368), "DPTStartStop", 2, "dp_go_fb2_1", new Pair<>( "stop", "stop_down"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608368), "DPTStartStop", 18, "dp_go_fb2_1", new Pair<>( "stop", "stop_down"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608368), "DPTStartStop", 34, "dp_go_fb2_1", new Pair<>( "stop", "stop_down"));
        // DPTUpDown is given only to block 18, the shutter block that starts on
        // CH_Shutter_Automation.
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608432), "DPTUpDown", 18, "dp_go_fb2_2", new Pair<>( "updown", "up"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608496), "DPTVimarScene", 2, "dp_go_fb2_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608496), "DPTVimarScene", 18, "dp_go_fb2_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608496), "DPTVimarScene", 34, "dp_go_fb2_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 3, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "dimmer"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 19, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "dimmer"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 35, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "dimmer"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609520), "FunzionamentoLedRicevitoreIR", 3, "dp_fb3_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609520), "FunzionamentoLedRicevitoreIR", 19, "dp_fb3_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609520), "FunzionamentoLedRicevitoreIR", 35, "dp_fb3_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608560), "DPTSwitch", 3, "dp_go_fb3_1", new Pair<>( "switch", "off"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608560), "DPTSwitch", 19, "dp_go_fb3_1", new Pair<>( "switch", "off"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608560), "DPTSwitch", 35, "dp_go_fb3_1", new Pair<>( "switch", "off"));
        // DPTControlDimming is given only to block 19; blocks 3 and 35 get switch and scene types
        // but no dimming control.
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608624), "DPTControlDimming", 19, "dp_go_fb3_2", new Pair<>( "pulsante", "down"), new Pair<>( "azione", "stop"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608688), "DPTVimarScene", 3, "dp_go_fb3_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608688), "DPTVimarScene", 19, "dp_go_fb3_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608688), "DPTVimarScene", 35, "dp_go_fb3_4", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 4, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "comando_scenario"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 20, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "comando_scenario"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 36, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "comando_scenario"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609776), "FunzionamentoLedRicevitoreIR", 4, "dp_fb4_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609776), "FunzionamentoLedRicevitoreIR", 20, "dp_fb4_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609776), "FunzionamentoLedRicevitoreIR", 36, "dp_fb4_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        // Scene activations go to block 4 (down, scene 1) and block 36 (up, scene 2). The matching
        // DPTVimarScene types use index 1 on dp_go_fb4_1 and index 2 on dp_go_fb4_2. Block 20 gets
        // neither.
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609777), "AttivazioneScenario", 4, "dp_fb4_attivazione_scenario_down", new Pair<>( "scenario", 1));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609778), "AttivazioneScenario", 36, "dp_fb4_attivazione_scenario_up", new Pair<>( "scenario", 2));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608752), "DPTVimarScene", 4, "dp_go_fb4_1", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608880), "DPTVimarScene", 36, "dp_go_fb4_2", new Pair<>( "index", 2), new Pair<>( "command", "attiva"));
        // A device-level "default" channel, separate from the per-block lists added next.
        VimarDeviceFactoryStub.addDeviceVimarAvailableChannel(deviceBean, "default");
        // Gives blocks 1, 33, 2, 34, 3, 35, 4 and 36 three channels each (main, dimmer and scene),
        // 24 entries in all.
        VimarDeviceFactoryStub.addMainDimmerSceneChannel(deviceBean, 1, 33, 2, 34, 3, 35, 4, 36);
        // Blocks 17 to 20 also get CH_Shutter_Automation, four channels each, 16 entries in all.
        VimarDeviceFactoryStub.addMainDimmerShutterSceneChannel(deviceBean, 17, 18, 19, 20);

        return deviceBean;
    }

    /*
     * Builds the default device bean for a 4-channel IR receiver, filling in its functional blocks,
     * interface object, properties, group objects, datapoints and channels.
     */
    static BymeDeviceBean buildDefaultValues4RicevitoreIR(int address, BigInteger id) {
        // Differs from build4RicevitoreIR only in its defaults. Every block starts on
        // CH_Main_Automation, every group object has no address, every family's rocker mode is
        // pulsante_toggle, the properties at C903/C904 point at the up and down dpids in the
        // opposite order, and dp_go_fb4_2 uses scene index 1.
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(id);
        // Built under the base constant, so this bean cannot be told apart from
        // build4RicevitoreIR's by name or descriptor.
        AvailableDevicesStub availableDevicesStub = AvailableDevicesStub.Convimar4RicevitoreIR;
        deviceBean.setName(availableDevicesStub.name());
        deviceBean.setDescriptor(buildDescriptorBean(availableDevicesStub));
        deviceBean.setChannel("default");
        addConvimarRicevitoreIR_Fb(deviceBean, 1, asId(42721968), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 17, asId(42721904), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 33, asId(42722000), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 2, asId(42722064), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 18, asId(42722032), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 34, asId(42722128), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 3, asId(42722256), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 19, asId(42722224), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 35, asId(42722352), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 4, asId(42722480), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 20, asId(42722448), "CH_Main_Automation", "");
        addConvimarRicevitoreIR_Fb(deviceBean, 36, asId(42722576), "CH_Main_Automation", "");
        addInterfaceObject(deviceBean, asId(42609968), 1, "Funzionamento Convimar4RicevitoreIR");
        addPropertyDp(deviceBean, asId(42610032), 1, "C901", "Funzionamento Pulsante/Basculante", "dp_fb1_funzionamento_pulsante_basculante");
        addPropertyDp(deviceBean, asId(42610096), 1, "C902", "Funzionamento Led", "dp_fb1_funzionamento_led");
        addPropertyDp(deviceBean, asId(42610128), 1, "C903", "Attivazione Scenario Up", "dp_fb1_attivazione_scenario_up");
        addPropertyDp(deviceBean, asId(42610160), 1, "C904", "Attivazione Scenario Down", "dp_fb1_attivazione_scenario_down");
        addPropertyDp(deviceBean, asId(42610192), 1, "C905", "Funzionamento Pulsante/Basculante", "dp_fb2_funzionamento_pulsante_basculante");
        addPropertyDp(deviceBean, asId(42610224), 1, "C906", "Funzionamento Led", "dp_fb2_funzionamento_led");
        addPropertyDp(deviceBean, asId(42610256), 1, "C907", "Attivazione Scenario Up", "dp_fb2_attivazione_scenario_up");
        addPropertyDp(deviceBean, asId(42610288), 1, "C908", "Attivazione Scenario Down", "dp_fb2_attivazione_scenario_down");
        addPropertyDp(deviceBean, asId(42610320), 1, "C909", "Funzionamento Pulsante/Basculante", "dp_fb3_funzionamento_pulsante_basculante");
        addPropertyDp(deviceBean, asId(42610352), 1, "C90A", "Funzionamento Led", "dp_fb3_funzionamento_led");
        addPropertyDp(deviceBean, asId(42610384), 1, "C90B", "Attivazione Scenario Up", "dp_fb3_attivazione_scenario_up");
        addPropertyDp(deviceBean, asId(42610416), 1, "C90C", "Attivazione Scenario Down", "dp_fb3_attivazione_scenario_down");
        addPropertyDp(deviceBean, asId(42610448), 1, "C90D", "Funzionamento Pulsante/Basculante", "dp_fb4_funzionamento_pulsante_basculante");
        addPropertyDp(deviceBean, asId(42610480), 1, "C90E", "Funzionamento Led", "dp_fb4_funzionamento_led");
        addPropertyDp(deviceBean, asId(42610512), 1, "C90F", "Attivazione Scenario Up", "dp_fb4_attivazione_scenario_up");
        addPropertyDp(deviceBean, asId(42610544), 1, "C910", "Attivazione Scenario Down", "dp_fb4_attivazione_scenario_down");
        addGo(deviceBean, asId(42610000), 1, "Group Object 1 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42610608), 2, "Group Object 2 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42610672), 4, "Group Object 4 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721328), 5, "Group Object 1 ConvimarRicevitoreIR 2", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721392), 6, "Group Object 2 ConvimarRicevitoreIR 2", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721456), 8, "Group Object 4 ConvimarRicevitoreIR 2", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721520), 9, "Group Object 1 ConvimarRicevitoreIR 3", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721584), 10, "Group Object 2 ConvimarRicevitoreIR 3", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721648), 12, "Group Object 4 ConvimarRicevitoreIR 3", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721712), 13, "Group Object 1 ConvimarRicevitoreIR 4", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721776), 14, "Group Object 2 ConvimarRicevitoreIR 4", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(42721840), 16, "Group Object 4 ConvimarRicevitoreIR 4", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addVimarGroupDatapoint(deviceBean, asId(42610576), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(42610640), 2, "dp_go_fb1_2", 1);
        addVimarGroupDatapoint(deviceBean, asId(42610064), 4, "dp_go_fb1_4", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721360), 5, "dp_go_fb2_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721424), 6, "dp_go_fb2_2", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721488), 8, "dp_go_fb2_4", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721552), 9, "dp_go_fb3_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721616), 10, "dp_go_fb3_2", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721680), 12, "dp_go_fb3_4", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721744), 13, "dp_go_fb4_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721808), 14, "dp_go_fb4_2", 1);
        addVimarGroupDatapoint(deviceBean, asId(42721872), 16, "dp_go_fb4_4", 1);
        // Each type is still added three times, with only fbid changing. Every family's first
        // property type defaults to pulsante_toggle instead of the per-family modes of the full
        // receiver.
        addFbDpt(deviceBean, asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 1, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 17, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 33, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609008), "FunzionamentoLedRicevitoreIR", 1, "dp_fb1_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42609008), "FunzionamentoLedRicevitoreIR", 17, "dp_fb1_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42609008), "FunzionamentoLedRicevitoreIR", 33, "dp_fb1_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42587824), "DPTSwitch", 1, "dp_go_fb1_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(42587824), "DPTSwitch", 17, "dp_go_fb1_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(42587824), "DPTSwitch", 33, "dp_go_fb1_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(42608304), "DPTVimarScene", 1, "dp_go_fb1_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42608304), "DPTVimarScene", 17, "dp_go_fb1_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42608304), "DPTVimarScene", 33, "dp_go_fb1_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 2, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 18, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 34, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609264), "FunzionamentoLedRicevitoreIR", 2, "dp_fb2_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42609264), "FunzionamentoLedRicevitoreIR", 18, "dp_fb2_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42609264), "FunzionamentoLedRicevitoreIR", 34, "dp_fb2_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42608368), "DPTStartStop", 2, "dp_go_fb2_1", new Pair<>("stop", "stop_down"));
        addFbDpt(deviceBean, asId(42608368), "DPTStartStop", 18, "dp_go_fb2_1", new Pair<>("stop", "stop_down"));
        addFbDpt(deviceBean, asId(42608368), "DPTStartStop", 34, "dp_go_fb2_1", new Pair<>("stop", "stop_down"));
        addFbDpt(deviceBean, asId(42608432), "DPTUpDown", 18, "dp_go_fb2_2", new Pair<>("updown", "up"));
        addFbDpt(deviceBean, asId(42608496), "DPTVimarScene", 2, "dp_go_fb2_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42608496), "DPTVimarScene", 18, "dp_go_fb2_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42608496), "DPTVimarScene", 34, "dp_go_fb2_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 3, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 19, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 35, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609520), "FunzionamentoLedRicevitoreIR", 3, "dp_fb3_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42609520), "FunzionamentoLedRicevitoreIR", 19, "dp_fb3_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42609520), "FunzionamentoLedRicevitoreIR", 35, "dp_fb3_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42608560), "DPTSwitch", 3, "dp_go_fb3_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(42608560), "DPTSwitch", 19, "dp_go_fb3_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(42608560), "DPTSwitch", 35, "dp_go_fb3_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(42608624), "DPTControlDimming", 19, "dp_go_fb3_2", new Pair<>("pulsante", "down"), new Pair<>("azione", "stop"));
        addFbDpt(deviceBean, asId(42608688), "DPTVimarScene", 3, "dp_go_fb3_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42608688), "DPTVimarScene", 19, "dp_go_fb3_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42608688), "DPTVimarScene", 35, "dp_go_fb3_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 4, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 20, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 36, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
        addFbDpt(deviceBean, asId(42609776), "FunzionamentoLedRicevitoreIR", 4, "dp_fb4_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42609776), "FunzionamentoLedRicevitoreIR", 20, "dp_fb4_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        addFbDpt(deviceBean, asId(42609776), "FunzionamentoLedRicevitoreIR", 36, "dp_fb4_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
        // The scene defaults on blocks 4 and 36 are kept from the full receiver, but dp_go_fb4_2
        // here uses index 1.
        addFbDpt(deviceBean, asId(42609777), "AttivazioneScenario", 4, "dp_fb4_attivazione_scenario_down", new Pair<>("scenario", 1));
        addFbDpt(deviceBean, asId(42609778), "AttivazioneScenario", 36, "dp_fb4_attivazione_scenario_up", new Pair<>("scenario", 2));
        addFbDpt(deviceBean, asId(42608752), "DPTVimarScene", 4, "dp_go_fb4_1", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42608880), "DPTVimarScene", 36, "dp_go_fb4_2", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addDeviceVimarAvailableChannel(deviceBean, "default");
        // Channel lists are the same as in build4RicevitoreIR: 24 entries from the first call and
        // 16 from the second.
        addMainDimmerSceneChannel(deviceBean, 1, 33, 2, 34, 3, 35, 4, 36);
        addMainDimmerShutterSceneChannel(deviceBean, 17, 18, 19, 20);
        return deviceBean;
    }

	
	// Convimar4RicevitoreIR Note:
	// is present only one DeviceAddress e id for each device, for all families (pulsante, tapparelle, dimmer, scenario)
	static BymeDeviceBean buildOnlyTastoSX4RicevitoreIR(int address, BigInteger deviceID) {
		// Same layout and defaults as build4RicevitoreIR for families 1 to 3. Family 4 stops
		// short: property C910, group objects 14 and 16, and their group datapoints are not added.
		// Block 20 alone receives the scene activation and the scene type on dp_go_fb4_1.
		BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		// Uses the base constant, so the descriptor version is 5 even though this variant's table
		// entry has 6.
		AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar4RicevitoreIR;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		
		deviceBean.setChannel("default");

		// Functional blocks
		addConvimarRicevitoreIR_Fb(deviceBean, 1, asId(42721968), "CH_Main_Automation", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 17, asId(42721904), "CH_Main_Automation", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 33, asId(42722000), "CH_Main_Automation", "");
		
		addConvimarRicevitoreIR_Fb(deviceBean, 2, asId(42722064), "CH_Main_Automation", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 18, asId(42722032), "CH_Shutter_Automation", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 34, asId(42722128), "CH_Main_Automation", "");
		
		addConvimarRicevitoreIR_Fb(deviceBean, 3, asId(42722256), "CH_Dimmer_Automation", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 19, asId(42722224), "CH_Dimmer_Automation", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 35, asId(42722352), "CH_Dimmer_Automation", "");
		
		addConvimarRicevitoreIR_Fb(deviceBean, 4, asId(42722480), "CH_Scene", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 20, asId(42722448), "CH_Scene", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 36, asId(42722576), "CH_Scene", "");


		// Interface objects
		addInterfaceObject(deviceBean, asId(42609968), 1, "Funzionamento Convimar4RicevitoreIR");

		// Interface object properties, it contains also device Datapoints 
		addPropertyDp(deviceBean, asId(42610032), 1, "C901", "Funzionamento Pulsante/Basculante", "dp_fb1_funzionamento_pulsante_basculante");
		addPropertyDp(deviceBean, asId(42610096), 1, "C902", "Funzionamento Led", "dp_fb1_funzionamento_led");
		addPropertyDp(deviceBean, asId(42610128), 1, "C903", "Attivazione Scenario TastoSX", "dp_fb1_attivazione_scenario_down");
		addPropertyDp(deviceBean, asId(42610160), 1, "C904", "Attivazione Scenario TastoDX", "dp_fb1_attivazione_scenario_up");
		addPropertyDp(deviceBean, asId(42610192), 1, "C905", "Funzionamento Pulsante/Basculante", "dp_fb2_funzionamento_pulsante_basculante");
		addPropertyDp(deviceBean, asId(42610224), 1, "C906", "Funzionamento Led", "dp_fb2_funzionamento_led");
		addPropertyDp(deviceBean, asId(42610256), 1, "C907", "Attivazione Scenario TastoSX", "dp_fb2_attivazione_scenario_down");
		addPropertyDp(deviceBean, asId(42610288), 1, "C908", "Attivazione Scenario TastoDX", "dp_fb2_attivazione_scenario_up");
		addPropertyDp(deviceBean, asId(42610320), 1, "C909", "Funzionamento Pulsante/Basculante", "dp_fb3_funzionamento_pulsante_basculante");
		addPropertyDp(deviceBean, asId(42610352), 1, "C90A", "Funzionamento Led", "dp_fb3_funzionamento_led");
		addPropertyDp(deviceBean, asId(42610384), 1, "C90B", "Attivazione Scenario TastoSX", "dp_fb3_attivazione_scenario_down");
		addPropertyDp(deviceBean, asId(42610416), 1, "C90C", "Attivazione Scenario TastoDX", "dp_fb3_attivazione_scenario_up");
		addPropertyDp(deviceBean, asId(42610448), 1, "C90D", "Funzionamento Pulsante/Basculante", "dp_fb4_funzionamento_pulsante_basculante");
		addPropertyDp(deviceBean, asId(42610480), 1, "C90E", "Funzionamento Led", "dp_fb4_funzionamento_led");
		addPropertyDp(deviceBean, asId(42610512), 1, "C90F", "Attivazione Scenario TastoSX", "dp_fb4_attivazione_scenario_down");

		// Go
		addGo(deviceBean, asId(42610000), 1, "Group Object 1 ConvimarRicevitoreIR 1", 3641, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42610608), 2, "Group Object 2 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42610672), 4, "Group Object 4 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		addGo(deviceBean, asId(42721328), 5, "Group Object 1 ConvimarRicevitoreIR 2", 3649, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42721392), 6, "Group Object 2 ConvimarRicevitoreIR 2", 3650, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42721456), 8, "Group Object 4 ConvimarRicevitoreIR 2", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		addGo(deviceBean, asId(42721520), 9, "Group Object 1 ConvimarRicevitoreIR 3", 3657, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42721584), 10, "Group Object 2 ConvimarRicevitoreIR 3", 3658, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42721648), 12, "Group Object 4 ConvimarRicevitoreIR 3", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		// Family 4 keeps only group object 13, with no address.
		addGo(deviceBean, asId(42721712), 13, "Group Object 1 ConvimarRicevitoreIR 4", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		// GO Datapoints
		addVimarGroupDatapoint(deviceBean, asId(42610576), 1, "dp_go_fb1_1", 1);
		addVimarGroupDatapoint(deviceBean, asId(42610640), 2, "dp_go_fb1_2", 1);
		addVimarGroupDatapoint(deviceBean, asId(42610064), 4, "dp_go_fb1_4", 1);

		addVimarGroupDatapoint(deviceBean, asId(42721360), 5, "dp_go_fb2_1", 1);
		addVimarGroupDatapoint(deviceBean, asId(42721424), 6, "dp_go_fb2_2", 1);
		addVimarGroupDatapoint(deviceBean, asId(42721488), 8, "dp_go_fb2_4", 1);

		addVimarGroupDatapoint(deviceBean, asId(42721552), 9, "dp_go_fb3_1", 1);
		addVimarGroupDatapoint(deviceBean, asId(42721616), 10, "dp_go_fb3_2", 1);
		addVimarGroupDatapoint(deviceBean, asId(42721680), 12, "dp_go_fb3_4", 1);

		addVimarGroupDatapoint(deviceBean, asId(42721744), 13, "dp_go_fb4_1", 1);
		

		// Datapoint type family pulsante basculante
		addFbDpt(deviceBean, asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 1, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
		addFbDpt(deviceBean, asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 17, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
		addFbDpt(deviceBean, asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 33, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "pulsante_toggle"));
		addFbDpt(deviceBean, asId(42609008), "FunzionamentoLedRicevitoreIR", 1, "dp_fb1_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42609008), "FunzionamentoLedRicevitoreIR", 17, "dp_fb1_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42609008), "FunzionamentoLedRicevitoreIR", 33, "dp_fb1_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42587824), "DPTSwitch", 1, "dp_go_fb1_1", new Pair<>("switch", "off"));
		addFbDpt(deviceBean, asId(42587824), "DPTSwitch", 17, "dp_go_fb1_1", new Pair<>("switch", "off"));
		addFbDpt(deviceBean, asId(42587824), "DPTSwitch", 33, "dp_go_fb1_1", new Pair<>("switch", "off"));		
		addFbDpt(deviceBean, asId(42608304), "DPTVimarScene", 1, "dp_go_fb1_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		addFbDpt(deviceBean, asId(42608304), "DPTVimarScene", 17, "dp_go_fb1_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		addFbDpt(deviceBean, asId(42608304), "DPTVimarScene", 33, "dp_go_fb1_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		
		// Datapoint type family tapparelle
		addFbDpt(deviceBean, asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 2, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "tapparelle"));
		addFbDpt(deviceBean, asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 18, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "tapparelle"));
		addFbDpt(deviceBean, asId(42609200), "FunzionamentoPulsanteBasculanteRicevitoreIR", 34, "dp_fb2_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "tapparelle"));
		addFbDpt(deviceBean, asId(42609264), "FunzionamentoLedRicevitoreIR", 2, "dp_fb2_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42609264), "FunzionamentoLedRicevitoreIR", 18, "dp_fb2_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42609264), "FunzionamentoLedRicevitoreIR", 34, "dp_fb2_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42608368), "DPTStartStop", 2, "dp_go_fb2_1", new Pair<>("stop", "stop_down"));
		addFbDpt(deviceBean, asId(42608368), "DPTStartStop", 18, "dp_go_fb2_1", new Pair<>("stop", "stop_down"));
		addFbDpt(deviceBean, asId(42608368), "DPTStartStop", 34, "dp_go_fb2_1", new Pair<>("stop", "stop_down"));
		addFbDpt(deviceBean, asId(42608432), "DPTUpDown", 18, "dp_go_fb2_2", new Pair<>("updown", "up"));	
		addFbDpt(deviceBean, asId(42608496), "DPTVimarScene", 2, "dp_go_fb2_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		addFbDpt(deviceBean, asId(42608496), "DPTVimarScene", 18, "dp_go_fb2_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		addFbDpt(deviceBean, asId(42608496), "DPTVimarScene", 34, "dp_go_fb2_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		
		// Datapoint type family dimmer
		addFbDpt(deviceBean, asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 3, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "dimmer"));
		addFbDpt(deviceBean, asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 19, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "dimmer"));
		addFbDpt(deviceBean, asId(42609456), "FunzionamentoPulsanteBasculanteRicevitoreIR", 35, "dp_fb3_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "dimmer"));
		addFbDpt(deviceBean, asId(42609520), "FunzionamentoLedRicevitoreIR", 3, "dp_fb3_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42609520), "FunzionamentoLedRicevitoreIR", 19, "dp_fb3_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42609520), "FunzionamentoLedRicevitoreIR", 35, "dp_fb3_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42608560), "DPTSwitch", 3, "dp_go_fb3_1", new Pair<>("switch", "off"));
		addFbDpt(deviceBean, asId(42608560), "DPTSwitch", 19, "dp_go_fb3_1", new Pair<>("switch", "off"));
		addFbDpt(deviceBean, asId(42608560), "DPTSwitch", 35, "dp_go_fb3_1", new Pair<>("switch", "off"));
		addFbDpt(deviceBean, asId(42608624), "DPTControlDimming", 19, "dp_go_fb3_2", new Pair<>("pulsante", "down"), new Pair<>("azione", "stop"));
		addFbDpt(deviceBean, asId(42608688), "DPTVimarScene", 3, "dp_go_fb3_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		addFbDpt(deviceBean, asId(42608688), "DPTVimarScene", 19, "dp_go_fb3_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		addFbDpt(deviceBean, asId(42608688), "DPTVimarScene", 35, "dp_go_fb3_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));

		// Datapoint type family scenario
		addFbDpt(deviceBean, asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 4, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "comando_scenario"));
		addFbDpt(deviceBean, asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 20, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "comando_scenario"));
		addFbDpt(deviceBean, asId(42609712), "FunzionamentoPulsanteBasculanteRicevitoreIR", 36, "dp_fb4_funzionamento_pulsante_basculante", new Pair<>("funzionamento", "comando_scenario"));
		addFbDpt(deviceBean, asId(42609776), "FunzionamentoLedRicevitoreIR", 4, "dp_fb4_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42609776), "FunzionamentoLedRicevitoreIR", 20, "dp_fb4_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		addFbDpt(deviceBean, asId(42609776), "FunzionamentoLedRicevitoreIR", 36, "dp_fb4_funzionamento_led", new Pair<>("funzionamento", "sempre_on"));
		// Only block 20 gets the down-key scene 1 and the scene type; blocks 4 and 36 get rocker
		// mode and LED defaults only.
		addFbDpt(deviceBean, asId(42609777), "AttivazioneScenario", 20, "dp_fb4_attivazione_scenario_down", new Pair<>("scenario", 1));
		addFbDpt(deviceBean, asId(42608752), "DPTVimarScene", 20, "dp_go_fb4_1", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		
		// Channels
		addDeviceVimarAvailableChannel(deviceBean, "default");
		// Channels still cover all twelve blocks, including the scene blocks that lost group
		// objects above.
		addMainDimmerSceneChannel(deviceBean, 1, 33, 2, 34, 3, 35, 4, 36);
		addMainDimmerShutterSceneChannel(deviceBean, 17, 18, 19, 20);
		

		return deviceBean;
	}

    /**
     * Builds the current sensor with eight identical load blocks, 1 to 8, on CH_Carichi.
     * Device-wide threshold, timer and power properties use interface object −1 and fbid −1. Each
     * load k has one property in object k, two group objects (2k − 1 forced off, 2k on/off) and
     * three datapoint types. For example, load 3 has property C903, group objects 5 and 6, and
     * dpids dp_go_fb3_forcedoff and dp_go_fb3_onoff.
     */
    static BymeDeviceBean buildSensoreCorrente(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();

        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);

        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSensoreCorrente;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");

        // All eight blocks share the name ConvimarSensoreCorrente; only the id and fbid differ.
        addVimarFb(deviceBean, asId(28602640), 1, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28605968), 2, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606032), 3, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606128), 4, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606256), 5, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606384), 6, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606416), 7, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28627152), 8, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");

        addInterfaceObject(deviceBean, asId(28604464), 1, "Funzionamento ConvimarSensoreCorrente");

        // −1 is passed as the interface object for the four device-wide properties. The same value
        // is used as fbid for their datapoint types below.
        addPropertyDp(deviceBean, asId(28604784), -1, "C909", "dp_device_soglia_min");
        addPropertyDp(deviceBean, asId(28604816), -1, "C90A", "dp_device_soglia_max");
        addPropertyDp(deviceBean, asId(28604848), -1, "C90B", "dp_device_timer");
        addPropertyDp(deviceBean, asId(28604880), -1, "C90C", "dp_device_kw");
        addPropertyDp(deviceBean, asId(28604528), 1, "C901", "dp_fb1_carico");
        addPropertyDp(deviceBean, asId(28604560), 2, "C902", "dp_fb2_carico");
        addPropertyDp(deviceBean, asId(28604592), 3, "C903", "dp_fb3_carico");
        addPropertyDp(deviceBean, asId(28604624), 4, "C904", "dp_fb4_carico");
        addPropertyDp(deviceBean, asId(28604656), 5, "C905", "dp_fb5_carico");
        addPropertyDp(deviceBean, asId(28604688), 6, "C906", "dp_fb6_carico");
        addPropertyDp(deviceBean, asId(28604720), 7, "C907", "dp_fb7_carico");
        addPropertyDp(deviceBean, asId(28604752), 8, "C908", "dp_fb8_carico");

        // Each group object starts with one slot and no address. Names carry the load number after
        // the block name.
        addGo(deviceBean, asId(28604496), 1, "Group Object 1 ConvimarSensoreCorrente 1", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28604944), 2, "Group Object 2 ConvimarSensoreCorrente 1", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605008), 3, "Group Object 1 ConvimarSensoreCorrente 2", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605072), 4, "Group Object 2 ConvimarSensoreCorrente 2", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605136), 5, "Group Object 1 ConvimarSensoreCorrente 3", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605200), 6, "Group Object 2 ConvimarSensoreCorrente 3", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605264), 7, "Group Object 1 ConvimarSensoreCorrente 4", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605328), 8, "Group Object 2 ConvimarSensoreCorrente 4", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605392), 9, "Group Object 1 ConvimarSensoreCorrente 5", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605456), 10, "Group Object 2 ConvimarSensoreCorrente 5", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605520), 11, "Group Object 1 ConvimarSensoreCorrente 6", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605584), 12, "Group Object 2 ConvimarSensoreCorrente 6", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605648), 13, "Group Object 1 ConvimarSensoreCorrente 7", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605712), 14, "Group Object 2 ConvimarSensoreCorrente 7", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605776), 15, "Group Object 1 ConvimarSensoreCorrente 8", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605840), 16, "Group Object 2 ConvimarSensoreCorrente 8", UNDEFINED_GROUP_ADDRESS);

        addVimarGroupDatapoint(deviceBean, asId(28604912), 1, "dp_go_fb1_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28604976), 2, "dp_go_fb1_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605040), 3, "dp_go_fb2_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605104), 4, "dp_go_fb2_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605168), 5, "dp_go_fb3_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605232), 6, "dp_go_fb3_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605296), 7, "dp_go_fb4_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605360), 8, "dp_go_fb4_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605424), 9, "dp_go_fb5_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605488), 10, "dp_go_fb5_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605552), 11, "dp_go_fb6_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605616), 12, "dp_go_fb6_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605680), 13, "dp_go_fb7_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605744), 14, "dp_go_fb7_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605808), 15, "dp_go_fb8_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605872), 16, "dp_go_fb8_onoff", 1);

        // fbid −1 keeps these four types outside every block. soglia_min defaults to 10, and
        // soglia_max, timer and cW default to 0.
        int fbid = -1;
        addFbDpt(deviceBean, asId(28604272), "Soglia", fbid, "dp_device_soglia_max", new Pair<>("soglia", 0));
        addFbDpt(deviceBean, asId(28604336), "TimerSensoreCorrente", fbid, "dp_device_timer", new Pair<>("timer", 0));
        addFbDpt(deviceBean, asId(28604400), "kW", fbid, "dp_device_kw", new Pair<>("cW", 0));
        addFbDpt(deviceBean, asId(28604208), "Soglia", fbid, "dp_device_soglia_min", new Pair<>("soglia", 10));
        fbid = 1;
        // Every load starts with priority 0, stato disattivo and modo automatico; only ids and
        // dpids change from block to block.
        addFbDpt(deviceBean, asId(28603696), "FunzionamentoCarico", fbid, "dp_fb1_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28602672), "DPTSwitch", fbid, "dp_go_fb1_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28602736), "DPTLoadManagerOnOff", fbid, "dp_go_fb1_onoff", new Pair<>("switch", "off"));
        fbid = 2;
        addFbDpt(deviceBean, asId(28603760), "FunzionamentoCarico", fbid, "dp_fb2_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28602800), "DPTSwitch", fbid, "dp_go_fb2_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28602864), "DPTLoadManagerOnOff", fbid, "dp_go_fb2_onoff", new Pair<>("switch", "off"));
        fbid = 3;
        addFbDpt(deviceBean, asId(28603824), "FunzionamentoCarico", fbid, "dp_fb3_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28602928), "DPTSwitch", fbid, "dp_go_fb3_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28602992), "DPTLoadManagerOnOff", fbid, "dp_go_fb3_onoff", new Pair<>("switch", "off"));
        fbid = 4;
        addFbDpt(deviceBean, asId(28603888), "FunzionamentoCarico", fbid, "dp_fb4_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603056), "DPTSwitch", fbid, "dp_go_fb4_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603120), "DPTLoadManagerOnOff", fbid, "dp_go_fb4_onoff", new Pair<>("switch", "off"));
        fbid = 5;
        addFbDpt(deviceBean, asId(28603952), "FunzionamentoCarico", fbid, "dp_fb5_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603184), "DPTSwitch", fbid, "dp_go_fb5_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603248), "DPTLoadManagerOnOff", fbid, "dp_go_fb5_onoff", new Pair<>("switch", "off"));
        fbid = 6;
        addFbDpt(deviceBean, asId(28604016), "FunzionamentoCarico", fbid, "dp_fb6_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603312), "DPTSwitch", fbid, "dp_go_fb6_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603376), "DPTLoadManagerOnOff", fbid, "dp_go_fb6_onoff", new Pair<>("switch", "off"));
        fbid = 7;
        addFbDpt(deviceBean, asId(28604080), "FunzionamentoCarico", fbid, "dp_fb7_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603440), "DPTSwitch", fbid, "dp_go_fb7_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603504), "DPTLoadManagerOnOff", fbid, "dp_go_fb7_onoff", new Pair<>("switch", "off"));
        fbid = 8;
        addFbDpt(deviceBean, asId(28604144), "FunzionamentoCarico", fbid, "dp_fb8_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603568), "DPTSwitch", fbid, "dp_go_fb8_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603632), "DPTLoadManagerOnOff", fbid, "dp_go_fb8_onoff", new Pair<>("switch", "off"));

        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 1);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 2);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 3);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 4);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 5);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 6);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 7);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 8);

        return deviceBean;
    }

    /**
     * Builds the SAI infrared sensor: block 1 on CH_SAI and block 2 on CH_Main_Automation. Six
     * settings are each listed twice. One entry uses a C9xx pid in object 1; the other uses a pid
     * ending in 01 in object 1, 3, 5, 7, 11 or 48. Both entries for a setting carry the same dpid.
     */
    static BymeDeviceBean buildSAISensoreIR(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);

        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAISensoreIR;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");

        addVimarFb(deviceBean, asId(26517904), 1, "SAISensoreIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_SAI", "");
        addVimarFb(deviceBean, asId(26519472), 2, "ConvimarSensoreIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");

        // Object numbers 1, 3, 5, 7, 11 and 48 are the values the second set of properties below
        // refers to; object 1 is shared by both sets.
        addInterfaceObject(deviceBean, asId(26518608), 1, "ConvimarSensoreIR");
        addInterfaceObject(deviceBean, asId(26518576), 3, "Ritardo Attivazione");
        addInterfaceObject(deviceBean, asId(26518864), 5, "Soglia Impulsi");
        addInterfaceObject(deviceBean, asId(26518928), 7, "Soglia Tempo");
        addInterfaceObject(deviceBean, asId(26519056), 11, "Polling Time");
        addInterfaceObject(deviceBean, asId(26518992), 48, "Soglia Luminosita");

        addPropertyDp(deviceBean, asId(26518672), 1, "C901", "dp_fb1_soglia_tamper");
        addPropertyDp(deviceBean, asId(26518704), 1, "C902", "dp_fb1_ritardo_attivazione");
        addPropertyDp(deviceBean, asId(26518736), 1, "C903", "dp_fb1_polling_time");
        addPropertyDp(deviceBean, asId(26518768), 1, "C905", "dp_fb1_soglia_luminosita");
        addPropertyDp(deviceBean, asId(26518800), 1, "C906", "dp_fb1_soglia_impulsi");
        addPropertyDp(deviceBean, asId(26518832), 1, "C907", "dp_fb1_soglia_tempo");
        addPropertyDp(deviceBean, asId(26518640), 1, "0201", "dp_fb1_soglia_tamper");
        addPropertyDp(deviceBean, asId(26518896), 3, "0401", "dp_fb1_ritardo_attivazione");
        addPropertyDp(deviceBean, asId(26518960), 5, "0601", "dp_fb1_soglia_impulsi");
        addPropertyDp(deviceBean, asId(26519024), 7, "0801", "dp_fb1_soglia_tempo");
        addPropertyDp(deviceBean, asId(26519152), 11, "0C01", "dp_fb1_polling_time");
        addPropertyDp(deviceBean, asId(26519088), 48, "3101", "dp_fb1_soglia_luminosita");

        addGo(deviceBean, asId(26519120), 1, "Group Object 1 SAISensoreIR", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(26519216), 2, "Group Object 2 SAISensoreIR", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(26519280), 3, "Group Object 3 SAISensoreIR", UNDEFINED_GROUP_ADDRESS);
        // Block 2's group object 5 gets four unaddressed slots; the three block-1 objects get one
        // each.
        addGo(deviceBean, asId(26519344), 5, "Group Object 1 ConvimarSensoreIR", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

        addVimarGroupDatapoint(deviceBean, asId(26519184), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(26519248), 2, "dp_go_fb1_2", 2);
        addVimarGroupDatapoint(deviceBean, asId(26519312), 3, "dp_go_fb1_3", 1);
        addVimarGroupDatapoint(deviceBean, asId(26519376), 5, "dp_go_fb2_1", 1);

        // Block 1's defaults mix value types. SogliaTempo 400 and the delay 0 are BigDecimal,
        // which buildDpt keeps. The pulse threshold 3 and polling 224 are Integer and become
        // BigInteger.
        int fbid = 1;
        addFbDpt(deviceBean, asId(26518192), "SogliaTamper", fbid, "dp_fb1_soglia_tamper", new Pair<>("soglia_tamper", "off"));
        addFbDpt(deviceBean, asId(26518448), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(26518320), "SogliaImpulsi", fbid, "dp_fb1_soglia_impulsi", new Pair<>("soglia", 3));
        addFbDpt(deviceBean, asId(26518384), "SogliaTempo", fbid, "dp_fb1_soglia_tempo", new Pair<>("soglia", new BigDecimal("400")));
        addFbDpt(deviceBean, asId(26518256), "RitardoAttivazione248", fbid, "dp_fb1_ritardo_attivazione", new Pair<>("ritardo", new BigDecimal("0")));
        addFbDpt(deviceBean, asId(26518512), "Polling", fbid, "dp_fb1_polling_time", new Pair<>("time", 224));
        addFbDpt(deviceBean, asId(26517936), "DPTSystemStatus", fbid, "dp_go_fb1_1", new Pair<>("reset", "off"), new Pair<>("memoria", "off"), new Pair<>("tamper", "off"), new Pair<>("walktest", "off"), new Pair<>("allarme", "off"), new Pair<>("inserimento", "unset"), new Pair<>("parzializzato", "off"), new Pair<>("reset_memoria", "off"));
        addFbDpt(deviceBean, asId(26518000), "DPTDeviceStatus", fbid, "dp_go_fb1_2", new Pair<>("allarme1", "off"), new Pair<>("device_on", "off"), new Pair<>("device_fault", "off"), new Pair<>("allarme2", "off"), new Pair<>("tamper2", "off"), new Pair<>("tamper3", "off"), new Pair<>("tamper0", "off"), new Pair<>("tamper1", "off"));
        addFbDpt(deviceBean, asId(26518096), "DPTSwitch", fbid, "dp_go_fb1_3", new Pair<>("switch", "off"));
        // Block 2 repeats block 1's six setting types with the same ids and fb1 dpids, then adds
        // its own switch on dp_go_fb2_1.
        fbid = 2;
        addFbDpt(deviceBean, asId(26518192), "SogliaTamper", fbid, "dp_fb1_soglia_tamper", new Pair<>("soglia_tamper", "off"));
        addFbDpt(deviceBean, asId(26518448), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(26518320), "SogliaImpulsi", fbid, "dp_fb1_soglia_impulsi", new Pair<>("soglia", 3));
        addFbDpt(deviceBean, asId(26518384), "SogliaTempo", fbid, "dp_fb1_soglia_tempo", new Pair<>("soglia", new BigDecimal("400")));
        addFbDpt(deviceBean, asId(26518256), "RitardoAttivazione248", fbid, "dp_fb1_ritardo_attivazione", new Pair<>("ritardo", new BigDecimal("0")));
        addFbDpt(deviceBean, asId(26518512), "Polling", fbid, "dp_fb1_polling_time", new Pair<>("time", 224));
        addFbDpt(deviceBean, asId(26518128), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<>("switch", "off"));

        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", 1);
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", 2);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", 2);

        return deviceBean;

    }

    /**
     * Builds the SAI key inserter with one block on CH_SAI. Named local constants hold the
     * interface-object numbers so each property cites the matching object. The key-management and
     * key-list types use fbid −1, while tamper, polling and the four group datapoints belong to
     * block 1.
     */
    static BymeDeviceBean buildSAIInseritore(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAIInseritore;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");
        final int FB_1 = 1;
        addVimarFb(deviceBean, asId(54719472), FB_1, "SAIInseritore", FunctionalBlockBean.TypeClassification.SENSOR, "CH_SAI", "");

        // OI_T, OI_POLLING, OI_REGISTER and OI_KEYS are the oi values given to the properties
        // below. Three key properties share OI_KEYS.
        final int OI_T = 1;
        addInterfaceObject(deviceBean, asId(54718896), OI_T, "Soglia Tamper");
        final int OI_POLLING = 11;
        addInterfaceObject(deviceBean, asId(54718928), OI_POLLING, "Polling Time");
        final int OI_REGISTER = 33;
        addInterfaceObject(deviceBean, asId(54719056), OI_REGISTER, "Registra/Deregistra Chiavi SAI");
        final int OI_KEYS = 31;
        addInterfaceObject(deviceBean, asId(54718992), OI_KEYS, "Chiavi SAI Inseritore");

        addPropertyDp(deviceBean, asId(54718960), OI_T, "0201", "dp_fb1_soglia_tamper");
        addPropertyDp(deviceBean, asId(54719024), OI_POLLING, "0C01", "dp_fb1_polling_time");
        // Key registration and the three key lists use short pids (22, 20A, 20B and 20) instead of
        // the C9xx style used by the rocker devices.
        addPropertyDp(deviceBean, asId(54719216), OI_REGISTER, "22", "dp_manage_keys");
        addPropertyDp(deviceBean, asId(54719120), OI_KEYS, "20A", "dp_master_keys");
        addPropertyDp(deviceBean, asId(54719152), OI_KEYS, "20B", "dp_slave_keys");
        addPropertyDp(deviceBean, asId(54719088), OI_KEYS, "20", "dp_keys");


        // Each group object starts with one address, written in hex: 0x0B43, 0x0A02, 0x0A03 and
        // 0x0B41. The radio interface builder uses the same values on its objects 1, 3, 4 and 6.
        addGo(deviceBean, asId(54719184), 1, "Group Object 1 SAIInseritore", 0x0B43);
        addGo(deviceBean, asId(54719280), 2, "Group Object 2 SAIInseritore", 0x0A02);
        addGo(deviceBean, asId(54719344), 3, "Group Object 3 SAIInseritore", 0x0A03);
        addGo(deviceBean, asId(54719408), 4, "Group Object 4 SAIInseritore", 0x0B41);

        // Sizes are 1, 2, 4 and 1. dp_go_fb1_3 is the size-4 datapoint that DPTDemand fills below.
        addVimarGroupDatapoint(deviceBean, asId(54719248), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(54719312), 2, "dp_go_fb1_2", 2);
        addVimarGroupDatapoint(deviceBean, asId(54719376), 3, "dp_go_fb1_3", 4);
        addVimarGroupDatapoint(deviceBean, asId(54719440), 4, "dp_go_fb1_4", 1);

        // −1 marks the types that belong to the device rather than to block 1.
        int notFB = -1;
        addFbDpt(deviceBean, asId(54718864), "RegistraChiaviSAI", notFB, "dp_manage_keys", new Pair<>("indice_chiave", 89));
        // No field pairs are passed, so buildDpt gets an empty varargs array and stores an empty
        // value map. The dp_keys property has no datapoint type here.
        addFbDpt(deviceBean, asId(54718736), "PDTFunction", notFB, "dp_master_keys");
        addFbDpt(deviceBean, asId(54718800), "PDTFunction", notFB, "dp_slave_keys");
        final int FB_1_NUMBER = 1;

        // The Boolean flags stay Boolean in the value map; only Integer values are converted.
        addFbDpt(deviceBean, asId(54718512), "SogliaTamperRidotta", FB_1_NUMBER, "dp_fb1_soglia_tamper",
                new Pair<>("soglia_tamper", "off"),
                new Pair<>("apri_se_standby", false),
                new Pair<>("apri_se_attivo", false));

        addFbDpt(deviceBean, asId(54718576), "Polling", FB_1_NUMBER, "dp_fb1_polling_time", new Pair<>("time", 224));

        addFbDpt(deviceBean, asId(54603664), "DPTSystemStatus", FB_1_NUMBER, "dp_go_fb1_1",
                new Pair<>("reset", "off"),
                new Pair<>("memoria", "off"),
                new Pair<>("tamper", "off"),
                new Pair<>("walktest", "off"),
                new Pair<>("allarme", "off"),
                new Pair<>("inserimento", "unset"),
                new Pair<>("parzializzato", "off"),
                new Pair<>("reset_memoria", "off"));
        addFbDpt(deviceBean, asId(54602512), "DPTDeviceStatus", FB_1_NUMBER, "dp_go_fb1_2",
                new Pair<>("allarme1", "off"),
                new Pair<>("device_on", "off"),
                new Pair<>("device_fault", "off"),
                new Pair<>("allarme2", "off"),
                new Pair<>("tamper2", "off"),
                new Pair<>("tamper3", "off"),
                new Pair<>("tamper0", "off"),
                new Pair<>("tamper1", "off"));

        // DPTDemand starts with peripheral centrale, the event text shown, and codice 0, which is
        // stored as BigInteger 0.
        addFbDpt(deviceBean, asId(54603728), "DPTDemand", FB_1_NUMBER, "dp_go_fb1_3",
                new Pair<>("peripheral", "centrale"),
                new Pair<>("event", "supebatteriascarica"),
                new Pair<>("codice", 0));

        addFbDpt(deviceBean, asId(54603312), "DPTSwitch", FB_1_NUMBER, "dp_go_fb1_4", new Pair<>("switch", "off"));

        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", 1);
        return deviceBean;
    }

    /**
     * Builds the communicator interface, which has no functional blocks or group objects;
     * everything is device-level. Four configuration properties sit in object 1 (CE01, CE06, CE10,
     * CE1A) and a routing table sits in object 6 with pid 38. Each property has a datapoint type
     * with fbid −1.
     */
    static BymeDeviceBean buildInterfacciaComunicatore(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarInterfacciaComunicatore;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");

        final int OI_FUNZIONAMENTO = 1;
        addInterfaceObject(deviceBean, asId(54718896), OI_FUNZIONAMENTO, "Funzionamento ConvimarInterfacciaComunicatore");
        final int OI_ROUTER = 6;
        addInterfaceObject(deviceBean, asId(54718928), OI_ROUTER, "Router");

        addPropertyDp(deviceBean, asId(54718960), OI_FUNZIONAMENTO, "CE01", "dp_big_property_1");
        addPropertyDp(deviceBean, asId(54719024), OI_FUNZIONAMENTO, "CE06", "dp_big_property_2");
        addPropertyDp(deviceBean, asId(54719216), OI_FUNZIONAMENTO, "CE10", "dp_big_property_3");
        addPropertyDp(deviceBean, asId(54719120), OI_FUNZIONAMENTO, "CE1A", "dp_big_property_4");
        addPropertyDp(deviceBean, asId(54719152), OI_ROUTER, "38", "dp_routing_table");


        int notFB = -1;
        // Each big-property type lists its field names with 0 defaults, which buildDpt stores as
        // BigInteger 0. The keys differ from type to type, so each map has its own set of fields.
        addFbDpt(deviceBean, asId(54718512), "ComunicatoreBigProperty1", notFB, "dp_big_property_1",
                new Pair<>("configuratorType", 0 ),
                new Pair<>("versionMajorSW", 0 ),
                new Pair<>("versionMinorSW", 0 ),
                new Pair<>("versionMajorHW", 0 ),
                new Pair<>("versionMinorHW", 0 ));
        addFbDpt(deviceBean, asId(54718576), "ComunicatoreBigProperty2", notFB, "dp_big_property_2",
                new Pair<>("code", 0 ),
                new Pair<>("vimarInsDisinsAddress", 0 ),
                new Pair<>("vimarStatoSaiAddress", 0 ),
                new Pair<>("statusZone31Address", 0 ));
        addFbDpt(deviceBean, asId(54603664), "ComunicatoreBigProperty3", notFB, "dp_big_property_3",
                new Pair<>("vimarAttivazioneDisattivazioneAddress", 0 ),
                new Pair<>("vimarAllarmeIntrusioneAddress", 0 ),
                new Pair<>("vimarAllarmeTamperAddress", 0 ),
                new Pair<>("vimarAllarmeTecnicoAddress", 0 ),
                new Pair<>("vimarAllarmeDeviceFaultAddress", 0 ));
        addFbDpt(deviceBean, asId(54602512), "ComunicatoreBigProperty4", notFB, "dp_big_property_4",
                new Pair<>("vimarListaEventiCountAddress", 0 ),
                new Pair<>("vimarListaEventiReportAddress", 0 ),
                new Pair<>("vimarCarichiEventCountAddress", 0 ),
                new Pair<>("vimarCarichiEventReportAddress", 0 ),
                new Pair<>("vimarVideocitofonoCommandAddress", 0 ));
        // The routing table gets a type with no fields, so its value map is empty, like the router
        // builder's.
        addFbDpt(deviceBean, asId(54603728), "PDTFunction", notFB, "dp_routing_table");

        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", 1);

        return deviceBean;
    }

    /**
     * Builds the radio SAI interface: one block on CH_Scene, all properties in object 1, six group
     * objects with one starting address each, and a device-level type listing the radio devices.
     */
    static BymeDeviceBean buildNoxHomInterfacciaRadio(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        deviceBean.getDescriptor().setDeviceType(RadioDevice.RADIO_GATEWAY_DEVICE_TYPE);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAIInterfacciaRadio;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");
        final int FB_1 = 1;
        addVimarFb(deviceBean, asId(59769648), FB_1, "SAIInterfacciaRadio", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Scene", "");

        final int OI_FUNZIONAMENTO = 1;
        addInterfaceObject(deviceBean, asId(59768976), OI_FUNZIONAMENTO, "Funzionamento ConvimarSAIInterfacciaRadio");

        // pid C9 holds the radio device list; 6501 to 6506 are block 1's tamper, polling, three
        // zone-delay and scan settings.
        addPropertyDp(deviceBean, asId(59769200), OI_FUNZIONAMENTO, "C9", "dp_rf_devices");
        addPropertyDp(deviceBean, asId(59769008), OI_FUNZIONAMENTO, "6501", "dp_fb1_soglia_tamper");
        addPropertyDp(deviceBean, asId(59769040), OI_FUNZIONAMENTO, "6502", "dp_fb1_polling_time");
        addPropertyDp(deviceBean, asId(59769072), OI_FUNZIONAMENTO, "6503", "dp_fb1_ritardo_zona_1_10");
        addPropertyDp(deviceBean, asId(59769104), OI_FUNZIONAMENTO, "6504", "dp_fb1_ritardo_zona_11_20");
        addPropertyDp(deviceBean, asId(59769136), OI_FUNZIONAMENTO, "6505", "dp_fb1_ritardo_zona_21_30");
        addPropertyDp(deviceBean, asId(59769168), OI_FUNZIONAMENTO, "6506", "dp_fb1_scan");

        // Starting addresses in hex: 0x0B43, 0x0B46, 0x0A02, 0x0A03, 0x0A04 and 0x0B41.
        addGo(deviceBean, asId(59768944), 1, "Group Object 1 SAIInterfacciaRadio", 0x0B43);
        addGo(deviceBean, asId(59769264), 2, "Group Object 2 SAIInterfacciaRadio", 0x0B46);
        addGo(deviceBean, asId(59769328), 3, "Group Object 3 SAIInterfacciaRadio", 0x0A02);
        addGo(deviceBean, asId(59769392), 4, "Group Object 4 SAIInterfacciaRadio", 0x0A03);
        addGo(deviceBean, asId(59769456), 5, "Group Object 5 SAIInterfacciaRadio", 0x0A04);
        addGo(deviceBean, asId(59769520), 6, "Group Object 6 SAIInterfacciaRadio", 0x0B41);

        // Sizes by object number: 1→1, 2→4, 3→2, 4→4, 5→4, 6→1.
        addVimarGroupDatapoint(deviceBean, asId(59769232), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(59769296), 2, "dp_go_fb1_2", 4);
        addVimarGroupDatapoint(deviceBean, asId(59769360), 3, "dp_go_fb1_3", 2);
        addVimarGroupDatapoint(deviceBean, asId(59769424), 4, "dp_go_fb1_4", 4);
        addVimarGroupDatapoint(deviceBean, asId(59769488), 5, "dp_go_fb1_5", 4);
        addVimarGroupDatapoint(deviceBean, asId(59769552), 6, "dp_go_fb1_6", 1);



        // Field values for the radio device list go into a map keyed by position text; only entry
        // "0" is filled.
        Map<String, Object> fieldsValues = new HashMap<>();
        // The value is an Object[]. buildDpt converts only values that are themselves Integer, so
        // the array and the Integers inside it are stored unchanged.
        fieldsValues.put("0", new Object[]{0x164E9801, 0x1E, "allarme_tecnico", 0x01});
        // A Map argument selects the Map overload of addDeviceDpt, which adds the type without an
        // fbid.
        addDeviceDpt(deviceBean, asId(59768912), "PDTFunction", "dp_rf_devices", fieldsValues);

        final int FB_1_NUMBER = 1;


        // The three zone-delay types all use RitardoAttivazione60 with a 0 default; the 1–10 zone
        // is added first here and 11–20 last.
        addFbDpt(deviceBean, asId(59477776), "RitardoAttivazione60", FB_1_NUMBER, "dp_fb1_ritardo_zona_1_10", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(59477712), "PollingByte", FB_1_NUMBER, "dp_fb1_polling_time", new Pair<>("time", 32));
        addFbDpt(deviceBean, asId(59477648), "SogliaTamperSupervisione", FB_1_NUMBER, "dp_fb1_soglia_tamper", new Pair<>("soglia_tamper", "off"), new Pair<>("supervisione", "off"));
        addFbDpt(deviceBean, asId(59477968), "Scan", FB_1_NUMBER, "dp_fb1_scan", new Pair<>("indice_scansione", 1),  new Pair<>("indice_gruppo", 1));
        addFbDpt(deviceBean, asId(59477904), "RitardoAttivazione60", FB_1_NUMBER, "dp_fb1_ritardo_zona_21_30", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(59477840), "RitardoAttivazione60", FB_1_NUMBER, "dp_fb1_ritardo_zona_11_20", new Pair<>("ritardo", 0));

        addFbDpt(deviceBean, asId(59475728), "DPTSystemStatus", FB_1_NUMBER, "dp_go_fb1_1",
                new Pair<>("reset", "off"),
                new Pair<>("memoria", "off"),
                new Pair<>("tamper", "off"),
                new Pair<>("walktest", "off"),
                new Pair<>("allarme", "off"),
                new Pair<>("inserimento", "unset"),
                new Pair<>("parzializzato", "off"),
                new Pair<>("reset_memoria", "off"));
        // DPTRFDeviceRemove starts with serial 0 (stored as BigInteger) and command nullo.
        addFbDpt(deviceBean, asId(59477104), "DPTRFDeviceRemove", FB_1_NUMBER, "dp_go_fb1_2",
                new Pair<>("numero_seriale", 0),
                new Pair<>("comando", "nullo"));
        addFbDpt(deviceBean, asId(59477424), "DPTDeviceStatus", FB_1_NUMBER, "dp_go_fb1_3",
                new Pair<>("allarme1", "off"),
                new Pair<>("device_on", "off"),
                new Pair<>("device_fault", "off"),
                new Pair<>("allarme2", "off"),
                new Pair<>("tamper2", "off"),
                new Pair<>("tamper3", "off"),
                new Pair<>("tamper0", "off"),
                new Pair<>("tamper1", "off"));
        addFbDpt(deviceBean, asId(59477488), "DPTDemand", FB_1_NUMBER, "dp_go_fb1_4",
                new Pair<>("peripheral", "centrale"),
                new Pair<>("event", "supebatteriascarica"),
                new Pair<>("codice", 0));
        addFbDpt(deviceBean, asId(59477552), "DPTActivationDeactivationSAI", FB_1_NUMBER, "dp_go_fb1_5",
                new Pair<>("field", 0));
        addFbDpt(deviceBean, asId(59477616), "DPTSwitch", FB_1_NUMBER, "dp_go_fb1_6", new Pair<>("switch", "off"));




        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", 1);
        return  deviceBean;
    }


    /**
     * Builds the RCA input audio module. It has one block on CH_RCAInput and a device object 0
     * holding eight settings (pids 6501 to 6509, with 6507 absent). It also has seven group
     * objects and defaults for the settings and four group datapoints. The Pair constructor is
     * used raw, without type arguments; this compiles with unchecked warnings and builds the same
     * pairs.
     */
    private static BymeDeviceBean buildAudio_ModuloIngressoRCA(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();

        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);


        AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeModuloIngressoRCA;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));

        deviceBean.setChannel("default");


        {
            // FB
            addVimarFb(deviceBean,asId(41375472),0x1,"ByMeModuloIngressoRCA", FunctionalBlockBean.TypeClassification.SENSOR,
                    "CH_RCAInput","");

            // object & property
            // Interface object
            addInterfaceObject(deviceBean,asId(41376688),0x000,"Device Object");
            // Every property sits in object 0, written 0x0, matching the device object added just
            // before.
            addPropertyDp(deviceBean,asId(41376784),0x0,"6501","dp_dev_channel_fb1");
            addPropertyDp(deviceBean,asId(41376816),0x0,"6502","dp_fb1_gestione_led");
            // Only the channel selection property gets a display name, through the six-argument
            // overload.
            addPropertyDp(deviceBean,asId(41376848),0x0,"6503","Selezione Canale","dp_fb1_canale");
            addPropertyDp(deviceBean,asId(41376720),0x0,"6504","dp_fb1_potenza_tx");
            addPropertyDp(deviceBean,asId(41376880),0x0,"6505","dp_fb1_mono_stereo");
            addPropertyDp(deviceBean,asId(41376912),0x0,"6506","dp_fb1_tempo_taratura");
            addPropertyDp(deviceBean,asId(41376944),0x0,"6508","dp_fb1_soglie_codec");
            addPropertyDp(deviceBean,asId(41377008),0x0,"6509","dp_fb1_gain_level_in");


            // GO
            addGo(deviceBean,asId(41376752),0x0001,"Group Object 1 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377072),0x0002,"Group Object 2 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41376976),0x0003,"Group Object 3 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            // Group object 4 gets four unaddressed slots; the other six get one.
            addGo(deviceBean,asId(41377168),0x0004,"Group Object 4 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS,UNDEFINED_GROUP_ADDRESS,UNDEFINED_GROUP_ADDRESS,UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377264),0x0005,"Group Object 5 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377328),0x0006,"Group Object 6 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377232),0x0007,"Group Object 7 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);

            // DPuGO
            addVimarGroupDatapoint(deviceBean,asId(41377040),1, "dp_go_fb1_1", 4);
            addVimarGroupDatapoint(deviceBean,asId(41377104),2, "dp_go_fb1_2", 9);
            addVimarGroupDatapoint(deviceBean,asId(41377136),3, "dp_go_fb1_3", 1);
            addVimarGroupDatapoint(deviceBean,asId(41377200),4, "dp_go_fb1_4", 1);
            addVimarGroupDatapoint(deviceBean,asId(41377296),5, "dp_go_fb1_5", 4);
            addVimarGroupDatapoint(deviceBean,asId(41377360),6, "dp_go_fb1_6", 1);
            addVimarGroupDatapoint(deviceBean,asId(41377392),7, "dp_go_fb1_7", 1);


            int fbId = 1;

            addFbDpt(deviceBean,asId(41376624),"PDT_Generic_01", fbId, "dp_fb1_gain_level_in",new Pair("byte1", 0));
            // The channel number is the String "4" and is stored as text. buildAudio_ModuloIR
            // gives the same field as Integer 4, which becomes BigInteger 4.
            addFbDpt(deviceBean,asId(41376336),"DPTChannel", fbId, "dp_fb1_canale",new Pair("number", "4"));
            addFbDpt(deviceBean,asId(41376240),"Led", fbId, "dp_fb1_gestione_led",new Pair("stato", "abilitato"));
            addFbDpt(deviceBean,asId(41376080),"AdjustableSelectionByMeModuloIngressoRCA", fbId, "dp_dev_channel_fb1",new Pair("mode", "rcainput"));
            addFbDpt(deviceBean,asId(41376464),"PDT_Generic_01", fbId, "dp_fb1_soglie_codec",new Pair("byte1", 0));
            addFbDpt(deviceBean,asId(41376528),"DPT_TimePeriodSec", fbId, "dp_fb1_tempo_taratura",new Pair("time", 8192));
            addFbDpt(deviceBean,asId(41376432),"DPT_Enable", fbId, "dp_fb1_mono_stereo",new Pair("state", "disable"));
            addFbDpt(deviceBean,asId(41376368),"DPT_Percent_U8", fbId, "dp_fb1_potenza_tx",new Pair("value", 100));
            // DPTGenericCommandTx here and DPTInfoTx below start with identical fields: action
            // register, priority max, zone 0 and channel 0.
            addFbDpt(deviceBean,asId(41375504),"DPTGenericCommandTx", fbId, "dp_go_fb1_1",new Pair("action", "register"),new Pair("priority", "max"),new Pair("zone", 0),new Pair("channel", 0));
            // DPTCall lists zones 1 to 64, each off, plus action, type and a channel given as the
            // text "0". Every key is distinct, so the value map ends with 67 entries.
            addFbDpt(deviceBean,asId(41375696),"DPTCall", fbId, "dp_go_fb1_2",new Pair("action", "off"),new Pair("type", "localized"),new Pair("channel", "0"),new Pair("zone1", "off"),new Pair("zone2", "off"),new Pair("zone3", "off"),new Pair("zone4", "off"),new Pair("zone5", "off"),new Pair("zone6", "off"),new Pair("zone7", "off"),new Pair("zone8", "off"),new Pair("zone9", "off"),new Pair("zone10", "off"),new Pair("zone11", "off"),new Pair("zone12", "off"),new Pair("zone13", "off"),new Pair("zone14", "off"),new Pair("zone15", "off"),new Pair("zone16", "off"),new Pair("zone17", "off"),new Pair("zone18", "off"),new Pair("zone19", "off"),new Pair("zone20", "off"),new Pair("zone21", "off"),new Pair("zone22", "off"),new Pair("zone23", "off"),new Pair("zone24", "off"),new Pair("zone25", "off"),new Pair("zone26", "off"),new Pair("zone27", "off"),new Pair("zone28", "off"),new Pair("zone29", "off"),new Pair("zone30", "off"),new Pair("zone31", "off"),new Pair("zone32", "off"),new Pair("zone33", "off"),new Pair("zone34", "off"),new Pair("zone35", "off"),new Pair("zone36", "off"),new Pair("zone37", "off"),new Pair("zone38", "off"),new Pair("zone39", "off"),new Pair("zone40", "off"),new Pair("zone41", "off"),new Pair("zone42", "off"),new Pair("zone43", "off"),new Pair("zone44", "off"),new Pair("zone45", "off"),new Pair("zone46", "off"),new Pair("zone47", "off"),new Pair("zone48", "off"),new Pair("zone49", "off"),new Pair("zone50", "off"),new Pair("zone51", "off"),new Pair("zone52", "off"),new Pair("zone53", "off"),new Pair("zone54", "off"),new Pair("zone55", "off"),new Pair("zone56", "off"),new Pair("zone57", "off"),new Pair("zone58", "off"),new Pair("zone59", "off"),new Pair("zone60", "off"),new Pair("zone61", "off"),new Pair("zone62", "off"),new Pair("zone63", "off"),new Pair("zone64", "off"));
            addFbDpt(deviceBean,asId(41375728),"DPTVimarScene", fbId, "dp_go_fb1_3",new Pair("index", 0),new Pair("command", "attiva"));
            addFbDpt(deviceBean,asId(41375856),"DPTInfoTx", fbId, "dp_go_fb1_5",new Pair("action", "register"),new Pair("priority", "max"),new Pair("zone", 0),new Pair("channel", 0));

            // canali
            addDeviceVimarAvailableChannel(deviceBean, "default");
            // Block 1 is offered its active channel and an extended variant of it.
            addFbVimarAvailableChannel(deviceBean, "CH_RCAInput", fbId);
            addFbVimarAvailableChannel(deviceBean, "CH_RCAInputExtended", fbId);

        }




        return deviceBean;
    }

    /**
     * Builds the call module on the RCA input module's layout: the same ids, pids, group-object
     * names, sizes and defaults. The block is named ByMeModuloChiamata and starts on CH_Caller. It
     * also adds two DPT_Enable types under fbid 2 and offers block 1 the RCA input channels.
     */
    private static BymeDeviceBean buildAudio_ModuloChiamata(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();

        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);


        // Its table entry is (0x9C, 0), so the descriptor and the block's name and channel are
        // what separate it from the RCA module.
        AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeModuloChiamata;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));

        deviceBean.setChannel("default");


        {
            // FB
            addVimarFb(deviceBean,asId(41375472),0x1,"ByMeModuloChiamata", FunctionalBlockBean.TypeClassification.SENSOR,
                    "CH_Caller","");

            // object & property
            // Interface object
            addInterfaceObject(deviceBean,asId(41376688),0x000,"Device Object");
            addPropertyDp(deviceBean,asId(41376784),0x0,"6501","dp_dev_channel_fb1");
            addPropertyDp(deviceBean,asId(41376816),0x0,"6502","dp_fb1_gestione_led");
            addPropertyDp(deviceBean,asId(41376848),0x0,"6503","Selezione Canale","dp_fb1_canale");
            addPropertyDp(deviceBean,asId(41376720),0x0,"6504","dp_fb1_potenza_tx");
            addPropertyDp(deviceBean,asId(41376880),0x0,"6505","dp_fb1_mono_stereo");
            addPropertyDp(deviceBean,asId(41376912),0x0,"6506","dp_fb1_tempo_taratura");
            addPropertyDp(deviceBean,asId(41376944),0x0,"6508","dp_fb1_soglie_codec");
            addPropertyDp(deviceBean,asId(41377008),0x0,"6509","dp_fb1_gain_level_in");


            // GO
            addGo(deviceBean,asId(41376752),0x0001,"Group Object 1 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377072),0x0002,"Group Object 2 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41376976),0x0003,"Group Object 3 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377168),0x0004,"Group Object 4 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS,UNDEFINED_GROUP_ADDRESS,UNDEFINED_GROUP_ADDRESS,UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377264),0x0005,"Group Object 5 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377328),0x0006,"Group Object 6 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);
            addGo(deviceBean,asId(41377232),0x0007,"Group Object 7 ByMeModuloIngressoRCA",UNDEFINED_GROUP_ADDRESS);

            // DPuGO
            addVimarGroupDatapoint(deviceBean,asId(41377040),1, "dp_go_fb1_1", 4);
            addVimarGroupDatapoint(deviceBean,asId(41377104),2, "dp_go_fb1_2", 9);
            addVimarGroupDatapoint(deviceBean,asId(41377136),3, "dp_go_fb1_3", 1);
            addVimarGroupDatapoint(deviceBean,asId(41377200),4, "dp_go_fb1_4", 1);
            addVimarGroupDatapoint(deviceBean,asId(41377296),5, "dp_go_fb1_5", 4);
            addVimarGroupDatapoint(deviceBean,asId(41377360),6, "dp_go_fb1_6", 1);
            addVimarGroupDatapoint(deviceBean,asId(41377392),7, "dp_go_fb1_7", 1);


            int fbId = 1;

            addFbDpt(deviceBean,asId(41376624),"PDT_Generic_01", fbId, "dp_fb1_gain_level_in",new Pair("byte1", 0));
            addFbDpt(deviceBean,asId(41376336),"DPTChannel", fbId, "dp_fb1_canale",new Pair("number", "4"));
            addFbDpt(deviceBean,asId(41376240),"Led", fbId, "dp_fb1_gestione_led",new Pair("stato", "abilitato"));
            addFbDpt(deviceBean,asId(41376080),"AdjustableSelectionByMeModuloIngressoRCA", fbId, "dp_dev_channel_fb1",new Pair("mode", "rcainput"));
            addFbDpt(deviceBean,asId(41376464),"PDT_Generic_01", fbId, "dp_fb1_soglie_codec",new Pair("byte1", 0));
            addFbDpt(deviceBean,asId(41376528),"DPT_TimePeriodSec", fbId, "dp_fb1_tempo_taratura",new Pair("time", 8192));
            addFbDpt(deviceBean,asId(41376432),"DPT_Enable", fbId, "dp_fb1_mono_stereo",new Pair("state", "disable"));
            addFbDpt(deviceBean,asId(41376368),"DPT_Percent_U8", fbId, "dp_fb1_potenza_tx",new Pair("value", 100));
            addFbDpt(deviceBean,asId(41375504),"DPTGenericCommandTx", fbId, "dp_go_fb1_1",new Pair("action", "register"),new Pair("priority", "max"),new Pair("zone", 0),new Pair("channel", 0));
            addFbDpt(deviceBean,asId(41375696),"DPTCall", fbId, "dp_go_fb1_2",new Pair("action", "off"),new Pair("type", "localized"),new Pair("channel", "0"),new Pair("zone1", "off"),new Pair("zone2", "off"),new Pair("zone3", "off"),new Pair("zone4", "off"),new Pair("zone5", "off"),new Pair("zone6", "off"),new Pair("zone7", "off"),new Pair("zone8", "off"),new Pair("zone9", "off"),new Pair("zone10", "off"),new Pair("zone11", "off"),new Pair("zone12", "off"),new Pair("zone13", "off"),new Pair("zone14", "off"),new Pair("zone15", "off"),new Pair("zone16", "off"),new Pair("zone17", "off"),new Pair("zone18", "off"),new Pair("zone19", "off"),new Pair("zone20", "off"),new Pair("zone21", "off"),new Pair("zone22", "off"),new Pair("zone23", "off"),new Pair("zone24", "off"),new Pair("zone25", "off"),new Pair("zone26", "off"),new Pair("zone27", "off"),new Pair("zone28", "off"),new Pair("zone29", "off"),new Pair("zone30", "off"),new Pair("zone31", "off"),new Pair("zone32", "off"),new Pair("zone33", "off"),new Pair("zone34", "off"),new Pair("zone35", "off"),new Pair("zone36", "off"),new Pair("zone37", "off"),new Pair("zone38", "off"),new Pair("zone39", "off"),new Pair("zone40", "off"),new Pair("zone41", "off"),new Pair("zone42", "off"),new Pair("zone43", "off"),new Pair("zone44", "off"),new Pair("zone45", "off"),new Pair("zone46", "off"),new Pair("zone47", "off"),new Pair("zone48", "off"),new Pair("zone49", "off"),new Pair("zone50", "off"),new Pair("zone51", "off"),new Pair("zone52", "off"),new Pair("zone53", "off"),new Pair("zone54", "off"),new Pair("zone55", "off"),new Pair("zone56", "off"),new Pair("zone57", "off"),new Pair("zone58", "off"),new Pair("zone59", "off"),new Pair("zone60", "off"),new Pair("zone61", "off"),new Pair("zone62", "off"),new Pair("zone63", "off"),new Pair("zone64", "off"));
            addFbDpt(deviceBean,asId(41375728),"DPTVimarScene", fbId, "dp_go_fb1_3",new Pair("index", 0),new Pair("command", "attiva"));
            addFbDpt(deviceBean,asId(41375856),"DPTInfoTx", fbId, "dp_go_fb1_5",new Pair("action", "register"),new Pair("priority", "max"),new Pair("zone", 0),new Pair("channel", 0));


            // fbId2 is used only for these two types; no block 2 is added, and both share one id
            // and differ by dpid.
            int fbId2 = 2;
            addFbDpt(deviceBean,asId(41376432),"DPT_Enable", fbId2, "dp_fb3_comport_ch_gen_spento",new Pair("state", "disable"));
            addFbDpt(deviceBean,asId(41376432),"DPT_Enable", fbId2, "dp_fb3_comport_ch_sel_spento",new Pair("state", "disable"));

            // canali
            addDeviceVimarAvailableChannel(deviceBean, "default");
            addFbVimarAvailableChannel(deviceBean, "CH_RCAInput", fbId);
            addFbVimarAvailableChannel(deviceBean, "CH_RCAInputExtended", fbId);

        }




        return deviceBean;
    }


    /**
     * Builds a bare central unit with only address, id, name and descriptor: no channel, blocks or
     * datapoints.
     */
    private static BymeDeviceBean build_centrale(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();

        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);

        // The name is written as text rather than taken from the enum; it equals
        // AvailableDevicesStub.Centrale.name().
        deviceBean.setName("Centrale");
        // Type 0x00a0 and version 0 are given here directly, so editing the Centrale table entry
        // would change getDeviceName's answer but not this descriptor.
        deviceBean.setDescriptor(new DescriptorBean(Constants.VIMAR_MANUFACTURER_ID, 0x00a0, 0));


        return deviceBean;
    }

	/**
	 * Builds a device for the IR module.
	 */
	@SuppressWarnings("unchecked")
	private static BymeDeviceBean buildAudio_ModuloIR(int address, BigInteger deviceID) {
		// Has two interface objects. Object 0 holds the channel, LED, channel-choice and
		// interframe-delay settings. Object 1 holds twelve IR command slots (4E01 to 4E0C), the IR
		// message list (4D) and the IR manager (4F). Thirteen group objects each carry one
		// datapoint named by its function rather than by slot. The unchecked suppression above
		// covers the raw Pair calls.
		BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);

		// The table entry for this constant is (0x9E, 13).
		AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeModuloIR;

		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		deviceBean.setChannel("default");

		// Block 1 is named ByMeModuloIR and starts on CH_RCAInput, the same channel as the RCA
		// input module.
		addVimarFb(deviceBean, asId(32260016), 1, "ByMeModuloIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_RCAInput", "");

		addInterfaceObject(deviceBean, asId(32258352), 0, "Device Object");
		addInterfaceObject(deviceBean, asId(32258320), 1, "Device Audio RX/TX");
		
		addPropertyDp(deviceBean, asId(32258384), 0, "6501", "dp_dev_channel_fb1");
		addPropertyDp(deviceBean, asId(32258416), 0, "6502", "dp_fb1_gestione_led");
		addPropertyDp(deviceBean, asId(32258448), 0, "6503", "Selezione Canale","dp_fb1_canale");
		addPropertyDp(deviceBean, asId(32258480), 0, "6504", "dp_fb1_ritardo_interframe");
		
		// Command slot k has pid 4E0k in hex, so slot 10 is 4E0A and slot 12 is 4E0C, matching the
		// cmd numbers in the dpids.
		addPropertyDp(deviceBean, asId(32258576), 1, "4E01", "dp_dev_cmd01_power_up_inizio_riproduzione");
		addPropertyDp(deviceBean, asId(32258608), 1, "4E02", "dp_dev_cmd02_stop_riproduzione_stand_by");
		addPropertyDp(deviceBean, asId(32258640), 1, "4E03", "dp_dev_cmd03_skip_memoria_traccia_successiva");
		addPropertyDp(deviceBean, asId(32258672), 1, "4E04", "dp_dev_cmd04_skip_memoria_traccia_precedente");
		addPropertyDp(deviceBean, asId(32258704), 1, "4E05", "dp_dev_cmd05_play");
		addPropertyDp(deviceBean, asId(32258736), 1, "4E06", "dp_dev_cmd06_stop");
		addPropertyDp(deviceBean, asId(32258768), 1, "4E07", "dp_dev_cmd07_pause");
		addPropertyDp(deviceBean, asId(32258800), 1, "4E08", "dp_dev_cmd08_resume");
		addPropertyDp(deviceBean, asId(32258832), 1, "4E09", "dp_dev_cmd09_select_source_1");
		addPropertyDp(deviceBean, asId(32258864), 1, "4E0A", "dp_dev_cmd10_select_source_2");
		addPropertyDp(deviceBean, asId(32258896), 1, "4E0B", "dp_dev_cmd11_select_source_3");
		addPropertyDp(deviceBean, asId(32258928), 1, "4E0C", "dp_dev_cmd12_free");
		addPropertyDp(deviceBean, asId(32258544), 1, "4D", "dp_messaggi_ir");
		
		addPropertyDp(deviceBean, asId(32258960), 1, "4F", "dp_dev_gestore_ir");
		
		// Group objects 1 to 13 are added in order, each with one unaddressed slot.
		addGo(deviceBean, asId(32258512), 1, "Group Object 1 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259024), 2, "Group Object 2 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259088), 3, "Group Object 3 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259152), 4, "Group Object 4 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259216), 5, "Group Object 5 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259280), 6, "Group Object 6 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259344), 7, "Group Object 7 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259408), 8, "Group Object 8 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259472), 9, "Group Object 9 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259536), 10, "Group Object 10 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259600), 11, "Group Object 11 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259664), 12, "Group Object 12 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(32259728), 13, "Group Object 12 ByMeModuloIR", UNDEFINED_GROUP_ADDRESS);
		
		// Sizes: 4 for the generic command and source skip, 9 for play/stop, and 1 for the rest.
		addVimarGroupDatapoint(deviceBean, asId(32258992), 1, "dp_comando_generico_tx",4);
		addVimarGroupDatapoint(deviceBean, asId(32259056), 2, "dp_play_stop",9);
		addVimarGroupDatapoint(deviceBean, asId(32259120), 3, "dp_pause",1);
		addVimarGroupDatapoint(deviceBean, asId(32259184), 4, "dp_skip_mem_track",1);
		addVimarGroupDatapoint(deviceBean, asId(32259248), 5, "dp_skip_source",4);
		addVimarGroupDatapoint(deviceBean, asId(32259312), 6, "dp_scene",1);
		addVimarGroupDatapoint(deviceBean, asId(32259376),7, "dp_info_tx",1);
		addVimarGroupDatapoint(deviceBean, asId(32259440), 8, "dp_info_play_stop",1);
		addVimarGroupDatapoint(deviceBean, asId(32259504), 9, "dp_info_pause",1);
		addVimarGroupDatapoint(deviceBean, asId(32259568), 10, "dp_info_skip_mem_track",1);
		addVimarGroupDatapoint(deviceBean, asId(32259632), 11, "dp_info_source",1);
		addVimarGroupDatapoint(deviceBean, asId(32259696), 12, "dp_on_off",1);
		addVimarGroupDatapoint(deviceBean, asId(32259760), 13, "dp_info_on_off",1);
		
		// −1 places the command, manager and message-list types at device level, outside block 1.
		int fbid = -1;
		// Every command slot starts with four msg_id fields set to the text "empty".
		addFbDpt(deviceBean, asId(32257456), "DPTIRCommand", fbid, "dp_dev_cmd01_power_up_inizio_riproduzione", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32257520), "DPTIRCommand", fbid, "dp_dev_cmd02_stop_riproduzione_stand_by", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32257584), "DPTIRCommand", fbid, "dp_dev_cmd03_skip_memoria_traccia_successiva", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32257648), "DPTIRCommand", fbid, "dp_dev_cmd04_skip_memoria_traccia_precedente", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32257712), "DPTIRCommand", fbid, "dp_dev_cmd05_play", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32257776), "DPTIRCommand", fbid, "dp_dev_cmd06_stop", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32257840), "DPTIRCommand", fbid, "dp_dev_cmd07_pause", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32257904), "DPTIRCommand", fbid, "dp_dev_cmd08_resume", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32257968), "DPTIRCommand", fbid, "dp_dev_cmd09_select_source_1", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32258032), "DPTIRCommand", fbid, "dp_dev_cmd10_select_source_2", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32258096), "DPTIRCommand", fbid, "dp_dev_cmd11_select_source_3", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32258160), "DPTIRCommand", fbid, "dp_dev_cmd12_free", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		
		
		addFbDpt(deviceBean, asId(32258160), "DPTIRCommand", fbid, "dp_dev_cmd12_free", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		addFbDpt(deviceBean, asId(32258160), "DPTIRCommand", fbid, "dp_dev_cmd12_free", new Pair("msg_id_1", "empty"), new Pair("msg_id_2", "empty"), new Pair("msg_id_3", "empty"), new Pair("msg_id_4", "empty"));
		
		
		// The manager and the message list carry the same twelve Boolean message flags, all false,
		// stored as Boolean.
		addFbDpt(deviceBean, asId(32258288), "PDTFunction", fbid, "dp_dev_gestore_ir", new Pair("msg01_powerup", false), new Pair("msg02_standby", false), new Pair("msg03_ffw", false), new Pair("msg04_rrw", false), new Pair("msg05_play", false), new Pair("msg06_stop", false), new Pair("msg07_pause", false), new Pair("msg08_resume", false), new Pair("msg09_source1", false), new Pair("msg10_source2", false), new Pair("msg11_source3", false), new Pair("msg12_free", false));
		addFbDpt(deviceBean, asId(32257392), "PDTFunction", fbid, "dp_messaggi_ir", new Pair("msg01_powerup", false), new Pair("msg02_standby", false), new Pair("msg03_ffw", false), new Pair("msg04_rrw", false), new Pair("msg05_play", false), new Pair("msg06_stop", false), new Pair("msg07_pause", false), new Pair("msg08_resume", false), new Pair("msg09_source1", false), new Pair("msg10_source2", false), new Pair("msg11_source3", false), new Pair("msg12_free", false));
		
		// The types from here on belong to block 1.
		fbid = 1;
		// number is Integer 4 here and is stored as BigInteger 4, unlike the String "4" in the RCA
		// module.
		addFbDpt(deviceBean, asId(32257040), "DPTChannel", fbid, "dp_fb1_canale", new Pair("number", 4));
		addFbDpt(deviceBean, asId(32257008), "Led", fbid, "dp_fb1_gestione_led", new Pair("stato", "abilitato"));
		addFbDpt(deviceBean, asId(32256880), "AdjustableSelectionByMeModuloIR", fbid, "dp_dev_channel_fb1", new Pair("mode", "rcainput"));
		addFbDpt(deviceBean, asId(32257104), "PDTInterFrameDelaySec", fbid, "dp_fb1_ritardo_interframe", new Pair("time", 1));
		// Unlike the RCA module's generic command type, this one also carries a Boolean read flag,
		// false.
		addFbDpt(deviceBean, asId(32218960), "DPTGenericCommandTx", fbid, "dp_comando_generico_tx", new Pair("action", "register"), new Pair("read", false), new Pair("zone", 0), new Pair("channe", 0),
				new Pair("priority", "max"));
		addFbDpt(deviceBean, asId(32219056), "DPT_PlayStop", fbid, "dp_play_stop", new Pair("action", "stop"));
		addFbDpt(deviceBean, asId(32219120), "DPT_Pause", fbid, "dp_pause", new Pair("action", "resume"));
		addFbDpt(deviceBean, asId(32217488), "DPTSkipMemoryIR", fbid, "dp_skip_mem_track", new Pair("direction", "decrease"));
		addFbDpt(deviceBean, asId(32256080), "DPTSkipSource", fbid, "dp_skip_source", new Pair("direction", "decrease"));
		addFbDpt(deviceBean, asId(32256144), "DPTVimarScene", fbid, "dp_scene", new Pair("index", 0), new Pair("command", "attiva"));
		addFbDpt(deviceBean, asId(32256208), "DPTInfoTx", fbid, "dp_info_tx", new Pair("action", "register"), new Pair("priority", "max"), new Pair("zone", 0), new Pair("channel", 0));
		addFbDpt(deviceBean, asId(32256304), "DPTInfoPlayStop", fbid, "dp_info_play_stop", new Pair("action", "stop"));
		addFbDpt(deviceBean, asId(32256336), "DPTInfoPause", fbid, "dp_info_pause", new Pair("action", "resume"));
		addFbDpt(deviceBean, asId(32256080), "DPTInfoSkipMemoryIR", fbid, "dp_info_skip_mem_track", new Pair("direction", "decrease"));
		addFbDpt(deviceBean, asId(32256080), "DPTInfoSource", fbid, "dp_info_source", new Pair("source", "none"));

		
		
		addDeviceVimarAvailableChannel(deviceBean, "default");
		
		fbid = 1;
		addFbVimarAvailableChannel(deviceBean, "CH_RCAInput", fbid);
		addFbVimarAvailableChannel(deviceBean, "CH_RCAInputExtended", fbid);
		
		
		return deviceBean;
	}
	
	/**
	 * Builds a simulated FM radio module device bean.
	 * @param address the module physical address.
	 * @param deviceID the DeviceBean ID (for simulation only).
	 * @return a simulated FM radio module device bean.
	 */
	private static BymeDeviceBean buildAudio_RadioFM(final int address, final BigInteger deviceID) {
		// Has one block on CH_RadioFM and a device object 0 with ten settings (6501 to 650B, with
		// 6507 absent). It has sixteen group objects. The group datapoints for memory control, set
		// frequency, RDS text, frequency/memory info and RSSI get names through the six-argument
		// overload.
		BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeRadioFM;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		deviceBean.setChannel("default");
		// Interface objects, Functional Blocks, Property Datapoints
		addVimarFb(deviceBean, asId(41293264), 1, "ByMeRadioFM", FunctionalBlockBean.TypeClassification.SENSOR, "CH_RadioFM", "");
		addInterfaceObject(deviceBean, asId(41291888), 0, "Device Object");
		addPropertyDp(deviceBean, asId(41291952), 0, "6501", "dp_dev_channel_fb1");
		addPropertyDp(deviceBean, asId(41291984), 0, "6502", "dp_fb1_gestione_led");
		addPropertyDp(deviceBean, asId(41292016), 0, "6503", "Selezione Canale", "dp_fb1_canale");
		addPropertyDp(deviceBean, asId(41292048), 0, "6504", "dp_fb1_potenza_tx");
		addPropertyDp(deviceBean, asId(41292080), 0, "6505", "dp_fb1_mono_stereo");
		addPropertyDp(deviceBean, asId(41292112), 0, "6506", "dp_fb1_tempo_taratura");
		addPropertyDp(deviceBean, asId(41292144), 0, "6508", "dp_fb1_soglie_codec");
		addPropertyDp(deviceBean, asId(41292176), 0, "6509", "dp_fb1_ricerca_livello_minimo");
		addPropertyDp(deviceBean, asId(41292208), 0, "650A", "dp_fb1_rds_on");
		addPropertyDp(deviceBean, asId(41292240), 0, "650B", "dp_fb1_rssi_on");
		addGo(deviceBean, asId(41291920), 1, "Group Object 1 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292304), 2, "Group Object 2 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292368), 3, "Group Object 3 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292432), 4, "Group Object 4 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292496), 5, "Group Object 5 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292560), 6, "Group Object 6 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292624), 7, "Group Object 7 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		// Group object 8 is the only one given four unaddressed slots.
		addGo(deviceBean, asId(41292688), 8, "Group Object 8 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS,
				UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292752), 9, "Group Object 9 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292816), 10, "Group Object 10 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292880), 11, "Group Object 11 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41292944), 12, "Group Object 12 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41293008), 13, "Group Object 13 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41293072), 14, "Group Object 14 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41293136), 15, "Group Object 15 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(41293200), 16, "Group Object 16 ByMeRadioFM", UNDEFINED_GROUP_ADDRESS);
		addVimarGroupDatapoint(deviceBean, asId(41292272), 1, "memory_control", "dp_go_fb1_1", 1);
		addVimarGroupDatapoint(deviceBean, asId(41292336), 2, "dp_go_fb1_2", 1);
		addVimarGroupDatapoint(deviceBean, asId(41292400), 3, "dp_go_fb1_3", 1);
		addVimarGroupDatapoint(deviceBean, asId(41292464), 4, "set_frequency", "dp_go_fb1_4", 2);
		addVimarGroupDatapoint(deviceBean, asId(41292528), 5, "dp_go_fb1_5", 1);
		addVimarGroupDatapoint(deviceBean, asId(41292592), 6, "dp_go_fb1_6", 4);
		addVimarGroupDatapoint(deviceBean, asId(41292656), 7, "dp_go_fb1_7", 9);
		addVimarGroupDatapoint(deviceBean, asId(41292720), 8, "dp_go_fb1_8", 1);
		addVimarGroupDatapoint(deviceBean, asId(41292784), 9, "dp_go_fb1_9", 1);
		addVimarGroupDatapoint(deviceBean, asId(41292848), 10, "dp_go_fb1_10", 4);
		// The RDS string datapoint has size 14, the largest here, and its type below lists
		// fourteen characters, char_1 to char_14.
		addVimarGroupDatapoint(deviceBean, asId(41292912), 11, "rds_string_out", "dp_go_fb1_11", 14);
		addVimarGroupDatapoint(deviceBean, asId(41292976), 12, "info_frequency_memory", "dp_go_fb1_12", 3);
		addVimarGroupDatapoint(deviceBean, asId(41293040), 13, "info_rssi", "dp_go_fb1_13", 1);
		addVimarGroupDatapoint(deviceBean, asId(41293104), 14, "dp_go_fb1_14", 1);
		addVimarGroupDatapoint(deviceBean, asId(41293168), 15, "dp_go_fb1_15", 1);
		addVimarGroupDatapoint(deviceBean, asId(41293232), 16, "dp_go_fb1_16", 5);
		// BY_ME DATAPOINTS
		int fbid = 1;
		// All radio types use fbid 1. Integer defaults such as 10, 32 and 9720 become BigInteger,
		// while strings such as the channel "1" stay text.
		addFbDpt(deviceBean, asId(41234384), "DPT_Enable", fbid, "dp_fb1_rds_on", new Pair<>("state", "enable"));
		addFbDpt(deviceBean, asId(41234320), "DPT_Percent_U8", fbid, "dp_fb1_ricerca_livello_minimo", new Pair<>("value", 10));
		addFbDpt(deviceBean, asId(41234000), "DPTChannel", fbid, "dp_fb1_canale", new Pair<>("number", "1"));
		addFbDpt(deviceBean, asId(41233872), "Led", fbid, "dp_fb1_gestione_led", new Pair<>("stato", "abilitato"));
		addFbDpt(deviceBean, asId(59477904), "RitardoAttivazione60", fbid, "dp_fb1_ritardo_zona_21_30", new Pair<>("ritardo", 0));
		addFbDpt(deviceBean, asId(41233808), "AdjustableSelectionByMeRadioFM", fbid, "dp_dev_channel_fb1", new Pair<>("mode", "radio"));
		addFbDpt(deviceBean, asId(41234256), "PDT_Generic_01", fbid, "dp_fb1_soglie_codec", new Pair<>("byte1", 0));
		addFbDpt(deviceBean, asId(41234192), "DPT_TimePeriodSec", fbid, "dp_fb1_tempo_taratura", new Pair<>("time", 32));
		addFbDpt(deviceBean, asId(41234128), "DPT_Enable", fbid, "dp_fb1_mono_stereo", new Pair<>("state", "disable"));
		addFbDpt(deviceBean, asId(41234064), "DPT_Percent_U8", fbid, "dp_fb1_potenza_tx", new Pair<>("value", 100));
		addFbDpt(deviceBean, asId(41291824), "DPT_Enable", fbid, "dp_fb1_rssi_on", new Pair<>("state", "enable"));
		addFbDpt(deviceBean, asId(41232784), "DPTMemoryControl", fbid, "dp_go_fb1_1", new Pair<>("action", "recall"), new Pair<>("memory", 0));
		addFbDpt(deviceBean, asId(41232848), "DPTSkipMemory", fbid, "dp_go_fb1_2", new Pair<>("direction", "decrease"));
		addFbDpt(deviceBean, asId(41232912), "DPTScanFrequency", fbid, "dp_go_fb1_3", new Pair<>("direction", "decrease"));
		addFbDpt(deviceBean, asId(41232976), "DPTSetFrequency", fbid, "dp_go_fb1_4", new Pair<>("value", 9720));
		addFbDpt(deviceBean, asId(41233072), "DPTSkipFrequency", fbid, "dp_go_fb1_5", new Pair<>("action", "break"), new Pair<>("direction", "decrease"));
		addFbDpt(deviceBean, asId(41233104), "DPTGenericCommandTx", fbid, "dp_go_fb1_6", new Pair<>("action", "register"), new Pair<>("priority", "max"), new Pair<>("zone", 0), new Pair<>("channel", 0));
		// The same 67-key call layout as in the RCA module: action, type, channel text and zones 1
		// to 64, all off.
		addFbDpt(deviceBean, asId(41233200), "DPTCall", fbid, "dp_go_fb1_7", new Pair<>("action", "off"), new Pair<>("type", "localized"), new Pair<>("channel", "0"), new Pair<>("zone1", "off"), new Pair<>("zone2", "off"), new Pair<>("zone3", "off"), new Pair<>("zone4", "off"), new Pair<>("zone5", "off"), new Pair<>("zone6", "off"), new Pair<>("zone7", "off"), new Pair<>("zone8", "off"), new Pair<>("zone9", "off"), new Pair<>("zone10", "off"), new Pair<>("zone11", "off"), new Pair<>("zone12", "off"), new Pair<>("zone13", "off"), new Pair<>("zone14", "off"), new Pair<>("zone15", "off"), new Pair<>("zone16", "off"), new Pair<>("zone17", "off"), new Pair<>("zone18", "off"), new Pair<>("zone19", "off"), new Pair<>("zone20", "off"), new Pair<>("zone21", "off"), new Pair<>("zone22", "off"), new Pair<>("zone23", "off"), new Pair<>("zone24", "off"), new Pair<>("zone25", "off"), new Pair<>("zone26", "off"), new Pair<>("zone27", "off"), new Pair<>("zone28", "off"), new Pair<>("zone29", "off"), new Pair<>("zone30", "off"), new Pair<>("zone31", "off"), new Pair<>("zone32", "off"), new Pair<>("zone33", "off"), new Pair<>("zone34", "off"), new Pair<>("zone35", "off"), new Pair<>("zone36", "off"), new Pair<>("zone37", "off"), new Pair<>("zone38", "off"), new Pair<>("zone39", "off"), new Pair<>("zone40", "off"), new Pair<>("zone41", "off"), new Pair<>("zone42", "off"), new Pair<>("zone43", "off"), new Pair<>("zone44", "off"), new Pair<>("zone45", "off"), new Pair<>("zone46", "off"), new Pair<>("zone47", "off"), new Pair<>("zone48", "off"), new Pair<>("zone49", "off"), new Pair<>("zone50", "off"), new Pair<>("zone51", "off"), new Pair<>("zone52", "off"), new Pair<>("zone53", "off"), new Pair<>("zone54", "off"), new Pair<>("zone55", "off"), new Pair<>("zone56", "off"), new Pair<>("zone57", "off"), new Pair<>("zone58", "off"), new Pair<>("zone59", "off"), new Pair<>("zone60", "off"), new Pair<>("zone61", "off"), new Pair<>("zone62", "off"), new Pair<>("zone63", "off"), new Pair<>("zone64", "off"));
		addFbDpt(deviceBean, asId(41233232), "DPTVimarScene", fbid, "dp_go_fb1_8", new Pair<>("index", 0), new Pair<>("command", "attiva"));
		addFbDpt(deviceBean, asId(41233360), "DPTInfoTx", fbid, "dp_go_fb1_10", new Pair<>("action", "register"), new Pair<>("priority", "max"), new Pair<>("zone", 0), new Pair<>("channel", 0));
		// Each char field holds a character token as text; there are fourteen keys, as many as the
		// datapoint's size.
		addFbDpt(deviceBean, asId(41233456), "DPTRDSStringOut", fbid, "dp_go_fb1_11", new Pair<>("char_1", "A"), new Pair<>("char_2", "EOT"), new Pair<>("char_3", "CR"), new Pair<>("char_4", "doppio_apice"), new Pair<>("char_5", "T"), new Pair<>("char_6", "H"), new Pair<>("char_7", "Q"), new Pair<>("char_8", "diesis"), new Pair<>("char_9", "H"), new Pair<>("char_10", "DC2"), new Pair<>("char_11", "A"), new Pair<>("char_12", "LF"), new Pair<>("char_13", "percentuale"), new Pair<>("char_14", "j"));
		addFbDpt(deviceBean, asId(41233520), "DPTInfoFrequencyMemory", fbid, "dp_go_fb1_12", new Pair<>("frequency", 9720), new Pair<>("memory", 0));
		addFbDpt(deviceBean, asId(41233552), "DPTInfoRSSI", fbid, "dp_go_fb1_13", new Pair<>("value", 0));
		addDeviceVimarAvailableChannel(deviceBean, "default");
		fbid = 1;
		// Block 1 is offered CH_RadioFM and CH_RadioFMExtended.
		addFbVimarAvailableChannel(deviceBean, "CH_RadioFM", fbid);
		addFbVimarAvailableChannel(deviceBean, "CH_RadioFMExtended", fbid);
		return deviceBean;
	}

    /**
     * Builds the 2M1W audio receiver stub: its functional blocks, interface
     * object, properties, group objects, datapoints and available channels.
     */
    private static BymeDeviceBean buildAudio_Ricevitore2M1W(int address, BigInteger deviceID) {
        // Has three blocks: two audio rockers (1 and 2) and the receiver (3). All properties sit
        // in device object 0, grouped by pid prefix: 65xx for block 1, 66xx for block 2 and 67xx
        // for block 3. Group objects 1–7 belong to block 1, 8–14 to block 2 and 15–31 to block 3,
        // as the dpids show. This device does not use the four-slot numbering.
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeRicevitore2M1W;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");
        // fbid and functionalBlockID are reassigned before each block, so each call uses the
        // values set just above it.
        int fbid = 1;
        BigInteger functionalBlockID = asId(42972784);
        addVimarFb(deviceBean, functionalBlockID, fbid, "ConvimarBasculanteSXAudio", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
        fbid = 2;
        functionalBlockID = asId(42972848);
        addVimarFb(deviceBean, functionalBlockID, fbid, "ConvimarBasculanteDXAudio", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
        fbid = 3;
        functionalBlockID = asId(42973008);
        addVimarFb(deviceBean, functionalBlockID, fbid, "ByMeRicevitore2M1W", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Audio", "");
        // goNumber first holds interface-object numbers: it stays 0 for the device object and
        // every property. It takes group-object numbers only from object 1 onward.
        int goNumber = 0;
        BigInteger id = asId(42953552);
        addInterfaceObject(deviceBean, id, goNumber, "Device Object");
        goNumber = 0;
        id = asId(42953616);
        addPropertyDp(deviceBean, id, goNumber, "6501", "dp_dev_channel_fb1");
        goNumber = 0;
        id = asId(42953744);
        addPropertyDp(deviceBean, id, goNumber, "6601", "dp_dev_channel_fb2");
        goNumber = 0;
        id = asId(42953872);
        addPropertyDp(deviceBean, id, goNumber, "6701", "dp_dev_channel_fb3");
        goNumber = 0;
        id = asId(42953648);
        addPropertyDp(deviceBean, id, goNumber, "6502", "dp_fb1_gestione_led");
        goNumber = 0;
        id = asId(42953680);
        addPropertyDp(deviceBean, id, goNumber, "6503", "dp_fb1_attivazione_scenario_down");
        goNumber = 0;
        id = asId(42953712);
        addPropertyDp(deviceBean, id, goNumber, "6504", "dp_fb1_attivazione_scenario_up");
        goNumber = 0;
        id = asId(42953776);
        addPropertyDp(deviceBean, id, goNumber, "6602", "dp_fb2_gestione_led");
        goNumber = 0;
        id = asId(42953808);
        addPropertyDp(deviceBean, id, goNumber, "6603", "dp_fb2_attivazione_scenario_down");
        goNumber = 0;
        id = asId(42953840);
        addPropertyDp(deviceBean, id, goNumber, "6604", "dp_fb2_attivazione_scenario_up");
        goNumber = 0;
        id = asId(42953904);
        // Receiver properties 6702 to 670E get display names; 670F onward and the rocker
        // properties do not.
        addPropertyDp(deviceBean, id, goNumber, "6702", "Canali Attivi", "dp_fb3_canali_attivi");
        goNumber = 0;
        id = asId(42953936);
        addPropertyDp(deviceBean, id, goNumber, "6703", "Zona", "dp_fb3_zona");
        goNumber = 0;
        id = asId(42953968);
        addPropertyDp(deviceBean, id, goNumber, "6704", "Master/Slave", "dp_fb3_master_slave");
        goNumber = 0;
        id = asId(42954000);
        addPropertyDp(deviceBean, id, goNumber, "6705", "Volume Massimo della Zona", "dp_fb3_volume_max_zona");
        goNumber = 0;
        id = asId(42954032);
        addPropertyDp(deviceBean, id, goNumber, "6706", "Volume Massimo all'Accensione", "dp_fb3_volume_max_accensione");
        goNumber = 0;
        id = asId(42954064);
        addPropertyDp(deviceBean, id, goNumber, "6707", "Volume Massimo di Chiamata", "dp_fb3_volume_chiamata");
        goNumber = 0;
        id = asId(42954096);
        addPropertyDp(deviceBean, id, goNumber, "6708", "Volume per Muto", "dp_fb3_volume_muto");
        goNumber = 0;
        id = asId(42954128);
        addPropertyDp(deviceBean, id, goNumber, "6709", "Tempo di Sleep", "dp_fb3_tempo_sleep");
        goNumber = 0;
        id = asId(42954160);
        addPropertyDp(deviceBean, id, goNumber, "670B", "Spento a fronte di Chiamata Generale", "dp_fb3_comport_ch_gen_spento");
        goNumber = 0;
        id = asId(42954192);
        addPropertyDp(deviceBean, id, goNumber, "670C", "Spento a fronte di Chiamata Selettiva", "dp_fb3_comport_ch_sel_spento");
        goNumber = 0;
        id = asId(42954224);
        addPropertyDp(deviceBean, id, goNumber, "670D", "Priorita", "dp_fb3_priorita");
        goNumber = 0;
        id = asId(42954256);
        addPropertyDp(deviceBean, id, goNumber, "670E", "Soglie Codec", "dp_fb3_soglie_codec");
        goNumber = 0;
        id = asId(42954288);
        addPropertyDp(deviceBean, id, goNumber, "670F", "dp_fb3_gestione_led");
        goNumber = 0;
        id = asId(42954320);
        addPropertyDp(deviceBean, id, goNumber, "6710", "dp_fb3_riduzione_potenza_audio");
        goNumber = 0;
        id = asId(42954352);
        addPropertyDp(deviceBean, id, goNumber, "6711", "dp_fb3_gestione_scenari");
        goNumber = 0;
        id = asId(42954384);
        addPropertyDp(deviceBean, id, goNumber, "6712", "dp_fb3_no_response_group_read");
        // Objects 1 to 14 and 22 get four unaddressed slots; objects 15 to 21 and 23 to 31 get
        // one.
        goNumber = 1;
        id = asId(42953584);
        addGo(deviceBean, id, goNumber, "Group Object 1 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 2;
        id = asId(42954448);
        addGo(deviceBean, id, goNumber, "Group Object 2 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 3;
        id = asId(42954512);
        addGo(deviceBean, id, goNumber, "Group Object 3 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 4;
        id = asId(42954576);
        addGo(deviceBean, id, goNumber, "Group Object 4 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 5;
        id = asId(42954640);
        addGo(deviceBean, id, goNumber, "Group Object 5 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 6;
        id = asId(42954704);
        addGo(deviceBean, id, goNumber, "Group Object 6 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 7;
        id = asId(42971184);
        addGo(deviceBean, id, goNumber, "Group Object 7 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 8;
        id = asId(42971248);
        addGo(deviceBean, id, goNumber, "Group Object 8 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 9;
        id = asId(42971312);
        addGo(deviceBean, id, goNumber, "Group Object 9 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 10;
        id = asId(42971376);
        addGo(deviceBean, id, goNumber, "Group Object 10 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 11;
        id = asId(42971440);
        addGo(deviceBean, id, goNumber, "Group Object 11 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 12;
        id = asId(42971504);
        addGo(deviceBean, id, goNumber, "Group Object 12 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 13;
        id = asId(42971568);
        addGo(deviceBean, id, goNumber, "Group Object 13 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 14;
        id = asId(42971632);
        addGo(deviceBean, id, goNumber, "Group Object 14 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 15;
        id = asId(42971696);
        addGo(deviceBean, id, goNumber, "Group Object 15 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 16;
        id = asId(42971760);
        addGo(deviceBean, id, goNumber, "Group Object 16 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 17;
        id = asId(42971824);
        addGo(deviceBean, id, goNumber, "Group Object 17 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 18;
        id = asId(42971888);
        addGo(deviceBean, id, goNumber, "Group Object 18 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 19;
        id = asId(42971952);
        addGo(deviceBean, id, goNumber, "Group Object 19 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 20;
        id = asId(42972016);
        addGo(deviceBean, id, goNumber, "Group Object 20 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 21;
        id = asId(42972080);
        addGo(deviceBean, id, goNumber, "Group Object 21 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 22;
        id = asId(42972144);
        addGo(deviceBean, id, goNumber, "Group Object 22 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        goNumber = 23;
        id = asId(42972208);
        addGo(deviceBean, id, goNumber, "Group Object 23 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 24;
        id = asId(42972272);
        addGo(deviceBean, id, goNumber, "Group Object 24 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 25;
        id = asId(42972336);
        addGo(deviceBean, id, goNumber, "Group Object 25 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 26;
        id = asId(42972400);
        addGo(deviceBean, id, goNumber, "Group Object 26 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 27;
        id = asId(42972464);
        addGo(deviceBean, id, goNumber, "Group Object 27 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 28;
        id = asId(42972528);
        addGo(deviceBean, id, goNumber, "Group Object 28 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 29;
        id = asId(42972592);
        addGo(deviceBean, id, goNumber, "Group Object 29 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 30;
        id = asId(42972656);
        addGo(deviceBean, id, goNumber, "Group Object 30 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        goNumber = 31;
        id = asId(42972720);
        addGo(deviceBean, id, goNumber, "Group Object 31 ByMeRicevitore2M1W"	, UNDEFINED_GROUP_ADDRESS);
        // goNumber runs from 1 to 31 again, now for the group datapoints. Every size is 1 except
        // objects 24 and 27 (size 4) and object 25 (size 9).
        goNumber = 1;
        id = asId(42954416);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb1_1", 1);
        goNumber = 2;
        id = asId(42954480);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb1_2", 1);
        goNumber = 3;
        id = asId(42954544);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb1_3", 1);
        goNumber = 4;
        id = asId(42954608);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb1_4", 1);
        goNumber = 5;
        id = asId(42954672);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb1_5", 1);
        goNumber = 6;
        id = asId(42954736);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb1_6", 1);
        goNumber = 7;
        id = asId(42971216);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb1_7", 1);
        goNumber = 8;
        id = asId(42971280);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb2_8", 1);
        goNumber = 9;
        id = asId(42971344);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb2_9", 1);
        goNumber = 10;
        id = asId(42971408);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb2_10", 1);
        goNumber = 11;
        id = asId(42971472);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb2_11", 1);
        goNumber = 12;
        id = asId(42971536);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb2_12", 1);
        goNumber = 13;
        id = asId(42971600);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb2_13", 1);
        goNumber = 14;
        id = asId(42971664);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb2_14", 1);
        goNumber = 15;
        id = asId(42971728);
        // OnOff, Set Volume and Set Channel are the only named group datapoints in this device.
        addVimarGroupDatapoint(deviceBean, id, goNumber, "OnOff", "dp_go_fb3_15", 1);
        goNumber = 16;
        id = asId(42971792);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_16", 1);
        goNumber = 17;
        id = asId(42971856);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "Set Volume", "dp_go_fb3_17", 1);
        goNumber = 18;
        id = asId(42971920);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_18", 1);
        goNumber = 19;
        id = asId(42971984);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "Set Channel", "dp_go_fb3_19", 1);
        goNumber = 20;
        id = asId(42972048);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_20", 1);
        goNumber = 21;
        id = asId(42972112);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_21", 1);
        goNumber = 22;
        id = asId(42972176);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_22", 1);
        goNumber = 23;
        id = asId(42972240);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_23", 1);
        goNumber = 24;
        id = asId(42972304);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_24", 4);
        goNumber = 25;
        id = asId(42972368);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_25", 9);
        goNumber = 26;
        id = asId(42972432);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_26", 1);
        goNumber = 27;
        id = asId(42972496);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_27", 4);
        goNumber = 28;
        id = asId(42972560);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_28", 1);
        goNumber = 29;
        id = asId(42972624);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_29", 1);
        goNumber = 30;
        id = asId(42972688);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_30", 1);
        goNumber = 31;
        id = asId(42972752);
        addVimarGroupDatapoint(deviceBean, id, goNumber, "dp_go_fb3_31", 1);
        fbid = 1;
        id = asId(42951952);
        // Each rocker's mode type is tied to its dp_dev_channel property (fb1 or fb2), and its LED
        // type to its gestione_led property.
        addFbDpt(deviceBean, id, "FunzionamentoBasculante", fbid, "dp_dev_channel_fb1", new Pair("funzionamento","tasto_on_off"));
        id = asId(42952144);
        addFbDpt(deviceBean, id, "FunzionamentoLedCompleto", fbid, "dp_fb1_gestione_led", new Pair("funzionamento","abilitato_con_verso_normale"));
        id = asId(42904880);
        addFbDpt(deviceBean, id, "DPTInfoOnOff", fbid, "dp_go_fb1_1", new Pair("action","off"));
        id = asId(42905008);
        addFbDpt(deviceBean, id, "DPTOnOff", fbid, "dp_go_fb1_3", new Pair("action","off"));
        id = asId(42905072);
        addFbDpt(deviceBean, id, "DPTControlDimming", fbid, "dp_go_fb1_4", new Pair("pulsante","down"),new Pair("azione","stop"));
        id = asId(42905264);
        addFbDpt(deviceBean, id, "DPTVimarScene", fbid, "dp_go_fb1_7", new Pair("index",0),new Pair("command","attiva"));
        fbid = 2;
        id = asId(42952016);
        addFbDpt(deviceBean, id, "FunzionamentoBasculante", fbid, "dp_dev_channel_fb2", new Pair("funzionamento","tasto_on_off"));
        id = asId(42952208);
        addFbDpt(deviceBean, id, "FunzionamentoLedParziale", fbid, "dp_fb2_gestione_led", new Pair("funzionamento","abilitato_con_verso_normale"));
        id = asId(42905328);
        addFbDpt(deviceBean, id, "DPTInfoOnOff", fbid, "dp_go_fb2_8", new Pair("action","off"));
        id = asId(42905456);
        addFbDpt(deviceBean, id, "DPTOnOff", fbid, "dp_go_fb2_10", new Pair("action","off"));
        id = asId(42905520);
        addFbDpt(deviceBean, id, "DPTControlDimming", fbid, "dp_go_fb2_11", new Pair("pulsante","down"),new Pair("azione","stop"));
        id = asId(42950800);
        addFbDpt(deviceBean, id, "DPTVimarScene", fbid, "dp_go_fb2_14", new Pair("index",0),new Pair("command","attiva"));
        fbid = 3;
        id = asId(42951120);
        // The receiver's channel default "2" sits on group datapoint dp_go_fb3_19, Set Channel.
        // Block 3's other defaults fill device-object properties or its own group datapoints.
        addFbDpt(deviceBean, id, "DPTChannel", fbid, "dp_go_fb3_19", new Pair("number","2"));
        id = asId(42953104);
        addFbDpt(deviceBean, id, "DPT_TimePeriodMin", fbid, "dp_fb3_tempo_sleep", new Pair("time",60));
        id = asId(42952080);
        addFbDpt(deviceBean, id, "AdjustableSelectionByMeRicevitoreAudio", fbid, "dp_dev_channel_fb3", new Pair("mode","radio"));
        id = asId(42952592);
        addFbDpt(deviceBean, id, "DPTAudioZone", fbid, "dp_fb3_zona", new Pair("number",0));
        id = asId(42953200);
        addFbDpt(deviceBean, id, "DPTAudioMasterSlave", fbid, "dp_fb3_master_slave", new Pair("type","slave"));
        id = asId(42952976);
        addFbDpt(deviceBean, id, "DPT_Percent_U8", fbid, "dp_fb3_volume_muto", new Pair("value",0));
        id = asId(42952784);
        addFbDpt(deviceBean, id, "DPT_Percent_U8", fbid, "dp_fb3_volume_max_zona", new Pair("value",100));
        id = asId(42952912);
        addFbDpt(deviceBean, id, "DPT_Percent_U8", fbid, "dp_fb3_volume_chiamata", new Pair("value",50));
        id = asId(42952848);
        addFbDpt(deviceBean, id, "DPT_Percent_U8", fbid, "dp_fb3_volume_max_accensione", new Pair("value",100));
        id = asId(42952720);
        // Eight channel flags, _1 to _8, all off.
        addFbDpt(deviceBean, id, "DPTChannelControl", fbid, "dp_fb3_canali_attivi", new Pair("_1","off"),new Pair("_2","off"),new Pair("_3","off"),new Pair("_4","off"),new Pair("_5","off"),new Pair("_6","off"),new Pair("_7","off"),new Pair("_8","off"));
        id = asId(42953488);
        addFbDpt(deviceBean, id, "DPT_Enable", fbid, "dp_fb3_no_response_group_read", new Pair("state","enable"));
        id = asId(42953424);
        addFbDpt(deviceBean, id, "DPT_Enable", fbid, "dp_fb3_riduzione_potenza_audio", new Pair("state","disable"));
        id = asId(42953232);
        addFbDpt(deviceBean, id, "DPT_Enable", fbid, "dp_fb3_comport_ch_gen_spento", new Pair("state","disable"));
        id = asId(42953296);
        addFbDpt(deviceBean, id, "DPT_Enable", fbid, "dp_fb3_comport_ch_sel_spento", new Pair("state","disable"));
        id = asId(42952528);
        addFbDpt(deviceBean, id, "DPTVimarScene", fbid, "dp_fb3_gestione_scenari", new Pair("index",0),new Pair("command","attiva"));
        id = asId(42952656);
        addFbDpt(deviceBean, id, "PDT_Generic_01", fbid, "dp_fb3_soglie_codec", new Pair("byte1",0));
        id = asId(42953040);
        addFbDpt(deviceBean, id, "DPTAudioPriority", fbid, "dp_fb3_priorita", new Pair("value",3));
        id = asId(42950864);
        addFbDpt(deviceBean, id, "DPTOnOff", fbid, "dp_go_fb3_15", new Pair("action","off"));
        id = asId(42950928);
        addFbDpt(deviceBean, id, "DPT_Volume_Control", fbid, "dp_go_fb3_16", new Pair("action","break"),new Pair("direction","decrease"));
        id = asId(42950992);
        addFbDpt(deviceBean, id, "DPT_Volume_Scaling", fbid, "dp_go_fb3_17", new Pair("value",0));
        id = asId(42951056);
        addFbDpt(deviceBean, id, "DPT_Skip", fbid, "dp_go_fb3_18", new Pair("direction","backward"));
        id = asId(42951184);
        addFbDpt(deviceBean, id, "DPTChPlus_TrackPlus", fbid, "dp_go_fb3_20", new Pair("action","track+"));
        id = asId(42951248);
        addFbDpt(deviceBean, id, "DPTSleep", fbid, "dp_go_fb3_21", new Pair("action","asleep+"));
        id = asId(42951312);
        addFbDpt(deviceBean, id, "DPTVimarScene", fbid, "dp_go_fb3_22", new Pair("index",0),new Pair("command","attiva"));
        id = asId(42951376);
        addFbDpt(deviceBean, id, "DPT_Mute", fbid, "dp_go_fb3_23", new Pair("state","disable"));
        id = asId(42951440);
        addFbDpt(deviceBean, id, "DPTInfoTx", fbid, "dp_go_fb3_24", new Pair("action","register"),new Pair("priority","max"),new Pair("zone",0),new Pair("channel",0));
        id = asId(42951536);
        addFbDpt(deviceBean, id, "DPTCall", fbid, "dp_go_fb3_25", new Pair("action","off"),new Pair("type","localized"),new Pair("channel","0"),new Pair("zone1","off"),new Pair("zone2","off"),new Pair("zone3","off"),new Pair("zone4","off"),new Pair("zone5","off"),new Pair("zone6","off"),new Pair("zone7","off"),new Pair("zone8","off"),new Pair("zone9","off"),new Pair("zone10","off"),new Pair("zone11","off"),new Pair("zone12","off"),new Pair("zone13","off"),new Pair("zone14","off"),new Pair("zone15","off"),new Pair("zone16","off"),new Pair("zone17","off"),new Pair("zone18","off"),new Pair("zone19","off"),new Pair("zone20","off"),new Pair("zone21","off"),new Pair("zone22","off"),new Pair("zone23","off"),new Pair("zone24","off"),new Pair("zone25","off"),new Pair("zone26","off"),new Pair("zone27","off"),new Pair("zone28","off"),new Pair("zone29","off"),new Pair("zone30","off"),new Pair("zone31","off"),new Pair("zone32","off"),new Pair("zone33","off"),new Pair("zone34","off"),new Pair("zone35","off"),new Pair("zone36","off"),new Pair("zone37","off"),new Pair("zone38","off"),new Pair("zone39","off"),new Pair("zone40","off"),new Pair("zone41","off"),new Pair("zone42","off"),new Pair("zone43","off"),new Pair("zone44","off"),new Pair("zone45","off"),new Pair("zone46","off"),new Pair("zone47","off"),new Pair("zone48","off"),new Pair("zone49","off"),new Pair("zone50","off"),new Pair("zone51","off"),new Pair("zone52","off"),new Pair("zone53","off"),new Pair("zone54","off"),new Pair("zone55","off"),new Pair("zone56","off"),new Pair("zone57","off"),new Pair("zone58","off"),new Pair("zone59","off"),new Pair("zone60","off"),new Pair("zone61","off"),new Pair("zone62","off"),new Pair("zone63","off"),new Pair("zone64","off"));
        id = asId(42951632);
        addFbDpt(deviceBean, id, "DPTGenericCommandTx", fbid, "dp_go_fb3_27", new Pair("action","register"),new Pair("priority","max"),new Pair("zone",0),new Pair("channel",0));
        addDeviceVimarAvailableChannel(deviceBean, "default");
        fbid = 1;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Audio", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_AudioExtended", fbid);
        fbid = 2;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Shutter_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Scene", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Audio", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_AudioExtended", fbid);
        // The receiver block is limited to the two audio channels; the rockers are also offered
        // automation, load and scene channels.
        fbid = 3;
        addFbVimarAvailableChannel(deviceBean, "CH_Audio", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_AudioExtended", fbid);
        return deviceBean;
    }

	/**
	 * Builds the reduced inserter: buildSimple's identity and descriptor, then a master and a
	 * slave key property, each with its datapoint type. The bean uses ConvimarSAIInseritore's name
	 * and descriptor and gets no channel, blocks or group objects.
	 */
	private static BymeDeviceBean buildConvimarSAIInseritore_Simple(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = buildSimple(address, deviceID, AvailableDevicesStub.ConvimarSAIInseritore);
		// Object 31 and pid 20A are shared by both key entries, so the two property datapoints
		// differ only by dpid. fbid −1 keeps the types at device level.
		final int ioId = 31;
		final int fbId = -1;
		final String pid = "20A";
		final String dptName = "CAKeysManageTransponder";
		// Each call adds one property datapoint and one datapoint type that share the dpid passed
		// last.
		createKeyDP(fbId, ioId, pid, deviceBean, dptName, "dp_master_keys");
		createKeyDP(fbId, ioId, pid, deviceBean, dptName, "dp_slave_keys");

		return deviceBean;
	}

	/**
	 * Builds a router with just a routing-table property in object 6 (pid 38) and its datapoint
	 * type; no channel is set.
	 */
	private static BymeDeviceBean buildRouter(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		final AvailableDevicesStub deviceName = AvailableDevicesStub.Router;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		// An empty TreeMap selects the Map overload of addDeviceDpt. buildDpt then copies nothing
		// and stores an empty value map, and no fbid is set.
		addDeviceDpt(deviceBean, asId(0x020259B1), "PDTFunction", "dp_routing_table", new TreeMap<>());
		addInterfaceObject(deviceBean, asId(0x020259B0), 6, "Router");
		addPropertyDp(deviceBean, asId(0x039000F0), 6, "38", "dp_routing_table");

		return deviceBean;
	}

	/**
	 * Identity and descriptor (0x32, 4) only; no channel, blocks or datapoints.
	 */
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
	 * Adds a property datapoint and a datapoint type linked by the same dpid, for the given
	 * object, pid and fbid. Unlike the add helpers below, neither bean is given an id and the type
	 * is given no field values.
	 */
	private static void createKeyDP(final int fbId, final int ioId, final String pid, final DeviceBean srcDevice,
			final String dptName, final String keyType) {

		final PropertyDatapointBean propDp = new PropertyDatapointBean();
		propDp.setOi(ioId);
		propDp.setPid(pid);
		propDp.setDpid(keyType);
		srcDevice.addPropertyDatapoint(propDp);

		final DatapointTypeBean dpt = new DatapointTypeBean();
		// Copies the dpid from the property just built, so the two always carry the same text.
		dpt.setDpid(propDp.getDpid());
		dpt.setName(dptName);
		dpt.setFbid(fbId);
		srcDevice.addDatapointType(dpt);
	}

	/**
	 * Builds the touch panel: identity, descriptor, and a PIN-code datapoint in object 1 with pid
	 * CA.
	 */
	private static BymeDeviceBean buildByMeTouch4M(final int address, final BigInteger deviceID) {
		final BymeDeviceBean dev = buildSimple(address, deviceID, AvailableDevicesStub.ByMeTouch4M);

		// With no field pairs, addDeviceDpt's varargs is empty, the type's value map is empty, and
		// no fbid is set.
		addDeviceDpt(dev, asId(0x020259F0), "CodiceTastierino", "dp_pin_codes");
		addPropertyDp(dev, asId(0x020259F1), 1, "CA", "dp_pin_codes");
		return dev;
	}

	/**
	 * Identity and descriptor (0xA0, 1) only; no channel is set.
	 */
	private static BymeDeviceBean buildByMeCentrale(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		final AvailableDevicesStub deviceEnumValue = AvailableDevicesStub.ByMeCentrale;
		deviceBean.setName(deviceEnumValue.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceEnumValue));
		return deviceBean;
	}

	/**
	 * Identity and descriptor (0x63, 0) only; no channel is set.
	 */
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
	 * Shared first step for builders that need no blocks: sets the address, id, the constant's
	 * name and its table descriptor, and leaves the channel unset. buildDescriptorBean throws if
	 * the constant has no table entry.
	 */
	private static BymeDeviceBean buildSimple(final int address, final BigInteger deviceID, final AvailableDevicesStub devStubType) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		deviceBean.setName(devStubType.name());
		deviceBean.setDescriptor(buildDescriptorBean(devStubType));
		return deviceBean;
	}

	/**
	 * Always uses the base constant, so both USB constants produce a bean with descriptor (0x7C,
	 * 2).
	 */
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
	 * Builds the two-input contact interface. It has two blocks with the same name on CH_Scene,
	 * properties in object 1 with display names, group objects 1, 3, 5 and 7, and scene-command
	 * defaults. Ids are written in hex.
	 */
	static BymeDeviceBean buildInterfacciaContatti_baseOffset2000(final int address, final BigInteger deviceID) {
		final BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		final AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarInterfacciaContatti2InM_baseOffset2000;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		deviceBean.setChannel("default");

		addVimarFb(deviceBean, asId(0x029EB130), 1, "ConvimarInterfacciaContatti2In",
				FunctionalBlockBean.TypeClassification.SENSOR, "CH_Scene", "");
		addVimarFb(deviceBean, asId(0x029EB5F0), 2, "ConvimarInterfacciaContatti2In",
				FunctionalBlockBean.TypeClassification.SENSOR, "CH_Scene", "");

		addInterfaceObject(deviceBean, asId(0x029EB3D0), 1, "Funzionamento ConvimarInterfacciaContatti2InM");

		// Pids skip C903 and C907. Block 1 has operation, LED and scenario properties at C901,
		// C902 and C904; block 2 has them at C905, C906 and C908.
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

		// Object 1 starts with 0x2001 and object 5 with 0x22; objects 3 and 7 get four unaddressed
		// slots.
		addGo(deviceBean, asId(0x029EB3F0), 1, "Group Object 1 ConvimarInterfacciaContatti2In 1", 0x2001);
		addGo(deviceBean, asId(0x029EB4F0), 3, "Group Object 3 ConvimarInterfacciaContatti2In 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS,
				UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		addGo(deviceBean, asId(0x029EB530), 5, "Group Object 1 ConvimarInterfacciaContatti2In 2", 0x22);
		addGo(deviceBean, asId(0x029EB570), 7, "Group Object 3 ConvimarInterfacciaContatti2In 2", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS,
				UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		// dp_go_fb1_3 has size 2; the other three have size 1.
		addVimarGroupDatapoint(deviceBean, asId(0x029EB4D0), 1, "dp_go_fb1_1", 1);
		addVimarGroupDatapoint(deviceBean, asId(0x029EB510), 3, "dp_go_fb1_3", 2);
		addVimarGroupDatapoint(deviceBean, asId(0x029EB550), 5, "dp_go_fb2_1", 1);
		addVimarGroupDatapoint(deviceBean, asId(0x029EB590), 7, "dp_go_fb2_3", 1);

		// Both blocks start as scene commands with the LED enabled. Block 1 activates scene 1 and
		// block 2 scene 2, while both scene types use index 1.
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

		// Each block may take the main, dimmer, climate, fan-coil or scene channel.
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
	 * Adds three available channels per listed block (main, dimmer and scene, in that order), so
	 * eight indexes add 24. Passing no indexes adds nothing; a null element would throw when
	 * unboxed into the int loop variable.
	 */
	private static void addMainDimmerSceneChannel(final BymeDeviceBean deviceBean, final Integer... fbIndexes) {
		for (final int fbIndex : fbIndexes) {

			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Main_Automation"));
			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Dimmer_Automation"));
			deviceBean.addAvailableChannel(buildChannel(fbIndex, "CH_Scene"));
		}
	}

	/**
	 * Like addMainDimmerSceneChannel, but adds CH_Shutter_Automation as a fourth channel, so four
	 * indexes add 16 channels.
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
	 * The return type is the base class, while the object built is always the bus model's ChannelBean.
	 */
	private static BaseChannelBean buildChannel(final int fbIndex, final String channelName) {
		// A new ChannelBean per call, so no two blocks share a channel object.
		final ChannelBean ch = new ChannelBean();
		ch.setName(channelName);
		ch.setFbid(fbIndex);
		return ch;
	}

	/**
	 * Adds one IR receiver block with the fixed name ConvimarRicevitoreIR and SENSOR
	 * classification; pythonId becomes the block id. The crs.etpro.model.vimar.beans bean can be
	 * returned as the knx type only because it extends that type. Callers here ignore the result.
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
	 * Adds a property datapoint with id, interface object, pid and dpid, but no display name; the
	 * six-argument overload below also sets one.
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

	/**
	 * Adds one functional block. Unlike addConvimarRicevitoreIR_Fb, the name and classification
	 * come from the caller; activeChannel becomes the block's starting channel.
	 */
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
	 * Adds one group object with its number and its group addresses in argument order. Each
	 * Integer is unboxed into the int loop variable, so a null would throw; with no addresses the
	 * object gets none.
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
	 * Add a group datapoint to the device.
	 * 
	 * @param id The id of the datapoint
	 * @param goNumber The number of the Group Object
	 */
	static void addVimarGroupDatapoint(final DeviceBean deviceBean, final BigInteger id, final int goNumber, final String dpid, final int size) {
		// The five-argument form leaves the datapoint unnamed; the six-argument form below also
		// sets a name.
		final GroupDatapointBean goDp = new GroupDatapointBean();
		goDp.setId(id);
		goDp.setGoNumber(goNumber);
		goDp.setDpid(dpid);
		goDp.setSize(size);
		deviceBean.addGroupDatapoint(goDp);
	}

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
	 * Adds a device-level datapoint type: fields come from Pair varargs and no fbid is set. The
	 * other overload takes a Map and a BymeDeviceBean, and the argument types at each call decide
	 * which one applies.
	 */
	static void addDeviceDpt(final DeviceBean deviceBean, final BigInteger id, final String name, final String dpid, final Pair<String, ?>... fields) {
		final DatapointTypeBean dpt = buildDpt(id, name, dpid, fields);
		deviceBean.addDatapointType(dpt);
	}

	/**
	 * The private Map overload, used for the radio device list and the router's empty table.
	 */
	private static void addDeviceDpt(final BymeDeviceBean deviceBean, final BigInteger id, final String name, final String dpid, final Map<String, ?> fieldsValues) {
		final DatapointTypeBean dpt = buildDpt(id, name, dpid, fieldsValues);
		deviceBean.addDatapointType(dpt);
	}

	/**
	 * Works like the Pair form of addDeviceDpt, then sets fbid. For example, fbid 3 with
	 * Pair("switch", "off") yields a type whose value map is {switch=off} and whose fbid is 3.
	 */
	public static void addFbDpt(final DeviceBean deviceBean, final BigInteger id, final String name, final int fbid, final String dpid,
			final Pair<String, ?>... fields) {
		final DatapointTypeBean dpt = buildDpt(id, name, dpid, fields);
		dpt.setFbid(fbid);
		deviceBean.addDatapointType(dpt);
	}

	/**
	 * Builds a datapoint type from a name, id, dpid and field pairs. Each pair's second value
	 * becomes the field value: an Integer is widened to BigInteger through longValue, which is
	 * exact, and any other type (String, Boolean, BigDecimal, arrays) is stored as given. A key
	 * given twice keeps its last value. For example, Pair("index", 1) and Pair("command",
	 * "attiva") give {index=BigInteger 1, command=attiva}.
	 */
	static DatapointTypeBean buildDpt(final BigInteger id, final String name, final String dpid, final Pair<String, ?>... fields) {
		final DatapointTypeBean dpt = new DatapointTypeBean();
		dpt.setName(name);
		dpt.setId(id);
		dpt.setDpid(dpid);
		Object theFieldValue;
		// A fresh HashMap per call, so no two types share a value map.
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
	 * Map form of buildDpt: copies every entry first, then replaces each Integer value with its
	 * BigInteger. For example, {"0": an Object[], "n": 5} ends as the same array and BigInteger 5,
	 * and an empty map gives an empty value.
	 */
	static DatapointTypeBean buildDpt(final BigInteger id, final String name, final String dpid, final Map<String, ?> fieldsValues) {
		final DatapointTypeBean dpt = new DatapointTypeBean();
		dpt.setName(name);
		dpt.setId(id);
		dpt.setDpid(dpid);
		Object theFieldValue;

		String theFieldName;
		// The copy already holds every entry, so the loop below changes only the Integer ones.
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

	/**
	 * Adds an interface object with its number, name and id; properties refer to it only through
	 * the same oi number.
	 */
	static void addInterfaceObject(final DeviceBean deviceBean, final BigInteger id, final int oi, final String name) {
		final InterfaceObjectBean io = new InterfaceObjectBean();
		io.setOi(oi);
		io.setName(name);
		io.setId(id);
		deviceBean.addInterfaceObject(io);
	}

	/**
	 * Adds a device-wide available channel with only a name; its fbid is left unset, unlike the
	 * per-block entries from addFbVimarAvailableChannel.
	 */
	static void addDeviceVimarAvailableChannel(final DeviceBean deviceBean, final String name) {
		final ChannelBean availableChannel = new ChannelBean();
		availableChannel.setName(name);
		deviceBean.addAvailableChannel(availableChannel);
	}

	/**
	 * Adds one channel a block may take. It is called once per channel and block, and the name is
	 * not checked against any list.
	 */
	static void addFbVimarAvailableChannel(final DeviceBean deviceBean, final String name, final int fbid) {
		final ChannelBean availableChannel = new ChannelBean();
		availableChannel.setName(name);
		availableChannel.setFbid(fbid);
		deviceBean.addAvailableChannel(availableChannel);
	}

}
