/*
 * Reuses PanelDispositiviScenari_BYME019422 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_3M019422 extends PanelDispositiviScenari_BYME019422
	{}
