package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.validators.ContradictValidator;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.utils.BitSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A padding field only takes up bit width and carries no value, so every conversion to or from raw
 * data throws.
 */
public class PaddingField extends AbstractField<String> {

	/**
	 * Supports empty name, "" as a name.
	 * @param name
	 * @param numOfBits
	 * @throws DPTypeException
	 */
	PaddingField(String name, int numOfBits)
			throws DPTypeException {
		// ContradictValidator is always passed, so no value can ever pass validation for a padding
		// field.
		super(name, numOfBits, /* validator */ContradictValidator.getInstance(), FieldType.PADDING);
	}

	@Override
	public String getValue(final BitSet rawData, final int offset, final int length)
			throws InvalidFieldValueException {
		// Padding bits are never decoded, so reading them is treated as an error rather than
		// returning a value.
		throw new InvalidFieldValueException(
				"Padding field \"" + this.m_name + "\" can't accept any raw data.");
	}

	@Override
	public BitSet getRawData(String value) throws InvalidFieldValueException {
		throw new InvalidFieldValueException(
				"Padding field \"" + this.m_name + "\" can't accept any value.");
	}

	@Override
	public boolean isDeviceChannelActivator() {
		return false;
	}

	/**
	 * Is this field an activator for a channel that should be activated in
	 * specified FB.
	 * 
	 * @param fbIndex
	 *            index of the FB which activation information should be taken.
	 * @return true if the channel name is known & value for field activation is
	 *         known; otherwise the method returns FALSE.
	 */
	@Override
	public boolean isFbChannelActivator(int fbIndex) {
		return false;
	}

	@Override
	public void addGenericActivableChannel(String channel) {
		throw new UnsupportedOperationException("Channel activation unsupported for paddings.");
	}

	@Override
	public List<String> getDeviceActivableChannels() {
		// Returns a fresh empty list on each call, so callers may change it without side effects.
		return new ArrayList<String>();
	}

	@Override
	public void addFbActivableChannel(int fbIndex, String channel) {
		throw new UnsupportedOperationException("Channel activation unsupported for paddings.");
	}

	@Override
	public List<String> getFbActivableChannels(int fbIndex) {
		return new ArrayList<String>();
	}

	@Override
	protected void initValidator(IValidator<String> validator) throws DPTypeException {
		// This is only an assert; with assertions off, any validator type is accepted.
		assert(validator instanceof ContradictValidator) :
				"In Padding field, expected \"ContradictValidator\", found \"" +
						validator.getClass().getName() + "\".";
		m_validator = validator;
		initValidatorLimits();
	}

	@Override
	protected void initValidatorLimits() {}

}
