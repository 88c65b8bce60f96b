/*
 * Builds PropertyPartSpecification values from a functional block index, object id, PID, start
 * index and element count. The numeric fields default to -1 and the PID to an eight-character
 * string. build passes four of them to the constructor and sets the element count afterwards.
 */
package crs.etpro.builder.property;

import crs.etpro.model.knx.PropertyPartSpecification;

public class PropertyPartSpecificationBuilder {
    private static final int UNSET_INT =-1;

    /**
     * Changed only through withKnxPid, which converts its int with
     * PropertyPartSpecification.getKnxPid, so the stored form is whatever that method returns.
     */
    private String knxPid = "00000000";
    /**
     * Boxed but never null, because each field starts at -1 and its setter takes an int.
     */
    private Integer fbIndex = UNSET_INT;
    private Integer oi = UNSET_INT;
    private Integer startIndexDB = UNSET_INT;
    private Integer numberOfElements = UNSET_INT;

    public static PropertyPartSpecificationBuilder aPropertyPartSpecificationBuilder(){
        return new PropertyPartSpecificationBuilder();
    }

    public PropertyPartSpecificationBuilder withKnxPid(int knxPid) {
        this.knxPid = PropertyPartSpecification.getKnxPid(knxPid);
        return this;
    }

    public PropertyPartSpecificationBuilder withFbIndex(int fbIndex) {
        this.fbIndex = fbIndex;
        return this;
    }

    public PropertyPartSpecificationBuilder  withObjectId(int oi) {
        this.oi = oi;
        return this;
    }

    public PropertyPartSpecificationBuilder withNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
        return this;
    }

    public PropertyPartSpecificationBuilder withStartIndex(int startIndexDB) {
        this.startIndexDB = startIndexDB;
        return this;
    }

    public PropertyPartSpecification build() {

        // Arguments follow the constructor's order of fbIndex, object id, PID and start index;
        // numberOfElements is applied through a setter after construction.
        PropertyPartSpecification property  =  new PropertyPartSpecification(fbIndex,oi,knxPid,startIndexDB);
        property.setNumOfElements(numberOfElements);
        return property;
    }
}
