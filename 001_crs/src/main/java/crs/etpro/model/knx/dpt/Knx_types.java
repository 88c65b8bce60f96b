package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float16FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float32FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntOffsetRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.SintChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.SintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.SintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintOffsetRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintScalingRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import crs.etpro.model.knx.dpt.fields.VimarStringFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.VimarStringFieldLimits;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Each nested class is one datapoint type whose constructor builds its fields in the order they
 * are added; any DPTypeException from the parent constructor or from addField propagates to the
 * caller.
 */
public class Knx_types
{
	/**
	 * One factory instance per field kind, shared by every type here and created once when the
	 * class is first loaded.
	 */
	static Float16FieldConcrFactory m_Float16FieldConcrFactory = new Float16FieldConcrFactory();
	static SintRangeFieldConcrFactory m_SintRangeFieldConcrFactory = new SintRangeFieldConcrFactory();
	static SintNamedChoiceFieldConcrFactory m_SintNamedChoiceFieldConcrFactory = new SintNamedChoiceFieldConcrFactory();
	static UintChoiceFieldConcrFactory m_UintChoiceFieldConcrFactory = new UintChoiceFieldConcrFactory();
	static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
	
	static SintChoiceFieldConcrFactory m_SintChoiceFieldConcrFactory = new SintChoiceFieldConcrFactory();
	static VimarStringFieldConcrFactory m_VimarStringFieldConcrFactory = new VimarStringFieldConcrFactory();
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static UintOffsetRangeFieldConcrFactory m_UintOffsetRangeFieldConcrFactory = new UintOffsetRangeFieldConcrFactory();
	static UintScalingRangeFieldConcrFactory m_UintScalingRangeFieldConcrFactory = new UintScalingRangeFieldConcrFactory();
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	static Float32FieldConcrFactory m_Float32FieldConcrFactory = new Float32FieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
	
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
	
	public static class DPT_Value_Temp extends DPType
	{
		
		public DPT_Value_Temp() throws DPTypeException
		{
			super("DPT_Value_Temp");
			
			FloatRangeFieldLimits comp_temperature_lim= new FloatRangeFieldLimits();
			
			// Both float factories in this file are called with a width argument of 0, not a bit
			// count.
			AbstractField f= m_Float16FieldConcrFactory.createField("temperature", 0, comp_temperature_lim);
			f.setUnit("C");
			this.addField(f);
			
		}
	}
	
	/**
	 * Holds two 32-bit float fields, power_0 then power_1, both in W; swapping the two addField
	 * calls swaps their order in the type.
	 */
	public static class GlobaleSoglie extends DPType
	{
		
		public GlobaleSoglie() throws DPTypeException
		{
			super("GlobaleSoglie");
			
			FloatRangeFieldLimits comp_power_0_lim= new FloatRangeFieldLimits();
			
			AbstractField f= m_Float32FieldConcrFactory.createField("power_0", 0, comp_power_0_lim);
			f.setUnit("W");
			this.addField(f);
			FloatRangeFieldLimits comp_power_1_lim= new FloatRangeFieldLimits();
			
			f= m_Float32FieldConcrFactory.createField("power_1", 0, comp_power_1_lim);
			f.setUnit("W");
			this.addField(f);
			
		}
	}
	
	public static class PullUpAdjustableChTrkPlusSleep extends DPType
	{
		
		public PullUpAdjustableChTrkPlusSleep() throws DPTypeException
		{
			super("PullUpAdjustableChTrkPlusSleep");
			
			IntNamedChoiceFieldLimits comp_funzionamento_lim= new IntNamedChoiceFieldLimits();
			// Only value 0 gets a name; the other values of this 8-bit field have no entry in the
			// choice map.
			comp_funzionamento_lim.m_choices.put(BigInteger.valueOf(0L), "audio");
			
			AbstractField f= m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, comp_funzionamento_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class ComunicatoreBigProperty1 extends DPType
	{
		
		public ComunicatoreBigProperty1() throws DPTypeException
		{
			super("ComunicatoreBigProperty1");
			
			IntRangeFieldLimits comp_configuratorType_lim= new IntRangeFieldLimits();
			
			// Every field in this type is an unsigned 8-bit value with default limits and no unit.
			AbstractField f= m_UintRangeFieldConcrFactory.createField("configuratorType", 8, comp_configuratorType_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_versionMajorSW_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("versionMajorSW", 8, comp_versionMajorSW_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_versionMinorSW_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("versionMinorSW", 8, comp_versionMinorSW_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_versionMajorHW_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("versionMajorHW", 8, comp_versionMajorHW_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_versionMinorHW_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("versionMinorHW", 8, comp_versionMinorHW_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class DPT_Colour_RGB extends DPType
	{
		
		public DPT_Colour_RGB() throws DPTypeException
		{
			super("DPT_Colour_RGB");
			
			IntRangeFieldLimits comp_red_lim= new IntRangeFieldLimits();
			
			AbstractField f= m_UintRangeFieldConcrFactory.createField("red", 8, comp_red_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_green_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("green", 8, comp_green_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_blue_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("blue", 8, comp_blue_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class SetupProbe extends DPType
	{
		
		public SetupProbe() throws DPTypeException
		{
			super("SetupProbe");
			
			IntRangeFieldLimits comp_number_lim= new IntRangeFieldLimits();
			// Narrows the 8-bit field to 1..3, so 0 and anything above 3 fall outside the limits.
			comp_number_lim.m_min = BigInteger.valueOf(1L);
			comp_number_lim.m_max = BigInteger.valueOf(3L);
			
			AbstractField f= m_UintRangeFieldConcrFactory.createField("number", 8, comp_number_lim);
			f.setUnit("");
			this.addField(f);
			IntNamedChoiceFieldLimits comp_type_lim= new IntNamedChoiceFieldLimits();
			// Only codes 1 and 2 are named; 0 has no entry even though it fits in the 8 bits.
			comp_type_lim.m_choices.put(BigInteger.valueOf(1L), "sonda_01457_foro7");
			comp_type_lim.m_choices.put(BigInteger.valueOf(2L), "sonda_01458_foro19");
			
			f= m_UintNamedChoiceFieldConcrFactory.createField("type", 8, comp_type_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_offset_lim= new IntRangeFieldLimits();
			// Only the upper bound is set, which caps the 16-bit field at 4095 instead of its full
			// 65535; the lower bound stays at the default.
			comp_offset_lim.m_max = BigInteger.valueOf(4095L);
			
			// The local f is reused for each field; every field has already been passed to
			// addField before f is reassigned, so rebinding it does not affect fields already
			// added.
			f= m_UintRangeFieldConcrFactory.createField("offset", 16, comp_offset_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class Divisore extends DPType
	{
		
		public Divisore() throws DPTypeException
		{
			super("Divisore");
			
			IntRangeFieldLimits comp_value_lim= new IntRangeFieldLimits();
			// A lower bound of 1 keeps 0 out of this field; the upper bound is left at its
			// default.
			comp_value_lim.m_min = BigInteger.valueOf(1L);
			
			AbstractField f= m_UintRangeFieldConcrFactory.createField("value", 16, comp_value_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class ComunicatoreBigProperty2 extends DPType
	{
		
		public ComunicatoreBigProperty2() throws DPTypeException
		{
			super("ComunicatoreBigProperty2");
			
			IntRangeFieldLimits comp_code_lim= new IntRangeFieldLimits();
			
			// The first field is 32 bits and the next three are 16 bits each, 80 bits in total.
			AbstractField f= m_UintRangeFieldConcrFactory.createField("code", 32, comp_code_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarInsDisinsAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarInsDisinsAddress", 16, comp_vimarInsDisinsAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarStatoSaiAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarStatoSaiAddress", 16, comp_vimarStatoSaiAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_statusZone31Address_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("statusZone31Address", 16, comp_statusZone31Address_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	/**
	 * The implicit super() runs DPT_ActiveEnergy's constructor first, so this type gets the same
	 * 32-bit Wh field; only the name is replaced afterwards.
	 */
	public static class DPT_Energia_Parziale extends DPT_ActiveEnergy
	{
		
		public DPT_Energia_Parziale() throws DPTypeException
		{
			// initName runs after the parent constructor has already set "DPT_ActiveEnergy", so
			// this name wins.
			this.initName("DPT_Energia_Parziale");
			
		}
	}
	
	public static class ComunicatoreBigProperty3 extends DPType
	{
		
		public ComunicatoreBigProperty3() throws DPTypeException
		{
			super("ComunicatoreBigProperty3");
			
			IntRangeFieldLimits comp_vimarAttivazioneDisattivazioneAddress_lim= new IntRangeFieldLimits();
			
			// Five unsigned 16-bit fields with default limits, 80 bits in total.
			AbstractField f= m_UintRangeFieldConcrFactory.createField("vimarAttivazioneDisattivazioneAddress", 16, comp_vimarAttivazioneDisattivazioneAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarAllarmeIntrusioneAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarAllarmeIntrusioneAddress", 16, comp_vimarAllarmeIntrusioneAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarAllarmeTamperAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarAllarmeTamperAddress", 16, comp_vimarAllarmeTamperAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarAllarmeTecnicoAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarAllarmeTecnicoAddress", 16, comp_vimarAllarmeTecnicoAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarAllarmeDeviceFaultAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarAllarmeDeviceFaultAddress", 16, comp_vimarAllarmeDeviceFaultAddress_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class ComunicatoreBigProperty4 extends DPType
	{
		
		public ComunicatoreBigProperty4() throws DPTypeException
		{
			super("ComunicatoreBigProperty4");
			
			IntRangeFieldLimits comp_vimarListaEventiCountAddress_lim= new IntRangeFieldLimits();
			
			// Same layout as ComunicatoreBigProperty3: five unsigned 16-bit fields, 80 bits in
			// total.
			AbstractField f= m_UintRangeFieldConcrFactory.createField("vimarListaEventiCountAddress", 16, comp_vimarListaEventiCountAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarListaEventiReportAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarListaEventiReportAddress", 16, comp_vimarListaEventiReportAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarCarichiEventCountAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarCarichiEventCountAddress", 16, comp_vimarCarichiEventCountAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarCarichiEventReportAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarCarichiEventReportAddress", 16, comp_vimarCarichiEventReportAddress_lim);
			f.setUnit("");
			this.addField(f);
			IntRangeFieldLimits comp_vimarVideocitofonoCommandAddress_lim= new IntRangeFieldLimits();
			
			f= m_UintRangeFieldConcrFactory.createField("vimarVideocitofonoCommandAddress", 16, comp_vimarVideocitofonoCommandAddress_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class AntitamperLedRidotto extends DPType
	{
		
		public AntitamperLedRidotto() throws DPTypeException
		{
			super("AntitamperLedRidotto");
			
			IntNamedChoiceFieldLimits comp_soglia_tamper_lim= new IntNamedChoiceFieldLimits();
			comp_soglia_tamper_lim.m_choices.put(BigInteger.valueOf(0L), "off");
			comp_soglia_tamper_lim.m_choices.put(BigInteger.valueOf(1L), "on");
			
			// The widths in this type add up to one byte: 1 + 6 + 1 = 8 bits.
			AbstractField f= m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 1, comp_soglia_tamper_lim);
			f.setUnit("");
			this.addField(f);
			UndefinedFieldLimits comp_padding_0_lim= UndefinedFieldLimits.getInstance();
			
			// The 6-bit padding is added between the two 1-bit flags, so it must stay between
			// those two addField calls.
			f= m_PaddingFieldConcrFactory.createField("padding-0", 6, comp_padding_0_lim);
			f.setUnit("");
			this.addField(f);
			IntNamedChoiceFieldLimits comp_led_lim= new IntNamedChoiceFieldLimits();
			// Here 0 is named "abilitato" and 1 "disabilitato", the reverse of soglia_tamper,
			// where 0 is "off" and 1 is "on".
			comp_led_lim.m_choices.put(BigInteger.valueOf(0L), "abilitato");
			comp_led_lim.m_choices.put(BigInteger.valueOf(1L), "disabilitato");
			
			f= m_UintNamedChoiceFieldConcrFactory.createField("led", 1, comp_led_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class DPT_Value_1_Ucount extends DPType
	{
		
		public DPT_Value_1_Ucount() throws DPTypeException
		{
			super("DPT_Value_1_Ucount");
			
			IntRangeFieldLimits comp_value_lim= new IntRangeFieldLimits();
			// Allows only 0, 1 and 2, even though the field is 8 bits wide.
			comp_value_lim.m_min = BigInteger.valueOf(0L);
			comp_value_lim.m_max = BigInteger.valueOf(2L);
			
			AbstractField f = m_UintRangeFieldConcrFactory.createField("value", 8, comp_value_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	public static class DPTSystemSound extends DPType
	{
		
		public DPTSystemSound() throws DPTypeException
		{
			super("DPTSystemSound");
			
			IntNamedChoiceFieldLimits comp_type_lim= new IntNamedChoiceFieldLimits();
			comp_type_lim.m_choices.put(BigInteger.valueOf(0L), "no");
			comp_type_lim.m_choices.put(BigInteger.valueOf(1L), "activation");
			comp_type_lim.m_choices.put(BigInteger.valueOf(2L), "deactivation");
			comp_type_lim.m_choices.put(BigInteger.valueOf(3L), "partial");
			
			// A 5-bit field can hold 0..31, but only 0..3 have names in the choice map.
			AbstractField f= m_UintNamedChoiceFieldConcrFactory.createField("type", 5, comp_type_lim);
			f.setUnit("");
			this.addField(f);
			UndefinedFieldLimits comp_padding_0_lim= UndefinedFieldLimits.getInstance();
			
			// Type, padding and enable add up to 5 + 2 + 1 = 8 bits; changing any width changes
			// that total.
			f= m_PaddingFieldConcrFactory.createField("padding-0", 2, comp_padding_0_lim);
			f.setUnit("");
			this.addField(f);
			IntNamedChoiceFieldLimits comp_enable_lim= new IntNamedChoiceFieldLimits();
			comp_enable_lim.m_choices.put(BigInteger.valueOf(0L), "no");
			comp_enable_lim.m_choices.put(BigInteger.valueOf(1L), "yes");
			
			// The 1-bit flag is added last, after the padding.
			f= m_UintNamedChoiceFieldConcrFactory.createField("enable", 1, comp_enable_lim);
			f.setUnit("");
			this.addField(f);
			
		}
	}
	
	/**
	 * Inherits the float temperature field in C from DPT_Value_Temp; the parent constructor runs
	 * first, then initName replaces its name.
	 */
	public static class DPTActualSetpoint extends DPT_Value_Temp
	{
		
		public DPTActualSetpoint() throws DPTypeException
		{
			this.initName("DPTActualSetpoint");
			
		}
	}

//====================================================================================================================================================
//====================================================================================================================================================
	
	public static class DPTRDSStringOut extends DPType {
	
		/**
		 * Builds an 8-character text type in which every character is a 7-bit code followed by a
		 * 1-bit padding field. The sequence of addField calls below is the only place this class
		 * states the field order. If any super, createField or addField call throws
		 * DPTypeException, the constructor stops and the caller never gets an instance.
		 */
		public DPTRDSStringOut() throws DPTypeException {
			// The type name passed here is the same string as the class name.
			super("DPTRDSStringOut");
	// field char_1
			
			{
				
					// Each char block builds its own limits object instead of reusing one, so no
					// two character fields are handed the same instance when they are created.
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					// Keys are BigInteger values rather than int. Any lookup into m_choices has to
					// use a BigInteger with the same numeric value for the label to be found.
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					// 127 is the highest value a 7-bit field can hold, so this is the last key the
					// table needs.
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// A width of 7 bits gives 2^7 = 128 raw values. The keys 0 through 127 put above
				// cover every one of them, so each value that fits the field has a label. A wider
				// field, such as 8 bits giving 256 values, would leave values 128 to 255 without
				// labels unless more keys were added.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_1", 7, limit);
				// Character codes carry no unit, so each field is given an empty unit explicitly.
				f.setUnit("");
				// The char_1 and padding-0_1 blocks must stay in this order and come before
				// char_2. Moving, dropping or duplicating a block changes the sequence of fields
				// this type declares.
				addField(f);
			}
	// field padding-0_1
			
			{
				
					// Padding limits come from getInstance() rather than from a constructor,
					// unlike the per-field choice limits used for the characters.
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This 1-bit field sits after char_1 in call order and rounds the pair up to 7 + 1
				// = 8 bits. Eight such pairs give the type a total declared width of 8 × 8 = 64
				// bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_1", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_2
			
			{
				
					// The braces around each block keep limit and f local to that block. Without
					// them, the repeated declarations of the same names in one constructor would
					// not compile.
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 8 bits of fields are declared before this one (char_1 plus padding-0_1). The
				// width of 7 matches the 128 keys from 0 to 127 above.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_2", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_2
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the second 1-bit padding field. The fields declared so far add up to 7 +
				// 1 + 7 + 1 = 16 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_2", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_3
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 16 bits of fields are declared before this one. Like the other character fields,
				// it has 7 bits and 128 labelled values.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_3", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_3
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the third padding field. The declared total reaches 3 × 8 = 24 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_3", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_4
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 24 bits of fields are declared before this one. Its 7-bit width and 0 to 127 key
				// range are the same as the other character fields.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_4", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_4
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the fourth padding field. The declared total reaches 4 × 8 = 32 bits,
				// half of the 64-bit total.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_4", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_5
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 32 bits of fields are declared before this one. Its width and keys match char_1
				// exactly.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_5", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_5
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the fifth padding field. The declared total reaches 5 × 8 = 40 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_5", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_6
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 40 bits of fields are declared before this one. Its width and keys match char_1
				// exactly.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_6", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_6
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the sixth padding field. The declared total reaches 6 × 8 = 48 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_6", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_7
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 48 bits of fields are declared before this one. Its width and keys match char_1
				// exactly.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_7", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_7
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the seventh padding field. The declared total reaches 7 × 8 = 56 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_7", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_8
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 56 bits of fields are declared before this one. This is the last character
				// field, so the type holds at most 8 characters.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_8", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_8
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the final padding field. It completes the 8 × (7 + 1) = 64 declared
				// bits, and no field follows it.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_8", 1, limit);
				f.setUnit("");
				// After this call the type has 16 fields: 8 character fields and 8 padding fields,
				// alternating, starting with char_1.
				addField(f);
			}
			
			
		}
		
	}


    public static class DPT_PlayStop extends DPType
    {
        /**
         * DPTypeException can come out of the field creation and addField calls below, so a
         * failure leaves no instance.
         */
        public DPT_PlayStop()
        throws DPTypeException
        {
            super("DPT_PlayStop");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "stop");
            f1.m_choices.put(BigInteger.valueOf(1), "play");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPT_Enable extends DPType
    {
        public DPT_Enable()
        throws DPTypeException
        {
            super("DPT_Enable");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "disable");
            f1.m_choices.put(BigInteger.valueOf(1), "enable");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPTPlayDBRecord extends DPT_Trigger
    {
        public DPTPlayDBRecord()
        throws DPTypeException
        {
            super();
            // Runs after super(), which has already built the full DPT_Trigger field layout. The
            // type keeps that layout and only takes this name over the one the parent constructor
            // passed.
            initName("DPTPlayDBRecord");
        }
    }

    public static class PullUpAdjustableCall extends DPType
    {
        public PullUpAdjustableCall()
        throws DPTypeException
        {
            super("PullUpAdjustableCall");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            // Only the value 5 is named, so every other value of the 8-wide field has no choice.
            f1.m_choices.put(BigInteger.valueOf(5), "call");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class AttuatoreSmartAdjustableSelect extends DPType
    {
        public AttuatoreSmartAdjustableSelect()
        throws DPTypeException
        {
            super("AttuatoreSmartAdjustableSelect");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            // 255 is the highest value an 8-wide field holds, and it is kept apart from the
            // ordinary choices 0..2.
            f1.m_choices.put(BigInteger.valueOf(255), "none");
            f1.m_choices.put(BigInteger.valueOf(0), "dimmered");
            f1.m_choices.put(BigInteger.valueOf(1), "timed");
            f1.m_choices.put(BigInteger.valueOf(2), "alarm");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("value", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPTInfoSleep extends DPT_Enable
    {
        public DPTInfoSleep()
        throws DPTypeException
        {
            super();
            // Same pattern: the DPT_Enable layout stays unchanged and only the name is set after
            // super().
            initName("DPTInfoSleep");
        }
    }

    public static class FunzionamentoPulsanteBasculanteRicevitoreIR extends DPType
    {
        public FunzionamentoPulsanteBasculanteRicevitoreIR()
        throws DPTypeException
        {
            super("FunzionamentoPulsanteBasculanteRicevitoreIR");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "pulsante_toggle");
            f1.m_choices.put(BigInteger.valueOf(1), "pulsante_on_off");
            f1.m_choices.put(BigInteger.valueOf(2), "tasto_on_off");
            f1.m_choices.put(BigInteger.valueOf(3), "dimmer");
            f1.m_choices.put(BigInteger.valueOf(4), "tapparelle");
            f1.m_choices.put(BigInteger.valueOf(5), "comando_scenario");
            f1.m_choices.put(BigInteger.valueOf(6), "audio");
            f1.m_choices.put(BigInteger.valueOf(7), "chiamata");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPT_Info_ForcedOn extends DPT_Switch
    {
        public DPT_Info_ForcedOn()
        throws DPTypeException
        {
            super();
            // Same pattern: the DPT_Switch layout stays unchanged and only the name is set after
            // super().
            initName("DPT_Info_ForcedOn");
        }
    }

    public static class Segnalazioni extends DPType
    {
        public Segnalazioni()
        throws DPTypeException
        {
            super("Segnalazioni");
            
            // Padding takes the shared UndefinedFieldLimits instance, with no range or choices.
            // This 5-wide gap comes before the two 1-wide flags, so adding it later would shift
            // both flags.
            UndefinedFieldLimits f1 = UndefinedFieldLimits.getInstance();
            AbstractField f1_f = m_PaddingFieldConcrFactory.createField("padding-0", 5, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
            IntNamedChoiceFieldLimits f2 = new IntNamedChoiceFieldLimits();
            f2.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            f2.m_choices.put(BigInteger.valueOf(1), "abilitata");
            AbstractField f2_f = m_UintNamedChoiceFieldConcrFactory.createField("segnalazione_allarme_tecnico", 1, f2);
            f2_f.setUnit ("");
            addField(f2_f);
            
            IntNamedChoiceFieldLimits f3 = new IntNamedChoiceFieldLimits();
            f3.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            f3.m_choices.put(BigInteger.valueOf(1), "abilitata");
            AbstractField f3_f = m_UintNamedChoiceFieldConcrFactory.createField("segnalazione_accessi", 1, f3);
            f3_f.setUnit ("");
            addField(f3_f);
            
        }
    }

    public static class PDT_Unsigned_Char extends DPType
    {
        public PDT_Unsigned_Char()
        throws DPTypeException
        {
            super("PDT_Unsigned_Char");
            
            // No m_min or m_max is set, so the limits are whatever IntRangeFieldLimits defaults
            // to.
            IntRangeFieldLimits f1 = new IntRangeFieldLimits();
            AbstractField f1_f = m_UintRangeFieldConcrFactory.createField("value", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPT_Volume_Scaling extends DPType
    {
        public DPT_Volume_Scaling()
        throws DPTypeException
        {
            super("DPT_Volume_Scaling");
            
            IntRangeFieldLimits f1 = new IntRangeFieldLimits();
                // Volume is bounded to 0..100 although an 8-wide field could carry 0..255.
                f1.m_min = BigInteger.valueOf(0);
                f1.m_max = BigInteger.valueOf(100);
            AbstractField f1_f = m_UintRangeFieldConcrFactory.createField("value", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class FunzionamentoBasculanteRicevitore1W extends DPType
    {
        public FunzionamentoBasculanteRicevitore1W()
        throws DPTypeException
        {
            super("FunzionamentoBasculanteRicevitore1W");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "tasto_on_off");
            f1.m_choices.put(BigInteger.valueOf(1), "dimmer");
            f1.m_choices.put(BigInteger.valueOf(2), "tapparelle");
            f1.m_choices.put(BigInteger.valueOf(3), "comando_scenario");
            f1.m_choices.put(BigInteger.valueOf(4), "audio");
            // 255 is the top 8-wide value, and it pairs with the last channel, "none".
            f1.m_choices.put(BigInteger.valueOf(255), "None");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, f1);
            f1_f.setUnit ("");
            // The six channels line up, in put order, with the six choices above: tasto_on_off
            // goes with CH_Main_Automation and so on down to None with "none". Adding or
            // reordering a choice without editing this list breaks that pairing.
            f1_f.addGenericActivableChannel("CH_Main_Automation");
            f1_f.addGenericActivableChannel("CH_Dimmer_Automation");
            f1_f.addGenericActivableChannel("CH_Shutter_Automation");
            f1_f.addGenericActivableChannel("CH_Scene");
            f1_f.addGenericActivableChannel("CH_Audio");
            f1_f.addGenericActivableChannel("none");
            addField(f1_f);
            
        }
    }

    public static class DPT_TimePeriod100Msec extends DPType
    {
        public DPT_TimePeriod100Msec()
        throws DPTypeException
        {
            super("DPT_TimePeriod100Msec");
            
            IntScalingRangeFieldLimits f1 = new IntScalingRangeFieldLimits();
                f1.m_min = BigDecimal.valueOf(0);
                f1.m_max = BigDecimal.valueOf(6553.5);
                f1.m_step = BigDecimal.valueOf(0.1);
                // The scaling turns seconds into the raw count: 0.1 s × 10 = 1, and the top value
                // 6553.5 × 10 = 65535, the largest number a 16-wide field holds. Changing m_step
                // or m_scaling alone breaks that match.
                f1.m_scaling = BigDecimal.valueOf(10);
            AbstractField f1_f = m_UintScalingRangeFieldConcrFactory.createField("time", 16, f1);
            f1_f.setUnit ("s");
            addField(f1_f);
            
        }
    }

    public static class DPT_Ramp extends DPType
    {
        public DPT_Ramp()
        throws DPTypeException
        {
            super("DPT_Ramp");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "no_ramp");
            f1.m_choices.put(BigInteger.valueOf(1), "ramp");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPTInfoPlayStop extends DPT_PlayStop
    {
        public DPTInfoPlayStop()
        throws DPTypeException
        {
            super();
            // Same pattern: the DPT_PlayStop layout stays unchanged and only the name is set after
            // super().
            initName("DPTInfoPlayStop");
        }
    }

    public static class FunzionamentoTapparellaLamelle extends DPType
    {
        public FunzionamentoTapparellaLamelle()
        throws DPTypeException
        {
            super("FunzionamentoTapparellaLamelle");
            
            IntScalingRangeFieldLimits f1 = new IntScalingRangeFieldLimits();
                f1.m_min = BigDecimal.valueOf(70);
                f1.m_max = BigDecimal.valueOf(1270);
                f1.m_step = BigDecimal.valueOf(10);
                // This uses the same arithmetic with a factor below one: 70 × 0.1 = 7 and 1270 ×
                // 0.1 = 127, the largest value a 7-wide field holds. Each step of 10 moves the raw
                // value by 1.
                f1.m_scaling = BigDecimal.valueOf(0.1);
            AbstractField f1_f = m_UintScalingRangeFieldConcrFactory.createField("step_lamelle", 7, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
            IntNamedChoiceFieldLimits f2 = new IntNamedChoiceFieldLimits();
            f2.m_choices.put(BigInteger.valueOf(0), "normale");
            f2.m_choices.put(BigInteger.valueOf(1), "lamellare");
            AbstractField f2_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 1, f2);
            f2_f.setUnit ("");
            addField(f2_f);
            
        }
    }

    public static class SET_RANGE_TEMPERATURE extends DPType
    {
        public SET_RANGE_TEMPERATURE()
        throws DPTypeException
        {
            super("SET_RANGE_TEMPERATURE");
            
            // Only the value 2 is named, so this field acts as a fixed service tag at the head of
            // the type.
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(2), "set_range_temperature");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("service_id", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
            IntRangeFieldLimits f2 = new IntRangeFieldLimits();
                f2.m_min = BigInteger.valueOf(0);
                // 64 lies well inside the 0..255 an 8-wide field can carry, so the limit and not
                // the width bounds the zone.
                f2.m_max = BigInteger.valueOf(64);
            AbstractField f2_f = m_UintRangeFieldConcrFactory.createField("zone", 8, f2);
            f2_f.setUnit ("");
            addField(f2_f);
            
            IntNamedChoiceFieldLimits f3 = new IntNamedChoiceFieldLimits();
            f3.m_choices.put(BigInteger.valueOf(0), "cooling");
            f3.m_choices.put(BigInteger.valueOf(1), "heating");
            AbstractField f3_f = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, f3);
            f3_f.setUnit ("");
            addField(f3_f);
            
            // The 1-wide state plus this 7-wide padding fill one 8-wide group, and the tx field
            // after it starts on the next group.
            UndefinedFieldLimits f4 = UndefinedFieldLimits.getInstance();
            AbstractField f4_f = m_PaddingFieldConcrFactory.createField("padding-0", 7, f4);
            f4_f.setUnit ("");
            addField(f4_f);
            
            IntNamedChoiceFieldLimits f5 = new IntNamedChoiceFieldLimits();
            f5.m_choices.put(BigInteger.valueOf(0), "t1");
            f5.m_choices.put(BigInteger.valueOf(1), "t2");
            f5.m_choices.put(BigInteger.valueOf(2), "t3");
            AbstractField f5_f = m_UintNamedChoiceFieldConcrFactory.createField("tx", 8, f5);
            f5_f.setUnit ("");
            addField(f5_f);
            
            IntRangeFieldLimits f6 = new IntRangeFieldLimits();
                f6.m_min = BigInteger.valueOf(0);
                f6.m_max = BigInteger.valueOf(24);
            // A 5-wide field holds 0..31, and the limit narrows it to 0..24. Hour (5) plus day (3)
            // fill one 8-wide group.
            AbstractField f6_f = m_UintRangeFieldConcrFactory.createField("hour", 5, f6);
            f6_f.setUnit ("");
            addField(f6_f);
            
            IntNamedChoiceFieldLimits f7 = new IntNamedChoiceFieldLimits();
            f7.m_choices.put(BigInteger.valueOf(0), "nan");
            f7.m_choices.put(BigInteger.valueOf(1), "monday");
            f7.m_choices.put(BigInteger.valueOf(2), "tuesday");
            f7.m_choices.put(BigInteger.valueOf(3), "wednesday");
            f7.m_choices.put(BigInteger.valueOf(4), "thursday");
            f7.m_choices.put(BigInteger.valueOf(5), "friday");
            f7.m_choices.put(BigInteger.valueOf(6), "saturday");
            f7.m_choices.put(BigInteger.valueOf(7), "sunday");
            // A 3-wide field holds exactly 0..7 and every value is named. Value 0, "nan", stands
            // for no day.
            AbstractField f7_f = m_UintNamedChoiceFieldConcrFactory.createField("day", 3, f7);
            f7_f.setUnit ("");
            addField(f7_f);
            
            IntRangeFieldLimits f8 = new IntRangeFieldLimits();
                f8.m_min = BigInteger.valueOf(0);
                f8.m_max = BigInteger.valueOf(59);
            // A 6-wide field holds 0..63, and the limit narrows it to 0..59.
            AbstractField f8_f = m_UintRangeFieldConcrFactory.createField("minutes", 6, f8);
            f8_f.setUnit ("");
            addField(f8_f);
            
            // Minutes (6) plus this 2-wide padding fill one 8-wide group. Its name repeats the
            // earlier padding field's name.
            UndefinedFieldLimits f9 = UndefinedFieldLimits.getInstance();
            AbstractField f9_f = m_PaddingFieldConcrFactory.createField("padding-0", 2, f9);
            f9_f.setUnit ("");
            addField(f9_f);
            
            IntRangeFieldLimits f10 = new IntRangeFieldLimits();
                f10.m_min = BigInteger.valueOf(0);
                f10.m_max = BigInteger.valueOf(59);
            // This field is bounded to 0..59 inside 0..63, and no padding follows it, so time
            // comes straight after.
            AbstractField f10_f = m_UintRangeFieldConcrFactory.createField("seconds", 6, f10);
            f10_f.setUnit ("");
            addField(f10_f);
            
            // With no m_min or m_max set, only the defaults of IntRangeFieldLimits and the 16
            // width bound this value.
            IntRangeFieldLimits f11 = new IntRangeFieldLimits();
            AbstractField f11_f = m_UintRangeFieldConcrFactory.createField("time", 16, f11);
            f11_f.setUnit ("m");
            addField(f11_f);
            
        }
    }

    public static class Password extends DPType
    {
        public Password()
        throws DPTypeException
        {
            super("Password");
            
            // No limits are set, so the 32 width and the IntRangeFieldLimits defaults are all that
            // bound the value.
            IntRangeFieldLimits f1 = new IntRangeFieldLimits();
            AbstractField f1_f = m_UintRangeFieldConcrFactory.createField("password", 32, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class FunzionamentoPompaCircolazione extends DPType
    {
        public FunzionamentoPompaCircolazione()
        throws DPTypeException
        {
            super("FunzionamentoPompaCircolazione");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(1), "bistabile");
            f1.m_choices.put(BigInteger.valueOf(0), "monostabile");
            f1.m_choices.put(BigInteger.valueOf(3), "pompa_circolazione");
            // A 2-wide field holds 0..3. Value 2 has no name here.
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 2, f1);
            f1_f.setUnit ("");
            // The channels follow the choices in put order. Bistabile and monostabile both take
            // CH_Main_Automation, which is why it appears twice, and pompa_circolazione takes
            // CH_Fancoil.
            f1_f.addGenericActivableChannel("CH_Main_Automation");
            f1_f.addGenericActivableChannel("CH_Main_Automation");
            f1_f.addGenericActivableChannel("CH_Fancoil");
            addField(f1_f);
            
        }
    }

    public static class DPTAudioMasterSlave extends DPType
    {
        public DPTAudioMasterSlave()
        throws DPTypeException
        {
            super("DPTAudioMasterSlave");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "slave");
            f1.m_choices.put(BigInteger.valueOf(1), "master_only");
            f1.m_choices.put(BigInteger.valueOf(2), "master_group");
            // A 2-wide field holds 0..3. Value 3 has no name here.
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("type", 2, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPTEventSAIIntrusionAlarm extends DPType
    {
        public DPTEventSAIIntrusionAlarm()
        throws DPTypeException
        {
            super("DPTEventSAIIntrusionAlarm");
            
            // The time, address and zone fields carry no limits of their own beyond their widths
            // and the defaults.
            IntRangeFieldLimits f1 = new IntRangeFieldLimits();
            AbstractField f1_f = m_UintRangeFieldConcrFactory.createField("time", 32, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
            IntRangeFieldLimits f2 = new IntRangeFieldLimits();
            AbstractField f2_f = m_UintRangeFieldConcrFactory.createField("address", 16, f2);
            f2_f.setUnit ("");
            addField(f2_f);
            
            IntNamedChoiceFieldLimits f3 = new IntNamedChoiceFieldLimits();
            // The keys are sparse and follow no sequence. Any type value other than these nine has
            // no name.
            f3.m_choices.put(BigInteger.valueOf(51), "intrusion_alarm");
            f3.m_choices.put(BigInteger.valueOf(63), "rf_intrusion_alarm");
            f3.m_choices.put(BigInteger.valueOf(61), "shutters_alarm");
            f3.m_choices.put(BigInteger.valueOf(69), "antipanic_alarm");
            f3.m_choices.put(BigInteger.valueOf(70), "input1_alarm");
            f3.m_choices.put(BigInteger.valueOf(71), "input2_alarm");
            f3.m_choices.put(BigInteger.valueOf(74), "shutter_input1_alarm");
            f3.m_choices.put(BigInteger.valueOf(75), "shutter_input2_alarm");
            f3.m_choices.put(BigInteger.valueOf(83), "open_contact_alarm");
            AbstractField f3_f = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, f3);
            f3_f.setUnit ("");
            addField(f3_f);
            
            IntRangeFieldLimits f4 = new IntRangeFieldLimits();
            AbstractField f4_f = m_UintRangeFieldConcrFactory.createField("zone", 8, f4);
            f4_f.setUnit ("");
            addField(f4_f);
            
        }
    }
    
    public static class DPT_Start extends DPType {
        
        /**
         * Any DPTypeException from super, createField or addField propagates out of the
         * constructor. A failing definition therefore yields no instance, never a half-built one.
         */
        public DPT_Start() throws DPTypeException {
            super("DPT_Start");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            limits_1.m_choices.put(new BigInteger("0"), "stop"); 
            limits_1.m_choices.put(new BigInteger("1"), "start");
            
            // One bit is enough for the two choices 0 and 1.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }
    
    public static class FunzionamentoIngressiSAIInterfacciaContatti2Ingressi extends DPType {
        
        public FunzionamentoIngressiSAIInterfacciaContatti2Ingressi() throws DPTypeException {
            super("FunzionamentoIngressiSAIInterfacciaContatti2Ingressi");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            limits_1.m_choices.put(new BigInteger("0"), "off"); 
            limits_1.m_choices.put(new BigInteger("1"), "allarme_tecnico");
            limits_1.m_choices.put(new BigInteger("2"), "tapparelle");
            limits_1.m_choices.put(new BigInteger("4"), "contatto");
            
            // A 3-bit field holds 0..7, but only 0, 1, 2 and 4 get a name. 3, 5, 6 and 7 fit in
            // the field and have no label. The two fields together take 6 bits.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_ingresso_1", 3, limits_1);
            field_1.setUnit("");
            addField(field_1);
            
            // Each field gets its own limits object with the same four choices. Editing
            // limits_1.m_choices cannot change the choices seen through limits_2.
            IntNamedChoiceFieldLimits   limits_2 = new IntNamedChoiceFieldLimits();
            
            limits_2.m_choices.put(new BigInteger("0"), "off"); 
            limits_2.m_choices.put(new BigInteger("1"), "allarme_tecnico");
            limits_2.m_choices.put(new BigInteger("2"), "tapparelle");
            limits_2.m_choices.put(new BigInteger("4"), "contatto");
            
            AbstractField    field_2 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_ingresso_2", 3, limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }
    
    public static class PDTSensoreCorrente extends DPType {
        
        public PDTSensoreCorrente() throws DPTypeException {
            super("PDTSensoreCorrente");
        
            // Four 8-bit fields, 32 bits in all, added in the order soglia_min, soglia_max, timer,
            // assorbimento.
            IntRangeFieldLimits    limits_1 = new IntRangeFieldLimits();
            
            limits_1.m_min = new BigInteger("0");
            limits_1.m_max = new BigInteger("100");
            
            AbstractField  field_1 = Knx_types.m_UintRangeFieldConcrFactory.createField("soglia_min", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            
            IntRangeFieldLimits    limits_2 = new IntRangeFieldLimits();
            
            // soglia_max has the same 0..100 range as soglia_min. Nothing in this constructor
            // requires soglia_min to be less than or equal to soglia_max.
            limits_2.m_min = new BigInteger("0");
            limits_2.m_max = new BigInteger("100");
            
            AbstractField  field_2 = Knx_types.m_UintRangeFieldConcrFactory.createField("soglia_max", 8, limits_2);
            field_2.setUnit("");
            addField(field_2);
            
            IntRangeFieldLimits    limits_3 = new IntRangeFieldLimits();
            
            limits_3.m_min = new BigInteger("0");
            // 250 stays below 255, the largest value 8 bits can hold, so 251..255 fit in the field
            // but fall outside the range.
            limits_3.m_max = new BigInteger("250");
            
            AbstractField  field_3 = Knx_types.m_UintRangeFieldConcrFactory.createField("timer", 8, limits_3);
            field_3.setUnit("");
            addField(field_3);
            
            IntRangeFieldLimits    limits_4 = new IntRangeFieldLimits();
            
            
            AbstractField  field_4 = Knx_types.m_UintRangeFieldConcrFactory.createField("assorbimento", 8, limits_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }
    
    public static class DPT_Char_ASCII extends DPType {
        
        public DPT_Char_ASCII() throws DPTypeException {
            super("DPT_Char_ASCII");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            limits_1.m_choices.put(new BigInteger("0"), "NUL"); 
            limits_1.m_choices.put(new BigInteger("1"), "SOH");
            limits_1.m_choices.put(new BigInteger("2"), "STX");
            limits_1.m_choices.put(new BigInteger("3"), "ETX");
            limits_1.m_choices.put(new BigInteger("4"), "EOT");
            limits_1.m_choices.put(new BigInteger("5"), "ENQ");
            limits_1.m_choices.put(new BigInteger("6"), "ACK");
            limits_1.m_choices.put(new BigInteger("7"), "BEL");
            limits_1.m_choices.put(new BigInteger("8"), "BS");
            limits_1.m_choices.put(new BigInteger("9"), "TAB");
            limits_1.m_choices.put(new BigInteger("10"), "LF");
            limits_1.m_choices.put(new BigInteger("11"), "VT");
            limits_1.m_choices.put(new BigInteger("12"), "FF");
            limits_1.m_choices.put(new BigInteger("13"), "CR");
            limits_1.m_choices.put(new BigInteger("14"), "SO");
            limits_1.m_choices.put(new BigInteger("15"), "SI");
            limits_1.m_choices.put(new BigInteger("16"), "DLE");
            limits_1.m_choices.put(new BigInteger("17"), "DC1");
            limits_1.m_choices.put(new BigInteger("18"), "DC2");
            limits_1.m_choices.put(new BigInteger("19"), "DC3");
            limits_1.m_choices.put(new BigInteger("20"), "DC4");
            limits_1.m_choices.put(new BigInteger("21"), "NAK");
            limits_1.m_choices.put(new BigInteger("22"), "SYN");
            limits_1.m_choices.put(new BigInteger("23"), "ETB");
            limits_1.m_choices.put(new BigInteger("24"), "CAN");
            limits_1.m_choices.put(new BigInteger("25"), "EM");
            limits_1.m_choices.put(new BigInteger("26"), "SUB");
            limits_1.m_choices.put(new BigInteger("27"), "ESC");
            limits_1.m_choices.put(new BigInteger("28"), "FS");
            limits_1.m_choices.put(new BigInteger("29"), "GS");
            limits_1.m_choices.put(new BigInteger("30"), "RS");
            limits_1.m_choices.put(new BigInteger("31"), "US");
            limits_1.m_choices.put(new BigInteger("32"), "Space");
            limits_1.m_choices.put(new BigInteger("33"), "!");
            limits_1.m_choices.put(new BigInteger("34"), "doppio_apice");
            limits_1.m_choices.put(new BigInteger("35"), "diesis");
            limits_1.m_choices.put(new BigInteger("36"), "dollaro");
            limits_1.m_choices.put(new BigInteger("37"), "percentuale");
            limits_1.m_choices.put(new BigInteger("38"), "e_commerciale");
            limits_1.m_choices.put(new BigInteger("39"), "apice");
            limits_1.m_choices.put(new BigInteger("40"), "(");
            limits_1.m_choices.put(new BigInteger("41"), ")");
            limits_1.m_choices.put(new BigInteger("42"), "*");
            limits_1.m_choices.put(new BigInteger("43"), "+");
            limits_1.m_choices.put(new BigInteger("44"), "virgola");
            limits_1.m_choices.put(new BigInteger("45"), "-");
            limits_1.m_choices.put(new BigInteger("46"), ".");
            limits_1.m_choices.put(new BigInteger("47"), "slash");
            limits_1.m_choices.put(new BigInteger("48"), "0");
            limits_1.m_choices.put(new BigInteger("49"), "1");
            limits_1.m_choices.put(new BigInteger("50"), "2");
            limits_1.m_choices.put(new BigInteger("51"), "3");
            limits_1.m_choices.put(new BigInteger("52"), "4");
            limits_1.m_choices.put(new BigInteger("53"), "5");
            limits_1.m_choices.put(new BigInteger("54"), "6");
            limits_1.m_choices.put(new BigInteger("55"), "7");
            limits_1.m_choices.put(new BigInteger("56"), "8");
            limits_1.m_choices.put(new BigInteger("57"), "9");
            limits_1.m_choices.put(new BigInteger("58"), "colon");
            limits_1.m_choices.put(new BigInteger("59"), "semicolon");
            limits_1.m_choices.put(new BigInteger("60"), "minus");
            limits_1.m_choices.put(new BigInteger("61"), "equal");
            limits_1.m_choices.put(new BigInteger("62"), "major");
            limits_1.m_choices.put(new BigInteger("63"), "?");
            limits_1.m_choices.put(new BigInteger("64"), "@");
            limits_1.m_choices.put(new BigInteger("65"), "A");
            limits_1.m_choices.put(new BigInteger("66"), "B");
            limits_1.m_choices.put(new BigInteger("67"), "C");
            limits_1.m_choices.put(new BigInteger("68"), "D");
            limits_1.m_choices.put(new BigInteger("69"), "E");
            limits_1.m_choices.put(new BigInteger("70"), "F");
            limits_1.m_choices.put(new BigInteger("71"), "G");
            limits_1.m_choices.put(new BigInteger("72"), "H");
            limits_1.m_choices.put(new BigInteger("73"), "I");
            limits_1.m_choices.put(new BigInteger("74"), "J");
            limits_1.m_choices.put(new BigInteger("75"), "K");
            limits_1.m_choices.put(new BigInteger("76"), "L");
            limits_1.m_choices.put(new BigInteger("77"), "M");
            limits_1.m_choices.put(new BigInteger("78"), "N");
            limits_1.m_choices.put(new BigInteger("79"), "O");
            limits_1.m_choices.put(new BigInteger("80"), "P");
            limits_1.m_choices.put(new BigInteger("81"), "Q");
            limits_1.m_choices.put(new BigInteger("82"), "R");
            limits_1.m_choices.put(new BigInteger("83"), "S");
            limits_1.m_choices.put(new BigInteger("84"), "T");
            limits_1.m_choices.put(new BigInteger("85"), "U");
            limits_1.m_choices.put(new BigInteger("86"), "V");
            limits_1.m_choices.put(new BigInteger("87"), "W");
            limits_1.m_choices.put(new BigInteger("88"), "X");
            limits_1.m_choices.put(new BigInteger("89"), "Y");
            limits_1.m_choices.put(new BigInteger("90"), "Z");
            limits_1.m_choices.put(new BigInteger("91"), "left_bracket");
            limits_1.m_choices.put(new BigInteger("92"), "backslash");
            limits_1.m_choices.put(new BigInteger("93"), "right_bracket");
            limits_1.m_choices.put(new BigInteger("94"), "^");
            limits_1.m_choices.put(new BigInteger("95"), "_");
            limits_1.m_choices.put(new BigInteger("96"), "`");
            limits_1.m_choices.put(new BigInteger("97"), "a");
            limits_1.m_choices.put(new BigInteger("98"), "b");
            limits_1.m_choices.put(new BigInteger("99"), "c");
            limits_1.m_choices.put(new BigInteger("100"), "d");
            limits_1.m_choices.put(new BigInteger("101"), "e");
            limits_1.m_choices.put(new BigInteger("102"), "f");
            limits_1.m_choices.put(new BigInteger("103"), "g");
            limits_1.m_choices.put(new BigInteger("104"), "h");
            limits_1.m_choices.put(new BigInteger("105"), "i");
            limits_1.m_choices.put(new BigInteger("106"), "j");
            limits_1.m_choices.put(new BigInteger("107"), "k");
            limits_1.m_choices.put(new BigInteger("108"), "l");
            limits_1.m_choices.put(new BigInteger("109"), "m");
            limits_1.m_choices.put(new BigInteger("110"), "n");
            limits_1.m_choices.put(new BigInteger("111"), "o");
            limits_1.m_choices.put(new BigInteger("112"), "p");
            limits_1.m_choices.put(new BigInteger("113"), "q");
            limits_1.m_choices.put(new BigInteger("114"), "r");
            limits_1.m_choices.put(new BigInteger("115"), "s");
            limits_1.m_choices.put(new BigInteger("116"), "t");
            limits_1.m_choices.put(new BigInteger("117"), "u");
            limits_1.m_choices.put(new BigInteger("118"), "v");
            limits_1.m_choices.put(new BigInteger("119"), "w");
            limits_1.m_choices.put(new BigInteger("120"), "x");
            limits_1.m_choices.put(new BigInteger("121"), "y");
            limits_1.m_choices.put(new BigInteger("122"), "z");
            limits_1.m_choices.put(new BigInteger("123"), "{");
            limits_1.m_choices.put(new BigInteger("124"), "|");
            limits_1.m_choices.put(new BigInteger("125"), "}");
            limits_1.m_choices.put(new BigInteger("126"), "~");
            limits_1.m_choices.put(new BigInteger("127"), "DEL");
            
            // The 7-bit field holds exactly 0..127, and every one of those 128 values has a label.
            // Together with the 1-bit padding that follows, the type is 8 bits.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("char", 7, limits_1);
            field_1.setUnit("");
            addField(field_1);
            
            // getInstance hands back one shared UndefinedFieldLimits rather than a new object,
            // unlike the other limits in this file. It is not filled in per field.
            UndefinedFieldLimits    limits_2 = UndefinedFieldLimits.getInstance();
            
            // Padding goes after the 7-bit char, so the char field comes first in the type's field
            // list.
            AbstractField    field_2 = Knx_types.m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }
    
    public static class DurataSuono extends DPType {
        
        public DurataSuono() throws DPTypeException {
            super("DurataSuono");
        
            IntScalingRangeFieldLimits    limits_1 = new IntScalingRangeFieldLimits();
            
            limits_1.m_min = new BigDecimal("0");
            limits_1.m_max = new BigDecimal("300");
            limits_1.m_step = new BigDecimal("5");
            // BigDecimal.valueOf(0.2) goes through Double.toString, so the scaling is exactly 0.2.
            // new BigDecimal(0.2) would instead carry the full binary expansion of the double into
            // every scaled value.
            limits_1.m_scaling = BigDecimal.valueOf(0.2);
            
            // The field has 8 bits, so it holds raw values 0..255. The range maximum of 300 is
            // above that, but scaled it fits: 300 × 0.2 = 60. One step also scales to a whole
            // unit: 5 × 0.2 = 1.
            AbstractField   field_1 = Knx_types.m_UintScalingRangeFieldConcrFactory.createField("time", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }
    
    /**
     * Takes its fields and off/on choices from DPT_Switch rather than defining its own. Any change
     * to DPT_Switch's fields also changes this type.
     */
    public static class DPTInfoBabyControlOnOff extends DPT_Switch {
        
        public DPTInfoBabyControlOnOff() throws DPTypeException {
            super();
            // By this point the parent constructor has already called super with "DPT_Switch" and
            // added its field. initName is called after that with this subclass's name. Java
            // requires super() first, so the name cannot be passed earlier.
            initName("DPTInfoBabyControlOnOff");
        }
        
    }
    
    /**
     * Takes its single 1-bit stop/start field from DPT_Start. Any change to DPT_Start's choices
     * also applies here.
     */
    public static class DPT_TimedForced_Off extends DPT_Start {
        
        public DPT_TimedForced_Off() throws DPTypeException {
            super();
            // Called after DPT_Start has passed its own name to DPType and added its field,
            // because super() must run first.
            initName("DPT_TimedForced_Off");
        }
        
    }
    
    /**
     * Sixteen 4-bit fields, 64 bits in all. They are added in descending pairs (g15, g16, g13,
     * g14, ... g01, g02), each pair odd name before even. The names are not in numeric order, so
     * sorting or reordering these calls changes the field sequence of the type.
     */
    public static class PrioritaCarichi extends DPType {
        
        public PrioritaCarichi() throws DPTypeException {
            super("PrioritaCarichi");
        
            IntRangeFieldLimits    limits_1 = new IntRangeFieldLimits();
            
            
            AbstractField  field_1 = Knx_types.m_UintRangeFieldConcrFactory.createField("g15", 4, limits_1);
            field_1.setUnit("");
            addField(field_1);
            
            IntRangeFieldLimits    limits_2 = new IntRangeFieldLimits();
            
            
            AbstractField  field_2 = Knx_types.m_UintRangeFieldConcrFactory.createField("g16", 4, limits_2);
            field_2.setUnit("");
            addField(field_2);
            
            IntRangeFieldLimits    limits_3 = new IntRangeFieldLimits();
            
            
            AbstractField  field_3 = Knx_types.m_UintRangeFieldConcrFactory.createField("g13", 4, limits_3);
            field_3.setUnit("");
            addField(field_3);
            
            IntRangeFieldLimits    limits_4 = new IntRangeFieldLimits();
            
            
            AbstractField  field_4 = Knx_types.m_UintRangeFieldConcrFactory.createField("g14", 4, limits_4);
            field_4.setUnit("");
            addField(field_4);
            
            IntRangeFieldLimits    limits_5 = new IntRangeFieldLimits();
            
            
            AbstractField  field_5 = Knx_types.m_UintRangeFieldConcrFactory.createField("g11", 4, limits_5);
            field_5.setUnit("");
            addField(field_5);
            
            IntRangeFieldLimits    limits_6 = new IntRangeFieldLimits();
            
            
            AbstractField  field_6 = Knx_types.m_UintRangeFieldConcrFactory.createField("g12", 4, limits_6);
            field_6.setUnit("");
            addField(field_6);
            
            IntRangeFieldLimits    limits_7 = new IntRangeFieldLimits();
            
            
            AbstractField  field_7 = Knx_types.m_UintRangeFieldConcrFactory.createField("g09", 4, limits_7);
            field_7.setUnit("");
            addField(field_7);
            
            IntRangeFieldLimits    limits_8 = new IntRangeFieldLimits();
            
            
            AbstractField  field_8 = Knx_types.m_UintRangeFieldConcrFactory.createField("g10", 4, limits_8);
            field_8.setUnit("");
            addField(field_8);
            
            IntRangeFieldLimits    limits_9 = new IntRangeFieldLimits();
            
            
            AbstractField  field_9 = Knx_types.m_UintRangeFieldConcrFactory.createField("g07", 4, limits_9);
            field_9.setUnit("");
            addField(field_9);
            
            IntRangeFieldLimits    limits_10 = new IntRangeFieldLimits();
            
            
            AbstractField  field_10 = Knx_types.m_UintRangeFieldConcrFactory.createField("g08", 4, limits_10);
            field_10.setUnit("");
            addField(field_10);
            
            IntRangeFieldLimits    limits_11 = new IntRangeFieldLimits();
            
            
            AbstractField  field_11 = Knx_types.m_UintRangeFieldConcrFactory.createField("g05", 4, limits_11);
            field_11.setUnit("");
            addField(field_11);
            
            IntRangeFieldLimits    limits_12 = new IntRangeFieldLimits();
            
            
            AbstractField  field_12 = Knx_types.m_UintRangeFieldConcrFactory.createField("g06", 4, limits_12);
            field_12.setUnit("");
            addField(field_12);
            
            IntRangeFieldLimits    limits_13 = new IntRangeFieldLimits();
            
            
            AbstractField  field_13 = Knx_types.m_UintRangeFieldConcrFactory.createField("g03", 4, limits_13);
            field_13.setUnit("");
            addField(field_13);
            
            IntRangeFieldLimits    limits_14 = new IntRangeFieldLimits();
            
            
            AbstractField  field_14 = Knx_types.m_UintRangeFieldConcrFactory.createField("g04", 4, limits_14);
            field_14.setUnit("");
            addField(field_14);
            
            IntRangeFieldLimits    limits_15 = new IntRangeFieldLimits();
            
            
            AbstractField  field_15 = Knx_types.m_UintRangeFieldConcrFactory.createField("g01", 4, limits_15);
            field_15.setUnit("");
            addField(field_15);
            
            IntRangeFieldLimits    limits_16 = new IntRangeFieldLimits();
            
            
            AbstractField  field_16 = Knx_types.m_UintRangeFieldConcrFactory.createField("g02", 4, limits_16);
            field_16.setUnit("");
            addField(field_16);
        }
    }
    
    public static class PullUpAdjustableDimmerRGB extends DPType {
        
        public PullUpAdjustableDimmerRGB() throws DPTypeException {
            super("PullUpAdjustableDimmerRGB");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            // Only the value 1 is named. The 8-bit field can carry 0 and 2..255, and none of those
            // have a label.
            limits_1.m_choices.put(new BigInteger("1"), "dimmer");
            
            // This is the only field of the type, so the type is 8 bits wide.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_TuneSearchScan extends DPType {
        public DPT_TuneSearchScan() throws DPTypeException {
            super("DPT_TuneSearchScan");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"backward");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"forward");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    /**
     * super() builds the on/off field under the name "DPT_Switch". Only after that does initName
     * replace the name, because Java requires the super call to come first.
     */
    public static class DPT_Info_ForcedOff extends DPT_Switch {
        public DPT_Info_ForcedOff() throws DPTypeException {
            super();
            initName("DPT_Info_ForcedOff");
        }
    }

    public static class FunzionamentoUscitaSAIInterfacciaContatti2Ingressi extends DPType {
        public FunzionamentoUscitaSAIInterfacciaContatti2Ingressi() throws DPTypeException {
            super("FunzionamentoUscitaSAIInterfacciaContatti2Ingressi");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"normale");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"invertito");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"toggle_salita");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"toggle_discesa");
            // The field is 8 bits wide but only codes 0 to 3 are named. Codes 4 to 255 have no
            // label.
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_uscita", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class IRInfoResponseCode extends DPType {
        public IRInfoResponseCode() throws DPTypeException {
            super("IRInfoResponseCode");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"success");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"protocolError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"checksumError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"outOfMemoryError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"emptyMemoryError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"acquisitionError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(6),"acquisitionTimeoutError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(7),"stopCommandError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(8),"memorizingError");
            // 255 is the largest 8-bit value. It is named apart from the run 0..8, so codes 9 to
            // 254 have no label.
            x_FieldLimits.m_choices.put(BigInteger.valueOf(255),"genericError");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("code", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPT_PotenzaA extends DPT_Value_Power {
        public DPT_PotenzaA() throws DPTypeException {
            super();
            initName("DPT_PotenzaA");
        }
    }

    /**
     * One byte in three fields, in addField order: a 4-bit threshold, 3 bits of padding, then a
     * 1-bit beep flag. The widths add up to 4 + 3 + 1 = 8.
     */
    public static class SogliaTamperBeep extends DPType {
        public SogliaTamperBeep() throws DPTypeException {
            super("SogliaTamperBeep");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"max_15");
            // Labels count down as codes count up. From code 2 to 14 the label is 16 minus the
            // code, so code 2 is "14" and code 14 is "2". Code 1 is "max_15" and code 15 is
            // "min_1".
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"14");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"13");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"12");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"11");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(6),"10");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(7),"9");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(8),"8");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(9),"7");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(10),"6");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(11),"5");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(12),"4");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(13),"3");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(14),"2");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(15),"min_1");
            // A 4-bit field holds codes 0 to 15, and all 16 are named above.
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
            // UndefinedFieldLimits comes from getInstance() rather than new, so the padding and
            // boolean fields here use the same object that getInstance returns.
            UndefinedFieldLimits x_FieldLimits2 = UndefinedFieldLimits.getInstance();
            AbstractField x_Field2 = m_PaddingFieldConcrFactory.createField("padding-0", 3, x_FieldLimits2);
            x_Field2.setUnit("");
            addField(x_Field2);
            UndefinedFieldLimits x_FieldLimits3 = UndefinedFieldLimits.getInstance();
            AbstractField x_Field3 = m_BooleanFieldConcrFactory.createField("beep", 1, x_FieldLimits3);
            x_Field3.setUnit("");
            addField(x_Field3);
        }
    }

    public static class DPT_Forced_Off extends DPT_Switch {
        public DPT_Forced_Off() throws DPTypeException {
            super();
            initName("DPT_Forced_Off");
        }
    }

    public static class DPT_Info_LoadManagerOnOff extends DPT_Switch {
        public DPT_Info_LoadManagerOnOff() throws DPTypeException {
            super();
            initName("DPT_Info_LoadManagerOnOff");
        }
    }

    public static class LineaSoglie extends DPType {
        public LineaSoglie() throws DPTypeException {
            super("LineaSoglie");
            FloatRangeFieldLimits x_FieldLimits = new FloatRangeFieldLimits();
            // Two independent float fields, both in watts, each with its own limits object.
            AbstractField x_Field = m_Float32FieldConcrFactory.createField("power_0", 0, x_FieldLimits);
            x_Field.setUnit("W");
            addField(x_Field);
            FloatRangeFieldLimits x_FieldLimits2 = new FloatRangeFieldLimits();
            AbstractField x_Field2 = m_Float32FieldConcrFactory.createField("power_1", 0, x_FieldLimits2);
            x_Field2.setUnit("W");
            addField(x_Field2);
        }
    }

    public static class DPTDimmingValue6F extends DPType {
        public DPTDimmingValue6F() throws DPTypeException {
            super("DPTDimmingValue6F");
            IntRangeFieldLimits x_FieldLimits = new IntRangeFieldLimits();
            // No m_min or m_max is set, so the 16-bit field's range is whatever
            // IntRangeFieldLimits holds by default.
            AbstractField x_Field = m_UintRangeFieldConcrFactory.createField("value", 16, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPTEventSAIPanicAlarm extends DPType {
        public DPTEventSAIPanicAlarm() throws DPTypeException {
            super("DPTEventSAIPanicAlarm");
            UndefinedFieldLimits x_FieldLimits = UndefinedFieldLimits.getInstance();
            AbstractField x_Field = m_BooleanFieldConcrFactory.createField("panic_alarm", 1, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class SogliaLuminosita extends DPType {
        public SogliaLuminosita() throws DPTypeException {
            super("SogliaLuminosita");
            IntRangeFieldLimits x_FieldLimits = new IntRangeFieldLimits();
            // The 6-bit field could hold 0 to 63, but these limits cap it at 20.
            x_FieldLimits.m_min = BigInteger.valueOf(0);
            x_FieldLimits.m_max = BigInteger.valueOf(20);
            AbstractField x_Field = m_UintRangeFieldConcrFactory.createField("soglia", 6, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPT_Volume_Step extends DPT_Step {
        public DPT_Volume_Step() throws DPTypeException {
            super();
            initName("DPT_Volume_Step");
        }
    }

    /**
     * Choice codes 0 and 1 line up in order with the two channels added below.
     */
    public static class AdjustableSelectionInterfacciaContatti2In2Zone_Sai extends DPType {
        public AdjustableSelectionInterfacciaContatti2In2Zone_Sai() throws DPTypeException {
            super("AdjustableSelectionInterfacciaContatti2In2Zone_Sai");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"sai");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"sai31");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, x_FieldLimits);
            x_Field.setUnit("");
            // Channels are attached to the field before addField. Keep this list in step with the
            // choices above.
            x_Field.addGenericActivableChannel("CH_SAI");
            x_Field.addGenericActivableChannel("CH_SAI_31");
            addField(x_Field);
        }
    }

    public static class FunzionamentoBasculante extends DPType {
        public FunzionamentoBasculante() throws DPTypeException {
            super("FunzionamentoBasculante");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            // Six choices with codes 0 to 5 in an 8-bit field. The six channels added below follow
            // the same order, from "tasto_on_off" with CH_Main_Automation to "chiamata" with
            // CH_Chiamata.
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"tasto_on_off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"dimmer");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"tapparelle");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"comando_scenario");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"audio");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"chiamata");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, x_FieldLimits);
            x_Field.setUnit("");
            x_Field.addGenericActivableChannel("CH_Main_Automation");
            x_Field.addGenericActivableChannel("CH_Dimmer_Automation");
            x_Field.addGenericActivableChannel("CH_Shutter_Automation");
            x_Field.addGenericActivableChannel("CH_Scene");
            x_Field.addGenericActivableChannel("CH_Audio");
            x_Field.addGenericActivableChannel("CH_Chiamata");
            addField(x_Field);
        }
    }

    public static class PollingByte extends DPType {
        public PollingByte() throws DPTypeException {
            super("PollingByte");
            IntRangeFieldLimits x_FieldLimits = new IntRangeFieldLimits();
            // No m_min or m_max is set, so the 8-bit field keeps the default range of
            // IntRangeFieldLimits.
            AbstractField x_Field = m_UintRangeFieldConcrFactory.createField("time", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class FunzionamentoPulsante extends DPType {
        public FunzionamentoPulsante() throws DPTypeException {
            super("FunzionamentoPulsante");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            // Codes start at 4. Codes 0 to 3, and 8 to 255, have no label in this field.
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"pulsante_toggle");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"pulsante_solo_on");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(6),"pulsante_solo_off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(7),"pulsante_generico");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    /**
     * Same 0..100 field with scaling 2.55 as DPT_Scaling; only the name differs.
     */
    public static class DPT_Brightness extends DPT_Scaling {
        public DPT_Brightness() throws DPTypeException {
            super();
            initName("DPT_Brightness");
        }
    }

    /**
     * A 4-bit threshold with the same 16 labels as SogliaTamperBeep, followed by a 1-bit off/on
     * field, for 5 bits in all. There is no padding field, unlike SogliaTamperBeep.
     */
    public static class SogliaTamperSupervisioneRF extends DPType {
        public SogliaTamperSupervisioneRF() throws DPTypeException {
            super("SogliaTamperSupervisioneRF");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"max_15");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"14");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"13");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"12");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"11");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(6),"10");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(7),"9");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(8),"8");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(9),"7");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(10),"6");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(11),"5");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(12),"4");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(13),"3");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(14),"2");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(15),"min_1");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
            // This field has its own limits object, so its choices do not mix with the threshold's
            // 16 codes.
            IntNamedChoiceFieldLimits x_FieldLimits2 = new IntNamedChoiceFieldLimits();
            x_FieldLimits2.m_choices.put(BigInteger.valueOf(0),"off");
            x_FieldLimits2.m_choices.put(BigInteger.valueOf(1),"on");
            AbstractField x_Field2 = m_UintNamedChoiceFieldConcrFactory.createField("supervisione", 1, x_FieldLimits2);
            x_Field2.setUnit("");
            addField(x_Field2);
        }
    }

    /**
     * Reuses DPT_Start's 1-bit stop/start field under a new name.
     */
    public static class DPT_Timed_Dynamic_Mode extends DPT_Start {
        public DPT_Timed_Dynamic_Mode() throws DPTypeException {
            super();
            initName("DPT_Timed_Dynamic_Mode");
        }
    }

    public static class DPTInfoVolume extends DPType {
        public DPTInfoVolume() throws DPTypeException {
            super("DPTInfoVolume");
            IntRangeFieldLimits x_FieldLimits = new IntRangeFieldLimits();
            x_FieldLimits.m_min = BigInteger.valueOf(0);
            // The 8-bit field could hold 0 to 255, but these limits cap it at 100.
            x_FieldLimits.m_max = BigInteger.valueOf(100);
            AbstractField x_Field = m_UintRangeFieldConcrFactory.createField("value", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPTControlDimming extends DPType {
        public DPTControlDimming() throws DPTypeException {
            super("DPTControlDimming");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"stop");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"start");
            // The "azione" field is 3 bits wide, so it can hold codes 0 to 7, but only 0 and 1 are
            // named. The 1-bit "pulsante" field follows it, for 4 bits in all.
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("azione", 3, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
            IntNamedChoiceFieldLimits x_FieldLimits2 = new IntNamedChoiceFieldLimits();
            x_FieldLimits2.m_choices.put(BigInteger.valueOf(0),"down");
            x_FieldLimits2.m_choices.put(BigInteger.valueOf(1),"up");
            AbstractField x_Field2 = m_UintNamedChoiceFieldConcrFactory.createField("pulsante", 1, x_FieldLimits2);
            x_Field2.setUnit("");
            addField(x_Field2);
        }
    }
  /**
   * The widths add up to 4 + 3 + 1 = 8 bits.
   */
  public static class DPTMemoryControl extends DPType {

  public DPTMemoryControl() throws DPTypeException {
    super("DPTMemoryControl");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    // A 4-bit field can hold 0 to 15, so the limits only allow the lower part, 0 to 8.
    limits_1.m_min = BigInteger.valueOf(0);
    limits_1.m_max = BigInteger.valueOf(8);
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "memory", 4, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
    AbstractField field_2 = m_PaddingFieldConcrFactory.createField(
      "padding-0", 3, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
    limits_3.m_choices.put(BigInteger.valueOf(0), "recall");
    limits_3.m_choices.put(BigInteger.valueOf(1), "memorize");
    AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField(
      "action", 1, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
  }
}
  public static class DPTDimmingValue87 extends DPType {

  public DPTDimmingValue87() throws DPTypeException {
    super("DPTDimmingValue87");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "value", 8, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * Only value 3 is named out of the 256 values an 8-bit field can hold.
   */
  public static class IRPullUpAdjustableOnOffVolume extends DPType {

  public IRPullUpAdjustableOnOffVolume() throws DPTypeException {
    super("IRPullUpAdjustableOnOffVolume");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(3), "audio");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "funzionamento", 8, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * The widths add up to 4+4+4+4+1+3+4+1+7 = 32 bits.
   */
  public static class CodiceTastierino extends DPType {

  public CodiceTastierino() throws DPTypeException {
    super("CodiceTastierino");
    // The digits are added in the order 2, 1, 4, 3 and then 5, not in numeric order. Keep this
    // order, because moving a call moves that field within the type.
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    // Each 4-bit digit field could hold 0 to 15, but the limits allow only 0 to 9.
    limits_1.m_min = BigInteger.valueOf(0);
    limits_1.m_max = BigInteger.valueOf(9);
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "digit2", 4, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
    limits_2.m_min = BigInteger.valueOf(0);
    limits_2.m_max = BigInteger.valueOf(9);
    AbstractField field_2 = m_UintRangeFieldConcrFactory.createField(
      "digit1", 4, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
    limits_3.m_min = BigInteger.valueOf(0);
    limits_3.m_max = BigInteger.valueOf(9);
    AbstractField field_3 = m_UintRangeFieldConcrFactory.createField(
      "digit4", 4, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
    IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
    limits_4.m_min = BigInteger.valueOf(0);
    limits_4.m_max = BigInteger.valueOf(9);
    AbstractField field_4 = m_UintRangeFieldConcrFactory.createField(
      "digit3", 4, limits_4);
    field_4.setUnit("");
    this.addField(field_4);
    UndefinedFieldLimits limits_5 = UndefinedFieldLimits.getInstance();
    AbstractField field_5 = m_PaddingFieldConcrFactory.createField(
      "padding-0", 1, limits_5);
    field_5.setUnit("");
    this.addField(field_5);
    // A 3-bit field holds 0 to 7. Only 0, 1, 2 and 4 are named, so 3, 5, 6 and 7 have no name.
    IntNamedChoiceFieldLimits limits_6 = new IntNamedChoiceFieldLimits();
    limits_6.m_choices.put(BigInteger.valueOf(0), "none");
    limits_6.m_choices.put(BigInteger.valueOf(1), "remove_all_pins");
    limits_6.m_choices.put(BigInteger.valueOf(2), "remove_pin");
    limits_6.m_choices.put(BigInteger.valueOf(4), "add_pin");
    AbstractField field_6 = m_UintNamedChoiceFieldConcrFactory.createField(
      "command", 3, limits_6);
    field_6.setUnit("");
    this.addField(field_6);
    IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
    limits_7.m_min = BigInteger.valueOf(0);
    limits_7.m_max = BigInteger.valueOf(9);
    AbstractField field_7 = m_UintRangeFieldConcrFactory.createField(
      "digit5", 4, limits_7);
    field_7.setUnit("");
    this.addField(field_7);
    IntNamedChoiceFieldLimits limits_8 = new IntNamedChoiceFieldLimits();
    limits_8.m_choices.put(BigInteger.valueOf(0), "unset");
    limits_8.m_choices.put(BigInteger.valueOf(1), "set");
    AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField(
      "error", 1, limits_8);
    field_8.setUnit("");
    this.addField(field_8);
    UndefinedFieldLimits limits_9 = UndefinedFieldLimits.getInstance();
    AbstractField field_9 = m_PaddingFieldConcrFactory.createField(
      "padding-1", 7, limits_9);
    field_9.setUnit("");
    this.addField(field_9);
  }
}
  /**
   * The values are put in the order 255, 0, 1. 255 is the largest value an 8-bit field can hold.
   */
  public static class ContaImpulsiAdjustableSelect extends DPType {

  public ContaImpulsiAdjustableSelect() throws DPTypeException {
    super("ContaImpulsiAdjustableSelect");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(255), "none");
    limits_1.m_choices.put(BigInteger.valueOf(0), "standard");
    limits_1.m_choices.put(BigInteger.valueOf(1), "generic");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "value", 8, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * The widths add up to 4 + 4 + 8 + 16 = 32 bits.
   */
  public static class DPTDemand extends DPType {

  public DPTDemand() throws DPTypeException {
    super("DPTDemand");
    // A 4-bit field holds 0 to 15, so every key here must stay at 15 or below.
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(0), "centrale");
    limits_1.m_choices.put(BigInteger.valueOf(2), "telecomando");
    limits_1.m_choices.put(BigInteger.valueOf(3), "tastiera");
    limits_1.m_choices.put(BigInteger.valueOf(4), "console");
    limits_1.m_choices.put(BigInteger.valueOf(9), "sensallagamento");
    limits_1.m_choices.put(BigInteger.valueOf(10), "sensIR");
    limits_1.m_choices.put(BigInteger.valueOf(11), "ingressosensIR");
    limits_1.m_choices.put(BigInteger.valueOf(12), "contattomagnetico");
    limits_1.m_choices.put(BigInteger.valueOf(13), "contattomagneticofineallarme");
    limits_1.m_choices.put(BigInteger.valueOf(14), "sierena");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "peripheral", 4, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    // This is also 4 bits wide. Keys 10 to 15 reach its top value.
    IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
    limits_2.m_choices.put(BigInteger.valueOf(0), "supebatteriascarica");
    limits_2.m_choices.put(BigInteger.valueOf(1), "supbatteriacarica");
    limits_2.m_choices.put(BigInteger.valueOf(2), "tamper");
    limits_2.m_choices.put(BigInteger.valueOf(3), "fienallarme");
    limits_2.m_choices.put(BigInteger.valueOf(4), "allarme");
    limits_2.m_choices.put(BigInteger.valueOf(5), "programmazione");
    limits_2.m_choices.put(BigInteger.valueOf(10), "cancellazionecodice");
    limits_2.m_choices.put(BigInteger.valueOf(11), "accecamento");
    limits_2.m_choices.put(BigInteger.valueOf(12), "tverde");
    limits_2.m_choices.put(BigInteger.valueOf(13), "tgiallo");
    limits_2.m_choices.put(BigInteger.valueOf(14), "trosso");
    limits_2.m_choices.put(BigInteger.valueOf(15), "tbianco");
    AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField(
      "event", 4, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    UndefinedFieldLimits limits_3 = UndefinedFieldLimits.getInstance();
    AbstractField field_3 = m_PaddingFieldConcrFactory.createField(
      "padding-0", 8, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
    IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
    AbstractField field_4 = m_UintRangeFieldConcrFactory.createField(
      "codice", 16, limits_4);
    field_4.setUnit("");
    this.addField(field_4);
  }
}
  /**
   * The implicit super() call builds DPT_Bool first, with its name and its 1-bit field. initName
   * then replaces only the name, so this type keeps the parent's field.
   */
  public static class DPTThermostatOn extends DPT_Bool {

  public DPTThermostatOn() throws DPTypeException {
    this.initName("DPTThermostatOn");
  }
}
  /**
   * The widths add up to 4+1+1+1+1+8+7+1+8 = 32 bits.
   */
  public static class DPTInfoClimaReport extends DPType {

  public DPTInfoClimaReport() throws DPTypeException {
    super("DPTInfoClimaReport");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(0), "off");
    limits_1.m_choices.put(BigInteger.valueOf(1), "forced_off");
    limits_1.m_choices.put(BigInteger.valueOf(2), "off_a_tempo");
    limits_1.m_choices.put(BigInteger.valueOf(3), "antigelo");
    limits_1.m_choices.put(BigInteger.valueOf(4), "riduzione_notturna");
    limits_1.m_choices.put(BigInteger.valueOf(5), "riduzione_notturna_a_tempo");
    limits_1.m_choices.put(BigInteger.valueOf(6), "manuale");
    limits_1.m_choices.put(BigInteger.valueOf(7), "manuale_a_tempo");
    limits_1.m_choices.put(BigInteger.valueOf(8), "automatico");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "funzionamento", 4, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
    AbstractField field_2 = m_BooleanFieldConcrFactory.createField(
      "centralizzato", 1, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
    limits_3.m_choices.put(BigInteger.valueOf(0), "riscaldamento");
    limits_3.m_choices.put(BigInteger.valueOf(1), "condizionamento");
    AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField(
      "stagione", 1, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
    UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
    AbstractField field_4 = m_BooleanFieldConcrFactory.createField(
      "terziario", 1, limits_4);
    field_4.setUnit("");
    this.addField(field_4);
    IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
    limits_5.m_choices.put(BigInteger.valueOf(0), "off");
    limits_5.m_choices.put(BigInteger.valueOf(1), "on");
    AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField(
      "stato_rele", 1, limits_5);
    field_5.setUnit("");
    this.addField(field_5);
    IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
    // 250 fits in 8 bits, whose top is 255, so 251 to 255 fall outside the limits.
    limits_6.m_min = BigInteger.valueOf(0);
    limits_6.m_max = BigInteger.valueOf(250);
    AbstractField field_6 = m_UintRangeFieldConcrFactory.createField(
      "setpoint", 8, limits_6);
    field_6.setUnit("");
    this.addField(field_6);
    IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
    // Only the lower bound is set here. The upper bound stays as a new IntRangeFieldLimits has it.
    limits_7.m_min = BigInteger.valueOf(0);
    AbstractField field_7 = m_UintRangeFieldConcrFactory.createField(
      "temporizzazione", 7, limits_7);
    field_7.setUnit("");
    this.addField(field_7);
    // The 1-bit and 8-bit fields that follow are separate fields, with 1 + 8 = 9 bits between
    // them.
    IntRangeFieldLimits limits_8 = new IntRangeFieldLimits();
    AbstractField field_8 = m_UintRangeFieldConcrFactory.createField(
      "temperatura_msb", 1, limits_8);
    field_8.setUnit("");
    this.addField(field_8);
    IntRangeFieldLimits limits_9 = new IntRangeFieldLimits();
    AbstractField field_9 = m_UintRangeFieldConcrFactory.createField(
      "temperatura_lsb", 8, limits_9);
    field_9.setUnit("");
    this.addField(field_9);
  }
}
  /**
   * The widths add up to 7+1+8+40+2+6+16 = 80 bits, or 10 bytes.
   */
  public static class DPTDemandTransponder extends DPType {

  public DPTDemandTransponder() throws DPTypeException {
    super("DPTDemandTransponder");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "indice_chiave", 7, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
    AbstractField field_2 = m_BooleanFieldConcrFactory.createField(
      "accettata", 1, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
    // The 8-bit field could hold up to 255, but the limits allow only 0 to 8.
    limits_3.m_min = BigInteger.valueOf(0);
    limits_3.m_max = BigInteger.valueOf(8);
    AbstractField field_3 = m_UintRangeFieldConcrFactory.createField(
      "lunghezza_campi_successivi", 8, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
    IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
    // At 40 bits this field is 5 bytes wide, too wide for a Java int, so its values need
    // BigInteger.
    AbstractField field_4 = m_UintRangeFieldConcrFactory.createField(
      "chiave", 40, limits_4);
    field_4.setUnit("");
    this.addField(field_4);
    IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
    // With 2 bits there are four values, and all four have a name.
    limits_5.m_choices.put(BigInteger.valueOf(0), "user_key");
    limits_5.m_choices.put(BigInteger.valueOf(1), "master_key");
    limits_5.m_choices.put(BigInteger.valueOf(2), "user_key_sai");
    limits_5.m_choices.put(BigInteger.valueOf(3), "master_key_sai");
    AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField(
      "tipo_chiave", 2, limits_5);
    field_5.setUnit("");
    this.addField(field_5);
    // The 2-bit key type and this 6-bit padding make up one 8-bit byte.
    UndefinedFieldLimits limits_6 = UndefinedFieldLimits.getInstance();
    AbstractField field_6 = m_PaddingFieldConcrFactory.createField(
      "padding-0", 6, limits_6);
    field_6.setUnit("");
    this.addField(field_6);
    IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
    AbstractField field_7 = m_UintRangeFieldConcrFactory.createField(
      "id_chiave", 16, limits_7);
    field_7.setUnit("");
    this.addField(field_7);
  }
}
  public static class DPT_OffDelayDisabled extends DPType {

  public DPT_OffDelayDisabled() throws DPTypeException {
    super("DPT_OffDelayDisabled");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(0), "disabled");
    limits_1.m_choices.put(BigInteger.valueOf(1), "enabled");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "time_enable", 16, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * The widths add up to 16 + 16 + 32 + 32 = 96 bits.
   */
  public static class DPT_Mains_Info_Energy extends DPType {

  public DPT_Mains_Info_Energy() throws DPTypeException {
    super("DPT_Mains_Info_Energy");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "tensione", 16, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
    AbstractField field_2 = m_UintRangeFieldConcrFactory.createField(
      "corrente", 16, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
    AbstractField field_3 = m_UintRangeFieldConcrFactory.createField(
      "signed_value_energia_immessa", 32, limits_3);
    field_3.setUnit("Wh");
    this.addField(field_3);
    IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
    AbstractField field_4 = m_UintRangeFieldConcrFactory.createField(
      "signed_value_energia_prelevata", 32, limits_4);
    field_4.setUnit("Wh");
    this.addField(field_4);
  }
}
  /**
   * Built the same way as DPTThermostatOn: the parent constructor adds the 16-bit field, and then
   * only the name changes.
   */
  public static class DPT_SetTimedSleep extends DPT_TimePeriodMin {

  public DPT_SetTimedSleep() throws DPTypeException {
    this.initName("DPT_SetTimedSleep");
  }
}
  public static class DPTDimmingValue7B extends DPType {

  public DPTDimmingValue7B() throws DPTypeException {
    super("DPTDimmingValue7B");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "value", 16, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  public static class DPTRepeat extends DPType {

  public DPTRepeat() throws DPTypeException {
    super("DPTRepeat");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(0), "repeat_off");
    limits_1.m_choices.put(BigInteger.valueOf(1), "repeat_one_track");
    limits_1.m_choices.put(BigInteger.valueOf(2), "repeat_all_tracks");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "repeat_mode", 2, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  public static class NumeroInterfaccia15 extends DPType {

  /**
   * The limits allow 1 to 15 inside an 8-bit field, so 0 and 16 to 255 are outside them.
   */
  public NumeroInterfaccia15() throws DPTypeException {
    super("NumeroInterfaccia15");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    limits_1.m_min = BigInteger.valueOf(1);
    limits_1.m_max = BigInteger.valueOf(15);
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "numero", 8, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}

    /**
     * Four 8-bit fields, 32 bits in all. The serial number is split into two fields, with the most
     * significant byte added first. Swapping those two addField calls reverses the byte order.
     */
    public static class RadioDevicesManage extends DPType {
        public RadioDevicesManage() throws DPTypeException {
            super("RadioDevicesManage");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("type", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits fld_limits_2 = new IntRangeFieldLimits();
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("serial_number_msb", 8, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntRangeFieldLimits fld_limits_3 = new IntRangeFieldLimits();
            AbstractField field_3 = m_UintRangeFieldConcrFactory.createField("serial_number_lsb", 8, fld_limits_3);
            field_3.setUnit("");
            addField(field_3);
            IntRangeFieldLimits fld_limits_4 = new IntRangeFieldLimits();
            AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("group_index", 8, fld_limits_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }

    /**
     * Only the name differs from DPT_ActiveEnergy. The implicit super() runs the parent
     * constructor first, which adds the 32-wide field under the parent's name, and initName then
     * replaces the name. Any change to the parent's fields changes this type as well.
     */
    public static class DPT_Energia_Assoluta extends DPT_ActiveEnergy {
        public DPT_Energia_Assoluta() throws DPTypeException {
            initName("DPT_Energia_Assoluta");
        }
    }

    /**
     * Only the value 4 has a name in this 8-bit field. Every other value from 0 to 255 has no
     * label.
     */
    public static class PullUpAdjustableAudio extends DPType {
        public PullUpAdjustableAudio() throws DPTypeException {
            super("PullUpAdjustableAudio");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("4"), "audio");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Same pattern as above: DPT_Enable's constructor builds the one-bit disable/enable field, and
     * initName only renames it. Editing DPT_Enable changes this type too.
     */
    public static class DPT_Sleep extends DPT_Enable {
        public DPT_Sleep() throws DPTypeException {
            initName("DPT_Sleep");
        }
    }

    /**
     * The two channels are added in the same order the choices were put: 0 first, then 1.
     */
    public static class AdjustableSelectionDockingStation extends DPType {
        public AdjustableSelectionDockingStation() throws DPTypeException {
            super("AdjustableSelectionDockingStation");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "vimar");
            fld_limits_1.m_choices.put(new BigInteger("1"), " vimar_extended");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, fld_limits_1);
            field_1.setUnit("");
            field_1.addGenericActivableChannel("CH_DockingStation");
            field_1.addGenericActivableChannel("CH_DockingStationExtended");
            addField(field_1);
        }
    }

    /**
     * The layout is 40 + 6 + 2 = 48 bits, in the order code, user_type, function_type.
     */
    public static class CAKeysManageTransponder extends DPType {
        public CAKeysManageTransponder() throws DPTypeException {
            super("CAKeysManageTransponder");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("code", 40, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntNamedChoiceFieldLimits fld_limits_2 = new IntNamedChoiceFieldLimits();
            fld_limits_2.m_choices.put(new BigInteger("0"), "user_key");
            fld_limits_2.m_choices.put(new BigInteger("1"), "master_key");
            fld_limits_2.m_choices.put(new BigInteger("2"), "user_key_sai");
            fld_limits_2.m_choices.put(new BigInteger("3"), "master_key_sai");
            // 63 = 2^6 - 1 is the all-ones value of the 6-bit user_type field and is used as
            // "none". The values 4 to 62 between it and the key types have no name.
            fld_limits_2.m_choices.put(new BigInteger("63"), "none");
            AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("user_type", 6, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits fld_limits_3 = new IntNamedChoiceFieldLimits();
            fld_limits_3.m_choices.put(new BigInteger("0"), "open_door");
            fld_limits_3.m_choices.put(new BigInteger("1"), "sai_manual_enable_disable");
            fld_limits_3.m_choices.put(new BigInteger("2"), "sai_enable");
            fld_limits_3.m_choices.put(new BigInteger("3"), "sai_enable_disable");
            // The four choices 0 to 3 fill the whole 2-bit range of function_type.
            AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("function_type", 2, fld_limits_3);
            field_3.setUnit("");
            addField(field_3);
        }
    }

    public static class IRPullUpAdjustableDimmerRGB extends DPType {
        public IRPullUpAdjustableDimmerRGB() throws DPTypeException {
            super("IRPullUpAdjustableDimmerRGB");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("3"), "dimmer");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Reuses DPT_Trigger's layout unchanged, with no_action = 0 and trigger = 1; initName runs
     * after the parent constructor and only swaps the name.
     */
    public static class DPTSelectDBRecord extends DPT_Trigger {
        public DPTSelectDBRecord() throws DPTypeException {
            initName("DPTSelectDBRecord");
        }
    }

    public static class PullUpAdjustableOnOffVolume extends DPType {
        public PullUpAdjustableOnOffVolume() throws DPTypeException {
            super("PullUpAdjustableOnOffVolume");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("1"), "audio");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Reuses DPT_Step's one-bit decrease/increase field; only the name is replaced after the
     * parent constructor has run.
     */
    public static class DPTScanFrequency extends DPT_Step {
        public DPTScanFrequency() throws DPTypeException {
            initName("DPTScanFrequency");
        }
    }

    /**
     * The three fields add up to 2 + 5 + 1 = 8 bits. Each m_max is the largest value its width
     * holds: 2^2 - 1 = 3 and 2^5 - 1 = 31. A width change needs a matching change to its limit.
     */
    public static class SogliaAllarmeContatti extends DPType {
        public SogliaAllarmeContatti() throws DPTypeException {
            super("SogliaAllarmeContatti");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            fld_limits_1.m_min = BigInteger.valueOf(0);
            fld_limits_1.m_max = BigInteger.valueOf(3);
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("soglia_contatti", 2, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits fld_limits_2 = new IntRangeFieldLimits();
            fld_limits_2.m_min = BigInteger.valueOf(0);
            fld_limits_2.m_max = BigInteger.valueOf(31);
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("soglia_tapparelle", 5, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits fld_limits_3 = new IntNamedChoiceFieldLimits();
            fld_limits_3.m_choices.put(new BigInteger("0"), "on");
            fld_limits_3.m_choices.put(new BigInteger("1"), "off");
            AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("corto_circuito", 1, fld_limits_3);
            field_3.setUnit("");
            addField(field_3);
        }
    }

    /**
     * Gets its whole field layout from DPT_Control_Dimming's no-argument constructor, which runs
     * before initName renames it.
     */
    public static class DPT_Control_Saturation extends DPT_Control_Dimming {
        public DPT_Control_Saturation() throws DPTypeException {
            initName("DPT_Control_Saturation");
        }
    }

    /**
     * The 7-bit padding comes first and the 1-bit flag last, 8 bits in all. Reordering these two
     * calls moves the flag to the other end of the byte.
     */
    public static class AntitamperParziale extends DPType {
        public AntitamperParziale() throws DPTypeException {
            super("AntitamperParziale");
            UndefinedFieldLimits fld_limits_1 = UndefinedFieldLimits.getInstance();
            AbstractField field_1 = m_PaddingFieldConcrFactory.createField("padding-0", 7, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            UndefinedFieldLimits fld_limits_2 = UndefinedFieldLimits.getInstance();
            AbstractField field_2 = m_BooleanFieldConcrFactory.createField("antitamper", 1, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }

    public static class DPT_OpenClose extends DPType {
        public DPT_OpenClose() throws DPTypeException {
            super("DPT_OpenClose");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "open");
            fld_limits_1.m_choices.put(new BigInteger("1"), "close");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Only 3 and 4 are named in this 8-bit field. Values 0 to 2 and 5 to 255 have no label.
     */
    public static class CallMode extends DPType {
        public CallMode() throws DPTypeException {
            super("CallMode");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("3"), "ambient_listening");
            fld_limits_1.m_choices.put(new BigInteger("4"), "call");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * The choices are put 255 first, then 0, which is not numeric order. The channels below follow
     * the same put order: "none", then CH_Dimmer_White.
     */
    public static class DPT_DimmerWhiteAdjustable extends DPType {
        public DPT_DimmerWhiteAdjustable() throws DPTypeException {
            super("DPT_DimmerWhiteAdjustable");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("255"), "none");
            fld_limits_1.m_choices.put(new BigInteger("0"), "white");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, fld_limits_1);
            field_1.setUnit("");
            field_1.addGenericActivableChannel("none");
            field_1.addGenericActivableChannel("CH_Dimmer_White");
            addField(field_1);
        }
    }

    public static class DPTDimmingValue63 extends DPType {
        public DPTDimmingValue63() throws DPTypeException {
            super("DPTDimmingValue63");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 16, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Same one-bit no_alarm/alarm field as DPT_Alarm, under its own name.
     */
    public static class DPT_DispersionAlarm extends DPT_Alarm {
        public DPT_DispersionAlarm() throws DPTypeException {
            initName("DPT_DispersionAlarm");
        }
    }

    /**
     * The fields total 2 + 2 + 2 + 1 = 7 bits. repeat_mode and shuffle_mode both use 3 as "none".
     * play_pause names only 0 to 2, so 3 has no label there.
     */
    public static class DPTPBInfoStatus extends DPType {
        public DPTPBInfoStatus() throws DPTypeException {
            super("DPTPBInfoStatus");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "repeat_off");
            fld_limits_1.m_choices.put(new BigInteger("1"), "repeat_one_track");
            fld_limits_1.m_choices.put(new BigInteger("2"), "repeat_all_tracks");
            fld_limits_1.m_choices.put(new BigInteger("3"), "none");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("repeat_mode", 2, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntNamedChoiceFieldLimits fld_limits_2 = new IntNamedChoiceFieldLimits();
            fld_limits_2.m_choices.put(new BigInteger("0"), "shuffle_off");
            fld_limits_2.m_choices.put(new BigInteger("1"), "shuffle_tracks");
            fld_limits_2.m_choices.put(new BigInteger("2"), "shuffle_albums");
            fld_limits_2.m_choices.put(new BigInteger("3"), "none");
            AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("shuffle_mode", 2, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits fld_limits_3 = new IntNamedChoiceFieldLimits();
            fld_limits_3.m_choices.put(new BigInteger("0"), "pause");
            fld_limits_3.m_choices.put(new BigInteger("1"), "play");
            fld_limits_3.m_choices.put(new BigInteger("2"), "stop");
            AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("play_pause", 2, fld_limits_3);
            field_3.setUnit("");
            addField(field_3);
            UndefinedFieldLimits fld_limits_4 = UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("connected", 1, fld_limits_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }

    /**
     * The named values have gaps: 1 and 5 to 8 carry no label, and the labels are not in
     * alphabetical step with the values.
     */
    public static class DPTActivationDeactivationSAI extends DPType {
        public DPTActivationDeactivationSAI() throws DPTypeException {
            super("DPTActivationDeactivationSAI");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "a");
            fld_limits_1.m_choices.put(new BigInteger("2"), "b");
            fld_limits_1.m_choices.put(new BigInteger("3"), "c");
            fld_limits_1.m_choices.put(new BigInteger("4"), "d");
            fld_limits_1.m_choices.put(new BigInteger("9"), "e");
            fld_limits_1.m_choices.put(new BigInteger("10"), "f");
            fld_limits_1.m_choices.put(new BigInteger("11"), "g");
            fld_limits_1.m_choices.put(new BigInteger("12"), "h");
            fld_limits_1.m_choices.put(new BigInteger("13"), "i");
            fld_limits_1.m_choices.put(new BigInteger("14"), "l");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("value", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * The three channels are added in the put order of the choices: none = 0, misuratore = 17,
     * gestione_linea = 30. Keep both lists in the same order when adding to either.
     */
    public static class MisuratoreEnergiaChannelInfo extends DPType {
        public MisuratoreEnergiaChannelInfo() throws DPTypeException {
            super("MisuratoreEnergiaChannelInfo");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "none");
            fld_limits_1.m_choices.put(new BigInteger("17"), "misuratore");
            fld_limits_1.m_choices.put(new BigInteger("30"), "gestione_linea");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, fld_limits_1);
            field_1.setUnit("");
            field_1.addGenericActivableChannel("none");
            field_1.addGenericActivableChannel("CH_Misuratore");
            field_1.addGenericActivableChannel("CH_GestioneLinea");
            addField(field_1);
        }
    }

    /**
     * The 8-bit field could hold 0 to 255, but the limits allow only 0 to 60.
     */
    public static class RitardoAttivazioneRidotto extends DPType {
        public RitardoAttivazioneRidotto() throws DPTypeException {
            super("RitardoAttivazioneRidotto");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            fld_limits_1.m_min = BigInteger.valueOf(0);
            fld_limits_1.m_max = BigInteger.valueOf(60);
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("ritardo", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Keeps DPT_Scaling's 0..100 % field and its 2.55 factor unchanged; only the name differs.
     */
    public static class DPT_Info_Brightness extends DPT_Scaling {
        public DPT_Info_Brightness() throws DPTypeException {
            initName("DPT_Info_Brightness");
        }
    }

    /**
     * Keeps DPT_Value_Power's float field and its "W" unit; only the name differs.
     */
    public static class DPT_PotenzaR extends DPT_Value_Power {
        public DPT_PotenzaR() throws DPTypeException {
            initName("DPT_PotenzaR");
        }
    }

    /**
     * Inherits the single 1-bit "action" field with stop/start choices, because the implicit
     * DPT_Start constructor runs before this body. Only the name passed to initName differs, so
     * editing DPT_Start also changes this type.
     */
    public static class DPT_TimedForced_On extends DPT_Start {
        public DPT_TimedForced_On() throws DPTypeException {
            initName("DPT_TimedForced_On");
        }
    }

    /**
     * Inherits the "string" field layout from the implicit DPTVimarString constructor. Only the
     * name given to initName differs.
     */
    public static class DPTPBArtistStringOut extends DPTVimarString {
        public DPTPBArtistStringOut() throws DPTypeException {
            initName("DPTPBArtistStringOut");
        }
    }

    /**
     * Inherits the "string" field layout from the implicit DPTVimarString constructor. Only the
     * name given to initName differs.
     */
    public static class DPTPBTrackStringOut extends DPTVimarString {
        public DPTPBTrackStringOut() throws DPTypeException {
            initName("DPTPBTrackStringOut");
        }
    }

    public static class DPTVimarScene extends DPType {
        public DPTVimarScene() throws DPTypeException {
            super("DPTVimarScene"); // class name
            IntRangeFieldLimits limits_1=new IntRangeFieldLimits();
            limits_1.m_min=BigInteger.valueOf(0);
            limits_1.m_max=BigInteger.valueOf(63);
            // The range 0..63 uses every value of the 6-bit width. Adding the 2-bit "command"
            // field gives 8 bits in all, with "index" added first.
            AbstractField field_1=m_UintRangeFieldConcrFactory.createField("index", 6, limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntNamedChoiceFieldLimits limits_2=new IntNamedChoiceFieldLimits();
            // All four values 0..3 of the 2-bit "command" field are named.
            limits_2.m_choices.put(BigInteger.valueOf(0), "attiva");
            limits_2.m_choices.put(BigInteger.valueOf(1), "cancella");
            limits_2.m_choices.put(BigInteger.valueOf(2), "memorizza");
            limits_2.m_choices.put(BigInteger.valueOf(3), "identifica");
            AbstractField field_2=m_UintNamedChoiceFieldConcrFactory.createField("command", 2, limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }

    public static class Scan extends DPType {
        public Scan() throws DPTypeException {
            super("Scan"); // class name
            // m_min and m_max are never set on either limits object. Both fields stay at the
            // IntRangeFieldLimits defaults rather than at an explicit range.
            IntRangeFieldLimits limits_1=new IntRangeFieldLimits();
            AbstractField field_1=m_UintRangeFieldConcrFactory.createField("indice_scansione", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits limits_2=new IntRangeFieldLimits();
            AbstractField field_2=m_UintRangeFieldConcrFactory.createField("indice_gruppo", 8, limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }

    public static class DPT_BinaryValue extends DPType {
        public DPT_BinaryValue() throws DPTypeException {
            super("DPT_BinaryValue"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "low");
            limits_1.m_choices.put(BigInteger.valueOf(1), "high");
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class RitardoAttivazione62 extends DPType {
        public RitardoAttivazione62() throws DPTypeException {
            super("RitardoAttivazione62"); // class name
            IntRangeFieldLimits limits_1=new IntRangeFieldLimits();
            limits_1.m_min=BigInteger.valueOf(0);
            limits_1.m_max=BigInteger.valueOf(62);
            // The 8-bit field can hold 0..255, but the limits accept only 0..62. The values
            // 63..255 are representable but fall outside the range.
            AbstractField field_1=m_UintRangeFieldConcrFactory.createField("ritardo", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class RitardoAttivazione60 extends DPType {
        public RitardoAttivazione60() throws DPTypeException {
            super("RitardoAttivazione60"); // class name
            IntRangeFieldLimits limits_1=new IntRangeFieldLimits();
            limits_1.m_min=BigInteger.valueOf(0);
            limits_1.m_max=BigInteger.valueOf(60);
            // This matches RitardoAttivazione62, except the upper limit is 60 instead of 62. The
            // 8-bit field therefore leaves 61..255 outside the range.
            AbstractField field_1=m_UintRangeFieldConcrFactory.createField("ritardo", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class AdjustableSelectionByMeRadioFM extends DPType {
        public AdjustableSelectionByMeRadioFM() throws DPTypeException {
            super("AdjustableSelectionByMeRadioFM"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "radio");
            limits_1.m_choices.put(BigInteger.valueOf(1), " radio_extended");
            // Two channels are attached to this field, in the same order as choices 0 and 1 are
            // put.
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, limits_1);
            field_1.setUnit("");
            field_1.addGenericActivableChannel("CH_RadioFM");
            field_1.addGenericActivableChannel("CH_RadioFMExtended");
            addField(field_1);
        }
    }

    public static class DPT_ComportamentoLedStandBy extends DPType {
        public DPT_ComportamentoLedStandBy() throws DPTypeException {
            super("DPT_ComportamentoLedStandBy"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "off");
            limits_1.m_choices.put(BigInteger.valueOf(1), "low");
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class SogliaTamperSegnalazioni extends DPType {
        public SogliaTamperSegnalazioni() throws DPTypeException {
            super("SogliaTamperSegnalazioni"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "off");
            // Value 0 switches the threshold off, and values 1..15 each name one threshold step.
            limits_1.m_choices.put(BigInteger.valueOf(1), "max_15");
            limits_1.m_choices.put(BigInteger.valueOf(2), "14");
            limits_1.m_choices.put(BigInteger.valueOf(3), "13");
            limits_1.m_choices.put(BigInteger.valueOf(4), "12");
            limits_1.m_choices.put(BigInteger.valueOf(5), "11");
            limits_1.m_choices.put(BigInteger.valueOf(6), "10");
            limits_1.m_choices.put(BigInteger.valueOf(7), "9");
            limits_1.m_choices.put(BigInteger.valueOf(8), "8");
            limits_1.m_choices.put(BigInteger.valueOf(9), "7");
            limits_1.m_choices.put(BigInteger.valueOf(10), "6");
            limits_1.m_choices.put(BigInteger.valueOf(11), "5");
            limits_1.m_choices.put(BigInteger.valueOf(12), "4");
            limits_1.m_choices.put(BigInteger.valueOf(13), "3");
            limits_1.m_choices.put(BigInteger.valueOf(14), "2");
            limits_1.m_choices.put(BigInteger.valueOf(15), "min_1");
            // The 4-bit width holds exactly the 16 values 0..15, and every one of them is named. 1
            // is the "max_15" end and 15 is the "min_1" end, so the label counts down as the raw
            // value rises.
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, limits_1);
            field_1.setUnit("");
            addField(field_1);
            // UndefinedFieldLimits comes from getInstance rather than new, so every padding and
            // boolean field receives the same limits object.
            UndefinedFieldLimits limits_2=UndefinedFieldLimits.getInstance();
            // A 1-bit padding field sits between the 4-bit threshold and the two 1-bit flags. The
            // type totals 4+1+1+1 = 7 bits, and the flags come after the padding because of the
            // order of the addField calls.
            AbstractField field_2=m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits limits_3=new IntNamedChoiceFieldLimits();
            limits_3.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            limits_3.m_choices.put(BigInteger.valueOf(1), "abilitata");
            AbstractField field_3=m_UintNamedChoiceFieldConcrFactory.createField("segnalazione_allarme_tecnico", 1, limits_3);
            field_3.setUnit("");
            addField(field_3);
            IntNamedChoiceFieldLimits limits_4=new IntNamedChoiceFieldLimits();
            limits_4.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            limits_4.m_choices.put(BigInteger.valueOf(1), "abilitata");
            AbstractField field_4=m_UintNamedChoiceFieldConcrFactory.createField("segnalazione_accessi", 1, limits_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }

    public static class DPT_ComandoControlloCarichiAdjustable extends DPType {
        public DPT_ComandoControlloCarichiAdjustable() throws DPTypeException {
            super("DPT_ComandoControlloCarichiAdjustable"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(255), "none");
            limits_1.m_choices.put(BigInteger.valueOf(0), "normale");
            // The field is 8 bits wide, so 255 is the largest value it can hold. Here it is used
            // for "none", next to 0 for "normale". No other values between them are named.
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, limits_1);
            field_1.setUnit("");
            // Two channels are registered on this field, in this order. Only these two are added,
            // alongside the two named choices.
            field_1.addGenericActivableChannel("none");
            field_1.addGenericActivableChannel("CH_Carichi");
            addField(field_1);
        }
    }

    public static class ShowPartializations extends DPType {
        public ShowPartializations() throws DPTypeException {
            super("ShowPartializations"); // class name
            // The boolean field takes the shared UndefinedFieldLimits instance, because a single
            // bit needs no range or choice list.
            UndefinedFieldLimits limits_1=UndefinedFieldLimits.getInstance();
            AbstractField field_1=m_BooleanFieldConcrFactory.createField("show", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * There are 16 two-bit status fields, status_01 to status_16, added in order, for 16 × 2 = 32
     * bits. Each field uses the four values 0..3 that 2 bits hold.
     */
    public static class DPT_GroupStatusInfo16 extends DPType {
        public DPT_GroupStatusInfo16() throws DPTypeException {
            super("DPT_GroupStatusInfo16"); // class name
            // Every field builds its own limits instance with the same four choices, rather than
            // sharing one object. Changing one field's choices means editing that block alone.
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_1.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_1.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_1.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("status_01", 2, limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntNamedChoiceFieldLimits limits_2=new IntNamedChoiceFieldLimits();
            limits_2.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_2.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_2.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_2.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_2=m_UintNamedChoiceFieldConcrFactory.createField("status_02", 2, limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits limits_3=new IntNamedChoiceFieldLimits();
            limits_3.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_3.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_3.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_3.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_3=m_UintNamedChoiceFieldConcrFactory.createField("status_03", 2, limits_3);
            field_3.setUnit("");
            addField(field_3);
            IntNamedChoiceFieldLimits limits_4=new IntNamedChoiceFieldLimits();
            limits_4.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_4.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_4.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_4.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_4=m_UintNamedChoiceFieldConcrFactory.createField("status_04", 2, limits_4);
            field_4.setUnit("");
            addField(field_4);
            IntNamedChoiceFieldLimits limits_5=new IntNamedChoiceFieldLimits();
            limits_5.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_5.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_5.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_5.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_5=m_UintNamedChoiceFieldConcrFactory.createField("status_05", 2, limits_5);
            field_5.setUnit("");
            addField(field_5);
            IntNamedChoiceFieldLimits limits_6=new IntNamedChoiceFieldLimits();
            limits_6.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_6.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_6.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_6.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_6=m_UintNamedChoiceFieldConcrFactory.createField("status_06", 2, limits_6);
            field_6.setUnit("");
            addField(field_6);
            IntNamedChoiceFieldLimits limits_7=new IntNamedChoiceFieldLimits();
            limits_7.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_7.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_7.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_7.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_7=m_UintNamedChoiceFieldConcrFactory.createField("status_07", 2, limits_7);
            field_7.setUnit("");
            addField(field_7);
            IntNamedChoiceFieldLimits limits_8=new IntNamedChoiceFieldLimits();
            limits_8.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_8.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_8.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_8.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_8=m_UintNamedChoiceFieldConcrFactory.createField("status_08", 2, limits_8);
            field_8.setUnit("");
            addField(field_8);
            IntNamedChoiceFieldLimits limits_9=new IntNamedChoiceFieldLimits();
            limits_9.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_9.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_9.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_9.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_9=m_UintNamedChoiceFieldConcrFactory.createField("status_09", 2, limits_9);
            field_9.setUnit("");
            addField(field_9);
            IntNamedChoiceFieldLimits limits_10=new IntNamedChoiceFieldLimits();
            limits_10.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_10.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_10.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_10.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_10=m_UintNamedChoiceFieldConcrFactory.createField("status_10", 2, limits_10);
            field_10.setUnit("");
            addField(field_10);
            IntNamedChoiceFieldLimits limits_11=new IntNamedChoiceFieldLimits();
            limits_11.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_11.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_11.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_11.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_11=m_UintNamedChoiceFieldConcrFactory.createField("status_11", 2, limits_11);
            field_11.setUnit("");
            addField(field_11);
            IntNamedChoiceFieldLimits limits_12=new IntNamedChoiceFieldLimits();
            limits_12.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_12.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_12.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_12.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_12=m_UintNamedChoiceFieldConcrFactory.createField("status_12", 2, limits_12);
            field_12.setUnit("");
            addField(field_12);
            IntNamedChoiceFieldLimits limits_13=new IntNamedChoiceFieldLimits();
            limits_13.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_13.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_13.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_13.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_13=m_UintNamedChoiceFieldConcrFactory.createField("status_13", 2, limits_13);
            field_13.setUnit("");
            addField(field_13);
            IntNamedChoiceFieldLimits limits_14=new IntNamedChoiceFieldLimits();
            limits_14.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_14.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_14.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_14.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_14=m_UintNamedChoiceFieldConcrFactory.createField("status_14", 2, limits_14);
            field_14.setUnit("");
            addField(field_14);
            IntNamedChoiceFieldLimits limits_15=new IntNamedChoiceFieldLimits();
            limits_15.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_15.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_15.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_15.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_15=m_UintNamedChoiceFieldConcrFactory.createField("status_15", 2, limits_15);
            field_15.setUnit("");
            addField(field_15);
            IntNamedChoiceFieldLimits limits_16=new IntNamedChoiceFieldLimits();
            limits_16.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_16.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_16.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_16.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_16=m_UintNamedChoiceFieldConcrFactory.createField("status_16", 2, limits_16);
            field_16.setUnit("");
            addField(field_16);
        }
    }

    /**
     * Eighteen 8-bit fields form six red, green and blue groups, named one to six. That is 18 × 8
     * = 144 bits, or 18 bytes, in all. Keep the red, green, blue order within each group when
     * adding or moving blocks.
     */
    public static class DPT_FadingShow_Colours extends DPType
    {
        public DPT_FadingShow_Colours() throws DPTypeException
        {
            super("DPT_FadingShow_Colours");

            {
                // No bounds are set here. The limits object is left as its constructor made it,
                // and the same holds for every colour component below.
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "red_one", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
                AbstractField        field_2 =        m_UintRangeFieldConcrFactory
                    .createField( "green_one", 8, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }

            {
                IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
                AbstractField        field_3 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_one", 8, limits_3);

                field_3.setUnit( "");

                this.addField( field_3);
            }

            {
                IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
                AbstractField        field_4 =        m_UintRangeFieldConcrFactory
                    .createField( "red_two", 8, limits_4);

                field_4.setUnit( "");

                this.addField( field_4);
            }

            {
                IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
                AbstractField        field_5 =        m_UintRangeFieldConcrFactory
                    .createField( "green_two", 8, limits_5);

                field_5.setUnit( "");

                this.addField( field_5);
            }

            {
                IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
                AbstractField        field_6 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_two", 8, limits_6);

                field_6.setUnit( "");

                this.addField( field_6);
            }

            {
                IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
                AbstractField        field_7 =        m_UintRangeFieldConcrFactory
                    .createField( "red_three", 8, limits_7);

                field_7.setUnit( "");

                this.addField( field_7);
            }

            {
                IntRangeFieldLimits limits_8 = new IntRangeFieldLimits();
                AbstractField        field_8 =        m_UintRangeFieldConcrFactory
                    .createField( "green_three", 8, limits_8);

                field_8.setUnit( "");

                this.addField( field_8);
            }

            {
                IntRangeFieldLimits limits_9 = new IntRangeFieldLimits();
                AbstractField        field_9 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_three", 8, limits_9);

                field_9.setUnit( "");

                this.addField( field_9);
            }

            {
                IntRangeFieldLimits limits_10 = new IntRangeFieldLimits();
                AbstractField        field_10 =        m_UintRangeFieldConcrFactory
                    .createField( "red_four", 8, limits_10);

                field_10.setUnit( "");

                this.addField( field_10);
            }

            {
                IntRangeFieldLimits limits_11 = new IntRangeFieldLimits();
                AbstractField        field_11 =        m_UintRangeFieldConcrFactory
                    .createField( "green_four", 8, limits_11);

                field_11.setUnit( "");

                this.addField( field_11);
            }

            {
                IntRangeFieldLimits limits_12 = new IntRangeFieldLimits();
                AbstractField        field_12 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_four", 8, limits_12);

                field_12.setUnit( "");

                this.addField( field_12);
            }

            {
                IntRangeFieldLimits limits_13 = new IntRangeFieldLimits();
                AbstractField        field_13 =        m_UintRangeFieldConcrFactory
                    .createField( "red_five", 8, limits_13);

                field_13.setUnit( "");

                this.addField( field_13);
            }

            {
                IntRangeFieldLimits limits_14 = new IntRangeFieldLimits();
                AbstractField        field_14 =        m_UintRangeFieldConcrFactory
                    .createField( "green_five", 8, limits_14);

                field_14.setUnit( "");

                this.addField( field_14);
            }

            {
                IntRangeFieldLimits limits_15 = new IntRangeFieldLimits();
                AbstractField        field_15 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_five", 8, limits_15);

                field_15.setUnit( "");

                this.addField( field_15);
            }

            {
                IntRangeFieldLimits limits_16 = new IntRangeFieldLimits();
                AbstractField        field_16 =        m_UintRangeFieldConcrFactory
                    .createField( "red_six", 8, limits_16);

                field_16.setUnit( "");

                this.addField( field_16);
            }

            {
                IntRangeFieldLimits limits_17 = new IntRangeFieldLimits();
                AbstractField        field_17 =        m_UintRangeFieldConcrFactory
                    .createField( "green_six", 8, limits_17);

                field_17.setUnit( "");

                this.addField( field_17);
            }

            {
                IntRangeFieldLimits limits_18 = new IntRangeFieldLimits();
                AbstractField        field_18 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_six", 8, limits_18);

                field_18.setUnit( "");

                this.addField( field_18);
            }
        }
    }

    /**
     * Two 16-bit fields. The second field is bounded so that it can hold only the value 0.
     */
    public static class Identifier extends DPType
    {
        public Identifier() throws DPTypeException
        {
            super("Identifier");

            {
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "number", 16, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
                // Setting both m_min and m_max to 0 leaves 0 as the only value inside the bounds
                // of this 16-bit field.
                limits_2.m_min =                         BigInteger.valueOf (0L);
                limits_2.m_max =                         BigInteger.valueOf (0L);
                AbstractField        field_2 =        m_UintRangeFieldConcrFactory
                    .createField( "none", 16, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }
        }
    }

    /**
     * The implicit super() call runs the DPT_Switch constructor first. That registers the one-bit
     * "action" field under the name "DPT_Switch". initName then replaces only the name, so the
     * field layout stays identical to DPT_Switch.
     */
    public static class DPTInfoOnOff extends DPT_Switch
    {
        public DPTInfoOnOff() throws DPTypeException
        {
            initName( "DPTInfoOnOff");
        }
    }

    /**
     * A 3-bit "action" field is followed by a 1-bit "direction" field, making 4 bits in all.
     */
    public static class DPT_Control_Dimming extends DPType
    {
        public DPT_Control_Dimming() throws DPTypeException
        {
            super("DPT_Control_Dimming");

            {
                // The eight choices 0 to 7 name every value that 3 bits can hold. A further choice
                // would need a wider field.
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "break");
                        limits_1.m_choices.put( BigInteger.valueOf (1L), "step1");
                        limits_1.m_choices.put( BigInteger.valueOf (2L), "step2");
                        limits_1.m_choices.put( BigInteger.valueOf (3L), "step3");
                        limits_1.m_choices.put( BigInteger.valueOf (4L), "step4");
                        limits_1.m_choices.put( BigInteger.valueOf (5L), "step5");
                        limits_1.m_choices.put( BigInteger.valueOf (6L), "step6");
                        limits_1.m_choices.put( BigInteger.valueOf (7L), "step7");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "action", 3, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
                        limits_2.m_choices.put( BigInteger.valueOf (0L), "decrease");
                        limits_2.m_choices.put( BigInteger.valueOf (1L), "increase");
                AbstractField        field_2 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "direction", 1, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }
        }
    }

    /**
     * Two 3-bit counters, a 2-bit type selector and thirteen 8-bit characters. That is 3 + 3 + 2 +
     * 13 × 8 = 112 bits, or 14 bytes.
     */
    public static class DPTLowLevelVimarString extends DPType
    {
        public DPTLowLevelVimarString() throws DPTypeException
        {
            super("DPTLowLevelVimarString");

            {
                // Neither "sections" nor "index" gets bounds here, so each keeps whatever its
                // limits object was constructed with.
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "sections", 3, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
                AbstractField        field_2 =        m_UintRangeFieldConcrFactory
                    .createField( "index", 3, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }

            {
                // The four choices 0 to 3 fill every value of the 2-bit "type" field.
                IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
                        limits_3.m_choices.put( BigInteger.valueOf (0L), "playlist");
                        limits_3.m_choices.put( BigInteger.valueOf (1L), "artist");
                        limits_3.m_choices.put( BigInteger.valueOf (2L), "album");
                        limits_3.m_choices.put( BigInteger.valueOf (3L), "track");
                AbstractField        field_3 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "type", 2, limits_3);

                field_3.setUnit( "");

                this.addField( field_3);
            }

            {
                IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
                AbstractField        field_4 =        m_UintRangeFieldConcrFactory
                    .createField( "char_1", 8, limits_4);

                field_4.setUnit( "");

                this.addField( field_4);
            }

            {
                IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
                AbstractField        field_5 =        m_UintRangeFieldConcrFactory
                    .createField( "char_2", 8, limits_5);

                field_5.setUnit( "");

                this.addField( field_5);
            }

            {
                IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
                AbstractField        field_6 =        m_UintRangeFieldConcrFactory
                    .createField( "char_3", 8, limits_6);

                field_6.setUnit( "");

                this.addField( field_6);
            }

            {
                IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
                AbstractField        field_7 =        m_UintRangeFieldConcrFactory
                    .createField( "char_4", 8, limits_7);

                field_7.setUnit( "");

                this.addField( field_7);
            }

            {
                IntRangeFieldLimits limits_8 = new IntRangeFieldLimits();
                AbstractField        field_8 =        m_UintRangeFieldConcrFactory
                    .createField( "char_5", 8, limits_8);

                field_8.setUnit( "");

                this.addField( field_8);
            }

            {
                IntRangeFieldLimits limits_9 = new IntRangeFieldLimits();
                AbstractField        field_9 =        m_UintRangeFieldConcrFactory
                    .createField( "char_6", 8, limits_9);

                field_9.setUnit( "");

                this.addField( field_9);
            }

            {
                IntRangeFieldLimits limits_10 = new IntRangeFieldLimits();
                AbstractField        field_10 =        m_UintRangeFieldConcrFactory
                    .createField( "char_7", 8, limits_10);

                field_10.setUnit( "");

                this.addField( field_10);
            }

            {
                IntRangeFieldLimits limits_11 = new IntRangeFieldLimits();
                AbstractField        field_11 =        m_UintRangeFieldConcrFactory
                    .createField( "char_8", 8, limits_11);

                field_11.setUnit( "");

                this.addField( field_11);
            }

            {
                IntRangeFieldLimits limits_12 = new IntRangeFieldLimits();
                AbstractField        field_12 =        m_UintRangeFieldConcrFactory
                    .createField( "char_9", 8, limits_12);

                field_12.setUnit( "");

                this.addField( field_12);
            }

            {
                IntRangeFieldLimits limits_13 = new IntRangeFieldLimits();
                AbstractField        field_13 =        m_UintRangeFieldConcrFactory
                    .createField( "char_10", 8, limits_13);

                field_13.setUnit( "");

                this.addField( field_13);
            }

            {
                IntRangeFieldLimits limits_14 = new IntRangeFieldLimits();
                AbstractField        field_14 =        m_UintRangeFieldConcrFactory
                    .createField( "char_11", 8, limits_14);

                field_14.setUnit( "");

                this.addField( field_14);
            }

            {
                IntRangeFieldLimits limits_15 = new IntRangeFieldLimits();
                AbstractField        field_15 =        m_UintRangeFieldConcrFactory
                    .createField( "char_12", 8, limits_15);

                field_15.setUnit( "");

                this.addField( field_15);
            }

            {
                IntRangeFieldLimits limits_16 = new IntRangeFieldLimits();
                AbstractField        field_16 =        m_UintRangeFieldConcrFactory
                    .createField( "char_13", 8, limits_16);

                field_16.setUnit( "");

                this.addField( field_16);
            }
        }
    }

    /**
     * Five 64-bit parts make 5 × 64 = 320 bits, or 40 bytes, in all. No part is given bounds.
     */
    public static class DPTIRMessage extends DPType
    {
        public DPTIRMessage() throws DPTypeException
        {
            super("DPTIRMessage");

            {
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "part_1", 64, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
                AbstractField        field_2 =        m_UintRangeFieldConcrFactory
                    .createField( "part_2", 64, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }

            {
                IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
                AbstractField        field_3 =        m_UintRangeFieldConcrFactory
                    .createField( "part_3", 64, limits_3);

                field_3.setUnit( "");

                this.addField( field_3);
            }

            {
                IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
                AbstractField        field_4 =        m_UintRangeFieldConcrFactory
                    .createField( "part_4", 64, limits_4);

                field_4.setUnit( "");

                this.addField( field_4);
            }

            {
                IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
                AbstractField        field_5 =        m_UintRangeFieldConcrFactory
                    .createField( "part_5", 64, limits_5);

                field_5.setUnit( "");

                this.addField( field_5);
            }
        }
    }

    /**
     * The single 8-bit "numero" field is limited to 0 to 31. That is 32 of the 256 bit patterns
     * that 8 bits can hold.
     */
    public static class Zona extends DPType
    {
        public Zona() throws DPTypeException
        {
            super("Zona");

            {
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                // These bounds, not the 8-bit width, are what restrict "numero" to 0 to 31.
                limits_1.m_min =                         BigInteger.valueOf (0L);
                limits_1.m_max =                         BigInteger.valueOf (31L);
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "numero", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    /**
     * A 32-bit "code" field is followed by a 6-bit "user_type" and a 2-bit "function_type", making
     * 32 + 6 + 2 = 40 bits.
     */
    public static class CAKeysManageBadge extends DPType
    {
        public CAKeysManageBadge() throws DPTypeException
        {
            super("CAKeysManageBadge");

            {
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "code", 32, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
                        limits_2.m_choices.put( BigInteger.valueOf (0L), "user_key");
                        limits_2.m_choices.put( BigInteger.valueOf (1L), "master_key");
                        limits_2.m_choices.put( BigInteger.valueOf (2L), "user_key_sai");
                        limits_2.m_choices.put( BigInteger.valueOf (3L), "master_key_sai");
                        // 63 is the largest value six bits can hold (2^6 − 1). "none" therefore
                        // sits at the top of the range, apart from the choices 0 to 3.
                        limits_2.m_choices.put( BigInteger.valueOf (63L), "none");
                AbstractField        field_2 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "user_type", 6, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }

            {
                // The four choices 0 to 3 fill every value of the 2-bit "function_type" field.
                IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
                        limits_3.m_choices.put( BigInteger.valueOf (0L), "open_door");
                        limits_3.m_choices.put( BigInteger.valueOf (1L), "sai_manual_enable_disable");
                        limits_3.m_choices.put( BigInteger.valueOf (2L), "sai_enable");
                        limits_3.m_choices.put( BigInteger.valueOf (3L), "sai_enable_disable");
                AbstractField        field_3 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "function_type", 2, limits_3);

                field_3.setUnit( "");

                this.addField( field_3);
            }
        }
    }

    /**
     * Like DPTInfoOnOff, this type runs the DPT_Step constructor through the implicit super()
     * call. It keeps the "direction" field and only changes the name.
     */
    public static class DPTSkipDBRecord extends DPT_Step
    {
        public DPTSkipDBRecord() throws DPTypeException
        {
            initName( "DPTSkipDBRecord");
        }
    }

    public static class DPTSAIAlarmReset extends DPType
    {
        public DPTSAIAlarmReset() throws DPTypeException
        {
            super("DPTSAIAlarmReset");

            {
                // The limits here come from getInstance rather than being constructed per field,
                // as every other block in this class does.
                UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
                AbstractField        field_1 =        m_BooleanFieldConcrFactory
                    .createField( "reset", 1, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    /**
     * An 8-bit field with only 0 and 3 named. Every other value it can hold has no name in this
     * type.
     */
    public static class FunzionamentoLedParzialeAudioTrackChSwitch extends DPType
    {
        public FunzionamentoLedParzialeAudioTrackChSwitch() throws DPTypeException
        {
            super("FunzionamentoLedParzialeAudioTrackChSwitch");

            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "disabilitato");
                        limits_1.m_choices.put( BigInteger.valueOf (3L), "sempre_acceso");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "funzionamento", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    public static class FunzionamentoLedCompleto extends DPType
    {
        public FunzionamentoLedCompleto() throws DPTypeException
        {
            super("FunzionamentoLedCompleto");

            {
                // Choice 4 is skipped, so 0 to 3 and 5 to 7 are the named values. Each of 5 to 7
                // is its counterpart among 1 to 3 plus 4.
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "disabilitato");
                        limits_1.m_choices.put( BigInteger.valueOf (1L), "abilitato_con_verso_normale");
                        limits_1.m_choices.put( BigInteger.valueOf (2L), "abilitato_con_verso_invertito");
                        limits_1.m_choices.put( BigInteger.valueOf (3L), "sempre_acceso");
                        limits_1.m_choices.put( BigInteger.valueOf (5L), "centrale_abilitato_con_verso_normale");
                        limits_1.m_choices.put( BigInteger.valueOf (6L), "centrale_abilitato_con_verso_invertito");
                        limits_1.m_choices.put( BigInteger.valueOf (7L), "centrale_sempre_acceso");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "funzionamento", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    /**
     * A "time_enable" choice is followed by a 16-bit scaled "time" field whose unit is
     * milliseconds.
     */
    public static class DPT_OffDelayEnabled extends DPType
    {
        public DPT_OffDelayEnabled() throws DPTypeException
        {
            super("DPT_OffDelayEnabled");

            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "disabled");
                        limits_1.m_choices.put( BigInteger.valueOf (1L), "enabled");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "time_enable", 0, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                // A scaling field takes BigDecimal bounds and a BigDecimal scaling factor, unlike
                // the BigInteger limits used by the plain integer fields.
                IntScalingRangeFieldLimits limits_2 = new IntScalingRangeFieldLimits();
                limits_2.m_min =                         BigDecimal.valueOf (0L);
                // The bound 655 times the scaling 100 gives 65500. That stays within 65535, the
                // largest value a 16-bit field can hold.
                limits_2.m_max =                         BigDecimal.valueOf (655L);
                limits_2.m_scaling =                         BigDecimal.valueOf (100L);
                AbstractField        field_2 =        m_UintScalingRangeFieldConcrFactory
                    .createField( "time", 16, limits_2);

                // This is the only field in this class that is given a unit other than the empty
                // string.
                field_2.setUnit( "ms");

                this.addField( field_2);
            }
        }
    }

    public static class PullUpAdjustableAmbientListening extends DPType
    {
        public PullUpAdjustableAmbientListening() throws DPTypeException
        {
            super("PullUpAdjustableAmbientListening");

            {
                // Only the value 0 is named, even though the field is 8 bits wide.
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "call");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "funzionamento", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }
// DPT_Bool
public static class	DPT_Bool extends DPType
{
	public DPT_Bool() throws DPTypeException
	{
		super("DPT_Bool");
		{
			// Each field is built in its own brace block so that the names fieldLimits and field
			// can be reused in the next block.
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "false");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "true");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("value", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		
	}
}

// Led
public static class	Led extends DPType
{
	public Led() throws DPTypeException
	{
		super("Led");
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "disabilitato");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "abilitato");
			// The field is 8 bits wide, but only 0 and 1 are named, unlike the 1-bit fields of
			// DPT_Bool.
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("stato", 8, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		
	}
}

// DPT_TimePeriodMsec
public static class	DPT_TimePeriodMsec extends DPType
{
	public DPT_TimePeriodMsec() throws DPTypeException
	{
		super("DPT_TimePeriodMsec");
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			// No m_min or m_max is set, so the bounds are whatever IntRangeFieldLimits starts
			// with. Sixteen bits give at most 65536 distinct raw values.
			AbstractField field = m_UintRangeFieldConcrFactory.createField("time", 16, fieldLimits);
			field.setUnit("ms");
			addField(field);
		}
		
	}
}

// DPT_DateTime
public static class	DPT_DateTime extends DPType
{
	/**
	 * Fields are appended in the order of the addField calls below. The widths sum to 64 bits:
	 * 8+4+4, 5+3, 5+3, 6+2, 6+2, eight 1-bit flags, then 7+1, so each group fills exactly 8 bits.
	 * Changing one width without adjusting its padding shifts every later field.
	 */
	public DPT_DateTime() throws DPTypeException
	{
		super("DPT_DateTime");
		{
			// The range 0..255 uses the whole 8-bit width, so any raw byte passes the range check.
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			fieldLimits.m_min = BigInteger.valueOf(0L);
			fieldLimits.m_max = BigInteger.valueOf(255L);
			AbstractField field = m_UintRangeFieldConcrFactory.createField("year", 8, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			// No choice is registered for 0, so month names cover only 1..12 of the 16 values a
			// 4-bit field can hold.
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "January");
			fieldLimits.m_choices.put(BigInteger.valueOf(2L), "February");
			fieldLimits.m_choices.put(BigInteger.valueOf(3L), "March");
			fieldLimits.m_choices.put(BigInteger.valueOf(4L), "April");
			fieldLimits.m_choices.put(BigInteger.valueOf(5L), "May");
			fieldLimits.m_choices.put(BigInteger.valueOf(6L), "June");
			fieldLimits.m_choices.put(BigInteger.valueOf(7L), "July");
			fieldLimits.m_choices.put(BigInteger.valueOf(8L), "August");
			fieldLimits.m_choices.put(BigInteger.valueOf(9L), "September");
			fieldLimits.m_choices.put(BigInteger.valueOf(10L), "October");
			fieldLimits.m_choices.put(BigInteger.valueOf(11L), "November");
			fieldLimits.m_choices.put(BigInteger.valueOf(12L), "December");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("month", 4, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			UndefinedFieldLimits fieldLimits = UndefinedFieldLimits.getInstance();
			// Padding fills the rest of the byte after the 4-bit month: 4 + 4 = 8. The same holds
			// for padding-1 (5 + 3), padding-2 and padding-3 (6 + 2) and padding-4 (7 + clq's 1).
			AbstractField field = m_PaddingFieldConcrFactory.createField("padding-0", 4, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			fieldLimits.m_min = BigInteger.valueOf(1L);
			fieldLimits.m_max = BigInteger.valueOf(31L);
			AbstractField field = m_UintRangeFieldConcrFactory.createField("day_of_month", 5, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			UndefinedFieldLimits fieldLimits = UndefinedFieldLimits.getInstance();
			AbstractField field = m_PaddingFieldConcrFactory.createField("padding-1", 3, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			fieldLimits.m_min = BigInteger.valueOf(0L);
			fieldLimits.m_max = BigInteger.valueOf(24L);
			// The upper limit is 24, not 23. Five bits allow 0..31, so the range check, not the
			// width, is what caps the value.
			AbstractField field = m_UintRangeFieldConcrFactory.createField("hour_of_day", 5, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			// Hour (5 bits) and day_of_week (3 bits) share one byte with no padding: 5 + 3 = 8.
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "any_day");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "monday");
			fieldLimits.m_choices.put(BigInteger.valueOf(2L), "tuesday");
			fieldLimits.m_choices.put(BigInteger.valueOf(3L), "wednesday");
			fieldLimits.m_choices.put(BigInteger.valueOf(4L), "thursday");
			fieldLimits.m_choices.put(BigInteger.valueOf(5L), "friday");
			fieldLimits.m_choices.put(BigInteger.valueOf(6L), "saturday");
			fieldLimits.m_choices.put(BigInteger.valueOf(7L), "sunday");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("day_of_week", 3, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			fieldLimits.m_min = BigInteger.valueOf(0L);
			fieldLimits.m_max = BigInteger.valueOf(59L);
			AbstractField field = m_UintRangeFieldConcrFactory.createField("minutes", 6, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			UndefinedFieldLimits fieldLimits = UndefinedFieldLimits.getInstance();
			AbstractField field = m_PaddingFieldConcrFactory.createField("padding-2", 2, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			fieldLimits.m_min = BigInteger.valueOf(0L);
			fieldLimits.m_max = BigInteger.valueOf(59L);
			AbstractField field = m_UintRangeFieldConcrFactory.createField("seconds", 6, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			UndefinedFieldLimits fieldLimits = UndefinedFieldLimits.getInstance();
			AbstractField field = m_PaddingFieldConcrFactory.createField("padding-3", 2, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "utx");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "utx_plus_1");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("suti", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			// In this flag and the next four, 0 means "valid" and 1 means "not_valid", the reverse
			// of the 0 = false convention in DPT_Bool.
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "valid");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "not_valid");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("nt", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "valid");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "not_valid");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("ndow", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "valid");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "not_valid");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("nd", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "valid");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "not_valid");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("ny", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "valid");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "not_valid");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("nwd", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "bank_day");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "working_day");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("wd", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "normal");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "fault");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("f", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			UndefinedFieldLimits fieldLimits = UndefinedFieldLimits.getInstance();
			AbstractField field = m_PaddingFieldConcrFactory.createField("padding-4", 7, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "no_ext_sync");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "with_ext_sync");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("clq", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
	}
}

// DPT_State
public static class	DPT_State extends DPType
{
	public DPT_State() throws DPTypeException
	{
		super("DPT_State");
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "inactive");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "active");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		
	}
}

// DPTEventSAIFaultAlarm
public static class	DPTEventSAIFaultAlarm extends DPType
{
	/**
	 * The widths are 32 + 16 + 8 + 8 = 64 bits. Apart from "type", no field sets limits.
	 */
	public DPTEventSAIFaultAlarm() throws DPTypeException
	{
		super("DPTEventSAIFaultAlarm");
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			AbstractField field = m_UintRangeFieldConcrFactory.createField("time", 32, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			AbstractField field = m_UintRangeFieldConcrFactory.createField("address", 16, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			// Only these two raw values are named; the other 254 values of the 8-bit field have no
			// choice entry.
			fieldLimits.m_choices.put(BigInteger.valueOf(0x43), "device_fault");
			fieldLimits.m_choices.put(BigInteger.valueOf(0x44), "rf_device_fault");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			AbstractField field = m_UintRangeFieldConcrFactory.createField("zone", 8, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		
	}
}

// DPTFourPipes
public static class	DPTFourPipes extends DPT_Bool
{
	public DPTFourPipes() throws DPTypeException
	{
		// The implicit DPT_Bool constructor runs first and adds its 1-bit "value" field under the
		// name "DPT_Bool". Only the initName call here differs, so this type keeps exactly that
		// field layout.
		DPTFourPipes.this.initName("DPTFourPipes");
	}
}

// SET_WEEK_TEMPERATURE
public static class	SET_WEEK_TEMPERATURE extends DPType
{
	/**
	 * The widths are 8 + 8 + 1 + 7 + 8 = 32 bits. "state" and padding-0 share one byte.
	 */
	public SET_WEEK_TEMPERATURE() throws DPTypeException
	{
		super("SET_WEEK_TEMPERATURE");
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "set_week_temperature");
			// A single choice, 0, is registered, so this 8-bit field names only one service.
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("service_id", 8, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
			fieldLimits.m_min = BigInteger.valueOf(0L);
			// Zone is limited to 0..64 inclusive, well inside the 0..255 an 8-bit field can carry.
			fieldLimits.m_max = BigInteger.valueOf(64L);
			AbstractField field = m_UintRangeFieldConcrFactory.createField("zone", 8, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "cooling");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "heating");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			UndefinedFieldLimits fieldLimits = UndefinedFieldLimits.getInstance();
			AbstractField field = m_PaddingFieldConcrFactory.createField("padding-0", 7, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "t1");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "t2");
			fieldLimits.m_choices.put(BigInteger.valueOf(2L), "t3");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("tx", 8, fieldLimits);
			field.setUnit("");
			addField(field);
		}
	}
}

// DPTInfoMoveUpDown
public static class	DPTInfoMoveUpDown extends DPT_UpDown
{
	public DPTInfoMoveUpDown() throws DPTypeException
	{
		// The implicit DPT_UpDown constructor runs first and adds the 1-bit "direction" field.
		// Only the initName call differs, so the up/down choices and width are shared with
		// DPT_UpDown.
		DPTInfoMoveUpDown.this.initName("DPTInfoMoveUpDown");
	}
}

// DPTLoadManagerForcedOff
public static class	DPTLoadManagerForcedOff extends DPType
{
	public DPTLoadManagerForcedOff() throws DPTypeException
	{
		super("DPTLoadManagerForcedOff");
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "forzato_off");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "precedente");
			// The field is 8 bits wide with only 0 and 1 named, the same layout as Led.
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		
	}
}

// DPT_Value_Power_Factor
public static class	DPT_Value_Power_Factor extends DPType
{
	public DPT_Value_Power_Factor() throws DPTypeException
	{
		super("DPT_Value_Power_Factor");
		{
			FloatRangeFieldLimits fieldLimits = new FloatRangeFieldLimits();
			// As with the temperature field, the width is passed as 0, and the limits object gets
			// no bounds.
			AbstractField field = m_Float32FieldConcrFactory.createField("power_factor", 0, fieldLimits);
			field.setUnit("cosFi");
			addField(field);
		}
		
	}
}

// DPT_DimSendStyle
public static class	DPT_DimSendStyle extends DPType
{
	public DPT_DimSendStyle() throws DPTypeException
	{
		super("DPT_DimSendStyle");
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "start_stop");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "cyclically");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		
	}
}

    /**
     * DPT_Tensione extends this class, so it inherits this field along with its "V" unit.
     */
    public static class DPT_Value_Electric_Potential extends DPType {
        // Electric potential
        
        public DPT_Value_Electric_Potential()
                throws DPTypeException {
            super("DPT_Value_Electric_Potential");

            {
          
            FloatRangeFieldLimits limits_1 = new FloatRangeFieldLimits();
            AbstractField field_1 =
                m_Float32FieldConcrFactory.createField("electric_potential", 0, limits_1);
            field_1.setUnit("V");
            addField(field_1);
            }
        }
    }

    public static class DPTSAIStatusResponse extends DPType {
        // Zone status response: zone 9, padding, then zones 1 to 8
        
        public DPTSAIStatusResponse()
                throws DPTypeException {
            super("DPTSAIStatusResponse");

            {
            UndefinedFieldLimits limits_1 =  UndefinedFieldLimits.getInstance();
            AbstractField field_1 = m_BooleanFieldConcrFactory.createField("zone_9", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            UndefinedFieldLimits limits_2 =  UndefinedFieldLimits.getInstance();
            // The 7 padding bits fill out the byte after zone_9, so zones 1 to 8 take the next 8
            // bits: 1 + 7 + 8 = 16 bits in all. Any change to this width shifts every zone flag
            // added after it.
            AbstractField field_2 = m_PaddingFieldConcrFactory.createField("padding-0", 7, limits_2);
            field_2.setUnit("");
            addField(field_2);
            }
            {
            UndefinedFieldLimits limits_3 =  UndefinedFieldLimits.getInstance();
            AbstractField field_3 = m_BooleanFieldConcrFactory.createField("zone_1", 1, limits_3);
            field_3.setUnit("");
            addField(field_3);
            }
            {
            UndefinedFieldLimits limits_4 =  UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("zone_2", 1, limits_4);
            field_4.setUnit("");
            addField(field_4);
            }
            {
            UndefinedFieldLimits limits_5 =  UndefinedFieldLimits.getInstance();
            AbstractField field_5 = m_BooleanFieldConcrFactory.createField("zone_3", 1, limits_5);
            field_5.setUnit("");
            addField(field_5);
            }
            {
            UndefinedFieldLimits limits_6 =  UndefinedFieldLimits.getInstance();
            AbstractField field_6 = m_BooleanFieldConcrFactory.createField("zone_4", 1, limits_6);
            field_6.setUnit("");
            addField(field_6);
            }
            {
            UndefinedFieldLimits limits_7 =  UndefinedFieldLimits.getInstance();
            AbstractField field_7 = m_BooleanFieldConcrFactory.createField("zone_5", 1, limits_7);
            field_7.setUnit("");
            addField(field_7);
            }
            {
            UndefinedFieldLimits limits_8 =  UndefinedFieldLimits.getInstance();
            AbstractField field_8 = m_BooleanFieldConcrFactory.createField("zone_6", 1, limits_8);
            field_8.setUnit("");
            addField(field_8);
            }
            {
            UndefinedFieldLimits limits_9 =  UndefinedFieldLimits.getInstance();
            AbstractField field_9 = m_BooleanFieldConcrFactory.createField("zone_7", 1, limits_9);
            field_9.setUnit("");
            addField(field_9);
            }
            {
            UndefinedFieldLimits limits_10 =  UndefinedFieldLimits.getInstance();
            AbstractField field_10 = m_BooleanFieldConcrFactory.createField("zone_8", 1, limits_10);
            field_10.setUnit("");
            addField(field_10);
            }
        }
    }

    public static class PullUpAdjustableScene extends DPType {
        // Adjustable Scene
        
        public PullUpAdjustableScene()
                throws DPTypeException {
            super("PullUpAdjustableScene");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            // Only value 3 has a name in this 8-bit field; every other raw value is left without a
            // label.
            limits_1.m_choices.put(BigInteger.valueOf(3l), "comando_scenario");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPTAttuazioneTermostato_H extends DPType {
        // Stato funzionamento del termostato (off / caldo / freddo)
        
        public DPTAttuazioneTermostato_H()
                throws DPTypeException {
            super("DPTAttuazioneTermostato_H");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "off");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "caldo");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "freddo");
            // 0, 1 and 2 are named within 8 bits; any other raw value has no label.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPT_DispersionAlarmReset extends DPT_Reset {
        
        /**
         * Java runs the no-argument DPT_Reset constructor before this body, so the state field is
         * already added when initName runs.
         */
        public DPT_DispersionAlarmReset()
                throws DPTypeException {
            // fields come from the superclass, only the name is replaced
            initName("DPT_DispersionAlarmReset");
        }
    }

    public static class DPTGenericCommandTx extends DPType {
        
        public DPTGenericCommandTx()
                throws DPTypeException {
            super("DPTGenericCommandTx");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "none");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "register");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "unregister");
            limits_1.m_choices.put(BigInteger.valueOf(3l), "skip_up");
            limits_1.m_choices.put(BigInteger.valueOf(4l), "skip_down");
            // 3 bits can carry 0 to 7, but only 0 to 4 have names.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 3, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            UndefinedFieldLimits limits_2 =  UndefinedFieldLimits.getInstance();
            // The first byte is action (3 bits), then this padding (4), then read (1). Zone,
            // channel and priority then take 8 bits each, so the type spans 8 + 3 × 8 = 32 bits.
            AbstractField field_2 = m_PaddingFieldConcrFactory.createField("padding-0", 4, limits_2);
            field_2.setUnit("");
            addField(field_2);
            }
            {
            UndefinedFieldLimits limits_3 =  UndefinedFieldLimits.getInstance();
            AbstractField field_3 = m_BooleanFieldConcrFactory.createField("read", 1, limits_3);
            field_3.setUnit("");
            addField(field_3);
            }
            {
            IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
            limits_4.m_min = BigInteger.valueOf(0l);
            // The zone is capped at 64, although 8 bits could carry up to 255.
            limits_4.m_max = BigInteger.valueOf(64l);
            AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("zone", 8, limits_4);
            field_4.setUnit("");
            addField(field_4);
            }
            {
            IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
            limits_5.m_min = BigInteger.valueOf(0l);
            limits_5.m_max = BigInteger.valueOf(3l);
            // The channel is limited to 0 to 3 inside a full byte.
            AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("channel", 8, limits_5);
            field_5.setUnit("");
            addField(field_5);
            }
            {
            IntNamedChoiceFieldLimits limits_6 = new IntNamedChoiceFieldLimits();
            // A lower raw value means a higher priority: 0 is "max" and 15 is "min". The same
            // table is written out again in Priority, and an edit here does not reach that copy.
            limits_6.m_choices.put(BigInteger.valueOf(0l), "max");
            limits_6.m_choices.put(BigInteger.valueOf(1l), "1");
            limits_6.m_choices.put(BigInteger.valueOf(2l), "2");
            limits_6.m_choices.put(BigInteger.valueOf(3l), "3");
            limits_6.m_choices.put(BigInteger.valueOf(4l), "4");
            limits_6.m_choices.put(BigInteger.valueOf(5l), "5");
            limits_6.m_choices.put(BigInteger.valueOf(6l), "6");
            limits_6.m_choices.put(BigInteger.valueOf(7l), "7");
            limits_6.m_choices.put(BigInteger.valueOf(8l), "8");
            limits_6.m_choices.put(BigInteger.valueOf(9l), "9");
            limits_6.m_choices.put(BigInteger.valueOf(10l), "10");
            limits_6.m_choices.put(BigInteger.valueOf(11l), "11");
            limits_6.m_choices.put(BigInteger.valueOf(12l), "12");
            limits_6.m_choices.put(BigInteger.valueOf(13l), "13");
            limits_6.m_choices.put(BigInteger.valueOf(14l), "14");
            limits_6.m_choices.put(BigInteger.valueOf(15l), "min");
            AbstractField field_6 = m_UintNamedChoiceFieldConcrFactory.createField("priority", 8, limits_6);
            field_6.setUnit("");
            addField(field_6);
            }
        }
    }

    public static class Timer extends DPType {
        
        public Timer()
                throws DPTypeException {
            super("Timer");

            {
            IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
            limits_1.m_min = BigInteger.valueOf(0l);
            // The timer is capped at 250, below the 255 that 8 bits allow.
            limits_1.m_max = BigInteger.valueOf(250l);
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("timer", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPT_TimePeriodMin extends DPType {
        // Time period in minutes
        
        public DPT_TimePeriodMin()
                throws DPTypeException {
            super("DPT_TimePeriodMin");

            {
            // No min or max is set here. The accepted range of this 16-bit field is whatever
            // IntRangeFieldLimits holds by default.
            IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("time", 16, limits_1);
            field_1.setUnit("m");
            addField(field_1);
            }
        }
    }

    public static class DPT_SceneNumber extends DPType {
        // Scene number
        
        public DPT_SceneNumber()
                throws DPTypeException {
            super("DPT_SceneNumber");

            {
            IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
            limits_1.m_min = BigInteger.valueOf(0l);
            limits_1.m_max = BigInteger.valueOf(63l);
            // 6 bits hold 0 to 63, so this max already uses the full width. A larger scene number
            // needs a wider field as well as a new max.
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("number", 6, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPT_Tensione extends DPT_Value_Electric_Potential {
        // fields come from the superclass, only the name is replaced
        public DPT_Tensione()
                throws DPTypeException {
            // The implicit DPT_Value_Electric_Potential constructor has already added the
            // electric_potential field in volts by the time this line runs.
            initName("DPT_Tensione");
        }
    }

    public static class Priority extends DPType {
        // Can manage 16 levels of priority
        
        public Priority()
                throws DPTypeException {
            super("Priority");

            {
            // This is the same 0 = "max" to 15 = "min" table as the priority field of
            // DPTGenericCommandTx. Both copies have to be edited together to stay alike.
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "max");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "1");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "2");
            limits_1.m_choices.put(BigInteger.valueOf(3l), "3");
            limits_1.m_choices.put(BigInteger.valueOf(4l), "4");
            limits_1.m_choices.put(BigInteger.valueOf(5l), "5");
            limits_1.m_choices.put(BigInteger.valueOf(6l), "6");
            limits_1.m_choices.put(BigInteger.valueOf(7l), "7");
            limits_1.m_choices.put(BigInteger.valueOf(8l), "8");
            limits_1.m_choices.put(BigInteger.valueOf(9l), "9");
            limits_1.m_choices.put(BigInteger.valueOf(10l), "10");
            limits_1.m_choices.put(BigInteger.valueOf(11l), "11");
            limits_1.m_choices.put(BigInteger.valueOf(12l), "12");
            limits_1.m_choices.put(BigInteger.valueOf(13l), "13");
            limits_1.m_choices.put(BigInteger.valueOf(14l), "14");
            limits_1.m_choices.put(BigInteger.valueOf(15l), "min");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("priority", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPTChiamataGeneraleOnOff extends DPT_Switch {
        // fields come from the superclass, only the name is replaced
        public DPTChiamataGeneraleOnOff()
                throws DPTypeException {
            // The implicit DPT_Switch constructor has already added the one-bit action field
            // before this rename.
            initName("DPTChiamataGeneraleOnOff");
        }
    }

    public static class RitardoAttivazione extends DPType {
        
        public RitardoAttivazione()
                throws DPTypeException {
            super("RitardoAttivazione");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "seconds");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "minutes");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("measure", 0, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
            limits_2.m_min = BigInteger.valueOf(0l);
            limits_2.m_max = BigInteger.valueOf(200l);
            // The delay is limited to 0 to 200 inside 8 bits.
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("delay", 8, limits_2);
            field_2.setUnit("s");
            addField(field_2);
            }
        }
    }

    public static class AutonomiaBatteria extends DPType {
        
        public AutonomiaBatteria()
                throws DPTypeException {
            super("AutonomiaBatteria");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "1h");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "3h");
            // Only 0 ("1h") and 1 ("3h") are named in this 8-bit field.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("autonomia_lampada", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPTDeviceStatusBadge extends DPType {
        // Struttura della risposta per lo stato dell'apparecchio (carta inserita, allarme tamper)
        
        public DPTDeviceStatusBadge()
                throws DPTypeException {
            super("DPTDeviceStatusBadge");

            {
            UndefinedFieldLimits limits_1 =  UndefinedFieldLimits.getInstance();
            // Fields are added in call order. carta_inserita follows one padding bit, and
            // allarme_tamper follows three more. Reordering these blocks or changing a padding
            // width moves both flags.
            AbstractField field_1 = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            UndefinedFieldLimits limits_2 =  UndefinedFieldLimits.getInstance();
            AbstractField field_2 = m_BooleanFieldConcrFactory.createField("carta_inserita", 1, limits_2);
            field_2.setUnit("");
            addField(field_2);
            }
            {
            UndefinedFieldLimits limits_3 =  UndefinedFieldLimits.getInstance();
            AbstractField field_3 = m_PaddingFieldConcrFactory.createField("padding-1", 3, limits_3);
            field_3.setUnit("");
            addField(field_3);
            }
            {
            UndefinedFieldLimits limits_4 =  UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("allarme_tamper", 1, limits_4);
            field_4.setUnit("");
            addField(field_4);
            }
        }
    }

    public static class DPT_Info_Status extends DPType {
        // Stati auto / forced on-off + padding
        
        public DPT_Info_Status()
                throws DPTypeException {
            super("DPT_Info_Status");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "auto_on");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "auto_off");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "forced_on");
            limits_1.m_choices.put(BigInteger.valueOf(3l), "forced_off");
            // 2 bits hold exactly the four states 0 to 3. Together with the 6 padding bits after
            // it, the type fills 8 bits.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("status", 2, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            UndefinedFieldLimits limits_2 =  UndefinedFieldLimits.getInstance();
            AbstractField field_2 = m_PaddingFieldConcrFactory.createField("padding-0", 6, limits_2);
            field_2.setUnit("");
            addField(field_2);
            }
        }
    }

    public static class DPTInfoChiamataGeneraleOnOff extends DPT_Switch {
        // fields come from the superclass, only the name is replaced
        public DPTInfoChiamataGeneraleOnOff()
                throws DPTypeException {
            // The action field with its off/on choices is already in place from DPT_Switch when
            // this rename runs.
            initName("DPTInfoChiamataGeneraleOnOff");
        }
    }
	
	
	public static class SET_TEMPERATURE_VALUE extends DPType {
		
		public SET_TEMPERATURE_VALUE() throws DPTypeException {
			super("SET_TEMPERATURE_VALUE");
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			// Only code 0 is named, so 0 is the only named value of this 8-wide field.
			limits_1.m_choices.put( BigInteger.valueOf(0), "set_temperature_value" );
			AbstractField field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"service_id" ,
				8 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
			IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
			limits_2.m_min = BigInteger.valueOf(0);
			// The zone limit is 0..64, narrower than the 0..255 that an 8-wide field holds.
			limits_2.m_max = BigInteger.valueOf(64);
			AbstractField field_2 = Knx_types.m_UintRangeFieldConcrFactory.createField(
				"zone" ,
				8 ,
				limits_2 );
			field_2.setUnit( "" );
			addField( field_2 );
			IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put( BigInteger.valueOf(0), "cooling" );
			limits_3.m_choices.put( BigInteger.valueOf(1), "heating" );
			AbstractField field_3 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"state" ,
				1 ,
				limits_3 );
			field_3.setUnit( "" );
			addField( field_3 );
			UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
			AbstractField field_4 = Knx_types.m_PaddingFieldConcrFactory.createField(
				"padding-0" ,
				7 ,
				limits_4 );
			field_4.setUnit( "" );
			// The widths so far are 8 + 8 + 1 + 7 = 24, so this padding makes the fields before
			// "tx" fill a multiple of 8.
			addField( field_4 );
			IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
			limits_5.m_choices.put( BigInteger.valueOf(0), "t1" );
			limits_5.m_choices.put( BigInteger.valueOf(1), "t2" );
			limits_5.m_choices.put( BigInteger.valueOf(2), "t3" );
			AbstractField field_5 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"tx" ,
				8 ,
				limits_5 );
			field_5.setUnit( "" );
			addField( field_5 );
			FloatRangeFieldLimits limits_6 = new FloatRangeFieldLimits();
			// Width 0 is passed here, and limits_6 gets no min or max, so the field keeps the
			// FloatRangeFieldLimits defaults.
			AbstractField field_6 = Knx_types.m_Float16FieldConcrFactory.createField(
				"temperature" ,
				0 ,
				limits_6 );
			field_6.setUnit( "C" );
			addField( field_6 );
		}
	}
	
	
	public static class DPTInfoAudio extends DPType {
		
		public DPTInfoAudio() throws DPTypeException {
			super("DPTInfoAudio");
			// No min or max is set on limits_1 or limits_2, so both fields keep the
			// IntRangeFieldLimits defaults.
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			AbstractField field_1 = Knx_types.m_UintRangeFieldConcrFactory.createField(
				"signal" ,
				8 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
			IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
			AbstractField field_2 = Knx_types.m_UintRangeFieldConcrFactory.createField(
				"earn" ,
				8 ,
				limits_2 );
			field_2.setUnit( "" );
			addField( field_2 );
		}
	}
	
	
	public static class DPTInfoMemory extends DPType {
		
		public DPTInfoMemory() throws DPTypeException {
			super("DPTInfoMemory");
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			limits_1.m_min = BigInteger.valueOf(0);
			// A 4-wide field holds 0..15, but the limit stops at 8.
			limits_1.m_max = BigInteger.valueOf(8);
			AbstractField field_1 = Knx_types.m_UintRangeFieldConcrFactory.createField(
				"value" ,
				4 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
		}
	}
	
	
	public static class DPTCntrlPBStatus extends DPType {
		
		public DPTCntrlPBStatus() throws DPTypeException {
			super("DPTCntrlPBStatus");
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put( BigInteger.valueOf(0), "repeat_off" );
			limits_1.m_choices.put( BigInteger.valueOf(1), "repeat_one_track" );
			limits_1.m_choices.put( BigInteger.valueOf(2), "repeat_all_tracks" );
			limits_1.m_choices.put( BigInteger.valueOf(3), "none" );
			// Widths 2 + 2 + 3 = 7. Code 3 is named "none" in both the repeat and shuffle fields.
			AbstractField field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"repeat_mode" ,
				2 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
			IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put( BigInteger.valueOf(0), "shuffle_off" );
			limits_2.m_choices.put( BigInteger.valueOf(1), "shuffle_tracks" );
			limits_2.m_choices.put( BigInteger.valueOf(2), "shuffle_albums" );
			limits_2.m_choices.put( BigInteger.valueOf(3), "none" );
			AbstractField field_2 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"shuffle_mode" ,
				2 ,
				limits_2 );
			field_2.setUnit( "" );
			addField( field_2 );
			IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put( BigInteger.valueOf(0), "pause" );
			limits_3.m_choices.put( BigInteger.valueOf(1), "play" );
			// Codes 2, 3 and 5 of this 3-wide field have no name. Only 0, 1, 4, 6 and 7 map to
			// choices.
			limits_3.m_choices.put( BigInteger.valueOf(4), "skip_prev" );
			limits_3.m_choices.put( BigInteger.valueOf(6), "skip_next" );
			limits_3.m_choices.put( BigInteger.valueOf(7), "none" );
			AbstractField field_3 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"play_pause_skip" ,
				3 ,
				limits_3 );
			field_3.setUnit( "" );
			addField( field_3 );
		}
	}
	
	
	public static class DPT_DimmingSpeed extends DPType {
		
		public DPT_DimmingSpeed() throws DPTypeException {
			super("DPT_DimmingSpeed");
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			// Only codes 0..2 are named in this 8-wide field.
			limits_1.m_choices.put( BigInteger.valueOf(0), "low" );
			limits_1.m_choices.put( BigInteger.valueOf(1), "medium" );
			limits_1.m_choices.put( BigInteger.valueOf(2), "high" );
			AbstractField field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"mode" ,
				8 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
		}
	}
	
	
	public static class SogliaTamperCompleta extends DPType {
		
		public SogliaTamperCompleta() throws DPTypeException {
			super("SogliaTamperCompleta");
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put( BigInteger.valueOf(0), "off" );
			limits_1.m_choices.put( BigInteger.valueOf(1), "max_15" );
			limits_1.m_choices.put( BigInteger.valueOf(2), "14" );
			// For codes 2 to 14 the label is 16 minus the code, so code 2 is "14" and code 14 is
			// "2". Codes 1 and 15 carry the "max_15" and "min_1" labels instead.
			limits_1.m_choices.put( BigInteger.valueOf(3), "13" );
			limits_1.m_choices.put( BigInteger.valueOf(4), "12" );
			limits_1.m_choices.put( BigInteger.valueOf(5), "11" );
			limits_1.m_choices.put( BigInteger.valueOf(6), "10" );
			limits_1.m_choices.put( BigInteger.valueOf(7), "9" );
			limits_1.m_choices.put( BigInteger.valueOf(8), "8" );
			limits_1.m_choices.put( BigInteger.valueOf(9), "7" );
			limits_1.m_choices.put( BigInteger.valueOf(10), "6" );
			limits_1.m_choices.put( BigInteger.valueOf(11), "5" );
			limits_1.m_choices.put( BigInteger.valueOf(12), "4" );
			limits_1.m_choices.put( BigInteger.valueOf(13), "3" );
			limits_1.m_choices.put( BigInteger.valueOf(14), "2" );
			limits_1.m_choices.put( BigInteger.valueOf(15), "min_1" );
			AbstractField field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"soglia_tamper" ,
				4 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
			UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
			// This 1-wide padding sits between soglia_tamper and the flags. The widths are 4 + 1 +
			// 1 + 1 + 1 = 8.
			AbstractField field_2 = Knx_types.m_PaddingFieldConcrFactory.createField(
				"padding-0" ,
				1 ,
				limits_2 );
			field_2.setUnit( "" );
			addField( field_2 );
			UndefinedFieldLimits limits_3 = UndefinedFieldLimits.getInstance();
			// Both flags use the shared UndefinedFieldLimits instance from getInstance() rather
			// than a fresh limits object.
			AbstractField field_3 = Knx_types.m_BooleanFieldConcrFactory.createField(
				"apri_se_standby" ,
				1 ,
				limits_3 );
			field_3.setUnit( "" );
			addField( field_3 );
			UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
			AbstractField field_4 = Knx_types.m_BooleanFieldConcrFactory.createField(
				"apri_se_attivo" ,
				1 ,
				limits_4 );
			field_4.setUnit( "" );
			addField( field_4 );
			IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
			limits_5.m_choices.put( BigInteger.valueOf(0), "off" );
			limits_5.m_choices.put( BigInteger.valueOf(1), "on" );
			AbstractField field_5 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"beep" ,
				1 ,
				limits_5 );
			field_5.setUnit( "" );
			addField( field_5 );
		}
	}
	
	
	public static class SetupTermostato extends DPType {
		
		public SetupTermostato() throws DPTypeException {
			super("SetupTermostato");
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			// The field is 5 wide and holds up to 31, but the limit stops at 10.
			limits_1.m_min = BigInteger.valueOf(0);
			limits_1.m_max = BigInteger.valueOf(10);
			AbstractField field_1 = Knx_types.m_UintRangeFieldConcrFactory.createField(
				"differenziale" ,
				5 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
			IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
			// Each label is the code plus 2, so code 0 is "2" and code 3 is "5". The widths here
			// are 5 + 2 + 1 = 8.
			limits_2.m_choices.put( BigInteger.valueOf(0), "2" );
			limits_2.m_choices.put( BigInteger.valueOf(1), "3" );
			limits_2.m_choices.put( BigInteger.valueOf(2), "4" );
			limits_2.m_choices.put( BigInteger.valueOf(3), "5" );
			AbstractField field_2 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"variazione_setpoint" ,
				2 ,
				limits_2 );
			field_2.setUnit( "" );
			addField( field_2 );
			IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put( BigInteger.valueOf(0), "celsius" );
			limits_3.m_choices.put( BigInteger.valueOf(1), "fahrenheit" );
			AbstractField field_3 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"unita_misura" ,
				1 ,
				limits_3 );
			field_3.setUnit( "" );
			addField( field_3 );
		}
	}
	
	
	public static class DPT_Fake_Rebase extends DPType {
		
		public DPT_Fake_Rebase() throws DPTypeException {
			super("DPT_Fake_Rebase");
			// The min equals the offset. The range 10..260 spans 251 values, within the 256 that
			// an 8-wide unsigned field can hold.
			IntOffsetRangeFieldLimits limits_1 = new IntOffsetRangeFieldLimits();
			limits_1.m_min = BigInteger.valueOf(10);
			limits_1.m_max = BigInteger.valueOf(260);
			limits_1.m_offset = BigInteger.valueOf(10);
			AbstractField field_1 = Knx_types.m_UintOffsetRangeFieldConcrFactory.createField(
				"a_rebased_field" ,
				8 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
		}
	}
	
	
	public static class SquelchThreshold extends DPType {
		
		public SquelchThreshold() throws DPTypeException {
			super("SquelchThreshold");
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			// All 16 codes of the 4-wide field are named. Each label equals its code, except that
			// 0 is "min" and 15 is "max".
			limits_1.m_choices.put( BigInteger.valueOf(0), "min" );
			limits_1.m_choices.put( BigInteger.valueOf(1), "1" );
			limits_1.m_choices.put( BigInteger.valueOf(2), "2" );
			limits_1.m_choices.put( BigInteger.valueOf(3), "3" );
			limits_1.m_choices.put( BigInteger.valueOf(4), "4" );
			limits_1.m_choices.put( BigInteger.valueOf(5), "5" );
			limits_1.m_choices.put( BigInteger.valueOf(6), "6" );
			limits_1.m_choices.put( BigInteger.valueOf(7), "7" );
			limits_1.m_choices.put( BigInteger.valueOf(8), "8" );
			limits_1.m_choices.put( BigInteger.valueOf(9), "9" );
			limits_1.m_choices.put( BigInteger.valueOf(10), "10" );
			limits_1.m_choices.put( BigInteger.valueOf(11), "11" );
			limits_1.m_choices.put( BigInteger.valueOf(12), "12" );
			limits_1.m_choices.put( BigInteger.valueOf(13), "13" );
			limits_1.m_choices.put( BigInteger.valueOf(14), "14" );
			limits_1.m_choices.put( BigInteger.valueOf(15), "max" );
			AbstractField field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"threshold" ,
				4 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
		}
	}
	
	
	public static class NumeroInterfaccia3 extends DPType {
		
		public NumeroInterfaccia3() throws DPTypeException {
			super("NumeroInterfaccia3");
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			limits_1.m_min = BigInteger.valueOf(0);
			// A range of 0..3 inside an 8-wide field.
			limits_1.m_max = BigInteger.valueOf(3);
			AbstractField field_1 = Knx_types.m_UintRangeFieldConcrFactory.createField(
				"numero" ,
				8 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
		}
	}
	
	
	
	
	/**
	 * Shares DPT_Switch's layout of one 1-wide off/on field and differs only in the name passed to
	 * initName.
	 */
	public static class DPT_TimedStartStop extends DPT_Switch {
		
		/**
		 * The implicit super() runs the DPT_Switch constructor first, so this type gets the same
		 * single "action" field; initName then gets the new name only after those fields exist.
		 */
		public DPT_TimedStartStop() throws DPTypeException {
			
			initName("DPT_TimedStartStop");
		}
	}
	
	
	public static class RitardoAttivazioneCarichi extends DPType {
		
		public RitardoAttivazioneCarichi() throws DPTypeException {
			super("RitardoAttivazioneCarichi");
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			// 20 is the only named value of this 8-wide field, and no other code has a choice.
			limits_1.m_choices.put( BigInteger.valueOf(20), "20" );
			AbstractField field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"ritardo" ,
				8 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
		}
	}

    /**
     * Fields are read in the order addField receives them, so moving a block shifts every later
     * field. The sizes here add up to 56: 1 + 3 + 4 + 1 + 7 for the header, 8 × 1 for zone_1 to
     * zone_8, and 8 × 4 for the code digits.
     */
    public static class DPTSAIEnable extends DPType
    {
        /**
         * Throws DPTypeException when the base constructor or any addField call rejects its input.
         * No partly built instance is returned.
         */
        public DPTSAIEnable() throws DPTypeException
        {
            super("DPTSAIEnable");
            AbstractField field;
            UndefinedFieldLimits undefinedFieldLimits;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            IntRangeFieldLimits intRangeFieldLimits;
            // field 0 - abilitazione
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            // Boolean and padding fields share the limits from getInstance, since they carry no
            // bounds or choices of their own.
            field = m_BooleanFieldConcrFactory.createField("enable", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 1 - scelta dell'effeto da abilitare/disabilitare
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            // Each named-choice field gets a new limits object because put adds to that object's
            // own map. Reusing the previous one would carry its names over. Here only 1 to 5 are
            // named, so 0, 6 and 7 of the 3-bit field have no name.
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "everywhere_check_code");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2), "      as_map_check_code");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(3), " as_configurator_map_check_code");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4), "read_pin_associated_partializations");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(5), "as_map_check_pin");
            // With 3 bits, "where" holds at most 7, which fits the highest key of 5.
            field = m_UintNamedChoiceFieldConcrFactory.createField("where", 3, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
            // field 2 - padding
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            // Padding fields still take up their size in the order, so changing a padding width
            // moves every field after it.
            field = m_PaddingFieldConcrFactory.createField("padding-0", 4, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 3 - zona 9
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            // zone_9 sits apart from zone_1 to zone_8, between two padding runs of 4 and 7. Its
            // place in the order is what sets its position.
            field = m_BooleanFieldConcrFactory.createField("zone_9", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 4 - padding
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_PaddingFieldConcrFactory.createField("padding-1", 7, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 5 - zona 1
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_1", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 6 - zona 2
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_2", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 7 - zona 3
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_3", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 8 - zona 4
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_4", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 9 - zona 5
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_5", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 10 - zona 6
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_6", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 11 - zona 7
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_7", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 12 - zona 8
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_8", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 13 - code_char_2
            intRangeFieldLimits = new IntRangeFieldLimits();
            // The code digits go in swapped pairs (2,1 then 4,3 then 6,5 then 8,7). Keep this
            // order, or each digit lands in its neighbour's slot. No min or max is set, so the
            // only bound is whatever IntRangeFieldLimits starts with.
            field = m_UintRangeFieldConcrFactory.createField("code_char_2", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 14 - code_char_1
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_1", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 15 - code_char_4
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_4", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 16 - code_char_3
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_3", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 17 - code_char_6
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_6", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 18 - code_char_5
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_5", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 19 - code_char_8
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_8", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 20 - code_char_7
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_7", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    /**
     * Two fields: a unit choice of seconds or minutes, followed by the delay with its offset
     * limits.
     */
    public static class RitardoAttivazioneMinuti extends DPType
    {
        public RitardoAttivazioneMinuti() throws DPTypeException
        {
            super("RitardoAttivazioneMinuti");
            AbstractField field;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            IntOffsetRangeFieldLimits intOffsetRangeFieldLimits;
            // field 0 - unita' di misura
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "seconds");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "minutes");
            // Only 0 and 1 are named for this field.
            field = m_UintNamedChoiceFieldConcrFactory.createField("measure", 0, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
            // field 1 - ritardo in minuti
            intOffsetRangeFieldLimits = new IntOffsetRangeFieldLimits();
            intOffsetRangeFieldLimits.m_min = BigInteger.valueOf(1);
            intOffsetRangeFieldLimits.m_max = BigInteger.valueOf(50);
            intOffsetRangeFieldLimits.m_offset = BigInteger.valueOf(200);
            // Unit "m" is set here, while every other field in this file sets an empty unit.
            field = m_UintOffsetRangeFieldConcrFactory.createField("delay", 8, intOffsetRangeFieldLimits);
            field.setUnit("m");
            addField(field);
        }
    }

    public static class SetupProbeRequest extends DPType
    {
        public SetupProbeRequest() throws DPTypeException
        {
            super("SetupProbeRequest");
            AbstractField field;
            IntRangeFieldLimits intRangeFieldLimits;
            // field 0 - numero
            intRangeFieldLimits = new IntRangeFieldLimits();
            // Valid numbers run from 1 to 3 inside an 8-bit field. 0 and 4 to 255 fall outside the
            // limits.
            intRangeFieldLimits.m_min = BigInteger.valueOf(1);
            intRangeFieldLimits.m_max = BigInteger.valueOf(3);
            field = m_UintRangeFieldConcrFactory.createField("number", 8, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class FunzionamentoTermostatoNoAntigelo extends DPType
    {
        public FunzionamentoTermostatoNoAntigelo() throws DPTypeException
        {
            super("FunzionamentoTermostatoNoAntigelo");
            AbstractField field;
            UndefinedFieldLimits undefinedFieldLimits;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            // field 0 - tipo comando
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "forced_off");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2), "off_a_tempo");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4), "riduzione_notturna");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(5), "riduzione_notturna_a_tempo");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(6), "manuale");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(7), "manuale_a_tempo");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(8), "automatico");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(12), "forced_off_disabilitato");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(13), "invio_tempo_abilitato");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(14), "invio_temp_disabilitato");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(15), "invio_stato_temperatura_disabilitato");
            // This 4-bit field allows 0 to 15. Of these, 3, 9, 10 and 11 have no name. The five
            // fields here add up to 8 (4 + 1 + 1 + 1 + 1).
            field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
            // field 1 - modalita'
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("centralizzato", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 2 - stagione
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "riscaldamento");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "condizionamento");
            field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 1, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
            // field 3 - tipo impianto
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("terziario", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 4 - riservato
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "0");
            // The reserved bit has only 0 named, so 1 has no entry in the choice map.
            field = m_UintNamedChoiceFieldConcrFactory.createField("riservato", 1, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class SAIKeysManage extends DPType
    {
        public SAIKeysManage() throws DPTypeException
        {
            super("SAIKeysManage");
            AbstractField field;
            IntRangeFieldLimits intRangeFieldLimits;
            // field 0 - codice
            intRangeFieldLimits = new IntRangeFieldLimits();
            // The code takes 40 bits, which is more than an int can hold, so the limits and values
            // are BigInteger. With the 8-bit reader_index the total is 48. Neither field sets min
            // or max.
            field = m_UintRangeFieldConcrFactory.createField("code", 40, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 1 - numero del keyreader
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("reader_index", 8, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class ConfigurazioneAllarmeContaImpulsi extends DPType
    {
        public ConfigurazioneAllarmeContaImpulsi() throws DPTypeException
        {
            super("ConfigurazioneAllarmeContaImpulsi");
            AbstractField field;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            // field 0 - valore
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "allarme_disabilitato");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "allarme_se_consumo_istantaneo_superiore_a_soglia_istantaneo");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2), "allarme_se_consumo_istantaneo_inferiore_a_soglia_istantaneo");
            // Only 0 to 2 are named out of the 0 to 255 an 8-bit field allows.
            field = m_UintNamedChoiceFieldConcrFactory.createField("value", 8, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class DPTEventsSAICountRequest extends DPType
    {
        public DPTEventsSAICountRequest() throws DPTypeException
        {
            super("DPTEventsSAICountRequest");
            AbstractField field;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            // field 0 - richiesta
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "request");
            // A single bit where only 0 carries the name "request". 1 has no entry.
            field = m_UintNamedChoiceFieldConcrFactory.createField("request", 1, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class PDT_Unsigned_Int extends DPType
    {
        public PDT_Unsigned_Int() throws DPTypeException
        {
            super("PDT_Unsigned_Int");
            AbstractField field;
            IntRangeFieldLimits intRangeFieldLimits;
            // field 0 - valore
            intRangeFieldLimits = new IntRangeFieldLimits();
            // A 16-bit value with no min or max set. BigInteger limits leave room for the full
            // unsigned range of 0 to 65535.
            field = m_UintRangeFieldConcrFactory.createField("value", 16, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }
	
	/**
	 * Defines 64 two-state fields named "_01" to "_64". Each field maps 0 to "off" and 1 to "on",
	 * and no other value is given a name.
	 */
	public static class DPTAudioZoneControl extends DPType
	{
		/**
		 * Every call below may throw DPTypeException, and the exception leaves this constructor
		 * unchanged. A failure at any field means the caller never receives the instance, so no
		 * half-filled type is handed out.
		 */
		public DPTAudioZoneControl() throws DPTypeException
		{
			// The type name given to the superclass is the same text as this class's simple name.
			super(	"DPTAudioZoneControl" );
			// One variable is reused for every field. Each block assigns it before calling
			// addField, so no block can add the previous block's field by mistake.
			AbstractField field;
			
			// Control Field for audio zone x
			{
				// Each block builds its own limits object and choice map inside its own braces, so
				// no two fields are handed the same object. Keep the `new` in each block when
				// copying one.
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				// Choice keys are BigInteger values, so lookups must use BigInteger keys and not
				// Integer or Long. The choices here are only 0 and 1.
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				// The second argument is 1 for every field in this type. Across the 64 blocks it
				// adds up to 64. The name is zero-padded to two digits, so string order and
				// numeric order agree: "_01" < "_02" < … < "_64". That only holds up to "_99"; a
				// three-digit name such as "_100" would sort before "_11".
				field = m_UintNamedChoiceFieldConcrFactory.createField("_01", 1, limits);
				field.setUnit("");
				// Fields are added in ascending name order, one per block. The order of the
				// addField calls is the order in which this type receives them, so moving a block
				// changes where its field sits among the others.
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				// This block matches the one above in everything except the name string. The same
				// holds for every block through "_64".
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_02", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_03", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_04", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_05", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_06", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_07", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_08", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_09", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_10", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_11", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_12", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_13", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_14", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_15", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_16", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_17", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_18", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_19", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_20", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_21", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_22", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_23", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_24", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_25", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_26", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_27", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_28", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_29", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_30", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_31", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				// "_32" is the midpoint. The 32 blocks before it and the 32 after it each pass 1,
				// giving 32 + 32 = 64.
				field = m_UintNamedChoiceFieldConcrFactory.createField("_32", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_33", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_34", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_35", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_36", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_37", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_38", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_39", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_40", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_41", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_42", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_43", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_44", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_45", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_46", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_47", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_48", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_49", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_50", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_51", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_52", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_53", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_54", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_55", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_56", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_57", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_58", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_59", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_60", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_61", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_62", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				field = m_UintNamedChoiceFieldConcrFactory.createField("_63", 1, limits);
				field.setUnit("");
				addField(field);
			}
			
			// Control Field for audio zone x
			{
				// The last of the 64 blocks. Each block adds exactly one field, so the type ends
				// with 64 fields.
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off");
				limits.m_choices.put(BigInteger.valueOf(1), "on");
				// "_64" is the highest name. The names run without gaps from "_01", so the count
				// of fields equals the number in the last name.
				field = m_UintNamedChoiceFieldConcrFactory.createField("_64", 1, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
    /**
     * Each type calls super with its own name, then adds fields one by one with addField. Every
     * field gets an empty unit.
     */
    public static class DPT_Pause extends DPType
    {
        public DPT_Pause() throws DPTypeException
        {
            super("DPT_Pause");
            // A 1-bit field holds only 0 and 1, so both possible values have a name.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "resume");
            choices_1.m_choices.put(BigInteger.valueOf(1), "pause");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, choices_1);
            // The unit is set to "" on every field in this file, and none carries a physical unit.
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Takes over every field added by the DPT_Control_Dimming constructor, which runs first
     * through the implicit super() call. Only the name is set here, so the layout always matches
     * the parent's.
     */
    public static class DPT_Control_Hue extends DPT_Control_Dimming
    {
        public DPT_Control_Hue() throws DPTypeException
        {
            initName("DPT_Control_Hue");
        }
    }

    public static class FunzionamentoLampadaEmergenza extends DPType
    {
        public FunzionamentoLampadaEmergenza() throws DPTypeException
        {
            super("FunzionamentoLampadaEmergenza");
            // Only 0 and 1 are named, although the field is 8 bits wide.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "solo_emergenza");
            choices_1.m_choices.put(BigInteger.valueOf(1), "sempre_accesa");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("modalita_lampada", 8, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Shares DPT_Switch's single 1-bit "action" field with its off/on choices. The DPT_Switch
     * constructor runs first and passes "DPT_Switch" to super, and initName then gives this type
     * its own name.
     */
    public static class DPTAscoltoAmbientaleOnOff extends DPT_Switch
    {
        public DPTAscoltoAmbientaleOnOff() throws DPTypeException
        {
            initName("DPTAscoltoAmbientaleOnOff");
        }
    }

    /**
     * Same layout as DPT_Switch, reached the same way as DPTAscoltoAmbientaleOnOff. Any change to
     * DPT_Switch's fields also changes this type.
     */
    public static class DPTChiamataSelettivaOnOff extends DPT_Switch
    {
        public DPTChiamataSelettivaOnOff() throws DPTypeException
        {
            initName("DPTChiamataSelettivaOnOff");
        }
    }

    public static class DPTTx extends DPType
    {
        public DPTTx() throws DPTypeException
        {
            super("DPTTx");
            // 8 bits wide, but only 0, 1 and 2 are named. Any other value in 3..255 has no choice
            // name.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "t1");
            choices_1.m_choices.put(BigInteger.valueOf(1), "t2");
            choices_1.m_choices.put(BigInteger.valueOf(2), "t3");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("tx", 8, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Widths add up to 8 + 8 + 32 + 16 + 8 + 8 = 80 bits, in the order the fields are added below.
     * The first four fields get a fresh IntRangeFieldLimits with no bounds assigned.
     */
    public static class DPTEventsListSAIResponse extends DPType
    {
        public DPTEventsListSAIResponse() throws DPTypeException
        {
            super("DPTEventsListSAIResponse");
            IntRangeFieldLimits range_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("classification", 8, range_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits range_2 = new IntRangeFieldLimits();
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("id", 8, range_2);
            field_2.setUnit("");
            addField(field_2);
            IntRangeFieldLimits range_3 = new IntRangeFieldLimits();
            AbstractField field_3 = m_UintRangeFieldConcrFactory.createField("time", 32, range_3);
            field_3.setUnit("");
            addField(field_3);
            IntRangeFieldLimits range_4 = new IntRangeFieldLimits();
            AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("address", 16, range_4);
            field_4.setUnit("");
            addField(field_4);
            // The codes are inserted out of numeric order, and lookup is by BigInteger key, so
            // insertion order carries no meaning. Codes 2..50 have no name, and neither do values
            // from 83 up to the 8-bit maximum of 255.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "sai_enabled");
            choices_1.m_choices.put(BigInteger.valueOf(1), "sai_disabled");
            choices_1.m_choices.put(BigInteger.valueOf(51), "intrusion_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(63), "rf_intrusion_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(61), "shutters_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(69), "antipanic_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(70), "input1_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(71), "input2_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(74), "shutter_input1_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(75), "shutter_input2_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(62), "technical_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(65), "rf_technical_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(72), "technical_alarm_input1");
            choices_1.m_choices.put(BigInteger.valueOf(73), "technical_alarm_input2");
            choices_1.m_choices.put(BigInteger.valueOf(67), "device_fault");
            choices_1.m_choices.put(BigInteger.valueOf(68), "rf_device_fault");
            choices_1.m_choices.put(BigInteger.valueOf(52), "tamper_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(53), "microswitch_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(54), "antiflame_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(55), "antifoam_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(56), "broken_filament_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(57), "no_speaker_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(58), "start_no_network_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(59), "low_battery_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(60), "external_tamper_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(64), "rf_tamper_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(66), "low_battery_rf_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(76), "continuity_wire1_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(77), "continuity_wire2_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(78), "continuity_wire_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(79), "tamper_input1_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(80), "tamper_input2_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(81), "tamper_input_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(82), "stop_no_network_alarm");
            AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, choices_1);
            field_5.setUnit("");
            addField(field_5);
            IntRangeFieldLimits range_6 = new IntRangeFieldLimits();
            AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("zone", 8, range_6);
            field_6.setUnit("");
            addField(field_6);
        }
    }

    public static class DPT_MisuratoreConsumoCCAdjustable extends DPType
    {
        public DPT_MisuratoreConsumoCCAdjustable() throws DPTypeException
        {
            super("DPT_MisuratoreConsumoCCAdjustable");
            // 255 is the largest value an 8-bit field holds, and it names the "none" entry
            // alongside codes 0 and 1.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(255), "none");
            choices_1.m_choices.put(BigInteger.valueOf(0), "normale");
            choices_1.m_choices.put(BigInteger.valueOf(1), "remoto");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Eight 1-bit fields make 8 bits in total. The two padding fields hold their place in the bit
     * layout, so removing one would shift every later flag. Padding names must stay distinct
     * ("padding-0", "padding-1").
     */
    public static class ControlliSAISirena extends DPType
    {
        public ControlliSAISirena() throws DPTypeException
        {
            super("ControlliSAISirena");
            UndefinedFieldLimits unlimit_1 = UndefinedFieldLimits.getInstance();
            AbstractField field_1 = m_PaddingFieldConcrFactory.createField("padding-0", 1, unlimit_1);
            field_1.setUnit("");
            addField(field_1);
            UndefinedFieldLimits unlimit_2 = UndefinedFieldLimits.getInstance();
            AbstractField field_2 = m_BooleanFieldConcrFactory.createField("microswitch", 1, unlimit_2);
            field_2.setUnit("");
            addField(field_2);
            UndefinedFieldLimits unlimit_3 = UndefinedFieldLimits.getInstance();
            AbstractField field_3 = m_BooleanFieldConcrFactory.createField("lancia", 1, unlimit_3);
            field_3.setUnit("");
            addField(field_3);
            UndefinedFieldLimits unlimit_4 = UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("schiuma", 1, unlimit_4);
            field_4.setUnit("");
            addField(field_4);
            UndefinedFieldLimits unlimit_5 = UndefinedFieldLimits.getInstance();
            AbstractField field_5 = m_PaddingFieldConcrFactory.createField("padding-1", 1, unlimit_5);
            field_5.setUnit("");
            addField(field_5);
            UndefinedFieldLimits unlimit_6 = UndefinedFieldLimits.getInstance();
            AbstractField field_6 = m_BooleanFieldConcrFactory.createField("filamento", 1, unlimit_6);
            field_6.setUnit("");
            addField(field_6);
            UndefinedFieldLimits unlimit_7 = UndefinedFieldLimits.getInstance();
            AbstractField field_7 = m_BooleanFieldConcrFactory.createField("tromba", 1, unlimit_7);
            field_7.setUnit("");
            addField(field_7);
            UndefinedFieldLimits unlimit_8 = UndefinedFieldLimits.getInstance();
            AbstractField field_8 = m_BooleanFieldConcrFactory.createField("batteria_bassa", 1, unlimit_8);
            field_8.setUnit("");
            addField(field_8);
        }
    }

    /**
     * Reuses DPT_Bool's 1-bit "value" field with false/true. The DPT_Bool constructor runs before
     * initName is called.
     */
    public static class DPTWinter extends DPT_Bool
    {
        public DPTWinter() throws DPTypeException
        {
            initName("DPTWinter");
        }
    }

    /**
     * Widths 4 + 2 + 1 + 1 give 8 bits.
     */
    public static class FunzionamentoTermostatoFancoil extends DPType
    {
        public FunzionamentoTermostatoFancoil() throws DPTypeException
        {
            super("FunzionamentoTermostatoFancoil");
            // "funzionamento" is 4 bits wide, so it can carry 0..15, but only 0..8 have names
            // here.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "off");
            choices_1.m_choices.put(BigInteger.valueOf(1), "forced_off");
            choices_1.m_choices.put(BigInteger.valueOf(2), "off_a_tempo");
            choices_1.m_choices.put(BigInteger.valueOf(3), "antigelo");
            choices_1.m_choices.put(BigInteger.valueOf(4), "riduzione_notturna");
            choices_1.m_choices.put(BigInteger.valueOf(5), "riduzione_notturna_a_tempo");
            choices_1.m_choices.put(BigInteger.valueOf(6), "manuale");
            choices_1.m_choices.put(BigInteger.valueOf(7), "manuale_a_tempo");
            choices_1.m_choices.put(BigInteger.valueOf(8), "automatico");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, choices_1);
            field_1.setUnit("");
            addField(field_1);
            // 2 bits give exactly 0..3, and all four values are named.
            IntNamedChoiceFieldLimits choices_2 = new IntNamedChoiceFieldLimits();
            choices_2.m_choices.put(BigInteger.valueOf(0), "off");
            choices_2.m_choices.put(BigInteger.valueOf(1), "fan1");
            choices_2.m_choices.put(BigInteger.valueOf(2), "fan2");
            choices_2.m_choices.put(BigInteger.valueOf(3), "fan3");
            AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("velocita", 2, choices_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits choices_3 = new IntNamedChoiceFieldLimits();
            choices_3.m_choices.put(BigInteger.valueOf(0), "manuale");
            choices_3.m_choices.put(BigInteger.valueOf(1), "automatico");
            AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("tipo_regolazione_velocita", 1, choices_3);
            field_3.setUnit("");
            addField(field_3);
            UndefinedFieldLimits unlimit_4 = UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("ignora_comando_velocita", 1, unlimit_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }

    /**
     * One 8-bit "mode" field. Only 0 and 1 are named.
     */
    public static class DPT_DimmerSlaveCommand extends DPType
    {
        public DPT_DimmerSlaveCommand() throws DPTypeException
        {
            super("DPT_DimmerSlaveCommand");
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "stand_alone");
            choices_1.m_choices.put(BigInteger.valueOf(1), "drive_slave");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Fields are added in this exact order, with cifra2 before cifra1 and cifra4 before cifra3.
     * Keep that order rather than sorting by name, because addField receives them in sequence.
     * Widths: four digits at 4 bits is 16, plus 1 + 1 + 2 padding is 20, plus 4 for cifra5 is 24,
     * plus eight 1-bit flags is 32 bits in all.
     */
    public static class DPTDemandTastierino extends DPType
    {
        public DPTDemandTastierino() throws DPTypeException
        {
            super("DPTDemandTastierino");
            IntRangeFieldLimits range_1 = new IntRangeFieldLimits();
            // A 4-bit field can hold 0..15, and this limit narrows it to the decimal digits 0..9.
            // The other cifra fields repeat the same bound.
            range_1.m_min = BigInteger.valueOf(0);
            range_1.m_max = BigInteger.valueOf(9);
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("cifra2", 4, range_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits range_2 = new IntRangeFieldLimits();
            range_2.m_min = BigInteger.valueOf(0);
            range_2.m_max = BigInteger.valueOf(9);
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("cifra1", 4, range_2);
            field_2.setUnit("");
            addField(field_2);
            IntRangeFieldLimits range_3 = new IntRangeFieldLimits();
            range_3.m_min = BigInteger.valueOf(0);
            range_3.m_max = BigInteger.valueOf(9);
            AbstractField field_3 = m_UintRangeFieldConcrFactory.createField("cifra4", 4, range_3);
            field_3.setUnit("");
            addField(field_3);
            IntRangeFieldLimits range_4 = new IntRangeFieldLimits();
            range_4.m_min = BigInteger.valueOf(0);
            range_4.m_max = BigInteger.valueOf(9);
            AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("cifra3", 4, range_4);
            field_4.setUnit("");
            addField(field_4);
            // No m_min or m_max is set on this range or on the later 1-bit flags, so their limits
            // are whatever a new IntRangeFieldLimits starts with.
            IntRangeFieldLimits range_5 = new IntRangeFieldLimits();
            AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("parzializzazione9", 1, range_5);
            field_5.setUnit("");
            addField(field_5);
            IntRangeFieldLimits range_6 = new IntRangeFieldLimits();
            AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("totale", 1, range_6);
            field_6.setUnit("");
            addField(field_6);
            UndefinedFieldLimits unlimit_7 = UndefinedFieldLimits.getInstance();
            // Two bits of padding sit between the two flags above and cifra5, which keeps the
            // digit fields on the widths counted above.
            AbstractField field_7 = m_PaddingFieldConcrFactory.createField("padding-0", 2, unlimit_7);
            field_7.setUnit("");
            addField(field_7);
            IntRangeFieldLimits range_8 = new IntRangeFieldLimits();
            range_8.m_min = BigInteger.valueOf(0);
            range_8.m_max = BigInteger.valueOf(9);
            AbstractField field_8 = m_UintRangeFieldConcrFactory.createField("cifra5", 4, range_8);
            field_8.setUnit("");
            addField(field_8);
            IntRangeFieldLimits range_9 = new IntRangeFieldLimits();
            AbstractField field_9 = m_UintRangeFieldConcrFactory.createField("parzializzazione1", 1, range_9);
            field_9.setUnit("");
            addField(field_9);
            IntRangeFieldLimits range_10 = new IntRangeFieldLimits();
            AbstractField field_10 = m_UintRangeFieldConcrFactory.createField("parzializzazione2", 1, range_10);
            field_10.setUnit("");
            addField(field_10);
            IntRangeFieldLimits range_11 = new IntRangeFieldLimits();
            AbstractField field_11 = m_UintRangeFieldConcrFactory.createField("parzializzazione3", 1, range_11);
            field_11.setUnit("");
            addField(field_11);
            IntRangeFieldLimits range_12 = new IntRangeFieldLimits();
            AbstractField field_12 = m_UintRangeFieldConcrFactory.createField("parzializzazione4", 1, range_12);
            field_12.setUnit("");
            addField(field_12);
            IntRangeFieldLimits range_13 = new IntRangeFieldLimits();
            AbstractField field_13 = m_UintRangeFieldConcrFactory.createField("parzializzazione5", 1, range_13);
            field_13.setUnit("");
            addField(field_13);
            IntRangeFieldLimits range_14 = new IntRangeFieldLimits();
            AbstractField field_14 = m_UintRangeFieldConcrFactory.createField("parzializzazione6", 1, range_14);
            field_14.setUnit("");
            addField(field_14);
            IntRangeFieldLimits range_15 = new IntRangeFieldLimits();
            AbstractField field_15 = m_UintRangeFieldConcrFactory.createField("parzializzazione7", 1, range_15);
            field_15.setUnit("");
            addField(field_15);
            IntRangeFieldLimits range_16 = new IntRangeFieldLimits();
            AbstractField field_16 = m_UintRangeFieldConcrFactory.createField("parzializzazione8", 1, range_16);
            field_16.setUnit("");
            addField(field_16);
        }
    }

    /**
     * One 8-bit "temperature" field with no bounds assigned to its range limits and an empty unit.
     */
    public static class DPTValueTemp extends DPType
    {
        public DPTValueTemp() throws DPTypeException
        {
            super("DPTValueTemp");
            IntRangeFieldLimits range_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("temperature", 8, range_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

	/**
	 * The field widths add up to 8 bits (1 + 6 + 1). The padding keeps "antitamper" in the last
	 * bit, after "beep".
	 */
	public static class AntitamperBeep extends DPType {
		public AntitamperBeep() throws DPTypeException {
			super( "AntitamperBeep" );
			UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
			AbstractField field_1 = m_BooleanFieldConcrFactory.createField("beep", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
			UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
			AbstractField field_2 = m_PaddingFieldConcrFactory.createField("padding-0", 6, limits_2);
			field_2.setUnit( "" );
			addField( field_2 );
			// The polarity is reversed against the field name: raw 0 means "abilitato" and raw 1
			// means "disabilitato".
			IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(0), "abilitato");
			limits_3.m_choices.put(BigInteger.valueOf(1), "disabilitato");
			AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("antitamper", 1, limits_3);
			field_3.setUnit( "" );
			addField( field_3 );
 		}
	}

	/**
	 * The Java super constructor runs first, so the DPT_Enable field is already added here.
	 * initName only replaces the name passed to that constructor.
	 */
	public static class DPT_LegacyMode extends DPT_Enable {
		public DPT_LegacyMode() throws DPTypeException {
	     initName( "DPT_LegacyMode" );
        }
	}

	public static class AdjustableSelectionByMeModuloIR extends DPType {
		public AdjustableSelectionByMeModuloIR() throws DPTypeException {
			super( "AdjustableSelectionByMeModuloIR" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "rca_ir");
			limits_1.m_choices.put(BigInteger.valueOf(1), " rca_ir_extended");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, limits_1);
			field_1.setUnit( "" );
			// Both channel names are attached to the one "mode" field.
			field_1.addGenericActivableChannel( "CH_RCA_IR" );
			field_1.addGenericActivableChannel( "CH_RCA_IRExtended" );
			addField( field_1 );
 		}
	}

	public static class DPTDimmingValue extends DPT_Scaling {
	  public DPTDimmingValue() throws DPTypeException {
	     initName( "DPTDimmingValue" );
        }
	}

	public static class DPT_GroupStatusInfo extends DPType {
		public DPT_GroupStatusInfo() throws DPTypeException {
			super( "DPT_GroupStatusInfo" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "auto_on");
			limits_1.m_choices.put(BigInteger.valueOf(1), "auto_off");
			limits_1.m_choices.put(BigInteger.valueOf(2), "forced_on");
			limits_1.m_choices.put(BigInteger.valueOf(3), "forced_off");
			// The 2-bit field has exactly four raw values, and every one of them is named.
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("status", 2, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class FunzionamentoInterfacciaContatti extends DPType {
		public FunzionamentoInterfacciaContatti() throws DPTypeException {
			super( "FunzionamentoInterfacciaContatti" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "normale");
			limits_1.m_choices.put(BigInteger.valueOf(1), "invertito");
			limits_1.m_choices.put(BigInteger.valueOf(2), "toggle_fronte_salita");
			limits_1.m_choices.put(BigInteger.valueOf(3), "toggle_fronte_discesa");
			// The field is 8 bits wide, but only raw values 0..3 have names.
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class DPTStartStop extends DPType {
		public DPTStartStop() throws DPTypeException {
			super( "DPTStartStop" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "stop_down");
			limits_1.m_choices.put(BigInteger.valueOf(1), "stop_up");
			// The field is 4 bits wide, but only raw values 0 and 1 are named.
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("stop", 4, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class IRAdjustableScene extends DPType {
		public IRAdjustableScene() throws DPTypeException {
			super( "IRAdjustableScene" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			// Only raw value 5 is named in this 8-bit field. No other value has a label.
			limits_1.m_choices.put(BigInteger.valueOf(5), "comando_scenario");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	/**
	 * This type has the same 1-bit off/on field as DPT_Switch, under its own name.
	 */
	public static class DPTInfoChiamataSelettivaOnOff extends DPT_Switch {
	  public DPTInfoChiamataSelettivaOnOff() throws DPTypeException {
	     initName( "DPTInfoChiamataSelettivaOnOff" );
        }
	}

	public static class DPT_Info_FadingShow extends DPT_Switch {
	  public DPT_Info_FadingShow() throws DPTypeException {
	     initName( "DPT_Info_FadingShow" );
        }
	}

	/**
	 * The temperature field comes unchanged from DPT_Value_Temp, including its unit "C".
	 */
	public static class DPTActualTemp extends DPT_Value_Temp {
		public DPTActualTemp() throws DPTypeException {
	     initName( "DPTActualTemp" );
        }
	}

	/**
	 * This type has the same 16-bit field as Divisore, minimum 1 included.
	 */
	public static class Moltiplicatore extends Divisore {
	  public Moltiplicatore() throws DPTypeException {
	     initName( "Moltiplicatore" );
        }
	}

	public static class DPTShuffle extends DPT_Enable {
	  public DPTShuffle() throws DPTypeException {
	     initName( "DPTShuffle" );
      }
	}

	public static class DPTVideoEntryPhoneCommand extends DPType {
		public DPTVideoEntryPhoneCommand() throws DPTypeException {
			super( "DPTVideoEntryPhoneCommand" );
			UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
			AbstractField field_1 = m_BooleanFieldConcrFactory.createField("open_door", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	/**
	 * The type has three 1-bit fields, 3 bits in total. In each of them raw 0 means enabled and
	 * raw 1 means disabled.
	 */
	public static class DisabilitazioneTasti extends DPType {
		public DisabilitazioneTasti() throws DPTypeException {
			super( "DisabilitazioneTasti" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "abilitato");
			limits_1.m_choices.put(BigInteger.valueOf(1), "disabilitato");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("baby_control", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
			IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put(BigInteger.valueOf(0), "abilitata");
			limits_2.m_choices.put(BigInteger.valueOf(1), "disabilitata");
			AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("chiamata_selettiva", 1, limits_2);
			field_2.setUnit( "" );
			addField( field_2 );
			IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(0), "abilitata");
			limits_3.m_choices.put(BigInteger.valueOf(1), "disabilitata");
			AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("chiamata_generale", 1, limits_3);
			field_3.setUnit( "" );
			addField( field_3 );
 		}
	}

	/**
	 * The widths add up to 16 bits: four flags, then 4 bits of padding, then eight flags. The
	 * msg09..msg12 flags come before the padding and msg01..msg08 come after it, so keep this
	 * order when editing.
	 */
	public static class IRMessagesFlags extends DPType {
		public IRMessagesFlags() throws DPTypeException {
			super( "IRMessagesFlags" );
			UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
			AbstractField field_1 = m_BooleanFieldConcrFactory.createField("msg09_source1", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
			UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
			AbstractField field_2 = m_BooleanFieldConcrFactory.createField("msg10_source2", 1, limits_2);
			field_2.setUnit( "" );
			addField( field_2 );
			UndefinedFieldLimits limits_3 = UndefinedFieldLimits.getInstance();
			AbstractField field_3 = m_BooleanFieldConcrFactory.createField("msg11_source3", 1, limits_3);
			field_3.setUnit( "" );
			addField( field_3 );
			UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
			AbstractField field_4 = m_BooleanFieldConcrFactory.createField("msg12_free", 1, limits_4);
			field_4.setUnit( "" );
			addField( field_4 );
			// The padding separates the first four flags from the following eight. Changing its
			// width moves every later flag.
			UndefinedFieldLimits limits_5 = UndefinedFieldLimits.getInstance();
			AbstractField field_5 = m_PaddingFieldConcrFactory.createField("padding-0", 4, limits_5);
			field_5.setUnit( "" );
			addField( field_5 );
			UndefinedFieldLimits limits_6 = UndefinedFieldLimits.getInstance();
			AbstractField field_6 = m_BooleanFieldConcrFactory.createField("msg01_powerup", 1, limits_6);
			field_6.setUnit( "" );
			addField( field_6 );
			UndefinedFieldLimits limits_7 = UndefinedFieldLimits.getInstance();
			AbstractField field_7 = m_BooleanFieldConcrFactory.createField("msg02_standby", 1, limits_7);
			field_7.setUnit( "" );
			addField( field_7 );
			UndefinedFieldLimits limits_8 = UndefinedFieldLimits.getInstance();
			AbstractField field_8 = m_BooleanFieldConcrFactory.createField("msg03_ffw", 1, limits_8);
			field_8.setUnit( "" );
			addField( field_8 );
			UndefinedFieldLimits limits_9 = UndefinedFieldLimits.getInstance();
			AbstractField field_9 = m_BooleanFieldConcrFactory.createField("msg04_rrw", 1, limits_9);
			field_9.setUnit( "" );
			addField( field_9 );
			UndefinedFieldLimits limits_10 = UndefinedFieldLimits.getInstance();
			AbstractField field_10 = m_BooleanFieldConcrFactory.createField("msg05_play", 1, limits_10);
			field_10.setUnit( "" );
			addField( field_10 );
			UndefinedFieldLimits limits_11 = UndefinedFieldLimits.getInstance();
			AbstractField field_11 = m_BooleanFieldConcrFactory.createField("msg06_stop", 1, limits_11);
			field_11.setUnit( "" );
			addField( field_11 );
			UndefinedFieldLimits limits_12 = UndefinedFieldLimits.getInstance();
			AbstractField field_12 = m_BooleanFieldConcrFactory.createField("msg07_pause", 1, limits_12);
			field_12.setUnit( "" );
			addField( field_12 );
			UndefinedFieldLimits limits_13 = UndefinedFieldLimits.getInstance();
			AbstractField field_13 = m_BooleanFieldConcrFactory.createField("msg08_resume", 1, limits_13);
			field_13.setUnit( "" );
			addField( field_13 );
 		}
	}

	public static class PoliticheTxContaImpulsi extends DPT_Enable {
      public PoliticheTxContaImpulsi() throws DPTypeException {
          initName( "PoliticheTxContaImpulsi" );
      }
  }

	/**
	 * Unlike DPT_Scaling, no scaling factor is set here. The 8-bit raw value is the percentage
	 * itself and is limited to 0..100, so a raw 50 reads as 50%.
	 */
	public static class DPT_Percent_U8 extends DPType {
		public DPT_Percent_U8() throws DPTypeException {
			super( "DPT_Percent_U8" );
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			limits_1.m_min = BigInteger.valueOf(0);
			limits_1.m_max = BigInteger.valueOf(100);
			AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 8, limits_1);
			field_1.setUnit( "%" );
			addField( field_1 );
 		}
	}

	public static class AccessoRemoto extends DPType {
		public AccessoRemoto() throws DPTypeException {
			super( "AccessoRemoto" );
			UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
			AbstractField field_1 = m_BooleanFieldConcrFactory.createField("abilitato", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	/**
	 * The widths add up to 8 bits: 4 + 1 + 1 + 1 + 1.
	 */
	public static class SogliaTamperCompletaBeepTasti extends DPType {
		public SogliaTamperCompletaBeepTasti() throws DPTypeException {
			super( "SogliaTamperCompletaBeepTasti" );
			// All sixteen values of the 4-bit field are named. Raw 0 is "off". Raw n from 1 to 15
			// carries the label 16 - n, so raw 1 is the maximum 15, raw 3 is "13", and raw 15 is
			// the minimum 1.
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "max_15");
			limits_1.m_choices.put(BigInteger.valueOf(2), "14");
			limits_1.m_choices.put(BigInteger.valueOf(3), "13");
			limits_1.m_choices.put(BigInteger.valueOf(4), "12");
			limits_1.m_choices.put(BigInteger.valueOf(5), "11");
			limits_1.m_choices.put(BigInteger.valueOf(6), "10");
			limits_1.m_choices.put(BigInteger.valueOf(7), "9");
			limits_1.m_choices.put(BigInteger.valueOf(8), "8");
			limits_1.m_choices.put(BigInteger.valueOf(9), "7");
			limits_1.m_choices.put(BigInteger.valueOf(10), "6");
			limits_1.m_choices.put(BigInteger.valueOf(11), "5");
			limits_1.m_choices.put(BigInteger.valueOf(12), "4");
			limits_1.m_choices.put(BigInteger.valueOf(13), "3");
			limits_1.m_choices.put(BigInteger.valueOf(14), "2");
			limits_1.m_choices.put(BigInteger.valueOf(15), "min_1");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
			// "beep_tasti" and "beep" are both 1-bit off/on choices, but they are separate bits.
			IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put(BigInteger.valueOf(0), "off");
			limits_2.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("beep_tasti", 1, limits_2);
			field_2.setUnit( "" );
			addField( field_2 );
			UndefinedFieldLimits limits_3 = UndefinedFieldLimits.getInstance();
			AbstractField field_3 = m_BooleanFieldConcrFactory.createField("apri_se_standby", 1, limits_3);
			field_3.setUnit( "" );
			addField( field_3 );
			UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
			AbstractField field_4 = m_BooleanFieldConcrFactory.createField("apri_se_attivo", 1, limits_4);
			field_4.setUnit( "" );
			addField( field_4 );
			IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
			limits_5.m_choices.put(BigInteger.valueOf(0), "off");
			limits_5.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField("beep", 1, limits_5);
			field_5.setUnit( "" );
			addField( field_5 );
 		}
	}

	/**
	 * The field is 8 bits wide, but only raw values 0 and 1 are named.
	 */
	public static class FunzionamentoRele extends DPType {
		public FunzionamentoRele() throws DPTypeException {
			super( "FunzionamentoRele" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "monostabile");
			limits_1.m_choices.put(BigInteger.valueOf(1), "bistabile");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("uscita", 8, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class LivelloMin extends DPType
	{
		public LivelloMin() throws DPTypeException
		{
			super("LivelloMin");

			IntNamedChoiceFieldLimits livelloMinimoLimits = new IntNamedChoiceFieldLimits();
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(0), "0");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(12), "50");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(25), "100");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(37), "150");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(50), "200");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(62), "250");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(75), "300");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(87), "350");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(100), "400");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(112), "450");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(125), "500");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(137), "550");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(150), "600");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(162), "650");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(175), "700");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(187), "750");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(200), "800");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(212), "850");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(225), "900");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(237), "950");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(250), "1000");

			// Each raw value is the label divided by 4, rounded down: 350 / 4 = 87.5 gives 87, and
			// 1000 / 4 = 250. The 8-bit field can hold 0..255, but only these 21 steps have names.
			AbstractField livelloMinimoField = m_UintNamedChoiceFieldConcrFactory.createField("livello_minimo", 8, livelloMinimoLimits);

			livelloMinimoField.setUnit("");
			addField(livelloMinimoField);
		}
	}

	public static class DPTClimaForcedOff extends DPType
	{
		public DPTClimaForcedOff() throws DPTypeException
		{
			super("DPTClimaForcedOff");
			/*
			 0 -> clima forced off
			 1 -> precedente
			*/

            IntNamedChoiceFieldLimits funzionamentoLimits = new IntNamedChoiceFieldLimits();
            funzionamentoLimits.m_choices.put(BigInteger.valueOf(0), "forced_off");
            funzionamentoLimits.m_choices.put(BigInteger.valueOf(1), "precedente");

            // 8-bit field with only the two codes named in the comment above.
            AbstractField funzionamentoField = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, funzionamentoLimits);

            funzionamentoField.setUnit("");
            addField(funzionamentoField);
		}
	}

	public static class PullUpAdjustableNone extends DPType
	{
		// Pull up adjustable none
		public PullUpAdjustableNone() throws DPTypeException
		{
			super("PullUpAdjustableNone");

            IntNamedChoiceFieldLimits funzionamentoLimits = new IntNamedChoiceFieldLimits();
            // 255 is the 8-bit value with every bit set, and it is the only named choice.
            funzionamentoLimits.m_choices.put(BigInteger.valueOf(255), "none");
                        
            AbstractField funzionamentoField = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, funzionamentoLimits);
           
            funzionamentoField.setUnit("");
            addField(funzionamentoField);
		}
	}

	public static class PoliticheTxOthers extends DPType
	{
		public PoliticheTxOthers() throws DPTypeException
		{
			super("PoliticheTxOthers");

			// politica
			IntNamedChoiceFieldLimits politicaLimits = new IntNamedChoiceFieldLimits();
			politicaLimits.m_choices.put(BigInteger.valueOf(0), "disabilitata");
			politicaLimits.m_choices.put(BigInteger.valueOf(1), "solo_a_tempo");

			// 8-bit field with only 0 and 1 named.
			AbstractField politicaField = m_UintNamedChoiceFieldConcrFactory.createField("politica", 8, politicaLimits);

			politicaField.setUnit("");
			addField(politicaField);			
		}
	}

	public static class SogliaTamperSupervisione extends DPType
	{
		public SogliaTamperSupervisione() throws DPTypeException
		{
			super("SogliaTamperSupervisione");

			// soglia_tamper
			IntNamedChoiceFieldLimits tamperLimits = new IntNamedChoiceFieldLimits();
			tamperLimits.m_choices.put(BigInteger.valueOf(0), "off");
			// Labels run opposite to the raw value: label = 16 - raw, so raw 1 is 15 ("max_15")
			// and raw 15 is 1 ("min_1"). All 16 codes of the 4-bit field are used, with 0 meaning
			// "off".
			tamperLimits.m_choices.put(BigInteger.valueOf(1), "max_15");
			tamperLimits.m_choices.put(BigInteger.valueOf(2), "14");
			tamperLimits.m_choices.put(BigInteger.valueOf(3), "13");
			tamperLimits.m_choices.put(BigInteger.valueOf(4), "12");
			tamperLimits.m_choices.put(BigInteger.valueOf(5), "11");
			tamperLimits.m_choices.put(BigInteger.valueOf(6), "10");
			tamperLimits.m_choices.put(BigInteger.valueOf(7), "9");
			tamperLimits.m_choices.put(BigInteger.valueOf(8), "8");
			tamperLimits.m_choices.put(BigInteger.valueOf(9), "7");
			tamperLimits.m_choices.put(BigInteger.valueOf(10), "6");
			tamperLimits.m_choices.put(BigInteger.valueOf(11), "5");
			tamperLimits.m_choices.put(BigInteger.valueOf(12), "4");
			tamperLimits.m_choices.put(BigInteger.valueOf(13), "3");
			tamperLimits.m_choices.put(BigInteger.valueOf(14), "2");
			tamperLimits.m_choices.put(BigInteger.valueOf(15), "min_1");

			AbstractField tamperField = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, tamperLimits);

			tamperField.setUnit("");
			addField(tamperField);

			// supervisione
			IntNamedChoiceFieldLimits supervisioneLimits = new IntNamedChoiceFieldLimits();
			// Only 6, 7 and 15 are named in this 4-bit field. The other codes of 0..15 have no
			// label, so keep the raw values as they are.
			supervisioneLimits.m_choices.put(BigInteger.valueOf(6), "off");
			supervisioneLimits.m_choices.put(BigInteger.valueOf(7), "4h");
			supervisioneLimits.m_choices.put(BigInteger.valueOf(15), "8h");

			AbstractField supervisioneField = m_UintNamedChoiceFieldConcrFactory.createField("supervisione", 4, supervisioneLimits);

			supervisioneField.setUnit("");
			addField(supervisioneField);
		}
	}

	public static class AdjustableSelectionByMeModuloIngressoRCA extends DPType
	{
		public AdjustableSelectionByMeModuloIngressoRCA() throws DPTypeException
		{
            super("AdjustableSelectionByMeModuloIngressoRCA");

            IntNamedChoiceFieldLimits modeLimits = new IntNamedChoiceFieldLimits();
            modeLimits.m_choices.put(BigInteger.valueOf(0), "rcainput");
            modeLimits.m_choices.put(BigInteger.valueOf(1), " rcainput_extended");

            // A 1-bit field holds exactly the two choices 0 and 1.
            AbstractField modeField = m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, modeLimits);

            modeField.setUnit("");
            // Both RCA input channels are registered on the mode field.
            modeField.addGenericActivableChannel("CH_RCAInput");
            modeField.addGenericActivableChannel("CH_RCAInputExtended");

            addField(modeField);
		}
	}

	public static class DPTEventSAIEnabledDisabled extends DPType
	{
		public DPTEventSAIEnabledDisabled() throws DPTypeException
		{
			super("DPTEventSAIEnabledDisabled");

			// time
			IntRangeFieldLimits timeLimits = new IntRangeFieldLimits();

			// No m_min or m_max is set on the range limits for time, address and zone, so they
			// keep whatever IntRangeFieldLimits starts with. The field widths add up to 32 + 16 +
			// 8 + 8 = 64 bits.
			AbstractField timeField = m_UintRangeFieldConcrFactory.createField("time", 32, timeLimits);

			timeField.setUnit("");
			addField(timeField);

			// address
			IntRangeFieldLimits addressLimits = new IntRangeFieldLimits();

			AbstractField addressField = m_UintRangeFieldConcrFactory.createField("address", 16, addressLimits);
			addressField.setUnit("");
			addField(addressField);

			// type
			IntNamedChoiceFieldLimits typeLimits = new IntNamedChoiceFieldLimits();
			typeLimits.m_choices.put(BigInteger.valueOf(0), "sai_enabled");
			typeLimits.m_choices.put(BigInteger.valueOf(1), "sai_disabled");
			typeLimits.m_choices.put(BigInteger.valueOf(2), "sai_silence");

			// Codes 0..2 are named out of the 0..255 that 8 bits can hold.
			AbstractField typeField = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, typeLimits);

			typeField.setUnit("");
			addField(typeField);

			// zone
			IntRangeFieldLimits zoneLimits = new IntRangeFieldLimits();

			AbstractField zoneField = m_UintRangeFieldConcrFactory.createField("zone", 8, zoneLimits);

			zoneField.setUnit("");
			addField(zoneField);			
		}
	}


	public static class SET_CLIMATE_DAY_TIMING extends DPType
	{
		public SET_CLIMATE_DAY_TIMING() throws DPTypeException
		{
			super("SET_CLIMATE_DAY_TIMING");

			// service_id
			IntNamedChoiceFieldLimits service_idLimits = new IntNamedChoiceFieldLimits();
			// Only one service_id value is named, so this type describes the layout for that
			// single service.
			service_idLimits.m_choices.put(BigInteger.valueOf(1), "set_climate_day_timing");

			AbstractField service_idField = m_UintNamedChoiceFieldConcrFactory.createField("service_id", 8, service_idLimits);

			service_idField.setUnit("");
			addField(service_idField);

			// zone
			IntRangeFieldLimits zoneLimits = new IntRangeFieldLimits();

			zoneLimits.m_min = BigInteger.valueOf(0);
			// The upper limit 64 is included, and it is well below the 255 that 8 bits allow.
			zoneLimits.m_max = BigInteger.valueOf(64);

			AbstractField zoneField = m_UintRangeFieldConcrFactory.createField("zone", 8, zoneLimits);

			zoneField.setUnit("");
			addField(zoneField);

			// state
			IntNamedChoiceFieldLimits stateLimits = new IntNamedChoiceFieldLimits();
			stateLimits.m_choices.put(BigInteger.valueOf(0), "cooling");
			stateLimits.m_choices.put(BigInteger.valueOf(1), "heating");

			AbstractField stateField = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, stateLimits);

			stateField.setUnit("");
			addField(stateField);

			// padding-0
			UndefinedFieldLimits padding_0Limits = UndefinedFieldLimits.getInstance();
			// The 7 padding bits complete an 8-bit group with the 1-bit state. With 8 + 8 + 1 + 7
			// = 24 bits, hour starts at bit 24.
			AbstractField padding_0Field = m_PaddingFieldConcrFactory.createField("padding-0", 7, padding_0Limits);
			
			padding_0Field.setUnit("");
			addField(padding_0Field);
			
			// hour
			IntRangeFieldLimits hourLimits = new IntRangeFieldLimits();

			hourLimits.m_min = BigInteger.valueOf(0);
			// 24 is allowed as well as 0, inside the 0..31 that 5 bits can hold.
			hourLimits.m_max = BigInteger.valueOf(24);

			AbstractField hourField = m_UintRangeFieldConcrFactory.createField("hour", 5, hourLimits);

			hourField.setUnit("");
			addField(hourField);
			
			// day
			IntNamedChoiceFieldLimits dayLimits = new IntNamedChoiceFieldLimits();
			// Value 0 ("nan") takes the slot below monday, so the 3-bit field uses all eight codes
			// 0..7.
			dayLimits.m_choices.put(BigInteger.valueOf(0), "nan");
			dayLimits.m_choices.put(BigInteger.valueOf(1), "monday");
			dayLimits.m_choices.put(BigInteger.valueOf(2), "tuesday");
			dayLimits.m_choices.put(BigInteger.valueOf(3), "wednesday");
			dayLimits.m_choices.put(BigInteger.valueOf(4), "thursday");
			dayLimits.m_choices.put(BigInteger.valueOf(5), "friday");
			dayLimits.m_choices.put(BigInteger.valueOf(6), "saturday");
			dayLimits.m_choices.put(BigInteger.valueOf(7), "sunday");

			AbstractField dayField = m_UintNamedChoiceFieldConcrFactory.createField("day", 3, dayLimits);

			dayField.setUnit("");
			addField(dayField);

			// minutes
			IntRangeFieldLimits minutesLimits = new IntRangeFieldLimits();
			
			minutesLimits.m_min = BigInteger.valueOf(0);
			// 59 fits in 6 bits (0..63). Codes 60..63 fall outside the range.
			minutesLimits.m_max = BigInteger.valueOf(59);

			AbstractField minutesField = m_UintRangeFieldConcrFactory.createField("minutes", 6, minutesLimits);

			minutesField.setUnit("");
			addField(minutesField);

			// padding-0
			UndefinedFieldLimits padding_0LimitsTwo = UndefinedFieldLimits.getInstance();
			// The 2 padding bits complete an 8-bit group with the 6-bit minutes (6 + 2 = 8).
			AbstractField padding_0FieldTwo = m_PaddingFieldConcrFactory.createField("padding-0", 2, padding_0LimitsTwo);
			
			padding_0FieldTwo.setUnit("");
			addField(padding_0FieldTwo);

			// seconds
			IntRangeFieldLimits secondsLimits = new IntRangeFieldLimits();
			
			secondsLimits.m_min = BigInteger.valueOf(0);
			secondsLimits.m_max = BigInteger.valueOf(59);

			AbstractField secondsField = m_UintRangeFieldConcrFactory.createField("seconds", 6, secondsLimits);

			secondsField.setUnit("");
			addField(secondsField);

			// hour
			IntRangeFieldLimits hourEndLimits = new IntRangeFieldLimits();
			
			hourEndLimits.m_min = BigInteger.valueOf(0);
			hourEndLimits.m_max = BigInteger.valueOf(24);

			AbstractField hourEndField = m_UintRangeFieldConcrFactory.createField("hour", 5, hourEndLimits);

			hourEndField.setUnit("");
			addField(hourEndField);

			// day
			IntNamedChoiceFieldLimits dayEndLimits = new IntNamedChoiceFieldLimits();
			dayEndLimits.m_choices.put(BigInteger.valueOf(0), "nan");
			dayEndLimits.m_choices.put(BigInteger.valueOf(1), "monday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(2), "tuesday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(3), "wednesday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(4), "thursday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(5), "friday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(6), "saturday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(7), "sunday");

			AbstractField dayEndField = m_UintNamedChoiceFieldConcrFactory.createField("day", 3, dayEndLimits);

			dayEndField.setUnit("");
			addField(dayEndField);

			// minutes
			IntRangeFieldLimits minutesLimitsEnd = new IntRangeFieldLimits();
			
			minutesLimitsEnd.m_min = BigInteger.valueOf(0);
			minutesLimitsEnd.m_max = BigInteger.valueOf(59);

			AbstractField minutesFieldEnd = m_UintRangeFieldConcrFactory.createField("minutes", 6, minutesLimitsEnd);

			minutesFieldEnd.setUnit("");
			addField(minutesFieldEnd);

			// padding-0
			UndefinedFieldLimits endPadding_0Limits = UndefinedFieldLimits.getInstance();
			AbstractField endPadding_0Field = m_PaddingFieldConcrFactory.createField("padding-0", 2, endPadding_0Limits);
			
			endPadding_0Field.setUnit("");
			addField(endPadding_0Field);

			// seconds
			IntRangeFieldLimits secondsEndLimits = new IntRangeFieldLimits();
			
			secondsEndLimits.m_min = BigInteger.valueOf(0);
			secondsEndLimits.m_max = BigInteger.valueOf(59);

			AbstractField secondsEndField = m_UintRangeFieldConcrFactory.createField("seconds", 6, secondsEndLimits);

			secondsEndField.setUnit("");
			addField(secondsEndField);
		}
	}
	
	/**
	 * Thirty-one fields, zone1 through zone31, each 1 wide with codes 0 "off" and 1 "on". Fields
	 * are added in zone order, so renumbering or reordering the blocks changes the order addField
	 * receives them in.
	 */
	public static class DPTRFBridgeManagement extends DPType {
		public DPTRFBridgeManagement() throws DPTypeException {
			super("DPTRFBridgeManagement");
			IntNamedChoiceFieldLimits limits;
			AbstractField field;
			
			// Each zone builds its own limits object, so no two fields share one choices map and a
			// change to one zone's choices leaves the others alone.
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone1", 1, limits);
			field.setUnit("");
			addField(field);
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone2", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone3", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone4", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone5", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone6", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone7", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone8", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone9", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone10", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone11", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone12", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone13", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone14", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone15", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone16", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone17", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone18", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone19", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone20", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone21", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone22", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone23", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone24", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone25", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone26", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone27", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone28", 1, limits);
			field.setUnit("");
			addField(field);	
			
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone29", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone30", 1, limits);
			field.setUnit("");
			addField(field);	
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "on");
			field=m_UintNamedChoiceFieldConcrFactory.createField("zone31", 1, limits);
			field.setUnit("");
			addField(field);	
											
		}
	}
	
	/**
	 * The field is 8 wide, but only codes 0 and 1 have names.
	 */
	public static class DPT_SensibilitaTouch extends DPType{
		public DPT_SensibilitaTouch() throws DPTypeException {
			super("DPT_SensibilitaTouch");
			IntNamedChoiceFieldLimits limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "low");
			limits.m_choices.put(BigInteger.valueOf(1), "high");
			AbstractField field=m_UintNamedChoiceFieldConcrFactory.createField("value", 8, limits);
			field.setUnit("");
			addField(field);		
		}
	}

	/**
	 * Reuses the DPT_Value_4_Ucount field layout and changes only the name.
	 */
	public static class DPT_ContatoreAssoluto extends DPT_Value_4_Ucount {
		public DPT_ContatoreAssoluto() throws DPTypeException {
			super();
			// This has to come after super(), because the parent constructor passes its own name
			// to DPType. initName then replaces that name.
			initName("DPT_ContatoreAssoluto");
		}
	}
	
	/**
	 * A single 4-wide field that lists every code from 0 to 15. The names run the opposite way to
	 * the codes: 1 is "max_15", 15 is "min_1", and 0 is "off". For example, code 6 maps to "10",
	 * since name = 16 - code for codes 1 to 15.
	 */
	public static class SogliaTamper extends DPType {
		public SogliaTamper() throws DPTypeException{
			super("SogliaTamper");
			IntNamedChoiceFieldLimits limits;
			AbstractField field;
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "off");
			limits.m_choices.put(BigInteger.valueOf(1), "max_15");
			limits.m_choices.put(BigInteger.valueOf(2), "14");
			limits.m_choices.put(BigInteger.valueOf(3), "13");
			limits.m_choices.put(BigInteger.valueOf(4), "12");
			limits.m_choices.put(BigInteger.valueOf(5), "11");
			limits.m_choices.put(BigInteger.valueOf(6), "10");
			limits.m_choices.put(BigInteger.valueOf(7), "9");
			limits.m_choices.put(BigInteger.valueOf(8), "8");
			limits.m_choices.put(BigInteger.valueOf(9), "7");
			limits.m_choices.put(BigInteger.valueOf(10), "6");
			limits.m_choices.put(BigInteger.valueOf(11), "5");
			limits.m_choices.put(BigInteger.valueOf(12), "4");
			limits.m_choices.put(BigInteger.valueOf(13), "3");
			limits.m_choices.put(BigInteger.valueOf(14), "2");
			limits.m_choices.put(BigInteger.valueOf(15), "min_1");
			// With the width read as bits, 4 gives 2^4 = 16 codes, which is exactly the 16 entries
			// above.
			field=m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, limits);
			field.setUnit("");
			addField(field);
		}
	}
	
	/**
	 * The field is 2 wide, so codes 0 to 3. Code 2 has no name in this map.
	 */
	public static class DPT_Priority extends DPType{
		public DPT_Priority() throws DPTypeException {
			super("DPT_Priority");
			IntNamedChoiceFieldLimits limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "high");
			limits.m_choices.put(BigInteger.valueOf(1), "medium");
			limits.m_choices.put(BigInteger.valueOf(3), "low");
			AbstractField field=m_UintNamedChoiceFieldConcrFactory.createField("value", 2, limits);
			field.setUnit("");
			addField(field);
		}
	}
	
	/**
	 * A 1-wide mode field with two named codes.
	 */
	public static class AdjustableSelectionByMeModuloChiamata extends DPType {
		public AdjustableSelectionByMeModuloChiamata() throws DPTypeException {
			super("AdjustableSelectionByMeModuloChiamata");
			IntNamedChoiceFieldLimits limits;
			AbstractField field;
			
			limits=new IntNamedChoiceFieldLimits();
			limits.m_choices.put(BigInteger.valueOf(0), "vimar");
			limits.m_choices.put(BigInteger.valueOf(1), " vimar_extended");
			field=m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, limits);
			field.setUnit("");
			// Both channel names are attached to this one field before it is added.
			field.addGenericActivableChannel("CH_Chiamata");
			field.addGenericActivableChannel("CH_ChiamataExtended");
			addField(field);
		}
	}
	
	/**
	 * A 16-wide unsigned range field limited to 20..200, with unit "m". The name encodes these
	 * bounds, so change both together.
	 */
	public static class DPT_TimePeriodMin_20_200 extends DPType {
		public DPT_TimePeriodMin_20_200() throws DPTypeException {
			super("DPT_TimePeriodMin_20_200");
			IntRangeFieldLimits limits;
			AbstractField field;
			
			limits=new IntRangeFieldLimits();
			limits.m_min=BigInteger.valueOf(20);
			limits.m_max=BigInteger.valueOf(200);
			field=m_UintRangeFieldConcrFactory.createField("time", 16, limits);
			field.setUnit("m");
			addField(field);
		}
	}
	
	/**
	 * Five fields added in this order: hour (5), day (3), minutes (6), padding (2), seconds (6).
	 * The widths sum to 22. Changing the order, or any width, changes the sequence and sizes of
	 * the fields this type holds.
	 */
	public static class DPT_TimeOfDay extends DPType {
		public DPT_TimeOfDay() throws DPTypeException {
			super("DPT_TimeOfDay");
			IntRangeFieldLimits limits;
			IntNamedChoiceFieldLimits namedlimits;
			UndefinedFieldLimits undefinedlimits;
			AbstractField field;
			
			// The same limits variable is reused later by assigning a new object, so the hour
			// bounds stay with the hour field.
			limits=new IntRangeFieldLimits();
			limits.m_min=BigInteger.valueOf(0);
			// The hour range allows 24. A 5-wide field holds up to 31, so this limit sits inside
			// the width.
			limits.m_max=BigInteger.valueOf(24);
			field=m_UintRangeFieldConcrFactory.createField("hour", 5, limits);
			field.setUnit("");
			addField(field);

			// Code 0 is "nan" and codes 1 to 7 are monday to sunday. That is 8 codes, every value
			// a 3-wide field holds.
			namedlimits=new IntNamedChoiceFieldLimits();
			namedlimits.m_choices.put(BigInteger.valueOf(0), "nan");
			namedlimits.m_choices.put(BigInteger.valueOf(1), "monday");
			namedlimits.m_choices.put(BigInteger.valueOf(2), "tuesday");
			namedlimits.m_choices.put(BigInteger.valueOf(3), "wednesday");
			namedlimits.m_choices.put(BigInteger.valueOf(4), "thursday");
			namedlimits.m_choices.put(BigInteger.valueOf(5), "friday");
			namedlimits.m_choices.put(BigInteger.valueOf(6), "saturday");
			namedlimits.m_choices.put(BigInteger.valueOf(7), "sunday");
			field=m_UintNamedChoiceFieldConcrFactory.createField("day", 3, namedlimits);
			field.setUnit("");
			addField(field);
			
			limits=new IntRangeFieldLimits();
			limits.m_min=BigInteger.valueOf(0);
			limits.m_max=BigInteger.valueOf(59);
			// The range 0..59 fits in 6 wide, which holds up to 63.
			field=m_UintRangeFieldConcrFactory.createField("minutes", 6, limits);
			field.setUnit("");
			addField(field);
			
			// Padding takes the shared UndefinedFieldLimits from getInstance instead of a new
			// limits object.
			undefinedlimits=UndefinedFieldLimits.getInstance();
			// The padding field between minutes and seconds is 2 wide. Its name "padding-0" must
			// stay distinct from the named fields.
			field=m_PaddingFieldConcrFactory.createField("padding-0", 2, undefinedlimits);
			field.setUnit("");
			addField(field);

			// A new limits object is used here, so the seconds bounds are separate from the
			// minutes bounds even though the values are the same.
			limits=new IntRangeFieldLimits();
			limits.m_min=BigInteger.valueOf(0);
			limits.m_max=BigInteger.valueOf(59);
			field=m_UintRangeFieldConcrFactory.createField("seconds", 6, limits);
			field.setUnit("");
			addField(field);
		}
	}

	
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

    public static class DPTInfoSource extends DPType {
        public DPTInfoSource() throws DPTypeException {
            super("DPTInfoSource");

            // source
            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                // Codes 0 to 3 are every value a 2-wide unsigned field can hold, so no code in
                // this field is unnamed.
                limits_1.m_choices.put(BigInteger.valueOf(0L), "none");
                limits_1.m_choices.put(BigInteger.valueOf(1L), "source_1");
                limits_1.m_choices.put(BigInteger.valueOf(2L), "source_2");
                limits_1.m_choices.put(BigInteger.valueOf(3L), "source_3");
                AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("source", 2, limits_1);
                field_1.setUnit("");
                addField(field_1);
            }
        }
    }
    
    /**
     * The width arguments of these fields sum to 40: 4+2+1+1+8+8+2+1+1+1+1+1+1+8. Adding, removing
     * or resizing a field changes that total.
     */
    public static class DPTFancoilInfoClimaReport extends DPType {
        public DPTFancoilInfoClimaReport() throws DPTypeException {
            super("DPTFancoilInfoClimaReport");

            // funzionamento
            {
                // Only codes 0 to 8 are named, while a 4-wide field can hold 0 to 15, so codes 9
                // to 15 have no name here.
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                limits_1.m_choices.put(BigInteger.valueOf(0L), "off");
                limits_1.m_choices.put(BigInteger.valueOf(1L), "forced_off");
                limits_1.m_choices.put(BigInteger.valueOf(2L), "off_a_tempo");
                limits_1.m_choices.put(BigInteger.valueOf(3L), "antigelo");
                limits_1.m_choices.put(BigInteger.valueOf(4L), "riduzione_notturna");
                limits_1.m_choices.put(BigInteger.valueOf(5L), "riduzione_notturna_a_tempo");
                limits_1.m_choices.put(BigInteger.valueOf(6L), "manuale");
                limits_1.m_choices.put(BigInteger.valueOf(7L), "manuale_a_tempo");
                limits_1.m_choices.put(BigInteger.valueOf(8L), "automatico");
                AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, limits_1);
                field_1.setUnit("");
                addField(field_1);
            }

            // velocita
            {
                IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
                limits_2.m_choices.put(BigInteger.valueOf(0L), "off");
                limits_2.m_choices.put(BigInteger.valueOf(1L), "fan1");
                limits_2.m_choices.put(BigInteger.valueOf(2L), "fan2");
                limits_2.m_choices.put(BigInteger.valueOf(3L), "fan3");
                AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("velocita", 2, limits_2);
                field_2.setUnit("");
                addField(field_2);
            }

            // tipo_regolazione_velocita
            {
                IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
                limits_3.m_choices.put(BigInteger.valueOf(0L), "manuale");
                limits_3.m_choices.put(BigInteger.valueOf(1L), "automatico");
                AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("tipo_regolazione_velocita", 1, limits_3);
                field_3.setUnit("");
                addField(field_3);
            }

            // ignora_comando_velocita
            {
                UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
                AbstractField field_4 = m_BooleanFieldConcrFactory.createField("ignora_comando_velocita", 1, limits_4);
                field_4.setUnit("");
                addField(field_4);
            }

            // temporizzazione
            {
                IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
                // Only the lower bound is set. Setpoint below leaves both bounds at their
                // defaults.
                limits_5.m_min = BigInteger.valueOf(0L);
                AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("temporizzazione", 8, limits_5);
                field_5.setUnit("");
                addField(field_5);
            }

            // setpoint
            {
                IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
                AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("setpoint", 8, limits_6);
                field_6.setUnit("");
                addField(field_6);
            }

            // stagione
            {
                IntNamedChoiceFieldLimits limits_7 = new IntNamedChoiceFieldLimits();
                limits_7.m_choices.put(BigInteger.valueOf(0L), "inverno");
                limits_7.m_choices.put(BigInteger.valueOf(1L), "estate");
                limits_7.m_choices.put(BigInteger.valueOf(2L), "zona_neutra");
                limits_7.m_choices.put(BigInteger.valueOf(3L), "inalterato");
                AbstractField field_7 = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 2, limits_7);
                field_7.setUnit("");
                addField(field_7);
            }

            // tubi
            {
                IntNamedChoiceFieldLimits limits_8 = new IntNamedChoiceFieldLimits();
                limits_8.m_choices.put(BigInteger.valueOf(0L), "2_tubi");
                limits_8.m_choices.put(BigInteger.valueOf(1L), "4t_tubi");
                AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField("tubi", 1, limits_8);
                field_8.setUnit("");
                addField(field_8);
            }

            // interfaccia
            {
                IntNamedChoiceFieldLimits limits_9 = new IntNamedChoiceFieldLimits();
                limits_9.m_choices.put(BigInteger.valueOf(0L), "standard");
                limits_9.m_choices.put(BigInteger.valueOf(1L), "vimar");
                AbstractField field_9 = m_UintNamedChoiceFieldConcrFactory.createField("interfaccia", 1, limits_9);
                field_9.setUnit("");
                addField(field_9);
            }

            // centralizzato
            {
                UndefinedFieldLimits limits_10 = UndefinedFieldLimits.getInstance();
                AbstractField field_10 = m_BooleanFieldConcrFactory.createField("centralizzato", 1, limits_10);
                field_10.setUnit("");
                addField(field_10);
            }
            
            // padding-0
            {
        		UndefinedFieldLimits limits_11 = UndefinedFieldLimits.getInstance();
        		AbstractField field_11 = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_11);
        		field_11.setUnit("");
        		addField(field_11);
            }

            // terziario
            {
                UndefinedFieldLimits limits_12 = UndefinedFieldLimits.getInstance();
                AbstractField field_12 = m_BooleanFieldConcrFactory.createField("terziario", 1, limits_12);
                field_12.setUnit("");
                addField(field_12);
            }

            // temperatura_lsb
            {
                // The temperature is split into a 1-wide part and an 8-wide part, 9 in total. Each
                // part is a separate field, and this class does not combine them.
                IntRangeFieldLimits limits_13 = new IntRangeFieldLimits();
                AbstractField field_13 = m_UintRangeFieldConcrFactory.createField("temperatura_lsb", 1, limits_13);
                field_13.setUnit("");
                addField(field_13);
            }

            // temperatura_msb
            {
                IntRangeFieldLimits limits_14 = new IntRangeFieldLimits();
                AbstractField field_14 = m_UintRangeFieldConcrFactory.createField("temperatura_msb", 8, limits_14);
                field_14.setUnit("");
                addField(field_14);
            }
        }
    }
    
    /**
     * This type builds exactly the fields of DPT_Value_Power_Factor and only replaces the name.
     */
    public static class DPT_CosFi extends DPT_Value_Power_Factor {
        public DPT_CosFi() throws DPTypeException {
            super();

            // The name is replaced after super() because super() has already set the parent name.
            initName("DPT_CosFi");
        }
    }

    public static class DPTStartStopStep extends DPType {
        public DPTStartStopStep() throws DPTypeException {
            super("DPTStartStopStep");

            // stop
            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                limits_1.m_choices.put(BigInteger.valueOf(0L), "stop_step_down");
                limits_1.m_choices.put(BigInteger.valueOf(1L), "stop_step_up");
                // The width is 4, but only codes 0 and 1 are named, so codes 2 to 15 have no name.
                AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("stop", 4, limits_1);
                field_1.setUnit("");
                addField(field_1);
            }
        }
    }

	/**
	 * 
	 * DPT_UpDown
	 * 
	 */
	public static class DPT_UpDown extends DPType {

		/**
		 * Builds a single field, direction, with code 0 named up and 1 named down. DPTUpDown
		 * reuses this constructor, so any change here changes both types.
		 */
		public DPT_UpDown() throws DPTypeException {
			super("DPT_UpDown");
			// Each field gets its own new limits object, which keeps one field's choices apart
			// from every other field's.
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			// Choice keys are BigInteger values. A lookup must use a BigInteger of equal value,
			// because a Long or Integer holding the same number is not equal to these keys.
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "up");
			field_1_limits.m_choices.put(BigInteger.valueOf(1), "down");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
		}

	}

	/**
	 * 
	 * DPTCall
	 * 
	 */
	public static class DPTCall extends DPType {

		/**
		 * Fields reach addField in this order: action, type, padding-0, channel, then zone1 to
		 * zone64, for 68 fields in all. The size arguments total 1 + 1 + 2 + 4 + 64 × 1 = 72. A
		 * DPTypeException from any step aborts the constructor, so a caller never receives a
		 * partly filled instance.
		 */
		public DPTCall() throws DPTypeException {
			super("DPTCall");
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_1_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
			IntNamedChoiceFieldLimits field_2_limits = new IntNamedChoiceFieldLimits();
			field_2_limits.m_choices.put(BigInteger.valueOf(0), "localized");
			field_2_limits.m_choices.put(BigInteger.valueOf(1), "generic");
			AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("type", 1, field_2_limits);
			field_2.setUnit("");
			addField(field_2);
			// Padding takes its limits from UndefinedFieldLimits.getInstance() rather than a new
			// object. It gets no choices and no range.
			UndefinedFieldLimits field_3_limits = UndefinedFieldLimits.getInstance();
			// The size 2 here is part of the 72 total. Removing padding-0 or resizing it changes
			// that total and the sizes ahead of channel.
			AbstractField field_3 = m_PaddingFieldConcrFactory.createField("padding-0", 2, field_3_limits);
			field_3.setUnit("");
			addField(field_3);
			// Channel is a plain range, not a set of named choices. Its bounds are 0 and 4, and
			// its size argument is 4.
			IntRangeFieldLimits field_4_limits = new IntRangeFieldLimits();
			// The long hex literals are ordinary numbers for BigInteger.valueOf. This one is 0,
			// and the next is 4.
			field_4_limits.m_min = BigInteger.valueOf(0x0000000000000000L);
			field_4_limits.m_max = BigInteger.valueOf(0x0000000000000004L);
			AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("channel", 4, field_4_limits);
			field_4.setUnit("");
			addField(field_4);
			// The same block now repeats 64 times. field_5 through field_68 become zone1 through
			// zone64, so field_n is named zone(n − 4); for example, field_68 is zone64. Every zone
			// is a size-1 field with 0 named off and 1 named on.
			IntNamedChoiceFieldLimits field_5_limits = new IntNamedChoiceFieldLimits();
			field_5_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_5_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField("zone1", 1, field_5_limits);
			field_5.setUnit("");
			addField(field_5);
			IntNamedChoiceFieldLimits field_6_limits = new IntNamedChoiceFieldLimits();
			field_6_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_6_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_6 = m_UintNamedChoiceFieldConcrFactory.createField("zone2", 1, field_6_limits);
			field_6.setUnit("");
			addField(field_6);
			IntNamedChoiceFieldLimits field_7_limits = new IntNamedChoiceFieldLimits();
			field_7_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_7_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_7 = m_UintNamedChoiceFieldConcrFactory.createField("zone3", 1, field_7_limits);
			field_7.setUnit("");
			addField(field_7);
			IntNamedChoiceFieldLimits field_8_limits = new IntNamedChoiceFieldLimits();
			field_8_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_8_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField("zone4", 1, field_8_limits);
			field_8.setUnit("");
			addField(field_8);
			IntNamedChoiceFieldLimits field_9_limits = new IntNamedChoiceFieldLimits();
			field_9_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_9_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_9 = m_UintNamedChoiceFieldConcrFactory.createField("zone5", 1, field_9_limits);
			field_9.setUnit("");
			addField(field_9);
			IntNamedChoiceFieldLimits field_10_limits = new IntNamedChoiceFieldLimits();
			field_10_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_10_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_10 = m_UintNamedChoiceFieldConcrFactory.createField("zone6", 1, field_10_limits);
			field_10.setUnit("");
			addField(field_10);
			IntNamedChoiceFieldLimits field_11_limits = new IntNamedChoiceFieldLimits();
			field_11_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_11_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_11 = m_UintNamedChoiceFieldConcrFactory.createField("zone7", 1, field_11_limits);
			field_11.setUnit("");
			addField(field_11);
			IntNamedChoiceFieldLimits field_12_limits = new IntNamedChoiceFieldLimits();
			field_12_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_12_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_12 = m_UintNamedChoiceFieldConcrFactory.createField("zone8", 1, field_12_limits);
			field_12.setUnit("");
			addField(field_12);
			IntNamedChoiceFieldLimits field_13_limits = new IntNamedChoiceFieldLimits();
			field_13_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_13_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_13 = m_UintNamedChoiceFieldConcrFactory.createField("zone9", 1, field_13_limits);
			field_13.setUnit("");
			addField(field_13);
			IntNamedChoiceFieldLimits field_14_limits = new IntNamedChoiceFieldLimits();
			field_14_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_14_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_14 = m_UintNamedChoiceFieldConcrFactory.createField("zone10", 1, field_14_limits);
			field_14.setUnit("");
			addField(field_14);
			IntNamedChoiceFieldLimits field_15_limits = new IntNamedChoiceFieldLimits();
			field_15_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_15_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_15 = m_UintNamedChoiceFieldConcrFactory.createField("zone11", 1, field_15_limits);
			field_15.setUnit("");
			addField(field_15);
			IntNamedChoiceFieldLimits field_16_limits = new IntNamedChoiceFieldLimits();
			field_16_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_16_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_16 = m_UintNamedChoiceFieldConcrFactory.createField("zone12", 1, field_16_limits);
			field_16.setUnit("");
			addField(field_16);
			IntNamedChoiceFieldLimits field_17_limits = new IntNamedChoiceFieldLimits();
			field_17_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_17_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_17 = m_UintNamedChoiceFieldConcrFactory.createField("zone13", 1, field_17_limits);
			field_17.setUnit("");
			addField(field_17);
			IntNamedChoiceFieldLimits field_18_limits = new IntNamedChoiceFieldLimits();
			field_18_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_18_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_18 = m_UintNamedChoiceFieldConcrFactory.createField("zone14", 1, field_18_limits);
			field_18.setUnit("");
			addField(field_18);
			IntNamedChoiceFieldLimits field_19_limits = new IntNamedChoiceFieldLimits();
			field_19_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_19_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_19 = m_UintNamedChoiceFieldConcrFactory.createField("zone15", 1, field_19_limits);
			field_19.setUnit("");
			addField(field_19);
			IntNamedChoiceFieldLimits field_20_limits = new IntNamedChoiceFieldLimits();
			field_20_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_20_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_20 = m_UintNamedChoiceFieldConcrFactory.createField("zone16", 1, field_20_limits);
			field_20.setUnit("");
			addField(field_20);
			IntNamedChoiceFieldLimits field_21_limits = new IntNamedChoiceFieldLimits();
			field_21_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_21_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_21 = m_UintNamedChoiceFieldConcrFactory.createField("zone17", 1, field_21_limits);
			field_21.setUnit("");
			addField(field_21);
			IntNamedChoiceFieldLimits field_22_limits = new IntNamedChoiceFieldLimits();
			field_22_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_22_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_22 = m_UintNamedChoiceFieldConcrFactory.createField("zone18", 1, field_22_limits);
			field_22.setUnit("");
			addField(field_22);
			IntNamedChoiceFieldLimits field_23_limits = new IntNamedChoiceFieldLimits();
			field_23_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_23_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_23 = m_UintNamedChoiceFieldConcrFactory.createField("zone19", 1, field_23_limits);
			field_23.setUnit("");
			addField(field_23);
			IntNamedChoiceFieldLimits field_24_limits = new IntNamedChoiceFieldLimits();
			field_24_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_24_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_24 = m_UintNamedChoiceFieldConcrFactory.createField("zone20", 1, field_24_limits);
			field_24.setUnit("");
			addField(field_24);
			IntNamedChoiceFieldLimits field_25_limits = new IntNamedChoiceFieldLimits();
			field_25_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_25_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_25 = m_UintNamedChoiceFieldConcrFactory.createField("zone21", 1, field_25_limits);
			field_25.setUnit("");
			addField(field_25);
			IntNamedChoiceFieldLimits field_26_limits = new IntNamedChoiceFieldLimits();
			field_26_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_26_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_26 = m_UintNamedChoiceFieldConcrFactory.createField("zone22", 1, field_26_limits);
			field_26.setUnit("");
			addField(field_26);
			IntNamedChoiceFieldLimits field_27_limits = new IntNamedChoiceFieldLimits();
			field_27_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_27_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_27 = m_UintNamedChoiceFieldConcrFactory.createField("zone23", 1, field_27_limits);
			field_27.setUnit("");
			addField(field_27);
			IntNamedChoiceFieldLimits field_28_limits = new IntNamedChoiceFieldLimits();
			field_28_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_28_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_28 = m_UintNamedChoiceFieldConcrFactory.createField("zone24", 1, field_28_limits);
			field_28.setUnit("");
			addField(field_28);
			IntNamedChoiceFieldLimits field_29_limits = new IntNamedChoiceFieldLimits();
			field_29_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_29_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_29 = m_UintNamedChoiceFieldConcrFactory.createField("zone25", 1, field_29_limits);
			field_29.setUnit("");
			addField(field_29);
			IntNamedChoiceFieldLimits field_30_limits = new IntNamedChoiceFieldLimits();
			field_30_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_30_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_30 = m_UintNamedChoiceFieldConcrFactory.createField("zone26", 1, field_30_limits);
			field_30.setUnit("");
			addField(field_30);
			IntNamedChoiceFieldLimits field_31_limits = new IntNamedChoiceFieldLimits();
			field_31_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_31_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_31 = m_UintNamedChoiceFieldConcrFactory.createField("zone27", 1, field_31_limits);
			field_31.setUnit("");
			addField(field_31);
			IntNamedChoiceFieldLimits field_32_limits = new IntNamedChoiceFieldLimits();
			field_32_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_32_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_32 = m_UintNamedChoiceFieldConcrFactory.createField("zone28", 1, field_32_limits);
			field_32.setUnit("");
			addField(field_32);
			IntNamedChoiceFieldLimits field_33_limits = new IntNamedChoiceFieldLimits();
			field_33_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_33_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_33 = m_UintNamedChoiceFieldConcrFactory.createField("zone29", 1, field_33_limits);
			field_33.setUnit("");
			addField(field_33);
			IntNamedChoiceFieldLimits field_34_limits = new IntNamedChoiceFieldLimits();
			field_34_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_34_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_34 = m_UintNamedChoiceFieldConcrFactory.createField("zone30", 1, field_34_limits);
			field_34.setUnit("");
			addField(field_34);
			IntNamedChoiceFieldLimits field_35_limits = new IntNamedChoiceFieldLimits();
			field_35_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_35_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_35 = m_UintNamedChoiceFieldConcrFactory.createField("zone31", 1, field_35_limits);
			field_35.setUnit("");
			addField(field_35);
			IntNamedChoiceFieldLimits field_36_limits = new IntNamedChoiceFieldLimits();
			field_36_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_36_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_36 = m_UintNamedChoiceFieldConcrFactory.createField("zone32", 1, field_36_limits);
			field_36.setUnit("");
			addField(field_36);
			IntNamedChoiceFieldLimits field_37_limits = new IntNamedChoiceFieldLimits();
			field_37_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_37_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_37 = m_UintNamedChoiceFieldConcrFactory.createField("zone33", 1, field_37_limits);
			field_37.setUnit("");
			addField(field_37);
			IntNamedChoiceFieldLimits field_38_limits = new IntNamedChoiceFieldLimits();
			field_38_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_38_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_38 = m_UintNamedChoiceFieldConcrFactory.createField("zone34", 1, field_38_limits);
			field_38.setUnit("");
			addField(field_38);
			IntNamedChoiceFieldLimits field_39_limits = new IntNamedChoiceFieldLimits();
			field_39_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_39_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_39 = m_UintNamedChoiceFieldConcrFactory.createField("zone35", 1, field_39_limits);
			field_39.setUnit("");
			addField(field_39);
			IntNamedChoiceFieldLimits field_40_limits = new IntNamedChoiceFieldLimits();
			field_40_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_40_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_40 = m_UintNamedChoiceFieldConcrFactory.createField("zone36", 1, field_40_limits);
			field_40.setUnit("");
			addField(field_40);
			IntNamedChoiceFieldLimits field_41_limits = new IntNamedChoiceFieldLimits();
			field_41_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_41_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_41 = m_UintNamedChoiceFieldConcrFactory.createField("zone37", 1, field_41_limits);
			field_41.setUnit("");
			addField(field_41);
			IntNamedChoiceFieldLimits field_42_limits = new IntNamedChoiceFieldLimits();
			field_42_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_42_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_42 = m_UintNamedChoiceFieldConcrFactory.createField("zone38", 1, field_42_limits);
			field_42.setUnit("");
			addField(field_42);
			IntNamedChoiceFieldLimits field_43_limits = new IntNamedChoiceFieldLimits();
			field_43_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_43_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_43 = m_UintNamedChoiceFieldConcrFactory.createField("zone39", 1, field_43_limits);
			field_43.setUnit("");
			addField(field_43);
			IntNamedChoiceFieldLimits field_44_limits = new IntNamedChoiceFieldLimits();
			field_44_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_44_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_44 = m_UintNamedChoiceFieldConcrFactory.createField("zone40", 1, field_44_limits);
			field_44.setUnit("");
			addField(field_44);
			IntNamedChoiceFieldLimits field_45_limits = new IntNamedChoiceFieldLimits();
			field_45_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_45_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_45 = m_UintNamedChoiceFieldConcrFactory.createField("zone41", 1, field_45_limits);
			field_45.setUnit("");
			addField(field_45);
			IntNamedChoiceFieldLimits field_46_limits = new IntNamedChoiceFieldLimits();
			field_46_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_46_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_46 = m_UintNamedChoiceFieldConcrFactory.createField("zone42", 1, field_46_limits);
			field_46.setUnit("");
			addField(field_46);
			IntNamedChoiceFieldLimits field_47_limits = new IntNamedChoiceFieldLimits();
			field_47_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_47_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_47 = m_UintNamedChoiceFieldConcrFactory.createField("zone43", 1, field_47_limits);
			field_47.setUnit("");
			addField(field_47);
			IntNamedChoiceFieldLimits field_48_limits = new IntNamedChoiceFieldLimits();
			field_48_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_48_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_48 = m_UintNamedChoiceFieldConcrFactory.createField("zone44", 1, field_48_limits);
			field_48.setUnit("");
			addField(field_48);
			IntNamedChoiceFieldLimits field_49_limits = new IntNamedChoiceFieldLimits();
			field_49_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_49_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_49 = m_UintNamedChoiceFieldConcrFactory.createField("zone45", 1, field_49_limits);
			field_49.setUnit("");
			addField(field_49);
			IntNamedChoiceFieldLimits field_50_limits = new IntNamedChoiceFieldLimits();
			field_50_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_50_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_50 = m_UintNamedChoiceFieldConcrFactory.createField("zone46", 1, field_50_limits);
			field_50.setUnit("");
			addField(field_50);
			IntNamedChoiceFieldLimits field_51_limits = new IntNamedChoiceFieldLimits();
			field_51_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_51_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_51 = m_UintNamedChoiceFieldConcrFactory.createField("zone47", 1, field_51_limits);
			field_51.setUnit("");
			addField(field_51);
			IntNamedChoiceFieldLimits field_52_limits = new IntNamedChoiceFieldLimits();
			field_52_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_52_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_52 = m_UintNamedChoiceFieldConcrFactory.createField("zone48", 1, field_52_limits);
			field_52.setUnit("");
			addField(field_52);
			IntNamedChoiceFieldLimits field_53_limits = new IntNamedChoiceFieldLimits();
			field_53_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_53_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_53 = m_UintNamedChoiceFieldConcrFactory.createField("zone49", 1, field_53_limits);
			field_53.setUnit("");
			addField(field_53);
			IntNamedChoiceFieldLimits field_54_limits = new IntNamedChoiceFieldLimits();
			field_54_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_54_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_54 = m_UintNamedChoiceFieldConcrFactory.createField("zone50", 1, field_54_limits);
			field_54.setUnit("");
			addField(field_54);
			IntNamedChoiceFieldLimits field_55_limits = new IntNamedChoiceFieldLimits();
			field_55_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_55_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_55 = m_UintNamedChoiceFieldConcrFactory.createField("zone51", 1, field_55_limits);
			field_55.setUnit("");
			addField(field_55);
			IntNamedChoiceFieldLimits field_56_limits = new IntNamedChoiceFieldLimits();
			field_56_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_56_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_56 = m_UintNamedChoiceFieldConcrFactory.createField("zone52", 1, field_56_limits);
			field_56.setUnit("");
			addField(field_56);
			IntNamedChoiceFieldLimits field_57_limits = new IntNamedChoiceFieldLimits();
			field_57_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_57_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_57 = m_UintNamedChoiceFieldConcrFactory.createField("zone53", 1, field_57_limits);
			field_57.setUnit("");
			addField(field_57);
			IntNamedChoiceFieldLimits field_58_limits = new IntNamedChoiceFieldLimits();
			field_58_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_58_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_58 = m_UintNamedChoiceFieldConcrFactory.createField("zone54", 1, field_58_limits);
			field_58.setUnit("");
			addField(field_58);
			IntNamedChoiceFieldLimits field_59_limits = new IntNamedChoiceFieldLimits();
			field_59_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_59_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_59 = m_UintNamedChoiceFieldConcrFactory.createField("zone55", 1, field_59_limits);
			field_59.setUnit("");
			addField(field_59);
			IntNamedChoiceFieldLimits field_60_limits = new IntNamedChoiceFieldLimits();
			field_60_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_60_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_60 = m_UintNamedChoiceFieldConcrFactory.createField("zone56", 1, field_60_limits);
			field_60.setUnit("");
			addField(field_60);
			IntNamedChoiceFieldLimits field_61_limits = new IntNamedChoiceFieldLimits();
			field_61_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_61_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_61 = m_UintNamedChoiceFieldConcrFactory.createField("zone57", 1, field_61_limits);
			field_61.setUnit("");
			addField(field_61);
			IntNamedChoiceFieldLimits field_62_limits = new IntNamedChoiceFieldLimits();
			field_62_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_62_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_62 = m_UintNamedChoiceFieldConcrFactory.createField("zone58", 1, field_62_limits);
			field_62.setUnit("");
			addField(field_62);
			IntNamedChoiceFieldLimits field_63_limits = new IntNamedChoiceFieldLimits();
			field_63_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_63_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_63 = m_UintNamedChoiceFieldConcrFactory.createField("zone59", 1, field_63_limits);
			field_63.setUnit("");
			addField(field_63);
			IntNamedChoiceFieldLimits field_64_limits = new IntNamedChoiceFieldLimits();
			field_64_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_64_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_64 = m_UintNamedChoiceFieldConcrFactory.createField("zone60", 1, field_64_limits);
			field_64.setUnit("");
			addField(field_64);
			IntNamedChoiceFieldLimits field_65_limits = new IntNamedChoiceFieldLimits();
			field_65_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_65_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_65 = m_UintNamedChoiceFieldConcrFactory.createField("zone61", 1, field_65_limits);
			field_65.setUnit("");
			addField(field_65);
			IntNamedChoiceFieldLimits field_66_limits = new IntNamedChoiceFieldLimits();
			field_66_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_66_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_66 = m_UintNamedChoiceFieldConcrFactory.createField("zone62", 1, field_66_limits);
			field_66.setUnit("");
			addField(field_66);
			IntNamedChoiceFieldLimits field_67_limits = new IntNamedChoiceFieldLimits();
			field_67_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_67_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_67 = m_UintNamedChoiceFieldConcrFactory.createField("zone63", 1, field_67_limits);
			field_67.setUnit("");
			addField(field_67);
			IntNamedChoiceFieldLimits field_68_limits = new IntNamedChoiceFieldLimits();
			field_68_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_68_limits.m_choices.put(BigInteger.valueOf(1), "on");
			// Last zone; after this addField, DPTCall holds 68 fields.
			AbstractField field_68 = m_UintNamedChoiceFieldConcrFactory.createField("zone64", 1, field_68_limits);
			field_68.setUnit("");
			addField(field_68);
		}

	}

	/**
	 * 
	 * MisuraTipo
	 * 
	 */
	public static class MisuraTipo extends DPType {

		/**
		 * One field, misura_tipo, with size 8 and four named codes, 0 to 3. Codes from 4 upward
		 * have no name in m_choices.
		 */
		public MisuraTipo() throws DPTypeException {
			super("MisuraTipo");
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "non_utilizzata");
			field_1_limits.m_choices.put(BigInteger.valueOf(1), "consumo_su_linea");
			field_1_limits.m_choices.put(BigInteger.valueOf(2), "autoproduzione");
			field_1_limits.m_choices.put(BigInteger.valueOf(3), "complessiva_risultante");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("misura_tipo", 8, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
		}

	}

	/**
	 * 
	 * DPT_InputSource
	 * 
	 */
	public static class DPT_InputSource extends DPType {

		/**
		 * One field, state, with 0 named fixed and 1 named calculated.
		 */
		public DPT_InputSource() throws DPTypeException {
			super("DPT_InputSource");
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "fixed");
			field_1_limits.m_choices.put(BigInteger.valueOf(1), "calculated");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
		}

	}

	/**
	 * 
	 * DPTUpDown
	 * 
	 */
	public static class DPTUpDown extends DPT_UpDown {

		/**
		 * Same field as DPT_UpDown, registered under a different type name.
		 */
		public DPTUpDown() throws DPTypeException {
			// The parent constructor builds the direction field and passes "DPT_UpDown" to DPType.
			// Java runs super() before anything else here, so that name is in place until initName
			// runs.
			super();
			// Sets this type's own name after the parent has finished building its field.
			initName("DPTUpDown");
		}

	}

	/**
	 * 
	 * DPT_UpperValueDisabled
	 * 
	 */
	public static class DPT_UpperValueDisabled extends DPType {

		/**
		 * One field, value_enable, with size 8 and only two named codes: 0 for disabled and 50 for
		 * enabled. Codes 1 to 49 and codes above 50 have no name.
		 */
		public DPT_UpperValueDisabled() throws DPTypeException {
			super("DPT_UpperValueDisabled");
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "disabled");
			// The choice map is keyed by code value, not by position, so named codes need not be
			// consecutive; 50 comes right after 0 here.
			field_1_limits.m_choices.put(BigInteger.valueOf(50), "enabled");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("value_enable", 8, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
		}

	}
    
  // The DPT_String_ASCII datapoint type builds fourteen 7-bit ASCII character fields,
  // each followed by a one-bit padding field.
  public static class DPT_String_ASCII extends DPType{

    
      /**
       * Builds the whole layout in one pass. It adds fourteen pairs, each a 7-bit character field
       * followed by a 1-bit padding field, in the order char_1, padding-0_1, char_2, …
       * padding-0_14. The widths add up to 14 × (7 + 1) = 112 bits, that is 14 bytes. If any call
       * here throws DPTypeException, the constructor does not complete and the caller gets no
       * instance.
       */
      public DPT_String_ASCII() throws DPTypeException{
          // Java requires the superclass constructor to run before anything else here; the name
          // passed is the same string as the class name.
          super("DPT_String_ASCII");

          // Sets one width for all fourteen character fields. A 7-bit field holds 2^7 = 128
          // values, 0 to 127, and that is exactly the range each label table below fills. With 6
          // bits, labels 64 to 127 could never be reached; with 8 bits, values 128 to 255 would
          // have no label. The padding width of 1 is written separately at every padding field, so
          // this variable alone does not set the 8-bit size of a pair.
          int bitsize_field_char = 7;
          
          //-- char_1
          IntNamedChoiceFieldLimits oCharLimits_one = new IntNamedChoiceFieldLimits();			
            // Each character field gets its own limits object, filled with labels for values 0 to
            // 127 in ascending order. The fourteen tables have the same content but are separate
            // objects, so changing a label in this table changes only char_1.
            oCharLimits_one.m_choices.put(BigInteger.valueOf(0), "NUL");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(1), "SOH");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(2), "STX");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(3), "ETX");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(4), "EOT");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(5), "ENQ");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(6), "ACK");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(7), "BEL");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(8), "BS");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(9), "TAB");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(10), "LF");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(11), "VT");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(12), "FF");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(13), "CR");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(14), "SO");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(15), "SI");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(16), "DLE");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(17), "DC1");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(18), "DC2");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(19), "DC3");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(20), "DC4");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(21), "NAK");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(22), "SYN");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(23), "ETB");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(24), "CAN");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(25), "EM");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(26), "SUB");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(27), "ESC");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(28), "FS");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(29), "GS");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(30), "RS");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(31), "US");

            
            //-- printable characters
            oCharLimits_one.m_choices.put(BigInteger.valueOf(32), "Space");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(33), "!");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
            oCharLimits_one.m_choices.put(BigInteger.valueOf(35), "diesis");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(36), "dollaro");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(37), "percentuale");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(39), "apice");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(40), "(");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(41), ")");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(42), "*");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(43), "+");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(44), "virgola");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(45), "-");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(46), ".");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(47), "slash");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(48), "0");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(49), "1");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(50), "2");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(51), "3");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(52), "4");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(53), "5");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(54), "6");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(55), "7");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(56), "8");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(57), "9");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(58), "colon");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(59), "semicolon");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(60), "minus");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(61), "equal");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(62), "major");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(63), "?");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(64), "@");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(65), "A");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(66), "B");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(67), "C");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(68), "D");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(69), "E");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(70), "F");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(71), "G");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(72), "H");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(73), "I");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(74), "J");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(75), "K");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(76), "L");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(77), "M");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(78), "N");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(79), "O");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(80), "P");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(81), "Q");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(82), "R");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(83), "S");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(84), "T");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(85), "U");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(86), "V");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(87), "W");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(88), "X");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(89), "Y");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(90), "Z");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(91), "left_bracket");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(92), "backslash");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(93), "right_bracket");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(94), "^");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(95), "_");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(96), "`");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(97), "a");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(98), "b");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(99), "c");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(100), "d");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(101), "e");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(102), "f");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(103), "g");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(104), "h");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(105), "i");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(106), "j");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(107), "k");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(108), "l");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(109), "m");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(110), "n");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(111), "o");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(112), "p");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(113), "q");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(114), "r");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(115), "s");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(116), "t");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(117), "u");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(118), "v");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(119), "w");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(120), "x");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(121), "y");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(122), "z");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(123), "{");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(124), "|");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(125), "}");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(126), "~");
            // 127 is the largest value 7 bits can hold (2^7 − 1). It closes the range, so no value
            // the field can carry is left without a label.
            oCharLimits_one.m_choices.put(BigInteger.valueOf(127), "DEL");

            // Counting widths in the order the fields are added, no bits come before char_1, so it
            // covers bits 0 to 6 of the 112.
            AbstractField oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_1", bitsize_field_char, oCharLimits_one);
            
            // Every field in this type, character and padding alike, gets the same unit string.
            oCurField.setUnit("");
              
            // The fields are handed to the type in the order of these calls, char_1 first. The bit
            // counts in the comments below all follow that order, so moving a call shifts every
            // later count.
            this.addField (oCurField);

     
        //-- field_padding-0_1    
        UndefinedFieldLimits oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // One padding bit follows each character. Counting in add order, padding-0_1 is bit 7, so
        // char_1 and its padding fill the first 8 bits.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_1", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
          


        //-- char_2
          IntNamedChoiceFieldLimits oCharLimits_two = new IntNamedChoiceFieldLimits();			
          // A separate table for char_2 with the same 128 labels as char_1's; editing it affects
          // only char_2.
          oCharLimits_two.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_two.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_two.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(127), "DEL");

          // oCurField is reassigned here, but char_1 was already passed to addField, so the
          // reassignment does not change that field. Counting in add order, 8 bits come before
          // char_2, so it covers bits 8 to 14.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_2", bitsize_field_char, oCharLimits_two);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);


          //-- field_padding-0_2    
          oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
          
          // padding-0_2 is bit 15; after it 16 bits, two full pairs, have been added.
          oCurField = m_PaddingFieldConcrFactory.createField("padding-0_2", 1, oUndefinedPadLimits );
          oCurField.setUnit("");
          this.addField(oCurField);
          


        //-- char_3
          IntNamedChoiceFieldLimits oCharLimits_three = new IntNamedChoiceFieldLimits();			
          // A separate table for char_3 with the same 128 labels; editing it affects only char_3.
          oCharLimits_three.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_three.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_three.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 16 bits come before char_3, so it covers bits 16 to 22.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_3", bitsize_field_char, oCharLimits_three);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        

            
          //-- field_padding-0_3    
          oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
          
          // padding-0_3 is bit 23; after it 24 bits have been added.
          oCurField = m_PaddingFieldConcrFactory.createField("padding-0_3", 1, oUndefinedPadLimits );
          oCurField.setUnit("");
          this.addField(oCurField);
          

          //-- char_4
          IntNamedChoiceFieldLimits oCharLimits_four = new IntNamedChoiceFieldLimits();			
          // A separate table for char_4 with the same 128 labels; editing it affects only char_4.
          oCharLimits_four.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_four.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_four.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 24 bits come before char_4, so it covers bits 24 to 30.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_4", bitsize_field_char, oCharLimits_four);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            

          //-- field_padding-0_4     
          oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
          
          // padding-0_4 is bit 31; after it 32 bits, four full pairs, have been added.
          oCurField = m_PaddingFieldConcrFactory.createField("padding-0_4", 1, oUndefinedPadLimits );
          oCurField.setUnit("");
          this.addField(oCurField);
            


          //-- char_5
          IntNamedChoiceFieldLimits oCharLimits_five = new IntNamedChoiceFieldLimits();			
          // A separate table for char_5 with the same 128 labels; editing it affects only char_5.
          oCharLimits_five.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_five.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_five.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 32 bits come before char_5, so it covers bits 32 to 38.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_5", bitsize_field_char, oCharLimits_five);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_5     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_5 is bit 39; after it 40 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_5", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            
        

          //-- char_6
          IntNamedChoiceFieldLimits oCharLimits_six = new IntNamedChoiceFieldLimits();			
          // A separate table for char_6 with the same 128 labels; editing it affects only char_6.
          oCharLimits_six.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_six.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_six.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 40 bits come before char_6, so it covers bits 40 to 46.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_6", bitsize_field_char, oCharLimits_six);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
         
        //-- field_padding-0_6     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_6 is bit 47; after it 48 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_6", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            
          
        
        //-- char_7
          IntNamedChoiceFieldLimits oCharLimits_seven = new IntNamedChoiceFieldLimits();			
          // A separate table for char_7 with the same 128 labels; editing it affects only char_7.
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 48 bits come before char_7, so it covers bits 48 to 54.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_7", bitsize_field_char, oCharLimits_seven);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_7     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_7 is bit 55; after it 56 bits, half of the 112, have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_7", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            



          //-- char_8
          IntNamedChoiceFieldLimits oCharLimits_eight = new IntNamedChoiceFieldLimits();			
          // A separate table for char_8 with the same 128 labels; editing it affects only char_8.
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 56 bits come before char_8, so it covers bits 56 to 62.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_8", bitsize_field_char, oCharLimits_eight);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
         
        //-- field_padding-0_8     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_8 is bit 63; after it 64 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_8", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            


          //-- char_9
          IntNamedChoiceFieldLimits oCharLimits_nine = new IntNamedChoiceFieldLimits();			
          // A separate table for char_9 with the same 128 labels; editing it affects only char_9.
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 64 bits come before char_9, so it covers bits 64 to 70.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_9", bitsize_field_char, oCharLimits_nine);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_9     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_9 is bit 71; after it 72 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_9", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            

          
          
          //-- char_10
          IntNamedChoiceFieldLimits oCharLimits_ten = new IntNamedChoiceFieldLimits();			
          // A separate table for char_10 with the same 128 labels; editing it affects only
          // char_10.
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 72 bits come before char_10, so it covers bits 72 to 78.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_10", bitsize_field_char, oCharLimits_ten);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_10     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_10 is bit 79; after it 80 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_10", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            
        


        
          //-- char_11
          IntNamedChoiceFieldLimits oCharLimits_eleven = new IntNamedChoiceFieldLimits();			
          // A separate table for char_11 with the same 128 labels; editing it affects only
          // char_11.
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 80 bits come before char_11, so it covers bits 80 to 86.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_11", bitsize_field_char, oCharLimits_eleven);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_11     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_11 is bit 87; after it 88 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_11", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            

        //-- char_12
          IntNamedChoiceFieldLimits oCharLimits_twelve = new IntNamedChoiceFieldLimits();			
          // A separate table for char_12 with the same 128 labels; editing it affects only
          // char_12.
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 88 bits come before char_12, so it covers bits 88 to 94.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_12", bitsize_field_char, oCharLimits_twelve);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            

          //-- field_padding-0_12   
          
          oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
          
          // padding-0_12 is bit 95; after it 96 bits have been added.
          oCurField = m_PaddingFieldConcrFactory.createField("padding-0_12", 1, oUndefinedPadLimits );
          oCurField.setUnit("");
          this.addField(oCurField);
            
          
          
    //-- char_13
      IntNamedChoiceFieldLimits oCharLimits_thirteen = new IntNamedChoiceFieldLimits();			
      // A separate table for char_13 with the same 128 labels; editing it affects only char_13.
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(0), "NUL");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(1), "SOH");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(2), "STX");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(3), "ETX");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(4), "EOT");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(5), "ENQ");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(6), "ACK");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(7), "BEL");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(8), "BS");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(9), "TAB");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(10), "LF");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(11), "VT");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(12), "FF");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(13), "CR");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(14), "SO");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(15), "SI");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(16), "DLE");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(17), "DC1");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(18), "DC2");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(19), "DC3");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(20), "DC4");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(21), "NAK");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(22), "SYN");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(23), "ETB");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(24), "CAN");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(25), "EM");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(26), "SUB");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(27), "ESC");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(28), "FS");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(29), "GS");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(30), "RS");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(31), "US");

      
      //-- printable characters
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(32), "Space");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(33), "!");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(35), "diesis");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(36), "dollaro");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(37), "percentuale");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(39), "apice");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(40), "(");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(41), ")");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(42), "*");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(43), "+");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(44), "virgola");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(45), "-");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(46), ".");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(47), "slash");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(48), "0");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(49), "1");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(50), "2");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(51), "3");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(52), "4");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(53), "5");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(54), "6");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(55), "7");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(56), "8");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(57), "9");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(58), "colon");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(59), "semicolon");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(60), "minus");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(61), "equal");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(62), "major");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(63), "?");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(64), "@");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(65), "A");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(66), "B");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(67), "C");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(68), "D");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(69), "E");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(70), "F");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(71), "G");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(72), "H");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(73), "I");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(74), "J");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(75), "K");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(76), "L");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(77), "M");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(78), "N");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(79), "O");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(80), "P");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(81), "Q");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(82), "R");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(83), "S");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(84), "T");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(85), "U");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(86), "V");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(87), "W");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(88), "X");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(89), "Y");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(90), "Z");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(91), "left_bracket");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(92), "backslash");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(93), "right_bracket");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(94), "^");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(95), "_");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(96), "`");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(97), "a");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(98), "b");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(99), "c");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(100), "d");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(101), "e");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(102), "f");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(103), "g");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(104), "h");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(105), "i");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(106), "j");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(107), "k");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(108), "l");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(109), "m");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(110), "n");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(111), "o");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(112), "p");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(113), "q");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(114), "r");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(115), "s");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(116), "t");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(117), "u");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(118), "v");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(119), "w");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(120), "x");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(121), "y");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(122), "z");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(123), "{");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(124), "|");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(125), "}");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(126), "~");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(127), "DEL");

      // 96 bits come before char_13, so it covers bits 96 to 102.
      oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_13", bitsize_field_char, oCharLimits_thirteen);
      
      oCurField.setUnit("");
        
      this.addField (oCurField);        
        
      
    //-- field_padding-0_13    
    oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
    
    // padding-0_13 is bit 103; after it 104 bits have been added.
    oCurField = m_PaddingFieldConcrFactory.createField("padding-0_13", 1, oUndefinedPadLimits );
    oCurField.setUnit("");
    this.addField(oCurField);
            
        
        

          //-- char_14
          IntNamedChoiceFieldLimits oCharLimits_fourteen = new IntNamedChoiceFieldLimits();			
          // A separate table for char_14, the last one, with the same 128 labels; editing it
          // affects only char_14.
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 104 bits come before char_14, so it covers bits 104 to 110.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_14", bitsize_field_char, oCharLimits_fourteen);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_14     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_14 is bit 111, the last of the 112.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_14", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        // After this call the widths total 112 bits (14 × 8). Adding a fifteenth pair would make
        // 120.
        this.addField(oCurField);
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

	public static class SogliaLuminosita250 extends DPType {
		public SogliaLuminosita250() throws DPTypeException {
			super("SogliaLuminosita250");
			{
				// The raw field is 8 bits, so 256 codes at most. m_scaling (2.5) relates a code to
				// the 0–100 value, and the factory decides how.
				IntScalingRangeFieldLimits limits = new IntScalingRangeFieldLimits();
				limits.m_min = BigDecimal.valueOf(0); 
				limits.m_max = BigDecimal.valueOf(100); 
				limits.m_scaling = BigDecimal.valueOf(2.5);
				 AbstractField field = m_UintScalingRangeFieldConcrFactory.createField("soglia", 8, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class PDT_Generic_04 extends DPType {
		public PDT_Generic_04() throws DPTypeException {
			super("PDT_Generic_04");
			{
				// None of the four byte fields sets m_min or m_max, so each keeps whatever bounds
				// IntRangeFieldLimits starts with.
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("byte1", 8, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("byte2", 8, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("byte3", 8, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("byte4", 8, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class PDT_Generic_01 extends DPType {
		public PDT_Generic_01() throws DPTypeException {
			super("PDT_Generic_01");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("byte1", 8, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class PDT_Generic_02 extends DPType {
		public PDT_Generic_02() throws DPTypeException {
			super("PDT_Generic_02");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("byte1", 8, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("byte2", 8, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class DPT_Angle extends DPType {
		public DPT_Angle() throws DPTypeException {
			super("DPT_Angle");
			{
				// Like SogliaLuminosita250, an 8-bit code related to a 0–360 value through
				// m_scaling, here 0.7.
				IntScalingRangeFieldLimits limits = new IntScalingRangeFieldLimits();
				limits.m_min = BigDecimal.valueOf(0); 
				limits.m_max = BigDecimal.valueOf(360); 
				limits.m_scaling = BigDecimal.valueOf(0.7);
				 AbstractField field = m_UintScalingRangeFieldConcrFactory.createField("value", 8, limits);
				 field.setUnit("gradi");
				addField(field);
			}
		}
	}

	public static class DPTDBRecordStringOut extends DPTVimarString {
		public DPTDBRecordStringOut() throws DPTypeException {
			// The implicit super() runs DPTVimarString's constructor first, so the "string" field
			// already exists here and initName only replaces the name given there.
			initName("DPTDBRecordStringOut");
		}
	}

	public static class Version extends DPType {
		public Version() throws DPTypeException {
			super("Version");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 // A 16-bit field holds 65536 distinct codes, and no bounds are set here.
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("version", 16, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	/**
	 * The widths here add up to 4+2+1+1 = 8 bits.
	 */
	public static class SetupSetpointTermostatoFancoil extends DPType {
		public SetupSetpointTermostatoFancoil() throws DPTypeException {
			super("SetupSetpointTermostatoFancoil");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				limits.m_min = BigInteger.valueOf(0); 
				limits.m_max = BigInteger.valueOf(10); 
				 // 4 bits give codes 0 to 15, but the limits stop at 10.
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("differenziale", 4, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				// Code n is labelled n+2, so code 3 reads "5". All four codes of the 2-bit field
				// are named.
				limits.m_choices.put(BigInteger.valueOf(0), "2"); 
				limits.m_choices.put(BigInteger.valueOf(1), "3"); 
				limits.m_choices.put(BigInteger.valueOf(2), "4"); 
				limits.m_choices.put(BigInteger.valueOf(3), "5"); 
				 AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("variazione_setpoint", 2, limits);
				 field.setUnit("");
				 addField(field);
			}
			{
				// A single shared UndefinedFieldLimits instance serves every padding and boolean
				// field.
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "celsius"); 
				limits.m_choices.put(BigInteger.valueOf(1), "fahrenheit"); 
				 AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("unita_misura", 1, limits);
				 field.setUnit("");
				 addField(field);
			}
		}
	}

	public static class DPTStepStopUpDown extends DPT_Switch {
		public DPTStepStopUpDown() throws DPTypeException {
			// DPT_Switch's constructor has already added the one-bit off/on field; this type
			// differs only in its name.
			initName("DPTStepStopUpDown");
		}
	}

	public static class FunzionamentoInterfacciaContatti1M_H_MainAuto extends DPType {
		public FunzionamentoInterfacciaContatti1M_H_MainAuto() throws DPTypeException {
			super("FunzionamentoInterfacciaContatti1M_H_MainAuto");
			{
				// Only codes 0 to 5 have names, while the 8-bit field can hold codes 0 to 255.
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "normale"); 
				limits.m_choices.put(BigInteger.valueOf(1), "invertito"); 
				limits.m_choices.put(BigInteger.valueOf(2), "toggle_fronte_salita"); 
				limits.m_choices.put(BigInteger.valueOf(3), "toggle_fronte_discesa"); 
				limits.m_choices.put(BigInteger.valueOf(4), "solo_on"); 
				limits.m_choices.put(BigInteger.valueOf(5), "solo_off"); 
				 AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_uscita", 8, limits);
				 field.setUnit("");
				 addField(field);
			}
		}
	}

	public static class DPT_GlobalPower extends DPType {
		public DPT_GlobalPower() throws DPTypeException {
			super("DPT_GlobalPower");
			{
				// Each power field is created with width 0, and its size is left to the Float32
				// factory.
				FloatRangeFieldLimits limits = new FloatRangeFieldLimits();
				 AbstractField field = m_Float32FieldConcrFactory.createField("power_0", 0, limits);
				 field.setUnit("W");
				addField(field);
			}
			{
				FloatRangeFieldLimits limits = new FloatRangeFieldLimits();
				 AbstractField field = m_Float32FieldConcrFactory.createField("power_1", 0, limits);
				 field.setUnit("W");
				addField(field);
			}
			{
				FloatRangeFieldLimits limits = new FloatRangeFieldLimits();
				 AbstractField field = m_Float32FieldConcrFactory.createField("power_2", 0, limits);
				 field.setUnit("W");
				addField(field);
			}
		}
	}

	public static class DPTInfoTx extends DPTGenericCommandTx {
		public DPTInfoTx() throws DPTypeException {
			// All fields come from DPTGenericCommandTx's constructor, which runs before initName
			// replaces its name.
			initName("DPTInfoTx");
		}
	}

	public static class DPTEventsListLoadControlRequest extends DPType {
		public DPTEventsListLoadControlRequest() throws DPTypeException {
			super("DPTEventsListLoadControlRequest");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("id", 8, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class DPTClimaZone extends DPType {
		public DPTClimaZone() throws DPTypeException {
			super("DPTClimaZone");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				// The range 0 to 64 fits within the 8-bit field's 256 codes.
				limits.m_min = BigInteger.valueOf(0); 
				limits.m_max = BigInteger.valueOf(64); 
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("zone", 8, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class Interface extends DPType {
		public Interface() throws DPTypeException {
			super("Interface");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("code", 8, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	/**
	 * The field widths here add up to 7+1+8+32+2+6+16 = 72 bits, or 9 bytes.
	 */
	public static class DPTDemandBadge extends DPType {
		public DPTDemandBadge() throws DPTypeException {
			super("DPTDemandBadge");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("indice_chiave", 7, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_BooleanFieldConcrFactory.createField("accettata", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				// The field is 8 bits wide, but the limits allow only 0 to 7.
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				limits.m_min = BigInteger.valueOf(0); 
				limits.m_max = BigInteger.valueOf(7); 
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("lunghezza_campi_successivi", 8, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("chiave", 32, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "user_key"); 
				limits.m_choices.put(BigInteger.valueOf(1), "master_key"); 
				limits.m_choices.put(BigInteger.valueOf(2), "user_key_sai"); 
				limits.m_choices.put(BigInteger.valueOf(3), "master_key_sai"); 
				 AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("tipo_chiave", 2, limits);
				 field.setUnit("");
				 addField(field);
			}
			{
				// With tipo_chiave's 2 bits, these 6 padding bits make up 8 bits before the 16-bit
				// id_chiave.
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_PaddingFieldConcrFactory.createField("padding-0", 6, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("id_chiave", 16, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	/**
	 * The widths here add up to 1+1+1+2+1+1+1 = 8 bits.
	 */
	public static class ControlliSAISirena0x83 extends DPType {
		public ControlliSAISirena0x83() throws DPTypeException {
			super("ControlliSAISirena0x83");
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_BooleanFieldConcrFactory.createField("microswitch", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_BooleanFieldConcrFactory.createField("lancia", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_PaddingFieldConcrFactory.createField("padding-1", 2, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_BooleanFieldConcrFactory.createField("filamento", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_BooleanFieldConcrFactory.createField("tromba", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_BooleanFieldConcrFactory.createField("batteria_bassa", 1, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class DPT_Info_TimedStartStop extends DPT_Switch {
		public DPT_Info_TimedStartStop() throws DPTypeException {
			// The off/on field comes from DPT_Switch's constructor, which runs before this rename.
			initName("DPT_Info_TimedStartStop");
		}
	}

	public static class SogliaTamperRidotta extends DPType {
		public SogliaTamperRidotta() throws DPTypeException {
			super("SogliaTamperRidotta");
			{
				// All 16 codes of the 4-bit field are named. Codes 2 to 14 are labelled 16−n, so
				// code 4 reads "12", and the labels fall as the code rises.
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				limits.m_choices.put(BigInteger.valueOf(0), "off"); 
				limits.m_choices.put(BigInteger.valueOf(1), "max_15"); 
				limits.m_choices.put(BigInteger.valueOf(2), "14"); 
				limits.m_choices.put(BigInteger.valueOf(3), "13"); 
				limits.m_choices.put(BigInteger.valueOf(4), "12"); 
				limits.m_choices.put(BigInteger.valueOf(5), "11"); 
				limits.m_choices.put(BigInteger.valueOf(6), "10"); 
				limits.m_choices.put(BigInteger.valueOf(7), "9"); 
				limits.m_choices.put(BigInteger.valueOf(8), "8"); 
				limits.m_choices.put(BigInteger.valueOf(9), "7"); 
				limits.m_choices.put(BigInteger.valueOf(10), "6"); 
				limits.m_choices.put(BigInteger.valueOf(11), "5"); 
				limits.m_choices.put(BigInteger.valueOf(12), "4"); 
				limits.m_choices.put(BigInteger.valueOf(13), "3"); 
				limits.m_choices.put(BigInteger.valueOf(14), "2"); 
				limits.m_choices.put(BigInteger.valueOf(15), "min_1"); 
				 AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, limits);
				 field.setUnit("");
				 addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_BooleanFieldConcrFactory.createField("apri_se_standby", 1, limits);
				 field.setUnit("");
				addField(field);
			}
			{
				UndefinedFieldLimits limits = UndefinedFieldLimits.getInstance();
				 AbstractField field = m_BooleanFieldConcrFactory.createField("apri_se_attivo", 1, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class DPT_TimePeriodSec extends DPType {
		public DPT_TimePeriodSec() throws DPTypeException {
			super("DPT_TimePeriodSec");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				 // A 16-bit field holds 65536 distinct codes, and no bounds are set here.
				 AbstractField field = m_UintRangeFieldConcrFactory.createField("time", 16, limits);
				 field.setUnit("s");
				addField(field);
			}
		}
	}
    /**
     * There are ten 8-wide fields, byte0..byte9, 80 in all, or ten bytes. The addField order is
     * the byte order, so a new byte belongs at the end.
     */
    public static class PDTFunction extends DPType {
        public PDTFunction() throws DPTypeException {
            super("PDTFunction");
            AbstractField lv_Field;
            IntRangeFieldLimits lv_RangeFieldLimits;
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte0", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte1", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte2", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte3", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte4", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte5", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte6", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte7", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte8", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte9", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * Java runs the no-argument DPT_Value_4_Ucount constructor first, so the 32-wide "value" field
     * is already in place. initName then only replaces the type name.
     */
    public static class DPT_ContatoreParziale extends DPT_Value_4_Ucount {
        public DPT_ContatoreParziale() throws DPTypeException {
            initName("DPT_ContatoreParziale");
        }
    }
    public static class PullUpChannelInfo extends DPType {
        public PullUpChannelInfo() throws DPTypeException {
            super("PullUpChannelInfo");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                    // The codes have gaps: 6, 11 and 17 to 27 have no name. The highest code, 28,
                    // still fits the 8-wide field, which spans 0..255.
                    lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"none");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"switch");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"carichi");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(3),"dimmer");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4),"shutter");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(5),"scene");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(7),"audio_onoff_volume");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(8),"audio_chplus_trackplus");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(9),"audio_sleep");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(10),"ascolto_ambientale");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(12),"chiamata");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(13),"dimmer_timed");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(14),"dimmer_hue");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(15),"dimmer_saturation");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(16),"dimmer_fading");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(28),"dimmer_white");
                    // The 16 activable channels added below follow the same order as the 16 choice
                    // codes above, from "none" through "dimmer_white". When a code is added or
                    // removed, keep both lists in step so the counts still match.
                    lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, lv_NamedChoiceFieldLimits);
                    lv_Field.setUnit("");
                    lv_Field.addGenericActivableChannel("none");
                    lv_Field.addGenericActivableChannel("CH_Main_Automation");
                    lv_Field.addGenericActivableChannel("CH_Carichi");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Automation");
                    lv_Field.addGenericActivableChannel("CH_Shutter_Automation");
                    lv_Field.addGenericActivableChannel("CH_Scene");
                    lv_Field.addGenericActivableChannel("CH_Audio_OnOff_Volume");
                    lv_Field.addGenericActivableChannel("CH_Audio_ChPlus_TrackPlus");
                    lv_Field.addGenericActivableChannel("CH_Audio_Sleep");
                    lv_Field.addGenericActivableChannel("CH_Ascolto_Ambientale");
                    lv_Field.addGenericActivableChannel("CH_Chiamata");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Timed");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Hue");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Saturation");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Fading");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_White");
                    this.addField(lv_Field);
            }
        }
    }
    public static class DPTInfoShuffle extends DPType {
        public DPTInfoShuffle() throws DPTypeException {
            super("DPTInfoShuffle");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // A 2-wide field can carry codes 0..3, and 3 has no name here.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"shuffle_off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"shuffle_tracks");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"shuffle_albums");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("shuffle_mode", 2, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class FunzionamentoLedEnOcean extends DPType {
        public FunzionamentoLedEnOcean() throws DPTypeException {
            super("FunzionamentoLedEnOcean");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"disabilitato");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"abilitato_con_verso_normale");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"abilitato_con_verso_invertito");
                // Three codes, 0..2, are named in an 8-wide field, so 3..255 have no name.
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The "power" field with unit "W" comes from the DPT_Value_Power constructor, which runs
     * before initName.
     */
    public static class DPT_PotenzaReattiva extends DPT_Value_Power {
        public DPT_PotenzaReattiva() throws DPTypeException {
            initName("DPT_PotenzaReattiva");
        }
    }
    public static class FunzionamentoIngressoSAIInterfacciaContatti12V extends DPType {
        public FunzionamentoIngressoSAIInterfacciaContatti12V() throws DPTypeException {
            super("FunzionamentoIngressoSAIInterfacciaContatti12V");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // This 4-wide field spans 0..15 but names only 0, 1, 2 and 4; code 3 is skipped.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"allarme_tecnico");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"tapparelle");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4),"contatto");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_ingresso_1", 4, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The 1-wide "direction" field with "decrease"/"increase" comes from DPT_Step; only the name
     * changes.
     */
    public static class DPTInfoSkipMemoryIR extends DPT_Step {
        public DPTInfoSkipMemoryIR() throws DPTypeException {
            initName("DPTInfoSkipMemoryIR");
        }
    }
    public static class PullUpAdjustableSwitch extends DPType {
        public PullUpAdjustableSwitch() throws DPTypeException {
            super("PullUpAdjustableSwitch");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // Only code 0 has a name, though the field is 8 wide.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"tasto_on_off");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The "action" field with "off"/"on" comes from DPT_Switch, which runs first; only the name is
     * set here.
     */
    public static class DPT_FadingShow extends DPT_Switch {
        public DPT_FadingShow() throws DPTypeException {
            initName("DPT_FadingShow");
        }
    }
    public static class DPT_OnOff_Out extends DPT_Switch {
        public DPT_OnOff_Out() throws DPTypeException {
            initName("DPT_OnOff_Out");
        }
    }
    public static class DPT_Info_Switch extends DPT_Switch {
        public DPT_Info_Switch() throws DPTypeException {
            initName("DPT_Info_Switch");
        }
    }
    /**
     * The "direction" field with "up"/"down" comes from DPT_UpDown; only the name is replaced.
     */
    public static class DPTInfoUpDown extends DPT_UpDown {
        public DPTInfoUpDown() throws DPTypeException {
            initName("DPTInfoUpDown");
        }
    }
    public static class DPT_Skip extends DPType {
        public DPT_Skip() throws DPTypeException {
            super("DPT_Skip");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"backward");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"forward");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPTLoadManagerForcedOn extends DPType {
        public DPTLoadManagerForcedOn() throws DPTypeException {
            super("DPTLoadManagerForcedOn");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"precedente");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"forzato_on");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The fields run time (32), type (8), index (16), for 56 in all, or seven bytes. Moving an
     * addField call changes where each value sits.
     */
    public static class DPTEventsListLoadControlResponse extends DPType {
        public DPTEventsListLoadControlResponse() throws DPTypeException {
            super("DPTEventsListLoadControlResponse");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            IntRangeFieldLimits lv_RangeFieldLimits;
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("time", 32, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                // Codes 0..4 are named. The field is 8 wide, so 5..255 have no name.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"auto_off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"auto_on");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"forced_off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(3),"forced_on");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4),"clear");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("index", 16, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DurataAttuazionePirPlus extends DPType {
        public DurataAttuazionePirPlus() throws DPTypeException {
            super("DurataAttuazionePirPlus");
            AbstractField lv_Field;
            IntRangeFieldLimits lv_RangeFieldLimits;
            {
                // The bounds 10..250 lie inside the 0..255 that an 8-wide field can hold, so the
                // limits, not the width, decide the accepted range.
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_RangeFieldLimits.m_min = BigInteger.valueOf(10);
                lv_RangeFieldLimits.m_max = BigInteger.valueOf(250);
                lv_Field = m_UintRangeFieldConcrFactory.createField("time", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The 1-wide "state" field comes from DPT_Alarm; only the name differs.
     */
    public static class DPT_CfgAllarmeL extends DPT_Alarm {
        public DPT_CfgAllarmeL() throws DPTypeException {
            initName("DPT_CfgAllarmeL");
        }
    }
    public static class PullUpAdjustableShutter extends DPType {
        public PullUpAdjustableShutter() throws DPTypeException {
            super("PullUpAdjustableShutter");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // The only choice is code 2, the same code and label that
                // FunzionamentoIngressoSAIInterfacciaContatti12V uses for "tapparelle". A change
                // to one should be checked against the other.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"tapparelle");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * Five fields are packed in this order with widths 4+1+1+1+1 = 8, so the whole type spans one
     * byte. Changing a width or the addField order shifts every later field.
     */
    public static class FunzionamentoTermostato extends DPType {
        public FunzionamentoTermostato() throws DPTypeException {
            super("FunzionamentoTermostato");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            UndefinedFieldLimits lv_UndefinedFieldLimits;
            {
                // The 4-wide field holds codes 0..15. Code 15 is the top value it can carry, and 9
                // to 11 have no name.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"forced_off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"off_a_tempo");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(3),"antigelo");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4),"riduzione_notturna");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(5),"riduzione_notturna_a_tempo");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(6),"manuale");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(7),"manuale_a_tempo");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(8),"automatico");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(12),"forced_off_disabilitato");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(13),"invio_tempo_abilitato");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(14),"invio_temp_disabilitato");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(15),"invio_stato_temperatura_disabilitato");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                // Boolean fields get their limits from UndefinedFieldLimits.getInstance() rather
                // than from a new limits object.
                lv_UndefinedFieldLimits = UndefinedFieldLimits.getInstance();
                lv_Field = m_BooleanFieldConcrFactory.createField("centralizzato", 1, lv_UndefinedFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"riscaldamento");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"condizionamento");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_UndefinedFieldLimits = UndefinedFieldLimits.getInstance();
                lv_Field = m_BooleanFieldConcrFactory.createField("terziario", 1, lv_UndefinedFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                // The reserved bit has a single choice, code 0, so only 0 maps to a name.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"0");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("riservato", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPTOnOff extends DPT_Switch {
        public DPTOnOff() throws DPTypeException {
            initName("DPTOnOff");
        }
    }
    public static class DPT_CfgAllarmeG extends DPT_Alarm {
        public DPT_CfgAllarmeG() throws DPTypeException {
            initName("DPT_CfgAllarmeG");
        }
    }
    /**
     * A 1-wide field whose two codes, 0 and 1, are both named.
     */
    public static class DPTVimarKnx extends DPType {
        public DPTVimarKnx() throws DPTypeException {
            super("DPTVimarKnx");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"vimar");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"knx");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("behaviour", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    
    /**
     * A single string field with a size of 500. DPTPBAlbumStringOut extends this type and reuses
     * the layout.
     */
    public static class DPTVimarString extends DPType {
        public DPTVimarString() throws DPTypeException {
            super("DPTVimarString");
            VimarStringFieldLimits fieldLimits;

            fieldLimits = new VimarStringFieldLimits();
            AbstractField field_01 = m_VimarStringFieldConcrFactory
                    .createField("string", 500, fieldLimits);
            // An empty unit marks a value that carries no unit.
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoLedRicevitoreIR extends DPType {
        public FunzionamentoLedRicevitoreIR() throws DPTypeException {
            super("FunzionamentoLedRicevitoreIR");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Three named codes, 0 to 2, in a field of size 8.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "disabilitato");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "on_in_ricezione");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "sempre_on");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_DimmerRGBWhiteAdjustable extends DPType {
        public DPT_DimmerRGBWhiteAdjustable() throws DPTypeException {
            super("DPT_DimmerRGBWhiteAdjustable");
            IntNamedChoiceFieldLimits fieldLimits;

            // The choices go in as none (255), white (0) and color (1). The three channel names
            // below are listed in that same order.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(255), "none");
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "white");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "color");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("mode", 8, fieldLimits);
            field_01.setUnit("");
            field_01.addGenericActivableChannel("none");
            field_01.addGenericActivableChannel("CH_Dimmer_White");
            field_01.addGenericActivableChannel("CH_Dimmer_RGB");
            addField(field_01);
        }
    }

    public static class FunzionamentoLedRidotta extends DPType {
        public FunzionamentoLedRidotta() throws DPTypeException {
            super("FunzionamentoLedRidotta");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Two named codes in a field of size 8. The two-state types that use size 1 are the
            // DPT_ ones.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "disabilitato");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "abilitato");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class AttuatoreSmartChannelInfo extends DPType {
        public AttuatoreSmartChannelInfo() throws DPTypeException {
            super("AttuatoreSmartChannelInfo");
            IntNamedChoiceFieldLimits fieldLimits;

            // The codes are not contiguous: 0, 28, 2, 18, 29 and 30. Only these six values carry a
            // name.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "none");
            fieldLimits.m_choices.put(BigInteger.valueOf(28), "switch");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "carichi");
            fieldLimits.m_choices.put(BigInteger.valueOf(18), "clima");
            fieldLimits.m_choices.put(BigInteger.valueOf(29), "gestore_cc");
            fieldLimits.m_choices.put(BigInteger.valueOf(30), "gestione_linea");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("channel", 8, fieldLimits);
            field_01.setUnit("");
            // Six channel names are added, one per choice above and in the same order as the
            // choices.
            field_01.addGenericActivableChannel("none");
            field_01.addGenericActivableChannel("CH_Dimmer_White");
            field_01.addGenericActivableChannel("CH_Carichi");
            field_01.addGenericActivableChannel("CH_Clima");
            field_01.addGenericActivableChannel("CH_Gestore_CC");
            field_01.addGenericActivableChannel("CH_GestioneLinea");
            addField(field_01);
        }
    }

    public static class IRPullUpAdjustableSwitch extends DPType {
        public IRPullUpAdjustableSwitch() throws DPTypeException {
            super("IRPullUpAdjustableSwitch");
            IntNamedChoiceFieldLimits fieldLimits;

            // Only code 2 is named, so this type offers a single option.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "tasto_on_off");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPTAudioZone extends DPType {
        public DPTAudioZone() throws DPTypeException {
            super("DPTAudioZone");
            IntRangeFieldLimits fieldLimits;

            // Zone numbers are limited to 0 and 64, although the field size of 8 could carry
            // larger values.
            fieldLimits = new IntRangeFieldLimits();
            fieldLimits.m_min = BigInteger.valueOf(0);
            fieldLimits.m_max = BigInteger.valueOf(64);
            AbstractField field_01 = m_UintRangeFieldConcrFactory
                    .createField("number", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    /**
     * The implicit super() runs the DPTVimarString constructor first, so this type gets the same
     * single string field. initName then replaces only the name.
     */
    public static class DPTPBAlbumStringOut extends DPTVimarString {
        public DPTPBAlbumStringOut() throws DPTypeException {
            initName("DPTPBAlbumStringOut");
        }
    }

    public static class Polling extends DPType {
        public Polling() throws DPTypeException {
            super("Polling");
            IntRangeFieldLimits fieldLimits;

            // Neither m_min nor m_max is set, so the time field keeps the defaults of
            // IntRangeFieldLimits.
            fieldLimits = new IntRangeFieldLimits();
            AbstractField field_01 = m_UintRangeFieldConcrFactory
                    .createField("time", 16, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_Invert extends DPType {
        public DPT_Invert() throws DPTypeException {
            super("DPT_Invert");
            IntNamedChoiceFieldLimits fieldLimits;

            // 0 means not_inverted and 1 means inverted, in a field of size 1.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "not_inverted");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "inverted");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("state", 1, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoInterfacciaContatti1M_H_Shutter extends DPType {
        public FunzionamentoInterfacciaContatti1M_H_Shutter() throws DPTypeException {
            super("FunzionamentoInterfacciaContatti1M_H_Shutter");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Only code 7 is named. This is the shutter counterpart of the dimmer type, which
            // names codes 0 to 6.
            fieldLimits.m_choices.put(BigInteger.valueOf(7), "comando_tapparella");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento_uscita", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DurataAttuazione extends DPType {
        public DurataAttuazione() throws DPTypeException {
            super("DurataAttuazione");
            IntRangeFieldLimits fieldLimits;

            fieldLimits = new IntRangeFieldLimits();
            // A minimum of 1 keeps zero out as a duration. The maximum is 250.
            fieldLimits.m_min = BigInteger.valueOf(1);
            fieldLimits.m_max = BigInteger.valueOf(250);
            AbstractField field_01 = m_UintRangeFieldConcrFactory
                    .createField("time", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class PushButtonAdjustable extends DPType {
        public PushButtonAdjustable() throws DPTypeException {
            super("PushButtonAdjustable");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Only code 3 is named.
            fieldLimits.m_choices.put(BigInteger.valueOf(3), "comando_scenario");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class IRPullUpAdjustableChTrkPlusSleep extends DPType {
        public IRPullUpAdjustableChTrkPlusSleep() throws DPTypeException {
            super("IRPullUpAdjustableChTrkPlusSleep");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Only code 2 is named.
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "audio");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoAttuatoreSmart extends DPType {
        public FunzionamentoAttuatoreSmart() throws DPTypeException {
            super("FunzionamentoAttuatoreSmart");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // 0 is bistabile and 1 is monostabile. FunzionamentoSAIRele uses the same two names
            // for its 1-size uscita field.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "bistabile");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "monostabile");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("uscita", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoInterfacciaContatti1M_H_Dimmer extends DPType {
        public FunzionamentoInterfacciaContatti1M_H_Dimmer() throws DPTypeException {
            super("FunzionamentoInterfacciaContatti1M_H_Dimmer");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Seven codes, 0 to 6, each with a name. Code 7 belongs to the shutter type instead.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "normale");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "invertito");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "toggle_fronte_salita");
            fieldLimits.m_choices.put(BigInteger.valueOf(3), "toggle_fronte_discesa");
            fieldLimits.m_choices.put(BigInteger.valueOf(4), "solo_on");
            fieldLimits.m_choices.put(BigInteger.valueOf(5), "solo_off");
            fieldLimits.m_choices.put(BigInteger.valueOf(6), "comando_dimmer");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento_uscita", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class IRPushButtonAdjustableSwitch extends DPType {
        public IRPushButtonAdjustableSwitch() throws DPTypeException {
            super("IRPushButtonAdjustableSwitch");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Two named codes, 0 and 1, in a field of size 8.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "pulsante_toggle");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "pulsante_on_off");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_PhaseCut extends DPType {
        public DPT_PhaseCut() throws DPTypeException {
            super("DPT_PhaseCut");
            IntNamedChoiceFieldLimits fieldLimits;

            // The labels are used as they stand. Code 0 is the first option and code 1 is end.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "beggining");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "end");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("mode", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoLedParziale extends DPType {
        public FunzionamentoLedParziale() throws DPTypeException {
            super("FunzionamentoLedParziale");
            IntNamedChoiceFieldLimits fieldLimits;

            // Four named codes, 0 to 3, in a field of size 8.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "disabilitato");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "abilitato_con_verso_normale");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "abilitato_con_verso_invertito");
            fieldLimits.m_choices.put(BigInteger.valueOf(3), "sempre_acceso");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoSAIRele extends DPType {
        public FunzionamentoSAIRele() throws DPTypeException {
            super("FunzionamentoSAIRele");
            IntNamedChoiceFieldLimits fieldLimits;
            UndefinedFieldLimits paddingFieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            // The labels run opposite to the codes. Code 1 is max_15 and code 15 is min_1. For
            // codes 2 to 14 the label is 16 minus the code, so code 2 reads "14" and code 14 reads
            // "2".
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "max_15");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "14");
            fieldLimits.m_choices.put(BigInteger.valueOf(3), "13");
            fieldLimits.m_choices.put(BigInteger.valueOf(4), "12");
            fieldLimits.m_choices.put(BigInteger.valueOf(5), "11");
            fieldLimits.m_choices.put(BigInteger.valueOf(6), "10");
            fieldLimits.m_choices.put(BigInteger.valueOf(7), "9");
            fieldLimits.m_choices.put(BigInteger.valueOf(8), "8");
            fieldLimits.m_choices.put(BigInteger.valueOf(9), "7");
            fieldLimits.m_choices.put(BigInteger.valueOf(10), "6");
            fieldLimits.m_choices.put(BigInteger.valueOf(11), "5");
            fieldLimits.m_choices.put(BigInteger.valueOf(12), "4");
            fieldLimits.m_choices.put(BigInteger.valueOf(13), "3");
            fieldLimits.m_choices.put(BigInteger.valueOf(14), "2");
            fieldLimits.m_choices.put(BigInteger.valueOf(15), "min_1");
            // Sixteen codes, 0 to 15, are named. A size of 4 holds exactly that many if the size
            // counts bits (2^4 = 16).
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("soglia_tamper", 4, fieldLimits);
            field_01.setUnit("");
            addField(field_01);

            // The sizes in this type add up to 8 (4 + 2 + 1 + 1). The padding sits between
            // soglia_tamper and uscita, so resizing or moving it shifts both fields that follow.
            paddingFieldLimits = UndefinedFieldLimits.getInstance();
            AbstractField field_02 = m_PaddingFieldConcrFactory
                    .createField("padding-0", 2, paddingFieldLimits);
            field_02.setUnit("");
            addField(field_02);

            // A new limits object is built here instead of adding to the previous one. The
            // previous map already holds the sixteen soglia_tamper codes.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "bistabile");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "monostabile");
            AbstractField field_03 = m_UintNamedChoiceFieldConcrFactory
                    .createField("uscita", 1, fieldLimits);
            field_03.setUnit("");
            addField(field_03);

            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "on");
            AbstractField field_04 = m_UintNamedChoiceFieldConcrFactory
                    .createField("tamper_esterno", 1, fieldLimits);
            field_04.setUnit("");
            addField(field_04);
        }
    }

    public static class DPTRFDeviceRemove extends DPType {
        public DPTRFDeviceRemove() throws DPTypeException {
            super("DPTRFDeviceRemove");
            IntNamedChoiceFieldLimits fieldLimits;
            IntRangeFieldLimits intFieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "nullo");
            // Only 0 and 100 are named commands. Other values of the 8-size field have no label.
            fieldLimits.m_choices.put(BigInteger.valueOf(100), "rimuovi");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("comando", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);

            // The serial number gets range limits with no min or max assigned, so only the
            // defaults apply.
            intFieldLimits = new IntRangeFieldLimits();
            AbstractField field_02 = m_UintRangeFieldConcrFactory
                    .createField("numero_seriale", 24, intFieldLimits);
            field_02.setUnit("");
            addField(field_02);
        }
    }

    public static class DPTFancoil extends DPType {
        public DPTFancoil() throws DPTypeException {
            super("DPTFancoil");
            IntNamedChoiceFieldLimits fieldLimits;
            UndefinedFieldLimits paddingFieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // The speed codes are 0, 1, 2 and 4; code 3 has no name. With a size of 3, the top
            // code 4 is binary 100.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "fan1");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "fan2");
            fieldLimits.m_choices.put(BigInteger.valueOf(4), "fan3");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("velocita", 3, fieldLimits);
            field_01.setUnit("");
            addField(field_01);

            // The sizes in this type add up to 8 (3 + 3 + 2). The padding keeps valvola after the
            // three speed positions.
            paddingFieldLimits = UndefinedFieldLimits.getInstance();
            AbstractField field_02 = m_PaddingFieldConcrFactory
                    .createField("padding-0", 3, paddingFieldLimits);
            field_02.setUnit("");
            addField(field_02);

            // This is a separate limits object, so the speed names above do not mix with the valve
            // names.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "freddo");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "caldo");
            AbstractField field_02_00 = m_UintNamedChoiceFieldConcrFactory
                    .createField("valvola", 2, fieldLimits);
            field_02_00.setUnit("");
            addField(field_02_00);
        }
    }

    public static class DPT_HeatCool extends DPType {
        public DPT_HeatCool() throws DPTypeException {
            super("DPT_HeatCool");
            IntNamedChoiceFieldLimits fieldLimits;

            // 0 is cooling and 1 is heating, in a field of size 1.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "cooling");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "heating");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("state", 1, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    /**
     * The implicit super() builds the DPT_Alarm field with its no_alarm and alarm choices. Only
     * the name differs.
     */
    public static class DPT_FailureAlarm extends DPT_Alarm {
        public DPT_FailureAlarm() throws DPTypeException {
            initName("DPT_FailureAlarm");
        }
    }
	
	
	
	/**
	 * The type has four 8-bit fields, msg_id_1 to msg_id_4, which are 32 bits in all. They are
	 * added in that order, and each one builds its own choice table with the same 13 entries.
	 */
	public static class DPTIRCommand extends DPType
	{
		public DPTIRCommand() throws DPTypeException
		{
			super("DPTIRCommand");
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				// The keys are BigInteger values, so the field value is matched against these
				// numbers rather than against int constants.
				limits.m_choices.put(BigInteger.valueOf(0),"empty");
				
				limits.m_choices.put(BigInteger.valueOf(1),"msg01_powerup");
				
				limits.m_choices.put(BigInteger.valueOf(2),"msg02_standby");
				
				limits.m_choices.put(BigInteger.valueOf(3),"msg03_ffw");
				
				limits.m_choices.put(BigInteger.valueOf(4),"msg04_rrw");
				
				limits.m_choices.put(BigInteger.valueOf(5),"msg05_play");
				
				limits.m_choices.put(BigInteger.valueOf(6),"msg06_stop");
				
				limits.m_choices.put(BigInteger.valueOf(7),"msg07_pause");
				
				limits.m_choices.put(BigInteger.valueOf(8),"msg08_resume");
				
				limits.m_choices.put(BigInteger.valueOf(9),"msg09_source1");
				
				limits.m_choices.put(BigInteger.valueOf(10),"msg10_source2");
				
				limits.m_choices.put(BigInteger.valueOf(11),"msg11_source3");
				
				limits.m_choices.put(BigInteger.valueOf(12),"msg12_free");
				
				// The 13 named values 0 to 12 fill only part of the 8-bit range. Values 13 to 255
				// have no name. Any edit to this table must be repeated in the three blocks that
				// follow, because the four tables are separate copies.
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("msg_id_1",8, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"empty");
				
				limits.m_choices.put(BigInteger.valueOf(1),"msg01_powerup");
				
				limits.m_choices.put(BigInteger.valueOf(2),"msg02_standby");
				
				limits.m_choices.put(BigInteger.valueOf(3),"msg03_ffw");
				
				limits.m_choices.put(BigInteger.valueOf(4),"msg04_rrw");
				
				limits.m_choices.put(BigInteger.valueOf(5),"msg05_play");
				
				limits.m_choices.put(BigInteger.valueOf(6),"msg06_stop");
				
				limits.m_choices.put(BigInteger.valueOf(7),"msg07_pause");
				
				limits.m_choices.put(BigInteger.valueOf(8),"msg08_resume");
				
				limits.m_choices.put(BigInteger.valueOf(9),"msg09_source1");
				
				limits.m_choices.put(BigInteger.valueOf(10),"msg10_source2");
				
				limits.m_choices.put(BigInteger.valueOf(11),"msg11_source3");
				
				limits.m_choices.put(BigInteger.valueOf(12),"msg12_free");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("msg_id_2",8, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"empty");
				
				limits.m_choices.put(BigInteger.valueOf(1),"msg01_powerup");
				
				limits.m_choices.put(BigInteger.valueOf(2),"msg02_standby");
				
				limits.m_choices.put(BigInteger.valueOf(3),"msg03_ffw");
				
				limits.m_choices.put(BigInteger.valueOf(4),"msg04_rrw");
				
				limits.m_choices.put(BigInteger.valueOf(5),"msg05_play");
				
				limits.m_choices.put(BigInteger.valueOf(6),"msg06_stop");
				
				limits.m_choices.put(BigInteger.valueOf(7),"msg07_pause");
				
				limits.m_choices.put(BigInteger.valueOf(8),"msg08_resume");
				
				limits.m_choices.put(BigInteger.valueOf(9),"msg09_source1");
				
				limits.m_choices.put(BigInteger.valueOf(10),"msg10_source2");
				
				limits.m_choices.put(BigInteger.valueOf(11),"msg11_source3");
				
				limits.m_choices.put(BigInteger.valueOf(12),"msg12_free");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("msg_id_3",8, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"empty");
				
				limits.m_choices.put(BigInteger.valueOf(1),"msg01_powerup");
				
				limits.m_choices.put(BigInteger.valueOf(2),"msg02_standby");
				
				limits.m_choices.put(BigInteger.valueOf(3),"msg03_ffw");
				
				limits.m_choices.put(BigInteger.valueOf(4),"msg04_rrw");
				
				limits.m_choices.put(BigInteger.valueOf(5),"msg05_play");
				
				limits.m_choices.put(BigInteger.valueOf(6),"msg06_stop");
				
				limits.m_choices.put(BigInteger.valueOf(7),"msg07_pause");
				
				limits.m_choices.put(BigInteger.valueOf(8),"msg08_resume");
				
				limits.m_choices.put(BigInteger.valueOf(9),"msg09_source1");
				
				limits.m_choices.put(BigInteger.valueOf(10),"msg10_source2");
				
				limits.m_choices.put(BigInteger.valueOf(11),"msg11_source3");
				
				limits.m_choices.put(BigInteger.valueOf(12),"msg12_free");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("msg_id_4",8, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	public static class IRPullUpAdjustableDimmer extends DPType
	{
		public IRPullUpAdjustableDimmer() throws DPTypeException
		{
			super("IRPullUpAdjustableDimmer");
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				// The choices start at 2, so 0 and 1 have no name in this field even though 8 bits
				// can carry them.
				limits.m_choices.put(BigInteger.valueOf(2),"tasto_on_off");
				
				limits.m_choices.put(BigInteger.valueOf(3),"dimmer");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento",8, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	/**
	 * This class inherits its field layout instead of declaring one. Any change to
	 * DPT_TimePeriodMin also changes this type.
	 */
	public static class TempoSogliaS2Valida extends DPT_TimePeriodMin
	{
		public TempoSogliaS2Valida() throws DPTypeException
		{
			// This runs after the implicit DPT_TimePeriodMin constructor, so this type keeps the
			// 16-bit "time" field that constructor adds. The only change made here is the name
			// passed to initName.
			initName("TempoSogliaS2Valida");
		}
	}
	
	/**
	 * The type has sixteen 1-bit fields, state_00 to state_15, which are 16 bits in all. They are
	 * added in numeric order, and the order of the blocks decides the order in which the fields
	 * are added.
	 */
	public static class DPT_Alarm_StatusL extends DPType
	{
		public DPT_Alarm_StatusL() throws DPTypeException
		{
			super("DPT_Alarm_StatusL");
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				// With 1 bit each flag can only be 0 or 1, and both values are named. Every flag
				// below gets its own limits object with the same two entries.
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_00_generico_su_linea1_monofase",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_01_alert1",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_02_alert2",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_03_almeno_un_carico_staccato_auto",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_04_potenza_reattiva",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_05_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_06_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_07_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_08_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_09_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_10_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_11_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_12_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_13_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_14_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
				
				limits.m_choices.put(BigInteger.valueOf(1),"alarm");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("state_15_tbd",1, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	public static class FunzionamentoInterfacciaContatti1M_H_Clima extends DPType
	{
		public FunzionamentoInterfacciaContatti1M_H_Clima() throws DPTypeException
		{
			super("FunzionamentoInterfacciaContatti1M_H_Clima");
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				limits.m_choices.put(BigInteger.valueOf(0),"normale");
				
				limits.m_choices.put(BigInteger.valueOf(1),"invertito");
				
				limits.m_choices.put(BigInteger.valueOf(2),"toggle_fronte_salita");
				
				limits.m_choices.put(BigInteger.valueOf(3),"toggle_fronte_discesa");
				
				// Four named values, 0 to 3, sit in an 8-bit field. Values 4 to 255 have no name.
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_uscita",8, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	public static class Setpoint extends DPType
	{
		public Setpoint() throws DPTypeException
		{
			super("Setpoint");
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				// The range 0 to 250 sits inside what 8 bits can hold (0 to 255). The values 251
				// to 255 can be encoded but fall outside these limits.
				limits.m_min = BigInteger.valueOf(0);
				limits.m_max = BigInteger.valueOf(250);
				
				AbstractField field = m_UintRangeFieldConcrFactory.createField("setpoint",8, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	public static class IRPullUpAdjustableAmbientListening extends DPType
	{
		public IRPullUpAdjustableAmbientListening() throws DPTypeException
		{
			super("IRPullUpAdjustableAmbientListening");
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				
				// Only the value 2 is named. Every other 8-bit value has no entry in this table.
				limits.m_choices.put(BigInteger.valueOf(2),"call");
				
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento",8, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}
	
	/**
	 * Five 8-bit counters added in a fixed order take 40 bits in all. Reordering the blocks
	 * changes the order in which the fields are added.
	 */
	public static class DPTEventsSAICountResponse extends DPType
	{
		public DPTEventsSAICountResponse() throws DPTypeException
		{
			super("DPTEventsSAICountResponse");
			{
				// None of the five counters below sets m_min or m_max. Each relies on the default
				// limits, and 8 bits allow 0 to 255 per counter.
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				
				AbstractField field = m_UintRangeFieldConcrFactory.createField("activation_events",8, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				
				AbstractField field = m_UintRangeFieldConcrFactory.createField("intrusion_alarms",8, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				
				AbstractField field = m_UintRangeFieldConcrFactory.createField("tamper_alarms",8, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				
				AbstractField field = m_UintRangeFieldConcrFactory.createField("technical_alarms",8, limits);
				field.setUnit("");
				addField(field);
			}
			
			{
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				
				AbstractField field = m_UintRangeFieldConcrFactory.createField("faults",8, limits);
				field.setUnit("");
				addField(field);
			}
		}
	}

// START DPT declarations
// DPT_Alarm_StatusG
//----------------------------------------------------------------------------------	
public static class
DPT_Alarm_StatusG
	extends DPType
{
	// Constructor.
	public
	DPT_Alarm_StatusG() throws DPTypeException
	{
		// The type name passed to super matches the class's simple name. The same rule holds in
		// all four types here, so renaming a class means changing this string too.
		super("DPT_Alarm_StatusG");
		
		{
			// Each block creates its own limits object, so no two fields share a choices map.
			// Editing one field's choices never changes another field's.
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			// Width 1 allows only the values 0 and 1, and both have a name. Every raw value of
			// this field therefore maps to a choice.
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			// The 32 fields, state_00 through state_31, each have width 1, for a total width of
			// 32. The two-digit number in each name is the field's position in the order of
			// addField calls.
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_00_configurazione_errata",
						1,limits);
			
			f.setUnit("");
		
			
			// Fields are added in the order of the numbers in their names. Inserting or moving a
			// block changes the position of every field after it, so the names must be renumbered
			// to match.
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_01_intervento_contatore",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_02_alert1",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_03_alert2",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_04_generico_linea1_monofase",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_05_generico_linea2",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_06_generico_linea3",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_07_generico_lineag",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_08_alert1_linea1_monofase",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_09_alert1_linea2",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_10_alert1_linea3",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_11_alert1_lineag",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_12_alert2_linea1_monofase",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_13_alert2_linea2",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_14_alert2_linea3",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_15_alert2_lineag",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_16_almeno_1carico_staccato_auto",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_17_almeno_1carico_staccato_linea1_monofase",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_18_almeno_1carico_staccato_linea2",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_19_almeno_1carico_staccato_linea3",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_20_potenza_reattiva",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_21_potenza_reattiva_linea1_monofase",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_22_potenza_reattiva_linea2",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_23_potenza_reattiva_linea3",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			// Fields state_24 to state_31 are named tbd. They carry the same two choices as the
			// others and count toward the 32 fields.
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_24_tbd",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_25_tbd",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_26_tbd",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_27_tbd",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_28_tbd",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_29_tbd",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_30_tbd",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			limits.m_choices.put
				(BigInteger.valueOf(0),"no_alarm");
			limits.m_choices.put
				(BigInteger.valueOf(1),"alarm");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("state_31_tbd",
						1,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
	}

}


// AdjustableSelectionInterfacciaContatti2In2Zone_Auto
//----------------------------------------------------------------------------------	
public static class
AdjustableSelectionInterfacciaContatti2In2Zone_Auto
	extends DPType
{
	// Constructor.
	public
	AdjustableSelectionInterfacciaContatti2In2Zone_Auto() throws DPTypeException
	{
		// This type has a single field whose width of 1 covers exactly the two named modes.
		super("AdjustableSelectionInterfacciaContatti2In2Zone_Auto");
		
		{
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			// Key 0 is tasto_on_off and key 1 is clima, which fills every value a width of 1 can
			// hold.
			limits.m_choices.put
				(BigInteger.valueOf(0),"tasto_on_off");
			limits.m_choices.put
				(BigInteger.valueOf(1),"clima");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("mode",
						1,limits);
			
			f.setUnit("");
		
			// The field lists two activable channels, CH_Main_Automation and CH_Clima. Nothing in
			// this constructor ties either channel to a particular mode value.
			f.addGenericActivableChannel("CH_Main_Automation");
			
			f.addGenericActivableChannel("CH_Clima");
			
			addField(f);
			
		
			
		}
		
				
	}

}


// DPT_GestioneDispositivoCCAdjustable
//----------------------------------------------------------------------------------	
public static class
DPT_GestioneDispositivoCCAdjustable
	extends DPType
{
	// Constructor.
	public
	DPT_GestioneDispositivoCCAdjustable() throws DPTypeException
	{
		// This is the only type whose choice keys are not contiguous from 0. Its width of 8 is
		// needed to hold the key 255.
		super("DPT_GestioneDispositivoCCAdjustable");
		
		{
			// Only 0 and 255 get names here. Every value from 1 to 254 fits the width of 8 but has
			// no named choice.
			IntNamedChoiceFieldLimits limits
				= new IntNamedChoiceFieldLimits();
			
			// The key 255 is the largest unsigned value of width 8. It is put before 0, so any
			// code that relies on the map's iteration order sees it first.
			limits.m_choices.put
				(BigInteger.valueOf(255),"none");
			limits.m_choices.put
				(BigInteger.valueOf(0),"normale");
			
			AbstractField f
				= m_UintNamedChoiceFieldConcrFactory.createField
					("mode",
						8,limits);
			
			f.setUnit("");
		
			// This "none" is a channel name passed to addGenericActivableChannel. It is a separate
			// string from the choice named "none" above.
			f.addGenericActivableChannel("none");
			
			// CH_Gestore_CC is added second, after the "none" channel. The constructor is declared
			// to throw DPTypeException, so a failure while adding fields ends construction of the
			// type.
			f.addGenericActivableChannel("CH_Gestore_CC");
			
			addField(f);
			
		
			
		}
		
				
	}

}


// AttivazioneScenario
//----------------------------------------------------------------------------------	
public static class
AttivazioneScenario
	extends DPType
{
	// Constructor.
	public
	AttivazioneScenario() throws DPTypeException
	{
		// The field is named scenario and has a width of 8, but the limits only admit 0 to 63.
		super("AttivazioneScenario");
		
		{
			IntRangeFieldLimits limits
				= new IntRangeFieldLimits();
			
		// The limits run from 0 to 63, while a width of 8 can hold up to 255. Raw values 64 to 255
		// therefore fit the field but fall outside these limits.
		limits.m_min = 
			BigInteger.valueOf(0);
		limits.m_max = 
			BigInteger.valueOf(63);
			
			// This field uses the range factory, not the named-choice factory, so its values are
			// bounded by m_min and m_max and have no names.
			AbstractField f
				= m_UintRangeFieldConcrFactory.createField
					("scenario",
						8,limits);
			
			f.setUnit("");
		
			
			addField(f);
			
		
			
		}
		
				
	}

}

		

	
	/**
	 * KNX Tipo di dato DPT_Reset
	 *
	 */
	public static class DPT_Reset extends DPType
	{
		/**
		 * One 1-bit field whose two codes, 0 and 1, are both named, so every raw value has a
		 * label.
		 */
		public DPT_Reset() throws DPTypeException
		{
			super("DPT_Reset");
			
			// state
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "no_action");
			limits_1.m_choices.put(BigInteger.valueOf(1), "reset");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}
	

	/**
	 * KNX Tipo di dato DPT_Reset_History
	 *
	 */
	public static class DPT_Reset_History extends DPT_Reset
	{
		/**
		 * The implicit super() runs the DPT_Reset constructor first, so this type gets the same
		 * "state" field. initName is then called with this type's own name.
		 */
		public DPT_Reset_History() throws DPTypeException
		{
			initName("DPT_Reset_History");
		}

	}
	
	
	/**
	 * KNX Tipo di dato DPT_Trigger
	 *
	 */
	public static class DPT_Trigger extends DPType
	{
		public DPT_Trigger() throws DPTypeException
		{
			super("DPT_Trigger");
			
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "no_action");
			limits_1.m_choices.put(BigInteger.valueOf(1), "trigger");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}
	
	
	/**
	 * KNX Tipo di dato 4 Ucount
	 *
	 */
	public static class DPT_Value_4_Ucount extends DPType
	{
		public DPT_Value_4_Ucount() throws DPTypeException
		{
			super("DPT_Value_4_Ucount ");
			
			// value
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 32, limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}
	

	/**
	 * KNX Tipo di dato 4 Ucount
	 *
	 */
	public static class DPT_ResetParziale4UCount extends DPT_Value_4_Ucount
	{
		/**
		 * The value field comes from the DPT_Value_4_Ucount constructor through the implicit
		 * super(). Only the name passed to initName differs.
		 */
		public DPT_ResetParziale4UCount() throws DPTypeException
		{
			initName("DPT_ResetParziale4UCount");
		}

	}
	
	
	/**
	 * KNX Tipo di dato DPT_Value_Power
	 *
	 */
	public static class DPT_Value_Power extends DPType
	{
		public DPT_Value_Power() throws DPTypeException
		{
			super("DPT_Value_Power");
			
			// power
			FloatRangeFieldLimits limits_1 = new FloatRangeFieldLimits();
			AbstractField field_1 = m_Float32FieldConcrFactory.createField("power", 0, limits_1);
			field_1.setUnit("W");
			addField(field_1);
		}
	}
	

	/**
	 * KNX Tipo di dato DPT_Scaling
	 *
	 */
	public static class DPT_Scaling extends DPType
	{
		public DPT_Scaling() throws DPTypeException
		{
			super("DPT_Scaling");
			
			// value
			IntScalingRangeFieldLimits limits_1 = new IntScalingRangeFieldLimits();
			limits_1.m_min = BigDecimal.valueOf(0);
			limits_1.m_max = BigDecimal.valueOf(100);
			// 2.55 is 255 / 100, so the 0..100 % range spans the full 8-bit raw range. For
			// example, 100 % × 2.55 = 255 and 50 % × 2.55 = 127.5. BigDecimal.valueOf(double) goes
			// through Double.toString, so the factor is exactly 2.55 and not its binary
			// approximation.
			limits_1.m_scaling = BigDecimal.valueOf(2.55);
			AbstractField field_1 = m_UintScalingRangeFieldConcrFactory.createField("value", 8, limits_1);
			field_1.setUnit("%");
			addField(field_1);
		}
	}
	

	/**
	 * KNX Tipo di dato DPT_TimedColourRGB
	 *
	 */
	public static class DPT_TimedColourRGB extends DPType
	{
		public DPT_TimedColourRGB() throws DPTypeException
		{
			super("DPT_TimedColourRGB");
			
			// time_enable
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "disabled");
			limits_1.m_choices.put(BigInteger.valueOf(1), "enabled");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("time_enable", 0, limits_1);
			field_1.setUnit("");
			addField(field_1);
			
			// time
			IntScalingRangeFieldLimits limits_2 = new IntScalingRangeFieldLimits();
			limits_2.m_min = BigDecimal.valueOf(0);
			limits_2.m_max = BigDecimal.valueOf(655);
			// With a factor of 100, the top of the range gives 655 × 100 = 65500. This fits in the
			// 16-bit raw maximum of 65535, and 656 × 100 = 65600 would not.
			limits_2.m_scaling = BigDecimal.valueOf(100);
			AbstractField field_2 = m_UintScalingRangeFieldConcrFactory.createField("time", 16, limits_2);
			field_2.setUnit("ms");
			addField(field_2);
			
			// red
			IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
			AbstractField field_3 = m_UintRangeFieldConcrFactory.createField("red", 8, limits_3);
			field_3.setUnit("");
			addField(field_3);
			
			// green
			IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
			AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("green", 8, limits_4);
			field_4.setUnit("");
			addField(field_4);
			
			// blue
			IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
			AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("blue", 8, limits_5);
			field_5.setUnit("");
			addField(field_5);
		}
	}
	

	/**
	 * KNX Tipo di dato ParametriTermostato
	 *
	 */
	public static class ParametriTermostato extends DPType
	{
		public ParametriTermostato() throws DPTypeException
		{
			super("ParametriTermostato");
			
			// The 4-bit field below holds raw values 0..15. Codes 9, 10 and 11 have no name in
			// this map.
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "forced_off");
			limits_1.m_choices.put(BigInteger.valueOf(2), "off_a_tempo");
			limits_1.m_choices.put(BigInteger.valueOf(3), "antigelo");					
			limits_1.m_choices.put(BigInteger.valueOf(4), "riduzione_notturna");
			limits_1.m_choices.put(BigInteger.valueOf(5), "riduzione_notturna_a_tempo");
			limits_1.m_choices.put(BigInteger.valueOf(6), "manuale");
			limits_1.m_choices.put(BigInteger.valueOf(7), "manuale_a_tempo");
			limits_1.m_choices.put(BigInteger.valueOf(8), "automatico");
			limits_1.m_choices.put(BigInteger.valueOf(12), "forced_off_disabilitato");
			limits_1.m_choices.put(BigInteger.valueOf(13), "invio_tempo_abilitato");
			limits_1.m_choices.put(BigInteger.valueOf(14), "invio_temp_disabilitato");
			limits_1.m_choices.put(BigInteger.valueOf(15), "invio_stato_temperatura_disabilitato");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, limits_1);
			field_1.setUnit("");
			addField(field_1);
			
			// The field widths of this type add up to 4+1+1+1+1+5+2+1+8+8 = 32 bits. Changing any
			// width or adding a field changes that total.
			UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
			AbstractField field_2 = m_BooleanFieldConcrFactory.createField("centralizzato", 1, limits_2);
			field_2.setUnit("");
			addField(field_2);
			
			IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(0), "riscaldamento");
			limits_3.m_choices.put(BigInteger.valueOf(1), "condizionamento");
			AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 1, limits_3);
			field_3.setUnit("");
			addField(field_3);
			
			UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
			AbstractField field_4 = m_BooleanFieldConcrFactory.createField("terziario", 1, limits_4);
			field_4.setUnit("");
			addField(field_4);
			
			// Only code 0 is named for this 1-bit field, so raw 1 has no label.
			IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
			limits_5.m_choices.put(BigInteger.valueOf(0), "0");
			AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField("riservato", 1, limits_5);
			field_5.setUnit("");
			addField(field_5);
			
			// The 5-bit field could hold 0..31, but the limits allow only 0..10.
			IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
			limits_6.m_min = BigInteger.valueOf(0);
			limits_6.m_max = BigInteger.valueOf(10);
			AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("differenziale", 5, limits_6);
			field_6.setUnit("");
			addField(field_6);
			
			// Each label is the raw code plus 2, so raw 0..3 become "2".."5". Two bits cover
			// exactly these four codes.
			IntNamedChoiceFieldLimits limits_7 = new IntNamedChoiceFieldLimits();
			limits_7.m_choices.put(BigInteger.valueOf(0), "2");
			limits_7.m_choices.put(BigInteger.valueOf(1), "3");
			limits_7.m_choices.put(BigInteger.valueOf(2), "4");
			limits_7.m_choices.put(BigInteger.valueOf(3), "5");
			AbstractField field_7 = m_UintNamedChoiceFieldConcrFactory.createField("variazione_setpoint", 2, limits_7);
			field_7.setUnit("");
			addField(field_7);
			
			IntNamedChoiceFieldLimits limits_8 = new IntNamedChoiceFieldLimits();
			limits_8.m_choices.put(BigInteger.valueOf(0), "celsius");
			limits_8.m_choices.put(BigInteger.valueOf(1), "fahrenheit");
			AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField("unita_misura", 1, limits_8);
			field_8.setUnit("");
			addField(field_8);
		
			// The 8-bit field could hold 0..255, but the limits stop at 250.
			IntRangeFieldLimits limits_9 = new IntRangeFieldLimits();
			limits_9.m_min = BigInteger.valueOf(0);
			limits_9.m_max = BigInteger.valueOf(250);
			AbstractField field_9 = m_UintRangeFieldConcrFactory.createField("setpoint", 8, limits_9);
			field_9.setUnit("");
			addField(field_9);
			
			IntRangeFieldLimits limits_10 = new IntRangeFieldLimits();
			AbstractField field_10 = m_UintRangeFieldConcrFactory.createField("temporizzazione", 8, limits_10);
			field_10.setUnit("");
			addField(field_10);
		}
	}
	

	/**
	 * KNX Tipo di dato FunzionamentoBasculanteModuloChiamata
	 *
	 */
	public static class FunzionamentoBasculanteModuloChiamata extends DPType
	{
		public FunzionamentoBasculanteModuloChiamata() throws DPTypeException
		{
			super("FunzionamentoBasculanteModuloChiamata");
			
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "tasto_on_off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "dimmer");
			limits_1.m_choices.put(BigInteger.valueOf(2), "tapparelle");
			limits_1.m_choices.put(BigInteger.valueOf(3), "comando_scenario");
			limits_1.m_choices.put(BigInteger.valueOf(4), "audio");
			limits_1.m_choices.put(BigInteger.valueOf(5), "chiamata");
			// 255 is the largest 8-bit value and is named "None". It is not contiguous with codes
			// 0..5.
			limits_1.m_choices.put(BigInteger.valueOf(255), "None");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
			field_1.setUnit("");
			// Seven channel names are added for the seven choices above, in the same order, with
			// "none" last to match 255. Keep the two lists aligned when adding or removing a
			// choice.
			field_1.addGenericActivableChannel("CH_Main_Automation");
			field_1.addGenericActivableChannel("CH_Dimmer_Automation");
			field_1.addGenericActivableChannel("CH_Shutter_Automation");
			field_1.addGenericActivableChannel("CH_Scene");
			field_1.addGenericActivableChannel("CH_Audio");
			field_1.addGenericActivableChannel("CH_Chiamata");
			field_1.addGenericActivableChannel("none");
			addField(field_1);
		}
	}
	

	/**
	 * KNX Tipo di dato DPTLoadManagerForcedOff_New
	 *
	 */
	public static class DPTLoadManagerForcedOff_New extends DPType
	{
		public DPTLoadManagerForcedOff_New() throws DPTypeException
		{
			super("DPTLoadManagerForcedOff_New");
			
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "forzato_off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "precedente");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}
	

	/**
	 * KNX Tipo di dato PullUpAdjustableDimmer
	 *
	 */
	public static class PullUpAdjustableDimmer extends DPType
	{
		public PullUpAdjustableDimmer() throws DPTypeException
		{
			super("PullUpAdjustableDimmer");
			
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "tasto_on_off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "dimmer");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}
	

	/**
	 * KNX Tipo di dato FunzionamentoLedCompletoAudioTrackChSwitch
	 *
	 */
	public static class FunzionamentoLedCompletoAudioTrackChSwitch extends DPType
	{
		public FunzionamentoLedCompletoAudioTrackChSwitch() throws DPTypeException
		{
			super("FunzionamentoLedCompletoAudioTrackChSwitch");
			
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "disabilitato");
			limits_1.m_choices.put(BigInteger.valueOf(3), "sempre_acceso");
			limits_1.m_choices.put(BigInteger.valueOf(7), "centrale_sempre_acceso");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}
	

	/**
	 * KNX Tipo di dato DPT_TimePeriodMsec_2_250
	 *
	 */
	public static class DPT_TimePeriodMsec_2_250 extends DPType
	{
		public DPT_TimePeriodMsec_2_250() throws DPTypeException
		{
			super("DPT_TimePeriodMsec_2_250");
			
			// The range is 2..250 inside a 16-bit field, so most of the raw range is outside the
			// limits.
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			limits_1.m_min = BigInteger.valueOf(2);
			limits_1.m_max = BigInteger.valueOf(250);
			AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("time", 16, limits_1);
			field_1.setUnit("ms");
			addField(field_1);
		}
	}

	/**
	 * The channel type.
	 */
	public static class DPTChannel extends DPType
	{

		public DPTChannel() throws DPTypeException
		{
			super("DPTChannel");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				// The labels are the raw key plus 1, so raw 0 reads "1". Raw 4 is labelled
				// "undefined" rather than "5".
				limits_1.m_choices.put(BigInteger.valueOf(0) , "1");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "2");
				limits_1.m_choices.put(BigInteger.valueOf(2) , "3");
				limits_1.m_choices.put(BigInteger.valueOf(3) , "4");
				limits_1.m_choices.put(BigInteger.valueOf(4) , "undefined");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("number", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The fan coil setup climatizaton type.
	 */
	public static class DPTFancoilSetupClima extends DPType
	{

		/**
		 * Fields are added in the order listed, one block per field. Each block's braces keep its
		 * limits and field variables local to that block.
		 */
		public DPTFancoilSetupClima() throws DPTypeException
		{
			super("DPTFancoilSetupClima");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "off");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "forced_off");
				limits_1.m_choices.put(BigInteger.valueOf(2) , "off_a_tempo");
				limits_1.m_choices.put(BigInteger.valueOf(3) , "antigelo");
				limits_1.m_choices.put(BigInteger.valueOf(4) , "riduzione_notturna");
				limits_1.m_choices.put(BigInteger.valueOf(5) , "riduzione_notturna_a_tempo");
				limits_1.m_choices.put(BigInteger.valueOf(6) , "manuale");
				limits_1.m_choices.put(BigInteger.valueOf(7) , "manuale_a_tempo");
				limits_1.m_choices.put(BigInteger.valueOf(8) , "automatico");
				limits_1.m_choices.put(BigInteger.valueOf(12) , "forced_off_disabilitato");
				limits_1.m_choices.put(BigInteger.valueOf(13) , "invio_tempo_abilitato");
				limits_1.m_choices.put(BigInteger.valueOf(14) , "invio_temp_disabilitato");
				limits_1.m_choices.put(BigInteger.valueOf(15) , "invio_stato_temperatura_disabilitato");
				// Keys 9 to 11 have no label here. The largest key, 15, is the top of what a width
				// of 4 holds, so a new key above 15 would not fit this width.
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
			{
				IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
				limits_2.m_choices.put(BigInteger.valueOf(0) , "off");
				limits_2.m_choices.put(BigInteger.valueOf(1) , "fan1");
				limits_2.m_choices.put(BigInteger.valueOf(2) , "fan2");
				limits_2.m_choices.put(BigInteger.valueOf(3) , "fan3");
				AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("velocita", 2, limits_2);
				field_2.setUnit("");
				addField(field_2);
			}
			{
				IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
				limits_3.m_choices.put(BigInteger.valueOf(0) , "manuale");
				limits_3.m_choices.put(BigInteger.valueOf(1) , "automatico");
				AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("tipo_regolazione_velocita", 1, limits_3);
				field_3.setUnit("");
				addField(field_3);
			}
			{
				UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
				AbstractField field_4 = m_BooleanFieldConcrFactory.createField("ignora_comando_velocita", 1, limits_4);
				field_4.setUnit("");
				addField(field_4);
			}
			{
				IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
				limits_5.m_min = BigInteger.valueOf(0);
				AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("temporizzazione", 8, limits_5);
				field_5.setUnit("");
				addField(field_5);
			}
			{
				IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
				AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("setpoint", 8, limits_6);
				field_6.setUnit("");
				addField(field_6);
			}
			{
				IntNamedChoiceFieldLimits limits_7 = new IntNamedChoiceFieldLimits();
				limits_7.m_choices.put(BigInteger.valueOf(0) , "inverno");
				limits_7.m_choices.put(BigInteger.valueOf(1) , "estate");
				limits_7.m_choices.put(BigInteger.valueOf(2) , "zona_neutra");
				limits_7.m_choices.put(BigInteger.valueOf(3) , "inalterato");
				AbstractField field_7 = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 2, limits_7);
				field_7.setUnit("");
				addField(field_7);
			}
			{
				IntNamedChoiceFieldLimits limits_8 = new IntNamedChoiceFieldLimits();
				limits_8.m_choices.put(BigInteger.valueOf(0) , "2_tubi");
				limits_8.m_choices.put(BigInteger.valueOf(1) , "4t_tubi");
				AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField("tubi", 1, limits_8);
				field_8.setUnit("");
				addField(field_8);
			}
			{
				IntNamedChoiceFieldLimits limits_9 = new IntNamedChoiceFieldLimits();
				limits_9.m_choices.put(BigInteger.valueOf(0) , "standard");
				limits_9.m_choices.put(BigInteger.valueOf(1) , "vimar");
				AbstractField field_9 = m_UintNamedChoiceFieldConcrFactory.createField("interfaccia", 1, limits_9);
				field_9.setUnit("");
				addField(field_9);
			}
			{
				UndefinedFieldLimits limits_10 = UndefinedFieldLimits.getInstance();
				AbstractField field_10 = m_BooleanFieldConcrFactory.createField("centralizzato", 1, limits_10);
				field_10.setUnit("");
				addField(field_10);
			}
			{
				UndefinedFieldLimits limits_11 = UndefinedFieldLimits.getInstance();
				// The padding fields are added among the data fields, so their place in this
				// sequence matters as much as that of the named fields. Each one needs a distinct
				// name, "padding-0" and "padding-1".
				AbstractField field_11 = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_11);
				field_11.setUnit("");
				addField(field_11);
			}
			{
				UndefinedFieldLimits limits_12 = UndefinedFieldLimits.getInstance();
				AbstractField field_12 = m_BooleanFieldConcrFactory.createField("terziario", 1, limits_12);
				field_12.setUnit("");
				addField(field_12);
			}
			{
				IntNamedChoiceFieldLimits limits_13 = new IntNamedChoiceFieldLimits();
				limits_13.m_choices.put(BigInteger.valueOf(0) , "0");
				// The single key 0 is the only named value this reserved field accepts.
				AbstractField field_13 = m_UintNamedChoiceFieldConcrFactory.createField("riservato", 1, limits_13);
				field_13.setUnit("");
				addField(field_13);
			}
			{
				IntRangeFieldLimits limits_14 = new IntRangeFieldLimits();
				limits_14.m_min = BigInteger.valueOf(0);
				limits_14.m_max = BigInteger.valueOf(10);
				// The allowed range 0..10 is narrower than the 0..15 that a width of 4 can hold.
				AbstractField field_14 = m_UintRangeFieldConcrFactory.createField("differenziale", 4, limits_14);
				field_14.setUnit("");
				addField(field_14);
			}
			{
				IntNamedChoiceFieldLimits limits_15 = new IntNamedChoiceFieldLimits();
				// The labels are the raw key plus 2, so raw 0 reads "2" and raw 3 reads "5". The
				// four keys fill a width of 2 exactly.
				limits_15.m_choices.put(BigInteger.valueOf(0) , "2");
				limits_15.m_choices.put(BigInteger.valueOf(1) , "3");
				limits_15.m_choices.put(BigInteger.valueOf(2) , "4");
				limits_15.m_choices.put(BigInteger.valueOf(3) , "5");
				AbstractField field_15 = m_UintNamedChoiceFieldConcrFactory.createField("variazione_setpoint", 2, limits_15);
				field_15.setUnit("");
				addField(field_15);
			}
			{
				UndefinedFieldLimits limits_16 = UndefinedFieldLimits.getInstance();
				AbstractField field_16 = m_PaddingFieldConcrFactory.createField("padding-1", 1, limits_16);
				field_16.setUnit("");
				addField(field_16);
			}
			{
				IntNamedChoiceFieldLimits limits_17 = new IntNamedChoiceFieldLimits();
				limits_17.m_choices.put(BigInteger.valueOf(0) , "celsius");
				limits_17.m_choices.put(BigInteger.valueOf(1) , "fahrenheit");
				AbstractField field_17 = m_UintNamedChoiceFieldConcrFactory.createField("unita_misura", 1, limits_17);
				field_17.setUnit("");
				addField(field_17);
			}
		}

	}

	/**
	 * The control blind type.
	 */
	public static class DPT_Control_Blinds extends DPType
	{

		public DPT_Control_Blinds() throws DPTypeException
		{
			super("DPT_Control_Blinds");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "break");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "step1");
				limits_1.m_choices.put(BigInteger.valueOf(2) , "step2");
				limits_1.m_choices.put(BigInteger.valueOf(3) , "step3");
				limits_1.m_choices.put(BigInteger.valueOf(4) , "step4");
				limits_1.m_choices.put(BigInteger.valueOf(5) , "step5");
				limits_1.m_choices.put(BigInteger.valueOf(6) , "step6");
				limits_1.m_choices.put(BigInteger.valueOf(7) , "step7");
				// The eight keys 0..7 fill a width of 3 exactly, so a ninth action would need a
				// wider field.
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 3, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
			{
				IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
				limits_2.m_choices.put(BigInteger.valueOf(0) , "up");
				limits_2.m_choices.put(BigInteger.valueOf(1) , "down");
				AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, limits_2);
				field_2.setUnit("");
				addField(field_2);
			}
		}

	}

	/**
	 * The skip playback track type.
	 */
	public static class DPTSkipPBTrack extends DPT_Step
	{

		public DPTSkipPBTrack() throws DPTypeException
		{
			// The implicit super() has already run DPT_Step's constructor and added its
			// "direction" field, so this only replaces the name and keeps the decrease/increase
			// choices.
			initName("DPTSkipPBTrack");
		}

	}

	/**
	 * The watchdog type.
	 */
	public static class Watchdog extends DPType
	{

		public Watchdog() throws DPTypeException
		{
			super("Watchdog");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("time", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The channel info type.
	 */
	public static class DPTInfoChannel extends DPTChannel
	{

		public DPTInfoChannel() throws DPTypeException
		{
			// The DPTChannel constructor runs first and adds the "number" field, so this type has
			// the same choices under its own name.
			initName("DPTInfoChannel");
		}

	}

	/**
	 * The Channel/Track+ type.
	 */
	public static class DPTChPlus_TrackPlus extends DPType
	{

		public DPTChPlus_TrackPlus() throws DPTypeException
		{
			super("DPTChPlus_TrackPlus");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "track+");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "ch+");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The Modalita' di funzionamento Monofase/Trifase type.
	 */
	public static class FunzionamentoMonofaseTrifase extends DPType
	{

		public FunzionamentoMonofaseTrifase() throws DPTypeException
		{
			super("FunzionamentoMonofaseTrifase");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "monofase");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "trifase");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_monofase_trifase", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The audio priority type.
	 */
	public static class DPTAudioPriority extends DPType
	{

		public DPTAudioPriority() throws DPTypeException
		{
			super("DPTAudioPriority");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				limits_1.m_min = BigInteger.valueOf(0);
				// The range 0..3 is exactly what a width of 2 can hold, so the bounds and the
				// width agree.
				limits_1.m_max = BigInteger.valueOf(3);
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 2, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The Soglia Tempo type.
	 */
	public static class SogliaTempo extends DPType
	{

		public SogliaTempo() throws DPTypeException
		{
			super("SogliaTempo");
			{
				IntScalingRangeFieldLimits limits_1 = new IntScalingRangeFieldLimits();
				limits_1.m_min = BigDecimal.valueOf(0);
				limits_1.m_max = BigDecimal.valueOf(1000);
				// BigDecimal.valueOf(0.1) goes through the double's decimal string and yields
				// exactly 0.1, whereas new BigDecimal(0.1) would carry the full binary expansion
				// of the double into the scaling.
				limits_1.m_scaling = BigDecimal.valueOf(0.1);
				AbstractField field_1 = m_UintScalingRangeFieldConcrFactory.createField("soglia", 8, limits_1);
				field_1.setUnit("KW");
				addField(field_1);
			}
		}

	}

	/**
	 * The Informzioni frequenza e memoria type.
	 */
	public static class DPTInfoFrequencyMemory extends DPType
	{

		public DPTInfoFrequencyMemory() throws DPTypeException
		{
			super("DPTInfoFrequencyMemory");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				// Both bounds, 10800 at most, are well inside the 0..65535 that a width of 16 can
				// hold.
				limits_1.m_min = BigInteger.valueOf(8750);
				limits_1.m_max = BigInteger.valueOf(10800);
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("frequency", 16, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
			{
				IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
				limits_2.m_min = BigInteger.valueOf(0);
				// The range 0..8 uses nine values of the sixteen a width of 4 allows.
				limits_2.m_max = BigInteger.valueOf(8);
				AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("memory", 4, limits_2);
				field_2.setUnit("");
				addField(field_2);
			}
		}

	}

	/**
	 * The audio mode type.
	 */
	public static class AudioMode extends DPType
	{

		public AudioMode() throws DPTypeException
		{
			super("AudioMode");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "onoff_volume");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "channelplus_trackplus");
				limits_1.m_choices.put(BigInteger.valueOf(2) , "sleep");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The soglia impulsi type.
	 */
	public static class SogliaImpulsi extends DPType
	{

		public SogliaImpulsi() throws DPTypeException
		{
			super("SogliaImpulsi");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				// Zero is outside the range, so the smallest accepted threshold is 1.
				limits_1.m_min = BigInteger.valueOf(1);
				limits_1.m_max = BigInteger.valueOf(32);
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("soglia", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The misuratore channel type.
	 */
	public static class MisuratoreChannelInfo extends DPType
	{

		public MisuratoreChannelInfo() throws DPTypeException
		{
			super("MisuratoreChannelInfo");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "none");
				// The keys are sparse: only 0 and 17 are named, and any other raw value has no
				// label.
				limits_1.m_choices.put(BigInteger.valueOf(17) , "misuratore");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, limits_1);
				field_1.setUnit("");
				// Both activable channels are set on the field before addField registers it.
				field_1.addGenericActivableChannel("none");
				field_1.addGenericActivableChannel("CH_Misuratore");
				addField(field_1);
			}
		}

	}

	/**
	 * Fields total 16 bits: 3 padding, three 1-bit flags, a 2-bit command and eight 1-bit zones
	 * (3+1+1+1+2+8 = 16).
	 */
	public static class DPTSystemStatusLed extends DPType
	{
		public DPTSystemStatusLed()
			throws	DPTypeException
		{
			super("DPTSystemStatusLed");

			UndefinedFieldLimits limits_1;
			AbstractField field_1;
			IntNamedChoiceFieldLimits limits_2;
			AbstractField field_2;
			IntNamedChoiceFieldLimits limits_3;
			AbstractField field_3;
			IntNamedChoiceFieldLimits limits_4;
			AbstractField field_4;
			IntNamedChoiceFieldLimits limits_5;
			AbstractField field_5;
			IntNamedChoiceFieldLimits limits_6;
			AbstractField field_6;
			IntNamedChoiceFieldLimits limits_7;
			AbstractField field_7;
			IntNamedChoiceFieldLimits limits_8;
			AbstractField field_8;
			IntNamedChoiceFieldLimits limits_9;
			AbstractField field_9;
			IntNamedChoiceFieldLimits limits_10;
			AbstractField field_10;
			IntNamedChoiceFieldLimits limits_11;
			AbstractField field_11;
			IntNamedChoiceFieldLimits limits_12;
			AbstractField field_12;
			IntNamedChoiceFieldLimits limits_13;
			AbstractField field_13;

			// Padding takes the shared UndefinedFieldLimits instance instead of a new limits
			// object.
			limits_1 = UndefinedFieldLimits.getInstance();
			field_1 = m_PaddingFieldConcrFactory.createField("padding-0",3,limits_1);
			field_1.setUnit("");
			addField(field_1);

			limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put(BigInteger.valueOf(0), "unset");
			limits_2.m_choices.put(BigInteger.valueOf(1), "set");
			field_2 = m_UintNamedChoiceFieldConcrFactory.createField("led_error",1,limits_2);
			field_2.setUnit("");
			addField(field_2);

			limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(0), "none");
			limits_3.m_choices.put(BigInteger.valueOf(1), "zone_status_changed");
			field_3 = m_UintNamedChoiceFieldConcrFactory.createField("led_status",1,limits_3);
			field_3.setUnit("");
			addField(field_3);

			limits_4 = new IntNamedChoiceFieldLimits();
			limits_4.m_choices.put(BigInteger.valueOf(0), "not_all_active");
			limits_4.m_choices.put(BigInteger.valueOf(1), "all_active");
			field_4 = m_UintNamedChoiceFieldConcrFactory.createField("system_status",1,limits_4);
			field_4.setUnit("");
			addField(field_4);

			limits_5 = new IntNamedChoiceFieldLimits();
			limits_5.m_choices.put(BigInteger.valueOf(0), "none");
			limits_5.m_choices.put(BigInteger.valueOf(1), "add_pin_stop");
			limits_5.m_choices.put(BigInteger.valueOf(2), "add_pin_start");
			// Two bits hold 0 to 3. Only 0, 1 and 2 carry a name here.
			field_5 = m_UintNamedChoiceFieldConcrFactory.createField("command",2,limits_5);
			field_5.setUnit("");
			addField(field_5);

			limits_6 = new IntNamedChoiceFieldLimits();
			limits_6.m_choices.put(BigInteger.valueOf(0), "off");
			limits_6.m_choices.put(BigInteger.valueOf(1), " on");
			field_6 = m_UintNamedChoiceFieldConcrFactory.createField("zone_1",1,limits_6);
			field_6.setUnit("");
			addField(field_6);

			limits_7 = new IntNamedChoiceFieldLimits();
			limits_7.m_choices.put(BigInteger.valueOf(0), "off");
			limits_7.m_choices.put(BigInteger.valueOf(1), " on");
			field_7 = m_UintNamedChoiceFieldConcrFactory.createField("zone_2",1,limits_7);
			field_7.setUnit("");
			addField(field_7);

			limits_8 = new IntNamedChoiceFieldLimits();
			limits_8.m_choices.put(BigInteger.valueOf(0), "off");
			limits_8.m_choices.put(BigInteger.valueOf(1), " on");
			field_8 = m_UintNamedChoiceFieldConcrFactory.createField("zone_3",1,limits_8);
			field_8.setUnit("");
			addField(field_8);

			limits_9 = new IntNamedChoiceFieldLimits();
			limits_9.m_choices.put(BigInteger.valueOf(0), "off");
			limits_9.m_choices.put(BigInteger.valueOf(1), " on");
			field_9 = m_UintNamedChoiceFieldConcrFactory.createField("zone_4",1,limits_9);
			field_9.setUnit("");
			addField(field_9);

			limits_10 = new IntNamedChoiceFieldLimits();
			limits_10.m_choices.put(BigInteger.valueOf(0), "off");
			limits_10.m_choices.put(BigInteger.valueOf(1), " on");
			field_10 = m_UintNamedChoiceFieldConcrFactory.createField("zone_5",1,limits_10);
			field_10.setUnit("");
			addField(field_10);

			limits_11 = new IntNamedChoiceFieldLimits();
			limits_11.m_choices.put(BigInteger.valueOf(0), "off");
			limits_11.m_choices.put(BigInteger.valueOf(1), " on");
			field_11 = m_UintNamedChoiceFieldConcrFactory.createField("zone_6",1,limits_11);
			field_11.setUnit("");
			addField(field_11);

			limits_12 = new IntNamedChoiceFieldLimits();
			limits_12.m_choices.put(BigInteger.valueOf(0), "off");
			limits_12.m_choices.put(BigInteger.valueOf(1), " on");
			field_12 = m_UintNamedChoiceFieldConcrFactory.createField("zone_7",1,limits_12);
			field_12.setUnit("");
			addField(field_12);

			limits_13 = new IntNamedChoiceFieldLimits();
			limits_13.m_choices.put(BigInteger.valueOf(0), "off");
			limits_13.m_choices.put(BigInteger.valueOf(1), " on");
			field_13 = m_UintNamedChoiceFieldConcrFactory.createField("zone_8",1,limits_13);
			field_13.setUnit("");
			addField(field_13);
		}
	}

	public static class Serial extends DPType
	{
		public Serial()
			throws	DPTypeException
		{
			super("Serial");

			IntRangeFieldLimits limits_1;
			AbstractField field_1;

			limits_1 = new IntRangeFieldLimits();
			// An unsigned 32-bit value reaches 4294967295, which does not fit a Java int but fits
			// BigInteger. No bounds are set on these limits, so any bound comes from
			// IntRangeFieldLimits itself.
			field_1 = m_UintRangeFieldConcrFactory.createField("number",32,limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}

	public static class IRPullUpAdjustableShutter extends DPType
	{
		public IRPullUpAdjustableShutter()
			throws	DPTypeException
		{
			super("IRPullUpAdjustableShutter");

			IntNamedChoiceFieldLimits limits_1;
			AbstractField field_1;

			limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(4), "tapparelle");
			// Eight bits allow 0 to 255, yet 4 is the only value with a name.
			field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento",8,limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}

	public static class RegistraChiaviSAI extends DPType
	{
		public RegistraChiaviSAI()
			throws	DPTypeException
		{
			super("RegistraChiaviSAI");

			IntRangeFieldLimits limits_1;
			AbstractField field_1;

			limits_1 = new IntRangeFieldLimits();
			// The bounds 0 to 96 are narrower than the 0 to 255 an 8-bit field can hold.
			limits_1.m_min = BigInteger.valueOf(0);
			limits_1.m_max = BigInteger.valueOf(96);
			field_1 = m_UintRangeFieldConcrFactory.createField("indice_chiave",8,limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}

	public static class DPT_TimePeriodHrs extends DPType
	{
		public DPT_TimePeriodHrs()
			throws	DPTypeException
		{
			super("DPT_TimePeriodHrs");

			IntRangeFieldLimits limits_1;
			AbstractField field_1;

			// No bounds are set, so this 16-bit field is limited only by the defaults of
			// IntRangeFieldLimits. Values are in hours.
			limits_1 = new IntRangeFieldLimits();
			field_1 = m_UintRangeFieldConcrFactory.createField("time",16,limits_1);
			field_1.setUnit("h");
			addField(field_1);
		}
	}

	/**
	 * The implicit super() runs the whole DPT_Pause constructor first, so this type has the same
	 * one-bit resume/pause field. Only the name given to initName differs.
	 */
	public static class DPTInfoPause extends DPT_Pause
	{
		public DPTInfoPause()
			throws	DPTypeException
		{
			initName("DPTInfoPause");
		}
	}

	/**
	 * Eight 1-bit fields, _1 to _8, 8 bits in total, each with its own off/on limits object.
	 */
	public static class DPTChannelControl extends DPType
	{
		public DPTChannelControl()
			throws	DPTypeException
		{
			super("DPTChannelControl");

			IntNamedChoiceFieldLimits limits_1;
			AbstractField field_1;
			IntNamedChoiceFieldLimits limits_2;
			AbstractField field_2;
			IntNamedChoiceFieldLimits limits_3;
			AbstractField field_3;
			IntNamedChoiceFieldLimits limits_4;
			AbstractField field_4;
			IntNamedChoiceFieldLimits limits_5;
			AbstractField field_5;
			IntNamedChoiceFieldLimits limits_6;
			AbstractField field_6;
			IntNamedChoiceFieldLimits limits_7;
			AbstractField field_7;
			IntNamedChoiceFieldLimits limits_8;
			AbstractField field_8;

			limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "on");
			field_1 = m_UintNamedChoiceFieldConcrFactory.createField("_1",1,limits_1);
			field_1.setUnit("");
			addField(field_1);

			limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put(BigInteger.valueOf(0), "off");
			limits_2.m_choices.put(BigInteger.valueOf(1), "on");
			field_2 = m_UintNamedChoiceFieldConcrFactory.createField("_2",1,limits_2);
			field_2.setUnit("");
			addField(field_2);

			limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(0), "off");
			limits_3.m_choices.put(BigInteger.valueOf(1), "on");
			field_3 = m_UintNamedChoiceFieldConcrFactory.createField("_3",1,limits_3);
			field_3.setUnit("");
			addField(field_3);

			limits_4 = new IntNamedChoiceFieldLimits();
			limits_4.m_choices.put(BigInteger.valueOf(0), "off");
			limits_4.m_choices.put(BigInteger.valueOf(1), "on");
			field_4 = m_UintNamedChoiceFieldConcrFactory.createField("_4",1,limits_4);
			field_4.setUnit("");
			addField(field_4);

			limits_5 = new IntNamedChoiceFieldLimits();
			limits_5.m_choices.put(BigInteger.valueOf(0), "off");
			limits_5.m_choices.put(BigInteger.valueOf(1), "on");
			field_5 = m_UintNamedChoiceFieldConcrFactory.createField("_5",1,limits_5);
			field_5.setUnit("");
			addField(field_5);

			limits_6 = new IntNamedChoiceFieldLimits();
			limits_6.m_choices.put(BigInteger.valueOf(0), "off");
			limits_6.m_choices.put(BigInteger.valueOf(1), "on");
			field_6 = m_UintNamedChoiceFieldConcrFactory.createField("_6",1,limits_6);
			field_6.setUnit("");
			addField(field_6);

			limits_7 = new IntNamedChoiceFieldLimits();
			limits_7.m_choices.put(BigInteger.valueOf(0), "off");
			limits_7.m_choices.put(BigInteger.valueOf(1), "on");
			field_7 = m_UintNamedChoiceFieldConcrFactory.createField("_7",1,limits_7);
			field_7.setUnit("");
			addField(field_7);

			limits_8 = new IntNamedChoiceFieldLimits();
			limits_8.m_choices.put(BigInteger.valueOf(0), "off");
			limits_8.m_choices.put(BigInteger.valueOf(1), "on");
			field_8 = m_UintNamedChoiceFieldConcrFactory.createField("_8",1,limits_8);
			field_8.setUnit("");
			addField(field_8);
		}
	}

	/**
	 * The implicit super() runs the no-argument DPT_Control_Dimming constructor, so every field
	 * comes from that class. This constructor only sets the name.
	 */
	public static class DPT_Volume_Control extends DPT_Control_Dimming
	{
		public DPT_Volume_Control()
			throws	DPTypeException
		{
			initName("DPT_Volume_Control");
		}
	}

	/**
	 * Gets the one-bit off/on field from the DPT_Switch constructor through the implicit super().
	 * Only the name passed to initName is its own.
	 */
	public static class DPT_Info_Switch_the_same_as_Switch extends DPT_Switch
	{
		public DPT_Info_Switch_the_same_as_Switch()
			throws	DPTypeException
		{
			initName("DPT_Info_Switch_the_same_as_Switch");
		}
	}

	/**
	 * Fields total 8 bits: 4 for priorita, 2 for funzionamento, 1 padding and 1 for stato_rele.
	 */
	public static class FunzionamentoCarico extends DPType
	{
		public FunzionamentoCarico()
			throws	DPTypeException
		{
			super("FunzionamentoCarico");

			IntRangeFieldLimits limits_1;
			AbstractField field_1;
			IntNamedChoiceFieldLimits limits_2;
			AbstractField field_2;
			UndefinedFieldLimits limits_3;
			AbstractField field_3;
			IntNamedChoiceFieldLimits limits_4;
			AbstractField field_4;

			limits_1 = new IntRangeFieldLimits();
			// Four bits would hold 0 to 15. These limits narrow priorita to 0 to 8.
			limits_1.m_min = BigInteger.valueOf(0);
			limits_1.m_max = BigInteger.valueOf(8);
			field_1 = m_UintRangeFieldConcrFactory.createField("priorita",4,limits_1);
			field_1.setUnit("");
			addField(field_1);

			limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put(BigInteger.valueOf(0), "automatico");
			limits_2.m_choices.put(BigInteger.valueOf(1), "semiautomatico");
			limits_2.m_choices.put(BigInteger.valueOf(2), "forzato_off");
			limits_2.m_choices.put(BigInteger.valueOf(3), "forzato_on");
			// Every value the 2-bit field can hold, 0 to 3, has a name.
			field_2 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento",2,limits_2);
			field_2.setUnit("");
			addField(field_2);

			limits_3 = UndefinedFieldLimits.getInstance();
			field_3 = m_PaddingFieldConcrFactory.createField("padding-0",1,limits_3);
			field_3.setUnit("");
			addField(field_3);

			limits_4 = new IntNamedChoiceFieldLimits();
			limits_4.m_choices.put(BigInteger.valueOf(0), "off");
			limits_4.m_choices.put(BigInteger.valueOf(1), "on");
			field_4 = m_UintNamedChoiceFieldConcrFactory.createField("stato_rele",1,limits_4);
			field_4.setUnit("");
			addField(field_4);
		}
	}

	/**
	 * Same layout as DPT_Switch, built by the implicit super(). Only the name differs.
	 */
	public static class DPTLoadManagerOnOff extends DPT_Switch
	{
		public DPTLoadManagerOnOff()
			throws	DPTypeException
		{
			initName("DPTLoadManagerOnOff");
		}
	}

	/**
	 * Fields total 64 bits, eight bytes: time 32, address 16, type 8 and zone 8.
	 */
	public static class DPTEventSAITechnicalAlarm extends DPType
	{
		public DPTEventSAITechnicalAlarm()
			throws	DPTypeException
		{
			super("DPTEventSAITechnicalAlarm");

			IntRangeFieldLimits limits_1;
			AbstractField field_1;
			IntRangeFieldLimits limits_2;
			AbstractField field_2;
			IntNamedChoiceFieldLimits limits_3;
			AbstractField field_3;
			IntRangeFieldLimits limits_4;
			AbstractField field_4;

			limits_1 = new IntRangeFieldLimits();
			field_1 = m_UintRangeFieldConcrFactory.createField("time",32,limits_1);
			field_1.setUnit("");
			addField(field_1);

			limits_2 = new IntRangeFieldLimits();
			field_2 = m_UintRangeFieldConcrFactory.createField("address",16,limits_2);
			field_2.setUnit("");
			addField(field_2);

			// The type codes are sparse. Only 62, 65, 72 and 73 of the 256 values in this byte are
			// named.
			limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(62), "technical_alarm");
			limits_3.m_choices.put(BigInteger.valueOf(65), "rf_technical_alarm");
			limits_3.m_choices.put(BigInteger.valueOf(72), "technical_alarm_input1");
			limits_3.m_choices.put(BigInteger.valueOf(73), "technical_alarm_input2");
			field_3 = m_UintNamedChoiceFieldConcrFactory.createField("type",8,limits_3);
			field_3.setUnit("");
			addField(field_3);

			limits_4 = new IntRangeFieldLimits();
			field_4 = m_UintRangeFieldConcrFactory.createField("zone",8,limits_4);
			field_4.setUnit("");
			addField(field_4);
		}
	}

	/**
	 * Eight 1-bit flags, 8 bits in all.
	 */
	public static class DPTDeviceStatus extends DPType
	{
		public DPTDeviceStatus()
			throws	DPTypeException
		{
			super("DPTDeviceStatus");

			IntNamedChoiceFieldLimits limits_1;
			AbstractField field_1;
			IntNamedChoiceFieldLimits limits_2;
			AbstractField field_2;
			IntNamedChoiceFieldLimits limits_3;
			AbstractField field_3;
			IntNamedChoiceFieldLimits limits_4;
			AbstractField field_4;
			IntNamedChoiceFieldLimits limits_5;
			AbstractField field_5;
			IntNamedChoiceFieldLimits limits_6;
			AbstractField field_6;
			IntNamedChoiceFieldLimits limits_7;
			AbstractField field_7;
			IntNamedChoiceFieldLimits limits_8;
			AbstractField field_8;

			limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "on");
			field_1 = m_UintNamedChoiceFieldConcrFactory.createField("allarme1",1,limits_1);
			field_1.setUnit("");
			addField(field_1);

			limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put(BigInteger.valueOf(0), "off");
			limits_2.m_choices.put(BigInteger.valueOf(1), "on");
			field_2 = m_UintNamedChoiceFieldConcrFactory.createField("allarme2",1,limits_2);
			field_2.setUnit("");
			addField(field_2);

			limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(0), "off");
			limits_3.m_choices.put(BigInteger.valueOf(1), "on");
			// The tamper flags are added from tamper3 down to tamper0. Swapping these addField
			// calls changes the field sequence of the type.
			field_3 = m_UintNamedChoiceFieldConcrFactory.createField("tamper3",1,limits_3);
			field_3.setUnit("");
			addField(field_3);

			limits_4 = new IntNamedChoiceFieldLimits();
			limits_4.m_choices.put(BigInteger.valueOf(0), "off");
			limits_4.m_choices.put(BigInteger.valueOf(1), "on");
			field_4 = m_UintNamedChoiceFieldConcrFactory.createField("tamper2",1,limits_4);
			field_4.setUnit("");
			addField(field_4);

			limits_5 = new IntNamedChoiceFieldLimits();
			limits_5.m_choices.put(BigInteger.valueOf(0), "off");
			limits_5.m_choices.put(BigInteger.valueOf(1), "on");
			field_5 = m_UintNamedChoiceFieldConcrFactory.createField("tamper1",1,limits_5);
			field_5.setUnit("");
			addField(field_5);

			limits_6 = new IntNamedChoiceFieldLimits();
			limits_6.m_choices.put(BigInteger.valueOf(0), "off");
			limits_6.m_choices.put(BigInteger.valueOf(1), "on");
			field_6 = m_UintNamedChoiceFieldConcrFactory.createField("tamper0",1,limits_6);
			field_6.setUnit("");
			addField(field_6);

			limits_7 = new IntNamedChoiceFieldLimits();
			limits_7.m_choices.put(BigInteger.valueOf(0), "off");
			limits_7.m_choices.put(BigInteger.valueOf(1), "on");
			field_7 = m_UintNamedChoiceFieldConcrFactory.createField("device_on",1,limits_7);
			field_7.setUnit("");
			addField(field_7);

			limits_8 = new IntNamedChoiceFieldLimits();
			limits_8.m_choices.put(BigInteger.valueOf(0), "off");
			limits_8.m_choices.put(BigInteger.valueOf(1), "on");
			field_8 = m_UintNamedChoiceFieldConcrFactory.createField("device_fault",1,limits_8);
			field_8.setUnit("");
			addField(field_8);
		}
	}

	public static class DPTInfoConnect extends DPType
	{
		public DPTInfoConnect()
			throws	DPTypeException
		{
			super("DPTInfoConnect");

			UndefinedFieldLimits limits_1;
			AbstractField field_1;

			limits_1 = UndefinedFieldLimits.getInstance();
			// Unlike DPT_Switch, this 1-bit field comes from the boolean factory and has no named
			// choices.
			field_1 = m_BooleanFieldConcrFactory.createField("connected",1,limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}

   public static class PoliticheTxPotenza extends DPType
   {
      public PoliticheTxPotenza()
         throws DPTypeException
      {
         // The name passed to super matches the class name, as it does for every type built in
         // this file.
         super("PoliticheTxPotenza");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "disabilitata");
         lim_01.m_choices.put(BigInteger.valueOf(1), "solo_a_tempo");
         lim_01.m_choices.put(BigInteger.valueOf(2), "su_variazione");
         lim_01.m_choices.put(BigInteger.valueOf(3), "a_tempo_se_variazione_oltre_soglia");
         // The type has a single 8-bit field with named values 0 to 3. Values 4 to 255 have no
         // name.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("politica", 8, lim_01);
         // Every field in this file is given an empty unit string.
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class AntitamperLed extends DPType {
      public AntitamperLed()
            throws DPTypeException{
         super("AntitamperLed");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "off");
         // The labels run backwards against the raw value. For values 1 to 15 the label is 16
         // minus the value, so 5 gives "11" and 15 gives "min_1". Value 0 means off. All 16 values
         // of the 4-bit field are named.
         lim_01.m_choices.put(BigInteger.valueOf(1), "max_15");
         lim_01.m_choices.put(BigInteger.valueOf(2), "14");
         lim_01.m_choices.put(BigInteger.valueOf(3), "13");
         lim_01.m_choices.put(BigInteger.valueOf(4), "12");
         lim_01.m_choices.put(BigInteger.valueOf(5), "11");
         lim_01.m_choices.put(BigInteger.valueOf(6), "10");
         lim_01.m_choices.put(BigInteger.valueOf(7), "9");
         lim_01.m_choices.put(BigInteger.valueOf(8), "8");
         lim_01.m_choices.put(BigInteger.valueOf(9), "7");
         lim_01.m_choices.put(BigInteger.valueOf(10), "6");
         lim_01.m_choices.put(BigInteger.valueOf(11), "5");
         lim_01.m_choices.put(BigInteger.valueOf(12), "4");
         lim_01.m_choices.put(BigInteger.valueOf(13), "3");
         lim_01.m_choices.put(BigInteger.valueOf(14), "2");
         lim_01.m_choices.put(BigInteger.valueOf(15), "min_1");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

         UndefinedFieldLimits lim_02;
         lim_02 = UndefinedFieldLimits.getInstance();
         // The widths add up to 4 + 3 + 1 = 8 bits, so the 3-bit padding sits between the
         // threshold and the led flag.
         AbstractField field_02 = m_PaddingFieldConcrFactory.createField("padding-0", 3, lim_02);
         field_02.setUnit("");
         this.addField(field_02);

         // A new limits object is built instead of clearing and refilling the one already passed
         // for "soglia_tamper". That way, if the created field keeps a reference to its limits,
         // those choices are not changed.
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "abilitato");
         lim_01.m_choices.put(BigInteger.valueOf(1), "disabilitato");
         field_01 = m_UintNamedChoiceFieldConcrFactory.createField("led", 1, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

      }
   }

   public static class DPTSystemStatus extends DPType
   {
      public DPTSystemStatus()
         throws DPTypeException
      {
         super("DPTSystemStatus");

         UndefinedFieldLimits lim_01;
         lim_01 = UndefinedFieldLimits.getInstance();
         // The eight 1-bit flags make up exactly 8 bits. Each flag fetches its limits again
         // through getInstance, and none of them sets its own range or choices.
         AbstractField field_01 = m_BooleanFieldConcrFactory.createField("enabled", 1, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_02 = m_BooleanFieldConcrFactory.createField("walktest", 1, lim_01);
         field_02.setUnit("");
         this.addField(field_02);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_03 = m_BooleanFieldConcrFactory.createField("reset", 1, lim_01);
         field_03.setUnit("");
         this.addField(field_03);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_04 = m_BooleanFieldConcrFactory.createField("alarmed", 1, lim_01);
         field_04.setUnit("");
         this.addField(field_04);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_05 = m_BooleanFieldConcrFactory.createField("tampered", 1, lim_01);
         field_05.setUnit("");
         this.addField(field_05);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_06 = m_BooleanFieldConcrFactory.createField("alarm_memory", 1, lim_01);
         field_06.setUnit("");
         this.addField(field_06);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_07 = m_BooleanFieldConcrFactory.createField("reset_alarm_memory", 1, lim_01);
         field_07.setUnit("");
         this.addField(field_07);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_08 = m_BooleanFieldConcrFactory.createField("partitioned", 1, lim_01);
         field_08.setUnit("");
         this.addField(field_08);
      }
   }

   public static class FaseDiRiferimento extends DPType
   {
      public FaseDiRiferimento()
         throws DPTypeException
      {
         super("FaseDiRiferimento");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         // The names suggest the values combine per phase as 1 = L1, 2 = L2 and 4 = L3. For
         // example 5 is L1 with L3, and 7 is all three. No name is given to 0.
         lim_01.m_choices.put(BigInteger.valueOf(1), "l1_fase_r");
         lim_01.m_choices.put(BigInteger.valueOf(2), "l2_fase_s");
         lim_01.m_choices.put(BigInteger.valueOf(3), "l1_and_l2");
         lim_01.m_choices.put(BigInteger.valueOf(4), "l3_fase_t");
         lim_01.m_choices.put(BigInteger.valueOf(5), "l1_and_l3");
         lim_01.m_choices.put(BigInteger.valueOf(6), "l2_and_l3");
         lim_01.m_choices.put(BigInteger.valueOf(7), "globale");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("fase_di_riferimento", 8, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class DPTInfoAscoltoAmbientaleOnOffErrato extends DPT_Switch {
      public DPTInfoAscoltoAmbientaleOnOffErrato() throws DPTypeException {
         // The implicit super() call has already run the DPT_Switch constructor, so this type gets
         // the same single 1-bit "action" field with off/on. Only the name passed to initName
         // differs.
         this.initName("DPTInfoAscoltoAmbientaleOnOffErrato");
      }
   }

   public static class GenericCallMode extends DPType {
      public GenericCallMode()  throws DPTypeException  {
         super("GenericCallMode");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         // Only value 3 has a name. The other 255 values of this 8-bit field have none.
         lim_01.m_choices.put(BigInteger.valueOf(3), "ambient_listening");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class TipoSuono extends DPType {
      public TipoSuono()
            throws DPTypeException{
         super("TipoSuono");

         IntNamedChoiceFieldLimits lim_01;
         // All four fields of this type use the same seven sound choices, but each one is given
         // its own limits object. Together they make 4 × 8 = 32 bits.
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "nessuno");
         lim_01.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(3), "multitono");
         lim_01.m_choices.put(BigInteger.valueOf(4), "bitono");
         lim_01.m_choices.put(BigInteger.valueOf(5), "modulato_in_salita_discesa_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(6), "modulato_in_salita_alta_frequenza");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("antitamper_sistema", 8, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

        lim_01 = new IntNamedChoiceFieldLimits();
        lim_01.m_choices.put(BigInteger.valueOf(0), "nessuno");
        lim_01.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
        lim_01.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
        lim_01.m_choices.put(BigInteger.valueOf(3), "multitono");
        lim_01.m_choices.put(BigInteger.valueOf(4), "bitono");
        lim_01.m_choices.put(BigInteger.valueOf(5), "modulato_in_salita_discesa_bassa_frequenza");
        lim_01.m_choices.put(BigInteger.valueOf(6), "modulato_in_salita_alta_frequenza");
        AbstractField field_02 = m_UintNamedChoiceFieldConcrFactory.createField("antitamper_intrusione", 8, lim_01);
        field_02.setUnit("");
        this.addField(field_02);

         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "nessuno");
         lim_01.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(3), "multitono");
         lim_01.m_choices.put(BigInteger.valueOf(4), "bitono");
         lim_01.m_choices.put(BigInteger.valueOf(5), "modulato_in_salita_discesa_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(6), "modulato_in_salita_alta_frequenza");
         AbstractField field_03 = m_UintNamedChoiceFieldConcrFactory.createField("allarme_back_up", 8, lim_01);
         field_03.setUnit("");
         this.addField(field_03);

         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "nessuno");
         lim_01.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(3), "multitono");
         lim_01.m_choices.put(BigInteger.valueOf(4), "bitono");
         lim_01.m_choices.put(BigInteger.valueOf(5), "modulato_in_salita_discesa_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(6), "modulato_in_salita_alta_frequenza");
         AbstractField field_04 = m_UintNamedChoiceFieldConcrFactory.createField("allarme_watchdog", 8, lim_01);
         field_04.setUnit("");
         this.addField(field_04);
      }
   }

   public static class RFDevicesManage extends DPType {
      public RFDevicesManage()
            throws DPTypeException{
         super("RFDevicesManage");


         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "none");
         lim_01.m_choices.put(BigInteger.valueOf(1), "start_configuration");
         lim_01.m_choices.put(BigInteger.valueOf(2), "stop_configuration");
         lim_01.m_choices.put(BigInteger.valueOf(3), "add_device_table");
         lim_01.m_choices.put(BigInteger.valueOf(4), "delete_device_table");
         lim_01.m_choices.put(BigInteger.valueOf(5), "delete_all_devices");
         lim_01.m_choices.put(BigInteger.valueOf(6), "write_device_parameters");
         // The command and type fields are 4 bits each and can hold 0 to 15. Only 0 to 6 are named
         // here.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("command", 4, lim_01);
         field_01.setUnit("");
         this.addField(field_01);


         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "centrale");
         lim_01.m_choices.put(BigInteger.valueOf(2), "telecomando");
         lim_01.m_choices.put(BigInteger.valueOf(3), "tastiera");
         lim_01.m_choices.put(BigInteger.valueOf(4), "console");
         lim_01.m_choices.put(BigInteger.valueOf(9), "sensore_allagamento");
         lim_01.m_choices.put(BigInteger.valueOf(10), "sensore_ir");
         lim_01.m_choices.put(BigInteger.valueOf(11), "ingresso_sensore_ir");
         lim_01.m_choices.put(BigInteger.valueOf(12), "contatto_magnetico");
         lim_01.m_choices.put(BigInteger.valueOf(13), "contatto_magnetico_fine_allarme");
         lim_01.m_choices.put(BigInteger.valueOf(14), "sirena");
         // The type choices skip 1, 5 to 8 and 15.
         field_01 = m_UintNamedChoiceFieldConcrFactory.createField("type", 4, lim_01);
         field_01.setUnit("");
         this.addField(field_01);


         IntRangeFieldLimits lim_02;
         lim_02 = new IntRangeFieldLimits();
         lim_02.m_min = BigInteger.valueOf(0);
         // The index is limited to 0 to 31, although its 8-bit width could hold up to 255.
         lim_02.m_max = BigInteger.valueOf(31);
         AbstractField field_02 = m_UintRangeFieldConcrFactory.createField("index", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);


         // These four byte fields get fresh range limits without m_min or m_max being set. In each
         // pair the low byte is added before the high byte.
         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("serial_number_lsb", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);


         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("serial_number_msb", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);

         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("link_lsb", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);


         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("link_msb", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);

         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "no_command");
         lim_01.m_choices.put(BigInteger.valueOf(1), "enable");
         lim_01.m_choices.put(BigInteger.valueOf(2), "disabled");
         // This field is 3 bits wide, so values 3 to 7 exist but have no name. Including it,
         // RFDevicesManage adds up to 4 + 4 + 5 × 8 + 3 = 51 bits.
         field_01 = m_UintNamedChoiceFieldConcrFactory.createField("link_set", 3, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class DPTEventsListSAIRequest extends DPType
   {
      public DPTEventsListSAIRequest()
         throws DPTypeException
      {
         super("DPTEventsListSAIRequest");


         IntRangeFieldLimits lim_02;
         lim_02 = new IntRangeFieldLimits();
         // Neither field here sets m_min or m_max, so both keep whatever defaults
         // IntRangeFieldLimits gives them.
         AbstractField field_02 = m_UintRangeFieldConcrFactory.createField("classification", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);


         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("id", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);
      }
   }

   public static class PoliticheTxTensione extends PoliticheTxPotenza
   {
      public PoliticheTxTensione()
         throws DPTypeException
      {
         // Same pattern as DPTInfoAscoltoAmbientaleOnOffErrato. The inherited constructor builds
         // the 8-bit "politica" field with its four choices, and this line only sets the name.
         this.initName("PoliticheTxTensione");
      }
   }

   public static class DPT_DimmerRGBAdjustable extends DPType
   {
      public DPT_DimmerRGBAdjustable()
         throws DPTypeException
      {
         super("DPT_DimmerRGBAdjustable");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         // 255 is the largest value an 8-bit field can hold. Only 255 and 1 are named here, so
         // values 0 and 2 to 254 have no name.
         lim_01.m_choices.put(BigInteger.valueOf(255), "none");
         lim_01.m_choices.put(BigInteger.valueOf(1), "color");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, lim_01);
         field_01.setUnit("");
         // The channel names are added before addField, so the field is fully set up when the type
         // registers it.
         field_01.addGenericActivableChannel("none");
         field_01.addGenericActivableChannel("CH_Dimmer_RGB");
         this.addField(field_01);
      }
   }

   public static class DPT_Fast_ForwardBackward extends DPType
   {
      public DPT_Fast_ForwardBackward()
         throws DPTypeException
      {
         super("DPT_Fast_ForwardBackward");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "break");
         lim_01.m_choices.put(BigInteger.valueOf(1), "step1");
         lim_01.m_choices.put(BigInteger.valueOf(2), "step2");
         lim_01.m_choices.put(BigInteger.valueOf(3), "step3");
         lim_01.m_choices.put(BigInteger.valueOf(4), "step4");
         lim_01.m_choices.put(BigInteger.valueOf(5), "step5");
         lim_01.m_choices.put(BigInteger.valueOf(6), "step6");
         lim_01.m_choices.put(BigInteger.valueOf(7), "step7");
         // The 3-bit step takes values 0 to 7 and all of them are named. Together with the 1-bit
         // direction the type is 4 bits wide.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("action", 3, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "backward");
         lim_01.m_choices.put(BigInteger.valueOf(1), "forward");
         AbstractField field_02 = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, lim_01);
         field_02.setUnit("");
         this.addField(field_02);
      }
   }

   public static class ValvolaCaldoFreddo extends DPType
   {
      public ValvolaCaldoFreddo()
        throws DPTypeException
      {
         super("ValvolaCaldoFreddo");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "off");
         lim_01.m_choices.put(BigInteger.valueOf(1), "freddo");
         lim_01.m_choices.put(BigInteger.valueOf(2), "caldo");
         // A 2-bit field holds 0 to 3, and only 0 to 2 are named.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("valvola", 2, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }


    public static class DPTSetupClima extends DPType {
        public DPTSetupClima() throws DPTypeException {
            super("DPTSetupClima");
            
            IntNamedChoiceFieldLimits funzionamento_limits = new IntNamedChoiceFieldLimits();
            funzionamento_limits.m_choices.put(BigInteger.valueOf(0), "off");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(1), "forced_off");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(2), "off_a_tempo");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(3), "antigelo");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(4), "riduzione_notturna");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(5), "riduzione_notturna_a_tempo");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(6), "manuale");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(7), "manuale_a_tempo");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(8), "automatico");
            // Codes 9, 10 and 11 have no names. 15 is the largest named code, and the field is
            // created 4 wide.
            funzionamento_limits.m_choices.put(BigInteger.valueOf(12), "forced_off_disabilitato");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(13), "invio_tempo_abilitato");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(14), "invio_temp_disabilitato");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(15), "invio_stato_temperatura_disabilitato");
            AbstractField funzionamento_field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", (int) 4, funzionamento_limits);
            // Every field gets an explicit unit. An empty string is passed where there is none,
            // and only the two delay fields carry "m" or "s".
            funzionamento_field.setUnit("");
            addField(funzionamento_field);

            // Boolean fields take no limits. They use the object from
            // UndefinedFieldLimits.getInstance() instead of constructing one.
            UndefinedFieldLimits centralizzato_limits = UndefinedFieldLimits.getInstance();
            AbstractField centralizzato_field = m_BooleanFieldConcrFactory.createField("centralizzato", (int) 1, centralizzato_limits);
            centralizzato_field.setUnit("");
            addField(centralizzato_field);

            // This stagione has two choices in a 1-wide field. SetupTermostatoFancoil defines its
            // own stagione with four choices in 2 wide, and the two are built separately.
            IntNamedChoiceFieldLimits stagione_limits = new IntNamedChoiceFieldLimits();
            stagione_limits.m_choices.put(BigInteger.valueOf(0), "riscaldamento");
            stagione_limits.m_choices.put(BigInteger.valueOf(1), "condizionamento");
            AbstractField stagione_field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", (int) 1, stagione_limits);
            stagione_field.setUnit("");
            addField(stagione_field);

            UndefinedFieldLimits terziario_limits = UndefinedFieldLimits.getInstance();
            AbstractField terziario_field = m_BooleanFieldConcrFactory.createField("terziario", (int) 1, terziario_limits);
            terziario_field.setUnit("");
            addField(terziario_field);

            IntNamedChoiceFieldLimits riservato1_limits = new IntNamedChoiceFieldLimits();
            // Only code 0 is named, and its name is the text "0". The variable is riservato1, but
            // the field name passed in is "riservato", the same name used in
            // SetupTermostatoFancoil.
            riservato1_limits.m_choices.put(BigInteger.valueOf(0), "0");
            AbstractField riservato1_field = m_UintNamedChoiceFieldConcrFactory.createField("riservato", (int) 1, riservato1_limits);
            riservato1_field.setUnit("");
            addField(riservato1_field);

            // Both bounds are set here, 0 to 10, for a 5-wide field.
            IntRangeFieldLimits differenziale_limits = new IntRangeFieldLimits();
            differenziale_limits.m_min = BigInteger.valueOf((int) 0);
            differenziale_limits.m_max = BigInteger.valueOf((int) 10);
            AbstractField differenziale_field = m_UintRangeFieldConcrFactory.createField("differenziale", (int) 5, differenziale_limits);
            differenziale_field.setUnit("");
            addField(differenziale_field);

            IntNamedChoiceFieldLimits variazione_setpoint_limits = new IntNamedChoiceFieldLimits();
            // The stored code is the label minus 2. For example, code 0 is "2" and code 3 is "5".
            // All four codes of this 2-wide field are named.
            variazione_setpoint_limits.m_choices.put(BigInteger.valueOf(0), "2");
            variazione_setpoint_limits.m_choices.put(BigInteger.valueOf(1), "3");
            variazione_setpoint_limits.m_choices.put(BigInteger.valueOf(2), "4");
            variazione_setpoint_limits.m_choices.put(BigInteger.valueOf(3), "5");
            AbstractField variazione_setpoint_field = m_UintNamedChoiceFieldConcrFactory.createField("variazione_setpoint", (int) 2, variazione_setpoint_limits);
            variazione_setpoint_field.setUnit("");
            addField(variazione_setpoint_field);

            IntNamedChoiceFieldLimits unita_misura_limits = new IntNamedChoiceFieldLimits();
            unita_misura_limits.m_choices.put(BigInteger.valueOf(0), "celsius");
            unita_misura_limits.m_choices.put(BigInteger.valueOf(1), "fahrenheit");
            AbstractField unita_misura_field = m_UintNamedChoiceFieldConcrFactory.createField("unita_misura", (int) 1, unita_misura_limits);
            unita_misura_field.setUnit("");
            addField(unita_misura_field);

            IntRangeFieldLimits setpoint_limits = new IntRangeFieldLimits();
            // Unlike differenziale above, no m_min or m_max is assigned here. This field keeps
            // whatever the IntRangeFieldLimits constructor leaves in them, and the same holds for
            // temporizzazione below.
            AbstractField setpoint_field = m_UintRangeFieldConcrFactory.createField("setpoint", (int) 8, setpoint_limits);
            setpoint_field.setUnit("");
            addField(setpoint_field);

            IntRangeFieldLimits temporizzazione_limits = new IntRangeFieldLimits();
            AbstractField temporizzazione_field = m_UintRangeFieldConcrFactory.createField("temporizzazione", (int) 7, temporizzazione_limits);
            temporizzazione_field.setUnit("");
            addField(temporizzazione_field);

        }
    }


    public static class DPTSetFrequency extends DPType {
        public DPTSetFrequency() throws DPTypeException {
            super("DPTSetFrequency");
            
            // Both bounds are set explicitly, so values from 8750 to 10800 are the range this
            // limits object carries for the 16-wide field.
            IntRangeFieldLimits value_limits = new IntRangeFieldLimits();
            value_limits.m_min = BigInteger.valueOf((int) 8750);
            value_limits.m_max = BigInteger.valueOf((int) 10800);
            AbstractField value_field = m_UintRangeFieldConcrFactory.createField("value", (int) 16, value_limits);
            value_field.setUnit("");
            addField(value_field);

        }
    }


    public static class RitardoAttivazione248 extends DPType {
        public RitardoAttivazione248() throws DPTypeException {
            super("RitardoAttivazione248");
            
            // The bounds and the scaling of 4 are BigDecimal values and go to the scaling limits
            // unchanged. How the factor applies to the stored value is decided by
            // UintScalingRangeFieldConcrFactory.
            IntScalingRangeFieldLimits ritardo_limits = new IntScalingRangeFieldLimits();
            ritardo_limits.m_min = BigDecimal.valueOf((long) 0);
            ritardo_limits.m_max = BigDecimal.valueOf((long) 62);
            ritardo_limits.m_scaling = BigDecimal.valueOf((long) 4);
            AbstractField ritardo_field = m_UintScalingRangeFieldConcrFactory.createField("ritardo", (int) 8, ritardo_limits);
            ritardo_field.setUnit("");
            addField(ritardo_field);

        }
    }


    public static class DPTDeviceStatusTransponder extends DPType {
        public DPTDeviceStatusTransponder() throws DPTypeException {
            super("DPTDeviceStatusTransponder");
            
            UndefinedFieldLimits padding_0_limits = UndefinedFieldLimits.getInstance();
            // This padding comes before allarme_tamper. Removing it or changing its width of 5
            // moves the flag to a different position within the type.
            AbstractField padding_0_field = m_PaddingFieldConcrFactory.createField("padding-0", (int) 5, padding_0_limits);
            padding_0_field.setUnit("");
            addField(padding_0_field);

            UndefinedFieldLimits allarme_tamper_limits = UndefinedFieldLimits.getInstance();
            AbstractField allarme_tamper_field = m_BooleanFieldConcrFactory.createField("allarme_tamper", (int) 1, allarme_tamper_limits);
            allarme_tamper_field.setUnit("");
            addField(allarme_tamper_field);

        }
    }


    public static class RitardoDisattivazioneMinuti extends DPType {
        public RitardoDisattivazioneMinuti() throws DPTypeException {
            super("RitardoDisattivazioneMinuti");
            
            IntNamedChoiceFieldLimits measure_limits = new IntNamedChoiceFieldLimits();
            measure_limits.m_choices.put(BigInteger.valueOf(0), "seconds");
            measure_limits.m_choices.put(BigInteger.valueOf(1), "minutes");
            AbstractField measure_field = m_UintNamedChoiceFieldConcrFactory.createField("measure", (int) 0, measure_limits);
            measure_field.setUnit("");
            addField(measure_field);

            // The 1..50 bounds and the offset of 200 are handed to IntOffsetRangeFieldLimits as
            // they are, and that class decides how they combine. The unit here is "m", while
            // RitardoDisattivazione uses "s" with a plain 0..200 range and no offset.
            IntOffsetRangeFieldLimits delay_limits = new IntOffsetRangeFieldLimits();
            delay_limits.m_min = BigInteger.valueOf((int) 1);
            delay_limits.m_max = BigInteger.valueOf((int) 50);
            delay_limits.m_offset = BigInteger.valueOf((int) 200);
            AbstractField delay_field = m_UintOffsetRangeFieldConcrFactory.createField("delay", (int) 8, delay_limits);
            delay_field.setUnit("m");
            addField(delay_field);

        }
    }


    public static class TipoSuonoRidotto extends DPType {
        public TipoSuonoRidotto() throws DPTypeException {
            super("TipoSuonoRidotto");
            
            // All four fields of this type use the same five codes and names, but each gets its
            // own limits object. A change to one list must be repeated in the other three to keep
            // them matching.
            IntNamedChoiceFieldLimits antitamper_sistema_limits = new IntNamedChoiceFieldLimits();
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(0), "nessuno");
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(3), "multitono");
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(4), "bitono");
            AbstractField antitamper_sistema_field = m_UintNamedChoiceFieldConcrFactory.createField("antitamper_sistema", (int) 8, antitamper_sistema_limits);
            antitamper_sistema_field.setUnit("");
            addField(antitamper_sistema_field);

            IntNamedChoiceFieldLimits antitamper_intrusione_limits = new IntNamedChoiceFieldLimits();
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(0), "nessuno");
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(3), "multitono");
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(4), "bitono");
            AbstractField antitamper_intrusione_field = m_UintNamedChoiceFieldConcrFactory.createField("antitamper_intrusione", (int) 8, antitamper_intrusione_limits);
            antitamper_intrusione_field.setUnit("");
            addField(antitamper_intrusione_field);

            IntNamedChoiceFieldLimits allarme_back_up_limits = new IntNamedChoiceFieldLimits();
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(0), "nessuno");
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(3), "multitono");
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(4), "bitono");
            AbstractField allarme_back_up_field = m_UintNamedChoiceFieldConcrFactory.createField("allarme_back_up", (int) 8, allarme_back_up_limits);
            allarme_back_up_field.setUnit("");
            addField(allarme_back_up_field);

            IntNamedChoiceFieldLimits allarme_watchdog_limits = new IntNamedChoiceFieldLimits();
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(0), "nessuno");
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(3), "multitono");
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(4), "bitono");
            AbstractField allarme_watchdog_field = m_UintNamedChoiceFieldConcrFactory.createField("allarme_watchdog", (int) 8, allarme_watchdog_limits);
            allarme_watchdog_field.setUnit("");
            addField(allarme_watchdog_field);

        }
    }


    public static class PoliticheTxEnergia extends DPType {
        public PoliticheTxEnergia() throws DPTypeException {
            super("PoliticheTxEnergia");
            
            // Only codes 0 to 2 are named in this 8-wide field, so every higher code has no name.
            // RegolazioneRampa below follows the same pattern.
            IntNamedChoiceFieldLimits politica_limits = new IntNamedChoiceFieldLimits();
            politica_limits.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            politica_limits.m_choices.put(BigInteger.valueOf(1), "solo_a_tempo");
            politica_limits.m_choices.put(BigInteger.valueOf(2), "su_soglia");
            AbstractField politica_field = m_UintNamedChoiceFieldConcrFactory.createField("politica", (int) 8, politica_limits);
            politica_field.setUnit("");
            addField(politica_field);

        }
    }


    public static class PDTInterFrameDelaySec extends DPType {
        public PDTInterFrameDelaySec() throws DPTypeException {
            super("PDTInterFrameDelaySec");
            
            // Unlike TipoSuonoRidotto and PoliticheTxEnergia, this 8-wide field is bounded by an
            // explicit range, 0 to 15, instead of a list of choices.
            IntRangeFieldLimits time_limits = new IntRangeFieldLimits();
            time_limits.m_min = BigInteger.valueOf((int) 0);
            time_limits.m_max = BigInteger.valueOf((int) 15);
            AbstractField time_field = m_UintRangeFieldConcrFactory.createField("time", (int) 8, time_limits);
            time_field.setUnit("");
            addField(time_field);

        }
    }


    public static class SetupTermostatoFancoil extends DPType {
        public SetupTermostatoFancoil() throws DPTypeException {
            super("SetupTermostatoFancoil");
            
            // All four codes of this 2-wide field are named, so there is no spare code to add a
            // season without widening the field.
            IntNamedChoiceFieldLimits stagione_limits = new IntNamedChoiceFieldLimits();
            stagione_limits.m_choices.put(BigInteger.valueOf(0), "inverno");
            stagione_limits.m_choices.put(BigInteger.valueOf(1), "estate");
            stagione_limits.m_choices.put(BigInteger.valueOf(2), "zona_neutra");
            stagione_limits.m_choices.put(BigInteger.valueOf(3), "inalterato");
            AbstractField stagione_field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", (int) 2, stagione_limits);
            stagione_field.setUnit("");
            addField(stagione_field);

            IntNamedChoiceFieldLimits tubi_limits = new IntNamedChoiceFieldLimits();
            tubi_limits.m_choices.put(BigInteger.valueOf(0), "2_tubi");
            tubi_limits.m_choices.put(BigInteger.valueOf(1), "4_tubi");
            AbstractField tubi_field = m_UintNamedChoiceFieldConcrFactory.createField("tubi", (int) 1, tubi_limits);
            tubi_field.setUnit("");
            addField(tubi_field);

            // The two interfaccia codes are 0 and 1 in a 1-wide field. Adding a third would need
            // more than this width, so the width and the choice list change together.
            IntNamedChoiceFieldLimits interfaccia_limits = new IntNamedChoiceFieldLimits();
            interfaccia_limits.m_choices.put(BigInteger.valueOf(0), "standard");
            interfaccia_limits.m_choices.put(BigInteger.valueOf(1), "vimar");
            AbstractField interfaccia_field = m_UintNamedChoiceFieldConcrFactory.createField("interfaccia", (int) 1, interfaccia_limits);
            interfaccia_field.setUnit("");
            addField(interfaccia_field);

            UndefinedFieldLimits centralizzato_limits = UndefinedFieldLimits.getInstance();
            AbstractField centralizzato_field = m_BooleanFieldConcrFactory.createField("centralizzato", (int) 1, centralizzato_limits);
            centralizzato_field.setUnit("");
            addField(centralizzato_field);

            // Padding sits between centralizzato and terziario, so the two flags are not adjacent.
            // Dropping this block makes them neighbours.
            UndefinedFieldLimits padding_0_limits = UndefinedFieldLimits.getInstance();
            AbstractField padding_0_field = m_PaddingFieldConcrFactory.createField("padding-0", (int) 1, padding_0_limits);
            padding_0_field.setUnit("");
            addField(padding_0_field);

            UndefinedFieldLimits terziario_limits = UndefinedFieldLimits.getInstance();
            AbstractField terziario_field = m_BooleanFieldConcrFactory.createField("terziario", (int) 1, terziario_limits);
            terziario_field.setUnit("");
            addField(terziario_field);

            IntNamedChoiceFieldLimits riservato_limits = new IntNamedChoiceFieldLimits();
            riservato_limits.m_choices.put(BigInteger.valueOf(0), "0");
            AbstractField riservato_field = m_UintNamedChoiceFieldConcrFactory.createField("riservato", (int) 1, riservato_limits);
            riservato_field.setUnit("");
            addField(riservato_field);

        }
    }


    public static class RitardoDisattivazione extends DPType {
        public RitardoDisattivazione() throws DPTypeException {
            super("RitardoDisattivazione");
            
            IntNamedChoiceFieldLimits measure_limits = new IntNamedChoiceFieldLimits();
            measure_limits.m_choices.put(BigInteger.valueOf(0), "seconds");
            measure_limits.m_choices.put(BigInteger.valueOf(1), "minutes");
            // This measure block and the one in RitardoDisattivazioneMinuti are built with the
            // same codes and names but separate limits objects. Editing one does not affect the
            // other.
            AbstractField measure_field = m_UintNamedChoiceFieldConcrFactory.createField("measure", (int) 0, measure_limits);
            measure_field.setUnit("");
            addField(measure_field);

            IntRangeFieldLimits delay_limits = new IntRangeFieldLimits();
            delay_limits.m_min = BigInteger.valueOf((int) 0);
            delay_limits.m_max = BigInteger.valueOf((int) 200);
            AbstractField delay_field = m_UintRangeFieldConcrFactory.createField("delay", (int) 8, delay_limits);
            delay_field.setUnit("s");
            addField(delay_field);

        }
    }


    public static class RegolazioneRampa extends DPType {
        public RegolazioneRampa() throws DPTypeException {
            super("RegolazioneRampa");
            
            IntNamedChoiceFieldLimits rampa_limits = new IntNamedChoiceFieldLimits();
            rampa_limits.m_choices.put(BigInteger.valueOf(0), "bassa");
            rampa_limits.m_choices.put(BigInteger.valueOf(1), "media");
            rampa_limits.m_choices.put(BigInteger.valueOf(2), "alta");
            AbstractField rampa_field = m_UintNamedChoiceFieldConcrFactory.createField("rampa", (int) 8, rampa_limits);
            rampa_field.setUnit("");
            addField(rampa_field);

        }
    }


    public static class DefaultRouter extends DPType {
        public DefaultRouter() throws DPTypeException {
            super("DefaultRouter");
            
            // 7967 is the only named code of this 16-wide field.
            IntNamedChoiceFieldLimits default_limits = new IntNamedChoiceFieldLimits();
            default_limits.m_choices.put(BigInteger.valueOf(7967), "default");
            AbstractField default_field = m_UintNamedChoiceFieldConcrFactory.createField("default", (int) 16, default_limits);
            default_field.setUnit("");
            addField(default_field);

        }
    }


    public static class DPTInfoRepeat extends DPType {
        public DPTInfoRepeat() throws DPTypeException {
            super("DPTInfoRepeat");
            
            // Code 3 of this 2-wide field has no name.
            IntNamedChoiceFieldLimits repeat_mode_limits = new IntNamedChoiceFieldLimits();
            repeat_mode_limits.m_choices.put(BigInteger.valueOf(0), "repeat_off");
            repeat_mode_limits.m_choices.put(BigInteger.valueOf(1), "repeat_one_track");
            repeat_mode_limits.m_choices.put(BigInteger.valueOf(2), "repeat_all_tracks");
            AbstractField repeat_mode_field = m_UintNamedChoiceFieldConcrFactory.createField("repeat_mode", (int) 2, repeat_mode_limits);
            repeat_mode_field.setUnit("");
            addField(repeat_mode_field);

        }
    }

//****************************************************************************************************************
// contaImpulsi: 8-bit channel selector, each choice activates the matching channel
public static class ContaImpulsiChannelInfo extends DPType {
	public ContaImpulsiChannelInfo() throws DPTypeException {
		super("ContaImpulsiChannelInfo");
		IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
		// 0xFF is 255, the top 8-bit value, so "none" stays clear of the channel codes 0 to 10.
		limits.m_choices.put(BigInteger.valueOf(    0xFF), "none");
		limits.m_choices.put(BigInteger.valueOf(0), "conta_impulsi");
		limits.m_choices.put(BigInteger.valueOf(1), "volume_gas");
		limits.m_choices.put(BigInteger.valueOf(2), "volume_acqua_fredda_litri");
		limits.m_choices.put(BigInteger.valueOf(3), "volume_acqua_fredda_m3");
		limits.m_choices.put(BigInteger.valueOf(4), "volume_acqua_calda_litri");
		limits.m_choices.put(BigInteger.valueOf(5), "volume_acqua_calda_m3");
		limits.m_choices.put(BigInteger.valueOf(6), "volume_acqua_calda_kj");
		limits.m_choices.put(BigInteger.valueOf(7), "volume_acqua_calda_calorie");
		limits.m_choices.put(BigInteger.valueOf(8), "volume_acqua_calda_KWh");
		limits.m_choices.put(BigInteger.valueOf(9), "energia_elettrica");
		limits.m_choices.put(BigInteger.valueOf(10),"velocita");
		AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, limits);
		field.setUnit("");
		
		// These names follow the choices above in the order written, "none" first and then codes 0
		// to 10, so both lists must change together.
		field.addGenericActivableChannel("none");
		field.addGenericActivableChannel("CH_Conta_Impulsi");
		field.addGenericActivableChannel("CH_Contatore_Volume_Gas");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Fredda_Litri");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Fredda_m3");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_Litri");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_m3");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_kj");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_calorie");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_kWh");
		field.addGenericActivableChannel("CH_Contatore_Energia_Elettrica");
		field.addGenericActivableChannel("CH_Contatore_Velocita");
		addField(field);
		
	}
	
		
	
}

// RSSI info: same layout as DPT_Percent_U8 under its own name
public static class DPTInfoRSSI extends DPT_Percent_U8 {
	public DPTInfoRSSI() throws DPTypeException {
		// The parent constructor builds the 8-bit 0..100 "%" field under the name
		// "DPT_Percent_U8". The rename has to come after it, or the parent name would overwrite
		// this one.
		super();
		initName("DPTInfoRSSI");
	}
}
	
}
