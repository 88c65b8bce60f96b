/*
 * Implements a dialog that fills a caller-supplied external command record for a new command and
 * reports whether the user confirmed it. The constructor runs three setup steps in order: it
 * builds the widgets, adjusts icons and enabled state, then takes a free index from the command
 * table and fills the domain, direction and command lists from the parameters panel. Selecting a
 * domain or a command writes that choice into the shared record and asks the panel to rebuild the
 * group or index list from it. OK copies every selection into the record, sets its group address
 * from the setup table, validates it, compares it with the commands already stored for the same
 * central, asks for confirmation and then closes with the success flag set. The caller reads that
 * flag through isOkNuovoComando after the dialog has closed.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ExternalCommandRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.ExternalCommandTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostDialog;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The record recComando belongs to the caller and is changed in place by the item handlers and by
 * OK, so its fields may already be altered even when the flag stays false.
 */
public class DlgNuovoComandoEsterno extends HostDialog implements ActionListener {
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
    JLabel labelId = new JLabel();
    JLabel labelDomain = new JLabel();
    JLabel labelDirection = new JLabel();
    JLabel labelCommand = new JLabel();
    JLabel labelIndice = new JLabel();
    JLabel labelGruppo = new JLabel();
    HostTextField textId = new HostTextField();
    JComboBox comboDomain = new JComboBox();
    JComboBox comboDirection = new JComboBox();
    JComboBox comboCommand = new JComboBox();
    HostComboBox comboIndice = new HostComboBox();
    HostComboBox comboGruppo = new HostComboBox();
    private FrmModulo frmModulo = null;
    private PanelParametriComandiEsterni panelComandi = null;
    private ExternalCommandRecord recComando = null;
    private ExternalCommandTable tblComandi = null;
    /**
     * Becomes true only after the user accepts the confirmation in buttonOk_actionPerformed;
     * nothing resets it.
     */
    private boolean okNuovoComando=false;

