package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds in-memory Vimar By-me device beans for a fixed set of device models. Each builder fills
 * one bean with functional blocks, an interface object, property and group datapoints, group
 * objects, datapoint values and allowed channels.
 */
public class VimarDeviceFactoryStub {
	/**
	 * Keyed by AvailableDevicesStub name(); each value is the (device type, version) pair read by
	 * buildDescriptorBean. A builder whose model has no entry here throws before it adds anything
	 * to its bean.
	 */
	static Map<String,Pair<Integer,Integer>>  m_availableDevices = new HashMap<String,Pair<Integer,Integer>>();
	public static final int VIMAR_MANUFACTURER_ID;
	public static final int UNDEFINED_GROUP_ADDRESS;
	// ------------------------------------------------------------------------------------------------------------------------------------------
	static BymeDeviceBean buildDueTastiBasculantiDimmer(int address, BigInteger deviceID) {

		// Dimmer model: the left rocker (FB 1) and the dimmer actuator (FB 3) share group
		// addresses 3513 and 3514, and the right rocker (FB 2) is left unbound. Datapoints are
		// tied to properties and values only by their dp_* name strings, so renaming one means
		// changing it in every section below.
		BymeDeviceBean deviceBean = new BymeDeviceBean();

		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);

		AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar2TastiBasculantiDimmer;
		deviceBean.setName(deviceName.name());
		// The descriptor is built first so that an unregistered model fails before any block is
		// added.
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
	
		// Active available channel.
		deviceBean.setChannel("default");
		
