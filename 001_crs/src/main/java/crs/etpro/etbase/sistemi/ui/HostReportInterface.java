package crs.etpro.etbase.sistemi.ui;

/**
 * Interfaccia da implementare da parte di ogni frame
 * che supporta le viste di stampa.
 */
public interface HostReportInterface {

	/**
	 * Manda in esecuzione la procedura d'aiuto di questo frame.
	 */
	public void help();
	
}
