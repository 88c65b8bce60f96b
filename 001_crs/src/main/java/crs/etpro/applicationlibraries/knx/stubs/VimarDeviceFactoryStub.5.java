package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;

public class VimarDeviceFactoryStub {

    /**
     * This fills every group address field this device leaves unset. Three of the four fields of
     * each group object always take this value.
     */
    public static final int UNDEFINED_GROUP_ADDRESS;

    /**
     * Assembles the functional blocks, properties, group objects and
     * datapoints for one Convimar4RicevitoreIR device.
     */
    static BymeDeviceBean build4RicevitoreIR(int address, BigInteger deviceID){
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        // The enum constant's name() becomes the device name set on the bean, so renaming the
        // constant changes that name.
        AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar4RicevitoreIR;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");

        // Blocks come in groups of three, n, n + 16 and n + 32 for n = 1 to 4. For example, the
        // dimmer group is 3, 19 and 35. Only the n + 16 block ever changes type within a group: 18
        // is the one shutter block, while 2 and 34 stay main automation.
        addConvimarRicevitoreIR_Fb(deviceBean, 1, VimarDeviceFactoryStub.asId(42721968), "CH_Main_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 17, VimarDeviceFactoryStub.asId(42721904), "CH_Main_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 33, VimarDeviceFactoryStub.asId(42722000), "CH_Main_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 2, VimarDeviceFactoryStub.asId(42722064), "CH_Main_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 18, VimarDeviceFactoryStub.asId(42722032), "CH_Shutter_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 34, VimarDeviceFactoryStub.asId(42722128), "CH_Main_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 3, VimarDeviceFactoryStub.asId(42722256), "CH_Dimmer_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 19, VimarDeviceFactoryStub.asId(42722224), "CH_Dimmer_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 35, VimarDeviceFactoryStub.asId(42722352), "CH_Dimmer_Automation", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 4, VimarDeviceFactoryStub.asId(42722480), "CH_Scene", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 20, VimarDeviceFactoryStub.asId(42722448), "CH_Scene", "");
        
        
        addConvimarRicevitoreIR_Fb(deviceBean, 36, VimarDeviceFactoryStub.asId(42722576), "CH_Scene", "");
        
        

        // -- GLOBAL obj
        // interface object 1
        VimarDeviceFactoryStub.addInterfaceObject(deviceBean, VimarDeviceFactoryStub.asId(42609968), 1, "Funzionamento Convimar4RicevitoreIR");
        
        
        // All sixteen properties sit on interface object 1, four per fb in a fixed order:
        // pulsante/basculante, LED, TastoSX as the _down datapoint and TastoDX as the _up one.
        // Codes run consecutively in hex, so fbN starts at C901 + 4 × (N − 1). For example, fb3
        // starts at C909.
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
        
        
        // Like the call above it, each group object number is 4 × (fb − 1) + slot, using only
        // slots 1, 2 and 4. For example, fb3 slot 2 is 4 × 2 + 2 = 10. Numbers 3, 7, 11 and 15 are
        // never created. Only the first address field ever holds a fixed number, and the other
        // three are always UNDEFINED_GROUP_ADDRESS.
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
        
        
        // Each dp_go_fbN_S name is bound to the group object number given by the same rule. For
        // example, dp_go_fb4_2 goes to 4 × 3 + 2 = 14. The addFbDpt calls below use these same
        // names.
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
        // Each setting is repeated for the three blocks of its group with the same id and
        // datapoint name. The name keeps the fbN of the lowest block, so block 17 still uses
        // dp_fb1_ names.
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 17, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "pulsante_toggle"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608944), "FunzionamentoPulsanteBasculanteRicevitoreIR", 33, "dp_fb1_funzionamento_pulsante_basculante", new Pair<>( "funzionamento", "pulsante_toggle"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609008), "FunzionamentoLedRicevitoreIR", 1, "dp_fb1_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609008), "FunzionamentoLedRicevitoreIR", 17, "dp_fb1_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609008), "FunzionamentoLedRicevitoreIR", 33, "dp_fb1_funzionamento_led", new Pair<>( "funzionamento", "sempre_on"));
        // Slot 1 takes a type per group: DPTSwitch for fb1 and fb3, DPTStartStop for fb2 and
        // DPTVimarScene for fb4. Slot 4 gets DPTVimarScene index 1 in fb1 to fb3, and fb4 has no
        // slot 4 setting.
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
        // DPTUpDown is attached only to block 18, and DPTControlDimming below only to block 19.
        // Blocks 2, 34, 3 and 35 get no slot 2 setting.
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
        // The scene group differs from the others. Block 4 takes the TastoSX (_down) datapoint
        // with scenario 1 and block 36 takes the TastoDX (_up) one with scenario 2. The
        // DPTVimarScene index on dp_go_fb4_1 and dp_go_fb4_2 matches those numbers, 1 and 2. Block
        // 20 gets only the pulsante/basculante and LED settings.
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609777), "AttivazioneScenario", 4, "dp_fb4_attivazione_scenario_down", new Pair<>( "scenario", 1));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42609778), "AttivazioneScenario", 36, "dp_fb4_attivazione_scenario_up", new Pair<>( "scenario", 2));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608752), "DPTVimarScene", 4, "dp_go_fb4_1", new Pair<>( "index", 1), new Pair<>( "command", "attiva"));
        VimarDeviceFactoryStub.addFbDpt(deviceBean, VimarDeviceFactoryStub.asId(42608880), "DPTVimarScene", 36, "dp_go_fb4_2", new Pair<>( "index", 2), new Pair<>( "command", "attiva"));
        // This registers the same "default" name the bean was given with setChannel, so keep the
        // two strings equal.
        VimarDeviceFactoryStub.addDeviceVimarAvailableChannel(deviceBean, "default");
        // These two calls split the twelve blocks by that grouping. The n and n + 32 blocks go to
        // the first call and the four n + 16 blocks, including shutter block 18, go to the second.
        // Every block index added above appears in exactly one of the two calls.
        VimarDeviceFactoryStub.addMainDimmerSceneChannel(deviceBean, 1, 33, 2, 34, 3, 35, 4, 36);
        VimarDeviceFactoryStub.addMainDimmerShutterSceneChannel(deviceBean, 17, 18, 19, 20);

        return deviceBean;
    }

}
