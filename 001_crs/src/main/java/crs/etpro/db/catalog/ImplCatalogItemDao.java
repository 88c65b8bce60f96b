/*
 * Implements the catalog-item queries by running named mapped statements through an SQL map
 * client, while the generic operations come from the wrapped DAO. The device queries put their
 * arguments into a map under p_-prefixed keys that the statements read. findByCode passes the code
 * as the sole parameter. findById reuses the generic select with a query that holds only the id.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImplCatalogItemDao extends
		WrapperGenericDao<CatalogItem, CatalogItemQuery> implements ICatalogItemDao {

	ISqlMapClient m_sqlMap;

	public ImplCatalogItemDao(IGenericDao _genericDao, ISqlMapClient sqlMap) {
		super(_genericDao);
		this.m_sqlMap = sqlMap;
	}

	public List<CatalogItem> select(int deviceType, int version)
			throws SQLException {
		Map<String, Object> paramMap = new HashMap<>();
		// Map keys must match the parameter names referenced by the mapped statement, or those
		// parameters are not bound.
		paramMap.put("p_version", version);
		paramMap.put("p_deviceType", deviceType);
		return m_sqlMap.queryForList(
				"CatalogItem.getDeviceCatalogItems", paramMap);
	}

	public List<CatalogItem> select(int deviceType, int version, String serie,
			String color) throws SQLException {
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("p_version", version);
		paramMap.put("p_deviceType", deviceType);
		paramMap.put("p_serie", serie);
		paramMap.put("p_color", color);
		return m_sqlMap.queryForList(
				"CatalogItem.getDeviceCatalogItemsBySerieColor", paramMap);
	}

	public CatalogItem findByCode(String code) throws SQLException {
		return (CatalogItem) m_sqlMap.queryForObject("CatalogItem.findByCode",
				code);
	}

	public CatalogItem findById(int idCatalogItem) throws SQLException {
		CatalogItemQuery q = new CatalogItemQuery();
		q.setIdCatalogItem(idCatalogItem);
		List<CatalogItem> catalogItems = select(q);
		// Unlike CatalogDao.getCatalogItem, this returns null when no row matches, and SQL errors
		// propagate to the caller.
		if (catalogItems.isEmpty()) {
			return null;
		}
		return catalogItems.get(0);
	}

	@Override
	public List<CatalogItem> getPossibleSerieColor() throws SQLException {
		return m_sqlMap
				.queryForList("CatalogItem.getPossibleSerieColor");
	}
}
