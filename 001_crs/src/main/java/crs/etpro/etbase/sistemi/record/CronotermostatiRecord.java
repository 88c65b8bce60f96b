/*
 * Extends the chronothermostat table row with a RecordConfig holder and a predefined SMS label. A
 * new instance starts with both ids at -1, index 0 and Celsius as the unit, and toString shows the
 * description.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Cronotermostati;

public class CronotermostatiRecord extends Cronotermostati 
								   implements IRecordConfig, IRecordIndice {

	public static final String UM_CENTIGRADI = "C";
	public static final String UM_FAHRENHEIT = "F";
	public static final String NOME_FILE_VOCALE = "Crono";

	
	private String etichettaSmsPred = null;
	/**
	 * Each record gets its own RecordConfig unless setConfig replaces it, and setConfig stores
	 * whatever it is given, including null.
	 */
	private RecordConfig config = new RecordConfig();
	

	public CronotermostatiRecord()
		{
	    super();
	    setIdCronotermostato(-1);
	    setIdSistemaRadio(-1);
	    setIndice(0);
	    setUnitaMisura(UM_CENTIGRADI);
	    }
	
	
	//--- etichettaSmsPred ---
	public void setEtichettaSmsPred(String etichettaSms) 
		{ etichettaSmsPred = etichettaSms; }
	
	public String getEtichettaSmsPred() 
		{ return etichettaSmsPred; }
		

	@Override
	public RecordConfig getConfig() 
		{ return config; }

	@Override
	public void setConfig(RecordConfig config) 
		{ this.config = config; }	

	
	@Override
	public String toString() 
		{ return getDescCronotermostato(); }	
	
	}
