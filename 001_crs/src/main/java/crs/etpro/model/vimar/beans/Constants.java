/*
 * Gathers shared values as public static final fields on a subclass of the KNX Constants class, so
 * both sets are reachable through one type. Most entries are string literals used as exact keys,
 * so changing their spelling, case or spacing makes them a different string. The numeric entries
 * mix hex-parsed codes, small limits and sentinels, several of them -1. The only logic is the
 * static block that fills the scene DPT name set when the class first initializes.
 */
package crs.etpro.model.vimar.beans;

import java.util.HashSet;
import java.util.Set;

/**
 * Inherited KNX constants can be read through this class; a field declared here with the same name
 * would hide the inherited one rather than replace it.
 */
public class Constants extends crs.etpro.model.knx.beans.Constants {
    /**
     * Reused below as the undefined configurator group address base, so changing it changes that
     * sentinel too.
     */
    public static final int UNDEFINED_SIZE = -1;
    /**
     * Parsed from hex when the class initializes: 0x002C is 2*16 + 12 = 44. A value from a method
     * call is not a compile-time constant, so unlike the string literals here it cannot be a
     * switch case label.
     */
    public static final int VIMAR_MANUFACTURER_ID = Integer.parseInt("002C", 16);
    /**
     * 0x00FF parses to 255.
     */
    public static final int UNDEFINED_GROUP_ADDRESS = Integer.parseInt("00FF", 16);
    /**
     * 0x0B00 parses to 11*256 = 2816, which differs from the -1 undefined base below, so a plain
     * equality test tells a default base from an unset one.
     */
    public static final int DEFAULT_BYME_CONFIGURATOR_GROUP_ADDRESS_BASE = Integer.parseInt("0B00", 16);
    /**
     * Aliases UNDEFINED_SIZE instead of repeating -1, keeping both sentinels equal.
     */
    public static final int UNDEFINED_BYME_CONFIGURATOR_GROUP_ADDRESS_BASE = UNDEFINED_SIZE;

    /**
     * These are prefixes: each of the SX, DX and CX names below starts with the ConvimarBasculante
     * prefix, so a startsWith test with it matches all three, but not ConvimarPulsante.
     */
    public static final String CONVIMAR_BASCULANTE_FB_NAME_PREFIX = "ConvimarBasculante";
    public static final String CONVIMAR_PULSANTE_FB_NAME_PREFIX = "ConvimarPulsante";
    /**
     * ByMeBasculanteTactil and ByMeBasculanteDimmer further down both start with this prefix.
     */
    public static final String BYME_BASCULANTE_FB_NAME_PREFIX = "ByMeBasculante";
    /**
     * VIMAR_RICEVITORE_IR_DEVICE_NAME has a 4 after Convimar, so it does not start with this
     * prefix.
     */
    public static final String CONVIMAR_4_RICEVITORE_IR_FB_NAME_PREFIX = "ConvimarRicevitoreIR";
    public static final String CONVIMAR_INTERFACCIA_ENOCEAN_FB_NAME_PREFIX = "ConvimarInterfacciaEnOcean";

    public static final String CONVIMAR_BASCULANTE_SX_NAME = "ConvimarBasculanteSX";
    public static final String CONVIMAR_BASCULANTE_DX_NAME = "ConvimarBasculanteDX";
    public static final String CONVIMAR_BASCULANTE_CX_NAME = "ConvimarBasculanteCX";
    
    /**
     * Up is 1 and down is 0; UNDEFINED_FB_PART is -1, outside both, so a part of -1 means neither.
     */
    public static final int CONVIMAR_BASCULANTE_UP_FB_PART = 1;
    public static final int CONVIMAR_BASCULANTE_DOWN_FB_PART = 0;

    /**
     * Uses the same 1 and 0 as the basculante parts, so an int alone does not say which pair it
     * came from.
     */
    public static final int CONVIMAR_4_RICEVITORE_IR_UP = 1;
    public static final int CONVIMAR_4_RICEVITORE_IR_DOWN = 0;
    
    public static final int UNDEFINED_FB_PART = -1;

    public static final String PRE_1_14_VIMAR_SCENE_DPT_NAME = "DPTVimarScene";

    /**
     * The static block below runs once when the class initializes, before any other code can read
     * the field, so the set starts with exactly the one pre-1.14 name. final fixes only the
     * reference, not the contents, and contains checks on a HashSet of strings are exact,
     * case-sensitive matches.
     */
    public static final Set<String> VIMAR_SCENE_DPT_NAMES = new HashSet<String>();
    static {
        VIMAR_SCENE_DPT_NAMES.add(PRE_1_14_VIMAR_SCENE_DPT_NAME);
    }

