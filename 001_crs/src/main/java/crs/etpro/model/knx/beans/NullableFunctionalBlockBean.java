/*
 * A function block placeholder whose isNull override always returns true.
 */
package crs.etpro.model.knx.beans;

class NullableFunctionalBlockBean  extends FunctionalBlockBean {

    @Override
    public boolean isNull() {
        return true;
    }
}
