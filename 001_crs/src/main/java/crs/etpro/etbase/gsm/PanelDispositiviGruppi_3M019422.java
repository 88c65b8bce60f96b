/*
 * Reuses PanelDispositiviGruppi_BYME019422 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviGruppi_3M019422 extends PanelDispositiviGruppi_BYME019422
	{}
