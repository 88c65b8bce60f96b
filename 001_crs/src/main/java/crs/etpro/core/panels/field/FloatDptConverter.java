package crs.etpro.core.panels.field;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts a float stored in a datapoint as separate bit groups (sign, exponent high 7 + low 1,
 * fraction high 7 + low 16) to and from an IEEE 754 single-precision value.
 */
public class FloatDptConverter {

    private static final int BIT_FLOAT_STRING_LENGTH = 32;

    private static final int DEFAULT_SIGN_VALUE = 1;

    private static final int DEFAULT_EXPONENT_VALUE = 1;

    private static final int SIGNE_STRING_LENGTH = 1;

    private static final int FRACTION_1_STRING_LENGTH = 7;

    private static final int FRACTION_2_STRING_LENGTH = 16;

    private static final int EXPONENT_1_STRING_LENGTH= 7;

    private static final int EXPONENT_2_STRING_LENGTH = 1;

    /**
     * Limits are looked up by property name, or by datapoint name plus suffix when the field has a
     * suffix; keys not listed here have no range check.
     */
    private static final Map<String,ValueLimits> LIMITS =  new HashMap<String, ValueLimits>();

    static
    {
        LIMITS.put("GlobaleSoglie_1", new ValueLimits("1000","150000"));

        LIMITS.put("GlobaleSoglie_0", new ValueLimits("1000","135000"));

        LIMITS.put("GlobaleSoglie", new ValueLimits("1000","150000"));

        LIMITS.put("LineaSoglie_1", new ValueLimits("1000","50000"));

        LIMITS.put("LineaSoglie_0", new ValueLimits("1000","45000"));

        LIMITS.put("Soglia_Reattiva", new ValueLimits("2000","60000"));

        LIMITS.put("Soglia_Produzione", new ValueLimits("0","33000"));

        LIMITS.put("Soglia_Tx_Potenza_Attiva", new ValueLimits("10","6600"));

        LIMITS.put("Soglia_Tx_Potenza_Reattiva", new ValueLimits("10","4000"));

        LIMITS.put("Soglia_Tx_Tensione", new ValueLimits("5","50"));

        LIMITS.put("Soglia_Allarme_Fallimento", new ValueLimits("0","100"));

        LIMITS.put("Soglia_Allarme_Dispersione", new ValueLimits("0","50"));
    }

    /**
     * Funzione che calcola il valore attuale del sensore
     * @return valore attuale del sensore
     */
    public Float getFloatFromDPT(FloatField field)
    {
        // When an exponent or fraction key is missing, a default of 1 is used for that part, so a
        // datapoint with no keys does not read as zero; a missing sign reads as positive.
        Integer exponent = getExponent( field );

        Integer sign = getSign( field );

        Integer fraction = getFraction( field );

        // Reassembles the 32 bits as sign(1) | exponent(8) | fraction(23); e.g. sign 0, exponent
        // 127, fraction 0 gives bits 0x3F800000, which is 1.0f.
        int bits = sign << 31;
        bits |= exponent << 23;
        bits |= fraction;

        return Float.intBitsToFloat( bits );

    }

    /**
     * Imposta il float passato come parametro nel dpt
     * @param newValue
     * @return
     */
    public FloatField setFloatInDPT(FloatField field,Float newValue)
    {
        // Each setter below passes only its own keys to field.setValue, which keeps the other keys
        // already in the datapoint, so the three steps add up to a full write.
        String bitString = buildBitString( newValue );

        setSignValueInDPT(field,bitString);

        setExponentValuesInDPT( field, bitString);

        setFractionValuesInDPT( field, bitString );

        return field;
    }

    /**
     * Costruisce la stringa di un float quindi costituita da sig + esp1 + esp2 + fra1 + fra2=
     *      32 caratteri
     * @param newValue
     * @return
     */
    private String buildBitString(Float newValue)
    {
        // Raw bits keep the exact NaN pattern; Integer.toBinaryString drops leading zeros, so the
        // loop pads to 32 characters to keep the fixed offsets right. For 1.0f it gives
        // "0011111110000000..." once padded.
        int intFlow =  Float.floatToRawIntBits( newValue );

        String bitString = Integer.toBinaryString( intFlow );

        while( bitString.length() < BIT_FLOAT_STRING_LENGTH )
        {
            bitString = "0"+bitString;
        }

        return bitString;
    }

