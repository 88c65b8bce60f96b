/*
 * Gives ModelException a distinct type with its own bundle key; the constructors only forward.
 */
package crs.etpro.model;

public class PlantNotFoundException extends ModelException {

    public PlantNotFoundException() {
    }

    public PlantNotFoundException(String msg) {
        super(msg);
    }

    public PlantNotFoundException(Throwable ex) {
        super(ex);
    }

    public PlantNotFoundException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
