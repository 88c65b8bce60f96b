/*
 * Builds ChannelProperty entities from the same eight fields as ChannelPropertyQueryBuilder. The
 * factory preloads every field with -1 or an empty string, and callers then override the fields
 * they need. build copies the values through the parent's protected helper, so unset values arrive
 * as -1 or "" rather than null.
 */
package crs.etpro.builder.property;

import crs.etpro.db.table.ChannelProperty;

public class ChannelPropertyBuilder extends ChannelPropertyQueryBuilder{

    /**
     * Uses -1 rather than the 0 used by DeviceInterfaceBuilder; a caller who sets -1 explicitly
     * gets the same result as leaving the field unset.
     */
    private static final int UNSET_INT = -1;
    private static final String UNSET_STRING = "";

    public static ChannelPropertyBuilder aChannelPropertyBuilder() {
        return getBuilderWithUnsetValue();
    }

    /**
     * The overrides only narrow the return type so chains stay typed as ChannelPropertyBuilder;
     * storage happens in the parent.
     */
    public ChannelPropertyBuilder withData(String data) {
        super.withData(data);
        return this;
    }

    public ChannelPropertyBuilder withFunctionalBlockIndex(int fbIndex){
        super.withFunctionalBlockIndex(fbIndex);
        return this;
    }

    public ChannelPropertyBuilder withIdCentraleByMe(int idCentraleByMe){
        super.withIdCentraleByMe(idCentraleByMe);
        return this;
    }

    public ChannelPropertyBuilder withNumberOfElements(int numberOfElements){
        super.withNumberOfElements(numberOfElements);
        return this;
    }

    public ChannelPropertyBuilder withObjectId(int objId){
        super.withObjectId(objId);
        return this;
    }

    public ChannelPropertyBuilder withAddress(int address){
        super.withAddress(address);
        return this;
    }

    public ChannelPropertyBuilder withStartIndex(int startIndex){
        super.withStartIndex(startIndex);
        return this;
    }

    public ChannelPropertyBuilder withPropertyId(int propertyId){
        super.withPropertyId(propertyId);
        return this;
    }

    /**
     * Runs every inherited setter once; leaving one out would let that field reach the entity as
     * null, since the parent fields are boxed.
     */
    private static ChannelPropertyBuilder getBuilderWithUnsetValue() {
        ChannelPropertyBuilder builder = new ChannelPropertyBuilder();
        builder.withAddress(UNSET_INT);
        builder.withData(UNSET_STRING);
        builder.withFunctionalBlockIndex(UNSET_INT);
        builder.withIdCentraleByMe(UNSET_INT);
        builder.withNumberOfElements(UNSET_INT);
        builder.withObjectId(UNSET_INT);
        builder.withPropertyId(UNSET_INT);
        builder.withStartIndex(UNSET_INT);
        return builder;
    }

    /**
     * setChannelPropertyParamiters accepts a ChannelPropertyQuery, so the entity is filled exactly
     * like a query; each call returns a new object.
     */
    public ChannelProperty build() {
        ChannelProperty property =  new ChannelProperty();
        setChannelPropertyParamiters(property);
        return property;
    }
}
