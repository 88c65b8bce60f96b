package crs.etpro.db.tableQuery;

import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.annotation.QueryFieldMatcherIgnored;
import crs.etpro.db.catalog.CatalogDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Orphan;

/**
 * Device found on the bus and not yet placed in the plant: its physical address (the key),
 * identification read from the device, the topologic node it is shown under (0 = plant root) and
 * its catalog item id. Null fields do not filter.
 */
public class OrphanQuery extends AbstractElementTree implements IGenericQuery {

    /**
     * The key. ImplTopologicDao moves an orphan by this address alone.
     */
    protected Integer address;
    protected Integer manufacturer;
    protected Integer deviceType;
    protected Integer version;
    /**
     * 0 is the plant root: when a topologic node is deleted, its orphans are moved here with 0.
     */
    protected Integer idTopologic;
    protected Integer idCatalog;
    protected String deviceName;

    public Integer getAddress() {
        return address;
    }

    public void setAddress(Integer address) {
        this.address = address;
    }

    public Integer getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(Integer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getIdTopologic() {
        return idTopologic;
    }

    public void setIdTopologic(Integer idTopologic) {
        this.idTopologic = idTopologic;
    }

    public Integer getIdCatalog() {
        return idCatalog;
    }

    public void setIdCatalog(Integer idCatalog) {
        this.idCatalog = idCatalog;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Each call reads the catalog again; an unknown id gives the undefined catalog item.
     */
    @QueryFieldMatcherIgnored
    public CatalogItem getCatalogItem() {
        // A null id returns the undefined item without opening the database.
        if (idCatalog == null) {
            return CatalogItem.UNDEFINED_CATALOG_ITEM;
        }
        // A new factory and dao on every call; nothing is cached, so loops over many orphans read
        // the catalog once per call.
        DatabaseFactory dbfact = new DatabaseFactory();
        CatalogDao catDao = new CatalogDao(dbfact.getDefaultDao());
        return catDao.getCatalogItem(this.idCatalog);
    }

    @Override
    public Class<? extends AbstractElementTree> getClassElementTree() {
        // Orphan is the record class for this query in the element tree.
        return Orphan.class;
    }
}
