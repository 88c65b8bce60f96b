/*
 * Represents one FM radio station (frequency, memory slot, signal strength and RDS name) and
 * converts it to and from the integer fields of decoded data-point maps. build reads frequency and
 * memory number together, while initRssiLevel and initRdsName fill the other two fields of an
 * existing bean later. Frequencies travel as integer hundredths, and both directions check that
 * integer against the field ranges of a data-point type created on each call. An out-of-range
 * value is logged and raises InvalidFieldValueException. Equality and hashing depend on the
 * frequency alone.
 */
package crs.etpro.audio.beans;

import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.DPTypeNotFoundException;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;
import crs.utils.INullable;

import java.math.BigInteger;
import java.util.Map;
import java.util.logging.Logger;

public class FMStationBean implements INullable {

    /**
     * Sentinel values a bean keeps until its fields are set; a fresh bean prints with frequency
     * -1.0 and the undefined RDS name.
     */
    public static final float FM_RADIO_UNDEFINED_FREQUENCY = -1;
    public static final float FM_RADIO_DEFAULT_FREQUENCY = 87.5F;
    public static final int FM_RADIO_UNDEFINED_RSSI = -1;
    public static final String FM_RADIO_UNDEFINED_RDS_NAME = "Undefined RDS Name";
    public static final int FM_RADIO_UNDEFINED_MEMORY_NUMBER = 0;
    public static final String DPT_FM_RADIO_FREQUENCY_REQ_NAME = "DPTInfoFrequencyMemory";
    public static final String DPT_FM_RADIO_FREQUENCY_REQ_FIELD_NAME = "frequency";
    /**
     * Scale between the float frequency and its encoded integer: 101.5 encodes as 10150, and 10150
     * decodes back to 101.5.
     */
    protected static final int FREQUENCY_MULTIPLICATIVE_FACTOR = 100;
    /**
     * Frequency and memory number are two fields of the same data-point type, so both checks
     * create it under the same name.
     */
    public static final String DPT_FM_RADIO_MEMORY_NUMBER_REQ_NAME = "DPTInfoFrequencyMemory";
    public static final String DPT_FM_RADIO_MEMORY_NUMBER_REQ_FIELD_NAME = "memory";
    public static final String DPT_FM_RADIO_RSSI_LEVEL_REQ_NAME = "DPTInfoRSSI";
    public static final String DPT_FM_RADIO_RSSI_LEVEL_REQ_FIELD_NAME = "value";
    public static final String DPT_FM_RADIO_RDS_NAME_REQ_NAME = "DPTRDSStringOut";
    public static final String DPT_FM_RADIO_RDS_NAME_REQ_FIELD_NAME = "value";

    /**
     * Model attributes definitions and related Setters/Getters
     */
    private float m_frequency = FM_RADIO_UNDEFINED_FREQUENCY;
    private int m_rssi = FM_RADIO_UNDEFINED_RSSI;
    private String m_rdsName = FM_RADIO_UNDEFINED_RDS_NAME;
    private int m_memoryNumber = FM_RADIO_UNDEFINED_MEMORY_NUMBER;

    @Override
    public String toString() {
        return getFrequency() + " \"" + m_rdsName + "\" (Memory[" + m_memoryNumber + "], RRSI[" + m_rssi + "%])";
    }

    public float getFrequency() {
        return m_frequency;
    }

    public int getRSSI() {
        return m_rssi;
    }

    public String getRDSName() {
        return m_rdsName;
    }

    public int getMemoryNumber() {
        return m_memoryNumber;
    }

    public void setFrequency(float frequency) {
        this.m_frequency = frequency;
    }

    public void setRSSI(int rssi) {
        this.m_rssi = rssi;
    }

    public void setRDSName(String rdsName) {
        this.m_rdsName = rdsName;
    }

    public void setMemoryNumber(int memoryNumber) {
        this.m_memoryNumber = memoryNumber;
    }

