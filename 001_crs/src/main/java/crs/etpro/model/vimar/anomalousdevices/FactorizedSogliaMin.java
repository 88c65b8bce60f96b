package crs.etpro.model.vimar.anomalousdevices;

import crs.utils.tuple.Pair;

/**
 * <p>With respect to the generic {@link FactorizedSoglia} DPT-fields-related class,
 * this one <i>is personalized</i> according to the definition of this specific DPT field.</p>
 */
abstract class FactorizedSogliaMin extends FactorizedSoglia {
	
	/**
	 * Hides the parent key; the validator is inherited and shared with the maximum threshold.
	 */
	public static final Pair< String,String > DPT_FIELD = new Pair<> ( "PDTSensoreCorrente", "soglia_min" );
}
