/*
 * Message panel variant that uses VocaliTable_01913 as its db table; everything else comes from
 * PanelParametriMessaggi.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.VocaliTable_01913;

public class PanelParametriMessaggi_01913 extends PanelParametriMessaggi {
	/**
	 * crea il dbTable 
	 */
	protected DbTable createDbTable() {
		return new VocaliTable_01913();
	}	
}
