/*
 * Points the inherited shared validator at field 'ritardo' of DPT 'RitardoDisattivazione' on
 * device 'ConvimarAttuatoreTapparelle'; it adds no blocks.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.utils.tuple.Triple;

abstract class FactorizedAttuatoreTapparelleRitardoDisattivazione
					extends AFactorizedAttuatoreTapparelleRitardoDisattivazione
{
	public static Triple<String, String, String> DPT_FIELD = new Triple<String, String, String>("ConvimarAttuatoreTapparelle", "RitardoDisattivazione", "ritardo");
}
