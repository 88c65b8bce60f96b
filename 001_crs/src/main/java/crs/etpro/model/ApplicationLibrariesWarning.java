/*
 * Adds a warning subtype that can only be built around a cause.
 */
package crs.etpro.model;

public class ApplicationLibrariesWarning extends ApplicationLibrariesException {

    public ApplicationLibrariesWarning(Throwable ex) {
        super(ex);
    }
}
