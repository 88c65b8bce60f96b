/*
 * Factory that returns a new ExporterToByte on each getExporter call.
 */
package crs.etpro.cad.dataexchange.exporter;

import crs.etpro.cad.Exporter;
import crs.etpro.cad.ExporterFactory;

public class ExporterToByteFactory implements ExporterFactory {

    @Override
    public Exporter getExporter() {
        return new ExporterToByte();
    }
}
