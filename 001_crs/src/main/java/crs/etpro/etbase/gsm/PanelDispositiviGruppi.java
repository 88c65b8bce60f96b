/*
 * Swing detail panel for editing group records that belong to the system selected in the
 * communicator panel, and for keeping them in step with the unit reached through GsmSerial and
 * Firmware. initialize builds the form. writeFields and readFields move values between a
 * GruppiRecord and the fields, and checkEdit rejects duplicates before saving. importaDispositivo
 * reads one group slot from the unit into the database, configuraDispositivo writes a record out,
 * and eliminaConfigurazione clears a slot. The programmato and cancellato flags link the edit
 * hooks to the later configuration pass. panelGsm supplies the current system, and panelTestGruppi
 * is refreshed after every change.
 */
package crs.etpro.etbase.gsm;

import java.util.List;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.Firmware;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.UnicodeUtilities;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.GruppiRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GruppiTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostComboBoxHex;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

public class PanelDispositiviGruppi extends PanelDbDetail implements PanelDispositiviAD {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati2 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel labelDescGruppo = new JLabel();
    HostTextField textDescGruppo = new HostTextField();
    JLabel labelEtichettaVoce = new JLabel();
    HostTextField textEtichettaVoce = new HostTextField();
    JLabel labelEtichettaSmsPred = new JLabel();
    HostTextField textEtichettaSmsPred = new HostTextField();
    JLabel labelEtichettaSmsUtente = new JLabel();
    HostTextField textEtichettaSmsUtente = new HostTextField();
    JButton buttonFile = new JButton();
    JLabel labelNGruppo1 = new JLabel();
    JLabel labelNGruppo2 = new JLabel();
    HostComboBox comboNGruppo = new HostComboBox();
    JPanel panelDatiNum = new JPanel();
    JPanel panelDatiConfig = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    TitledBorder titledBorder1;
    JLabel labelArea = new JLabel();
    HostComboBoxHex comboArea = new HostComboBoxHex();
    JLabel labelLinea = new JLabel();
    HostComboBoxHex comboLinea = new HostComboBoxHex();
    JLabel labelCentrale = new JLabel();
    HostComboBoxHex comboCentrale = new HostComboBoxHex();
    JLabel labelGruppo = new JLabel();
    HostComboBox comboGruppo = new HostComboBox();
    JLabel labelNonVis1 = new JLabel();
    JLabel labelNonVis2 = new JLabel();
    JLabel labelNonVis3 = new JLabel();
    JLabel labelNonVis4 = new JLabel();
    JLabel labelNonVis5 = new JLabel();

    /**
     * Source of the current ComunicatoreRecord, and through it the system whose groups are listed;
     * it stays null when initialize has not run.
     */
    private PanelDb panelGsm = null;
    /**
     * Companion panel that refreshPanel reloads after inserts, updates, deletes and imports; it
     * may be null, so every use is guarded.
     */
    private PanelDb panelTestGruppi = null;

    protected DbTable createDbTable() {
        return new GruppiTable();
    }

    public GruppiTable getDbTable() {
        return (GruppiTable) super.getDbTable();
    }

