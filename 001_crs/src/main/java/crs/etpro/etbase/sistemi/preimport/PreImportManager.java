package crs.etpro.etbase.sistemi.preimport;

import crs.etpro.db.IGenericRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe che analizza un record per vedere se deve essere convertito. Il
 * programmatore puo' agire su questa classe quando bisogna convertire qualche
 * valore prima di importare un file di impostazioni in un database. Questa
 * classe e' un singleton che applica le operazioni IPreImportOperation
 * presenti nella sua lista.
 * 
 */

public class PreImportManager
{

	/** Unica istanza */
	private final static PreImportManager m_instance = new PreImportManager();

	/**
	 * Starts empty and init() adds nothing, so convert() is currently an identity pass-through
	 * until an operation is registered here.
	 */
	List<IPreImportOperation> m_preImportList = new ArrayList<IPreImportOperation>();

	/** Costruttore */
	private PreImportManager()
	{
		init();
	}

	/** Ritorna la sola istanza della classe */
	public static PreImportManager getInstance()
	{
		return m_instance;
	}

	/** Inizializzazione: nessuna operazione viene registrata */
	private void init()
	{
		

	}

	/**
	 * Effettuazione delle conversioni: ad ogni iterazione vengono applicate
	 * tutte le conversioni necessarie su toConvert.
	 * 
	 * @param <T>
	 *            Sottoclasse di IGenericRecord. Tipo degli oggetti su cui agire.
	 * @param toConvert
	 *            Oggetto sui cui agire.
	 * @return Oggetto convertito a cui sono state applicate tutte le
	 *         conversioni necessarie.
	 */
	public <T extends IGenericRecord> T convert( T toConvert )
	{
		T result = toConvert;

		// Operations run in list order and each one sees the output of the previous one, so
		// reordering the list can change the result. With an empty list the input object is
		// returned unchanged.
		for ( IPreImportOperation preImportOp : m_preImportList )
			if ( preImportOp.isToImportConvert(result) ) result = preImportOp.importConvert(result);

		return result;
	}
}
