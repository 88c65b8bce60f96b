/*
 * Answers questions about device properties: whether a property field is read-only, closed to user
 * changes, persisted, shown as a read-only value, or filtered out. Most answers come from static
 * lookup tables filled in static initializers. The tables are keyed by strings of the form
 * property.dpt or property.dpt.field, where a "*." prefix stands for any property name, or by
 * pairs of device type with a DPT name or datapoint id. Boolean checks over functional block, DPT
 * and device beans cover cases the tables cannot express, such as single-phase energy control, IR
 * sensor blocks, and rocker blocks configured as dimmers. The rocker checks ask the injected
 * IKnxIndexOffsetHandler first for the block's group indexes and then for each index's channel.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexOffsetHandler;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.beans.filters.DeviceFilter;
import crs.utils.tuple.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ByMeCustomizedPropertiesHandlerImpl implements IByMeCustomizedPropertiesHandler {
    /**
     * Logs at FINE level every lookup made by isPropertyInSet, so enabling FINE on this logger
     * name shows the exact complete and wildcard keys that were tried for each property.
     */
    private static final Logger LOG = Logger.getLogger("property.visualization.map"); // NOI18N
    
    // (device type, property dp id) pairs whose values are not persisted
    static List<Pair<String, String>> m_volatileProperties = new ArrayList<Pair<String, String>>();
    
    static {
        // Static initializers run in textual order, and the m_volatileProperties list is created
        // by its declaration above this block, so addVolatile finds a non-null list. Moving this
        // block above that declaration would cause a NullPointerException during class
        // initialization.
        addVolatile("ConvimarSAIInseritore", "22");
	
        addVolatile("ConvimarInterfacciaComunicatore", "CE01", "CE06", "CE10", "CE1A");
    
        // Each datapoint id becomes its own pair, so this call adds twelve pairs, from
        // (ByMeModuloIR, 4E01) to (ByMeModuloIR, 4E0C).
        addVolatile("ByMeModuloIR", "4E01", "4E02", "4E03"
                                  , "4E04", "4E05", "4E06"
                                  , "4E07", "4E08", "4E09"
                                  , "4E0A", "4E0B", "4E0C");
    }
        
    // DPTs whose values are not persisted
    static Set<String> m_volatilePropertyDpts;
    static{
        // isToPersistProperty checks this set before the device pairs, so a DPT listed here makes
        // every property of that DPT non-persisted on every device type. The match is exact and
        // case-sensitive, which is why both spellings of several names (for example DPTSwitch and
        // DPT_Switch) are listed.
        m_volatilePropertyDpts = new HashSet<String>();
        m_volatilePropertyDpts.add("PDTFunction");
        
        m_volatilePropertyDpts.add("DPTSwitch");
        m_volatilePropertyDpts.add("DPT_Switch");
        m_volatilePropertyDpts.add("DPTLoadManagerOnOff");
        m_volatilePropertyDpts.add("DPTDimmingValue63");
        m_volatilePropertyDpts.add("DPTDimmingValue87");
        m_volatilePropertyDpts.add("DPTDimmingValue6F");
        m_volatilePropertyDpts.add("DPTDimmingValue7B");
        
        m_volatilePropertyDpts.add("DPT_OpenClose");
        m_volatilePropertyDpts.add("DPTUpDown");
        m_volatilePropertyDpts.add("DPT_Scaling");
        m_volatilePropertyDpts.add("DPTScaling");  

        m_volatilePropertyDpts.add("DPT_CfgAllarmeG");  
        m_volatilePropertyDpts.add("DPT_CfgAllarmeL");  
    }
    
    
    // properties the user may not change
    static Set<String> m_userRestrictedProps;
    
    static {
        // Keys are property.dpt.field strings that isUserRestrictedProperty matches exactly. It
        // has no "*." wildcard, and it replaces spaces in the property name with underscores
        // before the lookup, so the entries here use underscores.
        m_userRestrictedProps =  new HashSet<String>();
        
        // The string is split across two literals only for line length, so the stored key is
        // "Sensore_Corrente_Device_property.PDTSensoreCorrente.assorbimento".
        m_userRestrictedProps.add("Sensore_Corrente_Device_property." 
        + "PDTSensoreCorrente.assorbimento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_1." 
        + "FunzionamentoCarico.funzionamento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_1." 
        + "FunzionamentoCarico.stato_rele");
        
        m_userRestrictedProps.add("Funzionamento_Carico_2." 
        + "FunzionamentoCarico.funzionamento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_2." 
        + "FunzionamentoCarico.stato_rele");
        
        m_userRestrictedProps.add("Funzionamento_Carico_3." 
        + "FunzionamentoCarico.funzionamento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_3." 
        + "FunzionamentoCarico.stato_rele");
        
        m_userRestrictedProps.add("Funzionamento_Carico_4." 
        + "FunzionamentoCarico.funzionamento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_4." 
        + "FunzionamentoCarico.stato_rele");

        m_userRestrictedProps.add("Funzionamento_Carico_5." 
        + "FunzionamentoCarico.funzionamento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_5." 
        + "FunzionamentoCarico.stato_rele");

        m_userRestrictedProps.add("Funzionamento_Carico_6." 
        + "FunzionamentoCarico.funzionamento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_6." 
        + "FunzionamentoCarico.stato_rele");

        m_userRestrictedProps.add("Funzionamento_Carico_7." 
        + "FunzionamentoCarico.funzionamento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_7." 
        + "FunzionamentoCarico.stato_rele");

        m_userRestrictedProps.add("Funzionamento_Carico_8." 
        + "FunzionamentoCarico.funzionamento");
        
        m_userRestrictedProps.add("Funzionamento_Carico_8." 
        + "FunzionamentoCarico.stato_rele");
                
        m_userRestrictedProps.add("Stato_Rele.DPTLoadManagerOnOff.action");
        
        m_userRestrictedProps.add("Zona.Zona.numero");
        m_userRestrictedProps.add("Polling_Time.Polling");
        m_userRestrictedProps.add("Polling_Time.Polling.time");
        m_userRestrictedProps.add("Polling_Time.PollingByte.time");
        m_userRestrictedProps.add("Configurazione_Polling_Time.Polling");
        m_userRestrictedProps.add("Configurazione_Polling_Time.Polling.time");
        m_userRestrictedProps.add("Configurazione_Watchdog.Watchdog");
        m_userRestrictedProps.add("Configurazione_Watchdog.Watchdog.time");
        m_userRestrictedProps.add("Polling.PollingByte");
        m_userRestrictedProps.add("Polling.PollingByte.time");
        
        
        // The leading dot means the property part is empty, so isUserRestrictedProperty matches
        // this key only when it is given an empty property name with DPT RegistraChiaviSAI and
        // value indice_chiave.
        m_userRestrictedProps.add(".RegistraChiaviSAI.indice_chiave");


        // The concatenation yields keys whose property part is the long identifier and whose DPT
        // part is Identifier. The first key has no field segment, and the next two add the none
        // and number fields.
        m_userRestrictedProps.add("Identificativo_Univoco_per_la_comunicazione_con_i_dispositivi_bidirezionali" + ".Identifier");
        m_userRestrictedProps.add("Identificativo_Univoco_per_la_comunicazione_con_i_dispositivi_bidirezionali" + ".Identifier.none");
        m_userRestrictedProps.add("Identificativo_Univoco_per_la_comunicazione_con_i_dispositivi_bidirezionali" + ".Identifier.number");

        
        m_userRestrictedProps.add("Funzionamento_Termostato.FunzionamentoTermostato.centralizzato");
        m_userRestrictedProps.add("Setup_Termostato.SetupTermostato.variazione_setpoint");
        m_userRestrictedProps.add("Setup_Termostato.SetupTermostato.differenziale");
        
        // property "Setpoint", dpt Setpoint, field setpoint
        m_userRestrictedProps.add("Setpoint.Setpoint.setpoint");

        m_userRestrictedProps.add("Time.Temporizzazione.temporizzazione");
                        
        m_userRestrictedProps.add("Setup_Termostato_Fancoil.SetupTermostatoFancoil.interfaccia");
        m_userRestrictedProps.add("Setup_Termostato_Fancoil.SetupTermostatoFancoil.centralizzato");
        
        m_userRestrictedProps.add("Setup_Setpoint_Termostato_Fancoil.SetupSetpointTermostatoFancoil.variazione_setpoint");
        m_userRestrictedProps.add("Setup_Setpoint_Termostato_Fancoil.SetupSetpointTermostatoFancoil.differenziale");
        
        m_userRestrictedProps.add("Funzionamento_Termostato.FunzionamentoTermostato.funzionamento");
        m_userRestrictedProps.add("Funzionamento_Termostato.FunzionamentoTermostatoFancoil.funzionamento");
        m_userRestrictedProps.add("Funzionamento_Termostato.FunzionamentoTermostatoFancoil.velocita");
        m_userRestrictedProps.add("Funzionamento_Termostato.FunzionamentoTermostatoFancoil.tipo_regolazione_velocita");
        m_userRestrictedProps.add("Funzionamento_Termostato.FunzionamentoTermostatoFancoil.ignora_comando_velocita");

        
        m_userRestrictedProps.add("Numero_Seriale.Serial.number");
        
                
        m_userRestrictedProps.add("Stato_Rele.DPTSwitch.action");
        m_userRestrictedProps.add("Stato_Rele.DPT_Switch.action");
        m_userRestrictedProps.add("Stato_Contatto.DPT_OpenClose.action");

        m_userRestrictedProps.add("Ultimo_Comando_Tapparella.DPTUpDown.direction");

        m_userRestrictedProps.add("Stato_Dimmer.DPTDimmingValue63.value");
        m_userRestrictedProps.add("Stato_Dimmer.DPTDimmingValue87.value");
        m_userRestrictedProps.add("Stato_Dimmer.DPTDimmingValue6F.value");
        m_userRestrictedProps.add("Stato_Dimmer.DPTDimmingValue7B.value");
        m_userRestrictedProps.add("Stato_Dimmer.DPT_Scaling.value");

        // Each IR command property is listed for each of msg_id_1 to msg_id_4, so a new IR command
        // name must be added four times here to restrict all four of its fields.
        m_userRestrictedProps.add("Comando_IR_Power_Up_Inizio/Riproduzione.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Stop_Riproduzione/Stand-by.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Skip_Memoria/Traccia_Successiva.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Skip_Memoria/Traccia_Precedente.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Play.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Stop.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Pause.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Resume.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Select_Source_1.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Select_Source_2.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Select_Source_3.DPTIRCommand.msg_id_1");
        m_userRestrictedProps.add("Comando_IR_Free.DPTIRCommand.msg_id_1");
        
        m_userRestrictedProps.add("Comando_IR_Power_Up_Inizio/Riproduzione.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Stop_Riproduzione/Stand-by.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Skip_Memoria/Traccia_Successiva.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Skip_Memoria/Traccia_Precedente.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Play.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Stop.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Pause.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Resume.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Select_Source_1.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Select_Source_2.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Select_Source_3.DPTIRCommand.msg_id_2");
        m_userRestrictedProps.add("Comando_IR_Free.DPTIRCommand.msg_id_2");
        
        m_userRestrictedProps.add("Comando_IR_Power_Up_Inizio/Riproduzione.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Stop_Riproduzione/Stand-by.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Skip_Memoria/Traccia_Successiva.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Skip_Memoria/Traccia_Precedente.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Play.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Stop.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Pause.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Resume.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Select_Source_1.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Select_Source_2.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Select_Source_3.DPTIRCommand.msg_id_3");
        m_userRestrictedProps.add("Comando_IR_Free.DPTIRCommand.msg_id_3");
        
        m_userRestrictedProps.add("Comando_IR_Power_Up_Inizio/Riproduzione.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Stop_Riproduzione/Stand-by.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Skip_Memoria/Traccia_Successiva.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Skip_Memoria/Traccia_Precedente.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Play.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Stop.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Pause.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Resume.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Select_Source_1.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Select_Source_2.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Select_Source_3.DPTIRCommand.msg_id_4");
        m_userRestrictedProps.add("Comando_IR_Free.DPTIRCommand.msg_id_4");
        
        
        m_userRestrictedProps.add("Tempo_di_Taratura_Iniziale.DPT_TimePeriodSec.time");
        
        m_userRestrictedProps.add("Soglie_Codec.PDT_Generic_01.byte1");
        
        
        // One key per load priority field, from g01 to g16. The keys are matched exactly, so a
        // field outside this range is not restricted.
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g01");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g02");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g03");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g04");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g05");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g06");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g07");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g08");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g09");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g10");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g11");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g12");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g13");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g14");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g15");
        m_userRestrictedProps.add("Priorita.PrioritaCarichi.g16");
        
        
        // alarm masks
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_00_generico_su_linea1_monofase");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_07_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_04_potenza_reattiva");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_08_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_02_alert2");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_14_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_11_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_13_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_12_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_10_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_09_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_06_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_01_alert1");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_15_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_05_tbd");
        m_userRestrictedProps.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_03_almeno_un_carico_staccato_auto_un_carico_staccato_auto");
        
        
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_06_generico_linea3"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_15_alert2_lineag"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_07_generico_lineag"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_02_alert1"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_21_potenza_reattiva_linea1_monofase"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_11_alert1_lineag"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_27_tbd"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_09_alert1_linea2"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_22_potenza_reattiva_linea2"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_31_tbd"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_13_alert2_linea2"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_28_tbd"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_04_generico_linea1_monofase"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_26_tbd"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_16_almeno_1carico_staccato_auto"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_24_tbd"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_00_configurazione_errata"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_30_tbd"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_25_tbd"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_08_alert1_linea1_monofase"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_12_alert2_linea1_monofase"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_10_alert1_linea3"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_29_tbd"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_20_potenza_reattiva"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_19_almeno_1carico_staccato_linea3"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_23_potenza_reattiva_linea3"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_17_almeno_1carico_staccato_linea1_monofase"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_01_intervento_contatore"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_05_generico_linea2"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_18_almeno_1carico_staccato_linea2"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_14_alert2_linea3"); 
        m_userRestrictedProps.add("Alarm_Mask.DPT_Alarm_StatusG.state_03_alert2"); 
        
        
        
        // The same key is also in the read-only set, so this field is both closed to user changes
        // and reported read-only by isReadOnlyProperty.
        m_userRestrictedProps.add("Monofase_-_Trifase.FunzionamentoMonofaseTrifase.funzionamento_monofase_trifase");
       
        m_userRestrictedProps.add("Adjustable_Select.DPT_ComandoControlloCarichiAdjustable.mode");
        m_userRestrictedProps.add("Adjustable_Select.DPT_MisuratoreConsumoCCAdjustable.mode");
        
        m_userRestrictedProps.add("How_long_dimmer_should_be_turned_on.DPT_TimePeriod100Msec");
                                  
       
        m_userRestrictedProps.add("Adjustable_Select.DPT_ComandoControlloCarichiAdjustable");
        m_userRestrictedProps.add("Adjustable_Select.DPT_MisuratoreConsumoCCAdjustable");  
       
        m_userRestrictedProps.add("Channel_Info.PDT_Generic_01");
        m_userRestrictedProps.add("Channel_Info.MisuratoreChannelInfo");
        m_userRestrictedProps.add("Channel_Info.MisuratoreEnergiaChannelInfo");
        
        m_userRestrictedProps.add("Adjustable_Select_.ContaImpulsiAdjustableSelect");
        
       
        }
    
    // properties the user may not change, but we want to see it at least
    static Set<String> m_readOnlyPropDpts;
    static {
        // isPropertyInSet looks up two keys for each name: propertyName.name and "*." plus name.
        // An entry starting with "*." therefore applies under any property, while other entries
        // apply only to the property named before the first dot.
        m_readOnlyPropDpts = new HashSet<String>();
        m_readOnlyPropDpts.add("*.PushButtonChannelInfo");
        m_readOnlyPropDpts.add("*.PullUpChannelInfo");

        m_readOnlyPropDpts.add("*.AttivazioneScenario");

        // Entries with two segments after the wildcard, like this one, can match only the full
        // fieldName that isReadOnlyProperty checks first. Entries with one segment, like
        // "*.FunzionamentoBasculante" below, match the DPT name taken from before the first dot of
        // fieldName, so they make every field of that DPT read-only.
        m_readOnlyPropDpts.add("*.PDTSensoreCorrente.assorbimento"); 
        m_readOnlyPropDpts.add("*.FunzionamentoBasculante"); 
        m_readOnlyPropDpts.add("*.FunzionamentoCarico.funzionamento");
        m_readOnlyPropDpts.add("*.FunzionamentoCarico.priorita");
        m_readOnlyPropDpts.add("*.FunzionamentoCarico.stato_rele");
        m_readOnlyPropDpts.add("*.FunzionamentoTermostato"); 
        m_readOnlyPropDpts.add("*.FunzionamentoTermostatoFancoil"); 
        
        m_readOnlyPropDpts.add("*.Identifier");
        
        m_readOnlyPropDpts.add("*.NumeroInterfaccia3");
        m_readOnlyPropDpts.add("*.NumeroInterfaccia15");
        
        m_readOnlyPropDpts.add("*.Polling"); 
        m_readOnlyPropDpts.add("*.PollingByte"); 
        m_readOnlyPropDpts.add("*.RegistraChiaviSAI"); 
        m_readOnlyPropDpts.add("*.Scan"); 
        m_readOnlyPropDpts.add("*.Serial"); 
        m_readOnlyPropDpts.add("*.Setpoint"); 
        m_readOnlyPropDpts.add("*.SetupSetpointTermostatoFancoil"); 
        m_readOnlyPropDpts.add("*.SetupTermostato"); 
        m_readOnlyPropDpts.add("*.SetupTermostatoFancoil"); 
        m_readOnlyPropDpts.add("*.Time"); 
        m_readOnlyPropDpts.add("*.Timer"); 
        m_readOnlyPropDpts.add("*.Zona"); 
        m_readOnlyPropDpts.add("*.Watchdog"); 

        
        
        
        // anomalous devices
        m_readOnlyPropDpts.add("*.AdjustableSelectionByMeModuloIngressoRCA");
        m_readOnlyPropDpts.add("*.PDT_Generic_01");
        m_readOnlyPropDpts.add("*.DPTChannel");
        m_readOnlyPropDpts.add("*.AdjustableSelectionByMeRadioFM");

        m_readOnlyPropDpts.add("*.DPTAudioZone");
        m_readOnlyPropDpts.add("*.DPTChannelControl");
        m_readOnlyPropDpts.add("*.DPTAudioPriority");
        
            // Property-specific entry: it is tested as Tempo_di_Sleep plus a name, so it has no
            // effect under any other property name.
            m_readOnlyPropDpts.add("Tempo_di_Sleep.DPT_TimePeriodMin.DPT_TimePeriodMin");

            m_readOnlyPropDpts.add("*.DPTAudioMasterSlave");
        
        m_readOnlyPropDpts.add("*.AdjustableSelectionByMeRicevitoreAudio"); 
            m_readOnlyPropDpts.add("Potenza_di_Trasmissione.DPT_Percent_U8");
        
            m_readOnlyPropDpts.add("*.AdjustableSelectionByMeModuloIR");
        
            m_readOnlyPropDpts.add("*.AdjustableSelectionDockingStation");
            m_readOnlyPropDpts.add("*.CallMode");
        
            m_readOnlyPropDpts.add("*.FunzionamentoBasculanteModuloChiamata");
        
            // These field-level keys make the current state fields read-only when they appear
            // under these exact property names. The same DPT under another property name does not
            // match them.
            m_readOnlyPropDpts.add("Stato_Rele.DPTSwitch.action");
            m_readOnlyPropDpts.add("Stato_Rele.DPT_Switch.action");
            m_readOnlyPropDpts.add("Stato_Contatto.DPT_OpenClose.action");  
            m_readOnlyPropDpts.add("Ultimo_Comando_Tapparella.DPTUpDown.direction"); 
            m_readOnlyPropDpts.add("Stato_Dimmer.DPTDimmingValue63.value"); 
            m_readOnlyPropDpts.add("Stato_Dimmer.DPTDimmingValue87.value"); 
            m_readOnlyPropDpts.add("Stato_Dimmer.DPTDimmingValue6F.value"); 
            m_readOnlyPropDpts.add("Stato_Dimmer.DPTDimmingValue7B.value"); 
            m_readOnlyPropDpts.add("Stato_Dimmer.DPT_Scaling.value"); 
            m_readOnlyPropDpts.add("Stato_Contatto.DPT_OpenClose"); 
            // Wildcard on the DPT name alone, so every field of every DPTIRCommand property is
            // read-only. This includes the msg_id fields that the user-restricted set lists one by
            // one.
            m_readOnlyPropDpts.add("*.DPTIRCommand");  
            
            
            m_readOnlyPropDpts.add("*.FunzionamentoBasculanteRicevitore1W");
            
            m_readOnlyPropDpts.add("Time.Temporizzazione.temporizzazione");

        m_readOnlyPropDpts.add("Tempo_di_Taratura_Iniziale.DPT_TimePeriodSec");     
        m_readOnlyPropDpts.add("Stato_Rele.DPTLoadManagerOnOff.action"); // also in m_userRestrictedProps
        
        m_readOnlyPropDpts.add("*.AdjustableSelectionInterfacciaContatti2In1M_H");
        m_readOnlyPropDpts.add("*.AdjustableSelectionInterfacciaContatti2In2Zone_Sai");
        m_readOnlyPropDpts.add("*.AdjustableSelectionInterfacciaContatti2In2Zone_Auto");
        
        
        m_readOnlyPropDpts.add("*.DPT_DimmerWhiteAdjustable");
        m_readOnlyPropDpts.add("Enable_slave_dimmer_management.DPT_DimmerSlaveCommand");
        m_readOnlyPropDpts.add("Enable_slave_dimmer_management.DPT_DimmerSlaveCommand");
        
        // For alarm status fields the key has the form *.dpt.field. The read-only check matches it
        // against the full fieldName, such as DPT_Alarm_StatusL.state_05_tbd, under any property.
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_05_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_06_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_08_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_09_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_10_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_11_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_12_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_13_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_14_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusL.state_15_tbd"); 

        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_24_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_25_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_26_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_27_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_28_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_29_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_30_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_31_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_20_potenza_reattiva"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_07_generico_lineag"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_06_generico_linea3"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_28_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_09_alert1_linea2"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_22_potenza_reattiva_linea2"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_08_alert1_linea1_monofase"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_03_alert2"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_31_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_19_almeno_1carico_staccato_linea3"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_11_alert1_lineag"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_05_generico_linea2"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_29_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_01_intervento_contatore"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_18_almeno_1carico_staccato_linea2"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_15_alert2_lineag"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_04_generico_linea1_monofase"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_24_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_02_alert1"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_27_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_25_tbd"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_14_alert2_linea3"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_16_almeno_1carico_staccato_auto"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_30_tbd"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_12_alert2_linea1_monofase"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_23_potenza_reattiva_linea3"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_13_alert2_linea2"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_10_alert1_linea3"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_00_configurazione_errata"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_21_potenza_reattiva_linea1_monofase"); 
        
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.state_17_almeno_1carico_staccato_linea1_monofase"); 
        m_readOnlyPropDpts.add("*.DPT_Alarm_StatusG.tate_26_tbd"); 
        
        
        m_readOnlyPropDpts.add("Monofase_-_Trifase.FunzionamentoMonofaseTrifase.funzionamento_monofase_trifase");
        
        
                m_readOnlyPropDpts.add("*.DPT_GestioneDispositivoCCAdjustable.mode");   
        
        m_readOnlyPropDpts.add("*.MisuraTipo.misura_tipo");
        
        
        m_readOnlyPropDpts.add("*.DPT_GestioneLineaAdjustable.mode");   
        m_readOnlyPropDpts.add("*.MisuraTipo.misura_tipo");
        
        
        
        // These keys carry the property name, so they mark the DPT_Alarm_StatusL fields read-only
        // only when the property is Alarm_Mask_L.
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_13_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_02_alert2"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_14_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.tate_00_generico_su_linea1_monofase"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_09_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_07_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_15_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_06_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_04_potenza_reattiva"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_08_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_03_almeno_un_carico_staccato_auto"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_01_alert1"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_12_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_11_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_05_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_10_tbd"); 
        m_readOnlyPropDpts.add("Alarm_Mask_L.DPT_Alarm_StatusL.state_00_generico_su_linea1_monofase");

        
        
        // The entries below apply only under the named property. For example, propertyName
        // Soglia_Tx_Tensione with fieldName DPT_Value_Electric_Potential.x builds the DPT key
        // Soglia_Tx_Tensione.DPT_Value_Electric_Potential, which is found here.
        m_readOnlyPropDpts.add("Soglia_Tx_Tensione.DPT_Value_Electric_Potential");
        m_readOnlyPropDpts.add("Soglia_Tx_Potenza_Reattiva.DPT_Value_Power"); 
        m_readOnlyPropDpts.add("PoliticheTxTensione.politica"); 
        m_readOnlyPropDpts.add("Soglia_Reattiva.DPT_Value_Power"); 
        m_readOnlyPropDpts.add("PoliticheTxEnergia.politica"); 
        m_readOnlyPropDpts.add("Politiche_Tx_Tensione.PoliticheTxTensione.politica"); 
        m_readOnlyPropDpts.add("Politiche_Tx_Potenza_Reattiva.PoliticheTxPotenza"); 
        m_readOnlyPropDpts.add("Soglia_Tx_Tensione.DPT_Value_Electric_Potential"); 
        
        m_readOnlyPropDpts.add("Adjustable_Select.DPT_ComandoControlloCarichiAdjustable.mode");
        m_readOnlyPropDpts.add("Forced_On_Timer.DPT_TimePeriodMin.time"); 
        m_readOnlyPropDpts.add("Forced_Off_Timer.DPT_TimePeriodMin.time"); 
        m_readOnlyPropDpts.add("Adjustable_Select.DPT_MisuratoreConsumoCCAdjustable.mode");  
        m_readOnlyPropDpts.add("Soglia_Tx_Energia.DPT_ActiveEnergy.signed_value");  
        m_readOnlyPropDpts.add("Politiche_Tx_Energia.PoliticheTxEnergia.politica");  
        m_readOnlyPropDpts.add("Politiche_Tx_Others.PoliticheTxOthers.politica");
        m_readOnlyPropDpts.add("Timer_Tx_Potenza_Attiva.DPT_TimePeriodSec.time");
        m_readOnlyPropDpts.add("Timer_Tx_Energia.DPT_TimePeriodMin.time");
        
        
        
        
        
        // Field-level wildcards: only the channel field of AttuatoreSmartChannelInfo and the value
        // field of AttuatoreSmartAdjustableSelect become read-only, not the other fields of those
        // DPTs.
        m_readOnlyPropDpts.add("*.AttuatoreSmartChannelInfo.channel");
        m_readOnlyPropDpts.add("*.AttuatoreSmartAdjustableSelect.value");
        
        m_readOnlyPropDpts.add("How_long_dimmer_should_be_turned_on.DPT_TimePeriod100Msec");
        m_readOnlyPropDpts.add("Funzionamento_Basculante.PullUpAdjustableOnOffVolume");
        m_readOnlyPropDpts.add("Funzionamento_Basculante.FunzionamentoLedCompletoAudioTrackChSwitch");
        m_readOnlyPropDpts.add("Funzionamento_Basculante.PullUpAdjustableChTrkPlusSleep");
        m_readOnlyPropDpts.add("Funzionamento_Basculante.PullUpAdjustableAmbientListening");
        m_readOnlyPropDpts.add("Funzionamento_Basculante.PullUpAdjustableAudio");
        m_readOnlyPropDpts.add("Funzionamento_Basculante.PullUpAdjustableCall");
        
        m_readOnlyPropDpts.add("Adjustable_Select.DPT_ComandoControlloCarichiAdjustable");
        m_readOnlyPropDpts.add("Forced_On_Timer.DPT_TimePeriodMin");      
        m_readOnlyPropDpts.add("Forced_Off_Timer.DPT_TimePeriodMin");      
        m_readOnlyPropDpts.add("Adjustable_Select.DPT_MisuratoreConsumoCCAdjustable");      

        m_readOnlyPropDpts.add("Politiche_Tx_Potenza_Attiva.PDT_Generic_01");
        m_readOnlyPropDpts.add("Timer_Tx_Potenza_Attiva.DPT_TimePeriodSec");
        m_readOnlyPropDpts.add("Soglia_Tx_Potenza_Attiva.DPT_Value_Power");
        m_readOnlyPropDpts.add("Soglia_Tx_Potenza_Attiva.DPT_TimePeriodSec");
        
        m_readOnlyPropDpts.add("Politiche_Tx_Energia.PoliticheTxEnergia");
        m_readOnlyPropDpts.add("Timer_Tx_Energia.DPT_TimePeriodSec");
        m_readOnlyPropDpts.add("Soglia_Tx_Energia.DPT_ActiveEnergy");
        
        m_readOnlyPropDpts.add("Politiche_Tx_Potenza_Reattiva.PoliticheTxPotenza");
        m_readOnlyPropDpts.add("Timer_Tx_Potenza_Reattiva.DPT_TimePeriodSec");
        m_readOnlyPropDpts.add("Soglia_Tx_Potenza_Reattiva.DPT_Value_Power");
        
        m_readOnlyPropDpts.add("Politiche_Tx_Tensione.PoliticheTxTensione");
        m_readOnlyPropDpts.add("Timer_Tx_Tensione.DPT_TimePeriodSec");
        m_readOnlyPropDpts.add("Soglia_Tx_Tensione.DPT_Value_Electric_Potential");

        m_readOnlyPropDpts.add("Politiche_Tx_Others.PoliticheTxOthers");
        m_readOnlyPropDpts.add("Timer_Tx_Others.DPT_TimePeriodSec");

        m_readOnlyPropDpts.add("Channel_Info.PDT_Generic_01");
	m_readOnlyPropDpts.add("Channel_Info.MisuratoreChannelInfo");
	m_readOnlyPropDpts.add("Channel_Info.MisuratoreEnergiaChannelInfo");

        m_readOnlyPropDpts.add("Legacy_mode.DPT_LegacyMode");
        
        
        m_readOnlyPropDpts.add("Adjustable_Select_.ContaImpulsiAdjustableSelect");
        
        m_readOnlyPropDpts.add("Configurazione_Allarme.ConfigurazioneAllarmeContaImpulsi");        
        m_readOnlyPropDpts.add("Soglia_Istantaneo.DPT_Value_Frequency");        

        m_readOnlyPropDpts.add("Politiche_Tx_Consumo_Istantaneo_.PoliticheTxContaImpulsi");        
        m_readOnlyPropDpts.add("Politiche_Tx_Contatore_Parziale_.PoliticheTxContaImpulsi");        
        m_readOnlyPropDpts.add("Intervallo_Tx_Consumo_Istantaneo.DPT_TimePeriodSec");        
        m_readOnlyPropDpts.add("Intervallo_Tx_Contatore_Parziale.DPT_TimePeriodSec");        

        m_readOnlyPropDpts.add("Politiche_Tx_Contatore_Assoluto_.PoliticheTxContaImpulsi");        
        m_readOnlyPropDpts.add("Intervallo_Tx_Contatore_Assoluto.DPT_TimePeriodSec");        

                
        // A two-part key without a field, so it matches through the DPT-name check in
        // isReadOnlyProperty and covers every field of DPT_CfgAllarmeG under Stato_Rele.
        m_readOnlyPropDpts.add("Stato_Rele.DPT_CfgAllarmeG"); 
        m_readOnlyPropDpts.add("Stato_Rele.DPT_CfgAllarmeL"); 

        
        m_readOnlyPropDpts.add("Funzionamento_Audio.GenericCallMode.mode");
            
	m_readOnlyPropDpts.add("Tempo_di_Sleep.DPT_TimePeriodMin.time");
      
	}
    
    // (device type, DPT name) pairs that are read-only
    static Set<Pair<String, String>> m_readOnlyDevicePropDpts;
    
