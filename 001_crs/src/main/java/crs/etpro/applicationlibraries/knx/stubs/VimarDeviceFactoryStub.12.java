package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;

public class VimarDeviceFactoryStub {
	
	/**
	 * Every group object built in this class is given this value rather than a real group address.
	 */
	public static final int UNDEFINED_GROUP_ADDRESS;
	
	/**
	 * Builds a simulated ByMe Radio FM module device bean.
	 * @param address the module physical address.
	 * @param deviceID the DeviceBean ID (for simulation only).
	 * @return a simulated ByMe Radio FM module device bean.
	 */
	private static BymeDeviceBean buildAudio_RadioFM(final int address, final BigInteger deviceID) {
		BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);
		// The enum constant gives both the device name and its descriptor, so the two cannot drift
		// apart.
		AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeRadioFM;
		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		deviceBean.setChannel("default");
		// Interface objects, Functional Blocks, Property Datapoints
		addVimarFb(deviceBean, asId(41293264), 1, "ByMeRadioFM", FunctionalBlockBean.TypeClassification.SENSOR, "CH_RadioFM", "");
		addInterfaceObject(deviceBean, asId(41291888), 0, "Device Object");
		// The 0 here is the index of the "Device Object" interface object added just above. All
		// ten property datapoints hang off it.
		addPropertyDp(deviceBean, asId(41291952), 0, "6501", "dp_dev_channel_fb1");
		addPropertyDp(deviceBean, asId(41291984), 0, "6502", "dp_fb1_gestione_led");
		// This is the only property datapoint whose call has a readable name before its id.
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
		// Group object 8 is the only one given four addresses; the other fifteen get one. Its
		// datapoint dp_go_fb1_8 is the only one using DPTVimarScene.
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
		// Group datapoint numbers 1 to 16 line up one-to-one with group objects 1 to 16 above. The
		// overload with an extra leading string gives that datapoint a name. The others pass only
		// the id.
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
		addVimarGroupDatapoint(deviceBean, asId(41292912), 11, "rds_string_out", "dp_go_fb1_11", 14);
		addVimarGroupDatapoint(deviceBean, asId(41292976), 12, "info_frequency_memory", "dp_go_fb1_12", 3);
		addVimarGroupDatapoint(deviceBean, asId(41293040), 13, "info_rssi", "dp_go_fb1_13", 1);
		addVimarGroupDatapoint(deviceBean, asId(41293104), 14, "dp_go_fb1_14", 1);
		addVimarGroupDatapoint(deviceBean, asId(41293168), 15, "dp_go_fb1_15", 1);
		addVimarGroupDatapoint(deviceBean, asId(41293232), 16, "dp_go_fb1_16", 5);
		// BY_ME DATAPOINTS
		int fbid = 1;
		// The fourth string must match, character for character, a datapoint id already added
		// above. Ids starting dp_fb1_ or dp_dev_ come from addPropertyDp. Ids starting dp_go_fb1_
		// come from addVimarGroupDatapoint. All calls here use functional block 1.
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
		// DPTs that take several fields get one Pair per field. The key names are those of the DPT
		// named in the second argument.
		addFbDpt(deviceBean, asId(41232784), "DPTMemoryControl", fbid, "dp_go_fb1_1", new Pair<>("action", "recall"), new Pair<>("memory", 0));
		addFbDpt(deviceBean, asId(41232848), "DPTSkipMemory", fbid, "dp_go_fb1_2", new Pair<>("direction", "decrease"));
		addFbDpt(deviceBean, asId(41232912), "DPTScanFrequency", fbid, "dp_go_fb1_3", new Pair<>("direction", "decrease"));
		// It uses the same value as the frequency given to dp_go_fb1_12 below, so the two start
		// out agreeing.
		addFbDpt(deviceBean, asId(41232976), "DPTSetFrequency", fbid, "dp_go_fb1_4", new Pair<>("value", 9720));
		addFbDpt(deviceBean, asId(41233072), "DPTSkipFrequency", fbid, "dp_go_fb1_5", new Pair<>("action", "break"), new Pair<>("direction", "decrease"));
		addFbDpt(deviceBean, asId(41233104), "DPTGenericCommandTx", fbid, "dp_go_fb1_6", new Pair<>("action", "register"), new Pair<>("priority", "max"), new Pair<>("zone", 0), new Pair<>("channel", 0));
		addFbDpt(deviceBean, asId(41233200), "DPTCall", fbid, "dp_go_fb1_7", new Pair<>("action", "off"), new Pair<>("type", "localized"), new Pair<>("channel", "0"), new Pair<>("zone1", "off"), new Pair<>("zone2", "off"), new Pair<>("zone3", "off"), new Pair<>("zone4", "off"), new Pair<>("zone5", "off"), new Pair<>("zone6", "off"), new Pair<>("zone7", "off"), new Pair<>("zone8", "off"), new Pair<>("zone9", "off"), new Pair<>("zone10", "off"), new Pair<>("zone11", "off"), new Pair<>("zone12", "off"), new Pair<>("zone13", "off"), new Pair<>("zone14", "off"), new Pair<>("zone15", "off"), new Pair<>("zone16", "off"), new Pair<>("zone17", "off"), new Pair<>("zone18", "off"), new Pair<>("zone19", "off"), new Pair<>("zone20", "off"), new Pair<>("zone21", "off"), new Pair<>("zone22", "off"), new Pair<>("zone23", "off"), new Pair<>("zone24", "off"), new Pair<>("zone25", "off"), new Pair<>("zone26", "off"), new Pair<>("zone27", "off"), new Pair<>("zone28", "off"), new Pair<>("zone29", "off"), new Pair<>("zone30", "off"), new Pair<>("zone31", "off"), new Pair<>("zone32", "off"), new Pair<>("zone33", "off"), new Pair<>("zone34", "off"), new Pair<>("zone35", "off"), new Pair<>("zone36", "off"), new Pair<>("zone37", "off"), new Pair<>("zone38", "off"), new Pair<>("zone39", "off"), new Pair<>("zone40", "off"), new Pair<>("zone41", "off"), new Pair<>("zone42", "off"), new Pair<>("zone43", "off"), new Pair<>("zone44", "off"), new Pair<>("zone45", "off"), new Pair<>("zone46", "off"), new Pair<>("zone47", "off"), new Pair<>("zone48", "off"), new Pair<>("zone49", "off"), new Pair<>("zone50", "off"), new Pair<>("zone51", "off"), new Pair<>("zone52", "off"), new Pair<>("zone53", "off"), new Pair<>("zone54", "off"), new Pair<>("zone55", "off"), new Pair<>("zone56", "off"), new Pair<>("zone57", "off"), new Pair<>("zone58", "off"), new Pair<>("zone59", "off"), new Pair<>("zone60", "off"), new Pair<>("zone61", "off"), new Pair<>("zone62", "off"), new Pair<>("zone63", "off"), new Pair<>("zone64", "off"));
		addFbDpt(deviceBean, asId(41233232), "DPTVimarScene", fbid, "dp_go_fb1_8", new Pair<>("index", 0), new Pair<>("command", "attiva"));
		addFbDpt(deviceBean, asId(41233360), "DPTInfoTx", fbid, "dp_go_fb1_10", new Pair<>("action", "register"), new Pair<>("priority", "max"), new Pair<>("zone", 0), new Pair<>("channel", 0));
		addFbDpt(deviceBean, asId(41233456), "DPTRDSStringOut", fbid, "dp_go_fb1_11", new Pair<>("char_1", "A"), new Pair<>("char_2", "EOT"), new Pair<>("char_3", "CR"), new Pair<>("char_4", "doppio_apice"), new Pair<>("char_5", "T"), new Pair<>("char_6", "H"), new Pair<>("char_7", "Q"), new Pair<>("char_8", "diesis"), new Pair<>("char_9", "H"), new Pair<>("char_10", "DC2"), new Pair<>("char_11", "A"), new Pair<>("char_12", "LF"), new Pair<>("char_13", "percentuale"), new Pair<>("char_14", "j"));
		addFbDpt(deviceBean, asId(41233520), "DPTInfoFrequencyMemory", fbid, "dp_go_fb1_12", new Pair<>("frequency", 9720), new Pair<>("memory", 0));
		addFbDpt(deviceBean, asId(41233552), "DPTInfoRSSI", fbid, "dp_go_fb1_13", new Pair<>("value", 0));
		// It matches the "default" channel set on the device bean above.
		addDeviceVimarAvailableChannel(deviceBean, "default");
		fbid = 1;
		// Both available channels go to functional block 1. "CH_RadioFM" is also the channel given
		// to that block when it was created.
		addFbVimarAvailableChannel(deviceBean, "CH_RadioFM", fbid);
		addFbVimarAvailableChannel(deviceBean, "CH_RadioFMExtended", fbid);
		return deviceBean;
	}
	

	
}
