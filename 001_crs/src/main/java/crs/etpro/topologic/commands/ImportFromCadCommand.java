/*
 * A command that imports a file through the first ImportFromWsFile service found by ServiceLoader.
 * Any failure during lookup or import is wrapped in a CommandException.
 */
package crs.etpro.topologic.commands;

import crs.etpro.cad.fileoperation.ImportFromWsFile;
import crs.etpro.core.util.command.CommandAdapter;

import java.io.File;
import java.util.ServiceLoader;

class ImportFromCadCommand extends CommandAdapter {

    private File fileToImport;

    public ImportFromCadCommand(File fileToImport) {
        this.fileToImport = fileToImport;
    }

    @Override
    public void execute() throws CommandException {
        try {
            getImporterFromFile().importFrom(fileToImport); 
        } catch (Exception ex) {
            throw new CommandException(ex); 
        }
    }

    private ImportFromWsFile getImporterFromFile() {         
        // Loads the services again on each call. next() throws NoSuchElementException when no
        // provider is registered, and execute wraps that exception like any other.
        return ServiceLoader.load(ImportFromWsFile.class).iterator().next();
    }

}