    /**
     * The three init steps must run in this order: dlgInit selects list entries, and that fires
     * the item listeners that jbInit has already attached. Any exception in them is only printed,
     * and the dialog is still packed and returned.
     */
    public DlgNuovoComandoEsterno(FrmModulo parent, PanelParametriComandiEsterni panelComandi, ExternalCommandRecord recComando, ExternalCommandTable tblComandi) {
        super(parent);
        // Turning on window events makes processWindowEvent receive WINDOW_CLOSING, which it turns
        // into close().
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.frmModulo = parent;
        this.panelComandi = panelComandi;
        this.recComando = recComando;
        this.tblComandi = tblComandi;
        try {
            jbInit();
            myjbInit();
            dlgInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    /**
     * Builds a two-column grid inside panel2, with labels in column 0 and fields in column 1 for
     * rows 0 to 5. The OK and Annulla buttons sit in a flow panel south of the grid.
     */
    private void jbInit() throws Exception {
        contentPane = (JPanel) getContentPane();
        setTitle(ByMeLang.getInstance().getTranslation("TitleNuovoComandoEsterno"));
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) { DlgNuovoComandoEsterno.this.this_windowOpened(e); }
        });
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) { DlgNuovoComandoEsterno.this.this_componentResized(e); }
        });
        contentPane.setLayout(borderLayout2);
        // The minimum size set here is the floor that this_componentResized enforces, because
        // setMinimumSize alone does not stop a user from shrinking the window.
        this.contentPane.setPreferredSize(new Dimension(300, 350));
        this.contentPane.setMinimumSize(new Dimension(250, 300));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        panelButton.setLayout(flowLayout2);
        buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOk_actionPerformed(e);
            }
        });
        buttonOk.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(20);
        labelId.setText(ByMeLang.getInstance().getTranslation("ColId"));
        labelDomain.setText(ByMeLang.getInstance().getTranslation("ColDomain"));
        labelDirection.setText(ByMeLang.getInstance().getTranslation("ColDirection"));
        labelCommand.setText(ByMeLang.getInstance().getTranslation("ColCommand"));
        labelIndice.setText(ByMeLang.getInstance().getTranslation("ColIndex"));
        labelGruppo.setText(ByMeLang.getInstance().getTranslation("ColGroupIndexCommand"));
        textId.setToolTipText(ByMeLang.getInstance().getTranslation("HintCommandIndex"));
        // The id is not typed by the user; dlgInit fills it with the free index already stored in
        // the record.
        textId.setEnabled(false);
        textId.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        comboDomain.setToolTipText(ByMeLang.getInstance().getTranslation("HintDomain"));
        comboDomain.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        // When the domain changes, the list of possible groups is rebuilt for the new domain.
        comboDomain.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboDomain_itemStateChanged(e);
            }}
        );
        comboDirection.setToolTipText(ByMeLang.getInstance().getTranslation("HintDirection"));
        comboDirection.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        comboCommand.setToolTipText(ByMeLang.getInstance().getTranslation("HintCommand"));
        comboCommand.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        // When the command changes, the list of possible indices is rebuilt for the new command.
        comboCommand.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboCommand_itemStateChanged(e);
            }}
        );
        comboIndice.setToolTipText(ByMeLang.getInstance().getTranslation("HintExIndex"));
        comboIndice.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        comboGruppo.setToolTipText(ByMeLang.getInstance().getTranslation("HintGroupIndex"));
        comboGruppo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { this_keyPressed(e); }
        });
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonOk, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        panel2.add(labelId, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        panel2.add(labelDomain, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelDirection, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelCommand, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelIndice, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(labelGruppo, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        // Weight 1.0 and horizontal fill let each field in column 1 take all spare width, while
        // the labels in column 0 keep their natural size.
        panel2.add(textId, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        panel2.add(comboDomain, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(comboDirection, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(comboCommand, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(comboIndice, new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(comboGruppo, new GridBagConstraints(1, 5, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        // Pressing Enter anywhere in the dialog triggers buttonOk_actionPerformed.
        getRootPane().setDefaultButton(buttonOk);
    }

    /**
     * Domain and direction stay fixed at the first entry that dlgInit selects. Only command, index
     * and group can be chosen by the user.
     */
    private void myjbInit()  throws Exception {
        comboDomain.setEnabled(false);
        comboDirection.setEnabled(false);
        buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        setHelp(contentPane, "paramcomandiesterni");
    }

    private void dlgInit() throws Exception {
        // The index is reserved in the record before the dialog is shown and is quoted in the
        // confirmation message. The record keeps this index even if the user cancels.
        recComando.setCommand_index(tblComandi.getIndiceFree());
        textId.setText(String.valueOf(recComando.getCommand_index()));
        panelComandi.insIntoComboBox(PanelParametriComandiEsterni.FieldUI.DOMAIN,comboDomain);
        panelComandi.insIntoComboBox(PanelParametriComandiEsterni.FieldUI.DIRECTION,comboDirection);
        panelComandi.insIntoComboBox(PanelParametriComandiEsterni.FieldUI.COMMAND,comboCommand);
        // setSelectedIndex(0) throws IllegalArgumentException when a list is empty. In that case
        // the constructor prints the exception and the remaining selections are skipped.
        comboDomain.setSelectedIndex(0);
        comboDirection.setSelectedIndex(0);
        comboCommand.setSelectedIndex(0);
    }


    /**
     * The super call still runs after close(), so the registered window listeners also receive the
     * closing event.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }

    /**
     * Disposing does not touch okNuovoComando, so closing through the window frame or Annulla
     * leaves it false.
     */
    private void close() {
        dispose();
    }

    /**
     * Only Annulla is registered with this listener; OK has its own anonymous listener.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonAnnulla) {
            close();
        }
    }

    /**
     * A change of selection fires DESELECTED for the old item and then SELECTED for the new one.
     * Acting only on SELECTED makes the work run once per change. The domain must be written into
     * the record before visualizzaListaGruppi, because the group list is built from the record. A
     * group is selected only if the rebuilt list has entries.
     */
    void comboDomain_itemStateChanged(ItemEvent e) {
        try {
            if (e.getStateChange()==ItemEvent.SELECTED) {
                PanelParametriComandiEsterni.EnumRecord enumRecord = (PanelParametriComandiEsterni.EnumRecord) comboDomain.getSelectedItem();
                recComando.setApplication_domainE(enumRecord!=null?enumRecord.getEnum():null);
                panelComandi.visualizzaListaGruppi(comboGruppo,recComando);
                if (comboGruppo.getItemCount() > 0) comboGruppo.setSelectedIndex(0);
            }
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * This handler follows the same pattern as the domain handler, but it selects index 0 with no
     * count check. An empty index list therefore throws, and the error is reported through
     * HostMsg.showError.
     */
    void comboCommand_itemStateChanged(ItemEvent e) {
        try {
            if (e.getStateChange()==ItemEvent.SELECTED) {
                PanelParametriComandiEsterni.EnumRecord enumRecord = (PanelParametriComandiEsterni.EnumRecord) comboCommand.getSelectedItem();
                recComando.setCommandE(enumRecord!=null?enumRecord.getEnum():null);
                panelComandi.visualizzaListaIndici(comboIndice,recComando);
                comboIndice.setSelectedIndex(0);
            }
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Restores the minimum size when the user shrinks the window too far. For example, a content
     * pane of 200x400 against a minimum of 250x300 becomes preferred 250x400 and is re-packed. At
     * 260x320 nothing changes.
     */
    void this_componentResized(ComponentEvent e) {
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth  = contentPane.getSize().width;
        boolean changeSize = false;

        if (sizeHeight<min.height) {
            sizeHeight = min.height;
            changeSize = true;
        }
        if (sizeWidth<min.width) {
            sizeWidth = min.width;
            changeSize = true;
        }
        if (changeSize) {
            contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
            pack();
        }
    }

    /**
     * Focus starts on the command list because id, domain and direction are disabled.
     */
    void this_windowOpened(WindowEvent e) {
        comboCommand.requestFocus();
    }

    /**
     * Every list is read again here, not trusted from the item handlers, because direction has no
     * handler and index and group are only read at this point. The setup record is looked up by
     * the record's central id to set its group address. validateRecord and each checkDataIsEqual
     * against the stored commands of the same central run before any question is asked. An
     * exception at any step skips the confirmation, shows the error and leaves the dialog open for
     * correction.
     */
    void buttonOk_actionPerformed(ActionEvent e) {
        try {
            PanelParametriComandiEsterni.EnumRecord enumRecord;
            enumRecord = (PanelParametriComandiEsterni.EnumRecord) comboDomain.getSelectedItem();
            recComando.setApplication_domainE(enumRecord!=null?enumRecord.getEnum():null);
            enumRecord = (PanelParametriComandiEsterni.EnumRecord) comboDirection.getSelectedItem();
            recComando.setDirectionE(enumRecord!=null?enumRecord.getEnum():null);
            enumRecord = (PanelParametriComandiEsterni.EnumRecord) comboCommand.getSelectedItem();
            recComando.setCommandE(enumRecord!=null?enumRecord.getEnum():null);
            recComando.setExIndex(comboIndice.readIntValue());
            recComando.setGroupIndex(comboGruppo.readIntValue());
            SetupTable tblSetup = new SetupTable();
            SetupRecord recSetup = tblSetup.dbSelectById(recComando.getIdCentraleByMe());
            recComando.setGroupAddress(recSetup);
            tblComandi.validateRecord(recComando,ByMeLang.getInstance());
            // Verifico che il nuovo comando non sia già stato utilizzato...
            for (ExternalCommandRecord rec : tblComandi.dbSelectByQuery(tblComandi.getQueryByIdCentraleByMe(recComando.getIdCentraleByMe()))) {
                rec.checkDataIsEqual(recComando,ByMeLang.getInstance());
            }
            // Operazione di insert...
            int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfInsComandoEsterno",new Object[]{recComando.getCommand_index()}),
                    ByMeLang.getInstance().getTranslation("TitleNuovoComandoEsterno"));
            // Only answer 0 from showConfirm sets the flag and closes. Any other answer leaves the
            // dialog open with the flag still false.
            if (button==0) {
                okNuovoComando=true;
                close();
            }
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Meant to be read after the dialog has closed. It returns true only when the user confirmed
     * the new command.
     */
    public boolean isOkNuovoComando() {
        return okNuovoComando;
    }

    /**
     * Receives key presses from the dialog, both buttons and every input field, as wired in
     * jbInit.
     */
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode()==KeyEvent.VK_F1) {
        }
    }

}
