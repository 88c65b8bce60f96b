/*
 * Inherits all of PanelDispositiviScenari_BYME019413's behaviour, including its
 * ScenariTable_BYME019413 data table.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_BYME019415 extends PanelDispositiviScenari_BYME019413
	{}
