/*
 * Edits the relay records of the communicator selected in the GSM panel and keeps them in step
 * with the device over GsmSerial. writeFields and readFields copy a ReleRecord to and from the
 * form. importaDatiRele reads a relay's labels, mode, time, command and voice message from the
 * device and stores them. configuraRele and ripristinaDefaultRele send settings or defaults back
 * to the device, and StatoReleThread reads the on/off state in the background. The overridable
 * isGest* flags and getLenEtichettaSms decide which widgets are laid out, which toolbar buttons
 * appear and which messages are sent. initialize must run first, since it fetches the sibling
 * panels and builds the layout.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.Firmware;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.UnicodeUtilities;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.ReleRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ReleTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelDispositiviRele extends PanelDbDetail
{

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati2 = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel labelDescRele = new JLabel();
    HostTextField textDescRele = new HostTextField();
    JLabel labelEtichettaVoce = new JLabel();
    HostTextField textEtichettaVoce = new HostTextField();
    JLabel labelEtichettaSmsPred = new JLabel();
    HostTextField textEtichettaSmsPred = new HostTextField();
    JLabel labelEtichettaSmsUtente = new JLabel();
    HostTextField textEtichettaSmsUtente = new HostTextField();

    JCheckBox checkAbilita = new JCheckBox();

    JLabel labelModalita = new JLabel();
    JPanel panelModalita = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JRadioButton buttonBistabile = new JRadioButton();
    JRadioButton buttonMonostabile = new JRadioButton();
    ButtonGroup buttonGroupModalita = new ButtonGroup();
    JLabel labelTempo = new JLabel();
    HostTextField textTempo = new HostTextField();
    JLabel labelSecondi = new JLabel();

    JLabel labelComando = new JLabel();
    JButton buttonFile = new JButton();

    JLabel labelStato = new JLabel();

    /**
     * Sibling panels taken from the module in initialize: panelGsm supplies the current
     * communicator id, and panelTestRele is refreshed after imports and saves.
     */
    private PanelDb panelGsm = null;
    private PanelDb panelTestRele = null;
    /**
     * Progress bar cached by StatoReleThread on its first run. It stays null if the base panel
     * returns none, and the thread then skips its direct bar updates.
     */
    private JProgressBar pb = null;
    /**
     * Static, so every instance shares these icons, and each call to myjbInit replaces them with
     * freshly loaded images.
     */
    private static Icon iconStatoOn = null;
    private static Icon iconStatoOff = null;
    private static Icon iconStatoNoRead = null;
    /**
     * Static flag exposed through StatoReleThread.getLock/setLock, so state threads started from
     * any instance of this panel share a single lock value.
     */
    private static boolean execThread = false;
    private HostElabCursor elabCursor = new HostElabCursor(this);

    public PanelDispositiviRele()
    {
    }

    /**
     * Supplies the table the base class works on. getDbTable casts it back to ReleTable, so this
     * must keep returning a ReleTable.
     */
    protected DbTable createDbTable()
    {
        return new ReleTable();
    }

    @Override
    public ReleTable getDbTable()
    {
        return (ReleTable) super.getDbTable();
    }

    /**
     * Panel indices 0 and 7 are positions in the module's panel list; either can be null. Any
     * exception raised while building the panel is only printed, so a failure can leave the panel
     * partly built.
     */
    public void initialize()
    {
        this.panelGsm = frmModulo.getPanelDb(0);
        this.panelTestRele = frmModulo.getPanelDb(7);
        try
        {
            jbInit();
            myjbInit();
            initPanel();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Lays out a four-row grid. Row 0 holds the description. Row 1 holds the voice label and file
     * button, only when isGestEtichettaVocale. Row 2 holds the SMS labels, with the status icon in
     * column 3 when isGestStato. Row 3 holds command, mode and activation time. Every editable
     * widget forwards keyPressed to panelDetail_keyPressed, so keyboard handling stays uniform
     * across the form.
     */
    void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(467, 285));
        panelDati2.setLayout(gridBagLayout2);
        labelDescRele.setText(
            frmModulo.getLang().getTranslation("LabDescRele"));
        labelEtichettaVoce.setText(
            frmModulo.getLang().getTranslation("LabEtichettaVocale"));
        textDescRele.setToolTipText(
            frmModulo.getLang().getTranslation("HintDescRele"));
        textDescRele.setColumns(23);
        textDescRele.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        textEtichettaVoce.setToolTipText(
            frmModulo.getLang().getTranslation("HintEtichettaVocale"));
        textEtichettaVoce.setColumns(23);
        textEtichettaVoce.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        labelEtichettaSmsPred.setText(
            frmModulo.getLang().getTranslation("LabEtichettaSmsPred"));
        textEtichettaSmsPred.setToolTipText(
            frmModulo.getLang().getTranslation("HintEtichettaSmsPred"));
        textEtichettaSmsPred.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        labelEtichettaSmsUtente.setText(
            frmModulo.getLang().getTranslation("LabEtichettaSmsUtente"));
        textEtichettaSmsUtente.setToolTipText(
            frmModulo.getLang().getTranslation("HintEtichettaSmsUtente"));
        textEtichettaSmsUtente.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        checkAbilita.setBorder(BorderFactory.createEtchedBorder());
        checkAbilita.setToolTipText(
            frmModulo.getLang().getTranslation("HintAbilitaRele"));
        checkAbilita.setBorderPainted(true);
        checkAbilita.setFocusPainted(false);
        checkAbilita.setHorizontalAlignment(SwingConstants.CENTER);
        checkAbilita.setMnemonic('0');
        checkAbilita.setText(
            frmModulo.getLang().getTranslation("LabAbilitaRele") + " ");
        checkAbilita.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        labelModalita.setText(
            frmModulo.getLang().getTranslation("LabModalitaRele"));
        buttonBistabile.setFocusPainted(false);
        buttonBistabile.setMargin(new Insets(0, 0, 0, 0));
        buttonBistabile.setText(
            frmModulo.getLang().getTranslation("LabBistabile"));
        buttonBistabile.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        buttonMonostabile.setFocusPainted(false);
        buttonMonostabile.setMargin(new Insets(0, 0, 0, 0));
        buttonMonostabile.setText(
            frmModulo.getLang().getTranslation("LabMonostabile"));
        // Fires on every state change, including setSelected calls from writeFields and
        // clearFields, so loading a record also enables or clears the time field through
        // setTempoAttivazione.
        buttonMonostabile.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                buttonMonostabile_stateChanged(e);
            }
        });
        buttonMonostabile.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        panelModalita.setBorder(BorderFactory.createEmptyBorder());
        panelModalita.setLayout(flowLayout1);
        flowLayout1.setVgap(0);
        labelTempo.setText(
            frmModulo.getLang().getTranslation("LabTempoAttivaz"));
        textTempo.setToolTipText(
            frmModulo.getLang().getTranslation("HintTempoAttivaz"));
        textTempo.setColumns(23);
        textTempo.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        labelSecondi.setText(
            frmModulo.getLang().getTranslation("LabSecondi"));
        labelComando.setText(
            frmModulo.getLang().getTranslation("LabComandoRele"));
        buttonFile.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                buttonFile_actionPerformed(e);
            }
        });
        buttonFile.setFocusPainted(false);
        buttonFile.setToolTipText(
            frmModulo.getLang().getTranslation("HintButtonFileVocale"));
        buttonFile.setPreferredSize(new Dimension(25, 25));
        buttonFile.setMinimumSize(new Dimension(25, 25));
        buttonFile.setMaximumSize(new Dimension(25, 25));
        buttonFile.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        });
        labelStato.setText(frmModulo.getLang().getTranslation("ColStato"));
        labelStato.setHorizontalTextPosition(SwingConstants.LEFT);
        labelStato.setIconTextGap(10);

        this.add(panelDati2, BorderLayout.CENTER);
        panelDati2.add(labelDescRele, new GridBagConstraints(0, 0, 2, 1, 1.0,
            0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(textDescRele, new GridBagConstraints(2, 0, 4, 1, 1.0,
            1.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
        if (isGestEtichettaVocale())
        {
            panelDati2.add(labelEtichettaVoce,
                new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
            panelDati2.add(textEtichettaVoce,
                new GridBagConstraints(2, 1, 4, 1, 1.0, 1.0
                    , GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            panelDati2.add(buttonFile, new GridBagConstraints(6, 1, 1, 1, 0.0,
                0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0), 0, 0));
        }
        panelDati2.add(labelEtichettaSmsPred,
            new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
                , GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(textEtichettaSmsPred, new GridBagConstraints(2, 2, 1, 1,
            1.0, 1.0
            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
        // The status label occupies column 3 of row 2 only when state is handled; otherwise that
        // cell stays empty, while the user SMS label and field keep columns 4 and 5.
        if (isGestStato())
            panelDati2.add(labelStato, new GridBagConstraints(3, 2, 1, 1, 0.0,
                0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 5), 0, 0));
        panelDati2.add(labelEtichettaSmsUtente, new GridBagConstraints(4, 2, 1,
            1,
            0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 5), 0, 0));
        panelDati2.add(textEtichettaSmsUtente, new GridBagConstraints(5, 2, 1,
            1,
            1.0, 1.0
            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
        panelModalita.add(buttonMonostabile, null);
        panelModalita.add(buttonBistabile, null);
        buttonGroupModalita.add(buttonMonostabile);
        buttonGroupModalita.add(buttonBistabile);
        // With command handling, the command label and checkbox take columns 0 and 1, pushing mode
        // to columns 2 and 3. Without it, the mode label and radio panel each span two columns, so
        // the time field stays in column 5 either way.
        if (isGestComando())
        {
            panelDati2.add(labelComando,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 5), 0, 0));
            panelDati2.add(checkAbilita, new GridBagConstraints(1, 3, 1, 1, 0.0,
                0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
            panelDati2.add(labelModalita, new GridBagConstraints(2, 3, 1, 1,
                0.0,
                0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
            panelDati2.add(panelModalita, new GridBagConstraints(3, 3, 1, 1,
                0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        else
        {
            panelDati2.add(labelModalita, new GridBagConstraints(0, 3, 2, 1,
                0.0,
                0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
            panelDati2.add(panelModalita, new GridBagConstraints(2, 3, 2, 1,
                0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        panelDati2.add(labelTempo, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 5), 0, 0));
        panelDati2.add(textTempo,
            new GridBagConstraints(5, 3, 1, 1, 1.0, 1.0
                , GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(labelSecondi, new GridBagConstraints(6, 3, 1, 1, 0.0,
            0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 5, 0, 0), 0, 0));
    }

    /**
     * Runs after jbInit, so the icons and the length limit apply to widgets that already exist.
     * The user SMS label is capped at getLenEtichettaSms characters, which is 10 here.
     */
    void myjbInit() throws Exception
    {
        buttonFile.setIcon(new ImageIcon(
            Utility.getEtBaseImage("openFile.gif")));
        iconStatoOn = new ImageIcon(Utility.getEtBaseImage("ON.gif"));
        iconStatoOff = new ImageIcon(Utility.getEtBaseImage("OFF.gif"));
        iconStatoNoRead = new ImageIcon(Utility.getEtBaseImage("noRead.gif"));
        labelStato.setIcon(iconStatoNoRead);
        textEtichettaSmsUtente.setMaxLength(getLenEtichettaSms());
    }

    /**
     * Registers the three searchable columns, using the on-screen label captions as their filter
     * names. It then switches toolbar buttons by position: 5 and 6 off, 8 with voice labels, 16
     * and 17 with state handling.
     */
    private void initPanel() throws Exception
    {
        mainPanel.setFilter(new String[]
            {"descRele", "etichettaSmsPred", "etichettaSmsUtente"},
            new String[]
            {
                labelDescRele.getText(), labelEtichettaSmsPred.getText(),
                labelEtichettaSmsUtente.getText()
            });

        mainPanel.hasButton(5, false);
        mainPanel.hasButton(6, false);
        mainPanel.hasButton(8, isGestEtichettaVocale());
        mainPanel.hasButton(17, isGestStato());
        mainPanel.hasButton(16, isGestStato());
    }

    /**
     * Returns -1 when there is no GSM panel or it has no current record. That value is passed on
     * unchanged to ReleTable.getQueryForUI.
     */
    private int getCurrentIdComunicatore()
    {
        ComunicatoreRecord recordCom = panelGsm != null ? (ComunicatoreRecord) panelGsm.
            getCurrentRecord() : null;
        return recordCom != null ? recordCom.getObject().getIdComunicatore().
            intValue() :
            -1;
    }

    /**
     * Lists only the relays of the communicator currently selected in the GSM panel, so the list
     * follows that panel's selection whenever it is requeried.
     */
    public IGenericQuery getQuery()
    {
        return getDbTable().getQueryForUI(getCurrentIdComunicatore());
    }

    public Component getFocusComponent()
    {
        return textDescRele;
    }

    /**
     * A null record leaves the fields untouched. Mode 1 selects monostable and 2 bistable; any
     * other value leaves both buttons as they were. The time is written after the mode, because
     * selecting monostable first lets setTempoAttivazione place its default, which the stored
     * value then replaces. A stored time of 0 is shown as an empty field.
     */
    public void writeFields(IGenericRecord record) throws Exception
    {
        if (record != null)
        {
            ReleRecord recordRele = (ReleRecord) record;
            textDescRele.setText(recordRele.getDescRele());
            if (isGestEtichettaVocale())
                textEtichettaVoce.setText(recordRele.getEtichettaVoce());
            textEtichettaSmsPred.setText(recordRele.getEtichettaSmsPred());
            textEtichettaSmsUtente.setText(recordRele.getEtichettaSmsUtente());
            buttonMonostabile.setSelected(recordRele.getModalita().intValue() ==
                1);
            buttonBistabile.setSelected(recordRele.getModalita().intValue() ==
                2);
            textTempo.setText(recordRele.getTempoAttivazione().intValue() == 0 ?
                "" :
                String.valueOf(recordRele.getTempoAttivazione()));
            if (isGestComando())
                checkAbilita.setSelected(recordRele.getComando().intValue() ==
                    1);
            if (isGestStato())
                writeStato(recordRele.getStato());
        }
    }

    /**
     * Maps 1 to the on icon and 0 to the off icon; every other value, such as the -1 used for "not
     * read", shows the not-read icon.
     */
    private void writeStato(int stato)
    {
        if (stato == 1)
            labelStato.setIcon(iconStatoOn);
        else if (stato == 0)
            labelStato.setIcon(iconStatoOff);
        else
            labelStato.setIcon(iconStatoNoRead);
    }

    /**
     * Fields passed through getConfig().check are given both the form value and the record's
     * current value; description and predefined SMS label are copied as typed. Mode becomes 1 when
     * monostable is selected and 2 otherwise, including when neither button is selected.
     */
    public void readFields(IGenericRecord record) throws Exception
    {
        ReleRecord recordRele = (ReleRecord) record;
        recordRele.setDescRele(textDescRele.getText());
        if (isGestEtichettaVocale())
            recordRele.setEtichettaVoce(recordRele.getConfig().check(
                textEtichettaVoce.getText(),
                recordRele.getEtichettaVoce()));
        recordRele.setEtichettaSmsPred(textEtichettaSmsPred.getText());
        recordRele.setEtichettaSmsUtente(recordRele.getConfig().check(
            textEtichettaSmsUtente.getText(),
            recordRele.getEtichettaSmsUtente()));
        recordRele.setModalita(recordRele.getConfig().check(
            buttonMonostabile.isSelected() ?
            1 :
            2, recordRele.getModalita().intValue()));
        // Time stays 0 for bistable relays or an empty field. For example, "5" gives 5, while "5s"
        // throws the translated MsgErrTempoAttivaz message, which aborts the rest of readFields.
        int iTempo = 0;
        String sTempo = textTempo.getText();
        if (buttonMonostabile.isSelected() && !Utility.isEmpty(sTempo))
        {
            try
            {
                iTempo = Integer.parseInt(sTempo);
            }
            catch(NumberFormatException ex)
            {
                throw new Exception(frmModulo.getLang().getTranslation(
                    "MsgErrTempoAttivaz"));
            }
        }
        recordRele.setTempoAttivazione(recordRele.getConfig().check(iTempo,
            recordRele.getTempoAttivazione().intValue()));
        if (isGestComando())
            recordRele.setComando(recordRele.getConfig().check(
                checkAbilita.isSelected() ? 1 : 0,
                recordRele.getComando().intValue()));
    }

    /**
     * Refreshes the relay test panel so it shows the values just saved.
     */
    public void afterUpdate(IGenericRecord record) throws Exception
    {
        refreshPanel();
    }

    private void refreshPanel()
    {
        if (panelTestRele != null)
            panelTestRele.refreshPanel();
    }

    /**
     * The voice label and predefined SMS label are never editable here; the voice file is set only
     * through buttonFile. The time field is enabled only in edit mode with monostable selected,
     * and the checkbox only when commands are handled.
     */
    public void enableFields(boolean set) throws Exception
    {
        textDescRele.setEnabled(set);
        if (isGestEtichettaVocale())
            textEtichettaVoce.setEnabled(false);
        textEtichettaSmsPred.setEnabled(false);
        textEtichettaSmsUtente.setEnabled(set);
        buttonMonostabile.setEnabled(set);
        buttonBistabile.setEnabled(set);
        textTempo.setEnabled(set && buttonMonostabile.isSelected());
        checkAbilita.setEnabled(set && isGestComando());
        buttonFile.setEnabled(set);
    }

    /**
     * Also resets the status icon to not-read. Deselecting monostable triggers its change
     * listener, which disables and empties the time field.
     */
    public void clearFields() throws Exception
    {
        textDescRele.setText("");
        textEtichettaVoce.setText("");
        textEtichettaSmsPred.setText("");
        textEtichettaSmsUtente.setText("");
        textTempo.setText("");
        buttonMonostabile.setSelected(false);
        buttonBistabile.setSelected(false);
        checkAbilita.setSelected(false);
        writeStato(-1);
    }

    /**
     * Gating on buttonMonostabile.isEnabled keeps the time field disabled while the form is
     * read-only. When the field becomes usable and is blank, it gets a default of 2.
     */
    private void setTempoAttivazione(boolean set)
    {
        textTempo.setEnabled(set && buttonMonostabile.isEnabled());
        if (!set)
            textTempo.setText("");
        else if (textTempo.isEnabled())
        {
            String tempo = textTempo.getText();
            if (tempo == null || tempo.trim().length() == 0)
                textTempo.setText(String.valueOf(2));
        }
    }

    void buttonMonostabile_stateChanged(ChangeEvent e)
    {
        setTempoAttivazione(buttonMonostabile.isSelected());
    }

    void buttonFile_actionPerformed(ActionEvent e)
    {
        associaFileVocale(textEtichettaVoce.getText());
    }

    /**
     * The dialog is modal, so execution waits here until it closes. Whatever the dialog reports as
     * selected replaces the voice label field and is returned to the caller.
     */
    private String associaFileVocale(String fileVocale)
    {
        DlgAssociaFileVocale dlg = new DlgAssociaFileVocale(
            frmModulo, fileVocale);
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
        fileVocale = dlg.getFileVocaleSelez();
        this.textEtichettaVoce.setText(fileVocale);
        return fileVocale;
    }

    /**
     * When no voice file is set, asks for one first. The recorder opens only if that leaves a
     * non-blank name, so cancelling the file dialog with nothing chosen skips recording.
     */
    public void registraMessaggio()
    {
        String fileVocale = textEtichettaVoce.getText();
        if (fileVocale == null || fileVocale.trim().length() <= 0)
            fileVocale = associaFileVocale(fileVocale);
        if (fileVocale != null && fileVocale.trim().length() > 0)
            attivaRegistratore(fileVocale, true);
    }

    /**
     * Opens the modal recorder for the given file; canRecord is passed through to decide whether
     * recording is offered.
     */
    public void attivaRegistratore(String fileVocale, boolean canRecord)
    {
        DlgRegistratore dlg = new DlgRegistratore(
            frmModulo, fileVocale, canRecord);
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
    }

    /**
     * Reports success unconditionally; any device or database failure reaches the caller as an
     * exception from importaDatiRele.
     */
    public boolean importaDati(int indice, IGenericRecord record, JProgressBar
        pb, int npb) throws Exception
    {
        importaDatiRele(indice, (ReleRecord) record, getCurrentIdComunicatore(),
            pb, npb);
        return true;
    }

    /**
     * Legge dal nodo che la seriale identifica
     * i dati del comunicatore e del singolo dispositivo in base all'indice.
     * Se il record del dispositivo è nullo se lo crea altrimeniti fa l'update dei dati
     * @param indice indice del dispositivo
     * @param recRele record del relè
     * @param idComunicatore id del comunicatore
     * @param pb progress bar da aggiornare
     * @param npb numero di step da usare sulla progress bar
     * @throws Exception
     */
    protected void importaDatiRele(int indice, ReleRecord recRele, int
        idComunicatore, JProgressBar
        pb, int npb) throws Exception
    {
        // The bar budget is split into thirds. For example, npb=10 gives ipb=3 and restopb=1: the
        // first third is added after the write, the second is spread over the replies, and the
        // third plus restopb is added at the end, totalling exactly 10.
        int ipb = npb / 3;
        int restopb = npb - (ipb * 3);
        // An existing record's own index takes precedence over the index argument.
        if (recRele != null)
            indice = recRele.getIndice();
        int comando = isGestComando() ? 1 : 0;
        boolean unicode = isGestUnicode();
        // Sends two requests, or three with command handling, all in one writeMessage call.
        // Message 0 asks for the labels, using code 56 when unicode and 53 otherwise. Message 1
        // asks with code 51 and message 2 with code 52. The reply switch below maps these codes to
        // labels, mode and command.
        GsmMessage[] messages =
            GsmMessage.newMessages(2 + comando, (byte) 73,
            (byte) 75,
            2);
        messages[0].add(getIdFromIndex(indice));
        messages[0].add(unicode ? (byte) 56 : (byte) 53);
        messages[1].add(getIdFromIndex(indice));
        messages[1].add((byte) 51);
        if (comando == 1)
        {
            messages[2].add(getIdFromIndex(indice));
            messages[2].add((byte) 52);
        }
        //scrive nella seriale e legge la risposta dal nodo
        GsmSerial.writeMessage(messages);
        addpb(pb, ipb);
        // The default record is created only after writeMessage returns. If it throws, no new row
        // is inserted.
        if (recRele == null)
            recRele = getDbTable().
                dbInsertWithDefault(idComunicatore, indice, frmModulo.
                getLang());
        // Splits the middle third across the replies. With ipb=3 and two messages, ipb2=1 and
        // restopb2=1, so the loop adds 2 and the remainder adds 1.
        int ipb2 = ipb / messages.length;
        int restopb2 = ipb - (ipb2 * messages.length);
        /**
         * In base al tipo di risposta imposto i parametri del record
         */
        for (int i = 0; i < messages.length; i++)
        {
            // Byte 1 of each reply is the request code it answers. Codes not listed leave the
            // record unchanged, but the bar still advances.
            switch (messages[i].getDatiResponse(1))
            {
                case 51:
                    // Reply byte 2 equal to 49 (the character '1') gives monostable (1); anything
                    // else gives bistable (2). For monostable, the reply text after its first
                    // character is ten times the time in seconds. For example, "x50" gives 50 / 10
                    // = 5, and "x55" truncates to 5.
                    recRele.setModalita(messages[i].getDatiResponse(
                        2) == 49 ?
                        1 : 2);
                    recRele.setTempoAttivazione(0);
                    if (recRele.getModalita().intValue() ==
                        1)
                    {
                        String tempo = messages[i].getDatiResponse();
                        if (tempo != null)
                            recRele.setTempoAttivazione(Integer.parseInt(tempo.
                                substring(1)) / 10);
                    }
                    break;
                case 52:
                    recRele.setComando(messages[i].getDatiResponse(
                        2) == 49 ?
                                       1 : 0);
                    break;
                case 53:
                case 56:
                    String etichettaPred = "";
                    String etichettaUtente = "";
                    // Lengths are sent as digit characters, so subtracting 48 turns '3' into 3.
                    // For reply bytes from index 2 of '3','A','B','C','2','X','Y', lung1 is 3 and
                    // the predefined label is "ABC". lung2 is read at index 6 and equals 2, and
                    // the user label is read from index 7 as "XY". A negative lung1 stores both
                    // labels as empty strings.
                    int lung1 = (messages[i].getDatiResponse(
                        2)) -
                        48;
                    if (lung1 >= 0)
                    {
                        //legge la prima parte della stringa
                        for (int n = 0; n < lung1; n++)
                            etichettaPred += (char) messages[i].getDatiResponse(
                                3 + n);
                        int lung2 = messages[i].getDatiResponse(
                            2 + lung1 + 1) -
                            48;
                        //legge la seconda parte della stringa
                        if (lung2 > 0)
                            for (int n = 0; n < lung2; n++)
                                etichettaUtente += (char) messages[i].
                                    getDatiResponse(4 + lung1 + n);
                        // In unicode mode the device sends each label as hex-digit text, which
                        // strhexToStrchar turns back into characters.
                        if(unicode)
                        {
                            etichettaPred = UnicodeUtilities.strhexToStrchar(etichettaPred);
                            etichettaUtente = UnicodeUtilities.strhexToStrchar(etichettaUtente);
                        }
                    }
                    recRele.setEtichettaSmsPred(etichettaPred);
                    recRele.setEtichettaSmsUtente(etichettaUtente);
                    break;
            }
            addpb(pb, ipb2);
        }
        addpb(pb, restopb2);
        // Reads the voice message stored under the relay's vocal id (4 or 5). When data comes
        // back, a file name is generated if none exists and the audio file is written; an empty or
        // missing message clears the name.
        if (isGestEtichettaVocale())
        {
            byte[] msg = Firmware.readMessage(frmModulo.getSerialParam().getCodiceUtente(),
                getIdVocalFromIndex(recRele.getIndice()));
            if (msg != null && msg.length > 0)
            {
                if (Utility.isEmpty(recRele.getEtichettaVoce()))
                    recRele.setEtichettaVoce(VocaliRecord.getNomeFileVocale("Rele" +
                        recRele.getIndice(), recRele.getIdRele()));
                DlgRegistratore.createFileVocale(recRele.getEtichettaVoce(), msg, frmModulo);
            } // altrimenti setta a null la stringa corrispondente al file audio
            else
                recRele.setEtichettaVoce(null);
        }
        // The record is saved once, after all replies have been applied. The test panel is then
        // refreshed, and the last third plus remainder completes the bar.
        getDbTable().dbUpdate(recRele);
        refreshPanel();
        addpb(pb, ipb + restopb);
    }

    public void configura(int indice, IGenericRecord record, JProgressBar pb,
                          int npb) throws Exception
    {
        configuraRele(indice, (ReleRecord) record, pb, npb);
    }

    protected void configuraRele(int indice, ReleRecord recRele,
                                 JProgressBar pb, int npb) throws Exception
    {
        // The bar is split into fifths. For example, npb=12 gives ipb=2 and restopb=2. The steps
        // are tamper check, label, mode, command and voice. The null-record branch adds the last
        // four fifths at once, so both paths total npb.
        int ipb = npb / 5;
        int restopb = npb - (ipb * 5);
        if (recRele != null)
            indice = recRele.getIndice();
        //Controlla che il tamper non esista
        boolean tamper2 = false;
        if (indice > 1) //il tamper viene letto solo per i relè oltre il primo
        {
            // tamper2 becomes true when reply byte 1 is anything other than 48. In that case, for
            // a relay with index above 1, mode, time and command are not sent below.
            GsmMessage message = new GsmMessage((byte) 50,
                                                (byte) 51);
            message.add((byte) 49);
            GsmSerial.writeMessage(message);
            tamper2 = message.getDatiResponse(1) !=
                48;
        }
        addpb(pb, ipb);
        //Se il record è null allora uso i valori nulli x creare messaggi x il default
        if (recRele == null)
        {
            //Eseguo il default del comando al dispositivo (NON è possibile fare il default di modalità e tempo)
            if (isGestComando() && (indice == 1 || !tamper2))
            {
                GsmMessage message = new GsmMessage((byte) 72);
                message.add(getIdFromIndex(indice));
                message.add((byte) 52);
                message.add((byte) 48);
                GsmSerial.writeMessage(message);
            }
            addpb(pb, ipb * 4);
        }
        else
        {
            boolean unicode = isGestUnicode();
            // scrive l'etichetta del relè
            GsmMessage message;
            // An empty user label sends code 74 on its own, which ripristinaDefaultRele also uses
            // to remove text from the device. Otherwise code 72 carries the label: in unicode mode
            // as hex text in an 80-character field, otherwise in a getLenEtichettaSms (10) field.
            if (Utility.isEmpty(recRele.getEtichettaSmsUtente()))
            {
                message = new GsmMessage((byte) 74);
                message.add(getIdFromIndex(recRele.getIndice().intValue()));
                message.add(unicode ? (byte) 56 :
                    (byte) 53);
            }
            else
            {
                message = new GsmMessage((byte) 72);
                message.add(getIdFromIndex(recRele.getIndice().intValue()));
                if (unicode)
                {
                    message.add((byte) 56);
                    message.add(UnicodeUtilities.strcharToStrhex(recRele
                        .getEtichettaSmsUtente()),
                        80);
                }
                else
                {
                    message.add((byte) 53);
                    message.add(recRele.getEtichettaSmsUtente(),
                                getLenEtichettaSms());
                }
            }
            GsmSerial.writeMessage(message);
            addpb(pb, ipb);
            //Verifica presenza del tamper
            if (recRele.getIndice().intValue() == 1 || !tamper2)
            {
                //Prima cosa modalità (no comando) quindi il tempo
                message = new GsmMessage((byte) 72);
                message.add(getIdFromIndex(recRele.getIndice().intValue()));
                message.add((byte) 51);
                message.add(recRele.getModalita().intValue() ==
                            1 ?
                            (byte) 49 :
                            (byte) 50);
                // Time is sent only for monostable relays, as seconds times ten in a
                // five-character field. For example, 5 seconds is sent as "50".
                if (recRele.getModalita().intValue() == 1)
                    message.add(String.valueOf(recRele.getTempoAttivazione().
                        intValue() * 10)
                                , 5);
                GsmSerial.writeMessage(message);
                addpb(pb, ipb);
                //Seconda cosa comando
                if (isGestComando())
                {
                    message = new GsmMessage((byte) 72);
                    message.add(getIdFromIndex(recRele.getIndice().intValue()));
                    // The command value mirrors importaDatiRele: 1 is sent as 49 ('1') and 0 as 48
                    // ('0').
                    message.add((byte) 52);
                    message.add(recRele.getComando().intValue() == 1 ?
                                (byte) 49 :
                                (byte) 48);
                    GsmSerial.writeMessage(message);
                }
                addpb(pb, ipb);
            }
            else
                addpb(pb, ipb * 2);
            //Scrive il messaggio (se esiste) nella scheda
            if (isGestEtichettaVocale())
            {
                // Loads the bytes of the stored voice file and writes them under the relay's vocal
                // id. A false result aborts the configuration with the translated MsgGsmReleWrite
                // message.
                byte[] msg = DlgRegistratore.getByteFileVocale(recRele.
                    getEtichettaVoce());
                if (!Firmware.writeMessage(frmModulo.getSerialParam().getCodiceUtente(),
                                           getIdVocalFromIndex(recRele.getIndice()), msg))
                    throw new Exception(frmModulo.getLang().getTranslation(
                        "MsgGsmReleWrite"));
            }
            addpb(pb, ipb);
        }
        addpb(pb, restopb);
    }

    /**
     * Walks indices 1 to getMaxRecords and does nothing when that is 0 or less. For each relay it
     * removes the text and sends mode byte 50, the value configuraRele uses for bistable. With
     * command handling it also sends 49, the value configuraRele uses for enabled. Only the device
     * changes; no database record is touched.
     */
    public void ripristinaDefaultRele() throws Exception
    {
        int maxRecords = getMaxRecords();
        if (maxRecords > 0)
        {
            boolean unicode = isGestUnicode();
            for (int i = 0; i < maxRecords; i++)
            {
                // getIdFromIndex knows only indices 1 and 2; any further index yields 0, which is
                // still sent.
                byte idRele = getIdFromIndex(i + 1);
                //toglie il testo dal dispositivo
                GsmMessage message = new GsmMessage((byte) 74);
                message.add(idRele);
                message.add(unicode ? (byte) 56 : (byte) 53);
                GsmSerial.writeMessage(message);
                //imposta la modalità del relè
                message = new GsmMessage((byte) 72);
                message.add(idRele);
                message.add((byte) 51);
                message.add((byte) 50);
                GsmSerial.writeMessage(message);
                if (isGestComando())
                {
                    message = new GsmMessage((byte) 72);
                    message.add(idRele);
                    message.add((byte) 52);
                    message.add((byte) 49);
                    GsmSerial.writeMessage(message);
                }
            }
        }
    }

    /**
     * Maps relay 1 to 49 and relay 2 to 50, the characters '1' and '2'. Any other index returns 0.
     */
    @Override
    public byte getIdFromIndex(int indice)
    {
        byte idRele = 0x00;
        switch (indice)
        {
            case 1:
                idRele = 49;
                break;
            case 2:
                idRele = 50;
                break;
        }
        return idRele;
    }

    /**
     * Maps relay 1 to 4 and relay 2 to 5 for Firmware.readMessage and writeMessage; any other
     * index returns -1.
     */
    private int getIdVocalFromIndex(int indice)
    {
        int idRele = -1;
        switch (indice)
        {
            case 1:
                idRele = 4;
                break;
            case 2:
                idRele = 5;
                break;
        }
        return idRele;
    }

    /**
     * Passes this panel to the modal command dialog along with the record.
     */
    public void comandaDispositivo(IGenericRecord record)
    {
        DlgComandaDispositivo dlg = new DlgComandaDispositivo(frmModulo, record, this);
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
    }

    /**
     * A null record is ignored. Each call starts a new StatoReleThread, and whether it waits for
     * another one depends on the shared execThread lock.
     */
    public void statoDispositivo(IGenericRecord record)
    {
        if (record != null)
        {
            StatoReleThread stato = new StatoReleThread();
            stato.setParam( (ReleRecord) record);
            stato.start();
        }
    }

    /**
     * Reads one relay's on/off state over the serial link and shows it on labelStato. getLock and
     * setLock map onto the static execThread flag.
     */
    class StatoReleThread extends HostThread implements HostThreadInterface
    {
        ReleRecord recRele = null;

        private void setParam(ReleRecord record)
        {
            recRele = record;
        }

        @Override
        public boolean getLock()
        {
            return execThread;
        }

        public void setLock(boolean value)
        {
            execThread = value;
        }

        /**
         * The state is set to -1 first, so any failure leaves the not-read icon. The bar goes 10,
         * then 40, 70 and 100 through the three steps of 30. Reply byte 1 of 49 sets 1 and 48 sets
         * 0; anything else keeps -1. Only the in-memory record and the icon change, since nothing
         * here saves the record.
         */
        public void runThread()
        {
            elabCursor.start();
            if (pb == null)
                pb = PanelDispositiviRele.this.getProgressBar();
            if (pb != null)
            {
                pb.setMaximum(100);
                pb.setValue(10);
            }
            int ipb = 30;
            try
            {
                // legge lo stato del relè
                recRele.setStato( -1); // =non letto
                GsmSerial.openComunication(frmModulo.getSerialParam());
                addpb(pb, ipb);
                GsmMessage message = new GsmMessage(
                    (byte) 88, (byte) 89);
                message.add(getIdFromIndex(recRele.getIndice().intValue()));
                GsmSerial.writeMessage(message);
                addpb(pb, ipb);
                if (message.getDatiResponse(1) ==
                    49)
                    recRele.setStato(1);
                else if (message.getDatiResponse(1) ==
                         48)
                    recRele.setStato(0);
                GsmSerial.closeComunication();
                addpb(pb, ipb);
            }
            catch(GsmOpenException exOpen)
            {
                HostMsg.showError(exOpen);
            }
            catch(GsmMessageException exMsg)
            {
                GsmSerial.closeComunicationError(exMsg);
                HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
            }
            catch(Exception ex)
            {
                GsmSerial.closeComunicationError();
                HostMsg.showError(ex);
            }
            finally
            {
                writeStato(recRele.getStato());
                elabCursor.stop();
                if (pb != null)
                    pb.setValue(0);
            }
        }
    }

    // controlla se è gestita l'etichetta vocale
    protected boolean isGestEtichettaVocale()
    {
        return true;
    }

    // controlla se è gestito il comando (abilitato/disabilitato)
    protected boolean isGestComando()
    {
        return true;
    }

    // controlla se è gestito lo stato (acceso/spento)
    protected boolean isGestStato()
    {
        return true;
    }

    // controlla se è gestito l'unicode
    protected boolean isGestUnicode() throws Exception
    {
        return false;
    }

    /**
     * Serves both as the maximum length of the user SMS field and as the field size for
     * non-unicode labels sent by configuraRele; unicode labels use 80 instead.
     */
    protected int getLenEtichettaSms()
    {
        return 10;
    }

    /**
     * A null record prints nothing. Label positions in the array match the prlabel indices. The
     * voice and command lines follow the same flags as the form, and the time line appears only
     * for monostable relays, printed as the stored value in seconds.
     */
    @Override
    public void report(HostPrint print, IGenericRecord record, FrmModulo
        frmModulo) throws Exception
    {
        ReleRecord recRele = (ReleRecord) record;
        if (recRele != null)
        {
            print.setLabels(new String[]
                            {
                            frmModulo.getLang().getTranslation("LabDescRele") + ": ",
                            frmModulo.getLang().getTranslation("LabEtichettaVocale")+ ": ",
                            frmModulo.getLang().getTranslation("LabEtichettaSmsPred")+ ": ",
                            frmModulo.getLang().getTranslation("LabEtichettaSmsUtente")+ ": ",
                            frmModulo.getLang().getTranslation("LabComandoRele")+ ": ",
                            frmModulo.getLang().getTranslation("LabModalitaRele")+ ": ",
                            frmModulo.getLang().getTranslation("LabTempoAttivaz")+ ": "
            });
            print.tab(5);
            print.pr("[" + String.valueOf(recRele.getIndice()) + "]");
            print.tab(9);
            print.prlabel(0);
            print.prnl(recRele.getDescRele());
            if(isGestEtichettaVocale())
            {
                print.tab(9);
                print.prlabel(1);
                print.prnl(recRele.getEtichettaVoce());
            }
            print.tab(9);
            print.prlabel(2);
            print.prnl(recRele.getEtichettaSmsPred());
            print.tab(9);
            print.prlabel(3);
            print.prnl(recRele.getEtichettaSmsUtente());
            if(isGestComando())
            {
                print.tab(9);
                print.prlabel(4);
                print.prnl(recRele.getComando().intValue() == 1 ? frmModulo.getLang().getTranslation("LabAbilitato") : frmModulo.getLang().getTranslation("LabDisabilitato"));
            }
            print.tab(9);
            print.prlabel(5);
            print.prnl(recRele.getModalita().intValue() == 1 ?
                       frmModulo.getLang().getTranslation("LabMonostabile") :
                       frmModulo.getLang().getTranslation("LabBistabile"));
            if (recRele.getModalita().intValue() == 1)
            {
                print.tab(9);
                print.prlabel(6);
                print.prnl(recRele.getTempoAttivazione().intValue());
            }
            print.nl();
        }
    }

    /**
     * Always reports true.
     */
    public boolean help()
    {
        return true;
    }
}
