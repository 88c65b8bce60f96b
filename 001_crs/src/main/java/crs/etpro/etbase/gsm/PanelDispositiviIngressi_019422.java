/*
 * Inherits all of PanelDispositiviIngressi_01942's tables unchanged.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviIngressi_019422 extends PanelDispositiviIngressi_01942
	{}
