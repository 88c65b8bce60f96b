package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float32FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintScalingRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Groups the KNX datapoint types as static nested DPType subclasses. Each constructor builds its
 * field list by calling addField once per field.
 */
public class Knx_types
{

	/**
	 * One factory instance per field kind is created at class load and shared by every type below.
	 */
	static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
	static UintScalingRangeFieldConcrFactory m_UintScalingRangeFieldConcrFactory = new UintScalingRangeFieldConcrFactory();
	static Float32FieldConcrFactory m_Float32FieldConcrFactory = new Float32FieldConcrFactory();

		

	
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
	
	

}
