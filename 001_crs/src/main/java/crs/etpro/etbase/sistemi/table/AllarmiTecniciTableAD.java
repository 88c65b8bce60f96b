package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.AllarmiTecniciRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;

import host.sistemi.tracciati.RecAllarmiTecnici;
import host.sistemi.tracciati.RecSistemaADomestica;

import java.util.List;

/**
 * E' la tabella dei messaggi di allarme tecnici per il sistema di automazione domestica. 
 */
public class AllarmiTecniciTableAD extends AllarmiTecniciTable {

	/** Tabella del sistema antintrusione. */
	private SistemaAntintrusioneTable tblSistemaAntintrusione = new SistemaAntintrusioneTable();
	
	/** @return La query degli allarmi non cancellati del sistema AD. */
	public IGenericQuery getQueryForUI(Integer idSistemaADomestica) {
		return getQueryCanc(idSistemaADomestica, Boolean.FALSE);
	} 

	/** @return La query filtrata per sistema AD e stato di cancellazione. */ 
	public IGenericQuery getQueryCanc(Integer idSistemaADomestica, Boolean cancellato) {
		return getQuery(null, null, null, idSistemaADomestica, null, cancellato);
	}
	
	/**
	 * Ritorna la lista di AllarmiTecniciRecord ordinato filtrati per il campo 'idSistemaADomestica'.
	 * @param idSistemaADomestica
	 * @return la lista di AllarmiTecniciRecord ordinato filtrati per il campo 'idSistemaADomestica'.
	 * @throws Exception
	 */
	public List<AllarmiTecniciRecord> dbSelectBySistemaADomestica(int idSistemaADomestica) throws Exception {
		return dbSelectByQuerySortIndice(getQuery(null, null, null, idSistemaADomestica, null, null));
	}
	
	
	/**
	 * Verifica le associazioni degli allarmi tecnici del sistema AD che e' un
	 * punto d'accesso. 
	 * 
	 * @param recSistema il sistema AD.
	 * @throws Exception
	 */
	public void dbCheckPuntoAccesso(SistemaADomesticaRecord recSistema) throws Exception {
		// Il sistema e' un punto d'accesso.
		if (recSistema != null) {
			// Controlla tutti gli allarmi:
			boolean cercaAllarmi = true;
			List<AllarmiTecniciRecord> lstAllarmi = dbSelectBySistemaADomestica(recSistema.getIdSistemaADomestica());
			for (AllarmiTecniciRecord recAllarme : lstAllarmi) {
				// L'allarme appartiene allo stesso comunicatore del sistema AD:
				if (Utility.isEqual(recSistema.getIdComunicatore(), recAllarme.getIdComunicatore())) {	
					cercaAllarmi = false;
				// L'allarme non appartiene allo stesso comunicatore del sistema AD: 
				} else {
					// L'allarme non e' associato alla zona antintrusione, bensi
					// direttamente al sistema antintrusione:
					// ==> cancella l'allarme:
					if (recAllarme.getIdSistemaAntintrusione().intValue() == 0) {
						dbDelete(recAllarme);
					// L'allarme e' associato alla zona antintrusione i.e. non e' un allarme
					// che proviene direttamente dal sistema antintrusione.
					// ==> cancella l'associazione al sistema AD:
					} else {
						recAllarme.setIdSistemaADomestica(0);
						dbUpdate(recAllarme);
					}
				}
			}
			// Stays true only if no alarm shares the communicator of the system, including when
			// the list is empty.
			if (cercaAllarmi) {
				// Cerca se esiste una zona antintrusione associata allo stesso comunicatore
				// del sistema AD per acquisirne gli allarmi:
				lstAllarmi = dbSelectByComunicatore(recSistema.getIdComunicatore());
				for (AllarmiTecniciRecord recAllarme : lstAllarmi) {
					recAllarme.setIdSistemaADomestica(recSistema.getIdSistemaADomestica());
					dbUpdate(recAllarme);
				}
			}
		}	
	}

	/**
	 * Setta l'ID del sistema antintrusione a cui e' associato il record,
	 * cercando la riga di sistema antintrusione che possiede l'ID del
	 * comunicatore del record. 
	 * 
	 * @param recAllarme
	 */
	public void setIdSistemaAntintrusioneFromComunicatore(AllarmiTecniciRecord recAllarme) throws Exception {
		// Ids of 0 or less leave the current value unchanged; a null id causes a
		// NullPointerException.
		if (recAllarme != null && recAllarme.getIdComunicatore().intValue() > 0) {
			List<SistemaAntintrusioneRecord> list = tblSistemaAntintrusione.dbSelectByComunicatore(recAllarme.getIdComunicatore());
			// Takes the first matching intrusion system, or 0 when there is none.
			recAllarme.setIdSistemaAntintrusione((list != null && list.size() > 0) ? list.get(0).getIdSistemaAntintrusione().intValue() : 0);
		}
	}

