/*
 * Reuses PanelDispositiviScenari_BYME019412 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_3M019412 extends PanelDispositiviScenari_BYME019412
	{}
