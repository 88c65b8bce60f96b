package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;

/**
 * Builds fixed BymeDeviceBean models for stub use. Each builder fills a bean from constant ids and
 * names rather than from a live device.
 */
public class VimarDeviceFactoryStub {

    /**
     * Placeholder passed for every group address slot of the group objects this stub creates.
     */
    public static final int UNDEFINED_GROUP_ADDRESS;

    /**
     * Builds the ByMe 2M1W audio receiver stub: its functional blocks, interface
     * object, properties, group objects, datapoints and available channels.
     */
    private static BymeDeviceBean buildAudio_Ricevitore2M1W(int address, BigInteger deviceID) {
        // Every id below is a fixed constant, so all beans built by this method share the same
        // block, datapoint and group object ids. Only the address and deviceID passed in tell two
        // instances apart.
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        // The bean name is the enum constant's name, and the same constant feeds the descriptor.
        // Renaming the constant changes both.
        AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeRicevitore2M1W;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        // "default" must stay in step with the device channel registered by
        // addDeviceVimarAvailableChannel at the end of this method.
        deviceBean.setChannel("default");
        // fbid is the block index, 1 to 3, that addFbDpt and addFbVimarAvailableChannel use later
        // to attach values and channels to a block. Blocks 1 and 2 are SENSOR blocks on
        // CH_Main_Automation. Block 3 is on CH_Audio.
        int fbid = 1;
        BigInteger functionalBlockID = asId(42972784);
        addVimarFb(deviceBean, functionalBlockID, fbid, "ConvimarBasculanteSXAudio", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
        fbid = 2;
        functionalBlockID = asId(42972848);
        addVimarFb(deviceBean, functionalBlockID, fbid, "ConvimarBasculanteDXAudio", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");
        fbid = 3;
        functionalBlockID = asId(42973008);
        addVimarFb(deviceBean, functionalBlockID, fbid, "ByMeRicevitore2M1W", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Audio", "");
        // goNumber 0 is used for the device object, not for a group object.
        int goNumber = 0;
        BigInteger id = asId(42953552);
        addInterfaceObject(deviceBean, id, goNumber, "Device Object");
        // The property datapoints below also use goNumber 0, like the device object. The group
        // objects that follow are numbered from 1, so 0 keeps properties apart from them. The
        // reassignment before every call keeps each entry self-contained when lines are moved or
        // copied.
        goNumber = 0;
        id = asId(42953616);
        // Property codes are grouped by block. The 65xx codes belong to block 1, 66xx to block 2
        // and 67xx to block 3. The codes count as hexadecimal strings, so "670F" is followed by
        // "6710". The last string is the datapoint name that addFbDpt refers to further down.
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
        // This overload adds a readable label before the datapoint name. Here only block 3
        // settings carry one.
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
        // Group objects 1 to 14 and 22 get four group address arguments, the rest get one. Every
        // slot starts at UNDEFINED_GROUP_ADDRESS, so none of them is linked to a group yet.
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
        // These bind datapoints to the group objects above by goNumber. Each name encodes block
        // and number, so dp_go_fb2_8 is group object 8 on block 2. Objects 1 to 7 belong to block
        // 1, 8 to 14 to block 2, and 15 to 31 to block 3. Renumbering a group object means
        // changing both its goNumber here and the number in its name.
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
        // This overload adds a label before the datapoint name. Here only objects 15, 17 and 19
        // carry one.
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
        // Initial values for datapoints, grouped by block. Each call gives a type name, the owning
        // fbid, the datapoint name it targets, then field/value pairs. The target name must match,
        // character for character, a name declared by addPropertyDp or addVimarGroupDatapoint
        // above. fbid is set back to 1 because it was left at 3 after the block declarations.
        fbid = 1;
        id = asId(42951952);
        // Block 1 sets initial values only for the channel and LED properties and for group
        // objects 1, 3, 4 and 7. Its other datapoints get no initial value from this method.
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
        // The scene value is a pair of an integer index and a command string.
        addFbDpt(deviceBean, id, "DPTVimarScene", fbid, "dp_go_fb1_7", new Pair("index",0),new Pair("command","attiva"));
        fbid = 2;
        id = asId(42952016);
        addFbDpt(deviceBean, id, "FunzionamentoBasculante", fbid, "dp_dev_channel_fb2", new Pair("funzionamento","tasto_on_off"));
        id = asId(42952208);
        // Block 2 uses the partial LED type, while block 1 uses the complete one. The other block
        // 2 initial values mirror block 1, shifted to group objects 8, 10, 11 and 14.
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
        // The channel number is given as the string "2", while the zone at dp_fb3_zona is the
        // integer 0. Each keeps the value form written here.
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
        // The four volume settings share DPT_Percent_U8 with values 0 to 100. Mute volume starts
        // at 0, call volume at 50, and both zone maximum and power-on maximum at 100.
        addFbDpt(deviceBean, id, "DPT_Percent_U8", fbid, "dp_fb3_volume_muto", new Pair("value",0));
        id = asId(42952784);
        addFbDpt(deviceBean, id, "DPT_Percent_U8", fbid, "dp_fb3_volume_max_zona", new Pair("value",100));
        id = asId(42952912);
        addFbDpt(deviceBean, id, "DPT_Percent_U8", fbid, "dp_fb3_volume_chiamata", new Pair("value",50));
        id = asId(42952848);
        addFbDpt(deviceBean, id, "DPT_Percent_U8", fbid, "dp_fb3_volume_max_accensione", new Pair("value",100));
        id = asId(42952720);
        // Eight channel flags, _1 to _8, all start off.
        addFbDpt(deviceBean, id, "DPTChannelControl", fbid, "dp_fb3_canali_attivi", new Pair("_1","off"),new Pair("_2","off"),new Pair("_3","off"),new Pair("_4","off"),new Pair("_5","off"),new Pair("_6","off"),new Pair("_7","off"),new Pair("_8","off"));
        id = asId(42953488);
        // Of the DPT_Enable settings, only dp_fb3_no_response_group_read starts enabled. Power
        // reduction and the two off-on-call behaviours start disabled.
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
        // The register message carries four fields: action, priority, zone and channel. The
        // command at dp_go_fb3_27 starts from the same four values.
        addFbDpt(deviceBean, id, "DPTInfoTx", fbid, "dp_go_fb3_24", new Pair("action","register"),new Pair("priority","max"),new Pair("zone",0),new Pair("channel",0));
        id = asId(42951536);
        // The call value lists 64 zone flags, zone1 to zone64, all off. It starts as a localized
        // call on channel "0", given as a string. Adding or removing a zone means editing this
        // list by hand.
        addFbDpt(deviceBean, id, "DPTCall", fbid, "dp_go_fb3_25", new Pair("action","off"),new Pair("type","localized"),new Pair("channel","0"),new Pair("zone1","off"),new Pair("zone2","off"),new Pair("zone3","off"),new Pair("zone4","off"),new Pair("zone5","off"),new Pair("zone6","off"),new Pair("zone7","off"),new Pair("zone8","off"),new Pair("zone9","off"),new Pair("zone10","off"),new Pair("zone11","off"),new Pair("zone12","off"),new Pair("zone13","off"),new Pair("zone14","off"),new Pair("zone15","off"),new Pair("zone16","off"),new Pair("zone17","off"),new Pair("zone18","off"),new Pair("zone19","off"),new Pair("zone20","off"),new Pair("zone21","off"),new Pair("zone22","off"),new Pair("zone23","off"),new Pair("zone24","off"),new Pair("zone25","off"),new Pair("zone26","off"),new Pair("zone27","off"),new Pair("zone28","off"),new Pair("zone29","off"),new Pair("zone30","off"),new Pair("zone31","off"),new Pair("zone32","off"),new Pair("zone33","off"),new Pair("zone34","off"),new Pair("zone35","off"),new Pair("zone36","off"),new Pair("zone37","off"),new Pair("zone38","off"),new Pair("zone39","off"),new Pair("zone40","off"),new Pair("zone41","off"),new Pair("zone42","off"),new Pair("zone43","off"),new Pair("zone44","off"),new Pair("zone45","off"),new Pair("zone46","off"),new Pair("zone47","off"),new Pair("zone48","off"),new Pair("zone49","off"),new Pair("zone50","off"),new Pair("zone51","off"),new Pair("zone52","off"),new Pair("zone53","off"),new Pair("zone54","off"),new Pair("zone55","off"),new Pair("zone56","off"),new Pair("zone57","off"),new Pair("zone58","off"),new Pair("zone59","off"),new Pair("zone60","off"),new Pair("zone61","off"),new Pair("zone62","off"),new Pair("zone63","off"),new Pair("zone64","off"));
        id = asId(42951632);
        addFbDpt(deviceBean, id, "DPTGenericCommandTx", fbid, "dp_go_fb3_27", new Pair("action","register"),new Pair("priority","max"),new Pair("zone",0),new Pair("channel",0));
        // Registers the "default" channel assigned to the device at the top of this method.
        addDeviceVimarAvailableChannel(deviceBean, "default");
        fbid = 1;
        // Blocks 1 and 2 get the same seven channels, including CH_Main_Automation, which they are
        // placed on above. Block 3 gets only the two audio channels, one of which is its assigned
        // CH_Audio.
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
        fbid = 3;
        addFbVimarAvailableChannel(deviceBean, "CH_Audio", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_AudioExtended", fbid);
        return deviceBean;
    }
}
