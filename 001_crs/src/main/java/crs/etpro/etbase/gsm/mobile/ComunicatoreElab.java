package crs.etpro.etbase.gsm.mobile;

import crs.etpro.etbase.gsm.DlgElab;
import crs.etpro.etbase.sistemi.FrmModulo;

/*
 * Classe che gestisce l'attivazione del thread di elaborazione dati e la creazione della frame in cui si visualizza l'avanzamento e il log dell'operazione
 */
public class ComunicatoreElab {
	private FrmModulo frmModulo = null;
	
	public ComunicatoreElab(FrmModulo frmModulo) {
		this.frmModulo = frmModulo;
	}
	
	public void elab(
			ComunicatoreThread thread,
			String filename,
			int idComunicatore,
			String title,
			boolean interrupt) {
		// The dialog gets the thread and a maximum of 100. The thread must receive the dialog
		// through setParam before setVisible, because a modal dialog blocks this call until it
		// closes.
		DlgElab dlg = new DlgElab(frmModulo, title, interrupt, 100, thread);
		thread.setParam(filename, idComunicatore, dlg, frmModulo);

		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
	}
}
