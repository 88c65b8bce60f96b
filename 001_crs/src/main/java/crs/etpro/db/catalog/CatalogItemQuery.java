/*
 * Mutable bean implementing IGenericQuery that carries eight nullable catalog-article fields, each
 * with a plain getter and setter. No method validates, converts or combines values, so what the
 * fields mean for a query depends on the code that reads the bean.
 */
package crs.etpro.db.catalog;

import crs.etpro.db.IGenericQuery;

/**
 * Catalog article: code, device type with its version range, serie and colour; null fields do not filter.
 */
public class CatalogItemQuery implements IGenericQuery {

    /**
     * The fields are protected and boxed, so subclasses can read them directly and an unset value
     * stays null rather than defaulting to 0.
     */
    protected Integer idCatalogItem;
    protected String code;
    protected Integer deviceType;
    /**
     * minVersion and maxVersion are stored independently: nothing here checks that the minimum
     * does not exceed the maximum, or that both are set together.
     */
    protected Integer minVersion;
    protected Integer maxVersion;
    protected String serie;
    protected String color;
    protected String picture;

    public Integer getIdCatalogItem() {
        return idCatalogItem;
    }

    public void setIdCatalogItem(Integer idCatalogItem) {
        this.idCatalogItem = idCatalogItem;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(Integer minVersion) {
        this.minVersion = minVersion;
    }

    public Integer getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(Integer maxVersion) {
        this.maxVersion = maxVersion;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