    public static final int FIXED_SAI_ZONE_GROUP_INDEX = 31;

    public static final String VIMAR_RICEVITORE_IR_DEVICE_NAME = "Convimar4RicevitoreIR";

    public static final String VIMAR_ATTIVAZIONE_SCENARIO_DPT_NAME = "AttivazioneScenario";
    public static final String VIMAR_ATTIVAZIONE_SCENARIO_FIELD_NAME = "scenario";

    /**
     * Same text as PDT_FUNCTION_PROPERTY_NAME, so an equality test cannot tell which of the two
     * constants a string came from.
     */
    public static final String VIMAR_PDT_FUNCTION_DPT_NAME = "PDTFunction";

    /**
     * ConvimarTermostato is a prefix of both the fancoil and _H names, so startsWith with it
     * matches all three while equals matches only this one.
     */
    public static final String TERMOSTATO_DEVICE_NAME = "ConvimarTermostato";
    public static final String TERMOSTATO_FANCOIL_DEVICE_NAME = "ConvimarTermostatoFancoil";
    public static final String TERMOSTATO_H_DEVICE_NAME = "ConvimarTermostato_H";

    /**
     * Contains spaces; a match needs the same spacing and case.
     */
    public static final String SENSORE_CORRENTE_DEVICE_PROPERTY_NAME = "Sensore Corrente Device property";
    public static final String PDT_SENSORE_CORRENTE_PROPERTY_NAME = "PDTSensoreCorrente";

    public static final String SILENTRON_INTERFACE_DEVICE_NAME = "ConvimarSAIInterfacciaRF";
    /**
     * Long text with spaces; it must match character for character.
     */
    public static final String SILENTRON_PROPERTY_IDENTIFIER_NAME = "Identificativo Univoco per la comunicazione con i dispositivi bidirezionali";
    public static final String SILENTRON_POLLING_TIME = "Polling Time";

    public static final String PDT_FUNCTION_PROPERTY_NAME = "PDTFunction";

    public static final String DPID_ROUTING_TABLE = "dp_routing_table";


    public static final String DPT_PULLUP_CHANNEL_INFO_NAME = "PullUpChannelInfo";
    public static final String DPT_PUSHBUTTON_CHANNEL_INFO_NAME = "PushButtonChannelInfo";

    public static final String DPT_FUNZIONAMENTO_BASCULANTE_NAME = "FunzionamentoBasculante";
    /**
     * FunzionamentoBasculante is a prefix of both this name and the ModuloChiamata name, so a
     * startsWith test with it matches all three.
     */
    public static final String DPT_FUNZIONAMENTO_BASCULANTE_1W = "FunzionamentoBasculanteRicevitore1W";

    public static final String DPT_FUNZIONAMENTO_BASCULANTE_MODULO_CHIAMATA = "FunzionamentoBasculanteModuloChiamata";
    /**
     * Lowercase, unlike the capitalized DPT names around it; string comparison is case-sensitive.
     */
    public static final String DPT_FUNZIONAMENTO_BASCULANTE_FIELD_FUNZIONAMENTO_NAME = "funzionamento";
    public static final String DPT_FUNZIONAMENTO_PULSANTE_NAME = "FunzionamentoPulsante";

    /**
     * Same text as DPT_IR_MODULE_COMMAND_NAME_REQ_NAME.
     */
    public static final String DPT_IR_COMMAND_NAME = "DPTIRCommand";

    /**
     * ByMeTouch3M is a prefix of ByMeTouch3MColor, so startsWith with the 3M name also matches the
     * color variant; equals does not.
     */
    public static final String TOUCH_3M_NAME = "ByMeTouch3M";
    public static final String TOUCH_3MCOLOR_NAME = "ByMeTouch3MColor";
    public static final String TOUCH_4M_NAME = "ByMeTouch4M";
    public static final String TOUCH_VTS8_NAME = "ByMeTouchVTS8";

    public static final String SOGLIA_LUMINOSITA_250_DPT_NAME = "SogliaLuminosita250";
    public static final String DURATA_ATTUAZIONE_DPT_NAME = "DurataAttuazione";
    /**
     * DurataAttuazione is a prefix of this name, so startsWith with the shorter constant matches
     * both.
     */
    public static final String DURATA_ATTUAZIONE_PIR_PLUS_DPT_NAME = "DurataAttuazionePirPlus";
    public static final String SENSORE_IR_FB_SAI_NAME = "SAISensoreIR";
    public static final String SENSORE_IR_FB_AUTO_NAME = "ConvimarSensoreIR";

