/*
 * Holds the three-part key SAISensoreIR, RitardoAttivazione, ritardo and an integer range
 * validator. The static initializer gives that validator one SECONDS block with real bounds 0..62.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Triple;

import java.math.BigInteger;

/**
 * Class target itself static constants as every factorized a-priori DPT field-related
 */
abstract class FactorizedSensoreIRRitardoAttivazione {
	
	public static final Triple< String, String, String > DPT_FIELD = new Triple<>( "SAISensoreIR", "RitardoAttivazione", "ritardo" );
	
	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	
	private static final BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.ZERO;
	private static final BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf( 62 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			// The block is added under RitardoAttivazione and ritardo, the second and third parts
			// of DPT_FIELD.
			VALIDATOR.addBlock( "RitardoAttivazione", "ritardo", IFactorizedRangeValidator.DptFieldUnit.SECONDS, 
					SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX ) ;
		} catch( InvalidLimitsException excInvalidLimits ) {
			// Failing limits abort class initialization through this unchecked exception.
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedRitardoAttivazione\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
