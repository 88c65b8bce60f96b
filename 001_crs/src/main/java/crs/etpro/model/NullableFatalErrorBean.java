/*
 * Null-object fatal error; building it still consumes an id from InfoBean's counter.
 */
package crs.etpro.model;

class NullableFatalErrorBean extends FatalErrorBean {

    NullableFatalErrorBean() {
        super(new ModelException("Fake ModelException."));
    }

    @Override
    public boolean isNull() {
        return true;
    }
}
