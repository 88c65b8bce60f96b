/*
 * Maps one block of a field's real integer range onto an apparent range, and converts and checks
 * values in both directions. A block starting at real zero shows its values unchanged, while any
 * other block starts its apparent range at 1. setMin and setMax keep the apparent bounds in line
 * with the real limits held by the inherited range validator, whose validate() makes the final
 * check on converted values.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;

/**
 * Implementation of a block validator for factorized DPT field's sets
 */
public class FactorizedBlockValidator
					extends IntRangeValidator
					implements IFactorizedBlockValidator<BigInteger>
{
	String m_dptName;
	String m_fieldName;
	IFactorizedRangeValidator.DptFieldUnit m_unit;
	/**
	 * Apparent bounds are 0 and max for a block starting at zero, and otherwise 1 and max minus
	 * min plus one.
	 */
	protected BigInteger m_apparentMin;
	protected BigInteger m_apparentMax;
	
	
	/**
	 * Constructor
	 * @throws InvalidLimitsException if the given <span class="code">realMin</span> is greater than <span class="code">realMax</span>
	 */
	FactorizedBlockValidator(String dptName, String fieldName, IFactorizedRangeValidator.DptFieldUnit unit, BigInteger realMin, BigInteger realMax)
		throws InvalidLimitsException
	{
		m_dptName = dptName;
		m_fieldName = fieldName;
		m_unit = unit;
		// Min must be set first, because setMax derives the apparent maximum from the current min.
		setMin(realMin);
		setMax(realMax);
	}
	
	
	FactorizedBlockValidator(String dptName, String fieldName, IFactorizedRangeValidator.DptFieldUnit unit, BigInteger realMin, BigInteger realMax, int step)
		throws InvalidLimitsException
	{
		this(dptName, fieldName, unit, realMin, realMax);
		setStep(step);
	}
	
	
	public void setMin(BigInteger min)
		throws InvalidLimitsException
	{
		super.setMin(min);
		m_apparentMin = min;
		// Example: real min 251 gives apparent min 1, while real min 0 keeps apparent min 0.
		if( m_min.compareTo(BigInteger.ZERO) != 0 )
			m_apparentMin = BigInteger.ONE; // first block starts on zero, but all other block erase 0 value to avoid collisions with previous blocks partial max and current block min.
	}
	

	public BigInteger getApparentMin()
	{
		return m_apparentMin;
	}
	
	
	public void setMax(BigInteger max)
		throws InvalidLimitsException
	{
		super.setMax(max);
		// Example: real 251..500 gives 249 here and 250 after the shift, so apparent 1..250 holds
		// the same 250 values; real 0..250 stays 0..250.
		m_apparentMax = m_max.subtract(m_min);
		if( m_min.compareTo(BigInteger.ZERO) != 0 )
			m_apparentMax = m_apparentMax.add(BigInteger.ONE); // first block starts on zero, but all other block erase 0 value to avoid collisions with previous blocks partial max and current block min.
	}
	

	public BigInteger getApparentMax()
	{
		return m_apparentMax;
	}


	public BigInteger getRealValue(BigInteger apparentValue)
		throws InvalidFieldValueException
	{
		// Real value is real min plus the offset from apparent min; for block 251..500, apparent 1
		// gives 251 and apparent 250 gives 500.
		BigInteger realValue = m_min.add(new BigInteger(""+apparentValue.intValue()));
		realValue = realValue.subtract(m_apparentMin);
		// Only the converted real value is checked; the error names the DPT, field and unit.
		if( !validate(realValue) )
			throw new InvalidFieldValueException("Invalid apparent value [" + apparentValue + "] given, for DPT \"" + m_dptName + "\" and field \""
						+ m_fieldName + "\" in unit \"" + m_unit + "\" block; expected " + validValuesDescr());
		return realValue;
	}


	public IFactorizedRangeValidator.DptFieldUnit getUnti()
	{
		return m_unit;
	}


	public String validValuesDescr()
	{
		return "Factorized block for unit \"" + m_unit + "\" Integer range [" + m_apparentMin + "," + m_apparentMax + "]";
	}


	public BigInteger getApparentValue(BigInteger realValue)
		throws InvalidFieldValueException
	{
		// Inverse of getRealValue but unchecked: real 300 in block 251..500 gives 300 - 251 + 1 =
		// 50.
		BigInteger apparentValue = realValue.subtract(m_min);
		if( m_min.compareTo(BigInteger.ZERO) != 0 )
			apparentValue = apparentValue.add(BigInteger.ONE); // first block starts on zero, but all other block erase 0 value to avoid collisions with previous blocks partial max and current block min.
		return apparentValue;
	}


	public boolean validateApparentValue(BigInteger apparentValue)
	{
		// Apparent bounds are checked first, then the converted real value must also pass
		// validate().
		if( apparentValue.intValue() < m_apparentMin.intValue() || apparentValue.intValue() > m_apparentMax.intValue() )
			return false;
		BigInteger realValue = m_min.add(new BigInteger(""+apparentValue.intValue()));
		realValue = realValue.subtract(m_apparentMin);
		return validate(realValue);
	}


	@Override
	public boolean equals(Object obj)
	{
		if( obj == null )
			return false;
		// Requires an exact class match, so a nullable block never equals a plain one.
		if( getClass() != obj.getClass() )
			return false;
		FactorizedBlockValidator other = (FactorizedBlockValidator) obj;
		if( (this.m_dptName == null) ? (other.m_dptName != null) : !this.m_dptName.equals(other.m_dptName) )
			return false;
		if( (this.m_fieldName == null) ? (other.m_fieldName != null) : !this.m_fieldName.equals(other.m_fieldName) )
			return false;
		if( this.m_unit != other.m_unit )
			return false;
		// Only names, unit and apparent bounds are compared, and hashCode mirrors this; real
		// limits are not, so blocks 251..500 and 501..750 of one field compare equal.
		if( this.m_apparentMin != other.m_apparentMin && (this.m_apparentMin == null || !this.m_apparentMin.equals(other.m_apparentMin)) )
			return false;
		if( this.m_apparentMax != other.m_apparentMax && (this.m_apparentMax == null || !this.m_apparentMax.equals(other.m_apparentMax)) )
			return false;
		return true;
	}


	@Override
	public int hashCode()
	{
		int hash = 7;
		hash = 73 * hash + (this.m_dptName != null ? this.m_dptName.hashCode() : 0);
		hash = 73 * hash + (this.m_fieldName != null ? this.m_fieldName.hashCode() : 0);
		hash = 73 * hash + (this.m_unit != null ? this.m_unit.hashCode() : 0);
		hash = 73 * hash + (this.m_apparentMin != null ? this.m_apparentMin.hashCode() : 0);
		hash = 73 * hash + (this.m_apparentMax != null ? this.m_apparentMax.hashCode() : 0);
		return hash;
	}


	/**
	 * Factory for the nullable block; a construction error becomes an unchecked exception.
	 */
	static FactorizedBlockValidator newNull()
	{
		try
		{
			return new NullableFactorizedBlockValidator();
		}
		catch(InvalidLimitsException exc)
		{
			throw new RuntimeException("Error creating \"NullableFactorizedBlockValidator\" instance - " + exc.getMessage());
		}
	}


	public boolean isNull()
	{
		return false;
	}

}
