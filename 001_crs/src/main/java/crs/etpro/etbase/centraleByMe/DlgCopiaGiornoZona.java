/*
 * Lets the user choose a source weekday and copies that day's heating and cooling program records
 * onto the day the dialog was opened for (giornoCopia, 1 for Monday through 7 for Sunday). The
 * constructor builds the layout, disables the target day's radio button and preselects a different
 * day. Pressing Ok asks for confirmation, then edits the two caller-supplied lists in place,
 * creating target records through the supplied tables when none exist. After the dialog is
 * disposed, the caller calls isOkCopia() to learn whether the copy finished.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.CoolingProgramRecord;
import crs.etpro.etbase.sistemi.record.HeatingProgramRecord;
import crs.etpro.etbase.sistemi.table.CoolingProgramTable;
import crs.etpro.etbase.sistemi.table.HeatingProgramTable;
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
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DlgCopiaGiornoZona extends HostDialog implements ActionListener {

    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panelButton = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayoutGiorni = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel panelGiorni = new JPanel();
    JRadioButton rbLunedi = new JRadioButton();
    JRadioButton rbMartedi = new JRadioButton();
    JRadioButton rbMercoledi = new JRadioButton();
    JRadioButton rbGiovedi = new JRadioButton();
    JRadioButton rbVenerdi = new JRadioButton();
    JRadioButton rbSabato = new JRadioButton();
    JRadioButton rbDomenica = new JRadioButton();
    ButtonGroup buttonGroupGiorni = new ButtonGroup();
    JButton buttonOk = new JButton();
    JButton buttonAnnulla = new JButton();
    private FrmModulo frmModulo = null;
    /**
     * Target weekday 1 to 7 chosen by the caller; it receives the copy, and any value outside 1 to
     * 7 leaves every radio button enabled.
     */
    private int giornoCopia = -1;
    /**
     * Caller-owned lists searched by weekday and changed in place: existing target records get new
     * data and missing ones are appended, so the caller sees the result with no return value.
     */
    private List<HeatingProgramRecord> listRisc = null;
    private List<CoolingProgramRecord> listCond = null;
    private HeatingProgramTable tblHeatingProgram = null;
    private CoolingProgramTable tblCoolingProgram = null;
    /**
     * Becomes true only after both the heating and the cooling copy succeed; it stays false on
     * cancel, window close, a declined confirmation or any error.
     */
    private boolean isOkCopia = false;

    /**
     * Costruttore
     * @param parent Modulo padre
     * @param giorno giorno selezianto per la copia
     */
    public DlgCopiaGiornoZona(FrmModulo parent, int giorno, List<HeatingProgramRecord> listRisc,
            List<CoolingProgramRecord> listCond, HeatingProgramTable tblHeatingProgram,
            CoolingProgramTable tblCoolingProgram) {
        super(parent);
        // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING, which it
        // turns into close().
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.frmModulo = parent;
        this.giornoCopia = giorno;
        this.listRisc = listRisc;
        this.listCond = listCond;
        this.tblHeatingProgram = tblHeatingProgram;
        this.tblCoolingProgram = tblCoolingProgram;
        // Any failure while building controls or loading icons is only printed; the dialog is
        // still packed and shown with whatever was built.
        try {
            jbInit();
            myjbInit();
            this.setButtonGiorni();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sizes the dialog from the content pane's preferred size of 250 by 260 set in jbInit.
        pack();
    }

    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        this.setTitle(ByMeLang.getInstance().getTranslation("TitleCopiaGiornoZona"));
        // Key presses on the dialog and on every button and radio button go to this_keyPressed, so
        // key handling is the same wherever focus is.
        this.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.addComponentListener(new java.awt.event.ComponentAdapter() {

            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(borderLayout2);
        // The minimum size set next is the floor that this_componentResized restores when the user
        // shrinks the window.
        contentPane.setPreferredSize(new Dimension(250, 260));
        contentPane.setMinimumSize(new Dimension(210, 200));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        panelButton.setLayout(flowLayout2);
        buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
        // Ok has its own listener calling buttonOk_actionPerformed, while Annulla below is handled
        // by this dialog's actionPerformed.
        buttonOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                buttonOk_actionPerformed(e);
            }
        });
        buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbLunedi.setFocusPainted(false);
        // Labels use keys LabDayOfWeek1 to LabDayOfWeek7; buttonOk_actionPerformed rebuilds the
        // same keys by appending the day number, e.g. 3 gives LabDayOfWeek3, Wednesday's label.
        rbLunedi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek1"));
        rbLunedi.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbMartedi.setFocusPainted(false);
        rbMartedi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek2"));
        rbMartedi.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbMercoledi.setFocusPainted(false);
        rbMercoledi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek3"));
        rbMercoledi.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbGiovedi.setFocusPainted(false);
        rbGiovedi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek4"));
        rbGiovedi.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbVenerdi.setFocusPainted(false);
        rbVenerdi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek5"));
        rbVenerdi.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbSabato.setFocusPainted(false);
        rbSabato.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek6"));
        rbSabato.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbDomenica.setFocusPainted(false);
        rbDomenica.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek7"));
        rbDomenica.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // The group makes the seven days mutually exclusive, so at most one source day is selected
        // when Ok is pressed.
        buttonGroupGiorni.add(rbLunedi);
        buttonGroupGiorni.add(rbMartedi);
        buttonGroupGiorni.add(rbMercoledi);
        buttonGroupGiorni.add(rbGiovedi);
        buttonGroupGiorni.add(rbVenerdi);
        buttonGroupGiorni.add(rbSabato);
        buttonGroupGiorni.add(rbDomenica);


        panelGiorni.setLayout(gridBagLayoutGiorni);
        panelGiorni.setBorder(BorderFactory.createEtchedBorder());







        flowLayout2.setHgap(20);
        flowLayout2.setVgap(20);
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonOk, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);


        panel1.add(panel2, BorderLayout.CENTER);

        // Each day sits in its own row of a single column, rows 0 to 6 from Monday to Sunday,
        // indented 10 pixels from the left edge.
        panelGiorni.add(rbLunedi, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelGiorni.add(rbMartedi, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelGiorni.add(rbMercoledi, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelGiorni.add(rbGiovedi, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelGiorni.add(rbVenerdi, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelGiorni.add(rbSabato, new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelGiorni.add(rbDomenica, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(panelGiorni, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 20, 10, 20), 0, 0));


        // Pressing Enter in the dialog triggers Ok.
        this.getRootPane().setDefaultButton(buttonOk);
    }

    private void myjbInit() throws Exception {
        // A missing image makes this throw, which the constructor's catch prints before packing.
        buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        setHelp(contentPane, "paramcomfort");
    }

    /* Closes the dialog when the window is being closed */
    protected void processWindowEvent(WindowEvent e) {
        // The dialog is disposed first, and the event still goes to the superclass so registered
        // window listeners receive it.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }

    private void close() {
        this.dispose();
    }

    /**
     * Gestisce i pulsanti
     * @param e L'evento
     */
    public void actionPerformed(ActionEvent e) {
        // Pulsante di uscita
        if (e.getSource() == buttonAnnulla) {
            // Only Annulla is handled here; Ok events reach buttonOk_actionPerformed through their
            // own listener.
            close();
        }
    }

    /**
     * Inizializza la sezione dei giorni del peridodo abilitando e disabilitando
     * i radio button presenti, disabilita quello che rappresenta il giorno copiato
     */
    private void setButtonGiorni() {
        // Traced: giornoCopia 1 disables Monday and preselects Tuesday; 4 disables Thursday and
        // keeps Monday preselected; 0 or 8 disables nothing and preselects Monday.
        JRadioButton rbGiornoCopia = null;
        // seleziona il lunedi
        JRadioButton rbGiornoSel = rbLunedi;
        // abilita o no i pulsanti per la copia
        switch (giornoCopia) {
            case 1:
                rbGiornoCopia = rbLunedi;
                // Monday cannot be both disabled and the default choice, so the default moves to
                // Tuesday.
                rbGiornoSel = rbMartedi;
                break;
            case 2:
                rbGiornoCopia = rbMartedi;
                break;
            case 3:
                rbGiornoCopia = rbMercoledi;
                break;
            case 4:
                rbGiornoCopia = rbGiovedi;
                break;
            case 5:
                rbGiornoCopia = rbVenerdi;
                break;
            case 6:
                rbGiornoCopia = rbSabato;
                break;
            case 7:
                rbGiornoCopia = rbDomenica;
                break;
        }
        // disabilita il pulsante che rappresenta il giorno copiato
        if (rbGiornoCopia != null) {
            rbGiornoCopia.setEnabled(false);
        }
        // rbGiornoSel is never null, so one day other than the target starts selected.
        rbGiornoSel.setSelected(true);
    }

    void this_componentResized(ComponentEvent e) {
        // Clamps the content pane to its minimum of 210 by 200: resized to 180 by 240 it becomes
        // 210 by 240, set as preferred size and packed; a size at or above the minimum is left
        // alone.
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
    }

    void this_windowOpened(WindowEvent e) {
    }

    void buttonOk_actionPerformed(ActionEvent e) {
        try {
            // determina il giorno selezionato da cui copiare
            int giornoSel;
            // The first selected button in Monday-to-Sunday order gives the source day number 1 to
            // 7; with none selected the exception is thrown and shown by the catch below.
            if (rbLunedi.isSelected()) {
                giornoSel = 1;
            } else if (rbMartedi.isSelected()) {
                giornoSel = 2;
            } else if (rbMercoledi.isSelected()) {
                giornoSel = 3;
            } else if (rbGiovedi.isSelected()) {
                giornoSel = 4;
            } else if (rbVenerdi.isSelected()) {
                giornoSel = 5;
            } else if (rbSabato.isSelected()) {
                giornoSel = 6;
            } else if (rbDomenica.isSelected()) {
                giornoSel = 7;
            } else {
                throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrSelGiorno"));
            }

            // The text is formatted with the source day's label as the first argument and the
            // target day's label as the second; only YES proceeds, and any other answer leaves the
            // dialog open and the lists unchanged.
            int button = HostMsg.showConfirm(
                    ByMeLang.getInstance().getTranslation("MsgConfCopiaGiorno", new Object[]{ByMeLang.getInstance().getTranslation("LabDayOfWeek" + giornoSel),
                        ByMeLang.getInstance().getTranslation("LabDayOfWeek" + giornoCopia)}), ByMeLang.getInstance().getTranslation("TitleCopiaGiornoZona"));
            if (button == JOptionPane.YES_OPTION) {
                // Determina i periodi riscaldamento da leggere / scrivere
                HeatingProgramRecord recHeatingDa = null;
                HeatingProgramRecord recHeatingA = null;
                // One pass finds both the source and the target record; if several records share a
                // weekday, the last one in the list wins.
                for (HeatingProgramRecord recHeating : listRisc) {
                    if (giornoSel == recHeating.getWeekday().intValue()) {
                        recHeatingDa = recHeating;
                    }
                    if (giornoCopia == recHeating.getWeekday().intValue()) {
                        recHeatingA = recHeating;
                    }
                }
                // A missing source record aborts before anything has changed, and the error is
                // shown by the catch below.
                if (recHeatingDa == null) {
                    throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoRiscGiorno", new Object[]{ByMeLang.getInstance().getTranslation("LabDayOfWeek" + giornoSel)}));
                }
                if (recHeatingA != null) {
                    // An existing target record stays in the list and only takes the source's
                    // data; otherwise the table builds a new record for the target day from the
                    // source and it is appended to listRisc.
                    recHeatingA.setData(recHeatingDa.getData());
                } else {
                    recHeatingA = tblHeatingProgram.createRecord(recHeatingDa, giornoCopia);
                    listRisc.add(recHeatingA);
                }

                // Determina i periodi condizionamento da leggere / scrivere
                CoolingProgramRecord recCoolingDa = null;
                CoolingProgramRecord recCoolingA = null;
                // Same search over cooling records, run after the heating copy has already been
                // applied.
                for (CoolingProgramRecord recCooling : listCond) {
                    if (giornoSel == recCooling.getWeekday().intValue()) {
                        recCoolingDa = recCooling;
                    }
                    if (giornoCopia == recCooling.getWeekday().intValue()) {
                        recCoolingA = recCooling;
                    }
                }
                // When the source day has no cooling record this throws after listRisc was
                // updated, so the copied heating data stays while isOkCopia remains false.
                if (recCoolingDa == null) {
                    throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoCondGiorno", new Object[]{ByMeLang.getInstance().getTranslation("LabDayOfWeek" + giornoSel)}));
                }
                if (recCoolingA != null) {
                    recCoolingA.setData(recCoolingDa.getData());
                } else {
                    recCoolingA = tblCoolingProgram.createRecord(recCoolingDa, giornoCopia);
                    listCond.add(recCoolingA);
                }

                // Set just before closing so the caller, reading isOkCopia() after the dialog is
                // disposed, knows both lists were updated.
                isOkCopia = true;
                this.close();
            }
        } catch (Exception ex) {
            // Errors are reported and the dialog stays open, so the user can pick another day or
            // cancel.
            HostMsg.showError(ex);
        }
    }

    public boolean isOkCopia() {
        // Read by the caller after the dialog closes; false unless Ok completed both copies.
        return isOkCopia;
    }

    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        }
    }
}
