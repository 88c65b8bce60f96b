/*
 * Contract for catalog data access: the generic DAO operations plus three ways to create a
 * catalog, taking its period as text, Calendar or Date, along with description, release and
 * dictionary id.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.IGenericDao;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

public interface ICatalogDao extends
        IGenericDao<Catalog, CatalogQuery> {

    public Catalog add(String _fromData, String _toData, String _description,
            String _release, int _dictionary) throws SQLException;

    public Catalog add(Calendar _fromData, Calendar _toData,
            String _description, String _release, int _dictionary)
            throws SQLException;

    public Catalog add(Date _fromData, Date _toData, String _description,
            String _release, int _dictionary) throws SQLException;
}
