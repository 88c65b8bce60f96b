/*
 * Holds a version row whose description can be translated. setDescrizione translates descriptions
 * starting with LAB or MSG, in any case, and keeps the translation unless it is null or "###".
 * toString shows the resulting text followed by three spaces.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Versioni;
import crs.etpro.etbase.sistemi.LangInterface;

public class VersioniRecord extends Versioni
{
	public static final String GRUPPO_GSM = "GSM";
	public static final String GRUPPO_RADIOCLIMA = "RAD";
	public static final String GRUPPO_ADOMESTICA = "AD";
	public static final String GRUPPO_ANTINTRUSIONE = "AI";
	public static final String GRUPPO_TOUCH = "TOUCH";
	public static final String GRUPPO_BYME = "BYME";
	
	private String langDescription = null;
	
	public void setDescrizione (LangInterface lang)
	{
		langDescription = getDescrizione();
		
		if (lang != null && 
				(langDescription != null && ((langDescription.toUpperCase().startsWith("LAB") || langDescription.toUpperCase().startsWith("MSG")))))
		{
			String translation = lang.getTranslation (langDescription);
			
			if (translation != null && translation.compareTo("###") != 0)
				langDescription = translation;			
		}		
	}

	@Override
	public String toString ()
	{
		// Before setDescrizione is called, the raw description is shown, or an empty string if
		// that is null.
		return ((langDescription != null ? langDescription : getDescrizione() != null ? getDescrizione() : "") + "   ");
	}	
}
