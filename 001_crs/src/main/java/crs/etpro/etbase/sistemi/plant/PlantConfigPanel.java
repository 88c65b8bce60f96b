/*
 * Swing panel that shows one plant as a tree of devices under a synthetic root node, lists the
 * device types that may be added under the selected node, and lets the user add or remove
 * first-level devices. The constructor opens the compatibility and module XML tables, then builds
 * the tree from the device lists returned by every module class found in the module table. Adding
 * goes through addItem, which asks for confirmation or extra parameters, inserts the node and its
 * auto-inserted children, may show a modal dialog hosting the second list, and persists the new
 * first-level device through saveDeviceTree and the module's add method. The fields listNewNodes,
 * param, dialogInsModuli and nodoPadreM carry state across the nested addItem calls of one
 * insertion, so they are only meaningful during that sequence.
 */
package crs.etpro.etbase.sistemi.plant;

import crs.etpro.applicationlibraries.exceptions.configurator.NoCancCentraleTouchException;
import crs.etpro.core.actions.PromoteAudioConfiguratorToSetupAction;
import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.IModelConsistence;
import crs.etpro.core.util.ModelConsistence;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.device.ISerialDeviceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.VersioniRecord;
import crs.etpro.etbase.sistemi.table.VersioniTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.modules.db.Utils;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.ErrorManager;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class PlantConfigPanel extends JPanel {

    /**
     * Shared by all instances; dumpTree writes the whole tree at FINEST level and the renderer and
     * selection listener log failures as warnings.
     */
    protected static Logger LOG = Logger.getLogger("etbaseLog");
    /**
     * Read only by hasAudioConfigurator for the title and message of its promotion dialog.
     */
    protected ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/etbase/sistemi/Bundle");
    /**
     * Node id given to the synthetic root; loadCompatibleDevicesM also compares a device type
     * against it, because the root record carries type 0.
     */
    protected static final int ROOT_NODE_ID = 0;
    /**
     * Parent id given to the root record; findTreeNodeByNodeId finds no node with this id, so
     * addDevice makes the root the new tree root.
     */
    protected static final int INVALID_NODE_ID = -1;
    //
    private DefaultMutableTreeNode treeRoot = null;
    /**
     * Replaced, together with the JTree, each time initializeDeviceTree runs for a new root.
     */
    private DefaultTreeModel treeModel = null;
    /**
     * Its id is stamped into every RecStrutturaImpianto built here and its setups are read by
     * hasAudioConfigurator; it must be non-null before the tree is built.
     */
    private Impianto impianto = null;
    // 
    private HostTable tblCompatibilitaDispositivi = null;
    /**
     * Module table: iterated record by record in loadAndDisplayDeviceTree and looked up by "id" in
     * getVersione and setModuloInstance; each record caches its FrmModulo instance.
     */
    private HostTable tblModulo = null;
    /**
     * Created on the first getVersione call that needs version records, then reused.
     */
    private VersioniTable tblVersioni = null;
    /**
     * Flat list of the devices reported by all modules; loadAndDisplayDeviceTree writes each
     * entry's nodeId and, for communicators, subnodeId while placing it in the tree.
     */
    private List<RecListaDispositivi> listaDispositivi = new ArrayList<RecListaDispositivi>();
    //
    private Vector compatibleDevices = new Vector();
    //
    private DialogDescriptor dialogInsModuli = null;
    //
    private List<DefaultMutableTreeNode> listNewNodes = new ArrayList<DefaultMutableTreeNode>();
    /**
     * Parent node for additions made from the second list; set by every loadCompatibleDevicesM
     * call, so it follows whatever node that list was last filled for.
     */
    private DefaultMutableTreeNode nodoPadreM = null;

    /**
     * Runs the module's delete inside a transaction on the default DAO; any exception from the
     * module escapes to delete() before removeDevicesAndConfigurator runs there, so a refused
     * deletion leaves the configurator links untouched.
     */
    private void assertCanDelete(FrmModulo frmModulo, int idImpianto,
            int idRecord) throws RuntimeException, SQLException, Exception {
        IGenericDao transactionDao = Utils.findDBFactory().getDefaultDao();
        transactionDao.startTransaction();
        try {
            frmModulo.delete(idImpianto, idRecord);
        } finally {
            transactionDao.endTransaction();
        }
    }

    // Parametri generali dell'impianto
    private class PlantParam {

        /**
         * area, linea and groupBaseOffset come from DlgNuovaCentrale for types 11 and 17;
         * verticale comes from the orientation choice for types 12 and 16 or is forced in
         * saveDeviceTree.
         */
        int area;
        int linea;
        int groupBaseOffset;
        boolean verticale;

        /**
         * Starts from the same values that clear() restores.
         */
        PlantParam() {
            area = 0;
            linea = 0;
            groupBaseOffset = 0;
            verticale = true;
        }

        /**
         * Called at the start of every first-level insertion so values chosen for a previous
         * device are not passed to the next module add.
         */
        void clear() {
            area = 0;
            linea = 0;
            groupBaseOffset = 0;
            verticale = true;
        }
    }
    /**
     * Single instance shared by showDlgParam, which fills it, and saveDeviceTree, which hands all
     * four values to the module's add method.
     */
    private PlantParam param = new PlantParam();
    // 
    private HostElabCursor elabCursor = new HostElabCursor(this);

    /**
     * Builds the Swing layout, translates its labels, then loads the tables and the tree and fills
     * the available list for the root.
     */
    public PlantConfigPanel(crs.etpro.db.table.Impianto impianto) {
        this.impianto = impianto;

        // initComponents sets the fixed Italian texts; myinitComponents must run after it because
        // it overwrites those texts with translations.
        initComponents();
        myinitComponents();

        // openTables must come first: building the tree reads the module table and the renderer
        // and available lists read the compatibility table.
        try {
            openTables();
            loadAndDisplayDeviceTree();

            //
            loadCompatibleDevicesI(treeRoot);

            // treeModuli stays null when no root was built, for example when impianto is null, so
            // row selection is skipped.
            if (treeModuli != null) {
                treeModuli.setSelectionRow(0);
            }
        } catch (Exception ex) {
            // Any failure while loading is reported and the panel stays open with whatever tree
            // and list were built before the failure.
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Changes only the field; the tree is rebuilt from the new plant only when
     * loadAndDisplayDeviceTree runs again.
     */
    public void setImpianto(crs.etpro.db.table.Impianto impianto) {
        this.impianto = impianto;
    }

    //<editor-fold defaultstate="collapsed" desc="GENERATED CODE">
    private void initComponents() {                                           
        java.awt.GridBagConstraints gridBagConstraints;

        panelDati = new javax.swing.JPanel();
        panelTree = new javax.swing.JPanel();
        scrollPaneTree = new javax.swing.JScrollPane();
        panelDispImpianto = new javax.swing.JPanel();
        panelButtonTreeI = new javax.swing.JPanel();
        buttonAddI = new javax.swing.JButton();
        buttonRemoveI = new javax.swing.JButton();
        labelModuliDispI = new javax.swing.JLabel();
        scrollPaneModuliDispI = new javax.swing.JScrollPane();
        listaOggettiDisponibiliI = new javax.swing.JList();
        panelDispModuli = new javax.swing.JPanel();
        buttonAddM = new javax.swing.JButton();
        labelModuliDispM = new javax.swing.JLabel();
        scrollPaneModuliDispM = new javax.swing.JScrollPane();
        listaOggettiDisponibiliM = new javax.swing.JList();

        // Minimum and preferred sizes of the whole panel in pixels; the tree cell fills the top
        // row with weight 1 in both directions.
        setMinimumSize(new java.awt.Dimension(260, 300));
        setPreferredSize(new java.awt.Dimension(490, 450));
        // Every focusable child gets the same key handler, so a key press reaches plantKeyPressed
        // wherever the focus is.
        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                plantKeyPressed(evt);
            }
        });
        setLayout(new java.awt.BorderLayout());

        panelDati.setLayout(new java.awt.GridBagLayout());

        panelTree.setLayout(new java.awt.BorderLayout());
        panelTree.add(scrollPaneTree, java.awt.BorderLayout.CENTER);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        panelDati.add(panelTree, gridBagConstraints);

        panelDispImpianto.setLayout(new java.awt.GridBagLayout());

        panelButtonTreeI.setLayout(new java.awt.GridBagLayout());

        // Both tree buttons start disabled; the add button is enabled by the list selection
        // listener and the remove button by the tree selection listener.
        buttonAddI.setText("Aggiungi");
        buttonAddI.setEnabled(false);
        buttonAddI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAddIActionPerformed(evt);
            }
        });
        buttonAddI.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                plantKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 2, 5);
        panelButtonTreeI.add(buttonAddI, gridBagConstraints);

        buttonRemoveI.setText("Elimina");
        buttonRemoveI.setEnabled(false);
        buttonRemoveI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonRemoveIActionPerformed(evt);
            }
        });
        buttonRemoveI.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                plantKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 4, 5);
        panelButtonTreeI.add(buttonRemoveI, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        panelDispImpianto.add(panelButtonTreeI, gridBagConstraints);

        labelModuliDispI.setText("Dispositivi disponibili");
        labelModuliDispI.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        panelDispImpianto.add(labelModuliDispI, gridBagConstraints);

        // Double click adds the selected types, the same as the add button.
        listaOggettiDisponibiliI.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listaOggettiDisponibiliIMouseClicked(evt);
            }
        });
        // Selection changes drive the enabled state of buttonAddI.
        listaOggettiDisponibiliI.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listaOggettiDisponibiliIValueChanged(evt);
            }
        });
        listaOggettiDisponibiliI.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                plantKeyPressed(evt);
            }
        });
        scrollPaneModuliDispI.setViewportView(listaOggettiDisponibiliI);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 10, 10);
        panelDispImpianto.add(scrollPaneModuliDispI, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.8;
        gridBagConstraints.weighty = 0.3;
        panelDati.add(panelDispImpianto, gridBagConstraints);

        // This panel is laid out here but hidden; addItem shows it only as the content of the
        // modal module dialog.
        panelDispModuli.setPreferredSize(new java.awt.Dimension(400, 158));
        panelDispModuli.setLayout(new java.awt.GridBagLayout());

        buttonAddM.setText("Aggiungi");
        buttonAddM.setEnabled(false);
        buttonAddM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAddMActionPerformed(evt);
            }
        });
        buttonAddM.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                plantKeyPressed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 2, 5);
        panelDispModuli.add(buttonAddM, gridBagConstraints);

        labelModuliDispM.setText("Dispositivi disponibili");
        labelModuliDispM.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(20, 10, 0, 10);
        panelDispModuli.add(labelModuliDispM, gridBagConstraints);

        listaOggettiDisponibiliM.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listaOggettiDisponibiliMMouseClicked(evt);
            }
        });
        listaOggettiDisponibiliM.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listaOggettiDisponibiliMValueChanged(evt);
            }
        });
        listaOggettiDisponibiliM.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                plantKeyPressed(evt);
            }
        });
        scrollPaneModuliDispM.setViewportView(listaOggettiDisponibiliM);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 20, 10);
        panelDispModuli.add(scrollPaneModuliDispM, gridBagConstraints);

        // Third row of panelDati; it occupies space only while visible.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        panelDati.add(panelDispModuli, gridBagConstraints);

        add(panelDati, java.awt.BorderLayout.CENTER);

    }// </editor-fold>                        

    /**
     * Replaces the fixed texts with HostLang translations; the remove button uses the same key for
     * its text and its tooltip.
     */
    private void myinitComponents() {
        labelModuliDispI.setText(translate("LabDispositiviDisp"));
        labelModuliDispM.setText(translate("LabDispositiviDisp"));

        buttonRemoveI.setText(translate("HintEliminaDispositivo"));
        buttonRemoveI.setToolTipText(translate("HintEliminaDispositivo"));
        buttonAddI.setToolTipText(translate("HintAggiungiDispositivo"));
        buttonAddI.setText(translate("HintAggiungiDispositivo"));

        buttonAddM.setToolTipText(translate("HintAggiungiDispositivo"));
        buttonAddM.setText(translate("HintAggiungiDispositivo"));

        // Hidden until addItem places the panel inside a DialogDescriptor.
        panelDispModuli.setVisible(false);
    }

    /**
     * Draws each node with the small icon named in the compatibility record of the node's device
     * type, keeping the default label text from the node's toString.
     */
    private class DispositiviTreeCellRenderer extends DefaultTreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean selected, boolean expanded, boolean leaf, int row,
                boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
                    row, hasFocus);

            // Every node built by addDevice carries a RecStrutturaImpianto as user object, so the
            // cast holds for the nodes of this tree.
            DefaultMutableTreeNode node =
                    (DefaultMutableTreeNode) value;
            // The record's device type is the key used to find the compatibility record, and
            // through it the icon.
            RecStrutturaImpianto recordStrImp =
                    (RecStrutturaImpianto) node.getUserObject();
            if (recordStrImp != null) {
                try {
                    // Icone
                    RecCompatibilitaDispositivi recordCmpDsp =
                            getRecordCompatibilitaDispositivo(recordStrImp.getTipoDispositivo());
                    // Without a mini icon the default icon set by the superclass stays.
                    if (recordCmpDsp.getIconaMini() != null) {
                        setIcon(new ImageIcon(Utility.getEtBaseImage(recordCmpDsp.getIconaMini())));
                    }
                } catch (Exception ex) {
                    // A missing compatibility record or image ends here; the node is still drawn,
                    // only without a custom icon.
                    LOG.warning("DispositiviTreeCellRenderer ERROR: " + ex.toString());
                }
            }


            return this;
        }
    }

    private void plantKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
        }
    }

    /**
     * Adds every selected type from the main list under the tree's selected node.
     */
    private void buttonAddIActionPerformed(java.awt.event.ActionEvent evt) {
        addOggettiSelezionatiI();
    }

    /**
     * Removes the selected first-level device after confirmation.
     */
    private void buttonRemoveIActionPerformed(java.awt.event.ActionEvent evt) {
        removeOggettiSelezionati();
    }

    /**
     * Waits for the final event of a selection gesture, then enables adding only while something
     * is selected.
     */
    private void listaOggettiDisponibiliIValueChanged(javax.swing.event.ListSelectionEvent evt) {
        if (!evt.getValueIsAdjusting()) {
            buttonAddI.setEnabled(!listaOggettiDisponibiliI.isSelectionEmpty());
        }
    }

    /**
     * A double click adds the clicked types without pressing the button.
     */
    private void listaOggettiDisponibiliIMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            addOggettiSelezionatiI();
        }
    }

    /**
     * Adds the selected types from the dialog list under nodoPadreM.
     */
    private void buttonAddMActionPerformed(java.awt.event.ActionEvent evt) {
        addOggettiSelezionatiM();
    }

    /**
     * Double click in the dialog list behaves like buttonAddM.
     */
    private void listaOggettiDisponibiliMMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            addOggettiSelezionatiM();
        }
    }

    /**
     * Same rule as the main list: buttonAddM is enabled only while a selection exists.
     */
    private void listaOggettiDisponibiliMValueChanged(javax.swing.event.ListSelectionEvent evt) {
        if (!evt.getValueIsAdjusting()) {
            buttonAddM.setEnabled(!listaOggettiDisponibiliM.isSelectionEmpty());
        }
    }
    // Dichiarazione variabili
    private JTree treeModuli = null;
    /**
     * Components created by initComponents; treeModuli instead is created by initializeDeviceTree
     * and may be null.
     */
    private javax.swing.JButton buttonAddI;
    private javax.swing.JButton buttonAddM;
    private javax.swing.JButton buttonRemoveI;
    private javax.swing.JLabel labelModuliDispI;
    private javax.swing.JLabel labelModuliDispM;
    private javax.swing.JList listaOggettiDisponibiliI;
    private javax.swing.JList listaOggettiDisponibiliM;
    private javax.swing.JPanel panelButtonTreeI;
    private javax.swing.JPanel panelDati;
    private javax.swing.JPanel panelDispImpianto;
    private javax.swing.JPanel panelDispModuli;
    private javax.swing.JPanel panelTree;
    private javax.swing.JScrollPane scrollPaneModuliDispI;
    private javax.swing.JScrollPane scrollPaneModuliDispM;
    private javax.swing.JScrollPane scrollPaneTree;

    /**
     * All visible texts go through the HostLang singleton.
     */
    private String translate(String words) {
        return HostLang.getInstance().getTranslation(words);
    }

    /**
     * Looks up by the "id" column with the value passed as a string; callers pass a device type or
     * a scan index, and the result may be null when no record matches.
     */
    private RecCompatibilitaDispositivi getRecordCompatibilitaDispositivo(int nodeId) throws Exception {
        return
                (RecCompatibilitaDispositivi) tblCompatibilitaDispositivi.findRecord(new String[]{"id"}, new Object[]{Integer.toString(nodeId)});
    }

    /**
     * Restricts the table to records whose idPadre equals the given type and returns the first
     * one; getNextRecordCompatibilitaDispositivoByFatherId then walks the same restricted set.
     */
    private RecCompatibilitaDispositivi getRecordCompatibilitaDispositivoByFatherId(int nodeId) throws Exception {
        tblCompatibilitaDispositivi.loadSubTable(new String[]{"idPadre"}, new Object[]{Integer.toString(nodeId)});
        return (RecCompatibilitaDispositivi) tblCompatibilitaDispositivi.firstRecord(1);
    }

    /**
     * Only meaningful after getRecordCompatibilitaDispositivoByFatherId has positioned the table
     * on the restricted set.
     */
    private RecCompatibilitaDispositivi getNextRecordCompatibilitaDispositivoByFatherId() throws Exception {
        return (RecCompatibilitaDispositivi) tblCompatibilitaDispositivi.nextRecord(1);
    }

    /**
     * Linear scan of listaDispositivi for a device of type 1 or 2 with the given id; returns the
     * first match, or null, in which case the caller leaves the dependent device out of the tree.
     */
    private RecListaDispositivi cercaComunicatore(int idComunicatore) {
        RecListaDispositivi comunicatore = null;
        for (RecListaDispositivi dispositivo : listaDispositivi) {
            if ((dispositivo.idTipoDispositivo == 1 || dispositivo.idTipoDispositivo == 2) && dispositivo.idDispositivo == idComunicatore) {
                comunicatore = dispositivo;
                break;
            }
        }
        return comunicatore;
    }

    /**
     * Device types that go through the serial-device branch of delete(); types 11 and 17 are not
     * among them, so configurators always take the other branch.
     */
    private boolean couldHaveBusInterface(int tipoDispositivo) {
        return tipoDispositivo == 1 || tipoDispositivo == 2 || tipoDispositivo == 12
                || // MicroSlave  
                tipoDispositivo == 14 || tipoDispositivo == 15 || tipoDispositivo == 16 || // Driver av bus ionia 16
                tipoDispositivo == 18 || // Nodo BusDriver 18                
                tipoDispositivo == 13;									  // Driver ACTIVE
    }

    /**
     * Rimuove i dati associati ad un dispositivo sotto il root nodeId presente
     * nel Albero dei dispositivi.
     *
     *
     * @param node
     * @throws java.lang.Exception
     */
    protected boolean eliminaDatiDispositivo(DefaultMutableTreeNode node)
            throws Exception {
        // Only a first-level node whose record has a module is deleted through delete(); children
        // are visited recursively but their results are discarded, so the return value reflects
        // this node alone.
        boolean delete = false;



        if (node != null) {
            RecStrutturaImpianto recStrutturaImpianto = null;
            // Legge l'oggetto correntemente associato al nodo  
            recStrutturaImpianto = (RecStrutturaImpianto) node.getUserObject();

            if (recStrutturaImpianto != null) {


                // Nodes built during tree loading under a communicator have a null module, so they
                // are skipped here.
                if (recStrutturaImpianto.getIdPadre() == 0 && recStrutturaImpianto.getModulo() != null) {
                    delete = delete(recStrutturaImpianto.getIdImpianto(), recStrutturaImpianto.getIdRecord(), recStrutturaImpianto.getTipoDispositivo(), recStrutturaImpianto.getModulo());
                }

            }

            // Visits the children after the node itself; a failure in a child propagates and stops
            // the traversal.
            Enumeration enumer = node.children();
            while (enumer.hasMoreElements()) {
                eliminaDatiDispositivo((DefaultMutableTreeNode) enumer.nextElement());
            }
        }

        return delete;
    }

    /**
     * Deletes a device through its module, returning true when the module delete ran and false
     * when a bus-capable device has no serial record. A NoCancCentraleTouchException is rethrown
     * unchanged; any other failure is wrapped in an IllegalArgumentException with the same
     * message.
     */
    public boolean delete(final int idImpianto, final int idRecord,
            final int tipoDispositivo, final FrmModulo frmModulo) throws ModelConsistence.ModelConsistenceException, ModelException {
        boolean delete = false;
        // Filled only for configurator types; used by removeDevicesAndConfigurator in the non-bus
        // branch.
        int[] devIds = null;
        IModelConsistence modelConsistence = new ModelConsistence();

        // The ids of the devices bound to the configurator are collected before any deletion, so
        // the later removal call still receives them.
        if (isConfigurator(tipoDispositivo)) {
            // raccogliamo gli id dei devices vincolati al configuratore
            devIds = modelConsistence.configuratorDevices(idRecord);
        }

        try {
            if (couldHaveBusInterface(tipoDispositivo))
            {
                // get the serial pojo if possible
                final SerialDevice serial = Utils.getSerialDevice(idImpianto, idRecord);
                // ONLY if we found a bus enabled device
                if (serial != null) {
                    // UNLINK THE DEVICE FROM ITS BUS INTERFACE (if any)
                    if (CoreUtils.hasLinkedBusInterface(serial)) {
                        // Unlinking happens before the module delete so the device is detached
                        // from its bus interface first.
                        final ISerialDeviceDao dao = Utils.findDBFactory().getTypedDao(ISerialDeviceDao.class);
                        dao.unlinkBusInterface(serial);
                    }
                    // No transaction or assertCanDelete step here; when serial is null nothing is
                    // deleted and false is returned.
                    frmModulo.delete(idImpianto, idRecord);
                    delete = true;
                }
            } else {
                // The transactional module delete runs first; if it throws, the configurator
                // cleanup and the second delete below are skipped.
                assertCanDelete(frmModulo, idImpianto, idRecord);

                if (isConfigurator(tipoDispositivo)) {
                    // Removes the bound devices and the configurator using the ids collected
                    // above.
                    modelConsistence.removeDevicesAndConfigurator(idRecord, devIds);
                }
                // The module delete runs again outside the transaction used by assertCanDelete.
                frmModulo.delete(idImpianto, idRecord);
                delete = true;
            }

            // Reached only when no exception occurred; false is possible only from the serial
            // branch.
            return delete;

        } catch (NoCancCentraleTouchException e) {
            // lasciamo risalire l'eccezione
            throw e;
        } catch (Exception e) {
            // The cause is kept so the original exception stays visible to whoever reports the
            // error.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /**
     * Device types 11 and 17 get configurator handling: bound device ids in delete(), the
     * parameter dialog in showDlgParam and addConfigurator after saving.
     */
    protected boolean isConfigurator(int tipoDispositivo) {
        return tipoDispositivo == 11 // TIPO CENTRALE
                || tipoDispositivo == 17; // TIPO MINICENTRALE
    }

    /**
     * Dump dell'albero
     *
     * @param root
     */
    private void dumpTree(DefaultMutableTreeNode root) {
        // Logs every node in preorder; each indentation step is its own log record, so the
        // indentation shows only as extra records.
        LOG.finest("-------------------------------------------------------");
        if (root != null) {
            // Every node must carry a RecStrutturaImpianto, since the record fields are read
            // without a null check.
            Enumeration enumer = root.preorderEnumeration();
            while (enumer.hasMoreElements()) {
                root = (DefaultMutableTreeNode) enumer.nextElement();
                // getLevel is 0 for the root, 1 for first-level devices and so on.
                for (int i = 0; i < root.getLevel(); i++) {
                    LOG.finest("  ");
                }
                LOG.finest("[" + root.toString() + "] ");
                RecStrutturaImpianto dev = (RecStrutturaImpianto) root.getUserObject();
                LOG.finest(dev.getIdImpianto() + " " + dev.getIdNodo() + " "
                        + dev.idPadre + " " + dev.tipoDispositivo + " " + dev.idRecord);
            }
        } else {
            LOG.finest("<empty>");
        }
    }

    /**
     * count by type
     *
     * @param deviceType
     * @return the element count of the specified type
     */
    private int countDevicesByType(int deviceType) {
        // Counts matching nodes in the whole tree, root included; addItem uses it for numbering,
        // so with two devices of a type already present the next one is described as "name - 3".
        int result = 0;
        if (treeRoot != null) {
            Enumeration enumer = treeRoot.preorderEnumeration();
            while (enumer.hasMoreElements()) {
                RecStrutturaImpianto device =
                        (RecStrutturaImpianto) ((DefaultMutableTreeNode) enumer.nextElement()).getUserObject();
                if (device.tipoDispositivo == deviceType) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * count by type
     *
     * @param deviceType
     * @return the element count of the specified type
     */
    private int countChildByType(DefaultMutableTreeNode root, int deviceType) {
        // With a node, only its direct children are counted, not deeper descendants; with null,
        // the whole tree is counted. A type of -1 always yields 0.
        int result = 0;
        if (treeRoot != null && deviceType != -1) {
            Enumeration enumer;
            // readCompatibleDevices passes the node the list was filled for, so maxDeviceCount
            // limits children of that node only.
            if (root != null) {
                enumer = root.children();
            } else {
                enumer = treeRoot.preorderEnumeration();
            }
            while (enumer.hasMoreElements()) {
                RecStrutturaImpianto device =
                        (RecStrutturaImpianto) ((DefaultMutableTreeNode) enumer.nextElement()).getUserObject();
                if (device.tipoDispositivo == deviceType) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Counts nodes whose device type maps, through its compatibility record, to the given
     * idModuloMaster; like countChildByType it looks at direct children only, or at the whole tree
     * when root is null.
     */
    private int countChildByFunction(DefaultMutableTreeNode root, int functionality)
            throws Exception {
        int result = 0;
        if (treeRoot != null && functionality != -1) {
            Enumeration enumer;
            if (root != null) {
                enumer = root.children();
            } else {
                enumer = treeRoot.preorderEnumeration();
            }
            while (enumer.hasMoreElements()) {
                RecStrutturaImpianto device =
                        (RecStrutturaImpianto) ((DefaultMutableTreeNode) enumer.nextElement()).getUserObject();
                // Nodes whose type has no compatibility record are not counted.
                if (device != null) {
                    RecCompatibilitaDispositivi compatible = getRecordCompatibilitaDispositivo(device.tipoDispositivo);
                    if (compatible != null) {
                        if (compatible.idModuloMaster == functionality) {
                            result++;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Restituisce un nodeId non ancora esistente nell'albero
     */
    private int computeNewNodeId() {
        // Returns one more than the largest node id present, so gaps left by deletions are not
        // reused; for ids 0 to 7 it returns 8, and for an empty tree it returns 0.
        int newId = -1;
        if (treeRoot != null) {
            Enumeration enumer = treeRoot.preorderEnumeration();
            while (enumer.hasMoreElements()) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumer.nextElement();
                RecStrutturaImpianto recStrutturaImpianto = (RecStrutturaImpianto) node.getUserObject();
                if (recStrutturaImpianto != null) {
                    if (recStrutturaImpianto.getIdNodo() > newId) {
                        newId = recStrutturaImpianto.getIdNodo();
                    }
                }
            }
        }
        // The full scan on each call keeps ids unique even after nodes were removed from any
        // position.
        return newId + 1;
    }

    /**
     * Trova il nodo con il nodeId specificato
     */
    private DefaultMutableTreeNode findTreeNodeByNodeId(int nodeId) {
        // Depth-first search for the node with the given id; result is reset to null after every
        // non-matching node, so null is returned when no node matches.
        DefaultMutableTreeNode result = null;
        if (treeRoot != null) {
            Enumeration enumer = treeRoot.depthFirstEnumeration();
            while (enumer.hasMoreElements()) {
                result = (DefaultMutableTreeNode) enumer.nextElement();
                RecStrutturaImpianto node = (RecStrutturaImpianto) result.getUserObject();
                if (node != null) {
                    if (nodeId == node.getIdNodo()) {
                        break;
                    }
                }
                // Reached only when this node did not match; after a match the break skips it.
                result = null;
            }
        }
        return result;
    }

    /**
     * Aggiunge un RecStrutturaImpianto all'albero
     */
    private DefaultMutableTreeNode addDevice(RecStrutturaImpianto device) {
        // Inserts the record under the node whose id equals its parent id. When no such node
        // exists the new node becomes the root and the whole JTree is rebuilt, so a parent must
        // always be added before its children. Returns null on any failure.
        DefaultMutableTreeNode result;

        try {
            DefaultMutableTreeNode father = findTreeNodeByNodeId(device.getIdPadre());
            result = new DefaultMutableTreeNode(device);
            // This branch is taken for the root, whose parent id INVALID_NODE_ID matches no node.
            if (father == null) {
                treeRoot = result;
                initializeDeviceTree();
            } else {
                // Appended as the father's last child through the model, so the JTree is notified;
                // reload then refreshes the whole tree.
                treeModel.insertNodeInto(result, father, father.getChildCount());
                treeModel.reload();
            }
        } catch (Exception e) {
            // Failures are not reported; callers see only a null node.
            result = null;
        }

        return result;
    }

    /**
     * Aggiunge un dispositivo alla struttura dell'impianto
     */
    private DefaultMutableTreeNode addDevice(int idNodo, int idPadre,
            String descrizione, int tipoDispositivo, int reference, FrmModulo modulo) {
        // Builds the record with the current plant's id and delegates to the record-based
        // overload.
        return addDevice(new RecStrutturaImpianto(impianto.getId().intValue(),
                idNodo, idPadre, descrizione, tipoDispositivo, reference, modulo));
    }

    /**
     * Aggiunge un item di compatibilità sotto il nodo fatherId e, ricorsivamente,
     * i figli che hanno un attributo autoInsertOnParentInsert uguale a 1
     *
     * @param fatherId nodeId del nodo padre
     * @param item Item Compatibilità Tipi Dispositivi
     */
    private DefaultMutableTreeNode addItem(int fatherId,
            RecCompatibilitaDispositivi item) throws Exception {
        // Adds one compatibility item as a tree node under fatherId, first asking the user when
        // the item is a first-level type. It recursively adds children marked for automatic
        // insertion, may show the module dialog, and for first-level items saves everything added
        // in this sequence. Returns null when the user declines.
        DefaultMutableTreeNode newNode = null;
        RecStrutturaImpianto newDevice = null;
        try {
            int newNodeId = computeNewNodeId();
            String newNodeDescription = item.getDescrizione();

            // Only mode 1 changes the description, appending the count of existing devices of the
            // same type plus one; other modes keep the plain description.
            switch (item.getNumberingMode()) {
                case 1: // per tipo
                    newNodeDescription +=
                            " - " + Integer.toString(1 + countDevicesByType(item.getId()));
                    break;
            }

            // 0 means go ahead; items whose compatibility parent is not 0 keep this value and are
            // added without any dialog.
            int button = 0; // variabile di controllo di parametri extra
            /*
             * La finestra extra per richiedere dei parametri extra la apro solo
             * se sto inserendo dei dispositivi come nodi di primo livello.
             */
            if (item.getIdPadre() == 0) {
                //Nota: mi serve come contatore
                listNewNodes.clear();
                // A first-level insertion starts a new sequence: the node list and the parameters
                // are reset, and every nested addItem call appends to this same list.
                param.clear();

                //Determino se per questo tipo di dispositivo devo attivare la finestra.
                if (existsDlgParam(item.getId())) {
                    //Attivo in funzione del tipo di dispositivo la finestra corretta e gestisco il valore di ritorno
                    button = showDlgParam(item.getId(), newNodeDescription);
                } else {
                    // Types without a parameter dialog only get a yes/no confirmation naming the
                    // new device.
                    button = HostMsg.showConfirm(HostLang.getInstance().getTranslation(
                            "MsgConfInsNuovoDisp", new Object[]{newNodeDescription}),
                            HostLang.getInstance().getTranslation("TitleConfigImpianto"));
                }
            }

            // Any other value, including the default 1 from showDlgParam, ends the call with a
            // null node.
            if (button == 0) {
                // The record starts with idRecord -1 and no module; saveDeviceTree assigns both
                // when the first-level device is saved.
                newDevice = new RecStrutturaImpianto(impianto.getId().intValue(), newNodeId,
                        fatherId, newNodeDescription, item.getId(), -1, null);
                newNode = addDevice(newDevice);
                // The first node in the list is always the first-level node of this sequence,
                // which deleteNodes and saveDeviceTree rely on.
                listNewNodes.add(newNode);
                // Scans compatibility records by id from 0 upward and stops at the first id
                // without a record, so only ids in an unbroken run from 0 are considered for
                // automatic insertion.
                int compatibleItemIndex = 0;
                RecCompatibilitaDispositivi compatibleItem =
                        getRecordCompatibilitaDispositivo(compatibleItemIndex);
                // Each matching child is inserted under the node just created, and its own
                // auto-insert children follow through the recursion.
                while (compatibleItem != null) {
                    if (compatibleItem.getIdPadre() == item.getId() && compatibleItem.getAutoInsertOnParentInsert() == 1) {
                        // Aggiunta di un item a partire dal nodo padre 
                        addItem(newNodeId, compatibleItem);
                    }
                    compatibleItemIndex++;
                    compatibleItem = getRecordCompatibilitaDispositivo(compatibleItemIndex);
                }

                /* Se sotto il nuovo nodo ci sono elementi inseribili
                 * mostro la finestra per la selezione dei componenti.
                 */
                if (dialogInsModuli == null && loadCompatibleDevicesM(newNode) > 0) {
                    //Attivo la finestra per la selezione dei componenti
                    panelDispModuli.setVisible(true);
                    // The dialog opens only when no dialog is already open and the new node has
                    // addable children; because of the short-circuit, nested addItem calls made
                    // from inside the dialog neither open another dialog nor reload the dialog
                    // list.
                    dialogInsModuli = new DialogDescriptor(panelDispModuli, newNodeDescription);

                    // Modal: returns only after the user closes the dialog, during which
                    // addOggettiSelezionatiM may add further nodes to listNewNodes.
                    Object result = DialogDisplayer.getDefault().notify(dialogInsModuli);

                    // On cancel or close the whole new subtree is removed and the list is emptied,
                    // so the saveDeviceTree call below receives an empty list and saves nothing.
                    if (result != NotifyDescriptor.OK_OPTION) {
                        //Se l'utente ha premuto sul cancella o sulla X.
                        deleteNodes(listNewNodes);
                        newNode = null;
                    }


                    //"Annullo" tutti i dati della finestra 
                    dialogInsModuli = null;
                    //Spengo la finestra in attesa di riutilizzarla 
                    panelDispModuli.setVisible(false);
                }

                //Salvare elementi di tipo root
                if (item.getIdPadre() == 0) {
                    // One save per first-level insertion, after the auto-inserted nodes and the
                    // dialog additions, so the flags for all of them reach the module's add call.
                    saveDeviceTree(listNewNodes);
                }
            }
            return newNode;
        } catch (Exception ex) {
            // Removes the partly built subtree before passing the error on.
            deleteNodes(listNewNodes);
            throw ex;
        }
    }

    /**
     * Types 11, 12, 16 and 17 get a parameter dialog, the same set of cases handled by
     * showDlgParam.
     */
    private boolean existsDlgParam(int tipoDispositivo) {
        boolean existsDlg = false;
        switch (tipoDispositivo) {
            case 11:
            case 12:
            case 16:
            case 17:
                existsDlg = true;
                break;
            default:
                break;
        }

        return existsDlg;
    }

    /**
     * Returns 0 only when the user accepted the dialog and param was filled; every other path
     * returns 1, which addItem treats as a refusal.
     */
    private int showDlgParam(int tipoDispositivo, String descDispositivo) {
        int button = 1;
        switch (tipoDispositivo) {
            case 11: /*Configuratore*/
            case 17: // minicentrale
                if (!hasAudioConfigurator()) {
                    final DlgNuovaCentrale dlg = new DlgNuovaCentrale(null, descDispositivo);
                    // When the plant already holds the maximum number of configurators the dialog
                    // is not shown and 1 is returned.
                    if (dlg.raggiuntoNumMaxCentraliInImpianto) {
                        // l'edit delle centrali non è ammesso
                        break;
                    }
                    // Shown centered and modal, so the code below runs after the user closes it.
                    FrmModulo.centerWindow(dlg);
                    dlg.setModal(true);
                    dlg.setVisible(true);
                    // Only a confirmed dialog copies its values into param; a cancelled one leaves
                    // the cleared defaults and returns 1.
                    if (dlg.isOk()) {
                        param.area = dlg.getArea();
                        param.linea = dlg.getLinea();
                        param.groupBaseOffset = dlg.getGroupBaseOffset();
                        button = 0;
                    }
                }
                break;
            case 16: // richiesta orientamento
            case 12:
                // Null means the user cancelled the orientation choice, which leaves button at 1.
                Boolean verticale = getVerticale(descDispositivo);
                if (verticale != null) {
                    param.verticale = verticale;
                    button = 0;
                }
                break;
        }
        return button;
    }

    /**
     * Returns true when any setup of the plant is an audio configurator, after showing a dialog
     * that offers to promote it; the insertion is abandoned whatever the user picks.
     */
    private boolean hasAudioConfigurator() {
        final List<Setup> setups = impianto.getCentrali();
        // Only the first audio configurator found gets the dialog, since the method returns right
        // after it.
        for (final Setup setup : setups) {
            if (ConfiguratorUtils.isAudioConfigurator(setup)) {
                final String locTitle = RESOURCE_BUNDLE.getString("DLG_HasAudioConfigurator_Title");
                final String locMessage = RESOURCE_BUNDLE.getString("DLG_HasAudioConfigurator_Message");
                Action promoteAction = new PromoteAudioConfiguratorToSetupAction(setup) {

                    // After a promotion the tree is rebuilt from the plant's data.
                    @Override
                    protected void postReloadOp() {
                        // RELOAD THE TREEMODEL
                        PlantConfigPanel.this.loadAndDisplayDeviceTree();
                    }
                };
                // Custom options: a button running the promotion action and the standard Cancel,
                // which is also the default.
                final Object[] options = {new JButton(promoteAction), NotifyDescriptor.CANCEL_OPTION};

                // The option type is passed, but the explicit options array defines the buttons
                // shown.
                NotifyDescriptor nd = new NotifyDescriptor(
                        locMessage,
                        locTitle,
                        NotifyDescriptor.YES_NO_CANCEL_OPTION,
                        NotifyDescriptor.INFORMATION_MESSAGE,
                        options, NotifyDescriptor.CANCEL_OPTION);
                // Blocks until the dialog is closed; its result is not used.
                DialogDisplayer.getDefault().notify(nd);

                // True even when the user promoted the configurator, so the current insertion
                // still stops.
                return true;
            }
        }
        return false;
    }

    /**
     * Cancella i nodi passati come parametro dall'albero
     */
    private void deleteNodes(List<DefaultMutableTreeNode> listNodes) {
        // Removes only the first node of the list; since that node is the first-level node of the
        // sequence, all later nodes hang below it and leave the tree with it. The list is emptied
        // in every case.
        if (listNodes != null) {
            // An empty list removes nothing and is simply cleared.
            DefaultMutableTreeNode node = listNodes.size() > 0 ? listNodes.get(0) : null;

            if (node != null) {
                ((DefaultTreeModel) treeModuli.getModel()).removeNodeFromParent(node);
            }
            // Clearing here is what leaves saveDeviceTree with nothing to save after a cancelled
            // dialog.
            listNodes.clear();
        }
    }

    /**
     * Builds a new model and JTree around treeRoot and puts it in the scroll pane, attaching the
     * selection and key listeners each time; with a null root both fields become null.
     */
    private void initializeDeviceTree() {
        if (treeRoot != null) {
            // Any earlier JTree is dropped with its listeners, so code must read treeModuli again
            // after a root change.
            treeModel = new DefaultTreeModel(treeRoot);
            treeModuli = new JTree(treeModel);
            treeModuli.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {

                public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
                    treeModuli_valueChanged(e);
                }
            });
            treeModuli.addKeyListener(new java.awt.event.KeyAdapter() {

                public void keyPressed(java.awt.event.KeyEvent e) {
                    plant_treeKeyPressed(e);
                }
            });
            treeModuli.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            // Row height leaves room for the device icons drawn by the renderer.
            treeModuli.setRowHeight(32);
            DispositiviTreeCellRenderer renderer = new DispositiviTreeCellRenderer();
            treeModuli.setCellRenderer(renderer);
            scrollPaneTree.setViewportView(treeModuli);
        } else {
            treeModel = null;
            treeModuli = null;
        }
    }

    /**
     * The Delete key removes the selected device, subject to the same rules as the remove button.
     */
    void plant_treeKeyPressed(java.awt.event.KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            removeOggettiSelezionati();
        }
    }

    /**
     * On selection, expands the selected row, refreshes the main available list for that node and
     * enables removal only for first-level devices.
     */
    void treeModuli_valueChanged(TreeSelectionEvent event) {
        try {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeModuli.getLastSelectedPathComponent();

            if (node != null) {
                // getMinSelectionRow is the selected row, since the tree allows a single
                // selection.
                treeModuli.expandRow(treeModuli.getMinSelectionRow());
                loadCompatibleDevicesI(node);
                RecStrutturaImpianto device = (RecStrutturaImpianto) node.getUserObject();
                // Only nodes directly under the root can be removed; the root and deeper nodes
                // keep the button disabled.
                buttonRemoveI.setEnabled(device != null && device.getIdPadre() == 0);
            } else {
                // An empty selection leaves the list as it was.
                treeModuli.setEnabled(true);
            }
        } catch (Exception e) {
            LOG.warning("treeModuli_valueChanged: exception: " + e.toString());
        }
    }

    /**
     * Displays the Device Tree
     */
    private void loadAndDisplayDeviceTree() {
        // Rebuilds the tree from the modules' device lists: first the root, then communicators and
        // other top-level types under it, then dependent devices under their communicator,
        // creating one interface node per communicator when needed.
        DefaultMutableTreeNode node = null;

        int nodeId = ROOT_NODE_ID;
        if (impianto != null) {
            // Ottiene la lista dei dispositivi presenti nell'impianto id
            try {
                // The list is rebuilt from scratch, so nodeId and subnodeId values from an earlier
                // load are discarded.
                listaDispositivi.clear();
                for (RecModulo recModulo = (RecModulo) tblModulo.firstRecord(); recModulo != null; recModulo = (RecModulo) tblModulo.nextRecord()) {
                    // Module records whose class cannot be turned into a FrmModulo contribute no
                    // devices.
                    FrmModulo modulo = getModuloInstance(recModulo);

                    if (modulo != null) {
                        // Each module returns its devices for this plant's id.
                        listaDispositivi.addAll(modulo.lists(impianto.getId().intValue()));
                    }
                }
            } catch (Exception ex) {
                // A failure here is shown but the tree is still built from the devices gathered so
                // far.
                HostMsg.showError(ex);
            }
            // Root node: id 0, parent -1, type 0, referencing the plant id; nodeId becomes 1 for
            // the next node.
            node =
                    addDevice(nodeId++, INVALID_NODE_ID, HostLang.getInstance().getTranslation("NodoPadre"),
                    0, impianto.getId().intValue(), null);

            try {
                // Devices are placed in list order; a dependent device reads its communicator's
                // nodeId, which is written only when the loop reaches that communicator.
                for (RecListaDispositivi dispositivo : listaDispositivi) {
                    if (dispositivo.idTipoDispositivo == 1
                            || dispositivo.idTipoDispositivo == 2
                            || dispositivo.idTipoDispositivo == 3
                            || //
                            // Centrali
                            dispositivo.idTipoDispositivo == 11
                            || dispositivo.idTipoDispositivo == 17
                            || //
                            dispositivo.idTipoDispositivo == 12 /*Cbus*/
                            || //
                            dispositivo.idTipoDispositivo == 13 /*Driver ACTIVE */
                            || //
                            dispositivo.idTipoDispositivo == 15 /*Driver CBUS dial up*/
                            || //
                            dispositivo.idTipoDispositivo == 16 /*Driver av bus ionia */
                            || //
                            dispositivo.idTipoDispositivo == 18 /*Driver CBUS dialing*/
                            || //
                            dispositivo.idTipoDispositivo == 14) // Cbus dial
                    {
                        // Remembering the node id lets dependent devices found later attach under
                        // this device.
                        dispositivo.nodeId = nodeId;
                        node =
                                addDevice(nodeId++, ROOT_NODE_ID, dispositivo.descrizione, dispositivo.idTipoDispositivo,
                                dispositivo.idDispositivo, dispositivo.modulo);
                    } else if (dispositivo.idTipoDispositivo == 8) /*Periferica di interfaccia per radioclima*/ {
                        RecListaDispositivi comunicatore =
                                cercaComunicatore(dispositivo.idComunicatore);
                        if (comunicatore != null) {
                            // subnodeId -1 means no interface node exists yet; for a communicator
                            // at node 1 the first dependent device creates interface node 2 and
                            // becomes node 3, a second one reuses node 2 and becomes node 4.
                            if (comunicatore.subnodeId == -1) {
                                comunicatore.subnodeId = nodeId;
                                node =
                                        addDevice(nodeId++, comunicatore.nodeId, translate("DescInterfaccia1931"), 4, comunicatore.idDispositivo, null);
                            }
                            // The device id is assigned before addDevice, which receives the same
                            // value through nodeId++.
                            dispositivo.nodeId = nodeId;
                            node =
                                    addDevice(nodeId++, comunicatore.subnodeId, translate("MdescRadioclima"), dispositivo.idTipoDispositivo, dispositivo.idDispositivo, null);
                        }
                    } else if (dispositivo.idTipoDispositivo == 9 || dispositivo.idTipoDispositivo == 6) /*Controller della domotica Controller rs485,
                     *Comanda cancelli
                     */ {
                        // The node type depends on the communicator: under type 1 the device is
                        // stored as type 9 below an interface node of type 5, under type 2 as type
                        // 6 directly below the communicator.
                        RecListaDispositivi comunicatore =
                                cercaComunicatore(dispositivo.idComunicatore);
                        if (comunicatore != null) {
                            // The interface node is created once per communicator and shared
                            // through subnodeId.
                            if (comunicatore.idTipoDispositivo == 1)
                            {
                                if (comunicatore.subnodeId == -1) {
                                    comunicatore.subnodeId = nodeId;
                                    node =
                                            addDevice(nodeId++, comunicatore.nodeId, translate("DescInterfaccia1848"), 5, comunicatore.idDispositivo, null);
                                }
                                // Stored as type 9 even when the listed device had type 6.
                                dispositivo.nodeId = nodeId;
                                node =
                                        addDevice(nodeId++, comunicatore.subnodeId, translate("MdescADomestica"), 9, dispositivo.idDispositivo, null);
                            } else // 2 Periferica di interfaccia RS485
                            {
                                // Communicators of any other type get no node for this device.
                                if (comunicatore.idTipoDispositivo == 2) {
                                    dispositivo.nodeId = nodeId;
                                    node =
                                            addDevice(nodeId++, comunicatore.nodeId, translate("MdescADomestica"), 6, dispositivo.idDispositivo, null);
                                }
                            }
                        }
                    } else if (dispositivo.idTipoDispositivo == 10 || dispositivo.idTipoDispositivo == 7) // Controller antintrusione
                    {
                        // Same placement rule as above, with types 10 and 7 in place of 9 and 6.
                        RecListaDispositivi comunicatore =
                                cercaComunicatore(dispositivo.idComunicatore);
                        if (comunicatore != null) {
                            if (comunicatore.idTipoDispositivo == 1)
                            {
                                if (comunicatore.subnodeId == -1) {
                                    comunicatore.subnodeId = nodeId;
                                    node =
                                            addDevice(nodeId++, comunicatore.nodeId, translate("DescInterfaccia1848"), 5, comunicatore.idDispositivo, null);
                                }
                                dispositivo.nodeId = nodeId;
                                node =
                                        addDevice(nodeId++, comunicatore.subnodeId, translate("MdescAntintrusione"), 10, dispositivo.idDispositivo, null);
                            } else // 2 Periferica di interfaccia RS485
                            {
                                if (comunicatore.idTipoDispositivo == 2) {
                                    dispositivo.nodeId = nodeId;
                                    node =
                                            addDevice(nodeId++, comunicatore.nodeId, translate("MdescAntintrusione"), 7, dispositivo.idDispositivo, null);
                                }
                            }
                        }
                    }
                }
                // dump dell'albero
                dumpTree(treeRoot);
            } catch (Exception e) {
                // The tree stays as far as it was built before the failure.
                HostMsg.showError("loadAndDisplayDeviceTree: " + e.toString());
            }
        }
    }

    /**
     * Procede alla creazione dei dispositivi presenti nella lista
     *
     * @param listNodes
     * @throws java.lang.Exception
     */
    private void saveDeviceTree(List<DefaultMutableTreeNode> listNodes) throws Exception {
        // Saves one insertion sequence: scans its nodes for system flags and versions, then
        // creates the first first-level node through its module, passing all flags, versions and
        // params, and stores the returned record id on the node.
        RecCompatibilitaDispositivi item;
        DefaultMutableTreeNode node;
        RecStrutturaImpianto device;
        // Each flag becomes true when a node of the matching type is in the list; the last
        // matching node decides the version passed.
        boolean radioclima = false;
        boolean aDomestica = false;
        boolean antintrusione = false;
        String radioclimaVers = null;
        String aDomesticaVers = null;
        String antintrusioneVers = null;
        int newId;
        RecStrutturaImpianto newDevice = null;

        try {
            // Cursore del mouse
            elabCursor.start();
            if (listNodes != null) {
                // Ricerca la presenza di dispositivi associati a Parametri Generali
                for (DefaultMutableTreeNode listNode : listNodes) {
                    node = listNode;
                    device = (RecStrutturaImpianto) node.getUserObject();
                    if (device != null) {
                        item = getRecordCompatibilitaDispositivo(device.getTipoDispositivo());

                        // il primo nodo di primo livello è il modulo master
                        // su cui andiamo a salvare tutta la configurazione
                        if (device.getIdPadre() == 0 && newDevice == null) {
                            // Later first-level nodes in the same list, if any, are not saved
                            // separately.
                            newDevice = device;
                        }

                        // getVersione may ask the user to choose a version for each node of types
                        // 6 to 10, and types 13 to 18 override the orientation chosen in the
                        // parameter dialog.
                        switch (device.getTipoDispositivo()) {
                            case 8:  // modulo Radioclima
                                radioclima = true;
                                radioclimaVers = getVersione(item);
                                break;
                            case 6:  // Comanda Cancelli
                            case 9:  // Controller della domotica
                                aDomestica = true;
                                aDomesticaVers = getVersione(item);
                                break;
                            case 7:  // Controller antintrusione
                                antintrusione = true;
                                antintrusioneVers = getVersione(item);
                                break;
                            case 10: // Controller antintrusione a microslave
                                antintrusione = true;
                                antintrusioneVers = getVersione(item);
                                break;

                            case 13: /*Driver ACTIVE based */
                            case 14: /*Cbus dial*/
                            case 18: /*Driver Cbus dialing*/
                                // These types are always saved as vertical.
                                param.verticale = true;
                                break;

                            case 15: /*    Driver Cbus dial */

                                // Type 15 is always saved as horizontal.
                                param.verticale = false;
                                break;
                        }
                    }
                }

                // Nothing is saved when the list holds no first-level node, for example after
                // deleteNodes emptied it.
                if (newDevice != null) {
                    item = getRecordCompatibilitaDispositivo(newDevice.getTipoDispositivo());
                    // Resolves and attaches the module class for the master node, since nodes
                    // created by addItem start without one.
                    setModuloInstance(newDevice, item);
                    if (newDevice.getModulo() != null) {
                        // The master's own version, asked separately from those of the dependent
                        // systems.
                        String codiceVersione = getVersione(item);
                        //
                        newId = newDevice.getTipoDispositivo();
                        // The module's add returns the id of the created record, which is then
                        // used for configurator registration and stored on the node.
                        newId = newDevice.getModulo().add(newDevice.getIdImpianto(),
                                newDevice.getDescrizione(),
                                codiceVersione, item.getLingua(),
                                radioclima, aDomestica, antintrusione,
                                radioclimaVers, aDomesticaVers, antintrusioneVers,
                                param.verticale, param.area, param.linea, param.groupBaseOffset, newDevice.getTipoDispositivo());

                        // Configurator types are also registered with ModelConsistence using the
                        // id just returned.
                        if (newDevice.getTipoDispositivo() == 11
                                || newDevice.getTipoDispositivo() == 17) {
                            addConfigurator(newId);
                        }

                        // A non-positive id leaves idRecord at -1.
                        if (newId > 0) {
                            newDevice.idRecord = newId;
                        }
                    }
                }
            }
        } finally {
            // The busy cursor is restored even when saving fails.
            elabCursor.stop();
        }
    }

    /**
     * Registers the configurator with ModelConsistence and queues the returned warnings for later
     * display; any failure is wrapped in a ModelConsistenceException.
     */
    private void addConfigurator(int configuratorId) throws ModelConsistence.ModelConsistenceException {
        try {
            // The returned InfoBeans are warnings, handed to notifyLater rather than shown
            // immediately.
            final List<? extends InfoBean> infoBeans = new ModelConsistence().addConfigurator(configuratorId);
            // stampa tutti i messaggi di avvertimento generati...
            crs.etpro.core.error.ErrorManager.getDefault().notifyLater(infoBeans);
        } catch (Exception exc) {
            throw new ModelConsistence.ModelConsistenceException("Error during the load of the Configurators from DB - ", exc);
        }
    }

    /**
     * Restituisce il codice di versione associato al modello
     *
     * @param item
     */
    private String getVersione(RecCompatibilitaDispositivi item)
            throws Exception {
        // Returns the item's version code, asking the user when the module's group offers several
        // versions; returns null when item is null or Utility.gestVersione() is false.
        String codiceVersione = null;

        if (item != null && Utility.gestVersione()) {
            codiceVersione = item.getCodiceVersione();
            // The group of the master module selects which version records are candidates; a
            // missing module record passes a null group.
            RecModulo recModulo = (RecModulo) tblModulo.findRecord(new String[]{"id"}, new Object[]{Integer.toString(item.getIdModuloMaster())});
            String gruppo = recModulo != null ? recModulo.getGruppo() : null;
            if (tblVersioni == null) {
                tblVersioni = new VersioniTable();
            }

            // faccio il dialog per la scelta della versione 
            List<VersioniRecord> listVersioni = tblVersioni.dbSelectByGruppo(gruppo);
            // With no version records for the group, the item's own code is returned unchanged.
            if (listVersioni.size() > 0) {
                Vector<VersioniRecord> vectorVersioni = null;
                // Keeps the versions whose code starts with the item's code; for code "A1" the
                // codes "A1" and "A10" are kept, "A2" is not.
                if (!Utility.isEmpty(codiceVersione)) {
                    for (VersioniRecord recVersioni : listVersioni) {
                        // regionMatches compares the first length characters of both codes and is
                        // false when the candidate code is shorter.
                        if (codiceVersione.regionMatches(0, recVersioni.getCodiceVersione(), 0,
                                codiceVersione.length())) {
                            if (vectorVersioni == null) {
                                vectorVersioni = new Vector<VersioniRecord>();
                            }
                            vectorVersioni.addElement(recVersioni);
                        }
                    }
                }

                // When no code matched, or the item has no code, every version of the group is
                // offered.
                if (vectorVersioni == null) {
                    vectorVersioni = new Vector<VersioniRecord>();
                    vectorVersioni.addAll(listVersioni);
                }

                // A single candidate is taken without asking.
                if (vectorVersioni != null && vectorVersioni.size() == 1) {
                    codiceVersione = vectorVersioni.elementAt(0).getCodiceVersione();
                } else {
                    for (VersioniRecord recVersioni : vectorVersioni) {
                        // Each record's description is set from the current HostLang instance
                        // before the records are shown as choices.
                        recVersioni.setDescrizione(HostLang.getInstance());
                    }

                    Object selectedValue;
                    // The choice dialog reappears until a version is picked, so cancelling cannot
                    // leave without a version; the last candidate is preselected.
                    do {
                        selectedValue =
                                HostMsg.showInput(
                                item.getDescrizione(), HostLang.getInstance().getTranslation("LabVersione"),
                                vectorVersioni.toArray(), vectorVersioni.lastElement());

                    } // Continua ad apparire fino a che viene selezionata una versione
                    while (selectedValue == null);
                    // The selection is one of the records offered, so the cast holds.
                    codiceVersione = ((VersioniRecord) selectedValue).getCodiceVersione();
                }
            }
        }
        return codiceVersione;
    }

    /**
     * Restituisce l'orientamento (verticale/orizzontale) scelto dall'utente
     *
     * @param descDispositivo
     * @return il valore relativo all'orientamento, null se non selezionato
     */
    private Boolean getVerticale(String descDispositivo) {
        // Wraps the boolean so the input dialog shows a translated label through toString and
        // returns the chosen value.
        class OrientamentoRecord {

            private boolean verticale;

            OrientamentoRecord(boolean verticale) {
                this.verticale = verticale;
            }

            public boolean isVerticale() {
                return verticale;
            }

            @Override
            public String toString() {
                return HostLang.getInstance().getTranslation(verticale ? "LabVerticale" : "LabOrizzontale");
            }
        }

        // Horizontal is listed first and is the preselected value.
        Object[] possibleValues = {
            new OrientamentoRecord(false), new OrientamentoRecord(true)

        };

        // Shows the device description with the translated orientation label and the two choices.
        Object selectedValue = HostMsg.showInput(descDispositivo,
                HostLang.getInstance().getTranslation("LabOrientamento"), possibleValues, possibleValues[0]);

        // Null signals cancellation to showDlgParam, which then leaves the insertion refused.
        if (selectedValue == null) {
            return null;
        }

        return ((OrientamentoRecord) (selectedValue)).isVerticale();

    }

    /**
     * Alloca l'istanza relativa al modulo
     *
     * @param device
     * @param item
     */
    private void setModuloInstance(RecStrutturaImpianto device,
            RecCompatibilitaDispositivi item) throws Exception {
        // Attaches a module only to a device that has none, choosing it through the item's
        // idModuloMaster; a null item or device leaves everything unchanged.
        if (item != null) {
            if (device != null && device.getModulo() == null) {
                RecModulo recModulo =
                        (RecModulo) tblModulo.findRecord(new String[]{"id"}, new Object[]{Integer.toString(item.getIdModuloMaster())});
                device.setModulo(getModuloInstance(recModulo));
            }
        }
    }

    /**
     * Alloca l'istanza relativa al modulo
     *
     * @param recModulo
     */
    private FrmModulo getModuloInstance(RecModulo recModulo) throws Exception {
        // Returns the module cached on the record or creates it from the class name stored there;
        // returns null for a null record, an empty class name or a class that is not a FrmModulo.
        FrmModulo modulo = null;

        if (recModulo != null) {
            // Once created, the instance is reused by every caller of this record.
            if (recModulo.getModulo() != null) {
                modulo = recModulo.getModulo();
            } else if (!Utility.isEmpty(recModulo.getClasseModulo())) {
                // The class is loaded through the ClassLoader obtained from the platform Lookup.
                ClassLoader loader = org.openide.util.Lookup.getDefault().lookup(ClassLoader.class);
                // Richiede il caricamento della classe associata al modulo
                Class javaClass = loader.loadClass(recModulo.getClasseModulo());
                // newInstance needs an accessible no-argument constructor; loading or construction
                // failures propagate to the caller.
                Object obj = javaClass.newInstance();


                // An object of another type is neither returned nor cached.
                if (obj instanceof FrmModulo) {
                    modulo = (FrmModulo) obj;
                    recModulo.setModulo(modulo);
                }

            }
        }

        return modulo;
    }

    /**
     * Aggiorna la lista dei dispositivi che possono essere inclusi in quello
     * corrente
     */
    private void loadCompatibleDevicesI(DefaultMutableTreeNode node) throws Exception {
        // Refills the main available list with the types allowed under the node's device type,
        // using -1 when there is no node or record; on failure the list is emptied and the error
        // rethrown.
        try {
            int idTipoDispositivo = -1;
            RecStrutturaImpianto device = null;
            if (node != null) {
                device = (RecStrutturaImpianto) node.getUserObject();
                if (device != null) {
                    idTipoDispositivo = device.getTipoDispositivo();
                }
            }
            // The main list and its label are usable only for the root, whose type is 0, so from
            // this panel devices are added only at first level; for other nodes the list is filled
            // but disabled.
            labelModuliDispI.setEnabled(idTipoDispositivo == 0);
            listaOggettiDisponibiliI.setEnabled(idTipoDispositivo == 0);
            listaOggettiDisponibiliI.setListData(readCompatibleDevices(idTipoDispositivo, node));
        } catch (Exception ex) {
            // Clearing the shared vector and reassigning it leaves the list empty after a failure.
            compatibleDevices.clear();
            listaOggettiDisponibiliI.setListData(compatibleDevices);
            throw ex;
        }
    }

    /**
     * Aggiorna la lista dei dispositivi/sistemi che possono essere inclusi in
     * quello corrente
     *
     * @return il numero di elementi disponibili
     */
    private int loadCompatibleDevicesM(DefaultMutableTreeNode node) throws Exception {
        // Fills the dialog list with the types allowed under node, records node as nodoPadreM and
        // returns the number of entries, which addItem uses to decide whether to open the dialog.
        try {
            // Set before anything can fail, so nodoPadreM changes even when filling the list
            // throws.
            this.nodoPadreM = node;

            int idTipoDispositivo = -1;
            RecStrutturaImpianto device = null;
            if (node != null) {
                device = (RecStrutturaImpianto) node.getUserObject();
                if (device != null) {
                    idTipoDispositivo = device.getTipoDispositivo();
                }
            }

            // For the root and these base types the list offers devices; for any other parent it
            // is labelled as offering systems.
            if ( //Se il padre è il nodo root oppure un modulo base
                    idTipoDispositivo == ROOT_NODE_ID || idTipoDispositivo == 11 || //Centrale
                    idTipoDispositivo == 17 || //Minicentrale
                    idTipoDispositivo == 12 /*Cbus*/
                    || idTipoDispositivo == 13 /*Driver ACTIVE */
                    || //
                    idTipoDispositivo == 14 /*Driver Cbus dial*/
                    || //
                    idTipoDispositivo == 15 /*Driver Cbus dial*/
                    || //
                    idTipoDispositivo == 16 /*Driver av bus ionia */
                    || //
                    idTipoDispositivo == 18 /*Driver CBUS dialing*/
                    || //
                    idTipoDispositivo == 1 || idTipoDispositivo == 3) {
                labelModuliDispM.setText(translate("LabDispositiviDisp"));
                buttonAddM.setToolTipText(translate("HintAggiungiDispositivo"));
                buttonAddM.setText(translate("HintAggiungiDispositivo"));
            } else {
                labelModuliDispM.setText(translate("LabSistemiDisp")); //Sistemi disponibili
                buttonAddM.setToolTipText(translate("HintAggiungiSistema"));
                buttonAddM.setText(translate("HintAggiungiSistema"));
            }

            // The same filtering as the main list, applied to this node's children.
            listaOggettiDisponibiliM.setListData(readCompatibleDevices(idTipoDispositivo, node));
        } catch (Exception ex) {
            // On failure the dialog list is emptied and the error passed on.
            compatibleDevices.clear();
            listaOggettiDisponibiliM.setListData(compatibleDevices);
            throw ex;
        }

        // Counted from the list model, so it equals the number of types that passed the limits.
        return listaOggettiDisponibiliM.getModel().getSize();
    }

    /**
     * Legge la lista dei dispostivi compatibili con idTipoDispositivo
     */
    private Vector readCompatibleDevices(int idTipoDispositivo,
            DefaultMutableTreeNode node) throws Exception {
        // Collects the compatibility records whose parent is the given type and that pass three
        // limits, where -1 means unlimited: children of this type, children with the same function
        // under node, and devices with that function in the whole tree.
        compatibleDevices.clear();
        //
        RecCompatibilitaDispositivi compatibleItem =
                getRecordCompatibilitaDispositivoByFatherId(idTipoDispositivo);
        while (compatibleItem != null) {
            boolean isCompatible = true;
            // With maxDeviceCount 2 and two children of that type already under node, the type is
            // left out.
            if (isCompatible && compatibleItem.getMaxDeviceCount() != -1) {
                int count = countChildByType(node, compatibleItem.getId());
                isCompatible = count < compatibleItem.getMaxDeviceCount();
            }

            // Counts only the direct children of node that share the candidate's idModuloMaster.
            if (isCompatible && compatibleItem.getMaxTypeCount() != -1) {
                int count = countChildByFunction(node, compatibleItem.getIdModuloMaster());
                isCompatible = count < compatibleItem.getMaxTypeCount();
            }

            // Passing null makes the count run over the whole plant tree.
            if (isCompatible && compatibleItem.getMaxPlantCount() != -1) {
                int count = countChildByFunction(null, compatibleItem.getIdModuloMaster());
                isCompatible = count < compatibleItem.getMaxPlantCount();
            }

            // Candidates that pass every limit are kept in the order the table returns them.
            if (isCompatible) {
                compatibleDevices.addElement(compatibleItem);
            }

            // Continues the walk over the records restricted by idPadre.
            compatibleItem = getNextRecordCompatibilitaDispositivoByFatherId();
        }

        return compatibleDevices;
    }

    /**
     * Procede ai dialoghi relativi all 'aggiunta dei dispositivi compatibili
     * selezionati
     */
    private void addOggettiSelezionatiI() {
        // Adds every type selected in the main list under the selected tree node, stopping at the
        // first one the user declines, then selects the last node added and refreshes the list.
        try {
            Object[] modules = listaOggettiDisponibiliI.getSelectedValues();
            if (modules != null) {
                // Stays INVALID_NODE_ID only when there is no tree at all.
                int fatherId = INVALID_NODE_ID;
                DefaultMutableTreeNode selectedNode = null;
                DefaultMutableTreeNode newNode = null;
                boolean processAction = true;
                if (treeModuli != null) {
                    // Without a selected node no device is added.
                    selectedNode = (DefaultMutableTreeNode) treeModuli.getLastSelectedPathComponent();

                    if (selectedNode != null) {
                        RecStrutturaImpianto fatherDevice =
                                (RecStrutturaImpianto) selectedNode.getUserObject();
                        fatherId = fatherDevice.getIdNodo();
                    } else {
                        // Nothing happens without a selection, but the finally block still
                        // refreshes the list.
                        processAction = false;
                    }
                }

                if (processAction) {

                    // Types are added one after another in selection order, each with its own
                    // confirmation or parameter dialog.
                    for (int i = 0; i < modules.length; i++) {
                        RecCompatibilitaDispositivi compatibleItem = (RecCompatibilitaDispositivi) modules[i];
                        DefaultMutableTreeNode tmpNode =
                                addItem(fatherId, compatibleItem);
                        // A declined or cancelled item stops the remaining types from being added.
                        if (tmpNode == null) {
                            break;
                        }
                        newNode = tmpNode;
                    }

                    // The view scrolls to and selects the last node added, which also refreshes
                    // the list through the selection listener.
                    if (newNode != null) {
                        treeModuli.scrollPathToVisible(new TreePath(newNode.getPath()));
                        treeModuli.setSelectionPath(new TreePath(newNode.getPath()));
                    }


                }
            }
        } catch (java.lang.Exception ex) {
            HostMsg.showError(ex);
        } // Aggiorna
        finally {
            // Runs after success, failure or refusal, so the list always matches the current
            // selection.
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) treeModuli.getLastSelectedPathComponent();
            if (selectedNode == null) {
                // se non c'è selezione, selezioniamo il root node
                treeModuli.setSelectionRow(0);
                selectedNode = treeRoot;
            }
            try {
                // A failure while refreshing is shown instead of being passed on.
                loadCompatibleDevicesI(selectedNode);
            } catch (Exception ex) {
                HostMsg.showError(ex);
            }
            dumpTree(treeRoot);
        }
    }

    /**
     * Procede ai dialoghi relativi all 'aggiunta dei dispositivi compatibili
     * selezionati
     */
    private void addOggettiSelezionatiM() {
        // Adds the types selected in the dialog list under nodoPadreM; called while the dialog
        // opened by addItem is showing.
        int fatherId = INVALID_NODE_ID;

        try {
            Object[] modules = listaOggettiDisponibiliM.getSelectedValues();

            if (modules != null) {
                // Without a node or record the father stays invalid and nothing is added.
                if (nodoPadreM != null) {
                    RecStrutturaImpianto device =
                            (RecStrutturaImpianto) nodoPadreM.getUserObject();

                    if (device != null) {
                        fatherId = device.getIdNodo();
                    }
                }

                DefaultMutableTreeNode newNode = null;
                // Nested addItem calls add items whose compatibility parent is not 0, so they
                // append to listNewNodes and are saved or removed together with the first-level
                // node when the dialog closes.
                if (fatherId != INVALID_NODE_ID) {
                    for (int i = 0; i < modules.length; i++) {
                        RecCompatibilitaDispositivi compatibleItem = (RecCompatibilitaDispositivi) modules[i];
                        DefaultMutableTreeNode tmpNode =
                                addItem(fatherId, compatibleItem);
                        if (tmpNode == null) {
                            break;
                        }
                        newNode = tmpNode;
                    }
                    // aggiorna le compatibilità
                    if (loadCompatibleDevicesM(this.nodoPadreM) == 0) {
                        // When nothing more can go under the parent, the list moves on to the last
                        // node added, which then becomes nodoPadreM; if nothing was added it is
                        // filled for type -1.
                        loadCompatibleDevicesM(newNode);
                    }


                }
            }
        } catch (java.lang.Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Procede ai dialoghi relativi alla rimozione del dispositivo
     * selezionato
     */
    private void removeOggettiSelezionati() {
        // Removes the selected first-level device after confirmation: the module deletes its data
        // first, and the tree node is removed only when that deletion reports success.
        try {
            elabCursor.start();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeModuli.getLastSelectedPathComponent();
            // The root can never be removed.
            if (node != null && !node.isRoot()) {
                RecStrutturaImpianto recStrutturaImpianto = (RecStrutturaImpianto) node.getUserObject();
                if (recStrutturaImpianto != null) {
                    // Deeper nodes are not removed on their own; they go only with their
                    // first-level ancestor.
                    if (recStrutturaImpianto.getIdPadre() == 0) {
                        // The confirmation text differs for a device that has children under it.
                        int button = HostMsg.showConfirm(node.isLeaf() ? translate("MsgConfermaCancellazione1") : translate("MsgConfermaCancellazione2"), translate("TitleMsgConfermaCancellazione"));

                        // Only the first option, index 0, goes ahead with deletion.
                        if (button == 0) {
                            // cancellazione interna del dispositivo (che solo il modulo sa come deve fare)
                            if (eliminaDatiDispositivo(node)) {
                                // Taken before the node is detached, so the node that precedes it
                                // in the tree can still be reached and selected afterwards.
                                DefaultMutableTreeNode newSelectedNode = node.getPreviousNode();
                                // rimozione del nodo dall'albero
                                ((DefaultTreeModel) treeModuli.getModel()).removeNodeFromParent(node);
                                if (newSelectedNode != null) {
                                    treeModuli.scrollPathToVisible(new TreePath(newSelectedNode.getPath()));
                                    treeModuli.setSelectionPath(new TreePath(newSelectedNode.getPath()));
                                }
                                // A fresh renderer is installed after removal, which makes the
                                // tree redraw its rows.
                                DispositiviTreeCellRenderer renderer = new DispositiviTreeCellRenderer();
                                treeModuli.setCellRenderer(renderer);
                                // The available list is refilled for the newly selected node, or
                                // for no node when nothing precedes the removed one.
                                loadCompatibleDevicesI(newSelectedNode);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Errors, including the wrapped or rethrown ones from delete(), are reported through
            // the core ErrorManager.
            crs.etpro.core.error.ErrorManager.getDefault().notify(ex);
        } finally {
            elabCursor.stop();
        }
    }
    /**
     * Oggetti database in accesso alle tabelle
     */
    private void openTables() throws Exception {
        // Both tables are opened from their XML definitions; every later lookup depends on these
        // two fields.
        tblCompatibilitaDispositivi = HostTable.open("TblCompatibilitaDispositivi.xml");
        tblModulo = HostTable.open("TblModulo.xml");
    }
}
