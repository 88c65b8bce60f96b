/*
 * Builds, once at class initialization, a validator for the 'ritardo' field holding a single
 * seconds block from 0 to 250. VALIDATOR is static here, so every subclass shares this one
 * instance and adds only its own device, DPT and field triple.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;

abstract class AFactorizedAttuatoreTapparelleRitardoAttivazione
{

	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	private static final BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.ZERO;
	private static final BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf(250);
	
	
	static
	{
		try
		{
			VALIDATOR.addBlock("RitardoAttivazione", "ritardo", IFactorizedRangeValidator.DptFieldUnit.SECONDS, SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX);
		}
		catch(InvalidLimitsException excInvalidLimits)
		{
			// An invalid limit surfaces as an unchecked exception, which fails class
			// initialization.
			throw new RuntimeException("Error creating factorized static DPT \"FactorizedRitardoAttivazione\"s. " +
								"Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
		}
	}
	
}
