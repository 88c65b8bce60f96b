package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

/**
 * Holds the DPType definitions as nested static classes. Each constructor passes its name to super
 * and then adds its fields one at a time. A DPTypeException from that work is not caught here and
 * reaches whoever builds the type.
 */
public class Knx_types
{
	/**
	 * One factory of each kind is shared by every type constructor in this file. They are created
	 * once, when Knx_types is initialised.
	 */
	static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

	public static class DPT_Pause extends DPType
	{
		public DPT_Pause()
			throws	DPTypeException
		{
			super("DPT_Pause");

			IntNamedChoiceFieldLimits limits_1;
			AbstractField field_1;

			limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "resume");
			limits_1.m_choices.put(BigInteger.valueOf(1), "pause");
			field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action",1,limits_1);
			field_1.setUnit("");
			addField(field_1);
		}
	}

	public static class DPT_Switch extends DPType
	{
		public DPT_Switch()
			throws	DPTypeException
		{
			super("DPT_Switch");

			IntNamedChoiceFieldLimits limits_1;
			AbstractField field_1;

			limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "on");
			field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action",1,limits_1);
			field_1.setUnit("");
			addField(field_1);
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
}