    public boolean isValid(FloatField field,Float newValue)
    {
        ValueLimits valueLimits = getValueLimitsFor( field );

        if( valueLimits != null )
        {
            return valueLimits.isValid( newValue );
        }

        return true;
    }

    /**
     * @return the minValue
     */
    public Float getMinValue(FloatField field)
    {
        ValueLimits valueLimits = getValueLimitsFor( field );
        if( valueLimits != null )
        {
            return valueLimits.getMinValue();
        }
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so an
        // unlimited field reports a minimum just above zero.
        return Float.MIN_VALUE;
    }

    /**
     * @return the maxValue
     */
    public Float getMaxValue(FloatField field)
    {
        ValueLimits valueLimits = getValueLimitsFor( field );
        if( valueLimits != null )
        {
            return valueLimits.getMaxValue();
        }
        return Float.MAX_VALUE;
    }

    private ValueLimits getValueLimitsFor(FloatField field)
    {
        String key = field.getPropertyName();
        if( field.getSuffix() != null )
        {
            // With a suffix the key is built from the datapoint name, not the property name, e.g.
            // "GlobaleSoglie" + "_1".
            key = field.getDpt().getName() + field.getSuffix();
        }
        return LIMITS.get( key );
    }

    /**
     * Restituise l'esponente dal dpt
     * @return
     */
    private Integer getExponent(FloatField field)
    {
        int exp_1 = getExponent( field, 1 );

        int exp_2 = getExponent( field, 2 );

        // i 7 bit alti dell'esponente seguiti dal bit basso
        return (exp_1 << 1) | exp_2;
    }

    /**
     * Resituise il valore dell'esponente contenuto nel dpt alla parte indicata
     * @param field il dpt con l'esponente
     * @param partValue la parte dalla quale voglio restituise il valore
     * @return il valore contenuto nell parte indicata
     */
    private int getExponent(FloatField field, int partValue)
    {
        String partString = "exponent_part"+partValue;
        // The key is the first one containing the part name, so any key that contains
        // "exponent_part1" matches, whatever comes before or after it.
        String key = getKey(field,partString);
        if( !key.isEmpty() )
        {
            return getValue(field, key);
        }
        return DEFAULT_EXPONENT_VALUE;
    }

    /**
     * Restituisce il segno inserito nel dpt
     * @param field
     * @return
     */
    private Integer getSign(FloatField field)
    {
        String key = getKey(field, "sign");
        if( !key.isEmpty() )
        {
            return getValue(field, key);
        }
        return 0;
    }

    /**
     * Restituise la mantissa contenuta nel dpt
     * @return
     */
    private Integer getFraction(FloatField field)
    {
        int fra_1 = getFraction( field, 1 );

        int fra_2 = getFraction( field, 2 );

        // i 7 bit alti della mantissa seguiti dai 16 bit bassi
        return fra_1 << 16 | fra_2;
    }

    /**
     * Resituise il valore della mantissa contenuta nel dpt alla parte indicata
     * @param field il dpt contente la mantissa
     * @param partValue la parte dalla quale voglio restituise il valore
     * @return il valore contenuto nella parte della mantissa passata
     */
    private int getFraction(FloatField field, int partValue)
    {
        String partString = "fraction_part"+partValue;
        String key = getKey(field,partString);
        if( !key.isEmpty() )
        {
            return getValue(field, key);
        }
        // A missing fraction part defaults to DEFAULT_SIGN_VALUE, which is also 1.
        return DEFAULT_SIGN_VALUE;
    }

    /**
     * Restuisce il valore del dpt in corrispondenza alla chiave
     * @param field
     * @param key
     * @return
     */
    private int getValue(FloatField field,String key)
    {
        Map<String, Object> valueMap = (Map<String, Object>)field.getValue();
        // The stored values must be BigInteger; any other type throws ClassCastException.
        return ((BigInteger)valueMap.get(key)).intValue();
    }

    /**
     * Converte in intero la parte binaria della stringa compresa tra gli indici indicati
     * @param bitFloatString
     * @param startValue
     * @param endValue
     * @return
     * @throws NumberFormatException
     */
    private Integer getIntegerValue(String bitFloatString,int startValue,int endValue) throws NumberFormatException
    {
        String valueString = bitFloatString.substring( startValue, endValue );
        return Integer.parseInt( valueString, 2 );
    }

