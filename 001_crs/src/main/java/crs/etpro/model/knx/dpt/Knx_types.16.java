package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Holds the datapoint types as nested classes. Each constructor builds its fields in addField
 * order. Subclasses that only call initName reuse the parent's field layout under a new name.
 */
public class Knx_types {

    /**
     * These factories are shared by every type in this file, so one instance creates the fields
     * for all of them.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

	public static class Divisore extends DPType {
		public Divisore() throws DPTypeException {
			super( "Divisore" );
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			// Only a lower bound is set, so zero is rejected. Moltiplicatore inherits this same
			// bound.
			limits_1.m_min = BigInteger.valueOf(1);
			AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 16, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class DPT_Value_Temp extends DPType {
		public DPT_Value_Temp() throws DPTypeException {
			super( "DPT_Value_Temp" );
			FloatRangeFieldLimits limits_1 = new FloatRangeFieldLimits();
			AbstractField field_1 = m_Float16FieldConcrFactory.createField("temperature", 0, limits_1);
			field_1.setUnit( "C" );
			addField( field_1 );
 		}
	}

	public static class DPT_Switch extends DPType {
		public DPT_Switch() throws DPTypeException {
			super( "DPT_Switch" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class DPT_Enable extends DPType {
		public DPT_Enable() throws DPTypeException {
			super( "DPT_Enable" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "disable");
			limits_1.m_choices.put(BigInteger.valueOf(1), "enable");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class DPT_Scaling extends DPType {
		public DPT_Scaling() throws DPTypeException {
			super( "DPT_Scaling" );
			// The user value stays within 0..100 percent, and the 8-bit raw value is reached
			// through m_scaling. DPTDimmingValue inherits this behaviour.
			IntScalingRangeFieldLimits limits_1 = new IntScalingRangeFieldLimits();
			limits_1.m_min = BigDecimal.valueOf(0);
			limits_1.m_max = BigDecimal.valueOf(100);
			// The factor is tied to m_max. Raising m_max without recomputing it breaks the
			// mapping. With m_max 100 and an 8-bit raw range of 0..255, the factor is 255 / 100 =
			// 2.55.
			limits_1.m_scaling = BigDecimal.valueOf( 2.55 ); // 255 / limits_1.m_max
			AbstractField field_1 = m_UintScalingRangeFieldConcrFactory.createField("value", 8, limits_1);
			field_1.setUnit( "%" );
			addField( field_1 );
 		}
	}

	/**
	 * The field widths add up to 8 bits (1 + 6 + 1). The padding keeps "antitamper" in the last
	 * bit, after "beep".
	 */
	public static class AntitamperBeep extends DPType {
		public AntitamperBeep() throws DPTypeException {
			super( "AntitamperBeep" );
			UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
			AbstractField field_1 = m_BooleanFieldConcrFactory.createField("beep", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
			UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
			AbstractField field_2 = m_PaddingFieldConcrFactory.createField("padding-0", 6, limits_2);
			field_2.setUnit( "" );
			addField( field_2 );
			// The polarity is reversed against the field name: raw 0 means "abilitato" and raw 1
			// means "disabilitato".
			IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(0), "abilitato");
			limits_3.m_choices.put(BigInteger.valueOf(1), "disabilitato");
			AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("antitamper", 1, limits_3);
			field_3.setUnit( "" );
			addField( field_3 );
 		}
	}

	/**
	 * The Java super constructor runs first, so the DPT_Enable field is already added here.
	 * initName only replaces the name passed to that constructor.
	 */
	public static class DPT_LegacyMode extends DPT_Enable {
		public DPT_LegacyMode() throws DPTypeException {
	     initName( "DPT_LegacyMode" );
        }
	}

