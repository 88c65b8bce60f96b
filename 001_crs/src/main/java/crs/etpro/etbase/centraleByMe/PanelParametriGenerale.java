/*
 * Swing detail panel for one ByMe configurator record. It shows the description, software and
 * database versions, area, line and group offset, and offers buttons to reread, import, export,
 * save, restore and update firmware, either over the serial link or through files. Each button
 * handler checks the selection, picks a file through cercaFile and checkFile, asks for the
 * password and a confirmation, then hands an inner worker thread to byMeElab.elab or starts a
 * HostThread directly. Every worker shares the static execThread flag through getLock and setLock,
 * and canClose refuses to close while it is set. Before an upload, the connected configurator's
 * database version is checked against the record's model and the hex file's version.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.core.checks.ICheck;
import crs.etpro.core.perspective.PerspectiveSwitchOperation;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.FileUtils;
import crs.etpro.core.util.LanguageUtil;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.table.Setup;
import crs.etpro.documentation.compatibility.CompatibilityTable;
import crs.etpro.etbase.sistemi.AlreadyNotifiedToUserException;
import crs.etpro.etbase.sistemi.AreaLineTooManyRecordsException;
import crs.etpro.etbase.sistemi.ConfiguratorIncompatibleModelException;
import crs.etpro.etbase.sistemi.ConfiguratorIncompatibleTooOldVersionException;
import crs.etpro.etbase.sistemi.ConfiguratorIncompatibleVersionException;
import crs.etpro.etbase.sistemi.FirmwareByMe;
import crs.etpro.etbase.sistemi.FirmwareByMe3M;
import crs.etpro.etbase.sistemi.FirmwareByMeLoginException;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.SetupOffsetAlreadyUsedException;
import crs.etpro.etbase.sistemi.SetupTooOldToImportTheHexException;
import crs.etpro.etbase.sistemi.TableFullException;
import crs.etpro.etbase.sistemi.UnknownConfiguratorVersionException;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AudioTxRecord;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.AudioZoneTable;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.DevicePresentYetException;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Detail tab of the configurator module. The generic framework drives it through createDbTable,
 * getQuery, writeFields, readFields, enableFields and clearFields. The button handlers and inner
 * thread classes here carry all device and file traffic.
 */
public class PanelParametriGenerale extends PanelDbDetail
{
    /**
     * Selects how strictly UploadDBThreadSuCentrale checks before writing. MODEL runs
     * checkConfiguratorModel, so model and hex-file version must match the connected configurator,
     * and uploadDatabase then receives 0 as the version. MODEL_AND_VERSION first calls
     * updateCentraleVersion and then runs the full checkDbVersion chain, which also demands
     * exactly 6 for an 01960 record or 7 for a 3M record.
     */
    public enum CheckOn { MODEL, MODEL_AND_VERSION, };

    /**
     * Each button listener writes one line here naming this class and the action pressed, before
     * delegating to its handler.
     */
    private Logger log = Logger.getLogger("UserActionLogger");

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati2 = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel labelDescCentrale = new JLabel();
    HostTextField textDescCentrale = new HostTextField();
    JLabel labelVersione = new JLabel();
    HostTextField textVersione = new HostTextField();
    JLabel labelDatabase = new JLabel();
    HostTextField textDatabase = new HostTextField();
    JButton buttonRileggi = new JButton();
    JLabel labelArea = new JLabel();
    HostTextField textArea = new HostTextField();
    JLabel labelLinea = new JLabel();
    HostTextField textLinea = new HostTextField();
    JLabel labelGroupOffset = new JLabel();
    HostTextField textGroupOffset = new HostTextField();
    JButton buttonImpDBDaFile = new JButton();
    JButton buttonImpDBDaCentrale = new JButton();
    JButton buttonEspDBSuFile = new JButton();
    JButton buttonEspDBSuCentrale = new JButton();
    JButton buttonEspDBSuMediaCenter = new JButton();
    JButton buttonCentraleSalvaDati = new JButton();
    JButton buttonCentraleRiprDati = new JButton();
    JButton buttonCentraleAggFw = new JButton();
    JLabel labelButtonEmpty = new JLabel();

    JPanel panelDett = new JPanel();
    JPanel panelImpDb = new JPanel();
    JPanel panelEspDb = new JPanel();
    JPanel panelSalva = new JPanel();
    GridBagLayout gridBagLayoutDett = new GridBagLayout();
    GridBagLayout gridBagLayoutImpDb = new GridBagLayout();
    GridBagLayout gridBagLayoutEspDb = new GridBagLayout();
    GridBagLayout gridBagLayoutSalva = new GridBagLayout();

    HostTextField textPassword = new HostTextField();
    HostTextField textImpDBDaFile = new HostTextField();
    HostTextField textEspDBSuFile = new HostTextField();
    HostTextField textCentraleSalvaDati = new HostTextField();
    HostTextField textCentraleRiprDati = new HostTextField();
    HostTextField textCentraleAggFw = new HostTextField();
    HostTextField textCentraleMediaCenter = new HostTextField();
    DeviceInterface oldDeviceInterface, newDeviceInterface;

    /**
     * Button with the longest label, found in jbInit. It stays null until then, and resizePanel
     * does nothing while it is null.
     */
    private JButton buttonMax = null;
    /**
     * Field initializers run in declaration order, so this array holds the button instances
     * created just above. Declaring it before those fields would fill it with nulls and break the
     * margin loop in jbInit and resizePanel.
     */
    private JButton[] buttons = { buttonImpDBDaFile, buttonImpDBDaCentrale,
                                  buttonEspDBSuFile, buttonEspDBSuCentrale, buttonEspDBSuMediaCenter,
                                  buttonCentraleSalvaDati, buttonCentraleRiprDati, buttonCentraleAggFw };

    /**
     * Database version read from the configurator by getDbCentraleThread. importDatabase uses it
     * as dbVersion when no live version check is requested, and resets it to 0 after each
     * successful download.
     */
    public int verDBRead = 0;


    private static final String FUNCTIONAL_PERSPECTIVE = "Functional";
    private static final String EXT_HEX="hex";
    private static final String EXT_MEDIA_CENTER="xml";
    /**
     * Remembered directories are loaded into these static fields in initialize. cercaFile reads
     * and writes the property named by the matching *Property field, not these statics.
     */
    private static String fwdir = null;
    private String fwdirProperty = "fwdir";

    private static String dbdir = null;
    private String dbdirProperty = "dbdir";

    private static String mcdir = null;
    private String mcdirProperty = "mcdir";

    /**
     * Single busy flag shared by all panel instances and all worker classes through getLock and
     * setLock. Most handlers start nothing while it is true, and canClose returns false.
     */
    private static boolean execThread = false;

    /**
     * Both flags are true. Call sites pass them as-is or negated, so !OPEN_SERIAL means work
     * without the serial link (file-only operations).
     */
    private static boolean OPEN_SERIAL  = true;
    private static boolean CLOSE_SERIAL = true;

    /**
     * False in every call to getFirmwareByMe here, so the checkMicro branch there is skipped.
     */
    private static boolean CHECK_MICRO  = false;

    private ByMeElab byMeElab = null;
    private PanelDb panelGruppi = null;
    private PanelDb panelScenari = null;
    private PanelDb panelComfort = null;
    private PanelDb panelProgrammi = null;

    /**
     * Wait cursor shown by the worker threads between login and the end of their device work;
     * always stopped in a finally block.
     */
    private HostElabCursor elabCursor = new HostElabCursor(this);

    private SetupTable tblSetup = new SetupTable();

    /**
     * Static, so it is shared by all instances. While it is true, the first login failure is
     * reported as the MsgAvvOpenCentrale notice instead of an error (see showError and
     * getException). It is set to false once that notice has been shown or a login succeeds, and
     * getFirmwareByMe sets it back to true when the serial port has to be opened again.
     */
    private static boolean firstOpen = true;

    /**
     * Used by CentraleFileFilter.getExtension. cercaFile creates its own local FileUtils instead.
     */
    private FileUtils fileUtils = new FileUtils();

    /**
     * Logs the model label, the connected configurator's database version and the file version.
     * Any record that is not 01960 is labelled "3M", including one that is neither model.
     */
    public void logCheckDbConversion(ByMeCentraleRecord recCentrale, int versConnectedConfigurator, int fileDbVersion) {
        final String configModel = (recCentrale.is01960() ? "01960" : "3M");
        Logger.getLogger("EtBase").log(Level.INFO, "checkDbVersion Configurator: {0} db: {1}    file db: {2}",
                new Object[]{configModel, Integer.valueOf(versConnectedConfigurator), Integer.valueOf(fileDbVersion)});
    }

    protected DbTable createDbTable() {
        return new ByMeCentraleTable();
    }

    /**
     * The record currently selected in the main panel. Callers check for null and report
     * MsgErrNoCentrale before using it.
     */
    private ByMeCentraleRecord getByMeCentraleRecord() {
        return (ByMeCentraleRecord)mainPanel.getCurrentRecord();
    }

    private ByMeCentraleTable myDbTable() {
        return (ByMeCentraleTable)this.getDbTable();
    }

