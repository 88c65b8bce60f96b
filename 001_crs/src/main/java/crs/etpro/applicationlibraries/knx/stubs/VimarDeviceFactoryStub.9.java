package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Static builders that each return a fully populated BymeDeviceBean for one Vimar device. Every
 * call makes a new bean, so asId values repeated across builders never meet in one device.
 */
public class VimarDeviceFactoryStub {

    static BymeDeviceBean buildSAIInseritore(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        // The enum constant's name() is both the stored device name and the key for its
        // descriptor, so renaming the constant changes both.
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAIInseritore;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");
        final int FB_1 = 1;
        // The FB number and channel "CH_SAI" given here must match FB_1_NUMBER in addFbDpt and the
        // channel registered by addFbVimarAvailableChannel at the end.
        addVimarFb(deviceBean, asId(54719472), FB_1, "SAIInseritore", FunctionalBlockBean.TypeClassification.SENSOR, "CH_SAI", "");

        // Interface object numbers are referenced again by addPropertyDp below. OI_KEYS carries
        // three property datapoints, so one object may own several.
        final int OI_T = 1;
        addInterfaceObject(deviceBean, asId(54718896), OI_T, "Soglia Tamper");
        final int OI_POLLING = 11;
        addInterfaceObject(deviceBean, asId(54718928), OI_POLLING, "Polling Time");
        final int OI_REGISTER = 33;
        addInterfaceObject(deviceBean, asId(54719056), OI_REGISTER, "Registra/Deregistra Chiavi SAI");
        final int OI_KEYS = 31;
        addInterfaceObject(deviceBean, asId(54718992), OI_KEYS, "Chiavi SAI Inseritore");

        addPropertyDp(deviceBean, asId(54718960), OI_T, "0201", "dp_fb1_soglia_tamper");
        addPropertyDp(deviceBean, asId(54719024), OI_POLLING, "0C01", "dp_fb1_polling_time");
        addPropertyDp(deviceBean, asId(54719216), OI_REGISTER, "22", "dp_manage_keys");
        addPropertyDp(deviceBean, asId(54719120), OI_KEYS, "20A", "dp_master_keys");
        addPropertyDp(deviceBean, asId(54719152), OI_KEYS, "20B", "dp_slave_keys");
        addPropertyDp(deviceBean, asId(54719088), OI_KEYS, "20", "dp_keys");


        // Group object numbers 1 to 4 pair with the group datapoints of the same number added
        // next. Keep both lists in step when adding or removing one.
        addGo(deviceBean, asId(54719184), 1, "Group Object 1 SAIInseritore", 0x0B43);
        addGo(deviceBean, asId(54719280), 2, "Group Object 2 SAIInseritore", 0x0A02);
        addGo(deviceBean, asId(54719344), 3, "Group Object 3 SAIInseritore", 0x0A03);
        addGo(deviceBean, asId(54719408), 4, "Group Object 4 SAIInseritore", 0x0B41);

        addVimarGroupDatapoint(deviceBean, asId(54719248), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(54719312), 2, "dp_go_fb1_2", 2);
        addVimarGroupDatapoint(deviceBean, asId(54719376), 3, "dp_go_fb1_3", 4);
        addVimarGroupDatapoint(deviceBean, asId(54719440), 4, "dp_go_fb1_4", 1);

        // -1 marks a datapoint type that belongs to the device rather than to a functional block.
        int notFB = -1;
        // The datapoint name links this type to the property datapoint created above with the same
        // string. A mismatch leaves the two unconnected.
        addFbDpt(deviceBean, asId(54718864), "RegistraChiaviSAI", notFB, "dp_manage_keys", new Pair<>("indice_chiave", 89));
        addFbDpt(deviceBean, asId(54718736), "PDTFunction", notFB, "dp_master_keys");
        addFbDpt(deviceBean, asId(54718800), "PDTFunction", notFB, "dp_slave_keys");
        // Equal to FB_1, so the following datapoint types attach to the single functional block
        // added at the top.
        final int FB_1_NUMBER = 1;

        addFbDpt(deviceBean, asId(54718512), "SogliaTamperRidotta", FB_1_NUMBER, "dp_fb1_soglia_tamper",
                new Pair<>("soglia_tamper", "off"),
                new Pair<>("apri_se_standby", false),
                new Pair<>("apri_se_attivo", false));

        addFbDpt(deviceBean, asId(54718576), "Polling", FB_1_NUMBER, "dp_fb1_polling_time", new Pair<>("time", 224));

        // Default state for the system status group datapoint: every flag off and inserimento
        // unset.
        addFbDpt(deviceBean, asId(54603664), "DPTSystemStatus", FB_1_NUMBER, "dp_go_fb1_1",
                new Pair<>("reset", "off"),
                new Pair<>("memoria", "off"),
                new Pair<>("tamper", "off"),
                new Pair<>("walktest", "off"),
                new Pair<>("allarme", "off"),
                new Pair<>("inserimento", "unset"),
                new Pair<>("parzializzato", "off"),
                new Pair<>("reset_memoria", "off"));
        addFbDpt(deviceBean, asId(54602512), "DPTDeviceStatus", FB_1_NUMBER, "dp_go_fb1_2",
                new Pair<>("allarme1", "off"),
                new Pair<>("device_on", "off"),
                new Pair<>("device_fault", "off"),
                new Pair<>("allarme2", "off"),
                new Pair<>("tamper2", "off"),
                new Pair<>("tamper3", "off"),
                new Pair<>("tamper0", "off"),
                new Pair<>("tamper1", "off"));

        addFbDpt(deviceBean, asId(54603728), "DPTDemand", FB_1_NUMBER, "dp_go_fb1_3",
                new Pair<>("peripheral", "centrale"),
                new Pair<>("event", "supebatteriascarica"),
                new Pair<>("codice", 0));

        addFbDpt(deviceBean, asId(54603312), "DPTSwitch", FB_1_NUMBER, "dp_go_fb1_4", new Pair<>("switch", "off"));

        // "default" repeats the channel set on the bean at the start, and "CH_SAI" with number 1
        // repeats the FB channel given to addVimarFb.
        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", 1);
        return deviceBean;
    }

