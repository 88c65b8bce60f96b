/*
 * Lets the user edit the ParzializzazioneRecord rows of one central. A two-column table lists them
 * by indice and name, and a grid of zone checkboxes shows the zone mask of the selected row. When
 * the selection changes, salvaZone first writes the checkboxes into the previously shown record,
 * and then visualizzaZone shows the new one. readFields and mycommitTable check that no zone is
 * set in two pending records before anything is written. Checkbox i stands for zone mask byte i+1
 * and is labelled from the group list of the groups panel. Device lists (arming units, remote
 * controls, PINs, slave keys, communicator interfaces) are loaded on focus, edited in modal
 * dialogs and written together with the records in one transaction.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.ISpecialChars;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SaiArmingUnitRecord;
import crs.etpro.etbase.sistemi.record.SaiPinRecord;
import crs.etpro.etbase.sistemi.record.SaiRfRemoteControlRecord;
import crs.etpro.etbase.sistemi.record.SaiSlaveKeyRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.InterfacciaComunicatoreTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable_BYME;
import crs.etpro.etbase.sistemi.table.SaiArmingUnitTable;
import crs.etpro.etbase.sistemi.table.SaiPinTable;
import crs.etpro.etbase.sistemi.table.SaiRfRemoteControlTable;
import crs.etpro.etbase.sistemi.table.SaiSlaveKeyTable;
import crs.etpro.etbase.sistemi.ui.HostJTable;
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

@SuppressWarnings({"serial","unchecked"})
public class PanelParametriParzializzazioni extends PanelDbDetail {
    
    // Number of zone mask bytes in each ParzializzazioneRecord; it is also the size of the
    // checkbox array.
    private static int NUM_ZONE_MAX = ParzializzazioneRecord.getFieldZoneSize();
  
    // Checkboxes 0 to NUM_ZONE_EDIT-1 map to mask bytes 1 to NUM_ZONE_MAX-2, so salvaZone never
    // writes mask bytes 0 and NUM_ZONE_MAX-1, and the last two checkboxes stay hidden and
    // disabled.
    private static int NUM_ZONE_EDIT = NUM_ZONE_MAX - 2;
    
        
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati2 = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JScrollPane scrollPaneParzializzazioni = new JScrollPane();
    HostJTable  tableParzializzazioni = new HostJTable();
    ParzializzazioniTableModel tableModelParzializzazioni = null;
    TitledBorder titledBorderZone;
    JScrollPane scrollPaneZone = new JScrollPane();
    JPanel panelZone = new JPanel();
    JPanel panelZoneScroll = new JPanel();
    GridBagLayout gridBagLayoutZone = new GridBagLayout();
    BorderLayout borderLayoutZone = new BorderLayout();
    // One checkbox per zone mask byte; only the first NUM_ZONE_EDIT are ever labelled, shown or
    // read back.
    JCheckBoxZone[] checkZona = new JCheckBoxZone[NUM_ZONE_MAX];
    JScrollPane scrollPaneButton = new JScrollPane();
    JPanel panelButton = new JPanel();
    GridBagLayout gridBagLayoutButton = new GridBagLayout();
    JLabel labelGestione = new JLabel();
    JButton buttonInseritori = new JButton();
    JButton buttonTelecomando = new JButton();
    JButton buttonTastierino = new JButton();
    JButton buttonCentrale = new JButton();
    JButton buttonChiavi = new JButton();
    JButton buttonInterfacce = new JButton();
    JButton buttonAltreInterfacce = new JButton();
    
    // Both are set in initialize from frmModulo panels 0 and 1. getCurrentIdCentrale reads the
    // current record of panelGenerale, and setAllCheckZone reads the group list of panelGruppi.
    private PanelDb panelGenerale = null;
    private PanelDb panelGruppi  = null;
    // Record whose zones the checkboxes currently show. selezParzializzazione saves the checkboxes
    // into it before switching, so it must be the record that visualizzaZone displayed last.
    private ParzializzazioneRecord recParzializzazionePrec = null;
    // These device tables are emptied by initTblSai, loaded by readTblSai and replaced by the
    // dialogs on OK; mycommitTable writes every record they hold.
    private SaiArmingUnitTable        tblSaiArmingUnit        = new SaiArmingUnitTable();
    private InterfacciaComunicatoreTable  tblInterfacciaComunicatore  = new InterfacciaComunicatoreTable();
    private SaiRfRemoteControlTable   tblSaiRfRemoteControl   = new SaiRfRemoteControlTable();
    private SaiPinTable               tblSaiPin               = new SaiPinTable();
    private SaiSlaveKeyTable          tblSaiSlaveKey          = new SaiSlaveKeyTable();
    
    
    // Checkbox tied to the group whose index equals its zone number; a null group means no group
    // exists for that zone.
    private class JCheckBoxZone extends JCheckBox {
        private GroupDescriptionRecord groupDescriptionRecord = null;
        
        /**
         * The label is the index plus the group description, e.g. group 3 described as Hall gives
         * "3 - Hall". Without a group the box is hidden and disabled, so setAllCheckZone leaves it
         * out of the layout and enableDettaglioParzializzazione skips it.
         */
        public void initialize(int groupIndex, GroupDescriptionRecord groupDescriptionRecord) {
            this.groupDescriptionRecord = groupDescriptionRecord;
            this.setText(String.valueOf(groupIndex) + ((groupDescriptionRecord != null)?
            			" - " + groupDescriptionRecord.getDescription() : ""));
            // The tooltip says why a box cannot be checked: a missing group is reported first,
            // then missing devices; null removes the tooltip when both exist.
            this.setToolTipText(!existsGroup()?
            		frmModulo.getLang().getTranslation("MsgNoGruppoAssociato"):
            		! existsDevices()?
            				frmModulo.getLang().getTranslation("MgNoDispositivoAssociato"):null);
           	this.setVisible(existsGroup());
           	if (!this.isVisible()) this.setEnabled(false);
        }
        
        public boolean existsGroup() {
            return this.groupDescriptionRecord != null;
        }
        
        /**
         * A group counts as having devices when it has channel descriptions or, failing that, at
         * least one RF device in the database; a box is enabled only when this returns true.
         */
        public boolean existsDevices() {
        	boolean res = this.groupDescriptionRecord != null &&
        			!Utility.isEmpty(this.groupDescriptionRecord.getChannelDescriptions());
        	
        	// Senza canali descritti, verifica i dispositivi RF associati al gruppo
        	if(!res) {
            	List<RFDevices> rfDevices = null;
            	IRFDevicesDao devDAO = Utils.findDBFactory().getTypedDao(IRFDevicesDao.class);
                // A SQLException is only printed; rfDevices stays null, the result stays false,
                // and the box is treated as having no devices.
                try {
            		rfDevices = devDAO.getAllRFDevicesInGroup(this.groupDescriptionRecord.getIdGroupDescription());
        		} catch (SQLException ex) {
        			ex.printStackTrace();
        		}
        		if(rfDevices != null) {
        			res = !Utility.isEmpty(rfDevices);
        		}
        	} 
        	return res;

        }
    }
    
    // Table bound to this panel by PanelDbDetail; getDbTable casts it to ParzializzazioneTable for
    // the calls specific to these records.
    protected DbTable createDbTable() {
        return new ParzializzazioneTable_BYME();
    }
    
    public ParzializzazioneTable getDbTable() {
        return (ParzializzazioneTable)super.getDbTable();
    }
    
    // panelGenerale and panelGruppi must be set before jbInit and myjbInit run, because myjbInit
    // calls setAllCheckZone, which reads the groups panel. Any exception while building is only
    // printed, so the panel can be left partly built.
    public void initialize() {
        panelGenerale = frmModulo.getPanelDb(0);
        panelGruppi   = frmModulo.getPanelDb(1);
        try  {
            jbInit();
            myjbInit();
            initPanel();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    // Builds the fixed layout: the table at top left, the zone checkboxes below it, and a button
    // column on the right spanning both rows. Key presses on the table and on the buttons go to
    // panelDetail_keyPressed; key or mouse release on the table refreshes the shown zones.
    void jbInit() throws Exception {
        setLayout(borderLayout1);
        setSize(new Dimension(400, 250));
        panelDati2.setLayout(gridBagLayout2);
        //
        tableParzializzazioni.setRowHeight(20);
        tableParzializzazioni.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableParzializzazioni.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableParzializzazioni.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
                tableParzializzazioni_keyReleased(e);
            }
        });
        tableParzializzazioni.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                tableParzializzazioni_mouseReleased(e);
            }
        });
        scrollPaneParzializzazioni.getViewport().add(tableParzializzazioni, null);
        scrollPaneParzializzazioni.setMinimumSize(new Dimension(50, 160));
        scrollPaneParzializzazioni.setPreferredSize(new Dimension(50, 200));
        scrollPaneZone.setMinimumSize(new Dimension(50, 100));
        scrollPaneZone.setPreferredSize(new Dimension(50, 200));
        scrollPaneButton.setMinimumSize(new Dimension(190, 50));
        panelZone.setLayout(gridBagLayoutZone);
        panelZoneScroll.setLayout(borderLayoutZone);
        panelButton.setLayout(gridBagLayoutButton);
        // NORTH keeps the checkbox grid at its preferred height at the top of the scrolled panel
        // instead of stretching it over the viewport.
        panelZoneScroll.add(panelZone, BorderLayout.NORTH);
        
        // The zone box title and the button texts come from ByMeLang, not from the frmModulo
        // language used by the checkbox tooltips.
        titledBorderZone = new TitledBorder(ByMeLang.getInstance().getTranslation("LabZone"));
        scrollPaneZone.setBorder(titledBorderZone);
        scrollPaneZone.getViewport().add(panelZoneScroll, null);
        scrollPaneButton.setBorder(null);
        scrollPaneButton.getViewport().add(panelButton, null);
        //
        labelGestione.setText(ByMeLang.getInstance().getTranslation("LabGestione") + ":");
        //
        buttonInseritori.setText(ByMeLang.getInstance().getTranslation("LabGestioneInseritori"));
        buttonInseritori.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonInseritori_actionPerformed(e);
            }
        });
        buttonInseritori.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        //
        buttonTelecomando.setText(ByMeLang.getInstance().getTranslation("LabGestioneTelecomando"));
        buttonTelecomando.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonTelecomando_actionPerformed(e);
            }
        });
        buttonTelecomando.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        //
        buttonTastierino.setText(ByMeLang.getInstance().getTranslation("LabGestioneTastierino"));
        buttonTastierino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonTastierino_actionPerformed(e);
            }
        });
        buttonTastierino.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        //
        buttonCentrale.setText(ByMeLang.getInstance().getTranslation("LabGestioneCentrale"));
        buttonCentrale.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonCentrale_actionPerformed(e);
            }
        });
        buttonCentrale.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        //
        buttonChiavi.setText(ByMeLang.getInstance().getTranslation("LabGestioneChiaviSpeciali"));
        buttonChiavi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonChiavi_actionPerformed(e);
            }
        });
        buttonChiavi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        //
        buttonInterfacce.setText(ByMeLang.getInstance().getTranslation("LabGestioneInterfacce"));
        buttonInterfacce.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonInterfacce_actionPerformed(e);
            }
        });
        buttonInterfacce.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        //
        buttonAltreInterfacce.setText(ByMeLang.getInstance().getTranslation("LabGestioneAltreInterfacce"));
        buttonAltreInterfacce.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonAltreInterfacce_actionPerformed(e);
            }
        });
        buttonAltreInterfacce.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        //
        this.add(panelDati2, BorderLayout.CENTER);
        // The table and the zone panel take all extra width (weightx 1). The button panel takes
        // the extra height (weighty 1) and has gridheight 2, so it spans both left rows.
        panelDati2.add(scrollPaneParzializzazioni, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(scrollPaneZone, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(scrollPaneButton, new GridBagConstraints(1, 0, 1, 2, 0.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        //
        panelButton.add(labelGestione, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0, 0));
        panelButton.add(buttonCentrale, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0, 0));
        panelButton.add(buttonTastierino, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0, 0));
        panelButton.add(buttonInseritori, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0, 0));
        panelButton.add(buttonChiavi, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0, 0));
        panelButton.add(buttonTelecomando, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0, 0));
        panelButton.add(buttonInterfacce, new GridBagConstraints(0, 6, 1, 1, 1.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0, 0));
        panelButton.add(buttonAltreInterfacce, new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0, 0));
    }
    
    // Every checkbox must exist before setAllCheckZone runs, because setCheckZone calls initialize
    // on the array entries. Boxes at NUM_ZONE_EDIT and above are hidden and disabled here, and
    // setAllCheckZone never touches them again.
    private void myjbInit() throws Exception {
        for (int i = 0; i < checkZona.length; i++) {
            checkZona[i] = new JCheckBoxZone();
            checkZona[i].setFocusPainted(false);
            if (i >= NUM_ZONE_EDIT) {
                checkZona[i].setEnabled(false);
                checkZona[i].setVisible(false);
            }
            checkZona[i].addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        }
        
        setAllCheckZone();
    }
    
    // Gives groups to the first NUM_ZONE_EDIT checkboxes and then lays out the visible ones, ten
    // per column. Each call selects the groups tab and calls selectTable on it before reading its
    // list. It runs on every zone display, not only at startup.
    private void setAllCheckZone() throws Exception {
        int iCheck = 0;
        frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
        panelGruppi.selectTable();
        if (panelGruppi.getDbTable().count() > 0) {
            for (GroupDescriptionRecord recGroup : (List<GroupDescriptionRecord>)panelGruppi.getDbTable().getList()) {
                // iCheck only moves forward, so this walk needs the group list in ascending group
                // index. Example with groups 2 and 5: group 2 sets box 0 with no group (1 != 2)
                // and box 1 with group 2. Group 5 then sets boxes 2 and 3 with no group and box 4
                // with group 5. Groups with index 0 or below are skipped.
                if (recGroup.getGroupIndex() > 0 && recGroup.getGroupIndex() <= NUM_ZONE_EDIT) {
                    for (; iCheck < recGroup.getGroupIndex() && iCheck < NUM_ZONE_EDIT; iCheck++) {
                        setCheckZone(iCheck, recGroup);
                    }
                }
                else if (recGroup.getGroupIndex() > NUM_ZONE_EDIT) {
                    break;
                }
            }
        }
        
        // Boxes after the last matching group get no group, which hides them.
        for (; iCheck < NUM_ZONE_EDIT; iCheck++) {
            setCheckZone(iCheck, null);
        }
        
        // The panel is rebuilt from scratch so hidden boxes leave no gap. A new column starts
        // after every ten visible boxes, e.g. the 11th visible box goes to column 1, row 0.
        panelZone.removeAll();
        int col = 0;
        int row = 0;
        for (int i = 0; i < checkZona.length; i++) {
            if (checkZona[i].isVisible()) {
                if (row == 10) {
                    col++;
                    row = 0;
                }
                panelZone.add(checkZona[i], new GridBagConstraints(col, row++, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
            }
        }
        // After removeAll and add on a panel already on screen, revalidate and repaint are needed
        // for the new layout to appear.
        panelZone.revalidate();
        panelZone.repaint();
    }
    
    // Box iCheck shows zone iCheck+1. It receives recGroup only when the group index equals that
    // zone; otherwise it gets no group. Indexes outside the array are ignored.
    private void setCheckZone(int iCheck, GroupDescriptionRecord recGroup) {
        if (iCheck >= 0 && iCheck < checkZona.length) {
            if (recGroup != null && iCheck + 1 == recGroup.getGroupIndex()) {
                checkZona[iCheck].initialize(iCheck + 1, recGroup);
            }
            else {
                checkZona[iCheck].initialize(iCheck + 1, null);
            }
        }
    }
    
    //------------------------------------------------------
    class ParzializzazioniTableModel extends DefaultTableModel {
        /**
         * Model for the table: column 0 shows the record's indice and column 1 its name. Only
         * visualizzaParzializzazioni sets the list (sorted by indice) and the cached row count.
         */
        public static final int COL_INDICE = 0;
        public static final int COL_NOME = 1;
        private List<ParzializzazioneRecord> listParzializzazioni = null;
        /**
         * Row count cached from the list. Any change to the list must go through
         * visualizzaParzializzazioni, or getRowCount will no longer match it.
         */
        private int nrows = 0;
        public ParzializzazioniTableModel() {
            super();
        }
        
        public int getColumnCount() {
            return 2;
        }
        
        public int getRowCount() {
            return this.nrows;
        }
        
        /**
         * The index column has a blank header; only the name column gets a translated title.
         */
        public String getColumnName(int column) {
            if (column == COL_NOME) return ByMeLang.getInstance().getTranslation("LabNomeParzializzazione");
            else                    return "";
        }
        
        /**
         * The column classes choose the renderers installed in selectPanel: Integer uses
         * ButtonTableCellRenderer and String uses TextTableCellRenderer.
         */
        public Class getColumnClass(int column) {
            if (column == COL_INDICE) return Integer.class;
            else                      return String.class;
        }
        
        /**
         * Only the name column is editable, and only while the main panel is in modify mode;
         * TextTableCellRenderer uses the same test to pick the cell background.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (columnIndex == COL_NOME &&
                    PanelParametriParzializzazioni.this.mainPanel.isModified() &&
                    this.listParzializzazioni != null &&
                    rowIndex >= 0 && rowIndex < this.listParzializzazioni.size()) {
                return true;
            }
            else {
                return false;
            }
        }
        
        public Object getValueAt(int row, int col) {
            try {
                if (this.listParzializzazioni == null || row < 0 || row >= this.listParzializzazioni.size()) {
                    return null;
                }
                ParzializzazioneRecord record = this.listParzializzazioni.get(row);
                
                if (col == COL_INDICE) {
                    return new Integer(record.getIndice());
                }
                else if (col == COL_NOME) {
                    // A new record with an empty name shows a translated default name. The focus
                    // listener in selectPanel clears the editor so this placeholder is not taken
                    // as typed text.
                    if (Utility.isEmpty(record.getParzName()) && record.getNewRecord()) {
                        return ByMeLang.getInstance().getTranslation("NomeParzializzazioneDefault");
                    }
                    else {
                        return record.getParzName();
                    }
                }
                else {
                    return null;
                }
            }
            catch (Exception ex) {
                // Any error is logged and the cell is shown empty instead of breaking the table
                // painting.
                LOG.warning("ParzializzazioniTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
                return null;
            }
        }
        
        /**
         * Only the name column is stored; values sent for the index column are ignored.
         */
        public void setValueAt(Object aValue, int row, int column) {
            try {
                if (this.listParzializzazioni != null &&
                        row >= 0 && row < this.listParzializzazioni.size()) {
                    ParzializzazioneRecord record = this.listParzializzazioni.get(row);
                    if (column == COL_NOME) {
                        record.setParzName((String)aValue);
                    }
                }
            }
            catch (Exception ex) {
                LOG.warning("ParzializzazioniTableModel.setValue() ERROR: " + ex.toString());
            }
        }
        
        
        public ParzializzazioneRecord getParzializzazione(int row) {
            if (this.listParzializzazioni != null &&
                    row >= 0 && row < this.listParzializzazioni.size()) {
                return this.listParzializzazioni.get(row);
            }
            else {
                return null;
            }
        }
        
        /**
         * Returns the row whose record has the same id as the given one, or -1 when there is no
         * match or either side is missing; writeFields uses it to reselect the current record.
         */
        public int getRowParzializzazione(ParzializzazioneRecord recParzializzazione) {
            int row = -1;
            if (recParzializzazione == null || this.listParzializzazioni == null) {
                return row;
            }
            for (int index = 0; index < this.listParzializzazioni.size(); index++) {
                if (recParzializzazione.getIdParzializzazione() ==
                    this.listParzializzazioni.get(index).getIdParzializzazione()) {
                    row = index;
                    break;
                }
            }
            return row;
        }
        
        /**
         * Looks the record up by its indice instead of by row; returns null when no record has
         * that indice.
         */
        public ParzializzazioneRecord getParzializzazioneByIndice(int indice) {
            ParzializzazioneRecord recParzializzazione = null;
            if (this.listParzializzazioni == null) {
                return recParzializzazione;
            }
            for (ParzializzazioneRecord record : this.listParzializzazioni) {
                if (indice == record.getIndice()) {
                    recParzializzazione = record;
                    break;
                }
            }
            return recParzializzazione;
        }
        
        /**
         * Sorting through the table keeps rows in indice order, which
         * inserisciTutteParzializzazioni relies on when it fills the gaps.
         */
        private void visualizzaParzializzazioni(List<ParzializzazioneRecord> list) throws Exception {
            this.listParzializzazioni = PanelParametriParzializzazioni.this.getDbTable().sortByIndice(list);
            this.nrows = (this.listParzializzazioni != null)?this.listParzializzazioni.size():0;
        }
        
        /**
         * Fills the list so that every indice from 1 to getMaxRecords has a record, creating the
         * missing ones for the current central. Example with indices 1 and 3 and a maximum of 4:
         * indice 2 is found missing after record 3 was read, so it is added after record 3, and
         * indice 4 is added at the end. The list is then 1, 3, 2, 4 until
         * visualizzaParzializzazioni sorts it back to 1, 2, 3, 4.
         */
        private void inserisciTutteParzializzazioni() throws Exception {
            if (this.listParzializzazioni == null) {
                this.listParzializzazioni = new ArrayList<ParzializzazioneRecord>();
            }
            ListIterator<ParzializzazioneRecord> iterator = this.listParzializzazioni.listIterator();
            ParzializzazioneRecord record = null;
            for (int indice = 1; indice <= getDbTable().getMaxRecords(); indice++) {
                // Advances to the next existing record once the current one lies behind indice;
                // null means the list is used up and every remaining indice is missing.
                if (record == null || (record != null && record.getIndice() < indice)) {
                    if (iterator.hasNext()) {
                        record = iterator.next();
                    }
                    else {
                        record = null;
                    }
                }
                // ListIterator.add inserts at the cursor, after the record just read, and the
                // following next() call does not return the added record.
                if (record == null || (record != null && record.getIndice() > indice)) {
                    iterator.add(getDbTable().createRecord(PanelParametriParzializzazioni.this.getCurrentIdCentrale(), indice));
                }
            }
            visualizzaParzializzazioni(this.listParzializzazioni);
        }
        
        /**
         * Validates each row with a pending insert or update. It then pairs each row marked for
         * update with its database record of the same id and passes the pair to
         * RecordUtility.copy. The first invalid name or zone conflict throws before any copy is
         * made.
         */
        private void salvaParzializzazioni(List<ParzializzazioneRecord> list, ParzializzazioneRecord recordParzializzazione) throws Exception {
            if (this.listParzializzazioni == null) {
                return;
            }
            
            for (int idx1 = 0; idx1 < this.nrows; idx1++) {
                ParzializzazioneRecord record = this.listParzializzazioni.get(idx1);
                if (!record.toInsert() && !record.toUpdate()) {
                    continue;
                }
                getDbTable().validateRecord(record, ByMeLang.getInstance());
                if (!Utility.checkCharacters(record.getParzName(), (ISpecialChars)getDbTable())) {
                    throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNome", new Object[]{record.getParzName()}));
                }
                
                // Index of the first non-zero zone byte of this record; bytes before it cannot
                // conflict, so the pair check starts there.
                int iZona1;
                for (iZona1 = 0; iZona1 < ParzializzazioneRecord.getFieldZoneSize(); iZona1++) {
                    if (record.getByteZoneMask(iZona1) != 0) {
                        break;
                    }
                }
                
                // Each pending record is compared only with later pending records, so each pair is
                // checked once. Example: if rows 0 and 3 both have byte 4 set, the exception names
                // zone 4 and both records. A record whose zone bytes are all zero skips the check.
                if (iZona1 < ParzializzazioneRecord.getFieldZoneSize()) {
                    for (int idx2 = idx1 + 1; idx2 < this.nrows; idx2++) {
                        ParzializzazioneRecord record2 = this.listParzializzazioni.get(idx2);
                        if (!record2.toInsert() && !record2.toUpdate()) {
                            continue;
                        }
                        for (int idxz = iZona1; idxz < ParzializzazioneRecord.getFieldZoneSize(); idxz++) {
                            if (record.getByteZoneMask(idxz) != 0 && record2.getByteZoneMask(idxz) != 0) {
                                throw new Exception(ByMeLang.getInstance().getTranslation("MsgEsisteZonaParzializzazione", new Object[]{String.valueOf(idxz), record.getParzName(), record2.getParzName()}));
                            }
                        }
                    }
                }
            }
            
            // list is the database list passed by readFields; when it is null nothing is copied.
            if (list != null) {
                for (ParzializzazioneRecord recParzializzazioneUI : this.listParzializzazioni) {
                    if (recParzializzazioneUI.toUpdate()) {
                        boolean found = false;
                        for (ParzializzazioneRecord recParzializzazioneDb : list) {
                            if (Utility.isEqual(recParzializzazioneUI.getIdParzializzazione(), recParzializzazioneDb.getIdParzializzazione())) {
                                RecordUtility.copy(recParzializzazioneUI, recParzializzazioneDb);
                                found = true;
                                break;
                            }
                        }
                        
                        // A record marked for update with no database record of the same id stops
                        // the save.
                        if (!found) {
                            throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrParzializzazione", new Object[]{String.valueOf(recParzializzazioneUI.getIdParzializzazione())}));
                        }
                    }
                    // The record passed to readFields is also paired with the table row of the
                    // same id through RecordUtility.copy. With readFields(null) this step is
                    // skipped.
                    if (recordParzializzazione != null && Utility.isEqual(recParzializzazioneUI.getIdParzializzazione(), recordParzializzazione.getIdParzializzazione())) {
                        RecordUtility.copy(recParzializzazioneUI, recordParzializzazione);
                    }
                }
            }
        }
        
        /**
         * Says whether zone iZona may be checked for record. It is true when the record already
         * has the zone, when the index is out of range, or when no other record (compared by
         * indice) has it. Pending state is not considered. Example: zone 3 set in indice 2 makes
         * zone 3 unavailable for indice 1.
         */
        private boolean canSelectedZone(ParzializzazioneRecord record, int iZona) throws Exception {
            boolean canSelected = true;
            if (record == null || this.listParzializzazioni == null) {
                return canSelected;
            }
            if (iZona < 0 || iZona >= ParzializzazioneRecord.getFieldZoneSize() || record.getByteZoneMask(iZona) != 0) {
                return canSelected;
            }
            int indice = record.getIndice();
            for (ParzializzazioneRecord record2 : this.listParzializzazioni) {
                if (indice == record2.getIndice()) {
                    continue;
                }
                if (record2.getByteZoneMask(iZona) != 0) {
                    canSelected = false;
                    break;
                }
            }
            return canSelected;
        }
        
        /**
         * Records with a pending insert; mycommitTable inserts them and then clears their new
         * flag.
         */
        private List<ParzializzazioneRecord> getListToInsert() {
            List<ParzializzazioneRecord> list = new ArrayList<ParzializzazioneRecord>();
            if (this.listParzializzazioni != null) {
                for (ParzializzazioneRecord record : this.listParzializzazioni) {
                    if (record.toInsert()) {
                        list.add(record);
                    }
                }
            }
            return list;
        }
        
        /**
         * Records with a pending insert or update; getParzializzazioni returns this list while
         * editing.
         */
        private List<ParzializzazioneRecord> getCurrentList() {
            List<ParzializzazioneRecord> currentList = new ArrayList<ParzializzazioneRecord>();
            if (this.listParzializzazioni != null) {
                for (ParzializzazioneRecord record : this.listParzializzazioni) {
                    if (record.toInsert() || record.toUpdate()) {
                        currentList.add(record);
                    }
                }
            }
            return currentList;
        }
        
        /**
         * True while any row is still new, meaning not yet inserted; selezParzializzazione then
         * stops moving the main panel's current record.
         */
        public boolean containsNewRecord() {
            boolean newRecord = false;
            if (this.listParzializzazioni != null) {
                for (ParzializzazioneRecord record : this.listParzializzazioni) {
                    if (record.getNewRecord()) {
                        newRecord = true;
                        break;
                    }
                }
            }
            return newRecord;
        }
    }
    //------------------------------------------------------
    class TextTableCellRenderer implements TableCellRenderer {
        /**
         * Renders the name column with one shared JPasswordField whose echo char is 0, so the text
         * shows plainly, with one leading space as padding. The colours are taken from the table
         * when selectPanel creates the renderer.
         */
        JPasswordField textFieldTmp = new JPasswordField();
        Color bg = PanelParametriParzializzazioni.this.tableParzializzazioni.getBackground();
        Color fg = PanelParametriParzializzazioni.this.tableParzializzazioni.getForeground();
        Color bgDis = PanelParametriParzializzazioni.this.tableParzializzazioni.getBackground();
        Color bgSel = PanelParametriParzializzazioni.this.tableParzializzazioni.getSelectionBackground();
        Color fgSel = PanelParametriParzializzazioni.this.tableParzializzazioni.getSelectionForeground();
        public TextTableCellRenderer() {
            this.textFieldTmp.setBorder(null);
            this.textFieldTmp.setEchoChar('\0');
            this.textFieldTmp.setFont(PanelParametriParzializzazioni.this.tableParzializzazioni.getFont());
            if (PanelParametriParzializzazioni.this.tableParzializzazioni.getParent() != null) {
                // Cells that cannot be edited use the parent's background, so they look disabled
                // outside modify mode.
                bgDis = PanelParametriParzializzazioni.this.tableParzializzazioni.getParent().getBackground();
            }
        }
        
        public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
            this.textFieldTmp.setText( value != null ? " " + (String)value : "");
            // The cast requires the table's model to be a ParzializzazioniTableModel, which
            // selectPanel installs.
            boolean edit = ((ParzializzazioniTableModel)table.getModel()).isCellEditable(row, column);
            if (!isSelected) {
                this.textFieldTmp.setBackground(edit ? this.bg : this.bgDis);
                this.textFieldTmp.setForeground(this.fg);
            }
            else {
                this.textFieldTmp.setBackground(this.bgSel);
                this.textFieldTmp.setForeground(this.fgSel);
            }
            return this.textFieldTmp;
        }
    }
    //------------------------------------------------------
    class ButtonTableCellRenderer implements TableCellRenderer {
        /**
         * Renders the indice column as a flat button with no margins. The value must be an
         * Integer, which getValueAt returns for that column.
         */
        JButton buttonTmp = new JButton();
        Color fg = PanelParametriParzializzazioni.this.tableParzializzazioni.getForeground();
        Color bgDis = PanelParametriParzializzazioni.this.tableParzializzazioni.getBackground();
        Color bgSel = PanelParametriParzializzazioni.this.tableParzializzazioni.getSelectionBackground();
        Color fgSel = PanelParametriParzializzazioni.this.tableParzializzazioni.getSelectionForeground();
        public ButtonTableCellRenderer() {
            if (PanelParametriParzializzazioni.this.tableParzializzazioni.getParent() != null) {
                bgDis = PanelParametriParzializzazioni.this.tableParzializzazioni.getParent().getBackground();
                this.buttonTmp.setBackground(bgDis);
            }
            this.buttonTmp.setMargin(new Insets(0, 0, 0, 0));
            this.buttonTmp.setFocusPainted(false);
        }
        
        public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
            this.buttonTmp.setText(value != null ? ((Integer)value).toString() : "");
            if (!isSelected) {
                this.buttonTmp.setBackground(bgDis);
                this.buttonTmp.setForeground(this.fg);
            }
            else {
                this.buttonTmp.setBackground(bgSel);
                this.buttonTmp.setForeground(fgSel);
            }
            return this.buttonTmp;
        }
    }
    //------------------------------------------------------
    protected void initPanel() throws Exception {
        // Hides the listed standard toolbar buttons and keeps button 6. It adds an edit button
        // that calls myeditRecord and routes button 9 to mycommitTable; both are given by name as
        // strings, so they must keep matching the public methods below.
        mainPanel.setRecordBarraStato(false);
        mainPanel.hasButton(0, false);
        mainPanel.hasButton(2, false);
        mainPanel.hasButton(1, false);
        mainPanel.hasButton(3, false);
        mainPanel.hasButton(5, false);
        mainPanel.hasButton(4, false);
        mainPanel.hasButton(6, true);
        mainPanel.hasButton(11, false);
        mainPanel.hasButton(13, false);
        mainPanel.hasButton(14, false);
        mainPanel.addToolbarButton("Edit.gif",ByMeLang.getInstance().getTranslation("HintButtonModifica"), this, "myeditRecord",false, 0);
        mainPanel.setMethodButton(9, this, "mycommitTable");
    }
    
    // Returns -1 when the general panel has no current record; getQuery and the device loads then
    // use -1 as the central id.
    private int getCurrentIdCentrale() {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
        return (recCentrale != null)?recCentrale.getIdCentraleByMe().intValue():-1;
    }
    
    public IGenericQuery getQuery() {
        return getDbTable().getQueryForUI(getCurrentIdCentrale());
    }
    
    // Installs a fresh model and resets the columns on every call, so earlier rows disappear until
    // writeFields fills the model. The index column is fixed at 25 pixels, and names are edited in
    // a field limited to 19 characters.
    public void selectPanel(IGenericQuery query) throws Exception {
        initTblSai();
        tableModelParzializzazioni = new ParzializzazioniTableModel();
        tableParzializzazioni.setModel(tableModelParzializzazioni);
        TableColumnModel columnModel = tableParzializzazioni.getColumnModel();
        columnModel.getColumn(ParzializzazioniTableModel.COL_INDICE).setPreferredWidth(25);
        columnModel.getColumn(ParzializzazioniTableModel.COL_INDICE).setMinWidth(25);
        columnModel.getColumn(ParzializzazioniTableModel.COL_INDICE).setMaxWidth(25);
        columnModel.getColumn(ParzializzazioniTableModel.COL_NOME).setPreferredWidth(120);
        tableParzializzazioni.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
        tableParzializzazioni.setDefaultRenderer(String.class, new TextTableCellRenderer());
        HostTextField textNomeParz = new HostTextField();
        textNomeParz.setMaxLength(19);
        textNomeParz.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                // When the stored name is empty, the editor starts blank instead of showing the
                // placeholder from getValueAt.
                ParzializzazioneRecord record = getParzializzazioneSel();
                if (record != null && Utility.isEmpty(record.getParzName())) {
                    ((JTextField)e.getComponent()).setText("");
                }
            }
        });
        columnModel.getColumn(ParzializzazioniTableModel.COL_NOME).setCellEditor(new DefaultCellEditor(textNomeParz));
    }
    
    // Loads the rows from the table's duplicate list, reselects the given record's row if present
    // and shows its zones. Any open editor is removed first, so text not yet stored is dropped.
    // The device lists are cleared here and reloaded in setFocus.
    public void writeFields(IGenericRecord record) throws Exception {
        if (tableModelParzializzazioni != null) {
            if (tableParzializzazioni.isEditing()) {
                tableParzializzazioni.removeEditor();
            }
            tableModelParzializzazioni.visualizzaParzializzazioni(getDbTable().getListDuplicate());
            tableParzializzazioni.updateUI();
            int nrow = tableModelParzializzazioni.getRowParzializzazione((ParzializzazioneRecord)record);
            if (nrow >= 0) {
                tableParzializzazioni.setRowSelectionInterval(nrow,nrow);
            }
            visualizzaZone(getParzializzazioneSel());
            initTblSai();
        }
    }
    // lostFocus first stores text still in the editor, then the checkboxes go into the selected
    // record, and only then are all pending records validated, so the checks see the latest input.
    public void readFields(IGenericRecord record) throws Exception {
        lostFocus(tableParzializzazioni);
        salvaZone(getParzializzazioneSel());
        if (tableModelParzializzazioni != null) {
            tableModelParzializzazioni.salvaParzializzazioni(getDbTable().getList(), (ParzializzazioneRecord)record);
        }
    }
    
    // Gives indice and name, e.g. indice 2 becomes "2 - " followed by the name from
    // getParzNameStr.
    public String getDescription(IGenericRecord record) throws Exception {
        String descr = "";
        ParzializzazioneRecord recParz = (ParzializzazioneRecord)record;
        if (recParz != null) {
            descr = recParz.getIndice() + " - " + recParz.getParzNameStr();
        }
        return descr;
    }
    // Stores the editor's text into the model directly and then removes the editor. Only a
    // JTextField editor has its text copied; any other editor is removed without saving.
    private void lostFocus(JTable table) {
        if (table == null) return;
        if (table.isEditing()) {
            int row = table.getEditingRow();
            int col = table.getEditingColumn();
            Component comp = table.getEditorComponent();
            if (row >= 0 && col >= 0 && comp != null && comp instanceof JTextField) {
                String value = ((JTextField)comp).getText();
                table.setValueAt(value, row, col);
            }
            table.removeEditor();
        }
    }
    // Fills in missing indices, refreshes the table and zones, and loads the device tables for the
    // current central; any error is shown in an error dialog.
    public void setFocus() {
        try {
            if (tableModelParzializzazioni != null) {
                tableModelParzializzazioni.inserisciTutteParzializzazioni();
            }
            tableParzializzazioni.updateUI();
            visualizzaZone(getParzializzazioneSel());
            readTblSai();
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }
    // Null when no row is selected or no model is installed yet.
    private ParzializzazioneRecord getParzializzazioneSel() {
        int row = tableParzializzazioni.getSelectedRow();
        return (row >= 0 && tableModelParzializzazioni != null)?tableModelParzializzazioni.getParzializzazione(row):null;
    }
    
    // While modifying, returns only the pending records from the table; otherwise returns the
    // records loaded by the table.
    protected List<ParzializzazioneRecord> getParzializzazioni() {
        if (mainPanel.isModified() && tableModelParzializzazioni != null) {
            return tableModelParzializzazioni.getCurrentList();
        }
        else {
            return getDbTable().getList();
        }
    }
    
    // Empties the device lists; readTblSai fills them again from the database in setFocus.
    private void initTblSai() throws Exception {
        tblSaiArmingUnit.setList(null);
        tblInterfacciaComunicatore.setList(null);
        tblSaiRfRemoteControl.setList(null);
        tblSaiPin.setList(null);
        tblSaiSlaveKey.setList(null);
    }
    
    // Each device list is sorted by its own key before it is stored; the interface list is stored
    // unsorted.
    private void readTblSai() throws Exception {
        tblSaiArmingUnit.setList(
            tblSaiArmingUnit.sortByIndiceUtente(
                tblSaiArmingUnit.dbSelectByCentrale(getCurrentIdCentrale())));
        tblSaiRfRemoteControl.setList(
            tblSaiRfRemoteControl.sortByKeyCode(
                tblSaiRfRemoteControl.dbSelectByCentrale(getCurrentIdCentrale())));
        tblSaiPin.setList(
            tblSaiPin.sortByIdPin(
                tblSaiPin.dbSelectByCentrale(getCurrentIdCentrale())));
        tblSaiSlaveKey.setList(
            tblSaiSlaveKey.sortByIndiceAssoluto(
                tblSaiSlaveKey.dbSelectByCentrale(getCurrentIdCentrale())));
        tblInterfacciaComunicatore.setList(
        		tblInterfacciaComunicatore.dbSelectByCentrale(getCurrentIdCentrale()));
    }
    
    // Sets byte indice-1 of each loaded device's pin partition data to zero, so indice 1 clears
    // byte 0. Tables with no loaded list are skipped.
    private void clearPinParzial(int indice) throws Exception {
        if (tblSaiArmingUnit.getList() != null) {
            List<SaiArmingUnitRecord> list = (List<SaiArmingUnitRecord>)tblSaiArmingUnit.getList();
            for (SaiArmingUnitRecord record : list) {
                record.setBytePinParzial(0 + indice - 1, (byte)0);
            }
        }
        if (tblSaiRfRemoteControl.getList() != null) {
            List<SaiRfRemoteControlRecord> list = (List<SaiRfRemoteControlRecord>)tblSaiRfRemoteControl.getList();
            for (SaiRfRemoteControlRecord record : list) {
                record.setBytePinParzial(0 + indice - 1, (byte)0);
            }
        }
        if (tblSaiPin.getList() != null) {
            List<SaiPinRecord> list = (List<SaiPinRecord>)tblSaiPin.getList();
            for (SaiPinRecord record : list) {
                record.setBytePinParzial(0 + indice - 1, (byte)0);
            }
        }
        if (tblSaiSlaveKey.getList() != null) {
            List<SaiSlaveKeyRecord> list = (List<SaiSlaveKeyRecord>)tblSaiSlaveKey.getList();
            for (SaiSlaveKeyRecord record : list) {
                record.setBytePinParzial(0 + indice - 1, (byte)0);
            }
        }
    }
    
    public void clearFields() throws Exception{
        clearCheckZone();
    }
    
    // Unchecks every box, hidden ones included; the zone masks stay unchanged until salvaZone
    // runs.
    private void clearCheckZone() {
        for (int i = 0; i< checkZona.length; i++) {
            checkZona[i].setSelected(false);
        }
    }
    
    // The table stays enabled in both modes so rows can still be selected outside editing; the
    // checkboxes and device buttons follow set.
    public void enableFields(boolean set) throws Exception{
        tableParzializzazioni.setEnabled(true);
        enableDettaglioParzializzazione(set, getParzializzazioneSel());
        buttonInseritori.setEnabled(set);
        buttonTelecomando.setEnabled(set);
        buttonTastierino.setEnabled(set);
        buttonCentrale.setEnabled(set);
        buttonChiavi.setEnabled(set);
        buttonInterfacce.setEnabled(set);
        buttonAltreInterfacce.setEnabled(set);
    }
    
    // Box i (zone i+1) is enabled only when set is true, a record is selected, no other record
    // holds that zone and its group has devices. Hidden boxes are not touched.
    private void enableDettaglioParzializzazione(boolean set, ParzializzazioneRecord record) throws Exception {
        boolean setAbil = set && record != null;
        for (int i = 0; i< NUM_ZONE_EDIT; i++) {
        	if(checkZona[i].isVisible()) {
                checkZona[i].setEnabled(setAbil &&
                        (tableModelParzializzazioni != null &&
                                tableModelParzializzazioni.canSelectedZone(record, i + 1)) && checkZona[i].existsDevices());
                // In modify mode, except during undo, a box that cannot be enabled is also
                // unchecked, so salvaZone later writes 0 for that zone.
                if (set && !mainPanel.isPanelUndo() && !checkZona[i].isEnabled()) {
                    checkZona[i].setSelected(false);
                }
        	}
        }
    }
    
    public void myeditRecord() throws Exception {
        this.mainPanel.editRecord();
    }
    
    // Runs the whole save in one transaction. readFields(null) validates first; then updated
    // records are written, new ones are inserted and every record of the five device lists is
    // updated before the commit. An exception skips the commit and the undo and is shown to the
    // user; endTransaction runs in both cases.
    public void mycommitTable() {
        try {
            try {
                Utils.findDBFactory().getDefaultDao().startTransaction();
                readFields(null);
                for (ParzializzazioneRecord recParzializzazione : (List<ParzializzazioneRecord>)getDbTable().getListDuplicate()) {
                    if (recParzializzazione.toUpdate()) {
                        getDbTable().dbUpdate(recParzializzazione);
                    }
                }
                if (tableModelParzializzazioni != null) {
                    for (ParzializzazioneRecord recParzializzazione : tableModelParzializzazioni.getListToInsert()) {
                        getDbTable().dbInsertWithAutoKey(recParzializzazione);
                        // A record is marked not new only after its own insert succeeds, so a
                        // failure leaves the later records still new.
                        recParzializzazione.setNewRecord(false);
                    }
                }
                dbUpdateTable(tblSaiArmingUnit);
                dbUpdateTable(tblSaiRfRemoteControl);
                dbUpdateTable(tblSaiPin);
                dbUpdateTable(tblSaiSlaveKey);
                dbUpdateTable(tblInterfacciaComunicatore);
                Utils.findDBFactory().getDefaultDao().commit();
                mainPanel.undoRecordExecution();
            }
            finally {
                Utils.findDBFactory().getDefaultDao().endTransaction();
            }
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    // Writes every record in the list, changed or not; a null list skips the table.
    private void dbUpdateTable(DbTable table) throws Exception {
        if (table != null && table.getList() != null) {
            for (IGenericRecord record : (List<IGenericRecord>)table.getList()) {
                table.dbUpdate(record);
            }
        }
    }
    
    public void afterDelete(IGenericRecord record) throws Exception {
    }
    
    public boolean help() {
        return true;
    }
    
    
    // Only keys that move or confirm the selection refresh the zones, and on release, so the table
    // has already updated its selected row.
    void tableParzializzazioni_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER ||
                e.getKeyCode() == KeyEvent.VK_TAB ||
                e.getKeyCode() == KeyEvent.VK_UP ||
                e.getKeyCode() == KeyEvent.VK_DOWN) {
            selezParzializzazione();
        }
    }
    
    void tableParzializzazioni_mouseReleased(MouseEvent e) {
        selezParzializzazione();
    }
    
    // The order matters: the checkboxes are saved into the previous record before visualizzaZone
    // overwrites them with the newly selected one. While any new record exists, the main panel's
    // current record is left unchanged.
    private void selezParzializzazione() {
        try {
            salvaZone(recParzializzazionePrec);
            recParzializzazionePrec = null;
            ParzializzazioneRecord recordSel = getParzializzazioneSel();
            visualizzaZone(recordSel);
            if ((tableModelParzializzazioni != null &&
                    !tableModelParzializzazioni.containsNewRecord())) {
                mainPanel.setCurrentRecord(recordSel);
            }
        }
        catch (Exception ex) {
            HostMsg.showError(ex.toString());
        }
    }
    
    // Rebuilds the checkbox labels and checks box i when mask byte i+1 is non-zero and the box is
    // visible. It then sets enabling for the current mode and remembers record for the next
    // salvaZone.
    private void visualizzaZone(ParzializzazioneRecord record) throws Exception {
        setAllCheckZone();
        for (int i = 0; i < NUM_ZONE_EDIT && i < checkZona.length; i++) {
            checkZona[i].setSelected((record != null && record.getByteZoneMask(i+1) != 0 && checkZona[i].isVisible()));
        }
        enableDettaglioParzializzazione(mainPanel.isModified(), record);
        recParzializzazionePrec = record;
    }
    
    // Writes 1 or 0 into mask bytes 1 to NUM_ZONE_EDIT; nothing is written outside modify mode or
    // when there is no record.
    private void salvaZone(ParzializzazioneRecord record) throws Exception {
        if (mainPanel.isModified() && record != null) {
            for (int i = 0; i < NUM_ZONE_EDIT && i < checkZona.length; i++) {
                record.setByteZoneMask(i + 1, (byte)(checkZona[i].isSelected() ? 1 : 0));
            }
        }
    }
    
    void buttonInseritori_actionPerformed(ActionEvent e) {
        attivaDlgDispositivi(1);
    }
    
    
    // One dialog serves flags 1, 3 and 2, from the inseritori, centrale and interfacce buttons,
    // and all three work on the arming unit list. The dialog gets a duplicate list, and the
    // panel's list is replaced only on OK, so cancelling leaves the loaded records unchanged.
    private void attivaDlgDispositivi(int dlgFlag) {
        try {
            lostFocus(tableParzializzazioni);
            DlgParzDispositivi dlg = new DlgParzDispositivi(this.frmModulo, dlgFlag,
                this, getCurrentIdCentrale(), mainPanel.isModified(), tblSaiArmingUnit.getListDuplicate());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            // getListModified replaces the whole list, and mycommitTable later writes each of its
            // records.
            if (dlg.isOk()) {
                tblSaiArmingUnit.setList(dlg.getListModified());
            }
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    // Remote control list, with the same duplicate-then-replace-on-OK pattern as
    // attivaDlgDispositivi.
    void buttonTelecomando_actionPerformed(ActionEvent e) {
        try {
            lostFocus(tableParzializzazioni);
            DlgParzTelecomando dlg = new DlgParzTelecomando(this.frmModulo,
                this, getCurrentIdCentrale(), mainPanel.isModified(), tblSaiRfRemoteControl.getListDuplicate());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            if (dlg.isOk()) {
                tblSaiRfRemoteControl.setList(dlg.getListModified());
            }
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    // PIN list, with the same duplicate-then-replace-on-OK pattern.
    void buttonTastierino_actionPerformed(ActionEvent e) {
        try {
            lostFocus(tableParzializzazioni);
            DlgParzTastierino dlg = new DlgParzTastierino(this.frmModulo,
                this, getCurrentIdCentrale(), mainPanel.isModified(), tblSaiPin.getListDuplicate());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            if (dlg.isOk()) {
                tblSaiPin.setList(dlg.getListModified());
            }
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    void buttonCentrale_actionPerformed(ActionEvent e) {
        attivaDlgDispositivi(3);
    }
    
    // Slave key list, with the same duplicate-then-replace-on-OK pattern.
    void buttonChiavi_actionPerformed(ActionEvent e) {
        try {
            lostFocus(tableParzializzazioni);
            DlgParzChiavi dlg = new DlgParzChiavi(this.frmModulo,
                this, getCurrentIdCentrale(), mainPanel.isModified(), tblSaiSlaveKey.getListDuplicate());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            if (dlg.isOk()) {
                tblSaiSlaveKey.setList(dlg.getListModified());
            }
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    void buttonInterfacce_actionPerformed(ActionEvent e) {
        attivaDlgDispositivi(2);
    }
    
    // Communicator interface list; unlike the other dialogs, this one is not given the panel
    // itself.
    void buttonAltreInterfacce_actionPerformed(ActionEvent e) {
        try {
            lostFocus(tableParzializzazioni);
            DlgParzDispositivi2 dlg = new DlgParzDispositivi2(this.frmModulo,
                getCurrentIdCentrale(), mainPanel.isModified(), tblInterfacciaComunicatore.getListDuplicate());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            if (dlg.isOk()) {
                tblInterfacciaComunicatore.setList(dlg.getListModified());
            }
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

/* Inizio PANEL DETAIL_REPORT */
    public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto) {
        // Prints the heading for one central; record must be a ByMeCentraleRecord.
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;
        print.prnl(descrImpianto);
        print.prall('=');
        print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", new Object[]{recCentrale.getDescCentrale()}));
        print.prall('=');
        print.nl();
        print.prun(ByMeLang.getInstance().getTranslation("TabParzializzazioni"));
        print.nl();
    }

    // Prints one record: its id in brackets, its name, and one line for each non-zero zone byte,
    // with the group description when one matches.
    public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo, DbTable tblGroupDescription) throws Exception {
        ParzializzazioneRecord recParzializzazione = (ParzializzazioneRecord)record;
        if (recParzializzazione != null) {
            print.setLabels(new String[]{ByMeLang.getInstance().getTranslation("LabNome") + ": ",
                                         ByMeLang.getInstance().getTranslation("LabZone")  + ": "
            });
            print.tab(5);
            print.pr("[" + String.valueOf(recParzializzazione.getIdParzializzazione()) + "]");
            print.tab(9);
            print.prlabel(0);
            print.prnl(recParzializzazione.getParzName());
            print.tab(9);
            print.prlabel(1);
            List<GroupDescriptionRecord> listGruppi = (tblGroupDescription != null)?tblGroupDescription.getList():null;
            int sizeGruppi = (listGruppi != null)?listGruppi.size():0;
            int iGruppo = 0;
            String descrZona = null;
            // Zones are scanned from byte 0 and the group cursor iGruppo only moves forward, so
            // groups must come in ascending index. Example with zones 2 and 5 set and groups 1, 2
            // and 5: zone 2 passes group 1, takes group 2's description and stops at group 5. Zone
            // 5 then matches group 5, which prints "2 - ..." and "5 - ...".
            for (int iZona = 0; iZona < ParzializzazioneRecord.getFieldZoneSize(); iZona++) {
                if (recParzializzazione.getByteZoneMask(iZona) != 0) {
                    descrZona = String.valueOf(iZona);
                    for (; iGruppo < sizeGruppi; iGruppo++) {
                        if (iZona == listGruppi.get(iGruppo).getGroupIndex()) {
                            descrZona += " - " + listGruppi.get(iGruppo).getDescription();
                        }
                        else if (iZona < listGruppi.get(iGruppo).getGroupIndex()) {
                            break;
                        }
                    }
                    print.prnl(descrZona);
                    print.tab(9);
                    // Pads the next line by the label width so each zone lines up under the first
                    // one.
                    print.space(print.getLabelsChar());
                }
            }
            // With no zone printed the label line was never ended, so two line feeds are printed;
            // otherwise one.
            print.nl(((descrZona == null)?2:1));
        }
    }
/* Fine PANEL DETAIL_REPORT*/
}
