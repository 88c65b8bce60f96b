package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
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
import crs.etpro.model.knx.dpt.fields.VimarStringFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Each nested class defines one datapoint type: a name plus fields added in order, each with a
 * width in bits, limits and a unit. Types that only call initName reuse the fields of the type
 * they extend.
 */
public class Knx_types {
	/**
	 * These factory instances are created once when the class is initialized and shared by every
	 * type built below.
	 */
	static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static UintScalingRangeFieldConcrFactory m_UintScalingRangeFieldConcrFactory = new UintScalingRangeFieldConcrFactory();
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	static Float32FieldConcrFactory m_Float32FieldConcrFactory = new Float32FieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

	public static class DPTVimarString extends DPType {
		public DPTVimarString() throws DPTypeException {
			super("DPTVimarString");
			{
				VimarStringFieldLimits limits = new VimarStringFieldLimits();
				 AbstractField field = m_VimarStringFieldConcrFactory.createField("string", 500, limits);
				 field.setUnit("");
				addField(field);
			}
		}
	}

	public static class DPT_Switch extends DPType {
		public DPT_Switch() throws DPTypeException {
			super("DPT_Switch");
			{
				IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
				// Both codes of the 1-bit field are named.
				limits.m_choices.put(BigInteger.valueOf(0), "off"); 
				limits.m_choices.put(BigInteger.valueOf(1), "on"); 
				AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits);
				 field.setUnit("");
				 addField(field);
			}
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
}
