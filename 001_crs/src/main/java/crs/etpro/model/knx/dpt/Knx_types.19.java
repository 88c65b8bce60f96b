package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.Float32FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintScalingRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Holds one DPType subclass per data point type. Each constructor adds its fields in Structure
 * order, using the shared static factories at the end of this class. A subclass that calls only
 * initName reuses its parent's fields under a new name.
 */
public class Knx_types {

	
	/**
	 * DPT_Step.
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) direction
	 *    
	 *  Field limits:
	 *  - direction: { 0=decrease, 1=increase
	 */
	public static class DPT_Step extends DPType {
		public DPT_Step() throws DPTypeException {
			super("DPT_Step");

			{ // direction
				// Each field is built in its own block, so the local names limits and field can be
				// reused for the next field without clashing.
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "decrease");
				limits.m_choices.put(BigInteger.valueOf(1), "increase");
				// The second argument is the field width in bits, matching the "1Bit" of the
				// Structure note.
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	/**
	 * DPT_Value_Frequency [Hz]
	 * 
	 *  Structure:
	 *    (Float32, 0Bits) frequency
	 *    
	 *  Field limits:
	 *  - frequency: [ ±... ]
	 */
	public static class DPT_Value_Frequency extends DPType {
		public DPT_Value_Frequency() throws DPTypeException {
			super("DPT_Value_Frequency");

			{ // frequency
				FloatRangeFieldLimits limits = new FloatRangeFieldLimits();
				// Every Float32 field in this class passes 0 as the width, as the "(Float32,
				// 0Bits)" Structure notes record. No bounds are set on the FloatRangeFieldLimits,
				// which the class comment writes as "±...".
				AbstractField field = m_Float32FieldConcrFactory.createField("frequency", 0, limits);
				field.setUnit("Hz");
				addField(field);
			}
		}
	}
	
	
	/**
	 * DPT_Alarm.
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) state
	 *    
	 *  Field limits:
	 *  - state: { 0=no_alarm, 1=alarm
	 */
	public static class DPT_Alarm extends DPType {
		public DPT_Alarm() throws DPTypeException {
			super("DPT_Alarm");

			{ // state
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "no_alarm");
				limits.m_choices.put(BigInteger.valueOf(1), "alarm");
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	/**
	 * DPT_ActiveEnergy [Wh]
	 * 
	 *  Structure:
	 *    (U_Int, 32Bits) signed_value
	 *    
	 *  Field limits:
	 *  - signed_value: [ ±... ]
	 */
	public static class DPT_ActiveEnergy extends DPType {
		public DPT_ActiveEnergy() throws DPTypeException {
			super("DPT_ActiveEnergy");

			{ // signed_value
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				// No bounds are set, so the 32-bit field keeps the IntRangeFieldLimits defaults.
				AbstractField field = m_UintRangeFieldConcrFactory.createField("signed_value", 32, limits);
				field.setUnit("Wh");
				addField(field);
			}
		}
	}
	
	/**
	 * FunzionamentoInterfacciaContatti1M_H_SceneActivator.
	 * 
	 *  Structure:
	 *    (U_Int, 8Bits) funzionamento_uscita
	 *    
	 *  Field limits:
	 *  - funzionamento_uscita: {8=comando_scenario
	 */
	public static class FunzionamentoInterfacciaContatti1M_H_SceneActivator extends DPType {
		public FunzionamentoInterfacciaContatti1M_H_SceneActivator() throws DPTypeException {
			super("FunzionamentoInterfacciaContatti1M_H_SceneActivator");

			{ // funzionamento_uscita
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				// Only key 8 has a name, so this 8-bit field offers a single named choice.
				limits.m_choices.put(BigInteger.valueOf(8), "comando_scenario");
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_uscita", 8, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	/**
	 * DPTInfoClimaRequest
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) Stagione
	 *    
	 *  Field limits:
	 *  - stagione:   { 'riscaldamento', 'condizionamento'}
	 */
	public static class DPTInfoClimaRequest extends DPType {
		public DPTInfoClimaRequest() throws DPTypeException {
				super("DPTInfoClimaRequest");

				{ // stagione
					IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
					limits.m_choices.put(BigInteger.valueOf(0), "riscaldamento");
					limits.m_choices.put(BigInteger.valueOf(1), "condizionamento");
					AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 1, limits);
					field.setUnit("");
					addField(field);
				}

		}
	}
	
	/**
	 * DPT_Step.
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) direction
	 *    
	 *  Field limits:
	 *  - direction: { 0=decrease, 1=increase }
	 */
	public static class DPTInfoSkipMemoryFM extends DPT_Step {
		public DPTInfoSkipMemoryFM() throws DPTypeException {
			// The implicit super() runs DPT_Step() first, which builds the 1-bit direction field
			// and passes "DPT_Step" to the DPType constructor. initName then gives this type its
			// own name, so the subclass inherits the field layout unchanged. Changing the DPT_Step
			// fields changes every subclass too.
			initName("DPTInfoSkipMemoryFM");
		}
	}
	
	/**
	 * DPTEventsLoadControlCountRequest
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) request
	 *    
	 *  Field limits:
	 *  - request: { 0=request }
	 */
	public static class DPTEventsLoadControlCountRequest extends DPType {
		public DPTEventsLoadControlCountRequest() throws DPTypeException {
			super("DPTEventsLoadControlCountRequest");

			{ // request
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				// Only key 0 has a name in this 1-bit field.
				limits.m_choices.put(BigInteger.valueOf(0), "request");
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("request", 1, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	/**
	 * EnOceanDevicesManage
	 * 
	 * Structure:
	 * (U_Int, 4Bit) command
	 * (U_Int, 4Bit) type
	 * (U_Int, 8Bit) serial_number_0
	 * (U_Int, 8Bit) serial_number_1
	 * (U_Int, 8Bit) serial_number_2
	 * (U_Int, 8Bit) serial_number_3
	 * (U_Int, 8Bit) link1_lsb   
	 * (U_Int, 8Bit) link1_msb   
	 * (U_Int, 8Bit) link2_lsb   
	 * (U_Int, 8Bit) link2_msb   
	 * (U_Int, 8Bit) data
	 * 
	 * Field limits:
	 * - command: {
	          0x00: 'none',
	          0x01: 'start_configuration',
	          0x02: 'stop_configuration',
	          0x03: 'add_device_table',
	          0x04: 'delete_device_table',
	          0x05: 'delete_all_devices',
	          0x06: 'write_device_parameters',
	          0x07: 'start_identify_devices_rssi',
	          0x08: 'stop_identify_devices_rssi',
	          0x09: 'read_devices',
	          0x0A: 'read_links'
	        }
	 * - type: {
	          0x0: 'tasto on/off sinistro',
	          0x1: 'tasto per dimmer sinistro',
	          0x2: 'tasto per tapparella sinistro',
	          0x3: 'comando scenario sinistro',
	          0x4: 'rele',
	          0x5: 'tasto on/off destro',
	          0x6: 'tasto per dimmer destro',
	          0x7: 'tasto per tapparella destro',
	          0x8: 'comando scenario destro',
	        }
	 */
	
	public static class EnOceanDevicesManage extends DPType{
		
		/**
		 * The fields total 4 + 4 + 9 × 8 = 80 bits, ten bytes. They are added in the Structure
		 * order of the class comment, and moving an addField call moves that field in the layout.
		 */
		public EnOceanDevicesManage() throws DPTypeException {
			super("EnOceanDevicesManage");

			{   // command
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0x00), "none");
				limits.m_choices.put(BigInteger.valueOf(0x01), "start_configuration");
				limits.m_choices.put(BigInteger.valueOf(0x02), "stop_configuration");
				limits.m_choices.put(BigInteger.valueOf(0x03), "add_device_table");
				limits.m_choices.put(BigInteger.valueOf(0x04), "delete_device_table");
				limits.m_choices.put(BigInteger.valueOf(0x05), "delete_all_devices");
				limits.m_choices.put(BigInteger.valueOf(0x06), "write_device_parameters");
				limits.m_choices.put(BigInteger.valueOf(0x07), "start_identify_devices_rssi");
				limits.m_choices.put(BigInteger.valueOf(0x08), " stop_identify_devices_rssi");
				limits.m_choices.put(BigInteger.valueOf(0x09), " read_devices");
				limits.m_choices.put(BigInteger.valueOf(0x0A), " read_links");
				// Command keys run from 0x00 to 0x0A (10), inside the 0–15 range of this 4-bit
				// field. 0x0B to 0x0F have no name.
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("command", 4, limits);
				field.setUnit("");
				addField(field);
			}
			
			{   // type
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0x0), "tasto on/off sinistro");
				limits.m_choices.put(BigInteger.valueOf(0x1), "tasto per dimmer sinistro");
				limits.m_choices.put(BigInteger.valueOf(0x2), "tasto per tapparella sinistro");
				limits.m_choices.put(BigInteger.valueOf(0x3), "comando scenario sinistro");
				limits.m_choices.put(BigInteger.valueOf(0x4), "rele");
				limits.m_choices.put(BigInteger.valueOf(0x5), "tasto on/off destro");
				limits.m_choices.put(BigInteger.valueOf(0x6), "tasto per dimmer destro");
				limits.m_choices.put(BigInteger.valueOf(0x7), "tasto per tapparella destro");
				limits.m_choices.put(BigInteger.valueOf(0x8), "comando scenario destro");
				
				// Type keys run from 0x0 to 0x8 and fit in 4 bits. 0x9 to 0xF have no name.
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("type", 4, limits);
				field.setUnit("");
				addField(field);
			}
			
			{   // serial_number_0
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				// No m_min or m_max is set, so this limits object keeps the IntRangeFieldLimits
				// defaults; the same holds for the other serial, link and data bytes.
				AbstractField field = m_UintRangeFieldConcrFactory.createField("serial_number_0", 8, limits);
				field.setUnit("");
				addField(field);
			}

			{   // serial_number_1
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				AbstractField field = m_UintRangeFieldConcrFactory.createField("serial_number_1", 8, limits);
				field.setUnit("");
				addField(field);
			}

			{   // serial_number_2
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				AbstractField field = m_UintRangeFieldConcrFactory.createField("serial_number_2", 8, limits);
				field.setUnit("");
				addField(field);
			}			

			{   // serial_number_3
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				AbstractField field = m_UintRangeFieldConcrFactory.createField("serial_number_3", 8, limits);
				field.setUnit("");
				addField(field);
			}		
			
			{   // link1_lsb
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				// Each link value is split into two bytes, and the low byte (lsb) is added before
				// the high byte (msb). Link 2 follows the same order.
				AbstractField field = m_UintRangeFieldConcrFactory.createField("link1_lsb", 8, limits);
				field.setUnit("");
				addField(field);
			}		

			{   // link1_msb
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				AbstractField field = m_UintRangeFieldConcrFactory.createField("link1_msb", 8, limits);
				field.setUnit("");
				addField(field);
			}		
			
			{   // link2_lsb
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				AbstractField field = m_UintRangeFieldConcrFactory.createField("link2_lsb", 8, limits);
				field.setUnit("");
				addField(field);
			}				
			
			{   // link2_msb
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				AbstractField field = m_UintRangeFieldConcrFactory.createField("link2_msb", 8, limits);
				field.setUnit("");
				addField(field);
			}		
			
			{   // data
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				AbstractField field = m_UintRangeFieldConcrFactory.createField("data", 8, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	
	/**
	 * Informazioni di rete
	 * 
	 *  Structure:
	 *    (U_Int, 16Bit) tensione
	 *    (U_Int, 16Bit) corrente
	 *    (Float32) frequency_frequenza 
	 *		(Float32) power_factor_cosfi 
	 *  Field limits:
	 * 
	 */
	public static class DPT_Mains_Info extends DPType {
		public DPT_Mains_Info() throws DPTypeException {
			super("DPT_Mains_Info");

			{ // Tensione
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				// Tensione and corrente are 16-bit unsigned fields with default limits and an
				// empty unit; only the two Float32 fields carry a unit.
				AbstractField field = m_UintRangeFieldConcrFactory.createField("tensione", 16, limits);
				field.setUnit("");
				addField(field);
			}
			
			{ // Corrente
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				AbstractField field = m_UintRangeFieldConcrFactory.createField("corrente", 16, limits);
				field.setUnit("");
				addField(field);
			}
			
			{ // frequenza
				FloatRangeFieldLimits limits = new FloatRangeFieldLimits();
				AbstractField field = m_Float32FieldConcrFactory.createField("frequency_frequenza", 0, limits);
				field.setUnit("Hz");
				addField(field);
			}
			
			{ // cosfi
				FloatRangeFieldLimits limits = new FloatRangeFieldLimits();
				AbstractField field = m_Float32FieldConcrFactory.createField("power_factor_cosfi", 0, limits);
				// The unit string is "cosFi", which is a label and not a physical unit.
				field.setUnit("cosFi");
				addField(field);
			}
			
		}
	}
	
	
	
	/**
	 * DPTSleep
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) action
	 *    
	 *  Field limits:
	 *  - action: { 1=asleep }
	 */
	public static class DPTSleep extends DPType {
		public DPTSleep() throws DPTypeException {
			super("DPTSleep");

			{ // action
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				// Only key 1 has a name in this 1-bit field.
				limits.m_choices.put(BigInteger.valueOf(1), "asleep");
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	
	/**
	 * DPT_Switch.
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) action
	 *    
	 *  Field limits:
	 *  - action: { 0=off, 1=on }
	 */
	public static class DPT_Switch extends DPType {
		
		public DPT_Switch() throws DPTypeException {
			super("DPT_Switch");

			{ // action
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}	
	
	/**
	 * Canali per info tasti
	 * 
	 *  Structure:
	 *    (U_Int, 8Bit) channel
	 *    
	 *  Field limits:
	 */
	public static class PushButtonChannelInfo extends DPType {
		
		public PushButtonChannelInfo() throws DPTypeException {
			super("PushButtonChannelInfo");

			{ // channel
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "none");
				limits.m_choices.put(BigInteger.valueOf(1), "switch");
				limits.m_choices.put(BigInteger.valueOf(2), "carichi");
				limits.m_choices.put(BigInteger.valueOf(3), "dimmer");
				limits.m_choices.put(BigInteger.valueOf(5), "scene");
				limits.m_choices.put(BigInteger.valueOf(10), "ascolto_ambientale");
				limits.m_choices.put(BigInteger.valueOf(13), "dimmer_timed");
				limits.m_choices.put(BigInteger.valueOf(16), "dimmer_fading");				
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, limits);
				field.setUnit("");
				// There are eight channels for the eight choices, listed in the same ascending key
				// order as the choices: 0, 1, 2, 3, 5, 10, 13, 16. Switch and dimmer both use
				// CH_Main_Automation, and the inline comments mark which entry is which. Adding or
				// removing a choice means editing this list at the same position.
				field.addGenericActivableChannel("none");
				field.addGenericActivableChannel("CH_Main_Automation"); // switch
				field.addGenericActivableChannel("CH_Carichi");
				field.addGenericActivableChannel("CH_Main_Automation"); // dimmer
				field.addGenericActivableChannel("CH_Scene"); 
				field.addGenericActivableChannel("CH_Ascolto_Ambientale"); 
				field.addGenericActivableChannel("CH_Dimmer_Timed"); 
				field.addGenericActivableChannel("CH_Dimmer_Fading"); 
				addField(field);
			}
		}
	}	
	
	
	/**
	 * DPTSkipMemoryIR
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) direction
	 *    
	 *  Field limits:
	 *  - direction: { 0=decrease, 1=increase }
	 */
	public static class DPTSkipMemoryIR extends DPT_Step {
		public DPTSkipMemoryIR() throws DPTypeException {
			// Same pattern as the other DPT_Step subclasses: the direction field comes from the
			// parent constructor, and only the name is set here.
			initName("DPTSkipMemoryIR");
		}
	}
	
	
		
	
	/**
	 * DPT_Forced_On
	 * 
	 *  Structure:
	 *    (U_Int, 1Bit) action
	 *    
	 *  Field limits:
	 *  - action: { 0=off, 1=on }
	 */
	public static class DPT_Forced_On extends DPT_Switch {
		public DPT_Forced_On() throws DPTypeException {
			// The parent DPT_Switch constructor builds the 1-bit off/on action field before this
			// name is applied.
			initName("DPT_Forced_On");
		}
	}
	
	
	/**
	 * Selezionabili per interfaccia 2 canali
	 * 
	 *  Structure:
	 *    (U_Int, 4Bit) mode 
	 *  Field limits:
	 *  - mode: {'tasto on/off', 'clima', 'comando scenario', 'dimmer', 
	 *			 'tapparelle'}		
	 */
	public static class AdjustableSelectionInterfacciaContatti2In1M_H extends DPType {
		public AdjustableSelectionInterfacciaContatti2In1M_H() throws DPTypeException {
			super("AdjustableSelectionInterfacciaContatti2In1M_H");
			{ // mode
					IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
					limits.m_choices.put(BigInteger.valueOf(0), "tasto_on_off");
					limits.m_choices.put(BigInteger.valueOf(1), "clima");
					limits.m_choices.put(BigInteger.valueOf(2), "comando_scenario");
					limits.m_choices.put(BigInteger.valueOf(3), "dimmer");
					limits.m_choices.put(BigInteger.valueOf(4), "tapparelle");
					AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("mode", 4, limits);
					field.setUnit("");
					// There are five channels, one per mode 0–4, in key order. The dimmer mode
					// uses CH_Dimmer_Automation here, not the CH_Main_Automation entry used by
					// PushButtonChannelInfo.
					field.addGenericActivableChannel("CH_Main_Automation"); 		 // switch
					field.addGenericActivableChannel("CH_Clima");     
					field.addGenericActivableChannel("CH_Scene"); 
					field.addGenericActivableChannel("CH_Dimmer_Automation"); 
					field.addGenericActivableChannel("CH_Shutter_Automation");
					addField(field);

				}
		}
	}
	
	/**
	 * Temporizzazione
	 * 
	 * Structure:
	 * (U_Int, 8Bit) temporizzazione
	 * 
	 * Field limits:
	*/
public static class Temporizzazione extends DPType {
		
		public Temporizzazione() throws DPTypeException {
			super("Temporizzazione");
			{ // temporizzazione
								IntRangeFieldLimits limits = new IntRangeFieldLimits();
								AbstractField field = m_UintRangeFieldConcrFactory.createField("temporizzazione", 8, limits);
								field.setUnit("");
								addField(field);
						
						}
					
		}
	}
	
	/**
	 * Livello minimo di illuminazione 
	 * 
	 * Structure:
	 * (U_Int, 8Bit) livello_minimo_PWM
	 * 
	 * Field limits:
	 * - livello_minimo_PWM: [ 0-255 step 5]
	*/
public static class LivelloMinPWM extends DPType {
	
			public LivelloMinPWM() throws DPTypeException {
				super("LivelloMinPWM");
			{ // livello_minimo_PWM
									IntRangeFieldLimits limits = new IntRangeFieldLimits();
									limits.m_min = BigInteger.valueOf(0);
									limits.m_max = BigInteger.valueOf(255);
									// With min 0, max 255 and step 5, the field allows 52 values:
									// 0, 5, 10, … 255. Both ends are multiples of 5, so the
									// maximum is reachable. 255 is also the largest value 8 bits
									// can hold.
									limits.m_step = 5;
									AbstractField field = m_UintRangeFieldConcrFactory.createField("livello_minimo_PWM", 8, limits);
									field.setUnit("");
									addField(field);
							
							}
						
			}
		}


/**
 * DurataStep
 * 
 * Structure:
 *    (U_Int, 16Bit) durata
 *    
 *  Field limits:
 *  - durata:  [ 70-3000 step 10]
 */	
public static class DurataStep extends DPType {
	public DurataStep() throws DPTypeException {
		super("DurataStep");

		{ // durata
			IntRangeFieldLimits limits = new IntRangeFieldLimits();
			limits.m_min = BigInteger.valueOf(70);
			limits.m_max = BigInteger.valueOf(3000);
			// With min 70, max 3000 and step 10, the field allows 294 values: 70, 80, … 3000. The
			// maximum of 3000 needs 12 bits, so it fits the 16-bit field.
			limits.m_step = 10;
			AbstractField field = m_UintRangeFieldConcrFactory.createField("durata", 16, limits);
			field.setUnit("");
			addField(field);
		}
	}
}

/**
 * DPTBabyControlOnOff
 * 
 *  Structure:
 *    (U_Int, 1Bit) action
 *    
 *  Field limits:
 *  - action: { 0=off, 1=on }
 */
public static class DPTBabyControlOnOff extends DPT_Switch {
	public DPTBabyControlOnOff() throws DPTypeException {
		// The 1-bit off/on action field is built by the DPT_Switch constructor through the
		// implicit super() call.
		initName("DPTBabyControlOnOff");
	}
}

/**
 * Allarme Lieve 1 stato
 * 
 *  Structure:
 *    (U_Int, 1Bit) state
 *    
 *  Field limits:
 *  - state: { 0=no_alarm, 1=alarm
 */
public static class DPT_AllarmeL extends DPT_Alarm {
	
	public DPT_AllarmeL() throws DPTypeException {
		// The 1-bit no_alarm/alarm state field comes from the DPT_Alarm constructor; only the name
		// differs.
		initName("DPT_AllarmeL");
	}
}

/**
 * Allarme Grave stato
 * 
 *  Structure:
 *    (U_Int, 1Bit) state
 *    
 *  Field limits:
 *  - state: { 0=no_alarm, 1=alarm
 */
public static class DPT_AllarmeG extends DPT_Alarm {
	
	public DPT_AllarmeG() throws DPTypeException {
		// The field layout comes from DPT_Alarm, exactly as in DPT_AllarmeL.
		initName("DPT_AllarmeG");
	}
}




/**
 * DPT_Reset_Parziale
 * 
 *  Structure:
 *    (U_Int, 32Bit) signed_value
 *    
 *  Field limits:
 *  - signed_value: [ ±... ]
 */
public static class DPT_Reset_Parziale extends DPT_ActiveEnergy {
	
	public DPT_Reset_Parziale() throws DPTypeException {
		// The 32-bit signed_value field in Wh is built by the DPT_ActiveEnergy constructor before
		// initName runs.
		initName("DPT_Reset_Parziale");
	}
}




public static class DPT_UpperValueEnabled extends DPType {
	public DPT_UpperValueEnabled() throws DPTypeException {
		super("DPT_UpperValueEnabled");

		{ // value_enable
			IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "disabled");
			limits.m_choices.put(BigInteger.valueOf(1), "enabled");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("value_enable", 0, limits);
			field.setUnit("");
			addField(field);
		}
		{ // dimmer level
			IntScalingRangeFieldLimits limits = new IntScalingRangeFieldLimits();
			// The dimmer level is limited to 1–100 in scaled units, not to the raw 0–255 range of
			// the 8-bit field.
			limits.m_min = BigDecimal.valueOf(1L);
			limits.m_max = BigDecimal.valueOf(100L);
			// BigDecimal.valueOf(double) goes through Double.toString, so the scaling is exactly
			// 2.55 and not the longer binary expansion of the double. 100 × 2.55 = 255, the
			// largest 8-bit value, and 1 × 2.55 = 2.55.
			limits.m_scaling = BigDecimal.valueOf(2.55d);
			AbstractField field = m_UintScalingRangeFieldConcrFactory.createField("value", 8, limits);
			field.setUnit("");
			addField(field);
		}
	}
}

/**
 * DPTSkipSource.
 * 
 *  Structure:
 *    (U_Int, 1Bit) direction
 *    
 *  Field limits:
 *  - direction: { 0=decrease, 1=increase }
 */
public static class DPTSkipSource extends DPT_Step {
	public DPTSkipSource() throws DPTypeException {
		initName("DPTSkipSource");
	}
}

/**
 * DPTSkipMemoryFM.
 * 
 *  Structure:
 *    (U_Int, 1Bit) direction
 *    
 *  Field limits:
 *  - direction: { 0=decrease, 1=increase }
 */
public static class DPTSkipMemoryFM extends DPT_Step {
	public DPTSkipMemoryFM() throws DPTypeException {
		initName("DPTSkipMemoryFM");
	}
}

/**
 * DPTInfoAscoltoAmbientaleOnOff.
 * 
 *  Structure:
 *    (U_Int, 1Bit) action
 *    
 *  Field limits:
 *  - action: { 0=off, 1=on }
 */
public static class DPTInfoAscoltoAmbientaleOnOff extends DPT_Switch {
	
	public DPTInfoAscoltoAmbientaleOnOff() throws DPTypeException {
		// The off/on action field is built by DPT_Switch; this class adds no fields of its own.
		initName("DPTInfoAscoltoAmbientaleOnOff");
	}
}


/**
 * DPTSkipFrequency, with the structure of DPT_Control_Dimming.
 */
public static class DPTSkipFrequency extends DPT_Control_Dimming {
	public DPTSkipFrequency() throws DPTypeException {
		initName("DPTSkipFrequency");
	}
}

/**
 * DPT_SceneControl.
 * 
 *  Structure:
 *    (U_Int, 6Bit) number (WARNING: starts with 0, which means scene number 1)
 *    (Padding, 1Bit)
 *    (U_Int, 1Bit) action
 *    
 *  Field limits:
 *  - number: [0-63]
 *  - action: { 0=activate, 1=learn }
 */
public static class DPT_SceneControl extends DPType {
	/**
	 * The whole type takes 6 + 1 + 1 = 8 bits, one byte. Field order is number, padding, action,
	 * following the Structure list, so the padding bit sits between the scene number and the
	 * action bit.
	 */
	public DPT_SceneControl() throws DPTypeException {
		super("DPT_SceneControl");

		{ // Scene number
			IntRangeFieldLimits limits = new IntRangeFieldLimits();
			limits.m_min = BigInteger.valueOf(0);
			limits.m_max = BigInteger.valueOf(63);
			// The limits 0–63 are exactly the values a 6-bit field can hold (2^6 − 1 = 63). Per
			// the class comment, value 0 is scene 1, so scene 64 is sent as 63.
			AbstractField field = m_UintRangeFieldConcrFactory.createField("number", 6, limits);
			field.setUnit("");
			addField(field);
		}
		{
			// Padding takes no value limits, so it uses the shared UndefinedFieldLimits instance
			// instead of a new limits object.
			UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
			AbstractField field = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits);
			field.setUnit("");
			addField(field);
		}
		{ // action
			IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "activate");
			limits.m_choices.put(BigInteger.valueOf(1), "learn");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits);
			field.setUnit("");
			addField(field);
		}
	}
}

/**
 * DPTInfoFrequency.
 * 
 *  Structure:
 *    (Float32, 0Bits) frequency
 *    
 *  Field limits:
 *  - frequency: [ ±... ]
 */
public static class DPTInfoFrequency extends DPT_Value_Frequency {
	
	public DPTInfoFrequency() throws DPTypeException {
		// The Float32 frequency field in Hz comes from the DPT_Value_Frequency constructor.
		initName("DPTInfoFrequency");
	}
}





/**
 * These factories are shared by every nested type's constructor. They are static fields of the
 * outer class, so they are initialized before any nested constructor first reads them.
 */
static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
static UintScalingRangeFieldConcrFactory m_UintScalingRangeFieldConcrFactory = new UintScalingRangeFieldConcrFactory();


static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
static Float32FieldConcrFactory m_Float32FieldConcrFactory = new Float32FieldConcrFactory();
static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();


}
