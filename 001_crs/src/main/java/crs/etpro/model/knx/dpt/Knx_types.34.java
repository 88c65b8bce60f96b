package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import java.math.BigInteger;

public class Knx_types {
	/**
	 * One factory instance is shared by every type built in this file.
	 */
	static UintNamedChoiceFieldConcrFactory    m_UintNamedChoiceFieldConcrFactory    = new UintNamedChoiceFieldConcrFactory();
	
// Percent as an 8-bit unsigned value in the range 0..100
public static class DPT_Percent_U8 extends DPType {
	public DPT_Percent_U8() throws DPTypeException {
		super("DPT_Percent_U8");
		
		// An 8-bit field could hold 0..255; these limits keep only 0..100.
		IntRangeFieldLimits limits = new IntRangeFieldLimits();
		limits.m_min = BigInteger.valueOf(0);
		limits.m_max = BigInteger.valueOf(100);
		AbstractField field = m_UintRangeFieldConcrFactory.createField("value",8, limits);
		field.setUnit("%");
		addField(field);
	}
}

//****************************************************************************************************************
// contaImpulsi: 8-bit channel selector, each choice activates the matching channel
public static class ContaImpulsiChannelInfo extends DPType {
	public ContaImpulsiChannelInfo() throws DPTypeException {
		super("ContaImpulsiChannelInfo");
		IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
		// 0xFF is 255, the top 8-bit value, so "none" stays clear of the channel codes 0 to 10.
		limits.m_choices.put(BigInteger.valueOf(    0xFF), "none");
		limits.m_choices.put(BigInteger.valueOf(0), "conta_impulsi");
		limits.m_choices.put(BigInteger.valueOf(1), "volume_gas");
		limits.m_choices.put(BigInteger.valueOf(2), "volume_acqua_fredda_litri");
		limits.m_choices.put(BigInteger.valueOf(3), "volume_acqua_fredda_m3");
		limits.m_choices.put(BigInteger.valueOf(4), "volume_acqua_calda_litri");
		limits.m_choices.put(BigInteger.valueOf(5), "volume_acqua_calda_m3");
		limits.m_choices.put(BigInteger.valueOf(6), "volume_acqua_calda_kj");
		limits.m_choices.put(BigInteger.valueOf(7), "volume_acqua_calda_calorie");
		limits.m_choices.put(BigInteger.valueOf(8), "volume_acqua_calda_KWh");
		limits.m_choices.put(BigInteger.valueOf(9), "energia_elettrica");
		limits.m_choices.put(BigInteger.valueOf(10),"velocita");
		AbstractField field = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, limits);
		field.setUnit("");
		
		// These names follow the choices above in the order written, "none" first and then codes 0
		// to 10, so both lists must change together.
		field.addGenericActivableChannel("none");
		field.addGenericActivableChannel("CH_Conta_Impulsi");
		field.addGenericActivableChannel("CH_Contatore_Volume_Gas");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Fredda_Litri");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Fredda_m3");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_Litri");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_m3");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_kj");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_calorie");
		field.addGenericActivableChannel("CH_Contatore_Volume_Acqua_Calda_kWh");
		field.addGenericActivableChannel("CH_Contatore_Energia_Elettrica");
		field.addGenericActivableChannel("CH_Contatore_Velocita");
		addField(field);
		
	}
	
		
	
}

// RSSI info: same layout as DPT_Percent_U8 under its own name
public static class DPTInfoRSSI extends DPT_Percent_U8 {
	public DPTInfoRSSI() throws DPTypeException {
		// The parent constructor builds the 8-bit 0..100 "%" field under the name
		// "DPT_Percent_U8". The rename has to come after it, or the parent name would overwrite
		// this one.
		super();
		initName("DPTInfoRSSI");
	}
}
}
