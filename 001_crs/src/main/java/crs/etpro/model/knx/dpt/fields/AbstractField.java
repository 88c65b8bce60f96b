package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.etpro.model.knx.dpt.validators.ValidatorCopier;
import crs.utils.BitSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the decoded value type; the validator, getValue and getRawData all work on T for one field.
 */
public abstract class AbstractField<T> {

	/** Known field types. */
	public enum FieldType
	{
		/** Undefined field type. */
		UNDEFINED,
		
		/** Signed integer field identified by a range. */
		SINT_RANGE, 
		
		/** Unsigned integer field identified by a range. */
		UINT_RANGE, 
		
		/** Boolean field. */ 
		BOOLEAN, 
		
		/** Signed integer field identified by a fixed set of values. */
		SINT_CHOICE, 
		
		/** Unsigned integer field identified by a fixed set of values. */
		UINT_CHOICE,
		
		/** Signed integer field identified by a fixed set of named values. */
		SINT_NAMED_CHOICE, 
		
		/** Unsigned integer field identified by a fixed set of named values. */
		UINT_NAMED_CHOICE,
		
		/** VIMAR specific string field. */
		VIMAR_STRING,
		
		/** Padding field. */
		PADDING, 
		
		/** Floating Point with 16 bits. */
		FLOAT16, 
		
		/** Floating Point with 32 bits. */
		FLOAT32, 
		
		/**
		 * Value created by the offset range factory in AFieldFactory.
		 */
		REBASE,
		
		/**
		 * Value created by the scaling range factory in AFieldFactory.
		 */
		SCALING
	};
	
	
	/** Field name. */
	protected String m_name;
	
	/** Field length. */
	protected int m_numOfBits;
	
	/** Field type. */
	protected FieldType m_fieldType;
	
	/** Value validator. */
	protected IValidator<T> m_validator;
	
	/** List of generic activable devices by this {@link PfField}. */
	protected List<String> m_genericActivatedChannels = 
			new ArrayList<String>();
	
	/** 
	 * Map of feedback specific activable devices by this {@link PfField}.
	 * Keys identify the feedback outbound group to which this field belongs.
	 * Feedback index is used as key. 
	 */
	protected Map<Integer, List<String>> m_fbSpecificActivatedChannels = 
			new HashMap<Integer, List<String>>();


	/**
	 * Optional unit text; stays null until setUnit is called.
	 */
	private String unit;
	
	

	/**
	 * Constructor.
	 * @param name field name.
	 * @param numOfBits fixed length.
	 * @param validator validator constraining the possible values of 
	 * this field.
	 * @throws DPTypeException if any of the parameter is invalid or inconsistent.
	 */
	AbstractField(String name, int numOfBits, 
					IValidator<T> validator, FieldType fieldType ) 
			throws DPTypeException 
	{
		// A null name fails here with NullPointerException rather than DPTypeException; a blank
		// name is rejected after trimming.
		name = name.trim();
		if(name.isEmpty()) {
			throw new DPTypeException("Expected a not empty name for DPType field.");
		}
		m_name = name;
		
		// Zero bits is accepted; only negative lengths are rejected.
		if(numOfBits < 0) {
			throw new DPTypeException("Expected a not negative number of bits for field" +
					" \"" + m_name + "\", found [" + numOfBits + "].");
		}
		m_numOfBits = numOfBits;
		
		// Runs before m_fieldType is set, so subclass initValidator code must not rely on getType.
		initValidator(validator);
	
		m_fieldType = fieldType;
	}
	
	
	/**
	 * Verifies if the specified value complies with the field limits.
	 * @param value value to be validated.
	 * @return true if complies, false otherwise.
	 */
	public boolean validate(T value) {
		return m_validator.validate(value);
	}
	
	
	/**
	 * Decodes the whole significant part of rawData, so its length must equal m_numOfBits or
	 * checkSliceLength rejects it.
	 */
	public T getValue(BitSet rawData) 
			throws InvalidFieldValueException {
		
		return getValue(rawData, 0, rawData.numOfSignificativeBits());
	}
	
