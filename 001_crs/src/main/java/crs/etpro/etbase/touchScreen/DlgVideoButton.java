/*
 * Shows a dialog that configures one video panel button. The caller supplies the button kind, the
 * current mode and the current destination. The constructor runs jbInit to build the layout and
 * listeners, then myjbInit to fill and preselect the two combos. OK sets dlgOk and disposes the
 * dialog, while Cancel or closing the window only disposes it. After the dialog closes, the caller
 * reads isDlgOk, getCallModeSelected and getIdDestSelected. The resize listener keeps the content
 * pane from staying smaller than its minimum size.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.VideoPanelRecord;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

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
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** PANNELLO BOTTONE VIDEO (finestra di dialogo)
 */
public class DlgVideoButton extends HostDialog implements ActionListener {
    
    /** TIPO PANNELLO BOTTONE VIDEO
     */
    public enum Button {
        /**
         * The kind picks the translation keys for the mode entries; only DOOR_LOCK shows the
         * destination list.
         */
        SPEAK_LISTEN, DOOR_LOCK;
    }
    
    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panelButton = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    
    JLabel labelMode = new JLabel();
    HostComboBox comboMode = new HostComboBox();
    JLabel labelDest = new JLabel();
    HostComboBox comboDest = new HostComboBox();
    
    JButton buttonOk = new JButton();
    JButton buttonAnnulla = new JButton();
    
    /** Tipo record di istruzioni in ComboBox */
    private class CallRecord {
        Button button;
        boolean callMode;
        String descr;
        /**
         * The label key joins the kind prefix with "1" for call mode or "2" otherwise, e.g.
         * DOOR_LOCK with callMode false gives "LabButtonDoorLock2"; toString returns it so the
         * combo shows the translated text.
         */
        CallRecord(Button button, boolean callMode) {
            this.button = button;
            this.callMode  =callMode;
            descr = TouchLang.getInstance().getTranslation((button==Button.SPEAK_LISTEN ? "LabButtonSpeakListen" : "LabButtonDoorLock")
            + (callMode ? "1" : "2"));
        }
        /**
         * @return the callMode
         */
        public boolean getCallMode() {
            return callMode;
        }
        @Override public String toString() {
            return descr;
        }
    }
    
    /** Record contenuto in ComboBox */
    private class ComboRecord {
        int index;
        String descr; // se descr è null viene usato l'indice per la descrizione
        /**
         * With no description, toString falls back to the index, so actuator entries appear as
         * plain numbers such as "17".
         */
        ComboRecord(int index) {
            this(index, null);
        }
        ComboRecord(int index, String descr) {
            this.index = index;
            this.descr = descr;
        }
        public int getIndex() {
            return index;
        }
        @Override public String toString() {
            return (descr!=null ? descr : String.valueOf(index));
        }
    }
    
    private FrmModulo frmModulo = null;
    /**
     * Stays false unless the OK handler runs, so Cancel and window closing both read as not
     * confirmed.
     */
    private boolean dlgOk = false;
    
    /** Costruttore: abilita gli eventi finestra, inizializza i componenti
     * e imposta il titolo.
     */
    public DlgVideoButton(FrmModulo parent, Button button, boolean callMode, int idDest, String title) {
        super(parent);
        // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.frmModulo = parent;
        try {
            // jbInit must run first: it assigns contentPane, which myjbInit passes to setHelp, and
            // it creates the layout the combos are shown in.
            jbInit();
            myjbInit(button, callMode, idDest);
            setTitle(title);
        } catch(Exception e) {
            e.printStackTrace();
        }
        // pack runs even if initialization threw, sizing the dialog from the 260x200 preferred
        // size set in jbInit.
        pack();
    }
    
