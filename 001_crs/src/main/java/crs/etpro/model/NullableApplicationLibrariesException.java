/*
 * Null-object variant returned by newNull; isNull answers true, everything else is inherited.
 */
package crs.etpro.model;

class NullableApplicationLibrariesException
      extends ApplicationLibrariesException {
    @Override
    public boolean isNull() {
        return true;
    }
}
