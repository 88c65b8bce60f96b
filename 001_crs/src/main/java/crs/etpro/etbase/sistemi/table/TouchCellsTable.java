package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchCells;
import crs.etpro.db.tableQuery.TouchCellsQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchCellsDao;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.modules.db.Utils;

import java.util.List;

public class TouchCellsTable extends DbTable {

	private static final boolean DEBUG_CODE = true;
	
	private static TouchCellsTable myTable = null;
	/**
	 * Shared query reused across calls; each getQuery call resets all four fields, so unset
	 * filters go back to null.
	 */
	private static TouchCellsQuery query = new TouchCellsQuery();
	
	private TouchCellsTable() {
		super();
	}
	
	/**
	 * Getter della tabella; se non esiste la crea
	 * se crea la tabella esegue la select per riempirla
	 * @return
	 * @throws Exception
	 */
	public static TouchCellsTable getInstance() throws Exception {
		if (myTable == null) {
			TouchCellsTable table = new TouchCellsTable();
			// The whole table is loaded once, on first access; later changes in the database are
			// not seen by this cached list.
			table.selectAll();
			myTable = table;
		}
		return myTable;
	}	

	@Override
	protected IGenericRecord getNewRecord() {
		return new TouchCellsRecord();
	}
	@Override
	protected Class getClassRecord() {
		return TouchCells.class;
	}
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null, null);
	}	
	/**
	 * Setta i valori della query
	 * @param idTouchCells
	 * @param tipoTouch
	 * @param verticale
	 * @param nCell
	 * @return
	 */
	private TouchCellsQuery getQuery(Integer idTouchCells, Integer tipoTouch, Integer verticale, Integer nCell) {
		query.setIdTouchCells(idTouchCells);
		query.setTipoTouch(tipoTouch);
		query.setVerticale(verticale);
		query.setNCell(nCell);
		return query;
	}
	/**
	 * Esegue la query che seleziona tutta la tabella e riempie la tabella
	 * con i record ottenuti
	 * @throws Exception
	 */
	private void selectAll() throws Exception {
		List list = dbSelectAll();
		setList(list);
	}
	
	/**
	 * Seleziona le celle di tipoTouch e verticale ordinate per nCell
	 * @param tipoTouch
	 * @param verticale
	 * @return L'elenco dei punti
	 * @throws Exception
	 */
	public List<TouchCellsRecord> dbSelectByTipoTouchVerticaleSortNCell(int tipoTouch, int verticale) throws Exception {
		// Only tipoTouch and verticale are set, idTouchCells and nCell are cleared so they do not
		// filter; the DAO is cast to the specific implementation to reach this sorted select.
		List<TouchCells> list = ((ImplTouchCellsDao) Utils.findDBFactory().getDao(getClassRecord())).selectByTipoTouchVerticaleSortNCell(getQuery(null, tipoTouch, verticale, null));
		if (DEBUG_CODE) {
			// Logs the row count, with 0 when the list is null.
			LOG.finest(String.format("TouchCellsTable.dbSelectByTipoTouchVerticaleSortNCell(%s, %s)--->%s", tipoTouch, verticale,
					list != null ? list.size() : 0));
		}
		// Returns copies of the records rather than the DAO objects, so callers can modify them
		// without touching the source list.
		return (List<TouchCellsRecord>) duplicate(list);
	}
	/**
	 * Gives callers an independent copy of a cell list so editing one layout leaves the original
	 * records unchanged.
	 */
	public List<TouchCellsRecord> copyCells(List<TouchCellsRecord> cells) throws Exception {
		return (List<TouchCellsRecord>) duplicate(cells);
	}
}
