package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ByMeApplicazione;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

/**
 * Indica le applicazioni in cui possono essere inseriti i dispositivi.
 * 
 */
public class ByMeApplicazioneRecord extends ByMeApplicazione implements IRecordReference
{
	/** Descrizione dell'applicazione da leggere nel file di traduzione */
	private String descrizione = null;

	/** Indica il valore dell'oggetto in memoria in modo che venga salvato nel DB. */
	private Boolean check = null;
	
	/**
	 * Costruttore di default
	 */
	public ByMeApplicazioneRecord()
	{
		// -1 means no application is set yet.
		this( -1 );
	}

	/**
	 * Costruttore parametrico
	 * @param application Tipo di applicazione
	 */
	public ByMeApplicazioneRecord( final int application )
	{
		setIdApplicazione(application);
	}

	/**
	 * Ritorna la descrizione.
	 * 
	 * @return Descrizione tradotta.
	 */
	public String getDescrizione()
	{
		return ( ( descrizione != null ) ? descrizione : "" );
	}
	
	
	/**
	 * Imposta la descrizione.
	 * 
	 * @param lang Oggetto di accesso alla traduzione delle stringhe.
	 */
	public void setDescrizione( final LangInterface lang )
	{
		// The translation is done once. Later calls keep the first result until descrizione is
		// empty again.
		if ( Utility.isEmpty( descrizione ) && !Utility.isEmpty( getLabDescrizione() ) )
		{
			descrizione = lang.getTranslation( getLabDescrizione() );
		}
	}


	/**
	 * Ritorna il valore del campo.
	 * 
	 * @return Valore del campo.
	 */
	public Boolean getCheck()
	{
		return ( ( check != null ) ? check : Boolean.FALSE );
	}
	
	
	/**
	 * Imposta il valore del campo.
	 * 
	 * @param check Valore del campo da impostare.
	 */
	public void setCheck( final Object check )
	{
		// Values that are not Boolean, including null, are ignored and the previous value is kept.
		if ( check instanceof Boolean )
		{
			this.check = (Boolean)check;
		}
	}
	
	
	/**
	 * Informa se il checkbox e' attivo.
	 * 
	 * @return Vero se il checkbox e' attivo.
	 */
	public boolean isCheck()
	{
		return check != null && check;
	}

	
	/**
	 * {@inheritDoc}
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() 
	{
		// getDescrizione() never returns null, so this always yields the description, or "" when
		// none is set.
		return ( ( getDescrizione() != null ) 
				 ? getDescrizione() : ( ( getLabDescrizione() != null ) ? getLabDescrizione() : "" ) );
	}


	/**
	 * {@inheritDoc}
	 * @see crs.etpro.etbase.sistemi.record.IRecordReference#getReferenceFields()
	 */
	public String[] getReferenceFields()
	{
		return new String[] { "idApplicazione" };
	}
	
}
