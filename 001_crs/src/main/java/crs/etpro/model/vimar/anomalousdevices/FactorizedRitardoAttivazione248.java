/*
 * Holds, as static constants, the DPT name and field of this delay setting and a scalable range
 * validator for it. The static initializer fills the validator with a single SECONDS block with
 * real bounds 0..248 and scale 4. An InvalidLimitsException there is rethrown unchecked, so a bad
 * definition fails class initialization instead of leaving the validator without a block.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class target itself static constants as every factorized a-priori DPT field-related
 */
 abstract class FactorizedRitardoAttivazione248 {
	
	public static final Pair< String, String > DPT_FIELD = new Pair<>( "RitardoAttivazione248", "ritardo" );
	
	public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
	
	private static final BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.ZERO;
	private static final BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf( 248 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			// The six-argument addBlock gives the block a step of one.
			VALIDATOR.addBlock( "RitardoAttivazione248", "ritardo", IFactorizedRangeValidator.DptFieldUnit.SECONDS, 
					SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX, new Float("4" ) ) ;
		} catch( InvalidLimitsException excInvalidLimits ) {
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedRitardoAttivazione248\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
