/*
 * Catalog data access that wraps a generic DAO and adds creation helpers and a catalog-item
 * lookup. The three add overloads all end in the String one: Calendar goes to Date, and Date is
 * formatted to text with the shared formatter. The String version builds the record, reserves a
 * key and inserts it. getCatalogItem queries through a typed catalog-item DAO from the database
 * factory and falls back to the shared undefined item instead of returning null.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.DatabaseUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.util.DatetimeOperation;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class CatalogDao extends
        WrapperGenericDao<Catalog, CatalogQuery> implements ICatalogDao {

    public static Class ELEMENT = Catalog.class;

    public CatalogDao(IGenericDao genericDao) {
        super(genericDao);
    }

    public Catalog add(String _fromData, String _toData, String _description,
            String _release, int _dictionary) throws SQLException {
        Catalog _l = new Catalog();
        _l.setFromPeriod(_fromData);
        _l.setToPeriod(_toData);
        _l.setDescription(_description);
        _l.setCatRelease(_release);
        _l.setIdDictionary(_dictionary);
        // The DAO used here is fetched from the database factory on each call, not taken from the
        // wrapped DAO given to the constructor.
        IGenericDao catalogDAO = new DatabaseUtils().findDBFactory().getDao(
                Catalog.class);
        // The key is obtained before the insert and set on the record, so the returned Catalog
        // already carries its id.
        int idCatalog = catalogDAO.selectKey(Catalog.class);
        _l.setIdCatalog(idCatalog);
        catalogDAO.insert(_l);
        return _l;
    }

    public Catalog add(Calendar _fromData, Calendar _toData,
            String _description, String _release, int _dictionary)
            throws SQLException {
        return add(_fromData.getTime(), _toData.getTime(), _description,
                _release, _dictionary);
    }

    public Catalog add(Date _fromData, Date _toData, String _description,
            String _release, int _dictionary) throws SQLException {
        String _fromDataString = DatetimeOperation.sdf.format(_fromData);
        String _toDataString = DatetimeOperation.sdf.format(_toData);
        return add(_fromDataString, _toDataString, _description, _release,
                _dictionary);
    }

    /**
     * Any SQLException is printed and swallowed, so callers get the undefined item both when no
     * row matches and when the query fails.
     */
    public CatalogItem getCatalogItem(int idCatalogItem) {
        try {
            CatalogItemQuery query = new CatalogItemQuery();
            query.setIdCatalogItem(idCatalogItem);
            List<CatalogItem> catalogItemList = new DatabaseUtils().findDBFactory().getTypedDao(ICatalogItemDao.class).select(
                    query);
            if (!catalogItemList.isEmpty()) {
                // When several rows come back, only the first is returned.
                return catalogItemList.get(0);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return CatalogItem.UNDEFINED_CATALOG_ITEM;
    }
}
