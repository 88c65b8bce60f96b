package crs.etpro.etbase.touchScreen;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.table.AudioZoneTable;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.LogicProgramTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.table.TouchTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.etbase.sistemi.ui.HostTree;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.util.List;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.tree.DefaultTreeModel;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import javax.swing.BorderFactory;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.LocalToolbar;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.metal.MetalTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.db.table.Touch;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.TouchCompatibilitaTable;
import crs.etpro.etbase.sistemi.ui.serial.BusInterfaceSelect;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.NoSuchElementException;
import org.openide.ErrorManager;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import java.util.Iterator;
import crs.etpro.etbase.sistemi.record.ByMeApplicazioneRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;
import javax.swing.JOptionPane;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.etbase.sistemi.FirmwareTouch;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.modules.db.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import javax.swing.JProgressBar;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.documentation.compatibility.CompatibilityTable;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import java.io.File;
import crs.etpro.core.util.FileUtils;
import java.util.Hashtable;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Overrides the PanelDbDetail record hooks (createDbTable, getQuery, writeFields, startEditRecord,
 * readFields, checkEdit, afterUpdate, enableFields, clearFields, report). It relies on the
 * inherited mainPanel and frmModulo fields for the current record, the modified flag, translations
 * and creating version-specific panels and dialogs by class name.
 */
public class PanelParametriTouchScreen extends PanelDbDetail
{
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JLabel labelDescrizione = new JLabel();
	HostTextField textDescrizione = new HostTextField();

	JLabel labelGradi = new JLabel();
	JPanel panelGradi = new JPanel();
	FlowLayout flowLayoutGradi = new FlowLayout();
	JRadioButton rbCelsius = new JRadioButton();
	JRadioButton rbFahrenheit = new JRadioButton();
	ButtonGroup buttonGroupGradi = new ButtonGroup();

	JPanel panelPanels = new JPanel();
	GridBagLayout gridBagLayoutP = new GridBagLayout();
	JPanel panelAlbero = new JPanel();
	JPanel panelAlberoScroll = new JPanel();

	JPanel panelLavagnaBorder = new JPanel();
	JScrollPane scrollpaneLavagna = new JScrollPane();
	BorderLayout borderLayoutLavagna = new BorderLayout();
	JPanel panelWidget = new JPanel();

	BorderLayout borderLayoutAlbero = new BorderLayout();
	BorderLayout borderLayoutAlberoScroll = new BorderLayout();
	BorderLayout borderLayoutWidget = new BorderLayout();

	JScrollPane scrollpaneAlbero = new JScrollPane();
	/**
	 * creaAlbero builds a new tree for each loaded touch record, so this reference changes on
	 * every writeFields. It is null until the first record is shown; the toolbar handlers and
	 * setFocus check it before use.
	 */
	HostTree treePagine = null;
	JToolBar toolbarAlbero = new JToolBar();
	JButton buttonAggiungiNodo = new JButton();

	JButton buttonEliminaNodo = new JButton();
	JButton buttonModificaNodo = new JButton();

	JButton buttonDefaultNodo = new JButton();

	JButton buttonPasswordNodo = new JButton();

	JButton buttonSuNodo = new JButton();
	JButton buttonGiuNodo = new JButton();

	JButton buttonTest = new JButton();

	JButton buttonInvia = new JButton();

	JButton buttonAggiornaSoftware = new JButton();

	JButton buttonSerratura = new JButton();
	JButton buttonParlaAscolta = new JButton();
	JLabel labelSkin;
	JPanel panelSkin;
	FlowLayout flowLayoutSkin;

	/**
	 * Combo entry pairing a skin id with its display text. The combo shows toString, so the user
	 * sees the translated description while getCurrentSkin reads the numeric id.
	 */
	private class SkinRecord
	{
		int id;
		String descr;

		SkinRecord(int id, String descr)
		{
			this.id = id;
			this.descr = descr;
		}

		public int getId()
		{
			return id;
		}

		public String toString()
		{
			return descr;
		}
	}

	JComboBox<SkinRecord> comboSkin;

	JLabel labelScreensaver;
	JPanel panelScreensaver;
	FlowLayout flowLayoutScreensaver;
	JCheckBox checkBoxScreensaver;

	JButton buttonSerialDevice = new JButton();
	JButton buttonComandi = new JButton();

	JButton buttonScreensaver = new JButton();

	JPanel panelSouthLavagna = new JPanel();
	FlowLayout flowLayoutSouth = new FlowLayout();

	/**
	 * Outer-panel reference for anonymous listeners, where `this` would be the listener. The
	 * Ctrl+F10 handler passes it to DlgImpExp.
	 */
	private PanelParametriTouchScreen panelTouch = this;

	private static final int LAVAGNA_BORDER = 8;
	private DefaultTreeModel treeModel = null;

	private PaginaTreeCellRenderer treeRenderer = null;

	private PanelLavagna panelLavagna = null;
	private PanelWidgets panelWidgets = null;

	/**
	 * Static lock shared by every thread class below, through getLock/setLock, and by every
	 * instance of this panel. While it is true, canClose returns false and the test, send and
	 * firmware buttons do nothing.
	 */
	private static boolean execThread = false;
	/**
	 * Passed to TouchElab as the open-serial flag. Send and firmware update pass it as is; the
	 * page test passes its negation, so pages are compiled without opening the device connection.
	 */
	private static boolean OPEN_SERIAL = true;
	private TouchElab touchElab = null;
	/**
	 * Firmware directory, read from the fwdir property in initialize and used as the file
	 * chooser's starting folder in cercaFile. Being static, the panel initialized last sets it for
	 * all instances.
	 */
	private static String fwdir = null;

	/**
	 * Busy cursor started and stopped around the skin check in comboSkin_actionPerformed and
	 * around verifByMe.
	 */
	private HostElabCursor elabCursor = new HostElabCursor(this);

	/**
	 * Page table. It is replaced by a new instance in the constructor and again on every
	 * writeFields through openTblTouchPagine, so callers must not keep an older reference.
	 */
	public TouchPagineTable tblTouchPagine = null;

 	public TouchPagine_widgetsTable tblTouchPagineWidgets = null;

	/**
	 * Control-unit tables, each created lazily by its getTbl accessor on first use and reused
	 * after that.
	 */
	private ByMeCentraleTable tblByMeCentrale = null;
	private ParzializzazioneTable tblParzializzazione = null;

    private SceneDescriptionTable tblSceneDescription = null;
    private GroupDescriptionTable tblGroupDescription = null;
    private ChannelDescriptionTable tblChannelDescription = null;
    private DeviceDescriptionTable tblDeviceDescription = null;
    private AudioZoneTable tblAudioZone = null;
    private LogicProgramTable tblLogicProgram = null;

	/**
	 * Password handed to the device threads. openPassword sets it just before each send, firmware
	 * update or data transfer.
	 */
	private String passwordTouch = null;

	/**
	 * Reset at the start of each compilerWidgets(node) run and set after the first page is
	 * compiled, so compilerIndirectPages runs exactly once per compilation.
	 */
	private boolean indirectPagesCompiled = false;
	/**
	 * Set during compilation as soon as any page has type 40. setSAIIndividualAddress reads it
	 * afterwards to decide whether to assign or remove the touch's physical bus address.
	 */
	private boolean touchSAI = false;
	/**
	 * Door-lock and speak/listen settings for VTS8 touches. writeFields loads them, the two
	 * buttons change them through showCallModeDialog, and readFields copies them back only for
	 * VTS8 records.
	 */
	private boolean doorLockMode = false;
	private int doorLockId = -1;
	private boolean speakListenMode = false;

	/**
	 * Working copy of the touch record's reference string. The command dialog, the screensaver
	 * dialog and the password rebuild each rewrite a section of it; readFields stores it back into
	 * the record.
	 */
	private String referenceTouch = null;

	/**
	 * Page passwords parsed from the touch record in writeFields. creaNodoAlbero copies each
	 * page's password out of it, and updateReferenceWithPassword rebuilds it from the tree before
	 * saving.
	 */
	private TouchPassword touchPassword = new TouchPassword();

	private static final boolean CHECK_HW_VERSION = false;
	private static final boolean CHECK_FW_VERSION = true;
	private static final boolean CHECK_FW_FOR_STRING = false;

	/**
	 * Static switch checked by both the send thread and the firmware thread before
	 * isHardwareVersionOk is called; while it is false the hardware check is skipped.
	 */
	private static boolean verifyHwVersion = false;

	/**
	 * Static scratch records that RecordUtility.setReferenceValue fills from widget references
	 * during verifByMe. They are reused for every widget, so their contents are valid only right
	 * after being filled.
	 */
	private static ByMeCentraleRecord recTouchCentrale = new ByMeCentraleRecord();
	private static ChannelDescriptionRecord recTouchChannel = new ChannelDescriptionRecord();

	/**
	 * Pages removed from the tree during the current edit. startEditRecord creates the list empty,
	 * eliminaPagina fills it, afterUpdate deletes its pages from the database, and canInsertNew
	 * subtracts its pages from the per-device page count.
	 */
	private List<TouchPagineRecord> pagesToDelete = null;

	/**
	 * Result codes of the verifByMe reference checks: nothing to change; the target no longer
	 * exists, so the widget is deleted; or the widget reference was rewritten and must be saved.
	 */
	private static final int BYME_NO_ERROR = 0;
	private static final int BYME_ERROR_DELETE = 1;
	private static final int BYME_ERROR_UPDATE = 2;

	/**
	 * Of these, only HARDWARE_VERSION_EG is compared, in isHardwareVersionOk. The two firmware
	 * minimums give version 3.1, checked in checkFirmwareVersion.
	 */
	private static final int HARDWARE_VERSION_BYME = 1;
	private static final int HARDWARE_VERSION_KNX = 2;
	private static final int HARDWARE_VERSION_EG = 3;
	private static final int FW_MIN_MAJOR_VERSION = 3;
	private static final int FW_MIN_MINOR_VERSION = 1;

	/**
	 * Opens the page tables so they exist before the first writeFields, which opens them again for
	 * each record.
	 */
	public PanelParametriTouchScreen() throws Exception
	{
		openTblTouchPagine();
	}

	protected DbTable createDbTable()
	{
		return new TouchTable();
	}

	/**
	 * Typed view of the table made by createDbTable. getQuery uses it for the record query, and
	 * setSAIIndividualAddress uses it to save the touch's bus address.
	 */
	private TouchTable myDbTable()
	{
		return (TouchTable)getDbTable();
	}

