/*
 * A supervised-info placeholder built with type NONE whose isNull always returns true.
 */
package crs.etpro.model.knx.beans;

class NullableSupervisedInfoBean extends SupervisedInfoBean {
    public NullableSupervisedInfoBean() {
        super(SupervisedInfoType.NONE);
    }

    @Override
    public boolean isNull() {
        return true;
    }
}