    /**
     * Builds an FM station (frequency and memory number) from a given encoded
     * map (the encoding DPT type depend on the DPT version and the
     * attribute-subject)
     */
    public static FMStationBean build(Map<String, Object> encData)
            throws DPTypeNotFoundException, FieldNotFoundException, InvalidFieldValueException {
        // Fields are read and validated one at a time, so a bad frequency throws before the memory
        // number is read; RSSI and RDS name keep their undefined defaults in the returned bean.
        FMStationBean result = new FMStationBean();
        // trying to fill the new bean with something from the encData
        int encFreq = getInt(encData, DPT_FM_RADIO_FREQUENCY_REQ_FIELD_NAME, "Decoding radio frequency");
        float freq = decodeFrequency(encFreq);
        result.setFrequency(freq);
        int encMemoryNum = getInt(encData, DPT_FM_RADIO_MEMORY_NUMBER_REQ_FIELD_NAME, "Decoding radio memory number");
        String errorMsgHeader = "Decoding radio station memory number, "
                + "given not valid value [" + encMemoryNum + "]";
        // Unlike the frequency, a memory number of 0 gets no special treatment: if the data-point
        // type accepts it, it is stored as given and matches the undefined-memory sentinel.
        checkEncodedMemoryNumberValue(encMemoryNum, errorMsgHeader);
        result.setMemoryNumber(encMemoryNum);
        return result;
    }

    public void initRssiLevel(Map<String, Object> encData)
            throws FieldNotFoundException, InvalidFieldValueException {
        // trying to fill this bean with something from the encData
        int rssi = getInt(encData, DPT_FM_RADIO_RSSI_LEVEL_REQ_FIELD_NAME, "Decoding radio RSSI level");
        // The RSSI is stored with no range check, unlike the frequency and the memory number.
        setRSSI(rssi);
    }

    public void initRdsName(Map<String, Object> encData)
            throws FieldNotFoundException, InvalidFieldValueException {
        // trying to fill this bean with something from the encData
        String rdsName = RDS_NameDecoder.decode(encData);
        // Decoding is left entirely to RDS_NameDecoder; whatever it returns replaces the current
        // name.
        setRDSName(rdsName);
    }

    /**
     * Accepts only BigInteger or Integer values. intValue keeps the low 32 bits of a BigInteger,
     * so values beyond the int range wrap around. A missing key raises FieldNotFoundException and
     * any other value type raises InvalidFieldValueException, each logged as severe before it is
     * thrown.
     */
    protected static int getInt(Map<String, Object> encData, String fieldName, String opHeaderMsg)
            throws FieldNotFoundException, InvalidFieldValueException {
        int result = -1;

        if (!encData.containsKey(fieldName)) {
            String errorMsg = "Can't find field \"" + fieldName + "\" in given encoded data " + encData;
            LOGGER.severe(errorMsg);
            throw new FieldNotFoundException(errorMsg);
        }
        Object encObj = encData.get(fieldName);
        if (encObj instanceof BigInteger) {
            result = ((BigInteger) encObj).intValue();

        } else {
            if (Integer.class.isAssignableFrom(encObj.getClass())) {
                result = ((Integer) encObj).intValue();

            } else {
                String errorMsg = "Decoding " + opHeaderMsg + ", found a \""
                        + encObj.getClass().getName() + "\"; expected a Int or BigInteger;";
                LOGGER.severe(errorMsg);
                throw new InvalidFieldValueException(errorMsg);
            }
        }
        return result;
    }

    public static float decodeFrequency(int encFrequencyInt)
            throws DPTypeNotFoundException, FieldNotFoundException, InvalidFieldValueException {
        String errorMsgHeader = "Decoding radio frequency, "
                + "given not valid value [" + encFrequencyInt + "]";

        checkEncodedFrequencyValue(encFrequencyInt, errorMsgHeader);

        // The range check above runs first, so 0 reaches the 87.5 default only when the data-point
        // type accepts 0; both 0 and 8750 then decode to 87.5.
        if (encFrequencyInt != 0) {
            return ((float) encFrequencyInt / FREQUENCY_MULTIPLICATIVE_FACTOR);
        } else {
            return FM_RADIO_DEFAULT_FREQUENCY;
        }
    }

