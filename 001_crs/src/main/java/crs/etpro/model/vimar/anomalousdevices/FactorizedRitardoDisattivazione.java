/*
 * Pairs the deactivation delay's DPT name and field with an integer range validator. The static
 * initializer splits the validator into two blocks by unit: SECONDS for real values 0..200 and
 * MINUTES for 201..250. The ranges meet without overlap, so each real value in 0..250 lies in
 * exactly one block; for example, 220 falls in the MINUTES block. Limit errors are rethrown
 * unchecked and fail class initialization.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class target itself static constants as every factorized a-priori DPT field-related.
 */
abstract class FactorizedRitardoDisattivazione {
	
	public static final Pair< String, String > DPT_FIELD = new Pair<>( "RitardoDisattivazione", "ritardo" );
	
	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	
	private static final BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.ZERO;
	private static final BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf( 200 );
	
	/**
	 * Starts one above SECONDS_BLOCK_REAL_MAX so the two blocks never both claim a value.
	 */
	private static final BigInteger MINUTES_BLOCK_REAL_MIN = BigInteger.valueOf( 201 );
	private static final BigInteger MINUTES_BLOCK_REAL_MAX = BigInteger.valueOf( 250 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			VALIDATOR.addBlock( "RitardoDisattivazione", "ritardo", IFactorizedRangeValidator.DptFieldUnit.SECONDS, 
					SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX ) ;
			
			VALIDATOR.addBlock( "RitardoDisattivazione", "ritardo", IFactorizedRangeValidator.DptFieldUnit.MINUTES, 
					MINUTES_BLOCK_REAL_MIN, MINUTES_BLOCK_REAL_MAX ) ;
		} catch( InvalidLimitsException excInvalidLimits ) {
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedRitardoDisattivazione\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
