package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Builds fixed device beans for two device types. Each builder fills the same sections in the same
 * order: descriptor, functional blocks, interface object, properties, group objects, group
 * datapoints, block datapoints, channels.
 */
public class VimarDeviceFactoryStub {

    /**
     * Marks a group-address slot of a group object that has no binding.
     */
    public static final int UNDEFINED_GROUP_ADDRESS;

    /**
     * Three rocker sensors (SX, CX, DX) as blocks 1 to 3, plus one relay actuator as block 4.
     */
    static BymeDeviceBean buildTreTastiBasculantiRele(int address, BigInteger deviceID) {
        //Descriptor
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        AvailableDevicesStub deviceName = AvailableDevicesStub.Convimar3TastiBasculantiRele;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        // The starting channel "default" is the one registered as available for the device below.
        deviceBean.setChannel("default");
        //Functional block
        addVimarFb(deviceBean, asId(33142064), 1, "ConvimarBasculanteSX", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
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
        addPropertyDp(deviceBean, asId(44165648), 1, "C905", "dp_fb2_funzionamento_basculante");
        addPropertyDp(deviceBean, asId(44165680), 1, "C906", "dp_fb2_funzionamento_led");
        addPropertyDp(deviceBean, asId(44165712), 1, "C907", "dp_fb2_attivazione_scenario_down");
        addPropertyDp(deviceBean, asId(44165744), 1, "C908", "dp_fb2_attivazione_scenario_up");
        addPropertyDp(deviceBean, asId(34165648), 1, "C909", "dp_fb3_funzionamento_basculante");
        addPropertyDp(deviceBean, asId(34165680), 1, "C90A", "dp_fb3_funzionamento_led");
        addPropertyDp(deviceBean, asId(34165712), 1, "C90B", "dp_fb3_attivazione_scenario_down");
        addPropertyDp(deviceBean, asId(34165744), 1, "C90C", "dp_fb3_attivazione_scenario_up");
        addPropertyDp(deviceBean, asId(34165776), 1, "C90D", "dp_fb4_funzionamento_rele");
        addPropertyDp(deviceBean, asId(34165808), 1, "C90E", "dp_fb4_ritardo_attivazione");
        addPropertyDp(deviceBean, asId(34165840), 1, "C90F", "dp_fb4_ritardo_disattivazione");
        //Group object
        addGo(deviceBean, asId(34165488), 1, "Group Object 1 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(34165904), 2, "Group Object 2 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(34165968), 4, "Group Object 4 ConvimarBasculanteSX", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);
        // The group addresses link the blocks. Block 4 slot 1 (13) listens on 3513 and 3521, which
        // are the addresses of slot 1 of DX and CX. Slot 4 of CX, DX and the relay all share 2818
        // and 2817.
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
        addFbDpt(deviceBean, asId(34107376), "FunzionamentoBasculante", fbid, "dp_fb1_funzionamento_basculante", new Pair<>("funzionamento", "tasto_on_off"));
        addFbDpt(deviceBean, asId(34164816), "FunzionamentoLedCompleto", fbid, "dp_fb1_funzionamento_led", new Pair<>("funzionamento", "abilitato_con_verso_normale"));
        // Every slot-4 group datapoint gets the same scene default: index 1, command "attiva".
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
        fbid = 4;
        // Both relay delays start at 0.
        addFbDpt(deviceBean, asId(34165328), "RitardoAttivazione", fbid, "dp_fb4_ritardo_attivazione", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(34165392), "RitardoDisattivazione", fbid, "dp_fb4_ritardo_disattivazione", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(34107248), "DPTSwitch", fbid, "dp_go_fb4_1", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(34165264), "FunzionamentoRele", fbid, "dp_fb4_funzionamento_rele", new Pair<>("uscita", "bistabile"));
        addFbDpt(deviceBean, asId(34107312), "DPTVimarScene", fbid, "dp_go_fb4_4", new Pair<>("index", 1), new Pair<>("command", "attiva"));
        //Canali disponibili
        //configurazione default
        addDeviceVimarAvailableChannel(deviceBean, "default");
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
        // Block 4 offers CH_Clima in place of CH_Shutter_Automation and has no CH_Scene, unlike
        // the rocker blocks.
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Clima", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", fbid);
        return deviceBean;
    }

