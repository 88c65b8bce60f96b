package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;
import crs.etpro.model.knx.dpt.transformer.DatapointTypeBeanTransformer;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.utils.BitSet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Datapoint type made of named fields kept in insertion order, which is the order used to encode
 * and decode raw bits.
 */
public class DPType {

    private int BYTE_LENGTH = 8;
    protected String m_name;
    
    // keys are field names, values are the fields
    protected Map<String, AbstractField> m_fields;
    
    /**
     * The name starts as the undefined placeholder, so it stays defined if initName throws.
     */
    public DPType(String name) throws DPTypeException {
        m_name = Constants.UNDEFINED_DPT_NAME;
        
        m_fields = new LinkedHashMap<String, AbstractField>();
        
        initName(name);
    }
    
    protected void initName(String name) throws DPTypeException {
        // Trimming runs before the null check, so a null name ends in a NullPointerException, not
        // a DPTypeException.
        name = name.trim();
        if ((name == null) || name.isEmpty()) {
            throw new DPTypeException("Invalid empty name while creating DPType.");
        }
        
        m_name = name;
    }
    
    public String getName() {
        return m_name;
    }

    /**
     * A field whose name is already present replaces the old one and keeps its earlier place in
     * the order.
     */
    public void addField(AbstractField field) {
        m_fields.put(field.getName(), field);
    }
    
    /**
     * Validation for BigInteger try all possible cases
     * @param fieldName: name of field to verify
     * @param value: value to verify
     * @return true if value is ok else false
     * @throws FieldNotFoundException if field does not exists
     */
    public boolean validate(String fieldName, BigInteger value) throws FieldNotFoundException {
        // simple validate calling internal validate function of single field
        return validateValue(fieldName, value);
    }
        
    /**
     * Validation for string value, try all possible cases
     * @param fieldName: name of field to verify
     * @param value: value to verify
     * @return true if value is ok else false
     * @throws FieldNotFoundException if field does not exists
     */
    public boolean validate(String fieldName, String value) throws FieldNotFoundException {
        // simple validate calling internal validate function of single field
        return validateValue(fieldName, value);
    }
    
    /**
     * Validation for boolean value, try all possible cases
     * @param fieldName: name of field to verify
     * @param value: value to verify
     * @return true if value is ok else false
     * @throws FieldNotFoundException if field does not exists
     */
    public boolean validate(String fieldName, Boolean value) throws FieldNotFoundException {
        return validateValue(fieldName, value);    
    }
    
    
    /**
     * Return a structure with data inside rawData structured-field based.
     */
    public Map<String, Object> getFieldValues(BitSet rawData) throws DPTypeException {
        // Calculate bit size taking number of significative bits used
        return getFieldValues(rawData, 0, rawData.numOfSignificativeBits());
    }
    