    public static int encodeFrequency(float frequency) throws DPTypeException {
        // The cast truncates toward zero and drops anything finer than a hundredth: 87.555 gives
        // about 8755.5 and encodes as 8755. The undefined frequency -1 encodes as -100 and must
        // pass the same range check.
        int encFrequencyInt = (int) (frequency * FREQUENCY_MULTIPLICATIVE_FACTOR);
        String errorMsgHeader = "Encoding radio frequency, "
                + "given not valid value [" + encFrequencyInt + "]";

        checkEncodedFrequencyValue(encFrequencyInt, errorMsgHeader);
        // implicit: return with success
        return encFrequencyInt;
    }

    protected static void checkEncodedFrequencyValue(int encFrequencyInt, String errorMsgHeader)
            throws DPTypeNotFoundException, FieldNotFoundException, InvalidFieldValueException {
        // The type is created anew on every call and can itself raise DPTypeNotFoundException; on
        // failure the message lists the values the field accepts.
        DPType dpType = DPTypeCreator.factoryMethod(DPT_FM_RADIO_FREQUENCY_REQ_NAME);
        BigInteger frequencyBigInt = BigInteger.valueOf(encFrequencyInt);
        String fieldName = DPT_FM_RADIO_FREQUENCY_REQ_FIELD_NAME;
        if (!dpType.validate(fieldName, frequencyBigInt)) {
            String errorMsg = errorMsgHeader + "; expected in "
                    + dpType.getAvailableValues(fieldName);
            LOGGER.severe(errorMsg);
            throw new InvalidFieldValueException(errorMsg);
        }
    }

    protected static void checkEncodedMemoryNumberValue(int encMemoryNumberInt, String errorMsgHeader)
            throws DPTypeNotFoundException, FieldNotFoundException, InvalidFieldValueException {
        // Same pattern as the frequency check, applied to the memory field of the same data-point
        // type.
        DPType dpType = DPTypeCreator.factoryMethod(DPT_FM_RADIO_MEMORY_NUMBER_REQ_NAME);
        BigInteger encMemoryNumberBigInt = BigInteger.valueOf(encMemoryNumberInt);
        String fieldName = DPT_FM_RADIO_MEMORY_NUMBER_REQ_FIELD_NAME;
        if (!dpType.validate(fieldName, encMemoryNumberBigInt)) {
            String errorMsg = errorMsgHeader + "; expected in "
                    + dpType.getAvailableValues(fieldName);
            LOGGER.severe(errorMsg);
            throw new InvalidFieldValueException(errorMsg);
        }
    }


    /*
     * Others
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FMStationBean other = (FMStationBean) obj;
        // Compares only the frequency's bit pattern: NaN equals NaN, 0.0 and -0.0 differ, and
        // beans that differ only in memory, RSSI or RDS name are equal. The class check above
        // keeps a null-object bean from ever equalling a plain one.
        if (Float.floatToIntBits(this.m_frequency) != Float.floatToIntBits(other.m_frequency)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Hashes the same bit pattern that equals compares, so equal beans always get equal hash
        // codes.
        hash = 53 * hash + Float.floatToIntBits(this.m_frequency);
        return hash;
    }

    /**
     * Shared by getInt and the two range checks, each of which logs its failure before throwing.
     */
    protected static final Logger LOGGER = Logger.getLogger(FMStationBean.class.getName());

    @Override
    public boolean isNull() {
        return false;
    }

    public static FMStationBean newNull() {
        // The returned bean holds the same undefined defaults as a new bean but reports isNull as
        // true.
        return new FMStationBeanNullable();
    }
}
