/*
 * Sends an activate or deactivate command for an intrusion system to the communicator over the
 * serial link. The dialog shows the system description taken from the record, plus two grouped
 * radio buttons with buttonAttiva preselected. Invia opens the serial connection with the parent's
 * serial parameters and writes a single one-parameter message chosen by the selected button. It
 * then closes the connection and reports success. Errors are shown in place, and the dialog stays
 * open for further commands until Chiudi or the window close button disposes it.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DlgComandaAI extends HostDialog implements ActionListener {
    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JButton buttonChiudi = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel panelOnOff = new JPanel();
    JRadioButton buttonAttiva = new JRadioButton();
    JRadioButton buttonDisattiva = new JRadioButton();
    JButton buttonInvia = new JButton();

    ButtonGroup buttonGroupAttivaDisattiva = new ButtonGroup();
    GridLayout gridLayout1 = new GridLayout();
    JLabel labelSistema1 = new JLabel();
    JLabel labelSistema2 = new JLabel();

    private FrmModulo frmModulo = null;
    /**
     * Read only in myjbInit for its description, so it must be non-null when the dialog is built.
     */
    private SistemaAntintrusioneRecord recSistema = null;
    private HostElabCursor elabCursor = new HostElabCursor(this);

    //Construct the dialog
    public DlgComandaAI(FrmModulo parent, SistemaAntintrusioneRecord record) {
        super(parent);
        // Routes window events through processWindowEvent, where closing disposes the dialog.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        frmModulo = parent;
        recSistema = record;
        // A failure here, such as a null record, is only printed; pack still runs on the partly
        // built dialog.
        try  {
            jbInit();
            myjbInit();
        }
        catch(Exception e)  {
            e.printStackTrace();
        }

        // pack
        pack();
    } //end DlgComandaAI


    //Component initialization
    private void jbInit() throws Exception  {
        contentPane = (JPanel)this.getContentPane();
        this.setTitle(GsmLang.getInstance().getTranslation("TitleComandaAI"));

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
        contentPane.setPreferredSize(new Dimension(270, 210));
        // Swing does not enforce this minimum on a dialog; this_componentResized applies it.
        contentPane.setMinimumSize(new Dimension(220,180));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        buttonChiudi.addActionListener(this);
        buttonChiudi.setText(GsmLang.getInstance().getTranslation("Chiudi"));
        buttonChiudi.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        insetsPanel1.setLayout(flowLayout1);
        flowLayout1.setHgap(20);
        flowLayout1.setVgap(20);
        labelSistema1.setText(GsmLang.getInstance().getTranslation("LabSistemaAI"));
        // Preselecting one button, together with the group at the end of jbInit, means exactly one
        // option is always selected when Invia reads it.
        buttonAttiva.setSelected(true);
        buttonAttiva.setFocusPainted(false);
        buttonAttiva.setText(GsmLang.getInstance().getTranslation("LabAttiva"));
        buttonAttiva.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonDisattiva.setFocusPainted(false);
        buttonDisattiva.setText(GsmLang.getInstance().getTranslation("LabDisattiva"));
        buttonDisattiva.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        panelOnOff.setLayout(gridLayout1);
        panelOnOff.setBorder(BorderFactory.createEtchedBorder());
        buttonInvia.setText(GsmLang.getInstance().getTranslation("Invia"));
        buttonInvia.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                buttonInvia_actionPerformed(e);
            }
        });
        buttonInvia.addKeyListener(new KeyAdapter() {
            @Override
			public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // One column and two rows stack the two radio buttons vertically inside the etched border.
        gridLayout1.setColumns(1);
        gridLayout1.setRows(2);

        // aggiunge
        insetsPanel1.add(buttonInvia, null);
        contentPane.add(panel1, BorderLayout.CENTER);
        insetsPanel1.add(buttonChiudi, null);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        // The description label pair sits in row 1 and the radio panel in row 2, spanning both
        // columns; the radio panel takes all spare space.
        panel2.add(panelOnOff, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 20, 10, 20), 0, 0));
        panelOnOff.add(buttonAttiva, null);
        panelOnOff.add(buttonDisattiva, null);
        panel2.add(labelSistema1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 20, 0, 0), 0, 0));
        panel2.add(labelSistema2, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 5, 0, 20), 0, 0));

        // button group
        buttonGroupAttivaDisattiva.add(buttonAttiva);
        buttonGroupAttivaDisattiva.add(buttonDisattiva);
    } //end jbinit()


    private void myjbInit() throws Exception {
        // button
        buttonInvia.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
        buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));

        // descrizione del sistema
        labelSistema2.setText(recSistema.getDescAntintrusione());
        
        this.setHelp(contentPane, "comandaai");
    }//end myjbInit


    //Overriden so we can exit when window is closed
    @Override
	protected void processWindowEvent(WindowEvent e) {
        // Unlike the user-code dialog, closing cannot be vetoed: close() disposes and the event
        // still reaches super.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }


    void close() {
        dispose();
    }//close()


    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonChiudi) {
            this.close();
        }
    }//end actionPerformed()


    void this_windowOpened(WindowEvent e) {
        // Puts initial focus on the send button.
        buttonInvia.requestFocus();
    }


    /**
     * Reads the selected option at send time, so each press sends whatever is currently chosen;
     * the dialog stays open afterwards.
     */
    void buttonInvia_actionPerformed(ActionEvent e) {
        // apre la porta seriale e comunica con il comunicatore, visualizza anche la clessidra
        elabCursor.start();
        // Every Exception is caught below, so the stop call after the catch blocks runs after
        // success and after each handled failure.
        try {
            // Unlike the user-code dialog, the connection is opened without a user code, using
            // only the parent's serial parameters.
            GsmSerial.openComunication(frmModulo.getSerialParam());
            // messaggio '|' con parametro '1' (attiva) o '0' (disattiva)
            GsmMessage message = new GsmMessage((byte) 124);
            // Parameter 49 is sent when buttonAttiva is selected, and 48 otherwise.
            message.add(buttonAttiva.isSelected() ? (byte) 49 : (byte) 48);
            GsmSerial.writeMessage(message);
            GsmSerial.closeComunication(false);
            HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgInvioMess"), GsmLang.getInstance().getTranslation("TitleMsgInvioMess"));
        }
        catch(GsmOpenException exOpen) {
            // visualizza il messaggio di errore
            HostMsg.showError(exOpen);
        }
        catch(GsmMessageException exMsg) {
            // visualizza il messaggio di errore
            GsmSerial.closeComunicationError(exMsg);
            // Shows the exception's localized text from GsmLang rather than the exception object
            // itself.
            HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
        }
        catch(Exception ex) {
            // visualizza il messaggio di errore
            GsmSerial.closeComunicationError();
            HostMsg.showError(ex);
        }
        // ferma la clessidra
        elabCursor.stop();
    }


    /**
     * Clamps each side to the minimum independently. Example: with a minimum of 220x180, a drag to
     * 200x250 gives a preferred size of 220x250 and a pack; 260x200 changes nothing, so no pack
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

    
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        }
    }



}
