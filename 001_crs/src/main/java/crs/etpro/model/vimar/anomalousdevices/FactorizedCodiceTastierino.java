/*
 * Gives each of the four digit fields of 'CodiceTastierino' its own validator, each with a single
 * unitless block from 0 to 9. The validators are filled once during class initialization. Since
 * every block starts at zero, apparent and real digit values coincide.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class defining factorization of involved DPT field's sets
 */
abstract class FactorizedCodiceTastierino
{

	/**
	 * Each key pairs the DPT name with a field name, using the same strings passed to addBlock
	 * below.
	 */
	public static final Pair<String, String>	DPT_FIELD_1			= new Pair<String, String>("CodiceTastierino", "digit1");
	public static final Pair<String, String>	DPT_FIELD_2			= new Pair<String, String>("CodiceTastierino", "digit2");
	public static final Pair<String, String>	DPT_FIELD_3			= new Pair<String, String>("CodiceTastierino", "digit3");
	public static final Pair<String, String>	DPT_FIELD_4			= new Pair<String, String>("CodiceTastierino", "digit4");
	/**
	 * There is one validator per digit, and DPT_FIELD_n belongs with VALIDATOR_n by index.
	 */
	public static FactorizedIntRangeValidator	VALIDATOR_1			= new FactorizedIntRangeValidator();
	public static FactorizedIntRangeValidator	VALIDATOR_2			= new FactorizedIntRangeValidator();
	public static FactorizedIntRangeValidator	VALIDATOR_3			= new FactorizedIntRangeValidator();
	public static FactorizedIntRangeValidator	VALIDATOR_4			= new FactorizedIntRangeValidator();
	private static final BigInteger				REAL_MIN			= BigInteger.ZERO;
	private static final BigInteger				REAL_MAX			= BigInteger.valueOf(9);

	static
	{
		try
		{
			// Registration stops at the first failing digit, and the catch turns that failure into
			// an unchecked exception that fails class initialization.
			VALIDATOR_1.addBlock("CodiceTastierino", "digit1", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, REAL_MIN, REAL_MAX);
			VALIDATOR_2.addBlock("CodiceTastierino", "digit2", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, REAL_MIN, REAL_MAX);
			VALIDATOR_3.addBlock("CodiceTastierino", "digit3", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, REAL_MIN, REAL_MAX);
			VALIDATOR_4.addBlock("CodiceTastierino", "digit4", IFactorizedRangeValidator.DptFieldUnit.UNDEFINED, REAL_MIN, REAL_MAX);
		}
		catch (InvalidLimitsException excInvalidLimits)
		{
			throw new RuntimeException("Error creating factorized static DPT \"FactorizedCodiceTastierino\"s. " +
								"Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - "
								+ excInvalidLimits.getMessage());
		}
	}
	
}