    /**
     * The four sibling PanelDb tabs at indexes 1 to 4 are cached here. The import handlers refresh
     * them and postImportDatabase closes their tables. Any exception from setup is only printed,
     * so a failure in jbInit skips myjbInit and initPanel, leaving byMeElab null and the toolbar
     * unchanged.
     */
    public void initialize() {
        panelGruppi = frmModulo.getPanelDb(1);
        panelScenari = frmModulo.getPanelDb(2);
        panelComfort = frmModulo.getPanelDb(3);
        panelProgrammi = frmModulo.getPanelDb(4);

        try
        {
            fwdir = Utility.getProperty(fwdirProperty);
            dbdir = Utility.getProperty(dbdirProperty);
            mcdir = Utility.getProperty(mcdirProperty);

            jbInit();
            myjbInit();
            this.initPanel();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the layout and wires every listener. Each field and button forwards key presses to
     * panelDetail_keyPressed, so keyboard handling stays in the base class.
     */
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(400, 250));
        this.addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                this_componentResized(e);
            }
        }
        );

        // One check list shared by the five AbstractConfirmableAction listeners (both imports and
        // the three exports). Those handlers run from doActionConfirmed. The save, restore,
        // firmware and reread buttons use plain ActionListeners and bypass these checks.
        List<ICheck> checks = new ArrayList<ICheck>();
        checks.add(new DataNotSaveCheck());

        panelDati2.setLayout(gridBagLayout2);
        labelDescCentrale.setText(ByMeLang.getInstance().getTranslation("LabDescCentrale"));
        textDescCentrale.setToolTipText(ByMeLang.getInstance().getTranslation("HintDescCentrale"));
        textDescCentrale.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        // These hidden, disabled fields are state holders, not inputs. textPassword keeps the
        // password from apriPassword, and the others keep the last file picked for each action,
        // which cercaFile preselects next time.
        textPassword.setEnabled(false);
        textPassword.setVisible(false);
        textImpDBDaFile.setEnabled(false);
        textImpDBDaFile.setVisible(false);
        textEspDBSuFile.setEnabled(false);
        textEspDBSuFile.setVisible(false);
        textCentraleSalvaDati.setEnabled(false);
        textCentraleSalvaDati.setVisible(false);
        textCentraleRiprDati.setEnabled(false);
        textCentraleRiprDati.setVisible(false);
        textCentraleAggFw.setEnabled(false);
        textCentraleAggFw.setVisible(false);
        textCentraleMediaCenter.setEnabled(false);
        textCentraleMediaCenter.setVisible(false);

        labelVersione.setText(ByMeLang.getInstance().getTranslation("LabVersioneSoftware"));
        textVersione.setToolTipText(ByMeLang.getInstance().getTranslation("HintVersioneSoftware"));
        textVersione.setEnabled(false);
        textVersione.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );

        labelDatabase.setText(ByMeLang.getInstance().getTranslation("LabDatabase"));
        textDatabase.setToolTipText(ByMeLang.getInstance().getTranslation("HintDatabase"));
        textDatabase.setEnabled(false);
        textDatabase.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );

        buttonRileggi.setFocusPainted(false);
        buttonRileggi.setText(ByMeLang.getInstance().getTranslation("ButtonRileggi"));
        buttonRileggi.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonRileggi.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Reload Action");
                buttonRileggi_actionPerformed(e);
            }
        }
        );

        labelArea.setText(ByMeLang.getInstance().getTranslation("LabArea"));
        textArea.setToolTipText(ByMeLang.getInstance().getTranslation("HintArea"));
        textArea.setEnabled(false);
        textArea.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );

        labelLinea.setText(ByMeLang.getInstance().getTranslation("LabLinea"));
        textLinea.setToolTipText(ByMeLang.getInstance().getTranslation("HintLinea"));
        textLinea.setEnabled(false);
        textLinea.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );

        labelGroupOffset.setText(ByMeLang.getInstance().getTranslation("LabGroupOffset"));
        textGroupOffset.setToolTipText(ByMeLang.getInstance().getTranslation("HintGroupOffset"));
        textGroupOffset.setEnabled(false);
        textGroupOffset.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );

        panelDett.setLayout(gridBagLayoutDett);
        panelImpDb.setLayout(gridBagLayoutImpDb);
        panelEspDb.setLayout(gridBagLayoutEspDb);
        panelSalva.setLayout(gridBagLayoutSalva);

        panelDett.setBorder(new TitledBorder(""));
        panelImpDb.setBorder(new TitledBorder(ByMeLang.getInstance().getTranslation("LabImportazioneDB")));
        panelEspDb.setBorder(new TitledBorder(ByMeLang.getInstance().getTranslation("LabEsportazioneDB")));
        panelSalva.setBorder(new TitledBorder(ByMeLang.getInstance().getTranslation("LabSalvaRiprCentrale")));

        buttonImpDBDaFile.setFocusPainted(false);
        buttonImpDBDaFile.setText(ByMeLang.getInstance().getTranslation("ButtonDaFile"));
        buttonImpDBDaFile.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonImpDBDaFile.addActionListener(new AbstractConfirmableAction(checks)
        {
            @Override
            public void doActionConfirmed(ActionEvent e)
            {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Import From File");
                buttonImpDBDaFile_actionPerformed(e);
            }
        }
        );

        buttonImpDBDaCentrale.setFocusPainted(false);
        buttonImpDBDaCentrale.setText(ByMeLang.getInstance().getTranslation("ButtonDaCentrale"));
        buttonImpDBDaCentrale.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonImpDBDaCentrale.addActionListener(new AbstractConfirmableAction(checks)
        {
            @Override
            public void doActionConfirmed(ActionEvent e)
            {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Import From Configurator");
                buttonImpDBDaCentrale_actionPerformed(e);
            }
        }
        );

        buttonEspDBSuFile.setFocusPainted(false);
        buttonEspDBSuFile.setText(ByMeLang.getInstance().getTranslation("ButtonSuFile"));
        buttonEspDBSuFile.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonEspDBSuFile.addActionListener(new AbstractConfirmableAction(checks) {
            @Override
            public void doActionConfirmed(ActionEvent e) {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Export on File");
                buttonEspDBSuFile_actionPerformed(e);
            }
        });

        buttonEspDBSuCentrale.setFocusPainted(false);
        buttonEspDBSuCentrale.setText(ByMeLang.getInstance().getTranslation("ButtonSuCentrale"));
        buttonEspDBSuCentrale.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonEspDBSuCentrale.addActionListener(new AbstractConfirmableAction(checks) {
            @Override
            public void doActionConfirmed(ActionEvent e) {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Export on Configurator");
                buttonEspDBSuCentrale_actionPerformed(e);
            }
        });

        buttonEspDBSuMediaCenter.setFocusPainted(false);
        buttonEspDBSuMediaCenter.setText(ByMeLang.getInstance().getTranslation("ButtonSuMediaCenter"));
        buttonEspDBSuMediaCenter.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonEspDBSuMediaCenter.addActionListener(new AbstractConfirmableAction(checks) {
            @Override
            public void doActionConfirmed(ActionEvent e) {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Export on Mediacenter");
                buttonEspDBSuMediaCenter_actionPerformed(e);
            }
        });

        buttonCentraleSalvaDati.setFocusPainted(false);
        buttonCentraleSalvaDati.setText(ByMeLang.getInstance().getTranslation("ButtonSalvaDati"));
        buttonCentraleSalvaDati.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonCentraleSalvaDati.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Save from Configurator to File");
                buttonCentraleSalvaDati_actionPerformed(e);
            }
        }
        );

        buttonCentraleRiprDati.setFocusPainted(false);
        buttonCentraleRiprDati.setText(ByMeLang.getInstance().getTranslation("ButtonRipristinaDati"));
        buttonCentraleRiprDati.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonCentraleRiprDati.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Reimport from File to Configurator");
                buttonCentraleRiprDati_actionPerformed(e);
            }
        }
        );

        buttonCentraleAggFw.setFocusPainted(false);
        buttonCentraleAggFw.setText(ByMeLang.getInstance().getTranslation("ButtonAggFirmware"));
        buttonCentraleAggFw.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                panelDetail_keyPressed(e);
            }
        }
        );
        buttonCentraleAggFw.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                log.info(PanelParametriGenerale.this.getClass().getCanonicalName() + " Update Configurator Firmware");
                buttonCentraleAggFw_actionPerformed(e);
            }
        }
        );

        // Gives every button a small margin and finds the one with the longest text. The
        // comparison is strict, so on a tie the first such button in the array wins. For example,
        // labels of 8, 12 and 12 characters select the second button.
        int maxLength = 0;
        for (JButton button : buttons) {
            button.setMargin(new java.awt.Insets(2, 2, 2, 2));
            int length = (button.getText() != null ? button.getText().length() : 0);
            if (length > maxLength)
            {
                maxLength = length;
                buttonMax = button;
            }
        }

        // Main Panel
        this.add(panelDati2, BorderLayout.CENTER);

        // Rows of panelDati2: row 0 is the description, rows 1 to 4 are the detail, import, export
        // and save/restore groups. The groups span two columns and fill both directions.
        panelDati2.add(labelDescCentrale, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
                                                                 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0
                                                                 , 0, 0), 0, 0));
        panelDati2.add(textDescCentrale, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                                                                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        panelDati2.add(panelDett, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
                                                         ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(panelImpDb, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
                                                          ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(panelEspDb, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
                                                          ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(panelSalva, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0
                                                          ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Panel detail
        panelDett.add(labelVersione, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                           ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        panelDett.add(textVersione, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                                                           ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        panelDett.add(labelDatabase, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                                            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        panelDett.add(textDatabase, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
                                                           ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        // Column 4 of row 0 is left empty, so the reread button lines up with the group offset
        // field in row 1, column 5.
        panelDett.add(buttonRileggi, new GridBagConstraints(5, 0, 1, 1, 0.0, 1.0
                                                            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));

        panelDett.add(labelArea, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        panelDett.add(textArea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                                                       ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        panelDett.add(labelLinea, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                                                         ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        panelDett.add(textLinea, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0
                                                        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
        panelDett.add(labelGroupOffset, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
                                                               ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        panelDett.add(textGroupOffset, new GridBagConstraints(5, 1, 1, 1, 1.0, 1.0
                                                              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));

        // Panel Importazione
        panelImpDb.add(buttonImpDBDaFile, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                                 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        // An invisible label keeps the middle slot of the import row, so its two buttons align
        // with the three-button rows below. resizePanel gives it the same preferred size as the
        // widest button.
        panelImpDb.add(labelButtonEmpty, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                                                                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelImpDb.add(buttonImpDBDaCentrale, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
                                                                     ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

        // Panel Esportazione
        panelEspDb.add(buttonEspDBSuFile, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                                 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelEspDb.add(buttonEspDBSuCentrale, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                                                                     ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelEspDb.add(buttonEspDBSuMediaCenter, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
                                                                        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));

        // Panel Salva
        panelSalva.add(buttonCentraleSalvaDati, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                                       ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelSalva.add(buttonCentraleRiprDati, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                                                                      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        panelSalva.add(buttonCentraleAggFw, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
                                                                   ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    }

    private void myjbInit() throws Exception {
        byMeElab = new ByMeElab(frmModulo);
    }

    /**
     * Hides toolbar buttons of the main panel by index and adds a print button. The print button
     * refers to stampaCentrale by name as a string, so renaming that method means changing the
     * string too.
     */
    private void initPanel() throws Exception
    {
        mainPanel.hasButton(5, false);
        mainPanel.hasButton(6, false);

        mainPanel.hasButton(0, false);
        mainPanel.hasButton(2, false);
        mainPanel.hasButton(1, false);
        mainPanel.hasButton(3, false);
        mainPanel.hasButton(11, false);
        mainPanel.hasButton(13, false);
        mainPanel.hasButton(14, false);
        mainPanel.hasButton(15, false);

        mainPanel.addToolbarButton("printer.gif", ByMeLang.getInstance().getTranslation("HintButtonStampaCentrale"), this, "stampaCentrale", true, -1);
    }

    /**
     * Blocks closing while any worker holds the shared execThread lock.
     */
    public boolean canClose()
    {
        return !execThread;
    }

    /**
     * Limits the table query to the device id of the owning module.
     */
    public IGenericQuery getQuery()
    {
        return myDbTable().getQueryForUI(frmModulo.getIdDispositivo());
    }

    public Component getFocusComponent() {
        return textDescCentrale;
    }

    /**
     * Copies the record into the fields. Area, line and group offset come from the Setup row with
     * the configurator's id and stay 0 if there is none. The group offset is shown as prefixed
     * hex. The hidden password and file fields are cleared, so a new record never reuses the
     * previous password or paths.
     */
    public void writeFields(IGenericRecord record) throws Exception {
        String desc = null;
        String vers = null;

        if (record != null) {
            ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;

            desc = recCentrale.getDescCentrale();
            textDescCentrale.setText(desc);

            int area = 0;
            int linea = 0;
            int groupOffset = 0;

            SetupRecord recSetup = tblSetup.dbSelectById(recCentrale.getIdCentraleByMe());
            if (recSetup != null) {
                area = recSetup.getArea();
                linea = recSetup.getLinea();
                groupOffset = recSetup.getGroupAddressOffset();
            }

            textArea.setText(String.valueOf(area));
            textLinea.setText(String.valueOf(linea));
            textGroupOffset.setText(Utility.intToHexPref(groupOffset));

            textPassword.setText("");
            textImpDBDaFile.setText("");
            textEspDBSuFile.setText("");
            textCentraleSalvaDati.setText("");
            textCentraleRiprDati.setText("");
            textCentraleAggFw.setText("");
            textCentraleMediaCenter.setText("");

            vers = recCentrale.getVersCentrale();

            textVersione.setText(recCentrale.getCodiceVersione());
            textDatabase.setText(String.valueOf(recCentrale.getDatabase()));
        }

        // Runs even when record is null. Title and version parameter are then set to null, and
        // gestTabVers still gets the null record.
        this.resizePanel();
        frmModulo.setTitleFrm(desc);
        frmModulo.setParam(null, vers);
        this.gestTabVers(record);
    }

    @Override
    protected Class getTabClass() {
    	return TabByMe.class;
    }
    
    /**
     * Writes back only description, version code and database number. Area, line and offset are
     * display-only and never saved from here.
     */
    public void readFields(IGenericRecord record) throws Exception {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;

        recCentrale.setDescCentrale(textDescCentrale.getText());
        recCentrale.setCodiceVersione(textVersione.getText());

        // A blank or non-numeric database field is stored as 0. For example, "" gives 0, which
        // buttonEspDBSuCentrale later rejects as a missing database version.
        try {
            recCentrale.setDatabase(Integer.parseInt(textDatabase.getText()));
        } catch(NumberFormatException ex) {
            recCentrale.setDatabase(0);
        }

        frmModulo.setTitleFrm(recCentrale.getDescCentrale());
        frmModulo.setParam(null, recCentrale.getVersCentrale());
        this.gestTabVers(recCentrale);
    }

    /**
     * Only the description follows the set flag. All derived fields stay disabled and every action
     * button stays enabled, so the operations stay available in read mode too.
     */
    public void enableFields(boolean set) throws Exception {
        textDescCentrale.setEnabled(set);
        textVersione.setEnabled(false);
        textDatabase.setEnabled(false);
        textArea.setEnabled(false);
        textLinea.setEnabled(false);
        textGroupOffset.setEnabled(false);
        buttonRileggi.setEnabled(true);
        buttonImpDBDaFile.setEnabled(true);
        buttonImpDBDaCentrale.setEnabled(true);
        buttonEspDBSuFile.setEnabled(true);
        buttonEspDBSuCentrale.setEnabled(true);
        buttonEspDBSuMediaCenter.setEnabled(true);
        buttonCentraleSalvaDati.setEnabled(true);
        buttonCentraleRiprDati.setEnabled(true);
        buttonCentraleAggFw.setEnabled(true);
    }

    /**
     * Clears the visible fields and the hidden password and file holders alike.
     */
    public void clearFields() throws Exception {
        textDescCentrale.setText("");
        textPassword.setText("");
        textVersione.setText("");
        textDatabase.setText("");
        textArea.setText("");
        textLinea.setText("");
        textGroupOffset.setText("");
        textImpDBDaFile.setText("");
        textEspDBSuFile.setText("");
        textCentraleSalvaDati.setText("");
        textCentraleRiprDati.setText("");
        textCentraleAggFw.setText("");
        textCentraleMediaCenter.setText("");
    }

    /**
     * Shows the modal password dialog. Only on OK is the entered password stored in textPassword
     * and true returned. On cancel, textPassword keeps whatever it held before.
     */
    private boolean apriPassword() {
        DlgPassword dlg = new DlgPassword(frmModulo);
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);

        if (dlg.isOkPassword()) {
            textPassword.setText(dlg.getPassword());
            return true;
        }
        return false;
    }
    
    /**
     * Returns the media center version chosen in the modal dialog. AggMediaCenterThread treats
     * null or an empty string as cancel.
     */
    private String qualeVersione() {
    	DlgSceltaVersioneMC dlg = new DlgSceltaVersioneMC(frmModulo);
    	FrmModulo.centerWindow(dlg);
    	dlg.setModal(true);
    	dlg.setVisible(true);
    	
		return dlg.getVersioneMediaCenter();
	}

    /**
     * Shows an open dialog filtered on one extension and puts the chosen path into textFile. It
     * returns true only on approval. Cancel gives false, and any exception is shown to the user
     * and also gives false.
     */
    private boolean cercaFile(JTextField textFile, String ext, String dirProperty) {
        boolean ok = false;
        try {
        FileUtils fileUtils = new FileUtils();
        String dir = Utility.getProperty(dirProperty);

        // Preselect the last chosen file, otherwise start from the stored directory
        JFileChooser chooser = new JFileChooser();
        String filename = textFile.getText();
	    // A previous choice in the holder field wins. Otherwise the dialog starts in the stored
	    // directory, or in the "defaultDir" property when the stored one no longer exists on disk.
	    if (filename!=null && filename.trim().length()>0) {
            chooser.setSelectedFile(new File(filename));
	    }
	    else if (dir!=null) {
            File d = new File(dir);
            if (!d.exists()) {
                dir = Utility.getProperty("defaultDir");
		File d1 = new File(dir);
                chooser.setCurrentDirectory(d1);
            }
            else
                chooser.setCurrentDirectory(d);
	    }
        chooser.setDialogTitle(ByMeLang.getInstance().getTranslation("TitleDlgCercaFile"));
        chooser.setApproveButtonText(ByMeLang.getInstance().getTranslation("Ok"));
        CentraleFileFilter fileFilter = new CentraleFileFilter(new String[]{ext}, ext.toUpperCase()+" Files");
        chooser.setFileFilter(fileFilter);
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            if(selectedFile!=null) {
                filename = selectedFile.getPath();
            }
            // A name typed without extension gets the filter's one appended. For example, "backup"
            // with ext "hex" is passed to getFileWithExtenction, so the saved path carries the
            // expected extension.
            if (fileUtils.getExtension(filename)==null) {
                filename = fileUtils.getFileWithExtenction(filename, ext);
            }

            textFile.setText(filename);
            // Saves the directory shown when the dialog closed, so the next call for the same
            // property opens there.
            Utility.setProperty(dirProperty, chooser.getCurrentDirectory().getPath());
            ok = true;
        }
        }
        catch(Exception ex)
        {
            HostMsg.showError(ex);
        }
        return ok;
    }

    /**
     * When openError and firstOpen are both true, this shows the one-time MsgAvvOpenCentrale
     * notice and clears firstOpen. Otherwise it shows ex itself.
     */
    private void showError(boolean openError, Exception ex) {
        if (openError && firstOpen) {
            firstOpen = false;
            HostMsg.showInfo(ByMeLang.getInstance().getTranslation("MsgAvvOpenCentrale"));
        }
        else {
            HostMsg.showError(ex);
        }
    }

    /**
     * Same rule as showError, but builds the exception for a worker to throw. On a first-open
     * login failure the message becomes MsgAvvOpenCentrale; otherwise strError is used. The cause
     * is kept in both cases.
     */
    private Exception getException(boolean openError, String strError, Exception cause) {
        if (openError && firstOpen) {
            firstOpen = false;
            return new Exception(ByMeLang.getInstance().getTranslation("MsgAvvOpenCentrale"), cause);
        }
        else {
            return new Exception(strError, cause);
        }
    }

    /**
     * Called after each successful login, so later failures in the session are shown as real
     * errors rather than the first-open notice.
     */
    private void postOpen() {
        firstOpen = false;
    }
    
    /**
     * Chooser filter keyed by extension. The Hashtable values are unused; only key presence
     * matters.
     */
    class CentraleFileFilter extends FileFilter
    {
        private Hashtable filters = null;
        private String fullDescription = null;
        private String description = null;

        public CentraleFileFilter(String[] extensions,String descr) {
            filters = new Hashtable();
            if (extensions != null) {
                for (int i = 0; i < extensions.length; i++) {
                    filters.put(extensions[i], this);
                }
            }
            this.description = descr;
        }

        public boolean accept(File f) {
            return accept(f, true);
        }
        public boolean acceptOnlyFile(File f) {
            return accept(f, false);
        }
        /**
         * Directories pass only when dir is true, so accept keeps folders visible for navigation
         * and acceptOnlyFile hides them. Files pass when their extension, as returned by
         * FileUtils, is an exact key in filters.
         */
        public boolean accept(File f, boolean dir) {
            if (f != null) {
                if (f.isDirectory()) {
                    return dir;
                }
                String extension = getExtension(f);
                if ((extension != null) && (filters.get(extension) != null)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Built once and cached. With ext "hex" and description "HEX Files" the result is "HEX
         * Files (.hex)". Each further extension adds ", .ext" in Hashtable order.
         */
        public String getDescription() {
            if(fullDescription == null) {
                fullDescription = description == null ? "(" : description + " (";
                // add file types
                Enumeration extensions = filters.keys();
                if(extensions != null) {
                    fullDescription += ( "."  +  (String) extensions.nextElement());
                    while (extensions.hasMoreElements()) {
                        fullDescription += ( ", ." +  (String) extensions.nextElement());
                    }
                }
                fullDescription += ")";
            }
            return fullDescription;
        }

        public String getExtension(File f) {
		if(f != null) {
            return fileUtils.getExtension(f.getName());
		}
		return null;
        }
    }

    /**
     * Starts a reread only when no worker is active and the password dialog was confirmed. The
     * thread is started directly, not through byMeElab.
     */
    void buttonRileggi_actionPerformed(ActionEvent e) {
        if (!execThread && apriPassword()) {
            RileggiThread rileggi = new RileggiThread();
            rileggi.setParam(this);
            rileggi.start();
        }
    }
    /**
     * Reads software and database version from the configurator over serial and shows them in the
     * version fields. It takes the shared execThread lock through HostThreadInterface.
     */
    class RileggiThread extends HostThread implements HostThreadInterface {
        PanelDbDetail panel = null;
        public void setParam(PanelDbDetail panel) {
            this.panel = panel;
        }

        public boolean getLock() {
            return execThread;
        }
        public void setLock(boolean value) {
            execThread = value;
        }

        public void runThread() {
            try {
                boolean openError = false;
                JProgressBar pb = panel.getProgressBar();
                FirmwareByMe centrale = getFirmwareByMe(OPEN_SERIAL, CHECK_MICRO);
                try {
                    elabCursor.start();
		    
                    // The configurator login uses the fixed user "*NOUSER*" and the password kept
                    // in textPassword. A refused login sets openError, so the first failure after
                    // opening the port becomes the first-open notice.
                    if (!centrale.login("*NOUSER*", textPassword.getText())) {
                        openError = true;
                        throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrLetturaDB"));
                    }
                    postOpen();

                    // Five steps of 20 take the bar from 0 to 100. Two steps are added before any
                    // read, one after each version read, and one after logout.
                    if (pb != null) pb.setMaximum(100);
                    int ipb = 20;
                    addpb(pb, ipb);
                    addpb(pb, ipb);
                    String vers = centrale.getSoftwareVersion();
                    addpb(pb, ipb);
                    String db = centrale.getDatabaseVersion();
                    addpb(pb, ipb);
                    centrale.logout();
                    centrale.close();

                    addpb(pb, ipb);
                    textVersione.setText(vers);
                    textDatabase.setText(db);
                    HostMsg.showInfo(ByMeLang.getInstance().getTranslation("MsgAggiornaOk"));
                }
                catch(IOException eio) {
                    textVersione.setText("");
                    textDatabase.setText("");

                    String msg = ByMeLang.getInstance().getTranslation("MsgErrIOCentrale");
                    msg += checkIsAvailable(OPEN_SERIAL, CLOSE_SERIAL);
                    HostMsg.showError(msg);
                }
                catch(Exception ex)
                {
                    textVersione.setText("");
                    textDatabase.setText("");

                    String msg = ex.getMessage() != null ? ex.getMessage() : ex.toString();
                    msg += checkIsAvailable(OPEN_SERIAL);

                    showError(openError, new Exception(msg));
                }
                finally
                {
                    // Runs on success too, after the explicit close above. The bar is reset to 0
                    // and the wait cursor is stopped in every case.
                    centrale.close();
                    if (pb != null) pb.setValue(0);
                    elabCursor.stop();
                }
            }
            catch(Exception ex)
            {
                Utility.logError("Exception: "+ex.getMessage());
                HostMsg.showError(ex);
            }
	}
    }


    /**
     * Logs in and stores the configurator's database version in verDBRead, for a later
     * importDatabase call without live version check. Errors are shown through showError and are
     * not rethrown.
     */
    class getDbCentraleThread extends ByMeThread implements HostThreadInterface {
        PanelDbDetail panel = null;
        public void setParam(PanelDbDetail panel) {
            this.panel = panel;
        }

        public boolean getLock() {
            return execThread;
        }

        public void setLock(boolean value) {
            execThread = value;
        }

        public void runByMeThread() {
            this.setName("getDbCentraleThread");
            try {
                boolean openError = false;
                noMsgElabEnd = '1';
                FirmwareByMe centrale = getFirmwareByMe(openSerial, CHECK_MICRO);
                try {
                    elabCursor.start();

                    if (!centrale.login("*NOUSER*", textPassword.getText())) {
                        openError = true;
                        throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrLetturaDB"));
                    }
                    postOpen();
                    // parseInt throws on a non-numeric reply, which lands in the catch below and
                    // leaves verDBRead unchanged.
                    verDBRead = Integer.parseInt( centrale.getDatabaseVersion() );
                    Utility.logInfo("ib: verDBRead = " + verDBRead);
                }
                catch(Exception ex) {
                    showError(openError, ex);
                }
                finally
                {
                    elabCursor.stop();
                }
            }
            catch(Exception ex)
            {
                Utility.logError("Exception: "+ex.getMessage());
            }
	    }
    }

    /**
     * Imports a hex file into the current configurator record without the serial link. It switches
     * to the Functional perspective first, even when no record is selected and the call then
     * fails.
     */
    void buttonImpDBDaFile_actionPerformed(ActionEvent e)
    {
        try {
            if (!execThread)
            {
                // Switch to Functional Perspective
                PerspectiveSwitchOperation.getInstance().changePerspective(FUNCTIONAL_PERSPECTIVE);

                ByMeCentraleRecord recCentrale = getByMeCentraleRecord();
                if (recCentrale == null) throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoCentrale"));

                // cercaFile returning false (cancel) ends silently. An empty path after approval
                // is reported as MsgInsFileImportaDB.
                if (cercaFile(textImpDBDaFile, EXT_HEX, dbdirProperty)) {
                    String filename = textImpDBDaFile.getText();
                    if (filename!=null && filename.trim().length()>0) {
                        String title = ByMeLang.getInstance().getTranslation("LabImportazioneDB")+" - "+((JButton)e.getSource()).getText();
                        // With exists true, a missing file throws MsgNoEsisteFile, shown by the
                        // catch below.
                        if (checkFile(filename, true, title)) {
                            int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfImpDBDaFile", new Object[]{filename}), title);
                            if (button==JOptionPane.YES_OPTION) {
                                Logger.getLogger("EtBase").info("Import Db from file " + filename);
                                // Runs with manageETProConsistence true and no serial
                                // (!OPEN_SERIAL), so importDatabase skips login and uses verDBRead
                                // as the version. The four sibling tabs are refreshed afterwards
                                // to show the imported data.
                                byMeElab.elab(new DownloadDBThread(true), filename, recCentrale.getIdCentraleByMe(), textPassword.getText(), !OPEN_SERIAL, title, false);
                                panelGruppi.refreshPanel();
                                panelScenari.refreshPanel();
                                panelComfort.refreshPanel();
                                panelProgrammi.refreshPanel();
                            }
                        }
                    }
                    else throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsFileImportaDB"));
                }
            }
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Imports the database straight from the connected configurator. This handler does not test
     * execThread before starting.
     */
    void buttonImpDBDaCentrale_actionPerformed(ActionEvent e) {
        // Switch to Functional Perspective
        PerspectiveSwitchOperation.getInstance().changePerspective(FUNCTIONAL_PERSPECTIVE);

        ByMeCentraleRecord recCentrale = getByMeCentraleRecord();

        try {
            if (recCentrale == null) {
                throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoCentrale"));
            }
            try {
                if (apriPassword()) {
                    String title = ByMeLang.getInstance().getTranslation("LabImportazioneDB")+" - "+ ((JButton)e.getSource()).getText();
                    // Passes an empty filename and OPEN_SERIAL. The worker itself asks for the
                    // final confirmation and checks the live database version.
                    byMeElab.elab(new DownloadDBThreadDaCentrale(), "", recCentrale.getIdCentraleByMe(), textPassword.getText(), OPEN_SERIAL, title, false);
                    panelGruppi.refreshPanel();
                    panelScenari.refreshPanel();
                    panelComfort.refreshPanel();
                    panelProgrammi.refreshPanel();
                }
            } catch (Exception ex2) {
                Utility.logError("errore su buttonImpDBDaCentrale_actionPerformed 2");
                throw ex2;
            }
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Saves the configurator's contents to a hex file. checkFile with exists false asks before
     * overwriting an existing file. The password is requested only after the file is accepted.
     */
    void buttonCentraleSalvaDati_actionPerformed(ActionEvent e) {
        try {
            if (!execThread) {
                if (cercaFile(textCentraleSalvaDati, EXT_HEX, dbdirProperty)) {
                    String filename = textCentraleSalvaDati.getText();

                    if (filename!=null && filename.trim().length()>0) {
                        String title = ByMeLang.getInstance().getTranslation("LabSalvaRiprCentrale")+" - "+((JButton)e.getSource()).getText();
                        if (checkFile(filename, false, title) && apriPassword()) {
                            int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfCentraleSalvaDati", new Object[]{filename}), title);
                            if (button==JOptionPane.YES_OPTION) {
                                Logger.getLogger("EtBase").info("Save file \""+filename+"\" from Configurator");
                                // The id of -1 and the default DownloadDBThread, whose
                                // manageETProConsistence is false, distinguish this raw save from
                                // the file import.
                                byMeElab.elab(new DownloadDBThread(), filename, -1, textPassword.getText(), OPEN_SERIAL, title, false);
                            }
                        }
                    }
                    else throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsFileCentraleSalvaDati"));
                }
            }
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    /**
     * Thrown by importDatabase when the configurator refuses the login, so it can be told apart
     * from other errors in the catch chain.
     */
    @SuppressWarnings("serial")
	private class CentraleLoginException extends Exception
    {
        public CentraleLoginException(String message)
        {
            super(message);
        }
        public CentraleLoginException(String message, Throwable cause)
        {
            super(message, cause);
        }
    }

    /**
     * Downloads the database, from the configurator or from filename, into the record's table and
     * returns the version reported by downloadDatabaseSafe, or -1 if no value was assigned. With
     * openSerial false no login is done. With checkDbVersion false the version comes from
     * verDBRead.
     */
    public int importDatabase(int idCentrale, String password, String filename, boolean manageETProConsistence, boolean openSerial, boolean checkDbVersion, DlgElab dlgElab) throws Exception {
        int importedDbVersion = -1; // dummy value
        
        FirmwareByMe centrale = getFirmwareByMe(openSerial, CHECK_MICRO);
        boolean openError = false;
        try
        {
        	if (openSerial) {
                if (!centrale.login("*NOUSER*", password))
                {
                    openError = true;
                    throw new CentraleLoginException(ByMeLang.getInstance().getTranslation("MsgErrLoginCentrale"));
                }
                postOpen();
        	}
        	// When checkDbVersion is true, the live version must pass isCorrectDbVersion, and it
        	// then replaces verDBRead. For example, a reply of "6" that passes sets dbVersion to
        	// 6. A rejected reply counts as a login-type failure through openError.
        	int dbVersion = verDBRead; 
        	if (checkDbVersion) {
        		String vers = centrale.getDatabaseVersion();
        		if (!centrale.isCorrectDbVersion(vers)) {
        			openError = true;
        			throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrLoginCentrale"));
        		}
        		dbVersion = Integer.parseInt(vers);
        	}
	    
            importedDbVersion = centrale.downloadDatabaseSafe(idCentrale, mainPanel.getDbTable(), getByMeCentraleRecord(), filename, password, dlgElab.getProgressBar(), dlgElab.getTitle(), dbVersion, manageETProConsistence);
            // Reset after a successful download, so a stale read is not reused by the next import.
            verDBRead = 0;
        }
        catch (AlreadyNotifiedToUserException e) {
            throw new AlreadyNotifiedToUserException(e.getMessage(), e);
        }
        catch (UnknownConfiguratorVersionException e) {
            throw new UnknownConfiguratorVersionException(e.getMessage(), e);
        } 
        catch (ConfiguratorIncompatibleVersionException e) {
            throw new ConfiguratorIncompatibleVersionException(e.getMessage(), e);
        } 
        catch (SetupTooOldToImportTheHexException e) 
        {
            throw new SetupTooOldToImportTheHexException(e.getMessage(), e);
        }         
        catch(IOException eio)
        {
            String msgSerial = checkIsAvailable(openSerial, CLOSE_SERIAL);
            throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrIOCentrale")+msgSerial, eio);
        }
        catch (CentraleLoginException e) {
            throw new CentraleLoginException(e.getMessage(), e);
        }
        catch(AreaLineTooManyRecordsException e) {
            throw new AreaLineTooManyRecordsException(e.getMessage(), e);
        }
        catch(SetupOffsetAlreadyUsedException e) {
            throw new SetupOffsetAlreadyUsedException(e.getMessage(), e);
        }
        catch(DevicePresentYetException e) {
            throw new DevicePresentYetException(e.getNewDevice(), e.getNewDevice(), e.getMessage(), e);
        }
        catch(Exception e)
        {
            String msgSerial = checkIsAvailable(openSerial);
            throw getException(openError, ByMeLang.getInstance().getTranslation("MsgErrLetturaDB")+msgSerial+"\n"+ByMeLang.getInstance().getTranslation("MsgAssistenza"), e);
        }
        finally
        {
            // The connection is closed and the current plant updated whether the download
            // succeeded or failed.
            centrale.close();
            CoreUtils.updateCurrentPlant();
        }
        return importedDbVersion;
    }

    public void preImportDatabase(int idCentrale) {
    }

    /**
     * The shown version changes only for a real result (0 or more). The -1 from a declined or
     * failed download leaves it. Sibling tables are closed in every case so they reload fresh
     * data.
     */
    public void postImportDatabase(int idCentrale, int importedDbVersion) {
        if (importedDbVersion >= 0) {
            textDatabase.setText(Integer.toString(importedDbVersion));
        }

        panelGruppi.closeTable();
        panelScenari.closeTable();
        panelComfort.closeTable();
        panelProgrammi.closeTable();
    }

    /**
     * Worker for the file import and the save-to-file. It runs pre-import, download and
     * post-import in that order without a live version check, and holds execThread through getLock
     * and setLock.
     */
    class DownloadDBThread extends ByMeThread implements HostThreadInterface {
        protected boolean m_manageETProConsistence = false;
        
        public DownloadDBThread() {
        	this.setName("DownloadDBThread");
        }
        
        /**
         * Delegates to the default constructor first, so the thread name is always set.
         */
        public DownloadDBThread(boolean manageETProConsistence) {
        	this();
            this.m_manageETProConsistence = manageETProConsistence;
        }
        
        public boolean getLock() {
            return execThread;
        }
        public void setLock(boolean value) {
            execThread = value;
        }

        public void runByMeThread() throws Exception {
            preImportDatabase(idCentrale);
            int importedDbVersion = importDatabase(idCentrale, password, filename, m_manageETProConsistence, openSerial, false /* no check db version */, dlgElab);
            postImportDatabase(idCentrale, importedDbVersion);
        }
    }
    
    /**
     * Worker for importing from the configurator. manageETProConsistence is fixed at true and the
     * live database version is checked.
     */
    class DownloadDBThreadDaCentrale extends ByMeThread implements HostThreadInterface {
    	boolean m_manageETProConsistence = true;

        public boolean getLock() {
            return execThread;
        }
        public void setLock(boolean value) {
            execThread = value;
        }

        public void runByMeThread() throws Exception {
            this.setName("DownloadDBThreadDaCentrale");
            
            String title = ByMeLang.getInstance().getTranslation("LabImportazioneDB")+" - ";
            // The confirmation is asked inside the worker. Declining still runs pre- and
            // post-import, with importedDbVersion left at -1, so the tables are closed but the
            // version field stays.
            int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfImpDBDaCentrale", new Object[]{filename}), title);

            preImportDatabase(idCentrale);
            int importedDbVersion = -1; // dummy value
            if (button==JOptionPane.YES_OPTION) {
            	importedDbVersion = importDatabase(idCentrale, textPassword.getText(), filename, m_manageETProConsistence, openSerial, true/* check db version */, dlgElab);
            }
            postImportDatabase(idCentrale, importedDbVersion);
        }

        public void interruptByMeThread() {
        }
    }

    /**
     * Exports the stored database to a hex file without serial. If canExportDatabase throws, the
     * error is only logged and close stays true, so the export still goes on.
     */
    void buttonEspDBSuFile_actionPerformed(ActionEvent e) {
        boolean close = true;
        try {
            close = frmModulo.canExportDatabase();
        } catch (Exception ex1) {
            Utility.logError(ex1.toString());
        }
        try {
            if (close && !execThread && cercaFile(textEspDBSuFile, EXT_HEX, dbdirProperty)) {
                String filename = textEspDBSuFile.getText();
                if (filename!=null && filename.trim().length()>0) {
                    String title = ByMeLang.getInstance().getTranslation("LabEsportazioneDB")+" - "+((JButton)e.getSource()).getText();
                    if (checkFile(filename, false, title)) {
                        int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfEspDBSuFile", new Object[]{filename}), title);

                        if (button==JOptionPane.YES_OPTION) {
                            ByMeCentraleRecord recCentrale = getByMeCentraleRecord();
                            if (recCentrale == null) {
                                throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoCentrale"));
                            }

                            Logger.getLogger("EtBase").info("Export Db to file " + filename);
                            // The record check happens only after the file was chosen and
                            // confirmed. Export uses UploadDBFromXmlToHexThread with no serial
                            // link.
                            byMeElab.elab(new UploadDBFromXmlToHexThread(), filename, recCentrale.getIdCentraleByMe(), textPassword.getText(), !OPEN_SERIAL, title, false);
                        }
                    }
                }
                else throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsFileEspDBSuFile"));
            }
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }
    
    /**
     * Writes the stored database to the connected configurator. It stops early when the module
     * refuses export or the user does not confirm the model.
     */
    void buttonEspDBSuCentrale_actionPerformed(ActionEvent e) {
        // Checks for modules...
        boolean close = true;
        try {
            close = frmModulo.canExportDatabase();
        } catch (Exception ex1) {
            Utility.logError(ex1.toString());
        }
        if (!close) return;
        
        if (!userConfirmTheConfiguratorModel())
        {
            return;
        }        

    	try {
    		// check database version
    		ByMeCentraleRecord recCentrale = getByMeCentraleRecord();
    		if (recCentrale == null) {
    			throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoCentrale"));
    		}
    		// A database version of 0 is reported as missing. Any value outside 1 to 7 is reported
    		// as wrong. For example, 8 passes the first test and fails the second.
    		if (recCentrale.getDatabase().intValue() == 0) {
    			throw new Exception( ByMeLang.getInstance().getTranslation("MsgErrNoVersDatabaseInXmlCentrale") );
    		}
    		
    		int dbVersFromXml = recCentrale.getDatabase();
    		if (dbVersFromXml != 1 &&
    		    dbVersFromXml != 2 &&
    		    dbVersFromXml != 3 &&
    		    dbVersFromXml != 4 &&
    		    dbVersFromXml != 5 &&
    		    dbVersFromXml != 6 &&
    		    dbVersFromXml != 7 ) 
    		{
    			throw new Exception( ByMeLang.getInstance().getTranslation("MsgErrNoVersDatabaseErrata") );    			
    		}
    		
	        if (apriPassword()) {
	            String title = ByMeLang.getInstance().getTranslation("LabEsportazioneDB")+" - "+((JButton)e.getSource()).getText();
	            // Uploads with the full MODEL_AND_VERSION check and no file, so the worker
	            // compares only the configurator against the record.
	            byMeElab.elab(new UploadDBThreadSuCentrale(CheckOn.MODEL_AND_VERSION), "", recCentrale.getIdCentraleByMe(), textPassword.getText(), OPEN_SERIAL, title, false);
	        }
    	} catch(Exception ex) {
    		HostMsg.showError(ex);
    	}
    }

    /**
     * Restores a configurator from a saved hex file. Model confirmation and password come before
     * file selection, the file must exist, and the upload uses the model-only check with id -1.
     */
    void buttonCentraleRiprDati_actionPerformed(ActionEvent e) {
        try {
            if (!execThread)
            {
                // Checks for model
                if (!userConfirmTheConfiguratorModel()) {
                    return;
                }

                if (apriPassword() && cercaFile(textCentraleRiprDati, EXT_HEX, dbdirProperty)) {
                    String filename = textCentraleRiprDati.getText();
                    if (filename != null && filename.trim().length() > 0) {
                        String title = ByMeLang.getInstance().getTranslation("LabSalvaRiprCentrale") + " - " + ((JButton) e.getSource()).getText();
                        if (checkFile(filename, true, title)) {
                            final int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfCentraleRiprDati", new Object[] {filename}), title);
                            if (button == JOptionPane.YES_OPTION) {
                                Logger.getLogger("EtBase").info("Reimport from file " + filename + " to Configurator.");
                                byMeElab.elab(new UploadDBThreadSuCentrale(CheckOn.MODEL), filename, -1, textPassword.getText(), OPEN_SERIAL, title, false);
                            }
                        }
                    }
                    else {
                        throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsFileImportaDB"));
                    }
                }
            }
        } catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * This method asks to the user the confirmation of the Configurator model that will used.
     * @return true iff the user confirms that the selected Configurator will be managed later.
     */
    private boolean userConfirmTheConfiguratorModel()
    {
        // Only an explicit Yes counts. No, or closing the dialog, returns false.
        final String msgKey = "MsgConfModelloCentraleDaRipr";
        final String titleKey = "MsgConfModelloCentraleDaRiprTitle";

        final String msg = ByMeLang.getInstance().getTranslation(msgKey);
        final String title = ByMeLang.getInstance().getTranslation(titleKey);
        final int button = HostMsg.showConfirm(msg, title);
        return button == JOptionPane.YES_OPTION;
    }

    /**
     * Full check before a MODEL_AND_VERSION upload: known version, compatible model, exact version
     * per model, then equality with the file version. The first failing step throws its own
     * exception type. A null record throws a plain Exception without message.
     */
    public void checkDbVersion(int versConnectedConfigurator, ByMeCentraleRecord recCentrale, int fileDbVersion) throws Exception {
        if (recCentrale==null) {
        	throw new Exception();
        }
        logCheckDbConversion(recCentrale, versConnectedConfigurator, fileDbVersion);
        checkKnownConfiguratorVersion(versConnectedConfigurator, recCentrale);
        checkConfiguratorCompatibleModel(versConnectedConfigurator, recCentrale);
        checkConfiguratorCompatibleVersion(versConnectedConfigurator, recCentrale);
        checkCompatibleHexVersion(versConnectedConfigurator, fileDbVersion);
    }
    /**
     * Same chain as checkDbVersion without the exact-version step. For example, an 01960 record on
     * version 5 with a version 5 file passes here but fails checkDbVersion.
     */
    public void checkConfiguratorModel(int versConnectedConfigurator, ByMeCentraleRecord recCentrale, int fileDbVersion) throws Exception {
        if (recCentrale==null) {
            throw new Exception();
        }
        logCheckDbConversion(recCentrale, versConnectedConfigurator, fileDbVersion);
        checkKnownConfiguratorVersion(versConnectedConfigurator, recCentrale);
        checkConfiguratorCompatibleModel(versConnectedConfigurator, recCentrale);
        checkCompatibleHexVersion(versConnectedConfigurator, fileDbVersion);
    }
    
    /**
     * Throws only when the record is neither 3M nor 01960 and the version is outside 1 to 7. For
     * example, a 3M record on version 9 passes this step and is rejected later.
     */
    public void checkKnownConfiguratorVersion(int versConnectedConfigurator, ByMeCentraleRecord recCentrale) throws Exception
    {
        final boolean isKnownConfigurator = recCentrale.is3M() || recCentrale.is01960();
        final boolean isRealDbVersion = versConnectedConfigurator == 1 ||
                                        versConnectedConfigurator == 2 ||
                                        versConnectedConfigurator == 3 ||
                                        versConnectedConfigurator == 4 ||
                                        versConnectedConfigurator == 5 ||
                                        versConnectedConfigurator == 6 ||
                                        versConnectedConfigurator == 7 ;
        if ( !isKnownConfigurator && !isRealDbVersion )
        {
            throw new UnknownConfiguratorVersionException();
        }
    }

    /**
     * An 01960 record rejects versions 7 and above. A 3M record rejects versions below 6. For
     * example, a 3M on 5 fails, and an 01960 on 7 fails.
     */
    public void checkConfiguratorCompatibleModel(int versConnectedConfigurator, ByMeCentraleRecord recCentrale) throws Exception {
        if (recCentrale.is01960() && versConnectedConfigurator >= 7) {
            throw new ConfiguratorIncompatibleModelException();
        } else if (recCentrale.is3M() && versConnectedConfigurator < 6) {
            throw new ConfiguratorIncompatibleModelException();
        }
    }

    /**
     * Requires exactly 6 for 01960 and exactly 7 for 3M. A record that is neither model passes.
     */
    public void checkConfiguratorCompatibleVersion(int versConnectedConfigurator, ByMeCentraleRecord recCentrale) throws Exception {
        if ( (recCentrale.is01960() && versConnectedConfigurator != 6) ||
             (recCentrale.is3M() && versConnectedConfigurator != 7) ) {
            throw new ConfiguratorIncompatibleTooOldVersionException();
        }
    }

    /**
     * The file version must equal the connected version. For example, a file at 6 against a
     * configurator at 7 throws ConfiguratorIncompatibleVersionException.
     */
    public void checkCompatibleHexVersion(int versConnectedConfigurator, int hexVersion) throws Exception 
    {
        if (versConnectedConfigurator != hexVersion ) {
            throw new ConfiguratorIncompatibleVersionException();
        }        
    }

    /**
     * Writes a database to the configurator over serial, from the record's table or from a hex
     * file. The check field decides which version checks run before uploadDatabase, and the
     * written version is shown afterwards.
     */
    class UploadDBThreadSuCentrale extends ByMeThread implements HostThreadInterface
    {
        private CheckOn check;

        public UploadDBThreadSuCentrale(CheckOn doVersionCheck)
		{
            this.check = doVersionCheck;
        }

        public boolean getLock()
        {
            return execThread;
        }
        public void setLock(boolean value)
        {
            execThread = value;
        }

        public void runByMeThread() throws Exception {
            this.setName("UploadDBThreadSuCentrale");
            FirmwareByMe centrale = getFirmwareByMe(OPEN_SERIAL, CHECK_MICRO);
            boolean loginError = false;
            try {
                int fileDbVersion = -1;
                // With a file, chooseCentraleFromFileHex returns the file's database version.
                // Without one, it stays -1 until the MODEL_AND_VERSION branch replaces it.
                if (filename != null && !filename.isEmpty()) {
                    fileDbVersion = centrale.chooseCentraleFromFileHex(filename);
                }

                // A refused login sets loginError, so the generic catch can show the first-open
                // notice instead of a write error.
                if (!centrale.login("*NOUSER*", textPassword.getText())) 
                { 
                    loginError = true;
                    throw new FirmwareByMeLoginException(ByMeLang.getInstance().getTranslation("MsgErrLoginCentrale"));
                }
                postOpen();

                // aggiornare la versione della centrale
                if (check == CheckOn.MODEL_AND_VERSION) {
                    centrale.updateCentraleVersion(idCentrale);
                }
                // parseInt throws on a non-numeric reply, which ends in the generic catch as
                // MsgErrScritturaDB.
                int versConnectedConfigurator = Integer.parseInt(centrale.getDatabaseVersion());

                // check database version
                final ByMeCentraleRecord recCentrale = getByMeCentraleRecord();
                if (check == CheckOn.MODEL_AND_VERSION) {
                    if (filename == null || filename.isEmpty()) {
                        fileDbVersion = versConnectedConfigurator;    // if no file specified then the file version must match the one of the connected configurator 
                    }
                    checkDbVersion(versConnectedConfigurator, recCentrale, fileDbVersion);
                } else if (check == CheckOn.MODEL) {
                    // Model-only restore: the file version must match the connected version. The
                    // value is then set to 0 before being passed to uploadDatabase.
                    checkConfiguratorModel(versConnectedConfigurator, recCentrale, fileDbVersion);
                    versConnectedConfigurator = 0;  // Invalidate this value
                } else {
                    versConnectedConfigurator = 0;  // Invalidate this value
                }

                // Runs after all checks and before writing, so the user may switch the plant
                // language to the predefined one for the upload.
                checkAndChangeLanguageBeforUpload(idCentrale);

                int uploadedDbVersion = centrale.uploadDatabase(idCentrale, mainPanel.getDbTable(), filename, password, dlgElab.getProgressBar(), versConnectedConfigurator);
                textDatabase.setText(Integer.toString(uploadedDbVersion));
            } catch (ConfiguratorIncompatibleVersionException e) {
            	LOG.warning("La centrale collegata ha una versione non più supportata: " + e);
                throw new ConfiguratorIncompatibleVersionException( ByMeLang.getInstance().getTranslation("MsgExportErrIncompatibleConfiguratorVersion"), e );
    		}
            catch (ConfiguratorIncompatibleTooOldVersionException e) {
                LOG.warning("La centrale collegata ha una versione non più supportata: " + e);
                throw new ConfiguratorIncompatibleTooOldVersionException( ByMeLang.getInstance().getTranslation("MsgExportErrIncompatibleTooOldConfiguratorVersion"), e );
            }
            catch (ConfiguratorIncompatibleModelException e) {
                LOG.warning("La centrale collegata ha un modello differente: " + e);
                throw new ConfiguratorIncompatibleModelException( ByMeLang.getInstance().getTranslation("MsgExportErrIncompatibleConfiguratorModel"), e );
            }            
            catch (UnknownConfiguratorVersionException e) {
                LOG.warning("Centrale nuova e non conosciuta dal software: " + e);
                throw new UnknownConfiguratorVersionException( ByMeLang.getInstance().getTranslation("MsgExprotErrUnknownConfiguratorVersion"), e );
            }
            catch(IOException eio) {
                LOG.warning("Scrittura del database terminata con errore: " + eio);
                String msgSerial = checkIsAvailable(OPEN_SERIAL, CLOSE_SERIAL);
                throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrIOCentrale")+msgSerial, eio);
            }
            catch(FirmwareByMeLoginException e) {
                LOG.warning("Scrittura del database terminata con errore: " + e);
                throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrLoginCentrale"), e);            	
            }
            catch(Exception e) {
                LOG.warning("Scrittura del database terminata con errore: " + e);
                String msgSerial = checkIsAvailable(OPEN_SERIAL);
                if (e instanceof TableFullException) {
                    throw new Exception(((TableFullException)e).getLocalizedMessage(), e);
                } else {
                    throw getException(loginError, ByMeLang.getInstance().getTranslation("MsgErrScritturaDB")+msgSerial, e);
                }
            }
            finally
            {
                centrale.close();
            }
        }
    }

    /**
     * Converts the stored database into a hex file without serial traffic. It sets the version
     * from the record, shows it, and then writes the file.
     */
    class UploadDBFromXmlToHexThread extends ByMeThread implements HostThreadInterface
    {
        public boolean getLock()
        {
            return execThread;
        }
        
        public void setLock(boolean value)
        {
            execThread = value;
        }
        
        public void runByMeThread() throws Exception
        {
            this.setName("UploadDBFromXmlToHexThread");
            FirmwareByMe centrale = getFirmwareByMe(openSerial, CHECK_MICRO);
            try
            {
                checkAndChangeLanguageBeforUpload(idCentrale);

            	centrale.setDbVersionFromCentrale(idCentrale);
            	textDatabase.setText(""+centrale.getDbVersion());
                // elabcursor non serve
            	centrale.uploadDatabaseFromXmlToHex(idCentrale, mainPanel.getDbTable(), filename, dlgElab.getProgressBar());
            }
            catch (Exception e)
            {
                centrale.close();
        		LOG.warning("Scrittura del database terminata con errore: "+e);
                if (e instanceof TableFullException) {
                    throw new Exception(((TableFullException)e).getLocalizedMessage(), e);
                } else {
                    throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrScritturaDB"), e);
                }
            }
            centrale.close();
        }
    }

    /**
     * Exports to a media center XML file. The remembered folder uses the fwdir property, not
     * dbdir. Overwrite is confirmed by checkFile, and the work runs with an empty password and no
     * serial.
     */
    void buttonEspDBSuMediaCenter_actionPerformed(ActionEvent e) {
        try {
            if (!execThread) {
                if (cercaFile(textCentraleMediaCenter, EXT_MEDIA_CENTER, fwdirProperty)) {
                    String filename = textCentraleMediaCenter.getText();
                    if (filename!=null && filename.trim().length()>0) {
                        String title = ByMeLang.getInstance().getTranslation("LabEsportazioneDB")+" - "+((JButton)e.getSource()).getText();
                        if (checkFile(filename, false, title)) {
                            int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfMediaCenter", new Object[]{filename}), title);
                            if (button==JOptionPane.YES_OPTION) {
                                ByMeCentraleRecord recCentrale = getByMeCentraleRecord();
                                if (recCentrale == null) {
                                    throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoCentrale"));
                                }
                                Logger.getLogger("EtBase").info("Export on Mediacenter from " + filename);
                                byMeElab.elab(new AggMediaCenterThread(), filename, recCentrale.getIdCentraleByMe(), "", !OPEN_SERIAL, title, false);
                            }
                        }
                    }
                    else throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsFileMediaCenter"));
                }
            }
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Updates configurator firmware from a hex file. The compatibility table is shown first, even
     * while a worker is busy. The file must exist, a password must be given, and two separate
     * confirmations are needed before the worker starts.
     */
    void buttonCentraleAggFw_actionPerformed(ActionEvent e)
    {
        CompatibilityTable.showDefault();
        try {
            if (!execThread) {
            	
                if (cercaFile(textCentraleAggFw, EXT_HEX, fwdirProperty)) {
                    String filename = textCentraleAggFw.getText();
                    if (filename!=null && filename.trim().length()>0) {
                        String title = ByMeLang.getInstance().getTranslation("LabSalvaRiprCentrale")+" - "+((JButton)e.getSource()).getText();
                        if (checkFile(filename, true, title) && apriPassword()) {
                            ByMeCentraleRecord recCentrale = getByMeCentraleRecord();
                            if (recCentrale == null) {
                                throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoCentrale"));
                            }

                            int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfAggFirmware", new Object[]{filename}), title);
                            if (button==JOptionPane.YES_OPTION) {
                                button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfFw2"), title);
                                if (button==JOptionPane.YES_OPTION)
                                    byMeElab.elab(new AggFirmwareThread(), filename, recCentrale.getIdCentraleByMe(), textPassword.getText(), OPEN_SERIAL, title, false);
                            }
                        }
                    }
                    else throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsFileAggFirmware"));
                }
            }
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Controlla se l'impianto ha una lingua impostata, se ha una lingua impostata e' necessario chiedere la conferma all'utente per
     * cambiare la lingua.
     * Nel caso che l'utente decida di cambiare la lingua, questa viene riportata in modo automatico nella dtb alla lingua predefinita.
     *
     * @throws SQLException
     */
    public void checkAndChangeLanguageBeforUpload(int idCentrale) throws SQLException
    {
        // Returns at once when there is no Setup for the id or its language is already 1.
        // Otherwise it asks whether to switch to the predefined language before the upload.
        final Setup setup = (Setup)Utils.getDeviceInterface(idCentrale);
        if ( setup == null ) {
            return;
        }
        final int languageId = setup.getLingua();
        if ( languageId == 1 ) { // lingua predefinita
            return;
        }

        // Every %LANGUAGE% placeholder in the title, message and both button texts is replaced
        // with the translated name of the current language.
        final String actualLanguage = HostLang.getInstance().getTranslation( LanguageUtil.getLanguage(languageId) );

        final String LANGUAGE_KEY = "%LANGUAGE%";

        String title = ByMeLang.getInstance().getTranslation("ChangeLanguageForUpload_Title");
        title = title.replaceAll(LANGUAGE_KEY, actualLanguage);

        String msg = ByMeLang.getInstance().getTranslation("ChangeLanguageForUpload_Msg");
        msg = msg.replaceAll(LANGUAGE_KEY, actualLanguage);

        String changeToDefault = ByMeLang.getInstance().getTranslation("ChangeLanguageForUpload_ChangeToDefault");
        changeToDefault = changeToDefault.replaceAll(LANGUAGE_KEY, actualLanguage);

        String noChange = ByMeLang.getInstance().getTranslation("ChangeLanguageForUpload_NoChange");
        noChange = noChange.replaceAll(LANGUAGE_KEY, actualLanguage);

        // JOptionPane.showOptionDialog must be used in order to have user defined text
        final Object[] option = new Object[] { changeToDefault, noChange };
        // Option 0 is changeToDefault and noChange is preselected. Only result 0 changes data.
        // Picking noChange returns 1, and closing the dialog returns JOptionPane.CLOSED_OPTION, so
        // both leave the language as is.
        final int result = JOptionPane.showOptionDialog(this, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE, null, option, noChange);

        // The first choice selected, i.e., change to the default language
        if ( result == 0 )
        {
            // settare la lingua predefinita e salvarla in db
            setup.setLingua(1);
            // Sets language 1 and persists it through the Setup DAO, so the upload reads the
            // predefined language.
            Utils.findDBFactory().getDao(Setup.class).update(setup);
        }
    }

    /**
     * Sends the firmware file to the configurator with the fixed "*NOUSER*" login. On failure it
     * closes the connection, forces the serial port closed in the availability check, and rethrows
     * with the original message appended.
     */
    class AggFirmwareThread extends ByMeThread implements HostThreadInterface
    {
	
		public boolean getLock()
	    {
	        return execThread;
	    }

	    public void setLock(boolean value)
	    {
	        execThread = value;
	    }
	
	    public void runByMeThread() throws Exception
	    {
	        this.setName("AggFirmwareThread");
	        FirmwareByMe centrale =getFirmwareByMe(openSerial, CHECK_MICRO);
	        try
	        {
	        	centrale.updateFirmware(filename, "*NOUSER*", password, idCentrale,  dlgElab.getProgressBar());
	        }
	       catch(Exception e)
	       {
	            centrale.close();
	            String msgSerial = checkIsAvailable(openSerial, CLOSE_SERIAL);
	            throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrAggFirmware") + msgSerial + "\n" + (e.getMessage()!=null?e.getMessage():""));
	        }
	        centrale.close();
	    }
    }

    /**
     * Asks for the media center version inside the worker and then builds the system manager file.
     * An empty or null choice ends without output. Any error becomes MsgErrAggMediaCenter followed
     * by the original message.
     */
    class AggMediaCenterThread extends ByMeThread implements HostThreadInterface
    {
	public boolean getLock()
	{
	    return execThread;
	}
	public void setLock(boolean value)
	{
	    execThread = value;
	}
	
	public void runByMeThread() throws Exception
	{
	    this.setName("AggMediaCenterThread");
	    try
	    {
	    	SystemManagerBuilder builder = new SystemManagerBuilder();
	    	String versioneMediaCenter= qualeVersione();
	    	if(versioneMediaCenter!=null && !versioneMediaCenter.equalsIgnoreCase("")){
	    		builder.createSystemManager(idCentrale,filename, dlgElab.getProgressBar(),versioneMediaCenter, frmModulo);
	    	}
	    }
	    catch(Exception e)
	    {
	        String msg = ByMeLang.getInstance().getTranslation("MsgErrAggMediaCenter") + "\n" +
	            (e.getMessage()!=null?e.getMessage():"");
	        throw new Exception(msg);
	    }
	}
    }

    /**
     * Creates the device connection. A 3M record gets FirmwareByMe3M, while any other record, or
     * none, gets FirmwareByMe.
     */
    private FirmwareByMe getFirmwareByMe(boolean openSerial, boolean checkMicro) throws Exception
    {
        ByMeCentraleRecord recCentrale = getByMeCentraleRecord();

        // A closed serial port that is about to be opened re-arms firstOpen, so a login failure on
        // this fresh connection shows the first-open notice.
        if (openSerial && !HostSerial.isOpen()) firstOpen = true;
        FirmwareByMe centrale = (recCentrale != null && recCentrale.is3M()) ? new FirmwareByMe3M(openSerial) : new FirmwareByMe(openSerial);
        // With both flags true and checkMicro failing, the connection is closed before throwing
        // MsgNoElabCentraleSelez.
        if (openSerial && checkMicro) {
            if (!centrale.checkMicro()) {
                centrale.close();
                throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoElabCentraleSelez"));
            }
        }
        return centrale;
    }

    /**
     * Queries serial availability without forcing the port closed.
     */
    private String checkIsAvailable(boolean openSerial) throws Exception {
        return checkIsAvailable(openSerial, !CLOSE_SERIAL);
    }

    /**
     * Returns an empty string when serial is not in use. Otherwise it returns a newline followed
     * by HostSerial's availability message, meant to be appended to an error text.
     */
    private String checkIsAvailable(boolean openSerial, boolean forceClose) throws Exception {
        String msg = "";
        if (openSerial) {
            boolean available = HostSerial.isAvailable(forceClose);
            msg = "\n"+HostSerial.getAvailableErrorMsg(available);
        }
        return msg;
    }

    /**
     * exists true demands an existing file and throws otherwise. exists false means a file about
     * to be written: if it already exists, the user confirms overwriting and anything but Yes
     * returns false. When the file state already matches the flag, it returns true without asking.
     */
    private boolean checkFile(String filename, boolean exists, String title) throws Exception {
        File file = new File(filename);
        if (exists != file.exists()) {
            if (exists)
                throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoEsisteFile", new Object[]{filename}));

            int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfFileEs", new Object[]{filename}), title);
            if (button!=JOptionPane.YES_OPTION)
                return false;
        }
        return true;
    }

    /**
     * Opens the modal report dialog for the current record. It does nothing when no record is
     * selected.
     */
    public void stampaCentrale() {
        ByMeCentraleRecord recCentrale = getByMeCentraleRecord();
        if (recCentrale != null) {
            DlgReport dlg = new DlgReport(frmModulo, this, recCentrale);
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
        }
    }

    /**
     * Prints the plant description, then the record's title centred between two full lines of '='.
     */
    public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto) {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;
        print.prnl(descrImpianto);
        print.prall('=');
        print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", new Object[]{recCentrale.getDescCentrale()}));
        print.prall('=');
    }

    /**
     * Prints the general section heading and, for a non-null record, its description under a
     * translated label.
     */
    public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception
    {
        print.nl();
        print.prun(ByMeLang.getInstance().getTranslation("TabGenerale"));

        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;
        if (recCentrale != null) {
            print.setLabels(new String[] { ByMeLang.getInstance().getTranslation("LabDescCentrale")+": "});

            print.tab(5);
            print.prlabel(0);
            print.prnl(recCentrale.getDescCentrale());
        }
    }

    /**
     * Prints a heading and then one block per audio zone stored for the given configurator id.
     */
    public static void reportAudioZone(int idCentraleByMe, HostPrint print) throws Exception {
        print.nl();
        print.prun(ByMeLang.getInstance().getTranslation("LabZoneAudio"));
        AudioZoneTable tblAudioZone = new AudioZoneTable();
        for (AudioZone  audioZone : tblAudioZone.dbSelectByCentrale(idCentraleByMe)) {
            reportAudioZone(audioZone, print);
        }
    }

    /**
     * Prints a zone's index and then nine labelled lines. Label indexes 0 to 8 passed to prlabel
     * follow the order of the setLabels array.
     */
    private static void reportAudioZone(AudioZone audioZone, HostPrint print) throws Exception {
        if (audioZone != null) {
            AudioZoneRecord audioZoneRecord = new AudioZoneRecord(audioZone);

            print.setLabels(new String[] { ByMeLang.getInstance().getTranslation("LabDescGruppo")+": ",
                                           ByMeLang.getInstance().getTranslation("LabDevPhAdd")+": ",
                                           ByMeLang.getInstance().getTranslation("LabPriority")+": ",
                                           ByMeLang.getInstance().getTranslation("LabChActive")+": ",
                                           ByMeLang.getInstance().getTranslation("LabSleepTime")+": ",
                                           ByMeLang.getInstance().getTranslation("LabMaxVol")+": ",
                                           ByMeLang.getInstance().getTranslation("LabVolPwrOn")+": ",
                                           ByMeLang.getInstance().getTranslation("LabVolCall")+": ",
                                           ByMeLang.getInstance().getTranslation("LabVolMute")+": "});

            print.tab(5);
            print.pr("["+audioZone.getZoneIndex()+"]");
            print.tab(10);
            print.prlabel(0);
            print.prnl(""+audioZoneRecord.getGroupIndex()+" - "+audioZoneRecord.getDescrGroup(ByMeLang.getInstance()));
            print.tab(10);
            print.prlabel(1);
            // The master's physical address is printed in prefixed hex, or left blank when the
            // zone has no master.
            print.prnl(audioZone.getMaster() != null ? Utility.intToHexPref(audioZone.getMaster().getPhysicalAddress()) : "");
            print.tab(10);
            print.prlabel(2);
            print.prnl(audioZone.getPriority().value());
            print.tab(10);
            print.prlabel(3);
            int nActive = 0;
            // Lists active channels 0 to 3, comma-separated. For example, with channels 0 and 2
            // active the line reads "0, 2": the comma is printed only before the second and later
            // entries.
            for (int audioChNum=0; audioChNum<4; audioChNum++) {
                if (AudioTxRecord.isChannelActive(audioZone.getChActive(), audioChNum)) {
                    print.pr(nActive>0 ? ", " : "");
                    print.pr(audioChNum);
                    nActive++;
                }
            }
            print.nl();
            print.tab(10);
            print.prlabel(4);
            print.prnl(audioZone.getSleepTime());
            print.tab(10);
            print.prlabel(5);
            print.prnl(audioZone.getMaxVol());
            print.tab(10);
            print.prlabel(6);
            print.prnl(audioZone.getMaxVolPwrOn());
            print.tab(10);
            print.prlabel(7);
            print.prnl(audioZone.getMaxVolCall());
            print.tab(10);
            print.prlabel(8);
            print.prnl(audioZone.getMaxVolMute());
            print.nl();
        }
    }
    
    /**
     * Always true.
     */
    public boolean help()
    {
        return true;
    }

    void this_componentResized(ComponentEvent e)
    {
        this.resizePanel();
    }

    /**
     * Sets every button's preferred size to that of the longest-labelled one, plus the spacer
     * label, so each group row shows equal widths.
     */
    private void resizePanel()
    {
        if (buttonMax != null) {
            for (JButton button : buttons) {
                // Buttons whose text equals buttonMax's, buttonMax included, are skipped, so they
                // keep their own preferred size.
                if (!Utility.isEqual(button.getText(), buttonMax.getText())) {
                    button.setPreferredSize(buttonMax.getPreferredSize());
                }
            }
            labelButtonEmpty.setPreferredSize(buttonMax.getPreferredSize());
        }
    }
}
