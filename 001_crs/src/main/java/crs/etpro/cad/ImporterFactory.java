/*
 * Supplies an Importer, given the ImportListener it should report to.
 */
package crs.etpro.cad;

public interface ImporterFactory {
    Importer getImporter(ImportListener listener);
}
