package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchCompatibilita;
import crs.etpro.db.tableQuery.TouchCompatibilitaQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchCompatibilitaDao;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.modules.db.Utils;

import java.util.List;

public class TouchCompatibilitaTable extends DbTable {
	private static final boolean DEBUG_CODE = true;
	
	private static TouchCompatibilitaTable myTable = null;
	/**
	 * Single query object shared by all calls; getQuery resets all five fields each time, so
	 * filters from a previous call never leak into the next.
	 */
	private static TouchCompatibilitaQuery query = new TouchCompatibilitaQuery();

	
	private TouchCompatibilitaTable() {
	}
	
	/**
	 * Getter della classe se non si trova l'oggetto lo crea
	 * e fa la select di tutta la tabella
	 * @return
	 * @throws Exception
	 */
	public static TouchCompatibilitaTable getInstance() throws Exception {
		if (myTable == null) {
			TouchCompatibilitaTable table = new TouchCompatibilitaTable();
			// Loads the full table once with the host language; selectAll receives the language
			// but does not use it.
			table.selectAll(HostLang.getInstance());
			myTable = table;
		}
		return myTable;
	}
	
	@Override
	protected IGenericRecord getNewRecord() {
		return new TouchCompatibilitaRecord();
	}
	@Override
	protected Class getClassRecord() {
		return TouchCompatibilita.class;
	}
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null, null, null);
	}
	/**
	 * Setta i dati per fare la query
	 * @param idTouchCompatibilita
	 * @param idTipo
	 * @param tipoTouch
	 * @param idPadre
	 * @param insertByUser
	 * @return
	 */
	private TouchCompatibilitaQuery getQuery(Integer idTouchCompatibilita, Integer idTipo, Integer tipoTouch, Integer idPadre, Integer insertByUser) {
		query.setIdTouchCompatibilita(idTouchCompatibilita);
		query.setIdTipo(idTipo);
		query.setTipoTouch(tipoTouch);
		query.setIdPadre(idPadre);
		query.setInsertByUser(insertByUser);
		return query;
	}
	
	@Override
	public List<TouchCompatibilitaRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
		// Narrows the inherited result to the record type so the public select methods can return
		// typed lists.
		return (List<TouchCompatibilitaRecord>) super.dbSelectByQuery(query);
	}
	/**
	 * Legge tutta la tabella di compatibilita e la inserisce nella tabella
	 * @param lang
	 * @throws Exception
	 */
	private void selectAll(LangInterface lang) throws Exception {
		List list = dbSelectAll();
		setList(list);
	}
	/**
	 * Ritorna l'elenco degli items di compatibilità leggendoli
	 * dalla tabella del DB e ordinando per 'posizione'
	 * @param idPadre
	 * @return L'elenco degli items figli del padre
	 * @throws Exception
	 */
	public List<TouchCompatibilitaRecord> dbSelectByIdPadreSortPosizione(int idPadre) throws Exception {
		// The DAO is cast to its specific implementation to reach the select ordered by posizione;
		// this bypasses the shared query object.
		List<TouchCompatibilita> list = ((ImplTouchCompatibilitaDao) Utils.findDBFactory().getDao(getClassRecord()))
				.selectByIdPadreSortPosizione(idPadre);
		if (DEBUG_CODE) {
			LOG.finest(String.format("TouchCompatibilitaTable.dbSelectByIdPadreSortPosizione(%s)--->%s", idPadre,
					list != null ? list.size() : 0));
		}
		// Records are duplicated so callers get their own copies.
		return (List<TouchCompatibilitaRecord>) duplicate(list);
	}
	/**
	 * Crea la lista degli items di compatibilita da un singolo idTipo
	 * @param idTipo
	 * @return
	 * @throws Exception
	 */
	public List<TouchCompatibilitaRecord> dbSelectByIdTipo(int idTipo) throws Exception {
		// Only idTipo filters; all other fields are cleared to null.
		return dbSelectByQuery(getQuery(null, idTipo, null, null, null));
	}
	
	public List<TouchCompatibilitaRecord> dbSelectByIdPadreInsertByUser(int idPadre, int insertByUser) throws Exception {
		// Filters by parent and by insertByUser together, clearing id, idTipo and tipoTouch.
		return dbSelectByQuery(getQuery(null, null, null, idPadre, insertByUser));
	}
}