    public static final String CONTROLLO_ENERGIA_NAME = "ByMeControlloCarichi";
    /**
     * The dot is part of the string, not a separator applied by this class.
     */
    public static final String PRIORITY_PROPERTY = "Priorita.PrioritaCarichi";

    public static final String DPT_FUNZIONAMENTO_LED_COMPLETO = "FunzionamentoLedCompleto";
    public static final String DPT_FUNZIONAMENTO_LED_PARZIALE = "FunzionamentoLedParziale";

    public static final String FB_BASCULANTE_TACTIL_NAME = "ByMeBasculanteTactil";
    public static final String FB_BASCULANTE_DIMMER_NAME = "ByMeBasculanteDimmer";

    public static final String FB_GESTIONE_CC = "ByMeGestioneDispositivoCC";
    public static final String SOGLIA_GLOBALE_CC_DPT_NAME = "GlobaleSoglie";
    public static final String LINEA_SOGLIE_CC_DPT_NAME = "LineaSoglie";
    public static final String GESTORE_LINEA_3 = "dp_fb3";
    public static final String TEMPO_SOGLIA_CC_DPT_NAME = "DPT_TimePeriodMin_20_200";
    public static final String FUNZIONAMENTO_MONOFASE_TRIFASE_CC_DPT_NAME = "FunzionamentoMonofaseTrifase";
    /**
     * A field name paired with the monofase value below.
     */
    public static final String FUNZIONAMENTO_MONOFASE_TRIFASE_CC_DPT_FIELD_NAME = "funzionamento_monofase_trifase";
    public static final String FUNZIONAMENTO_MONOFASE_VALUE = "monofase";

    public static final String FB_RICEVITORE_1W = "ByMeRicevitore2M1W";


    /**
     * Numeric sentinel for the channel; the string sentinel "undefined" below is a separate value
     * and is never equal to it.
     */
    public static final int UNDEFINED_AUDIO_CHANNEL = -1;

    public static final String AUDIO_TRANSMITTER_CHANNEL_PROP_NAME= "Selezione Canale";
    public static final String AUDIO_TRANSMITTER_UNDEFINED_CHANNEL_NAME = "undefined";
    public static final String DPT_AUDIO_TRANSMITTER_CHANNEL_NAME = "DPTChannel";
    public static final String DPT_AUDIO_TRANSMITTER_CHANNEL_NUMBER_FIELD_NAME = "number";

    /**
     * Negative, so it can never equal the 87.5 default and marks an unset frequency.
     */
    public static final float FM_RADIO_UNDEFINED_FREQUENCY = -1.0f;
    public static final float FM_RADIO_DEFAULT_FREQUENCY = 87.5f;
    public static final int FM_RADIO_UNDEFINED_RSSI = -1;
    public static final String FM_RADIO_UNDEFINED_RDS_NAME = "Undefined RDS Name";
    /**
     * Unlike most sentinels here this one is 0, not -1; with the maximum of 8, 0 lies below every
     * number from 1 up to that maximum.
     */
    public static final int FM_RADIO_UNDEFINED_MEMORY_NUMBER = 0;
    public static final int FM_RADIO_MAX_MEMORY_NUMBER = 8;
    /**
     * Command entries come in groups: a command name, its DPT name and its field name, plus field
     * values where the field takes fixed text.
     */
    public static final String FM_RADIO_FREQUENCY_CMD_NAME = "set_frequency";
    public static final String DPT_FM_RADIO_FREQUENCY_CMD_NAME = "DPTSetFrequency";
    public static final String DPT_FM_RADIO_FREQUENCY_CMD_FIELD_NAME = "value";
    public static final String FM_RADIO_MEMORY_NUMBER_CMD_NAME = "memory_control";
    public static final String DPT_FM_RADIO_MEMORY_NUMBER_CMD_NAME = "DPTMemoryControl";
    public static final String DPT_FM_RADIO_MEMORY_NUMBER_CMD_FIELD_NAME = "memory";
    public static final String DPT_FM_RADIO_MEMORY_ACTION_CMD_FIELD_NAME = "action";
    /**
     * recall and memorize are the two values named for the action field.
     */
    public static final String DPT_FM_RADIO_MEMORY_ACTION_CMD_RECALL_FIELD_VALUE = "recall";
    public static final String DPT_FM_RADIO_MEMORY_ACTION_CMD_MEMORIZE_FIELD_VALUE = "memorize";
    /**
     * The slash and spaces are part of the name.
     */
    public static final String FM_RADIO_ENABLE_RSSI_CMD_NAME = "RSSI On/Off";
    public static final String DPT_FM_RADIO_ENABLE_RSSI_CMD_NAME = "DPT_Enable";
    public static final String DPT_FM_RADIO_ENABLE_RSSI_CMD_FIELD_NAME = "state";
    public static final String DPT_FM_RADIO_ENABLE_RSSI_CMD_FIELD_DISABLED_VALUE = "disable";
    public static final String DPT_FM_RADIO_ENABLE_RSSI_CMD_FIELD_ENABLED_VALUE = "enable";
    public static final String FM_RADIO_MINIMUM_ACCEPTED_RSSI_LEVEL_CMD_NAME = "Ricerca Livello Minimo";
    /**
     * DPT_Percent_U8 is also the DPT name for the four audio receiver volume properties, so a DPT
     * name alone does not tell which property it belongs to.
     */
    public static final String DPT_FM_RADIO_MINIMUM_ACCEPTED_RSSI_LEVEL_CMD_NAME = "DPT_Percent_U8";
    public static final String DPT_FM_RADIO_MINIMUM_ACCEPTED_RSSI_LEVEL_CMD_FIELD_NAME = "value";

