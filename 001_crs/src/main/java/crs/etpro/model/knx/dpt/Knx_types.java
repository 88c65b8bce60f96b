package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float16FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float32FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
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
 
	
	public static class DPT_ActiveEnergy extends DPType
	{
		
		public DPT_ActiveEnergy() throws DPTypeException
		{
			super("DPT_ActiveEnergy");
			
			IntRangeFieldLimits comp_signed_value_lim= new IntRangeFieldLimits();
			
			// Built by the unsigned range factory at 32 bits with limits left at their defaults,
			// so no min or max is set here.
			AbstractField f= m_UintRangeFieldConcrFactory.createField("signed_value", 32, comp_signed_value_lim);
			f.setUnit("Wh");
			this.addField(f);
			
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
	
}
