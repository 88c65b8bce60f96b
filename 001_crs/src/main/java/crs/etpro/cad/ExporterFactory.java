package crs.etpro.cad;

/**
 * Hands out an Exporter for the current plant.
 */
public interface ExporterFactory {
    /**
     * Obtain an instance of an Exporter object that can be used to export
     * a plant.
     */
    Exporter getExporter();
}
