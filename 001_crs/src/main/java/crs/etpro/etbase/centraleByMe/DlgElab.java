/*
 * A dialog that runs a given HostThread while showing a progress bar and a busy cursor. The
 * constructor builds the layout and sets the bar's maximum. Opening the window starts the cursor
 * and then the thread. Callers move the bar through getProgressBar, fill it with endElab and
 * dismiss the dialog with close. The cancel button, shown only on request, interrupts the thread.
 * Closing the window goes through close(false), and resizing is clamped to the content pane's
 * minimum size.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Dialog per l'esecuzione di un processo
 * - aggiorna una progress bar
 * - visualizza il cursore di elaborazione
 * - permette l'interruzione del processo associato
 */
public class DlgElab extends HostDialog {
	JPanel contentPane;

	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JButton buttonAnnulla = new JButton();
	JLabel labelElab = new JLabel();
	JProgressBar progressBar = new JProgressBar();

	// Riferimento al modulo chiamamte
	private FrmModulo frmModulo = null;

	// Thread per l'esecuzione del processo
	private HostThread thread = null;

	// componente per la visualizzazione dell'elaborazione
	private HostElabCursor elabCursor = null;

	/** Dialog per visualizzare l'esecuzione di un processo */
	public DlgElab(FrmModulo parent, String title, boolean interrupt, int maxpb, HostThread thread) {
		super(parent);
		// The cursor is built before the listeners, so close, endElab and this_windowOpened can
		// always call it.
		elabCursor = new HostElabCursor(this);
		// Enabling window events lets processWindowEvent below intercept the closing request.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = parent;
		this.thread = thread;
		// If either init step throws, the trace is printed and the dialog is still packed and
		// returned with whatever layout was built.
		try {
			jbInit();
			myjbInit(title, maxpb, interrupt);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		pack();
	}

	/** Component initialization */
	private void jbInit() throws Exception  {
		contentPane = (JPanel) getContentPane();
		addKeyListener(new DlgElab_this_keyAdapter(this));
		this.addWindowListener(new DlgElab_this_windowAdapter(this));
		this.addComponentListener(new DlgElab_this_componentAdapter(this));

		buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new DlgElab_this_keyAdapter(this));
		buttonAnnulla.addActionListener(new DlgElab_buttonAnnulla_actionAdapter(this));
		contentPane.setLayout(borderLayout2);
		// The minimum of 200x100 is the floor that this_componentResized enforces; 400x130 is only
		// the starting size.
		contentPane.setPreferredSize(new Dimension(400, 130));
		contentPane.setMinimumSize(new Dimension(200, 100));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		contentPane.add(panel1, BorderLayout.CENTER);
		panel1.add(panel2, BorderLayout.CENTER);
		panel2.add(labelElab, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(15, 10, 0, 10), 0, 0));
		panel2.add(progressBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 20, 10), 0, 0));
		panel2.add(buttonAnnulla, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
	}

	/** Component initialization */
	private void myjbInit(String title, int maxpb, boolean interrupt) throws Exception {
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
		// With interrupt false the cancel button is hidden, so the user cannot stop the thread
		// from this dialog.
		buttonAnnulla.setVisible(interrupt);
		// maxpb is the scale for the caller's setValue calls; endElab jumps straight to it.
		progressBar.setMaximum(maxpb);
		setTitle(title);
		labelElab.setText(title+" ...");
	}

	/** Overridden so we can exit when window is closed */
	protected void processWindowEvent(WindowEvent e) {
		// WINDOW_CLOSING is deliberately not passed to super, so the default close handling never
		// runs and close(false) alone decides.
		if(e.getID() != WindowEvent.WINDOW_CLOSING) {
			super.processWindowEvent(e);
			return;
		}
		close(false);
	}

	/** Chiude la finestra, se forzato o se il thread associato non e' bloccato */
	public void close(boolean force) {
		boolean canClose = true;
		// Only a HostThreadInterface can veto closing, via getLock; a null thread or a plain
		// HostThread never blocks it, and force=true skips the check.
		if(!force && thread != null && thread instanceof HostThreadInterface)
			canClose = !((HostThreadInterface) thread).getLock();
		if(canClose) {
			elabCursor.stop();
			dispose();
		}
	}

	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public void endElab() {
		// Fills the bar even if the process stopped early, and stops the cursor without disposing
		// the dialog; close must still be called.
		progressBar.setValue(progressBar.getMaximum());
		elabCursor.stop();
	}

	/** Annulla: interrompe il thread associato */
	void buttonAnnulla_actionPerformed(ActionEvent e) {
		// Only requests an interrupt; the dialog stays open until the running code reacts and
		// close is called.
		if(thread != null)
			thread.interrupt();
	}

	/**
	 * For example, a 150x130 content pane is below the 200-pixel minimum width, so the preferred
	 * size becomes 200x130 and pack grows the dialog back.
	 */
	void this_componentResized(ComponentEvent e) {
		Dimension min = contentPane.getMinimumSize();
		int sizeHeight = contentPane.getSize().height;
		int sizeWidth = contentPane.getSize().width;
		boolean changeSize = false;
		if(sizeHeight < min.height) {
			sizeHeight = min.height;
			changeSize = true;
		}
		if(sizeWidth < min.width) {
			sizeWidth  = min.width;
			changeSize = true;
		}
		if(changeSize) {
			contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
			this.pack();
		}
	}

	void this_windowOpened(WindowEvent e) {
		elabCursor.start();
		progressBar.setValue(0);

		// The thread starts only once the window is visible, after the bar is reset to 0; a null
		// thread passed to the constructor fails here.
		thread.start();
	}

	void this_keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_F1) {
		}
	}
}

/** Called when  button is pressed */
class DlgElab_buttonAnnulla_actionAdapter implements ActionListener {
	private DlgElab adaptee;
	DlgElab_buttonAnnulla_actionAdapter(DlgElab adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.buttonAnnulla_actionPerformed(e);
	}
}

class DlgElab_this_keyAdapter extends java.awt.event.KeyAdapter {
	DlgElab adaptee;

	DlgElab_this_keyAdapter(DlgElab adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.this_keyPressed(e);
	}
}

/**
 * Forwards windowOpened, which is the only path that starts the thread.
 */
class DlgElab_this_windowAdapter extends java.awt.event.WindowAdapter {
	private DlgElab adaptee;
	DlgElab_this_windowAdapter(DlgElab adaptee) {
		this.adaptee = adaptee;
	}
	public void windowOpened(WindowEvent e) {
		adaptee.this_windowOpened(e);
	}
}

class DlgElab_this_componentAdapter extends ComponentAdapter {
	DlgElab adaptee;
	DlgElab_this_componentAdapter(DlgElab adaptee) {
		this.adaptee = adaptee;
	}
	public void componentResized(ComponentEvent e) {
		adaptee.this_componentResized(e);
	}
}
