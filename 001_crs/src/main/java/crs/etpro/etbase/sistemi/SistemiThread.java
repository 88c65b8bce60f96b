package crs.etpro.etbase.sistemi;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;

/**
 * Base for work run under a DlgElab; subclasses implement runSistemiThread and may override
 * interruptSistemiThread.
 */
public abstract class SistemiThread extends HostThread implements HostThreadInterface{

	private IGenericRecord recordElab = null;
	private DlgElab dlgElab = null;
	private FrmModulo frmModulo = null;

	/**
	 * Must be called before runThread, since runThread uses dlgElab without a null check.
	 */
	protected void setParam(IGenericRecord record, DlgElab dlgElab, FrmModulo frmModulo) {
		this.recordElab = record;
		this.dlgElab = dlgElab;
		this.frmModulo = frmModulo;
	}

	/**
	 * Esegue runSistemiThread gestendo l'interruzione e gli errori;
	 * al termine chiude la dlg di elaborazione
	 */
	@Override
	public void runThread() {
		try {

			String msgEnd = runSistemiThread();
			dlgElab.endElab();

			// A null result means the work ends without an information message.
			if (msgEnd != null) {
				HostMsg.showInfo(msgEnd);
			}
		} catch (InterruptedException ie) {
			Utility.logWarning("*** InterruptedException ***");
			interruptSistemiThread();
			HostMsg.showInfo(HostLang.getInstance().getTranslation("MsgElabInterrupt"));
			return;
		} catch (Exception ex) {
			HostMsg.showError(ex);
			return;
		} finally {
			// The dialog is closed on every path, including after interruption or error.
			dlgElab.close(true);
		}
	}

	/**
	 * Ritorna il record in elaborazione
	 */
	public IGenericRecord getRecordElab() {
		return recordElab;
	}

	/**
	 * Ritorna la dlg di elaborazione
	 */
	public DlgElab getDlgElab() {
		return dlgElab;
	}

	/**
	 * Ritorna il modulo
	 */
	public FrmModulo getFrmModulo() {
		return frmModulo;
	}

	/**
	 * Implementazione specifico del runThread
	 *
	 * @throws Exception
	 */
	public abstract String runSistemiThread() throws Exception;

	/**
	 * Gestione di interrupt
	 *
	 */
	public void interruptSistemiThread() {
	}
}
