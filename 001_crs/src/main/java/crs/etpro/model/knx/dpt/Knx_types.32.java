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
 * Each nested class builds one datapoint type by creating its fields
 * with shared field factories and registering them with the type.
 */
public class Knx_types extends Object
{
   /**
    * One instance of each factory is shared by every nested type. The nested constructors only
    * call createField on them.
    */
   static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
   static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
   static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
   static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

   public static class PoliticheTxPotenza extends DPType
   {
      public PoliticheTxPotenza()
         throws DPTypeException
      {
         // The name passed to super matches the class name, as it does for every type built in
         // this file.
         super("PoliticheTxPotenza");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "disabilitata");
         lim_01.m_choices.put(BigInteger.valueOf(1), "solo_a_tempo");
         lim_01.m_choices.put(BigInteger.valueOf(2), "su_variazione");
         lim_01.m_choices.put(BigInteger.valueOf(3), "a_tempo_se_variazione_oltre_soglia");
         // The type has a single 8-bit field with named values 0 to 3. Values 4 to 255 have no
         // name.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("politica", 8, lim_01);
         // Every field in this file is given an empty unit string.
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class DPT_Switch extends DPType
   {
      public DPT_Switch()
         throws DPTypeException
      {
         super("DPT_Switch");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "off");
         lim_01.m_choices.put(BigInteger.valueOf(1), "on");
         // The field is 1 bit wide, so 0 and 1 are the only values it can hold, and both are
         // named.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class AntitamperLed extends DPType {
      public AntitamperLed()
            throws DPTypeException{
         super("AntitamperLed");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "off");
         // The labels run backwards against the raw value. For values 1 to 15 the label is 16
         // minus the value, so 5 gives "11" and 15 gives "min_1". Value 0 means off. All 16 values
         // of the 4-bit field are named.
         lim_01.m_choices.put(BigInteger.valueOf(1), "max_15");
         lim_01.m_choices.put(BigInteger.valueOf(2), "14");
         lim_01.m_choices.put(BigInteger.valueOf(3), "13");
         lim_01.m_choices.put(BigInteger.valueOf(4), "12");
         lim_01.m_choices.put(BigInteger.valueOf(5), "11");
         lim_01.m_choices.put(BigInteger.valueOf(6), "10");
         lim_01.m_choices.put(BigInteger.valueOf(7), "9");
         lim_01.m_choices.put(BigInteger.valueOf(8), "8");
         lim_01.m_choices.put(BigInteger.valueOf(9), "7");
         lim_01.m_choices.put(BigInteger.valueOf(10), "6");
         lim_01.m_choices.put(BigInteger.valueOf(11), "5");
         lim_01.m_choices.put(BigInteger.valueOf(12), "4");
         lim_01.m_choices.put(BigInteger.valueOf(13), "3");
         lim_01.m_choices.put(BigInteger.valueOf(14), "2");
         lim_01.m_choices.put(BigInteger.valueOf(15), "min_1");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

         UndefinedFieldLimits lim_02;
         lim_02 = UndefinedFieldLimits.getInstance();
         // The widths add up to 4 + 3 + 1 = 8 bits, so the 3-bit padding sits between the
         // threshold and the led flag.
         AbstractField field_02 = m_PaddingFieldConcrFactory.createField("padding-0", 3, lim_02);
         field_02.setUnit("");
         this.addField(field_02);

         // A new limits object is built instead of clearing and refilling the one already passed
         // for "soglia_tamper". That way, if the created field keeps a reference to its limits,
         // those choices are not changed.
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "abilitato");
         lim_01.m_choices.put(BigInteger.valueOf(1), "disabilitato");
         field_01 = m_UintNamedChoiceFieldConcrFactory.createField("led", 1, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

      }
   }

