/*
 * Holds channel property lookup criteria and copies them onto ChannelPropertyQuery objects. Fields
 * start null, and the with* methods store values. buildQuery creates a new query, while the
 * protected setChannelPropertyParamiters fills an existing one; ChannelPropertyBuilder uses the
 * latter for its entities. Both paths copy the same eight fields with the same mapping.
 */
package crs.etpro.builder.property;

import crs.etpro.db.tableQuery.ChannelPropertyQuery;

public class ChannelPropertyQueryBuilder {

    /**
     * Boxed so an unset criterion stays null; aChannelPropertyQueryBuilder leaves all eight null.
     */
    private String  data;
    private Integer fbIndex;
    private Integer idCentraleByMe;
    private Integer numberOfElements;
    private Integer objId;
    private  Integer address;
    private Integer startIndex;
    private Integer propertyId;

    public static ChannelPropertyQueryBuilder aChannelPropertyQueryBuilder() {
        return new ChannelPropertyQueryBuilder();
    }

    public  ChannelPropertyQueryBuilder withData(String data) {
        this.data = data;
        return this;
    }

    public ChannelPropertyQueryBuilder withFunctionalBlockIndex(int fbIndex){
        this.fbIndex = fbIndex;
        return this;
    }

    public  ChannelPropertyQueryBuilder  withIdCentraleByMe(int idCentraleByMe){
        this.idCentraleByMe = idCentraleByMe;
        return this;
    }

    public  ChannelPropertyQueryBuilder withNumberOfElements(int numberOfElements){
        this.numberOfElements = numberOfElements;
        return this;
    }

    public ChannelPropertyQueryBuilder withObjectId(int objId){
        this.objId = objId;
        return this;
    }

    public  ChannelPropertyQueryBuilder withAddress(int address){
        this.address = address;
        return this;
    }

    public ChannelPropertyQueryBuilder withStartIndex(int startIndex){
        this.startIndex = startIndex;
        return this;
    }

    public  ChannelPropertyQueryBuilder withPropertyId(int propertyId){
        this.propertyId = propertyId;
        return this;
    }

    /**
     * Field-by-field copy identical to setChannelPropertyParamiters; a field added to one must be
     * added to the other, or query and entity builds will differ.
     */
    public ChannelPropertyQuery buildQuery() {
        ChannelPropertyQuery property =  new ChannelPropertyQuery();
        property.setData(this.data);
        property.setFunctionalBlockIndex(this.fbIndex);
        property.setIdCentraleByMe(this.idCentraleByMe);
        property.setNumberOfElements(this.numberOfElements);
        property.setObjectId(this.objId);
        // The builder's address is stored as the physical address.
        property.setPhysicalAddress(this.address);
        property.setPropertyId(this.propertyId);
        property.setStartIndex(this.startIndex);
        return property;
    }

    /**
     * Overwrites all eight fields of the given object, writing null for any field not set on this
     * builder.
     */
    protected void setChannelPropertyParamiters(ChannelPropertyQuery property) {
        property.setData(this.data);
        property.setFunctionalBlockIndex(this.fbIndex);
        property.setIdCentraleByMe(this.idCentraleByMe);
        property.setNumberOfElements(this.numberOfElements);
        property.setObjectId(this.objId);
        property.setPhysicalAddress(this.address);
        property.setPropertyId(this.propertyId);
        property.setStartIndex(this.startIndex);
    }
}
