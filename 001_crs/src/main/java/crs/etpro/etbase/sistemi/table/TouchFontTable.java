package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchFont;
import crs.etpro.db.tableQuery.TouchFontQuery;

import java.util.List;

public class TouchFontTable extends DbTable {
	
	private static TouchFontTable myTable = null;
	private static TouchFontQuery query = new TouchFontQuery();
	/**
	 * Cache of the last record found by findRecord, shared statically; it is reused when the next
	 * lookup matches the same key.
	 */
	private static TouchFont recFontFound = null;
	
	private TouchFontTable() {
	}
	
	public static TouchFontTable getInstance() throws Exception {
		if (myTable == null) {
			TouchFontTable table = new TouchFontTable();
			table.selectAll();
			myTable = table;
		}
		return myTable;
	}
	@Override
	protected IGenericRecord getNewRecord() {
		// This table builds no record of its own type; getNewRecord returns null.
		return null;
	}
	@Override
	protected Class getClassRecord() {
		return TouchFont.class;
	}
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null, null);
	}
	private TouchFontQuery getQuery(Integer idTouchFont, Integer fontDevice, Integer tipoTouch) {
		query.setIdTouchFont(idTouchFont);
		query.setFontDevice(fontDevice);
		query.setTipoTouch(tipoTouch);
		return query;
	}
	/**
	 * Esegue la query di tutta la tabella e la inserisce nella tabella virtuale
	 * @throws Exception
	 */
	private void selectAll() throws Exception {
		List list = dbSelectAll();
		setList(list);
	}
	/**
	 * Esegue la query cercando l'item di fontDevice e tipoTouch
	 * @param fontDevice
	 * @param tipoTouch
	 * @return L'item cercato
	 * @throws Exception
	 */
	public TouchFont dbSelectByFontDeviceTipoTouch(Integer fontDevice, int tipoTouch) throws Exception {
		List<TouchFont> list = (List<TouchFont>) dbSelectByQuery(getQuery(null, fontDevice, tipoTouch));
		// Returns a record only when exactly one row matches; zero or several matches both give
		// null.
		return list.size() == 1 ? list.get(0) : null;
	}
	
	public TouchFont findRecord(String font, int tipoTouch) throws Exception {
		// Skips the scan when the cached record still matches; on a miss the cache is cleared
		// first, so a failed search leaves it null.
		if (! isEqualKey(recFontFound, font, tipoTouch)) {
			recFontFound = null;
			// Linear scan over the cached list; the first matching record wins.
			for (int index=0; index<count(); index++) {
				TouchFont founded = (TouchFont) getRecord(index);
				if (isEqualKey(founded, font, tipoTouch)) {
					recFontFound = founded;
					break;
				}
			}
		}
		return recFontFound;
	}
	/**
	 * Ritorna true se il campo font del record contiene la stringa indicata
	 * e se il tipoTouch è uguale a quello del record, altrimenti ritorna false
	 * @param recFont
	 * @param font
	 * @param tipoTouch
	 * @return
	 */
	private boolean isEqualKey(TouchFont recFont, String font, int tipoTouch) {
		// Matching is by substring, not equality: a font of "Ar" matches a record font "Arial".
		// The searched font is trimmed, the record font is not, and a null on either side never
		// matches.
		return recFont != null && recFont.getTipoTouch() == tipoTouch
				&& recFont.getFont() != null && font != null
				&& recFont.getFont().indexOf(font.trim())>= 0;
	}
}
