package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.etbase.sistemi.LangInterface;

/**
 * Tabella che contiene la descrizione dei ChannelInfo
 * 
 * 
 */
public class ByMeChannelInfoRecord extends ByMeChannelInfo
{

	/**
	 * Ritorna la descrizione nella lingua corrente.
	 * @param langInterface oggetto di accesso alle chiavi di traduzione.
	 * @return la descrizione nella lingua corrente
	 */
	public String getDescription( LangInterface langInterface)
	{
		// Throws if langInterface is null; the key is the stored description.
		return langInterface.getTranslation(getDescription());
	}
	
}
