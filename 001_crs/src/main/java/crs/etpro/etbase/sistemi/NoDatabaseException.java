package crs.etpro.etbase.sistemi;

/**
 * gives this indication if no database has been set.
 *
 */
class NoDatabaseException extends DBMSCentraleException {

}