    /**
     * Extracts the field values from rawData, reading the fields byte by byte
     * @param rawData: data to extract
     * @param offset: offset to start from
     * @param length: number of bits given, rounded up to whole bytes when more than one byte
     * @return a map of field names to field values
     */
    public Map<String, Object> getFieldValues(BitSet rawData, int offset, int length) throws DPTypeException {
        // Get the number of effective bits of this DPType

        int numOfBits = getNumOfBits();
        // Types longer than one byte are rounded up to whole bytes; 12 bits need 2 bytes, so 16
        // bits are expected. Types of 8 bits or fewer must match exactly.
        if (numOfBits > BYTE_LENGTH) {
            int numOfBytes = numOfBits / BYTE_LENGTH;
            numOfBytes   = numOfBits % BYTE_LENGTH == 0 ? numOfBytes : numOfBytes + 1;
            numOfBits = numOfBytes * BYTE_LENGTH;
        }
        if (numOfBits != length) {
            throw new DPTypeException("In DPType \"" + m_name +  
                "\", expected [" + numOfBits + "] bits, given [" +  
                length + "].");   
        }
        
        // Return value
        LinkedHashMap<String, Object> resultMap =
            new LinkedHashMap<String, Object>();
        
        // Maximum size for data from offset
        int maxSize   = offset + length;
        // Setting fieldOffset to a full byte forces the first plain field to open a new byte.
        int fieldOffset = BYTE_LENGTH;
        // Bytes are taken from the most significant end downward, starting at the top of the
        // significant bits.
        int byteOffset = rawData.numOfSignificativeBits();

        // Iterate among all fields
        Set<String> keySet = m_fields.keySet();
        for (String keyField: keySet) {
            AbstractField field = m_fields.get(keyField);
            int fieldSize          = field.getNumOfBits();
            String resultKeyName = field.getName();
            

            // Fields with a registered transformer are decoded from the whole raw data and do not
            // move the byte and bit offsets.
            if (DatapointTypeBeanTransformer.hasTransformer(this.m_name, resultKeyName)) {
                Object rightDatapintTypeVale = getRightFieldValue(m_name, resultKeyName, rawData);
                resultMap.put(resultKeyName, rightDatapintTypeVale);
                
            } else {
                // When the current byte is used up, step down by one byte, or by the field size if
                // that is larger, stopping at zero.
                if (fieldOffset >= BYTE_LENGTH) {
                    int currLength = fieldSize > BYTE_LENGTH ? fieldSize : BYTE_LENGTH;
                    int currByteOffset;
                    currByteOffset = byteOffset - currLength;
                    byteOffset = currByteOffset < 0 ? 0 : currByteOffset;
                    fieldOffset = 0;
                }
                // Inside a byte, fields are placed upward from the byte's low bit, so the position
                // is the byte start plus the bits used so far.
                int curOffset = fieldOffset + byteOffset;
                if (curOffset + fieldSize > maxSize) {
                    throw new InvalidFieldValueException("The required offset is too long for the passed data length.");
                }

                // Check if field is relevant (not padding)
                if (field.getType() != AbstractField.FieldType.PADDING) {
                    Object resultValue = field.getValue(rawData, curOffset, fieldSize);
                    resultMap.put(resultKeyName, resultValue);
                }

                // Padding still moves the offset forward, even though it gives no value.
                fieldOffset += fieldSize;
            }
        }
        return resultMap;
    }


    /**
     * Uses the first transformer that accepts this type and field name; throws if none does.
     */
    private Object getRightFieldValue(String dptName, String resultKeyName, BitSet propRawData) throws DPTypeException {
        for (DatapointTypeBeanTransformer dptTransformer : DatapointTypeBeanTransformer.allTransformers()) {
            if (dptTransformer.canHandle(dptName, resultKeyName)) {
                return dptTransformer.getValue(propRawData);
            }
        }
        // dptTransformer for dptName NOT found
        throw new InvalidFieldValueException("Not found trasformer for dptName: " + dptName);
    }

    
    /**
     * getRawData get data from fieldValues and
     * combine them together to extract the rawData
     * @param fieldValues
     * @return bit set of all fields in one line
     * @throws DPTypeException 
     */
    public BitSet getRawData(Map<String, Object> fieldValues) throws DPTypeException {
        // One bit set per field, in field order; padding fields become cleared bits of their own
        // width.
        List<BitSet> bitsetList = new ArrayList<BitSet>();
        // Get all the field keys from normal fields
        Set<String> keySet = m_fields.keySet();
        for (String keyField: keySet) {
            // Set current field
            AbstractField field = m_fields.get(keyField);
            // Get field name
            String fieldName = field.getName();
            BitSet bitSet;

            // Check if field is padding
            if (field.getType() == AbstractField.FieldType.PADDING) {
                bitSet = BitSet.getClearBitSet(field.getNumOfBits());
            }
            else {
                // Check if the field name is goood
                if (!fieldValues.containsKey(fieldName)) {
                    throw new FieldNotFoundException("Getting raw data for DPType \"" +  
                        m_name + "\", the required field \"" + fieldName +  
                        "\" is not present in the given fieldValues map " + fieldValues);   
                }
                bitSet = field.getRawData(fieldValues.get(fieldName));
            }

            bitsetList.add(bitSet);
        }
        
        // createBitSet packs the field bit sets into whole bytes when they take more than one
        // byte.
        return createBitSet(bitsetList);
    }
    
