/*
 * Declares an empty marker interface with no methods; IKnxApplicationLibraries extends it.
 */
package crs.etpro.applicationlibraries;

public interface IApplicationLibraries {
}
