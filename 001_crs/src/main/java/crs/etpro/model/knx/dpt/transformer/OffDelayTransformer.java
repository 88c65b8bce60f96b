package crs.etpro.model.knx.dpt.transformer;

import crs.utils.BitSet;

/**
 * Il trasformatore indica se il campo <code>time_enable</code> e' abilitato o meno, a seconda se ha valore <code>"0"</code>, 
 * rappresentato in 16 bit.
 * 
 */
public class OffDelayTransformer extends DatapointTypeBeanTransformer
{
    /**
     * The "disabled" pattern is zero in a 16-bit width. Whether a raw value of another width
     * counts as equal depends on BitSet.equals.
     */
    public static final BitSet DISABLED_VALUE = BitSet.parseBitSet("0", 16);
    
    @Override
    public boolean canHandle(String dptName, String fieldName)
    {
        return isTrasformedDpt(dptName) && isTrasformedField(fieldName);
    }

    @Override
    public Object getValue(BitSet propRawData)
    {
        // Any raw value other than this zero pattern, including any non-zero value, reads as
        // "enabled".
        if (DISABLED_VALUE.equals(propRawData))
            return "disabled";
        else
            return "enabled";
    }

    private boolean isTrasformedDpt(String dptName)
    {
        // Calling equals on dptName throws NullPointerException for a null DPT name, while a null
        // field name simply gives false.
        return dptName.equals("DPT_OffDelayDisabled") || dptName.equals("DPT_OffDelayEnabled");
    }

    private boolean isTrasformedField(String fieldName)
    {
        return "time_enable".equals(fieldName);
    }

}