    /**
     * The companion panels are fetched first, then the form is built, then initPanel runs;
     * initPanel reads label texts set in jbInit, so this order must be kept. Any exception is
     * printed and swallowed, which can leave the panel partly built.
     */
    public void initialize() {
        panelGsm = frmModulo.getPanelDb(0);
        panelTestGruppi = frmModulo.getPanelDb(27);
        try {
            jbInit();
            myjbInit();
            initPanel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the layout: row 0 holds the description, row 1 the voice label with its file button
     * (only when isGestEtichettaVocale), row 2 the two SMS labels, and row 3 the index sub-panel
     * beside the configuration sub-panel. Every input forwards keyPressed to the inherited
     * panelDetail_keyPressed.
     */
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(467, 285));
        panelDati2.setLayout(gridBagLayout1);
        labelDescGruppo.setText(frmModulo.getLang().getTranslation("LabDescGruppo"));
        labelEtichettaVoce.setText(frmModulo.getLang().getTranslation("LabEtichettaVocale"));
        textDescGruppo.setToolTipText(frmModulo.getLang().getTranslation("HintDescGruppo"));
        textDescGruppo.setColumns(23);
        textDescGruppo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        textEtichettaVoce.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaVocale"));
        textEtichettaVoce.setColumns(23);
        textEtichettaVoce.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        labelEtichettaSmsPred.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsPred"));
        textEtichettaSmsPred.setColumns(10);
        textEtichettaSmsPred.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsPred"));
        textEtichettaSmsPred.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        labelEtichettaSmsUtente.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsUtente"));
        textEtichettaSmsUtente.setColumns(10);
        textEtichettaSmsUtente.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsUtente"));
        textEtichettaSmsUtente.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        buttonFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonFile_actionPerformed(e);
            }
        });
        buttonFile.setFocusPainted(false);
        buttonFile.setToolTipText(frmModulo.getLang().getTranslation("HintButtonFileVocale"));
        buttonFile.setPreferredSize(new Dimension(25, 25));
        buttonFile.setMinimumSize(new Dimension(25, 25));
        buttonFile.setMaximumSize(new Dimension(25, 25));
        buttonFile.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        labelNGruppo1.setText(frmModulo.getLang().getTranslation("LabNGruppo1"));
        labelNGruppo2.setText(frmModulo.getLang().getTranslation("LabNGruppo2"));
        comboNGruppo.setToolTipText(frmModulo.getLang().getTranslation("HintNGruppo"));
        comboNGruppo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboNGruppo_itemStateChanged(e);
            }
        });
        comboNGruppo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        // On an editable combo box, typed keys reach the editor component rather than the combo
        // itself, so the listener is added to both.
        comboNGruppo.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        titledBorder1 = new TitledBorder(frmModulo.getLang().getTranslation("LabDatiConfigurazione"));
        labelArea.setText(frmModulo.getLang().getTranslation("LabArea"));
        labelLinea.setText(frmModulo.getLang().getTranslation("LabLinea"));
        labelCentrale.setText(frmModulo.getLang().getTranslation("LabCentrale"));
        labelGruppo.setText(frmModulo.getLang().getTranslation("LabGruppoCentrale"));
        comboArea.setToolTipText(frmModulo.getLang().getTranslation("HintArea"));
        comboArea.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        comboArea.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        comboLinea.setToolTipText(frmModulo.getLang().getTranslation("HintLinea"));
        comboLinea.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        comboLinea.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        comboCentrale.setToolTipText(frmModulo.getLang().getTranslation("HintCentrale"));
        comboCentrale.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        comboCentrale.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        comboGruppo.setToolTipText(frmModulo.getLang().getTranslation("HintGruppoCentrale"));
        comboGruppo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        comboGruppo.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        panelDatiNum.setLayout(gridBagLayout3);
        panelDatiConfig.setLayout(gridBagLayout2);
        panelDatiConfig.setBorder(titledBorder1);
        this.add(panelDati2, BorderLayout.CENTER);
        panelDati2.add(labelDescGruppo, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(textDescGruppo, new GridBagConstraints(1, 0, 4, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // The voice row is laid out only when voice labels are handled, so grid row 1 stays empty
        // otherwise, while writeFields, readFields and report check the same flag.
        if (isGestEtichettaVocale()) {
            panelDati2.add(labelEtichettaVoce, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            panelDati2.add(textEtichettaVoce, new GridBagConstraints(1, 1, 4, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            panelDati2.add(buttonFile, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        }
        panelDati2.add(labelEtichettaSmsPred, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(textEtichettaSmsPred, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
        panelDati2.add(labelEtichettaSmsUtente, new GridBagConstraints(2, 2, 1, 1, 0.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(textEtichettaSmsUtente, new GridBagConstraints(3, 2, 2, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        panelDati2.add(panelDatiNum, new GridBagConstraints(0, 3, 1, 1, 0.2, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 5), 0, 0));
        panelDatiNum.add(labelNGruppo1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
        panelDatiNum.add(labelNGruppo2, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panelDatiNum.add(comboNGruppo, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(panelDatiConfig, new GridBagConstraints(1, 3, 4, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDatiConfig.add(labelArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panelDatiConfig.add(comboArea, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
        panelDatiConfig.add(labelLinea, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        panelDatiConfig.add(comboLinea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        panelDatiConfig.add(labelCentrale, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        panelDatiConfig.add(comboCentrale, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        panelDatiConfig.add(labelGruppo, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        panelDatiConfig.add(comboGruppo, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        // These five labels have no text; they fill row 4 across columns 0 to 4, and the two with
        // weightx 1.0 affect how spare width is split among the columns above.
        panelDati2.add(labelNonVis1, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(labelNonVis2, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(labelNonVis3, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(labelNonVis4, new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(labelNonVis5, new GridBagConstraints(4, 4, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Runs after jbInit to add the file icon and to cap the user SMS label at 10 characters, which
     * matches the 10-character field that configuraDispositivo writes in non-Unicode mode.
     */
    void myjbInit() throws Exception {
        buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
        textEtichettaSmsUtente.setMaxLength(10);
    }

    /**
     * The filter field names and captions are matched by position: the fourth entry, "indice",
     * takes a caption built from both index labels joined by a space.
     */
    private void initPanel() throws Exception {
        mainPanel.setFilter(new String[] {"descGruppo", "etichettaSmsPred", "etichettaSmsUtente", "indice", "area", "linea", "centrale", "gruppo"}
            ,new String[] {labelDescGruppo.getText(), labelEtichettaSmsPred.getText(), labelEtichettaSmsUtente.getText(), labelNGruppo1.getText() + " " + labelNGruppo2.getText(),
               labelArea.getText(), labelLinea.getText(), labelCentrale.getText(), labelGruppo.getText()});
        mainPanel.hasButton(8, isGestEtichettaVocale());
        // Toolbar actions are bound by method-name strings, so renaming configuraGruppo or
        // copiaGruppo requires changing these strings too.
        mainPanel.setMethodButton(14, this, "configuraGruppo");
        mainPanel.addToolbarButton("Copia.gif", frmModulo.getLang().getTranslation("HintButtonCopiaGruppo")
            ,this, "copiaGruppo", false, -3);
        // The combo ranges come from the table's limits: the group index runs from 1 to
        // getMaxRecords, and area, line, central unit and group use the bounds or value list of
        // getValueAD.
        comboNGruppo.addElements(1, getDbTable().getMaxRecords());
        comboArea.addElements(getDbTable().getValueAD().getMinArea(), getDbTable().getValueAD().getMaxArea());
        comboLinea.addElements(getDbTable().getValueAD().getMinLinea(), getDbTable().getValueAD().getMaxLinea());
        comboCentrale.addElements(getDbTable().getValueAD().getValuesCentrale());
        comboGruppo.addElements(getDbTable().getValueAD().getMinGruppoCentrale(), getDbTable().getValueAD().getMaxGruppoCentrale());
    }

    /**
     * Null-safe chain: returns null when there is no GSM panel, no current communicator, or no
     * linked system.
     */
    private SistemaADomesticaRecord getCurrentSistemaADomestica() {
        ComunicatoreRecord recComunicatore = (panelGsm != null) ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null;
        return (recComunicatore != null) ? recComunicatore.getSistemaADomesticaRecord() : null;
    }

    public IGenericQuery getQuery() {
        SistemaADomesticaRecord recSistema = getCurrentSistemaADomestica();
        // With no current system, -1 is passed as the system id rather than null.
        return getDbTable().getQueryForUI(((recSistema != null) ? recSistema.getIdSistemaADomestica().intValue() : -1));
    }

    public IGenericQuery getQueryCanc(int idSistema, boolean cancellato) {
        return getDbTable().getQueryCanc(idSistema, cancellato);
    }

    public Component getFocusComponent() {
        return textDescGruppo;
    }

    /**
     * A null record leaves the fields untouched. The combos are cleared first, so any value that
     * fails its range check shows as no selection instead of the previous record's value. For
     * example, a stored area outside getValueAD's range leaves comboArea empty.
     */
    public void writeFields(IGenericRecord record) throws Exception {
        if (record != null) {
            GruppiRecord recordGruppo = (GruppiRecord) record;
            textDescGruppo.setText(recordGruppo.getDescGruppo());
            if (isGestEtichettaVocale()) {
                textEtichettaVoce.setText(recordGruppo.getEtichettaVoce());
            }
            textEtichettaSmsPred.setText(recordGruppo.getEtichettaSmsPred());
            textEtichettaSmsUtente.setText(recordGruppo.getEtichettaSmsUtente());
            clearComboBox();
            if (getDbTable().checkNGruppo(recordGruppo.getIndice())) {
                comboNGruppo.setSelectedItem(String.valueOf(recordGruppo.getIndice()));
            }
            if (getDbTable().getValueAD().checkArea(recordGruppo.getArea())) {
                comboArea.setSelectedValue(recordGruppo.getArea());
            }
            if (getDbTable().getValueAD().checkLinea(recordGruppo.getLinea())) {
                comboLinea.setSelectedValue(recordGruppo.getLinea());
            }
            if (getDbTable().getValueAD().checkCentrale(recordGruppo.getCentrale())) {
                comboCentrale.setSelectedValue(recordGruppo.getCentrale());
            }
            if (getDbTable().getValueAD().checkGruppoCentrale(recordGruppo.getGruppo())) {
                comboGruppo.setSelectedItem(String.valueOf(recordGruppo.getGruppo()));
            }
        }
    }

    /**
     * Compares the edited record with every other row in the table list; rows with the same
     * idGruppo are skipped so that a record does not clash with itself. A repeated group index
     * fails first. After that, the same area, line, central unit and group combination fails as
     * well. Both errors name the existing description.
     */
    public void checkEdit(IGenericRecord record) throws Exception {
        if (record != null) {
            GruppiRecord recGruppo = (GruppiRecord) record;
            for (GruppiRecord rec : (List<GruppiRecord>)getDbTable().getList()) {
                if (!Utility.isEqual(recGruppo.getIdGruppo(), rec.getIdGruppo())) {
                    if (Utility.isEqual(recGruppo.getIndice(), rec.getIndice())) {
                        throw new Exception(frmModulo.getLang().getTranslation("MsgEsisteNGruppo", new Object[] {rec.getDescGruppo()}));
                    }
                    if (Utility.isEqual(recGruppo.getArea(), rec.getArea()) && Utility.isEqual(recGruppo.getLinea(), rec.getLinea())
                        && Utility.isEqual(recGruppo.getCentrale(), rec.getCentrale()) && Utility.isEqual(recGruppo.getGruppo(), rec.getGruppo())) {
                        throw new Exception(frmModulo.getLang().getTranslation("MsgEsisteGruppo", new Object[] {rec.getDescGruppo()}));
                    }
                }
            }
        }
    }

    /**
     * Each numeric and user-editable value goes through the record's config check together with
     * the record's current value before it is stored. The description and the predefined SMS label
     * are copied directly.
     */
    public void readFields(IGenericRecord record) throws Exception {
        GruppiRecord recGruppo = (GruppiRecord) record;
        recGruppo.setDescGruppo(textDescGruppo.getText());
        if (isGestEtichettaVocale()) {
            recGruppo.setEtichettaVoce(recGruppo.getConfig().check(textEtichettaVoce.getText(), recGruppo.getEtichettaVoce()));
        }
        recGruppo.setEtichettaSmsPred(textEtichettaSmsPred.getText());
        recGruppo.setEtichettaSmsUtente(recGruppo.getConfig().check(textEtichettaSmsUtente.getText(), recGruppo.getEtichettaSmsUtente()));
        // readIntValue on a combo is checked against the stored index, whose intValue() is called,
        // so the record must already have a non-null index, area, line, central unit and group.
        recGruppo.setIndice(recGruppo.getConfig().check(comboNGruppo.readIntValue(), recGruppo.getIndice().intValue()));
        recGruppo.setArea(recGruppo.getConfig().check(comboArea.readIntValue(), recGruppo.getArea().intValue()));
        recGruppo.setLinea(recGruppo.getConfig().check(comboLinea.readIntValue(), recGruppo.getLinea().intValue()));
        recGruppo.setCentrale(recGruppo.getConfig().check(comboCentrale.readIntValue(), recGruppo.getCentrale().intValue()));
        recGruppo.setGruppo(recGruppo.getConfig().check(comboGruppo.readIntValue(), recGruppo.getGruppo().intValue()));
    }

    /**
     * The predefined SMS label is filled by the table from the record, and programmato is set to
     * false because a new row has not yet been sent to the unit.
     */
    public void beforeInsert(IGenericRecord record) throws Exception {
        GruppiRecord recGruppo = (GruppiRecord) record;
        getDbTable().setEtichettaSmsPred(recGruppo);
        recGruppo.setProgrammato(false);
    }

    public void afterInsert(IGenericRecord record) throws Exception {
        refreshPanel();
    }

    public void afterUpdate(IGenericRecord record) throws Exception {
        refreshPanel();
    }

    /**
     * A record already programmed on the unit is not removed now: it is flagged cancellato, the
     * panel is marked for configuration, and false is returned. configuraDispositivo later clears
     * the slot and deletes the row. An unprogrammed record returns true.
     */
    public boolean beforeDelete(IGenericRecord record) throws Exception {
        GruppiRecord recGruppo = (GruppiRecord) record;
        if (recGruppo.getProgrammato()) {
            recGruppo.setCancellato(true);
            mainPanel.setPanelToConfig(true);
            return false;
        }
        return true;
    }

    public void afterDelete(IGenericRecord record) throws Exception {
        refreshPanel();
    }

    private void refreshPanel() {
        if (panelTestGruppi != null) {
            panelTestGruppi.refreshPanel();
        }
    }

    /**
     * Selects the first free index from the table, but only if it passes checkNGruppo; otherwise
     * the index combo keeps its current selection.
     */
    public void setDefaults() throws Exception {
        int indice = getDbTable().getIndiceFree();
        if (getDbTable().checkNGruppo(indice)) {
            comboNGruppo.setSelectedItem(String.valueOf(indice));
        }
    }

    /**
     * The voice and predefined SMS fields are never directly editable: the voice name comes from
     * the file dialog, and the predefined label follows the index combo. Area, line and central
     * unit can only be picked from their lists, while index and group accept typed values when
     * editing is enabled.
     */
    public void enableFields(boolean set) throws Exception {
        textDescGruppo.setEnabled(set);
        textEtichettaVoce.setEnabled(false);
        textEtichettaSmsPred.setEnabled(false);
        textEtichettaSmsUtente.setEnabled(set);
        buttonFile.setEnabled(set);
        comboNGruppo.setEnabled(set);
        comboArea.setEnabled(set);
        comboLinea.setEnabled(set);
        comboCentrale.setEnabled(set);
        comboGruppo.setEnabled(set);
        comboNGruppo.setEditable(set);
        comboArea.setEditable(false);
        comboLinea.setEditable(false);
        comboCentrale.setEditable(false);
        comboGruppo.setEditable(set);
    }

    public void clearFields() throws Exception {
        textDescGruppo.setText("");
        textEtichettaVoce.setText("");
        textEtichettaSmsPred.setText("");
        textEtichettaSmsUtente.setText("");
        clearComboBox();
    }

    /**
     * An index of -1 deselects every combo without changing its item list.
     */
    private void clearComboBox() {
        comboNGruppo.setSelectedIndex(-1);
        comboArea.setSelectedIndex(-1);
        comboLinea.setSelectedIndex(-1);
        comboCentrale.setSelectedIndex(-1);
        comboGruppo.setSelectedIndex(-1);
    }

    void buttonFile_actionPerformed(ActionEvent e) {
        String fileVocale = textEtichettaVoce.getText();
        associaFileVocale(fileVocale);
    }

    /**
     * The modal dialog blocks until it is closed; its selection then replaces the voice field and
     * is returned to the caller.
     */
    private String associaFileVocale(String fileVocale) {
        DlgAssociaFileVocale dlg = new DlgAssociaFileVocale(frmModulo, fileVocale);
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
        fileVocale = dlg.getFileVocaleSelez();
        textEtichettaVoce.setText(fileVocale);
        return fileVocale;
    }

    /**
     * When no voice file is named, the user is asked to associate one first. The recorder opens
     * only if a non-blank name results, so cancelling the association skips recording.
     */
    public void registraMessaggio() {
        String fileVocale = textEtichettaVoce.getText();
        if (fileVocale == null || fileVocale.trim().length() <= 0) {
            fileVocale = associaFileVocale(fileVocale);
        }
        if (fileVocale != null && fileVocale.trim().length() > 0) {
            attivaRegistratore(fileVocale, true);
        }
    }

    public void attivaRegistratore(String fileVocale, boolean canRecord) {
        DlgRegistratore dlg = new DlgRegistratore(frmModulo, fileVocale, canRecord);
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
    }

    /**
     * Imports into the current communicator's system and always reports success; failures arrive
     * as exceptions.
     */
    public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
        importaDispositivo(indice, record, getCurrentSistemaADomestica(), pb, npb);
        return true;
    }

    /**
     * The progress allowance npb is split into three steps, with the remainder added to the last.
     * For example, npb 10 gives ipb 3 and restopb 1, so the bar advances 3, 3, then 4, for 10 in
     * total.
     */
    public void importaDispositivo(int indice, IGenericRecord record, SistemaADomesticaRecord recSistema, JProgressBar pb, int npb) throws Exception {
        int ipb = npb / 3;
        int restopb = npb - ipb * 3;
        GruppiRecord recGruppo = (GruppiRecord) record;
        // An existing record's own index overrides the indice argument, so the slot that is read
        // always matches the record.
        if (recGruppo != null) {
            indice = recGruppo.getIndice();
        }
        // Requests the slot's data section (selector '6'); the raw reply string drives the insert
        // or delete choice below and is parsed later.
        GsmMessage message = new GsmMessage((byte) -128, (byte) -127, 2);
        message.add(getIdFromIndex(indice));
        message.add((byte) '6');
        GsmSerial.writeMessage(message);
        addpb(pb, ipb);
        String datiGruppo = message.getDatiResponse();
        boolean toInsert = false;
        // Syncs presence: a local row whose slot is empty on the unit is deleted, and a slot with
        // data but no local row gets a default record that is inserted later. When both sides
        // agree, the existing row is updated.
        if (recGruppo != null && PanelDispositiviCentrali.noDatiGruppo(datiGruppo)) {
            getDbTable().dbDelete(recGruppo);
            recGruppo = null;
        } else if (recGruppo == null && !PanelDispositiviCentrali.noDatiGruppo(datiGruppo)) {
            recGruppo = getDbTable().createRecordWithDefault(recSistema, indice, frmModulo.getLang());
            toInsert = true;
        }
        addpb(pb, ipb);
        if (recGruppo != null) {
            recGruppo.setProgrammato(true);
            // isGestUnicode returns false in this class, so selector '5' is used unless an
            // override enables Unicode and the communicator parameters report Unicode mode.
            boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
            message = new GsmMessage((byte) -128, (byte) -127, 2);
            message.add(getIdFromIndex(indice));
            message.add(unicode ? (byte) '8' : (byte) '5');
            GsmSerial.writeMessage(message);
            String etichettaSmsPred = "";
            String etichettaSmsUtente = "";
            // The reply holds a one-character length at position 2, then that many label
            // characters from position 3, then a second length and the user label. Example: reply
            // bytes '3','A','B','C','2','X','Y' starting at position 2 give predefined "ABC" and
            // user "XY". A negative first length leaves both labels empty.
            int lung1 = message.getDatiResponse(2) - '0';
            if (lung1 >= 0) {
                for (int n = 0; n < lung1; n++) {
                    etichettaSmsPred += (char) message.getDatiResponse(3 + n);
                }
                int lung2 = message.getDatiResponse(2 + lung1 + 1) - '0';
                if (lung2 > 0) {
                    for (int n = 0; n < lung2; n++) {
                        etichettaSmsUtente += (char) message.getDatiResponse(4 + lung1 + n);
                    }
                }
                if (unicode) {
                    etichettaSmsPred = UnicodeUtilities.strhexToStrchar(etichettaSmsPred);
                    etichettaSmsUtente = UnicodeUtilities.strhexToStrchar(etichettaSmsUtente);
                }
            }
            recGruppo.setEtichettaSmsPred(etichettaSmsPred);
            recGruppo.setEtichettaSmsUtente(etichettaSmsUtente);
            // Fixed-width fields of the data reply: characters 0-1 are the area, 2-3 the line, 4-6
            // the central unit and 7-9 the group, the same widths configuraDispositivo writes. For
            // "0102003004" this gives 1, 2, 3, 4. A non-numeric field throws NumberFormatException
            // out of the import.
            recGruppo.setArea(Integer.parseInt(datiGruppo.substring(0, 2).trim()));
            recGruppo.setLinea(Integer.parseInt(datiGruppo.substring(2, 4).trim()));
            recGruppo.setCentrale(Integer.parseInt(datiGruppo.substring(4, 7).trim()));
            recGruppo.setGruppo(Integer.parseInt(datiGruppo.substring(7, 10).trim()));
            if (isGestEtichettaVocale()) {  // importazione file vocale
                // If the unit returns voice data, a file name is created when the record has none,
                // and the bytes are written to that file. If nothing comes back, the voice label
                // is cleared.
                byte[] msg = Firmware.readMessage(frmModulo.getSerialParam().getCodiceUtente(), getIdVocalFromIndex(recGruppo.getIndice()));
                if (msg != null && msg.length > 0) {
                    if (Utility.isEmpty(recGruppo.getEtichettaVoce())) {
                        recGruppo.setEtichettaVoce(VocaliRecord.getNomeFileVocale("Gruppo" + recGruppo.getIndice(), recGruppo.getIdGruppo()));
                    }
                    DlgRegistratore.createFileVocale(recGruppo.getEtichettaVoce(), msg, frmModulo);

                } else {
                    recGruppo.setEtichettaVoce(null);
                }
            }
            // New records are validated before insert; existing ones are only updated.
            if (toInsert) {
                getDbTable().validateRecord(recGruppo, frmModulo.getLang());
                getDbTable().dbInsert(recGruppo);
            } else {
                getDbTable().dbUpdate(recGruppo);
            }
        }
        refreshPanel();
        addpb(pb, ipb + restopb);
    }

    public void configuraGruppo() {
        mainPanel.configura(true);
    }

    public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
        configuraDispositivo(indice, record, pb, npb);
    }

    /**
     * Three cases. With no record, slot indice is cleared and the whole progress allowance is
     * used. A record flagged cancellato has its slot cleared only if it was programmed, then the
     * row is deleted. Any other record is written to the unit. Progress is split in halves with
     * the remainder added last; for example, npb 7 advances 3, then 4.
     */
    public void configuraDispositivo(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
        GruppiRecord recGruppo = (GruppiRecord) record;
        if (recGruppo == null) {
            eliminaConfigurazione(indice);
            addpb(pb, npb);

        } else {
            int ipb = npb / 2;
            int restopb = npb - ipb * 2;
            if (recGruppo.getCancellato()) {
                if (recGruppo.getProgrammato()) {
                    eliminaConfigurazione(recGruppo.getIndice());
                }
                addpb(pb, ipb);
                getDbTable().dbDelete(recGruppo);
                addpb(pb, ipb + restopb);
            } else {
                boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
                GsmMessage message;
                // An empty user label is cleared on the unit with the -126 header. Otherwise it is
                // written with the 127 header, at a width of 40 in Unicode mode or 10 otherwise.
                if (Utility.isEmpty(recGruppo.getEtichettaSmsUtente())) {   // cancella etichetta SMS
                    message = new GsmMessage((byte) -126);
                    message.add(getIdFromIndex(recGruppo.getIndice()));
                    message.add(unicode ? (byte) '8' : (byte) '5');
                } else {    // scrive etichetta SMS
                    message = new GsmMessage((byte) 127);
                    message.add(getIdFromIndex(recGruppo.getIndice()));
                    if (unicode) {
                        message.add((byte) '8');
                        message.add(UnicodeUtilities.strcharToStrhex(recGruppo.getEtichettaSmsUtente()), 40);
                    } else {
                        message.add((byte) '5');
                        message.add(recGruppo.getEtichettaSmsUtente(), 10);
                    }
                }
                GsmSerial.writeMessage(message);
                // Area, line, central unit and group are sent at widths 2, 2, 3 and 3, matching
                // the offsets that importaDispositivo parses; this write uses the read timeout
                // from Utility.getReadTimeout(2).
                message = new GsmMessage((byte) 127);
                message.add(getIdFromIndex(recGruppo.getIndice()));
                message.add((byte) '6');
                message.add(recGruppo.getArea().intValue(), 2);
                message.add(recGruppo.getLinea().intValue(), 2);
                message.add(recGruppo.getCentrale().intValue(), 3);
                message.add(recGruppo.getGruppo().intValue(), 3);
                GsmSerial.writeMessage(message, Utility.getReadTimeout(2), 0);
                addpb(pb, ipb);
                if (isGestEtichettaVocale()) { // scrive file vocale
                    byte[] msg = DlgRegistratore.getByteFileVocale(recGruppo.getEtichettaVoce());
                    // A failed voice write throws before programmato is set, so the record stays
                    // unprogrammed and is sent again on the next configuration pass.
                    if (!Firmware.writeMessage(frmModulo.getSerialParam().getCodiceUtente(), getIdVocalFromIndex(recGruppo.getIndice()), msg)) {
                        throw new Exception(frmModulo.getLang().getTranslation("MsgGsmGruppoWriteVocale"));
                    }
                }
                addpb(pb, ipb + restopb);
                recGruppo.setProgrammato(true);
                getDbTable().dbUpdate(recGruppo);
            }
        }
    }

    /**
     * Clears both sections of slot indice in one batch: the label section ('8' or '5', following
     * the Unicode setting) and the data section ('6'). The voice slot is then emptied by writing
     * null, and a failure there throws a translated error.
     */
    public void eliminaConfigurazione(int indice) throws Exception {
        boolean unicode = isGestUnicode() ? FrmParametriComunicatore.isGsm01942Unicode() : false;
        GsmMessage[] messages = GsmMessage.newMessages(2, (byte) -126);
        messages[0].add(getIdFromIndex(indice));
        messages[0].add(unicode ? (byte) '8' : (byte) '5');
        messages[1].add(getIdFromIndex(indice));
        messages[1].add((byte) '6');
        GsmSerial.writeMessage(messages);
        if (isGestEtichettaVocale() && !Firmware.writeMessage(frmModulo.getSerialParam().getCodiceUtente(), getIdVocalFromIndex(indice), null)) {
            throw new Exception(frmModulo.getLang().getTranslation("MsgGsmGruppoWriteVocale"));
        }
    }

    /**
     * Maps group indexes 1 to 8 to the ASCII digit characters '1' to '8' used as the slot id in
     * messages; for example, 3 gives '3'. Any other index returns 0.
     */
    public byte getIdFromIndex(int indice) {
        byte idGruppo = 0;
        switch (indice) {
            case 1:
                idGruppo = '1';
                break;
            case 2:
                idGruppo = '2';
                break;
            case 3:
                idGruppo = '3';
                break;
            case 4:
                idGruppo = '4';
                break;
            case 5:
                idGruppo = '5';
                break;
            case 6:
                idGruppo = '6';
                break;
            case 7:
                idGruppo = '7';
                break;
            case 8:
                idGruppo = '8';
                break;
        }
        return idGruppo;
    }

    /**
     * Maps group indexes 1 to 8 to voice message ids 16 to 23, so index 3 gives 18. Any other
     * index returns -1.
     */
    private int getIdVocalFromIndex(int indice) {
        int idGruppo = -1;
        switch (indice) {
            case 1:
                idGruppo = 16;
                break;
            case 2:
                idGruppo = 17;
                break;
            case 3:
                idGruppo = 18;
                break;
            case 4:
                idGruppo = 19;
                break;
            case 5:
                idGruppo = 20;
                break;
            case 6:
                idGruppo = 21;
                break;
            case 7:
                idGruppo = 22;
                break;
            case 8:
                idGruppo = 23;
                break;
        }
        return idGruppo;
    }

    /**
     * Overridable switches: voice labels are handled and Unicode is not in this class. They
     * control layout, field handling, message selectors and the voice transfers.
     */
    protected boolean isGestEtichettaVocale() {
        return true;
    }

    protected boolean isGestUnicode() {
        return false;
    }

    /**
     * Label slots 0 to 5 are set together and referred to by position; slot 1 becomes an empty
     * string when voice labels are off, which keeps the later indexes unchanged. The group index
     * prints in brackets at tab 5 and each field at tab 9. The central unit line combines area,
     * line and central unit, for example "1.2.3".
     */
    public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
        GruppiRecord recGruppo = (GruppiRecord) record;
        if (recGruppo != null) {
            print.setLabels(new String[] {
                frmModulo.getLang().getTranslation("LabDescGruppo") + ": ",
                isGestEtichettaVocale() ? (frmModulo.getLang().getTranslation("LabEtichettaVocale") + ": ") : "",
                frmModulo.getLang().getTranslation("LabEtichettaSmsPred") + ": ",
                frmModulo.getLang().getTranslation("LabEtichettaSmsUtente") + ": ",
                frmModulo.getLang().getTranslation("ColCentrale") + ": ",
                frmModulo.getLang().getTranslation("LabGruppoCentrale")  + ": "
            });
            print.tab(5);
            print.pr("[" + String.valueOf(recGruppo.getIndice()) + "]");
            print.tab(9);
            print.prlabel(0);
            print.prnl(recGruppo.getDescGruppo());
            if (isGestEtichettaVocale()) {
                print.tab(9);
                print.prlabel(1);
                print.prnl(recGruppo.getEtichettaVoce());
            }
            print.tab(9);
            print.prlabel(2);
            print.prnl(recGruppo.getEtichettaSmsPred());
            print.tab(9);
            print.prlabel(3);
            print.prnl(recGruppo.getEtichettaSmsUtente());
            print.tab(9);
            print.prlabel(4);
            print.prnl(String.valueOf(recGruppo.getArea()) + "." + String.valueOf(recGruppo.getLinea()) + "." + String.valueOf(recGruppo.getCentrale()));
            print.tab(9);
            print.prlabel(5);
            print.prnl(recGruppo.getGruppo().intValue());
            print.nl();
        }
    }

    public void copiaGruppo() {
        // The copy dialog receives the main panel and "descGruppo" as the description field name.
        DlgCopiaDispositivoADomestica dlg = new DlgCopiaDispositivoADomestica(frmModulo, mainPanel, "descGruppo");
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
    }

    public boolean help() {
        return true;
    }

    /**
     * Refills the predefined SMS label from the table only on a SELECTED event while the combo is
     * enabled. Deselection events are ignored, and so are selections made while the fields are
     * disabled.
     */
    void comboNGruppo_itemStateChanged(ItemEvent e) {
        if (comboNGruppo.isEnabled() && e.getStateChange() == ItemEvent.SELECTED) {
            int num = comboNGruppo.readIntValue();
            textEtichettaSmsPred.setText(getDbTable().getEtichettaSmsPred(num));
        }
    }

}