static {
        // isReadOnlyProperty looks up a pair's second element both as the bare DPT name and as
        // property.dpt. A pair such as (ByMeModuloChiamata, DPT_Percent_U8) therefore makes that
        // DPT read-only under any property, but only on that device type. The lookup relies on
        // Pair's equals and hashCode.
        m_readOnlyDevicePropDpts = new HashSet<Pair<String, String>>();
        m_readOnlyDevicePropDpts.add(new Pair<String, String>(
            // Type Device
            "ConvimarInterfacciaContatti2In",
            "RitardoAttivazione"            
        ));        

        m_readOnlyDevicePropDpts.add(new Pair<String, String>(
            // Type Device
            "ConvimarInterfacciaContatti2In",
            "RitardoAttivazione"            
        ));        


        m_readOnlyDevicePropDpts.add(new Pair<String, String>(
            // Type Device
            "ConvimarInterfacciaContatti2InM",
            "RitardoAttivazione"            
        ));        

        
        m_readOnlyDevicePropDpts.add(new Pair<String, String>(
            // Type Device
            "ByMeModuloChiamata",
            "DPT_Percent_U8"            
        ));        

        
        
        m_readOnlyDevicePropDpts.add(new Pair<String, String>(
            // Type Device
            "ByMeRicevitore2M1W",
            "DPT_Percent_U8"            
        ));        
        
        
        m_readOnlyDevicePropDpts.add(new Pair<String, String>(
            // Type Device
            "ByMeRicevitoreDIN10W",
            "DPT_Percent_U8"            
        ));        

        // For ByMeRicevitore2M1W both DPT_Percent_U8 and DPT_Enable are read-only. The set holds
        // one pair per device-DPT combination, so that device appears twice.
        m_readOnlyDevicePropDpts.add(new Pair<String, String>(
            // Type Device
            "ByMeRicevitore2M1W",
            "DPT_Enable"            
        ));        
    }