	/**
	 * Translates a <tt>BitSet</tt> slice into a <tt>AbstractField</tt> value.
	 * @param rawData raw data to be translated.
	 * @param offset zero-based offset identifying the position from which
	 * raw data for this field starts.
	 * @param length length of the raw data to be translated. 
	 * @return <tt>AbstractField</tt> value represented 
	 * by the specification included into this object.
	 * @throws InvalidFieldValueException if specified raw data contains 
	 * some invalid pattern for the represented field.
	 * @throws IndexOutOfBoundsException if <tt>offset</tt> is negative
	 * or <tt>offset + length</tt> is greater than the <tt>rawData</tt>'s length.
	 */
	public abstract T getValue(BitSet rawData, int offset, int length) 
			throws InvalidFieldValueException;
	
	
	/**
	 * Converts the specified value into a <tt>BitSet</tt> pattern representing 
	 * the value in the current field. 
	 * @param value value to be translated.
	 * @return BitSet pattern.
	 * @throws InvalidFieldValueException if specified value is invalid for 
	 * the represented field. 
	 */
	public abstract BitSet getRawData(T value) 
			throws InvalidFieldValueException;
	
	/**
	 * Retrieves the list of available values for this field.  
	 * This method applies just to {@link AbstractChoiceField}s.
	 * @return fixed list of field's values.
	 */
	public List<T> getAvailableValues() {
		
		// Only choice validators are expected to list values; others may return nothing useful.
		return m_validator.getAvailableValues();
	}
	

	/**
	 * Verifies if a device mapped as activator of external 
	 * devices channels has been set.
	 * @return <tt>true</tt> if configured, <tt>false</tt> otherwise.
	 */
	public boolean isDeviceChannelActivator() {
		
		return !m_genericActivatedChannels.isEmpty();
	}
	
	
	/**
	 * Verifies if this field is configured to activate this CH or some other 
	 * external channels.
	 * @param fbIndex index (zero-based) of the feedback in which this 
	 * field is defined.
	 * @return <tt>true</tt> if this field is configured as external channels activator, 
	 * <tt>false</tt> otherwise.
	 */
	public boolean isFbChannelActivator(int fbIndex) {
		
		// Generic channels apply to every feedback, so any generic entry makes this true whatever
		// fbIndex is.
		return !m_genericActivatedChannels.isEmpty() ||
				m_fbSpecificActivatedChannels.containsKey(fbIndex);  
	}
	
	
	/**
	 * Maps this field as activator of a specific external device channel.
	 * @param channel external channel identifier.
	 */
	public void addGenericActivableChannel(String channel) {
		
		m_genericActivatedChannels.add(channel);
	}
	
	
	/**
	 * Gets channels mapped to this field, generically independently from from which
	 * feedback the value for this field comes from.
	 * @return list of devices activable by this field.
	 */
	public List<String> getDeviceActivableChannels() {
		
		return new ArrayList<String>(m_genericActivatedChannels);
	}
	
	/**
	 * Maps this field as activator of a specific external channel,
	 * valid only for a particular feedback.
	 * @param fbIndex index (zero-based) of the feedback in which this 
	 * field is defined.
	 * @param channel external channel identifier.
	 */
	public void addFbActivableChannel(int fbIndex, String channel) {
		
		// Creates the per feedback list on first use so later channels append to it.
		if(!m_fbSpecificActivatedChannels.containsKey(fbIndex)) {
			List<String> fbChannels = new ArrayList<String>();
			m_fbSpecificActivatedChannels.put(fbIndex, fbChannels);
		}
		List<String> fbChannels = m_fbSpecificActivatedChannels.get(fbIndex);
		fbChannels.add(channel);
	}
	
	/**
	 * Gets channels mapped to this field valid for the specified feedback.
	 * @param fbIndex zero-based index of the feedback taken in consideration.
	 * @return mapped channels.
	 */
	public List<String> getFbActivableChannels(int fbIndex) {
		
		List<String> activableChannels;
		// Falls back to the generic channels when the feedback has no specific entry; either way a
		// copy is returned.
		if(m_fbSpecificActivatedChannels.containsKey(fbIndex)) {
			activableChannels =  new ArrayList<String>(m_fbSpecificActivatedChannels.get(fbIndex));	
		}
		else {
			activableChannels = new ArrayList<String>(m_genericActivatedChannels);
		}
		
		return activableChannels;
	}
	
	/**
	 * Gets length.
	 * @return length.
	 */
	public int getNumOfBits()
	{
		return m_numOfBits;
	}
	
