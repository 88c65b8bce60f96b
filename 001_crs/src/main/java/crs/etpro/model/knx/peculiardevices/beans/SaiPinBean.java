/*
 * Holds a PIN either as a numeric value or in its persistent form, a hex string of exactly eight
 * characters (four bytes). The string constructor and setPersistentPin check length and hex form
 * before storing. The numeric value and the string are kept separately and are never converted
 * into each other here.
 */
package crs.etpro.model.knx.peculiardevices.beans;

import crs.etpro.model.ModelException;
import crs.utils.BitSet;

import java.math.BigInteger;

public class SaiPinBean
{
    public static final int PERSISTENT_PIN_NUM_OF_BYTES = 4;
    static final int NUM_OF_HEX_CHARS_PER_BYTE = 2;
    public static final int PERSISTENT_PIN_NUM_OF_HEX_CHARS = PERSISTENT_PIN_NUM_OF_BYTES
            * NUM_OF_HEX_CHARS_PER_BYTE;

    protected BigInteger m_pin;

    protected String m_persistentPin;

    public SaiPinBean(final String persistentPin) throws ModelException
    {
        setPersistentPin(persistentPin);
    }

    public SaiPinBean(final BigInteger pin)
    {
        m_pin = pin;
    }

    public BigInteger getPin()
    {
        return m_pin;
    }

    /**
     * Checks the length first, so only eight-character strings reach the parse. A failed check
     * leaves the stored pin string unchanged.
     */
    public void setPersistentPin(final String persistentPin)
            throws ModelException
    {
        final int persistentPinLength = persistentPin.length();

        if (persistentPinLength != PERSISTENT_PIN_NUM_OF_HEX_CHARS)
        {
            throw new ModelException("Found a persistent pin " + "with lenght ["
                    + persistentPinLength + "], expected ["
                    + PERSISTENT_PIN_NUM_OF_HEX_CHARS + "].");
        }

        try
        {
            // Parsed only to validate, and the result is discarded: 8 characters × 8 / 2 asks for
            // 32 bits.
            BitSet.parseBitSet(persistentPin, persistentPinLength * Byte.SIZE
                    / NUM_OF_HEX_CHARS_PER_BYTE);
        }
        catch (IndexOutOfBoundsException excIndex)
        {
            throw new ModelException("Found a persistent pin " + "with lenght ["
                    + persistentPinLength + "], expected ["
                    + PERSISTENT_PIN_NUM_OF_HEX_CHARS + "].");
        }
        catch (NumberFormatException excNumber)
        {
            throw new ModelException("Found a persistent pin " + "\""
                    + persistentPin + "\" that isn't a valid hex "
                    + "representation.");
        }

        m_persistentPin = persistentPin;
    }

    public String getPersistentPin()
    {
        return m_persistentPin;
    }

    /**
     * Sets only the numeric PIN; the persistent string is not updated.
     */
    public void setPin(final BigInteger pin)
    {
        m_pin = pin;
    }
}