		// ------------------------------ FB List --------------------------------
		{
			// Each FB's active channel must be in the list given to addFbVimarAvailableChannel for
			// the same fbid. For example, FB 3 allows only CH_Dimmer_Automation.
			addVimarFb(deviceBean, asId(33707216), 1, "ConvimarBasculanteSX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Dimmer_Automation", "");
			addVimarFb(deviceBean, asId(33709456), 2, "ConvimarBasculanteDX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
			addVimarFb(deviceBean, asId(33709488), 3, "ConvimarAttuatoreDimmer", FunctionalBlockBean.TypeClassification.ACTUATOR, "CH_Dimmer_Automation", "");
		}

		// ---------------------- Interf1 Object ----------------------
		addInterfaceObject(deviceBean, asId(33708464), 1, "Funzionamento Convimar2TastiBasculantiDimmer");

		// --------------------- Property Dps All Interf1 ------------------------
		{
			// The codes are hexadecimal and consecutive. The 1 ties each property datapoint to
			// interface object 1 added above. Each name string is reused by addFbDpt to set its
			// value.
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
			// Group object numbers come in a block of four per FB: number = 4 × (fb − 1) + slot,
			// so slot 4 of FB 2 is 8 and slot 1 of FB 3 is 9. Slot 3 is never used. Address 3513
			// also appears on GO 9, which links this rocker to the actuator.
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
			// Addresses 3513 and 3514 match GOs 1 and 2 of the left rocker.
			addGo(deviceBean, asId(33709296), 9, "Group Object 1 ConvimarAttuatoreDimmer", 3513, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33709168), 10, "Group Object 2 ConvimarAttuatoreDimmer", 3514, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
			addGo(deviceBean, asId(33709232), 12, "Group Object 4 ConvimarAttuatoreDimmer", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		}

		// ------------------- Dpt's on Go's Interf1, all FB's ------------------------
		// -> FB index 1 Dpts
		{
			// The int after the id is the group object number from the lists above, not the FB
			// index.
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
			addVimarGroupDatapoint(deviceBean, asId(33709360), 9, "dp_go_fb3_1_switch", 1);
			// GO 9 carries two datapoints, switch and dimming, which the last argument tells
			// apart.
			addVimarGroupDatapoint(deviceBean, asId(33709392), 9, "dp_go_fb3_1_dimming", 2);
			addVimarGroupDatapoint(deviceBean, asId(33709200), 10, "dp_go_fb3_2", 1);
			addVimarGroupDatapoint(deviceBean, asId(33709264), 12, "dp_go_fb3_4", 1);
		}

		// ------------------------------- Dpt's on properties Interf1 ------------------------------------
		{
			int fbid = 1;
			// The GO datapoint types follow the mode set here. "dimmer" pairs GO 2 with
			// DPTControlDimming.
			addFbDpt(deviceBean, asId(33707888), "FunzionamentoBasculante", fbid, "dp_fb1_funzionamento_basculante", new Pair<String,Object>("funzionamento", "dimmer"));
			addFbDpt(deviceBean, asId(33707952), "FunzionamentoLedCompleto", fbid, "dp_fb1_funzionamento_led", new Pair<String,Object>("funzionamento", "abilitato_con_verso_normale"));
			addFbDpt(deviceBean, asId(33707248), "DPTSwitch", fbid, "dp_go_fb1_1", new Pair<String,Object>("switch", "off"));
			addFbDpt(deviceBean, asId(33707312), "DPTControlDimming", fbid, "dp_go_fb1_2", new Pair<String,Object>("pulsante", "down"), new Pair<String,Object>("azione", "stop"));
			addFbDpt(deviceBean, asId(33707376), "DPTVimarScene", fbid, "dp_go_fb1_4", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}
		{
			int fbid = 2;
			// "tasto_on_off" pairs GO 5 with DPTSwitch.
			addFbDpt(deviceBean, asId(33708144), "FunzionamentoBasculante", fbid, "dp_fb2_funzionamento_basculante", new Pair<String,Object>("funzionamento", "tasto_on_off"));
			addFbDpt(deviceBean, asId(33708208), "FunzionamentoLedParziale", fbid, "dp_fb2_funzionamento_led", new Pair<String,Object>("funzionamento", "abilitato_con_verso_normale"));
			addFbDpt(deviceBean, asId(33707440), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<String,Object>("switch", "off"));
			addFbDpt(deviceBean, asId(33707568), "DPTVimarScene", fbid, "dp_go_fb2_4", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}
		{
			int fbid = 3;
			addFbDpt(deviceBean, asId(33708400), "RegolazioneRampa", fbid, "dp_fb3_regolazione_rampa", new Pair<String,Object>("rampa", "bassa"));
			addFbDpt(deviceBean, asId(33707632), "DPTSwitch", fbid, "dp_go_fb3_1_switch", new Pair<String,Object>("switch", "off"));
			addFbDpt(deviceBean, asId(33707792), "DPTControlDimming", fbid, "dp_go_fb3_2", new Pair<String,Object>("pulsante", "down"), new Pair<String,Object>("azione", "stop"));
			addFbDpt(deviceBean, asId(33707824), "DPTVimarScene", fbid, "dp_go_fb3_4", new Pair<String,Object>("index", 1), new Pair<String,Object>("command", "attiva"));
		}

		// ----------------------------- Device Available Channel Interf1 -----------------------------------
		{
			// This is the only device channel, so it matches the "default" set as active above.
			addDeviceVimarAvailableChannel(deviceBean, "default");
		}
		// ----------------------------- FB Available Channel Interf1 -----------------------------------
		{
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
		// Only type and version come from the map; the manufacturer is always
		// VIMAR_MANUFACTURER_ID. An unknown name throws a RuntimeException that lists the
		// registered keys, so the caller sees which models can be built.
		if(m_availableDevices.containsKey(deviceName.name())==false)
			throw new RuntimeException("Device \"" + deviceName + "\" not available in \"" + VimarDeviceFactoryStub.class.getSimpleName() + "\": available only " + m_availableDevices.keySet() + ".");
		Pair<Integer, Integer>descriptorInfos = m_availableDevices.get(deviceName.name());
		int manufacturer = VIMAR_MANUFACTURER_ID;
		int deviceType = (Integer) Pair.get1(descriptorInfos);
		int version = (Integer) Pair.get2(descriptorInfos);
		return new DescriptorBean(manufacturer, deviceType, version);
	}
	
	// ------------------------------------------------------------------------------------------------------------------------------------------
	static BymeDeviceBean buildDueTastiBasculantiRele(int address, BigInteger deviceID) {

		// Relay model with the same layout as the dimmer, but FB 3 is a relay with mode and delay
		// properties. Address 2817 is shared by GO 2 of the left rocker and GO 8 of the right
		// rocker. Address 3521 sits on GO 5 alone.
		BymeDeviceBean deviceBean = new BymeDeviceBean();

		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		
		AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar2TastiBasculantiRele;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
	
		// Active available channel.
		deviceBean.setChannel("default");
		
		// ------------------------------ FB List --------------------------------
		{
			// CH_Scene fits the left rocker's scene mode set below and is in FB 1's channel list.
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
			addPropertyDp(deviceBean, asId(34165776), 1, "C909", "dp_fb3_funzionamento_rele");
			// Hex numbering continues after C909 with C90A and C90B.
			addPropertyDp(deviceBean, asId(34165808), 1, "C90A", "dp_fb3_ritardo_attivazione");
			addPropertyDp(deviceBean, asId(34165840), 1, "C90B", "dp_fb3_ritardo_disattivazione");
		}

		// ------------------- FB index 1 Go's list -----------------------
		{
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
			// FB 3 uses only slots 1 and 4, which keeps the numbers 9 and 12 from the four-slot
			// block rule.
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
			// With "comando_scenario", GOs 1 and 2 carry DPTVimarScene instead of switch or
			// dimming types. The down and up presses fire scenarios 0 and 1.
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
			addFbDpt(deviceBean, asId(34165328), "RitardoAttivazione", fbid, "dp_fb3_ritardo_attivazione", new Pair<String,Object>("ritardo", 0));
			addFbDpt(deviceBean, asId(34165392), "RitardoDisattivazione", fbid, "dp_fb3_ritardo_disattivazione", new Pair<String,Object>("ritardo", 0));
			addFbDpt(deviceBean, asId(34107248), "DPTSwitch", fbid, "dp_go_fb3_1", new Pair<String,Object>("switch", "off"));
			// "bistabile" is the relay output mode. Both delays are set to 0 just above.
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
			// The relay FB's active channel, CH_Main_Automation, appears in this list.
			addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Clima", fbid);
			addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
		}

		return deviceBean;
	}
}