    /**
     * Get a list of all possible value for a named field, if named field does not
     * define such a list return null;
     * @param fieldName: name of the field
     * @return null or a list of possible values calculated from internal definition
     * @throws FieldNotFoundException if field does not exists
     */
    public List getAvailableValues(String fieldName) throws FieldNotFoundException {
        // Both lookup and delegation throw FieldNotFoundException for an unknown name, like the
        // other per-field getters.
        AbstractField field = getInternalField(fieldName);
        return field.getAvailableValues();
    }
    
    /**
     * return true if field can change devices channle activing
     * ex ChannelA and ChannelB
     * @param fieldName
     * @return true if field handle devices channel, else false
     * @throws FieldNotFoundException 
     */
    public boolean isDeviceChannelActivator(String fieldName) throws FieldNotFoundException {
        AbstractField field = getInternalField(fieldName);
        return field.isDeviceChannelActivator();
    }
    
    /**
     * return reference to all fields that sets channels entities
     * @return a list of filed names that are devices channles activators
     */
    public List<String> getDeviceChannelActivators() {
        List<String> channelActivators = new ArrayList<String>();
        for (AbstractField field: m_fields.values()) {
            if (field.isDeviceChannelActivator()) {
                channelActivators.add(field.getName());
            }
        }
        return channelActivators;
    }
    
    /**
     * get a list of all fields taht can active the fbChannel with index fbIndex
     * @param fbIndex: index of functional block channel
     * @return a list of fields names
     * @throws FieldNotFoundException 
     */
    public List<String> getFbChannelActivators(int fbIndex) throws FieldNotFoundException {
        List<String> channelActivators = new ArrayList<String>();
        for (AbstractField field: m_fields.values()) {
            if (field.isFbChannelActivator(fbIndex)) {
                channelActivators.add(field.getName());
            }
        }
        return channelActivators;
    }
    
    /**
     * Say if specific field is a function-block channel activator or not at the
     * given function-block index
     * @param fieldName: name of field to check
     * @param fbIndex: index of function block to verify
     * @return true if field is a function-block channel activator, false else.
     * @throws FieldNotFoundException: if DPType does not have such a field
     */
    public boolean isFbChannelActivator(String fieldName, int fbIndex) throws FieldNotFoundException {
        AbstractField field = getInternalField(fieldName);
        return field.isFbChannelActivator(fbIndex);
    }

    /**
	 * Return all activable device-channels by given field 
     * @param fieldName: name of field to check
     * @return a list of all activable channels by fieldName
     * @throws FieldNotFoundException: if DPType does not have such a field
	 */
    public List<String> getDeviceActivableChannels(String fieldName) throws FieldNotFoundException {
        AbstractField field = getInternalField(fieldName);
        return field.getDeviceActivableChannels();
    }
    
    /**
	 * Return all activable function-buffer channels by given field 
     * @param fieldName: name of field to check
     * @param fbIndex: index of function-buffer to check for activable channels
     * @return a list of all activable function-buffer channels by fieldName
     * @throws FieldNotFoundException: if DPType does not have such a field
	 */
    public List<String> getFbActivableChannels(String fieldName, int fbIndex) throws FieldNotFoundException {
        AbstractField field = getInternalField(fieldName);
        return field.getFbActivableChannels(fbIndex);
    }
    
    /**
     * Return the length
     * @return: length needed for this DPType definition
     */
    public int getNumOfBits() {
        // Total is the plain sum of field widths, padding included, with no rounding to bytes.
        int numOfBits = 0;
        Collection<AbstractField> fields = m_fields.values();
        for (AbstractField field : fields) {
            numOfBits += field.getNumOfBits();
        }
        return numOfBits;
    }
    
    /**
     * returns the length of field fieldName
     * @param field name
     * @return the length of field fieldName
     * @throws FieldNotFoundException
     */
    public int getNumOfBits(String fieldName) throws FieldNotFoundException {
        AbstractField field = getInternalField(fieldName);
        return field.getNumOfBits();
    }
    
