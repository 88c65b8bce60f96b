/*
 * Builds fixed, in-memory sets of datapoint types for a few devices without reading any
 * configuration. Each per-device entry method parses a channel name into
 * DPTypeStubAvailableChannels and dispatches to a per-channel builder. That builder returns a map
 * from a key index (1, 2 or 3) to the ordered list of DPType objects for that key. Each list entry
 * comes from buildDPType, which parses a type name into DPTypeStubAvailableDPTs, calls the
 * matching single-type builder, names the DPType after the enum constant and adds its fields from
 * FieldFactoryStub. Several builders reuse the buildConvimar2TastiBasculanti channel maps and add
 * or extend key 3, and every call creates new maps, lists and DPType objects, so no state is
 * shared between calls.
 */
package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.FieldFactoryStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stubs for demonstration.
 */
public class DPTypeFactoryStub {

    /**
     * Names of the datapoint types buildDPType can construct; each constant's name() is also the
     * name given to the built DPType, so renaming a constant changes both the DPType names and the
     * strings callers must pass.
     */
    public static enum DPTypeStubAvailableDPTs {

        FunzionamentoBasculante,
        FunzionamentoLedCompleto,
        FunzionamentoLedParziale,
        DPTSwitch,
        DPTVimarScene,
        AttivazioneScenario,
        DPTControlDimming,
        DPTStartStop,
        DPTUpDown,
        RegolazioneRampa,
        FunzionamentoRele,
        RitardoAttivazione,
        RitardoDisattivazione,
        PDTFunction
    }

    /**
     * Channel names accepted by the per-device builders; only buildConvimar2TastiBasculantiRele
     * has a case for CH_Fancoil, the other two device builders send it to their default branch.
     */
    public static enum DPTypeStubAvailableChannels {

        CH_Main_Automation,
        CH_Dimmer_Automation,
        CH_Shutter_Automation,
        CH_Scene,
        CH_Fancoil
    }

    /**
     * Build all configured items of one DeviceType.
     * <p>
     * No device is configured here, so the returned map is always empty.
     *
     * @param deviceName a {@code String} representing the device;
     * @param channel a {@code String} representing the channel (not used);
     * @return a {@code Map<Integer, List<DPType>>} representing all items for the 
     *   device.
     */
    public static Map<Integer, List<DPType>> buildDeviceDPTypes(String deviceName, String channel) {

        // A new HashMap is created on every call, so a caller may fill it without affecting later
        // calls; deviceName is not read either.
        return new HashMap<>();
    };

    /**
     * Construct DPType object by his name.
     * <p>
     *
     * @param dptName a {@code String} representing the type of datapoint name;
     * @return a {@code DPType} built with the given name.
     */
    public static DPType buildDPType(String dptName) {

        // valueOf needs the exact constant name, case included: an unknown name throws
        // IllegalArgumentException and null throws NullPointerException, before any DPType is
        // built.
        DPTypeStubAvailableDPTs theName = DPTypeStubAvailableDPTs.valueOf(dptName);

        DPType dpt = null;

        // All fourteen constants have a case, so the default assertion is reached only if a
        // constant is added to the enum without a matching case; with assertions disabled the
        // method would then return null.
        switch (theName) {

            case FunzionamentoBasculante:
                dpt = buildFunzionamentoBasculante();
                break;
            case FunzionamentoLedCompleto:
                dpt = buildFunzionamentoLedCompleto();
                break;
            case FunzionamentoLedParziale:
                dpt = buildFunzionamentoLedParziale();
                break;
            case DPTSwitch:
                dpt = buildDPTSwitch();
                break;
            case DPTVimarScene:
                dpt = buildDPTVimarScene();
                break;
            case AttivazioneScenario:
                dpt = buildAttivazioneScenario();
                break;
            case FunzionamentoRele:
                dpt = buildFunzionamentoRele();
                break;
            case DPTControlDimming:
                dpt = buildDPTControlDimming();
                break;
            case RegolazioneRampa:
                dpt = buildRegolazioneRampa();
                break;
            case RitardoAttivazione:
                dpt = buildRitardoAttivazione();
                break;
            case RitardoDisattivazione:
                dpt = buildRitardoDisattivazione();
                break;
            case DPTStartStop:
                dpt = buildDPTStartStop();
                break;
            case DPTUpDown:
                dpt = buildDPTUpDown();
                break;
            case PDTFunction:
                dpt = buildPDTFunction();
                break;
            default:
                assert false : "Unhandled DPType \"" + theName + "\"";
        }

        return dpt;
    }

