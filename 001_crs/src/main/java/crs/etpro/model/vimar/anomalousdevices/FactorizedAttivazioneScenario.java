/*
 * During class initialization, registers a single block from 0 to 250, tagged with the seconds
 * unit, for the 'scenario' field of 'AttivazioneScenario'. DPT_FIELD keys that validator by the
 * same DPT and field names.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class defining factorization of DPT field "scenario", of DPT "AttivazioneScenario" 
 */
abstract class FactorizedAttivazioneScenario
{
	public static final Pair<String, String> DPT_FIELD = new Pair<String, String>("AttivazioneScenario", "scenario");
	public static FactorizedIntRangeValidator VALIDATOR = new FactorizedIntRangeValidator();
	private static final BigInteger SECONDS_BLOCK_REAL_MIN = BigInteger.ZERO;
	private static final BigInteger SECONDS_BLOCK_REAL_MAX = BigInteger.valueOf(250);
	
	
	static
	{
		try
		{
			VALIDATOR.addBlock("AttivazioneScenario", "scenario", IFactorizedRangeValidator.DptFieldUnit.SECONDS, SECONDS_BLOCK_REAL_MIN, SECONDS_BLOCK_REAL_MAX);
		}
		catch(InvalidLimitsException excInvalidLimits)
		{
			// A failing addBlock aborts class initialization with an unchecked exception, so
			// VALIDATOR is never used half built.
			throw new RuntimeException("Error creating factorized static DPT \"FactorizedAttivazioneScenario\"s. " +
								"Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
		}
	}
	
}
