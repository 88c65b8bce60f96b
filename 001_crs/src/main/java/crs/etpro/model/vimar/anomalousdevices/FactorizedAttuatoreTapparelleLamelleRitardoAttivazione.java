/*
 * Names device 'ConvimarAttuatoreTapparelleLamelle', DPT 'RitardoAttivazione' and field 'ritardo'
 * for the inherited shared validator; it adds no blocks.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.utils.tuple.Triple;

abstract class FactorizedAttuatoreTapparelleLamelleRitardoAttivazione
					extends AFactorizedAttuatoreTapparelleRitardoAttivazione
{
	public static Triple<String, String, String> DPT_FIELD = new Triple<String, String, String>("ConvimarAttuatoreTapparelleLamelle", "RitardoAttivazione", "ritardo");
}
