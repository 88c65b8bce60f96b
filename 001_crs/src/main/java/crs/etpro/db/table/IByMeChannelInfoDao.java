package crs.etpro.db.table;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.tableQuery.ByMeChannelInfoQuery;

import java.sql.SQLException;

/**
 * DAO for ByMeChannelInfo records, with one extra operation for attaching data point type lists.
 */
public interface IByMeChannelInfoDao extends IGenericDao<ByMeChannelInfo, ByMeChannelInfoQuery> {

	/**
	 * Aggiunge le liste di tipi di data point al canale indicato.
	 */
	public void addDataPointTypeLists(ByMeChannelInfo ch, ByMeChannelInfo_listDataPointType l)
			throws SQLException;

}
