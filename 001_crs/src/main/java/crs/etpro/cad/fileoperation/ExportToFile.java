package crs.etpro.cad.fileoperation;

import java.io.File;

/**
 * @description "export-to-file" operation for Cad
 */
public interface ExportToFile {

    /**
     * Implementations decide how failures surface; this signature declares no checked exceptions.
     */
    public void exportToCad(File fileToExport);

}
