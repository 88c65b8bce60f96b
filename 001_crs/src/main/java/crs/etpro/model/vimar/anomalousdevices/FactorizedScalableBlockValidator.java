/*
 * Validates a DPT field's value against integer limits that it reads, at construction, from the
 * validator the DPT factory returns for the named DPT and field. It keeps two views of those
 * limits: BigDecimal apparent bounds for callers, and the inherited integer range that validate
 * checks. Conversions in both directions truncate the value to an int, check it against the
 * integer range and return the given BigDecimal unchanged. They throw InvalidFieldValueException
 * when the value is out of range.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;
import crs.etpro.model.knx.dpt.validators.FloatValidator;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

/**
 * Blocks for unit measure validator/scalable
 */
 public class FactorizedScalableBlockValidator extends IntRangeValidator
 implements IFactorizedBlockValidator<BigDecimal>  {
			
	 /**
	  * DPT and field names, used for the limit lookup and in error messages.
	  */
	 String m_dptName;
	 String m_fieldName;
	 IFactorizedRangeValidator.DptFieldUnit m_unit;
	 /**
	  * Stored as given; the scalable range validator passes BigInteger.ONE as the step when none
	  * is supplied.
	  */
	 protected Number m_scale;
	 protected Number m_step;
	 /**
	  * Apparent bounds; they stay null if the DPT lookup in setLimits throws DPTypeException.
	  */
	 private BigDecimal min;
	 private BigDecimal max;
	 private BigDecimal value;
	 
	 FactorizedScalableBlockValidator( String dptName, String fieldName, IFactorizedRangeValidator.DptFieldUnit unit, 
		BigInteger realMin, BigInteger realMax, Number scale, Number step ) throws InvalidLimitsException {
		 m_dptName = dptName;
		 m_fieldName = fieldName;
		 m_unit = unit;
		 m_scale = scale;
		 m_step = step;
		 setLimits( dptName, fieldName );
	 }
					
	//*
	//* IFactorizedBlockValidator
	//*
	
	 public BigDecimal getApparentMin() {
		 return min;
	 }

	 public BigDecimal getApparentMax() {
		 return max;
	 }

	 public BigDecimal getRealValue( BigDecimal apparentValue ) throws InvalidFieldValueException {
		 //Conversion
		 Float val = apparentValue.floatValue();
		 // The value is truncated toward zero through a float, so 12.9 is checked as 12 and -0.5
		 // as 0.
		 BigInteger realValue = new BigInteger(""+val.intValue());
		 if( !validate( realValue ) ) throw new InvalidFieldValueException( "Invalid apparent value [" + apparentValue 
				 + "] given, for DPT \"" + m_dptName + "\" and field \"" + m_fieldName + 
					 "\" in unit \"" + m_unit + "\" block; expected " + validValuesDescr() );
		 // The apparent value itself is returned, not the truncated one.
		 return apparentValue;
	 }

	 public IFactorizedRangeValidator.DptFieldUnit getUnti() {
		 return m_unit;
	 }
				 
	 public String validValuesDescr() {
		 // getMin and getMax here are the inherited integer limits, not the BigDecimal apparent
		 // ones.
		 return "Factorized block for unit \"" + m_unit + "\" Integer range [" + getMin() + "," + getMax() + "]";
	 }
	 
	 /**
	  * A value is given according a unit measure scale
	  */
	 public BigDecimal getApparentValue( BigDecimal realValue ) throws InvalidFieldValueException {
		 // BigDecimal.intValue drops the fraction and keeps only the low 32 bits of larger values.
		 BigInteger value = new BigInteger(""+realValue.intValue());
		 if( !validate(value) ) 
			 throw new InvalidFieldValueException( "Invalid value [" + realValue + "] given, for DPT \"" + m_dptName + 
					 "\" and field \"" + m_fieldName + 
					 "\" in unit \"" + m_unit + "\" block; expected " + validValuesDescr() );
		 
		 return realValue;
	 }
	 
	 @Override 
	 public boolean validateApparentValue( BigDecimal apparentValue ) {
		 BigInteger realValue = new BigInteger(""+apparentValue.intValue());
		 return validate( realValue );
	 }
	 
	 public Number getStep() {
		 return m_step;
	 }
				 
	 //*
	 //* OTHERS
	 //*
				 
	 static FactorizedScalableBlockValidator newNull() {
		 try {
			 return new NullablePercentualFactorizedBlockValidator();
		 } catch( InvalidLimitsException exc ) {
			 throw new RuntimeException( "Error creating \"NullableFactorizedBlockValidator\" instance - " + exc.getMessage() );
		 }
	 }
				 
	 public boolean isNull() { return false; }
	 
	 /* 
	  * Reads the limits from the validator of the given DPT field.
	  */
	 private void setLimits( String dptName, String fieldName ) {
		 try {
			 IValidator validator = null;
			 validator = DPTypeCreator.factoryMethod(dptName)
	 		 .getValidator( fieldName );
			 // FloatValidator and UintScalingValidator expose their bounds directly. Any other
			 // validator is reduced to the smallest and largest of its available values, which
			 // must be BigInteger and non-empty, since an empty list makes get(0) throw.
			 if( validator instanceof FloatValidator ) {
				 FloatValidator floatValidator = (FloatValidator)validator;
				 min = floatValidator.getMin();
				 max = floatValidator.getMax();
			 } else if( validator instanceof UintScalingValidator ) {
				 UintScalingValidator floatValidator = (UintScalingValidator)validator;
				 min = floatValidator.getMin();
				 max = floatValidator.getMax();
			 } else {
				 List availableValues = validator.getAvailableValues();
				 Collections.sort(availableValues);
				 min = new BigDecimal((BigInteger)availableValues.get( 0 ));
				 max = new BigDecimal((BigInteger)availableValues.get( availableValues.size() - 1 ));
			 }
			 // The integer limits are truncations of the apparent ones: a float maximum of 12.7
			 // gives an apparent max of 12.7 but an integer max of 12. These calls go to the
			 // parent setters, so min and max are not overwritten here.
			 super.setMax(new BigInteger(""+max.intValue()));
			 super.setMin(new BigInteger(""+min.intValue()));
		 }catch( DPTypeException ex ) { 
			 //Errors creating the DPT are not propagated
		 }
	 }

	 public void setMin( BigInteger min )
	 throws InvalidLimitsException {
	     this.min = new BigDecimal(min);
		 super.setMin( min ); 
	 }

	 public void setMax( BigInteger max ) 
	 throws InvalidLimitsException {
	     this.max = new BigDecimal(max);
		 super.setMax( max );
	 }
}
