/*
 * Launches a SistemiThread job under a modal DlgElab owned by a given FrmModulo, wiring the
 * record, dialog and module into the thread first. The execThread flag is only stored and read
 * here.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.db.IGenericRecord;

public class SistemiElab {

	private FrmModulo frmModulo = null;
	private boolean execThread = false;

	public SistemiElab(FrmModulo fModulo) {
		super();
		frmModulo = fModulo;
	}

	public void elab(SistemiThread thread, IGenericRecord record, String elabTitle, boolean allowInterrupt) {
		DlgElab dlgElab = new DlgElab(frmModulo, elabTitle, allowInterrupt, 100, thread);
		// Must come before setVisible, because the thread's runThread calls endElab and close on
		// this dialog and reads the record through getRecordElab.
		thread.setParam(record, dlgElab, frmModulo);
		FrmModulo.centerWindow(dlgElab);
		dlgElab.setModal(true); // impedisce interazione con frmModulo
		dlgElab.setVisible(true);
	}

	public void setExecThread(boolean exec) {
		execThread = exec;
	}

	public boolean isExecThread() {
		return execThread;
	}

}
