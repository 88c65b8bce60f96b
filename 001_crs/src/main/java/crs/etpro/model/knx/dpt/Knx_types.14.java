package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import java.math.BigInteger;

/**
 * Holds DPType definitions as static nested classes. The outer class keeps no per-instance state,
 * only the shared factory below.
 */
public class Knx_types {
	/**
	 * One factory instance is shared by every constructor in this file and is built when Knx_types
	 * is first initialised. The first use of it from a nested class triggers that initialisation.
	 * It is neither final nor private, so other code in the package can replace it, and later
	 * constructions would then use the new one.
	 */
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	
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

}
