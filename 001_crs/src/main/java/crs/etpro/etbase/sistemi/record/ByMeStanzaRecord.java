package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ByMeStanza;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

/**
 * Nome della stanza che può ospitare i dispositivi della centrale By.me
 * 
 */
public class ByMeStanzaRecord extends ByMeStanza
{

	/** Descrizione. */
	private String descrizione = null;


	/**
	 * Costruttore di default.
	 */
	public ByMeStanzaRecord()
	{
		super();
	}


	/**
	 * Ritorna la descrizione.
	 * @return Descrizione tradotta.
	 */
	public String getDescrizione()
	{
		return descrizione;
	}


	/**
	 * Crea la descrizione nella lingua corrente.
	 * @param lang Oggetto di accesso alla traduzione delle stringhe.
	 */
	public void setDescrizione( LangInterface lang )
	{
		// The description is reset first, so an empty label leaves it null instead of keeping a
		// stale translation.
		descrizione = null;

		if ( !Utility.isEmpty( getLabDescrizione() ) )
		{
			descrizione = lang.getTranslation( getLabDescrizione() );
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Ids below 10 get two extra spaces to line up in lists. For example, id 5 gives "5
		// Kitchen" and id 12 gives "12 Kitchen".
		return getIdStanza() + ( getIdStanza() < 10 ? "  " : "" ) + " "
				+ ( ( getDescrizione() != null ) ? getDescrizione() : ( getLabDescrizione() != null ) ? getLabDescrizione()
						: "" );
	}

}
