/*
 * Reuses PanelDispositiviScenari_BYME01942 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_3M01942 extends PanelDispositiviScenari_BYME01942
	{}