static Set<String> m_realReadOnlyPropDptsToVis;
    static {
        // In this class the set is read by isRealReadOnlyDptToVisualize through isInSetProperty,
        // which applies the same "*." wildcard and DPT-prefix matching as the read-only check.
        m_realReadOnlyPropDptsToVis = new HashSet<String>();
        
        m_realReadOnlyPropDptsToVis.add("*.FunzionamentoMonofaseTrifase");
        m_realReadOnlyPropDptsToVis.add("*.DPT_GestioneLineaAdjustable");
        m_realReadOnlyPropDptsToVis.add("*.MisuraTipo");
        m_realReadOnlyPropDptsToVis.add("*.FunzionamentoCarico.priorita");
        }
    
    
    
    
    
    // devices whose properties are not filtered out
    static Set<String> m_notToFilterOutPropsDevices;
    static {
        // isToFilterOutProps returns false for the device names listed here and true for every
        // other name.
        m_notToFilterOutPropsDevices = new HashSet<String>();
        m_notToFilterOutPropsDevices.add("ConvimarSensoreCorrente");
        };
    
    
    
    
     /**
      * Wraps each id in a (deviceName, id) pair and appends it to the shared volatile list. Called
      * with no ids, it adds nothing.
      */
     private static void addVolatile(String deviceName, String... propertyDpIds) {
        for(String propDpId : propertyDpIds) {
            m_volatileProperties.add(new Pair(deviceName, propDpId));
        }
     }
    
    /**
     * The constant names are returned through name() by
     * getFunzionamentoBasculanteDimmerCompatibleValues, so renaming a constant changes the value
     * string that callers compare against.
     */
    public enum FunzionamentoBasculanteDptValues {
        tasto_on_off,
        dimmer,
        tapparelle,
        comando_scenario
    }
    
    /**
     * Values are exposed by name(). The constant switch_ keeps its trailing underscore, so the
     * value string is "switch_" and not "switch".
     */
    public enum PullUpChannelInfoDptValues {
        none,
        switch_,
        carichi,
        dimmer,
        shutter,
        scene,
        audio_onoff_volume,
        audio_chplus_trackplus,
        audio_sleep,
        ascolto_ambientale,
        chiamata,
        dimmer_timed,
        dimmer_hue,
        dimmer_saturation,
        dimmer_fading
    }
    
     public enum PushButtonChannelInfoDptValues {
        none,
        switch_,
        carichi,
        dimmer,
        scene,
        ascolto_ambientale,
        dimmer_timed,
        dimmer_fading
    }
    
    

    /**
     * Shared by isWritableChannelProperty and isWritableRGBChannelProperty to map a functional
     * block to its group indexes and each index to a channel. It is set once by the constructor
     * and never null-checked.
     */
    IKnxIndexOffsetHandler m_knxIndexOffsetHandler;
    
    
    
     public ByMeCustomizedPropertiesHandlerImpl(IKnxIndexOffsetHandler knxIndexOffsetHandler) {
        m_knxIndexOffsetHandler = knxIndexOffsetHandler;
        
    }

    /**
     * Returns true if any of three tests matches: the full fieldName in the read-only set, the DPT
     * part of fieldName in that set, or the device paired with the DPT in the device table. For
     * example, "Stato_Rele" with "DPTSwitch.action" builds the key Stato_Rele.DPTSwitch.action,
     * which is present, so the result is true.
     */
    public boolean isReadOnlyProperty(String propertyName, String deviceName, String fieldName) {
       boolean readOnlyPropField = isReadOnly(propertyName, fieldName);
        // fieldName must contain a dot. Without one, indexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException. For "PollingByte.time" the DPT name is
        // "PollingByte", and the wildcard "*.PollingByte" matches it.
        String dptName = fieldName.substring(0, fieldName.indexOf("."));
       boolean readOnlyPropDpt = isReadOnly(propertyName, dptName);
       // Tries the device pair with the bare DPT and then with property.dpt. For
       // ConvimarInterfacciaContatti2In with fieldName "RitardoAttivazione.x", the first pair
       // matches whatever the property name is.
       boolean deviceReadOnlyProp = m_readOnlyDevicePropDpts.contains(new Pair(deviceName, dptName)) ||
                                    m_readOnlyDevicePropDpts.contains(new Pair(deviceName, propertyName + "." + dptName));
        return readOnlyPropField || readOnlyPropDpt || deviceReadOnlyProp;
    }

    
    
    /**
     * Like isReadOnlyProperty, but it works on any given set and has no device-pair test. Unlike
     * isReadOnlyProperty, it accepts a fieldName without a dot and then checks only the full name.
     */
    public boolean isInSetProperty(
        String propertyName, String deviceName, 
        String fieldName,
        Set<String> propertiesSet) {
       boolean propField = isPropertyInSet(propertyName, fieldName, propertiesSet);
       
       // With a dot, a match on the DPT prefix returns true at once. Otherwise the result of the
       // full-field check is returned, so either match is enough.
       if(fieldName.contains("."))  { // the DPT name is the part before the first dot
          String dptName = fieldName.substring(0, fieldName.indexOf("."));
          boolean propDpt = isPropertyInSet(propertyName, dptName, propertiesSet);
          if(propDpt)
            return true;
       } 
        
        return propField;
    }
  
  
    
    /**
     * Scans the device's DPTs and returns true at the first one reporting single-phase operation.
     * A device without a FunzionamentoMonofaseTrifase DPT yields false.
     */
    protected boolean isMonofaseEnergyControl(DeviceBean deviceBean) {
        for(DatapointTypeBean another_dpt : deviceBean.getDatapointTypes()) {
            if(isDptMonofaseEnergyControl(another_dpt))
                        return true;
        }
        return false;
    }
    
    protected boolean isDptMonofaseEnergyControl(DatapointTypeBean another_dpt) {
        
	    // Only the FunzionamentoMonofaseTrifase DPT is examined. Any other DPT name returns false
	    // before its value map is read.
	    if(!"FunzionamentoMonofaseTrifase".equals(another_dpt.getName())) return false;
                
	    // Returns at the first entry whose key is funzionamento_monofase_trifase. A value other
	    // than "monofase", or a null value, yields false. A non-String value there would throw
	    // ClassCastException.
	    for (Map.Entry<String, Object> entry : another_dpt.getValue().entrySet()) {
		
                String key = entry.getKey();
                Object object = entry.getValue();
                
                if("funzionamento_monofase_trifase".equals(key)) {
                    return "monofase".equals((String)object);
                }
            }
        return false;
    }
    
    
    
    /**
     * Read-only lookups go through the same complete-or-wildcard matching as the other sets,
     * against m_readOnlyPropDpts.
     */
    private boolean isReadOnly(String propertyName, String name) {
        return isPropertyInSet(propertyName, name, m_readOnlyPropDpts);
    }
  
    
    private boolean isPropertyInSet(String propertyName, String name, Set<String> propertiesSet) {
        // Example: propertyName "Zona" and name "Zona" build "Zona.Zona" and "*.Zona". The second
        // is in the read-only set, so the result is true under any property name.
        String completeFieldName = propertyName + "." + name;
        String genericFieldName = "*." + name;
        
        boolean hasCompleteFieldName = propertiesSet.contains(completeFieldName);
        boolean hasGenericPropertyFieldName = propertiesSet.contains(genericFieldName);
	
	LOG.fine("property: " + propertyName + "     complete field: " + completeFieldName + "    generic field: " + genericFieldName);
	
	return hasCompleteFieldName || hasGenericPropertyFieldName;
    }

    
    
    /**
     * The key is the property with spaces turned into underscores, then the DPT and the value,
     * joined by dots. "Stato Rele", "DPTSwitch", "action" gives Stato_Rele.DPTSwitch.action, which
     * is in the set, so the result is true. No wildcard form is tried.
     */
    public boolean isUserRestrictedProperty(
        String propertyName, String dptName,
            String dptValue)
    {
        String bundleKey = propertyName.replace(" ", "_") + "." + dptName + "." + dptValue;
        return m_userRestrictedProps.contains(bundleKey);
    }
    
        
    @Override
    public boolean isToPersistProperty(String deviceName, String propertyDpId, String dptName) {
        // The DPT-wide rule is checked first. For example, ConvimarSAIInseritore with datapoint id
        // 22 and DPT DPTSwitch returns false here, before the pair list is searched.
        if(m_volatilePropertyDpts.contains(dptName))
            return false;
        else {
            // The pair list is searched linearly through Pair's equals. (ByMeModuloIR, 4E05) is
            // found, so the property is not persisted. Any pair not listed falls through to true.
            Pair<String, String> curProp = new Pair(deviceName, propertyDpId);
            if(m_volatileProperties.contains(curProp))
                return false;
        }
        
        return true;        
    }
    
    
    /**
     * True only when the DPT field is a rocker setting or channel-info DPT and the block is a
     * rocker block. A null fb leaves both block flags false, so the result is false. dptBean must
     * be non-null.
     */
    public boolean showBasculanteChannelChoices(FunctionalBlockBean fb, DatapointTypeBean dptBean, String fieldName) {
        
        boolean bFbBasculante = false;
        boolean bFbRicevitoreIRBasculante = false;
        
        if(fb != null){
            // Block names are matched by prefix, so any functional block whose name starts with
            // ConvimarBasculante or ByMeBasculante counts.
            bFbBasculante = fb.getName().startsWith("ConvimarBasculante") 
                         || fb.getName().startsWith("ByMeBasculante");
           
            // only functional blocks 17-20 of the IR receiver act as rockers
            bFbRicevitoreIRBasculante =  fb.getName().equals("ConvimarRicevitoreIR") && Arrays.asList(new Integer[]{17,18,19,20}).contains(fb.getFbid());
            
            }
        
        // The three Funzionamento DPTs count only for the "funzionamento" field, so another field
        // of the same DPT yields false.
        boolean bDptFunzionamentoBasculante = "FunzionamentoBasculante".equals(dptBean.getName()) 
                                           && "funzionamento".equals(fieldName); 

        boolean bDptFunzionamento1W = "FunzionamentoBasculanteRicevitore1W".equals(dptBean.getName()) 
                                           && "funzionamento".equals(fieldName); 

        boolean bDptFunzionamentoCall = "FunzionamentoBasculanteModuloChiamata".equals(dptBean.getName()) 
                                           && "funzionamento".equals(fieldName); 

        // The channel-info DPTs count for any fieldName.
        boolean bDptChannelInfoDimmer = "PullUpChannelInfo".equals(dptBean.getName())
                                   || "PushButtonChannelInfo".equals(dptBean.getName());

        
        
        
        
        boolean bDptFunz = bDptFunzionamentoBasculante || bDptFunzionamento1W || bDptFunzionamentoCall || bDptChannelInfoDimmer;
        // Example: a ConvimarRicevitoreIR block with fbid 18 and DPT PushButtonChannelInfo returns
        // true. The same block with fbid 16 returns false because neither block flag is set.
        return   bDptFunz && (bFbBasculante || bFbRicevitoreIRBasculante);
    }
    
    /**
     * Returns true only for rocker-style DPTs (per showBasculanteChannelChoices) whose block has
     * at least one group index on a dimmer, timed-dimmer or white-dimmer channel. The block is
     * taken from the device by the DPT's fbid. A null block fails the first check, so fb.getFbid()
     * is not reached for it.
     */
    public boolean isWritableChannelProperty(int configuratorId, DeviceBean device, DatapointTypeBean dptBean, String fieldName) {
       
         DeviceFilter filter = new DeviceFilter();
         FunctionalBlockBean fb = (FunctionalBlockBean) (Object) filter.getFb(device, dptBean.getFbid());
        
        boolean isChProp = false;
        List<Integer> groupIndexes = new ArrayList<Integer>();
        // The group indexes are looked up only for AUTOMATION. If that lookup throws, the
        // exception is logged at INFO, the list stays empty, and the method returns false.
        if(showBasculanteChannelChoices(fb, dptBean, fieldName)) {
            try {    
                groupIndexes = m_knxIndexOffsetHandler.getFbIndexes(configuratorId,device.getAddress(),fb.getFbid(), ConfiguratorBean.ApplicationType.AUTOMATION);
            }    
            catch (ModelException ex) {
               LOG.log(Level.INFO, null, ex);
            }

            boolean bChannelDimmer = false; 
            // Stops at the first dimmer-type channel. An index whose channel lookup throws is
            // logged and skipped, so a later index can still give true.
            for(Integer index : groupIndexes) {
                try {
                    FunctionalBlockBean.AvailableChannels channel = m_knxIndexOffsetHandler.getIndexChannel(configuratorId, index);
                    if(FunctionalBlockBean.AvailableChannels.CH_Dimmer_Automation.equals(channel) ||
                       FunctionalBlockBean.AvailableChannels.CH_Dimmer_Timed.equals(channel) ||
                       FunctionalBlockBean.AvailableChannels.CH_Dimmer_White.equals(channel)) {
                        bChannelDimmer = true;
                        break;
                    }
                    
                } catch (ModelException ex) {
                    Logger.getLogger(ByMeCustomizedPropertiesHandlerImpl.class.getName()).log(Level.INFO, null, ex);
                    // skip it
                }
                
            }
            
        
            if(bChannelDimmer)
                isChProp = true;
            
            return isChProp;
            
        } else
            return isChProp;
    }
    
    /**
     * True only when the device name is ByMeControlloCarichi and the DPT's datapoint id is
     * dp_setup_probe. The other parameters do not affect the result. device.getName() must be
     * non-null, because equals is called on it.
     */
    public boolean isWritebleECProbeChannelProperty(int configuratorId, DeviceBean device, DatapointTypeBean dptBean, String fieldName){
        
        if(device.getName().equals("ByMeControlloCarichi") && dptBean.getDpid().equals("dp_setup_probe"))
            return true;
        return false;
    }
    
    /**
     * Same flow as isWritableChannelProperty, with the same rocker precondition, AUTOMATION index
     * lookup and per-index error skipping. The difference is the channel test: true when any group
     * index is on a hue, saturation, fading or RGB dimmer channel.
     */
    public boolean isWritableRGBChannelProperty(int configuratorId, DeviceBean device, DatapointTypeBean dptBean, String fieldName) {
        DeviceFilter filter = new DeviceFilter();
         FunctionalBlockBean fb = (FunctionalBlockBean) (Object) filter.getFb(device, dptBean.getFbid());
        
        boolean isChProp = false;
        List<Integer> groupIndexes = new ArrayList<Integer>();
        if(showBasculanteChannelChoices(fb, dptBean, fieldName)) {
        
            try {
                groupIndexes = m_knxIndexOffsetHandler.getFbIndexes(configuratorId,device.getAddress(),fb.getFbid(), ConfiguratorBean.ApplicationType.AUTOMATION);
            } catch (ModelException ex) {
                Logger.getLogger(ByMeCustomizedPropertiesHandlerImpl.class.getName()).log(Level.INFO, null, ex);
            }
      
            boolean bChannelDimmer = false; 
            for(Integer index : groupIndexes) {
                try {
                    FunctionalBlockBean.AvailableChannels channel = m_knxIndexOffsetHandler.getIndexChannel(configuratorId, index);
                    if(FunctionalBlockBean.AvailableChannels.CH_Dimmer_Hue.equals(channel) ||
                       FunctionalBlockBean.AvailableChannels.CH_Dimmer_Saturation.equals(channel) ||
                       FunctionalBlockBean.AvailableChannels.CH_Dimmer_Fading.equals(channel) ||
                       FunctionalBlockBean.AvailableChannels.CH_Dimmer_RGB.equals(channel)) {
                        bChannelDimmer = true;
                        break;
                    }
                    
                } catch (ModelException ex) {
                    Logger.getLogger(ByMeCustomizedPropertiesHandlerImpl.class.getName()).log(Level.INFO, null, ex);
                    // skip it
                }
                
            }
            
        
            if(bChannelDimmer)
                isChProp = true;
            
            return isChProp;
            
        } else
            return isChProp;
    }
    
    /**
     * Returns a new modifiable list on each call with the tasto_on_off and dimmer value names, in
     * that order.
     */
    public List<String> getFunzionamentoBasculanteDimmerCompatibleValues() throws ModelException {
        List<String> values = new ArrayList<String>();
        values.add(FunzionamentoBasculanteDptValues.tasto_on_off.name());
        values.add(FunzionamentoBasculanteDptValues.dimmer.name());
        
        return values;
    }
    
    /**
     * A single-element list holding the dimmer value of PullUpChannelInfo.
     */
    public List<String> getPullUpChannelInfoCompatibleValues() throws ModelException {
        List<String> values = new ArrayList<String>();
        values.add(PullUpChannelInfoDptValues.dimmer.name());
        return values;
    }
    
    /**
     * Lists dimmer, dimmer_hue, dimmer_fading and dimmer_saturation in that order. This is not the
     * enum declaration order, so callers that need the order must not rely on ordinal().
     */
    public List<String> getPullUpRGBChannelInfoCompatibleValues() throws ModelException {
        List<String> values = new ArrayList<String>();
        values.add(PullUpChannelInfoDptValues.dimmer.name());
        values.add(PullUpChannelInfoDptValues.dimmer_hue.name());
        values.add(PullUpChannelInfoDptValues.dimmer_fading.name());
        values.add(PullUpChannelInfoDptValues.dimmer_saturation.name());
        return values;
    }
    
    /**
     * A single-element list holding the dimmer value of PushButtonChannelInfo.
     */
    public List<String> getPushButtonChannelInfoCompatibleValues() throws ModelException {
        List<String> values = new ArrayList<String>();
        values.add(PushButtonChannelInfoDptValues.dimmer.name());       
        return values;
    }
    
    public List<String> getPushButtonRGBChannelInfoCompatibleValues() throws ModelException {
        List<String> values = new ArrayList<String>();
        // The first value is "switch_", with the trailing underscore of the enum constant's name.
        values.add(PushButtonChannelInfoDptValues.switch_.name());  
        values.add(PushButtonChannelInfoDptValues.dimmer.name());  
        return values;
    }
    
    public boolean isSpecialReadOnlyDpt(DatapointTypeBean dpt, FunctionalBlockBean fb, 
                                        String propertyName, DeviceBean deviceBean)
    {
        // The checks are evaluated left to right with short-circuiting. isLedOnBasculanteTactil
        // and isSogliaDptOnMonofase call fb.getName() directly, so fb must be non-null whenever
        // the first three checks are all false. deviceBean is used only by the monofase check.
        return isPulsanteWithCallModule(dpt, fb)
            || isIgnitionProperty(propertyName)
            || isSensoreIROtherFbProperty(dpt, fb, propertyName)
            || isLedOnBasculanteTactil(dpt, fb)
            || isSogliaDptOnMonofase(dpt, fb, deviceBean)
            || isLedOnRicevitoreAudio1W(dpt, fb)
        ;
    }
    
    /**
     * Builds a lookup name from the DPT name, adds the property name when the DPT value map has
     * more than one entry, and matches it against m_realReadOnlyPropDptsToVis.
     */
    public boolean isRealReadOnlyDptToVisualize(DatapointTypeBean dpt, String propertyName, DeviceBean deviceBean) {
        
        String fieldName = dpt.getName();
        // With one field, MisuraTipo stays "MisuraTipo" and matches "*.MisuraTipo". With several
        // fields and property "P", FunzionamentoCarico becomes "FunzionamentoCarico.P". The
        // DPT-prefix check then looks up "*.FunzionamentoCarico", and the full-name check looks up
        // "*.FunzionamentoCarico.P".
        if(dpt.getValue().size() > 1) {
            fieldName = fieldName + "." + propertyName;
        }
        return isInSetProperty(propertyName, deviceBean.getName(),
            fieldName, m_realReadOnlyPropDptsToVis);
    }
    
    /**
     * fb and deviceBean must be non-null, since getName() is called on both without a check.
     * dpt.getDpid() must also be non-null for startsWith.
     */
    protected boolean isSogliaDptOnMonofase(DatapointTypeBean dpt, FunctionalBlockBean fb, 
                                            DeviceBean deviceBean)
    {
        boolean isFbGestoreCC = "ByMeGestioneDispositivoCC".equals(fb.getName());
        boolean isLinea3_CC = dpt.getDpid().startsWith("dp_fb3") 
            && deviceBean.getName().equals("ByMeControlloCarichi");
        boolean isSogliaDpt = "GlobaleSoglie".equals(dpt.getName());
        boolean isLineaSoglieDpt = "LineaSoglie".equals(dpt.getName());
        boolean isTempoSoglia = "DPT_TimePeriodMin_20_200".equals(dpt.getName());
        
        if((isFbGestoreCC && (isSogliaDpt || isTempoSoglia))
            || (isLinea3_CC && (isTempoSoglia || isLineaSoglieDpt)))
	{
            
            // threshold DPTs are read-only when the device works single-phase
            return isMonofaseEnergyControl(deviceBean);
        }
        
        return false;
    }
    
    /**
     * True for the FunzionamentoLedCompleto and FunzionamentoLedParziale DPTs on a
     * ByMeBasculanteTactil block. fb must be non-null.
     */
    public boolean isLedOnBasculanteTactil(DatapointTypeBean dpt, FunctionalBlockBean fb) {
        return "ByMeBasculanteTactil".equals(fb.getName())
                         && ("FunzionamentoLedCompleto".equals(dpt.getName())
                          || "FunzionamentoLedParziale".equals(dpt.getName())); 
    }
    
    /**
     * Only FunzionamentoLedParziale counts on a ByMeRicevitore2M1W block. FunzionamentoLedCompleto
     * on that block is not matched.
     */
    protected boolean isLedOnRicevitoreAudio1W(DatapointTypeBean dpt, FunctionalBlockBean fb) {
        return "ByMeRicevitore2M1W".equals(fb.getName())         
               && "FunzionamentoLedParziale".equals(dpt.getName());
    }
    
    /**
     * Uses the IR sensor rule, so a DPT that is special read-only for that reason is also reported
     * as not used in its block.
     */
    public boolean isDptNotUsedInFunctionalBlock(DatapointTypeBean dpt, FunctionalBlockBean fb, 
                                                                String propertyName)
    {
        return isSensoreIROtherFbProperty(dpt, fb, propertyName);
    }
    
    
    protected boolean isPulsanteWithCallModule(DatapointTypeBean dpt, FunctionalBlockBean fb) {
        boolean bPulsanteWithModuloDiChiamata = false;
        boolean bFunzionamentoPulsante = "FunzionamentoPulsante".equals(dpt.getName());
        // The instanceof test is false for a null fb, so a FunzionamentoPulsante DPT without a
        // block yields false rather than throwing.
        if(bFunzionamentoPulsante && (fb instanceof FunctionalBlockBean)) {
            FunctionalBlockBean vimarFb = fb;
            // Compares the string form of CH_Chiamata with the block's channel value. A block on
            // any other channel, or with a null channel, leaves the result false.
            if(FunctionalBlockBean.AvailableChannels.CH_Chiamata.toString().equals(vimarFb.getChannel()))
                bPulsanteWithModuloDiChiamata = true;
        }
        return bPulsanteWithModuloDiChiamata;
    }
    
    
    protected boolean isIgnitionProperty(String propertyName) {
        // Underscores become spaces before the exact, case-sensitive comparison, so both
        // "Spento_a_fronte_di_Chiamata_Generale" and the spaced form match.
        propertyName = propertyName.replace("_", " ");
        boolean bSelectiveIgnition = "Spento a fronte di Chiamata Selettiva".equals(propertyName);
        boolean bGeneralIgnition = "Spento a fronte di Chiamata Generale".equals(propertyName);
        return bSelectiveIgnition || bGeneralIgnition;
    }
    
    
    protected boolean isSensoreIROtherFbProperty(DatapointTypeBean dpt, 
                                                 FunctionalBlockBean fb, String propertyName)
    {
        // The rule splits the IR sensor DPTs between two block types. On SAISensoreIR the listed
        // DPTs are flagged, and on ConvimarSensoreIR every DPT except those is flagged. Other
        // blocks and a null fb yield false.
        if(fb != null) {
            if("SAISensoreIR".equals(fb.getName()))
                return isAutomationPropertyInSensoreIR(dpt);
            
            else {
                if("ConvimarSensoreIR".equals(fb.getName()))
                    return ! isAutomationPropertyInSensoreIR(dpt);
            }
        }
        return false;                                                    
    }
    
    
    /**
     * The listed DPT names are SogliaLuminosita250, DurataAttuazione and DurataAttuazionePirPlus.
     * Adding a name here moves that DPT from one IR block type to the other in
     * isSensoreIROtherFbProperty.
     */
    protected boolean isAutomationPropertyInSensoreIR(DatapointTypeBean dpt) {
            return "SogliaLuminosita250".equals(dpt.getName())
             || "DurataAttuazione".equals(dpt.getName())
             || "DurataAttuazionePirPlus".equals(dpt.getName());
        }

    @Override
    public boolean isToFilterOutProps(DeviceBean device) {
        // Returns false for devices named in m_notToFilterOutPropsDevices. For example,
        // ConvimarSensoreCorrente gives false and any other name gives true. A null name is not in
        // the set, so it also gives true.
        return ! m_notToFilterOutPropsDevices.contains(device.getName());
    }
    
    
}
