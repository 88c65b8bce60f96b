package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float16FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntOffsetRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintOffsetRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

/**
 * Each nested class builds one datapoint type in its constructor. Fields are passed to addField in
 * layout order, so reordering the calls changes the layout. The second argument of createField is
 * the field width.
 */
public class Knx_types {
	
	/**
	 * One factory instance of each kind is shared by every type built in this class.
	 */
	static Float16FieldConcrFactory m_Float16FieldConcrFactory = new Float16FieldConcrFactory();
	static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static UintOffsetRangeFieldConcrFactory m_UintOffsetRangeFieldConcrFactory = new UintOffsetRangeFieldConcrFactory();
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
	
	public static class DPT_Switch extends DPType {
		
		public DPT_Switch() throws DPTypeException {
			super("DPT_Switch");
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			// Codes 0 and 1 name both values that a 1-wide field can hold.
			limits_1.m_choices.put( BigInteger.valueOf(0), "off" );
			limits_1.m_choices.put( BigInteger.valueOf(1), "on" );
			AbstractField field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField(
				"action" ,
				1 ,
				limits_1 );
			field_1.setUnit( "" );
			addField( field_1 );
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
	
	
}
