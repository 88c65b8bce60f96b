/*
 * Inherits PanelDispositiviGruppi_BYME01942 unchanged, so it has the same table and both flag
 * overrides.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviGruppi_BYME019422 extends PanelDispositiviGruppi_BYME01942
	{}
