/*
 * Manages the group records that belong to an ADomestica system: building new ones with defaults,
 * validating them, reading them for display, and copying or importing them. Every query goes
 * through the private getQuery. That method overwrites one static GruppiQuery shared by all
 * instances, so each returned query is only valid until the next call builds another. Group
 * numbers run from 1 to MAX_RECORDS. Each group's preset SMS label is computed from its number
 * rather than stored. Validation, display reads, copying and XML import all rely on database and
 * check helpers inherited from DbTableDispositiviAD.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Gruppi;
import crs.etpro.db.tableQuery.GruppiQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.GruppiRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;

import host.sistemi.tracciati.RecGruppi;
import host.sistemi.tracciati.RecSistemaADomestica;

import java.util.List;

public class GruppiTable extends DbTableDispositiviAD implements IDbTableUI {
	@SuppressWarnings("unused")
	private static final boolean DEBUG_CODE = true;
	/**
	 * Upper bound on group numbers: valid indices run from 1 to this value, as setDefault and
	 * checkNGruppo check.
	 */
	private static final int MAX_RECORDS = 8;
	/**
	 * Prefix of the preset SMS label, so group 3 gets "GR3".
	 */
	private static final String ETICHETTA_SMS = "GR";

	/**
	 * Single query object shared by every instance and call; getQuery overwrites all its filters
	 * each time.
	 */
	private static GruppiQuery query = new GruppiQuery();

	@Override
	protected IGenericRecord getNewRecord() {
		return new GruppiRecord();
	}

	@Override
	protected Class getClassRecord() {
		return Gruppi.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null, null);
	}

	/**
	 * Sets all four filters on the shared query, so a null argument clears a filter left by an
	 * earlier call instead of keeping it. Callers must use the returned query before building
	 * another.
	 */
	private GruppiQuery getQuery(Integer id, Integer idSistemaADomestica,
			Integer indice, Boolean cancellato) {
		query.setIdGruppo(id);
		query.setIdSistemaADomestica(idSistemaADomestica);
		query.setIndice(indice);
		query.setCancellato(cancellato);
		return query;
	}

	@Override
	public int getMaxRecords() {
		return MAX_RECORDS;
	}

	/**
	 * Applies defaults only when record is non-null and indice lies in 1..8; otherwise the record
	 * is left untouched. The description comes from a translation key with the index as its
	 * argument, so lang must be non-null in that case.
	 */
	public void setDefault(GruppiRecord record, int indice, LangInterface lang) {
		if (record != null && indice > 0
				&& indice <= GruppiTable.this.getMaxRecords()) {
			record.setIndice(indice);
			// Valore di default
			record.setDescGruppo(lang.getTranslation("DescGruppoDefault",
					new Object[] { String.valueOf(indice) }));
		}
	}

	/**
	 * Recomputes the label from the record's current index each time, so it must run after the
	 * index is set.
	 */
	public void setEtichettaSmsPred(GruppiRecord record) {
		if (record != null) {
			record.setEtichettaSmsPred(getEtichettaSmsPred(record.getIndice()));
		}
	}

	public String getEtichettaSmsPred(int nGruppo) {
		// Etichetta predefinita associata al sms del Gruppo n (univoca)
		return ETICHETTA_SMS + nGruppo;
	}

	/**
	 * Checks run in a fixed order, and the first failure throws with a translated message. A null
	 * record, or one of another type, passes with no checks. Both ids are read with intValue, so
	 * they must be set before validation. Area, line, central and central-group values are judged
	 * by the checker from getValueAD.
	 */
	@Override
	public void validateRecord(IGenericRecord record, LangInterface lang)
			throws Exception {
		if (record != null && record instanceof GruppiRecord) {
			GruppiRecord recGruppo = (GruppiRecord) record;

			if (recGruppo.getIdGruppo().intValue() < 0) {
				// Errore nell'identificativo del "Gruppo"
				throw new Exception(lang.getTranslation("MsgErrIdGruppo",
						new Object[] { String.valueOf(recGruppo.getIdGruppo()) }));
			}

			if (recGruppo.getIdSistemaADomestica().intValue() < 0) {
				// Errore nell'identificativo del sistema ADomestica
				throw new Exception(
						lang.getTranslation("MsgErrIdSistemaADomestica",
								new Object[] { String.valueOf(recGruppo
										.getIdSistemaADomestica()) }));
			}

			if (!checkNGruppo(recGruppo.getIndice())) {
				// Errore nel numero del gruppo "N"
				throw new Exception(lang.getTranslation("MsgErrNGruppo",
						new Object[] { String.valueOf(recGruppo.getIndice()) }));
			}

			if (Utility.isEmpty(recGruppo.getDescGruppo())) {
				// Inserire la descrizione del gruppo
				throw new Exception(lang.getTranslation("MsgInsDescGruppo"));
			}

			if (!getValueAD().checkArea(recGruppo.getArea())) {
				// Errore nel valore di Area
				throw new Exception(lang.getTranslation("MsgErrArea"));
			}

			if (!getValueAD().checkLinea(recGruppo.getLinea())) {
				// Errore nel valore della Linea
				throw new Exception(lang.getTranslation("MsgErrLinea"));
			}

			if (!getValueAD().checkCentrale(recGruppo.getCentrale())) {
				// Errore nel valore di Centrale
				throw new Exception(lang.getTranslation("MsgErrCentrale"));
			}

			if (!getValueAD().checkGruppoCentrale(recGruppo.getGruppo())) {
				// Errore nel valore del Gruppo della Centrale
				throw new Exception(lang.getTranslation("MsgErrGruppoCentrale"));
			}
		}
	}

	/**
	 * The range is inclusive: 1 and 8 pass, while 0 and 9 fail.
	 */
	public boolean checkNGruppo(int nGruppo) {
		return (nGruppo >= 1 && nGruppo <= getMaxRecords());
	}

	@Override
	public List<GruppiRecord> dbSelectByQuery(IGenericQuery query)
			throws Exception {
		return (List<GruppiRecord>) super.dbSelectByQuery(query);
	}

	/**
	 * Runs the query, then orders the result through the inherited sortByIndice.
	 */
	private List<GruppiRecord> dbSelectByQuerySortIndice(IGenericQuery query)
			throws Exception {
		List<GruppiRecord> list = null;
		list = dbSelectByQuery(query);
		return (List<GruppiRecord>) sortByIndice(list);
	}

	/**
	 * Reads the records sorted by index and fills in each one's preset SMS label, which is
	 * computed rather than read from the database.
	 */
	@Override
	public List<? extends IGenericRecord> selectForUI(IGenericQuery query)
			throws Exception {
		List<GruppiRecord> list = dbSelectByQuerySortIndice(query);
		for (GruppiRecord record : list) {
			setEtichettaSmsPred(record);
		}
		return list;
	}

	/**
	 * Display reads include only records whose cancelled flag is false.
	 */
	@Override
	public IGenericQuery getQueryForUI(Integer idSistemaADomestica) {
		return getQueryCanc(idSistemaADomestica, false);
	}

	public IGenericQuery getQueryCanc(Integer idSistemaADomestica,
			Boolean cancellato) {
		return getQuery(null, idSistemaADomestica, null, cancellato);
	}

	public int getIndiceFree() throws Exception {
		return super.getIndiceFree(getList());
	}

	/**
	 * Crea un nuovo record con i valori di default
	 */
	public GruppiRecord createRecordWithDefault(
			SistemaADomesticaRecord recSistema, int indice, LangInterface lang)
			throws Exception {
		// Index and description are set only when indice is in range; setPrimaryKey runs last, on
		// the populated record.
		GruppiRecord record = (GruppiRecord) newRecord();
		if (recSistema != null) {
			record.setIdSistemaADomestica(recSistema.getIdSistemaADomestica());
		}
		setDefault(record, indice, lang);
		setPrimaryKey(record);

		return record;
	}

	/**
	 * Elimina tutti i record del sistema ADomestica idSistemaADomestica
	 */
	public void dbDeleteBySistemaADomestica(int idSistemaADomestica)
			throws Exception {
		// Only the system id filter is set; id, index and the cancelled flag are cleared.
		dbDeleteByQuery(getQuery(null, idSistemaADomestica, null, null));
	}

	/**
	 * Copia tutti i record non cancellati di un sistema ADomestica e
	 * sostituiscili al contenuto di un altro sistema ADomestica
	 */
	public void dbReplaceGruppi(SistemaADomesticaRecord recSistemaADFrom,
			SistemaADomesticaRecord recSistemaADTo) throws Exception {
		// Nothing happens unless both systems are given. The target is emptied before the source
		// is read, so passing the same system as both leaves it with no groups.
		if (recSistemaADFrom != null && recSistemaADTo != null) {
			// Elimina eventuali gruppi pre-esistenti
			dbDeleteBySistemaADomestica(recSistemaADTo
					.getIdSistemaADomestica());
			// Leggi dal sistema di origine
			List<GruppiRecord> list = dbSelectByQuery(getQueryCanc(
					recSistemaADFrom.getIdSistemaADomestica(), false));
			// Each copied record is moved to the target system, marked as not programmed, and
			// inserted with a fresh key.
			for (GruppiRecord record : list) {
				record.setIdSistemaADomestica(recSistemaADTo
						.getIdSistemaADomestica());
				record.setProgrammato(false);
				dbInsertWithAutoKey(record);
			}
		}
	}

	/**
	 * Crea i gruppi partendo da un XML
	 */
	protected void dbCreateFromXml(RecSistemaADomestica recXmlSistemaAD,
			SistemaADomesticaRecord recSistemaAD, HostTable tblXmlGruppi)
			throws Exception {
		try {
			if (recXmlSistemaAD != null && recSistemaAD != null
					&& tblXmlGruppi != null) {
				// Walks the XML table with firstRecord and nextRecord on the same argument until
				// null, inserting one group per XML row. The programmed flag is reset, while the
				// cancelled flag is carried over.
				RecGruppi recXmlGruppo = (RecGruppi) tblXmlGruppi
						.firstRecord(1);
				while (recXmlGruppo != null) {
					GruppiRecord recGruppo = (GruppiRecord) newRecord();
					recGruppo.setIdSistemaADomestica(recSistemaAD
							.getIdSistemaADomestica());
					recGruppo.setIndice(recXmlGruppo.indice);
					recGruppo.setDescGruppo(recXmlGruppo.descGruppo);
					recGruppo.setEtichettaVoce(recXmlGruppo.etichettaVoce);
					recGruppo.setEtichettaSmsUtente(recXmlGruppo.etichettaSmsUtente);
					recGruppo.setArea(recXmlGruppo.area);
					recGruppo.setLinea(recXmlGruppo.linea);
					recGruppo.setCentrale(recXmlGruppo.centrale);
					recGruppo.setGruppo(recXmlGruppo.gruppo);
					recGruppo.setProgrammato(false);
					recGruppo.setCancellato(recXmlGruppo.cancellato);

					dbInsertWithAutoKey(recGruppo);

					recXmlGruppo = (RecGruppi) tblXmlGruppi
							.nextRecord(1);
				}
			}
		} catch (Exception ex) {
			// Any failure, including one raised inside the loop, is rethrown as a plain Exception
			// carrying the getErrorMsg text.
			throw new Exception(getErrorMsg(ex));
		}
	}



}
