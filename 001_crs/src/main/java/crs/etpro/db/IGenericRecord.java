package crs.etpro.db;

/**
 * Interfaccia di marcatura per i record del database.
 */
public interface IGenericRecord {
    // Marker interface: no metodi
}
