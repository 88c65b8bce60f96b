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
 * Holds one nested DPType subclass per data point type. Each constructor builds its type by
 * creating fields through the shared factories below. It then hands each field to addField in a
 * fixed sequence.
 */
public class Knx_types {

	/*
	 * *****************************************************************************
	 *                  Factory used to instantiate named elements of type "field"
	 * *****************************************************************************
	 */

	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory;
	static {
		// The three factories are created once, when Knx_types is initialized, and every nested
		// type's constructor shares them. Reading one of these fields from a nested class triggers
		// that initialization, so the constructors never see them unset. They are neither final
		// nor private, so code in the same package that reassigns one changes how every later
		// instance is built.
		m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
	}

	/**
	 * In this file only DPTCall uses this factory, for its padding field.
	 */
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory;
	static {
		m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	}

	/**
	 * In this file only DPTCall uses this factory, for its channel range field.
	 */
	static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory;
	static {
		m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
	}

	/**
	 * 
	 * DPT_UpDown
	 * 
	 */
	public static class DPT_UpDown extends DPType {

		/**
		 * Builds a single field, direction, with code 0 named up and 1 named down. DPTUpDown
		 * reuses this constructor, so any change here changes both types.
		 */
		public DPT_UpDown() throws DPTypeException {
			super("DPT_UpDown");
			// Each field gets its own new limits object, which keeps one field's choices apart
			// from every other field's.
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			// Choice keys are BigInteger values. A lookup must use a BigInteger of equal value,
			// because a Long or Integer holding the same number is not equal to these keys.
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "up");
			field_1_limits.m_choices.put(BigInteger.valueOf(1), "down");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
		}

	}

	/**
	 * 
	 * DPTCall
	 * 
	 */
	public static class DPTCall extends DPType {

		/**
		 * Fields reach addField in this order: action, type, padding-0, channel, then zone1 to
		 * zone64, for 68 fields in all. The size arguments total 1 + 1 + 2 + 4 + 64 × 1 = 72. A
		 * DPTypeException from any step aborts the constructor, so a caller never receives a
		 * partly filled instance.
		 */
		public DPTCall() throws DPTypeException {
			super("DPTCall");
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_1_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
			IntNamedChoiceFieldLimits field_2_limits = new IntNamedChoiceFieldLimits();
			field_2_limits.m_choices.put(BigInteger.valueOf(0), "localized");
			field_2_limits.m_choices.put(BigInteger.valueOf(1), "generic");
			AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("type", 1, field_2_limits);
			field_2.setUnit("");
			addField(field_2);
			// Padding takes its limits from UndefinedFieldLimits.getInstance() rather than a new
			// object. It gets no choices and no range.
			UndefinedFieldLimits field_3_limits = UndefinedFieldLimits.getInstance();
			// The size 2 here is part of the 72 total. Removing padding-0 or resizing it changes
			// that total and the sizes ahead of channel.
			AbstractField field_3 = m_PaddingFieldConcrFactory.createField("padding-0", 2, field_3_limits);
			field_3.setUnit("");
			addField(field_3);
			// Channel is a plain range, not a set of named choices. Its bounds are 0 and 4, and
			// its size argument is 4.
			IntRangeFieldLimits field_4_limits = new IntRangeFieldLimits();
			// The long hex literals are ordinary numbers for BigInteger.valueOf. This one is 0,
			// and the next is 4.
			field_4_limits.m_min = BigInteger.valueOf(0x0000000000000000L);
			field_4_limits.m_max = BigInteger.valueOf(0x0000000000000004L);
			AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("channel", 4, field_4_limits);
			field_4.setUnit("");
			addField(field_4);
			// The same block now repeats 64 times. field_5 through field_68 become zone1 through
			// zone64, so field_n is named zone(n − 4); for example, field_68 is zone64. Every zone
			// is a size-1 field with 0 named off and 1 named on.
			IntNamedChoiceFieldLimits field_5_limits = new IntNamedChoiceFieldLimits();
			field_5_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_5_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField("zone1", 1, field_5_limits);
			field_5.setUnit("");
			addField(field_5);
			IntNamedChoiceFieldLimits field_6_limits = new IntNamedChoiceFieldLimits();
			field_6_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_6_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_6 = m_UintNamedChoiceFieldConcrFactory.createField("zone2", 1, field_6_limits);
			field_6.setUnit("");
			addField(field_6);
			IntNamedChoiceFieldLimits field_7_limits = new IntNamedChoiceFieldLimits();
			field_7_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_7_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_7 = m_UintNamedChoiceFieldConcrFactory.createField("zone3", 1, field_7_limits);
			field_7.setUnit("");
			addField(field_7);
			IntNamedChoiceFieldLimits field_8_limits = new IntNamedChoiceFieldLimits();
			field_8_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_8_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField("zone4", 1, field_8_limits);
			field_8.setUnit("");
			addField(field_8);
			IntNamedChoiceFieldLimits field_9_limits = new IntNamedChoiceFieldLimits();
			field_9_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_9_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_9 = m_UintNamedChoiceFieldConcrFactory.createField("zone5", 1, field_9_limits);
			field_9.setUnit("");
			addField(field_9);
			IntNamedChoiceFieldLimits field_10_limits = new IntNamedChoiceFieldLimits();
			field_10_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_10_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_10 = m_UintNamedChoiceFieldConcrFactory.createField("zone6", 1, field_10_limits);
			field_10.setUnit("");
			addField(field_10);
			IntNamedChoiceFieldLimits field_11_limits = new IntNamedChoiceFieldLimits();
			field_11_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_11_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_11 = m_UintNamedChoiceFieldConcrFactory.createField("zone7", 1, field_11_limits);
			field_11.setUnit("");
			addField(field_11);
			IntNamedChoiceFieldLimits field_12_limits = new IntNamedChoiceFieldLimits();
			field_12_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_12_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_12 = m_UintNamedChoiceFieldConcrFactory.createField("zone8", 1, field_12_limits);
			field_12.setUnit("");
			addField(field_12);
			IntNamedChoiceFieldLimits field_13_limits = new IntNamedChoiceFieldLimits();
			field_13_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_13_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_13 = m_UintNamedChoiceFieldConcrFactory.createField("zone9", 1, field_13_limits);
			field_13.setUnit("");
			addField(field_13);
			IntNamedChoiceFieldLimits field_14_limits = new IntNamedChoiceFieldLimits();
			field_14_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_14_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_14 = m_UintNamedChoiceFieldConcrFactory.createField("zone10", 1, field_14_limits);
			field_14.setUnit("");
			addField(field_14);
			IntNamedChoiceFieldLimits field_15_limits = new IntNamedChoiceFieldLimits();
			field_15_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_15_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_15 = m_UintNamedChoiceFieldConcrFactory.createField("zone11", 1, field_15_limits);
			field_15.setUnit("");
			addField(field_15);
			IntNamedChoiceFieldLimits field_16_limits = new IntNamedChoiceFieldLimits();
			field_16_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_16_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_16 = m_UintNamedChoiceFieldConcrFactory.createField("zone12", 1, field_16_limits);
			field_16.setUnit("");
			addField(field_16);
			IntNamedChoiceFieldLimits field_17_limits = new IntNamedChoiceFieldLimits();
			field_17_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_17_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_17 = m_UintNamedChoiceFieldConcrFactory.createField("zone13", 1, field_17_limits);
			field_17.setUnit("");
			addField(field_17);
			IntNamedChoiceFieldLimits field_18_limits = new IntNamedChoiceFieldLimits();
			field_18_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_18_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_18 = m_UintNamedChoiceFieldConcrFactory.createField("zone14", 1, field_18_limits);
			field_18.setUnit("");
			addField(field_18);
			IntNamedChoiceFieldLimits field_19_limits = new IntNamedChoiceFieldLimits();
			field_19_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_19_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_19 = m_UintNamedChoiceFieldConcrFactory.createField("zone15", 1, field_19_limits);
			field_19.setUnit("");
			addField(field_19);
			IntNamedChoiceFieldLimits field_20_limits = new IntNamedChoiceFieldLimits();
			field_20_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_20_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_20 = m_UintNamedChoiceFieldConcrFactory.createField("zone16", 1, field_20_limits);
			field_20.setUnit("");
			addField(field_20);
			IntNamedChoiceFieldLimits field_21_limits = new IntNamedChoiceFieldLimits();
			field_21_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_21_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_21 = m_UintNamedChoiceFieldConcrFactory.createField("zone17", 1, field_21_limits);
			field_21.setUnit("");
			addField(field_21);
			IntNamedChoiceFieldLimits field_22_limits = new IntNamedChoiceFieldLimits();
			field_22_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_22_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_22 = m_UintNamedChoiceFieldConcrFactory.createField("zone18", 1, field_22_limits);
			field_22.setUnit("");
			addField(field_22);
			IntNamedChoiceFieldLimits field_23_limits = new IntNamedChoiceFieldLimits();
			field_23_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_23_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_23 = m_UintNamedChoiceFieldConcrFactory.createField("zone19", 1, field_23_limits);
			field_23.setUnit("");
			addField(field_23);
			IntNamedChoiceFieldLimits field_24_limits = new IntNamedChoiceFieldLimits();
			field_24_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_24_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_24 = m_UintNamedChoiceFieldConcrFactory.createField("zone20", 1, field_24_limits);
			field_24.setUnit("");
			addField(field_24);
			IntNamedChoiceFieldLimits field_25_limits = new IntNamedChoiceFieldLimits();
			field_25_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_25_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_25 = m_UintNamedChoiceFieldConcrFactory.createField("zone21", 1, field_25_limits);
			field_25.setUnit("");
			addField(field_25);
			IntNamedChoiceFieldLimits field_26_limits = new IntNamedChoiceFieldLimits();
			field_26_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_26_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_26 = m_UintNamedChoiceFieldConcrFactory.createField("zone22", 1, field_26_limits);
			field_26.setUnit("");
			addField(field_26);
			IntNamedChoiceFieldLimits field_27_limits = new IntNamedChoiceFieldLimits();
			field_27_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_27_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_27 = m_UintNamedChoiceFieldConcrFactory.createField("zone23", 1, field_27_limits);
			field_27.setUnit("");
			addField(field_27);
			IntNamedChoiceFieldLimits field_28_limits = new IntNamedChoiceFieldLimits();
			field_28_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_28_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_28 = m_UintNamedChoiceFieldConcrFactory.createField("zone24", 1, field_28_limits);
			field_28.setUnit("");
			addField(field_28);
			IntNamedChoiceFieldLimits field_29_limits = new IntNamedChoiceFieldLimits();
			field_29_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_29_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_29 = m_UintNamedChoiceFieldConcrFactory.createField("zone25", 1, field_29_limits);
			field_29.setUnit("");
			addField(field_29);
			IntNamedChoiceFieldLimits field_30_limits = new IntNamedChoiceFieldLimits();
			field_30_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_30_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_30 = m_UintNamedChoiceFieldConcrFactory.createField("zone26", 1, field_30_limits);
			field_30.setUnit("");
			addField(field_30);
			IntNamedChoiceFieldLimits field_31_limits = new IntNamedChoiceFieldLimits();
			field_31_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_31_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_31 = m_UintNamedChoiceFieldConcrFactory.createField("zone27", 1, field_31_limits);
			field_31.setUnit("");
			addField(field_31);
			IntNamedChoiceFieldLimits field_32_limits = new IntNamedChoiceFieldLimits();
			field_32_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_32_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_32 = m_UintNamedChoiceFieldConcrFactory.createField("zone28", 1, field_32_limits);
			field_32.setUnit("");
			addField(field_32);
			IntNamedChoiceFieldLimits field_33_limits = new IntNamedChoiceFieldLimits();
			field_33_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_33_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_33 = m_UintNamedChoiceFieldConcrFactory.createField("zone29", 1, field_33_limits);
			field_33.setUnit("");
			addField(field_33);
			IntNamedChoiceFieldLimits field_34_limits = new IntNamedChoiceFieldLimits();
			field_34_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_34_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_34 = m_UintNamedChoiceFieldConcrFactory.createField("zone30", 1, field_34_limits);
			field_34.setUnit("");
			addField(field_34);
			IntNamedChoiceFieldLimits field_35_limits = new IntNamedChoiceFieldLimits();
			field_35_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_35_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_35 = m_UintNamedChoiceFieldConcrFactory.createField("zone31", 1, field_35_limits);
			field_35.setUnit("");
			addField(field_35);
			IntNamedChoiceFieldLimits field_36_limits = new IntNamedChoiceFieldLimits();
			field_36_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_36_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_36 = m_UintNamedChoiceFieldConcrFactory.createField("zone32", 1, field_36_limits);
			field_36.setUnit("");
			addField(field_36);
			IntNamedChoiceFieldLimits field_37_limits = new IntNamedChoiceFieldLimits();
			field_37_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_37_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_37 = m_UintNamedChoiceFieldConcrFactory.createField("zone33", 1, field_37_limits);
			field_37.setUnit("");
			addField(field_37);
			IntNamedChoiceFieldLimits field_38_limits = new IntNamedChoiceFieldLimits();
			field_38_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_38_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_38 = m_UintNamedChoiceFieldConcrFactory.createField("zone34", 1, field_38_limits);
			field_38.setUnit("");
			addField(field_38);
			IntNamedChoiceFieldLimits field_39_limits = new IntNamedChoiceFieldLimits();
			field_39_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_39_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_39 = m_UintNamedChoiceFieldConcrFactory.createField("zone35", 1, field_39_limits);
			field_39.setUnit("");
			addField(field_39);
			IntNamedChoiceFieldLimits field_40_limits = new IntNamedChoiceFieldLimits();
			field_40_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_40_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_40 = m_UintNamedChoiceFieldConcrFactory.createField("zone36", 1, field_40_limits);
			field_40.setUnit("");
			addField(field_40);
			IntNamedChoiceFieldLimits field_41_limits = new IntNamedChoiceFieldLimits();
			field_41_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_41_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_41 = m_UintNamedChoiceFieldConcrFactory.createField("zone37", 1, field_41_limits);
			field_41.setUnit("");
			addField(field_41);
			IntNamedChoiceFieldLimits field_42_limits = new IntNamedChoiceFieldLimits();
			field_42_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_42_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_42 = m_UintNamedChoiceFieldConcrFactory.createField("zone38", 1, field_42_limits);
			field_42.setUnit("");
			addField(field_42);
			IntNamedChoiceFieldLimits field_43_limits = new IntNamedChoiceFieldLimits();
			field_43_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_43_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_43 = m_UintNamedChoiceFieldConcrFactory.createField("zone39", 1, field_43_limits);
			field_43.setUnit("");
			addField(field_43);
			IntNamedChoiceFieldLimits field_44_limits = new IntNamedChoiceFieldLimits();
			field_44_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_44_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_44 = m_UintNamedChoiceFieldConcrFactory.createField("zone40", 1, field_44_limits);
			field_44.setUnit("");
			addField(field_44);
			IntNamedChoiceFieldLimits field_45_limits = new IntNamedChoiceFieldLimits();
			field_45_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_45_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_45 = m_UintNamedChoiceFieldConcrFactory.createField("zone41", 1, field_45_limits);
			field_45.setUnit("");
			addField(field_45);
			IntNamedChoiceFieldLimits field_46_limits = new IntNamedChoiceFieldLimits();
			field_46_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_46_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_46 = m_UintNamedChoiceFieldConcrFactory.createField("zone42", 1, field_46_limits);
			field_46.setUnit("");
			addField(field_46);
			IntNamedChoiceFieldLimits field_47_limits = new IntNamedChoiceFieldLimits();
			field_47_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_47_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_47 = m_UintNamedChoiceFieldConcrFactory.createField("zone43", 1, field_47_limits);
			field_47.setUnit("");
			addField(field_47);
			IntNamedChoiceFieldLimits field_48_limits = new IntNamedChoiceFieldLimits();
			field_48_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_48_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_48 = m_UintNamedChoiceFieldConcrFactory.createField("zone44", 1, field_48_limits);
			field_48.setUnit("");
			addField(field_48);
			IntNamedChoiceFieldLimits field_49_limits = new IntNamedChoiceFieldLimits();
			field_49_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_49_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_49 = m_UintNamedChoiceFieldConcrFactory.createField("zone45", 1, field_49_limits);
			field_49.setUnit("");
			addField(field_49);
			IntNamedChoiceFieldLimits field_50_limits = new IntNamedChoiceFieldLimits();
			field_50_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_50_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_50 = m_UintNamedChoiceFieldConcrFactory.createField("zone46", 1, field_50_limits);
			field_50.setUnit("");
			addField(field_50);
			IntNamedChoiceFieldLimits field_51_limits = new IntNamedChoiceFieldLimits();
			field_51_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_51_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_51 = m_UintNamedChoiceFieldConcrFactory.createField("zone47", 1, field_51_limits);
			field_51.setUnit("");
			addField(field_51);
			IntNamedChoiceFieldLimits field_52_limits = new IntNamedChoiceFieldLimits();
			field_52_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_52_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_52 = m_UintNamedChoiceFieldConcrFactory.createField("zone48", 1, field_52_limits);
			field_52.setUnit("");
			addField(field_52);
			IntNamedChoiceFieldLimits field_53_limits = new IntNamedChoiceFieldLimits();
			field_53_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_53_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_53 = m_UintNamedChoiceFieldConcrFactory.createField("zone49", 1, field_53_limits);
			field_53.setUnit("");
			addField(field_53);
			IntNamedChoiceFieldLimits field_54_limits = new IntNamedChoiceFieldLimits();
			field_54_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_54_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_54 = m_UintNamedChoiceFieldConcrFactory.createField("zone50", 1, field_54_limits);
			field_54.setUnit("");
			addField(field_54);
			IntNamedChoiceFieldLimits field_55_limits = new IntNamedChoiceFieldLimits();
			field_55_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_55_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_55 = m_UintNamedChoiceFieldConcrFactory.createField("zone51", 1, field_55_limits);
			field_55.setUnit("");
			addField(field_55);
			IntNamedChoiceFieldLimits field_56_limits = new IntNamedChoiceFieldLimits();
			field_56_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_56_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_56 = m_UintNamedChoiceFieldConcrFactory.createField("zone52", 1, field_56_limits);
			field_56.setUnit("");
			addField(field_56);
			IntNamedChoiceFieldLimits field_57_limits = new IntNamedChoiceFieldLimits();
			field_57_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_57_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_57 = m_UintNamedChoiceFieldConcrFactory.createField("zone53", 1, field_57_limits);
			field_57.setUnit("");
			addField(field_57);
			IntNamedChoiceFieldLimits field_58_limits = new IntNamedChoiceFieldLimits();
			field_58_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_58_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_58 = m_UintNamedChoiceFieldConcrFactory.createField("zone54", 1, field_58_limits);
			field_58.setUnit("");
			addField(field_58);
			IntNamedChoiceFieldLimits field_59_limits = new IntNamedChoiceFieldLimits();
			field_59_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_59_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_59 = m_UintNamedChoiceFieldConcrFactory.createField("zone55", 1, field_59_limits);
			field_59.setUnit("");
			addField(field_59);
			IntNamedChoiceFieldLimits field_60_limits = new IntNamedChoiceFieldLimits();
			field_60_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_60_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_60 = m_UintNamedChoiceFieldConcrFactory.createField("zone56", 1, field_60_limits);
			field_60.setUnit("");
			addField(field_60);
			IntNamedChoiceFieldLimits field_61_limits = new IntNamedChoiceFieldLimits();
			field_61_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_61_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_61 = m_UintNamedChoiceFieldConcrFactory.createField("zone57", 1, field_61_limits);
			field_61.setUnit("");
			addField(field_61);
			IntNamedChoiceFieldLimits field_62_limits = new IntNamedChoiceFieldLimits();
			field_62_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_62_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_62 = m_UintNamedChoiceFieldConcrFactory.createField("zone58", 1, field_62_limits);
			field_62.setUnit("");
			addField(field_62);
			IntNamedChoiceFieldLimits field_63_limits = new IntNamedChoiceFieldLimits();
			field_63_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_63_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_63 = m_UintNamedChoiceFieldConcrFactory.createField("zone59", 1, field_63_limits);
			field_63.setUnit("");
			addField(field_63);
			IntNamedChoiceFieldLimits field_64_limits = new IntNamedChoiceFieldLimits();
			field_64_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_64_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_64 = m_UintNamedChoiceFieldConcrFactory.createField("zone60", 1, field_64_limits);
			field_64.setUnit("");
			addField(field_64);
			IntNamedChoiceFieldLimits field_65_limits = new IntNamedChoiceFieldLimits();
			field_65_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_65_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_65 = m_UintNamedChoiceFieldConcrFactory.createField("zone61", 1, field_65_limits);
			field_65.setUnit("");
			addField(field_65);
			IntNamedChoiceFieldLimits field_66_limits = new IntNamedChoiceFieldLimits();
			field_66_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_66_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_66 = m_UintNamedChoiceFieldConcrFactory.createField("zone62", 1, field_66_limits);
			field_66.setUnit("");
			addField(field_66);
			IntNamedChoiceFieldLimits field_67_limits = new IntNamedChoiceFieldLimits();
			field_67_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_67_limits.m_choices.put(BigInteger.valueOf(1), "on");
			AbstractField field_67 = m_UintNamedChoiceFieldConcrFactory.createField("zone63", 1, field_67_limits);
			field_67.setUnit("");
			addField(field_67);
			IntNamedChoiceFieldLimits field_68_limits = new IntNamedChoiceFieldLimits();
			field_68_limits.m_choices.put(BigInteger.valueOf(0), "off");
			field_68_limits.m_choices.put(BigInteger.valueOf(1), "on");
			// Last zone; after this addField, DPTCall holds 68 fields.
			AbstractField field_68 = m_UintNamedChoiceFieldConcrFactory.createField("zone64", 1, field_68_limits);
			field_68.setUnit("");
			addField(field_68);
		}

	}

	/**
	 * 
	 * MisuraTipo
	 * 
	 */
	public static class MisuraTipo extends DPType {

		/**
		 * One field, misura_tipo, with size 8 and four named codes, 0 to 3. Codes from 4 upward
		 * have no name in m_choices.
		 */
		public MisuraTipo() throws DPTypeException {
			super("MisuraTipo");
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "non_utilizzata");
			field_1_limits.m_choices.put(BigInteger.valueOf(1), "consumo_su_linea");
			field_1_limits.m_choices.put(BigInteger.valueOf(2), "autoproduzione");
			field_1_limits.m_choices.put(BigInteger.valueOf(3), "complessiva_risultante");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("misura_tipo", 8, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
		}

	}

	/**
	 * 
	 * DPT_InputSource
	 * 
	 */
	public static class DPT_InputSource extends DPType {

		/**
		 * One field, state, with 0 named fixed and 1 named calculated.
		 */
		public DPT_InputSource() throws DPTypeException {
			super("DPT_InputSource");
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "fixed");
			field_1_limits.m_choices.put(BigInteger.valueOf(1), "calculated");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
		}

	}

	/**
	 * 
	 * DPTUpDown
	 * 
	 */
	public static class DPTUpDown extends DPT_UpDown {

		/**
		 * Same field as DPT_UpDown, registered under a different type name.
		 */
		public DPTUpDown() throws DPTypeException {
			// The parent constructor builds the direction field and passes "DPT_UpDown" to DPType.
			// Java runs super() before anything else here, so that name is in place until initName
			// runs.
			super();
			// Sets this type's own name after the parent has finished building its field.
			initName("DPTUpDown");
		}

	}

	/**
	 * 
	 * DPT_UpperValueDisabled
	 * 
	 */
	public static class DPT_UpperValueDisabled extends DPType {

		/**
		 * One field, value_enable, with size 8 and only two named codes: 0 for disabled and 50 for
		 * enabled. Codes 1 to 49 and codes above 50 have no name.
		 */
		public DPT_UpperValueDisabled() throws DPTypeException {
			super("DPT_UpperValueDisabled");
			IntNamedChoiceFieldLimits field_1_limits = new IntNamedChoiceFieldLimits();
			field_1_limits.m_choices.put(BigInteger.valueOf(0), "disabled");
			// The choice map is keyed by code value, not by position, so named codes need not be
			// consecutive; 50 comes right after 0 here.
			field_1_limits.m_choices.put(BigInteger.valueOf(50), "enabled");
			AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("value_enable", 8, field_1_limits);
			field_1.setUnit("");
			addField(field_1);
		}

	}

}
