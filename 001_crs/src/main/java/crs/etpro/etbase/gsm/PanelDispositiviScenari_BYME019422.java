/*
 * Inherits PanelDispositiviScenari_BYME01942 unchanged, so it has the same table and both flag
 * overrides.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_BYME019422 extends PanelDispositiviScenari_BYME01942
	{}