   public static class DPTSystemStatus extends DPType
   {
      public DPTSystemStatus()
         throws DPTypeException
      {
         super("DPTSystemStatus");

         UndefinedFieldLimits lim_01;
         lim_01 = UndefinedFieldLimits.getInstance();
         // The eight 1-bit flags make up exactly 8 bits. Each flag fetches its limits again
         // through getInstance, and none of them sets its own range or choices.
         AbstractField field_01 = m_BooleanFieldConcrFactory.createField("enabled", 1, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_02 = m_BooleanFieldConcrFactory.createField("walktest", 1, lim_01);
         field_02.setUnit("");
         this.addField(field_02);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_03 = m_BooleanFieldConcrFactory.createField("reset", 1, lim_01);
         field_03.setUnit("");
         this.addField(field_03);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_04 = m_BooleanFieldConcrFactory.createField("alarmed", 1, lim_01);
         field_04.setUnit("");
         this.addField(field_04);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_05 = m_BooleanFieldConcrFactory.createField("tampered", 1, lim_01);
         field_05.setUnit("");
         this.addField(field_05);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_06 = m_BooleanFieldConcrFactory.createField("alarm_memory", 1, lim_01);
         field_06.setUnit("");
         this.addField(field_06);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_07 = m_BooleanFieldConcrFactory.createField("reset_alarm_memory", 1, lim_01);
         field_07.setUnit("");
         this.addField(field_07);

         lim_01 = UndefinedFieldLimits.getInstance();
         AbstractField field_08 = m_BooleanFieldConcrFactory.createField("partitioned", 1, lim_01);
         field_08.setUnit("");
         this.addField(field_08);
      }
   }

   public static class FaseDiRiferimento extends DPType
   {
      public FaseDiRiferimento()
         throws DPTypeException
      {
         super("FaseDiRiferimento");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         // The names suggest the values combine per phase as 1 = L1, 2 = L2 and 4 = L3. For
         // example 5 is L1 with L3, and 7 is all three. No name is given to 0.
         lim_01.m_choices.put(BigInteger.valueOf(1), "l1_fase_r");
         lim_01.m_choices.put(BigInteger.valueOf(2), "l2_fase_s");
         lim_01.m_choices.put(BigInteger.valueOf(3), "l1_and_l2");
         lim_01.m_choices.put(BigInteger.valueOf(4), "l3_fase_t");
         lim_01.m_choices.put(BigInteger.valueOf(5), "l1_and_l3");
         lim_01.m_choices.put(BigInteger.valueOf(6), "l2_and_l3");
         lim_01.m_choices.put(BigInteger.valueOf(7), "globale");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("fase_di_riferimento", 8, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class DPTInfoAscoltoAmbientaleOnOffErrato extends DPT_Switch {
      public DPTInfoAscoltoAmbientaleOnOffErrato() throws DPTypeException {
         // The implicit super() call has already run the DPT_Switch constructor, so this type gets
         // the same single 1-bit "action" field with off/on. Only the name passed to initName
         // differs.
         this.initName("DPTInfoAscoltoAmbientaleOnOffErrato");
      }
   }

   public static class GenericCallMode extends DPType {
      public GenericCallMode()  throws DPTypeException  {
         super("GenericCallMode");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         // Only value 3 has a name. The other 255 values of this 8-bit field have none.
         lim_01.m_choices.put(BigInteger.valueOf(3), "ambient_listening");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class TipoSuono extends DPType {
      public TipoSuono()
            throws DPTypeException{
         super("TipoSuono");

         IntNamedChoiceFieldLimits lim_01;
         // All four fields of this type use the same seven sound choices, but each one is given
         // its own limits object. Together they make 4 × 8 = 32 bits.
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "nessuno");
         lim_01.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(3), "multitono");
         lim_01.m_choices.put(BigInteger.valueOf(4), "bitono");
         lim_01.m_choices.put(BigInteger.valueOf(5), "modulato_in_salita_discesa_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(6), "modulato_in_salita_alta_frequenza");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("antitamper_sistema", 8, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

        lim_01 = new IntNamedChoiceFieldLimits();
        lim_01.m_choices.put(BigInteger.valueOf(0), "nessuno");
        lim_01.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
        lim_01.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
        lim_01.m_choices.put(BigInteger.valueOf(3), "multitono");
        lim_01.m_choices.put(BigInteger.valueOf(4), "bitono");
        lim_01.m_choices.put(BigInteger.valueOf(5), "modulato_in_salita_discesa_bassa_frequenza");
        lim_01.m_choices.put(BigInteger.valueOf(6), "modulato_in_salita_alta_frequenza");
        AbstractField field_02 = m_UintNamedChoiceFieldConcrFactory.createField("antitamper_intrusione", 8, lim_01);
        field_02.setUnit("");
        this.addField(field_02);

         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "nessuno");
         lim_01.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(3), "multitono");
         lim_01.m_choices.put(BigInteger.valueOf(4), "bitono");
         lim_01.m_choices.put(BigInteger.valueOf(5), "modulato_in_salita_discesa_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(6), "modulato_in_salita_alta_frequenza");
         AbstractField field_03 = m_UintNamedChoiceFieldConcrFactory.createField("allarme_back_up", 8, lim_01);
         field_03.setUnit("");
         this.addField(field_03);

         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "nessuno");
         lim_01.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(3), "multitono");
         lim_01.m_choices.put(BigInteger.valueOf(4), "bitono");
         lim_01.m_choices.put(BigInteger.valueOf(5), "modulato_in_salita_discesa_bassa_frequenza");
         lim_01.m_choices.put(BigInteger.valueOf(6), "modulato_in_salita_alta_frequenza");
         AbstractField field_04 = m_UintNamedChoiceFieldConcrFactory.createField("allarme_watchdog", 8, lim_01);
         field_04.setUnit("");
         this.addField(field_04);
      }
   }

