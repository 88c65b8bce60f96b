package crs.etpro.applicationlibraries.knx.stubs;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

import java.math.BigDecimal;
import java.math.BigInteger;

public class VimarDeviceFactoryStub {

    /**
     * Builds a new bean on every call from fixed ids and values, so address and deviceID are the
     * only inputs that vary.
     */
    static BymeDeviceBean buildSAIDoppiaTecnologia97(int address, BigInteger deviceID) {
        BymeDeviceBean deviceBean = new BymeDeviceBean();
        deviceBean.setAddress(address);
        deviceBean.setId(deviceID);
        AvailableDevicesStub deviceName = AvailableDevicesStub.ConvimarSAIDoppiaTecnologia97;
        deviceBean.setName(deviceName.name());
        deviceBean.setDescriptor(buildDescriptorBean(deviceName));

        // Keep this string the same as the device channel added under CHANNELS, and the block
        // channels below the same as the ones added there.
        deviceBean.setChannel("default");

        addVimarFb(deviceBean, asId(55220176), 1, "SAISens_DT_incasso", FunctionalBlockBean.TypeClassification.SENSOR, "CH_SAI","");
        addVimarFb(deviceBean, asId(55221424), 2, "ConvimarSaiSensIR", FunctionalBlockBean.TypeClassification.SENSOR, "CH_Main_Automation","");

        addInterfaceObject(deviceBean, asId(55218224), 1, "Funzionamento ConvimarSAIDoppiaTecnologiaIncasso");

        addPropertyDp(deviceBean, asId(55221072), 1, "C90A", "dp_fb1_soglia_impulsi");
        addPropertyDp(deviceBean, asId(55221040), 1, "C90B", "dp_fb1_soglia_tempo");
        addPropertyDp(deviceBean, asId(55221168), 1, "C905", "dp_fb1_durata_attuazione");
        addPropertyDp(deviceBean, asId(55221136), 1, "C906", "dp_fb1_soglia_luminosita");
        addPropertyDp(deviceBean, asId(55218288), 1, "C901", "dp_fb1_antitamper");
        addPropertyDp(deviceBean, asId(55218320), 1, "C902", "dp_fb1_zona");
        addPropertyDp(deviceBean, asId(55220816), 1, "C903", "dp_fb1_polling");
        addPropertyDp(deviceBean, asId(55221104), 1, "C909", "dp_fb1_ritardo_attivazione");

        addGo(deviceBean, asId(55218256), 1, "Group Object 1 SAISens_DT_incasso", 2883);
        addGo(deviceBean, asId(55220976), 2, "Group Object 2 SAISens_DT_incasso", 2562);
        addGo(deviceBean, asId(55220912), 3, "Group Object 3 SAISens_DT_incasso", 2881);
        // Numbering skips 4. Number 5 is the first object of the second block, ConvimarSaiSensIR,
        // as its name shows.
        addGo(deviceBean, asId(55220848), 5, "Group Object 1 ConvimarSaiSensIR", 3513);

        // The third argument repeats the group object number above, and the name spells out block
        // and object, so dp_go_fb2_1 goes with object 5.
        addVimarGroupDatapoint(deviceBean, asId(55221008), 1, "dp_go_fb1_1", 1);
        addVimarGroupDatapoint(deviceBean, asId(55220944), 2, "dp_go_fb1_2", 2);
        addVimarGroupDatapoint(deviceBean, asId(55220880), 3, "dp_go_fb1_3", 1);
        addVimarGroupDatapoint(deviceBean, asId(55221520), 5, "dp_go_fb2_1", 1);

        int fbid = 1;

        // Each datapoint name here repeats one registered above, so rename both sides together.
        addFbDpt(deviceBean, asId(55219504), "SogliaImpulsi", fbid, "dp_fb1_soglia_impulsi", new Pair<>("soglia", 3));
        addFbDpt(deviceBean, asId(55220656), "SogliaTempo", fbid, "dp_fb1_soglia_tempo", new Pair<>("soglia", 4));
        addFbDpt(deviceBean, asId(55219216), "DurataAttuazione", fbid, "dp_fb1_durata_attuazione", new Pair<>("time", 30));
        // The string constructor gives exactly 100 with scale 0.
        addFbDpt(deviceBean, asId(55220592), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(55219344), "AntitamperLedRidotto", fbid, "dp_fb1_antitamper", new Pair<>("led", "abilitato"), new Pair<>("soglia_tamper", "off"));
        addFbDpt(deviceBean, asId(55219408), "Zona", fbid, "dp_fb1_zona", new Pair<>("numero", 1));
        addFbDpt(deviceBean, asId(55219184), "Polling", fbid, "dp_fb1_polling", new Pair<>("time", 7680));
        addFbDpt(deviceBean, asId(55220528), "RitardoAttivazioneRidotto", fbid, "dp_fb1_ritardo_attivazione", new Pair<>("ritardo", 0));
        addFbDpt(deviceBean, asId(55220336), "DPTSystemStatus", fbid, "dp_go_fb1_1", new Pair<>("reset", "off"), new Pair<>("memoria", "off"), new Pair<>("tamper", "off"), new Pair<>("walktest", "off"), new Pair<>("allarme", "off"), new Pair<>("inserimento", "unset"), new Pair<>("parzializzato", "off"), new Pair<>("reset_memoria", "off"));
        addFbDpt(deviceBean, asId(55220048), "DPTDeviceStatus", fbid, "dp_go_fb1_2", new Pair<>("allarme1", "off"), new Pair<>("device_on", "off"), new Pair<>("device_fault", "off"), new Pair<>("allarme2", "off"), new Pair<>("tamper2", "off"), new Pair<>("tamper3", "off"), new Pair<>("tamper0", "off"), new Pair<>("tamper1", "off"));
        addFbDpt(deviceBean, asId(55220080), "DPTSwitch", fbid, "dp_go_fb1_3", new Pair<>("switch", "off"));

        // Block 2 reuses block 1's ids and dp_fb1 names for its first two entries. Only its switch
        // entry has its own id and name, so edits to the shared entries affect both blocks.
        fbid = 2;
        addFbDpt(deviceBean, asId(55219216), "DurataAttuazione", fbid, "dp_fb1_durata_attuazione", new Pair<>("time", 30));
        addFbDpt(deviceBean, asId(55220592), "SogliaLuminosita250", fbid, "dp_fb1_soglia_luminosita", new Pair<>("soglia", new BigDecimal("100")));
        addFbDpt(deviceBean, asId(55220464), "DPTSwitch", fbid, "dp_go_fb2_1", new Pair<>("switch", "off"));

        // CHANNELS
        addDeviceVimarAvailableChannel(deviceBean, "default");
        // fbid was left at 2 above, so it is set back to 1 here. Block 2 gets two available
        // channels, while its own channel is CH_Main_Automation.
        fbid = 1;
        addFbVimarAvailableChannel(deviceBean, "CH_SAI", fbid);
        fbid = 2;
        addFbVimarAvailableChannel(deviceBean, "CH_Main_Automation", fbid);
        addFbVimarAvailableChannel(deviceBean, "CH_Dimmer_Automation", fbid);

        return deviceBean;
    }

}
