package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Range validator that holds at most one scalable block: each addBlock call builds a new block and
 * replaces the previous one. Every getBlockValidator overload ignores its argument and returns
 * that block. Until a block is added, getBlockValidator returns a fresh null block from
 * FactorizedScalableBlockValidator.newNull on every call. getFieldUnits, by contrast, dereferences
 * the field directly and would throw NullPointerException.
 */
public class FactorizedScalableRangeValidator 
implements IFactorizedRangeValidator {
	
	 FactorizedScalableBlockValidator m_blocksValidator;
					 
	 public List< DptFieldUnit > getFieldUnits() {
		List< DptFieldUnit > list = new ArrayList<>();
		list.add( m_blocksValidator.getUnti() );
		return list;
	 }
					 
	 /**
	  * @throws InvalidLimitsException
	  */
	 void addBlock( String dptName, String fieldName, DptFieldUnit unit,
		BigInteger realMin, BigInteger realMax, Number scale ) 
	 throws InvalidLimitsException {
		 // Without an explicit step, the block gets BigInteger.ONE.
		 m_blocksValidator = new FactorizedScalableBlockValidator( dptName, fieldName, unit, realMin, realMax, scale, BigInteger.ONE );
	 }
	 
	 /**
	  * @throws InvalidLimitsException
	  */
	 void addBlock( String dptName, String fieldName, DptFieldUnit unit,
		BigInteger realMin, BigInteger realMax, Number scale, Number step ) 
	 throws InvalidLimitsException {
		 m_blocksValidator = new FactorizedScalableBlockValidator( dptName, fieldName, unit, realMin, realMax, scale, step );
	 }

	 public IFactorizedBlockValidator getBlockValidator( DptFieldUnit unit ) {
		 return getBlockValidator();
	 }

	 public IFactorizedBlockValidator getBlockValidator( BigInteger realValue ) {
		 return getBlockValidator();
	 }

	 public IFactorizedBlockValidator getBlockValidator() {
		 if( m_blocksValidator != null ) {
			 return m_blocksValidator;
		 } else {
			 return FactorizedScalableBlockValidator.newNull();
		 }
	 }
				 
	 /**
	  * Returns a NullableFactorizedPercentualRangeValidator, so that type is a subclass of this
	  * one.
	  */
	 static FactorizedScalableRangeValidator newNull() { 
		 return new NullableFactorizedPercentualRangeValidator();
	 }
	 
	 public boolean isNull() { return false; }
	}
