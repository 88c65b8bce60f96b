/*
 * Lets the user view and change a user code supplied by the parent module, and optionally send the
 * new code to the communicator over the serial link. When the window opens, the text field is
 * filled with the given code and put straight into edit mode. Ok validates the text with
 * ComunicatoreRecord.checkCodiceUtente and asks whether to configure the communicator. If the user
 * agrees, it asks for the communicator's current code, opens the serial connection with it and
 * writes the new code. An accepted value is stored in codiceUtente and flagged by
 * isOkCodiceUtente, which getCodiceUtenteMod reads once the dialog is gone. Closing while the
 * field holds unsaved edits asks for confirmation first.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class DlgCodiceUtente extends HostDialog implements ActionListener {

    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panelButton = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JButton buttonOk = new JButton();
    JButton buttonEsci = new JButton();
    JLabel labelCodiceUtente = new JLabel();
    HostTextField textCodiceUtente = new HostTextField();
    JButton buttonEdit = new JButton();

    private FrmModulo frmModulo = null;
    /**
     * Holds the caller's code until Ok succeeds and then the accepted one; close() compares the
     * field text against it to detect unsaved edits.
     */
    private String codiceUtente = null;
    /**
     * Becomes true only after a successful Ok, so getCodiceUtenteMod can return null when nothing
     * was accepted.
     */
    private boolean isOkCodiceUtente = false;
    /**
     * Shows the busy cursor during serial communication; each start is paired with a stop in a
     * finally block.
     */
    private HostElabCursor elabCursor = new HostElabCursor(this);

    public DlgCodiceUtente(FrmModulo parent, String codiceUtente) {
        super(parent);
        // Routes window events through processWindowEvent, which can veto closing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        frmModulo = parent;
        this.codiceUtente = codiceUtente;
        // Initialization errors are only printed; construction still continues and pack still
        // runs.
        try {
            jbInit();
            myjbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        // pack
        pack();
    } //end DlgCodiceUtente()


    private void jbInit() throws Exception  {
        // dichiara
        contentPane = (JPanel)this.getContentPane();
        this.setTitle(GsmLang.getInstance().getTranslation("TitleCodiceUtente"));

        // inizializza
        this.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addWindowListener(new WindowAdapter() {
            @Override
			public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.addComponentListener(new ComponentAdapter() {
            @Override
			public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(borderLayout2);
        contentPane.setPreferredSize(new Dimension(350, 200));
        // Swing does not enforce this minimum on a dialog; this_componentResized applies it.
        contentPane.setMinimumSize(new Dimension(250,110));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        panelButton.setLayout(flowLayout2);
        buttonOk.setText(GsmLang.getInstance().getTranslation("Ok"));
        // Stays disabled until editCodiceUtente turns editing on, and is disabled again after a
        // successful Ok.
        buttonOk.setEnabled(false);
        buttonOk.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                buttonOk_actionPerformed(e);
            }
        });
        buttonOk.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // Esci goes through this dialog's own actionPerformed, so it shares close() and its
        // confirmation with the window close button.
        buttonEsci.addActionListener(this);
        buttonEsci.setText(GsmLang.getInstance().getTranslation("Esci"));
        buttonEsci.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(20);
        labelCodiceUtente.setText(GsmLang.getInstance().getTranslation("LabCodiceUtente"));
        textCodiceUtente.setToolTipText(GsmLang.getInstance().getTranslation("HintCodiceUtente"));
        textCodiceUtente.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonEdit.setFocusPainted(false);
        buttonEdit.setEnabled(false);
        buttonEdit.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonModifica"));
        buttonEdit.setPreferredSize(new Dimension(25, 25));
        buttonEdit.setMinimumSize(new Dimension(25, 25));
        buttonEdit.setMaximumSize(new Dimension(25, 25));
        buttonEdit.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                buttonEdit_actionPerformed(e);
            }
        });
        buttonEdit.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });

        // aggiunge
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonOk, null);
        panelButton.add(buttonEsci, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(labelCodiceUtente, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        // The field takes all spare width (weight 1.0, horizontal fill); the label and the 25x25
        // edit button keep their own sizes.
        panel2.add(textCodiceUtente, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(buttonEdit, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    }//end jbinit()

    
    private void myjbInit() throws Exception {
        buttonEdit.setIcon(new ImageIcon(Utility.getEtBaseImage("Edit.gif")));
        buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
        
        // The enabled state of the field doubles as the "editing in progress" flag that close()
        // checks.
        textCodiceUtente.setEnabled(false);
        
        this.setHelp(contentPane, "codutente");
    }
    
    
    @Override
	protected void processWindowEvent(WindowEvent e) {
    	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Returning without calling super swallows WINDOW_CLOSING, so the dialog stays open
            // when the user declines.
            if (!this.close()) {
                return;
            }
        }
    	super.processWindowEvent(e);
    }//end processWindowEvent()


    /**
     * Returns false only if the field is enabled, its text differs from codiceUtente and the user
     * does not press OK; otherwise it disposes. Example: stored "A1", typed "B2", confirm
     * cancelled gives false and the dialog stays open.
     */
    private boolean close() {
        if (textCodiceUtente.isEnabled()) {
            String newCodiceUtente = textCodiceUtente.getText();
            if (!Utility.isEqual(codiceUtente, newCodiceUtente)) {
                int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgEsciCodUtenteMod"), GsmLang.getInstance().getTranslation("TitleCodiceUtente"));
                if (button != JOptionPane.OK_OPTION) {
                    return false;
                }
            }
        }
        dispose();
        return true;
    }//close()

    
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonEsci) {
            // The result is ignored; a declined confirmation simply leaves the dialog open.
            this.close();
        }
    }//end actionPerformed()


    /**
     * Clamps each side to the minimum independently. Example: with a minimum of 250x110, a drag to
     * 200x150 gives a preferred size of 250x150 and a pack; 300x150 changes nothing, so no pack
     * runs.
     */
    void this_componentResized(ComponentEvent e) {
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;
        if (sizeHeight < min.height) {
            sizeHeight = min.height;
            changeSize = true;
        }
        if (sizeWidth < min.width) {
            sizeWidth = min.width;
            changeSize = true;
        }
        if (changeSize) {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
            pack();
        }
    }//end this_componentResized()


    void this_windowOpened(WindowEvent e) {
        // Runs display then edit, so the edit button is disabled again immediately, and focus ends
        // up on the field rather than on Esci.
        visualizzaCodiceUtente();
        editCodiceUtente();
    }


    private void visualizzaCodiceUtente() {
        textCodiceUtente.setText(codiceUtente);
        buttonEdit.setEnabled(true);
        buttonEsci.requestFocus();
    }


    void buttonEdit_actionPerformed(ActionEvent e) {
        editCodiceUtente();
    }


    private void editCodiceUtente() {
        textCodiceUtente.setEnabled(true);
        textCodiceUtente.requestFocus();
        buttonEdit.setEnabled(false);
        buttonOk.setEnabled(true);
    }


    void buttonOk_actionPerformed(ActionEvent e) {
        try {
            // Any exception from here on, including one from the check, skips the update below;
            // the outer catch shows it and the field stays in edit mode.
            String newCodiceUtente = textCodiceUtente.getText();

            // controlla
            ComunicatoreRecord.checkCodiceUtente(newCodiceUtente, frmModulo.getLang());

            // chiede se vuole configurare il comunicatore
            int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfigCodUtente"), GsmLang.getInstance().getTranslation("TitleCodiceUtente"));
            // Declining configuration skips the serial exchange but still accepts the new code
            // locally.
            if (button == JOptionPane.OK_OPTION) {
                // richiede il vecchio codice utente
                String comunicCodiceUtente = null;
                // Re-asks while the user confirms an empty answer; a null result (cancel) ends the
                // loop.
                do {
                    comunicCodiceUtente = HostMsg.showInput(GsmLang.getInstance().getTranslation("LabCodUtenteAttuale"), GsmLang.getInstance().getTranslation("TitleCodiceUtente"));
                } while ((comunicCodiceUtente != null) && (comunicCodiceUtente.length() <= 0));

                // Cancelling the prompt also skips the communicator and falls through to accept
                // the new code.
                if (comunicCodiceUtente != null) {
                    // apre la porta seriale e comunica con il comunicatore, visualizza anche la clessidra
                    elabCursor.start();
                    try {
                        // The communicator is opened with the code the user just typed as current,
                        // not with the stored codiceUtente.
                        GsmSerial.openComunication(comunicCodiceUtente, frmModulo.getSerialParam());
                        // messaggio '1' con parametro '0' seguito dal nuovo codice utente
                        GsmMessage message = new GsmMessage((byte) 49);
                        message.add((byte) 48);
                        message.add(newCodiceUtente);
                        GsmSerial.writeMessage(message);
                        GsmSerial.closeComunication(false);
                        HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgOkConfigura"), GsmLang.getInstance().getTranslation("TitleCodiceUtente"));
                    }
                    catch(GsmOpenException exOpen) {
                        // esce dando messaggio di errore
                        throw exOpen;
                    }
                    catch(GsmMessageException exMsg) {
                        // chiude la comunicazione e rilancia il messaggio di errore
                        GsmSerial.closeComunicationError(exMsg);
                        // Wraps the failure in a plain Exception carrying the localized text, so
                        // the outer catch can show it.
                        throw new Exception(exMsg.getErrorMsg(GsmLang.getInstance()));
                    }
                    catch(Exception ex) {
                        GsmSerial.closeComunicationError();
                        throw ex;
                    }
                    // ferma la clessidra
                    finally {
                        // Runs on success and on every rethrow, so the busy cursor never stays on.
                        elabCursor.stop();
                    }
                } // fine if (comunicCodiceUtente != null)
            } // fine if (button == JOptionPane.OK_OPTION)

            // visualizza il nuovo codice utente
            codiceUtente = newCodiceUtente;
            isOkCodiceUtente = true;
            textCodiceUtente.setEnabled(false);
            buttonEdit.setEnabled(true);
            buttonOk.setEnabled(false);
            buttonEsci.requestFocus();
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    } // fine buttonOk_actionPerformed()


    public String getCodiceUtenteMod() {
        // A code typed but never confirmed with Ok is never returned.
        return isOkCodiceUtente ? codiceUtente : null;
    }

    
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        }
    }
}
