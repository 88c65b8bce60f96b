package crs.etpro.model.knx.dpt.transformer;

import crs.utils.BitSet;

import java.math.BigInteger;

/**
 * Il trasformatore ricava il valore del ritardo, togliendo la soglia se il dato grezzo la supera.
 */
public class RitardoDelayTransformer extends DatapointTypeBeanTransformer
{
 
    // Soglia oltre la quale il ritardo e' espresso in minuti, con offset pari alla soglia.
    private final BigInteger LIMIT = new BigInteger("200");

    @Override
    public boolean canHandle(String dptName, String fieldName)
    {
        return isTrasformedDpt(dptName) && isTrasformedField(fieldName);
    }

    @Override
    public Object getValue(BitSet propRawData)
    {
        BigInteger data = BitSet.getUnsignedBigInteger(propRawData);
        // The limit itself is not subtracted: raw 200 returns 200, raw 201 returns 1, and raw 260
        // returns 60. Measure uses the same strict comparison, so a delay and its measure always
        // agree on which side of the limit they fall.
        if (LIMIT.compareTo(data) < 0)
            return data.subtract(LIMIT);
        else
            return data;
    }

    private boolean isTrasformedDpt(String dptName)
    {
        // This is the same DPT list as RitardoMeasureTransformer. Both lists must change together,
        // or a DPT would get a delay without a unit, or a unit without a delay.
        return dptName.equals("RitardoAttivazione") || dptName.equals("RitardoDisattivazione") || dptName.equals("RitardoAttivazioneMinuti") || dptName.equals("RitardoDisattivazioneMinuti");
    }

    private boolean isTrasformedField(String fieldName)
    {
        return "delay".equals(fieldName);
    }

}
