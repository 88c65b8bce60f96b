package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintScalingRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Knx_types {

	/**
	 * One factory of each kind is shared by every type built here, so every field created below
	 * comes from these five static instances.
	 */
	static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static UintScalingRangeFieldConcrFactory m_UintScalingRangeFieldConcrFactory = new UintScalingRangeFieldConcrFactory();
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

	/**
	 * The step type.
	 */
	public static class DPT_Step extends DPType
	{

		/**
		 * Any DPTypeException from building or adding a field leaves the type unconstructed, since
		 * nothing in this constructor catches it.
		 */
		public DPT_Step() throws DPTypeException
		{
			super("DPT_Step");
			{
				// A fresh limits object is filled for every field, so the choice map of one field
				// never holds another field's entries.
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "decrease");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "increase");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The channel type.
	 */
	public static class DPTChannel extends DPType
	{

		public DPTChannel() throws DPTypeException
		{
			super("DPTChannel");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				// The labels are the raw key plus 1, so raw 0 reads "1". Raw 4 is labelled
				// "undefined" rather than "5".
				limits_1.m_choices.put(BigInteger.valueOf(0) , "1");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "2");
				limits_1.m_choices.put(BigInteger.valueOf(2) , "3");
				limits_1.m_choices.put(BigInteger.valueOf(3) , "4");
				limits_1.m_choices.put(BigInteger.valueOf(4) , "undefined");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("number", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The fan coil setup climatizaton type.
	 */
	public static class DPTFancoilSetupClima extends DPType
	{

		/**
		 * Fields are added in the order listed, one block per field. Each block's braces keep its
		 * limits and field variables local to that block.
		 */
		public DPTFancoilSetupClima() throws DPTypeException
		{
			super("DPTFancoilSetupClima");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "off");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "forced_off");
				limits_1.m_choices.put(BigInteger.valueOf(2) , "off_a_tempo");
				limits_1.m_choices.put(BigInteger.valueOf(3) , "antigelo");
				limits_1.m_choices.put(BigInteger.valueOf(4) , "riduzione_notturna");
				limits_1.m_choices.put(BigInteger.valueOf(5) , "riduzione_notturna_a_tempo");
				limits_1.m_choices.put(BigInteger.valueOf(6) , "manuale");
				limits_1.m_choices.put(BigInteger.valueOf(7) , "manuale_a_tempo");
				limits_1.m_choices.put(BigInteger.valueOf(8) , "automatico");
				limits_1.m_choices.put(BigInteger.valueOf(12) , "forced_off_disabilitato");
				limits_1.m_choices.put(BigInteger.valueOf(13) , "invio_tempo_abilitato");
				limits_1.m_choices.put(BigInteger.valueOf(14) , "invio_temp_disabilitato");
				limits_1.m_choices.put(BigInteger.valueOf(15) , "invio_stato_temperatura_disabilitato");
				// Keys 9 to 11 have no label here. The largest key, 15, is the top of what a width
				// of 4 holds, so a new key above 15 would not fit this width.
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
			{
				IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
				limits_2.m_choices.put(BigInteger.valueOf(0) , "off");
				limits_2.m_choices.put(BigInteger.valueOf(1) , "fan1");
				limits_2.m_choices.put(BigInteger.valueOf(2) , "fan2");
				limits_2.m_choices.put(BigInteger.valueOf(3) , "fan3");
				AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("velocita", 2, limits_2);
				field_2.setUnit("");
				addField(field_2);
			}
			{
				IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
				limits_3.m_choices.put(BigInteger.valueOf(0) , "manuale");
				limits_3.m_choices.put(BigInteger.valueOf(1) , "automatico");
				AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("tipo_regolazione_velocita", 1, limits_3);
				field_3.setUnit("");
				addField(field_3);
			}
			{
				UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
				AbstractField field_4 = m_BooleanFieldConcrFactory.createField("ignora_comando_velocita", 1, limits_4);
				field_4.setUnit("");
				addField(field_4);
			}
			{
				IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
				limits_5.m_min = BigInteger.valueOf(0);
				AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("temporizzazione", 8, limits_5);
				field_5.setUnit("");
				addField(field_5);
			}
			{
				IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
				AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("setpoint", 8, limits_6);
				field_6.setUnit("");
				addField(field_6);
			}
			{
				IntNamedChoiceFieldLimits limits_7 = new IntNamedChoiceFieldLimits();
				limits_7.m_choices.put(BigInteger.valueOf(0) , "inverno");
				limits_7.m_choices.put(BigInteger.valueOf(1) , "estate");
				limits_7.m_choices.put(BigInteger.valueOf(2) , "zona_neutra");
				limits_7.m_choices.put(BigInteger.valueOf(3) , "inalterato");
				AbstractField field_7 = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 2, limits_7);
				field_7.setUnit("");
				addField(field_7);
			}
			{
				IntNamedChoiceFieldLimits limits_8 = new IntNamedChoiceFieldLimits();
				limits_8.m_choices.put(BigInteger.valueOf(0) , "2_tubi");
				limits_8.m_choices.put(BigInteger.valueOf(1) , "4t_tubi");
				AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField("tubi", 1, limits_8);
				field_8.setUnit("");
				addField(field_8);
			}
			{
				IntNamedChoiceFieldLimits limits_9 = new IntNamedChoiceFieldLimits();
				limits_9.m_choices.put(BigInteger.valueOf(0) , "standard");
				limits_9.m_choices.put(BigInteger.valueOf(1) , "vimar");
				AbstractField field_9 = m_UintNamedChoiceFieldConcrFactory.createField("interfaccia", 1, limits_9);
				field_9.setUnit("");
				addField(field_9);
			}
			{
				UndefinedFieldLimits limits_10 = UndefinedFieldLimits.getInstance();
				AbstractField field_10 = m_BooleanFieldConcrFactory.createField("centralizzato", 1, limits_10);
				field_10.setUnit("");
				addField(field_10);
			}
			{
				UndefinedFieldLimits limits_11 = UndefinedFieldLimits.getInstance();
				// The padding fields are added among the data fields, so their place in this
				// sequence matters as much as that of the named fields. Each one needs a distinct
				// name, "padding-0" and "padding-1".
				AbstractField field_11 = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_11);
				field_11.setUnit("");
				addField(field_11);
			}
			{
				UndefinedFieldLimits limits_12 = UndefinedFieldLimits.getInstance();
				AbstractField field_12 = m_BooleanFieldConcrFactory.createField("terziario", 1, limits_12);
				field_12.setUnit("");
				addField(field_12);
			}
			{
				IntNamedChoiceFieldLimits limits_13 = new IntNamedChoiceFieldLimits();
				limits_13.m_choices.put(BigInteger.valueOf(0) , "0");
				// The single key 0 is the only named value this reserved field accepts.
				AbstractField field_13 = m_UintNamedChoiceFieldConcrFactory.createField("riservato", 1, limits_13);
				field_13.setUnit("");
				addField(field_13);
			}
			{
				IntRangeFieldLimits limits_14 = new IntRangeFieldLimits();
				limits_14.m_min = BigInteger.valueOf(0);
				limits_14.m_max = BigInteger.valueOf(10);
				// The allowed range 0..10 is narrower than the 0..15 that a width of 4 can hold.
				AbstractField field_14 = m_UintRangeFieldConcrFactory.createField("differenziale", 4, limits_14);
				field_14.setUnit("");
				addField(field_14);
			}
			{
				IntNamedChoiceFieldLimits limits_15 = new IntNamedChoiceFieldLimits();
				// The labels are the raw key plus 2, so raw 0 reads "2" and raw 3 reads "5". The
				// four keys fill a width of 2 exactly.
				limits_15.m_choices.put(BigInteger.valueOf(0) , "2");
				limits_15.m_choices.put(BigInteger.valueOf(1) , "3");
				limits_15.m_choices.put(BigInteger.valueOf(2) , "4");
				limits_15.m_choices.put(BigInteger.valueOf(3) , "5");
				AbstractField field_15 = m_UintNamedChoiceFieldConcrFactory.createField("variazione_setpoint", 2, limits_15);
				field_15.setUnit("");
				addField(field_15);
			}
			{
				UndefinedFieldLimits limits_16 = UndefinedFieldLimits.getInstance();
				AbstractField field_16 = m_PaddingFieldConcrFactory.createField("padding-1", 1, limits_16);
				field_16.setUnit("");
				addField(field_16);
			}
			{
				IntNamedChoiceFieldLimits limits_17 = new IntNamedChoiceFieldLimits();
				limits_17.m_choices.put(BigInteger.valueOf(0) , "celsius");
				limits_17.m_choices.put(BigInteger.valueOf(1) , "fahrenheit");
				AbstractField field_17 = m_UintNamedChoiceFieldConcrFactory.createField("unita_misura", 1, limits_17);
				field_17.setUnit("");
				addField(field_17);
			}
		}

	}

	/**
	 * The control blind type.
	 */
	public static class DPT_Control_Blinds extends DPType
	{

		public DPT_Control_Blinds() throws DPTypeException
		{
			super("DPT_Control_Blinds");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "break");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "step1");
				limits_1.m_choices.put(BigInteger.valueOf(2) , "step2");
				limits_1.m_choices.put(BigInteger.valueOf(3) , "step3");
				limits_1.m_choices.put(BigInteger.valueOf(4) , "step4");
				limits_1.m_choices.put(BigInteger.valueOf(5) , "step5");
				limits_1.m_choices.put(BigInteger.valueOf(6) , "step6");
				limits_1.m_choices.put(BigInteger.valueOf(7) , "step7");
				// The eight keys 0..7 fill a width of 3 exactly, so a ninth action would need a
				// wider field.
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 3, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
			{
				IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
				limits_2.m_choices.put(BigInteger.valueOf(0) , "up");
				limits_2.m_choices.put(BigInteger.valueOf(1) , "down");
				AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, limits_2);
				field_2.setUnit("");
				addField(field_2);
			}
		}

	}

	/**
	 * The active energy type.
	 */
	public static class DPT_ActiveEnergy extends DPType
	{

		public DPT_ActiveEnergy() throws DPTypeException
		{
			super("DPT_ActiveEnergy");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("signed_value", 32, limits_1);
				field_1.setUnit("Wh");
				addField(field_1);
			}
		}

	}

	/**
	 * The skip playback track type.
	 */
	public static class DPTSkipPBTrack extends DPT_Step
	{

		public DPTSkipPBTrack() throws DPTypeException
		{
			// The implicit super() has already run DPT_Step's constructor and added its
			// "direction" field, so this only replaces the name and keeps the decrease/increase
			// choices.
			initName("DPTSkipPBTrack");
		}

	}

	/**
	 * The watchdog type.
	 */
	public static class Watchdog extends DPType
	{

		public Watchdog() throws DPTypeException
		{
			super("Watchdog");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("time", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The channel info type.
	 */
	public static class DPTInfoChannel extends DPTChannel
	{

		public DPTInfoChannel() throws DPTypeException
		{
			// The DPTChannel constructor runs first and adds the "number" field, so this type has
			// the same choices under its own name.
			initName("DPTInfoChannel");
		}

	}

	/**
	 * The Channel/Track+ type.
	 */
	public static class DPTChPlus_TrackPlus extends DPType
	{

		public DPTChPlus_TrackPlus() throws DPTypeException
		{
			super("DPTChPlus_TrackPlus");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "track+");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "ch+");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The Modalita' di funzionamento Monofase/Trifase type.
	 */
	public static class FunzionamentoMonofaseTrifase extends DPType
	{

		public FunzionamentoMonofaseTrifase() throws DPTypeException
		{
			super("FunzionamentoMonofaseTrifase");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "monofase");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "trifase");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_monofase_trifase", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The audio priority type.
	 */
	public static class DPTAudioPriority extends DPType
	{

		public DPTAudioPriority() throws DPTypeException
		{
			super("DPTAudioPriority");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				limits_1.m_min = BigInteger.valueOf(0);
				// The range 0..3 is exactly what a width of 2 can hold, so the bounds and the
				// width agree.
				limits_1.m_max = BigInteger.valueOf(3);
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 2, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The Soglia Tempo type.
	 */
	public static class SogliaTempo extends DPType
	{

		public SogliaTempo() throws DPTypeException
		{
			super("SogliaTempo");
			{
				IntScalingRangeFieldLimits limits_1 = new IntScalingRangeFieldLimits();
				limits_1.m_min = BigDecimal.valueOf(0);
				limits_1.m_max = BigDecimal.valueOf(1000);
				// BigDecimal.valueOf(0.1) goes through the double's decimal string and yields
				// exactly 0.1, whereas new BigDecimal(0.1) would carry the full binary expansion
				// of the double into the scaling.
				limits_1.m_scaling = BigDecimal.valueOf(0.1);
				AbstractField field_1 = m_UintScalingRangeFieldConcrFactory.createField("soglia", 8, limits_1);
				field_1.setUnit("KW");
				addField(field_1);
			}
		}

	}

	/**
	 * The Informzioni frequenza e memoria type.
	 */
	public static class DPTInfoFrequencyMemory extends DPType
	{

		public DPTInfoFrequencyMemory() throws DPTypeException
		{
			super("DPTInfoFrequencyMemory");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				// Both bounds, 10800 at most, are well inside the 0..65535 that a width of 16 can
				// hold.
				limits_1.m_min = BigInteger.valueOf(8750);
				limits_1.m_max = BigInteger.valueOf(10800);
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("frequency", 16, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
			{
				IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
				limits_2.m_min = BigInteger.valueOf(0);
				// The range 0..8 uses nine values of the sixteen a width of 4 allows.
				limits_2.m_max = BigInteger.valueOf(8);
				AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("memory", 4, limits_2);
				field_2.setUnit("");
				addField(field_2);
			}
		}

	}

	/**
	 * The audio mode type.
	 */
	public static class AudioMode extends DPType
	{

		public AudioMode() throws DPTypeException
		{
			super("AudioMode");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "onoff_volume");
				limits_1.m_choices.put(BigInteger.valueOf(1) , "channelplus_trackplus");
				limits_1.m_choices.put(BigInteger.valueOf(2) , "sleep");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The soglia impulsi type.
	 */
	public static class SogliaImpulsi extends DPType
	{

		public SogliaImpulsi() throws DPTypeException
		{
			super("SogliaImpulsi");
			{
				IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
				// Zero is outside the range, so the smallest accepted threshold is 1.
				limits_1.m_min = BigInteger.valueOf(1);
				limits_1.m_max = BigInteger.valueOf(32);
				AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("soglia", 8, limits_1);
				field_1.setUnit("");
				addField(field_1);
			}
		}

	}

	/**
	 * The misuratore channel type.
	 */
	public static class MisuratoreChannelInfo extends DPType
	{

		public MisuratoreChannelInfo() throws DPTypeException
		{
			super("MisuratoreChannelInfo");
			{
				IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
				limits_1.m_choices.put(BigInteger.valueOf(0) , "none");
				// The keys are sparse: only 0 and 17 are named, and any other raw value has no
				// label.
				limits_1.m_choices.put(BigInteger.valueOf(17) , "misuratore");
				AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, limits_1);
				field_1.setUnit("");
				// Both activable channels are set on the field before addField registers it.
				field_1.addGenericActivableChannel("none");
				field_1.addGenericActivableChannel("CH_Misuratore");
				addField(field_1);
			}
		}

	}

}