    /**
     * Has no functional block of its own. Every datapoint type below is device-level, passed with
     * notFB.
     */
    static BymeDeviceBean buildInterfacciaComunicatore(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarInterfacciaComunicatore;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");

        // The four big-property datapoints all sit on interface object 1. Only the routing table
        // uses object 6.
        final int OI_FUNZIONAMENTO = 1;
        addInterfaceObject(deviceBean, asId(54718896), OI_FUNZIONAMENTO, "Funzionamento ConvimarInterfacciaComunicatore");
        final int OI_ROUTER = 6;
        addInterfaceObject(deviceBean, asId(54718928), OI_ROUTER, "Router");

        addPropertyDp(deviceBean, asId(54718960), OI_FUNZIONAMENTO, "CE01", "dp_big_property_1");
        addPropertyDp(deviceBean, asId(54719024), OI_FUNZIONAMENTO, "CE06", "dp_big_property_2");
        addPropertyDp(deviceBean, asId(54719216), OI_FUNZIONAMENTO, "CE10", "dp_big_property_3");
        addPropertyDp(deviceBean, asId(54719120), OI_FUNZIONAMENTO, "CE1A", "dp_big_property_4");
        addPropertyDp(deviceBean, asId(54719152), OI_ROUTER, "38", "dp_routing_table");


        int notFB = -1;
        // Each big property starts with all fields at 0. The field names must match those defined
        // for the named type.
        addFbDpt(deviceBean, asId(54718512), "ComunicatoreBigProperty1", notFB, "dp_big_property_1",
                new Pair<>("configuratorType", 0 ),
                new Pair<>("versionMajorSW", 0 ),
                new Pair<>("versionMinorSW", 0 ),
                new Pair<>("versionMajorHW", 0 ),
                new Pair<>("versionMinorHW", 0 ));
        addFbDpt(deviceBean, asId(54718576), "ComunicatoreBigProperty2", notFB, "dp_big_property_2",
                new Pair<>("code", 0 ),
                new Pair<>("vimarInsDisinsAddress", 0 ),
                new Pair<>("vimarStatoSaiAddress", 0 ),
                new Pair<>("statusZone31Address", 0 ));
        addFbDpt(deviceBean, asId(54603664), "ComunicatoreBigProperty3", notFB, "dp_big_property_3",
                new Pair<>("vimarAttivazioneDisattivazioneAddress", 0 ),
                new Pair<>("vimarAllarmeIntrusioneAddress", 0 ),
                new Pair<>("vimarAllarmeTamperAddress", 0 ),
                new Pair<>("vimarAllarmeTecnicoAddress", 0 ),
                new Pair<>("vimarAllarmeDeviceFaultAddress", 0 ));
        addFbDpt(deviceBean, asId(54602512), "ComunicatoreBigProperty4", notFB, "dp_big_property_4",
                new Pair<>("vimarListaEventiCountAddress", 0 ),
                new Pair<>("vimarListaEventiReportAddress", 0 ),
                new Pair<>("vimarCarichiEventCountAddress", 0 ),
                new Pair<>("vimarCarichiEventReportAddress", 0 ),
                new Pair<>("vimarVideocitofonoCommandAddress", 0 ));
        // The routing table is bound with no initial field values.
        addFbDpt(deviceBean, asId(54603728), "PDTFunction", notFB, "dp_routing_table");

        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", 1);

        return deviceBean;
    }

