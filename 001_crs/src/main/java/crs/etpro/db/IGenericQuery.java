package crs.etpro.db;

/**
 * Interfaccia di marcatura per le query.
 */
public interface IGenericQuery {
    // Marker interface: no metodi
}
