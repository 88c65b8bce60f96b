/*
 * Holds the DPT name SogliaImpulsi with field soglia and an integer range validator whose single
 * UNDEFINED-unit block covers real values 1..20.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class target itself static constants as every factorized a-priori DPT field-related
 */
abstract class FactorizedSogliaImpulsi {
	
	public static final Pair< String, String > DPT_FIELD = new Pair<>( "SogliaImpulsi", "soglia" );
	
	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	
	/**
	 * Starts at 1, so a real value of 0 lies outside the only block.
	 */
	private static final BigInteger REAL_MIN = BigInteger.valueOf( 1 );
	private static final BigInteger REAL_MAX = BigInteger.valueOf( 20 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			// FactorizedSensoreIRSogliaImpulsi registers the same DPT and field names with bounds
			// 1..10 in a separate validator, so which bounds apply depends on which class is
			// consulted.
			VALIDATOR.addBlock( "SogliaImpulsi", "soglia", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, 
					REAL_MIN, REAL_MAX ) ;
		} catch( InvalidLimitsException excInvalidLimits ) {
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedSogliaImpulsi\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
