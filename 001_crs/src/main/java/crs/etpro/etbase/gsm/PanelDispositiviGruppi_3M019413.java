/*
 * Reuses PanelDispositiviGruppi_BYME019413 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviGruppi_3M019413 extends PanelDispositiviGruppi_BYME019413
	{}
