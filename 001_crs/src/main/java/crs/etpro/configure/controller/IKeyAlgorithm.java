package crs.etpro.configure.controller;

import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Basic template of algorithm for saving keys
 *
 * @param <T>
 */
public interface IKeyAlgorithm<T extends Key> {

	/**
	 * @param device
	 * @return the key datapoint type of the given device
	 */
	public DatapointTypeBean findKeyDPT(DeviceBean device) throws ModelException;
    
	/**
	 * Writes the given keys of a device for a centrale; SQL failures reach the caller.
	 */
	public void persistKeys(DeviceBean device, List<T> keys,
			ByMeCentrale centrale) throws SQLException;

	/**
	 * Always returns a NormalKey, whatever T is.
	 */
	public NormalKey createkey(Object[] keyAddress, DeviceBean device); 

}
