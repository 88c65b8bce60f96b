/*
 * Holds the code tables that the DPT subclass constructors read to fill their inherited fields: a
 * KNX datapoint type string for codKNX, a one-byte code for codVimar, and a payload-size name for
 * dataTypeCode. The class is final and holds only static final constants, so nothing here changes
 * at run time. The three groups are kept apart. A subclass takes at most one entry from each
 * group, and several take only the KNX code because no matching byte or size name is given to
 * them.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt;

public final class CodificheDPT {

    //<editor-fold defaultstate="collapsed" desc="Cod KNX">
    public static final String CodKnx_DPTSwitch = "1.001";
    /**
     * KNX codes follow the main.sub form of KNX datapoint type numbering and are kept as strings,
     * so "1.010" stays distinct from "1.01", which it would not be as a number.
     */
    public static final String CodKnx_DPTUpDown = "1.008";
    public static final String CodKnx_DPTStartStop = "1.010";
    public static final String CodKnx_DPTVimarClimaForcedOff = "1.901";
    public static final String CodKnx_DPTVimarLoadManagerForced = "1.902";
    public static final String CodKnx_DPTVimarLoadManagerOnOff = "1.903";
    public static final String CodKnx_DPTVimarClimaStateRequest = "1.904";
    public static final String CodKnx_DPTVImarSAIStateRequest = "1.905";
    public static final String CodKnx_DPTVimarVideoInterphone_OpenDoor = "1.906";
    public static final String CodKnx_DPTVImarSAI2StateRequest = "1.907";
    public static final String CodKnx_DPTControlDimming = "3.007";
    public static final String CodKnx_DPTDimmingValue0100 = "5.901";
    public static final String CodKnx_DPTVimarDeviceStatus = "5.902";
    public static final String CodKnx_DPTVimarSystemStatus = "5.903";
    public static final String CodKnx_DPTDimmingValue0255 = "5.904";
    public static final String CodKnx_DPTVimarClimaFanCoilWrap_Up = "5.905";
    public static final String CodKnx_DPT2FiliAux = "5.907";
    public static final String CodKnx_DPT2FiliTarga = "5.908";
    public static final String CodKnx_DPT2FiliCamera = "5.909";
    public static final String CodKnx_DPT2FiliFxAndTarga = "7.901";
    public static final String CodKnx_DPT2FiliCameraAndTarga = "7.902";
    public static final String CodKnx_DPTVImarSAI2StateResponse = "7.903";
    public static final String CodKnx_DPTVimarClimaReport = "12.901";
    public static final String CodKnx_DPTVimarClimaSet = "12.902";
    public static final String CodKnx_DPTVimarSAIActivation = "90.001";
    public static final String CodKnx_DPTVImarSAIStateResponse = "91.001";
    public static final String CodKnx_DPTVimarClimaReportFanCoil = "91.902";
    public static final String CodKnx_DPTVimarClimaSetFanCoil = "91.903";
    public static final String CodKnx_DPTVimarSAIEvent_Activation = "92.001";
    public static final String CodKnx_DPTVimarSAIEvent_Intrusion = "92.002";
    public static final String CodKnx_DPTVimarSAIEvent_TechAlarm = "92.003";
    public static final String CodKnx_DPTVimarSAIEvent_Failure = "92.004";
    public static final String CodKnx_DPTVimarSAIEvent_Tamper = "92.005";
    public static final String CodKnx_DPTVimarSAI2Event_Activation = "92.011";
    public static final String CodKnx_DPTVimarSAI2Event_Intrusion = "92.012";
    public static final String CodKnx_DPTVimarSAI2Event_TechAlarm = "92.013";
    public static final String CodKnx_DPTVimarSAI2Event_Failure = "92.014";
    public static final String CodKnx_DPTVimarSAI2Event_Tamper = "92.015";
    public static final String CodKnx_DPTVimarChargeControllerEvent = "92.101";
    public static final String CodKnx_DPTVimarChargeController = "92.102";
    public static final String CodKnx_DPTVimarSAI2Activation = "93.001";
    /**
     * These nine constants all hold the same empty value, so comparing codKNX alone cannot tell
     * any of them apart.
     */
    public static final String CodKnx_DPTVimarScene = "";
    public static final String CodKnx_DPTTimedStartStop = "";
    public static final String CodKnx_DPTInfoOnOff = "";
    public static final String CodKnx_DPTInfoDimmingValue = "";
    public static final String CodKnx_DPTSceneNumber = "";
    public static final String CodKnx_DPTSceneActivate = "";
    public static final String CodKnx_DPTSceneLearn = "";
    public static final String CodKnx_DPTVimarDemand = "";
    public static final String CodKnx_DPTVimarInserisciDisinserisci = "";
   //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Cod Vimar">
    public static final byte CodVimar_DPTSwitch = 0x01;
    /**
     * One-byte codes stored in codVimar. The names follow the KNX group, but the two sets differ:
     * RFBridgeManagement has only a byte code here, while names such as the 2Fili, SAI event and
     * charge controller ones have only a KNX code.
     */
    public static final byte CodVimar_DPTControlDimming = 0x02;
    public static final byte CodVimar_DPTStartStop = 0x03;
    public static final byte CodVimar_DPTUpDown = 0x04;
    /**
     * Shared by DPTDimmingValue0100 and DPTDimmingValue0255, which differ only in codKNX (5.901
     * against 5.904) and in their dataPointType labels.
     */
    public static final byte CodVimar_DPTDimmingValue = 0x05;
    public static final byte CodVimar_DPTTimedStartStop = 0x06;
    public static final byte CodVimar_DPTInfoOnOff = 0x07;
    public static final byte CodVimar_DPTInfoDimmingValue = 0x08;
    public static final byte CodVimar_DPTSceneNumber = 0x09;
    public static final byte CodVimar_DPTSceneActivate = 0x0A;
    public static final byte CodVimar_DPTSceneLearn = 0x0B;
    public static final byte CodVimar_DPTVimarClimaReport = 0x0C;
    /**
     * ClimaReportFanCoil, ClimaSetFanCoil and ClimaFanCoilWrap_Up all hold 0x00, so a match on
     * this byte alone would fit all three.
     */
    public static final byte CodVimar_DPTVimarClimaReportFanCoil = 0x00;
    /**
     * Equal to ClimaReport's 0x0C, so DPTVimarClimaReport and DPTVimarClimaSet are told apart only
     * by KNX code 12.901 against 12.902.
     */
    public static final byte CodVimar_DPTVimarClimaSet = 0x0C;
    public static final byte CodVimar_DPTVimarClimaSetFanCoil = 0x00;
    public static final byte CodVimar_DPTVimarClimaFanCoilWrap_Up = 0x00;
    public static final byte CodVimar_DPTVimarClimaForcedOff = 0x0D;
    public static final byte CodVimar_DPTVimarLoadManagerForced = 0x0E;
    public static final byte CodVimar_DPTVimarLoadManagerOnOff = 0x0F;
    public static final byte CodVimar_DPTVimarDeviceStatus = 0x10;
    public static final byte CodVimar_DPTVimarSystemStatus = 0x11;
    public static final byte CodVimar_DPTVimarDemand = 0x12;
    public static final byte CodVimar_DPTVimarInserisciDisinserisci = 0x13;
    public static final byte CodVimar_DPTVimarScene = 0x14;
    public static final byte CodVimar_DPTVimarRFBridgeManagement = 0x15;
    public static final byte CodVimar_DPTVimarSAIActivation = 0x16;
    /**
     * Same byte as SAIActivation. Likewise, the SAI2 state request and response below reuse 0x18
     * and 0x19, so the SAI and SAI2 variants share codVimar and differ in codKNX.
     */
    public static final byte CodVimar_DPTVimarSAI2Activation = 0x16;
    public static final byte CodVimar_DPTVimarClimaStateRequest = 0x17;
    public static final byte CodVimar_DPTVImarSAIStateRequest = 0x18;
    public static final byte CodVimar_DPTVImarSAIStateResponse = 0x19;
    public static final byte CodVimar_DPTVImarSAI2StateRequest = 0x18;
    public static final byte CodVimar_DPTVImarSAI2StateResponse = 0x19;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Codici tipi di dato KNX">
    public static final String TBOOLEAN = "TBoolean";
    /**
     * Payload-size names written into dataTypeCode. DPTSwitch takes TBOOLEAN, single-byte points
     * such as DPTUpDown take TBYTE, and the 2Fili camera and Fx pairs take T2BYTE. Clima report
     * and set take T4BYTE, and their fan coil variants take T5BYTE.
     */
    public static final String TBYTE = "TByte";
    public static final String T2BYTE = "T2Byte";
    public static final String T3BYTE = "T3Byte";
    public static final String T4BYTE = "T4Byte";
    public static final String T5BYTE = "T5Byte";
    public static final String T6BYTE = "T6Byte";
    //</editor-fold>

}
