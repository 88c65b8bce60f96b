package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ByMeZona;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

/**
 * Nome della zona che può ospitare i dispositivi della centrale By.me
 * 
 */
public class ByMeZonaRecord extends ByMeZona
{

	/** Descrizione della zona tradotta. */
	private String descrizione = null;


	/**
	 * Costruttore di default.
	 */
	public ByMeZonaRecord()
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
		descrizione = null;

		if ( !Utility.isEmpty( getLabDescrizione() ) )
		{
			// A "###" result means the translation was not found, and the raw label is shown
			// instead.
			descrizione = lang.getTranslation( getLabDescrizione() );
			// traduzione non trovata: usa l'etichetta
			if ( descrizione != null && descrizione.compareTo("###") == 0 )
				descrizione = getLabDescrizione();
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Single-digit ids are padded so the list columns line up.
		return getIdZona() + ( getIdZona() < 10 ? "  " : "" ) + " "
				+ ( ( getDescrizione() != null ) ? getDescrizione() : ( getLabDescrizione() != null ) ? getLabDescrizione()
						: "" );
	}

}
