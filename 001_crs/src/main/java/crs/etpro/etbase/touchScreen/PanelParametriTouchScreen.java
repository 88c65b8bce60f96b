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

/**
 * Swing detail panel for touch-screen parameters, backed by a TouchTable, with a page tree, a
 * layout board and widget panels.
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
	 * Alias of this, usable from inner classes and listeners where a bare this would point at the
	 * inner object.
	 */
	private PanelParametriTouchScreen panelTouch = this;

	private static final int LAVAGNA_BORDER = 8;
	private DefaultTreeModel treeModel = null;

	private PaginaTreeCellRenderer treeRenderer = null;

	private PanelLavagna panelLavagna = null;
	private PanelWidgets panelWidgets = null;

	/**
	 * Static, so this flag and the other static fields are shared by every instance of the panel,
	 * not kept per panel.
	 */
	private static boolean execThread = false;
	private static boolean OPEN_SERIAL = true;
	private TouchElab touchElab = null;
	/**
	 * Set from the "fwdir" property each time initialize runs; being static, the last instance to
	 * initialize decides the value for all.
	 */
	private static String fwdir = null;

	private HostElabCursor elabCursor = new HostElabCursor(this);

	public TouchPagineTable tblTouchPagine = null;

 	public TouchPagine_widgetsTable tblTouchPagineWidgets = null;

	private ByMeCentraleTable tblByMeCentrale = null;
	private ParzializzazioneTable tblParzializzazione = null;

    private SceneDescriptionTable tblSceneDescription = null;
    private GroupDescriptionTable tblGroupDescription = null;
    private ChannelDescriptionTable tblChannelDescription = null;
    private DeviceDescriptionTable tblDeviceDescription = null;
    private AudioZoneTable tblAudioZone = null;
    private LogicProgramTable tblLogicProgram = null;

	private String passwordTouch = null;

	private boolean indirectPagesCompiled = false;
	private boolean touchSAI = false;
	private boolean doorLockMode = false;
	private int doorLockId = -1;
	private boolean speakListenMode = false;

	private String referenceTouch = null;

	private TouchPassword touchPassword = new TouchPassword();

	/**
	 * Compile-time switches: only the firmware version check is on, while hardware and
	 * string-based firmware checks are off.
	 */
	private static final boolean CHECK_HW_VERSION = false;
	private static final boolean CHECK_FW_VERSION = true;
	private static final boolean CHECK_FW_FOR_STRING = false;

	private static boolean verifyHwVersion = false;

	/**
	 * These records are static and built once, so all panels share and overwrite the same two
	 * objects.
	 */
	private static ByMeCentraleRecord recTouchCentrale = new ByMeCentraleRecord();
	private static ChannelDescriptionRecord recTouchChannel = new ChannelDescriptionRecord();

	private List<TouchPagineRecord> pagesToDelete = null;

	/**
	 * Result codes; 0 means success, 1 a failure while deleting, 2 a failure while updating.
	 */
	private static final int BYME_NO_ERROR = 0;
	private static final int BYME_ERROR_DELETE = 1;
	private static final int BYME_ERROR_UPDATE = 2;

	private static final int HARDWARE_VERSION_BYME = 1;
	private static final int HARDWARE_VERSION_KNX = 2;
	private static final int HARDWARE_VERSION_EG = 3;
	/**
	 * Together with the next constant these give a firmware floor of major 3, minor 1; for
	 * instance 3.0 falls below it and 3.1 or 4.0 meet it.
	 */
	private static final int FW_MIN_MAJOR_VERSION = 3;
	private static final int FW_MIN_MINOR_VERSION = 1;

	/**
	 * Opening the pages table here means it is ready before initialize builds the UI; a failure
	 * makes construction throw.
	 */
	public PanelParametriTouchScreen() throws Exception
	{
		openTblTouchPagine();
	}

	/**
	 * Factory hook the base class calls to pick its table; myDbTable casts back to it, so the two
	 * must stay in step.
	 */
	protected DbTable createDbTable()
	{
		return new TouchTable();
	}

	private TouchTable myDbTable()
	{
		return (TouchTable)getDbTable();
	}

	/**
	 * The order matters: the firmware directory is read first, then the designer-built components,
	 * then custom setup, then panel data. Any exception is printed and swallowed, which can leave
	 * the panel partly built with no error passed on to the caller.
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
}
