package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

/*
 * Nested datapoint type definitions, each building its list of fields and
 * their value choices or ranges.
 */
public class Knx_types {
	public static class DPT_Value_Frequency extends DPType {
		/**
		 * Every constructor here declares DPTypeException. A failure in super, createField or
		 * addField stops construction of that type, and the exception reaches whoever instantiates
		 * it.
		 */
		public DPT_Value_Frequency() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("DPT_Value_Frequency");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "frequency";
			// The float field is created with length 0 rather than a bit count, unlike every
			// integer field in this class.
			length = 0;
			FloatRangeFieldLimits l_frequency = new FloatRangeFieldLimits();
			fie   = m_Float32FieldConcrFactory.createField(name, length, l_frequency);
			fie.setUnit("Hz");
			addField(fie);
		}
	}
	public static class DPT_Switch extends DPType {
		public DPT_Switch() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("DPT_Switch");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "action";
			// The 1-bit width gives exactly two values, 0 and 1, and both are named.
			length = 1;
			IntNamedChoiceFieldLimits l_action = new IntNamedChoiceFieldLimits();
			// Choice keys are BigInteger, so all named-choice fields share one key type whatever
			// their width.
			l_action.m_choices.put(java.math.BigInteger.valueOf(0)                        , "off");
			l_action.m_choices.put(java.math.BigInteger.valueOf(1)                        , "on");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_action);
			// Unitless fields still get an explicit empty unit, the same as every other
			// non-measured field here.
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class DPT_Enable extends DPType {
		public DPT_Enable() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("DPT_Enable");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "state";
			length = 1;
			IntNamedChoiceFieldLimits l_state = new IntNamedChoiceFieldLimits();
			l_state.m_choices.put(java.math.BigInteger.valueOf(0)                        , "disable");
			l_state.m_choices.put(java.math.BigInteger.valueOf(1)                        , "enable");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_state);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class DPT_Value_Power extends DPType {
		public DPT_Value_Power() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("DPT_Value_Power");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "power";
			length = 0;
			FloatRangeFieldLimits l_power = new FloatRangeFieldLimits();
			fie   = m_Float32FieldConcrFactory.createField(name, length, l_power);
			fie.setUnit("W");
			addField(fie);
		}
	}
	public static class ConfigurazioneAllarmeDispersione extends DPType {
		public ConfigurazioneAllarmeDispersione() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("ConfigurazioneAllarmeDispersione");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "uscita";
			// The field is 8 bits wide (0..255), but only 0 and 1 have names.
			length = 8;
			IntNamedChoiceFieldLimits l_uscita = new IntNamedChoiceFieldLimits();
			l_uscita.m_choices.put(java.math.BigInteger.valueOf(0)                        , "allarme_disabilitato");
			l_uscita.m_choices.put(java.math.BigInteger.valueOf(1)                        , "allarme_abilitato");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_uscita);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class DPT_GestioneLineaAdjustable extends DPType {
		public DPT_GestioneLineaAdjustable() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("DPT_GestioneLineaAdjustable");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "mode";
			length = 8;
			IntNamedChoiceFieldLimits l_mode = new IntNamedChoiceFieldLimits();
			// 255 is the largest value an unsigned 8-bit field holds (2^8 - 1). It is put first,
			// ahead of 0 and 1, and that order is the one the channel calls below follow.
			l_mode.m_choices.put(java.math.BigInteger.valueOf(255)                        , "none");
			l_mode.m_choices.put(java.math.BigInteger.valueOf(0)                        , "no_misura_remota");
			l_mode.m_choices.put(java.math.BigInteger.valueOf(1)                        , "con_misura_remota");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_mode);
			fie.setUnit("");
			// Three channel calls for the three choices, in the order they were put: 255, then 0,
			// then 1. Both remote-measure modes name CH_GestioneLinea, which is why that call
			// appears twice. Dropping one would leave two channels for three choices.
			fie.addGenericActivableChannel("none");
			fie.addGenericActivableChannel("CH_GestioneLinea");
			fie.addGenericActivableChannel("CH_GestioneLinea");
			addField(fie);
		}
	}
	public static class DPT_PotenzaAttiva extends DPT_Value_Power {
		public DPT_PotenzaAttiva() throws crs.etpro.model.knx.dpt.DPTypeException {
			// The implicit super() runs DPT_Value_Power first, which names the type and adds the
			// "power" field in watts. Only the name is changed afterwards, so both types carry the
			// same single float field.
			initName("DPT_PotenzaAttiva");
		}
	}
	public static class ConvimarBasculante extends DPType {
		public ConvimarBasculante() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("ConvimarBasculante");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "funzionamentoBasculante";
			// Four 8-bit fields in this order give a 32-bit type. Field order follows the addField
			// calls, so reordering them changes the layout.
			length = 8;
			IntNamedChoiceFieldLimits l_funzionamentoBasculante = new IntNamedChoiceFieldLimits();
			l_funzionamentoBasculante.m_choices.put(java.math.BigInteger.valueOf(0)                        , "rele");
			l_funzionamentoBasculante.m_choices.put(java.math.BigInteger.valueOf(1)                        , "dimmer");
			l_funzionamentoBasculante.m_choices.put(java.math.BigInteger.valueOf(2)                        , "shutter");
			l_funzionamentoBasculante.m_choices.put(java.math.BigInteger.valueOf(3)                        , "scene");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_funzionamentoBasculante);
			fie.setUnit("");
			// Four channels for the four operating modes 0..3, in the same order: relay, dimmer,
			// shutter, scene. Keep both lists in step when a mode is added.
			fie.addGenericActivableChannel("CH_Main_Automation");
			fie.addGenericActivableChannel("CH_Dimmer_Automation");
			fie.addGenericActivableChannel("CH_Shutter_Automation");
			fie.addGenericActivableChannel("CH_Scene");
			addField(fie);
			name  = "funzionamentoLedCompleto";
			length = 8;
			IntNamedChoiceFieldLimits l_funzionamentoLedCompleto = new IntNamedChoiceFieldLimits();
			l_funzionamentoLedCompleto.m_choices.put(java.math.BigInteger.valueOf(0)                        , "disabilitato");
			l_funzionamentoLedCompleto.m_choices.put(java.math.BigInteger.valueOf(1)                        , "abilitato_con_verso_normale");
			l_funzionamentoLedCompleto.m_choices.put(java.math.BigInteger.valueOf(2)                        , "abilitato_con_verso_invertito");
			l_funzionamentoLedCompleto.m_choices.put(java.math.BigInteger.valueOf(3)                        , "sempre_acceso");
			// There is no entry for 4. The named values are 0..3 and 5..7 of the 8-bit range.
			l_funzionamentoLedCompleto.m_choices.put(java.math.BigInteger.valueOf(5)                        , "centrale_abilitato_con_verso_normale");
			l_funzionamentoLedCompleto.m_choices.put(java.math.BigInteger.valueOf(6)                        , "centrale_abilitato_con_verso_invertito");
			l_funzionamentoLedCompleto.m_choices.put(java.math.BigInteger.valueOf(7)                        , "centrale_sempre_acceso");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_funzionamentoLedCompleto);
			fie.setUnit("");
			addField(fie);
			name  = "attivazioneScenario_down";
			length = 8;
			// No bounds are set on this limits object. Only the 8-bit width applies, giving 0..255
			// for a scene number.
			IntRangeFieldLimits l_attivazioneScenario_down = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_attivazioneScenario_down);
			fie.setUnit("");
			addField(fie);
			name  = "attivazioneScenario_up";
			length = 8;
			IntRangeFieldLimits l_attivazioneScenario_up = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_attivazioneScenario_up);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class DPTCntrlDBMenu extends DPType {
		public DPTCntrlDBMenu() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("DPTCntrlDBMenu");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "command";
			// The command is 3 bits wide, so it can hold 0..7. Only 0..4 are named.
			length = 3;
			IntNamedChoiceFieldLimits l_command = new IntNamedChoiceFieldLimits();
			l_command.m_choices.put(java.math.BigInteger.valueOf(0)                        , "deselect_category_back_to_previous");
			l_command.m_choices.put(java.math.BigInteger.valueOf(1)                        , "select_category");
			l_command.m_choices.put(java.math.BigInteger.valueOf(2)                        , "previous_category_element");
			l_command.m_choices.put(java.math.BigInteger.valueOf(3)                        , "next_category_element");
			l_command.m_choices.put(java.math.BigInteger.valueOf(4)                        , "play_selection");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_command);
			fie.setUnit("");
			addField(fie);
			// 5 bits of padding after the 3-bit command make the type 3 + 5 = 8 bits, one whole
			// byte. If the command width changes, this length must change with it.
			name  = "padding-0";
			length = 5;
			// The padding limits come from getInstance rather than new, unlike every other field
			// in this class.
			UndefinedFieldLimits l_0 = UndefinedFieldLimits.getInstance();
			fie   = m_PaddingFieldConcrFactory.createField(name, length, l_0);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class DPT_Mute extends DPT_Enable {
		public DPT_Mute() throws crs.etpro.model.knx.dpt.DPTypeException {
			// The implicit super() builds the full DPT_Enable layout, the 1-bit disable/enable
			// state, before initName is called. This type differs only in its name.
			initName("DPT_Mute");
		}
	}
	public static class DPTEventsLoadControlCountResponse extends DPType {
		public DPTEventsLoadControlCountResponse() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("DPTEventsLoadControlCountResponse");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "count";
			length = 8;
			// An 8-bit count, so it can report 0..255.
			IntRangeFieldLimits l_count = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_count);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class FunzionamentoInterfacciaContatti1M extends DPType {
		public FunzionamentoInterfacciaContatti1M() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("FunzionamentoInterfacciaContatti1M");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "funzionamento_uscita";
			length = 8;
			IntNamedChoiceFieldLimits l_funzionamento_uscita = new IntNamedChoiceFieldLimits();
			l_funzionamento_uscita.m_choices.put(java.math.BigInteger.valueOf(0)                        , "normale");
			l_funzionamento_uscita.m_choices.put(java.math.BigInteger.valueOf(1)                        , "invertito");
			l_funzionamento_uscita.m_choices.put(java.math.BigInteger.valueOf(2)                        , "toggle_fronte_salita");
			l_funzionamento_uscita.m_choices.put(java.math.BigInteger.valueOf(3)                        , "toggle_fronte_discesa");
			l_funzionamento_uscita.m_choices.put(java.math.BigInteger.valueOf(4)                        , "solo_on");
			l_funzionamento_uscita.m_choices.put(java.math.BigInteger.valueOf(5)                        , "solo_off");
			l_funzionamento_uscita.m_choices.put(java.math.BigInteger.valueOf(6)                        , "comando_scenario");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_funzionamento_uscita);
			fie.setUnit("");
			// Seven channel calls for seven choices, in the order the choices were put. The six
			// plain output modes all name CH_Main_Automation and comando_scenario is matched with
			// CH_Scene, so adding or removing a choice needs a matching change here to keep the
			// two lists the same length and order.
			fie.addGenericActivableChannel("CH_Main_Automation");
			fie.addGenericActivableChannel("CH_Main_Automation");
			fie.addGenericActivableChannel("CH_Main_Automation");
			fie.addGenericActivableChannel("CH_Main_Automation");
			fie.addGenericActivableChannel("CH_Main_Automation");
			fie.addGenericActivableChannel("CH_Main_Automation");
			fie.addGenericActivableChannel("CH_Scene");
			addField(fie);
		}
	}
	public static class FunzionamentoTapparella extends DPType {
		public FunzionamentoTapparella() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("FunzionamentoTapparella");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "funzionamento";
			// A 1-bit field, so only 0 (normale) and 1 (lamellare) can occur.
			length = 1;
			IntNamedChoiceFieldLimits l_funzionamento = new IntNamedChoiceFieldLimits();
			l_funzionamento.m_choices.put(java.math.BigInteger.valueOf(0)                        , "normale");
			l_funzionamento.m_choices.put(java.math.BigInteger.valueOf(1)                        , "lamellare");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_funzionamento);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class DPTEventSAITamperAlarm extends DPType {
		public DPTEventSAITamperAlarm() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("DPTEventSAITamperAlarm");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "time";
			// The layout is 32 + 16 + 8 + 8 = 64 bits, so 8 bytes. An unsigned 32-bit time reaches
			// 4294967295, above Java's int range. That is one reason values here are handled as
			// BigInteger.
			length = 32;
			IntRangeFieldLimits l_time = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_time);
			fie.setUnit("");
			addField(fie);
			name  = "address";
			length = 16;
			IntRangeFieldLimits l_address = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_address);
			fie.setUnit("");
			addField(fie);
			name  = "type";
			length = 8;
			IntNamedChoiceFieldLimits l_type = new IntNamedChoiceFieldLimits();
			// The type codes are not contiguous. They run 52..60, then 64, 66 and 76..82, and
			// other byte values have no name.
			l_type.m_choices.put(java.math.BigInteger.valueOf(52)                        , "tamper_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(53)                        , "microswitch_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(54)                        , "antiflame_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(55)                        , "antifoam_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(56)                        , "broken_filament_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(57)                        , "no_speaker_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(58)                        , "start_no_network_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(59)                        , "low_battery_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(60)                        , "external_tamper_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(64)                        , "rf_tamper_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(66)                        , "low_battery_rf_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(76)                        , "continuity_wire1_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(77)                        , "continuity_wire2_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(78)                        , "continuity_wire_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(79)                        , "tamper_input1_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(80)                        , "tamper_input2_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(81)                        , "tamper_input_alarm");
			l_type.m_choices.put(java.math.BigInteger.valueOf(82)                        , "stop_no_network_alarm");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_type);
			fie.setUnit("");
			addField(fie);
			name  = "zone";
			length = 8;
			IntRangeFieldLimits l_zone = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_zone);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class DPTSwitch extends DPT_Switch {
		public DPTSwitch() throws crs.etpro.model.knx.dpt.DPTypeException {
			// Same pattern: the DPT_Switch constructor runs first and adds the 1-bit off/on field.
			// Only the name differs afterwards.
			initName("DPTSwitch");
		}
	}
	public static class DPT_Freq extends DPT_Value_Frequency {
		public DPT_Freq() throws crs.etpro.model.knx.dpt.DPTypeException {
			// Inherits the single float "frequency" field in Hz from DPT_Value_Frequency's
			// constructor, which runs before initName.
			initName("DPT_Freq");
		}
	}
	public static class PDT_Generic_08 extends DPType {
		public PDT_Generic_08() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("PDT_Generic_08");
			java.lang.String name;
			int length;
			AbstractField fie;
			// Eight unsigned 8-bit fields, byte1..byte8, give 64 bits. The sibling generic types
			// repeat the same pattern with 3, 5 and 6 bytes (24, 40 and 48 bits).
			name  = "byte1";
			length = 8;
			IntRangeFieldLimits l_byte1 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte1);
			fie.setUnit("");
			addField(fie);
			name  = "byte2";
			length = 8;
			IntRangeFieldLimits l_byte2 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte2);
			fie.setUnit("");
			addField(fie);
			name  = "byte3";
			length = 8;
			IntRangeFieldLimits l_byte3 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte3);
			fie.setUnit("");
			addField(fie);
			name  = "byte4";
			length = 8;
			IntRangeFieldLimits l_byte4 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte4);
			fie.setUnit("");
			addField(fie);
			name  = "byte5";
			length = 8;
			IntRangeFieldLimits l_byte5 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte5);
			fie.setUnit("");
			addField(fie);
			name  = "byte6";
			length = 8;
			IntRangeFieldLimits l_byte6 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte6);
			fie.setUnit("");
			addField(fie);
			name  = "byte7";
			length = 8;
			IntRangeFieldLimits l_byte7 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte7);
			fie.setUnit("");
			addField(fie);
			name  = "byte8";
			length = 8;
			IntRangeFieldLimits l_byte8 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte8);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class DPT_Cmd_Status extends DPT_GroupStatusInfo16 {
		public DPT_Cmd_Status() throws crs.etpro.model.knx.dpt.DPTypeException {
			// All fields come from the DPT_GroupStatusInfo16 constructor, which runs implicitly
			// before initName.
			initName("DPT_Cmd_Status");
		}
	}
	public static class PDT_Generic_05 extends DPType {
		public PDT_Generic_05() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("PDT_Generic_05");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "byte1";
			// Five 8-bit fields, 40 bits in total.
			length = 8;
			IntRangeFieldLimits l_byte1 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte1);
			fie.setUnit("");
			addField(fie);
			name  = "byte2";
			length = 8;
			IntRangeFieldLimits l_byte2 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte2);
			fie.setUnit("");
			addField(fie);
			name  = "byte3";
			length = 8;
			IntRangeFieldLimits l_byte3 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte3);
			fie.setUnit("");
			addField(fie);
			name  = "byte4";
			length = 8;
			IntRangeFieldLimits l_byte4 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte4);
			fie.setUnit("");
			addField(fie);
			name  = "byte5";
			length = 8;
			IntRangeFieldLimits l_byte5 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte5);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class PDT_Generic_06 extends DPType {
		public PDT_Generic_06() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("PDT_Generic_06");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "byte1";
			// Six 8-bit fields, 48 bits in total.
			length = 8;
			IntRangeFieldLimits l_byte1 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte1);
			fie.setUnit("");
			addField(fie);
			name  = "byte2";
			length = 8;
			IntRangeFieldLimits l_byte2 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte2);
			fie.setUnit("");
			addField(fie);
			name  = "byte3";
			length = 8;
			IntRangeFieldLimits l_byte3 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte3);
			fie.setUnit("");
			addField(fie);
			name  = "byte4";
			length = 8;
			IntRangeFieldLimits l_byte4 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte4);
			fie.setUnit("");
			addField(fie);
			name  = "byte5";
			length = 8;
			IntRangeFieldLimits l_byte5 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte5);
			fie.setUnit("");
			addField(fie);
			name  = "byte6";
			length = 8;
			IntRangeFieldLimits l_byte6 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte6);
			fie.setUnit("");
			addField(fie);
		}
	}
	public static class AdjustableSelectionByMeRicevitoreAudio extends DPType {
		public AdjustableSelectionByMeRicevitoreAudio() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("AdjustableSelectionByMeRicevitoreAudio");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "mode";
			length = 1;
			IntNamedChoiceFieldLimits l_mode = new IntNamedChoiceFieldLimits();
			l_mode.m_choices.put(java.math.BigInteger.valueOf(0)                        , "audio");
			l_mode.m_choices.put(java.math.BigInteger.valueOf(1)                        , " audio_extended");
			fie   = m_UintNamedChoiceFieldConcrFactory.createField(name, length, l_mode);
			fie.setUnit("");
			// Two channels for the two choices 0 and 1, in the order those were put.
			fie.addGenericActivableChannel("CH_Audio");
			fie.addGenericActivableChannel("CH_AudioExtended");
			addField(fie);
		}
	}
	public static class PDT_Generic_03 extends DPType {
		public PDT_Generic_03() throws crs.etpro.model.knx.dpt.DPTypeException {
			super("PDT_Generic_03");
			java.lang.String name;
			int length;
			AbstractField fie;
			name  = "byte1";
			// Three 8-bit fields, 24 bits in total.
			length = 8;
			IntRangeFieldLimits l_byte1 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte1);
			fie.setUnit("");
			addField(fie);
			name  = "byte2";
			length = 8;
			IntRangeFieldLimits l_byte2 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte2);
			fie.setUnit("");
			addField(fie);
			name  = "byte3";
			length = 8;
			IntRangeFieldLimits l_byte3 = new IntRangeFieldLimits();
			fie   = m_UintRangeFieldConcrFactory.createField(name, length, l_byte3);
			fie.setUnit("");
			addField(fie);
		}
	}
	/**
	 * These three factories are shared by every nested type in this class. They are declared after
	 * the nested classes, but that does not matter. A nested constructor reading one of them
	 * triggers initialization of Knx_types first, so they are set before any field is created.
	 */
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
}
