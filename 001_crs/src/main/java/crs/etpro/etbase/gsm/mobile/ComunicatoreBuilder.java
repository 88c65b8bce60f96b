package crs.etpro.etbase.gsm.mobile;

import crs.etpro.etbase.sistemi.FrmModulo;

import javax.swing.JProgressBar;

/**
 * Wraps ComunicatoreFactory so that any failure reaches the caller as a ComunicatoreException. A
 * false result from the factory is turned into an exception too, so a normal return is always
 * true.
 */
public class ComunicatoreBuilder {
	/**
	 * Crea il file CSV per il comunicatore.
	 * 
	 * @param idComunicatore l'identificativo del comunicatore
	 * @param nomeFileCsv il nome del file CSV
	 * @param progressBar la barra di progresso
	 * @param frame la finestra padre
	 * 
	 * @return true se la creazione del file è andata a buon fine
	 * 
	 * @throws ComunicatoreException se si verifica un errore in fase di elaborazione
	 */
	public boolean createComunicatoreCsv(
			int idComunicatore, 
			String nomeFileCsv,
			JProgressBar progressBar,
			FrmModulo frame) 
	throws ComunicatoreException {
		ComunicatoreFactory factory = new ComunicatoreFactory();
		
		boolean comunicatoreCsvCreationResponse = false;
		
		try {
			comunicatoreCsvCreationResponse = factory.createComunicatoreCSV(
				idComunicatore, 
				nomeFileCsv,
				progressBar,
				frame);
			
			if (!comunicatoreCsvCreationResponse) {
				throw new ComunicatoreException("");
			}

			return comunicatoreCsvCreationResponse;
		} catch (ComunicatoreException excom) {			
			// Rethrown unchanged so the message is not prefixed a second time by the constructor
			// below.
			throw excom;
		} catch (Exception e) {
			throw new ComunicatoreException(e.getMessage());
		}
	}
}
