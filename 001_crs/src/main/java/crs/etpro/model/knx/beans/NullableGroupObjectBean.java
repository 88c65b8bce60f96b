/*
 * A group object placeholder whose isNull override always returns true.
 */
package crs.etpro.model.knx.beans;

class NullableGroupObjectBean extends GroupObjectBean {
    @Override
    public boolean isNull() {
        return true;
    }
}
