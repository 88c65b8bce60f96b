/*
 * Builds, when the class is first initialized, one validator for the 'ritardo' field holding a
 * single seconds block from 0 to 250. Its subclasses share that static instance and each supplies
 * only its device, DPT and field names.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.math.BigInteger;

abstract class AFactorizedAttuatoreTapparelleRitardoDisattivazione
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
			// A limit rejected by addBlock becomes an unchecked exception, so class initialization
			// fails.
			throw new RuntimeException("Error creating factorized static DPT \"FactorizedRitardoAttivazione\"s. " +
								"Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
		}
	}
}
