/*
 * Package-private exception type adding nothing to DBMSCentraleException.
 */
package crs.etpro.etbase.sistemi;

class FileNotFoundException extends DBMSCentraleException {
}