	/**
	 * Gets name.
	 * @return name.
	 */
	public String getName() { return m_name; }
		
	
	/**
	 * Gets type.
	 * @return type.
	 */
	public FieldType getType() { return m_fieldType; }
	
	/**
	 * Gets the field validator.
	 * @return validator.
	 */
	public IValidator getValidator() { 
		
		// Returns a copy of the validator.
		return ValidatorCopier.getCopy(m_validator);
	}
	
	/**
	 * Retrieves a textual description of expected values 
	 * (which is determined by the {@link IValidator} associated with this Field).
	 * @return valid values descr.
	 */
	public String validValuesDescr() {
		
		return m_validator.validValuesDescr();
	}
	
	/**
	 * Initializes field validator.
	 * @param validator new validator to be set.
	 * @throws DPTypeException if the specified validator is not a valid validator
	 * for this type of Field.
	 */
	protected abstract void initValidator(IValidator<T> validator) 
			throws DPTypeException;
	
	
	/**
	 * Initializes field validator's limits.
	 * @throws InvalidLimitsException if the specified limits are not consistent or valid 
	 * for this type of Field's validator.  
	 */
	protected abstract void initValidatorLimits() 
			throws InvalidLimitsException;
	

	/**
	 * Verifies that the specified conditions are valid for 
	 * the slice of data to be retrieved.
	 * @param rawData data to be accessed.
	 * @param offset offset of the first bit to be accessed.
	 * @param length expected field length.
	 * @throws InvalidFieldValueException <ul>
	 * <li>if <tt>offset + length</tt> exceeds <tt>rawData</tt> length. 
	 * <li><tt>length</tt> is not equal to the 
	 * field length (<tt>m_numOfBits</tt>). 
	 * </ul> 
	 */
	protected void checkSliceLength(BitSet rawData, 
					int offset, int length) 
			throws InvalidFieldValueException 
	{
		int numOfSignificativeBits = rawData.numOfSignificativeBits(); 
		// Rejects slices that start past the data or run beyond it; e.g. 8 significant bits,
		// offset 6, length 4 fails since 6 + 4 > 8.
		if((offset >= numOfSignificativeBits) ||
				(offset + length > numOfSignificativeBits)) {
			String bitSetStr;
			// The slice itself may be out of range, so the whole bit set is printed in that case.
			try {
				bitSetStr = rawData.toString(offset, length);
			}
			catch(IndexOutOfBoundsException e) {
				bitSetStr = rawData.toString();
			}
			
			throw new InvalidFieldValueException("Invalid truncated raw data slice " +
					 bitSetStr + " for field" +
						" \"" + m_name + "\"; expected a slice with length [" + 
						m_numOfBits + "], found a trailing slice with length [" + 
						(numOfSignificativeBits - offset ) + "].");
		}
		
		// Checked only after the bounds test, so a slice both too long and truncated reports as
		// truncated.
		if(length != m_numOfBits) {
			String bitSetStr;
			try {
				bitSetStr = rawData.toString(offset, length);
			}
			catch(IndexOutOfBoundsException e) {
				bitSetStr = rawData.toString();
			}
			throw new InvalidFieldValueException("Invalid raw data slice " +
					 bitSetStr + " for field" +
					" \"" + m_name + "\"; expected length [" + 
					m_numOfBits + "], found [" + length + "].");
		}
	}
	
	
	/**
	 * Gets list of generic activable devices by this field.
	 * @return list of devices activable by this field.
	 */
	public List<String> getGenericActivableChannels() {

		return new ArrayList<String>(m_genericActivatedChannels);
	}

	/**
	 * Gets map of feedback specific activable devices by this field.
	 * <br/>
	 * Keys identify the feedback outbound group to which this field belongs. 
	 * Feedback index is used as key (zero-based).  
	 * Values are list containing the name of the activated devices.
	 * @return map between feedback number and device activable 
	 * from that feedback by this field.
	 */
	public Map<Integer, List<String>> getFbSpecificActivatedChannels() {
		
		// Shallow copy: the map is new but the lists inside are the field's own.
		return new HashMap<Integer, List<String>>(m_fbSpecificActivatedChannels);
	}


	public String getUnit() {

		return unit;
	}


	public void setUnit(String unit) {
		this.unit=unit;
		
	}

}
