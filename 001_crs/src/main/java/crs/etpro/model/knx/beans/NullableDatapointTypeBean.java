/*
 * A datapoint type placeholder whose isNull override always returns true.
 */
package crs.etpro.model.knx.beans;

class NullableDatapointTypeBean extends DatapointTypeBean {

    @Override
    public boolean isNull() {
        return true;
    }
}
