/*
 * Holds the DPT name SogliaLuminosita250 with field soglia and a scalable range validator, given
 * one PERCENT block by the static initializer. Its real bounds and scale are public constants,
 * unlike the private bounds of the other classes here, so callers can read them directly.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class target itself static constants as every factorized a-priori DPT field-related
 */
abstract class FactorizedSogliaLuminosita250 {

	public static final Pair< String, String > DPT_FIELD = new Pair<>( "SogliaLuminosita250", "soglia" );
	
	public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
			
	//Values
	public static final BigInteger REAL_MIN = BigInteger.ZERO;
	public static final BigInteger REAL_MAX = BigInteger.valueOf( 250 );
	/**
	 * Declared above the static block so it is set when addBlock receives it.
	 */
	public static final Number SCALE = new Float("2.5");
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			// The six-argument addBlock sets the block's step to one; the 2.5 is kept as the
			// block's scale.
			VALIDATOR.addBlock( "SogliaLuminosita250", "soglia", IFactorizedRangeValidator.DptFieldUnit.PERCENT,
					REAL_MIN, REAL_MAX, SCALE );
		} catch( InvalidLimitsException excInvalidLimits ) {
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedSogliaLuminosita250\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
