/*
 * Reports the time unit of a delay field. For the four delay datapoint types and the field named
 * measure, a raw unsigned value above 200 yields minutes, and any other value yields seconds.
 */
package crs.etpro.model.knx.dpt.transformer;

import crs.utils.BitSet;

import java.math.BigInteger;

/**
 * Il trasformatore indica lo scaling da applicare al ritardo.
 * 
 */
public class RitardoMeasureTransformer extends DatapointTypeBeanTransformer
{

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
        // The comparison is strict, so raw 200 gives seconds and 201 gives minutes.
        // RitardoDelayTransformer uses the same threshold, so raw 230 reads as 30 minutes.
        if (LIMIT.compareTo(data) < 0)
            return "minutes";
        else
            return "seconds";
    }

    private boolean isTrasformedDpt(String dptName)
    {
        // dptName must be non-null, because equals is called on it.
        return dptName.equals("RitardoAttivazione") || dptName.equals("RitardoDisattivazione") || dptName.equals("RitardoAttivazioneMinuti") || dptName.equals("RitardoDisattivazioneMinuti");
    }

    private boolean isTrasformedField(String fieldName)
    {
        return "measure".equals(fieldName);
    }

}
