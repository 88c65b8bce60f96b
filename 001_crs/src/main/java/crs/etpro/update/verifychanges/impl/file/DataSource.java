/*
 * Supplies content as an iterable of byte arrays, one array per item read.
 */
package crs.etpro.update.verifychanges.impl.file;

public interface DataSource {

    Iterable<byte[]> getData();
}
