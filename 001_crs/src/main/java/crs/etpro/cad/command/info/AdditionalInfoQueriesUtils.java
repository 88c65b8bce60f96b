/*
 * Looks up single database rows from text keys: a Topologic by uuid, a ByMeTipo, ByMeStanza or
 * ByMeZona by its label description, and a CatalogItem by product code. A null key gives null
 * without querying. For the list queries, an empty result gives null and otherwise the first
 * returned row wins. SQLException from the DAOs propagates to the caller, and DAOs are fetched
 * from the factory on every call rather than cached.
 */
package crs.etpro.cad.command.info;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;
import crs.etpro.db.tableQuery.ByMeTipoQuery;
import crs.etpro.db.tableQuery.ByMeZonaQuery;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;

import java.sql.SQLException;
import java.util.List;

public class AdditionalInfoQueriesUtils {

    /**
     * The factory is the only state, so one instance can serve any number of lookups.
     */
    IGenericDbFactory dbFactory;

    public AdditionalInfoQueriesUtils(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    /**
     * If several topologic rows share the uuid, the first in the DAO's result order is returned.
     */
    public Topologic getTopologicFor(String uuid) throws SQLException {
        Topologic top = null;
        if (uuid != null) {
            List<Topologic> tops = selectBy(uuid);
            if (!tops.isEmpty()) {
                top = tops.get(0);
            }
        }
        return top;
    }

    public ByMeTipo getByMeTipoFor(String description) throws SQLException {
        ByMeTipo query = null;
        if (description != null) {
            List<ByMeTipo> tipoQueries = selectTipoBy(description);
            if (!tipoQueries.isEmpty()) {
                return tipoQueries.get(0);
            }
        }
        return query;
    }

    public ByMeStanza getByMeStanzaFor(String description) throws SQLException {
        ByMeStanza query = null;
        if (description != null) {
            List<ByMeStanza> tipoQueries = selectStanzaBy(description);
            if (!tipoQueries.isEmpty()) {
                return tipoQueries.get(0);
            }
        }
        return query;
    }

    public ByMeZona getByMeZonaFor(String description) throws SQLException {
        ByMeZona query = null;
        if (description != null) {
            List<ByMeZona> tipoQueries = selectZonaBy(description);
            if (!tipoQueries.isEmpty()) {
                return tipoQueries.get(0);
            }
        }
        return query;
    }

    /**
     * Unlike the other lookups, the catalog search goes through the DAO's findByCode, so what a
     * missing code returns is up to that DAO.
     */
    public CatalogItem getCatalogItemFor(String productCode) throws SQLException {
        if (productCode == null) {
            return null;
        }
        ICatalogItemDao dao = dbFactory.getTypedDao(ICatalogItemDao.class);
        return dao.findByCode(productCode);
    }

    private List<Topologic> selectBy(String uuid) throws SQLException {
        ITopologicDao topologicDao = dbFactory.getTypedDao(ITopologicDao.class);
        TopologicQuery topQuery = new TopologicQuery();
        topQuery.setUuid(uuid);
        return topologicDao.select(topQuery);
    }

    /**
     * The three label selects differ only in table and query class: each builds a fresh query with
     * just the description filter set.
     */
    private List<ByMeTipo> selectTipoBy(String labType) throws SQLException {
        IGenericDao<ByMeTipo, ByMeTipoQuery> dao = dbFactory.getDao(ByMeTipo.class);

        ByMeTipoQuery tipoQuery = new ByMeTipoQuery();
        tipoQuery.setLabDescrizione(labType);
        return dao.select(tipoQuery);

    }

    private List<ByMeStanza> selectStanzaBy(String description) throws SQLException {
        IGenericDao<ByMeStanza, ByMeStanzaQuery> dao = dbFactory.getDao(ByMeStanza.class);

        ByMeStanzaQuery stanzaQuery = new ByMeStanzaQuery();
        stanzaQuery.setLabDescrizione(description);
        return dao.select(stanzaQuery);

    }

    private List<ByMeZona> selectZonaBy(String description) throws SQLException {
        IGenericDao<ByMeZona, ByMeZonaQuery> dao = dbFactory.getDao(ByMeZona.class);

        ByMeZonaQuery zonaQuery = new ByMeZonaQuery();
        zonaQuery.setLabDescrizione(description);
        return dao.select(zonaQuery);
    }
}
