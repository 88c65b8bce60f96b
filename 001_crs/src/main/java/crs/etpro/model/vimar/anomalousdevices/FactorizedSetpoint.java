/*
 * Holds the DPT name and field of a setpoint and an integer range validator. The static
 * initializer fills the validator with one UNDEFINED-unit block covering real values 0..250. A
 * limit error is rethrown unchecked, which fails class initialization.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedSetpoint {
	
	public static final Pair< String, String > DPT_FIELD = new Pair<>( "Setpoint", "setpoint" );
	
	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	
	/**
	 * Set before the static block runs because they are declared above it.
	 */
	private static final BigInteger REAL_MIN = BigInteger.ZERO;
	private static final BigInteger REAL_MAX = BigInteger.valueOf( 250 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			VALIDATOR.addBlock( "Setpoint", "setpoint", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, 
					REAL_MIN, REAL_MAX ) ;
		} catch( InvalidLimitsException excInvalidLimits ) {
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedSetpoint\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
