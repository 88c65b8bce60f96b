package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.Float16FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float32FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

/**
 * Each nested class is one datapoint type whose constructor builds its field list. Every
 * constructor may throw DPTypeException, which callers must handle.
 */
public class Knx_types {
	
	/**
	 * One instance of each factory is created when Knx_types is initialised and is shared by every
	 * DPType built below.
	 */
	static Float16FieldConcrFactory m_Float16FieldConcrFactory = new Float16FieldConcrFactory();

	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();

	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();

	static Float32FieldConcrFactory m_Float32FieldConcrFactory = new Float32FieldConcrFactory();

	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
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

// DPT_UpDown
public static class	DPT_UpDown extends DPType
{
	public DPT_UpDown() throws DPTypeException
	{
		super("DPT_UpDown");
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "up");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "down");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, fieldLimits);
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

// DPT_Step
public static class	DPT_Step extends DPType
{
	public DPT_Step() throws DPTypeException
	{
		super("DPT_Step");
		{
			IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
			fieldLimits.m_choices.put(BigInteger.valueOf(0L), "decrease");
			fieldLimits.m_choices.put(BigInteger.valueOf(1L), "increase");
			AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, fieldLimits);
			field.setUnit("");
			addField(field);
		}
		
	}
}

// DPT_Value_Temp
public static class	DPT_Value_Temp extends DPType
{
	public DPT_Value_Temp() throws DPTypeException
	{
		super("DPT_Value_Temp");
		{
			FloatRangeFieldLimits fieldLimits = new FloatRangeFieldLimits();
			// The width argument is 0 here; the Float16 factory is called without an explicit bit
			// count, and no bounds are set on the limits.
			AbstractField field = m_Float16FieldConcrFactory.createField("temperature", 0, fieldLimits);
			field.setUnit("C");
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

}
