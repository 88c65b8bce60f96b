package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ByMeTipo;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

/**
 * Dispositivo fisico
 * 
 */
public class ByMeTipoRecord extends ByMeTipo
{

	/** Descrizione del dispositivo fisico tradotta. */
	private String descrizione = null;


	/**
	 * Costruttore di default.
	 */
	public ByMeTipoRecord()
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
			descrizione = lang.getTranslation( getLabDescrizione() );
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Same padding as in the room list: single-digit ids get two extra spaces.
		return getIdTipo() + ( getIdTipo() < 10 ? "  " : "" ) + " "
				+ ( ( getDescrizione() != null ) ? getDescrizione() : ( getLabDescrizione() != null ) ? getLabDescrizione()
						: "" );
	}

}
