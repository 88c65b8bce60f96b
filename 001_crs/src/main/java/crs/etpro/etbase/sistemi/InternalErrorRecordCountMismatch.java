package crs.etpro.etbase.sistemi;

/**
 * using this exception to give an indication that the expected record count
 * and the record count received differ, and that thus we have a potential
 * error condition.
 *
 */
class InternalErrorRecordCountMismatch extends DBMSCentraleException
{

}
