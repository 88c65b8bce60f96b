/*
 * Keeps PanelDispositiviScenari's createDbTable, but returns false from isGestEtichettaVocale and
 * true from isGestUnicode.
 */
package crs.etpro.etbase.gsm;

public class PanelDispositiviScenari_CONV01942 extends PanelDispositiviScenari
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
