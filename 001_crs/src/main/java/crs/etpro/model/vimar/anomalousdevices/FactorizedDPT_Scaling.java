/*
 * At class initialization, registers one percent block for the 'value' field of 'DPT_Scaling' in a
 * scalable validator. The block covers real values 0 to 255 with scale 2.55.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class defining factorization of DPT field "value", of DPT "DPT_Scaling"
 */
abstract class FactorizedDPT_Scaling
{
	public static final Pair<String, String> DPT_FIELD = new Pair<String, String>("DPT_Scaling", "value");
	public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
	public static final BigInteger REAL_MIN = BigInteger.ZERO;
	public static final BigInteger REAL_MAX = BigInteger.valueOf(255);
	/**
	 * REAL_MAX divided by SCALE is 100.
	 */
	public static final Number SCALE = Float.valueOf("2.55");
	
	
	static
	{
		try
		{
			VALIDATOR.addBlock("DPT_Scaling", "value", IFactorizedRangeValidator.DptFieldUnit.PERCENT, REAL_MIN, REAL_MAX, SCALE);
		}
		catch(InvalidLimitsException excInvalidLimits)
		{
			// A limit error aborts class initialization with an unchecked exception.
			throw new RuntimeException("Error creating factorized static DPT \"FactorizedSogliaLuminosita250\"s. " +
								"Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
		}
	}
}
