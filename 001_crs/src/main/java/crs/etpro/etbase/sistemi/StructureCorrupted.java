/*
 * Package-private DBMSCentraleException subtype with no members; callers can tell it apart only by
 * its type.
 */
package crs.etpro.etbase.sistemi;

class StructureCorrupted extends DBMSCentraleException {

}
