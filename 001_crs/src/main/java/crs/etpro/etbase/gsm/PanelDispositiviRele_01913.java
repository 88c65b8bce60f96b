/*
 * Adapts the relay panel to a new ReleTable_01913 from each createDbTable call. It returns false
 * from isGestEtichettaVocale and isGestComando, true from isGestStato, and 20 for the SMS label
 * length.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ReleTable_01913;

public class PanelDispositiviRele_01913 extends PanelDispositiviRele
	{
	@Override protected DbTable createDbTable()
		{
		return (new ReleTable_01913());
		}

	@Override protected boolean isGestEtichettaVocale()
		{
		return false;
		}

	@Override protected boolean isGestComando()
		{
		return false;
		}

	@Override protected boolean isGestStato()
		{
		return true;
		}

	/**
	 * Asks FrmParametriComunicatore on every call, and any exception it throws passes to the
	 * caller.
	 */
	@Override protected boolean isGestUnicode() throws Exception
		{
		return (FrmParametriComunicatore.isGsm01913Unicode());
		}

	@Override protected int getLenEtichettaSms()
		{
		return 20;
		}

	} // END CLASS
