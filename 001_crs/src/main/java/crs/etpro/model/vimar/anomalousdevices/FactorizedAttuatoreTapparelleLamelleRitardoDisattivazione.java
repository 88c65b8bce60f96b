/*
 * Names device 'ConvimarAttuatoreTapparelleLamelle', DPT 'RitardoDisattivazione' and field
 * 'ritardo' for the validator inherited from its parent.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.utils.tuple.Triple;

abstract class FactorizedAttuatoreTapparelleLamelleRitardoDisattivazione
					extends AFactorizedAttuatoreTapparelleRitardoDisattivazione
{
	public static Triple<String, String, String> DPT_FIELD = new Triple<String, String, String>("ConvimarAttuatoreTapparelleLamelle", "RitardoDisattivazione", "ritardo");
}
