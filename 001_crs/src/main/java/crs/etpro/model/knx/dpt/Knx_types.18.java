package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

/**
 * Holds the concrete data point types, each a DPType subclass whose constructor builds its field
 * list through addField. Any DPTypeException raised while building a type reaches the caller of
 * that type's constructor.
 */
public class Knx_types {
	// Named choices
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory=new UintNamedChoiceFieldConcrFactory();
	
	// Padings
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory=new PaddingFieldConcrFactory();
	
	// Range
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory=new UintRangeFieldConcrFactory();
	
	/**
	 * A single 32-wide unsigned range field named "value".
	 */
	public static class DPT_Value_4_Ucount extends DPType{
		public DPT_Value_4_Ucount() throws DPTypeException {
			super("DPT_Value_4_Ucount ");
			// No min or max is assigned to these limits here, so this constructor itself sets no
			// bounds on the value.
			IntRangeFieldLimits limits=new IntRangeFieldLimits();
			AbstractField field=m_UintRangeFieldConcrFactory.createField("value", 32, limits);
			field.setUnit("");
			addField(field);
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
}