    /**
     * Inserisco nel dpt alle due chiavi della mantissa i valori della
     * mantissa del float
     * @param field
     * @param bitFloatString
     */
    private void setFractionValuesInDPT(FloatField field,String bitFloatString)
    {
        // The fraction starts at bit string index 9 (1 sign + 7 + 1 exponent); part 1 covers 9..16
        // and part 2 covers 16..32.
        int startValue_1 = SIGNE_STRING_LENGTH + EXPONENT_1_STRING_LENGTH + EXPONENT_2_STRING_LENGTH;
        int endValue_1 = startValue_1 + FRACTION_1_STRING_LENGTH;

        int startValue_2 = endValue_1;
        int endValue_2 = startValue_2 + FRACTION_2_STRING_LENGTH;

        Integer value_1 = getIntegerValue(bitFloatString, startValue_1,endValue_1);
        Integer value_2 = getIntegerValue(bitFloatString, startValue_2,endValue_2);

        String fractionKey_1 = getKey(field,"fraction_part1");
        String fractionKey_2 = getKey(field,"fraction_part2");

        Map<String,Object> valueMap = new HashMap<String, Object>();
        valueMap.put( fractionKey_1, new BigInteger( value_1.toString() ) );
        valueMap.put( fractionKey_2, new BigInteger( value_2.toString() ) );
        field.setValue( valueMap );
    }

    /**
     * Inserisco nel dpt alle due chiavi dell'esponente i due valori
     * dell'esponente
     * @param field
     * @param bitFloatString
     */
    private void setExponentValuesInDPT(FloatField field,String bitFloatString)
    {
        // The exponent covers bit string indices 1..9: part 1 is 1..8 and part 2 is 8..9.
        int startValue_1 = SIGNE_STRING_LENGTH;
        int endValue_1 = startValue_1 + EXPONENT_1_STRING_LENGTH;

        int startValue_2 = endValue_1;
        int endValue_2 = startValue_2 + EXPONENT_2_STRING_LENGTH;

        Integer value_1 = getIntegerValue(bitFloatString, startValue_1,endValue_1);
        Integer value_2 = getIntegerValue(bitFloatString, startValue_2,endValue_2);

        String fractionKey_1 = getKey(field,"exponent_part1");
        String fractionKey_2 = getKey(field,"exponent_part2");

        Map<String,Object> valueMap = new HashMap<String, Object>();
        valueMap.put( fractionKey_1, new BigInteger( value_1.toString() ) );
        valueMap.put( fractionKey_2, new BigInteger( value_2.toString() ) );
        field.setValue( valueMap );
    }

    /**
     * Inserisco nel dpt alla chiave del segno il valore del segno del float
     * @param field
     * @param bitFloatString
     */
    private void setSignValueInDPT(FloatField field,String bitFloatString)
    {
        int startValue = 0;
        int endValue = SIGNE_STRING_LENGTH;

        String valueString = bitFloatString.substring( startValue,endValue );

        String key = getKey(field,"sign");
        // The sign is written only if a sign key exists; the other setters give no such guard, and
        // a missing key there is looked up as "".
        if( !key.isEmpty() )
        {
            Map<String,Object> valueMap = new HashMap<String, Object>();
            valueMap.put( key, new BigInteger( valueString ) );
            field.setValue( valueMap );
        }
    }

    /**
     * Restituise il nome della chiave contentente la partString
     * @param field
     * @return
     */
    private String getKey(FloatField field,String partString)
    {
        // When the field has a suffix, getValue returns only the keys ending with it, so the key
        // search stays within that suffix's group.
        Map<String, Object> valueMap = (Map)field.getValue();
        for (String key : valueMap.keySet()) {
            if( keyContainsString(key,partString) )
            {
                return key;
            }
        }
        return "";
    }

    private boolean keyContainsString(String key,String string)
    {
        return key.contains( string );
    }

    private static class ValueLimits
    {
        private Float minValue,maxValue;

        /**
         * @param minValue string
         * @param maxValue string
         */
        public ValueLimits(String minValue, String maxValue)
        {
            this.minValue = new Float(minValue);
            this.maxValue = new Float(maxValue);
        }

        public boolean isValid(Float value)
        {
            // Both bounds are inclusive. Float.compareTo ranks NaN above every value, so NaN fails
            // any finite maximum.
            return (minValue.compareTo( value ) <= 0 && maxValue.compareTo( value ) >= 0);
        }

        /**
         * @return the minValue
         */
        public Float getMinValue()
        {
            return minValue;
        }

        /**
         * @return the maxValue
         */
        public Float getMaxValue()
        {
            return maxValue;
        }
    }
}
