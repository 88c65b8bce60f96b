/*
 * Edits the climatic zones of the central unit selected in the general panel. Each zone shows its
 * index, its group description, T1/T2/T3 setpoints for heating and for cooling, and a weekday
 * program for each mode drawn as a 3-row graph table. writeFields copies the record into
 * recTmpZone, loads both program lists for the zone, adds default records for missing weekdays and
 * paints day 1. Graph edits are written back into the shown day's program record by saveGraph
 * before the day changes or the zone is saved, and checkEdit stores both lists. The panel also
 * keeps the setup's monitored zone in step on insert and delete, and adds zones reported by
 * ClimaticZone insert events for the current device.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.table.Setup;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ClimaticZoneRecord;
import crs.etpro.etbase.sistemi.record.CoolingProgramRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.HeatingProgramRecord;
import crs.etpro.etbase.sistemi.record.IRecordWeekday;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.ClimaticZoneTable;
import crs.etpro.etbase.sistemi.table.CoolingProgramTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.HeatingProgramTable;
import crs.etpro.etbase.sistemi.table.IWeekdayTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostGraphTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

public class PanelParametriComfort extends PanelDbDetail implements IDbEventListener<ClimaticZone> {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati1 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayoutZona = new GridBagLayout();
    GridBagLayout gridBagLayoutRisc = new GridBagLayout();
    GridBagLayout gridBagLayoutCond = new GridBagLayout();
    JPanel panelZona = new JPanel();
    JPanel panelRisc = new JPanel();
    JPanel panelCond = new JPanel();
    TitledBorder titledBorderRisc;
    TitledBorder titledBorderCond;
    JLabel labelZona = new JLabel();
    HostTextField textZonaClimatica = new HostTextField();
    JButton buttonImpostazioni = new JButton();
    JLabel labelDescGruppo = new JLabel();
    HostTextField textDescGruppo = new HostTextField();
    JSeparator separator1 = new JSeparator();
    JButton buttonGiornoPrec = new JButton();
    JButton buttonGiornoSucc = new JButton();
    JLabel labelGiorno = new JLabel();
    JButton buttonCopiaDa = new JButton();
    JLabel labelT1Risc = new JLabel();
    JLabel labelT2Risc = new JLabel();
    JLabel labelT3Risc = new JLabel();
    JLabel labelT1Cond = new JLabel();
    JLabel labelT2Cond = new JLabel();
    JLabel labelT3Cond = new JLabel();
    JLabel labelGraphRisc = new JLabel();
    JLabel labelGraphCond = new JLabel();
    HostTextField textT1Risc = new HostTextField();
    HostTextField textT2Risc = new HostTextField();
    HostTextField textT3Risc = new HostTextField();
    HostTextField textT1Cond = new HostTextField();
    HostTextField textT2Cond = new HostTextField();
    HostTextField textT3Cond = new HostTextField();
    JScrollPane scrollPaneRisc = new JScrollPane();
    JScrollPane scrollPaneCond = new JScrollPane();
    HostGraphTable riscGraph = null;
    HostGraphTable condGraph = null;
    /**
     * Hidden, disabled field that stores the shown weekday (1..7) as text; visGraph,
     * setNewDayOfWeek and the copy dialog all read the day from here.
     */
    HostTextField textDayOfWeek = new HostTextField();

    /**
     * Looked up from the frame in initialize (panel indices 0 and 1); the central record and the
     * group list come from these panels.
     */
    private PanelDb panelGenerale = null;
    private PanelDb panelGruppi = null;
    /**
     * Working copy of the zone being shown or edited; readFields takes every setting from here
     * rather than from the text fields, which stay disabled.
     */
    private ClimaticZoneRecord recTmpZone = new ClimaticZoneRecord();
    private HeatingProgramTable tblHeatingProgram = new HeatingProgramTable();
    private CoolingProgramTable tblCoolingProgram = new CoolingProgramTable();
    private ChannelDescriptionTable tblChannelDescription = new ChannelDescriptionTable();
    private SetupTable tblSetup = new SetupTable();
    /**
     * Program records of the shown zone, one per weekday once checkWeekday has run; each list is
     * replaced on every graph reload.
     */
    private List<HeatingProgramRecord> listRisc = new ArrayList<HeatingProgramRecord>();
    private List<CoolingProgramRecord> listCond = new ArrayList<CoolingProgramRecord>();

    /**
     * Codes stored in program data slots; VALUE_T1 and VALUE_T2 also serve as the 0/1 cell values
     * written into the graph tables.
     */
    private static final byte VALUE_T1 = 0;
    private static final byte VALUE_T2 = 1;
    private static final byte VALUE_T3 = 2;
    /**
     * Graph rows run top to bottom from T3 to T1, matching the label and text field rows placed in
     * jbInit.
     */
    private static final int ROW_T3 = 0;
    private static final int ROW_T2 = 1;
    private static final int ROW_T1 = 2;
    private static final Dimension T_DIMENSION = new Dimension(45, 15);
    private static final Dimension GRAPH_DIMENSION = new Dimension(578, 62);
    private static final Dimension LABEL_DIMENSION = new Dimension(578, 15);
    private static final float LABEL_SIZE = 11;
    private static final String x_GRAPH = "0                                               6                                              12                                            18                                    23";
    /**
     * Hour axis shown under both graphs through labelGraphRisc and labelGraphCond.
     */
    private static final String X_GRAPH = "0       1      2      3      4      5      6      7      8      9      10    11    12    13    14    15    16    17    18    19    20    21    22    23";

    /**
     * Registration happens at construction, so insert, update and delete below receive
     * ClimaticZone events from then on.
     */
    public PanelParametriComfort() {
        DbEventManagerLookup.getInstance().get(ClimaticZone.class).addEventListener(this);
    }

    protected DbTable createDbTable() {
        return new ClimaticZoneTable();
    }

    private ClimaticZoneTable myDbTable() {
        return (ClimaticZoneTable)getDbTable();
    }
    
    /**
     * Called before a new zone is stored: if the central's setup has no monitored zone yet (value
     * 0), the new zone's index becomes it. With no current central, -1 is passed to the setup
     * lookup, and the update only happens when a setup record comes back.
     */
    @Override
    public void beforeInsert(IGenericRecord record) throws Exception {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
        Integer idCentraleByMe = recCentrale != null ? recCentrale.getIdCentraleByMe() : -1;
        SetupRecord recSetup = tblSetup.dbSelectById(idCentraleByMe);
        if( recSetup != null && recSetup.getZonaMonitor() == 0 ) {
            recSetup.setZonaMonitor(((ClimaticZoneRecord)record).getZoneIndex());
            tblSetup.dbUpdate(recSetup);
        }        
    }
    
    /**
     * After a zone is deleted, the setup's monitored zone is moved to the first remaining row when
     * it pointed at the deleted zone or when the table is now empty; with no first row it becomes
     * 0. Example: monitor 3, zone 3 deleted, rows left for zones 1 and 5, so the monitor becomes
     * 1. A monitor of 0 is never touched.
     */
    public void afterDelete(IGenericRecord record) throws Exception {
        ClimaticZoneRecord recZone = (ClimaticZoneRecord)record;
        SetupRecord recSetup = tblSetup.dbSelectById(recZone.getIdCentraleByMe());
        if( recSetup != null && recSetup.getZonaMonitor() > 0 ) {
            if( Utility.isEqual(recSetup.getZonaMonitor(), recZone.getZoneIndex()) || myDbTable().count() == 0 ) {
                ClimaticZoneRecord firstZone = (ClimaticZoneRecord)myDbTable().getRecord(0);
                recSetup.setZonaMonitor(firstZone != null ? firstZone.getZoneIndex() : 0);
                tblSetup.dbUpdate(recSetup);
            }
        }        
    }

    /**
     * Both panel references must be set before any record is shown, and myjbInit must run before
     * visGraph or enableFields because it creates the graph tables. Failures are only printed,
     * which can leave the panel partly built.
     */
    public void initialize() {
        panelGenerale = frmModulo.getPanelDb(0);
        panelGruppi = frmModulo.getPanelDb(1);
        try {
            jbInit();
            myjbInit();
            initPanel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the static layout: zone and group rows at the top, a day navigation row, then a
     * heating panel and a cooling panel. Every focusable component forwards key presses to
     * panelDetail_keyPressed so keyboard handling matches the rest of the detail panel.
     */
    void jbInit() throws Exception {
        setLayout(borderLayout1);
        this.setSize(new Dimension(400, 250));
        panelDati1.setLayout(gridBagLayout1);
        panelZona.setLayout(gridBagLayoutZona);
        panelRisc.setLayout(gridBagLayoutRisc);
        panelCond.setLayout(gridBagLayoutCond);
        labelZona.setText(ByMeLang.getInstance().getTranslation("LabZonaClimatica"));
        textZonaClimatica.setToolTipText(ByMeLang.getInstance().getTranslation("HintZonaClimatica"));
        textZonaClimatica.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        buttonImpostazioni.setFocusPainted(false);
        buttonImpostazioni.setText(ByMeLang.getInstance().getTranslation("ButtonImpostazioni"));
        buttonImpostazioni.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        buttonImpostazioni.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonImpostazioni_actionPerformed(e);
                }
            });
        labelDescGruppo.setText(ByMeLang.getInstance().getTranslation("LabDescGruppo"));
        textDescGruppo.setToolTipText(ByMeLang.getInstance().getTranslation("HintDescGruppo"));
        textDescGruppo.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        // Never shown or edited; it only holds the current day for the code.
        textDayOfWeek.setEnabled(false);
        textDayOfWeek.setVisible(false);
        buttonGiornoPrec.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonGiornoPrec"));
        buttonGiornoPrec.setFocusPainted(false);
        buttonGiornoPrec.setPreferredSize(new Dimension(25, 25));
        buttonGiornoPrec.setMinimumSize(new Dimension(25, 25));
        buttonGiornoPrec.setMaximumSize(new Dimension(25, 25));
        buttonGiornoPrec.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        buttonGiornoPrec.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonGiornoPrec_actionPerformed(e);
                }
            });
        buttonGiornoSucc.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonGiornoSucc"));
        buttonGiornoSucc.setFocusPainted(false);
        buttonGiornoSucc.setPreferredSize(new Dimension(25, 25));
        buttonGiornoSucc.setMinimumSize(new Dimension(25, 25));
        buttonGiornoSucc.setMaximumSize(new Dimension(25, 25));
        buttonGiornoSucc.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        buttonGiornoSucc.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonGiornoSucc_actionPerformed(e);
                }
            });
        buttonCopiaDa.setText(ByMeLang.getInstance().getTranslation("ButtonCopiaDa"));
        buttonCopiaDa.setFocusPainted(false);
        buttonCopiaDa.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        buttonCopiaDa.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonCopiaDa_actionPerformed(e);
                }
            });
        labelT1Risc.setText(ByMeLang.getInstance().getTranslation("LabT1"));
        labelT2Risc.setText(ByMeLang.getInstance().getTranslation("LabT2"));
        labelT3Risc.setText(ByMeLang.getInstance().getTranslation("LabT3"));
        labelT1Cond.setText(ByMeLang.getInstance().getTranslation("LabT1"));
        labelT2Cond.setText(ByMeLang.getInstance().getTranslation("LabT2"));
        labelT3Cond.setText(ByMeLang.getInstance().getTranslation("LabT3"));
        textT1Risc.setToolTipText(ByMeLang.getInstance().getTranslation("HintT1"));
        textT1Risc.setPreferredSize(T_DIMENSION);
        setFontSize(textT1Risc);        
        textT1Risc.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        textT2Risc.setToolTipText(ByMeLang.getInstance().getTranslation("HintT2"));
        textT2Risc.setPreferredSize(T_DIMENSION);
        setFontSize(textT2Risc);        
        textT2Risc.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        textT3Risc.setToolTipText(ByMeLang.getInstance().getTranslation("HintT3"));
        textT3Risc.setPreferredSize(T_DIMENSION);
        setFontSize(textT3Risc);        
        textT3Risc.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        scrollPaneRisc.setPreferredSize(GRAPH_DIMENSION);
        scrollPaneCond.setPreferredSize(GRAPH_DIMENSION);
        textT1Cond.setToolTipText(ByMeLang.getInstance().getTranslation("HintT1"));
        textT1Cond.setPreferredSize(T_DIMENSION);
        setFontSize(textT1Cond);        
        textT1Cond.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        textT2Cond.setToolTipText(ByMeLang.getInstance().getTranslation("HintT2"));
        textT2Cond.setPreferredSize(T_DIMENSION);
        setFontSize(textT2Cond);        
        textT2Cond.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        textT3Cond.setToolTipText(ByMeLang.getInstance().getTranslation("HintT3"));
        textT3Cond.setPreferredSize(T_DIMENSION);
        setFontSize(textT3Cond);        
        textT3Cond.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        labelGraphRisc.setText(X_GRAPH);
        labelGraphCond.setText(X_GRAPH);
        labelGraphRisc.setPreferredSize(LABEL_DIMENSION);
        labelGraphCond.setPreferredSize(LABEL_DIMENSION);
        setFontSize(labelGraphRisc);
        setFontSize(labelGraphCond);
        titledBorderRisc = new TitledBorder(ByMeLang.getInstance().getTranslation("LabRiscaldamento"));
        titledBorderCond = new TitledBorder(ByMeLang.getInstance().getTranslation("LabCondizionamento"));
        panelRisc.setBorder(titledBorderRisc);
        panelCond.setBorder(titledBorderCond);
        panelZona.setBorder(new TitledBorder(""));
        add(panelDati1, BorderLayout.CENTER);
        panelZona.add(labelZona, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        panelZona.add(textZonaClimatica, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        panelZona.add(buttonImpostazioni, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        panelZona.add(labelDescGruppo, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        panelZona.add(textDescGruppo, new GridBagConstraints(1, 1, 2, 1, 1.0, 1.0
            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
        // T3 sits at grid row 0 and T1 at row 2 so each label and setpoint lines up with the graph
        // row of the same name.
        panelRisc.add(labelT3Risc, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), 0, 0));
        panelRisc.add(labelT2Risc, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 5, 0, 0), 0, 0));
        panelRisc.add(labelT1Risc, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
        panelRisc.add(textT3Risc, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 5), 0, 0));
        panelRisc.add(textT2Risc, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 5, 0, 5), 0, 0));
        panelRisc.add(textT1Risc, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 0, 0));
        // The graph spans three grid rows, one per setpoint row, with the hour axis label placed
        // under it at row 3.
        panelRisc.add(scrollPaneRisc, new GridBagConstraints(2, 0, 1, 3, 0.0, 0.0              
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
        panelRisc.add(labelGraphRisc, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        panelCond.add(labelT3Cond, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), 0, 0));
        panelCond.add(labelT2Cond, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 5, 0, 0), 0, 0));
        panelCond.add(labelT1Cond, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
        panelCond.add(textT3Cond, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 5), 0, 0));
        panelCond.add(textT2Cond, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 5, 0, 5), 0, 0));
        panelCond.add(textT1Cond, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), 0, 0));
        panelCond.add(scrollPaneCond, new GridBagConstraints(2, 0, 1, 3, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
        panelCond.add(labelGraphCond, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        panelDati1.add(panelZona, new GridBagConstraints(0, 0, 4, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDati1.add(separator1, new GridBagConstraints(0, 1, 4, 1, 1.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 0), 0, 0));
        panelDati1.add(buttonGiornoPrec, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati1.add(labelGiorno, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 30), 0, 0));
        panelDati1.add(buttonGiornoSucc, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 30), 0, 0));
        panelDati1.add(buttonCopiaDa, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDati1.add(panelRisc, new GridBagConstraints(0, 3, 4, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDati1.add(panelCond, new GridBagConstraints(0, 4, 4, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }
    
    /**
     * Creates the two graph tables with 3 rows and 72 columns, red for heating and blue for
     * cooling, and puts their tables in the scroll panes. Their key presses go to the same handler
     * as the other fields.
     */
    private void myjbInit() throws Exception {
        buttonGiornoPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("prior.gif")));
        buttonGiornoSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("next.gif")));            
        riscGraph = new HostGraphTable(this, 3, 72, Color.red);
        condGraph = new HostGraphTable(this, 3, 72, Color.blue);
        riscGraph.setRowAlwaysSel(ROW_T1);
        condGraph.setRowAlwaysSel(ROW_T1);
        scrollPaneRisc.getViewport().add(riscGraph.getTable(), null);
        scrollPaneCond.getViewport().add(condGraph.getTable(), null);
        riscGraph.getTable().addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        condGraph.getTable().addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        // With both scroll bars off, the graphs are shown only within the fixed GRAPH_DIMENSION
        // area.
        scrollPaneRisc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollPaneRisc.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaneCond.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollPaneCond.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    }
    
    /**
     * Only shrinks: a 12-point font becomes 11, while a 10-point font is left as it is.
     */
    private void setFontSize(Component component) {
        if( component != null && component.getFont().getSize() > LABEL_SIZE ) {
            component.setFont(component.getFont().deriveFont(LABEL_SIZE));
        }
    }
    
    /**
     * Turns on the record status bar and disables main panel buttons 11, 13 and 14.
     */
    protected void initPanel() throws Exception {
        mainPanel.setRecordBarraStato(true);
        mainPanel.hasButton(11, false);
        mainPanel.hasButton(13, false);
        mainPanel.hasButton(14, false);
    }

    /**
     * Only zones of the central selected in the general panel are listed; with none selected the
     * query is built for id -1.
     */
    public IGenericQuery getQuery() {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
        return myDbTable().getQueryForUI(recCentrale != null ? recCentrale.getIdCentraleByMe() : -1);
    }

    /**
     * Record navigation always takes a fresh working copy and reloads the graphs.
     */
    public void writeFields(IGenericRecord record) throws Exception {
        writeFields(record, true, true);
    }

    /**
     * saveTmp decides whether the record is copied into recTmpZone, and updGraph decides whether
     * the program lists are reloaded and the day reset to 1. setDefaults passes (recTmpZone,
     * false, true), since recTmpZone is already the source. After the settings dialog the call is
     * (recTmpZone, false, false), so the shown day and any graph edits stay as they are. With a
     * null record the lists are only cleared and the day buttons disabled.
     */
    private void writeFields(IGenericRecord record, boolean saveTmp, boolean updGraph) throws Exception {
        if( updGraph ) {
            clear(listRisc);
            clear(listCond);
        }
        if( record != null ) {
            ClimaticZoneRecord recZone = (ClimaticZoneRecord)record;
            if( saveTmp ) {
                RecordUtility.copy(recZone, recTmpZone);
            }
            textZonaClimatica.setText(String.valueOf(recZone.getZoneIndex()));
            String descGruppo = "";
            // Group index 0 means no group. Otherwise the group tab is selected and its table
            // loaded so its list can be searched; the description stays empty when no group
            // matches.
            if( recZone.getGroupIndex() > 0 ) {
                frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
                panelGruppi.selectTable();
                if( panelGruppi.getDbTable().count() > 0 ) {
                    for( GroupDescriptionRecord recGroup : (List<GroupDescriptionRecord>)panelGruppi.getDbTable().getList() ) {
                        if( Utility.isEqual(recGroup.getGroupIndex(), recZone.getGroupIndex()) ) {
                            descGruppo = recGroup.getDescription();
                            break;
                        }                        
                    }
                }
            }
            textDescGruppo.setText(descGruppo);
            if( updGraph ) {
                setDayOfWeek(1);
            }
            // Setpoints are shown through getTemperatura, for example 215 as "2 1 . 5".
            textT1Risc.setText(getTemperatura(recZone.getT1SetPointHeating()));
            textT2Risc.setText(getTemperatura(recZone.getT2SetPointHeating()));
            textT3Risc.setText(getTemperatura(recZone.getT3SetPointHeating()));
            textT1Cond.setText(getTemperatura(recZone.getT1SetPointCooling()));
            textT2Cond.setText(getTemperatura(recZone.getT2SetPointCooling()));
            textT3Cond.setText(getTemperatura(recZone.getT3SetPointCooling()));
            if( updGraph ) {
                // The lists are replaced with the zone's stored programs, gaps are filled by
                // checkWeekday, and visGraph then paints day 1, set a few lines above.
                listRisc = tblHeatingProgram.dbSelectByZone(recZone.getIdCentraleByMe(), recZone.getZoneIndex());
                checkWeekday(listRisc, tblHeatingProgram, recZone);
                listCond = tblCoolingProgram.dbSelectByZone(recZone.getIdCentraleByMe(), recZone.getZoneIndex());
                checkWeekday(listCond, tblCoolingProgram, recZone);
                visGraph();
            }
        } 
        // Day navigation only makes sense when a zone is shown.
        buttonGiornoPrec.setEnabled(record != null);
        buttonGiornoSucc.setEnabled(record != null);
    }
    
    /**
     * Sorts the list by weekday, then walks it with a single iterator and adds a record from
     * dbTable.createRecord for every day 1..7 without one. Added records go in at the iterator
     * cursor, so the final order need not follow the weekday, and visGraph looks days up by value.
     * Example: stored days 2 and 5 get defaults for 1, 3, 4, 6 and 7, and the message lists those
     * five days. The info message is shown only when some days, but not all seven, were missing,
     * so a zone with no stored program is filled silently.
     */
    private void checkWeekday(List<? extends IRecordWeekday> list, IWeekdayTable dbTable, ClimaticZoneRecord recZone) throws Exception {
        if( list != null && dbTable != null ) {
            sortWeekday(list);
            String msgDayDefault = "";
            int nDayDefault = 0;
            // The unchecked cast lets the same iterator accept the records built by createRecord.
            ListIterator<IRecordWeekday> iterator = (ListIterator<IRecordWeekday>)list.listIterator();
            IRecordWeekday record = null;
            // Adds a default record for every weekday (1..7) missing from the list
            for( int day = 1; day <= 7; day++ ) {
                // Advances to the next stored record once the current one refers to an earlier
                // day; at the end of the list record becomes null, so every remaining day gets a
                // default.
                if( record == null || record != null && record.getWeekday() < day ) {
                    if( iterator.hasNext() ) {
                        record = iterator.next();
                    } else {
                        record = null;
                    }
                }
                // A null record or one for a later day means no record exists for this day, so a
                // default is added here.
                if( record == null || record != null && record.getWeekday() > day ) {
                    iterator.add(dbTable.createRecord(recZone, day));
                    msgDayDefault += (nDayDefault > 0 ? ", " : "") + ByMeLang.getInstance().getTranslation("LabDayOfWeek" + day);
                    nDayDefault++;
                }
            }
            // The message starts with a text chosen by table type, with the list of missing days
            // filled in, and ends with a text shared by both modes.
            if( nDayDefault > 0 && nDayDefault < 7 ) {
                HostMsg.showInfo(
                    ByMeLang.getInstance().getTranslation(((dbTable instanceof HeatingProgramTable) ? "MsgMancaRecordRisc" : "MsgMancaRecordCond"),
                    new Object[]{msgDayDefault}) + ByMeLang.getInstance().getTranslation("MsgMancaRecordRiscCond"));
            }
        }
    }
    
    /**
     * Ascending by weekday; Collections.sort is stable, so records for the same day keep their
     * relative order.
     */
    private void sortWeekday(List<? extends IRecordWeekday> list) {
        if( list != null ) {
            Collections.sort(list, new Comparator() {
                public int compare(Object o1, Object o2) {
                    int day1 = ((IRecordWeekday)o1).getWeekday();
                    int day2 = ((IRecordWeekday)o2).getWeekday();
                    if( day1 < day2 ) {
                        return -1;
                    } else if( day1 > day2 ) {
                        return 1;
                    }
                    return 0;
                }
            }
            );
        }
    }

    /**
     * Finds the record for the day held in textDayOfWeek in each list and paints one column per
     * data slot; with no record every column is painted as -1. The modified flag is then cleared
     * so painting does not count as an edit, and the record is attached to the graph so saveGraph
     * knows where to write.
     */
    private void visGraph() throws Exception {
        int currentDay = Integer.parseInt(textDayOfWeek.getText());
        HeatingProgramRecord recHeating = null;
        for( HeatingProgramRecord record : listRisc ) {
            if( record.getWeekday() == currentDay ) {
                recHeating = record;
                break;
            }
        } 
        for( int i = 0; i < HeatingProgramRecord.getFielsDataSize(); i++ ) {
            setValueGraph(riscGraph, i, recHeating != null ? recHeating.getDataArray(i) : -1);
        }
        riscGraph.refresh();
        riscGraph.setModified(false);
        riscGraph.setObjGraphValue(recHeating);

        CoolingProgramRecord recCooling = null;
        for( CoolingProgramRecord record : listCond ) {
            if( record.getWeekday() == currentDay ) {
                recCooling = record;
                break;
            }
        } 
        for( int i = 0; i < CoolingProgramRecord.getFieldDataSize(); i++ ) {
            setValueGraph(condGraph, i, recCooling != null ? recCooling.getDataArray(i) : -1);
        }
        condGraph.refresh();
        condGraph.setModified(false);
        condGraph.setObjGraphValue(recCooling);
    }

    /**
     * Maps one program code to graph cells, with cell values 0 and 1. Code 0 (T1) sets row T2 to 0
     * and row T1 to 1; code 1 (T2) sets row T3 to 0 and row T2 to 1; code 2 (T3) sets row T3 to 1.
     * -1 sets row T1 to 0 with the extra flag. Any other value leaves the column unchanged.
     * Example: code 1 in column 10 leaves row T3 at 0 and row T2 at 1, which saveGraph reads back
     * as code 1.
     */
    private void setValueGraph(HostGraphTable graph, int col, int value) {
        switch( value ) {
            case -1:
                graph.setValue(ROW_T1, col, VALUE_T1, true);
                break;
            case VALUE_T1:
                graph.setValue(ROW_T2, col, VALUE_T1);
                graph.setValue(ROW_T1, col, VALUE_T2);
                break;
            case VALUE_T2:
                graph.setValue(ROW_T3, col, VALUE_T1);
                graph.setValue(ROW_T2, col, VALUE_T2);
                break;
            case VALUE_T3:
                graph.setValue(ROW_T3, col, VALUE_T2);
                break;
        }
    }

    /**
     * Runs only for a graph whose cells were changed since the last paint. For each column the
     * highest row holding 1 decides the code: row T3 gives 2, else row T2 gives 1, else 0. The
     * code is written into the attached in-memory record; with no record attached nothing is
     * written, and the flag is still cleared. The database is written later by checkEdit.
     */
    private void saveGraph() throws Exception {
        if( riscGraph.isModified() ) {
            HeatingProgramRecord recHeating = (HeatingProgramRecord)riscGraph.getObjGraphValue();
            if (recHeating != null) {
                for (int i = 0; i < HeatingProgramRecord.getFielsDataSize(); i++) {
                    if (riscGraph.getValue(ROW_T3, i) == 1) {
                        recHeating.setDataArray(i, VALUE_T3);
                    } else if (riscGraph.getValue(ROW_T2, i) == 1) {
                        recHeating.setDataArray(i, VALUE_T2);
                    } else {
                        recHeating.setDataArray(i, VALUE_T1);
                    }
                }
            }
            riscGraph.setModified(false);
        }
        if( condGraph.isModified() ) {
            CoolingProgramRecord recCooling = (CoolingProgramRecord)condGraph.getObjGraphValue();
            if (recCooling != null) {
                for (int i = 0; i < CoolingProgramRecord.getFieldDataSize(); i++) {
                    if (condGraph.getValue(ROW_T3, i) == 1) {
                        recCooling.setDataArray(i, VALUE_T3);
                    } else if (condGraph.getValue(ROW_T2, i) == 1) {
                        recCooling.setDataArray(i, VALUE_T2);
                    } else {
                        recCooling.setDataArray(i, VALUE_T1);
                    }
                }
            }
            condGraph.setModified(false);
        }
    }

    /**
     * The label uses the translation key "LabDayOfWeek" followed by the day number, so day must be
     * in 1..7 to match a key.
     */
    private void setDayOfWeek(int day) {
        textDayOfWeek.setText(String.valueOf(day));
        labelGiorno.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek" + day));
    }
    
    /**
     * Puts a space between the digits and ". " before the last digit. Example: 215 gives "2", then
     * " 1", then " . 5", so "2 1 . 5"; a single digit 5 gives ". 5".
     */
    private String getTemperatura(int temp) {
        String temperatura = "";
        String s = String.valueOf(temp);
        for( int i = 0; i < s.length(); i++ ) {
            if( i > 0 ) {
                temperatura += " ";
            }
            if( i == (s.length() - 1) ) {
                temperatura += ". ";
            }
            temperatura += s.charAt(i);
        }
        return temperatura;
    }
    
    /**
     * True only when the user answers OK in the confirmation box.
     */
    public boolean confirmInsertRecord() {
        int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfInsZona"), ByMeLang.getInstance().getTranslation("TitleInsZona"));
        return (button == JOptionPane.OK_OPTION);
    }

    /**
     * Every setting comes from recTmpZone, which the settings dialog works on, because the text
     * fields are display only. saveGraph runs first so graph edits on the shown day reach their
     * program record before checkEdit stores the lists.
     */
    public void readFields(IGenericRecord record) throws Exception {
        ClimaticZoneRecord recZone = (ClimaticZoneRecord)record;
        recZone.setZoneIndex(recTmpZone.getZoneIndex());
        recZone.setGroupIndex(recTmpZone.getGroupIndex());

        saveGraph();

        recZone.setThermostatPhAdd(tblChannelDescription);
        recZone.setTipoFunzionamento(recTmpZone.getTipoFunzionamento());
        recZone.setTipoFunzionamentoPrecedente(recTmpZone.getTipoFunzionamentoPrecedente());
        recZone.setAntigeloSetPoint(recTmpZone.getAntigeloSetPoint());
        recZone.setReducedSetPoint(recTmpZone.getReducedSetPoint());
        recZone.setManualSetPoint(recTmpZone.getManualSetPoint());
        recZone.setOverrideSetPoint(recTmpZone.getOverrideSetPoint());
        recZone.setT1SetPointHeating(recTmpZone.getT1SetPointHeating());
        recZone.setT2SetPointHeating(recTmpZone.getT2SetPointHeating());
        recZone.setT3SetPointHeating(recTmpZone.getT3SetPointHeating());
        recZone.setT1SetPointCooling(recTmpZone.getT1SetPointCooling());
        recZone.setT2SetPointCooling(recTmpZone.getT2SetPointCooling());
        recZone.setT3SetPointCooling(recTmpZone.getT3SetPointCooling());
        recZone.setDifferenzialeTermico(recTmpZone.getDifferenzialeTermico());
        recZone.setSetPointRange(recTmpZone.getSetPointRange());
        recZone.setFlagsActive(recTmpZone.getFlagsActive());
        recZone.setFlagsCond(recTmpZone.getFlagsCond());
        recZone.setFlagsProtect(recTmpZone.getFlagsProtect());
        recZone.setFlagsFahrenheit(recTmpZone.getFlagsFahrenheit());
        recZone.setOverrideTime(recTmpZone.getOverrideTime());
    }

    /**
     * Stores both program lists as they are in memory, including the default records checkWeekday
     * added and changes written by saveGraph or the copy dialog.
     */
    @Override
    public void checkEdit(IGenericRecord record) throws Exception {
        tblHeatingProgram.updateList(listRisc);
        tblCoolingProgram.updateList(listCond);
    }

    /**
     * Prepares a new zone: defaults, the current central's id when one is selected, and the next
     * free zone index for that central. writeFields then loads the programs for that index, and
     * checkWeekday fills in any missing days.
     */
    public void setDefaults() throws Exception {
        recTmpZone.setDefault();
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
        if( recCentrale != null ) {
            recTmpZone.setIdCentraleByMe(recCentrale.getIdCentraleByMe());
        }
        recTmpZone.setZoneIndex(myDbTable().dbSelectFreeIndex(recTmpZone.getIdCentraleByMe()));
        writeFields(recTmpZone, false, true);
    }

    /**
     * All text fields stay disabled in every mode; values change only through the settings dialog.
     * When not editing, the day buttons remain usable if a record is current, so the programs of
     * each day can still be browsed.
     */
    public void enableFields(boolean set) throws Exception {
        textZonaClimatica.setEnabled(false);
        textDescGruppo.setEnabled(false);
        textDayOfWeek.setEnabled(false);
        textT1Risc.setEnabled(false);       
        textT2Risc.setEnabled(false);      
        textT3Risc.setEnabled(false);     
        textT1Cond.setEnabled(false);      
        textT2Cond.setEnabled(false);           
        textT3Cond.setEnabled(false);
        buttonImpostazioni.setEnabled(set);
        boolean setButtonGiorno = set;
        if( !set ) {
            setButtonGiorno = mainPanel.getCurrentRecord() != null;
        }
        buttonGiornoPrec.setEnabled(setButtonGiorno);
        buttonGiornoSucc.setEnabled(setButtonGiorno);
        buttonCopiaDa.setEnabled(set);
        riscGraph.setEnabled(set);
        condGraph.setEnabled(set);
    }

    /**
     * Empties both lists before visGraph, so every column is painted as -1 and no record is
     * attached to either graph.
     */
    public void clearFields() throws Exception {
        textZonaClimatica.setText("");
        textDescGruppo.setText("");
        setDayOfWeek(1);
        textT1Risc.setText("");       
        textT2Risc.setText("");      
        textT3Risc.setText("");     
        textT1Cond.setText("");      
        textT2Cond.setText("");           
        textT3Cond.setText("");
        clear(listRisc);
        clear(listCond);
        visGraph();
    }

    /**
     * The group tab is selected first so its list is loaded for the dialog, which receives
     * recTmpZone. On OK only the fields are refreshed from recTmpZone; the graphs and the shown
     * day are left as they are.
     */
    void buttonImpostazioni_actionPerformed(ActionEvent e) {
        try {
            frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
            panelGruppi.selectTable();
            DlgImpostazioniZona dlg = new DlgImpostazioniZona(
                frmModulo, recTmpZone, myDbTable(), tblChannelDescription, panelGruppi.getDbTable().getList());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            if( dlg.isOkImpostazioni() ) {
                writeFields(recTmpZone, false, false);
            }
        } catch ( Exception ex ) {
            HostMsg.showError(ex);
        } 
    }

    /**
     * saveGraph must run before the day changes, because visGraph attaches the new day's record
     * and clears the modified flag, which would drop edits made on the shown day.
     */
    void buttonGiornoPrec_actionPerformed(ActionEvent e) {
        try {
            saveGraph();
            setNewDayOfWeek(-1);
            visGraph();
        } catch ( Exception ex ) {
            HostMsg.showError(ex);
        } 
    }

    void buttonGiornoSucc_actionPerformed(ActionEvent e) {
        try {
            saveGraph();
            setNewDayOfWeek(1);
            visGraph();
        } catch ( Exception ex ) {
            HostMsg.showError(ex);
        } 
    }
    
    /**
     * Moves the day with wraparound: day 1 with -1 gives 0 and then 7, and day 7 with +1 gives 8
     * and then 1. Unreadable text is treated as day 1 before the step.
     */
    private void setNewDayOfWeek(int incr) {
        int day = 0;
        try {
            day = Integer.parseInt(textDayOfWeek.getText());
        } catch (Exception ex) {
            day = 1;
        }            
        day += incr;
        // Wraps around the week (1..7)
        if (day < 1) {
            day = 7;
        } else if (day > 7) {
            day = 1;
        }
        setDayOfWeek(day);
    }
    
    /**
     * The dialog receives the shown day together with both program lists and tables; on OK the
     * shown day is repainted from the lists.
     */
    void buttonCopiaDa_actionPerformed(ActionEvent e) {
        try {
            DlgCopiaGiornoZona dlg = new DlgCopiaGiornoZona(frmModulo, Integer.parseInt(textDayOfWeek.getText()), 
                listRisc, listCond, tblHeatingProgram, tblCoolingProgram);
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            if( dlg.isOkCopia() ) {
                visGraph();    
            }
        } catch ( Exception ex ) {
            HostMsg.showError(ex);
        } 
    }

    /**
     * Empties the list in place; a null list is ignored.
     */
    private void clear(List list) {
        if( list != null ) {
            list.clear();
        }
    }
    
    public boolean help() {
        return true;
    }

    /**
     * Prints the report header: plant description, '=' rules around the centred title with the
     * central's description, then the tab name.
     */
    @Override
    public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto) {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;
        print.prnl(descrImpianto);
        print.prall('=');
        print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", new Object[]{recCentrale.getDescCentrale()}));
        print.prall('=');
        print.nl();
        print.prun(ByMeLang.getInstance().getTranslation("TabComfort"));
        print.nl();
    }

    /**
     * Prints the zone index and group description for one zone. The group is looked up only when
     * tbl is a non-empty GroupDescriptionTable; otherwise the description prints empty.
     */
    @Override
    public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo, DbTable tbl) throws Exception {
        ClimaticZoneRecord recZone = (ClimaticZoneRecord)record;
        if( recZone != null ) {
            print.setLabels(new String[] {
                    ByMeLang.getInstance().getTranslation("LabZonaClimatica") + ": ", ByMeLang.getInstance().getTranslation("LabDescGruppo") + ": "});
            print.tab(5);                
            print.prlabel(0);
            print.prnl(recZone.getZoneIndex().intValue());
            String descGruppo = "";
            if( recZone.getGroupIndex() > 0 && tbl != null ) {
                if( tbl instanceof GroupDescriptionTable && tbl.count() > 0 ) {
                    for( GroupDescriptionRecord recGroup : (List<GroupDescriptionRecord>)tbl.getList() ) {
                        if( Utility.isEqual(recGroup.getGroupIndex(), recZone.getGroupIndex()) ) {
                            descGruppo = recGroup.getDescription();
                            break;
                        }                        
                    }
                }
            }
            print.tab(5);                
            print.prlabel(1);
            print.prnl(descGruppo);
            print.nl();
        }        
    }
    
    /**
     * Builds a panel record from an event entity: apart from the ids, zone index, group index and
     * thermostat address copied here, every value keeps its default.
     */
    private ClimaticZoneRecord getClimaticZoneRecord(ClimaticZone climaticZone) throws Exception {
        ClimaticZoneRecord newRecord = (ClimaticZoneRecord)mainPanel.createRecord(climaticZone);
        newRecord.setDefault();
        newRecord.setIdCentraleByMe(climaticZone.getIdCentraleByMe());
        newRecord.setZoneIndex(climaticZone.getZoneIndex());
        newRecord.setIdClimaticZone(climaticZone.getIdClimaticZone());
        newRecord.setGroupIndex(climaticZone.getGroupIndex());
        newRecord.setThermostatPhAdd(climaticZone.getThermostatPhAdd());
        return newRecord;        
    }

    /**
     * True only when the frame's current device resolves to a Setup whose id equals the central id
     * of the event's zone. A null device, a non-Setup device, a null event value or a null central
     * id all give false, and an SQL failure during lookup is reported and also gives false.
     */
    private boolean checkCorrectConfigurator(DbEvent<ClimaticZone> event) {
        // Id of the current device
        int idDevice = frmModulo.getIdDispositivo();
        // select correspondent setup
        DeviceInterface di = null;
        try {
            di = Utils.getDeviceInterface(idDevice);
        } catch(SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        if(di == null) return false;
        Integer idConfigurator = null;
        if(di instanceof Setup) {
            idConfigurator = ((Setup)di).getId();
        }
        if(idConfigurator == null) return false;
        ClimaticZone cz = event.getValue();
        if (cz == null) {
            return false;
        }
        Integer eventIdConfigurator = cz.getIdCentraleByMe();
        if (eventIdConfigurator == null) {
            return false;
        }
        return idConfigurator.equals(eventIdConfigurator);

    }

    /**
     * Events for zones of other centrals are ignored. Otherwise the zone is added to the in-memory
     * list only if contains reports no equal record, then it is made current and displayed; any
     * failure is logged as a warning.
     */
    @Override
    public void insert(InsertDbEvent<ClimaticZone> event) {
        ClimaticZone climaticZone = event.getValue();
        if(!checkCorrectConfigurator(event)) return;
        // Add row to table
        try {
            List<ClimaticZoneRecord> climaticZones = (List<ClimaticZoneRecord>)myDbTable().getList();
            ClimaticZoneRecord newRecord = getClimaticZoneRecord(climaticZone);
            if( !climaticZones.contains(newRecord) ) {
                climaticZones.add(newRecord);
                mainPanel.setTableCurrentRecord(newRecord);
                mainPanel.writeFields(newRecord);
            }
        } catch(Exception ex) {
            LOG.warning("GruppiTableModel.added(GroupDescription t) ERROR: " + ex.toString());
        }

    }

    /**
     * Update events are received but leave the panel unchanged.
     */
    @Override
    public void update(UpdateDbEvent<ClimaticZone> event) {

    }

    /**
     * Delete events are likewise received and ignored here.
     */
    @Override
    public void delete(DeleteDbEvent<ClimaticZone> event) {

    }

}
