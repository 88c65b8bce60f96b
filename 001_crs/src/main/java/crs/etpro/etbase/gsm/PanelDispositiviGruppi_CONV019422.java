/*
 * Inherits PanelDispositiviGruppi_CONV01942 unchanged, including its two flag overrides.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviGruppi_CONV019422 extends PanelDispositiviGruppi_CONV01942
	{}
