/*
 * Empty checked exception that BadFileException, BadVersionException and BinaryDatabaseTooLarge
 * extend.
 */
package crs.etpro.etbase.sistemi;

public class DBMSCentraleException extends Exception {}