    /** Init the content pane.
     */
    private void jbInit() throws Exception  {
        contentPane = (JPanel) this.getContentPane();
        addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        addComponentListener(new ComponentAdapter() {
            @Override public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(borderLayout2);
        // The minimum size set on the next line is the bound that this_componentResized enforces.
        contentPane.setPreferredSize(new Dimension(260, 200));
        contentPane.setMinimumSize(new Dimension(260,150));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        panelButton.setLayout(flowLayout2);
        buttonOk.setFocusPainted(false);
        buttonOk.setText(TouchLang.getInstance().getTranslation("Ok"));
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOk_actionPerformed(e);
            }
        });
        buttonOk.addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText(TouchLang.getInstance().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(20);
        labelMode.setText(TouchLang.getInstance().getTranslation("LabModo"));
        comboMode.setToolTipText(TouchLang.getInstance().getTranslation("LabModo"));
        comboMode.addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // An editable combo delivers typed keys to its editor component rather than to the combo
        // itself, so both need the listener.
        comboMode.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        labelDest.setText(TouchLang.getInstance().getTranslation("LabIdDest"));
        comboDest.setToolTipText(TouchLang.getInstance().getTranslation("LabIdDest"));
        comboDest.addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        comboDest.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            @Override public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonOk, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2, java.awt.BorderLayout.CENTER);
        // The panel is a single column: mode label, mode combo, destination label and destination
        // combo in rows 0 to 3, each stretched horizontally by weightx 1.0.
        panel2.add(labelMode, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 10, 5, 10), 0, 0));
        panel2.add(comboMode, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
        panel2.add(labelDest, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
        panel2.add(comboDest, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 15, 10), 0, 0));
        
        // Pressing Enter anywhere in the dialog fires buttonOk.
        getRootPane().setDefaultButton(buttonOk); // Default button
    }
    
    private void myjbInit(Button button, boolean callMode, int idDest) throws Exception {
        buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        // Tipo bottone video
        comboMode.addItem(new CallRecord(button, true));
        comboMode.addItem(new CallRecord(button, false));
        // Entry 0 is the call-mode record and entry 1 the other one, so the boolean maps straight
        // to an index.
        comboMode.setSelectedIndex(callMode ? 0 : 1);
        // Scelta destinazione solo per bottone apriporta (serratura)
        if (button != Button.DOOR_LOCK) {
            labelDest.setVisible(false);
            comboDest.setVisible(false);
        } else {
            ComboRecord record;
            // almeno 1 voce per chiamata a tutti i telefoni
            record = new ComboRecord(256, TouchLang.getInstance().getTranslation("LabDoorLockIdDefault"));
            comboDest.addItem(record);
            if (record.getIndex() == idDest  ||  idDest < 0) {
                comboDest.setSelectedItem(record);
            }
            // telefoni
            for (int targa=254; targa>=240; targa--) {
                record = new ComboRecord(targa, VideoPanelRecord.getPanelIndexDescr(targa, TouchLang.getInstance()));
                comboDest.addItem(record);
                if (record.getIndex() == idDest) {
                    comboDest.setSelectedItem(record);
                }
            }
            // attuatori modulo
            for (int idxIdMod=1; idxIdMod<=200; idxIdMod++) {
                record = new ComboRecord(idxIdMod);
                comboDest.addItem(record);
                if (record.getIndex() == idDest) {
                    comboDest.setSelectedItem(record);
                }
            }
        }
        setHelp(contentPane, "paramtouchscreen");
    }
    
    /** Overridden so we can close the dialog when the window is closed.
     */
    @Override protected void processWindowEvent(WindowEvent e) {
        // Closing is handled entirely by close(), so super is not called for WINDOW_CLOSING.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }else {
            super.processWindowEvent(e);
        }
    }
    
    /** Listener bottone Annulla
     */
    public void actionPerformed(ActionEvent e) {
        // Only buttonAnnulla registers this listener; OK has its own anonymous listener, so any
        // other source is ignored.
        if(e.getSource()==buttonAnnulla){
            close();
        }
    }
    
    /** Close the dialog.
     */
    private void close() {
        this.dispose();
    }
    
    /** Listener resize della finestra di dialogo
     */
    void this_componentResized(ComponentEvent e) {
        // If the content pane shrinks below its 260x150 minimum in either direction, that
        // dimension is clamped and the dialog is packed again. For example, 200x180 becomes a
        // preferred size of 260x180.
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;
        if (sizeHeight < min.height){
            sizeHeight = min.height;
            changeSize = true;
        }
        if (sizeWidth < min.width){
            sizeWidth = min.width;
            changeSize = true;
        }
        if (changeSize){
            contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
            pack();
        }
    }
    
    /** Listener bottone OK
     */
    void buttonOk_actionPerformed(ActionEvent e) {
        try {
            // The flag is set before dispose, so the caller sees true once the dialog has closed.
            dlgOk = true;
            close();
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    /** @return true = OK premuto
     */
    public boolean isDlgOk() {
        return dlgOk;
    }
    
    /** Indica se è stata scelta una chiamata (Call) oppure una attivazione (Activation)
     * @return true = chiamata
     */
    public boolean getCallModeSelected() {
        CallRecord callRecord = (CallRecord) comboMode.getSelectedItem();
        // With no selection the method reports call mode.
        return (callRecord  != null ? callRecord.getCallMode() : true);
    }
    
    /** Restituisce l'id del dispositivo destinazione per il bottone attuazione da video
     * @return id destinazione, oppure -1 se non è un bottone da video
     */
    public int getIdDestSelected() {
        ComboRecord idSelected = null;
        // The combo is visible only for DOOR_LOCK, so every other kind yields -1; the door-lock
        // default entry yields 256.
        if (comboDest.isVisible()) {
            idSelected = (ComboRecord) comboDest.getSelectedItem();
        }
        return (idSelected != null ? idSelected.getIndex() : -1); // -1 se bottone non da video
    }
    
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        }
    }
}
