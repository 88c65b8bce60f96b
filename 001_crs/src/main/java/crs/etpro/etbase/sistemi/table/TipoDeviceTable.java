package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TipoDevice;
import crs.etpro.db.tableQuery.TipoDeviceQuery;

import java.util.List;

public class TipoDeviceTable extends DbTable {
	
	/**
	 * Lazily created by getInstance with no synchronization, so two threads arriving at once may
	 * each build an instance.
	 */
	private static TipoDeviceTable myTable = null;
	/**
	 * One shared query object is reused by every call; getQuery overwrites all its fields, so a
	 * query must be used before the next call changes it.
	 */
	private static TipoDeviceQuery query = new TipoDeviceQuery();
	
	/**
	 * Costruttore 
	 */
	private TipoDeviceTable() {
	}
	
	/**
	 * Getter della tabella; se non esiste la crea
	 * @return
	 * @throws Exception
	 */
	public static TipoDeviceTable getInstance() throws Exception {
		if (myTable == null) {
			myTable = new TipoDeviceTable();
		}
		return myTable;
	}
	
	@Override
	protected IGenericRecord getNewRecord() {
		// This table builds no record of its own type; callers relying on getNewRecord receive
		// null.
		return null;
	}
	@Override
	protected Class getClassRecord() {
		return TipoDevice.class;
	}
	@Override
	protected IGenericQuery getQueryById(Integer id) {
		return getQuery(id, null);
	}
	/**
	 * Setta i campi della query
	 * @param idTipoDevice
	 * @param tipoDevice
	 * @return
	 */
	protected TipoDeviceQuery getQuery(Integer idTipoDevice, String tipoDevice) {
		query.setIdTipoDevice(idTipoDevice);
		query.setTipoDevice(tipoDevice);
		return query;
	}
	
	/**
	 * Ritorna il primo record con il tipoDevice indicato, null se non trovato
	 * @param tipoDevice
	 * @return
	 * @throws Exception
	 */
	public TipoDevice dbSelectByTipoDevice(String tipoDevice) throws Exception {
		List<TipoDevice> list = (List<TipoDevice>) dbSelectByQuery(getQuery(null, tipoDevice));
		// Returns null both when the select yields no rows and when it yields a null list; with
		// several matches only the first is kept.
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

}
