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
 * Groups DPType definitions built from the shared field factories. Each constructor adds its
 * fields in layout order, and each field gives a name, a width in bits and its limits.
 */
public class Knx_types
{
	/**
	 * One factory instance of each kind is shared by every type constructor below.
	 */
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

	public static class LivelloMin extends DPType
	{
		public LivelloMin() throws DPTypeException
		{
			super("LivelloMin");

			IntNamedChoiceFieldLimits livelloMinimoLimits = new IntNamedChoiceFieldLimits();
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(0), "0");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(12), "50");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(25), "100");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(37), "150");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(50), "200");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(62), "250");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(75), "300");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(87), "350");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(100), "400");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(112), "450");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(125), "500");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(137), "550");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(150), "600");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(162), "650");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(175), "700");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(187), "750");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(200), "800");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(212), "850");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(225), "900");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(237), "950");
			livelloMinimoLimits.m_choices.put(BigInteger.valueOf(250), "1000");

			// Each raw value is the label divided by 4, rounded down: 350 / 4 = 87.5 gives 87, and
			// 1000 / 4 = 250. The 8-bit field can hold 0..255, but only these 21 steps have names.
			AbstractField livelloMinimoField = m_UintNamedChoiceFieldConcrFactory.createField("livello_minimo", 8, livelloMinimoLimits);

			livelloMinimoField.setUnit("");
			addField(livelloMinimoField);
		}
	}

	public static class DPTClimaForcedOff extends DPType
	{
		public DPTClimaForcedOff() throws DPTypeException
		{
			super("DPTClimaForcedOff");
			/*
			 0 -> clima forced off
			 1 -> precedente
			*/

            IntNamedChoiceFieldLimits funzionamentoLimits = new IntNamedChoiceFieldLimits();
            funzionamentoLimits.m_choices.put(BigInteger.valueOf(0), "forced_off");
            funzionamentoLimits.m_choices.put(BigInteger.valueOf(1), "precedente");

            // 8-bit field with only the two codes named in the comment above.
            AbstractField funzionamentoField = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, funzionamentoLimits);

            funzionamentoField.setUnit("");
            addField(funzionamentoField);
		}
	}

	public static class PullUpAdjustableNone extends DPType
	{
		// Pull up adjustable none
		public PullUpAdjustableNone() throws DPTypeException
		{
			super("PullUpAdjustableNone");

            IntNamedChoiceFieldLimits funzionamentoLimits = new IntNamedChoiceFieldLimits();
            // 255 is the 8-bit value with every bit set, and it is the only named choice.
            funzionamentoLimits.m_choices.put(BigInteger.valueOf(255), "none");
                        
            AbstractField funzionamentoField = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, funzionamentoLimits);
           
            funzionamentoField.setUnit("");
            addField(funzionamentoField);
		}
	}

	public static class PoliticheTxOthers extends DPType
	{
		public PoliticheTxOthers() throws DPTypeException
		{
			super("PoliticheTxOthers");

			// politica
			IntNamedChoiceFieldLimits politicaLimits = new IntNamedChoiceFieldLimits();
			politicaLimits.m_choices.put(BigInteger.valueOf(0), "disabilitata");
			politicaLimits.m_choices.put(BigInteger.valueOf(1), "solo_a_tempo");

			// 8-bit field with only 0 and 1 named.
			AbstractField politicaField = m_UintNamedChoiceFieldConcrFactory.createField("politica", 8, politicaLimits);

			politicaField.setUnit("");
			addField(politicaField);			
		}
	}

	public static class SogliaTamperSupervisione extends DPType
	{
		public SogliaTamperSupervisione() throws DPTypeException
		{
			super("SogliaTamperSupervisione");

			// soglia_tamper
			IntNamedChoiceFieldLimits tamperLimits = new IntNamedChoiceFieldLimits();
			tamperLimits.m_choices.put(BigInteger.valueOf(0), "off");
			// Labels run opposite to the raw value: label = 16 - raw, so raw 1 is 15 ("max_15")
			// and raw 15 is 1 ("min_1"). All 16 codes of the 4-bit field are used, with 0 meaning
			// "off".
			tamperLimits.m_choices.put(BigInteger.valueOf(1), "max_15");
			tamperLimits.m_choices.put(BigInteger.valueOf(2), "14");
			tamperLimits.m_choices.put(BigInteger.valueOf(3), "13");
			tamperLimits.m_choices.put(BigInteger.valueOf(4), "12");
			tamperLimits.m_choices.put(BigInteger.valueOf(5), "11");
			tamperLimits.m_choices.put(BigInteger.valueOf(6), "10");
			tamperLimits.m_choices.put(BigInteger.valueOf(7), "9");
			tamperLimits.m_choices.put(BigInteger.valueOf(8), "8");
			tamperLimits.m_choices.put(BigInteger.valueOf(9), "7");
			tamperLimits.m_choices.put(BigInteger.valueOf(10), "6");
			tamperLimits.m_choices.put(BigInteger.valueOf(11), "5");
			tamperLimits.m_choices.put(BigInteger.valueOf(12), "4");
			tamperLimits.m_choices.put(BigInteger.valueOf(13), "3");
			tamperLimits.m_choices.put(BigInteger.valueOf(14), "2");
			tamperLimits.m_choices.put(BigInteger.valueOf(15), "min_1");

			AbstractField tamperField = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, tamperLimits);

			tamperField.setUnit("");
			addField(tamperField);

			// supervisione
			IntNamedChoiceFieldLimits supervisioneLimits = new IntNamedChoiceFieldLimits();
			// Only 6, 7 and 15 are named in this 4-bit field. The other codes of 0..15 have no
			// label, so keep the raw values as they are.
			supervisioneLimits.m_choices.put(BigInteger.valueOf(6), "off");
			supervisioneLimits.m_choices.put(BigInteger.valueOf(7), "4h");
			supervisioneLimits.m_choices.put(BigInteger.valueOf(15), "8h");

			AbstractField supervisioneField = m_UintNamedChoiceFieldConcrFactory.createField("supervisione", 4, supervisioneLimits);

			supervisioneField.setUnit("");
			addField(supervisioneField);
		}
	}

	public static class AdjustableSelectionByMeModuloIngressoRCA extends DPType
	{
		public AdjustableSelectionByMeModuloIngressoRCA() throws DPTypeException
		{
            super("AdjustableSelectionByMeModuloIngressoRCA");

            IntNamedChoiceFieldLimits modeLimits = new IntNamedChoiceFieldLimits();
            modeLimits.m_choices.put(BigInteger.valueOf(0), "rcainput");
            modeLimits.m_choices.put(BigInteger.valueOf(1), " rcainput_extended");

            // A 1-bit field holds exactly the two choices 0 and 1.
            AbstractField modeField = m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, modeLimits);

            modeField.setUnit("");
            // Both RCA input channels are registered on the mode field.
            modeField.addGenericActivableChannel("CH_RCAInput");
            modeField.addGenericActivableChannel("CH_RCAInputExtended");

            addField(modeField);
		}
	}

	public static class DPTEventSAIEnabledDisabled extends DPType
	{
		public DPTEventSAIEnabledDisabled() throws DPTypeException
		{
			super("DPTEventSAIEnabledDisabled");

			// time
			IntRangeFieldLimits timeLimits = new IntRangeFieldLimits();

			// No m_min or m_max is set on the range limits for time, address and zone, so they
			// keep whatever IntRangeFieldLimits starts with. The field widths add up to 32 + 16 +
			// 8 + 8 = 64 bits.
			AbstractField timeField = m_UintRangeFieldConcrFactory.createField("time", 32, timeLimits);

			timeField.setUnit("");
			addField(timeField);

			// address
			IntRangeFieldLimits addressLimits = new IntRangeFieldLimits();

			AbstractField addressField = m_UintRangeFieldConcrFactory.createField("address", 16, addressLimits);
			addressField.setUnit("");
			addField(addressField);

			// type
			IntNamedChoiceFieldLimits typeLimits = new IntNamedChoiceFieldLimits();
			typeLimits.m_choices.put(BigInteger.valueOf(0), "sai_enabled");
			typeLimits.m_choices.put(BigInteger.valueOf(1), "sai_disabled");
			typeLimits.m_choices.put(BigInteger.valueOf(2), "sai_silence");

			// Codes 0..2 are named out of the 0..255 that 8 bits can hold.
			AbstractField typeField = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, typeLimits);

			typeField.setUnit("");
			addField(typeField);

			// zone
			IntRangeFieldLimits zoneLimits = new IntRangeFieldLimits();

			AbstractField zoneField = m_UintRangeFieldConcrFactory.createField("zone", 8, zoneLimits);

			zoneField.setUnit("");
			addField(zoneField);			
		}
	}


	public static class SET_CLIMATE_DAY_TIMING extends DPType
	{
		public SET_CLIMATE_DAY_TIMING() throws DPTypeException
		{
			super("SET_CLIMATE_DAY_TIMING");

			// service_id
			IntNamedChoiceFieldLimits service_idLimits = new IntNamedChoiceFieldLimits();
			// Only one service_id value is named, so this type describes the layout for that
			// single service.
			service_idLimits.m_choices.put(BigInteger.valueOf(1), "set_climate_day_timing");

			AbstractField service_idField = m_UintNamedChoiceFieldConcrFactory.createField("service_id", 8, service_idLimits);

			service_idField.setUnit("");
			addField(service_idField);

			// zone
			IntRangeFieldLimits zoneLimits = new IntRangeFieldLimits();

			zoneLimits.m_min = BigInteger.valueOf(0);
			// The upper limit 64 is included, and it is well below the 255 that 8 bits allow.
			zoneLimits.m_max = BigInteger.valueOf(64);

			AbstractField zoneField = m_UintRangeFieldConcrFactory.createField("zone", 8, zoneLimits);

			zoneField.setUnit("");
			addField(zoneField);

			// state
			IntNamedChoiceFieldLimits stateLimits = new IntNamedChoiceFieldLimits();
			stateLimits.m_choices.put(BigInteger.valueOf(0), "cooling");
			stateLimits.m_choices.put(BigInteger.valueOf(1), "heating");

			AbstractField stateField = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, stateLimits);

			stateField.setUnit("");
			addField(stateField);

			// padding-0
			UndefinedFieldLimits padding_0Limits = UndefinedFieldLimits.getInstance();
			// The 7 padding bits complete an 8-bit group with the 1-bit state. With 8 + 8 + 1 + 7
			// = 24 bits, hour starts at bit 24.
			AbstractField padding_0Field = m_PaddingFieldConcrFactory.createField("padding-0", 7, padding_0Limits);
			
			padding_0Field.setUnit("");
			addField(padding_0Field);
			
			// hour
			IntRangeFieldLimits hourLimits = new IntRangeFieldLimits();

			hourLimits.m_min = BigInteger.valueOf(0);
			// 24 is allowed as well as 0, inside the 0..31 that 5 bits can hold.
			hourLimits.m_max = BigInteger.valueOf(24);

			AbstractField hourField = m_UintRangeFieldConcrFactory.createField("hour", 5, hourLimits);

			hourField.setUnit("");
			addField(hourField);
			
			// day
			IntNamedChoiceFieldLimits dayLimits = new IntNamedChoiceFieldLimits();
			// Value 0 ("nan") takes the slot below monday, so the 3-bit field uses all eight codes
			// 0..7.
			dayLimits.m_choices.put(BigInteger.valueOf(0), "nan");
			dayLimits.m_choices.put(BigInteger.valueOf(1), "monday");
			dayLimits.m_choices.put(BigInteger.valueOf(2), "tuesday");
			dayLimits.m_choices.put(BigInteger.valueOf(3), "wednesday");
			dayLimits.m_choices.put(BigInteger.valueOf(4), "thursday");
			dayLimits.m_choices.put(BigInteger.valueOf(5), "friday");
			dayLimits.m_choices.put(BigInteger.valueOf(6), "saturday");
			dayLimits.m_choices.put(BigInteger.valueOf(7), "sunday");

			AbstractField dayField = m_UintNamedChoiceFieldConcrFactory.createField("day", 3, dayLimits);

			dayField.setUnit("");
			addField(dayField);

			// minutes
			IntRangeFieldLimits minutesLimits = new IntRangeFieldLimits();
			
			minutesLimits.m_min = BigInteger.valueOf(0);
			// 59 fits in 6 bits (0..63). Codes 60..63 fall outside the range.
			minutesLimits.m_max = BigInteger.valueOf(59);

			AbstractField minutesField = m_UintRangeFieldConcrFactory.createField("minutes", 6, minutesLimits);

			minutesField.setUnit("");
			addField(minutesField);

			// padding-0
			UndefinedFieldLimits padding_0LimitsTwo = UndefinedFieldLimits.getInstance();
			// The 2 padding bits complete an 8-bit group with the 6-bit minutes (6 + 2 = 8).
			AbstractField padding_0FieldTwo = m_PaddingFieldConcrFactory.createField("padding-0", 2, padding_0LimitsTwo);
			
			padding_0FieldTwo.setUnit("");
			addField(padding_0FieldTwo);

			// seconds
			IntRangeFieldLimits secondsLimits = new IntRangeFieldLimits();
			
			secondsLimits.m_min = BigInteger.valueOf(0);
			secondsLimits.m_max = BigInteger.valueOf(59);

			AbstractField secondsField = m_UintRangeFieldConcrFactory.createField("seconds", 6, secondsLimits);

			secondsField.setUnit("");
			addField(secondsField);

			// hour
			IntRangeFieldLimits hourEndLimits = new IntRangeFieldLimits();
			
			hourEndLimits.m_min = BigInteger.valueOf(0);
			hourEndLimits.m_max = BigInteger.valueOf(24);

			AbstractField hourEndField = m_UintRangeFieldConcrFactory.createField("hour", 5, hourEndLimits);

			hourEndField.setUnit("");
			addField(hourEndField);

			// day
			IntNamedChoiceFieldLimits dayEndLimits = new IntNamedChoiceFieldLimits();
			dayEndLimits.m_choices.put(BigInteger.valueOf(0), "nan");
			dayEndLimits.m_choices.put(BigInteger.valueOf(1), "monday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(2), "tuesday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(3), "wednesday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(4), "thursday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(5), "friday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(6), "saturday");
			dayEndLimits.m_choices.put(BigInteger.valueOf(7), "sunday");

			AbstractField dayEndField = m_UintNamedChoiceFieldConcrFactory.createField("day", 3, dayEndLimits);

			dayEndField.setUnit("");
			addField(dayEndField);

			// minutes
			IntRangeFieldLimits minutesLimitsEnd = new IntRangeFieldLimits();
			
			minutesLimitsEnd.m_min = BigInteger.valueOf(0);
			minutesLimitsEnd.m_max = BigInteger.valueOf(59);

			AbstractField minutesFieldEnd = m_UintRangeFieldConcrFactory.createField("minutes", 6, minutesLimitsEnd);

			minutesFieldEnd.setUnit("");
			addField(minutesFieldEnd);

			// padding-0
			UndefinedFieldLimits endPadding_0Limits = UndefinedFieldLimits.getInstance();
			AbstractField endPadding_0Field = m_PaddingFieldConcrFactory.createField("padding-0", 2, endPadding_0Limits);
			
			endPadding_0Field.setUnit("");
			addField(endPadding_0Field);

			// seconds
			IntRangeFieldLimits secondsEndLimits = new IntRangeFieldLimits();
			
			secondsEndLimits.m_min = BigInteger.valueOf(0);
			secondsEndLimits.m_max = BigInteger.valueOf(59);

			AbstractField secondsEndField = m_UintRangeFieldConcrFactory.createField("seconds", 6, secondsEndLimits);

			secondsEndField.setUnit("");
			addField(secondsEndField);
		}
	}

}
