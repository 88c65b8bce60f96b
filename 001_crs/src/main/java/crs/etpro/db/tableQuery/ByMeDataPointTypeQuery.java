/*
 * Describes one data point type by id, type string, description, a group-address flag and an
 * offset, for IGenericQuery use. Every field is a wrapper or a String, so each stays null until
 * set.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ByMeDataPointTypeQuery implements IGenericQuery {


    protected Integer idByMeDataPointType;

    private String dataPointType;

    private String description;

    /**
     * A Boolean rather than boolean, so it has three states: true, false, and null when never set.
     */
    protected Boolean validGroupAddress;

    protected Integer offset;

    public ByMeDataPointTypeQuery() {

    }

    public Integer getIdByMeDataPointType() {
        return idByMeDataPointType;
    }

    public void setIdByMeDataPointType(Integer idByMeDataPointType) {
        this.idByMeDataPointType = idByMeDataPointType;
    }

    public String getDataPointType() {
        return dataPointType;
    }

    public void setDataPointType(String dataPointType) {
        this.dataPointType = dataPointType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getValidGroupAddress() {
        return validGroupAddress;
    }

    /**
     * Returns the same field as getValidGroupAddress, so either name works. It can return null,
     * and unboxing that result to boolean would throw NullPointerException.
     */
    public Boolean isValidGroupAddress() {
        return validGroupAddress;
    }
    public void setValidGroupAddress(Boolean validGroupAddress) {
        this.validGroupAddress = validGroupAddress;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }
}
