/*
 * Package-private DBMSCentraleException subtype with no fields or extra constructors.
 */
package crs.etpro.etbase.sistemi;

class BadFileException extends DBMSCentraleException{
	
}