    /**
     * Presence sensor with an SAI block (1) and an IR sensor block (2), on separate channels.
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
        addPropertyDp(deviceBean, asId(28042352), 1, "C90B", "dp_fb1_soglia_tempo");
        addPropertyDp(deviceBean, asId(28042160), 1, "C905", "dp_fb1_durata_attuazione");
        addPropertyDp(deviceBean, asId(28042256), 1, "C906", "dp_fb1_soglia_luminosita");
        addPropertyDp(deviceBean, asId(28042128), 1, "C901", "dp_fb1_antitamper");
        addPropertyDp(deviceBean, asId(28042192), 1, "C902", "dp_fb1_zona");
        addPropertyDp(deviceBean, asId(28042224), 1, "C903", "dp_fb1_polling");
        addPropertyDp(deviceBean, asId(28042288), 1, "C909", "dp_fb1_ritardo_attivazione");
        //Group object
        addGo(deviceBean, asId(28042096), 1, "Group Object 1 SAISens_DT_incasso", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28042416), 2, "Group Object 2 SAISens_DT_incasso", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28042512), 3, "Group Object 3 SAISens_DT_incasso", UNDEFINED_GROUP_ADDRESS);
        // Block 2 starts at group object 5, keeping the four-per-block numbering even though block
        // 1 uses only 1 to 3.
        addGo(deviceBean, asId(28042576), 5, "Group Object 1 ConvimarSaiSensIR", UNDEFINED_GROUP_ADDRESS);
        //Group object datapoint
        addVimarGroupDatapoint(deviceBean, asId(28042384), 1, "dp_go_fb1_1", 1);
        // The only group datapoint here whose last argument is 2 rather than 1. It carries the
        // eight-field DPTDeviceStatus set below.
        addVimarGroupDatapoint(deviceBean, asId(28042448), 2, "dp_go_fb1_2", 2);
        addVimarGroupDatapoint(deviceBean, asId(28042544), 3, "dp_go_fb1_3", 1);
        addVimarGroupDatapoint(deviceBean, asId(28042608), 5, "dp_go_fb2_1", 1);
        //Functional block datapoint
        int fbid = 1;
        addFbDpt(deviceBean, asId(28041936), "SogliaImpulsi", fbid, "dp_fb1_soglia_impulsi", new Pair<>("soglia", 2));
        addFbDpt(deviceBean, asId(28042000), "SogliaTempo", fbid, "dp_fb1_soglia_tempo", new Pair<>("soglia", 4));
        addFbDpt(deviceBean, asId(28041776), "DurataAttuazione", fbid, "dp_fb1_durata_attuazione", new Pair<>("time", 30));
        // The string constructor gives an exact 100 with scale 0.
        addFbDpt(deviceBean, asId(28041808), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(28041552), "AntitamperLed", fbid, "dp_fb1_antitamper", new Pair<>("led", "abilitato"), new Pair<>("soglia_tamper", "off"));
        addFbDpt(deviceBean, asId(28041616), "Zona", fbid, "dp_fb1_zona", new Pair<>("numero", 31));
        addFbDpt(deviceBean, asId(28041680), "Polling", fbid, "dp_fb1_polling", new Pair<>("time", 7680));
        addFbDpt(deviceBean, asId(28041904), "RitardoAttivazioneRidotto", fbid, "dp_fb1_ritardo_attivazione", new Pair<>("ritardo", 0));
        // System status starts with every flag "off" and inserimento "unset".
        addFbDpt(deviceBean, asId(28041328), "DPTSystemStatus", fbid, "dp_go_fb1_1", new Pair<>("reset", "off"), new Pair<>("memoria", "off"), new Pair<>("tamper", "off"), new Pair<>("walktest", "off"), new Pair<>("allarme", "off"), new Pair<>("inserimento", "unset"), new Pair<>("parzializzato", "off"), new Pair<>("reset_memoria", "off"));
        addFbDpt(deviceBean, asId(28041264), "DPTDeviceStatus", fbid, "dp_go_fb1_2", new Pair<>("allarme1", "off"), new Pair<>("device_on", "off"), new Pair<>("device_fault", "off"), new Pair<>("allarme2", "off"), new Pair<>("tamper2", "off"), new Pair<>("tamper3", "off"), new Pair<>("tamper0", "off"), new Pair<>("tamper1", "off"));
        addFbDpt(deviceBean, asId(28041456), "DPTSwitch", fbid, "dp_go_fb1_3", new Pair<>("switch", "off"));
        fbid = 2;
        // Block 2 reuses the ids and datapoint names of block 1's durata and soglia entries, with
        // the same defaults.
        addFbDpt(deviceBean, asId(28041776), "DurataAttuazione", fbid, "dp_fb1_durata_attuazione", new Pair<>("time", 30));
        addFbDpt(deviceBean, asId(28041808), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(28041488), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<>("switch", "off"));
        //Canali disponibili
        //configurazione default
        addDeviceVimarAvailableChannel(deviceBean, "default");
        fbid = 1;
        // Block 1 is offered only CH_SAI, the channel it was created on.
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", fbid);
        fbid = 2;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);
        return deviceBean;
    }

}