    // Convimar2TastiBasculanti

    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculanti(String channel) {

        // Same parsing rules as buildDPType: an unknown or null channel name throws before any map
        // is built.
        DPTypeStubAvailableChannels curChannel = DPTypeStubAvailableChannels.valueOf(channel);

        Map<Integer, List<DPType>> dpts = null;

        // CH_Fancoil has no case here: the default assertion throws AssertionError when assertions
        // are enabled, otherwise the method returns null.
        switch (curChannel) {

            case CH_Main_Automation:
                dpts = buildConvimar2TastiBasculanti_Main();
                break;
            case CH_Dimmer_Automation:
                dpts = buildConvimar2TastiBasculanti_Dimmer();
                break;
            case CH_Shutter_Automation:
                dpts = buildConvimar2TastiBasculanti_Shutter();
                break;
            case CH_Scene:
                dpts = buildConvimar2TastiBasculanti_Scene();
                break;
            default:
                assert false : "For device \"Convimar2TastiBasculanti\", unhandled "
                        + "channel \"" + curChannel + "\"";
        }

        return dpts;
    }

    /**
     * Keys 1 and 2 each get four types in the same order and differ only in the second entry.
     * Result: {1=[FunzionamentoBasculante, FunzionamentoLedCompleto, DPTSwitch, DPTVimarScene],
     * 2=[FunzionamentoBasculante, FunzionamentoLedParziale, DPTSwitch, DPTVimarScene]}.
     */
    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculanti_Main() {

        Map<Integer, List<DPType>> dpts = new HashMap<>();

        // Tasto 1
        int fbOneIndex = 1;
        List<DPType> fbOneDpts = new ArrayList<>();
        // Entries go through buildDPType by name, so each name must match an enum constant; the
        // list order is the order of these add calls.
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoBasculante.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoLedCompleto.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTSwitch.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbOneIndex, fbOneDpts);

