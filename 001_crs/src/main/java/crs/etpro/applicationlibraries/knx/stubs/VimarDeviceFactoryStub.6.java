package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;

public class VimarDeviceFactoryStub {

    /**
     * Every group object built below receives this constant for all four of its address arguments.
     */
    public static final int UNDEFINED_GROUP_ADDRESS;

    /*
     * Builds the default device bean for a Convimar IR receiver, filling in its functional blocks,
     * interface object, properties, group objects, datapoints and channels.
     */
    static BymeDeviceBean buildDefaultValues4RicevitoreIR(int address, BigInteger id) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(id);
        AvailableDevicesStub availableDevicesStub = AvailableDevicesStub.Convimar4RicevitoreIR;
        deviceBean.setName(availableDevicesStub.name());
        deviceBean.setDescriptor(buildDescriptorBean(availableDevicesStub));
        // The same channel name is registered as an available channel near the end of the method,
        // so the two strings must match.
        deviceBean.setChannel("default");
        // Each of the four blocks is added as three functional blocks numbered n, n+16 and n+32;
        // for block 2 that is 2, 18 and 34. The same numbers are reused by addFbDpt and by the
        // channel calls at the end, so they must change together.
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
        // Property codes count up in hex, four per block, in the order pulsante/basculante, LED,
        // scenario up, scenario down. Block k starts at 0xC901 + 4*(k-1), so block 4 starts at
        // C90D. Every property passes 1, the same number given to the interface object above.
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
        // Group object numbers follow 4*(block-1)+slot, with slots 1, 2 and 4 only. For example,
        // block 3, slot 2 gives 4*2+2 = 10. The "ConvimarRicevitoreIR k" suffix in the name is the
        // block, not the object number.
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
        // Each group datapoint repeats the number of the group object it belongs to, and its name
        // dp_go_fbK_S carries block K and slot S. So dp_go_fb2_4 sits on object 4*1+4 = 8, and
        // changing a group object number means changing it here as well.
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
        // Within a block, the three functional blocks share one id and one datapoint name. The
        // name keeps the dp_fbK prefix of the block even for numbers 17 and 33.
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
        // Only 18, the n+16 member of block 2, gets an up/down datapoint; 2 and 34 get start/stop
        // and scene only.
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
        // Dimming control is set only on 19, the n+16 member of block 3.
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
        // Block 4 splits its scene settings. 4 gets scenario 1 on the scenario-down datapoint and
        // a scene on dp_go_fb4_1, while 36 gets scenario 2 on the scenario-up datapoint and a
        // scene on dp_go_fb4_2. 20 gets only the pulsante and LED settings.
        addFbDpt(deviceBean, asId(42609777), "AttivazioneScenario", 4, "dp_fb4_attivazione_scenario_down", new Pair<>("scenario", 1));
        addFbDpt(deviceBean, asId(42609778), "AttivazioneScenario", 36, "dp_fb4_attivazione_scenario_up", new Pair<>("scenario", 2));
        addFbDpt(deviceBean, asId(42608752), "DPTVimarScene", 4, "dp_go_fb4_1", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addFbDpt(deviceBean, asId(42608880), "DPTVimarScene", 36, "dp_go_fb4_2", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        addDeviceVimarAvailableChannel(deviceBean, "default");
        // The two channel calls split each block's three numbers. n and n+32 (1/33 through 4/36)
        // go to the dimmer-scene channel, and n+16 (17 to 20) goes to the dimmer-shutter-scene
        // channel, so every functional block added above lands in exactly one channel.
        addMainDimmerSceneChannel(deviceBean, 1, 33, 2, 34, 3, 35, 4, 36);
        addMainDimmerShutterSceneChannel(deviceBean, 17, 18, 19, 20);
        return deviceBean;
    }
}
