/*
 * Keeps the ScenariTable_BYME019413 table, but returns false from isGestEtichettaVocale and true
 * from isGestUnicode.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_BYME01942 extends PanelDispositiviScenari_BYME019413
	{
	@Override protected boolean isGestEtichettaVocale()
		{
		return false;
		}
	
	@Override protected boolean isGestUnicode()
		{
		return true;
		}
	
	} // END CLASS