    public static final String FM_RADIO_FREQUENCY_REQ_NAME = "info_frequency_memory";
    public static final String DPT_FM_RADIO_FREQUENCY_REQ_NAME = "DPTInfoFrequencyMemory";
    public static final String DPT_FM_RADIO_FREQUENCY_REQ_FREQ_FIELD_NAME = "frequency";
    public static final String DPT_FM_RADIO_FREQUENCY_REQ_MEM_FIELD_NAME = "memory";
    public static final String FM_RADIO_RDS_NAME_REQ_NAME = "rds_string_out";
    public static final String DPT_FM_RADIO_RDS_NAME_REQ_NAME = "DPTRDSStringOut";
    public static final String DPT_FM_RADIO_RDS_NAME_REQ_FIELD_NAME = "value";
    /**
     * Joined with a position from 1 to 8 below, the keys would run from char_1 to char_8.
     */
    public static final String DPT_FM_RADIO_RDS_NAME_REQ_FIELD_VALUEKEY_PREFIX = "char_";
    public static final int DPT_FM_RADIO_MIN_RDS_CHAR_POS = 1;
    public static final int DPT_FM_RADIO_MAX_RDS_CHAR_POS = 8;
    public static final String FM_RADIO_RSSI_LEVEL_REQ_NAME = "info_rssi";
    public static final String DPT_FM_RADIO_RSSI_LEVEL_REQ_NAME = "DPTInfoRSSI";
    public static final String DPT_FM_RADIO_RSSI_LEVEL_REQ_FIELD_NAME = "value";

    /**
     * Paired with three type values below: master_group, master_only and slave.
     */
    public static final String AUDIO_RECEIVER_MASTER_PROP_NAME = "Master/Slave";
    public static final String DPT_AUDIO_RECEIVER_MASTER_NAME = "DPTAudioMasterSlave";
    public static final String DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME = "type";
    public static final String DPT_AUDIO_MASTER_RECEIVER_WITH_SLAVES_FIELD_VALUE = "master_group";
    public static final String DPT_AUDIO_MASTER_RECEIVER_NO_SLAVES_FIELD_VALUE = "master_only";
    public static final String DPT_AUDIO_SLAVE_RECEIVER_FIELD_VALUE = "slave";

    public static final String AUDIO_RECEIVER_ZONE_PROP_NAME = "Zona";
    public static final String DPT_AUDIO_RECEIVER_ZONE_NAME = "DPTAudioZone";
    public static final String DPT_AUDIO_RECEIVER_ZONE_FIELD_NAME = "number";

    public static final String AUDIO_RECEIVER_ALLOWED_CHANNELS_PROP_NAME = "Canali Attivi";
    public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_NAME = "DPTChannelControl";
    /**
     * The prefix is a single underscore; on and off are the two values named for these keys.
     */
    public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUEKEY_PREFIX = "_";
    public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUE_ALLOWED = "on";
    public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUE_NOT_ALLOWED = "off";

    /**
     * Four volume properties share DPT_Percent_U8 and the field name value, and differ only in
     * their property names.
     */
    public static final String AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_PROP_NAME = "Volume Massimo della Zona";
    public static final String DPT_AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_NAME = "DPT_Percent_U8";
    public static final String DPT_AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_FIELD_NAME = "value";

    public static final String AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_PROP_NAME = "Volume Massimo all'Accensione";
    public static final String DPT_AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_NAME = "DPT_Percent_U8";
    public static final String DPT_AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_FIELD_NAME = "value";

