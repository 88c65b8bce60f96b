/*
 * Pairs this delay setting's DPT name and field with an integer range validator. Its only block,
 * added by the static initializer, covers SECONDS with real bounds 0..62. Limit errors are
 * rethrown as RuntimeException, which aborts class initialization.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class target itself static constants as every factorized a-priori DPT field-related
 */
abstract class FactorizedRitardoAttivazione62 {
	
	public static final Pair< String, String > DPT_FIELD = new Pair<>( "RitardoAttivazione62", "ritardo" );
	
	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	
	/**
	 * Declared before the static block; moved below it, they would still be null when addBlock
	 * reads them.
	 */
	private static final BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.ZERO;
	private static final BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf( 62 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			// No scale or step is passed here, unlike the addBlock of the scalable range
			// validator.
			VALIDATOR.addBlock( "RitardoAttivazione62", "ritardo", IFactorizedRangeValidator.DptFieldUnit.SECONDS, 
					SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX );
		} catch( InvalidLimitsException excInvalidLimits ) {
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedRitardoAttivazione62\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
