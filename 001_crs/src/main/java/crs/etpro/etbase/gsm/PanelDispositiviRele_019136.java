/*
 * Inherits all of PanelDispositiviRele_01913's table and flags unchanged.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviRele_019136 extends PanelDispositiviRele_01913
	{}