   public static class RFDevicesManage extends DPType {
      public RFDevicesManage()
            throws DPTypeException{
         super("RFDevicesManage");


         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "none");
         lim_01.m_choices.put(BigInteger.valueOf(1), "start_configuration");
         lim_01.m_choices.put(BigInteger.valueOf(2), "stop_configuration");
         lim_01.m_choices.put(BigInteger.valueOf(3), "add_device_table");
         lim_01.m_choices.put(BigInteger.valueOf(4), "delete_device_table");
         lim_01.m_choices.put(BigInteger.valueOf(5), "delete_all_devices");
         lim_01.m_choices.put(BigInteger.valueOf(6), "write_device_parameters");
         // The command and type fields are 4 bits each and can hold 0 to 15. Only 0 to 6 are named
         // here.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("command", 4, lim_01);
         field_01.setUnit("");
         this.addField(field_01);


         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "centrale");
         lim_01.m_choices.put(BigInteger.valueOf(2), "telecomando");
         lim_01.m_choices.put(BigInteger.valueOf(3), "tastiera");
         lim_01.m_choices.put(BigInteger.valueOf(4), "console");
         lim_01.m_choices.put(BigInteger.valueOf(9), "sensore_allagamento");
         lim_01.m_choices.put(BigInteger.valueOf(10), "sensore_ir");
         lim_01.m_choices.put(BigInteger.valueOf(11), "ingresso_sensore_ir");
         lim_01.m_choices.put(BigInteger.valueOf(12), "contatto_magnetico");
         lim_01.m_choices.put(BigInteger.valueOf(13), "contatto_magnetico_fine_allarme");
         lim_01.m_choices.put(BigInteger.valueOf(14), "sirena");
         // The type choices skip 1, 5 to 8 and 15.
         field_01 = m_UintNamedChoiceFieldConcrFactory.createField("type", 4, lim_01);
         field_01.setUnit("");
         this.addField(field_01);


         IntRangeFieldLimits lim_02;
         lim_02 = new IntRangeFieldLimits();
         lim_02.m_min = BigInteger.valueOf(0);
         // The index is limited to 0 to 31, although its 8-bit width could hold up to 255.
         lim_02.m_max = BigInteger.valueOf(31);
         AbstractField field_02 = m_UintRangeFieldConcrFactory.createField("index", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);


