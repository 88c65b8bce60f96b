/*
 * Holds a scalable range validator whose one block, built by the static initializer, uses DPT
 * SogliaTempo, field soglia, unit KW, real bounds 0..100, scale 10.0 and step 0.1. It declares no
 * DPT_FIELD. FactorizedSogliaMax and FactorizedSogliaMin extend it, add their own, and share this
 * single static VALIDATOR.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;

/**
 * Class target itself static constants as every factorized a-priori DPT field-related
 */
abstract class FactorizedSoglia {
	
	public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
	
	private static final BigInteger REAL_MIN = BigInteger.ZERO;
	private static final BigInteger REAL_MAX = BigInteger.valueOf( 100 );
	
	/**
	 * Add the available validator blocks
	 */
	static { 
		try {
			VALIDATOR.addBlock( "SogliaTempo", "soglia", IFactorizedRangeValidator.DptFieldUnit.KW,
					REAL_MIN, REAL_MAX, new Float("10.0"), new Float("0.1") );
		} catch( InvalidLimitsException excInvalidLimits ) {
			throw new RuntimeException( "Error creating factorized static DPT \"FactorizedDurataSuono\"s. "
					+ "Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage() );
		}
	}
}