    public static final String AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_PROP_NAME = "Volume Massimo di Chiamata";
    public static final String DPT_AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_NAME = "DPT_Percent_U8";
    public static final String DPT_AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_FIELD_NAME = "value";

    public static final String AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_PROP_NAME = "Volume per Muto";
    public static final String DPT_AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_NAME = "DPT_Percent_U8";
    public static final String DPT_AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_FIELD_NAME = "value";

    public static final String AUDIO_RECEIVER_PRIORITY_PROP_NAME = "Priorita";
    public static final String DPT_AUDIO_RECEIVER_PRIORITY_NAME = "DPTAudioPriority";
    public static final String DPT_AUDIO_RECEIVER_PRIORITY_FIELD_NAME = "value";

    public static final String AUDIO_RECEIVER_SLEEP_TIME_PROP_NAME = "Tempo di Sleep";
    public static final String DPT_AUDIO_RECEIVER_SLEEP_TIME_NAME = "DPT_TimePeriodMin";
    public static final String DPT_AUDIO_RECEIVER_SLEEP_TIME_FIELD_NAME = "time";

    public static final String AUDIO_RECEIVER_GENERAL_IGNITION_PROP_NAME = "Spento a fronte di Chiamata Generale";
    /**
     * DPT_Enable and the field name state are also used for the RSSI on/off command.
     */
    public static final String DPT_AUDIO_RECEIVER_GENERAL_IGNITION_NAME = "DPT_Enable";
    public static final String DPT_AUDIO_RECEIVER_GENERAL_IGNITION_FIELD_NAME = "state";

    public static final String AUDIO_RECEIVER_SELECTIVE_IGNITION_PROP_NAME = "Spento a fronte di Chiamata Selettiva";
    public static final String DPT_AUDIO_RECEIVER_SELECTIVE_IGNITION_NAME = "DPT_Enable";
    public static final String DPT_AUDIO_RECEIVER_SELECTIVE_IGNITION_FIELD_NAME = "state";

    public static final String AUDIO_CHANNEL = "CH_Audio";

    /**
     * Command and request entries for on/off, volume and channel use the same strings, so a name
     * match alone cannot tell a command from a request.
     */
    public static final String AUDIO_RECEIVER_ON_OFF_CMD_NAME = "OnOff";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_NAME = "DPTOnOff";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_FIELD_NAME = "action";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_OFF_VALUE = "off";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_ON_VALUE = "on";

    public static final String AUDIO_RECEIVER_VOLUME_CMD_NAME = "Set Volume";
    public static final String DPT_AUDIO_RECEIVER_VOLUME_CMD_NAME = "DPT_Volume_Scaling";
    public static final String DPT_AUDIO_RECEIVER_VOLUME_CMD_FIELD_NAME = "value";

    public static final String AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_NAME = "Set Channel";
    public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_NAME = "DPTChannel";
    public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_FIELD_NAME = "number";

    public static final String AUDIO_RECEIVER_ON_OFF_REQ_NAME = "OnOff";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_NAME = "DPTOnOff";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_FIELD_NAME = "action";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_OFF_VALUE = "off";
    public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_ON_VALUE = "on";

    public static final String AUDIO_RECEIVER_VOLUME_REQ_NAME = "Set Volume";
    public static final String DPT_AUDIO_RECEIVER_VOLUME_REQ_NAME = "DPT_Volume_Scaling";
    public static final String DPT_AUDIO_RECEIVER_VOLUME_REQ_FIELD_NAME = "value";

    public static final String AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_NAME = "Set Channel";
    public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_NAME = "DPTChannel";
    public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_FIELD_NAME = "number";

    /**
     * The message action keys run msg_id_1 to msg_id_4; empty is the value named for an undefined
     * action.
     */
    public static final String DPID_IR_MODULE_MESSAGE = "dp_messaggi_ir";
    public static final String DPT_IR_MODULE_MESSAGE_ACTION_UNDEFINED_FIELD_VALUE = "empty";
    public static final String DPT_IR_MODULE_COMMAND_NAME_REQ_NAME = "DPTIRCommand";
    public static final String DPT_IR_MODULE_COMMAND_ACTION_KEY_VALUE_MSG1 = "msg_id_1";
    public static final String DPT_IR_MODULE_COMMAND_ACTION_KEY_VALUE_MSG2 = "msg_id_2";
    public static final String DPT_IR_MODULE_COMMAND_ACTION_KEY_VALUE_MSG3 = "msg_id_3";
    public static final String DPT_IR_MODULE_COMMAND_ACTION_KEY_VALUE_MSG4 = "msg_id_4";
}
