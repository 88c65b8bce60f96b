/*
 * Marks its failure by type only, as a direct ApplicationLibrariesException subclass with no
 * fields or behaviour of its own.
 */
package crs.etpro.applicationlibraries.exceptions;

import crs.etpro.model.ApplicationLibrariesException;

public class PlantSerializationFileNotFoundException extends ApplicationLibrariesException
{
    public PlantSerializationFileNotFoundException() {
    }

    public PlantSerializationFileNotFoundException(String msg) {
        super(msg);
    }

    /**
     * Passes the four strings to the superclass in the same order: type, message, base exception
     * text and trace.
     */
    public PlantSerializationFileNotFoundException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public PlantSerializationFileNotFoundException(Throwable ex) {
        super(ex);
    }

    public PlantSerializationFileNotFoundException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
