package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import java.math.BigInteger;

/**
 * Datapoint types, each built from fields with their own limits and,
 * where given, activable channel names.
 */
public class
Knx_types
{
		
// START field factories

static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory =
	new UintNamedChoiceFieldConcrFactory();
	
/**
 * Both factories are static and shared by every type constructor below, and they are built when
 * the outer class initializes, before any nested type can be constructed.
 */
static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory =
	new UintRangeFieldConcrFactory();

// END field factories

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


// END DPT declarations

}
