package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Thread that runs a touchscreen elaboration.
 *
 */
public class TouchThread extends HostThread {
	DefaultMutableTreeNode nodeElab = null;
	String filename = null;
	String password = null;
	DlgElab dlgElab = null;
	FrmModulo frmModulo = null;
	boolean openSerial = false;
	boolean showEndMsg = true;
	
	/**
	 * Create a new TouchThread.
	 */
	public TouchThread() {
		this(true);
	}
	
	/**
	 * Pass false to suppress the info message shown after a successful run.
	 */
	public TouchThread(boolean showEndMsg) {
		this.showEndMsg = showEndMsg;
	}
	
	/**
	 * Set the parameters to run the thread.
	 *
	 * @param node tree node to compile.
	 * @param filename filename of the download list.
	 * @param password password to use.
	 * @param openSerial true if serial port was open.
	 * @param dlgElab window to manage the thread execution.
	 * @param frmModulo connected character window.
	 */
	protected void setParam(DefaultMutableTreeNode node, String filename, String password, boolean openSerial, DlgElab dlgElab, FrmModulo frmModulo) {
		this.nodeElab = node;
		this.filename = filename;
		this.password = password;
		this.dlgElab = dlgElab;
		this.frmModulo = frmModulo;
		this.openSerial = openSerial;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void runThread() {
		try {
			runTouchThread();
			// endElab runs only when runTouchThread returns normally; an exception skips it and
			// the end message.
			dlgElab.endElab();
			if (showEndMsg)
				HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgElabEnd"));
		} 
		catch (InterruptedException ie) {
			// On interruption the subclass hook gets a chance to clean up before the user is told.
			Utility.logWarning("*** InterruptedException ***");
			interruptTouchThread();
			HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgElabInterrupt"));
		} 
		catch (Exception ex) {
			HostMsg.showError(ex);
		} 
		finally {
			// The dialog is always closed, whether the run ended normally, was interrupted or
			// failed.
			dlgElab.close(true);
		}
	}
	
	/**
	 * Run the thread.
	 *
	 * @throws Exception any error occurred during the thread run.
	 */
	public void runTouchThread() throws Exception {}
	
	/**
	 * Interrupt the thread.
	 */
	public void interruptTouchThread() {}
}
