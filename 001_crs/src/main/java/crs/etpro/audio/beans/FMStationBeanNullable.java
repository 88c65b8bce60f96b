/*
 * Null-object FMStationBean returned by newNull; only isNull differs, returning true.
 */
package crs.etpro.audio.beans;

class FMStationBeanNullable extends FMStationBean {

    @Override
    public boolean isNull() {
        return true;
    }

}
