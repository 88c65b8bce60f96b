/*
 * At class initialization, registers one seconds block for the 'time' field of
 * 'DPT_TimePeriod100Msec' in a scalable validator. The block covers real values 0 to 65535 with
 * scale 10.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;
import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * Class defining factorization of DPT field "time", of DPT "DPT_TimePeriod100Msec"
 */
abstract class FactorizedDPT_TimePeriod100Msec
{
	public static final Pair<String, String> DPT_FIELD = new Pair<String, String>("DPT_TimePeriod100Msec", "time");
	public static FactorizedScalableRangeValidator VALIDATOR = new FactorizedScalableRangeValidator();
	public static final BigInteger REAL_MIN = BigInteger.ZERO;
	/**
	 * 65535 is the largest unsigned 16-bit value; divided by SCALE it gives 6553.5.
	 */
	public static final BigInteger REAL_MAX = BigInteger.valueOf(65535);
	public static final Number SCALE = Float.valueOf("10.0");
	
	
	static
	{
		try
		{
			VALIDATOR.addBlock("DPT_TimePeriod100Msec", "time", IFactorizedRangeValidator.DptFieldUnit.SECONDS, REAL_MIN, REAL_MAX, SCALE);
		}
		catch(InvalidLimitsException excInvalidLimits)
		{
			// A limit error becomes an unchecked exception, so class initialization fails.
			throw new RuntimeException("Error creating factorized static DPT \"FactorizedDPT_TimePeriod100Msec\"s. " +
								"Check definition in \"crs.etpro.model.vimar.anomalousdevices.FactorizedDptFieldsHandler\" - " + excInvalidLimits.getMessage());
		}
	}
}
