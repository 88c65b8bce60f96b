/*
 * Inherits all of PanelDispositiviGruppi_BYME019413's behaviour, including its
 * GruppiTable_BYME019413 data table.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviGruppi_BYME019415 extends PanelDispositiviGruppi_BYME019413
	{}
