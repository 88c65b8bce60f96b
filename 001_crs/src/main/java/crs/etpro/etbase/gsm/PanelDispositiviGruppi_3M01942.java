/*
 * Reuses PanelDispositiviGruppi_BYME01942 unchanged and adds no overrides of its own.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviGruppi_3M01942 extends PanelDispositiviGruppi_BYME01942
	{}
