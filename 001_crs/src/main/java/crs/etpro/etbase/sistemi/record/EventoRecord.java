/*
 * Keeps a display description for an event row. setDescrizione translates the label and falls back
 * to the raw label when the translation is exactly "###".
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Evento;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

public class EventoRecord extends Evento {

	private String descrizione = null;

	
	public void setDescrizione(LangInterface lang)
		{
		// Cleared first, so an empty label leaves the description null.
		descrizione = null;
		
		if(!Utility.isEmpty(getLabDescrizione()))
			{
			descrizione = lang.getTranslation(getLabDescrizione());
		    	    
 	   		if(descrizione != null && descrizione.compareTo("###") == 0)
 	   			descrizione = getLabDescrizione();
			}
		}

	
	public String getDescrizione()
		{
		return descrizione;
		}

	
	}
