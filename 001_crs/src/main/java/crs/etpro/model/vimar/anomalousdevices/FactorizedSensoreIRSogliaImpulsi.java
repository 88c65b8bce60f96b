/*
 * Holds the three-part key SAISensoreIR, SogliaImpulsi, soglia and an integer range validator
 * whose single block, with unit UNDEFINED, covers real values 1..10.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Triple;

import java.math.BigInteger;

/**
 * Class target itself static constants as every factorized a-priori DPT field-related
 */
abstract class FactorizedSensoreIRSogliaImpulsi {
	
	public static final Triple< String, String, String > DPT_FIELD = new Triple<>( "SAISensoreIR", "SogliaImpulsi", "soglia" );
	
	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	
	/**
	 * Zero is outside this range; the lowest accepted real value is 1.
	 */
	private static final BigInteger REAL_MIN = BigInteger.valueOf( 1 );
	private static final BigInteger REAL_MAX = BigInteger.valueOf( 10 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			// Registered under the key's last two parts. FactorizedSogliaImpulsi adds a block
			// under the same names with the wider range 1..20, in its own validator instance.
			VALIDATOR.addBlock( "SogliaImpulsi", "soglia", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, 
					REAL_MIN, REAL_MAX ) ;
		} catch( InvalidLimitsException excInvalidLimits ) {
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedSogliaImpulsi\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
