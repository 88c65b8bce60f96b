/*
 * Reuses PanelDispositiviGruppi_BYME019415 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviGruppi_3M019415 extends PanelDispositiviGruppi_BYME019415
	{}
