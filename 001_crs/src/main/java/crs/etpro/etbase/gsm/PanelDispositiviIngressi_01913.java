/*
 * Adapts the inputs panel to the 01913 tables. Each createDbTable call builds a new
 * IngressiDigitaliTable_01913, while the Vocali and Sms tables are each built once, on first
 * request, and then reused. The flag methods return false from isGestEtichettaVocale and
 * isGestAllarmeVocaleSms and true from isGestStato, and they leave the Unicode choice to
 * FrmParametriComunicatore.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IngressiDigitaliTable_01913;
import crs.etpro.etbase.sistemi.table.SmsTable;
import crs.etpro.etbase.sistemi.table.SmsTable_01913;
import crs.etpro.etbase.sistemi.table.VocaliTable;
import crs.etpro.etbase.sistemi.table.VocaliTable_01913;

public class PanelDispositiviIngressi_01913 extends PanelDispositiviIngressi
	{
	@Override protected DbTable createDbTable()
		{
		return (new IngressiDigitaliTable_01913());
		}

	/**
	 * Only the first call constructs the table; every later call returns the instance cached in
	 * tblVocali.
	 */
	@Override protected VocaliTable getVocaliTable()
		{
		if (tblVocali == null)
			{ tblVocali = new VocaliTable_01913(); }
		return (tblVocali);
		}

	@Override protected SmsTable getSmsTable()
		{
		if (tblSms == null)
			{ tblSms = new SmsTable_01913(); }
		return (tblSms);
		}

	@Override protected boolean isGestEtichettaVocale()
		{
		return false;
		}

	@Override protected boolean isGestAllarmeVocaleSms()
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

	/**
	 * Fixes the SMS label length at 20 for this panel.
	 */
	@Override protected int getLenEtichettaSms()
		{
		return 20;
		}

	/**
	 * Both fields stay null until the matching getter first runs.
	 */
	private VocaliTable_01913 tblVocali = null;
	private SmsTable_01913 tblSms = null;

	} // END CLASS
