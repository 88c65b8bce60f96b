package crs.etpro.etbase.sistemi.record;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.Setup;
import crs.etpro.etbase.sistemi.Utility;

import java.util.List;

/**
 * Record dei dati di una centrale By.me.
 * 
 */
public class ByMeCentraleRecord extends ByMeCentrale implements IRecordReference
{
	//------- costanti -------/

	/** versione della centrale By.me 01960 */
	private static final String VERS_BYME = "BYME";

	/** versione della centrale 3M */
	private static final String VERS_3M = "3M";

    /** valore minimo per il numero dell'area */
    public static final int AREA_MIN = 0x00;
    
    /** valore massimo per il numero dell'area */
    public static final int AREA_MAX = 0x0F;
    
    /** valore predefinito del numero di area */
    public static final int AREA_DEFAULT = 0x01;
    
    /** valore minimo per il numero di linea */
    public static final int LINEA_MIN = 0x00;
    
    /** valore massimo per il numero di linea */
    public static final int LINEA_MAX = 0x0F;
    
    /** valore predefinito del numero di linea */
    public static final int LINEA_DEFAULT = 0x00;
    
    /** offset del gruppo predefinito */
    public static final int GROUP_OFFSET_DEFAULT = 0x0B00;

	/**
	 * offset dei gruppi da considerare standard di sistema
	 */
    public final static int[] GROUP_OFFSET = { 0x0B00, 0x2000, 0x4000, 0x6000, 0x8000, 0xA000, 0xC000, 0xE000 };

    //------- variabili ------
    
	/** id del file .xml di importazione */
	private int idXml = -1;
	
	/** versione della centrale : 3M / By.me 01960 */
	private String versCentrale = null;





	//------- costruttori ----/
	
	/** 
	 * costruttore
	 */
	public ByMeCentraleRecord()
	{
		super();
		setIdCentraleByMe(-1);
		setIdImpianto(-1);
	}


	
	//------- metodi  ---------// 

	
	/** ottieni il valore della variabile
	 * @return true se la centrale appartiene alla serie 3M 
	 */
	public boolean is3M()
	{
		// Matching is by prefix, so any version string beginning with "3M" counts as 3M.
		return getVersCentrale() != null 
				&& getVersCentrale().startsWith(VERS_3M);
	}

	
	/**
	 * ottieni il valore della variabile
	 * @return true se la centrale appartiene alla serie By.me 01960
	 */
	public boolean is01960()
	{
		return getVersCentrale() != null 
				&& getVersCentrale().startsWith(VERS_BYME);
	}


	/**
	 * ricerca (se necessario) e ottieni il valore della variabile
	 * @return la versione della centrale
	 */
	public String getVersCentrale()
	{
		//controlla se versCentrale è stata inizializzata
		if(Utility.isEmpty(versCentrale))
		{
			//controlla se è una centrale 3M od By.me 01960: legge il setup di sistema
			try
			{
				//legge il setup
				List<Setup> listSetup = CoreUtils.getSetups(this.getIdCentraleByMe());
				// The setup is used only when exactly one is found; zero or several count as
				// unknown, which means By.me.
				Setup setupRecord = (listSetup != null && listSetup.size() == 1 ? listSetup.get(0) : null);
				//definisce la versione della centrale
				boolean centrale3M = (setupRecord != null 
									   && "Setup3M".equals(setupRecord.getDeviceInterfaceType()));
				// The result is cached. After a failure it stays empty, so the lookup is retried
				// on the next call.
				versCentrale = (centrale3M ? VERS_3M : VERS_BYME);
			}
			catch(Exception ex)
			{
				// On error, null is returned, so is3M() and is01960() both give false.
				Utility.logWarning("ByMeCentraleRecord.getVersCentrale() ERROR: " +ex);
			}
		}
		return versCentrale;
	}


	/**
	 * @param versCentrale Versione della centrale: 3M / By.me 01960
	 */
	public void setVersCentrale(String versCentrale)
	{
		this.versCentrale = versCentrale;
	}


	/**
	 * Ottiene l'identificativo del file di importazione
	 * @return Identificativo del file di importazione
	 */
	public int getIdXml()
	{
		return this.idXml;
	}

	/**
	 * Imposta l'identificativo del file di importazione
	 * @param idXml Identificativo del file di importazione
	 */
	public void setIdXml(int idXml)
	{
		this.idXml = idXml;
	}
	
	
	
	
	
	//-------- override  ----------//

	
	/**
	 * ritorna la descrizione della centrale
	 * @return la descrizione della centrale
	 */
	public String toString()
	{
		return getDescCentrale();
	}

	
	
	
	
	//-------- gestione dei campi per il controllo di duplicato ---------//


	/**
	 * ritorna i nomi dei campi da passare al comparator
	 * per verificare se il record esiste già
	 * @return i nomi dei campi di riferimento
	 */
	public String[] getReferenceFields()
	{
		return new String[] 
		                {
				            "idCentraleByMe"
		                };
	}

	/**
	 * resetta i campi per il matching di vecchi record di centrale
	 */
	public void clearReferenceFields()
	{
		// Clearing the id to -1 lets an old central record be matched again as a new one.
		setIdCentraleByMe(-1);
	}


}
