/*
 * Package-private DBMSCentraleException subtype; only its type distinguishes it.
 */
package crs.etpro.etbase.sistemi;

class BinaryDatabaseTooLarge extends DBMSCentraleException{

}
