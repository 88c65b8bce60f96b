package crs.etpro.cad;

import crs.etpro.cad.dataexchange.exporter.ExportException;

/**
 * Produces the serialized plant.
 */
public interface Exporter {
    /**
     * This causes the plant to be exported
     * @return a byte array representing the plant
     */
    byte[] exportData() throws ExportException;
}