	/**
	 * Builds the panel in a fixed order: the firmware directory first, then the Swing components,
	 * then icons, skins and the TouchElab that needs frmModulo, and last the main-panel buttons.
	 * An exception only prints a stack trace, which leaves the panel partly built.
	 */
	public void initialize()
	{
		try
		{
			fwdir = Utility.getProperty("fwdir");

			jbInit();
			myjbInit();
			initPanel();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Lays out two rows in panelDati2. Row 0 holds description, skin, screensaver, degrees and
	 * three buttons in grid columns 0 to 10. Row 1 holds panelPanels, which contains the page
	 * tree, the canvas scroll pane, the widget panel and the VTS8 buttons under the canvas. Every
	 * focusable control forwards key presses to panelDetail_keyPressed.
	 */
	void jbInit() throws Exception {

		this.setLayout(borderLayout1);
		this.setSize(new Dimension(400, 250));
		// Every resize recomputes the canvas scale and the sizes of the three side-by-side panels
		// through resizeLavagna.
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});

		panelDati2.setLayout(gridBagLayout2);
		labelDescrizione.setText(TouchLang.getInstance().getTranslation("LabDescTouch"));
		textDescrizione.setToolTipText(TouchLang.getInstance().getTranslation("HintDescTouch"));
		textDescrizione.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});

		labelSkin = new JLabel();
		panelSkin = new JPanel();
		flowLayoutSkin = new FlowLayout();
		comboSkin = new JComboBox<SkinRecord>();
		labelSkin.setText(TouchLang.getInstance().getTranslation("LabSkin"));

		labelScreensaver = new JLabel();
		panelScreensaver = new JPanel();
		flowLayoutScreensaver = new FlowLayout();
		checkBoxScreensaver = new JCheckBox();
		labelScreensaver.setText(TouchLang.getInstance().getTranslation("LabScreensaver"));

		//Settaggio dei gradi.
		labelGradi.setText(TouchLang.getInstance().getTranslation("LabGradi"));

		rbCelsius.setText(TouchLang.getInstance().getTranslation("LabCelsius"));
		rbCelsius.setFocusPainted(false);
		rbCelsius.setSelected(true);
		rbCelsius.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		rbFahrenheit.setText(TouchLang.getInstance().getTranslation("LabFahrenheit"));
		rbFahrenheit.setFocusPainted(false);
		rbFahrenheit.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});

		//Settaggio della skin.
		comboSkin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				comboSkin_actionPerformed(e);
			}
		});
		checkBoxScreensaver.addKeyListener((new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		}));

		//Settaggio del bottone per la gestione della porta seriale.
		buttonSerialDevice.setFocusPainted(false);
		buttonSerialDevice.setEnabled(true);
		buttonSerialDevice.setMargin(new Insets(2, 2, 2, 2));
		buttonSerialDevice.setText(TouchLang.getInstance().getTranslation("TitleBtnInterface"));
		buttonSerialDevice.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonSerialDevice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonSerialDevice_actionPerformed(e);
			}
		});

		//Settaggio del bottone per la gestione della lista comandi del videocitofono.
		buttonComandi.setFocusPainted(false);
		buttonComandi.setEnabled(true);
		buttonComandi.setMargin(new Insets(2, 2, 2, 2));
		buttonComandi.setText(TouchLang.getInstance().getTranslation("LabComandiVideocitofono"));
		buttonComandi.setToolTipText(TouchLang.getInstance().getTranslation("HintComandiVideocitofono"));
		buttonComandi.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonComandi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonComandi_actionPerformed(e);
			}
		});

		buttonScreensaver.setFocusPainted(false);
		buttonScreensaver.setEnabled(true);
		buttonScreensaver.setMargin(new Insets(2, 2, 2, 2));
		buttonScreensaver.setText(TouchLang.getInstance().getTranslation("LabButtonScreensaver"));
		buttonScreensaver.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonScreensaver"));
		buttonScreensaver.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonScreensaver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonScreensaver_actionPerformed(e);
			}
		});

		//Settaggio della toolbar dell'albero.
		buttonAggiungiNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonInserisci"));
		buttonAggiungiNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAggiungiNodo_actionPerformed(e);
			}
		});
		buttonAggiungiNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonEliminaNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonElimina"));
		buttonEliminaNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonEliminaNodo_actionPerformed(e);
			}
		});
		buttonEliminaNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonModificaNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonModifica"));
		buttonModificaNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonModificaNodo_actionPerformed(e);
			}
		});
		buttonModificaNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonDefaultNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonSetDefault"));
		buttonDefaultNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonDefaultNodo_actionPerformed(e);
			}
		});
		buttonDefaultNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonPasswordNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonPassword"));
		buttonPasswordNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonPasswordNodo_actionPerformed(e);
			}
		});
		buttonPasswordNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonSuNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonSpostaSu"));
		buttonSuNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonSuNodo_actionPerformed(e);
			}
		});
		buttonSuNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonGiuNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonSpostaGiu"));
		buttonGiuNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonGiuNodo_actionPerformed(e);
			}
		});
		buttonGiuNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonTest.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonTestPagine"));
		buttonTest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest_actionPerformed(e);
			}
		});
		buttonTest.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonInvia.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonInvia"));
		buttonInvia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonInvia_actionPerformed(e);
			}
		});
		buttonInvia.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonAggiornaSoftware.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonAggiornaSoftware"));
		buttonAggiornaSoftware.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAggiornaSoftware_actionPerformed(e);
			}
		});
		buttonAggiornaSoftware.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});

		toolbarAlbero.setRollover(true);
		toolbarAlbero.setBorder(BorderFactory.createEtchedBorder());
		toolbarAlbero.setFloatable(false);
		toolbarAlbero.add(buttonAggiungiNodo, null);
		toolbarAlbero.add(buttonEliminaNodo, null);
		toolbarAlbero.add(buttonModificaNodo, null);
		toolbarAlbero.add(buttonDefaultNodo, null);
		toolbarAlbero.add(buttonPasswordNodo, null);
		toolbarAlbero.add(buttonSuNodo, null);
		toolbarAlbero.add(buttonGiuNodo, null);
		toolbarAlbero.add(buttonTest, null);
		toolbarAlbero.add(buttonInvia, null);
		toolbarAlbero.add(buttonAggiornaSoftware, null);

		panelPanels.setLayout(gridBagLayoutP);

		panelAlbero.setLayout(borderLayoutAlbero);
		panelAlbero.add(scrollpaneAlbero, BorderLayout.CENTER);
		panelAlberoScroll.setLayout(borderLayoutAlberoScroll);

		panelLavagnaBorder.setBorder(BorderFactory.createLineBorder(Color.gray, 8));
		panelLavagnaBorder.setLayout(borderLayoutLavagna);
		scrollpaneLavagna.getViewport().add(panelLavagnaBorder, null);

		buttonSerratura.setToolTipText(TouchLang.getInstance().getTranslation("LabSerratura"));
		buttonSerratura.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// showCallModeDialog returns the mode the user confirmed, or the value passed in
				// when the dialog is cancelled, so a cancel leaves the mode unchanged. It may also
				// update doorLockId.
				doorLockMode = showCallModeDialog(DlgVideoButton.Button.DOOR_LOCK, buttonSerratura.getToolTipText(), doorLockMode);
			}
		});
		buttonSerratura.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonParlaAscolta.setToolTipText(TouchLang.getInstance().getTranslation("LabParlaAscolta"));
		buttonParlaAscolta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same dialog as the door-lock button; both buttons share doorLockId.
				speakListenMode = showCallModeDialog(DlgVideoButton.Button.SPEAK_LISTEN, buttonParlaAscolta.getToolTipText(), speakListenMode);
			}
		});
		buttonParlaAscolta.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		flowLayoutSouth.setVgap(0);
		panelSouthLavagna.setLayout(flowLayoutSouth);
		// Hidden until writeFields shows it for a VTS8 touch.
		panelSouthLavagna.setVisible(false);
		panelSouthLavagna.add(buttonParlaAscolta, null);
		panelSouthLavagna.add(buttonSerratura, null);

		panelWidget.setLayout(borderLayoutWidget);
		panelWidget.setBorder(BorderFactory.createEtchedBorder());
		panelGradi.setLayout(flowLayoutGradi);
		flowLayoutGradi.setVgap(0);
		flowLayoutGradi.setHgap(0);
		panelGradi.setBorder(BorderFactory.createEtchedBorder());
		panelGradi.add(rbCelsius, null);
		panelGradi.add(rbFahrenheit, null);
		//Creiamo il gruppo.
		buttonGroupGradi.add(rbCelsius);
		buttonGroupGradi.add(rbFahrenheit);
		panelSkin.setLayout(flowLayoutSkin);
		flowLayoutSkin.setVgap(0);
		flowLayoutSkin.setHgap(0);
		panelSkin.add(comboSkin, null);
		panelScreensaver.setLayout(flowLayoutScreensaver);
		flowLayoutScreensaver.setVgap(0);
		flowLayoutScreensaver.setHgap(0);
		panelScreensaver.add(checkBoxScreensaver, null);
		panelScreensaver.add(labelScreensaver, null);
		this.add(panelDati2, BorderLayout.CENTER);
		panelDati2.add(labelDescrizione, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(textDescrizione, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(labelSkin, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(panelSkin, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), 0, 0));
		panelDati2.add(panelScreensaver, new GridBagConstraints(4, 0, 2, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(labelGradi, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(panelGradi, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(buttonComandi, new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(buttonScreensaver, new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(buttonSerialDevice, new GridBagConstraints(10, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		// panelPanels spans all 11 columns of row 1 and takes both weights, so it receives all the
		// space left under the settings row.
		panelDati2.add(panelPanels, new GridBagConstraints(0, 1, 11, 2, 1.0, 1.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
		panelPanels.add(panelAlbero, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// Fill is NONE, so the canvas scroll pane keeps the preferred size that resizeLavagna sets
		// and is centred in its cell instead of stretching.
		panelPanels.add(scrollpaneLavagna, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelPanels.add(panelWidget, new GridBagConstraints(2, 0, 1, 2, 1.0, 1.0
				, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
		// Placed under the canvas in column 1, while the tree and widget panels span both rows of
		// the grid.
		panelPanels.add(panelSouthLavagna, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}
	
	
	/**
	 * Refills the skin combo for the given touch. It first warns about duplicate skin names, then
	 * adds only skins whose version list contains the touch's version code, and selects the
	 * record's current skin. Any exception is shown with the skins directory and is not rethrown.
	 */
	private void loadComboSkin(TouchRecord recTouch) throws Exception
	{
		try
		{
			if(TouchScreen.SkinsTouchScreen.getSkinsNamesDuplicated().size() > 0)
			{
				// Builds a space-separated list with a leading space: names a and b give " a b ".
				String message = " ";
				for(String name : TouchScreen.SkinsTouchScreen.getSkinsNamesDuplicated())
					message += name + " ";
					
				HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgSkinsNamesDuplicated", new Object[]{message, Utility.getProperty("skinsdir")}));
			}
			
			comboSkin.removeAllItems();

			List<Integer> skinsIds = TouchScreen.SkinsTouchScreen.getSkinsIds();
	
			if(skinsIds != null)
			{
				for(Integer idSkin : skinsIds)
				{
					// only skins that support the touch's firmware version
					String versions = TouchScreen.SkinsTouchScreen.getSkinVersions(idSkin.intValue());
					// Substring test on the version list: the skin is listed when the touch's
					// version code occurs anywhere in it. With a null record nothing is added.
					if(versions != null &&
						recTouch != null && versions.indexOf(recTouch.getObject().getCodiceVersione()) >= 0)
					{
						String name = TouchScreen.SkinsTouchScreen.getSkinName(idSkin.intValue());
						String description = TouchLang.getInstance().getTranslation(name);
						
						// When the translation lookup returns "###", the raw skin name is shown
						// instead.
						if(description.compareTo("###")==0)
							description = name;
						
						SkinRecord skinRecord = new SkinRecord(idSkin.intValue(), description);
						// Adding items can change the combo selection, which fires
						// comboSkin_actionPerformed. That handler returns at once while the tree
						// or canvas is missing, and does nothing when the selected skin already
						// equals the canvas skin.
						comboSkin.addItem(skinRecord);
						// Only the skin equal to the record's stored id is selected. If none
						// matches, the combo keeps the first item, which the default model selects
						// when the first element is added after removeAllItems.
						if(Utility.isEqual(idSkin, recTouch.getObject().getSkinColor()))
							comboSkin.setSelectedItem(skinRecord);
					}
				}
			}
		}
		catch(Exception e)
		{
			// Reports a load failure together with the configured skins directory. The combo may
			// then be empty or partly filled, and getCurrentSkin returns -1 when it is empty.
			HostMsg.showError(TouchLang.getInstance().getTranslation("MsgErrIdSkin", new Object[]{e.getMessage(), Utility.getProperty("skinsdir")}));
		}
	}

	
	
	/**
	 * Second construction step: sets the toolbar icons and borders, loads the skin catalogue, and
	 * creates the TouchElab that runs the device threads. A skin-loading failure is reported but
	 * does not stop construction.
	 */
	private void myjbInit() throws Exception
	{
		buttonAggiungiNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("Insert.gif")));
		buttonEliminaNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("Delete.gif")));
		buttonModificaNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("Edit.gif")));
		buttonDefaultNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("TouchDefault.gif")));
		buttonPasswordNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("TouchPassword.gif")));
		buttonSuNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("up.gif")));
		buttonGiuNodo.setIcon(new ImageIcon(Utility.getEtBaseImage("down.gif")));
		buttonTest.setIcon(new ImageIcon(Utility.getEtBaseImage("TestPagine.gif")));
		buttonInvia.setIcon(new ImageIcon(Utility.getEtBaseImage("InviaPagine.gif")));
		buttonAggiornaSoftware.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
		buttonSerratura.setIcon(new ImageIcon(Utility.getEtBaseImage("HWButton_Key.gif")));
		buttonParlaAscolta.setIcon(new ImageIcon(Utility.getEtBaseImage("HWButton_Talk.gif")));
		LocalToolbar.createButtonBorder(buttonAggiungiNodo);
		LocalToolbar.createButtonBorder(buttonEliminaNodo);
		LocalToolbar.createButtonBorder(buttonModificaNodo);
		LocalToolbar.createButtonBorder(buttonDefaultNodo);
		LocalToolbar.createButtonBorder(buttonPasswordNodo);
		LocalToolbar.createButtonBorder(buttonSuNodo);
		LocalToolbar.createButtonBorder(buttonGiuNodo);
		LocalToolbar.createButtonBorder(buttonTest);
		LocalToolbar.createButtonBorder(buttonInvia);
		LocalToolbar.createButtonBorder(buttonAggiornaSoftware);
		LocalToolbar.createButtonBorder(buttonSerratura);
		LocalToolbar.createButtonBorder(buttonParlaAscolta);
		
		try
		{
			TouchScreen.SkinsTouchScreen.loadSkins();
		}
		catch(Exception e)
		{
			HostMsg.showError(TouchLang.getInstance().getTranslation("MsgErrorLoadSkins", new Object[]{e.getMessage()}));
		}
		
		
		touchElab = new TouchElab(frmModulo);
	}

	
	/**
	 * Hides ten of the main panel's standard buttons, selected by the index numbers the main panel
	 * uses.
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
	}

	
	/**
	 * The form may close only while no device thread holds the shared lock.
	 */
	public boolean canClose()
	{
		return(!execThread);
	}

	
	/**
	 * The main panel lists the records returned for the module's device id.
	 */
	public IGenericQuery getQuery()
	{
		return(myDbTable().getQueryForUI(frmModulo.getIdDispositivo()));
	}

	public void selectPanel(IGenericQuery query) throws Exception
	{		
	}

	
	/**
	 * Id of the selected skin entry, or -1 when the combo is empty.
	 */
	private int getCurrentSkin()
	{
		SkinRecord skinRecord = (SkinRecord)comboSkin.getSelectedItem();
		
		return (skinRecord != null ? skinRecord.getId() : -1);		
	}
	
	
	/**
	 * Returns -1 for a null record or for a touch that cannot set a skin. The value is passed to
	 * PanelWidgets.setParam so the widget panel knows which skin to use.
	 */
	private int getCurrentSkin(TouchRecord recTouch)
	{
		return (recTouch != null && recTouch.canSetSkin() ? getCurrentSkin() : -1);
	}
	
	
	public Component getFocusComponent()
	{
		return (textDescrizione);
	}
	

	/**
	 * On first focus, selects the root row, which fires the selection listener. Otherwise it
	 * re-processes the current selection so the buttons, canvas and widget panel match the current
	 * modified state.
	 */
	public void setFocus()
	{
		if(treePagine != null)
			{
			if(treePagine.getLastSelectedPathComponent() == null)
				treePagine.setSelectionRow(0);
			else
				elaboraNodoSelezionato();
		}
	}
	
	
	/**
	 * Starts each edit with an empty deletion list, then checks the page widgets against the
	 * control-unit data. A failure of that check is shown but does not stop the edit from
	 * starting.
	 */
	public void startEditRecord() throws Exception
	{
		pagesToDelete = new ArrayList<TouchPagineRecord>();
		if((treeModel!=null))
		{
			try
			{
				verifByMe((DefaultMutableTreeNode) treeModel.getRoot());
			}
			catch(Exception ex)
			{
				HostMsg.showError(ex);
			}
		}
		
	}
	
	
	
	/**
	 * Loads a record into the controls. It reopens the page tables, fills the text and options,
	 * shows or hides controls by the touch's capabilities, and rebuilds the page tree. It then
	 * swaps in a canvas for the record's version, resizes it, and clears the canvas and widget
	 * panel. The frame title and version parameter are set even for a null record, in which case
	 * both are null.
	 */
	public void writeFields(IGenericRecord record) throws Exception
	{
		openTblTouchPagine();
		
		
		String desc = null;
		String vers = null;
		
		if(record != null)
		{
			TouchRecord recTouch = (TouchRecord)record;
	
			
			desc = recTouch.getObject().getDescrizione();
			
			textDescrizione.setText(desc);
	
			// The skin row is hidden for touches that cannot set a skin, and the combo is refilled
			// only when the touch can.
			boolean canSetSkin = recTouch.canSetSkin();
			if(canSetSkin)
				loadComboSkin(recTouch);
	
			labelSkin.setVisible(canSetSkin);
			panelSkin.setVisible(canSetSkin);
			
			// The checkbox is loaded only for touches that support it; otherwise it keeps its
			// previous state but is hidden.
			if(recTouch.canSetScreensaver())
				checkBoxScreensaver.setSelected(recTouch.isCheckedUserScreensaver());
			
			labelScreensaver.setVisible(recTouch.canSetScreensaver());
			panelScreensaver.setVisible(recTouch.canSetScreensaver());
			
			
			
			if(recTouch.isFahrenheit())
			{
				rbFahrenheit.setSelected(true);
			}
			else
			{
				rbCelsius.setSelected(true);
			}
			
			buttonComandi.setVisible(recTouch.isColorVTS8());
			
			referenceTouch = recTouch.getObject().getReference();
			buttonScreensaver.setVisible(recTouch.canSetParamScreensaver());
			panelSouthLavagna.setVisible(recTouch.isColorVTS8());
			// For a non-VTS8 touch both modes become false and the door-lock id -1, and readFields
			// writes none of them back.
			doorLockMode = (recTouch.isColorVTS8() ? recTouch.isDoorLockModeOn() : false);
			doorLockId = (recTouch.isColorVTS8() ? recTouch.getObject().getDoorLockId().intValue() : -1);
			speakListenMode = (recTouch.isColorVTS8() ? recTouch.isSpeakListenModeOn() : false);
	
			buttonPasswordNodo.setVisible(recTouch.canSetPassword());
			// Must run before costruisciAlbero, which copies each page's password out of
			// touchPassword.
			touchPassword.initialize(recTouch);
			
			vers = recTouch.getObject().getCodiceVersione();
			
			costruisciAlbero(recTouch);
			
			// Keeps the old canvas so it can be removed from the border panel if a new instance
			// replaces it.
			PanelLavagna salvaLavagna = panelLavagna;
	
			// True only when a canvas was created: on the first record, or when the version code
			// differs from the current canvas's. Otherwise the same instance is reused and only
			// given the new record.
			if(createPanelLavagna(recTouch.getObject().getCodiceVersione()))
			{
				panelLavagna.initialize();
				if(salvaLavagna != null)
					panelLavagnaBorder.remove(salvaLavagna);
				
				panelLavagnaBorder.add(panelLavagna, BorderLayout.CENTER);
				panelLavagnaBorder.repaint();
				scrollpaneLavagna.repaint();
				
			}
			
			// panelLavagna cannot be null here, because createPanelLavagna creates it whenever it
			// is null.
			panelLavagna.setTouchRecord(recTouch);
			
			
	
			// Resized before clearing so the scale fits this canvas. resizeLavagna redraws a page
			// only when the canvas is not empty.
			resizeLavagna();
			
			clearPanelLavagna();
			clearPanelWidgets();
		}

		frmModulo.setTitleFrm(desc);
		frmModulo.setParam(null, vers);
	}
	
	
	/**
	 * Drops the old tree, loads all pages recursively from the table, then expands every node that
	 * has children and scrolls to the first row.
	 */
	private void costruisciAlbero(TouchRecord recTouch) throws Exception
	{
		
		// A null tree makes creaNodoAlbero treat the first page found as the root and build a new
		// tree and model around it.
		treePagine = null;
		creaNodoAlbero(recTouch, -1, -1, null);
	
		// expand every node that has children
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		if(root != null)
		{
			// Breadth-first order reaches a parent before its children, so each expandPath runs on
			// a path whose ancestors are already expanded.
			Enumeration<TreeNode> enumer = root.breadthFirstEnumeration();
			while(enumer.hasMoreElements())
			{
				DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)enumer.nextElement();
				if(!nodo.isLeaf())
				{
					TreeNode[] nodes = treeModel.getPathToRoot(nodo);
					treePagine.expandPath(new TreePath(nodes));
				}
			}
			
		
			treePagine.scrollRowToVisible(0);
		}
	}
	
	
	// Recursively loads the page and its following siblings and children; the first page found becomes the root
	private void creaNodoAlbero(TouchRecord recTouch, int idPadre, int idFratello, DefaultMutableTreeNode nodoPadre) throws Exception
	{
		// Loads one page together with its widgets, sets its compatibility record when missing,
		// and copies its password from touchPassword. Siblings are linked by idFratello, which
		// spostaNodoSel sets to the next sibling's id, or -1 for the last. Each sibling read here
		// is inserted at index 0 of its parent, ahead of those read before it.
		TouchPagineRecord recPagina = tblTouchPagine.dbSelectByTouchPadreFratello(recTouch.getObject().getIdTouch(), idPadre, idFratello);
		if(recPagina != null)
		{
			recPagina.setWidgetsList(tblTouchPagineWidgets.dbSelectByPagina(recPagina.getIdPagina()));
		}
		
		if(recPagina != null)
		{
			if(recPagina.getCompatibilitaRecord() == null)
				recPagina.setCompatibilitaRecord(TouchScreen.getTouchCompatibilitaRecord(recPagina.getTipo(), recTouch));
	
			if(recTouch.canSetPassword())
				recPagina.setPassword(touchPassword.getPassword(recPagina.getIdPagina().intValue()));
			
	
			DefaultMutableTreeNode nodo = new DefaultMutableTreeNode(recPagina);
			// The first page found has no parent node and no tree yet, so it becomes the root
			// below; every later page is inserted under its parent.
			if(nodoPadre != null && treePagine != null)
				treeModel.insertNodeInto(nodo, nodoPadre, 0);
			else
			{
				// The root page gets a new tree, and the record's page references are cleared
				// before addReference re-adds them one page at a time.
				creaAlbero(nodo, recTouch);
	
				if(recTouch != null)
					recTouch.deleteAllReference();
			}
			
			if(recTouch != null)
				recTouch.addReference(recPagina);
	
			// The first recursive call reads the sibling linked to this page under the same parent
			// node; the second reads this page's children, with the new node as their parent.
			creaNodoAlbero(recTouch, recPagina.getIdPadre(), recPagina.getIdPagina(), nodoPadre);
			creaNodoAlbero(recTouch, recPagina.getIdPagina(), -1, nodo);
		}
		
		// Acts only when no page was found and no tree exists: a tree with an empty placeholder
		// root is built so the rest of the panel always has a model.
		if(treePagine == null)
		{
			creaAlbero(recTouch);
		}
	}
	
	
	/**
	 * Builds a tree whose root is a new empty page record; used when the touch has no stored
	 * pages.
	 */
	private void creaAlbero(TouchRecord recTouch) throws Exception
	{
		TouchPagineRecord recPagina = new TouchPagineRecord();
		
		creaAlbero(new DefaultMutableTreeNode(recPagina), recTouch);
	}
	
	
	/**
	 * Creates a fresh model, tree and renderer around the given root and places the tree, with the
	 * toolbar below it, in the scroll pane. The renderer's default page comes from the record.
	 * Selection goes to elaboraNodoSelezionato, double clicks to page editing, and keys to the
	 * panel.
	 */
	private void creaAlbero(DefaultMutableTreeNode root, TouchRecord recTouch) throws Exception
	{
		treeModel = new DefaultTreeModel(root);

		treePagine = new HostTree(treeModel);

		treeRenderer = new PaginaTreeCellRenderer();

		// Metal tree UI with angled lines, whatever look and feel is active.
		treePagine.setUI((TreeUI) MetalTreeUI.createUI(treePagine));
		treePagine.putClientProperty("JTree.lineStyle", "Angled");
		treePagine.setShowsRootHandles(true);

		treePagine.setRowHeight(20);
		treePagine.setEditable(false);

		if(recTouch != null)
		{
			treeRenderer.setIdPaginaDefault(recTouch.getObject().getIdPaginaDefault());
		}

		treePagine.setCellRenderer(treeRenderer);
		treePagine.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		treePagine.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				treePagine_valueChanged(e);
			}
		});
		treePagine.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				treePagine_mouseClicked(e);
			}
		});
		treePagine.addKeyListener(new KeyAdapter()
		{
			// Key code of the previous key press. A diagnostic dialog opens only when Ctrl was the
			// key pressed just before F8, F9 or F10.
			int precKeyCode = -1;
			public void keyPressed(KeyEvent e)
			{
				// debug only: Ctrl followed by F8/F9/F10 opens the diagnostic dialogs
				if(Utility.isDebug())
				{
					if(precKeyCode == KeyEvent.VK_CONTROL && e.getKeyCode() == KeyEvent.VK_F8)
					{
						DlgMonitor dlg = new DlgMonitor(frmModulo);
						FrmModulo.centerWindow(dlg);
						dlg.setModal(true);
						dlg.setVisible(true);
					}
					else if(precKeyCode == KeyEvent.VK_CONTROL && e.getKeyCode() == KeyEvent.VK_F9)
					{
						DlgHex dlg = new DlgHex(frmModulo);
						FrmModulo.centerWindow(dlg);
						dlg.setModal(true);
						dlg.setVisible(true);
					}
					else if(precKeyCode == KeyEvent.VK_CONTROL && e.getKeyCode() == KeyEvent.VK_F10)
					{
						DlgImpExp dlg = new DlgImpExp(frmModulo, panelTouch);
						FrmModulo.centerWindow(dlg);
						dlg.setModal(true);
						dlg.setVisible(true);
					}
					
					// Updated only in debug mode, so the shortcuts cannot fire outside it.
					precKeyCode = e.getKeyCode();
				}
				
				panelDetail_keyPressed(e);
			}
		});
		
		panelAlberoScroll.removeAll();
		panelAlberoScroll.add(treePagine, BorderLayout.CENTER);
		panelAlberoScroll.add(toolbarAlbero, BorderLayout.SOUTH);
		scrollpaneAlbero.getViewport().add(panelAlberoScroll, null);
	}
	
	
	/**
	 * Draws each page node as a panel of three labels: the description with its compatibility
	 * icon, a marker for the default page, and a marker for a page with a password. The colours
	 * are taken once from the DefaultTreeCellRenderer defaults when the renderer is created.
	 */
	private class PaginaTreeCellRenderer extends DefaultTreeCellRenderer
	{
		Color bgSel = getBackgroundSelectionColor();
		Color fg = getTextNonSelectionColor();
		Color fgSel = getTextSelectionColor();

		JPanel panelNodo = new JPanel();
		JLabel labelNodo1 = new JLabel();
		JLabel labelNodo2 = new JLabel();
		JLabel labelNodo3 = new JLabel();
		FlowLayout flowLayout = new FlowLayout();
		
		/**
		 * Id of the page marked as default, -1 for none. readFields stores it in the record,
		 * enableFields and the default button use it to enable the screensaver box, and
		 * eliminaPagina resets it when that page is deleted.
		 */
		int idPaginaDefault = -1;

		PaginaTreeCellRenderer()
		{
			flowLayout.setVgap(0);
			panelNodo.setLayout(flowLayout);
			panelNodo.add(labelNodo1);
			panelNodo.add(labelNodo2);
			panelNodo.add(labelNodo3);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			// The component returned is panelNodo, not the label the superclass prepares here.
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			TouchPagineRecord recPagina = (TouchPagineRecord)node.getUserObject();

			String icona = null;
			// Any error while reading the icon name is ignored, and the node is drawn without an
			// icon.
			try
			{
				if(recPagina.getCompatibilitaRecord() != null)
					icona = recPagina.getCompatibilitaRecord().getIcona();
			}
			catch(Exception ex) { }
			
			panelNodo.setBackground(selected ? bgSel : tree.getBackground());
			labelNodo1.setForeground(selected ? fgSel : fg);
			labelNodo2.setForeground(selected ? fgSel : fg);
			labelNodo3.setForeground(selected ? fgSel : fg);
			labelNodo1.setText(recPagina.getDescrizione());
			labelNodo1.setIcon(icona != null ? new ImageIcon(Utility.getEtBaseImage(icona)) : null);
			// The default marker appears only on the matching page, and on no page while the id is
			// -1.
			labelNodo2.setIcon(idPaginaDefault == recPagina.getIdPagina().intValue() && idPaginaDefault != -1 ? 
					new ImageIcon(Utility.getEtBaseImage("TouchDefault_Mini.gif")) : null);
			labelNodo3.setIcon(! Utility.isEmpty(recPagina.getPassword()) ? 
				new ImageIcon(Utility.getEtBaseImage("TouchPassword_Mini.gif")) : null);

			return(panelNodo);
		}
		
		
		private void setIdPaginaDefault(int idDefault)
		{
			idPaginaDefault = idDefault;
		}
		
		private int getIdPaginaDefault()
		{
			return(idPaginaDefault);
		}
	}
	
	
	/**
	 * Copies the controls into the record. The root page takes the touch description, the password
	 * section of the reference is rebuilt before the reference is stored, and the default page
	 * comes from the renderer (-1 when no tree exists). The VTS8 fields are written only for VTS8
	 * touches.
	 */
	public void readFields(IGenericRecord record) throws Exception
	{
		TouchRecord recTouch = (TouchRecord)record;
		recTouch.getObject().setDescrizione(textDescrizione.getText());
		
		updateDescrPaginaRoot(recTouch.getObject().getDescrizione());
		
		if(recTouch.canSetSkin())
			recTouch.getObject().setSkinColor(getCurrentSkin());
		if(recTouch.canSetScreensaver())
			recTouch.getObject().setUserScreensaver(checkBoxScreensaver.isSelected() ? 1 : 0);
		
		
		recTouch.setFlagsFahrenheit(rbFahrenheit.isSelected());

		// Rebuilds referenceTouch from the passwords of all pages now in the tree, so deleted or
		// changed page passwords are dropped.
		if(recTouch.canSetPassword())
			referenceTouch = updateReferenceWithPassword(referenceTouch);

		recTouch.getObject().setReference(referenceTouch);
		
		recTouch.getObject().setIdPaginaDefault((treeRenderer != null ? treeRenderer.getIdPaginaDefault() : -1));
		if(recTouch.isColorVTS8())
		{
			recTouch.setDoorLockMode(doorLockMode);
			recTouch.getObject().setDoorLockId(doorLockId);
			recTouch.setSpeakListenMode(speakListenMode);
		}

		frmModulo.setTitleFrm(recTouch.getObject().getDescrizione());
		frmModulo.setParam(null, recTouch.getObject().getCodiceVersione());
	}

	/**
	 * Clearing the selection fires the tree listener with no node, which empties the canvas and
	 * the widget panel.
	 */
	public void checkEdit(IGenericRecord record) throws Exception {
		if (treePagine != null) {
			if (!treePagine.isSelectionEmpty()) {
				treePagine.clearSelection();
			}
		}
	}

	/**
	 * Saves the tree after the touch record. It first deletes the queued pages, then walks all
	 * nodes breadth-first so a parent is written before its children, inserting new pages with
	 * their widgets and updating the rest. pagesToDelete must have been created by
	 * startEditRecord.
	 */
	public void afterUpdate(IGenericRecord record) throws Exception {
		// elimino le pagine eliminate
		for (TouchPagineRecord pagina : pagesToDelete)
			tblTouchPagine.dbDelete(pagina);

		// inserisco/aggiorno le pagine e i record di TouchPagine_widgets
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel
				.getRoot();
		Enumeration<DefaultMutableTreeNode> enumTree = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)root
				.breadthFirstEnumeration();
		while (enumTree.hasMoreElements()) {
			DefaultMutableTreeNode node = enumTree.nextElement();
			TouchPagineRecord recPagina = (TouchPagineRecord) node
					.getUserObject();
			// The flag is cleared before the insert, so a later save of the same page updates it
			// instead of inserting it again.
			if (recPagina.getToInsert()) {
				recPagina.setToInsert(false);
				tblTouchPagine.dbInsert(recPagina);

				tblTouchPagineWidgets.dbInsertWidgets(recPagina.getWidgetsList());
			} else {
				tblTouchPagine.dbUpdate(recPagina);

				tblTouchPagineWidgets.dbUpdateWidgets(recPagina, recPagina.getWidgetsList());
			}
		}
	}

	public void setDefaults() throws Exception {
	}

	/**
	 * Editing fields follow `set`, while the communication buttons (interface, test, send, update)
	 * work only outside editing. The tree stays enabled but its buttons start disabled;
	 * elaboraNodoSelezionato enables them per node while the record is modified. The screensaver
	 * box also needs a default page, and treeRenderer must exist.
	 */
	public void enableFields(boolean set) throws Exception {
		textDescrizione.setEnabled(set);
		comboSkin.setEnabled(set);
		checkBoxScreensaver.setEnabled(set && treeRenderer.getIdPaginaDefault() != -1);
		rbCelsius.setEnabled(set);
		rbFahrenheit.setEnabled(set);
		buttonSerialDevice.setEnabled(!set);
		buttonSerratura.setEnabled(set);
		buttonParlaAscolta.setEnabled(set);

		enableAlbero(true);
		enableButtonAlbero(false);

		buttonTest.setEnabled(!set);
		buttonInvia.setEnabled(!set);
		buttonAggiornaSoftware.setEnabled(!set);
	}

	private void enableAlbero(boolean set) {
		if (treePagine != null)
			treePagine.setEnabled(set);
	}

	private void enableButtonAlbero(boolean set) {
		buttonAggiungiNodo.setEnabled(set);
		buttonEliminaNodo.setEnabled(set);
		buttonModificaNodo.setEnabled(set);
		buttonDefaultNodo.setEnabled(set);
		buttonPasswordNodo.setEnabled(set);
		buttonSuNodo.setEnabled(set);
		buttonGiuNodo.setEnabled(set);
	}

	/**
	 * Enables each toolbar action for the selected node. Add needs a child or sibling that can
	 * still be inserted; delete, modify and move follow the compatibility flags; default depends
	 * on the page type; password is allowed on any page. Nodes whose type is below 10 get every
	 * button disabled.
	 */
	private void enableButtonAlbero(DefaultMutableTreeNode nodo)
			throws Exception {
		if (nodo != null) {
			TouchPagineRecord recPagina = (TouchPagineRecord) nodo
					.getUserObject();
			TouchCompatibilitaRecord recCompatibilita = recPagina
					.getCompatibilitaRecord();
			DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode) nodo
					.getParent();

			// set = false se recPagina non e' una pagina
			boolean set = recPagina.getTipo().intValue() >= 10;

			// eliminabile
			boolean eliminabile = recCompatibilita != null
					&& recCompatibilita.isEliminabile();

			// modificabile
			boolean modificabile = recCompatibilita != null
					&& recCompatibilita.isModificabile();

			// spostabile
			boolean spostabile = recCompatibilita != null
					&& recCompatibilita.isSpostabile();

			buttonAggiungiNodo
					.setEnabled(set && existsPageToAdd(nodo, recPagina));

			buttonEliminaNodo.setEnabled(set && eliminabile);

			buttonModificaNodo.setEnabled(set && modificabile);

			buttonDefaultNodo.setEnabled(set && canSetDefault(recCompatibilita));

			buttonPasswordNodo.setEnabled(set);

			DefaultMutableTreeNode nodoPrec = null;
			// Up needs a movable page that has a previous sibling in the tree.
			if (spostabile && nodoPadre != null)
				nodoPrec = (DefaultMutableTreeNode) nodoPadre
						.getChildBefore(nodo);
			buttonSuNodo.setEnabled(set && nodoPrec != null);

			// Down relies on the stored link: idFratello is -1 only for the last sibling, so any
			// other movable page can move down.
			buttonGiuNodo.setEnabled(set && spostabile
					&& recPagina.getIdFratello().intValue() != -1);
		}
	}

	/**
	 * Only compatibility type ids 10, 25, 35 and 40 let a page become the default page.
	 */
	private boolean canSetDefault(TouchCompatibilitaRecord recCompatibilita) {
		boolean result = true;
		if (recCompatibilita.getIdTipo().intValue() != 10
				&& recCompatibilita.getIdTipo().intValue() != 25
				&& recCompatibilita.getIdTipo().intValue() != 35
				&& recCompatibilita.getIdTipo().intValue() != 40)
			result = false;
		return result;
	}

	public void clearFields() throws Exception {
		textDescrizione.setText("");
		rbCelsius.setSelected(true);

		clearPanelLavagna();
		clearPanelWidgets();
	}

	private void clearPanelLavagna() throws Exception {
		if (panelLavagna != null) {
			panelLavagna.clear();
			panelLavagna.repaint();
		}
	}

	/**
	 * Closes the widget panel, removes it and drops the reference, so the next visualizzaWidgets
	 * creates a new instance.
	 */
	private void clearPanelWidgets() {
		if (panelWidgets != null) {
			panelWidgets.closePanel();
			panelWidget.remove(panelWidgets);
			panelWidget.repaint();
			panelWidgets = null;
		}
	}

	/**
	 * Attaches the widget-type record to each widget of the page that lacks one. Canvas drawing,
	 * page editing and the compiler all read it through getWidgetTypeRecord.
	 */
	private void initRecWidgetType(TouchPagineRecord recPagina)
			throws Exception {
		if (recPagina != null && recPagina.getWidgetsList() != null)
			for (TouchPagine_widgetsRecord recWidget : recPagina
					.getWidgetsList()) {
				if (recWidget.getWidgetTypeRecord() == null)
					recWidget.setWidgetTypeRecord(TouchScreen
							.getTouchWidgetTypeRecord(recWidget.getIdWidgetType()));
			}
	}

	/**
	 * Prints the plant name, the translated title between two full-width '=' rules, a blank line,
	 * and the underlined tab heading.
	 */
	public void reportTitle(HostPrint print, IGenericRecord record,
			FrmModulo frmModulo, String descrImpianto) {
		TouchRecord recTouch = (TouchRecord) record;
		print.prnl(descrImpianto);
		print.prall('=');
		print.prcenter(TouchLang.getInstance().getTranslation(
				"TitleTouchScreenParam", new Object[] { recTouch.getObject().getDescrizione() }));
		print.prall('=');
		print.nl();
		print.prun(TouchLang.getInstance().getTranslation("TabTouchScreen"));
	}

	/**
	 * Prints the touch parameters as labelled lines; label indices 0 to 5 follow the order of the
	 * tab array. The version line appears only when version handling is active, and the door-lock
	 * and speak/listen lines only for VTS8 touches.
	 */
	@Override
	public void report(HostPrint print, IGenericRecord record,
			FrmModulo frmModulo) throws Exception {
		TouchRecord recTouch = (TouchRecord) record;
		if (recTouch != null) {
			String[] tab = {
					TouchLang.getInstance().getTranslation("LabDescTouch")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabVersione")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabOrientamento")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabGradi")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabSerratura")
			+ ": ",
			TouchLang.getInstance().getTranslation("LabParlaAscolta")
			+ ": "
			};
			print.setLabels(tab);

			print.tab(5);
			print.prlabel(0);
			print.prnl(recTouch.getObject().getDescrizione());

			// versione
			if (Utility.gestVersione()) {
				print.tab(5);
				print.prlabel(1);
				print.prnl(recTouch.getObject().getCodiceVersione());
			}

			// orientamento
			print.tab(5);
			print.prlabel(2);
			print.prnl(recTouch.isVerticale() ? TouchLang.getInstance()
					.getTranslation("LabVerticale") : TouchLang.getInstance()
					.getTranslation("LabOrizzontale"));

			// gradi
			print.tab(5);
			print.prlabel(3);
			print.prnl(recTouch.isFahrenheit() ? TouchLang.getInstance()
					.getTranslation("LabFahrenheit") : TouchLang.getInstance()
					.getTranslation("LabCelsius"));

			if (recTouch.isColorVTS8()) {
				// altri parametri specifici per TouchScreen a colori 8
				// serratura
				print.tab(5);
				print.prlabel(4);
				print.prnl(TouchLang
						.getInstance()
						.getTranslation(
								recTouch.isDoorLockModeOn() ? "LabButtonDoorLock1"
										: "LabButtonDoorLock2"));

				// parla/ascolta
				print.tab(5);
				print.prlabel(5);
				print.prnl(TouchLang
						.getInstance()
						.getTranslation(
								recTouch.isSpeakListenModeOn() ? "LabButtonSpeakListen1"
										: "LabButtonSpeakListen2"));
			}
			print.nl();
		}
	}

	void this_componentResized(ComponentEvent e) {
		resizeLavagna();
	}

	/**
	 * Sizes the canvas to the largest whole multiple of its native size that fits, with its
	 * 8-pixel border on each side (16 in all), inside half of panelPanels' width and its full
	 * height. Example: panelPanels at 800x600 gives width 195, height 595 and maxWidth 390. A
	 * 120x90 canvas fits at scales 1 to 3 (360+16=376 <= 390) but not at 4 (496), so it becomes
	 * 360x270 and setScale receives 3.
	 */
	private void resizeLavagna() {
		Dimension sizePanels = panelPanels.getSize();
		// The tree and widget panels each get a quarter of the width minus 5; the canvas may use
		// up to twice that.
		int width = (int) sizePanels.getWidth() / 4 - 5;
		int height = (int) sizePanels.getHeight() - 5;
		if (width > 0 && height > 0) {
			// dimensione massima
			int maxWidth = width * 2;
			int maxHeight = height;

			// dimensione minima
			int minWidth = panelLavagna != null ? panelLavagna
					.getLavagnaWidth() : 0;
					int minHeight = panelLavagna != null ? panelLavagna
							.getLavagnaHeight() : 0;

							// Twice the 8-pixel line border that jbInit puts around
							// panelLavagnaBorder.
							int border = 16;
							// dimensione risultato
							int lavagnaWidth = minWidth;
							int lavagnaHeight = minHeight;

							// scala di partenza
							int scale = 1;
							// With no canvas or a zero native size, the loop is skipped and both
							// sizes stay 0, so the size block below is skipped too.
							if (minWidth > 0 && minHeight > 0)
								while (minWidth * scale + border <= maxWidth
										&& minHeight * scale + border <= maxHeight) {
									lavagnaWidth = minWidth * scale;
									lavagnaHeight = minHeight * scale;
									scale++;
								}

							boolean changeScale = false;
							// scale - 1 is the last factor that fitted. It is 0 when even the
							// native size plus the border does not fit, while the size then stays
							// at the native size.
							if (panelLavagna != null)
								changeScale = panelLavagna.setScale(scale - 1);

							if (lavagnaWidth > 0 && lavagnaHeight > 0) {
								// modifico dimensione panel
								Dimension newDim = new Dimension(lavagnaWidth,
										lavagnaHeight);
								if (panelLavagna != null) {
									panelLavagna.setSize(newDim);
									panelLavagna.setPreferredSize(newDim);
									panelLavagna.setMinimumSize(newDim);
									panelLavagna.setMaximumSize(newDim);
								}

								// modifico dimensione panelLavagnaBorder
								newDim = new Dimension(lavagnaWidth + border,
										lavagnaHeight + border);
								panelLavagnaBorder.setSize(newDim);
								panelLavagnaBorder.setPreferredSize(newDim);
								panelLavagnaBorder.setMinimumSize(newDim);
								panelLavagnaBorder.setMaximumSize(newDim);

								// modifico la dimensione di scrollpaneLavagna
								int scrollWidth = lavagnaWidth + border
										+ 17 + 2;
								// Both scroll-pane sizes add a fixed allowance of 17 + 2 pixels
								// beyond the canvas and its border.
								int scrollHeight = lavagnaHeight + border
										+ 17 + 2;
								// When the bordered canvas exceeds the limits, the scroll pane is
								// pinned to those limits so scrollbars appear; otherwise its sizes
								// are reset to null and the layout uses its natural size.
								boolean resizeScroll = false;
								if (lavagnaWidth + border > maxWidth) {
									scrollWidth = maxWidth;
									resizeScroll = true;
								}

								if (lavagnaHeight + border > maxHeight) {
									scrollHeight = maxHeight;
									resizeScroll = true;
								}

								newDim = new Dimension(
										scrollWidth > maxWidth ? maxWidth
												: scrollWidth,
												scrollHeight > maxHeight ? maxHeight
														: scrollHeight);
								scrollpaneLavagna
								.setPreferredSize(resizeScroll ? newDim
										: null);
								scrollpaneLavagna.setMinimumSize(resizeScroll ? newDim
										: null);
								scrollpaneLavagna.setMaximumSize(resizeScroll ? newDim
										: null);

								// modifico dimensione panelAlbero
								newDim = new Dimension(width, height);
								panelAlbero.setPreferredSize(newDim);
								panelAlbero.setMinimumSize(newDim);
								panelAlbero.setMaximumSize(newDim);

								// modifico dimensione panelWidget
								panelWidget.setPreferredSize(newDim);
								panelWidget.setMinimumSize(newDim);
								panelWidget.setMaximumSize(newDim);

								// A scale change redraws the selected page so its widgets are
								// rebuilt at the new scale; an empty canvas needs no redraw.
								if (changeScale && panelLavagna != null
										&& !panelLavagna.isEmpty())
									elaboraNodoSelezionato();

								// revalidate
								revalidate();
								repaint();
							}
		}
	}

	// tabelle accessorie

	private void openTblTouchPagine() throws Exception {
		// Both tables are replaced together, so the page and widget tables always belong to the
		// same load.
		tblTouchPagine = new TouchPagineTable();
		tblTouchPagineWidgets = new TouchPagine_widgetsTable();
	}

	private ByMeCentraleTable getTblByMeCentrale() throws Exception {
		if (tblByMeCentrale == null)
			tblByMeCentrale = new ByMeCentraleTable();
		return tblByMeCentrale;
	}

	/**
	 * A failure to open the table is swallowed and null is returned. Callers test for null, and
	 * the next call tries again because the field stays null.
	 */
	private ParzializzazioneTable getTblParzializzazione() throws Exception {
		if (tblParzializzazione == null)
			try {
				tblParzializzazione = new ParzializzazioneTable();
			} catch (Exception exTbl) {
				tblParzializzazione = null;
			}
		return tblParzializzazione;
	}

	private LogicProgramTable getTblLogicProgram() throws Exception {
		if (tblLogicProgram == null)
			tblLogicProgram = new LogicProgramTable();
		return tblLogicProgram;
	}

	private SceneDescriptionTable getTblSceneDescription() throws Exception {
		if (tblSceneDescription == null)
			tblSceneDescription = new SceneDescriptionTable();
		return tblSceneDescription;
	}

	private GroupDescriptionTable getTblGroupDescription() throws Exception {
		if (tblGroupDescription == null)
			tblGroupDescription = new GroupDescriptionTable();
		return tblGroupDescription;
	}

	private ChannelDescriptionTable getTblChannelDescription() throws Exception {
		if (tblChannelDescription == null)
			tblChannelDescription = new ChannelDescriptionTable();
		return tblChannelDescription;
	}

	private DeviceDescriptionTable getTblDeviceDescription() throws Exception {
		if (tblDeviceDescription == null)
			tblDeviceDescription = new DeviceDescriptionTable();
		return tblDeviceDescription;
	}

	private AudioZoneTable getTblAudioZone() throws Exception {
		if (tblAudioZone == null)
			tblAudioZone = new AudioZoneTable();
		return tblAudioZone;
	}

	public boolean help() {
		return true;
	}

	void treePagine_valueChanged(TreeSelectionEvent e) {
		elaboraNodoSelezionato();
	}

	/**
	 * Handles a selection change. With a node, it enables the toolbar for that node while the
	 * record is modified (otherwise disables it), then shows the page on the canvas and in the
	 * widget panel. With no node, it clears both. Errors are shown, not thrown.
	 */
	private void elaboraNodoSelezionato() {
		try {
			DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) treePagine
					.getLastSelectedPathComponent();
			if (nodo != null) {
				// attivo/disattivo i bottoni
				if (mainPanel.isModified())
					enableButtonAlbero(nodo);
				else
					enableButtonAlbero(false);

				// visualizza lavagna
				visualizzaLavagna(getNodo(nodo));

				// visualizza tabella widgets
				visualizzaWidgets(getNodo(nodo));
			} else {
				// azzero lavagna
				clearPanelLavagna();

				// azzero tabella widgets
				clearPanelWidgets();
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	// ritorna il nodo della pagina: se il nodo passato non e' una pagina,
	// ritorna il suo nodo padre
	private DefaultMutableTreeNode getNodo(DefaultMutableTreeNode nodo) {
		// Goes up one level, and only for node types 78 and 28 (per the existing comment, these
		// are not pages). A root of those types would give a null parent.
		if (nodo != null) {
			TouchPagineRecord recPagina = (TouchPagineRecord) nodo
					.getUserObject();
			// se il nodo non è una pagina, visualizzo la pagina-padre del nodo
			if (recPagina.getTipo().intValue() == 78
					|| recPagina.getTipo().intValue() == 28)
				nodo = (DefaultMutableTreeNode) nodo.getParent();
		}
		return nodo;
	}

	/**
	 * Redraws the canvas for a page: clears it, makes sure the widget types are set, assigns the
	 * page, then builds its widgets, editable only while the record is modified.
	 */
	private void visualizzaLavagna(DefaultMutableTreeNode nodo)
			throws Exception {
		if (nodo != null && panelLavagna != null) {
			TouchPagineRecord recPagina = (TouchPagineRecord) nodo
					.getUserObject();
			// azzero lavagna
			clearPanelLavagna();

			// inizializzo la widgetTypeRecord del record-widgets di recPagina
			initRecWidgetType(recPagina);

			// vengono creati i widgets sulla lavagna...
			panelLavagna.setRecPagina(recPagina);
			panelLavagna.createWidgets(recPagina.getWidgetsList(), mainPanel
					.isModified());
		}
	}

	// mostra il panel dei widgets e inizializza la tabella con i dati di
	// inizializzazione
	private void visualizzaWidgets(DefaultMutableTreeNode nodo)
			throws Exception {
		// se il nodo e' modificabile allora appare il panel per la gestione
		// della lista dei widgets
		if (nodo != null && mainPanel.isModified()) {
			// Reached only while the record is modified. Outside editing the widget panel is left
			// as it is; elaboraNodoSelezionato and writeFields clear it separately.
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			TouchPagineRecord recPagina = (TouchPagineRecord) nodo
					.getUserObject();
			TouchCompatibilitaRecord recCompatibilita = recPagina
					.getCompatibilitaRecord();
			// Requires a compatibility record with a non-empty widget-panel class name; any other
			// page clears the widget panel.
			if (recCompatibilita != null
					&& (recCompatibilita == null || !Utility
							.isEmpty(recCompatibilita.getPanelWidgets()))) {

				PanelWidgets salvaWidgets = panelWidgets;

				if (createPanelWidgets(recCompatibilita.getPanelWidgets(),
						recTouch.getObject().getCodiceVersione())) {

					// Only a newly created panel is configured and initialized; a reused panel
					// keeps its setup and just shows the new page's data below.
					panelWidgets.setParam(recTouch,
							getCurrentSkin(recTouch),
							recPagina.getTipo().intValue());

					panelWidgets.initialize();

					// The previous panel is closed and removed only once its replacement is ready.
					if (salvaWidgets != null) {
						salvaWidgets.closePanel();
						panelWidget.remove(salvaWidgets);
					}

					panelWidget.add(panelWidgets, BorderLayout.CENTER);
					panelWidget.repaint();
				}

				// visualizza i dati della pagina
				if (panelWidgets != null)
					panelWidgets.showData(recPagina.getTipo().intValue());
			} else {
				// azzero tabella widgets
				clearPanelWidgets();
			}
		}
	}

	/**
	 * Returns true when a new widget panel was created from the class name and version. The
	 * version is ignored when versioning is off, so moving between pages that use the same panel
	 * class keeps the same instance and its state.
	 */
	private boolean createPanelWidgets(String className, String versione)
			throws Exception {
		// assegno a "versione" valori null se non gestisco la versione
		if (!Utility.gestVersione())
			versione = null;

		if (panelWidgets == null
				|| (panelWidgets != null && !Utility.isEqual(className,
						panelWidgets.getClassName()))
				|| (panelWidgets != null && !Utility.isEqual(versione,
						panelWidgets.getCodiceVersione()))) {
			// creo la classe secondo la versione
			panelWidgets = (PanelWidgets) frmModulo.newObject(this, className,
					versione);
			panelWidgets.setParam(frmModulo, this, versione, className);
			return true;
		}
		return false;
	}

	/**
	 * Same reuse rule as createPanelWidgets, with the fixed class name PanelLavagna; a new canvas
	 * is created only for a different version, or when none exists yet.
	 */
	private boolean createPanelLavagna(String versione) throws Exception {
		// assegno a "versione" valori null se non gestisco la versione
		if (!Utility.gestVersione())
			versione = null;

		if (panelLavagna == null
				|| (panelLavagna != null && !Utility.isEqual(versione,
						panelLavagna.getCodiceVersione()))) {
			// creo la classe secondo la versione
			panelLavagna = (PanelLavagna) frmModulo.newObject(this,
					"PanelLavagna", versione);
			panelLavagna.setParam(frmModulo, this, versione);
			return true;
		}
		return false;
	}

	private void refreshPanelWidgets() {
		refreshPanelWidgets(null);
	}

	/**
	 * Asks the widget panel to refresh; a null reference is passed on to refreshWidgets unchanged.
	 */
	protected void refreshPanelWidgets(String reference) {
		if (panelWidgets != null)
			panelWidgets.refreshWidgets(reference);
	}

	/**
	 * A double click edits the page only when the modify button is enabled, which
	 * enableButtonAlbero allows only during editing and only for modifiable pages.
	 */
	void treePagine_mouseClicked(MouseEvent e) {
		// se vado in modifica con un doppio clic di mouse
		if (e.getClickCount() == 2 && buttonModificaNodo.isEnabled())
			modificaNodoSel();
	}

  /**
   * Changes the canvas skin. Every standard icon used by any page must exist in the new skin, or
   * the old selection is restored and the error is shown. After a successful check, the selected
   * page is redrawn and the widget panel is rebuilt with the new skin.
   */
  void comboSkin_actionPerformed(ActionEvent e) {
    if (treePagine == null || panelLavagna == null) return;
    try {
      elabCursor.start();
      int oldSkin = panelLavagna.getSkin();
      int newSkin = getCurrentSkin();
      if (newSkin >= 0 && oldSkin != newSkin) {
        try {
          // Recupero l'elenco delle icone dai vari widgets e controllo (=lancio le eccezioni)
          DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
          Enumeration<DefaultMutableTreeNode> enumTree = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)root.breadthFirstEnumeration();
          while (enumTree.hasMoreElements()) {
            DefaultMutableTreeNode node = enumTree.nextElement();
            TouchPagineRecord recPagina = (TouchPagineRecord) node.getUserObject();
            if (recPagina.getWidgetsList() != null) {
              for (TouchPagine_widgetsRecord recWidget : recPagina.getWidgetsList()) {
                if (TouchStandardIconsRecord.isValid(recWidget.getIdIcon())) {
                  // Writes the resolved file name back into each widget before checking that the
                  // image exists in the new skin.
                  recWidget.setIconFilename(TouchScreen.getIconFilename(recWidget.getIdIcon(), recWidget.getIconFilename(), panelLavagna.getTouchRecord()));
                  if (TouchScreen.createImageFromFile(recWidget.getIconFilename(), newSkin) == null) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgNoEsisteFile", new Object[] {recWidget.getIconFilename()}));
                  }
                }
              }
            }
          }
        }
        catch (Exception ex) {
          // Restoring the old index fires this handler again; the canvas still has the old skin,
          // so old and new are equal and the nested call returns without work.
          for (int index = 0; index < comboSkin.getItemCount(); index++) {
            if (oldSkin == comboSkin.getItemAt(index).getId()) {
              comboSkin.setSelectedIndex(index);
              break;
            }
          }
          throw ex;
        }
        // The widget panel is closed and recreated rather than reused, so setParam passes it the
        // new skin.
        panelLavagna.setSkin(getCurrentSkin());
        DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) treePagine.getLastSelectedPathComponent();
        if (nodo != null) {
          visualizzaLavagna(getNodo(nodo));
          clearPanelWidgets();
          visualizzaWidgets(getNodo(nodo));
        }
        else {
          clearPanelLavagna();
          clearPanelWidgets();
        }
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
    finally {
      elabCursor.stop();
    }
  }

  /**
   * Writes the checkbox state straight into the current record as 1 or 0, without waiting for
   * readFields.
   */
  void checkBoxScreensaver_actionPerformed(ActionEvent e) {
    TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
    recTouch.getObject().setUserScreensaver(checkBoxScreensaver.isSelected()? 1:0);
  }

  /**
   * Opens the bus-interface dialog for the current touch; both database and other errors go to the
   * platform ErrorManager instead of a message box.
   */
  void buttonSerialDevice_actionPerformed(ActionEvent e) {
    Touch recTouch = ((TouchRecord) mainPanel.getCurrentRecord()).getObject();
    BusInterfaceSelect bis = new BusInterfaceSelect();
    try {
      bis.openRelationDialog(recTouch);
    } catch (SQLException ex) {
      ErrorManager.getDefault().notify(ex);
    } catch (Exception ex) {
      ErrorManager.getDefault().notify(ex);
    }
  }

  /**
   * Edits the command list kept in referenceTouch. setReferenceValue returns whether a command
   * section already exists: on OK that section is replaced, otherwise the new section is appended
   * (to an empty string when there is no reference). The dialog is read-only unless the record is
   * modified.
   */
  void buttonComandi_actionPerformed(ActionEvent e) {
    try {
      TouchInfoCompiler info = new TouchInfoCompiler();
      boolean isReference = RecordUtility.setReferenceValue(info, referenceTouch);
      DlgCommand dlg = new DlgCommand(frmModulo, info, mainPanel.isModified());
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);
      if (dlg.isOk()) {
        if (isReference) {
          referenceTouch = RecordUtility.changeReference(info, referenceTouch);
        }
        else {
          referenceTouch = (referenceTouch != null? referenceTouch:"") + RecordUtility.getReference(info);
        }
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Edits the screensaver section of referenceTouch. The dialog is told whether the tree holds a
   * page of type 38 and one of type 167, and the reference is rewritten only when the user
   * confirms.
   */
  void buttonScreensaver_actionPerformed(ActionEvent e) {
    try {
      TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
      TouchScreensaver screensaver = new TouchScreensaver(recTouch.canSetGruppoScreensaver());
      screensaver.setDataFromReference(referenceTouch);
      DlgScreensaver dlg = new DlgScreensaver(frmModulo, screensaver, mainPanel.isModified(), getPaginaTouch(38) != null, getPaginaTouch(167) != null);
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);
      if (dlg.isOk()) {
        referenceTouch = screensaver.updateReference(referenceTouch);
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Toolbar add: works only in edit mode with a selected node. A null result shows that the
   * selected page cannot take a new page; a user cancel (InterruptAddNodeException) is ignored
   * silently.
   */
  void buttonAggiungiNodo_actionPerformed(ActionEvent e) {
    try {
      if (treePagine == null || !treePagine.isEnabled() || !mainPanel.isModified()) return;

      DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode) treePagine.getLastSelectedPathComponent();
      if (nodoSel == null) return;

      TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
      try {
        if (aggiungiNodo(nodoSel, recTouch, false, true, null, -1, null, null) == null) {
          HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgNoNodoNuovo", new Object[] {((TouchPagineRecord) nodoSel.getUserObject()).getDescrizione()}));
        }
        else {
          enableButtonAlbero(nodoSel);
          visualizzaLavagna(getNodo(nodoSel));
        }
      } catch (InterruptAddNodeException ex) {;}

    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Thrown when the user cancels a choice or description dialog, so the callers can stop adding
   * without reporting an error.
   */
  class InterruptAddNodeException extends Exception {;}

  /**
   * Adds a page under or beside nodoSel. autoInsertOnly restricts candidates to pages inserted
   * automatically with their parent; insertByUser selects which compatibility rows are read;
   * descrNodo presets the description and skips the dialogs; tipoPaginaNew restricts the type
   * (negative means any); reference and recIconNew are added to the parent's menu widget. Returns
   * the new node, or null when no candidate qualifies.
   */
  private DefaultMutableTreeNode aggiungiNodo(DefaultMutableTreeNode nodoSel, TouchRecord recTouch, boolean autoInsertOnly, boolean insertByUser, String descrNodo, int tipoPaginaNew, String reference, TouchStandardIconsRecord recIconNew) throws InterruptAddNodeException, Exception {
    DefaultMutableTreeNode nodoNew = null;

    if (nodoSel != null) {
      TouchPagineRecord recPaginaSel = (TouchPagineRecord) nodoSel.getUserObject();
      List<TouchCompatibilitaRecord> vCompatibilita = new ArrayList<TouchCompatibilitaRecord>();
      // Origine degli eventuali nodi figli e numero dei nodi figli
      DefaultMutableTreeNode nodoPadre = null;
      int idTipoFigli = -1;
      int nTipoFigli = 0;

      /*
       * Controllo se ci sono delle potenziali pagine figlie (ossia delle compatibilità associate al tipo di pagina) da inserire
       */
      TouchCompatibilitaTable tblTouchCompatibilita = TouchScreen.getTblTouchCompatibilita();
      // Candidates are the child compatibilities of the selected page's type. When there are any,
      // the new page becomes a child of the selected node.
      List<TouchCompatibilitaRecord> listFigli = tblTouchCompatibilita.dbSelectByIdPadreInsertByUser(recPaginaSel.getTipo(), insertByUser? 1:0);
      int nFigli = listFigli.size();
      if (nFigli > 0) {
        nodoPadre = nodoSel;
        // Elenco dei figli. Li utilizzo per scegliere quale utilizzare alla fine dopo averli ordinati
        for (TouchCompatibilitaRecord recCompatibilita:listFigli) {
          // Counts types by change of type id between consecutive valid rows: types A, A, B count
          // 2, but A, B, A count 3. A count above 1 forces the choice dialog even when only one
          // candidate passed canInsertNew.
          if (recCompatibilita.isValid(recTouch) && (idTipoFigli != recCompatibilita.getIdTipo().intValue()) && (tipoPaginaNew < 0 || tipoPaginaNew == recCompatibilita.getIdTipo().intValue())) {
            nTipoFigli++;
            idTipoFigli = recCompatibilita.getIdTipo().intValue();
          }
          if (canInsertNew(nodoPadre, recCompatibilita, tipoPaginaNew, recTouch, autoInsertOnly)) {
            // Default description numbered after the existing children: a parent with 3 children
            // gives 4.
            recCompatibilita.setDescrizioneDefault(TouchLang.getInstance(), new Object[] {new Integer(nodoPadre.getChildCount()+1)});
            vCompatibilita.add(recCompatibilita);
          }
        }
      }
      else if (!autoInsertOnly) {
        /*
         * Poichè la pagina selezionata non ha figli uso recPaginaSel per far riferimento alla compatibilità associata alla pagina (genitore della pagina stessa)
         */
        nodoPadre = (DefaultMutableTreeNode) nodoSel.getParent();
        // The selected page has no child types, so the new page becomes its sibling: the parent is
        // the selected node's parent, and the candidate is the selected page's own compatibility.
        TouchCompatibilitaRecord recCompatibilita = recPaginaSel.getCompatibilitaRecord();
        if (canInsertNew(nodoPadre, recCompatibilita, tipoPaginaNew, recTouch, autoInsertOnly)) {
          recCompatibilita.setDescrizioneDefault(TouchLang.getInstance(), new Object[] {new Integer(nodoPadre.getChildCount()+1)});
          vCompatibilita.add(recCompatibilita);
        }
      }

      /*
       * Seleziono la compatibilità definitiva
       */
      TouchStandardIconsRecord recIconMenu = null;
      String referenceMenu = null;
      TouchCompatibilitaRecord recCompatibilita = null;
      if (vCompatibilita.size() > 0) {
        if (vCompatibilita.size() > 1 || nTipoFigli > 1) {
          // Candidates are sorted by their configured position before being offered, and the first
          // one is preselected.
          Collections.sort(vCompatibilita, new Comparator<TouchCompatibilitaRecord>() {
            public int compare(TouchCompatibilitaRecord rec1, TouchCompatibilitaRecord rec2) {
              int pos1 = rec1.getPosizione();
              int pos2 = rec2.getPosizione();
              if (pos1 == pos2) return 0;
              return (pos1 < pos2? -1:1);
            }
          });
          Object selectedValue = HostMsg.showInput(TouchLang.getInstance().getTranslation("LabFunzione"), TouchLang.getInstance().getTranslation("TitleAggiungiFunzione"), vCompatibilita.toArray(), vCompatibilita.get(0), TouchLang.getInstance().getTranslation("Applica"), null, true);
          // A null choice means the dialog was cancelled.
          if (selectedValue == null) {
            throw new InterruptAddNodeException();
          }
          recCompatibilita = (TouchCompatibilitaRecord) selectedValue;
        }
        else {
          String descPagina = vCompatibilita.get(0).getDescrizione();
          boolean continua = true;
          TouchCompatibilitaRecord recTmpCompatibilita = vCompatibilita.get(0);
          int tipo = recTmpCompatibilita.getIdTipo().intValue();
          if (tipo == 78) {   // Il menu esteso usa le icone del menu interno
            tipo = 74;
          }
          // Icon-set key for the menu dialog, built from the page type: type 74, or 78 mapped to
          // it, gives "MENU74".
          String tipoIconMenu = "MENU"+tipo;
          TouchInsLavagnaMenu insLavagnaMenu = null;
          do {
            if (descrNodo != null) {
              descPagina = descrNodo;
            }
            else {
              // A dialog is shown only for pages not auto-inserted with their parent;
              // auto-inserted pages keep the default description.
              if (recTmpCompatibilita.getAutoInsertOnParentInsert().intValue() == 0) {
                // The menu dialog class comes from the touch record and the parent template. It is
                // created once and reused if the loop asks again; without one, a plain text input
                // is used.
                if (insLavagnaMenu == null) {
                  String dialogMenu = TouchInsLavagnaMenu.getDialogName(recTouch, recTmpCompatibilita.getIdTemplatePadre().intValue());
                  if (!Utility.isEmpty(dialogMenu)) {
                    insLavagnaMenu = (TouchInsLavagnaMenu) frmModulo.newObject(this, dialogMenu, null);
                    insLavagnaMenu.setParam(panelLavagna);
                  }
                }
                if (insLavagnaMenu != null) {
                  insLavagnaMenu.showDialog(tipoIconMenu, TouchLang.getInstance().getTranslation("TitleMsgAggiungiPagina"), descPagina, recTmpCompatibilita.isModificabile(), recTmpCompatibilita.getIdTemplatePadre());
                  descPagina = insLavagnaMenu.getDescrMenu();
                  recIconMenu = insLavagnaMenu.getRecIconMenu();
                  referenceMenu = insLavagnaMenu.getReferenceMenu();
                }
                else {
                  descPagina = (String) HostMsg.showInput(TouchLang.getInstance().getTranslation("LabDescPagina"), TouchLang.getInstance().getTranslation("TitleMsgAggiungiPagina"), null, descPagina, TouchLang.getInstance().getTranslation("Applica"), null, recTmpCompatibilita.isModificabile());
                }
              }
            }
            if (descPagina == null) {
              // Null perchè l'utente ha premuto cancel
              throw new InterruptAddNodeException();
            }
            else {
              // An empty description neither cancels nor accepts, so the loop asks again.
              if (descPagina.length() > 0) {
                // Controllo l'esistenza di un nodo con la stessa descrizione
                boolean equal = false;
                // Duplicate descriptions are rejected only among siblings, and only for modifiable
                // pages inserted by the user; the error is shown and the loop asks again.
                if (nodoPadre != null && recTmpCompatibilita.isModificabile() && recTmpCompatibilita.getInsertByUser().intValue() == 1) {
                  Enumeration<DefaultMutableTreeNode> enumChildren = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodoPadre.children();
                  while (enumChildren.hasMoreElements() && !equal) {
                    DefaultMutableTreeNode child = enumChildren.nextElement();
                    TouchPagineRecord recPagChild = (TouchPagineRecord) child.getUserObject();
                    String descChild;
                    if ((descChild=recPagChild.getDescrizione()) != null) {
                      if (descChild.trim().equals(descPagina.trim())) {
                        equal = true;
                        HostMsg.showError(TouchLang.getInstance().getTranslation("MsgErrEsisteDescr"));
                      }
                    }
                  }
                }
                if (!equal) {
                  recCompatibilita = recTmpCompatibilita;
                  recCompatibilita.setDescrizioneDefault(descPagina);
                  continua = false;
                }
              }
            }
          } while (continua);
        }
      }

      if (recCompatibilita != null) {
        if (nodoPadre != null) {
          /*
           * Cerco di posizionare il nuovo nodo in modo piacevole :o)
           */
          DefaultMutableTreeNode nodoPrec = null;
          DefaultMutableTreeNode nodoSucc = null;

          // Placement: a sibling insert of a non-list page goes right after the selected node;
          // position 0 goes before the first child; a negative position goes after the last child;
          // a positive position goes after the last child whose position is between 0 and the new
          // one.
          if (nFigli <= 0 && !recCompatibilita.isList()) {
            nodoPrec = nodoSel;
          }
          else if (recCompatibilita.getPosizione().intValue() == 0) {
            try {
              nodoSucc = (DefaultMutableTreeNode) nodoPadre.getFirstChild();
            } catch (NoSuchElementException e) {
              nodoSucc = null;
            }
          }
          else if (recCompatibilita.getPosizione().intValue() < 0) {
            try {
              nodoPrec = (DefaultMutableTreeNode) nodoPadre.getLastChild();
            } catch (NoSuchElementException e) {
              nodoPrec = null;
            }
          }
          else if (recCompatibilita.getPosizione().intValue() > 0) {
            // Ciclo sui nodi figli del padre per determinare il successore del nodo da creare
            int posizioneCompatibilita = recCompatibilita.getPosizione().intValue();
            int posizPrec = -1;
            int posizSucc = -1;
            Enumeration<DefaultMutableTreeNode> enumer = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodoPadre.children();
            while (enumer.hasMoreElements()) {
              DefaultMutableTreeNode nodo = enumer.nextElement();
              TouchCompatibilitaRecord recCompNodo = ((TouchPagineRecord) nodo.getUserObject()).getCompatibilitaRecord();
              if (recCompNodo != null) {
                // Example: children at positions 1, 3 and 5 and a new page at position 4. The
                // child at 3 becomes the predecessor and the child at 5 the successor, so the new
                // node goes right after the child at 3.
                if (recCompNodo.getPosizione().intValue() >= 0 && recCompNodo.getPosizione().intValue() <= posizioneCompatibilita) {
                  if (nodoPrec == null || (nodoPrec != null && recCompNodo.getPosizione().intValue() >= posizPrec)) {
                    nodoPrec = nodo;
                    posizPrec = recCompNodo.getPosizione().intValue();
                  }
                }
                else if (nodoSucc == null || (nodoSucc != null && recCompNodo.getPosizione().intValue() < posizSucc && recCompNodo.getPosizione().intValue() >= 0)) {
                  nodoSucc = nodo;
                  posizSucc = recCompNodo.getPosizione().intValue();
                }
              }
            }
          }

          /*
           * Creo la pagina
           */
          TouchPagineRecord recPaginaNew;
          // Page cells come from the current canvas and are used to lay out template widgets;
          // without a canvas they are null.
          List<TouchCellsRecord> cells = (panelLavagna != null? panelLavagna.getCells():null);
          // The new record receives the touch id, the parent page id, and the neighbouring records
          // before and after it.
          recPaginaNew = tblTouchPagine.createRecord(recPaginaSel.getIdTouch(), ((TouchPagineRecord) nodoPadre.getUserObject()).getIdPagina(), (nodoPrec != null? (TouchPagineRecord) nodoPrec.getUserObject():null), (nodoSucc != null? (TouchPagineRecord) nodoSucc.getUserObject():null),
            recCompatibilita.getIdTipo(), recCompatibilita.getDescrizione(), recCompatibilita, cells);

          /*
           * Creo i widgets utilizzando il template
           */
          recPaginaNew.addWidgets(TouchScreen.createWidgetFromTemplate(recPaginaNew.getIdPagina().intValue(), recCompatibilita.getIdTemplate().intValue(), recTouch, tblTouchPagineWidgets, cells, TouchLang.getInstance()), recTouch);

          /*
           * Se c'è una pagina sincro copio i widgets riferiti alla classe sincro nella nuova pagina, spostando opportunamente il riferimento alla nuova pagina
           * I nuovi widgets vengono inseriti alla fine della nuova pagina
           */
          for (int tipoPaginaSincro:recPaginaNew.getTipiSincro()) {
            // Only the first page type that exists in the tree supplies its sincro widgets; the
            // loop stops there.
            TouchPagineRecord recPaginaSincro = getPaginaTouch(tipoPaginaSincro);
            if (recPaginaSincro != null) {
              List<TouchPagine_widgetsRecord> widgetsSincro = recPaginaSincro.getWidgets(RecordUtility.getReferenceClassName(new TouchSincro()));
              recPaginaNew.addWidgets(TouchScreen.duplicateWidgets(recPaginaNew.getIdPagina(), widgetsSincro, tblTouchPagineWidgets), recTouch);
              break;
            }
          }

          /*
           * Se si tratta di una parzializzazione carico/creo i widgets associati alla parzializzazione/por
           */
          if (recPaginaNew.getTipo().intValue() == 45) {
            recPaginaNew.addWidgets(createWidgetsParzializzazione(recPaginaNew, recTouch, getTblByMeCentrale(), getTblParzializzazione(), tblTouchPagineWidgets, TouchLang.getInstance()), recTouch);
          }

          /*
           * Se si tratta di una pagina che contiene degli eventi carico/creo i relativi widgets
           */
          if (recPaginaNew.getTipo().intValue() == 80) {
            recPaginaNew.addWidgets(createWidgetsEventi(recPaginaNew, recTouch, tblTouchPagineWidgets, TouchLang.getInstance()), recTouch);
          }

          /*
           * Inserisco il nodo nell'albero e, se è necessario, aggiorno il pulsante nel composto padre
           */
          nodoNew = new DefaultMutableTreeNode(recPaginaNew);
          // With no predecessor the node goes to index 0, before all siblings.
          int indice = 0;
          if (nodoPrec != null) {
            indice = nodoPadre.getIndex(nodoPrec) + 1;
          }
          treeModel.insertNodeInto(nodoNew, nodoPadre, indice);
          TreePath path = new TreePath(treeModel.getPathToRoot(nodoNew));
          treePagine.scrollPathToVisible(path);

          // The caller's extra reference is appended after any reference returned by the menu
          // dialog.
          if (reference != null) {
            referenceMenu = (referenceMenu == null? "":referenceMenu) + reference;
          }
          // The caller's icon is used only when the menu dialog chose none.
          if (recIconNew != null && recIconMenu == null) {
            recIconMenu = recIconNew;
          }
          updateWidgetPadreAfterInsert(nodoPadre, nodoNew, recCompatibilita, recTouch, cells, recIconMenu, referenceMenu);

          /*
           * Controllo se deve inserire altri nodi figli (es. pagine base)
           */
          try {
            // Recursively adds the pages that must be created with the new one, such as base
            // pages; a cancel there leaves the new page in place.
            aggiungiNodo(nodoNew, recTouch, true, true, descrNodo, -1, null, null);
          } catch (InterruptAddNodeException ex) { ;}
        }
      }
    }

    return nodoNew;
  }

  /**
   * Aggiunge un nuovo nodo a partire dal nodo selezionato
   * @return TouchPagineRecord
   * @throws Exception
   */
  protected TouchPagineRecord aggiungiNodoSel(String descr, int tipoPaginaNew, String reference, TouchStandardIconsRecord recIconNew) throws Exception {
    // Adds a page from code rather than from the toolbar: it passes insertByUser false and a
    // preset description, type, reference and icon. Returns the new page record, or null when
    // nothing is selected, nothing can be inserted, or the user cancels.
    TouchPagineRecord recPaginaNew = null;
    DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode) treePagine.getLastSelectedPathComponent();
    if (nodoSel != null) {
      TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
      try {
        DefaultMutableTreeNode nodoNew = aggiungiNodo(nodoSel, recTouch, false, false, descr, tipoPaginaNew, reference, recIconNew);
        if (nodoNew != null) {
          recPaginaNew = (TouchPagineRecord) nodoNew.getUserObject();
        }
      } catch (InterruptAddNodeException ex) { ;}
    }
    return recPaginaNew;
  }

  /**
   * Posizione della pagina indicata nel gruppo (determinata a runtime). -1 se non viene trovata la pagina.
   * @return int
   * @throws Exception
   */
  protected int getPosizPagina(int idPagina) throws Exception {
    // Zero-based index of the page among its siblings. The page is searched only under the parent
    // of the selected node, and -1 is returned when it is not found there.
    int posizPagina = -1;
    DefaultMutableTreeNode nodo = getNodoPaginaFiglia(idPagina);
    DefaultMutableTreeNode nodoPadre = (nodo != null? (DefaultMutableTreeNode) nodo.getParent():null);
    if (nodoPadre != null) {
      posizPagina = nodoPadre.getIndex(nodo);
    }
    return posizPagina;
  }

    /**
     * Mirrors aggiungiNodo's candidate rules without showing any dialog, so the add button is
     * enabled only when some child, or else a sibling, could be inserted. It returns true at the
     * first candidate accepted by canInsertNew.
     */
    private boolean existsPageToAdd(DefaultMutableTreeNode nodo, TouchPagineRecord recPagina) throws Exception {
        boolean bRet = false;
        boolean bAutoInsertOnly = false;
        boolean bInsertByUser = true;
        TouchRecord recTouch = (TouchRecord)mainPanel.getCurrentRecord();

        if (recPagina != null && recTouch != null) {
            TouchCompatibilitaTable tblTouchCompatibilita =
            TouchScreen.getTblTouchCompatibilita();
            List listFigli =
            tblTouchCompatibilita.dbSelectByIdPadreInsertByUser(recPagina.getTipo(),
                    bInsertByUser?1:0);
            int nFigli = listFigli.size();

            if (nFigli > 0) {
                // Itero alla ricerca di figli da aggiungere
                Iterator itFigli = listFigli.iterator();
                TouchCompatibilitaRecord recCompatibilita = null;

                while (itFigli.hasNext()) {
                    recCompatibilita = (TouchCompatibilitaRecord)itFigli.next();

                    if (canInsertNew(nodo,recCompatibilita,-1,recTouch,bAutoInsertOnly)) {

                        bRet = true;

                        break;
                    }
                }
            } else {
                // Pagina senza figli possibili: creo un nuovo nodo se contemplato dal padre
                if (!bAutoInsertOnly) {
                    TouchCompatibilitaRecord recCompatibilita = recPagina.getCompatibilitaRecord();

                    // Sibling inserts are allowed here only for compatibilities flagged as
                    // user-inserted, matching the toolbar call that passes insertByUser true.
                    if (recCompatibilita != null && recCompatibilita.getInsertByUser() == (bInsertByUser?1:0)) {
                        if (canInsertNew((DefaultMutableTreeNode)nodo.getParent(),recCompatibilita,-1,recTouch,bAutoInsertOnly))
                            bRet = true;
                    }
                }
            }
        }
        return bRet;
    }

    // Costruisce la lista dei widgets per le parzializzazioni della prima centrale dell'impianto che ne ha
    protected static List<TouchPagine_widgetsRecord> createWidgetsParzializzazione(
    TouchPagineRecord recPagina,TouchRecord recTouch,
    ByMeCentraleTable tblCentrale,
    ParzializzazioneTable tblParzializzazione,
    TouchPagine_widgetsTable tblTouchPagineWidgets,
    LangInterface lang) throws Exception {
        // Builds the partition menu widgets from the first control unit of the plant that has
        // partitions. The first two steps use templates 199 and 200 with a partition of id 0
        // captioned "all partitions". After that, each partition uses template 200 + its id.
        // Example: partitions 1 and 2, with both 199 and 200 present, give totElements 4 and lists
        // from templates 199, 200, 201 and 202.
        List<TouchPagine_widgetsRecord> widgets = null;

        if (recPagina != null && recTouch != null && tblCentrale != null && tblParzializzazione != null) {
            // scorre i record sottostanti
            int posizPagina = 1;
            int lastWidgetIndex = recPagina.getLastWidgetIndex();
            List<ByMeCentraleRecord> listCentrali =
            tblCentrale.dbSelectByImpianto(recTouch.getObject().getIdImpianto());
            Iterator<ByMeCentraleRecord> itCentrali = listCentrali.iterator();

            while (itCentrali.hasNext()) {
                ByMeCentraleRecord recCentrale = itCentrali.next();
                List<ParzializzazioneRecord> listParzializzazioni =
                tblParzializzazione.dbSelectByIdCentraleByMeSortParzializzazione(recCentrale.getIdCentraleByMe());

                if (listParzializzazioni.size() > 0) {
                    ParzializzazioneRecord recParzializzazione = new ParzializzazioneRecord();
                    recParzializzazione.setIdParzializzazione(0);

                    // La pagina Parzializzazione e' a lista e conta i record (parzializzazioni) dentro la centrale
                    int idTemplate = 199;
                    // The total counts the partitions plus those of templates 199 and 200 that
                    // exist, so the menu positions cover both kinds of entries.
                    int totElements = listParzializzazioni.size();

                    // Conto anche i template personalizzati
                    for (int nTmpl = 0; idTemplate + nTmpl <= 200; nTmpl++) {
                        TouchTemplateRecord recTemplate = TouchScreen.getTouchTemplateRecord(idTemplate + nTmpl,recTouch);
                        if (recTemplate != null) totElements++;
                    }

                    Iterator<ParzializzazioneRecord> itParzializzazioni = listParzializzazioni.iterator();

                    while (itParzializzazioni.hasNext()) {

                        // Once idTemplate passes 200, each step takes the next partition and
                        // derives its template from the partition id.
                        if (idTemplate > 200) {
                            recParzializzazione = itParzializzazioni.next();
                            idTemplate = 200 + recParzializzazione.getIdParzializzazione();
                        }
                        List<TouchPagine_widgetsRecord> widgetsParz = TouchScreen.createWidgetListFromTemplate(
                        recPagina,idTemplate,recTouch,tblTouchPagineWidgets,
                        recPagina.getNPageMenu(posizPagina,totElements),recPagina.getNCellMenu(posizPagina,totElements),
                        recPagina.getCells(),posizPagina,totElements,null,
                        recParzializzazione.getIdParzializzazione() == 0?lang.getTranslation("LabTutteParzializzazioni"):recParzializzazione.getParzNameStr(),
                        RecordUtility.getReference(recCentrale)+RecordUtility.getReference(recParzializzazione),lang);

                        if (widgetsParz != null) {
                            if (widgets == null)
                                widgets = new ArrayList<TouchPagine_widgetsRecord>();

                            widgets.addAll(widgetsParz);
                            lastWidgetIndex += widgetsParz.size();
                            // The position advances only when a template produced widgets, so
                            // missing templates leave no gaps.
                            posizPagina++;
                        }
                        idTemplate++;
                    }
                    // Considero solo la prima centrale con parzializzazioni
                    break;
                }
            }
        }
        return widgets;
    }

    private List<TouchPagine_widgetsRecord> createWidgetsEventi(TouchPagineRecord recPagina,
    TouchRecord recTouch,TouchPagine_widgetsTable tblTouchPagineWidgets,LangInterface lang) throws Exception {
        // Builds one template-802 widget list per logic program of every control unit in the
        // plant, then places the previous/next button for the resulting page count. The position
        // keeps counting across units, while the total passed is the current unit's program count.
        // Example: units with 2 and 3 programs give positions 1-2 and then 3-5.
        List<TouchPagine_widgetsRecord> widgets = null;

        if (recPagina != null && recTouch != null) {
            int posizPagina = 0;
            int lastWidgetIndex = recPagina.getLastWidgetIndex();
            List<ByMeCentraleRecord> listCentrali =
            getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());

            for (ByMeCentraleRecord recCentrale : listCentrali) {
                List<LogicProgramRecord> listProgram =
                getTblLogicProgram().dbSelectByCentrale(recCentrale.getIdCentraleByMe());

                if (!Utility.isEmpty(listProgram)) {

                    for (LogicProgramRecord recProgram : listProgram) {
                        posizPagina++;
                        List<TouchPagine_widgetsRecord> widgetsProgram = TouchScreen.createWidgetListFromTemplate(
                        recPagina,802,recTouch,tblTouchPagineWidgets,
                        recPagina.getNPageMenu(posizPagina,listProgram.size()),recPagina.getNCellMenu(posizPagina,listProgram.size()),
                        recPagina.getCells(),posizPagina,listProgram.size(),null,
                        recProgram.getProgramName(),
                        RecordUtility.getReference(recCentrale)+RecordUtility.getReference(recProgram),lang);

                        if (widgetsProgram != null) {
                            if (widgets == null)
                                widgets = new ArrayList<TouchPagine_widgetsRecord>();

                            widgets.addAll(widgetsProgram);
                            lastWidgetIndex += widgetsProgram.size();
                        }
                    }
                }
            }
            // Inserisco il bottone (prev/next) con la funzione di precedente/successivo
            updateWidgetButton(recPagina,recTouch,TouchPagineRecord.getMaxNPage(widgets));
        }
        return widgets;
    }

    /**
     * Updates the parent's menu after an insert. Acts only when the compatibility has a valid
     * parent template, whose widgets link to the new page at its 1-based position. Example: with 4
     * children and the new page at index 1, the new widgets take position 2 of 4, and on a menu
     * parent the siblings after it are renumbered to 3 and 4. Errors are rethrown with a
     * translated prefix.
     */
    private void updateWidgetPadreAfterInsert(DefaultMutableTreeNode nodoPadre,DefaultMutableTreeNode nodoNew,
    TouchCompatibilitaRecord recCompatibilita,
    TouchRecord recTouch,
    List<TouchCellsRecord> cells,
    TouchStandardIconsRecord recIconMenu,
    String referenceMenu) throws Exception {
        try {
            if (TouchTemplateRecord.isValid(recCompatibilita.getIdTemplatePadre())) {
                // Se gestito da widget Aggiorno tutti i widget della pagina
                TouchPagineRecord recPadre = (TouchPagineRecord)nodoPadre.getUserObject();
                initRecWidgetType(recPadre);
                recPadre.setCells(cells);
                TouchPagineRecord recPaginaNew = (TouchPagineRecord)nodoNew.getUserObject();
                int posizPagina = nodoPadre.getIndex(nodoNew)+1;
                // Determino la lista dei widget esistenti
                TouchPagine_widgetsRecord recWidgetStartList = recPadre.getWidgetStartList();
                // Se esiste un widget a lista ne considero il conteggio degli elementi gestiti piu il padre
                int totElements = recWidgetStartList != null?recPadre.countElementsList()+1:nodoPadre.getChildCount();
                List<TouchPagine_widgetsRecord> widgetsPadre = TouchScreen.createWidgetListFromTemplate(
                        recPadre,recCompatibilita.getIdTemplatePadre(),recTouch,tblTouchPagineWidgets,
                        recPadre.getNPageMenu(posizPagina,totElements),recPadre.getNCellMenu(posizPagina,totElements),
                        cells,posizPagina,totElements,recIconMenu,recPaginaNew.getDescrizione(),
                        RecordUtility.getReference(recPaginaNew)+(referenceMenu != null?referenceMenu:""),TouchLang.getInstance());

                recPadre.addWidgets(widgetsPadre,recTouch);

                if (recPadre.gestMenu() || recWidgetStartList != null) {
                // Riallineo anche la lista delle pagine padre
                    DefaultMutableTreeNode nodo = null;

                    // A list parent renumbers all children from the first one; a menu parent
                    // renumbers only the siblings after the new one, since those before it keep
                    // their positions.
                    if (recWidgetStartList != null) {
                        nodo = (DefaultMutableTreeNode)nodoPadre.getFirstChild();
                        posizPagina = 0;
                    } else
                        nodo = (DefaultMutableTreeNode)nodoPadre.getChildAfter(nodoNew);

                    while (nodo != null) {
                        posizPagina++;
                        recPadre.changeWidgetPosition(RecordUtility.getReference((TouchPagineRecord)nodo.getUserObject()),
                        posizPagina,totElements,recTouch);
                        nodo = (DefaultMutableTreeNode)nodoPadre.getChildAfter(nodo);
                    }
                    // Inserisco il bottone (prev/next) con la funzione di precedente/successivo
                    int nTotPage =  recPadre.getMaxNPage();


                    // The previous/next button is placed only when the menu now spans more than
                    // one page.
                    if (nTotPage > 1) {

                        updateWidgetButton(recPadre,recTouch,nTotPage);
                    }
                }
            }
        } catch (Exception e) {
            throw new Exception(TouchLang.getInstance().getTranslation("MsgErrUpdWidgetPadre",
            new Object[] { e.getMessage() != null?e.getMessage():e.toString()}));
        }
    }

    /**
     * Renumbers the list-widget positions of all child pages in tree order, then redraws the page.
     * It does nothing when the page has no list widget or is not in the tree.
     */
    public void updateWidgetListPosition(TouchPagineRecord recPagina) throws Exception {
        if (recPagina != null && recPagina.getWidgetStartList() != null) {
            DefaultMutableTreeNode nodo = null;
            DefaultMutableTreeNode nodoPagina = getNodoPagina(recPagina.getIdPagina());

            if (nodoPagina != null) {
                TouchRecord recTouch = (TouchRecord)mainPanel.getCurrentRecord();
                int posizPagina = 0;
                int totElements = recPagina.countElementsList();
                nodo = (DefaultMutableTreeNode)nodoPagina.getFirstChild();

                while (nodo != null) {
                    posizPagina++;
                    recPagina.changeWidgetPosition(RecordUtility.getReference((TouchPagineRecord)nodo.getUserObject()),
                    posizPagina,totElements,recTouch);
                    nodo = (DefaultMutableTreeNode)nodoPagina.getChildAfter(nodo);
                }
                // Visualizzo la pagina sulla lavagna
                visualizzaLavagna(getNodo(nodoPagina));
            }
        }
    }

    /**
     * Replaces the page's previous/next button. Page types 80, 50, 72, 76, 10 and 155 each pick
     * one template for multiple pages and another for a single page. Other types are left
     * untouched; for type 10 with a single page, 0 means the old button is removed and none is
     * added.
     */
    private void updateWidgetButton(TouchPagineRecord recPagina,TouchRecord recTouch,int nPage) throws Exception {
        if (recPagina != null && recTouch != null) {
            int idTemplateButton = -1;
            // Imposto il bottone in funzione del tipo di pagina
            switch (recPagina.getTipo()) {
                case 80:
                    idTemplateButton = nPage > 1?602:604;
                    break;
                case 50:
                    idTemplateButton = nPage > 1?602:603;
                    break;
                case 72:
                case 76:
                    idTemplateButton = nPage > 1?712:711;
                    break;
                case 10:
                    idTemplateButton = nPage > 1?602:0;
                    break;
                case 155:
                    idTemplateButton = nPage > 1?1158:1159;
                    break;
            }
            if (idTemplateButton >= 0) {
                // The old button widgets (widget kind 3) are removed before the new template is
                // added, so repeated calls do not stack buttons.
                recPagina.deleteWidgets(3,recTouch,tblTouchPagineWidgets);

                if (idTemplateButton > 0 && TouchScreen.getTouchTemplateRecord(idTemplateButton,recTouch) != null) {
                    List widgetsButton = TouchScreen.createWidgetFromTemplate(
                                recPagina.getIdPagina(),idTemplateButton,recTouch,tblTouchPagineWidgets,
                                recPagina.getCells(),TouchLang.getInstance());

                    recPagina.addWidgets(widgetsButton,recTouch);
                }
            }
        }
    }

    /**
     * Updates the parent's menu after a delete. It must run before the node leaves the model,
     * because positions are read from the current indices. Example: children A, B, C, D with B
     * deleted; C and D keep indices 2 and 3 as their new 1-based positions, and on a list parent A
     * goes from index 0 to position 1.
     */
    private void updateWidgetPadreAfterDelete(DefaultMutableTreeNode nodoPadre,DefaultMutableTreeNode nodoDel) throws Exception {

        try {
            List<TouchCellsRecord> cells = panelLavagna != null?panelLavagna.getCells():null;
            TouchRecord recTouch = (TouchRecord)mainPanel.getCurrentRecord();
            TouchPagineRecord recPadre = (TouchPagineRecord)nodoPadre.getUserObject();
            initRecWidgetType(recPadre);
            recPadre.setCells(cells);
            TouchPagineRecord recPagina = (TouchPagineRecord)nodoDel.getUserObject();
            recPadre.deleteWidgets(RecordUtility.getReference(recPagina),recTouch);
            // Devo riportare i widget associate alla pagina a lista a nuova posizione
            TouchPagine_widgetsRecord recWidgetStartList = recPadre.getWidgetStartList();

            if (recPadre.gestMenu() || recWidgetStartList != null) {
            // Riallineo anche la lista delle pagine padre
                int posizDel = nodoPadre.getIndex(nodoDel);
                // Se esiste un widget a lista ne considero il conteggio degli elementi gestiti
                int totElements = recWidgetStartList != null?recPadre.countElementsList():nodoPadre.getChildCount()-1;
                DefaultMutableTreeNode nodo = null;

                if (recWidgetStartList != null)
                    nodo = (DefaultMutableTreeNode)nodoPadre.getFirstChild();
                else
                    nodo = (DefaultMutableTreeNode)nodoPadre.getChildAfter(nodoDel);

                while (nodo != null) {
                    recPagina = (TouchPagineRecord)nodo.getUserObject();
                    int posizPagina = nodoPadre.getIndex(nodo);

                    if (posizPagina != posizDel) {
                        if (posizPagina < posizDel) posizPagina++;
                        // Agggiorno la posizione sulla pagina
                        recPadre.changeWidgetPosition(RecordUtility.getReference(recPagina),
                        posizPagina,totElements,recTouch);
                     }
                    nodo = (DefaultMutableTreeNode)nodoPadre.getChildAfter(nodo);
                }
                // Gestisco l'eventuale bottone (prev/next) con la funzione di precedente/successivo
                int nTotPage =  recPadre.getMaxNPage();

                // The button is reset only when the menu has shrunk to one page or none; on
                // multi-page menus it is left as it is.
                if (nTotPage <= 1) {
                    updateWidgetButton(recPadre,recTouch,nTotPage);
                }
            }
        } catch (Exception e) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrUpdWidgetPadre",
                    new Object[] { e.getMessage() != null?e.getMessage():e.toString()}));
        }
    }

    /**
     * Called after a node has moved by one place: index1 is its old index and index2 its new one.
     * The two swapped nodes are the only ones whose positions change, so each gets its new index
     * plus one. Example: a move from 2 to 1 gives the node now at 2 position 3 and the moved node
     * position 2.
     */
    private void updateWidgetPadreAfterMove(DefaultMutableTreeNode nodoPadre,int index1,int index2) throws Exception {

        try {
            List<TouchCellsRecord> cells = panelLavagna != null?panelLavagna.getCells():null;
            TouchRecord recTouch = (TouchRecord)mainPanel.getCurrentRecord();
            TouchPagineRecord recPadre = (TouchPagineRecord)nodoPadre.getUserObject();
            initRecWidgetType(recPadre);
            recPadre.setCells(cells);
            // Devo riallineare la lista dei widget associati ad una pagina a lista
            TouchPagine_widgetsRecord recWidgetStartList = recPadre.getWidgetStartList();

            if (recPadre.gestMenu() || recWidgetStartList != null) {
                // Riallineo le pagine padre
                DefaultMutableTreeNode node1 = (DefaultMutableTreeNode)nodoPadre.getChildAt(index1);
                TouchPagineRecord recPagina1 = (TouchPagineRecord)node1.getUserObject();
                DefaultMutableTreeNode node2 = (DefaultMutableTreeNode)nodoPadre.getChildAt(index2);
                TouchPagineRecord recPagina2 = (TouchPagineRecord)node2.getUserObject();
                // Se esiste un widget a lista ne considero il conteggio degli elementi gestiti
                int totElements = recWidgetStartList != null?recPadre.countElementsList():nodoPadre.getChildCount();
                // Cambio le posizioni di entrambe le pagine
                recPadre.changeWidgetPosition(RecordUtility.getReference(recPagina1),index1+1,totElements,recTouch);
                recPadre.changeWidgetPosition(RecordUtility.getReference(recPagina2),index2+1,totElements,recTouch);
            }
        } catch (Exception e) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrUpdWidgetPadre",
                    new Object[] { e.getMessage() != null?e.getMessage():e.toString()}));
        }
    }

    /**
     * Renames the parent's widget captions that refer to the modified page. Acts only when that
     * page's compatibility uses a parent template or is a list page.
     */
    private void updateWidgetPadreAfterModify(DefaultMutableTreeNode nodoMod,TouchPagineRecord recPaginaMod,String nuovaDesc) throws Exception {
        try {
            TouchCompatibilitaRecord recCompatibilita = recPaginaMod.getCompatibilitaRecord();

            if (recCompatibilita != null &&
            (TouchTemplateRecord.isValid(recCompatibilita.getIdTemplatePadre()) || recCompatibilita.isList())) {
                DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)nodoMod.getParent();

                if (nodoPadre != null) {
                    TouchPagineRecord recPadre = (TouchPagineRecord)nodoPadre.getUserObject();
                    initRecWidgetType(recPadre);
                    List<TouchCellsRecord> cells = panelLavagna != null?panelLavagna.getCells():null;
                    recPadre.setCells(cells);
                    recPadre.setCaptionWidget(RecordUtility.getReference(recPaginaMod),
                    nuovaDesc,TouchLang.getInstance());
                }
            }
        } catch (Exception e) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrUpdWidgetPadre",
                    new Object[] { e.getMessage() != null?e.getMessage():e.toString()}));
        }
    }

    /**
     * Decides whether a page of this compatibility may be added under nodo. In order it checks:
     * validity for the touch; the requested type, if any; the auto-insert flag; the children
     * limit; the per-device limit; and, for types 160 and 60, that a matching load exists. A null
     * compatibility gives false.
     */
    private boolean canInsertNew(DefaultMutableTreeNode nodo,TouchCompatibilitaRecord recCompatibilita,int tipoPagina,TouchRecord recTouch,boolean autoInsertOnly) throws Exception {
        boolean canIns = true;

        if (recCompatibilita != null) {
            canIns = recCompatibilita.isValid(recTouch);
            // Controllo la compatibilita
            if (canIns && tipoPagina > 0) {
                // Controllo del tipo, se specificato
                canIns = tipoPagina == recCompatibilita.getIdTipo();
            }
            if (canIns && autoInsertOnly) {
                    canIns = recCompatibilita.getAutoInsertOnParentInsert() == 1;
            }
            // Controllo il massimo numero di elementi dello stesso tipo
            if (canIns && (recCompatibilita.getMaxFigli() != -1)) {

                int numeroFigli = 0;
                Enumeration<DefaultMutableTreeNode> enumChildren = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodo.children();

                while (enumChildren.hasMoreElements()) {
                    TouchPagineRecord paginaFiglio = (TouchPagineRecord)enumChildren.nextElement().getUserObject();

                    if (Utility.isEqual(paginaFiglio.getTipo(),recCompatibilita.getIdTipo())) {
                        // Among same-type children, type-25 pages for which isSveglia is true are
                        // not counted towards the limit.
                        if (paginaFiglio.getTipo() == 25) {

                            if (isSveglia(paginaFiglio)) continue;
                        }

                        numeroFigli++;
                    } else {
                        // Considero anche compatibile o i contatori o i misuratori
                        if ((recCompatibilita.isMisuratore() || recCompatibilita.isContaimpulsi()) &&
                        (TouchCompatibilitaRecord.isMisuratore(paginaFiglio.getTipo()) ||
                        TouchCompatibilitaRecord.isContaimpulsi(paginaFiglio.getTipo()))) {

                            numeroFigli++;
                        }
                    }
                }
                // Example: a limit of 2 with two matching children gives 2 < 2, which is false.
                canIns = numeroFigli < recCompatibilita.getMaxFigli();

                // When a specific type was requested, a reached limit throws with the limit in the
                // message instead of just returning false, so the code caller sees why nothing was
                // added.
                if (!canIns && tipoPagina > 0)
                    throw new MaxElementsException(TouchLang.getInstance().getTranslation("MsgErrInsNumElem",new Object[] {String.valueOf(recCompatibilita.getMaxFigli())}));
            }

            if (canIns && recCompatibilita.getMaxDispositivo() != -1) {

                // The per-device count comes from the database, minus pages queued for deletion in
                // this edit; pages added but not yet saved are not counted.
                int count = tblTouchPagine.dbSelectByTouchTipo(recTouch.getObject().getIdTouch(),recCompatibilita.getIdTipo()).size();

                if(pagesToDelete != null && pagesToDelete.size() > 0) {
                    Iterator<TouchPagineRecord> it = pagesToDelete.iterator();

                    while (it.hasNext()) {
                        TouchPagineRecord pagina = it.next();

                        if(Utility.isEqual(pagina.getTipo(),recCompatibilita.getIdTipo()))
                        count--;
                    }
                }
                canIns = count < recCompatibilita.getMaxDispositivo();
            }
            if (canIns && recCompatibilita.getIdTipo() == 160) {
                canIns = existsCaricoGE(recTouch);
            }
            if (canIns && recCompatibilita.getIdTipo() == 60) {
                canIns = existsCaricoEG(recTouch);
            }
        }

        return canIns && recCompatibilita != null;
    }

  /**
   * True when the page has type 25 or 90 and any of its widgets' compiler info reports isSveglia.
   */
  private boolean isSveglia(TouchPagineRecord recPagina) throws Exception {
    boolean sveglia = false;
    if (recPagina != null && (recPagina.getTipo().intValue() == 25 || recPagina.getTipo().intValue() == 90) && recPagina.getWidgetsList() != null) {
      for (TouchPagine_widgetsRecord recWidget : recPagina.getWidgetsList()) {
        TouchInfoCompiler info = TouchScreen.getInfoCompiler(recWidget);
        if (info.isSveglia()) {
          sveglia = true;
          break;
        }
      }
    }
    return sveglia;
  }

  private boolean isColorVCB(TouchRecord recTouch) {
    return recTouch != null && recTouch.isColorVCB();
  }

  /**
   * True when a type-25 page has a widget whose compiler info reports isSonda; isHardwareVersionOk
   * uses it to decide whether the EG hardware version is required.
   */
  private boolean existsSonda(TouchPagineRecord recPagina) throws Exception {
    boolean sonda = false;
    if (recPagina != null && recPagina.getTipo().intValue() == 25 && recPagina.getWidgetsList() != null) {
      for (TouchPagine_widgetsRecord recWidget : recPagina.getWidgetsList()) {
        TouchInfoCompiler info = TouchScreen.getInfoCompiler(recWidget);
        if (info.isSonda()) {
          sonda = true;
          break;
        }
      }
    }
    return sonda;
  }

  /**
   * Deletes the selected non-root page and its subtree after confirmation. The message differs for
   * leaf pages. The previous sibling takes over the deleted page's sibling link, the pages are
   * queued for deletion, the parent's menu is updated, and a neighbour is selected before the node
   * is removed from the model.
   */
  void buttonEliminaNodo_actionPerformed(ActionEvent e) {
    try {
      if (treePagine != null && treePagine.isEnabled() && mainPanel.isModified()) {
        DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if (nodoSel != null && !nodoSel.isRoot()) {
          TouchPagineRecord recPagina = (TouchPagineRecord)nodoSel.getUserObject();
          if (HostMsg.showConfirm((nodoSel.isLeaf() ? TouchLang.getInstance().getTranslation("MsgConfEliminaNodo1", new Object [] {recPagina.getDescrizione() }) :
                                                TouchLang.getInstance().getTranslation("MsgConfEliminaNodo2", new Object [] {recPagina.getDescrizione() })), TouchLang.getInstance().getTranslation("TitleMsgConfEliminaNodo")) == JOptionPane.YES_OPTION) {
            DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)nodoSel.getParent();
            DefaultMutableTreeNode newNodoSel = null;
            DefaultMutableTreeNode nodoSucc = (DefaultMutableTreeNode)nodoPadre.getChildAfter(nodoSel);
            DefaultMutableTreeNode nodoPrec = (DefaultMutableTreeNode)nodoPadre.getChildBefore(nodoSel);
            if (nodoPrec != null) {
              // l'eventuale nodo fratello precendente deve avere come id fratello la pagina da eliminare e riceve l'id fratello di quest'ultima
              TouchPagineRecord recPaginaPrec = (TouchPagineRecord)nodoPrec.getUserObject();
              // The link chain must be intact: the previous sibling must point at the page being
              // deleted, otherwise the delete stops with an error before anything changes.
              if (!Utility.isEqual(recPaginaPrec.getIdFratello(), recPagina.getIdPagina()))
                throw new Exception(TouchLang.getInstance().getTranslation("MsgErrFratelloPaginaPrec", new Object [] { recPaginaPrec.getDescrizione() }));
              recPaginaPrec.setIdFratello(recPagina.getIdFratello());
            }
            // si eliminano i widget e le pagine di secondo livello...
            eliminaPagine(nodoSel, (TouchRecord)mainPanel.getCurrentRecord());
            // si aggiorna il widget associato al padre!
            updateWidgetPadreAfterDelete(nodoPadre, nodoSel);
            // si imposta il nodo selezionato
            newNodoSel = nodoPrec;
            // The new selection is the previous sibling, else the next one, else the parent.
            if (newNodoSel == null)
              newNodoSel = nodoSucc;
            if (newNodoSel == null)
              newNodoSel = nodoPadre;
            // si seleziona il nodo precendente! o il successivo se esiste altrimenti quello padre
            if (newNodoSel != null) {
              treePagine.scrollPathToVisible(new TreePath(newNodoSel.getPath()));
              treePagine.setSelectionPath(new TreePath(newNodoSel.getPath()));
            }
            // si elimina il nodo sel!
            treeModel.removeNodeFromParent(nodoSel);
            enableButtonAlbero(newNodoSel);
            // si aggiorna il panel dei widget
            refreshPanelWidgets();
          }
        }
      }
    } catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Post-order walk: children are queued before their parent.
   */
  private void eliminaPagine(DefaultMutableTreeNode nodo, TouchRecord recTouch) throws Exception {
    if (nodo != null) {
      for (Enumeration<DefaultMutableTreeNode> enumChildren = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodo.children(); enumChildren.hasMoreElements(); )
        eliminaPagine(enumChildren.nextElement(), recTouch);
      // si elimina la pagina padre
      eliminaPagina((TouchPagineRecord)nodo.getUserObject(), recTouch);
    }
  }

  /**
   * Queues one page for deletion: clears the default page if it was this one, drops the touch's
   * reference to it, and removes its entry from the related setup page. The setup page itself is
   * removed too unless other pages of its types remain in the tree; the page being deleted still
   * counts, because the node is removed later.
   */
  private void eliminaPagina(TouchPagineRecord recPagina, TouchRecord recTouch) throws Exception {
    if (recPagina != null) {
      // si azzera la pagina di default se e' quella eliminata
      if (recPagina.getIdPagina().intValue() == treeRenderer.getIdPaginaDefault())
        treeRenderer.setIdPaginaDefault(-1);
      if (recTouch != null)
        recTouch.deleteReference(recPagina);
      pagesToDelete.add(recPagina);
      // si aggiornano i relativi widget della pagina di setup
      int tipoSetup = TouchCompatibilitaRecord.getTipoSetupByPage(recPagina.getTipo());
      if (tipoSetup > 0) {
        TouchPagineRecord recPaginaSetup = getPaginaTouch(tipoSetup);
        updateWidgetSetupPage(recTouch, -1, tipoSetup, RecordUtility.getReference(recPaginaSetup != null ? recPaginaSetup : recPagina), null, null);
        if (recPaginaSetup != null) {
          int nPages = 0;
          for (int tipoPagina : (List<Integer>)(List)TouchCompatibilitaRecord.getTipiPaginaBySetup(tipoSetup))
            nPages += countPagineTouch(tipoPagina);
          if (nPages > 1)
            recPaginaSetup = null;
        }
        if (recPaginaSetup != null) {
          DefaultMutableTreeNode nodoSetup = getNodoPagina(recPaginaSetup.getIdPagina());
          if (nodoSetup != null) {
            eliminaPagine(nodoSetup, null);
            treeModel.removeNodeFromParent(nodoSetup);
          }
        }
      }
    }
  }

  /**
   * Rebuilds the menu of a setup page when a page type is added (tipoToAdd) or removed
   * (tipoToDel); with neither, the setup page of type 50 is used. It returns the number of menu
   * entries rebuilt, or -1 when no setup page exists. Existing entries are collected per
   * compatibility in position order; the deleted one is left out, a new one is appended, and the
   * menu widgets are recreated at positions 1..n.
   */
  public int updateWidgetSetupPage(TouchRecord recTouch, int tipoToAdd, int tipoToDel, String referenceTipo, String descrToAdd, TouchStandardIconsRecord recIconToAdd) throws Exception {
    int nWidgetsSetup = -1;
    int tipoSetup = -1;
    if (tipoToAdd > 0 || tipoToDel > 0)
      tipoSetup = TouchCompatibilitaRecord.getTipoSetupPadre(tipoToAdd > 0 ? tipoToAdd : tipoToDel);
    else
      tipoSetup = 50;
    TouchPagineRecord recPaginaSetup = getPaginaTouch(tipoSetup);
    if (recPaginaSetup != null) {
      TouchTemplateRecord recTemplate = new TouchTemplateRecord();
      DefaultMutableTreeNode nodoPadre = null;
      DefaultMutableTreeNode nodoNew = null;
      DefaultMutableTreeNode nodoPrec = null;
      List<TouchPagine_widgetsRecord> listNewWidgets = new ArrayList<TouchPagine_widgetsRecord>();
      List<TouchPagine_widgetsRecord> listOldWidgets = new ArrayList<TouchPagine_widgetsRecord>();
      nodoPadre = getNodoPagina(recPaginaSetup.getIdPagina());
      // Requires a canvas, since the setup page's cells and the new menu widgets are laid out from
      // it.
      recPaginaSetup.setCells(panelLavagna.getCells());
      for (TouchCompatibilitaRecord recCompatibilita : TouchScreen.getTblTouchCompatibilita().dbSelectByIdPadreSortPosizione(recPaginaSetup.getTipo())) {
        // Si verifica se la compatibilita' e' da considerare
        if (recCompatibilita.isValid(recTouch)) {
          // Si verifica che il template padre sia valido
          if (TouchTemplateRecord.isValid(recCompatibilita.getIdTemplatePadre())) {
            TouchPagine_widgetsRecord recOldWidget = null;
            String referencePrec = null;
            int nWidgets = 0;
            for (TouchPagine_widgetsRecord recWidgetSetup : recPaginaSetup.getWidgets(RecordUtility.getReferenceClassName(recTemplate))) {
              // The template id is parsed from the widget reference, and only widgets belonging to
              // this compatibility's parent template are considered.
              if (RecordUtility.setReferenceValue(recTemplate, recWidgetSetup.getReference()) && Utility.isEqual(recCompatibilita.getIdTemplatePadre(), recTemplate.getIdTemplate())) {
                // Consecutive widgets with the same reference form one menu entry: only the first
                // creates an entry, and the following ones just fill in a caption or icon still
                // missing.
                if (!Utility.isEqual(referencePrec, recWidgetSetup.getReference())) {
                  boolean toDelete = false;
                  // si cancella tramite una compatibilita' univoca se esiste una sola pagina di quel tipo
                  if (recCompatibilita.getIdTipo().intValue() == tipoToDel) {
                    // For a compatibility limited to one child, the entry is removed only when
                    // exactly one page of the setup's types is left in the tree.
                    if (recCompatibilita.getMaxFigli().intValue() == 1) {
                      int nPages = 0;
                      for (int tipoPagina : (List<Integer>)(List)TouchCompatibilitaRecord.getTipiPaginaBySetup(tipoToDel))
                        nPages += countPagineTouch(tipoPagina);
                      toDelete = nPages == 1;
                    }
                    // si cancella il widget che fa riferimento alla pagina
                    else if (recWidgetSetup.isReference(referenceTipo))
                      toDelete = true;
                  }
                  // si cancella in caso di compatibilita' univoca e se si e' sull'applicazione discendente
                  if (recCompatibilita.getIdTipo().intValue() == tipoToAdd) {
                    if (recCompatibilita.getMaxFigli().intValue() == 1) {
                      // Adding type 152 replaces an existing single entry whose reference parses
                      // to application 121 or 2.
                      if (tipoToAdd == 152) {
                        ByMeApplicazioneRecord recApplication = new ByMeApplicazioneRecord();
                        if (RecordUtility.setReferenceValue(recApplication, referenceTipo)) {
                          if (recApplication.getIdApplicazione().intValue() == 121 || recApplication.getIdApplicazione().intValue() == 2)
                            toDelete = true;
                        }
                      }
                    }
                  }
                  if (toDelete)
                    recOldWidget = null;
                  else {
                    recOldWidget = new TouchPagine_widgetsRecord();
                    recOldWidget.setReference(recWidgetSetup.getReference());
                    recOldWidget.setIdIcon(-1);
                    listOldWidgets.add(recOldWidget);
                    nWidgets++;
                  }
                  referencePrec = recWidgetSetup.getReference();
                }
                if (recOldWidget != null) {
                  if (Utility.isEmpty(recOldWidget.getCaption()) && !Utility.isEmpty(recWidgetSetup.getCaption()))
                    recOldWidget.setCaption(recWidgetSetup.getCaption());
                  if (!TouchStandardIconsRecord.isValid(recOldWidget.getIdIcon()) && TouchStandardIconsRecord.isValid(recWidgetSetup.getIdIcon()))
                    recOldWidget.setIdIcon(recWidgetSetup.getIdIcon());
                }
              }
            }
            // Se il tipo e' quello da aggiungere e non si e' raggiunto il numero massimo di figli si aggiunge un nuovo widget
            if (recCompatibilita.getIdTipo().intValue() == tipoToAdd && (recCompatibilita.getMaxFigli().intValue() == -1 || nWidgets < recCompatibilita.getMaxFigli().intValue())) {
              recOldWidget = new TouchPagine_widgetsRecord();
              recOldWidget.setReference(referenceTipo);
              recTemplate.setIdTemplate(recCompatibilita.getIdTemplatePadre());
              recOldWidget.addReference(RecordUtility.getReference(recTemplate));
              recOldWidget.setCaption(descrToAdd);
              if (recIconToAdd != null)
                recOldWidget.setIdIcon(recIconToAdd.getIdIcon());
              listOldWidgets.add(recOldWidget);
              // Also creates the child page itself, when its template is valid, no page of that
              // type exists yet, and the setup node is in the tree. nodoPrec chains the created
              // pages so they keep the compatibility order, starting at index 0.
              if ((TouchTemplateRecord.isValid(recCompatibilita.getIdTemplate())) && getPaginaTouch(recCompatibilita.getIdTipo()) == null && nodoPadre != null) {
                TouchPagineRecord recPaginaNew = tblTouchPagine.createRecord(recTouch.getObject().getIdTouch(), recPaginaSetup.getIdPagina(), (nodoPrec != null) ? (TouchPagineRecord)nodoPrec.getUserObject() : null, null, recCompatibilita.getIdTipo(), TouchLang.getInstance().getTranslation(recCompatibilita.getDescrizione()), recCompatibilita, recPaginaSetup.getCells());
                recPaginaNew.addWidgets(TouchScreen.createWidgetFromTemplate(recPaginaNew.getIdPagina().intValue(), recCompatibilita.getIdTemplate().intValue(), recTouch, tblTouchPagineWidgets, recPaginaSetup.getCells(), TouchLang.getInstance()), recTouch);
                // si aggiunge il riferimento
                recOldWidget.addReference(RecordUtility.getReference(recPaginaNew));
                nodoNew = new DefaultMutableTreeNode(recPaginaNew);
                int indice = 0;
                if (nodoPrec != null)
                  indice = nodoPadre.getIndex(nodoPrec) + 1;
                treeModel.insertNodeInto(nodoNew, nodoPadre, indice);
                TreePath path = new TreePath(treeModel.getPathToRoot(nodoNew));
                treePagine.scrollPathToVisible(path);
                nodoPrec = nodoNew;
              }
            }
          }
        }
      }
      // si eliminano i widget di menu della pagina di setup
      recPaginaSetup.deleteWidgets(2, recTouch, tblTouchPagineWidgets);
      // Si creano tutti i nuovi widget per la pagina
      int posizPagina = 0;
      nWidgetsSetup = 0;
      for (TouchPagine_widgetsRecord widgetPagina : listOldWidgets) {
        posizPagina++;
        if (RecordUtility.setReferenceValue(recTemplate, widgetPagina.getReference())) {
          // The template part is stripped from the reference passed to the new widgets, and the
          // caption and icon collected above are reused.
          List<TouchPagine_widgetsRecord> newWidgets = TouchScreen.createWidgetListFromTemplate(recPaginaSetup, recTemplate.getIdTemplate(), recTouch, tblTouchPagineWidgets, recPaginaSetup.getNPageMenu(posizPagina, listOldWidgets.size()), recPaginaSetup.getNCellMenu(posizPagina, listOldWidgets.size()), panelLavagna.getCells(), posizPagina, listOldWidgets.size(), TouchScreen.getTouchStandardIconsRecord(widgetPagina.getIdIcon()), widgetPagina.getCaption(), RecordUtility.deleteReference(recTemplate, widgetPagina.getReference()), TouchLang.getInstance());
          if (newWidgets != null)
            listNewWidgets.addAll(newWidgets);
          nWidgetsSetup++;
        }
      }
      recPaginaSetup.addWidgets(listNewWidgets, recTouch);
      updateWidgetButton(recPaginaSetup, recTouch, recPaginaSetup.getMaxNPage());
    }
    return nWidgetsSetup;
  }

  void buttonModificaNodo_actionPerformed(ActionEvent e) {
    modificaNodoSel();
  }

  /**
   * Renames the selected page. If a widget of the parent that refers to this page has a modifiable
   * type with its own dialog, that dialog edits the widgets and returns the description; otherwise
   * a text input is used. The loop repeats until a unique non-empty description is entered or the
   * user cancels.
   */
  private void modificaNodoSel() {
    try {
      if (treePagine != null && treePagine.isEnabled() && mainPanel.isModified()) {
        DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if (nodoSel != null) {
          TouchPagineRecord recPaginaSel = (TouchPagineRecord)(nodoSel.getUserObject());
          TouchRecord recTouch = (TouchRecord)mainPanel.getCurrentRecord();
          DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)nodoSel.getParent();
          List<TouchPagine_widgetsRecord> widgetsPadre = null;
          if (nodoPadre != null) {
            TouchPagineRecord recPadre = (TouchPagineRecord)(nodoPadre.getUserObject());
            initRecWidgetType(recPadre);
            widgetsPadre = recPadre.getWidgets(RecordUtility.getReference(recPaginaSel));
          }
          TouchInsLavagna insLavagna = null;
          cerca:
          if (!Utility.isEmpty(widgetsPadre)) {
            for (TouchPagine_widgetsRecord widget : widgetsPadre) {
              TouchWidgetTypeRecord recWidgetType = widget.getWidgetTypeRecord();
              if (recWidgetType != null && recWidgetType.isModifiable() && recWidgetType.getDialog() != null) {
                insLavagna = (TouchInsLavagna)frmModulo.newObject(this, recWidgetType.getDialog(), recTouch.getObject().getCodiceVersione());
                insLavagna.setParam(panelLavagna);
                break cerca;
              }
            }
          }
          boolean continua = true;
          do {
            String nuovaDesc;
            if (insLavagna != null)
              nuovaDesc = insLavagna.updateWidgets(recPaginaSel, widgetsPadre);
            else
              nuovaDesc = (String)HostMsg.showInput(TouchLang.getInstance().getTranslation("LabDescPagina"), TouchLang.getInstance().getTranslation("TitleMsgModificaDescrizione"), null, recPaginaSel.getDescrizione());
            if (nuovaDesc == null)
              continua = false;
            else if (nuovaDesc.length() > 0) {
              boolean equal = false;
              if (nodoPadre != null) {
                // si controlla che nessun nodo fratello abbia la stessa descrizione
                for (Enumeration<DefaultMutableTreeNode> enumChildren = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodoPadre.children(); enumChildren.hasMoreElements() && !equal; ) {
                  DefaultMutableTreeNode nodo = enumChildren.nextElement();
                  // Compares indices to skip the node being edited, so keeping the same name is
                  // not reported as a duplicate.
                  if (nodoPadre.getIndex(nodoSel) != nodoPadre.getIndex(nodo)) {
                    // il controllo si fa solo se l'indice e' diverso, altrimenti si sta analizzando il nodo selezionato
                    String descChild = ((TouchPagineRecord)nodo.getUserObject()).getDescrizione();
                    if (descChild != null && descChild.trim().equals(nuovaDesc.trim())) {
                      equal = true;
                      HostMsg.showError(TouchLang.getInstance().getTranslation("MsgErrEsisteDescr"));
                      break;
                    }
                  }
                }
              }
              if (!equal) {
                updateDescrPagina(nodoSel, recPaginaSel, nuovaDesc);
                continua = false;
              }
            }
          } while (continua);
        }
      }
    } catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  // aggiorna la descrizione della pagina radice
  private void updateDescrPaginaRoot(String nuovaDesc) throws Exception {
    // Called from readFields, so the root node and its menu captions always show the touch
    // description.
    if (treeModel != null) {
      DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
      if (root != null) {
        updateDescrPagina(root, (TouchPagineRecord)root.getUserObject(), nuovaDesc);
      }
    }
  }

  /**
   * Searches breadth-first from the parent of the selected node, covering that parent, its
   * children and all their descendants. Returns null with no selection or when the selected node
   * is the root.
   */
  private DefaultMutableTreeNode getNodoPaginaFiglia(int idPagina) throws Exception {
    DefaultMutableTreeNode nodoPagina = null;
    DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
    if (nodoSel != null) {
      // si cerca nel sottoalbero del nodo padre del nodo selezionato
      DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)nodoSel.getParent();
      if (nodoPadre != null) {
        for (Enumeration<DefaultMutableTreeNode> enumer = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodoPadre.breadthFirstEnumeration(); enumer.hasMoreElements();) {
          DefaultMutableTreeNode nodo = enumer.nextElement();
          TouchPagineRecord recPaginaNodo = (TouchPagineRecord)(nodo.getUserObject());
          if (idPagina == recPaginaNodo.getIdPagina().intValue()) {
            nodoPagina = nodo;
            break;
          }
        }
      }
    }
    return nodoPagina;
  }

  /**
   * Breadth-first search of the whole tree; the first node with the id wins.
   */
  private DefaultMutableTreeNode getNodoPagina(int idPagina) throws Exception{
    DefaultMutableTreeNode nodoPagina=null;
    DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
    if(root!=null){
      DefaultMutableTreeNode nodo=null;
      TouchPagineRecord recPaginaNodo=null;
      Enumeration enumer=root.breadthFirstEnumeration();
      while(enumer.hasMoreElements()){
        nodo=(DefaultMutableTreeNode)enumer.nextElement();
        recPaginaNodo=(TouchPagineRecord)nodo.getUserObject();
        if(idPagina==recPaginaNodo.getIdPagina().intValue()){
          nodoPagina=nodo;
          break;
        }
      }
    }
    return(nodoPagina);
  }

  /**
   * First page of the given type in breadth-first order, so the shallowest one, with its widget
   * types initialized. Returns null for a type of 0 or less, or when no page has it.
   */
  protected TouchPagineRecord getPaginaTouch(int tipo) throws Exception{
    TouchPagineRecord recPaginaTouch=null;
    if(tipo>0){
      DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
      Enumeration enumTree=root.breadthFirstEnumeration();
      while(enumTree.hasMoreElements()){
        DefaultMutableTreeNode node=(DefaultMutableTreeNode)enumTree.nextElement();
        TouchPagineRecord recPagina=(TouchPagineRecord)node.getUserObject();
        if(recPagina.getTipo().intValue()==tipo){
          recPaginaTouch=recPagina;
          break;
        }
      }
      initRecWidgetType(recPaginaTouch);
    }
    return(recPaginaTouch);
  }

  /**
   * Counts the tree's pages of a type, including pages added but not yet saved; a type of 0 or
   * less gives 0.
   */
  private int countPagineTouch(int tipo) throws Exception{
    int count=0;
    if(tipo>0){
      DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
      Enumeration enumTree=root.breadthFirstEnumeration();
      while(enumTree.hasMoreElements()){
        DefaultMutableTreeNode node=(DefaultMutableTreeNode)enumTree.nextElement();
        TouchPagineRecord recPagina=(TouchPagineRecord)node.getUserObject();
        if(recPagina.getTipo().intValue()==tipo)
          count++;
      }
    }
    return(count);
  }

  protected TouchPagineRecord getPaginaFiglia(int idPagina) throws Exception{
    TouchPagineRecord recPagina=null;
    DefaultMutableTreeNode nodo=getNodoPaginaFiglia(idPagina);
    if(nodo!=null)
      recPagina=(TouchPagineRecord)nodo.getUserObject();
    return(recPagina);
  }

  /**
   * Changes only the description and the tree display, unlike updateDescrPagina, which also
   * renames parent captions and redraws the canvas.
   */
  protected void updateDescrPaginaFiglia(int idPagina, String nuovaDesc) throws Exception{
    DefaultMutableTreeNode nodo=getNodoPaginaFiglia(idPagina);
    if(nodo!=null){
      TouchPagineRecord recPagina=(TouchPagineRecord)nodo.getUserObject();
      recPagina.setDescrizione(nuovaDesc);
      treeModel.nodeChanged(nodo);
    }
  }

  protected void updateDescrPaginaSel(String nuovaDesc) throws Exception{
    DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
    if(nodoSel!=null){
      TouchPagineRecord recPaginaSel=(TouchPagineRecord)nodoSel.getUserObject();
      updateDescrPagina(nodoSel, recPaginaSel, nuovaDesc);
    }
  }

  /**
   * Order matters: the record is renamed first, so the tree, the parent's captions and the canvas
   * redraw all use the new description.
   */
  private void updateDescrPagina(DefaultMutableTreeNode node, TouchPagineRecord recPagina, String nuovaDesc) throws Exception{
    if(node!=null && recPagina!=null && treeModel!=null){
      recPagina.setDescrizione(nuovaDesc);
      treeModel.nodeChanged(node);
      updateWidgetPadreAfterModify(node, recPagina, nuovaDesc);
      visualizzaLavagna(getNodo(node));
    }
  }

  /**
   * Redraws the canvas for the selected node, or for its page when the node is a child item.
   */
  protected void repaintLavagna() throws Exception{
    DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
    visualizzaLavagna(getNodo(nodoSel));
  }

  protected void refreshButtonAlberoPaginaSel() throws Exception{
    enableButtonAlbero((DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent());
  }

  /**
   * Toggles the default page. Choosing the current default clears it (id -1); choosing another
   * page makes that page the default and repaints the old default node so its marker disappears.
   * With no default, the screensaver box is unchecked and disabled.
   */
  void buttonDefaultNodo_actionPerformed(ActionEvent e) {
    try{
      if(treePagine!=null && treePagine.isEnabled() && mainPanel.isModified()){
        DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if(nodoSel!=null){
          TouchPagineRecord recPaginaSel=(TouchPagineRecord)nodoSel.getUserObject();
          int newIdDefault=-1;
          DefaultMutableTreeNode nodoDefault=null;
          if(treeRenderer.getIdPaginaDefault()==recPaginaSel.getIdPagina().intValue()){
          }
          else{
            newIdDefault=recPaginaSel.getIdPagina().intValue();
            if(treeRenderer.getIdPaginaDefault()!=-1){
              // Depth-first search of the whole tree for the node of the previous default page.
              Enumeration<DefaultMutableTreeNode> enumer=(Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)((DefaultMutableTreeNode)nodoSel.getRoot()).depthFirstEnumeration();
              while(nodoDefault==null && enumer.hasMoreElements()){
                DefaultMutableTreeNode nodo=enumer.nextElement();
                if(treeRenderer.getIdPaginaDefault()==((TouchPagineRecord)nodo.getUserObject()).getIdPagina().intValue())
                  nodoDefault=nodo;
              }
            }
          }
          treeRenderer.setIdPaginaDefault(newIdDefault);
          treeModel.nodeChanged(nodoSel);
          if(nodoDefault!=null)
            treeModel.nodeChanged(nodoDefault);
          boolean setScreensaver=treeRenderer.getIdPaginaDefault()!=-1;
          if(!setScreensaver)
            checkBoxScreensaver.setSelected(setScreensaver);
          checkBoxScreensaver.setEnabled(setScreensaver);
        }
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  /**
   * Rebuilds the password section of the reference: collects the passwords of all pages in the
   * tree, strips the old section, and appends a new one only when some page has a password.
   * Example: with no page passwords left, the section is simply removed.
   */
  private String updateReferenceWithPassword(String reference) throws Exception{
      touchPassword.clear();
      DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
      if(root!=null){
        DefaultMutableTreeNode nodo=null;
        TouchPagineRecord recPaginaNodo=null;
        Enumeration enumer=root.breadthFirstEnumeration();
        while(enumer.hasMoreElements()){
          nodo=(DefaultMutableTreeNode)enumer.nextElement();
          recPaginaNodo=(TouchPagineRecord)nodo.getUserObject();
          touchPassword.addPassword(recPaginaNodo);
        }
      }
      reference=RecordUtility.deleteReference(touchPassword, reference);
      if(touchPassword.existsPasswords())
        reference=(reference!=null?reference:"")+RecordUtility.getReference(touchPassword);
    return(reference);
  }

  /**
   * Edits the selected page's password. The dialog is prefilled with the page's own password or,
   * if it has none, the first password found on another page.
   */
  void buttonPasswordNodo_actionPerformed(ActionEvent e) {
    try{
      if(treePagine!=null && treePagine.isEnabled() && mainPanel.isModified()){
        DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if(nodoSel!=null){
          DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
          TouchPagineRecord recPaginaSel=(TouchPagineRecord)nodoSel.getUserObject();
          String password=recPaginaSel.getPassword();
          if(Utility.isEmpty(password) && root!=null){
            Enumeration enumer=root.breadthFirstEnumeration();
            while(enumer.hasMoreElements()){
              DefaultMutableTreeNode nodo=(DefaultMutableTreeNode)enumer.nextElement();
              TouchPagineRecord recPaginaNodo=(TouchPagineRecord)nodo.getUserObject();
              if(!Utility.isEmpty(recPaginaNodo.getPassword())){
                password=recPaginaNodo.getPassword();
                break;
              }
            }
          }
          DlgPasswordPagine dlg=new DlgPasswordPagine(frmModulo, recPaginaSel, password);
          FrmModulo.centerWindow(dlg);
          dlg.setModal(true);
          dlg.setVisible(true);
          treeModel.nodeChanged(nodoSel);
          // a changed password is applied to every page that already has one
          if(!Utility.isEmpty(recPaginaSel.getPassword()) && !Utility.isEqual(recPaginaSel.getPassword(), password) && root!=null){
            Enumeration enumer=root.breadthFirstEnumeration();
            while(enumer.hasMoreElements()){
              DefaultMutableTreeNode nodo=(DefaultMutableTreeNode)enumer.nextElement();
              TouchPagineRecord recPaginaNodo=(TouchPagineRecord)nodo.getUserObject();
              if(!Utility.isEmpty(recPaginaNodo.getPassword()) && !Utility.isEqual(recPaginaNodo.getPassword(), recPaginaSel.getPassword()))
                recPaginaNodo.setPassword(recPaginaSel.getPassword());
            }
          }
        }
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  void buttonSuNodo_actionPerformed(ActionEvent e) {
    spostaNodoSel(-1);
  }

  void buttonGiuNodo_actionPerformed(ActionEvent e) {
    spostaNodoSel(1);
  }

  /**
   * Moves the selected node by incrPos among its siblings, within bounds. The node is removed and
   * reinserted, the sibling links of all children are rebuilt, and the parent's menu positions are
   * swapped. The node's expanded state and the selection are restored afterwards.
   */
  private void spostaNodoSel(int incrPos){
    try{
      if(treePagine!=null && treePagine.isEnabled() && mainPanel.isModified()){
        DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if(nodoSel!=null){
          DefaultMutableTreeNode nodoPadre=(DefaultMutableTreeNode)nodoSel.getParent();
          if(nodoPadre!=null){
            DefaultMutableTreeNode nodo=null;
            int index=nodoPadre.getIndex(nodoSel);
            if(index>=0 && (index+incrPos)>=0 && (index+incrPos)<nodoPadre.getChildCount()){
              TreePath pathSel=new TreePath(nodoSel.getPath());
              // Removing the node collapses it, so its expanded state is saved here and restored
              // after reinsertion.
              boolean expanded=treePagine.isExpanded(pathSel);
              treeModel.removeNodeFromParent(nodoSel);
              treeModel.insertNodeInto(nodoSel, nodoPadre, index+incrPos);
              // rebuild the sibling links walking back from the last child
              int idFratello=-1;
              TouchPagineRecord recPagina=null;
              try{
                nodo=(DefaultMutableTreeNode)nodoPadre.getLastChild();
              }
              catch(NoSuchElementException e1){
                nodo=null;
              }
              // Walking back from the last child, each page receives the id of the page after it.
              // Example: children 7, 4, 9 get links 4, 9 and -1.
              while(nodo!=null){
                recPagina=(TouchPagineRecord)nodo.getUserObject();
                recPagina.setIdFratello(idFratello);
                idFratello=recPagina.getIdPagina().intValue();
                nodo=(DefaultMutableTreeNode)nodoPadre.getChildBefore(nodo);
              }
              // Passes the old and new indices, which are the two swapped positions.
              updateWidgetPadreAfterMove(nodoPadre, index, index+incrPos);
              if(expanded)
                treePagine.expandPath(pathSel);
              treePagine.setSelectionPath(pathSel);
            }
          }
        }
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  // the touch password is fixed, no dialog is shown
  private boolean openPassword(){
    boolean result=false;
    passwordTouch="1234";
    result=true;
    return(result);
  }

  /**
   * Compiles all pages without opening the serial connection, as a check that they build. The
   * thread is created without the end message.
   */
  void buttonTest_actionPerformed(ActionEvent e) {
    try{
      if(!execThread){
        int button=HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfTestPagine"),
                    TouchLang.getInstance().getTranslation("HintButtonTestPagine"));
        if(button==JOptionPane.YES_OPTION)
          touchElab.elab(new CompilerSendPageThread(false), (DefaultMutableTreeNode)treeModel.getRoot(),
                         null, null, !OPEN_SERIAL, TouchLang.getInstance().getTranslation("HintButtonTestPagine"), false);
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  /**
   * Runs verifByMe first so stale widget references are repaired before compiling. After
   * confirmation it compiles, sets the device parameters and uploads the pages over the serial
   * connection.
   */
  void buttonInvia_actionPerformed(ActionEvent e) {
    try{
      if(!execThread){
        verifByMe((DefaultMutableTreeNode)treeModel.getRoot());
          if(HostMsg.showInput(TouchLang.getInstance().getTranslation("MsgConfConnettiTouch"),
                           TouchLang.getInstance().getTranslation("TitleConnettiTouch"),
                           null,
                           TouchLang.getInstance().getTranslation("MsgConfConnettiTouch"), null, null, false)!=null){
            if(openPassword())
              touchElab.elab(new CompilerSendPageThread(), (DefaultMutableTreeNode)treeModel.getRoot(),
                             null, passwordTouch, OPEN_SERIAL, TouchLang.getInstance().getTranslation("LabCreazionePagine"), false);
          }
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  } // Abilita
													// controllo
													// versione
													// hw

	/**
	 * Compilazione delle pagine touch e salvataggio sulla flash del touch
	 * Calcolo il totale dei widget (barra di progressione) e compilo le pagine
	 * touch sulla base dei widget creati sulla pagina. Per ogni tipo di widget
	 * il record del tipo di widget indica il nome del metodo della classe
	 * TouchCompiler che compila quella specifica tipologia.
	 */
	class CompilerSendPageThread extends TouchThread implements
			HostThreadInterface {

		public CompilerSendPageThread() {
		}

		public CompilerSendPageThread(boolean showEndMsg) {
			super(showEndMsg);
		}

		/**
		 * The send thread uses the panel's static execThread as its lock, so a test or send can
		 * run only when no other device thread is running.
		 */
		public boolean getLock() {
			return execThread;
		}

		public void setLock(boolean value) {
			execThread = value;
		}

		/**
		 * Sequence: optional hardware check, firmware check, reset of the per-run flags, flash
		 * size information, and widget compilation. With the serial connection it then sets the
		 * device parameters, stores the compiled tables, and uploads the binary image. The device
		 * is closed and TouchInfoAll ended in every case.
		 */
		public void runTouchThread() throws Exception {
			FirmwareTouch touch = new FirmwareTouch(openSerial);
			try {
				if (!openSerial) {
					dlgElab.setDlgLabel(frmModulo.getLang().getTranslation(
							"LabCalcoloInCorso"));
				}
				TouchRecord recTouch = (TouchRecord) mainPanel
						.getCurrentRecord();
				// The hardware check needs a device connection and runs only when the static
				// switch is on.
				if (openSerial
						&& PanelParametriTouchScreen.verifyHwVersion
						&& !isHardwareVersionOk(touch, recTouch)) {
					throw new Exception(frmModulo.getLang().getTranslation(
							"MsgErrHwVersion"));
				}
				checkFirmwareVersion(touch, openSerial, recTouch);
				TouchInfoAll.start();
				JProgressBar pb = dlgElab.getProgressBar();
				// These flags are set again by countWidgets and compilerWidgets during this run,
				// so they start cleared here.
				recTouch.setExistsEG(false);
				recTouch.setExistsSveglia(false);
				touchSAI = false;

				readFlashSizeInfo(touch, openSerial);

				try {
					compilerTouchWidgets(nodeElab, recTouch, pb);
					if (openSerial) {
						setSAIIndividualAddress(touch, pb);
						setDisplayUnit(touch, pb);
						setScreensaverUser(touch, pb);
						setVTS8Mode(touch, recTouch, pb);
						setPIN(touch, recTouch, pb);
						setSkin(touch, recTouch, pb);
					}
				} catch (Exception ex) {
					TouchCompiler.clear();
					throw ex;
				}

				TouchCompiler.getInstance(recTouch, panelLavagna).storeTables(
						tblTouchPagine, openSerial,
						dlgElab.getProgressBar());

				if (openSerial) {
					String hexFilename = null;
					dlgElab.setDlgTitle(TouchLang.getInstance().getTranslation(
							"LabTrasmissionePagine"));
					if (pb != null)
						pb.setValue(0);

					hexFilename = "..\\testTouch"
							+ (recTouch.getTipoTouch() == TouchRecord.TIPO_TOUCH_BW ? "_bw" : "_color")
							+ ".hex";

					try {
						// An upload failure is rethrown with the serial port's availability
						// message added to the original text.
						touch.uploadTouchBinaryRom(
								recTouch.getObject().getIdTouch(),
								"",
								passwordTouch,
								TouchCompiler.sparseBinaryRom,
								(int) TouchCompiler.touch_rom_offset,
								dlgElab.getProgressBar());
					} catch (Exception e) {
						boolean isAvailable = HostSerial.isAvailable();
						throw new Exception(TouchLang.getInstance()
								.getTranslation("MsgErrSendPage")
								+ "\n"
								+ HostSerial.getAvailableErrorMsg(isAvailable)
								+ "\n"
								+ ((e.getMessage() != null) ? e.getMessage()
										: e.toString()));
					}
				}
			} finally {
				touch.close();
				TouchInfoAll.end();
			}
		}

		/**
		 * Colour touches only. With the serial connection the flash size is read from the device
		 * and UTF-8 strings are enabled; without it, a fixed flash device code chosen by touch
		 * model is used.
		 */
		private void readFlashSizeInfo(FirmwareTouch touch,
				boolean localComunication) throws Exception {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			if (touch != null && recTouch != null && recTouch.isColor()) {
				if (localComunication) {
					TouchInfoAll.setFlashSizeInfo(touch.getSystemInfo()
							.getFlashSizeInfo());
					TouchInfoAll.setSendUtf8String(true);
				} else {
					int flashDeviceCode = 8919;
					if (recTouch.isColorEnergy())
						flashDeviceCode = 8777;
					else if (recTouch.isColorVTS8())
						flashDeviceCode = 8791;
					TouchInfoAll.setFlashSizeInfo(FirmwareTouch
							.getFlashSizeInfo(flashDeviceCode));
				}
			}
		}

		/**
		 * With a type-40 page, the partition groups are checked, and the touch gets the physical
		 * address linked to it or, failing that, the first free one, saved in its own transaction.
		 * Without such a page, a previously assigned address is cleared on the device and in the
		 * database. Each call advances the progress bar by 5.
		 */
		public void setSAIIndividualAddress(FirmwareTouch touch,
				JProgressBar pb) throws Exception {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			if (touchSAI) {
				checkGruppiSAI(recTouch);

				SerialDeviceDao sdd = Utils
						.findDBFactory().getTypedDao(
								SerialDeviceDao.class);
				Integer saiPhysicalAddress = sdd
						.getPhysicalAddressLinked(recTouch.getObject());

				// Null or -1 both mean no address is linked to this touch yet.
				if (saiPhysicalAddress == null
						|| (saiPhysicalAddress != null && saiPhysicalAddress
								.intValue() == -1)) {
					saiPhysicalAddress = TouchInfoAll
							.getPhysicalAddressFreeAI(recTouch);
					// A negative result means no free address was available, and the send stops
					// with an error.
					if (saiPhysicalAddress.intValue() > -1) {
						// Aggiornamento indirizzo fisico sainet sul touch
						try {
							Utils.findDBFactory()
									.getDefaultDao().startTransaction();
							recTouch.getObject().setSAIIndividualAddress(
									saiPhysicalAddress);
							myDbTable().dbUpdate(recTouch.getObject());
							Utils.findDBFactory()
									.getDefaultDao().commit();
						} catch (Exception ex) {
							Utility.logError("PanelParametriTouchScreen."
									+ "setSAIIndividualAddress()"
									+ " ERROR: " + ex.toString());
							throw ex;
						} finally {
							Utils.findDBFactory()
									.getDefaultDao().endTransaction();
						}
					} else {
						Utility.logError("PanelParametriTouchScreen."
								+ "setSAIIndividualAddress() failed!");
						throw new Exception(
								TouchLang.getInstance().getTranslation(
										"MsgErrsSAIIndividualAddress")
										+ ":\n"
										+ TouchLang
												.getInstance()
												.getTranslation(
														"MsgErrNoDispCentraleSAI"));
					}
				}
				touch.setIndividualAddress(saiPhysicalAddress);
				Utility.logInfo("PanelParametriTouchScreen."
						+ "touch.setIndividualAddress(" + saiPhysicalAddress
						+ ")");
			} else if (recTouch.getObject().getSAIIndividualAddress()
					.intValue() > -1) {
				// Rimozione indirizzo fisico sainet del touch
				touch.setIndividualAddress(255);
				try {
					Utils.findDBFactory()
							.getDefaultDao().startTransaction();
					recTouch.getObject().setSAIIndividualAddress(-1);
					myDbTable().dbUpdate(recTouch.getObject());
					Utils.findDBFactory()
							.getDefaultDao().commit();
				} catch (Exception ex) {
					Utility.logError("PanelParametriTouchScreen."
							+ "setSAIIndividualAddress()" + " ERROR: "
							+ ex.toString());
					throw ex;
				} finally {
					Utils.findDBFactory()
							.getDefaultDao().endTransaction();
				}
			}
			if (pb != null)
				pb.setValue(pb.getValue() + 5);
		}

		public void setDisplayUnit(FirmwareTouch touch, JProgressBar pb)
				throws Exception {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			touch.setDisplayUnit(recTouch.isFahrenheit());
			if (pb != null)
				pb.setValue(pb.getValue() + 5);
		}

		public void setScreensaverUser(FirmwareTouch touch, JProgressBar pb)
				throws Exception {
			TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
			// Only black-and-white touches receive the screensaver setting.
			if (recTouch.isBlackAndWhite())
				touch.setScreensaverUser(recTouch.isCheckedUserScreensaver());
			if (pb != null)
				pb.setValue(pb.getValue() + 5);
		}

		public void setVTS8Mode(FirmwareTouch touch, TouchRecord recTouch,
				JProgressBar pb) throws Exception {
			if (recTouch != null && recTouch.isColorVTS8()) {
				touch.setVTS8Mode(recTouch.isSpeakListenModeOn(),
						recTouch.isDoorLockModeOn(), recTouch.getObject()
								.getDoorLockId());
			}
		}

		/**
		 * The PIN is taken from the reference stored in the record (written by readFields), not
		 * from the panel. A missing password deletes the PIN on the device.
		 */
		public void setPIN(FirmwareTouch touch, TouchRecord recTouch,
				JProgressBar pb) throws Exception {
			if (recTouch != null) {
				if (recTouch.canSetPassword()) {
					TouchPassword touchPassword = new TouchPassword();
					RecordUtility.setReferenceValue(touchPassword, recTouch
							.getObject().getReference());
					if (touchPassword.getPassword() == null)
						touch.deletePIN();
					else
						touch.setPIN(touchPassword.getPassword());
				}
			}
		}

		public void setSkin(FirmwareTouch touch, TouchRecord recTouch,
				JProgressBar pb) throws Exception {
			if (recTouch != null) {
				if (recTouch.isColorVTS8())
					touch.setSkin(recTouch.isSkinBlack());
			}
		}

		public void interruptTouchThread() {
		}
	}

	/**
	 * Returns false only for an energy or VTS8 touch with a consumption menu or probe page whose
	 * hardware version is not the EG version; every other case passes.
	 */
	private boolean isHardwareVersionOk(FirmwareTouch touch,
			TouchRecord recTouch) throws Exception {
		boolean isOk = true;
		if (touch != null && recTouch != null) {
			int version = touch.getSystemInfo().getHardwareVersion(recTouch);
			if (recTouch.isColorEnergy() || recTouch.isColorVTS8()) {
				boolean touchEG = false;
				DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel
						.getRoot();
				Enumeration<DefaultMutableTreeNode> enumTree = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)root
						.breadthFirstEnumeration();
				while (enumTree.hasMoreElements()) {
					DefaultMutableTreeNode node = enumTree.nextElement();
					TouchPagineRecord recPagina = (TouchPagineRecord) node
							.getUserObject();
					if (TouchCompatibilitaRecord.isConsumiMenu(recPagina
							.getTipo())
							|| existsSonda(recPagina)) {
						touchEG = true;
						break;
					}
				}
				if (touchEG) {
					isOk = version == HARDWARE_VERSION_EG;
				}
			} else if (recTouch.isColor()) {
			}
		}
		return isOk;
	}

	/**
	 * Only for serial sends to touches other than VTS8, 3M and VCB. The device firmware must be at
	 * least 3.1: 3.0 and 2.9 are rejected, 3.1 and 4.0 pass.
	 */
	private void checkFirmwareVersion(FirmwareTouch touch,
			boolean localComunication, TouchRecord recTouch) throws Exception {
		if (localComunication && touch != null && recTouch != null
				&& !recTouch.isColorVTS8() && !recTouch.isColor3M()
				&& !recTouch.isColorVCB()) {
			int major = touch.getSystemInfo().getDeviceSwVersion().getMajor();
			int minor = touch.getSystemInfo().getDeviceSwVersion().getMinor();
			if (major < FW_MIN_MAJOR_VERSION || (major == FW_MIN_MAJOR_VERSION && minor < FW_MIN_MINOR_VERSION)) {
				throw new Exception(frmModulo.getLang().getTranslation(
						"MsgErrFwVersion",
						new Object[] {
								touch.getSystemInfo().getDeviceSwVersion(),
								"3.1" }));
			}
		}
	}

	/**
	 * Sets the progress maximum to the total widget count, then compiles. Any error is rethrown
	 * with a translated prefix and the original message.
	 */
	private void compilerTouchWidgets(DefaultMutableTreeNode nodeElab,
			TouchRecord recTouch, JProgressBar progressBar) throws Exception {
		try {
			if (nodeElab != null) {
				int count = countWidgets(nodeElab, recTouch);
				if (progressBar != null) {
					progressBar.setMinimum(0);
					progressBar.setMaximum(count);
					progressBar.setValue(0);
				}
				compilerWidgets(nodeElab, recTouch, progressBar);
			}
		} catch (Exception e) {
			throw new Exception(TouchLang.getInstance().getTranslation(
					"MsgErrCompilerPage")
					+ "\n"
					+ ((e.getMessage() != null) ? e.getMessage() : e.toString()));
		}
	}

	/**
	 * Conta il numero di widget presenti sulla pagina e sulle sue sottopagine
	 * 
	 * @param nodeElab
	 *            Pagina di cui calcolare il totale dei widget
	 * @return Totale widget per la pagina
	 */
	private int countWidgets(DefaultMutableTreeNode nodeElab, TouchRecord recTouch)
			throws Exception {
		// Sums the widgets of the page and all its subpages. It also sets the touch's EG and alarm
		// flags as a side effect, and this happens before compilation, so the compiler can read
		// those flags.
		int count = 0;
		if (nodeElab != null) {
			TouchPagineRecord recPagina = (TouchPagineRecord) nodeElab
					.getUserObject();
			if (recPagina.getWidgetsList() != null)
				count += recPagina.getWidgetsList().size();
			if (TouchCompatibilitaRecord.isConsumiMenu(recPagina.getTipo()))
				recTouch.setExistsEG(true);
			else if (!recTouch.existsSveglia()
					&& this.isSveglia(recPagina))
				recTouch.setExistsSveglia(true);
			Enumeration<DefaultMutableTreeNode> enumer = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodeElab.children();
			while (enumer.hasMoreElements()) {
				DefaultMutableTreeNode childNode = enumer.nextElement();
				count += countWidgets(childNode, recTouch);
			}
		}
		return count;
	}

	/**
	 * Seleziona i widget contenuti nell'albero delle pagine per la
	 * compilazione
	 * 
	 * @param nodeElab
	 *            Pagina da elaborare
	 * @param progressBar
	 *            Barra di progressione importazione pagine
	 */
	private void compilerWidgets(DefaultMutableTreeNode nodeElab,
			TouchRecord recTouch, JProgressBar progressBar) throws Exception {
		// Compiles every page breadth-first. The progress maximum grows by a fixed amount per
		// touch model plus 15. Pages of type 40 set touchSAI, and the indirect pages are compiled
		// after the first page.
		if (nodeElab != null) {
			indirectPagesCompiled = false;
			if (progressBar != null)
				progressBar.setMaximum(progressBar.getMaximum()
						+ (recTouch.isBlackAndWhite() ? 95 : 368) + 15);
			Enumeration<DefaultMutableTreeNode> enumTree = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodeElab
					.breadthFirstEnumeration();
			while (enumTree.hasMoreElements()) {
				DefaultMutableTreeNode node = enumTree.nextElement();
				TouchPagineRecord recPagina = (TouchPagineRecord) node
						.getUserObject();
				compilerWidgetsPagina(recPagina, recTouch, progressBar);
				touchSAI = touchSAI
						|| recPagina.getTipo().intValue() == 40;

				if (!indirectPagesCompiled) {
					// Le pagine indirette vengono compilate una sola volta
					compilerIndirectPages(recTouch, progressBar);
					indirectPagesCompiled = true;
				}
			}
		}
	}

	/**
	 * Compilazione dei widget sulle pagine selezionate
	 * 
	 * @param recPagina
	 *            Pagina da elaborare
	 * @param pb
	 *            Barra di progressione importazione pagine
	 */
	private void compilerWidgetsPagina(TouchPagineRecord recPagina,
			TouchRecord recTouch, JProgressBar pb) throws Exception {
		// Compiles a page's own widget list, with no template id (-1).
		if (recPagina != null) {
			compilerWidgets(recPagina.getWidgetsList(), recTouch, recPagina,
					-1, pb);
		}
	}

	/**
	 * Compilazione dei widget di un template
	 * 
	 * @param recTemplate
	 *            Template da elaborare
	 * @param pb
	 *            Barra di progressione importazione pagine
	 */
	private void compilerWidgetsTemplate(TouchTemplateRecord recTemplate,
			TouchRecord recTouch, JProgressBar pb) throws Exception {
		// Rebuilds the template's widgets from the template table by id and touch type. Widgets of
		// the first existing sincro page are appended, and the result is compiled with no page and
		// the template id.
		recTemplate = TouchScreen.getTouchTemplateRecord(recTemplate
				.getIdTemplate().intValue(), recTemplate.getTipoTouch()
				.intValue());
		List<TouchPagine_widgetsRecord> widgets = TouchScreen
				.createWidgetFromTemplate(recTemplate.getIdTemplate()
						.intValue(), recTemplate, recTouch,
						tblTouchPagineWidgets, panelLavagna.getCells(),
						TouchLang.getInstance());
		for (int tipoPagina : TouchPagineRecord.getTipiSincro(recTemplate
				.getIdTemplate().intValue())) {
			TouchPagineRecord recPaginaSincro = this
					.getPaginaTouch(tipoPagina);
			if (recPaginaSincro == null)
				continue;
			List<TouchPagine_widgetsRecord> widgetsSincro = recPaginaSincro
					.getWidgets(RecordUtility
							.getReferenceClassName(new TouchSincro()));
			if (!Utility.isEmpty(widgetsSincro)) {
				if (widgets == null)
					widgets = new ArrayList<TouchPagine_widgetsRecord>();
				widgets.addAll(TouchScreen.duplicateWidgets(recTemplate
						.getIdTemplate().intValue(), widgetsSincro,
						tblTouchPagineWidgets));
			}
			// Stops after the first sincro page found, even when its widget list is empty.
			break;
		}
		compilerWidgets(widgets, recTouch, null, recTemplate.getIdTemplate()
				.intValue(), pb);
	}

	/**
	 * Compilazione dei widget sulle pagine selezionate
	 * 
	 * @param widgets
	 *            Widget di una o più pagine da compilare
	 * @param recPagina
	 *            Pagina di cui compilare i widget
	 * @param pb
	 *            Barra di progressione importazione pagine
	 */
	private void compilerWidgets(List<TouchPagine_widgetsRecord> widgets,
			TouchRecord recTouch, TouchPagineRecord recPagina,
			int idTemplate, JProgressBar pb) throws Exception {
		// Compiles a widget list by calling, through reflection, the TouchCompiler method named by
		// each widget type. Lists for VCB touches are first sorted by their trimmed data text and
		// compiled in a single pass. Other pages are compiled once for each page number up to the
		// highest nPage among the page's widgets.
		if (widgets != null) {
			String methodName = null;
			int idMainTemplate = -1;
			TouchPagine_widgetsRecord recWidget = null;
			if (recPagina != null) {
				recPagina.setCells(panelLavagna != null ? panelLavagna
						.getCells() : null);
			}
			for (TouchPagine_widgetsRecord aRecWidget : widgets) {
				if (aRecWidget.getWidgetTypeRecord() == null) {
					aRecWidget
							.setWidgetTypeRecord(TouchScreen
									.getTouchWidgetTypeRecord(aRecWidget
											.getIdWidgetType()));
				}
			}
			if (isColorVCB(recTouch)) {
				Collections.sort(widgets,
						new Comparator<TouchPagine_widgetsRecord>() {

							public int compare(TouchPagine_widgetsRecord w1,
									TouchPagine_widgetsRecord w2) {
								return compareString(w1.getData(),
										w2.getData());
							}

							private int compareString(String str1, String str2) {
								str1 = (str1 == null) ? "" : str1.trim();
								str2 = (str2 == null) ? "" : str2.trim();
								if (str1.compareTo(str2) == 0)
									return 0;
								return (str1.compareTo(str2) < 0) ? -1 : 1;
							}
						});
			}
			// Example: page widgets with nPage 1, 1 and 2 give two passes, one for page 1 and one
			// for page 2.
			int ntotPage = 1;
			if (recPagina != null && !isColorVCB(recTouch)) {
				for (TouchPagine_widgetsRecord aRecWidget : recPagina
						.getWidgetsList()) {
					if (aRecWidget.getNPage().intValue() > ntotPage)
						ntotPage = aRecWidget.getNPage();
				}
			}
			for (int nPage = 1; nPage <= ntotPage; nPage++) {
				for (TouchPagine_widgetsRecord aRecWidget : widgets) {
					recWidget = aRecWidget;
					if (recWidget.isVisible() || isColorVCB(recTouch)) {
						methodName = recWidget.getWidgetTypeRecord() != null ? recWidget
								.getWidgetTypeRecord().getCompiler()
								: null;
						if (methodName != null
								&& methodName.trim().length() > 0) {
							TouchInfoCompiler info = TouchScreen
									.getInfoCompiler(recWidget);
							// The template of the first compilable widget becomes the main
							// template, whose widgets are compiled in every pass.
							if (idMainTemplate < 0)
								idMainTemplate = info.getIdTemplate();
							// A widget is compiled in pass nPage when the page has a single page,
							// when it belongs to that page, when canCompileForEachPage says it
							// repeats on every page, or when it comes from the main template.
							if (ntotPage == 1
									|| recWidget.getNPage().intValue() == nPage
									|| canCompileForEachPage(recWidget)
									|| info.getIdTemplate() == idMainTemplate) {
								// The method is looked up with a fixed seven-parameter signature:
								// record, page, widget, info, Integer template id, int page, int
								// total pages. A missing method, an exception inside the method,
								// and any other reflection failure each become an Exception with
								// its own message.
								try {
									// Elaborazione del metodo che compila il
									// widget
									Method method = TouchCompiler.class
											.getMethod(methodName,
													new Class[] {
															TouchRecord.class,
															TouchPagineRecord.class,
															TouchPagine_widgetsRecord.class,
															TouchInfoCompiler.class,
															Integer.class,
															int.class,
															int.class });
									method.invoke(TouchCompiler.getInstance(
											recTouch, panelLavagna), new Object[] {
											recTouch, recPagina,
											recWidget,
											info,
											new Integer(idTemplate),
											new Integer(nPage),
											new Integer(ntotPage) });
								} catch (NoSuchMethodException e1) {
									throw new Exception(
											TouchLang
													.getInstance()
													.getTranslation(
															"MsgErrNoMetodo",
															new Object[] { TouchCompiler.class
																	+ "."
																	+ methodName
																	+ "(RecTouch, RecTouchPagine, RecTouchWidget)" }));
								} catch (InvocationTargetException e2) {
									// Only the message of the exception thrown inside the compiler
									// method is kept.
									throw new Exception(e2.getTargetException()
											.getMessage());
								} catch (Exception e3) {
									throw new Exception(
											TouchLang
													.getInstance()
													.getTranslation(
															"MsgErrMetodo",
															new Object[] {
																	TouchCompiler.class
																			+ "."
																			+ methodName
																			+ "(RecTouch, RecTouchPagine, RecTouchWidget)",
																	e3.toString() }));
								}
								// Compiled info is registered only for page widgets; template
								// widgets, compiled with a null page, are not added.
								if (recPagina != null) {
									TouchInfoAll.add(info, recPagina);
								}
							}
						}
					}
					// Progress advances once per widget, in the first pass only, so it matches the
					// count taken by countWidgets.
					if (pb != null && nPage == 1) // 1^ pagina: attraverso tutti i widget dei vari template
						pb.setValue(pb.getValue() + 1);
				}
			}
		}
	}

    /**
     * Compiles the templates of this touch type whose id exceeds 64000, in id order, and only when
     * a canvas exists, since their cells come from it.
     */
    private void compilerIndirectPages(TouchRecord recTouch, JProgressBar progressBar) throws Exception {
        for (TouchTemplateRecord recTemplate: TouchScreen.getTblTouchTemplate().dbSelectByTipoTouchOrderByIdTemplate(recTouch)) {
            if (recTemplate.getIdTemplate() > 64000 && panelLavagna != null) {
                compilerWidgetsTemplate(recTemplate, recTouch, progressBar);
            }
        }
    }
    
    /**
     * A widget repeats on every page when its canvas cell is a title or button cell, when its
     * reference parses as a sincro reference, or when its widget type says so.
     */
    private boolean canCompileForEachPage(TouchPagine_widgetsRecord recWidget) throws Exception {
        boolean canCompile = false;
        TouchCellsRecord recCell = panelLavagna != null ? panelLavagna.getCellWidget(recWidget) : null;
        if (recCell != null) canCompile = recCell.isTitle() || recCell.isButton();
        if (!canCompile) {
            TouchSincro touchSincro = new TouchSincro();
            canCompile = RecordUtility.setReferenceValue(touchSincro, recWidget.getReference());
        }
        if (!canCompile  && recWidget.getWidgetTypeRecord() != null)
            canCompile = recWidget.getWidgetTypeRecord().isCompiledForEachPage();
        return canCompile;
    }
    
    /**
     * Reconciles every page's widgets with the control-unit tables inside one transaction. It
     * deletes widgets whose target is gone and saves rewritten references. Load pages are rebuilt
     * when their devices differ, and event and partition pages are regenerated when programs or
     * partitions differ. A commit happens only when something changed; the modified pages are then
     * listed to the user and the selection is redrawn.
     */
    private void verifByMe(DefaultMutableTreeNode nodeElab) throws Exception {
        if (nodeElab == null || tblTouchPagine == null) return;
        
        boolean commitPagine = false;
        String listaPagineMod = "";

        elabCursor.start();
        try {
            Utils.findDBFactory().getDefaultDao().startTransaction();
            List<TouchPagine_widgetsRecord> delete = new ArrayList<TouchPagine_widgetsRecord>();
            List<TouchDispositivo> dispositiviPagina = new ArrayList<TouchDispositivo>();
            List<TouchPagine_widgetsRecord> carichiWidgets = new ArrayList<TouchPagine_widgetsRecord>();
            List<TouchCarico> carichi = new ArrayList<TouchCarico>();
            List<LogicProgramRecord> listProgram = new ArrayList<LogicProgramRecord>();
            List<ParzializzazioneRecord> listParzializzazioni = new ArrayList<ParzializzazioneRecord>();
            TouchRecord recTouch = (TouchRecord)mainPanel.getCurrentRecord();
            Enumeration<DefaultMutableTreeNode> enumTree = (Enumeration<DefaultMutableTreeNode>)(Enumeration<?>)nodeElab.breadthFirstEnumeration();
            while (enumTree.hasMoreElements()) {
                DefaultMutableTreeNode node = enumTree.nextElement();
                TouchPagineRecord recPagina = (TouchPagineRecord)node.getUserObject();
                if (recPagina.getWidgetsList() != null) {
                    TouchPagine_widgetsRecord recWidgetPrec = null;
                    String refPrecOrig = null;
                    int bymeErrorPrec = BYME_NO_ERROR;
                    // Pages of type 35 and 38 are load pages, handled with the device lists below.
                    boolean isCarico = recPagina.getTipo() == 35 || recPagina.getTipo() == 38;
                    boolean readCarico = false;
                    boolean isModify = false;
                    TouchCarico touchCarico = null;
                    TouchDispositivo dispositivo = null;
                    for (TouchPagine_widgetsRecord recWidget:recPagina.getWidgetsList()) {
                        TouchInfoCompiler info = TouchScreen.getInfoCompiler(recWidget);
                        // Only widgets whose info refers to a control unit are checked.
                        if (!info.isCentrale()) continue;
                        // The first such widget on a load page reads the load groups of its device
                        // from the unit.
                        if (isCarico && !readCarico) {
                            touchCarico = readCarichiCentrale(recWidget, info, carichi);
                            readCarico = true;
                        }
                        if (isCarico && info.isChannel()) {
                            RecordUtility.setReferenceValue(recTouchChannel, recWidget.getReference());
                            // The page's device list is built once per page, from the first
                            // channel widget's channel list, with every device excluded.
                            if (Utility.isEmpty(dispositiviPagina) && !Utility.isEmpty(info.getVChannel())) {
                                for (ChannelDescriptionRecord channel:info.getVChannel()) {
                                    TouchDispositivo dispPagina = new TouchDispositivo(info.getIdCentraleByMe(), channel);
                                    dispPagina.setToInclude(false);
                                    dispositiviPagina.add(dispPagina);
                                }
                            }
                            // A new channel marks the matching device as included, with the
                            // widget's icon, and turns forcing off for templates without it.
                            if (dispositivo == null || (dispositivo != null && !dispositivo.isEqual(info.getIdCentraleByMe(), recTouchChannel))) {
                                dispositivo = null;
                                TouchDispositivo dispPagina;
                                for (Iterator itDispositivi = dispositiviPagina.iterator(); itDispositivi.hasNext();) {
                                    dispPagina = (TouchDispositivo)itDispositivi.next();
                                    if (dispPagina.isEqual(info.getIdCentraleByMe(), recTouchChannel)) {
                                        dispositivo = dispPagina;
                                        dispositivo.setIdIcon(info.getIdIcon());
                                        dispositivo.setToInclude(true);
                                        if (TouchTemplateRecord.isCaricoNoForzatura(info.getIdTemplate()))
                                            dispositivo.setForzaturaOn(false);
                                        break;
                                    }
                                }
                            }
                            // The first caption entered on a widget of the device becomes its
                            // group description.
                            if (dispositivo != null && dispositivo.getDescrGruppo() == null) {
                                if (recWidget.getWidgetTypeRecord() == null)
                                    recWidget.setWidgetTypeRecord(TouchScreen.getTouchWidgetTypeRecord(recWidget.getIdWidgetType()));
                                if (recWidget.getWidgetTypeRecord() != null && recWidget.getWidgetTypeRecord().isCaptionInput()) {
                                    String caption = recWidget.getCaption(recPagina);
                                    if (caption != null && caption.trim().length() > 0) dispositivo.setDescrGruppo(caption);
                                }
                            }
                        }
                        
                        // 0 = ok, 1 = reference not found (widget deleted), 2 = reference updated
                        int bymeError = BYME_NO_ERROR;
                        // Logic-program widgets with a caption are collected for verifByMeProgram;
                        // their reference is not checked.
                        if (info.isProgram()) {
                            String caption = recWidget.getCaption(null);
                            if (!Utility.isEmpty(caption)) {
                                LogicProgramRecord recProgram = info.getProgram();
                                recProgram.setProgramName(caption);
                                recProgram.setIdCentraleByMe(info.getIdCentraleByMe());
                                listProgram.add(recProgram);
                            }
                        }
                        else if (info.isParzializzazione()) {
                            // Partition widgets with an id above 0 are merged into one record per
                            // unit and partition id, named from a caption-input widget.
                            if (info.getIdParzializzazione() > 0) {
                                if (recWidget.getWidgetTypeRecord() == null)
                                    recWidget.setWidgetTypeRecord(TouchScreen.getTouchWidgetTypeRecord(recWidget.getIdWidgetType()));
                                ParzializzazioneRecord recParzializzazione = null;
                                for (ParzializzazioneRecord recParz:listParzializzazioni) {
                                    if (info.getIdCentraleByMe() == recParz.getIdCentraleByMe() && info.getIdParzializzazione() == recParz.getIdParzializzazione()) {
                                        recParzializzazione = recParz;
                                        break;
                                    }
                                }
                                if (recParzializzazione == null) {
                                    recParzializzazione = new ParzializzazioneRecord();
                                    recParzializzazione.setIdCentraleByMe(info.getIdCentraleByMe());
                                    recParzializzazione.setIdParzializzazione(info.getIdParzializzazione());
                                    recParzializzazione.setParzName(null);
                                    listParzializzazioni.add(recParzializzazione);
                                }
                                if (recWidget.getWidgetTypeRecord() != null && recWidget.getWidgetTypeRecord().isCaptionInput()) {
                                    String caption = recWidget.getCaption(null);
                                    if (!Utility.isEmpty(caption)) {
                                        recParzializzazione.setParzName(caption);
                                    }
                                }
                            }
                        }
                        else if (recWidgetPrec != null && ((Utility.isEqual(recWidgetPrec.getWidgetLinked(), recWidget.getWidgetLinked()) && recWidgetPrec.getWidgetLinked() != -1) || recWidget.getReference().equals(refPrecOrig))) {
                            // A widget linked to the previous one (same widgetLinked id other than
                            // -1, or same original reference) reuses its result instead of being
                            // rechecked. On an update it copies the previous widget's new
                            // reference.
                            bymeError = bymeErrorPrec;
                            if (bymeError == BYME_ERROR_UPDATE) {
                              recWidget.setReference(recWidgetPrec.getReference());
                              tblTouchPagineWidgets.dbUpdate(recWidget);
                            }
                        }
                        else {
                            refPrecOrig = recWidget.getReference();
                            bymeError = verifByMeReference(recWidget, info);
                            if (bymeError == BYME_ERROR_UPDATE) {
                                tblTouchPagineWidgets.dbUpdate(recWidget);
                            }
                            // Any change to a reference marks the page for saving.
                            if (bymeError != BYME_NO_ERROR) isModify = true;
                        }
                        if (bymeError == BYME_ERROR_DELETE) {
                            delete.add(recWidget);
                        }
                        else if (isCarico && info.isChannel()) {
                            carichiWidgets.add(recWidget);
                        }
                        recWidgetPrec = recWidget;
                        bymeErrorPrec = bymeError;
                    }
                    // Collected widgets are deleted only after the loop, so the loop itself runs
                    // over an unchanged list.
                    deleteWidgetsPagina(recTouch, recPagina, delete);
                    if (isCarico) {
                        List<TouchDispositivo> dispositiviCentrale = touchCarico != null ? touchCarico.getDispositivi() : null;
                        TouchInsLavagnaCarichi insLavagnaCarichi = null;
                        // Template 90 is the fallback when no load was read from the unit. The
                        // dialog for that template orders the unit's devices and gives the number
                        // of load slots.
                        int idTemplateCarichi = touchCarico != null ? touchCarico.getIdTemplate() : 90;
                        String dialog = TouchInsLavagna.getDialogName(idTemplateCarichi, 0);
                        if (!Utility.isEmpty(dialog)) {
                            insLavagnaCarichi = (TouchInsLavagnaCarichi)frmModulo.newObject(this, dialog, recTouch.getObject().getCodiceVersione());
                            insLavagnaCarichi.setParam(panelLavagna);
                            insLavagnaCarichi.ordinaDispositivi(dispositiviCentrale);
                        }
                        // A non-null result means the page differs from the unit: the old channel
                        // widgets are deleted and recreated from the returned list.
                        List<TouchDispositivo> dispositiviNew = verifByMeCarichi(touchCarico, dispositiviPagina, dispositiviCentrale, insLavagnaCarichi != null ? insLavagnaCarichi.getNCarichiTot() : 0);
                        if (dispositiviNew != null) {
                            isModify = true;
                            deleteWidgetsPagina(recTouch, recPagina, carichiWidgets);
                            if (touchCarico != null && insLavagnaCarichi != null) {
                                recPagina.setCells(panelLavagna != null ? panelLavagna.getCells() : null);
                                insLavagnaCarichi.insertWidgetsCarichi(recTouch, recPagina, idTemplateCarichi, dispositiviNew, touchCarico.getCaricoReference(), tblTouchPagineWidgets, TouchLang.getInstance());
                            }
                        }
                        // If the load dialog asks for a setup page and the setup page has no entry
                        // for this compatibility's parent template, the entry is created and the
                        // setup page is saved.
                        if (insLavagnaCarichi != null && insLavagnaCarichi.isToCreateSetup()) {
                            int tipoSetup = TouchCompatibilitaRecord.getTipoSetupByPage(recPagina.getTipo());
                            if (tipoSetup > 0) {
                                boolean existsSetup = false;
                                TouchCompatibilitaRecord recCompatibilita = TouchScreen.getTouchCompatibilitaRecord(tipoSetup, recTouch);
                                TouchPagineRecord recSetup = getPaginaTouch(TouchCompatibilitaRecord.getTipoSetupPadre(tipoSetup));
                                if (recCompatibilita != null && recSetup != null) {
                                    TouchTemplateRecord recTemplate = new TouchTemplateRecord();
                                    for (TouchPagine_widgetsRecord recWidgetSetup: recSetup.getWidgets(RecordUtility.getReferenceClassName(recTemplate))) {
                                        if (RecordUtility.setReferenceValue(recTemplate, recWidgetSetup.getReference())
                                                && Utility.isEqual(recCompatibilita.getIdTemplatePadre(), recTemplate.getIdTemplate())) {
                                            existsSetup = true;
                                            break;
                                        }
                                    }
                                    if (!existsSetup) {
                                        if (insLavagnaCarichi.createSetup(tipoSetup, RecordUtility.getReference(recPagina), null, null)) {
                                            commitPagine = true;
                                            tblTouchPagine.dbUpdate(recSetup);
                                            tblTouchPagineWidgets.dbUpdateWidgets(recSetup, recSetup.getWidgetsList());
                                            listaPagineMod += "\n" + recSetup.getDescrizione();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The events page is regenerated when its programs differ from those stored
                    // for the plant.
                    if (recPagina.getTipo() == 80 && verifByMeProgram(listProgram, recTouch) == false) {
                        isModify = true;
                        recPagina.setCells(panelLavagna != null ? panelLavagna.getCells() : null);
                        recPagina.deleteWidgets(RecordUtility.getReferenceClassName(new LogicProgramRecord()), recTouch);
                        recPagina.addWidgets(
                                createWidgetsEventi(recPagina, recTouch, tblTouchPagineWidgets, TouchLang.getInstance()), recTouch);
                    }
                    // The partition page is regenerated when its partitions or names differ from
                    // the unit's.
                    if (recPagina.getTipo() == 45 
                        && verifByMeParzializzazioni(listParzializzazioni, recTouch) == false) {
                        isModify = true;
                        recPagina.setCells(panelLavagna != null ? panelLavagna.getCells() : null);
                        recPagina.deleteWidgets(RecordUtility.getReferenceClassName(new ParzializzazioneRecord()), recTouch);
                        recPagina.addWidgets(
                                createWidgetsParzializzazione(recPagina, recTouch, getTblByMeCentrale(), getTblParzializzazione(), tblTouchPagineWidgets, TouchLang.getInstance()), recTouch);
                    }
                    if (isModify) {
                        commitPagine = true;
                        tblTouchPagine.dbUpdate(recPagina);
                        tblTouchPagineWidgets.dbUpdateWidgets(recPagina, recPagina.getWidgetsList());
                        listaPagineMod += "\n" + recPagina.getDescrizione();
                    }
                    // The per-page lists are emptied before the next page.
                    dispositiviPagina.clear();
                    carichiWidgets.clear();
                    listProgram.clear();
                }
            }
            // Commits only when a page or setup page was written; endTransaction below runs in
            // every case.
            if (commitPagine) Utils.findDBFactory().getDefaultDao().commit();                
        }
        catch (SQLException e) {
            Utility.logError("PanelParametriTouchScreen.deleteWidgetsPagina() ERROR: " + e.toString());
            throw e;
        }
        catch (Exception ex) {
            // On a non-SQL failure nothing is committed and no message lists modified pages.
            commitPagine = false;
            throw ex;
        }
        finally {
            Utils.findDBFactory().getDefaultDao().endTransaction();
            if (commitPagine) {
                elaboraNodoSelezionato();
                HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgVerifByMeModif", new Object[] {listaPagineMod}));
            }
            elabCursor.stop();
        }
    }
    
    /**
     * Deletes each widget from the page and its table, then empties the list so it can be reused
     * for the next page.
     */
    private void deleteWidgetsPagina(TouchRecord recTouch, TouchPagineRecord recPagina, List<TouchPagine_widgetsRecord> widgets) throws Exception {
        if (recTouch != null && recPagina != null && widgets != null && widgets.size() > 0) {
            for (TouchPagine_widgetsRecord recWidget: widgets) {
                recPagina.deleteWidget(recWidget, recTouch, tblTouchPagineWidgets);
            }
            widgets.clear();
        }
    }
    
    /**
     * Runs the scene, group, channel, device and audio checks in that order, stopping once one
     * asks for deletion, and keeps the last non-zero result. Example: scene UPDATE followed by
     * channel DELETE gives DELETE, and the device and audio checks are skipped.
     */
    private int verifByMeReference(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = BYME_NO_ERROR;
        if (recWidget != null && info != null) {
            int errorTmp = BYME_NO_ERROR;
            for (int i=1; i<=5; i++) {
                if (error == BYME_ERROR_DELETE) break;
                errorTmp = BYME_NO_ERROR;
                switch (i) {
                    case 1:
                        errorTmp = verifByMeScenario(recWidget, info);
                        break;
                    case 2:
                        errorTmp = verifByMeGruppo(recWidget, info);
                        break;
                    case 3:
                        errorTmp = verifByMeChannel(recWidget, info);
                        break;
                    case 4:
                        errorTmp = verifByMeDevice(recWidget, info);
                        break;
                    case 5:
                        errorTmp = verifByMeAudio(recWidget, info);
                        break;
                }
                if (errorTmp != BYME_NO_ERROR) error = errorTmp;
            }
        }
        return error;
    }
    
    /**
     * Scene widgets: a scene missing from the unit is reported and the widget deleted. A scene
     * whose group address changed has its reference rewritten from the stored scene.
     */
    private int verifByMeScenario(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = BYME_NO_ERROR;
        if (recWidget != null && info != null && info.isScene()) {
            SceneDescriptionTable tblScene = getTblSceneDescription();
            SceneDescriptionRecord recScene = tblScene.dbSelectBySceneIndex(info.getIdCentraleByMe(), info.getSceneIndex());
            if (recScene == null) {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + TouchLang.getInstance().getTranslation("MsgVerifByMeScenario", new Object[] {new Integer(info.getSceneIndex())}) + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = BYME_ERROR_DELETE;
            }
            else if (recScene.getSceneGroupAddress() != info.getSceneGroupAddress()) {
                recWidget.setReference(RecordUtility.changeReference(recScene, recWidget.getReference()));
                error = BYME_ERROR_UPDATE;
            }
        }
        return error;        
    }
    
    /**
     * Widgets with a group index above 0 are deleted when that group no longer exists on the unit.
     */
    private int verifByMeGruppo(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = BYME_NO_ERROR;
        if (recWidget != null && info != null && info.getGroupIndex() > 0) {
            GroupDescriptionTable tblGroup = getTblGroupDescription();
            GroupDescriptionRecord recGroup = tblGroup.dbSelectByGroupIndex(info.getIdCentraleByMe(), info.getGroupIndex());
            if (recGroup == null) {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + TouchLang.getInstance().getTranslation("MsgVerifByMeGruppo", new Object[] {new Integer(info.getGroupIndex())}) + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = BYME_ERROR_DELETE;
            }
        }
        return error;        
    }

    /**
     * Checked only when the widget has a physical address or channel info. If the channel list has
     * no entry with the same physical address and functional block, the reference is rewritten
     * from the first listed channel. An empty list means deletion.
     */
    private int verifByMeChannel(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = BYME_NO_ERROR;
        if (recWidget != null && info != null && info.isChannel() 
            && (info.getPhysicalAddress() != 0 || info.getChannelInfo() != 0)) {
            ChannelDescriptionTable tblChannel = getTblChannelDescription();
            List<ChannelDescriptionRecord> listChannel = tblChannel.dbSelectListByChannel(info.getIdCentraleByMe(), info.getGroupIndex(), info.getChannelInfo());
            if (!Utility.isEmpty(listChannel)) {
                boolean equal = false;
                for (ChannelDescriptionRecord recChannel: listChannel) {
                    if (recChannel.getPhysicalAddress() == info.getPhysicalAddress() && recChannel.getFunctionalBlockIndex() == info.getFunctionalBlockIndex()) {
                        equal = true;
                        break;
                    }
                }
                if (!equal) {
                    recWidget.setReference(RecordUtility.changeReference(listChannel.get(0), recWidget.getReference()));
                    error = BYME_ERROR_UPDATE;
                }
            }
            else {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeChannel", new Object[] {new Integer(info.getGroupIndex()), new Integer(info.getChannelInfo())}) + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = BYME_ERROR_DELETE;
            }
        }
        return error;        
    }
    
    /**
     * Device widgets are deleted when no device with that physical address exists on the unit.
     */
    private int verifByMeDevice(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = BYME_NO_ERROR;
        if (recWidget != null && info != null && info.isDevice()) {
            DeviceDescriptionRecord recDevice = getTblDeviceDescription().dbSelectDevice(info.getIdCentraleByMe(), info.getPhysicalAddress());
            if (recDevice == null) {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDevice", new Object[] {String.valueOf(info.getPhysicalAddress())}) + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = BYME_ERROR_DELETE;
            }
        }
        return error;        
    }


    /**
     * Compares the page's partitions with those of the first control unit that has any, position
     * by position, on unit id and partition id. A name is compared only when the page side has
     * one, so an unnamed partition still matches. Different sizes mean a mismatch.
     */
    private boolean verifByMeParzializzazioni(List<ParzializzazioneRecord> listTouchParz, TouchRecord recTouch) throws Exception {
        boolean equal = true;
        List<ParzializzazioneRecord> listByMeParz = new ArrayList<>();
        ParzializzazioneTable tblParz	= getTblParzializzazione();
        if ( tblParz != null ) {
            List<ByMeCentraleRecord> listCentrali = getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());
            // uses the partitions of the first control unit that has any
            for (ByMeCentraleRecord recCentrale : listCentrali ) {
                listByMeParz = tblParz.dbSelectByIdCentraleByMeSortParzializzazione(recCentrale.getIdCentraleByMe());
                if ( listByMeParz.size() > 0 ) {
                	break;
                }
            }
        }
        int sizeByMe 	= listByMeParz != null ? listByMeParz.size() : 0;
        int sizeTouch 	= listTouchParz != null ? listTouchParz.size() : 0;
        if ( sizeTouch != sizeByMe ) {
        	equal = false;
        } else {
        	for ( int i = 0; i < sizeByMe && equal; i++ ) {
        		ParzializzazioneRecord recTouchParz	= listTouchParz.get(i);
        		ParzializzazioneRecord recByMeParz	= listByMeParz.get(i);
				if ( ! Utility.isEqual(recTouchParz.getIdCentraleByMe(),recByMeParz.getIdCentraleByMe())
					|| ! Utility.isEqual(recTouchParz.getIdParzializzazione(),recByMeParz.getIdParzializzazione())
					|| ( ! Utility.isEmpty(recTouchParz.getParzName()) 
							&& ! Utility.isEqual(recTouchParz.getParzName(),recByMeParz.getParzName()) ) ) {
        			equal = false;
        			break;
        		}
        	}
        }
        return equal;
    }
    

    /**
     * For every group of application 4 on the partition unit, except group 31, that has channels,
     * at least one partition's zone mask must be non-zero for that group index; otherwise the send
     * stops with the group index in the message.
     */
    private void checkGruppiSAI(TouchRecord recTouch) throws Exception {
        List<ParzializzazioneRecord> listParzializzazioni = new ArrayList<>();
        ParzializzazioneTable tblParz	= getTblParzializzazione();
        if ( tblParz != null ) {
            List<ByMeCentraleRecord> listCentrali = getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());
            for (ByMeCentraleRecord recCentrale : listCentrali ) {
                listParzializzazioni = tblParz.dbSelectByIdCentraleByMeSortParzializzazione(recCentrale.getIdCentraleByMe());
                if ( listParzializzazioni.size() > 0 ) {
                	break;
                }
            }
        }
        if ( ! Utility.isEmpty(listParzializzazioni) ) {
            List<GroupDescriptionRecord> listGruppi 		= 
            		getTblGroupDescription().dbSelectByCentraleApplication(listParzializzazioni.get(0).getIdCentraleByMe(),4);
            if ( ! Utility.isEmpty(listGruppi) ) {
            	for ( GroupDescriptionRecord recGruppo : listGruppi ) {
            		if ( recGruppo.getGroupIndex() != 31 && ! Utility.isEmpty(recGruppo.getChannelDescriptions()) ) {
            			boolean ok = false;
            			for (ParzializzazioneRecord recParz : listParzializzazioni ) {
            				if ( recParz.getByteZoneMask(recGruppo.getGroupIndex()) != 0 ) {
            					ok = true; 
            					break;
            				}
            			}
            			if ( ! ok ) {
            			    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrGruppoSAI",  new Object[] { recGruppo.getGroupIndex() }));
            			}
            		}
            	}
            }
        }
    }

    /**
     * Audio-zone widgets: a zone missing from the unit is reported and deleted. A change in
     * maximum volume, active channel, receivers group or master device rewrites the matching
     * reference section. A device section is replaced or added depending on whether the widget is
     * a device widget.
     */
    private int verifByMeAudio(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = BYME_NO_ERROR;
        if ( recWidget != null && info != null && info.isAudioZone() ) {
            List<AudioZone> listAudioZone = getTblAudioZone().dbSelectByCentrale(info.getIdCentraleByMe());
            AudioZone audioZone = null;
            for (AudioZone record : listAudioZone ) {
                if ( record.getZoneIndex() == info.getZoneIndex() ) {
                    audioZone = record;
                    break;
                }
            }
            if ( audioZone == null ) {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeZonaAudio",  new Object[] { info.getZoneIndex() }) +
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = BYME_ERROR_DELETE;
            } else {
            	AudioZoneRecord recAudioZone = null;
                if ( audioZone.getMaxVol() != info.getMaxVol() || audioZone.getChActive() != info.getChActive() ) {
                	recAudioZone = new AudioZoneRecord(audioZone);
                    recWidget.setReference(RecordUtility.changeReference(recAudioZone,recWidget.getReference()));
                    error = BYME_ERROR_UPDATE;
                }
                GroupDescriptionRecord recGroup = new GroupDescriptionRecord();
                if ( RecordUtility.setReferenceValue(recGroup, recWidget.getReference()) ) {
                	if ( audioZone.getReceiversGroup() != null 
                			&& audioZone.getReceiversGroup().getGroupIndex() != info.getGroupIndex() ) {
	                	if ( recAudioZone == null ) {
	                		recAudioZone = new AudioZoneRecord(audioZone);
	                	}
	                    recWidget.setReference(RecordUtility.changeReference(recAudioZone.getRecGroupDescription(),recWidget.getReference()));
	                    error = BYME_ERROR_UPDATE;
                	}
                }
                DeviceDescriptionRecord recDevice = new DeviceDescriptionRecord();
                if ( RecordUtility.setReferenceValue(recDevice, recWidget.getReference()) ) {
                	if ( audioZone.getMaster() != null && audioZone.getMaster().getPhysicalAddress() != info.getPhysicalAddress() ) {
	                	if ( recAudioZone == null ) {
	                		recAudioZone = new AudioZoneRecord(audioZone);
	                	}
	                	if ( info.isDevice() ) {
	                		recWidget.setReference(RecordUtility.changeReference(recAudioZone.getRecDeviceDescription(),recWidget.getReference()));
	                	} else {
	                		recWidget.addReference(RecordUtility.getReference(recAudioZone.getRecDeviceDescription()));
	                	}
	                    error = BYME_ERROR_UPDATE;
                	}
                }
            }
        }
        return error;
    }

    /**
     * Returns the load for the widget's device, reusing one already in the list or creating and
     * appending a new one. A new load collects its groups and devices from the unit, using
     * application 12 for GE load devices and 2 otherwise.
     */
    private TouchCarico readCarichiCentrale(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, List<TouchCarico> carichi) throws Exception {
        TouchCarico touchCarico = null;
        if ( recWidget != null && info != null && carichi != null && info.isDevice() && info.isCentrale() ) {
            DeviceDescriptionTable tblDevice = getTblDeviceDescription();
            DeviceDescriptionRecord recDevice = tblDevice.dbSelectDevice(info.getIdCentraleByMe(), info.getPhysicalAddress());
            if ( recDevice != null ) {
            	for ( TouchCarico carico : carichi ) {
            		if ( carico.isEqual(recDevice) ) {
            			touchCarico = carico;
            			break;
            		}
            	}
            	if ( touchCarico == null ) {
                    RecordUtility.setReferenceValue(recTouchCentrale, recWidget.getReference());
            		touchCarico = new TouchCarico(recTouchCentrale, recDevice, carichi.size()+1);
            		carichi.add(touchCarico);
    				int application = recDevice.isCaricoGE() ? 12 : 2;
    				ChannelDescriptionTable tblChannel 		= getTblChannelDescription();
    				GroupDescriptionTable tblGruppi 		= getTblGroupDescription();
        			List<GroupDescriptionRecord> listGruppi 	= 
        					tblGruppi.dbSelectByCentraleApplicationSortGroupIndex(info.getIdCentraleByMe(),application);
        			List<ChannelDescriptionRecord> listChannel 	= 
        					tblChannel.dbSelectByIdCentralePhysicalAddressSortGroupIndex(info.getIdCentraleByMe(), info.getPhysicalAddress());
        			boolean firstGroup = true;
        			int groupIndexChannel;
        			int tipoGruppo;
        			Iterator<GroupDescriptionRecord> 	groupIterator = listGruppi.iterator();
        			Iterator<ChannelDescriptionRecord> 	channelIterator = listChannel.iterator();
        			ChannelDescriptionRecord recChannel = channelIterator.hasNext() ? channelIterator.next() : null; 
        			GroupDescriptionRecord recGruppo = groupIterator.hasNext() ? groupIterator.next() : null;
        			// both lists are sorted by group index: walk them in step
        			while(recChannel != null && recGruppo != null) {
        				// Both lists are sorted by group index and walked in step. For each
        				// channel with a valid type, the group iterator advances to the first
        				// index not below the channel's group; a matching group is reset and added
        				// to the load once, and each matching channel becomes one of its devices.
        				// Example: groups 1 and 3 with channels in groups 1, 1, 3 give group 1 two
        				// devices and group 3 one.
        				tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(application,recChannel);
        				if ( tipoGruppo >= 0 ) {
        					if ( firstGroup || ! Utility.isEqual(recGruppo.getGroupIndex(),recChannel.getGroupIndex()) ) {
        						firstGroup = false;
        						groupIndexChannel = recChannel.getGroupIndex();
        						while( recGruppo != null && recGruppo.getGroupIndex() < groupIndexChannel ) {
        							recGruppo = groupIterator.hasNext() ? groupIterator.next() : null;
        						}
        						if ( recGruppo != null && Utility.isEqual(recGruppo.getGroupIndex(),recChannel.getGroupIndex()) ) {
            						TouchScreen.setDescrizioneGruppo(recGruppo, TouchLang.getInstance());
        							recGruppo.deleteDispositivi();
        							touchCarico.addGruppo(recGruppo);
        						}
        					}
							if ( recGruppo != null && Utility.isEqual(recGruppo.getGroupIndex(),recChannel.getGroupIndex()) ) {
								TouchDispositivo dispositivo = 
										new TouchDispositivo(recChannel.getIdCentraleByMe().intValue(), recChannel, tipoGruppo);
								dispositivo.setDescrGruppo(recGruppo.getDescription());
								recGruppo.addDispositivo(dispositivo);
							}
        				}
        				recChannel = channelIterator.hasNext() ? channelIterator.next() : null;
        			}
            	}
            }
        }
        return touchCarico;
    }

    private boolean existsCaricoEG(TouchRecord recTouch) throws Exception {
    	return existsCarico(recTouch,2);
    }
    
    private boolean existsCaricoGE(TouchRecord recTouch) throws Exception {
    	return existsCarico(recTouch,121);
    }

    /**
     * Scans the channels of every unit in the plant until a match is found. Channels valid for the
     * application have their device loaded (reused while the physical address stays the same) and
     * checked for the GE or EG load flag. For application 121, channels valid under 123 or 124
     * also count.
     */
    private boolean existsCarico(TouchRecord recTouch, int application) throws Exception {
        boolean existsCarico = false;
        if ( recTouch != null ) {
        	DeviceDescriptionRecord recDevice = null;
        	List<ByMeCentraleRecord> listCentrali 			= 
        			getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());
        	for ( int iCentrale=0; listCentrali != null && iCentrale<listCentrali.size() && ! existsCarico; iCentrale++ ) {
        		ByMeCentraleRecord recCentrale = listCentrali.get(iCentrale);
        		List<ChannelDescriptionRecord> listChannel 		= 
					getTblChannelDescription().dbSelectByIdCentraleSortGroupIndex(recCentrale.getIdCentraleByMe());
        		for ( int iChannel=0; listChannel != null && iChannel<listChannel.size() && ! existsCarico; iChannel++ ) {
        			ChannelDescriptionRecord recChannel = listChannel.get(iChannel);
        			int tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(application,recChannel);
        			if ( tipoGruppo >= 0 ) {
            			if ( recDevice == null || ! Utility.isEqual(recDevice.getPhysicalAddress(),recChannel.getPhysicalAddress()) ) {
            				recDevice = getTblDeviceDescription().dbSelectDevice(
            								recCentrale.getIdCentraleByMe(),recChannel.getPhysicalAddress());
            			}
            			if ( application == 121 ) {
            				existsCarico = (recDevice != null && recDevice.isCaricoGE());
            			} else if ( application == 2 ) {
            				existsCarico = (recDevice != null && recDevice.isCaricoEG());
            			}
        			} else if ( application == 121 ) {
        				tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(123,recChannel);
        				if ( tipoGruppo < 0 ) {
        					tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(124,recChannel);
        				}
        				existsCarico = (tipoGruppo >= 0);
        			}
        		}
            }
        }
        return existsCarico;
    }

    /**
     * GE loads use the merge rule in verifByMeCarichiGE; all other loads use the positional
     * comparison.
     */
    private List<TouchDispositivo> verifByMeCarichi(TouchCarico touchCarico, 
    									List<TouchDispositivo> dispPagina, List<TouchDispositivo> dispCentrale, 
    									int nCarichiTot) throws Exception {
    	List<TouchDispositivo> dispNew;
    	if ( touchCarico != null && touchCarico.isCaricoGE() ) {
    		dispNew = verifByMeCarichiGE(dispPagina, dispCentrale, nCarichiTot);
    	} else {
    		dispNew = verifByMeCarichi(dispPagina, dispCentrale, nCarichiTot);
    	}
    	return dispNew;
    }
    
    /**
     * Compares page and unit devices position by position, with the unit list capped at
     * nCarichiTot. Example: with 8 slots and 10 unit devices, 8 are compared. Returns null when
     * they match; otherwise it copies icon, inclusion and forcing from matching page devices onto
     * the unit devices and returns the unit list.
     */
    private List<TouchDispositivo> verifByMeCarichi(List<TouchDispositivo> dispPagina, List<TouchDispositivo> dispCentrale, int nCarichiTot) throws Exception {
        boolean equal = true;
        int sizePagina 	= dispPagina != null ? dispPagina.size() : 0;
        int sizeCentrale= dispCentrale != null ? dispCentrale.size() : 0;
        if ( sizeCentrale > nCarichiTot ) {
        	sizeCentrale = nCarichiTot;
        }
        if ( sizePagina != sizeCentrale ) {
        	equal = false;
        } else if ( sizePagina > 0 ) {
        	for ( int i = 0; i < sizePagina && equal; i++ ) {
        		TouchDispositivo dispositivoP = dispPagina.get(i);
        		TouchDispositivo dispositivoC = dispCentrale.get(i);
    			equal = dispositivoP.isEqual(dispositivoC);
    			if ( equal && dispositivoP.isToInclude() ) {
    				equal = verifByMeCarichiDescr(dispositivoP.getDescrGruppo(),dispositivoC.getDescrGruppo());
    			}
        	}
        }
        if ( ! equal && sizePagina > 0 && sizeCentrale > 0) {
        	for(TouchDispositivo dispositivoC : dispCentrale) {
        		for (TouchDispositivo dispositivoP : dispPagina) {
        			if ( dispositivoC.isEqual(dispositivoP) ) {
        				dispositivoC.setIdIcon(dispositivoP.getIdIcon());
        				dispositivoC.setToInclude(dispositivoP.isToInclude());
        				dispositivoC.setForzaturaOn(dispositivoP.isForzaturaOn());
        				break;
        			}
        		}
        	}
        }
        return (equal ? null : dispCentrale);
    }
    
    /**
     * Keeps the page's own list: drops page devices not among the first nCarichiTot unit devices,
     * updates their descriptions, and appends missing unit devices as excluded. Returns null when
     * nothing changed, otherwise the updated page list.
     */
    private List<TouchDispositivo> verifByMeCarichiGE(List<TouchDispositivo> dispPagina, List<TouchDispositivo> dispCentrale, int nCarichiTot) throws Exception {
        boolean equal = true;
        List<TouchDispositivo> dispToDel = new ArrayList<TouchDispositivo>();
        int sizeCentrale= dispCentrale != null ? dispCentrale.size() : 0;
        if ( sizeCentrale > nCarichiTot ) {
        	sizeCentrale = nCarichiTot;
        }
        if ( dispPagina != null ) {
        	for (TouchDispositivo dispositivoP : dispPagina) {
        		boolean found = false;
        		for ( int iC=0; iC < sizeCentrale && ! found; iC++ ) {
        			TouchDispositivo dispositivoC = dispCentrale.get(iC);
        			found = dispositivoP.isEqual(dispositivoC);
        			if ( found ) {
            			if ( dispositivoP.isToInclude() ) {
            				if ( ! verifByMeCarichiDescr(dispositivoP.getDescrGruppo(),dispositivoC.getDescrGruppo())) {
                				dispositivoP.setDescrGruppo(dispositivoC.getDescrGruppo());
                				equal = false;
                			}
            			}
        			}
        		}
        		if ( ! found ) {
        			dispToDel.add(dispositivoP);
        		}
        	}
        	if ( ! dispToDel.isEmpty() ) {
                dispPagina.removeAll(dispToDel);
                equal = false;
        	}
        	for ( int iC=0; iC < sizeCentrale; iC++ ) {
        		TouchDispositivo dispositivoC = dispCentrale.get(iC);
        		boolean found = false;
        		for (TouchDispositivo dispositivoP : dispPagina) {
        			if ( dispositivoP.isEqual(dispositivoC) ) {
        				found = true; 
        				break;
        			}
        		}
        		if ( ! found ) {
        			dispositivoC.setToInclude(false);
        			dispPagina.add(dispositivoC);
        			equal = false;
        		}
        	}
        }
        return (equal ? null : dispPagina);
    }
    
    /**
     * Matches when both are null, or when the trimmed unit description starts with the trimmed
     * page description: "Oven" matches "Oven 1".
     */
    private boolean verifByMeCarichiDescr(String descP, String descC) {
        return (descP == null && descC == null) || 
        				(descP != null && descC != null && descC.trim().startsWith(descP.trim()));
    }

    /**
     * Concatenates the programs of all units in the plant and compares them with the page's
     * programs by position, on unit id, program index, name and time type; a size difference is a
     * mismatch.
     */
    private boolean verifByMeProgram(List<LogicProgramRecord> listTouchProgram, TouchRecord recTouch) throws Exception {
        boolean equal = true;
        List<LogicProgramRecord> listByMeProgram = new ArrayList<>();
        List<ByMeCentraleRecord> listCentrali = getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());
        for (ByMeCentraleRecord recCentrale : listCentrali ) {
        	listByMeProgram.addAll(getTblLogicProgram().dbSelectByCentrale(recCentrale.getIdCentraleByMe().intValue()));
        }
        int sizeCentrale= listByMeProgram != null ? listByMeProgram.size() : 0;
        int sizeTouch = listTouchProgram != null ? listTouchProgram.size() : 0; 
        if ( sizeTouch != sizeCentrale ) {
        	equal = false;
        } else {
        	for ( int i = 0; i < sizeCentrale && equal; i++ ) {
        		LogicProgramRecord recTouchProgram	= listTouchProgram.get(i);
        		LogicProgramRecord recByMeProgram	= listByMeProgram.get(i);
				if ( ! Utility.isEqual(recTouchProgram.getIdCentraleByMe(),recByMeProgram.getIdCentraleByMe())
						|| ! Utility.isEqual(recTouchProgram.getProgramIndex(),recByMeProgram.getProgramIndex())
						|| ! Utility.isEqual(recTouchProgram.getProgramName(),recByMeProgram.getProgramName())
						|| ! Utility.isEqual(recTouchProgram.getTimeType(),recByMeProgram.getTimeType()) ) {
	    			equal = false;
	    			break;
	    		}
        	}
        }
        return equal;
    }
    

    /**
     * Uploads a firmware .hex file chosen by the user after two confirmations; 0 is the Yes button
     * of the confirm dialog. The compatibility table is shown first, whether or not a thread is
     * running.
     */
    void buttonAggiornaSoftware_actionPerformed(ActionEvent e) {
    	CompatibilityTable.showDefault();
        try {
        	if ( ! execThread ) {
                String filename = cercaFile("hex", fwdir);
                if ( filename != null ) {
                	File file = new File(filename);
                	if ( ! file.exists() ) {
    		            throw new Exception(TouchLang.getInstance().getTranslation("MsgNoEsisteFile",  new Object[] { filename }));
                	}
                	if ( openPassword() ) {
	                	int button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfAggSoftware",  new Object[] { filename }),
	                							TouchLang.getInstance().getTranslation("TitleAggiornaSoftware"));
	                	if ( button == 0 ) {
                			button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfFw2"),
                								TouchLang.getInstance().getTranslation("TitleAggiornaSoftware"));
                			if ( button == 0 ) {
								touchElab.elab(new AggSoftwareThread(), null, filename, passwordTouch, OPEN_SERIAL, 
												TouchLang.getInstance().getTranslation("TitleAggiornaSoftware"), false);
		                    }
	                	}
                	}
                }
        	}
        } catch(Exception ex) {
            HostMsg.showError(ex);
        }
    } //se true verifica la versione hardware prima dell'aggiornamento

  //####################################################################
  //*** THREAD AggSoftwareThread ***
  //####################################################################
  class AggSoftwareThread extends TouchThread implements HostThreadInterface{

    /**
     * Firmware thread: updates the firmware and, for VTS8 touches, also uploads the FPGA from the
     * same file. A failure is reported with the serial port's availability message in place of the
     * original one.
     */
    public boolean getLock(){
      return execThread;
    }
    public void setLock(boolean flag){
      execThread = flag;
    }

    public void runTouchThread() throws Exception{
      FirmwareTouch touch = null;

      try{
        touch = new FirmwareTouch(this.openSerial);

        TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
        if(verifyHwVersion && !isHardwareVersionOk(touch,recTouch))
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrHwVersion"));

        try{
          touch.updateFirmware(filename,"*NOUSER*",password,dlgElab.getProgressBar());
          if( recTouch!=null && recTouch.isColorVTS8() ){
            touch.uploadFPGA(filename,password,dlgElab.getProgressBar());
          }
        }
        catch(Exception eIO){
          boolean isAvailable = HostSerial.isAvailable();
          throw new Exception(TouchLang.getInstance().getTranslation("MsgErrAggFirmware")+"\n"+
                              HostSerial.getAvailableErrorMsg(isAvailable));
        }

      }finally{
        if(touch != null)
          touch.close();
      }
    }
    public void interruptTouchThread(){
    }
  }
  //*****************

  void buttonSalvaDati_actionPerformed(ActionEvent e) {
    // Saves data to a .hex file after confirming the overwrite of an existing file and the
    // operation itself, then runs DownloadEepromThread under the shared lock.
    try{
      if(execThread)
        return;

      String filename = cercaFile("hex",fwdir); //busta un FileChooser
      if(filename != null){
        boolean continua = true;
        String title = TouchLang.getInstance().getTranslation("ButtonSalvaDati");
        File file = new File(filename);
        if(file.exists()){
          if(HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfFileEs",new Object[]{filename}),
             title) !=0)
            continua = false;
        }
        if(continua && openPassword()){ //apre la dialog per l'inserimento della password
          int button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfTouchSalvaDati",new Object[]{filename}),title);
          if(button == 0){
            touchElab.elab(new DownloadEepromThread(),null, filename,passwordTouch,OPEN_SERIAL,title,false);
          }
        }
      }
    }catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  //####################################################################
  //*** THREAD DownloadEepromThread ***
  //####################################################################
  class DownloadEepromThread extends TouchThread implements HostThreadInterface{

    public boolean getLock(){
      return execThread;
    }
    public void setLock(boolean flag){
      execThread = flag;
    }

    public void runTouchThread() throws Exception{
      FirmwareTouch touch = null;

      try{
        touch = new FirmwareTouch(this.openSerial);
      }finally{
        if(touch != null)
          touch.close();
      }
    }
    public void interruptTouchThread(){
    }
  }
  //**********


  void buttonRiprDati_actionPerformed(ActionEvent e) {
    // Restores data from an existing .hex file after confirmation, running UploadEepromThread
    // under the shared lock; a missing file stops with an error.
    try{
      if(execThread)
        return;

      String filename = cercaFile("hex",fwdir);
      if(filename != null){
        String title = TouchLang.getInstance().getTranslation("ButtonRipristinaDati");
        File file = new File(filename);
        if(!file.exists())
          throw new Exception(TouchLang.getInstance().getTranslation("MsgNoEsisteFile",new Object[]{filename}));
        if(openPassword()){
          int button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfTouchRiprDati",new Object[]{filename}),title);
          if(button == 0)
            touchElab.elab(new UploadEepromThread(),null, filename,passwordTouch,OPEN_SERIAL,title,false);
        }
      }
    }catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  //####################################################################
  //*** THREAD UploadEepromThread ***
  //####################################################################
  class UploadEepromThread extends TouchThread implements HostThreadInterface{

    public boolean getLock(){
      return execThread;
    }
    public void setLock(boolean flag){
      execThread = flag;
    }

    public void runTouchThread() throws Exception{
      FirmwareTouch touch = null;

      try{
        touch = new FirmwareTouch(this.openSerial);
      }finally{
        if(touch != null)
          touch.close();
      }
    }
    public void interruptTouchThread(){
    }
  }
  //**********

  /**
   * Cerca un file dentro la directory fwdir
   * @param extension String
   * @param fwdir String
   * @return String
   */
  private String cercaFile(String extension, String fwdir){
    // Shows an open dialog starting in fwdir with a filter for the given extension. The extension
    // is appended when the chosen name has none. Returns null on cancel or error.
    String filename = null;

    try{
      JFileChooser fileChooser = new JFileChooser();
      FileUtils fileUtils = new FileUtils();
      if (fwdir != null)
        fileChooser.setCurrentDirectory(new File(fwdir));
      fileChooser.setDialogTitle(TouchLang.getInstance().getTranslation("TitleDlgCercaFile"));
      fileChooser.setApproveButtonText(TouchLang.getInstance().getTranslation("Ok"));
      TouchFileFilter typeFilter = new TouchFileFilter(new String[]{extension}, extension.toUpperCase()+" Files");
      fileChooser.setFileFilter(typeFilter);
      int returnVal = fileChooser.showOpenDialog(this);

      if (returnVal == JFileChooser.APPROVE_OPTION) {
        filename = fileChooser.getSelectedFile().getPath();
        String ext = fileUtils.getExtension(filename);

        if(ext==null)
          filename = fileUtils.getFileWithExtenction(filename, extension);
      }
    }catch(Exception ex){
      HostMsg.showError(ex);
    }
    return filename;
  }

  class TouchFileFilter extends FileFilter {

    /**
     * Extensions are the keys; the value stored with each is this filter and only its presence is
     * checked.
     */
    private Hashtable<String,TouchFileFilter> filters = null;
    private String fullDescription = null;
    private String description = null;

    public TouchFileFilter(String[] filter, String description) {

      this.filters = new Hashtable<String,TouchFileFilter>();

      if (filter != null) {
        for (int i = 0; i < filter.length; i++) {
          this.filters.put(filter[i], this);
        }
      }
      this.description = description;
    }
    public boolean accept(File f) {
      return accept(f, true);
    }
    public boolean acceptOnlyFile(File f) {
      return accept(f, false);
    }
    /**
     * Directories pass only when the directory flag is true, so accept shows folders while
     * acceptOnlyFile hides them; files pass when their lower-cased extension is listed.
     */
    public boolean accept(File f, boolean directory) {
      if (f != null) {
        if (f.isDirectory())
          return directory;
        String extension = getExtension(f);
        if ( (extension != null) &&
            (filters.get(extension) != null)) {
          return true;
        }
      }
      return false;
    }
    /**
     * Built once and cached: "HEX Files" with extension "hex" gives "HEX Files (.hex)".
     */
    public String getDescription() {
      if (fullDescription == null) {
        fullDescription = (description == null) ? "(" : description +
            " (";
        // build the description from the extension list
        Enumeration allExtensions = filters.keys();
        if (allExtensions != null) {
          fullDescription += "." + (String) allExtensions.nextElement();
          while (allExtensions.hasMoreElements()) {
            fullDescription += ", ." + (String)allExtensions.nextElement();
          }
        }
        fullDescription += ")";
      }
      return fullDescription;
    }
    public String getExtension(File f) {
      if (f != null) {
        return getExtension(f.getName());
      }
      return null;
    }
    public String getExtension(String filename) {
      String ext = null;
      if (filename != null) {
        int i = filename.lastIndexOf('.');
        // The dot must be neither first nor last: "fw.HEX" gives "hex", while ".hex" and "fw."
        // give null.
        if (i > 0 && i < filename.length() - 1) {
          ext = filename.substring(i + 1).toLowerCase();
        }
      }
      return ext;
    }
  }

  /**
   * Shows the VTS8 button dialog for door lock or speak/listen. It returns the confirmed mode, or
   * the mode passed in on cancel. A non-negative destination chosen on OK becomes the shared
   * doorLockId.
   */
  private boolean showCallModeDialog(DlgVideoButton.Button btn, String device, boolean showDialog){
    DlgVideoButton dlgVideo = new DlgVideoButton(this.frmModulo,btn,showDialog,doorLockId,device);
    FrmModulo.centerWindow(dlgVideo);
    dlgVideo.setModal(true);
    dlgVideo.setVisible(true);
    if(dlgVideo.isDlgOk()){
      showDialog = dlgVideo.getCallModeSelected();
      if(dlgVideo.getIdDestSelected()>=0)
        doorLockId = dlgVideo.getIdDestSelected();
    }
    return showDialog;
  }
  
  /**
   * Closing the panel closes and releases the widget panel.
   */
  public void closePanel(){
    clearPanelWidgets();
    
  }
}
