package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.logging.Logger;

/** Token che ogni classe del processo dovra' avere per comunicare con il sistema OUT-IN-ERR */
public final class Messaggi
{
	/**
	 * Used only when the log file cannot be opened.
	 */
	protected final static Logger LOG = Logger.getLogger("etbaseLog");//$NON-NLS-1$
	
    /** Stream del file di log */
    private static FileOutputStream output = null;
    /** PrintStream Gestione Output */
    private static PrintStream pw = null;
    /** Riferimento alla classe */
    private static Messaggi ref = null;
	/**
	 * Messaggi non e' costruibile dall'esterno
	 */
	private Messaggi()
	{
            // Relative Windows-style path under tmp; if the directory is missing createNewFile
            // throws and output falls back to System.out.
            File outputFile = new File("tmp\\log.txt");
            try {
                // An already existing file is deleted before opening, but the new stream recreates
                // it anyway, so each run starts an empty log.
                if(!outputFile.createNewFile()){
                    outputFile.delete();
                }
                output = new FileOutputStream(outputFile);
                pw = new PrintStream(output);
            } catch (IOException ioe) {
                LOG.warning("Impossibile inizializzare il file di log");
                pw = System.out;
            }
	}
	/** Esegue una pubblicazione sul file di log,
         *  o su OUTPUT se il file non e' disponibile */
	public static void println(String messaggio){
		// Lazy creation with no synchronisation; two threads at once could both construct and open
		// the file.
		if(ref == null)
			ref = new Messaggi();
		pw.println(messaggio);
	}
}
