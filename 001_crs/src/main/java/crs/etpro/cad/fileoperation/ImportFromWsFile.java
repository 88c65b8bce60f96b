package crs.etpro.cad.fileoperation;

import java.io.File;

/**
 * @description "import-from" operation for Cad
 */
public interface ImportFromWsFile {

    /**
     * Implementations decide how failures surface; this signature declares no checked exceptions.
     */
    public void importFrom(File fileToImport);
}
