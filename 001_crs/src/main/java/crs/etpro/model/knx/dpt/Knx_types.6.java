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
 * Holds one nested DPType per type. Each constructor names the type and then adds its fields one
 * by one, so the order of the addField calls is the order the fields have in the type.
 */
public class Knx_types {

  /**
   * A single 1-bit field whose two named values, 0 and 1, cover every value the bit can hold.
   */
  public static class DPT_Bool extends DPType {

  public DPT_Bool() throws DPTypeException {
    super("DPT_Bool");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(0), "false");
    limits_1.m_choices.put(BigInteger.valueOf(1), "true");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "value", 1, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * One 16-bit range field with no bounds set, so it keeps whatever bounds a new
   * IntRangeFieldLimits starts with.
   */
  public static class DPT_TimePeriodMin extends DPType {

  public DPT_TimePeriodMin() throws DPTypeException {
    super("DPT_TimePeriodMin");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "time", 16, limits_1);
    field_1.setUnit("m");
    this.addField(field_1);
  }
}
  /**
   * The widths add up to 4 + 3 + 1 = 8 bits.
   */
  public static class DPTMemoryControl extends DPType {

  public DPTMemoryControl() throws DPTypeException {
    super("DPTMemoryControl");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    // A 4-bit field can hold 0 to 15, so the limits only allow the lower part, 0 to 8.
    limits_1.m_min = BigInteger.valueOf(0);
    limits_1.m_max = BigInteger.valueOf(8);
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "memory", 4, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
    AbstractField field_2 = m_PaddingFieldConcrFactory.createField(
      "padding-0", 3, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
    limits_3.m_choices.put(BigInteger.valueOf(0), "recall");
    limits_3.m_choices.put(BigInteger.valueOf(1), "memorize");
    AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField(
      "action", 1, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
  }
}
  public static class DPTDimmingValue87 extends DPType {

  public DPTDimmingValue87() throws DPTypeException {
    super("DPTDimmingValue87");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "value", 8, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * Only value 3 is named out of the 256 values an 8-bit field can hold.
   */
  public static class IRPullUpAdjustableOnOffVolume extends DPType {

  public IRPullUpAdjustableOnOffVolume() throws DPTypeException {
    super("IRPullUpAdjustableOnOffVolume");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(3), "audio");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "funzionamento", 8, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * The widths add up to 4+4+4+4+1+3+4+1+7 = 32 bits.
   */
  public static class CodiceTastierino extends DPType {

  public CodiceTastierino() throws DPTypeException {
    super("CodiceTastierino");
    // The digits are added in the order 2, 1, 4, 3 and then 5, not in numeric order. Keep this
    // order, because moving a call moves that field within the type.
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    // Each 4-bit digit field could hold 0 to 15, but the limits allow only 0 to 9.
    limits_1.m_min = BigInteger.valueOf(0);
    limits_1.m_max = BigInteger.valueOf(9);
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "digit2", 4, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
    limits_2.m_min = BigInteger.valueOf(0);
    limits_2.m_max = BigInteger.valueOf(9);
    AbstractField field_2 = m_UintRangeFieldConcrFactory.createField(
      "digit1", 4, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
    limits_3.m_min = BigInteger.valueOf(0);
    limits_3.m_max = BigInteger.valueOf(9);
    AbstractField field_3 = m_UintRangeFieldConcrFactory.createField(
      "digit4", 4, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
    IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
    limits_4.m_min = BigInteger.valueOf(0);
    limits_4.m_max = BigInteger.valueOf(9);
    AbstractField field_4 = m_UintRangeFieldConcrFactory.createField(
      "digit3", 4, limits_4);
    field_4.setUnit("");
    this.addField(field_4);
    UndefinedFieldLimits limits_5 = UndefinedFieldLimits.getInstance();
    AbstractField field_5 = m_PaddingFieldConcrFactory.createField(
      "padding-0", 1, limits_5);
    field_5.setUnit("");
    this.addField(field_5);
    // A 3-bit field holds 0 to 7. Only 0, 1, 2 and 4 are named, so 3, 5, 6 and 7 have no name.
    IntNamedChoiceFieldLimits limits_6 = new IntNamedChoiceFieldLimits();
    limits_6.m_choices.put(BigInteger.valueOf(0), "none");
    limits_6.m_choices.put(BigInteger.valueOf(1), "remove_all_pins");
    limits_6.m_choices.put(BigInteger.valueOf(2), "remove_pin");
    limits_6.m_choices.put(BigInteger.valueOf(4), "add_pin");
    AbstractField field_6 = m_UintNamedChoiceFieldConcrFactory.createField(
      "command", 3, limits_6);
    field_6.setUnit("");
    this.addField(field_6);
    IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
    limits_7.m_min = BigInteger.valueOf(0);
    limits_7.m_max = BigInteger.valueOf(9);
    AbstractField field_7 = m_UintRangeFieldConcrFactory.createField(
      "digit5", 4, limits_7);
    field_7.setUnit("");
    this.addField(field_7);
    IntNamedChoiceFieldLimits limits_8 = new IntNamedChoiceFieldLimits();
    limits_8.m_choices.put(BigInteger.valueOf(0), "unset");
    limits_8.m_choices.put(BigInteger.valueOf(1), "set");
    AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField(
      "error", 1, limits_8);
    field_8.setUnit("");
    this.addField(field_8);
    UndefinedFieldLimits limits_9 = UndefinedFieldLimits.getInstance();
    AbstractField field_9 = m_PaddingFieldConcrFactory.createField(
      "padding-1", 7, limits_9);
    field_9.setUnit("");
    this.addField(field_9);
  }
}
  /**
   * The values are put in the order 255, 0, 1. 255 is the largest value an 8-bit field can hold.
   */
  public static class ContaImpulsiAdjustableSelect extends DPType {

  public ContaImpulsiAdjustableSelect() throws DPTypeException {
    super("ContaImpulsiAdjustableSelect");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(255), "none");
    limits_1.m_choices.put(BigInteger.valueOf(0), "standard");
    limits_1.m_choices.put(BigInteger.valueOf(1), "generic");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "value", 8, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * The widths add up to 4 + 4 + 8 + 16 = 32 bits.
   */
  public static class DPTDemand extends DPType {

  public DPTDemand() throws DPTypeException {
    super("DPTDemand");
    // A 4-bit field holds 0 to 15, so every key here must stay at 15 or below.
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(0), "centrale");
    limits_1.m_choices.put(BigInteger.valueOf(2), "telecomando");
    limits_1.m_choices.put(BigInteger.valueOf(3), "tastiera");
    limits_1.m_choices.put(BigInteger.valueOf(4), "console");
    limits_1.m_choices.put(BigInteger.valueOf(9), "sensallagamento");
    limits_1.m_choices.put(BigInteger.valueOf(10), "sensIR");
    limits_1.m_choices.put(BigInteger.valueOf(11), "ingressosensIR");
    limits_1.m_choices.put(BigInteger.valueOf(12), "contattomagnetico");
    limits_1.m_choices.put(BigInteger.valueOf(13), "contattomagneticofineallarme");
    limits_1.m_choices.put(BigInteger.valueOf(14), "sierena");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "peripheral", 4, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    // This is also 4 bits wide. Keys 10 to 15 reach its top value.
    IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
    limits_2.m_choices.put(BigInteger.valueOf(0), "supebatteriascarica");
    limits_2.m_choices.put(BigInteger.valueOf(1), "supbatteriacarica");
    limits_2.m_choices.put(BigInteger.valueOf(2), "tamper");
    limits_2.m_choices.put(BigInteger.valueOf(3), "fienallarme");
    limits_2.m_choices.put(BigInteger.valueOf(4), "allarme");
    limits_2.m_choices.put(BigInteger.valueOf(5), "programmazione");
    limits_2.m_choices.put(BigInteger.valueOf(10), "cancellazionecodice");
    limits_2.m_choices.put(BigInteger.valueOf(11), "accecamento");
    limits_2.m_choices.put(BigInteger.valueOf(12), "tverde");
    limits_2.m_choices.put(BigInteger.valueOf(13), "tgiallo");
    limits_2.m_choices.put(BigInteger.valueOf(14), "trosso");
    limits_2.m_choices.put(BigInteger.valueOf(15), "tbianco");
    AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField(
      "event", 4, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    UndefinedFieldLimits limits_3 = UndefinedFieldLimits.getInstance();
    AbstractField field_3 = m_PaddingFieldConcrFactory.createField(
      "padding-0", 8, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
    IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
    AbstractField field_4 = m_UintRangeFieldConcrFactory.createField(
      "codice", 16, limits_4);
    field_4.setUnit("");
    this.addField(field_4);
  }
}
  /**
   * The implicit super() call builds DPT_Bool first, with its name and its 1-bit field. initName
   * then replaces only the name, so this type keeps the parent's field.
   */
  public static class DPTThermostatOn extends DPT_Bool {

  public DPTThermostatOn() throws DPTypeException {
    this.initName("DPTThermostatOn");
  }
}
  /**
   * The widths add up to 4+1+1+1+1+8+7+1+8 = 32 bits.
   */
  public static class DPTInfoClimaReport extends DPType {

  public DPTInfoClimaReport() throws DPTypeException {
    super("DPTInfoClimaReport");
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
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "funzionamento", 4, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
    AbstractField field_2 = m_BooleanFieldConcrFactory.createField(
      "centralizzato", 1, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
    limits_3.m_choices.put(BigInteger.valueOf(0), "riscaldamento");
    limits_3.m_choices.put(BigInteger.valueOf(1), "condizionamento");
    AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField(
      "stagione", 1, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
    UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
    AbstractField field_4 = m_BooleanFieldConcrFactory.createField(
      "terziario", 1, limits_4);
    field_4.setUnit("");
    this.addField(field_4);
    IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
    limits_5.m_choices.put(BigInteger.valueOf(0), "off");
    limits_5.m_choices.put(BigInteger.valueOf(1), "on");
    AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField(
      "stato_rele", 1, limits_5);
    field_5.setUnit("");
    this.addField(field_5);
    IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
    // 250 fits in 8 bits, whose top is 255, so 251 to 255 fall outside the limits.
    limits_6.m_min = BigInteger.valueOf(0);
    limits_6.m_max = BigInteger.valueOf(250);
    AbstractField field_6 = m_UintRangeFieldConcrFactory.createField(
      "setpoint", 8, limits_6);
    field_6.setUnit("");
    this.addField(field_6);
    IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
    // Only the lower bound is set here. The upper bound stays as a new IntRangeFieldLimits has it.
    limits_7.m_min = BigInteger.valueOf(0);
    AbstractField field_7 = m_UintRangeFieldConcrFactory.createField(
      "temporizzazione", 7, limits_7);
    field_7.setUnit("");
    this.addField(field_7);
    // The 1-bit and 8-bit fields that follow are separate fields, with 1 + 8 = 9 bits between
    // them.
    IntRangeFieldLimits limits_8 = new IntRangeFieldLimits();
    AbstractField field_8 = m_UintRangeFieldConcrFactory.createField(
      "temperatura_msb", 1, limits_8);
    field_8.setUnit("");
    this.addField(field_8);
    IntRangeFieldLimits limits_9 = new IntRangeFieldLimits();
    AbstractField field_9 = m_UintRangeFieldConcrFactory.createField(
      "temperatura_lsb", 8, limits_9);
    field_9.setUnit("");
    this.addField(field_9);
  }
}
  /**
   * The widths add up to 7+1+8+40+2+6+16 = 80 bits, or 10 bytes.
   */
  public static class DPTDemandTransponder extends DPType {

  public DPTDemandTransponder() throws DPTypeException {
    super("DPTDemandTransponder");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "indice_chiave", 7, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    UndefinedFieldLimits limits_2 = UndefinedFieldLimits.getInstance();
    AbstractField field_2 = m_BooleanFieldConcrFactory.createField(
      "accettata", 1, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
    // The 8-bit field could hold up to 255, but the limits allow only 0 to 8.
    limits_3.m_min = BigInteger.valueOf(0);
    limits_3.m_max = BigInteger.valueOf(8);
    AbstractField field_3 = m_UintRangeFieldConcrFactory.createField(
      "lunghezza_campi_successivi", 8, limits_3);
    field_3.setUnit("");
    this.addField(field_3);
    IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
    // At 40 bits this field is 5 bytes wide, too wide for a Java int, so its values need
    // BigInteger.
    AbstractField field_4 = m_UintRangeFieldConcrFactory.createField(
      "chiave", 40, limits_4);
    field_4.setUnit("");
    this.addField(field_4);
    IntNamedChoiceFieldLimits limits_5 = new IntNamedChoiceFieldLimits();
    // With 2 bits there are four values, and all four have a name.
    limits_5.m_choices.put(BigInteger.valueOf(0), "user_key");
    limits_5.m_choices.put(BigInteger.valueOf(1), "master_key");
    limits_5.m_choices.put(BigInteger.valueOf(2), "user_key_sai");
    limits_5.m_choices.put(BigInteger.valueOf(3), "master_key_sai");
    AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField(
      "tipo_chiave", 2, limits_5);
    field_5.setUnit("");
    this.addField(field_5);
    // The 2-bit key type and this 6-bit padding make up one 8-bit byte.
    UndefinedFieldLimits limits_6 = UndefinedFieldLimits.getInstance();
    AbstractField field_6 = m_PaddingFieldConcrFactory.createField(
      "padding-0", 6, limits_6);
    field_6.setUnit("");
    this.addField(field_6);
    IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
    AbstractField field_7 = m_UintRangeFieldConcrFactory.createField(
      "id_chiave", 16, limits_7);
    field_7.setUnit("");
    this.addField(field_7);
  }
}
  public static class DPT_OffDelayDisabled extends DPType {

  public DPT_OffDelayDisabled() throws DPTypeException {
    super("DPT_OffDelayDisabled");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(0), "disabled");
    limits_1.m_choices.put(BigInteger.valueOf(1), "enabled");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "time_enable", 16, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * The widths add up to 16 + 16 + 32 + 32 = 96 bits.
   */
  public static class DPT_Mains_Info_Energy extends DPType {

  public DPT_Mains_Info_Energy() throws DPTypeException {
    super("DPT_Mains_Info_Energy");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "tensione", 16, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
    IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
    AbstractField field_2 = m_UintRangeFieldConcrFactory.createField(
      "corrente", 16, limits_2);
    field_2.setUnit("");
    this.addField(field_2);
    IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
    AbstractField field_3 = m_UintRangeFieldConcrFactory.createField(
      "signed_value_energia_immessa", 32, limits_3);
    field_3.setUnit("Wh");
    this.addField(field_3);
    IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
    AbstractField field_4 = m_UintRangeFieldConcrFactory.createField(
      "signed_value_energia_prelevata", 32, limits_4);
    field_4.setUnit("Wh");
    this.addField(field_4);
  }
}
  /**
   * Built the same way as DPTThermostatOn: the parent constructor adds the 16-bit field, and then
   * only the name changes.
   */
  public static class DPT_SetTimedSleep extends DPT_TimePeriodMin {

  public DPT_SetTimedSleep() throws DPTypeException {
    this.initName("DPT_SetTimedSleep");
  }
}
  public static class DPTDimmingValue7B extends DPType {

  public DPTDimmingValue7B() throws DPTypeException {
    super("DPTDimmingValue7B");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "value", 16, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  public static class DPTRepeat extends DPType {

  public DPTRepeat() throws DPTypeException {
    super("DPTRepeat");
    IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
    limits_1.m_choices.put(BigInteger.valueOf(0), "repeat_off");
    limits_1.m_choices.put(BigInteger.valueOf(1), "repeat_one_track");
    limits_1.m_choices.put(BigInteger.valueOf(2), "repeat_all_tracks");
    AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField(
      "repeat_mode", 2, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  public static class NumeroInterfaccia15 extends DPType {

  /**
   * The limits allow 1 to 15 inside an 8-bit field, so 0 and 16 to 255 are outside them.
   */
  public NumeroInterfaccia15() throws DPTypeException {
    super("NumeroInterfaccia15");
    IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
    limits_1.m_min = BigInteger.valueOf(1);
    limits_1.m_max = BigInteger.valueOf(15);
    AbstractField field_1 = m_UintRangeFieldConcrFactory.createField(
      "numero", 8, limits_1);
    field_1.setUnit("");
    this.addField(field_1);
  }
}
  /**
   * Every nested constructor uses these shared factories. A nested class that reads them makes
   * Knx_types initialise first, so these fields are set before any nested type is built, even
   * though they are declared last.
   */
  static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();

  static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();

  static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();

  static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
}
