package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Test fixture builder for BymeDeviceBean instances of two Vimar devices. Each call builds a new
 * bean from fixed ids, names and defaults, so only the bus address and the device id vary between
 * calls.
 */
public class VimarDeviceFactoryStub {
    /**
     * Address given to every group object these builders create, so no group object starts linked
     * to a real group address.
     */
    public static final int UNDEFINED_GROUP_ADDRESS;

    /**
     * Builds the eight-load current sensor. The address and deviceID are stored as given, with no
     * range or null check here. The returned bean is new on every call, so the caller may change
     * it freely.
     */
    static BymeDeviceBean buildSensoreCorrente(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();

        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);

        // The enum constant's name() is both the bean name and the key for its descriptor, so
        // renaming the constant renames the device.
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSensoreCorrente;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");

        // Functional blocks 1 to 8 all share the type name and the CH_Carichi channel. The index
        // passed here is the fbid used for that block's datapoints below.
        addVimarFb(deviceBean, asId(28602640), 1, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28605968), 2, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606032), 3, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606128), 4, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606256), 5, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606384), 6, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28606416), 7, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");
        addVimarFb(deviceBean, asId(28627152), 8, "ConvimarSensoreCorrente", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Carichi", "");

        addInterfaceObject(deviceBean, asId(28604464), 1, "Funzionamento ConvimarSensoreCorrente");

        // An index of -1 marks device-level properties rather than ones owned by a block. These
        // four names reappear below under fbid -1, and the eight dp_fbN_carico names reappear
        // under fbid N.
        addPropertyDp(deviceBean, asId(28604784), -1, "C909", "dp_device_soglia_min");
        addPropertyDp(deviceBean, asId(28604816), -1, "C90A", "dp_device_soglia_max");
        addPropertyDp(deviceBean, asId(28604848), -1, "C90B", "dp_device_timer");
        addPropertyDp(deviceBean, asId(28604880), -1, "C90C", "dp_device_kw");
        addPropertyDp(deviceBean, asId(28604528), 1, "C901", "dp_fb1_carico");
        addPropertyDp(deviceBean, asId(28604560), 2, "C902", "dp_fb2_carico");
        addPropertyDp(deviceBean, asId(28604592), 3, "C903", "dp_fb3_carico");
        addPropertyDp(deviceBean, asId(28604624), 4, "C904", "dp_fb4_carico");
        addPropertyDp(deviceBean, asId(28604656), 5, "C905", "dp_fb5_carico");
        addPropertyDp(deviceBean, asId(28604688), 6, "C906", "dp_fb6_carico");
        addPropertyDp(deviceBean, asId(28604720), 7, "C907", "dp_fb7_carico");
        addPropertyDp(deviceBean, asId(28604752), 8, "C908", "dp_fb8_carico");

        // Each block has two group objects. Block n uses numbers 2n-1 and 2n. For example, block 3
        // uses 5 ("Group Object 1 ... 3") and 6 ("Group Object 2 ... 3").
        addGo(deviceBean, asId(28604496), 1, "Group Object 1 ConvimarSensoreCorrente 1", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28604944), 2, "Group Object 2 ConvimarSensoreCorrente 1", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605008), 3, "Group Object 1 ConvimarSensoreCorrente 2", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605072), 4, "Group Object 2 ConvimarSensoreCorrente 2", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605136), 5, "Group Object 1 ConvimarSensoreCorrente 3", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605200), 6, "Group Object 2 ConvimarSensoreCorrente 3", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605264), 7, "Group Object 1 ConvimarSensoreCorrente 4", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605328), 8, "Group Object 2 ConvimarSensoreCorrente 4", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605392), 9, "Group Object 1 ConvimarSensoreCorrente 5", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605456), 10, "Group Object 2 ConvimarSensoreCorrente 5", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605520), 11, "Group Object 1 ConvimarSensoreCorrente 6", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605584), 12, "Group Object 2 ConvimarSensoreCorrente 6", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605648), 13, "Group Object 1 ConvimarSensoreCorrente 7", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605712), 14, "Group Object 2 ConvimarSensoreCorrente 7", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605776), 15, "Group Object 1 ConvimarSensoreCorrente 8", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(28605840), 16, "Group Object 2 ConvimarSensoreCorrente 8", UNDEFINED_GROUP_ADDRESS);

        // The number after each name matches the group object number above: forcedoff takes the
        // odd one and onoff the even one. For block 3 these are 5 and 6.
        addVimarGroupDatapoint(deviceBean, asId(28604912), 1, "dp_go_fb1_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28604976), 2, "dp_go_fb1_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605040), 3, "dp_go_fb2_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605104), 4, "dp_go_fb2_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605168), 5, "dp_go_fb3_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605232), 6, "dp_go_fb3_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605296), 7, "dp_go_fb4_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605360), 8, "dp_go_fb4_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605424), 9, "dp_go_fb5_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605488), 10, "dp_go_fb5_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605552), 11, "dp_go_fb6_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605616), 12, "dp_go_fb6_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605680), 13, "dp_go_fb7_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605744), 14, "dp_go_fb7_onoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605808), 15, "dp_go_fb8_forcedoff", 1);
        addVimarGroupDatapoint(deviceBean, asId(28605872), 16, "dp_go_fb8_onoff", 1);

        // fbid is reassigned before each group of calls, and every addFbDpt takes its current
        // value. Moving a call across an assignment moves that datapoint to another block. The
        // value -1 here matches the device-level properties.
        int fbid = -1;
        addFbDpt(deviceBean, asId(28604272), "Soglia", fbid, "dp_device_soglia_max", new Pair<>("soglia", 0));
        addFbDpt(deviceBean, asId(28604336), "TimerSensoreCorrente", fbid, "dp_device_timer", new Pair<>("timer", 0));
        addFbDpt(deviceBean, asId(28604400), "kW", fbid, "dp_device_kw", new Pair<>("cW", 0));
        addFbDpt(deviceBean, asId(28604208), "Soglia", fbid, "dp_device_soglia_min", new Pair<>("soglia", 10));
        fbid = 1;
        // Every load block starts with the same defaults: priority 0, "disattivo", "automatico",
        // and both switches "off".
        addFbDpt(deviceBean, asId(28603696), "FunzionamentoCarico", fbid, "dp_fb1_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28602672), "DPTSwitch", fbid, "dp_go_fb1_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28602736), "DPTLoadManagerOnOff", fbid, "dp_go_fb1_onoff", new Pair<>("switch", "off"));
        fbid = 2;
        addFbDpt(deviceBean, asId(28603760), "FunzionamentoCarico", fbid, "dp_fb2_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28602800), "DPTSwitch", fbid, "dp_go_fb2_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28602864), "DPTLoadManagerOnOff", fbid, "dp_go_fb2_onoff", new Pair<>("switch", "off"));
        fbid = 3;
        addFbDpt(deviceBean, asId(28603824), "FunzionamentoCarico", fbid, "dp_fb3_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28602928), "DPTSwitch", fbid, "dp_go_fb3_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28602992), "DPTLoadManagerOnOff", fbid, "dp_go_fb3_onoff", new Pair<>("switch", "off"));
        fbid = 4;
        addFbDpt(deviceBean, asId(28603888), "FunzionamentoCarico", fbid, "dp_fb4_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603056), "DPTSwitch", fbid, "dp_go_fb4_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603120), "DPTLoadManagerOnOff", fbid, "dp_go_fb4_onoff", new Pair<>("switch", "off"));
        fbid = 5;
        addFbDpt(deviceBean, asId(28603952), "FunzionamentoCarico", fbid, "dp_fb5_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603184), "DPTSwitch", fbid, "dp_go_fb5_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603248), "DPTLoadManagerOnOff", fbid, "dp_go_fb5_onoff", new Pair<>("switch", "off"));
        fbid = 6;
        addFbDpt(deviceBean, asId(28604016), "FunzionamentoCarico", fbid, "dp_fb6_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603312), "DPTSwitch", fbid, "dp_go_fb6_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603376), "DPTLoadManagerOnOff", fbid, "dp_go_fb6_onoff", new Pair<>("switch", "off"));
        fbid = 7;
        addFbDpt(deviceBean, asId(28604080), "FunzionamentoCarico", fbid, "dp_fb7_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603440), "DPTSwitch", fbid, "dp_go_fb7_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603504), "DPTLoadManagerOnOff", fbid, "dp_go_fb7_onoff", new Pair<>("switch", "off"));
        fbid = 8;
        addFbDpt(deviceBean, asId(28604144), "FunzionamentoCarico", fbid, "dp_fb8_carico", new Pair<>("priorita", 0), new Pair<>("stato", "disattivo"), new Pair<>("modo", "automatico"));
        addFbDpt(deviceBean, asId(28603568), "DPTSwitch", fbid, "dp_go_fb8_forcedoff", new Pair<>("switch", "off"));
        addFbDpt(deviceBean, asId(28603632), "DPTLoadManagerOnOff", fbid, "dp_go_fb8_onoff", new Pair<>("switch", "off"));

        // The device channel matches the "default" set on the bean above. Each block channel
        // repeats the channel given to that block in addVimarFb.
        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 1);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 2);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 3);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 4);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 5);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 6);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 7);
        addFbVimarAvailableChannel(deviceBean, "CH_Carichi", 8);

        return deviceBean;
    }

    /**
     * Builds the IR sensor with two functional blocks, an SAI block (1) and an automation block
     * (2). As above, address and deviceID are stored unchecked and a new bean is returned on each
     * call.
     */
    static BymeDeviceBean buildSAISensoreIR(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);

        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAISensoreIR;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");

        addVimarFb(deviceBean, asId(26517904), 1, "SAISensoreIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_SAI", "");
        addVimarFb(deviceBean, asId(26519472), 2, "ConvimarSensoreIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation", "");

        // Interface objects are numbered 1, 3, 5, 7, 11 and 48. Each non-1 number reappears below
        // as the index of one property datapoint.
        addInterfaceObject(deviceBean, asId(26518608), 1, "ConvimarSensoreIR");
        addInterfaceObject(deviceBean, asId(26518576), 3, "Ritardo Attivazione");
        addInterfaceObject(deviceBean, asId(26518864), 5, "Soglia Impulsi");
        addInterfaceObject(deviceBean, asId(26518928), 7, "Soglia Tempo");
        addInterfaceObject(deviceBean, asId(26519056), 11, "Polling Time");
        addInterfaceObject(deviceBean, asId(26518992), 48, "Soglia Luminosita");

        // These six properties sit at index 1 with C9xx codes. The next six carry the same names
        // again, with codes at the interface-object indexes.
        addPropertyDp(deviceBean, asId(26518672), 1, "C901", "dp_fb1_soglia_tamper");
        addPropertyDp(deviceBean, asId(26518704), 1, "C902", "dp_fb1_ritardo_attivazione");
        addPropertyDp(deviceBean, asId(26518736), 1, "C903", "dp_fb1_polling_time");
        addPropertyDp(deviceBean, asId(26518768), 1, "C905", "dp_fb1_soglia_luminosita");
        addPropertyDp(deviceBean, asId(26518800), 1, "C906", "dp_fb1_soglia_impulsi");
        addPropertyDp(deviceBean, asId(26518832), 1, "C907", "dp_fb1_soglia_tempo");
        addPropertyDp(deviceBean, asId(26518640), 1, "0201", "dp_fb1_soglia_tamper");
        addPropertyDp(deviceBean, asId(26518896), 3, "0401", "dp_fb1_ritardo_attivazione");
        addPropertyDp(deviceBean, asId(26518960), 5, "0601", "dp_fb1_soglia_impulsi");
        addPropertyDp(deviceBean, asId(26519024), 7, "0801", "dp_fb1_soglia_tempo");
        addPropertyDp(deviceBean, asId(26519152), 11, "0C01", "dp_fb1_polling_time");
        addPropertyDp(deviceBean, asId(26519088), 48, "3101", "dp_fb1_soglia_luminosita");

        // Group objects 1 to 3 belong to the SAI block and 5 to the automation block. Number 4 is
        // not used.
        addGo(deviceBean, asId(26519120), 1, "Group Object 1 SAISensoreIR", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(26519216), 2, "Group Object 2 SAISensoreIR", UNDEFINED_GROUP_ADDRESS);
        addGo(deviceBean, asId(26519280), 3, "Group Object 3 SAISensoreIR", UNDEFINED_GROUP_ADDRESS);
        // This group object gets four address slots, all UNDEFINED_GROUP_ADDRESS, where the others
        // get one.
        addGo(deviceBean, asId(26519344), 5, "Group Object 1 ConvimarSensoreIR", UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS, UNDEFINED_GROUP_ADDRESS);

        // The numbers match the group objects above. Only dp_go_fb1_2 passes 2 as its last
        // argument.
        addVimarGroupDatapoint(deviceBean, asId(26519184), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(26519248), 2, "dp_go_fb1_2", 2);
        addVimarGroupDatapoint(deviceBean, asId(26519312), 3, "dp_go_fb1_3", 1);
        addVimarGroupDatapoint(deviceBean, asId(26519376), 5, "dp_go_fb2_1", 1);

        int fbid = 1;
        addFbDpt(deviceBean, asId(26518192), "SogliaTamper", fbid, "dp_fb1_soglia_tamper", new Pair<>("soglia_tamper", "off"));
        // Decimal defaults are built from strings, so the BigDecimal holds exactly 100, 400 and 0
        // with scale 0.
        addFbDpt(deviceBean, asId(26518448), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(26518320), "SogliaImpulsi", fbid, "dp_fb1_soglia_impulsi", new Pair<>("soglia", 3));
        addFbDpt(deviceBean, asId(26518384), "SogliaTempo", fbid, "dp_fb1_soglia_tempo", new Pair<>("soglia", new BigDecimal("400")));
        addFbDpt(deviceBean, asId(26518256), "RitardoAttivazione248", fbid, "dp_fb1_ritardo_attivazione", new Pair<>("ritardo", new BigDecimal("0")));
        addFbDpt(deviceBean, asId(26518512), "Polling", fbid, "dp_fb1_polling_time", new Pair<>("time", 224));
        // The status datapoints start with every flag "off" and "inserimento" as "unset".
        addFbDpt(deviceBean, asId(26517936), "DPTSystemStatus", fbid, "dp_go_fb1_1", new Pair<>("reset", "off"), new Pair<>("memoria", "off"), new Pair<>("tamper", "off"), new Pair<>("walktest", "off"), new Pair<>("allarme", "off"), new Pair<>("inserimento", "unset"), new Pair<>("parzializzato", "off"), new Pair<>("reset_memoria", "off"));
        addFbDpt(deviceBean, asId(26518000), "DPTDeviceStatus", fbid, "dp_go_fb1_2", new Pair<>("allarme1", "off"), new Pair<>("device_on", "off"), new Pair<>("device_fault", "off"), new Pair<>("allarme2", "off"), new Pair<>("tamper2", "off"), new Pair<>("tamper3", "off"), new Pair<>("tamper0", "off"), new Pair<>("tamper1", "off"));
        addFbDpt(deviceBean, asId(26518096), "DPTSwitch", fbid, "dp_go_fb1_3", new Pair<>("switch", "off"));
        // Block 2 repeats block 1's threshold, delay and polling entries, with the same ids and
        // dp_fb1_* names but under fbid 2. Only its switch uses a block-2 name.
        fbid = 2;
        addFbDpt(deviceBean, asId(26518192), "SogliaTamper", fbid, "dp_fb1_soglia_tamper", new Pair<>("soglia_tamper", "off"));
        addFbDpt(deviceBean, asId(26518448), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(26518320), "SogliaImpulsi", fbid, "dp_fb1_soglia_impulsi", new Pair<>("soglia", 3));
        addFbDpt(deviceBean, asId(26518384), "SogliaTempo", fbid, "dp_fb1_soglia_tempo", new Pair<>("soglia", new BigDecimal("400")));
        addFbDpt(deviceBean, asId(26518256), "RitardoAttivazione248", fbid, "dp_fb1_ritardo_attivazione", new Pair<>("ritardo", new BigDecimal("0")));
        addFbDpt(deviceBean, asId(26518512), "Polling", fbid, "dp_fb1_polling_time", new Pair<>("time", 224));
        addFbDpt(deviceBean, asId(26518128), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<>("switch", "off"));

        // Block 2 is offered CH_Dimmer_Automation as well as the CH_Main_Automation set on it in
        // addVimarFb.
        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", 1);
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", 2);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", 2);

        return deviceBean;

    }

}
