/*
 * Shows a small dialog for setting the password of a touch page record. The field is prefilled
 * with the password the caller passes, and the title is the record's description. Pressing OK,
 * with the button or with Enter since it is the default button, checks the text. If the text is
 * accepted, it is written into the record passed in and the dialog is disposed. Cancel and the
 * window close box dispose the dialog without touching the record. jbInit builds the layout and
 * listeners, then myjbInit adds icons, length limits and help to the components jbInit created.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostPasswordField;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DlgPasswordPagine extends HostDialog implements ActionListener {
	
	JPanel contentPane;
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panelButton = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JButton buttonOk = new JButton();
	JButton buttonAnnulla = new JButton();
	JLabel labelPassword = new JLabel();
	HostTextField textPassword1 = new HostTextField(true);
	HostPasswordField textPassword2 = new HostPasswordField(true);
	
	private FrmModulo frmModulo = null;
	/**
	 * Record edited in place; only buttonOk_actionPerformed writes to it, through setPassword.
	 */
	private TouchPagineRecord recPagina = null;
	
	public DlgPasswordPagine(FrmModulo parent, TouchPagineRecord recPagina, String password) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.frmModulo = parent;
		this.recPagina = recPagina;
		try {
			jbInit();
			myjbInit();
			// A null or empty password from the caller leaves the field blank.
			textPassword1.setText(Utility.isEmpty(password) ? "" : password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// pack sizes the dialog from the content pane's preferred size of 250x100.
		pack();
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel)this.getContentPane();
		setTitle(recPagina.getDescrizione());
		addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) 
			{
				this_keyPressed(e);
			}
		});
		addWindowListener( new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});

		
		contentPane.setLayout(borderLayout2);
		// Preferred and minimum sizes are equal, so the dialog opens at its smallest allowed size;
		// this_componentResized keeps it from shrinking below that later.
		contentPane.setPreferredSize(new Dimension(250, 100));
		contentPane.setMinimumSize(new Dimension(250, 100));
		
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		panelButton.setLayout(flowLayout2);
		
		buttonOk.setText(TouchLang.getInstance().getTranslation("Ok"));
		buttonOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{
				buttonOk_actionPerformed(e);
			}
		});
		buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) 
			{
				this_keyPressed(e);
			}
		});

		
		buttonAnnulla.addActionListener(this);
		buttonAnnulla.setText(TouchLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) 
			{
				this_keyPressed(e);
			}
		});


		flowLayout2.setHgap(20);
		flowLayout2.setVgap(20);
		
		labelPassword.setText(TouchLang.getInstance().getTranslation("LabPassword"));

		textPassword1.setToolTipText(TouchLang.getInstance().getTranslation("HintPasswordNuova"));
		textPassword1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) 
			{
				this_keyPressed(e);
			}
		});

		textPassword2.setToolTipText(TouchLang.getInstance().getTranslation("HintPasswordNuova"));
		textPassword2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) 
			{
				this_keyPressed(e);
			}
		});

		contentPane.add(panel1, BorderLayout.CENTER);
		
		panelButton.add(buttonOk, null);
		panelButton.add(buttonAnnulla, null);
		
		panel1.add(panelButton, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.CENTER);
		
		panel2.add(labelPassword,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		panel2.add(textPassword1,  new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		
		// setta il pulstante come default
		getRootPane().setDefaultButton(buttonOk);   		
	}

	private void myjbInit() throws Exception {
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
		
		// The fields accept at most six characters, matching the upper bound checked when OK is
		// pressed.
		textPassword1.setMaxLength(6);
		textPassword2.setMaxLength(6);

		setHelp(contentPane, "paramtouchscreen");
	}
	
	/**
	 * Closing from the title bar goes through close, so it discards the entry exactly like
	 * Annulla; super still runs so registered window listeners get the event.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
		super.processWindowEvent(e);
	}
	
	private void close()
	{
		dispose();
	}

	/**
	 * Only Annulla is wired to this listener; OK has its own handler.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == buttonAnnulla)
		{
			close();
		}
	}

	/**
	 * Each side smaller than the minimum is raised to it and the dialog repacked, while sides
	 * already large enough keep their size; for example a 200x150 content pane becomes 250x150.
	 */
	void this_componentResized(ComponentEvent e) {
		// controlla che le dimensioni non siano più piccole di quelle minime
		Dimension min =  contentPane.getMinimumSize();
		int sizeHeight = contentPane.getSize().height;
		int sizeWidth = contentPane.getSize().width;

		boolean changeSize = false;
		if(sizeHeight < min.height)
		{
			sizeHeight = min.height;
			changeSize = true;
		}
		if(sizeWidth < min.width)
		{
			sizeWidth = min.width;
			changeSize = true;
		}
		
		if(changeSize)
		{
			contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
			pack();
		}
	}

	void this_windowOpened(WindowEvent e) {
		//setto il focus sul primo componente
		textPassword1.requestFocus();
	}
	
	/**
	 * Empty text is accepted and stored, so the page can be left without a password; any other
	 * length must be 4 to 6. For example "123" (length 3) raises the translated MsgErrPassword
	 * error, which HostMsg shows, and the dialog stays open with focus back on the field, while
	 * "1234" is stored and the dialog closes.
	 */
	void buttonOk_actionPerformed(ActionEvent e) {
		try {
			String newPassword = textPassword1.getText();
			int length = newPassword != null ? newPassword.length() : 0;
			if(length != 0 && (length < 4 || length > 6)) throw new Exception(TouchLang.getInstance().getTranslation("MsgErrPassword"));
			recPagina.setPassword(newPassword);
			close();
		}
		catch(Exception ex) {
			HostMsg.showError(ex);
			textPassword1.requestFocus();
		}
	}

	/**
	 * Every key listener of the dialog and its controls lands here, and only F1 is tested.
	 */
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1)
		{
		}
	}
}
