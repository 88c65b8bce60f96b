package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.Constants;
import crs.utils.tuple.Pair;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VimarDeviceFactoryStub {

	/**
	 * Wraps an int as the BigInteger deviceID that createDevice expects; for example asId(5)
	 * equals BigInteger.valueOf(5).
	 */
	public static BigInteger asId(int value)
	{
		return BigInteger.valueOf(value);
	}
	
	/**
	 * Constants are looked up by name() in m_availableDevices and turned back with valueOf, so a
	 * constant has a descriptor only if the static block puts its exact name.
	 */
	public enum AvailableDevicesStub
	{
		// Dimmer
		Convimar2TastiBasculantiDimmer,	// Two-buttons rocker dimmer.
		Convimar2TastiBasculantiDimmer_8,
		
		// Relay
		Convimar2TastiBasculantiRele,	// Two-buttons rocker switch.

		// Router and interface.
		Router,
		ConvimarSAILettoreTransponder,
		
		ConvimarSAIInseritore,
		ConvimarSAIInseritore_Simple,

		ConvimarSAITastierino,
		
		// Touch.
		ByMeTouch4M,
		
		// USB interface, central unit and web server.
		ConvimarInterfacciaUSB, // version 2
		ConvimarInterfacciaUSB_3, // version 3
		ByMeCentrale,
		ByMeWebServer,
		
		Convimar2TastiBasculantiRele_2,
		Convimar2TastiBasculantiRele_3,
		Convimar3TastiBasculantiRele,
		
		ConvimarSAIDoppiaTecnologiaIncasso,
		ConvimarSAIDoppiaTecnologia97,
		
		ConvimarSensoreCorrente,

		//Sensors.
		Convimar4RicevitoreIR,	// 4 IR receiver
		Convimar4RicevitoreIR_defaultValues,
		Convimar4RicevitoreIR_OnlyTastoSX,

		ConvimarSAIInterfacciaRadio,
		ConvimarSAISensoreIR,

		ConvimarInterfacciaComunicatore,
		ConvimarInterfacciaContatti2InM,
 		ConvimarInterfacciaContatti2InM_baseOffset2000,

 		// Audio modules.
		ByMeModuloIngressoRCA,
		ByMeRadioFM,
		ByMeModuloChiamata,
		ByMeModuloIR,
		ByMeRicevitore2M1W,
		ByMeRicevitoreDIN10W,
		Centrale,
	}
	
	/**
	 * Maps each AvailableDevicesStub name() to its (device type, version) pair. It must stay
	 * declared above the static block that fills it, because static initializers run in textual
	 * order and a later declaration would leave it null there.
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

	public static final String MAIN_AUTOMATION_CHANNEL = "CH_Main_Automation";
	public static final String DIMMER_AUTOMATION_CHANNEL = "CH_Dimmer_Automation";
	public static final String SHUTTER_AUTOMATION_CHANNEL = "CH_Shutter_Automation";
	
	public static final String CLIMATE_CHANNEL = "CH_Clima";
	public static final String FANCOIL_CHANNEL = "CH_Fancoil";
	
	public static final String LOAD_MANAGER_CHANNEL = "CH_Carichi";
	public static final String SAI_CHANNEL = "CH_SAI";
	public static final String SCENE_CHANNEL = "CH_Scene";
	
	public static final int VIMAR_MANUFACTURER_ID = Constants.VIMAR_MANUFACTURER_ID;
	public static final int UNDEFINED_GROUP_ADDRESS = Constants.UNDEFINED_GROUP_ADDRESS;
	
	/**
	 * In each pair below, the value string is the code plus one, for example code 3 with value "4"
	 * and code 0 with value "1".
	 */
	public static final int MODULO_INGRESSO_RCA_AUDIO_CHANNEL_CHOICE_CODE = 3;
	public static final String MODULO_INGRESSO_RCA_AUDIO_CHANNEL_CHOICE_VALUE = "4";
	public static final int MODULO_CHIAMATA_AUDIO_CHANNEL_CHOICE_CODE = 3;
	public static final String MODULO_CHIAMATA_AUDIO_CHANNEL_CHOICE_VALUE = "4";
	public static final int RADIO_FM_AUDIO_CHANNEL_CHOICE_CODE = 0;
	public static final String RADIO_FM_AUDIO_CHANNEL_CHOICE_VALUE = "1";
	
	static {
				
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
		// The version is written in hex here: 0x2C is 44.
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAIDoppiaTecnologiaIncasso.name(),
									 new Pair<Integer, Integer>(0x81,0x2C) );
		m_availableDevices.put(AvailableDevicesStub.ConvimarSAIDoppiaTecnologia97.name(),
				new Pair<Integer, Integer>(0x97,2) );
		
		m_availableDevices.put(AvailableDevicesStub.Convimar4RicevitoreIR.name(), 
								new Pair<Integer, Integer>(0x6A, 5));
		// Same pair as Convimar4RicevitoreIR; getDeviceName folds this name back to
		// Convimar4RicevitoreIR, so a (0x6A, 5) lookup gives the same answer whichever entry the
		// scan meets first.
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
		// Shares device type 0x63 with the dimmer entries, so only version 0 tells it apart from
		// versions 5 and 8.
		m_availableDevices.put(AvailableDevicesStub.ByMeWebServer.name(), new Pair<Integer, Integer>(0x63, 0));
		
		// Shares type 0xA0 with ByMeCentrale; version 0 selects this entry and version 1 selects
		// ByMeCentrale.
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
		
		AvailableDevicesStub deviceName = null;
		// Lookup key; entries are compared with Pair.equals against the stored pairs.
		Pair<Integer, Integer> toFind = new Pair<Integer, Integer>(deviceType, version);
		Set<Map.Entry<String, Pair<Integer, Integer> > > descriptorsInfos = m_availableDevices.entrySet();
		// Linear scan of a HashMap, whose iteration order is not defined; the loop stops at the
		// first entry whose pair matches.
		for(Map.Entry<String, Pair<Integer, Integer> > descrInfo : descriptorsInfos){		
			if(descrInfo.getValue().equals(toFind)){				
				deviceName = AvailableDevicesStub.valueOf(descrInfo.getKey());
				// Variant names are replaced by their base name, so callers get
				// Convimar2TastiBasculantiDimmer for version 8, ConvimarInterfacciaUSB for version
				// 3, Convimar2TastiBasculantiRele for (0x85, 1) and (0x86, 1), and
				// Convimar4RicevitoreIR for either (0x6A, 5) entry.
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
				default:
					break;
				}						
				break;
			}
		}
		// The method never returns null: an unmatched pair always ends in this exception.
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
	
		// Rejects constants that have no descriptor in the map, such as
		// ConvimarInterfacciaContatti2InM, and lists the accepted names in the message. A null
		// deviceName fails earlier with a NullPointerException on name().
		if(!m_availableDevices.containsKey(deviceName.name()))
			throw new RuntimeException("Can't build a device with name \"" +
										deviceName.toString() + "\"; unknown type of device; " +
										"available ones are " + m_availableDevices.keySet() + ".");
		BymeDeviceBean deviceBean = null;
		switch (deviceName) {
		// Built with the same method as ConvimarInterfacciaUSB, so both names give a bean from
		// buildConvimarInterfacciaUSB.
		case ConvimarInterfacciaUSB_3:
			deviceBean = buildConvimarInterfacciaUSB(address,deviceID);
			break;
		// Both relay variants and Convimar2TastiBasculantiRele go through
		// buildDueTastiBasculantiRele.
		case Convimar2TastiBasculantiRele_2:
			deviceBean = buildDueTastiBasculantiRele(address,deviceID);
			break;
		case Convimar2TastiBasculantiRele_3:
			deviceBean = buildDueTastiBasculantiRele(address,deviceID);
			break;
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
			
		case Centrale:
			deviceBean = build_centrale(address, deviceID);
			break;
			
		// Reached by names that pass the map check but have no case above, for example
		// Convimar2TastiBasculantiDimmer_8; a new constant therefore needs both a map entry and a
		// case here.
		default:
			throw new RuntimeException("Can't build a device with name \"" +
										deviceName.toString() + "\"; unknown type of device.");
		}
		
		return deviceBean;
	}

}