	public static class AdjustableSelectionByMeModuloIR extends DPType {
		public AdjustableSelectionByMeModuloIR() throws DPTypeException {
			super( "AdjustableSelectionByMeModuloIR" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "rca_ir");
			limits_1.m_choices.put(BigInteger.valueOf(1), " rca_ir_extended");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, limits_1);
			field_1.setUnit( "" );
			// Both channel names are attached to the one "mode" field.
			field_1.addGenericActivableChannel( "CH_RCA_IR" );
			field_1.addGenericActivableChannel( "CH_RCA_IRExtended" );
			addField( field_1 );
 		}
	}

	public static class DPTDimmingValue extends DPT_Scaling {
	  public DPTDimmingValue() throws DPTypeException {
	     initName( "DPTDimmingValue" );
        }
	}

	public static class DPT_GroupStatusInfo extends DPType {
		public DPT_GroupStatusInfo() throws DPTypeException {
			super( "DPT_GroupStatusInfo" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "auto_on");
			limits_1.m_choices.put(BigInteger.valueOf(1), "auto_off");
			limits_1.m_choices.put(BigInteger.valueOf(2), "forced_on");
			limits_1.m_choices.put(BigInteger.valueOf(3), "forced_off");
			// The 2-bit field has exactly four raw values, and every one of them is named.
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("status", 2, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class FunzionamentoInterfacciaContatti extends DPType {
		public FunzionamentoInterfacciaContatti() throws DPTypeException {
			super( "FunzionamentoInterfacciaContatti" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "normale");
			limits_1.m_choices.put(BigInteger.valueOf(1), "invertito");
			limits_1.m_choices.put(BigInteger.valueOf(2), "toggle_fronte_salita");
			limits_1.m_choices.put(BigInteger.valueOf(3), "toggle_fronte_discesa");
			// The field is 8 bits wide, but only raw values 0..3 have names.
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class DPTStartStop extends DPType {
		public DPTStartStop() throws DPTypeException {
			super( "DPTStartStop" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "stop_down");
			limits_1.m_choices.put(BigInteger.valueOf(1), "stop_up");
			// The field is 4 bits wide, but only raw values 0 and 1 are named.
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("stop", 4, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class IRAdjustableScene extends DPType {
		public IRAdjustableScene() throws DPTypeException {
			super( "IRAdjustableScene" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			// Only raw value 5 is named in this 8-bit field. No other value has a label.
			limits_1.m_choices.put(BigInteger.valueOf(5), "comando_scenario");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	/**
	 * This type has the same 1-bit off/on field as DPT_Switch, under its own name.
	 */
	public static class DPTInfoChiamataSelettivaOnOff extends DPT_Switch {
	  public DPTInfoChiamataSelettivaOnOff() throws DPTypeException {
	     initName( "DPTInfoChiamataSelettivaOnOff" );
        }
	}

	public static class DPT_Info_FadingShow extends DPT_Switch {
	  public DPT_Info_FadingShow() throws DPTypeException {
	     initName( "DPT_Info_FadingShow" );
        }
	}

	/**
	 * The temperature field comes unchanged from DPT_Value_Temp, including its unit "C".
	 */
	public static class DPTActualTemp extends DPT_Value_Temp {
		public DPTActualTemp() throws DPTypeException {
	     initName( "DPTActualTemp" );
        }
	}

	/**
	 * This type has the same 16-bit field as Divisore, minimum 1 included.
	 */
	public static class Moltiplicatore extends Divisore {
	  public Moltiplicatore() throws DPTypeException {
	     initName( "Moltiplicatore" );
        }
	}

	public static class DPTShuffle extends DPT_Enable {
	  public DPTShuffle() throws DPTypeException {
	     initName( "DPTShuffle" );
      }
	}

	public static class DPTVideoEntryPhoneCommand extends DPType {
		public DPTVideoEntryPhoneCommand() throws DPTypeException {
			super( "DPTVideoEntryPhoneCommand" );
			UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
			AbstractField field_1 = m_BooleanFieldConcrFactory.createField("open_door", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	/**
	 * The type has three 1-bit fields, 3 bits in total. In each of them raw 0 means enabled and
	 * raw 1 means disabled.
	 */
	public static class DisabilitazioneTasti extends DPType {
		public DisabilitazioneTasti() throws DPTypeException {
			super( "DisabilitazioneTasti" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "abilitato");
			limits_1.m_choices.put(BigInteger.valueOf(1), "disabilitato");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("baby_control", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
			IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put(BigInteger.valueOf(0), "abilitata");
			limits_2.m_choices.put(BigInteger.valueOf(1), "disabilitata");
			AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("chiamata_selettiva", 1, limits_2);
			field_2.setUnit( "" );
			addField( field_2 );
			IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
			limits_3.m_choices.put(BigInteger.valueOf(0), "abilitata");
			limits_3.m_choices.put(BigInteger.valueOf(1), "disabilitata");
			AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("chiamata_generale", 1, limits_3);
			field_3.setUnit( "" );
			addField( field_3 );
 		}
	}

	/**
	 * The widths add up to 16 bits: four flags, then 4 bits of padding, then eight flags. The
	 * msg09..msg12 flags come before the padding and msg01..msg08 come after it, so keep this
	 * order when editing.
	 */
	public static class IRMessagesFlags extends DPType {
		public IRMessagesFlags() throws DPTypeException {
			super( "IRMessagesFlags" );
			UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
			AbstractField field_1 = m_BooleanFieldConcrFactory.createField("msg09_source1", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
			UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
			AbstractField field_2 = m_BooleanFieldConcrFactory.createField("msg10_source2", 1, limits_2);
			field_2.setUnit( "" );
			addField( field_2 );
			UndefinedFieldLimits limits_3 = UndefinedFieldLimits.getInstance();
			AbstractField field_3 = m_BooleanFieldConcrFactory.createField("msg11_source3", 1, limits_3);
			field_3.setUnit( "" );
			addField( field_3 );
			UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
			AbstractField field_4 = m_BooleanFieldConcrFactory.createField("msg12_free", 1, limits_4);
			field_4.setUnit( "" );
			addField( field_4 );
			// The padding separates the first four flags from the following eight. Changing its
			// width moves every later flag.
			UndefinedFieldLimits limits_5 = UndefinedFieldLimits.getInstance();
			AbstractField field_5 = m_PaddingFieldConcrFactory.createField("padding-0", 4, limits_5);
			field_5.setUnit( "" );
			addField( field_5 );
			UndefinedFieldLimits limits_6 = UndefinedFieldLimits.getInstance();
			AbstractField field_6 = m_BooleanFieldConcrFactory.createField("msg01_powerup", 1, limits_6);
			field_6.setUnit( "" );
			addField( field_6 );
			UndefinedFieldLimits limits_7 = UndefinedFieldLimits.getInstance();
			AbstractField field_7 = m_BooleanFieldConcrFactory.createField("msg02_standby", 1, limits_7);
			field_7.setUnit( "" );
			addField( field_7 );
			UndefinedFieldLimits limits_8 = UndefinedFieldLimits.getInstance();
			AbstractField field_8 = m_BooleanFieldConcrFactory.createField("msg03_ffw", 1, limits_8);
			field_8.setUnit( "" );
			addField( field_8 );
			UndefinedFieldLimits limits_9 = UndefinedFieldLimits.getInstance();
			AbstractField field_9 = m_BooleanFieldConcrFactory.createField("msg04_rrw", 1, limits_9);
			field_9.setUnit( "" );
			addField( field_9 );
			UndefinedFieldLimits limits_10 = UndefinedFieldLimits.getInstance();
			AbstractField field_10 = m_BooleanFieldConcrFactory.createField("msg05_play", 1, limits_10);
			field_10.setUnit( "" );
			addField( field_10 );
			UndefinedFieldLimits limits_11 = UndefinedFieldLimits.getInstance();
			AbstractField field_11 = m_BooleanFieldConcrFactory.createField("msg06_stop", 1, limits_11);
			field_11.setUnit( "" );
			addField( field_11 );
			UndefinedFieldLimits limits_12 = UndefinedFieldLimits.getInstance();
			AbstractField field_12 = m_BooleanFieldConcrFactory.createField("msg07_pause", 1, limits_12);
			field_12.setUnit( "" );
			addField( field_12 );
			UndefinedFieldLimits limits_13 = UndefinedFieldLimits.getInstance();
			AbstractField field_13 = m_BooleanFieldConcrFactory.createField("msg08_resume", 1, limits_13);
			field_13.setUnit( "" );
			addField( field_13 );
 		}
	}

	public static class PoliticheTxContaImpulsi extends DPT_Enable {
      public PoliticheTxContaImpulsi() throws DPTypeException {
          initName( "PoliticheTxContaImpulsi" );
      }
  }

	/**
	 * Unlike DPT_Scaling, no scaling factor is set here. The 8-bit raw value is the percentage
	 * itself and is limited to 0..100, so a raw 50 reads as 50%.
	 */
	public static class DPT_Percent_U8 extends DPType {
		public DPT_Percent_U8() throws DPTypeException {
			super( "DPT_Percent_U8" );
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			limits_1.m_min = BigInteger.valueOf(0);
			limits_1.m_max = BigInteger.valueOf(100);
			AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 8, limits_1);
			field_1.setUnit( "%" );
			addField( field_1 );
 		}
	}

	/**
	 * No min or max is set, so only the 32-bit field width bounds the value.
	 */
	public static class DPT_Value_4_Ucount extends DPType {
		public DPT_Value_4_Ucount() throws DPTypeException {
			super( "DPT_Value_4_Ucount " );
			IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
			AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 32, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	public static class AccessoRemoto extends DPType {
		public AccessoRemoto() throws DPTypeException {
			super( "AccessoRemoto" );
			UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
			AbstractField field_1 = m_BooleanFieldConcrFactory.createField("abilitato", 1, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

	/**
	 * The widths add up to 8 bits: 4 + 1 + 1 + 1 + 1.
	 */
	public static class SogliaTamperCompletaBeepTasti extends DPType {
		public SogliaTamperCompletaBeepTasti() throws DPTypeException {
			super( "SogliaTamperCompletaBeepTasti" );
			// All sixteen values of the 4-bit field are named. Raw 0 is "off". Raw n from 1 to 15
			// carries the label 16 - n, so raw 1 is the maximum 15, raw 3 is "13", and raw 15 is
			// the minimum 1.
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "off");
			limits_1.m_choices.put(BigInteger.valueOf(1), "max_15");
			limits_1.m_choices.put(BigInteger.valueOf(2), "14");
			limits_1.m_choices.put(BigInteger.valueOf(3), "13");
			limits_1.m_choices.put(BigInteger.valueOf(4), "12");
			limits_1.m_choices.put(BigInteger.valueOf(5), "11");
			limits_1.m_choices.put(BigInteger.valueOf(6), "10");
			limits_1.m_choices.put(BigInteger.valueOf(7), "9");
			limits_1.m_choices.put(BigInteger.valueOf(8), "8");
			limits_1.m_choices.put(BigInteger.valueOf(9), "7");
			limits_1.m_choices.put(BigInteger.valueOf(10), "6");
			limits_1.m_choices.put(BigInteger.valueOf(11), "5");
			limits_1.m_choices.put(BigInteger.valueOf(12), "4");
			limits_1.m_choices.put(BigInteger.valueOf(13), "3");
			limits_1.m_choices.put(BigInteger.valueOf(14), "2");
			limits_1.m_choices.put(BigInteger.valueOf(15), "min_1");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
			// "beep_tasti" and "beep" are both 1-bit off/on choices, but they are separate bits.
			IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
			limits_2.m_choices.put(BigInteger.valueOf(0), "off");
			limits_2.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("beep_tasti", 1, limits_2);
			field_2.setUnit( "" );
			addField( field_2 );
			UndefinedFieldLimits limits_3 = UndefinedFieldLimits.getInstance();
			AbstractField field_3 = m_BooleanFieldConcrFactory.createField("apri_se_standby", 1, limits_3);
			field_3.setUnit( "" );
			addField( field_3 );
			UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
			AbstractField field_4 = m_BooleanFieldConcrFactory.createField("apri_se_attivo", 1, limits_4);
			field_4.setUnit( "" );
			addField( field_4 );
			IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
			limits_5.m_choices.put(BigInteger.valueOf(0), "off");
			limits_5.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField("beep", 1, limits_5);
			field_5.setUnit( "" );
			addField( field_5 );
 		}
	}

	/**
	 * The field is 8 bits wide, but only raw values 0 and 1 are named.
	 */
	public static class FunzionamentoRele extends DPType {
		public FunzionamentoRele() throws DPTypeException {
			super( "FunzionamentoRele" );
			IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
			limits_1.m_choices.put(BigInteger.valueOf(0), "monostabile");
			limits_1.m_choices.put(BigInteger.valueOf(1), "bistabile");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("uscita", 8, limits_1);
			field_1.setUnit( "" );
			addField( field_1 );
 		}
	}

}
