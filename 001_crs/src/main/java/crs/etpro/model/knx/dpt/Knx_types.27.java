package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import java.math.BigInteger;

/**
 * Each nested class defines one data point type. Its fields are built in the constructor and added
 * in the order they appear, and a DPTypeException from building a field stops construction of that
 * type.
 */
public class Knx_types
{
	/**
	 * These factories are created once when the class loads. Every nested type uses them to build
	 * its fields.
	 */
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
	
	
	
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
	
	public static class DPT_TimePeriodMin extends DPType
	{
		public DPT_TimePeriodMin() throws DPTypeException
		{
			super("DPT_TimePeriodMin");
			{
				// No m_min or m_max is set, so this field gets no explicit bounds here. Any range
				// comes from the IntRangeFieldLimits defaults or the factory, not from this code.
				IntRangeFieldLimits limits = new IntRangeFieldLimits();
				
				// As a 16-bit unsigned field it can hold 0 to 65535 values of the unit set below.
				AbstractField field = m_UintRangeFieldConcrFactory.createField("time",16, limits);
				field.setUnit("m");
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
}
