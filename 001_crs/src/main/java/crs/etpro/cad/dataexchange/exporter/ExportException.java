/*
 * Checked exception that wraps any failure while exporting data to CAD.
 */
package crs.etpro.cad.dataexchange.exporter;

public class ExportException extends Exception {

    public ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
