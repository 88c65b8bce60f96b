package crs.etpro.model.knx.dpt.transformer;

import crs.utils.BitSet;

/**
 * Il trasformatore indica se il campo <code>value_enable</code> e' da
 * considerare oppure no, a seconda se ha valore <code>"0"</code>, rappresentato
 * in 8 bit.
 * 
 */
public class UpperValueTransformer extends DatapointTypeBeanTransformer
{

	/**
	 * The "disabled" pattern is zero in an 8-bit width, unlike the 16-bit width in
	 * OffDelayTransformer.
	 */
	public static final BitSet DISABLED_VALUE = BitSet.parseBitSet("0", 8);

	@Override
	public boolean canHandle(String dptName, String fieldName)
	{
		return isTrasformedDpt(dptName) && isTrasformedField(fieldName);
	}

	@Override
	public Object getValue(BitSet propRawData)
	{
		// Calling equals on the argument throws NullPointerException when the raw data is null,
		// whereas OffDelayTransformer tolerates null and returns "enabled".
		if (propRawData.equals(DISABLED_VALUE))
			return "disabled";
		else
			return "enabled";
	}

	private boolean isTrasformedDpt(String dptName)
	{
		return dptName.equals("DPT_UpperValueDisabled") || dptName.equals("DPT_UpperValueEnabled");
	}

	private boolean isTrasformedField(String fieldName)
	{
		return "value_enable".equals(fieldName);
	}

}