         // These four byte fields get fresh range limits without m_min or m_max being set. In each
         // pair the low byte is added before the high byte.
         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("serial_number_lsb", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);


         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("serial_number_msb", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);

         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("link_lsb", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);


         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("link_msb", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);

         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "no_command");
         lim_01.m_choices.put(BigInteger.valueOf(1), "enable");
         lim_01.m_choices.put(BigInteger.valueOf(2), "disabled");
         // This field is 3 bits wide, so values 3 to 7 exist but have no name. Including it,
         // RFDevicesManage adds up to 4 + 4 + 5 × 8 + 3 = 51 bits.
         field_01 = m_UintNamedChoiceFieldConcrFactory.createField("link_set", 3, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

   public static class DPTEventsListSAIRequest extends DPType
   {
      public DPTEventsListSAIRequest()
         throws DPTypeException
      {
         super("DPTEventsListSAIRequest");


         IntRangeFieldLimits lim_02;
         lim_02 = new IntRangeFieldLimits();
         // Neither field here sets m_min or m_max, so both keep whatever defaults
         // IntRangeFieldLimits gives them.
         AbstractField field_02 = m_UintRangeFieldConcrFactory.createField("classification", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);


         lim_02 = new IntRangeFieldLimits();
         field_02 = m_UintRangeFieldConcrFactory.createField("id", 8, lim_02);
         field_02.setUnit("");
         this.addField(field_02);
      }
   }

   public static class PoliticheTxTensione extends PoliticheTxPotenza
   {
      public PoliticheTxTensione()
         throws DPTypeException
      {
         // Same pattern as DPTInfoAscoltoAmbientaleOnOffErrato. The inherited constructor builds
         // the 8-bit "politica" field with its four choices, and this line only sets the name.
         this.initName("PoliticheTxTensione");
      }
   }

   public static class DPT_DimmerRGBAdjustable extends DPType
   {
      public DPT_DimmerRGBAdjustable()
         throws DPTypeException
      {
         super("DPT_DimmerRGBAdjustable");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         // 255 is the largest value an 8-bit field can hold. Only 255 and 1 are named here, so
         // values 0 and 2 to 254 have no name.
         lim_01.m_choices.put(BigInteger.valueOf(255), "none");
         lim_01.m_choices.put(BigInteger.valueOf(1), "color");
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, lim_01);
         field_01.setUnit("");
         // The channel names are added before addField, so the field is fully set up when the type
         // registers it.
         field_01.addGenericActivableChannel("none");
         field_01.addGenericActivableChannel("CH_Dimmer_RGB");
         this.addField(field_01);
      }
   }

   public static class DPT_Fast_ForwardBackward extends DPType
   {
      public DPT_Fast_ForwardBackward()
         throws DPTypeException
      {
         super("DPT_Fast_ForwardBackward");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "break");
         lim_01.m_choices.put(BigInteger.valueOf(1), "step1");
         lim_01.m_choices.put(BigInteger.valueOf(2), "step2");
         lim_01.m_choices.put(BigInteger.valueOf(3), "step3");
         lim_01.m_choices.put(BigInteger.valueOf(4), "step4");
         lim_01.m_choices.put(BigInteger.valueOf(5), "step5");
         lim_01.m_choices.put(BigInteger.valueOf(6), "step6");
         lim_01.m_choices.put(BigInteger.valueOf(7), "step7");
         // The 3-bit step takes values 0 to 7 and all of them are named. Together with the 1-bit
         // direction the type is 4 bits wide.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("action", 3, lim_01);
         field_01.setUnit("");
         this.addField(field_01);

         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "backward");
         lim_01.m_choices.put(BigInteger.valueOf(1), "forward");
         AbstractField field_02 = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, lim_01);
         field_02.setUnit("");
         this.addField(field_02);
      }
   }

   public static class ValvolaCaldoFreddo extends DPType
   {
      public ValvolaCaldoFreddo()
        throws DPTypeException
      {
         super("ValvolaCaldoFreddo");

         IntNamedChoiceFieldLimits lim_01;
         lim_01 = new IntNamedChoiceFieldLimits();
         lim_01.m_choices.put(BigInteger.valueOf(0), "off");
         lim_01.m_choices.put(BigInteger.valueOf(1), "freddo");
         lim_01.m_choices.put(BigInteger.valueOf(2), "caldo");
         // A 2-bit field holds 0 to 3, and only 0 to 2 are named.
         AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory.createField("valvola", 2, lim_01);
         field_01.setUnit("");
         this.addField(field_01);
      }
   }

}
