/*
 * Describes one key, either a transponder used with a reader or a badge used with an inserter. A
 * bean is built in one of two ways. The first is from a persistent hex code, which
 * setPersistentCode checks for length and hex form before storing. The second is from decoded
 * fields: code, user type, function type and reader index. setKeyDptValueData can later overwrite
 * those decoded fields from a datapoint value map keyed by the *_FIELD_NAME constants.
 */
package crs.etpro.model.knx.peculiardevices.beans;

import crs.etpro.model.ModelException;
import crs.utils.BitSet;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class SaiKeyBean
{
    public static final int READER_PERSISTENT_KEY_CODE_NUM_OF_BYTES = 6;
    public static final int INSERTER_PERSISTENT_KEY_CODE_NUM_OF_BYTES = 5;
    static final int NUM_OF_HEX_CHARS_PER_BYTE = 2;
    /**
     * Six bytes give 12 hex characters; the inserter constant below gives 5 × 2 = 10.
     */
    public static final int READER_PERSISTENT_KEY_CODE_NUM_OF_HEX_CHARS = READER_PERSISTENT_KEY_CODE_NUM_OF_BYTES
            * NUM_OF_HEX_CHARS_PER_BYTE;
    public static final int INSERTER_PERSISTENT_KEY_CODE_NUM_OF_HEX_CHARS = INSERTER_PERSISTENT_KEY_CODE_NUM_OF_BYTES
            * NUM_OF_HEX_CHARS_PER_BYTE;

    public enum KeyType
    {
        UNDEFINED,
        TRANSPONDER, // reader
        BADGE // inserter
    }

    public static final String TRANSPONDER_READER_DPT = "CAKeysManageTransponder";
    public static final String TRANSPONDER_INSERTER_DPT = "SAIKeysManage";

    public static final String CODE_FIELD_NAME = "code";
    public static final String USER_TYPE_FIELD_NAME = "user_type";
    public static final String FUNCTION_TYPE_FIELD_NAME = "function_type";
    public static final String READER_INDEX_FIELD_NAME = "reader_index";

    public static final String FUNCTION_SAI_ENABLE_DISABLE = "sai_enable_disable";
    public static final String FUNCTION_SAI_MANUAL_ENABLE_DISABLE = "sai_manual_enable_disable";

    public static final String USER_KEY_SAI = "user_key_sai";

    protected BigInteger m_code;
    protected String m_userType;
    protected String m_functionType;
    protected BigInteger m_readerIndex;
    protected KeyType m_keyType;

    protected String m_persistentCode;

    private Map<String, Object> m_keyDptValueData = new HashMap<String, Object>();

    /**
     * Stores only the persistent code, reader index and key type. Code, user type and function
     * type stay null until setKeyDptValueData supplies them. A code that fails validation throws
     * ModelException, so no bean is built from it.
     */
    public SaiKeyBean(final String persistentCode,
            final BigInteger readerIndex,
            final KeyType keyType) throws ModelException
    {
        setPersistentCode(persistentCode);
        m_readerIndex = readerIndex;
        m_keyType = keyType;
    }

    /**
     * Builds the bean from decoded values without validation. The persistent code stays null.
     */
    public SaiKeyBean(final BigInteger code, final String userType,
            final String functionType, final BigInteger readerIndex,
            final KeyType keyType)
    {
        m_code = code;
        m_userType = userType;
        m_functionType = functionType;
        m_readerIndex = readerIndex;
        m_keyType = keyType;
    }

    public BigInteger getCode()
    {
        return m_code;
    }

    public String getFunctionType()
    {
        return m_functionType;
    }

    public KeyType getKeyType()
    {
        return m_keyType;
    }

    public BigInteger getReaderIndex()
    {
        return m_readerIndex;
    }

    public String getUserType()
    {
        return m_userType;
    }

    /**
     * Validates before storing, so a failed call leaves the earlier persistent code in place. A
     * null argument throws NullPointerException from length().
     */
    public void setPersistentCode(final String persistentCode)
            throws ModelException
    {
        final int persistentCodeLength = persistentCode.length();

        final String expStr = String.format("Found a persistent key code with "
                + "length [%s], expected [%s] or [%s].",
                persistentCodeLength,
                READER_PERSISTENT_KEY_CODE_NUM_OF_HEX_CHARS,
                INSERTER_PERSISTENT_KEY_CODE_NUM_OF_HEX_CHARS);
        // Accepts lengths from 9 to 12 characters inclusive. An 8- or 13-character string throws
        // ModelException with the length message.
        if ((persistentCodeLength > READER_PERSISTENT_KEY_CODE_NUM_OF_HEX_CHARS)
                || (persistentCodeLength < INSERTER_PERSISTENT_KEY_CODE_NUM_OF_HEX_CHARS - 1))
        {
            throw new ModelException(expStr);
        }

        try
        {
            // Parsed only to validate, and the result is discarded. Each hex character counts as
            // four bits, so 12 characters ask for 12 × 8 / 2 = 48 bits and 10 ask for 40.
            BitSet.parseBitSet(persistentCode, persistentCodeLength * Byte.SIZE
                    / NUM_OF_HEX_CHARS_PER_BYTE);
        }
        catch (IndexOutOfBoundsException excIndex)
        {
            // An index error from the parse gets the same length message as the range check.
            throw new ModelException(expStr);
        }
        catch (NumberFormatException excNumber)
        {
            throw new ModelException("Found a persistent key \""
                    + persistentCode + "\" that isn't a valid hex " + "representation.");
        }

        m_persistentCode = persistentCode;
    }

    public String getPersistentCode()
    {
        return m_persistentCode;
    }

    public Map<String, Object> getKeyDptValueData()
    {
        return m_keyDptValueData;
    }

    /**
     * Stores the map before decoding it. Each recognised key overwrites its field, and an absent
     * key leaves its field unchanged. Code and reader index must be BigInteger values, and the two
     * type fields String values. A value of the wrong type throws ModelException, but the stored
     * map and any fields decoded before it stay replaced.
     */
    public void setKeyDptValueData(final Map<String, Object> keyDptValueData)
            throws ModelException
    {
        m_keyDptValueData = keyDptValueData;

        try
        {
            if (m_keyDptValueData.containsKey(CODE_FIELD_NAME))
            {
                m_code = (BigInteger) m_keyDptValueData.get(CODE_FIELD_NAME);
            }

            if (m_keyDptValueData.containsKey(USER_TYPE_FIELD_NAME))
            {
                m_userType = (String) m_keyDptValueData.get(USER_TYPE_FIELD_NAME);
            }

            if (m_keyDptValueData.containsKey(FUNCTION_TYPE_FIELD_NAME))
            {
                m_functionType = (String) m_keyDptValueData.get(FUNCTION_TYPE_FIELD_NAME);
            }

            if (m_keyDptValueData.containsKey(READER_INDEX_FIELD_NAME))
            {
                m_readerIndex = (BigInteger) m_keyDptValueData.get(READER_INDEX_FIELD_NAME);
            }
        }
        catch (ClassCastException excClassCast)
        {
            throw new ModelException("Error decoding key DPT "
                    + "value Data with map " + m_keyDptValueData + " - " + excClassCast);
        }
    }
}
