package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;

public class VimarDeviceFactoryStub {
	public static final int UNDEFINED_GROUP_ADDRESS;

	/**
	 * Builds a device for the Vimar ByMe IR module.
	 */
	@SuppressWarnings("unchecked")
	private static BymeDeviceBean buildAudio_ModuloIR(int address, BigInteger deviceID) {
		// The raw Pair instances built further down are what the unchecked suppression on this
		// method covers.
		BymeDeviceBean deviceBean = new BymeDeviceBean();
		deviceBean.setAddress(address);
		deviceBean.setId(deviceID);

		// name() of this constant gives "ByMeModuloIR", the same string later used as the
		// functional block name.
		AvailableDevicesStub deviceName = AvailableDevicesStub.ByMeModuloIR;

		deviceBean.setName(deviceName.name());
		deviceBean.setDescriptor(buildDescriptorBean(deviceName));
		// "default" is the same channel registered by addDeviceVimarAvailableChannel near the end.
		deviceBean.setChannel("default");

		// The functional block index 1 and the channel CH_RCAInput set here are the values reused
		// below as fbid and as an available channel.
		addVimarFb(deviceBean, asId(32260016), 1, "ByMeModuloIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_RCAInput", "");

		addInterfaceObject(deviceBean, asId(32258352), 0, "Device Object");
		addInterfaceObject(deviceBean, asId(32258320), 1, "Device Audio RX/TX");
		
		// The 0 or 1 after the id matches the index given to addInterfaceObject above. 0 is the
		// Device Object and 1 is Device Audio RX/TX.
		addPropertyDp(deviceBean, asId(32258384), 0, "6501", "dp_dev_channel_fb1");
		addPropertyDp(deviceBean, asId(32258416), 0, "6502", "dp_fb1_gestione_led");
		addPropertyDp(deviceBean, asId(32258448), 0, "6503", "Selezione Canale","dp_fb1_canale");
		addPropertyDp(deviceBean, asId(32258480), 0, "6504", "dp_fb1_ritardo_interframe");
		
		// These codes run 4E01 to 4E0C, and the low byte is the command number in hex. For
		// example, cmd10 is 4E0A and cmd12 is 4E0C.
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
		
		// Group objects are numbered 1 to 13. Each one shares its number with the group datapoint
		// added below. All of them start on UNDEFINED_GROUP_ADDRESS, so none is bound to a group
		// yet.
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
		
		// The number after the id pairs this datapoint with the group object of the same number.
		// Renumbering one side without the other breaks that pairing.
		addVimarGroupDatapoint(deviceBean, asId(32258992), 1, "dp_comando_generico_tx",4);
		addVimarGroupDatapoint(deviceBean, asId(32259056), 2, "dp_play_stop",9);
		addVimarGroupDatapoint(deviceBean, asId(32259120), 3, "dp_pause",1);
		addVimarGroupDatapoint(deviceBean, asId(32259184), 4, "skip_mem_track",1);
		addVimarGroupDatapoint(deviceBean, asId(32259248), 5, "dp_skip_source",4);
		addVimarGroupDatapoint(deviceBean, asId(32259312), 6, "dp_scene",1);
		addVimarGroupDatapoint(deviceBean, asId(32259376),7, "dp_info_tx",1);
		addVimarGroupDatapoint(deviceBean, asId(32259440), 8, "dp_info_play_stop",1);
		addVimarGroupDatapoint(deviceBean, asId(32259504), 9, "dp_info_pause",1);
		addVimarGroupDatapoint(deviceBean, asId(32259568), 10, "dp_info_skip_mem_track",1);
		addVimarGroupDatapoint(deviceBean, asId(32259632), 11, "dp_info_source",1);
		addVimarGroupDatapoint(deviceBean, asId(32259696), 12, "dp_on_off",1);
		addVimarGroupDatapoint(deviceBean, asId(32259760), 13, "dp_info_on_off",1);
		
		// -1 is passed for the datapoints bound to interface object 1 above, which are not tied to
		// functional block 1. The block-specific ones follow once fbid is set to 1.
		int fbid = -1;
		// Each IR command starts with its four message slots set to "empty".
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
		
		
		// The twelve flags follow the dp_dev_cmd01 to cmd12 order, and all of them start false.
		// dp_messaggi_ir below takes the same twelve flags.
		addFbDpt(deviceBean, asId(32258288), "PDTFunction", fbid, "dp_dev_gestore_ir", new Pair("msg01_powerup", false), new Pair("msg02_standby", false), new Pair("msg03_ffw", false), new Pair("msg04_rrw", false), new Pair("msg05_play", false), new Pair("msg06_stop", false), new Pair("msg07_pause", false), new Pair("msg08_resume", false), new Pair("msg09_source1", false), new Pair("msg10_source2", false), new Pair("msg11_source3", false), new Pair("msg12_free", false));
		addFbDpt(deviceBean, asId(32257392), "PDTFunction", fbid, "dp_messaggi_ir", new Pair("msg01_powerup", false), new Pair("msg02_standby", false), new Pair("msg03_ffw", false), new Pair("msg04_rrw", false), new Pair("msg05_play", false), new Pair("msg06_stop", false), new Pair("msg07_pause", false), new Pair("msg08_resume", false), new Pair("msg09_source1", false), new Pair("msg10_source2", false), new Pair("msg11_source3", false), new Pair("msg12_free", false));
		
		// From here on, fbid 1 matches the functional block index passed to addVimarFb.
		fbid = 1;
		// The names dp_fb1_* are the same ones registered as property datapoints on interface
		// object 0 with codes 6501 to 6504.
		addFbDpt(deviceBean, asId(32257040), "DPTChannel", fbid, "dp_fb1_canale", new Pair("number", 4));
		addFbDpt(deviceBean, asId(32257008), "Led", fbid, "dp_fb1_gestione_led", new Pair("stato", "abilitato"));
		addFbDpt(deviceBean, asId(32256880), "AdjustableSelectionByMeModuloIR", fbid, "dp_dev_channel_fb1", new Pair("mode", "rcainput"));
		addFbDpt(deviceBean, asId(32257104), "PDTInterFrameDelaySec", fbid, "dp_fb1_ritardo_interframe", new Pair("time", 1));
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
		// CH_RCAInput is the channel the block was created with, and CH_RCAInputExtended is listed
		// for the same block.
		addFbVimarAvailableChannel(deviceBean, "CH_RCAInput", fbid);
		addFbVimarAvailableChannel(deviceBean, "CH_RCAInputExtended", fbid);
		
		
		return deviceBean;
	}

}
