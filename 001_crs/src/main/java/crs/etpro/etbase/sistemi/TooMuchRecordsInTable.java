/*
 * Public DBMSCentraleException subtype with no members; TableFullException extends it.
 */
package crs.etpro.etbase.sistemi;

public class TooMuchRecordsInTable extends DBMSCentraleException {
}
