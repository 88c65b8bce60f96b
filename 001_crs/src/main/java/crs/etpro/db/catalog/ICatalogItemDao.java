/*
 * Contract for catalog-item data access: generic operations plus queries by device type and
 * version, optionally filtered by serie and color, lookups by code or by id, and the available
 * serie and color combinations.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.IGenericDao;

import java.sql.SQLException;
import java.util.List;

public interface ICatalogItemDao extends
        IGenericDao<CatalogItem, CatalogItemQuery> {
    List<CatalogItem> select(int deviceType, int version) throws SQLException;

    List<CatalogItem> select(int deviceType, int version, String serie,
            String color) throws SQLException;

    CatalogItem findByCode(String code) throws SQLException;

    CatalogItem findById(int idCatalogItem) throws SQLException;

	List<CatalogItem> getPossibleSerieColor() throws SQLException;
}