    /**
     * Builds the radio interface: one functional block, one interface object holding every
     * property datapoint, and six group objects.
     */
    static BymeDeviceBean buildNoxHomInterfacciaRadio(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        deviceBean.getDescriptor().setDeviceType(0x43);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAIInterfacciaRadio;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));
        deviceBean.setChannel("default");
        final int FB_1 = 1;
        addVimarFb(deviceBean, asId(59769648), FB_1, "SAIInterfacciaRadio", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Scene", "");

        final int OI_FUNZIONAMENTO = 1;
        addInterfaceObject(deviceBean, asId(59768976), OI_FUNZIONAMENTO, "Funzionamento ConvimarSAIInterfacciaRadio");

        // All seven property datapoints hang off the single interface object OI_FUNZIONAMENTO.
        addPropertyDp(deviceBean, asId(59769200), OI_FUNZIONAMENTO, "C9", "dp_rf_devices");
        addPropertyDp(deviceBean, asId(59769008), OI_FUNZIONAMENTO, "6501", "dp_fb1_soglia_tamper");
        addPropertyDp(deviceBean, asId(59769040), OI_FUNZIONAMENTO, "6502", "dp_fb1_polling_time");
        addPropertyDp(deviceBean, asId(59769072), OI_FUNZIONAMENTO, "6503", "dp_fb1_ritardo_zona_1_10");
        addPropertyDp(deviceBean, asId(59769104), OI_FUNZIONAMENTO, "6504", "dp_fb1_ritardo_zona_11_20");
        addPropertyDp(deviceBean, asId(59769136), OI_FUNZIONAMENTO, "6505", "dp_fb1_ritardo_zona_21_30");
        addPropertyDp(deviceBean, asId(59769168), OI_FUNZIONAMENTO, "6506", "dp_fb1_scan");

        // Group objects 1 to 6 correspond one-to-one with group datapoints 1 to 6 below.
        addGo(deviceBean, asId(59768944), 1, "Group Object 1 SAIInterfacciaRadio", 0x0B43);
        addGo(deviceBean, asId(59769264), 2, "Group Object 2 SAIInterfacciaRadio", 0x0B46);
        addGo(deviceBean, asId(59769328), 3, "Group Object 3 SAIInterfacciaRadio", 0x0A02);
        addGo(deviceBean, asId(59769392), 4, "Group Object 4 SAIInterfacciaRadio", 0x0A03);
        addGo(deviceBean, asId(59769456), 5, "Group Object 5 SAIInterfacciaRadio", 0x0A04);
        addGo(deviceBean, asId(59769520), 6, "Group Object 6 SAIInterfacciaRadio", 0x0B41);

        addVimarGroupDatapoint(deviceBean, asId(59769232), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(59769296), 2, "dp_go_fb1_2", 4);
        addVimarGroupDatapoint(deviceBean, asId(59769360), 3, "dp_go_fb1_3", 2);
        addVimarGroupDatapoint(deviceBean, asId(59769424), 4, "dp_go_fb1_4", 4);
        addVimarGroupDatapoint(deviceBean, asId(59769488), 5, "dp_go_fb1_5", 4);
        addVimarGroupDatapoint(deviceBean, asId(59769552), 6, "dp_go_fb1_6", 1);



        // The RF device table is a device-level datapoint. It takes a map from a string key to an
        // array of field values instead of an FB number and pairs.
        Map<String, Object> fieldsValues = new HashMap<>();
        fieldsValues.put("0", new Object[]{0x164E9801, 0x1E, "allarme_tecnico", 0x01});
        addDeviceDpt(deviceBean, asId(59768912), "PDTFunction", "dp_rf_devices", fieldsValues);

        final int FB_1_NUMBER = 1;


        // The three zone-delay datapoints (1-10, 11-20, 21-30) share the type RitardoAttivazione60
        // with ritardo 0. Their order here differs from the property order above, and each is
        // matched by name.
        addFbDpt(deviceBean, asId(59477776), "RitardoAttivazione60", FB_1_NUMBER, "dp_fb1_ritardo_zona_1_10", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(59477712), "PollingByte", FB_1_NUMBER, "dp_fb1_polling_time", new Pair<>("time", 32));
        addFbDpt(deviceBean, asId(59477648), "SogliaTamperSupervisione", FB_1_NUMBER, "dp_fb1_soglia_tamper", new Pair<>("soglia_tamper", "off"), new Pair<>("supervisione", "off"));
        addFbDpt(deviceBean, asId(59477968), "Scan", FB_1_NUMBER, "dp_fb1_scan", new Pair<>("indice_scansione", 1),  new Pair<>("indice_gruppo", 1));
        addFbDpt(deviceBean, asId(59477904), "RitardoAttivazione60", FB_1_NUMBER, "dp_fb1_ritardo_zona_21_30", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(59477840), "RitardoAttivazione60", FB_1_NUMBER, "dp_fb1_ritardo_zona_11_20", new Pair<>("ritardo", 0));

        addFbDpt(deviceBean, asId(59475728), "DPTSystemStatus", FB_1_NUMBER, "dp_go_fb1_1",
                new Pair<>("reset", "off"),
                new Pair<>("memoria", "off"),
                new Pair<>("tamper", "off"),
                new Pair<>("walktest", "off"),
                new Pair<>("allarme", "off"),
                new Pair<>("inserimento", "unset"),
                new Pair<>("parzializzato", "off"),
                new Pair<>("reset_memoria", "off"));
        // Starts with serial number 0 and comando "nullo", so no removal is requested in the
        // initial state.
        addFbDpt(deviceBean, asId(59477104), "DPTRFDeviceRemove", FB_1_NUMBER, "dp_go_fb1_2",
                new Pair<>("numero_seriale", 0),
                new Pair<>("comando", "nullo"));
        addFbDpt(deviceBean, asId(59477424), "DPTDeviceStatus", FB_1_NUMBER, "dp_go_fb1_3",
                new Pair<>("allarme1", "off"),
                new Pair<>("device_on", "off"),
                new Pair<>("device_fault", "off"),
                new Pair<>("allarme2", "off"),
                new Pair<>("tamper2", "off"),
                new Pair<>("tamper3", "off"),
                new Pair<>("tamper0", "off"),
                new Pair<>("tamper1", "off"));
        addFbDpt(deviceBean, asId(59477488), "DPTDemand", FB_1_NUMBER, "dp_go_fb1_4",
                new Pair<>("peripheral", "centrale"),
                new Pair<>("event", "supebatteriascarica"),
                new Pair<>("codice", 0));
        addFbDpt(deviceBean, asId(59477552), "DPTActivationDeactivationSAI", FB_1_NUMBER, "dp_go_fb1_5",
                new Pair<>("field", 0));
        addFbDpt(deviceBean, asId(59477616), "DPTSwitch", FB_1_NUMBER, "dp_go_fb1_6", new Pair<>("switch", "off"));




        addDeviceVimarAvailableChannel(deviceBean, "default");
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", 1);
        return  deviceBean;
    }
}
