/*
 * Reuses PanelDispositiviScenari_BYME019415 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_3M019415 extends PanelDispositiviScenari_BYME019415
	{}