    /**
     * Get the type of named field.
     * @param fieldName: name of field to get type of
     * @return the type of field fieldName
     * @throws FieldNotFoundException if field not found
     */
    public AbstractField.FieldType getType(String fieldName) throws FieldNotFoundException {
        AbstractField field = getInternalField(fieldName);
        return field.getType();
    }
    
    /**
     * for testing purpose
     * @param fieldName: name of field
     * @return the validator associated to field fieldName
     * @throws FieldNotFoundException
     */
    public IValidator getValidator(String fieldName) throws FieldNotFoundException {
        AbstractField field = getInternalField(fieldName);
        return field.getValidator();
    }
    
    /**
     * @return a shallow copy of the type map
     */
    public Map<String, AbstractField> getTypeMap() {
        // The copy is a HashMap, so callers lose the field order.
        return new HashMap<String, AbstractField>(m_fields);
    }
    
    /**
     * Check if a field exists in the DPType, and,
     * if it exists get it
     * @param fieldName
     * @return reference to internal field
     * @throws FieldNotFoundException if field is not present
     */
    protected AbstractField getInternalField(String fieldName) throws FieldNotFoundException {
        AbstractField field = null;
        // The containsKey check lets an unknown name throw instead of returning null.
        if (!m_fields.containsKey(fieldName)) {
            throw new FieldNotFoundException("In DPType \"" + m_name + "\", can't find field with name \"" + fieldName + "\".");
        }
        field = m_fields.get(fieldName);
        return field;
    }
    
    /**
     * tThis method checks that type of second argument is correct
     * @param field : filed used to know which type it has
     * @param value: correspondig value to be checked ex:
     *  <ul>
     *      <li> "UINT_RANGE" -> BigInteger </li>
     *      <li> "SINT_RANGE" -> BigInteger </li>
     *      <li> "UINT_RANGE" -> BigInteger </li>
     *      <li> "BOOLEAN" -> Boolean </li>
     *      <li> "UINT_NANAMED_CHOICE" -> String </li>
     *  </ul>
     * @return true if type is correct or not
     */
    protected boolean isCorrectValueType(AbstractField field, Object value) {
        boolean bCorrectValueType = false;
        // A value of the wrong Java type gives false, not an exception. PADDING values are
        // expected as strings.
        switch (field.getType()) {
            case BOOLEAN:
                if (value instanceof Boolean) {
                    bCorrectValueType = true;
                }
                break;
            // String
            case PADDING:
            case SINT_NAMED_CHOICE:
            case UINT_NAMED_CHOICE:
                if (value instanceof String) {
                    bCorrectValueType = true;
                }
                break;
            // BigInteger
            case SINT_CHOICE:
            case SINT_RANGE:
            case UINT_CHOICE:
            case UINT_RANGE:
                if (value instanceof BigInteger) {
                    bCorrectValueType = true;
                }
                break;
            // Should never happen
            default:
                assert false : "Unhandled type \"" + field.getType() + "\" while calculating correctness of value type.";
        }
        return bCorrectValueType;
    }

    /**
     * Get the reference to named field and checks if given value is valid for it
     * @param fieldName name of field to test
     * @param value 
     * @return true if the value has the right type and is valid for the field
     * @throws FieldNotFoundException 
     */
    protected boolean validateValue(String fieldName, Object value) throws FieldNotFoundException {
        AbstractField field = getInternalField(fieldName);
        boolean bValidValue = false;
        // The field's validator runs only when the value has the Java type expected by the field
        // type.
        if (isCorrectValueType(field, value)) {
            bValidValue = field.validate(value);
        }
        return bValidValue;
    }

