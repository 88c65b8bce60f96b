/*
 * Inherits all of PanelDispositiviIngressi_01913's tables and flags unchanged.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviIngressi_019136 extends PanelDispositiviIngressi_01913
	{}
