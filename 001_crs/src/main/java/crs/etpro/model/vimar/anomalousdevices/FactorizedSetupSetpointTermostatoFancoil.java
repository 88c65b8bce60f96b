/*
 * Holds a DPT name and field pair and an integer range validator. The static initializer fills the
 * validator with one UNDEFINED-unit block covering real values 1..13.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

abstract class FactorizedSetupSetpointTermostatoFancoil {

	public static final Pair< String, String > DPT_FIELD = new Pair<>( "SetupSetpointTermostatoFancoil", "differenziale" );
	
	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	
	private static final BigInteger REAL_MIN = BigInteger.valueOf( 1 );
	private static final BigInteger REAL_MAX = BigInteger.valueOf( 13 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			// The block is added with the DPT name RitardoAttivazione248 and the field ritardo.
			VALIDATOR.addBlock( "RitardoAttivazione248", "ritardo", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, 
					REAL_MIN, REAL_MAX ) ;
		} catch( InvalidLimitsException excInvalidLimits ) {
			// A limit error aborts class initialization through this unchecked exception.
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedSetupSetpointTermostatoFancoil\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