    /**
     * Empties bitsetList while it works, so the caller's list must not be used afterwards.
     */
    private BitSet createBitSet(List<BitSet> bitsetList) {
        int resultLength = 0;
        
        for (Iterator<BitSet> it = bitsetList.iterator(); it.hasNext();) {
            BitSet bs = it.next();
            resultLength += bs.numOfSignificativeBits();            
        }
        
        // Eight bits or fewer are concatenated with no padding.
        if (resultLength <= BYTE_LENGTH) {
            //constis in single byte so only make concatenation and return concatenated bit set
            return BitSet.concatenation(bitsetList.toArray(new BitSet[bitsetList.size()]));
        } else {
            //consists in multiple Byte So algorithm is:
            //  while there's bitsets in list
            //      create singleByteList
            //      while sizeByte < BYTE_LENGTH and there's element in bitsetList
            //          get first element (i.e. get 0) and add it to singleBypeList
            //          if sizeByte < BYTE_LENGTH add bit set with (BYTE_LENGTH-sizeByte) bit sets to 0 ad end of single byte
            //          single byte = concat bitsets in singleBypteList
            //          add single byte to byteList and increment size
            //
            List<BitSet> byteList = new ArrayList<BitSet>();
            resultLength = 0;
            while (!bitsetList.isEmpty()) {
                List<BitSet> singleByteListSet = new ArrayList<BitSet>();
                int sizeByte = 0;
                // Fields are added while the group is below 8 bits, so a field can push a group
                // past one byte; 6 plus 4 bits gives a 10-bit group.
                while ((sizeByte < BYTE_LENGTH) && !bitsetList.isEmpty()) {
                    sizeByte += bitsetList.get(0).numOfSignificativeBits();
                    singleByteListSet.add(bitsetList.remove(0));
                }
                // A short last group is padded with cleared bits to a full byte; 3 bits get 5 bits
                // of padding.
                if (sizeByte < BYTE_LENGTH) {
                    BitSet padding = BitSet.getClearBitSet(BYTE_LENGTH - sizeByte);
                    singleByteListSet.add(padding);
                    sizeByte = BYTE_LENGTH;
                }
                BitSet singleByte = BitSet.concatenation(singleByteListSet.toArray(new BitSet[singleByteListSet.size()]));
                byteList.add(singleByte);
                resultLength += sizeByte;
            }
            
            // The first group goes to the top bits of the result and each later group right under
            // it.
            BitSet result = BitSet.getClearBitSet(resultLength);
            for (BitSet bitSet : byteList) {
                resultLength -= bitSet.numOfSignificativeBits();
                BitSet.append(result, resultLength, bitSet);
            }            
            return result;
        }        
    }

    /**
     * Unlike getFieldValues, length must equal the exact field total, and fields are read one
     * after another from offset with no byte alignment.
     */
    public Map<String, Object> getByteFieldValues(BitSet rawData, int offset, int length) 
    throws DPTypeException {
        // Get the number of effective bits of this DPType
        if (getNumOfBits() != length) {
            throw new DPTypeException("In DPType \"" + m_name +  
                "\", expected [" + getNumOfBits() + "] bits, given [" +  
                length + "].");   
        }
        
        // Return value
        LinkedHashMap<String, Object> resultMap =
            new LinkedHashMap<String, Object>();
        
        // Maximum size for data from offset
        int maxSize   = offset + length;
        int curOffset = offset;

        // Iterate among all fields
        Set<String> keySet = m_fields.keySet();
        for (String keyField: keySet) {
            AbstractField field = m_fields.get(keyField);
            int curLength       = field.getNumOfBits();
            String resultKeyName = field.getName();
            
            if (curOffset + curLength > maxSize) {
                throw new InvalidFieldValueException("The required offset is too long for the passed data length.");
            }
            
            // Check if field is relevant (not padding)
            if (field.getType() != AbstractField.FieldType.PADDING) {
                Object resultValue = field.getValue(rawData, curOffset, curLength);
                resultMap.put(resultKeyName, resultValue);
            }
            
            curOffset += curLength;
        }
        return resultMap;
    }

    private List<BitSet> getByteRowData(BitSet rawData) {
        List<BitSet> result = new ArrayList<BitSet>();
        int toIndex = rawData.numOfSignificativeBits();
        // Cuts whole bytes from the top end; leftover low bits smaller than a byte are dropped.
        for(int fromIndex = toIndex - BYTE_LENGTH; fromIndex >= 0; fromIndex -= BYTE_LENGTH) {
            result.add(rawData.get(fromIndex, toIndex));
            toIndex = fromIndex;
        }
        return result;
    }
    
    private boolean isVirtualField(int numOfBits) {
        return numOfBits == 0;
    }
}
