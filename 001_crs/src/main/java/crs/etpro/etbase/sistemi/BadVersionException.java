/*
 * Package-private DBMSCentraleException subtype that adds no state or behaviour.
 */
package crs.etpro.etbase.sistemi;

class BadVersionException extends DBMSCentraleException{
	
}
