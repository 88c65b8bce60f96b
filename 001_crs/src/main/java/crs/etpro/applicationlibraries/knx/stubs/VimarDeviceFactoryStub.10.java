package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;

/**
 * Builds BymeDeviceBean fixtures. Only the address and id come from the arguments; every other
 * value is fixed, so two calls with the same arguments give beans with the same content.
 */
public class VimarDeviceFactoryStub {

    /**
     * Every group object in these fixtures is given this value, so none of them is tied to a real
     * group address.
     */
    public static final int UNDEFINED_GROUP_ADDRESS;


    /**
     * Fixture for the RCA input module: one sensor block numbered 1, eight property datapoints,
     * seven group objects with one datapoint each, and the DPT values for those datapoints.
     */
    private static BymeDeviceBean buildAudio_ModuloIngressoRCA(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();

        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);


        AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeModuloIngressoRCA;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));

        // This must stay equal to the "default" channel that addDeviceVimarAvailableChannel
        // registers at the end of the block.
        deviceBean.setChannel("default");


        {
            // FB
            addVimarFb(deviceBean,asId(41375472),0x1,"ByMeModuloIngressoRCA", FunctionalBlockBean.TypeClassification.SENSOR,
                    "CH_RCAInput","");

            // object & property
            // Interface object
            addInterfaceObject(deviceBean,asId(41376688),0x000,"Device Object");
            addPropertyDp(deviceBean,asId(41376784),0x0,"6501","dp_dev_channel_fb1");
            addPropertyDp(deviceBean,asId(41376816),0x0,"6502","dp_fb1_gestione_led");
            // This is the only property that uses the overload with a display name ahead of the
            // datapoint name.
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
            // Group object 4 is the only one given four group addresses instead of one, and all
            // four are undefined.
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


            // Must equal the 0x1 block number passed to addVimarFb, because it ties each DPT entry
            // below to that block.
            int fbId = 1;

            // Each DPT entry names a datapoint registered above by addPropertyDp or
            // addVimarGroupDatapoint. A renamed datapoint must be renamed in both places. Group
            // datapoints 4, 6 and 7 get no DPT entry.
            addFbDpt(deviceBean,asId(41376624),"PDT_Generic_01", fbId, "dp_fb1_gain_level_in",new Pair("byte1", 0));
            addFbDpt(deviceBean,asId(41376336),"DPTChannel", fbId, "dp_fb1_canale",new Pair("number", "4"));
            addFbDpt(deviceBean,asId(41376240),"Led", fbId, "dp_fb1_gestione_led",new Pair("stato", "abilitato"));
            addFbDpt(deviceBean,asId(41376080),"AdjustableSelectionByMeModuloIngressoRCA", fbId, "dp_dev_channel_fb1",new Pair("mode", "rcainput"));
            addFbDpt(deviceBean,asId(41376464),"PDT_Generic_01", fbId, "dp_fb1_soglie_codec",new Pair("byte1", 0));
            // The time value is kept exactly as given and is not converted here.
            addFbDpt(deviceBean,asId(41376528),"DPT_TimePeriodSec", fbId, "dp_fb1_tempo_taratura",new Pair("time", 8192));
            addFbDpt(deviceBean,asId(41376432),"DPT_Enable", fbId, "dp_fb1_mono_stereo",new Pair("state", "disable"));
            // 100 is the largest value that fits the percent range.
            addFbDpt(deviceBean,asId(41376368),"DPT_Percent_U8", fbId, "dp_fb1_potenza_tx",new Pair("value", 100));
            // DPTGenericCommandTx and DPTInfoTx take the same four fields with the same values:
            // register, max, zone 0, channel 0.
            addFbDpt(deviceBean,asId(41375504),"DPTGenericCommandTx", fbId, "dp_go_fb1_1",new Pair("action", "register"),new Pair("priority", "max"),new Pair("zone", 0),new Pair("channel", 0));
            // 67 pairs in total: action, type and channel, then zone1 to zone64, all "off".
            // Channel is a string "0" here but an int 0 in the command entries.
            addFbDpt(deviceBean,asId(41375696),"DPTCall", fbId, "dp_go_fb1_2",new Pair("action", "off"),new Pair("type", "localized"),new Pair("channel", "0"),new Pair("zone1", "off"),new Pair("zone2", "off"),new Pair("zone3", "off"),new Pair("zone4", "off"),new Pair("zone5", "off"),new Pair("zone6", "off"),new Pair("zone7", "off"),new Pair("zone8", "off"),new Pair("zone9", "off"),new Pair("zone10", "off"),new Pair("zone11", "off"),new Pair("zone12", "off"),new Pair("zone13", "off"),new Pair("zone14", "off"),new Pair("zone15", "off"),new Pair("zone16", "off"),new Pair("zone17", "off"),new Pair("zone18", "off"),new Pair("zone19", "off"),new Pair("zone20", "off"),new Pair("zone21", "off"),new Pair("zone22", "off"),new Pair("zone23", "off"),new Pair("zone24", "off"),new Pair("zone25", "off"),new Pair("zone26", "off"),new Pair("zone27", "off"),new Pair("zone28", "off"),new Pair("zone29", "off"),new Pair("zone30", "off"),new Pair("zone31", "off"),new Pair("zone32", "off"),new Pair("zone33", "off"),new Pair("zone34", "off"),new Pair("zone35", "off"),new Pair("zone36", "off"),new Pair("zone37", "off"),new Pair("zone38", "off"),new Pair("zone39", "off"),new Pair("zone40", "off"),new Pair("zone41", "off"),new Pair("zone42", "off"),new Pair("zone43", "off"),new Pair("zone44", "off"),new Pair("zone45", "off"),new Pair("zone46", "off"),new Pair("zone47", "off"),new Pair("zone48", "off"),new Pair("zone49", "off"),new Pair("zone50", "off"),new Pair("zone51", "off"),new Pair("zone52", "off"),new Pair("zone53", "off"),new Pair("zone54", "off"),new Pair("zone55", "off"),new Pair("zone56", "off"),new Pair("zone57", "off"),new Pair("zone58", "off"),new Pair("zone59", "off"),new Pair("zone60", "off"),new Pair("zone61", "off"),new Pair("zone62", "off"),new Pair("zone63", "off"),new Pair("zone64", "off"));
            addFbDpt(deviceBean,asId(41375728),"DPTVimarScene", fbId, "dp_go_fb1_3",new Pair("index", 0),new Pair("command", "attiva"));
            addFbDpt(deviceBean,asId(41375856),"DPTInfoTx", fbId, "dp_go_fb1_5",new Pair("action", "register"),new Pair("priority", "max"),new Pair("zone", 0),new Pair("channel", 0));

            // canali
            addDeviceVimarAvailableChannel(deviceBean, "default");
            // The first block channel is the same CH_RCAInput given to addVimarFb. The extended
            // channel is only listed as available.
            addFbVimarAvailableChannel(deviceBean, "CH_RCAInput", fbId);
            addFbVimarAvailableChannel(deviceBean, "CH_RCAInputExtended", fbId);

        }




        return deviceBean;
    }

    /**
     * Fixture for the call module. Apart from its name, block name and block channel, it uses the
     * same element ids, names and values as the RCA input module, so an element id identifies an
     * element only within one device.
     */
    private static BymeDeviceBean buildAudio_ModuloChiamata(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();

        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);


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


            // Block number 2 appears only in these two DPT entries; both start in the "disable"
            // state.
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
     * Bare central unit: only address, id, name and descriptor are set. There are no blocks or
     * group objects, and unlike the audio modules no channel is set. The descriptor is built
     * directly from the manufacturer constant instead of from AvailableDevicesStub.
     */
    private static BymeDeviceBean build_centrale(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();

        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);

        deviceBean.setName("Centrale");
        deviceBean.setDescriptor(new DescriptorBean(Constants.VIMAR_MANUFACTURER_ID, 0x00a0, 0));


        return deviceBean;
    }


}
