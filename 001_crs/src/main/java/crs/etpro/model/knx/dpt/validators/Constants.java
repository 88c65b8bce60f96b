package crs.etpro.model.knx.dpt.validators;

import java.math.BigInteger;

/**
 * Costanti globali.
 */
public class Constants
{

    /** Limite positivo usato come valore indefinito ({@code Long.MAX_VALUE}). */
    public static final BigInteger UNDEFINED_POSITIVE_INT_LIMIT = BigInteger
            .valueOf(Long.MAX_VALUE);

    /** Limite negativo usato come valore indefinito ({@code Long.MIN_VALUE}). */
    public static final BigInteger UNDEFINED_NEGATIVE_INT_LIMIT = BigInteger
            .valueOf(Long.MIN_VALUE);
}