	/**
	 * Inserisce il record con gli allarmi di default nella tabella, e ritorna
	 * l'allarme. 
	 * @return l'allarme di default.
	 */
	public AllarmiTecniciRecord dbInsertWithDefault(SistemaADomesticaRecord recSistema, int indice, int gruppoNum, String gruppoHex, LangInterface lang) throws Exception {
		AllarmiTecniciRecord record = (AllarmiTecniciRecord)newRecord();
		if (recSistema != null) {
			// Gestisce il collegamento con se stesso:
			record.setIdSistemaADomestica(recSistema.getIdSistemaADomestica());
			record.setIdComunicatore(recSistema.getIdComunicatore());
			setIdSistemaAntintrusioneFromComunicatore(record);  
		}
		// Setta il record d'allarme con i valori di default e lo inserisce a database:
		setDefault(record, indice, lang);
		record.setGruppoNum(gruppoNum);
		// A numeric group excludes the hex group, matching the exclusivity rule enforced in
		// validateRecord.
		record.setGruppoHex(gruppoNum > 0 ? "" : gruppoHex); //$NON-NLS-1$
		setPrimaryKey(record);
		// Validation happens before the insert, so an invalid default, such as an index above
		// getMaxRecords, is never written.
		validateRecord(record, lang); 
		// Inserisce il record nella tabella:
		dbInsert(record);
		return record;
	}
	
	/**
	 * Cancella in tabella i record che hanno idSistemaADomestica specificato.
	 * 
	 * @param idSistemaADomestica
	 */
	public void dbDeleteBySistemaADomestica(int idSistemaADomestica) throws Exception {
		super.dbDeleteByQuery(getQuery(null, null, null, idSistemaADomestica, null, null));
	}	
		
	/**
	 * Cancella gli allarmi del sistema AD 'recSistemaADTo', copia gli allarmi
	 * del sistema AD 'recSistemaADFrom' e li assegna a 'recSistemaADTo'.
	 */
	public void dbReplaceAllarmi(SistemaADomesticaRecord recSistemaADFrom, SistemaADomesticaRecord recSistemaADTo) throws Exception {
		if (recSistemaADFrom != null && recSistemaADTo != null) {
			// Cancella le associazioni del sistema AD:
			dbDeleteBySistemaADomestica(recSistemaADTo.getIdSistemaADomestica());
			int idComunicatore = recSistemaADTo.getIdComunicatore();
			// Without a positive communicator, the target is left with no alarms at all.
			if (idComunicatore > 0) {
				// Cancella la lista di allarmi corrente del sistema AD:
				dbDeleteByComunicatore(idComunicatore);
				// Lista degli allarmi associati al sistema AD. 
				List<AllarmiTecniciRecord> list = dbSelectByQuery(getQueryCanc(recSistemaADFrom.getIdSistemaADomestica(), false));
				for (AllarmiTecniciRecord record : list) {
					record.setIdSistemaADomestica(recSistemaADTo.getIdSistemaADomestica());
					record.setIdComunicatore(idComunicatore);
					setIdSistemaAntintrusioneFromComunicatore(record);
					// e' necessario riprogrammarli:
					record.setProgrammato(false);
					// Inserisce il nuovo record:
					dbInsertWithAutoKey(record);
				}
			}
		}
	}
	
	/**
	 * Ripristina i dati dei dispositivi dal file. 
	 */
	protected void dbCreateFromXml(RecSistemaADomestica recXmlSistemaAD, SistemaADomesticaRecord recSistemaAD, HostTable tblXmlAllarmi) throws Exception {
		RecAllarmiTecnici recXmlAllarme;
		AllarmiTecniciRecord recAllarme;
		try {
			if (recXmlSistemaAD != null && recSistemaAD != null && tblXmlAllarmi != null) {
				// The 1 passed to firstRecord and nextRecord must match, since both walk the same
				// XML table.
				recXmlAllarme = (RecAllarmiTecnici)tblXmlAllarmi.firstRecord(1);
				while (recXmlAllarme != null) {
					recAllarme = (AllarmiTecniciRecord)newRecord();
					recAllarme.setIdComunicatore(recSistemaAD.getIdComunicatore());
					// Restored alarms are linked only to the AD system, never to an intrusion
					// system.
					recAllarme.setIdSistemaAntintrusione(0);
					recAllarme.setIdSistemaADomestica(recSistemaAD.getIdSistemaADomestica());
					recAllarme.setIndice(recXmlAllarme.indice);
					recAllarme.setDescAllarme(recXmlAllarme.descAllarme);
					recAllarme.setDescAllarmeUtente(recXmlAllarme.descAllarmeUtente);
					recAllarme.setGruppoNum(recXmlAllarme.gruppoNum);
					recAllarme.setGruppoHex(recXmlAllarme.gruppoHex);
					// Restored alarms must be programmed again.
					recAllarme.setProgrammato(Boolean.FALSE);
					recAllarme.setCancellato(recXmlAllarme.cancellato);
					dbInsertWithAutoKey(recAllarme);
					recXmlAllarme = (RecAllarmiTecnici)tblXmlAllarmi.nextRecord(1);
				}
			}
		} catch (Exception ex) {
			// Any failure is rethrown with only the message from getErrorMsg, so the original
			// stack trace is lost. Records inserted before the failure are not removed here.
			throw new Exception(getErrorMsg(ex));
		}

	}	

}
