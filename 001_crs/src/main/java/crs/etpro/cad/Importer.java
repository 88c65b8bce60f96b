/*
 * Accepts the whole import payload as a single byte array.
 */
package crs.etpro.cad;

public interface Importer {
    void importData(byte[] dataToImport);
}
