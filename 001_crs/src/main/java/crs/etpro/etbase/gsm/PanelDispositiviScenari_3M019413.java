/*
 * Reuses PanelDispositiviScenari_BYME019413 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_3M019413 extends PanelDispositiviScenari_BYME019413
	{}