        // Tasto 2
        int fbTwoIndex = 2;
        List<DPType> fbTwoDpts = new ArrayList<>();
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoBasculante.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoLedParziale.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTSwitch.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbTwoIndex, fbTwoDpts);

        return dpts;
    }

    /**
     * Like the main channel but with DPTControlDimming inserted before DPTVimarScene in keys 1 and
     * 2, giving five entries each, plus a key 3 with only RegolazioneRampa.
     */
    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculanti_Dimmer() {

        Map<Integer, List<DPType>> dpts = new HashMap<>();

        // Tasto 1
        int fbOneIndex = 1;
        List<DPType> fbOneDpts = new ArrayList<>();
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoBasculante.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoLedCompleto.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTSwitch.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTControlDimming.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbOneIndex, fbOneDpts);

        // Tasto 2
        int fbTwoIndex = 2;
        List<DPType> fbTwoDpts = new ArrayList<>();
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoBasculante.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoLedParziale.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTSwitch.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTControlDimming.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbTwoIndex, fbTwoDpts);

        // All
        int fbThreeIndex = 3;
        // buildConvimar2TastiBasculantiRele_Dimmer reads this list with get(3) and copies it, so
        // without key 3 that call would pass null to the ArrayList constructor and throw
        // NullPointerException.
        List<DPType> fbThreeDpts = new ArrayList<>();
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RegolazioneRampa.name()));
        dpts.put(fbThreeIndex, fbThreeDpts);

        return dpts;
    }

    /**
     * The DPTSwitch slot of the main channel becomes DPTStartStop followed by DPTUpDown, giving
     * five entries per key; this channel has no key 3.
     */
    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculanti_Shutter() {

        Map<Integer, List<DPType>> dpts = new HashMap<>();

        // Tasto 1
        int fbOneIndex = 1;
        List<DPType> fbOneDpts = new ArrayList<>();
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoBasculante.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoLedCompleto.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTStartStop.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTUpDown.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbOneIndex, fbOneDpts);

        // Tasto 2
        int fbTwoIndex = 2;
        List<DPType> fbTwoDpts = new ArrayList<>();
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoBasculante.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoLedParziale.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTStartStop.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTUpDown.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbTwoIndex, fbTwoDpts);

        return dpts;
    }

    /**
     * Same shape as the main channel, with AttivazioneScenario in the third slot instead of
     * DPTSwitch.
     */
    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculanti_Scene() {

        Map<Integer, List<DPType>> dpts = new HashMap<>();

        // Tasto 1
        int fbOneIndex = 1;
        List<DPType> fbOneDpts = new ArrayList<>();
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoBasculante.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoLedCompleto.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.AttivazioneScenario.name()));
        fbOneDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbOneIndex, fbOneDpts);

        // Tasto 2
        int fbTwoIndex = 2;
        List<DPType> fbTwoDpts = new ArrayList<>();
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoBasculante.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoLedParziale.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.AttivazioneScenario.name()));
        fbTwoDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbTwoIndex, fbTwoDpts);

        return dpts;
    }

    /**
     * Names the DPType after its enum constant, so this method and buildDPType produce the same
     * type, then adds the one field supplied by FieldFactoryStub.
     */
    public static DPType buildFunzionamentoBasculante() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.FunzionamentoBasculante.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildFunzionamentoBasculante_funzionamento());

        return dpt;
    }

    /**
     * Differs from buildFunzionamentoLedParziale only in the constant used for the name and the
     * field builder called.
     */
    public static DPType buildFunzionamentoLedCompleto() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.FunzionamentoLedCompleto.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildFunzionamentoLedCompleto_funzionamento());

        return dpt;
    }

    public static DPType buildFunzionamentoLedParziale() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.FunzionamentoLedParziale.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildFunzionamentoLedParziale_funzionamento());

        return dpt;
    }

    /**
     * One field, built by buildDPTSwitch_switch; keys 1 and 2 of the main and dimmer channels use
     * this type.
     */
    public static DPType buildDPTSwitch() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.DPTSwitch.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildDPTSwitch_switch());

        return dpt;
    }

    /**
     * Two fields, index first and command second; the DPType receives them in the order of these
     * addField calls.
     */
    public static DPType buildDPTVimarScene() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.DPTVimarScene.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildDPTVimarScene_index());
        dpt.addField(FieldFactoryStub.buildDPTVimarScene_command());

        return dpt;
    }

    /**
     * One field from buildAttivazioneScenario_scenario; only the scene channel builders use this
     * type.
     */
    public static DPType buildAttivazioneScenario() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.AttivazioneScenario.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildAttivazioneScenario_scenario());

        return dpt;
    }

    // Convimar2TastiBasculantiRele

    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiRele(String channel) {

        // Same channel parsing as the other device builders; here CH_Fancoil has its own case, so
        // all five channels are handled.
        DPTypeStubAvailableChannels curChannel = DPTypeStubAvailableChannels.valueOf(channel);

        Map<Integer, List<DPType>> dpts = null;

        switch (curChannel) {

            case CH_Main_Automation:
                dpts = buildConvimar2TastiBasculantiRele_Main();
                break;
            case CH_Dimmer_Automation:
                dpts = buildConvimar2TastiBasculantiRele_Dimmer();
                break;
            case CH_Shutter_Automation:
                dpts = buildConvimar2TastiBasculantiRele_Shutter();
                break;
            case CH_Scene:
                dpts = buildConvimar2TastiBasculantiRele_Scene();
                break;
            case CH_Fancoil:
                dpts = buildConvimar2TastiBasculantiRele_Fancoil();
                break;
            default:
                assert false : "For device \"Convimar2TastiBasculantiRele\", Unhandled "
                        + "channel \"" + curChannel + "\"";
        }

        return dpts;
    }

    /**
     * Starts from the two-key main map and adds key 3 with FunzionamentoRele, RitardoAttivazione,
     * RitardoDisattivazione, DPTSwitch and DPTVimarScene. Result: keys 1, 2 and 3 with 4, 4 and 5
     * entries.
     */
    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiRele_Main() {

        Map<Integer, List<DPType>> dpts = buildConvimar2TastiBasculanti_Main();

        // Tasto logico
        int fbThreeIndex = 3;
        List<DPType> fbThreeDpts = new ArrayList<>();
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoRele.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoAttivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoDisattivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTSwitch.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        // put replaces any key 3 already in the base map.
        dpts.put(fbThreeIndex, fbThreeDpts);

        return dpts;
    }

    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiRele_Dimmer() {

        // The dimmer base already holds key 3 with the ramp setting; the logical key list starts
        // from it, so the relay dimmer result keeps the ramp entry.
        Map<Integer, List<DPType>> dpts = buildConvimar2TastiBasculanti_Dimmer();

        // Tasto logico
        int fbThreeIndex = 3;
        // The final key 3 list has six entries: RegolazioneRampa first, then the five added below;
        // keys 1 and 2 keep their five dimmer entries each.
        List<DPType> fbThreeDpts = new ArrayList<>(dpts.get(fbThreeIndex));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoRele.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoAttivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoDisattivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTSwitch.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbThreeIndex, fbThreeDpts);

        return dpts;
    }

    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiRele_Shutter() {

        // Delegates to the main variant, so this device's shutter channel yields the same keys and
        // types as its main channel, with no DPTStartStop or DPTUpDown.
        return buildConvimar2TastiBasculantiRele_Main();
    }

    /**
     * The scene base puts AttivazioneScenario in keys 1 and 2; key 3 gets the same five-entry list
     * as the main variant.
     */
    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiRele_Scene() {

        Map<Integer, List<DPType>> dpts = buildConvimar2TastiBasculanti_Scene();

        // Tasto logico
        int fbThreeIndex = 3;
        List<DPType> fbThreeDpts = new ArrayList<>();
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoRele.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoAttivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoDisattivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTSwitch.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbThreeIndex, fbThreeDpts);

        return dpts;
    }

    /**
     * Gives the same keys and types as buildConvimar2TastiBasculantiRele_Main: the main base map
     * plus the same key 3 list, built here directly instead of by delegation.
     */
    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiRele_Fancoil() {

        Map<Integer, List<DPType>> dpts = buildConvimar2TastiBasculanti_Main();

        // Tasto logico
        int fbThreeIndex = 3;
        List<DPType> fbThreeDpts = new ArrayList<>();
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoRele.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoAttivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoDisattivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTSwitch.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbThreeIndex, fbThreeDpts);

        return dpts;
    }

    /**
     * Two fields, azione then pulsante, in the order of these addField calls.
     */
    public static DPType buildDPTControlDimming() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.DPTControlDimming.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildDPTControlDimming_azione());
        dpt.addField(FieldFactoryStub.buildDPTControlDimming_pulsante());

        return dpt;
    }

    /**
     * One field from buildRegolazioneRampa_rampa; this type appears only under key 3 of the dimmer
     * channel maps.
     */
    public static DPType buildRegolazioneRampa() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.RegolazioneRampa.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildRegolazioneRampa_rampa());

        return dpt;
    }

    /**
     * One field from buildFunzionamentoRele_uscita; this type is always the first entry of a key 3
     * list built by the ...Rele and ...Tapparella builders.
     */
    public static DPType buildFunzionamentoRele() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.FunzionamentoRele.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildFunzionamentoRele_uscita());

        return dpt;
    }

    /**
     * One field from buildRitardoAttivazione_ritardo; in every key 3 list shown it comes right
     * before RitardoDisattivazione.
     */
    public static DPType buildRitardoAttivazione() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.RitardoAttivazione.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildRitardoAttivazione_ritardo());

        return dpt;
    }

    public static DPType buildRitardoDisattivazione() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.RitardoDisattivazione.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildRitardoDisattivazione_ritardo());

        return dpt;
    }

    // Convimar2TastiBasculantiTapparella

    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiTapparella(String channel) {

        // CH_Fancoil falls to the default branch here too: AssertionError with assertions enabled,
        // otherwise a null return.
        DPTypeStubAvailableChannels curChannel = DPTypeStubAvailableChannels.valueOf(channel);

        Map<Integer, List<DPType>> dpts = null;

        switch (curChannel) {

            case CH_Main_Automation:
                dpts = buildConvimar2TastiBasculantiTapparella_Main();
                break;
            case CH_Dimmer_Automation:
                dpts = buildConvimar2TastiBasculantiTapparella_Dimmer();
                break;
            case CH_Shutter_Automation:
                dpts = buildConvimar2TastiBasculantiTapparella_Shutter();
                break;
            case CH_Scene:
                dpts = buildConvimar2TastiBasculantiTapparella_Scene();
                break;
            default:
                assert false : "For device \"Convimar2TastiBasculantiTapparella\", Unhandled "
                        + "channel \"" + curChannel + "\"";
        }

        return dpts;
    }

    /**
     * The main, dimmer and scene channels delegate unchanged to the buildConvimar2TastiBasculanti
     * builders; only the shutter channel adds a key 3.
     */
    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiTapparella_Main() {

        return buildConvimar2TastiBasculanti_Main();
    }

    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiTapparella_Dimmer() {

        return buildConvimar2TastiBasculanti_Dimmer();
    }

    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiTapparella_Shutter() {

        // Key 3 gets six types: FunzionamentoRele, the two delay types, then DPTStartStop and
        // DPTUpDown where the ...Rele variants put DPTSwitch, then DPTVimarScene.
        Map<Integer, List<DPType>> dpts = buildConvimar2TastiBasculanti_Shutter();

        // Tasto logico
        int fbThreeIndex = 3;
        List<DPType> fbThreeDpts = new ArrayList<>();
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.FunzionamentoRele.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoAttivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.RitardoDisattivazione.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTStartStop.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTUpDown.name()));
        fbThreeDpts.add(buildDPType(
                DPTypeStubAvailableDPTs.DPTVimarScene.name()));
        dpts.put(fbThreeIndex, fbThreeDpts);

        return dpts;
    }

    public static Map<Integer, List<DPType>> buildConvimar2TastiBasculantiTapparella_Scene() {

        return buildConvimar2TastiBasculanti_Scene();
    }

    /**
     * One field from buildDPTStartStop_stop; the shutter channel builders place this type just
     * before DPTUpDown.
     */
    public static DPType buildDPTStartStop() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.DPTStartStop.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildDPTStartStop_stop());

        return dpt;
    }

    /**
     * One field from buildDPTUpDown_updown.
     */
    public static DPType buildDPTUpDown() {

        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.DPTUpDown.name());
        }
        catch (DPTypeException ex) {
        }

        dpt.addField(FieldFactoryStub.buildDPTUpDown_updown());

        return dpt;
    }

    // PDTFunction

    public static DPType buildPDTFunction() {

        // Unlike the other single-type builders, this type gets several fields, one per byte
        // position.
        DPType dpt = null;
        try {
            dpt = new DPType(DPTypeStubAvailableDPTs.PDTFunction.name());
        }
        catch (DPTypeException ex) {
        }

        // The + 1 makes the end position inclusive: with 0 and 8 the loop adds fields for
        // positions 0, 1, ..., 8, nine fields in ascending order.
        for (int curPos = buildPDTFunction_START_POS; 
                curPos < buildPDTFunction_END_POS + 1; curPos++) {
            dpt.addField(FieldFactoryStub.buildPDTFunction_byte(curPos));
        }

        return dpt;
    }

    /**
     * Inclusive bounds for the byte fields of buildPDTFunction; the field count is END_POS -
     * START_POS + 1, so changing either bound changes how many fields that type has.
     */
    private static final int buildPDTFunction_START_POS = 0;
    private static final int buildPDTFunction_END_POS   = 8;
}
