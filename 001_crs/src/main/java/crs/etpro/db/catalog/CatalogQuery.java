/*
 * Mutable bean implementing IGenericQuery with six nullable fields of a catalog row, each behind a
 * plain getter and setter that store and return the value unchanged.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.IGenericQuery;

/**
 * Catalog row: validity period (text in DatetimeOperation.sdf format), release and dictionary; null fields do not filter.
 */
public class CatalogQuery implements IGenericQuery {

    /**
     * The ids are boxed, so an unset id stays null instead of defaulting to 0 as an int field
     * would.
     */
    protected Integer idCatalog;
    protected Integer idDictionary;
    protected String description;
    protected String catRelease;
    /**
     * fromPeriod and toPeriod are kept as text. No setter parses them or checks that the start
     * comes before the end, so malformed or reversed periods are accepted here as they are.
     */
    protected String fromPeriod;
    protected String toPeriod;

    public Integer getIdCatalog() {
        return idCatalog;
    }

    public void setIdCatalog(Integer idCatalog) {
        this.idCatalog = idCatalog;
    }

    public Integer getIdDictionary() {
        return idDictionary;
    }

    public void setIdDictionary(Integer idDictionary) {
        this.idDictionary = idDictionary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCatRelease() {
        return catRelease;
    }

    public void setCatRelease(String catRelease) {
        this.catRelease = catRelease;
    }

    public String getFromPeriod() {
        return fromPeriod;
    }

    public void setFromPeriod(String fromPeriod) {
        this.fromPeriod = fromPeriod;
    }

    public String getToPeriod() {
        return toPeriod;
    }

    public void setToPeriod(String toPeriod) {
        this.toPeriod = toPeriod;
    }

}
