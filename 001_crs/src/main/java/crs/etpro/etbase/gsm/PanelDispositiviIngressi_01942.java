/*
 * Adapts the inputs panel to the 01942 tables. Each createDbTable call returns a new
 * IngressiDigitaliTable_01942, while VocaliTable_01942 and SmsTable_01942 are built lazily, once
 * each. All flag methods come unchanged from PanelDispositiviIngressi.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IngressiDigitaliTable_01942;
import crs.etpro.etbase.sistemi.table.SmsTable;
import crs.etpro.etbase.sistemi.table.SmsTable_01942;
import crs.etpro.etbase.sistemi.table.VocaliTable;
import crs.etpro.etbase.sistemi.table.VocaliTable_01942;

public class PanelDispositiviIngressi_01942 extends PanelDispositiviIngressi
	{
	@Override protected DbTable createDbTable()
		{
		return (new IngressiDigitaliTable_01942());
		}

	/**
	 * Builds the table on the first call only; later calls share the instance held in tblVocali.
	 */
	@Override protected VocaliTable getVocaliTable()
		{
		if (tblVocali == null)
			{ tblVocali = new VocaliTable_01942(); }
		return (tblVocali);
		}

	@Override protected SmsTable getSmsTable()
		{
		if (tblSms == null)
			{ tblSms = new SmsTable_01942(); }
		return (tblSms);
		}

	private VocaliTable_01942 tblVocali = null;
	private SmsTable_01942 tblSms = null;

	} // END CLASS
