package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;

/**
 * Builds BymeDeviceBean stubs with fixed ids, block indexes and group addresses, so the resulting
 * beans are the same on every call.
 */
public class VimarDeviceFactoryStub {
	/**
	 * Put in any group address slot of addGo that is left unbound.
	 */
	public static final int UNDEFINED_GROUP_ADDRESS;

	
	// Convimar4RicevitoreIR Note:
	// is present only one DeviceAddress e id for each device, for all families (pulsante, tapparelle, dimmer, scenario)
	static BymeDeviceBean buildOnlyTastoSX4RicevitoreIR(int address, BigInteger deviceID) {
		// Each family gets three functional blocks whose indexes differ by 16: base 1 is pulsante,
		// 2 tapparelle, 3 dimmer and 4 scenario, so 1, 17 and 33 are the three pulsante blocks.
		BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar4RicevitoreIR;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		
		// This channel name has to match the one registered with addDeviceVimarAvailableChannel at
		// the end of the method.
		deviceBean.setChannel("default");

		// Functional blocks
		addConvimarRicevitoreIR_Fb(deviceBean, 1, asId(42721968), "CH_Main_Automation", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 17, asId(42721904), "CH_Main_Automation", "");
		addConvimarRicevitoreIR_Fb(deviceBean, 33, asId(42722000), "CH_Main_Automation", "");
		
		addConvimarRicevitoreIR_Fb(deviceBean, 2, asId(42722064), "CH_Main_Automation", "");
		// Block 18 is the only block of its family with shutter automation. It is also the one
		// placed in the 17 to 20 channel, while 2 and 34 stay on main automation.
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
		// Group object numbers are four per family, (family - 1) * 4 + slot, and slot 3 is never
		// used. For example, family 2 slot 4 gives GO 8. Only GOs 1, 5, 6, 9 and 10 get a real
		// first group address; every other slot stays UNDEFINED_GROUP_ADDRESS.
		addGo(deviceBean, asId(42610608), 2, "Group Object 2 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42610672), 4, "Group Object 4 ConvimarRicevitoreIR 1", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		addGo(deviceBean, asId(42721328), 5, "Group Object 1 ConvimarRicevitoreIR 2", 3649, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42721392), 6, "Group Object 2 ConvimarRicevitoreIR 2", 3650, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42721456), 8, "Group Object 4 ConvimarRicevitoreIR 2", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		addGo(deviceBean, asId(42721520), 9, "Group Object 1 ConvimarRicevitoreIR 3", 3657, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42721584), 10, "Group Object 2 ConvimarRicevitoreIR 3", 3658, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
		addGo(deviceBean, asId(42721648), 12, "Group Object 4 ConvimarRicevitoreIR 3", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		addGo(deviceBean, asId(42721712), 13, "Group Object 1 ConvimarRicevitoreIR 4", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

		// GO Datapoints
		addVimarGroupDatapoint(deviceBean, asId(42610576), 1, "dp_go_fb1_1", 1);
		// The second argument is the GO number given to addGo above, and the name follows
		// dp_go_fbN_slot. For example, dp_go_fb2_4 belongs to GO 8.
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
		// One datapoint type id is shared by the three blocks of a family, here 1, 17 and 33. Each
		// Pair is a field name with the value set for that block. The datapoint names repeat the
		// ones declared above, so renaming one means editing both places.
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
		// Only block 18 gets an up/down datapoint; blocks 2 and 34 get start/stop and scene only.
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
		// Only block 19 gets dimming control, which matches its place in the shutter channel next
		// to 18 and 20.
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
		// Block 20 alone gets scene activation and the dp_go_fb4_1 scene datapoint; blocks 4 and
		// 36 only get their operating and LED settings.
		addFbDpt(deviceBean, asId(42609777), "AttivazioneScenario", 20, "dp_fb4_attivazione_scenario_down", new Pair<>("scenario", 1));
		addFbDpt(deviceBean, asId(42608752), "DPTVimarScene", 20, "dp_go_fb4_1", new Pair<>("index", 1), new Pair<>("command", "attiva"));
		
		// Channels
		addDeviceVimarAvailableChannel(deviceBean, "default");
		// Arguments go in pairs per family: (1, 33), (2, 34), (3, 35) and (4, 36). The +0 and +32
		// copies of each family share this channel, and the +16 copies go to the next one.
		addMainDimmerSceneChannel(deviceBean, 1, 33, 2, 34, 3, 35, 4, 36);
		addMainDimmerShutterSceneChannel(deviceBean, 17, 18, 19, 20);
		

		return deviceBean;
	}

}
