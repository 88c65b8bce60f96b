/*
 * Provides an abstract Swing base for a module window that hosts database panels (PanelDb) in a
 * tabbed pane placed on a root panel supplied at construction. Subclasses call createPanelDb
 * first, then the add… methods, which look panels up by index and arrange them as plain tabs,
 * vertically stacked pairs, or master panels with a nested slave tab pane; invalid indices make
 * those calls do nothing. show and init store the plant and device ids and then call the
 * subclass's initPanelDb. Version codes kept per group drive selectedTab, which builds each
 * panel's detail lazily by reflection, preferring a class suffixed with the version. Close and
 * export checks ask every panel in turn.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.plant.RecListaDispositivi;
import crs.etpro.etbase.sistemi.plant.RecModulo;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.IRecordIndice;
import crs.etpro.etbase.sistemi.record.VersioniRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.Lookup;

public abstract class FrmModulo extends JPanel
{

    /**
     * Shared logger named "etbaseLog", used for warnings on failed initialisation and for tracing
     * in show and newObject.
     */
    protected static final Logger LOG = Logger.getLogger("etbaseLog");
    /**
     * Root panel given to the standard constructor; layout, sizes and the tabbed pane are set on
     * it rather than on this panel. With the no-argument constructor it stays null.
     */
    private JPanel contentPane;
    private BorderLayout borderLayout1 = new BorderLayout();
    protected JTabbedPane tabbedPaneModulo = new JTabbedPane();
    protected JToolBar toolbarHost = new JToolBar();
    protected Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Position in this vector is the index that getPanelDb and every add… and setVisibleTab method
     * take.
     */
    private Vector<PanelDb> vectorPanels = new Vector<PanelDb>(); //I panel da inserire nel tabbed
    boolean packFrame = false;
    protected int idImpianto = -1;
    private int idDispositivo = -1;
    /**
     * Holds one record per version group; a null group is the default version read and written by
     * the one-argument getCodiceVersione and setCodiceVersione.
     */
    private List<VersioniRecord> listVersioni = new ArrayList<VersioniRecord>();//codici versione per gestione tabVer
    /**
     * Only this one instance is ever used: setParam overwrites its content instead of replacing
     * it, so getSerialParam always returns the same object.
     */
    private SerialParam recSerialParam = new SerialParam();
    /**
     * Static, so it is shared by all modules; each standard construction overwrites it with the
     * "classdir" property.
     */
    protected static String classdir = "";
    /**
     * Every add… method that takes a help id overwrites this, so it holds the help id of the last
     * panel added.
     */
    public String idHelp = "crs.etpro.topologic.createArea"; //Id della descrizione help

    //icona del frame
    private Image icon = null;

    //Costruttore utilizzato dal visual editor per la creazione
    public FrmModulo()
    {
        // Skips jbInit and leaves contentPane null; it only logs an error.
        Utility.logError("FrmModulo costruito senza il root panel!");
    }

    //Costruttore standard
    public FrmModulo(JPanel etbaseRootPanel)
    {
        try
        {
            // Must be assigned before jbInit, which sets the layout on it. An exception from
            // jbInit is printed and not rethrown, so the panel can be left partly set up.
            contentPane = etbaseRootPanel;
            classdir = Utility.getProperty("classdir");

            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Finds the TblModulo.xml record whose classeModulo equals the runtime class name, which is
     * the concrete subclass, and returns its image. Returns null when no record matches or any
     * step fails. The table is closed in finally.
     */
    private Image getIcon()
    {
        Image image = null; //Default icona ET-Base
        HostTable tblModulo = null;
        try
        {
            tblModulo = HostTable.open("TblModulo.xml");
            RecModulo recModulo = (RecModulo) tblModulo.findRecord(new String[]
                    {
                        "classeModulo"
                    },
                                                                   new Object[]
                    {
                        getClass().getName()
                    });
            if (recModulo != null)
            {
                image = Utility.getEtBaseImage(recModulo.icona);
            }
        }
        catch (Exception ex)
        {
            LOG.warning("FrmModulo.getIcon() ERROR:" + ex);
            image = null;
        }
        finally
        {
            if (tblModulo != null)
            {
                tblModulo = tblModulo.close();
            }
        }
        return image;
    }

    /*
     * Setta l'icona sulla dialog che viene passata
     */
    public void setIconDialog(Window window)
    {
        // Does nothing when either the window or the icon is null.
        if (window != null && icon != null)
        {
            window.setIconImage(icon);
        }
    }

    /*
     * Viene chiamato prima della initPanelDb
     * in modo da poter mostrare la descrizione dell'impianto sul titolo del modulo
     */
    public void init(Integer idImpianto, Integer idDispositivo) throws Exception
    {
        // The Integer arguments are unboxed, so a null id throws NullPointerException before
        // initPanelDb runs. Unlike show, this neither runs gestTabVers nor makes the panel
        // visible.
        this.idImpianto = idImpianto;
        setIdDispositivo(idDispositivo);

        try
        {
            initPanelDb();
        }
        catch (Exception ex)
        {
            LOG.warning("FrmModulo.initialize() ERROR: " + ex.toString());
            throw ex;
        }

    }

    //Component initialization
    private void jbInit() throws Exception
    {

        // Sizes come from the overridable getFrm… methods: 600x370 preferred and 360x280 minimum
        // unless a subclass overrides them.
        contentPane.setLayout(borderLayout1);


        setSize(new Dimension(getFrmWidth(), getFrmHeigth()));

        // Makes the panel focusable so that the key listener below receives F1.
        setFocusable(true);//Abilita eventi su tastiera del Panel
        requestFocus(true);//Richiede il focus
        addKeyListener(new KeyAdapter()
        {

            public void keyPressed(KeyEvent e)
            {
                this_keyPressed(e);
            }
        });
        addComponentListener(new ComponentAdapter()
        {

            public void componentResized(ComponentEvent e)
            {
                this_componentResized(e);
            }
        });
        // Switching top-level tabs runs selectedPanel and selectedTab, which builds the detail of
        // the newly shown tab on demand.
        tabbedPaneModulo.addChangeListener(new javax.swing.event.ChangeListener()
        {

            public void stateChanged(ChangeEvent e)
            {
                tabbedPaneModulo_stateChanged(e);
            }
        });
        tabbedPaneModulo.setFocusable(false);
        contentPane.setPreferredSize(new Dimension(getFrmWidth(), getFrmHeigth()));
        // myResize enforces this minimum whenever the panel is resized smaller.
        contentPane.setMinimumSize(new Dimension(getFrmMinWidth(), getFrmMinHeigth()));
        contentPane.add(tabbedPaneModulo, BorderLayout.CENTER);

    }

    protected int getFrmWidth()
    {
        return 600;
    }

    protected int getFrmHeigth()
    {
        return 370;
    }

    protected int getFrmMinWidth()
    {
        return 360;
    }

    protected int getFrmMinHeigth()
    {
        return 280;
    }

    public abstract LangInterface getLang();

    /**
     * A null recParam clears the stored parameters instead of copying. The version code is then
     * stored under the default null group.
     */
    public void setParam(SerialParam recParam, String codiceVersione) throws Exception
    {
        if (recParam != null)
        {
            recSerialParam.copyFrom(recParam);
        }
        else
        {
            recSerialParam.clear();
        }
        setCodiceVersione(codiceVersione);
    }

    public void setCodiceVersione(String versione)
    {
        setCodiceVersione(versione, null);
    }

    /**
     * Updates the first record whose group matches, or appends a new one, so calls through this
     * method keep one record per group. Example: setCodiceVersione("A"), then ("B", "g"), then
     * ("C") leaves two records: null→"C" and "g"→"B".
     */
    public void setCodiceVersione(String versione, String gruppo)
    {
        boolean found = false;
        for (VersioniRecord recVersioni : listVersioni)
        {
            if (Utility.isEqual(gruppo, recVersioni.getGruppo()))
            {
                recVersioni.setCodiceVersione(versione);
                found = true;
                break;
            }
        }

        if (!found)//nuova versione
        {
            VersioniRecord recVersioni = new VersioniRecord();
            recVersioni.setGruppo(gruppo);
            recVersioni.setCodiceVersione(versione);

            listVersioni.add(recVersioni);
        }
    }

    public String getCodiceVersione()
    {
        return getCodiceVersione(null);
    }

    /**
     * Returns null when no record exists for the group.
     */
    public String getCodiceVersione(String gruppo)
    {
        String versione = null;
        for (VersioniRecord recVersioni : listVersioni)
        {
            if (Utility.isEqual(gruppo, recVersioni.getGruppo()))
            {
                versione = recVersioni.getCodiceVersione();
                break;
            }
        }
        return versione;
    }

    public SerialParam getSerialParam()
    {
        return recSerialParam;
    }

    //***** inizio panel ***************************************

    public void createPanelDb(int nPanel)
    {
        // Each new panel gets its loop index 0..nPanel-1. A zero or negative nPanel adds nothing.
        for (int i = 0; i < nPanel; i++)
        {
            vectorPanels.addElement(new PanelDb(this, i));
        }
    }

    /**
     * Adds one panel as a top-level tab. A master index of -1 marks it as not being a slave. An
     * invalid index adds nothing and sets nothing except idHelp.
     */
    public void addPanelDb(int iPanel, String title, String gruppo, String idHelp)
    {
        this.idHelp = idHelp;

        PanelDb panel = getPanelDb(iPanel);
        if (panel != null)
        {
            tabbedPaneModulo.add(panel, title);
            setPanelParam(panel, -1, title, gruppo, idHelp);
        }

    }

    /**
     * Stacks two panels into one tab, and both get the same title, group and help id. If either
     * index is invalid, neither panel is added.
     */
    public void addPanelDb(int iPanel1, int iPanel2, String title, String gruppo, String idHelp)
    {
        this.idHelp = idHelp;

        PanelDb panel1 = getPanelDb(iPanel1);
        PanelDb panel2 = getPanelDb(iPanel2);
        if (panel1 != null && panel2 != null)
        {
            tabbedPaneModulo.add(createNewPanel(panel1, panel2, title), title);
            setPanelParam(panel1, -1, title, gruppo, idHelp);
            setPanelParam(panel2, -1, title, gruppo, idHelp);
        }
    }

    /**
     * The title becomes both the panel name and the component name. setVisibleTab and getTabIndex
     * later find the tab by this name, so titles within one tab pane need to differ.
     */
    private void setPanelParam(PanelDb panel, int iPanelMaster, String title, String gruppo, String idHelp)
    {
        if (panel != null)
        {
            panel.setIPanelMaster(iPanelMaster);
            panel.setHelp(idHelp);
            panel.setPanelName(title);
            panel.setName(title);
            panel.setGruppoVersione(gruppo);
        }
    }

    /**
     * Builds a GridBag container with panel1 in row 0 and panel2 in row 1. Both have weight 1.0
     * and fill BOTH, so they share the space equally. Returns null if either panel is null. The
     * container gets its own F1 listener because key events go to the focused component.
     */
    private JPanel createNewPanel(JPanel panel1, JPanel panel2, String title)
    {
        JPanel panel12 = null;
        if (panel1 != null && panel2 != null)
        {
            panel12 = new JPanel();
            GridBagLayout layout12 = new GridBagLayout();
            panel12.setLayout(layout12);
            panel12.addKeyListener(new KeyAdapter()
            {

                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });
            panel12.setName(title);
            panel1.setBorder(BorderFactory.createEtchedBorder());
            panel2.setBorder(BorderFactory.createEtchedBorder());

            panel12.add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));
            panel12.add(panel2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                                       GridBagConstraints.WEST,
                                                       GridBagConstraints.BOTH,
                                                       new Insets(0, 0, 0, 0),
                                                       0, 0));

        }
        return panel12;
    }

    /**
     * Makes a tab that holds the panel above its own slave tab pane. The slave pane is stored on
     * the PanelDb, which is how addSlavePanelDb finds it.
     */
    public void addMasterPanelDb(int iPanel, String title, String gruppo, String idHelp)
    {
        this.idHelp = idHelp;

        PanelDb panel = getPanelDb(iPanel);
        if (panel != null)
        {
            tabbedPaneModulo.add(createMasterPanel(panel, title), title);
            setPanelParam(panel, -1, title, gruppo, idHelp);
        }
    }

    private JPanel createMasterPanel(PanelDb panel, String title)
    {
        JPanel panelMaster = null;

        if (panel != null)
        {
            panelMaster = new JPanel();
            JTabbedPane tabbedPaneSlave = new JTabbedPane();
            // A slave tab change goes through tabbedPaneSlave_stateChanged, which locates the pane
            // from the event source, so one handler serves every master.
            tabbedPaneSlave.addChangeListener(new javax.swing.event.ChangeListener()
            {

                public void stateChanged(ChangeEvent e)
                {
                    tabbedPaneSlave_stateChanged(e);
                }
            });
            tabbedPaneSlave.setFocusable(false);
            GridBagLayout layout12 = new GridBagLayout();
            panelMaster.setLayout(layout12);
            panelMaster.addKeyListener(new KeyAdapter()
            {

                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });
            panelMaster.setName(title);
            panel.setTabSlave(tabbedPaneSlave);
            // The master has a vertical weight of 0.0 and keeps its preferred height, while the
            // slave pane, at 1.0, takes all the extra vertical space.
            panelMaster.add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                                          GridBagConstraints.NORTH,
                                                          GridBagConstraints.BOTH,
                                                          new Insets(0, 0, 0, 0),
                                                          0, 0));
            panelMaster.add(tabbedPaneSlave, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                                                    GridBagConstraints.SOUTH,
                                                                    GridBagConstraints.BOTH,
                                                                    new Insets(0, 0, 0, 0),
                                                                    0, 0));

        }
        return panelMaster;
    }

    /**
     * Records iPanelMaster on the slave so getTabbedPane can still find the slave pane after the
     * slave's tab is removed. If the master was not added with addMasterPanelDb, it has no slave
     * pane: the parameters are still set but no tab appears.
     */
    public void addSlavePanelDb(int iPanelMaster, int iPanelSlave, String title, String gruppo, String idHelp)
    {
        this.idHelp = idHelp;

        PanelDb panelMaster = getPanelDb(iPanelMaster);
        PanelDb panelSlave = getPanelDb(iPanelSlave);
        if (panelMaster != null && panelSlave != null)
        {
            if (panelMaster.getTabSlave() != null)
            {
                panelMaster.getTabSlave().add(panelSlave, title);
            }
            setPanelParam(panelSlave, iPanelMaster, title, gruppo, idHelp);
        }
    }

    public void addSlavePanelDb(int iPanelMaster, int iPanelSlave1, int iPanelSlave2, String title, String gruppo, String idHelp)
    {
        this.idHelp = idHelp;

        PanelDb panelMaster = getPanelDb(iPanelMaster);
        PanelDb panelSlave1 = getPanelDb(iPanelSlave1);
        PanelDb panelSlave2 = getPanelDb(iPanelSlave2);
        if (panelMaster != null && panelSlave1 != null && panelSlave2 != null)
        {
            if (panelMaster.getTabSlave() != null)
            {
                panelMaster.getTabSlave().add(createNewPanel(panelSlave1, panelSlave2, title), title);
            }
            setPanelParam(panelSlave1, iPanelMaster, title, gruppo, idHelp);
            setPanelParam(panelSlave2, iPanelMaster, title, gruppo, idHelp);
        }
    }

    /**
     * Takes a plain JPanel, so no master index, group or help id is recorded; only the name used
     * as the tab title is set.
     */
    public void addSlavePanel(int iPanelMaster, JPanel panelSlave, String title)
    {
        PanelDb panelMaster = getPanelDb(iPanelMaster);

        if (panelMaster != null && panelSlave != null)
        {
            panelSlave.setName(title);
            if (panelMaster.getTabSlave() != null)
            {
                panelMaster.getTabSlave().add(panelSlave, title);
            }
        }
    }

    public void setVisibleTab(int iPanel, boolean visible)
    {
        setVisibleTab(iPanel, visible, -1);
    }

    protected void setVisibleTab(int iPanel, boolean visible, int posiz)
    {
        setVisibleTab(iPanel, iPanel, visible, posiz);
    }

    /**
     * Finds the tab by panel1's panel name. Showing an absent tab inserts panel1, or a stacked
     * pair when the indices differ. With a negative posiz, the position defaults to iPanel1 capped
     * at the tab count: iPanel1=5 with 3 tabs inserts at 3, and iPanel1=1 inserts at 1. Hiding
     * removes the tab. Nothing happens when the tab is already in the requested state, the name is
     * blank, or no owning tab pane is found.
     */
    public void setVisibleTab(int iPanel1, int iPanel2, boolean visible, int posiz)
    {
        JPanel panel;
        PanelDb panel1 = getPanelDb(iPanel1);
        JTabbedPane tabbedPane = getTabbedPane(panel1);

        if (panel1 != null && tabbedPane != null)
        {
            String title = panel1.getPanelName();
            if (title != null && title.trim().length() > 0)
            {
                int iTab = tabbedPane.indexOfTab(title);
                if (visible && iTab < 0)
                {
                    panel = panel1;
                    if (iPanel1 != iPanel2)
                    {
                        PanelDb panel2 = getPanelDb(iPanel2);
                        if (panel2 != null)
                        {
                            panel = createNewPanel(panel1, panel2, title);
                        }
                    }
                    if (posiz < 0)
                    {
                        posiz = iPanel1 <= tabbedPane.getTabCount() ? iPanel1 : tabbedPane.getTabCount();
                    }
                    tabbedPane.insertTab(title, null, panel, null, posiz);
                }
                else if (!visible && iTab >= 0)
                {
                    tabbedPane.removeTabAt(iTab);
                }
            }
        }
    }

    /**
     * Walks up the ancestors to the nearest JTabbedPane. When the panel is not attached, it falls
     * back to the slave pane of the master recorded on the PanelDb; a master index of -1 yields
     * null.
     */
    protected JTabbedPane getTabbedPane(JPanel panel)
    {
        JTabbedPane tabbedPane = null;
        if (panel != null)
        {
            Container parent = panel.getParent();
            while (parent != null)
            {
                if (parent instanceof JTabbedPane)
                {
                    tabbedPane = (JTabbedPane) parent;
                    break;
                }
                else
                {
                    parent = parent.getParent();
                }
            }

            if (tabbedPane == null && panel instanceof PanelDb)
            {
                PanelDb panelMaster = getPanelDb(((PanelDb) panel).getIPanelMaster());
                if (panelMaster != null)
                {
                    tabbedPane = panelMaster.getTabSlave();
                }
            }
        }
        return tabbedPane;
    }

    /**
     * Returns -1 when there is no owning tab pane, the panel name is blank, or no tab has that
     * title.
     */
    public int getTabIndex(PanelDb panel)
    {
        int iTab = -1;
        JTabbedPane tabbedPane = getTabbedPane(panel);
        if (panel != null && tabbedPane != null)
        {
            String title = panel.getPanelName();

            if (title != null && title.trim().length() > 0)
            {
                iTab = tabbedPane.indexOfTab(title);
            }
        }
        return iTab;
    }

    public boolean isTabVisible(PanelDb panel)
    {
        return getTabIndex(panel) >= 0;
    }

    /**
     * Returns null instead of throwing for a negative or too-large index; every caller relies on
     * this to skip bad indices.
     */
    public PanelDb getPanelDb(int iPanel)
    {
        PanelDb panel = null;

        if (iPanel >= 0 && iPanel < vectorPanels.size())
        {
            panel = vectorPanels.elementAt(iPanel);
        }
        return panel;
    }

    protected abstract void initPanelDb() throws Exception;

    /**
     * Runs only when there is more than one top-level tab. It then asks the first PanelDb found
     * inside tab 0 to handle its version tabs.
     */
    private void gestTabVers() throws Exception
    {
        if (tabbedPaneModulo.getTabCount() > 1)//2° e successivi panel (non vista generale)
        {
            PanelDb panelDb = getPanelDbFromComponent(tabbedPaneModulo.getComponentAt(0));
            if (panelDb != null)
            {
                panelDb.gestTabVers();
            }
        }
    }

    //Recupera il 1° PanelDb nel container
    private PanelDb getPanelDbFromComponent(Component component)
    {
        PanelDb panelDb = null;

        if (component != null)
        {
            if (component instanceof PanelDb)
            {
                panelDb = (PanelDb) component;
            }
            else if (component instanceof Container)
            {
                Component[] components = ((Container) component).getComponents();
                for (int i = 0; panelDb == null && i < components.length; i++)
                {
                    panelDb = getPanelDbFromComponent(components[i]);
                }
            }
        }
        return panelDb;
    }

    //***** fine panel ****************************************

    public void setTitleFrm(String descr)
    {
    }

    protected abstract String getTitleFrm();

    public int getIdImpianto()
    {
        return idImpianto;
    }

    public String getDescrImpianto()
    {
        return null;
    }

    public void setIdDispositivo(int idDispositivo)
    {
        this.idDispositivo = idDispositivo;
    }

    public int getIdDispositivo()
    {
        return idDispositivo;
    }

    /**
     * Works inside one transaction. First, each record from the query built with true is passed
     * with index -1. Then, for each index from 1 to maxRecords, the matching record from the query
     * built with false is passed, or null if there is none. npb progress units are split evenly
     * over tot steps: npb=100, maxRecords=6 and 2 records give tot=8, ipb=12, and restopb=4, added
     * after commit. With tot=0, all npb are added after commit. endTransaction always runs, but
     * commit is skipped if an exception is thrown.
     */
    public void configuraDispositivi(int idSistema, PanelDispositivi panelDispositivi, JProgressBar pb, int npb) throws Exception
    {
        try
        {
            Utils.findDBFactory().getDefaultDao().startTransaction();
            DbTable table = panelDispositivi.getDbTable();
            List<? extends IGenericRecord> listCanc =
                       table.dbSelectByQuery(panelDispositivi.getQueryCanc(idSistema, true));
            int maxRecords = table.getMaxRecords();
            int tot = maxRecords + listCanc.size();
            int ipb = tot > 0 ? npb / tot : npb;
            int restopb = npb - (ipb * tot);


            for (IGenericRecord record : listCanc)
            {
                panelDispositivi.myconfigura(-1, record, pb, ipb);
            }

            List<? extends IGenericRecord> list =
                       table.dbSelectByQuery(panelDispositivi.getQueryCanc(idSistema, false));
            for (int indice = 1; indice <= maxRecords; indice++)
            {
                IGenericRecord record = null;
                // A linear search per index; records that do not implement IRecordIndice never
                // match, and the first record with a given index wins.
                for (IGenericRecord rec : list)
                {
                    if (rec instanceof IRecordIndice && indice == ((IRecordIndice) rec).getIndice())
                    {
                        record = rec;
                        break;
                    }
                }
                panelDispositivi.myconfigura(indice, record, pb, ipb);
            }

            Utils.findDBFactory().getDefaultDao().commit();
            if (restopb > 0)
            {
                PanelDbDetail.addpb(pb, restopb);
            }
        }
        finally
        {
            Utils.findDBFactory().getDefaultDao().endTransaction();
        }
    }


    /**
     * Collects panels that pass isPanelKeyOk and isModified. Returns null rather than an empty
     * array when none qualify.
     */
    protected Object[] getPanelsModified()
    {
        Vector<PanelDb> panels = new Vector<PanelDb>();
        Enumeration<PanelDb> enumer = vectorPanels.elements();
        while (enumer.hasMoreElements())
        {
            PanelDb panel = enumer.nextElement();
            if (panel != null && panel.isPanelKeyOk() && panel.isModified())
            {
                panels.addElement(panel);
            }
        }
        return panels.size() > 0 ? panels.toArray() : null;
    }

    /**
     * Same selection as getPanelsModified but uses isToConfig; null also means none.
     */
    protected Object[] getPanelsToConfig()
    {
        Vector<PanelDb> panels = new Vector<PanelDb>();
        Enumeration<PanelDb> enumer = vectorPanels.elements();
        while (enumer.hasMoreElements())
        {
            PanelDb panel = enumer.nextElement();
            if (panel != null && panel.isPanelKeyOk() && panel.isToConfig())
            {
                panels.addElement(panel);
            }
        }
        return panels.size() > 0 ? panels.toArray() : null;
    }


    /**
     * Panels are closed only after every panel has agreed to close. Otherwise a translated message
     * is shown, NoCloseException is thrown, and all panels stay open.
     */
    public void canHide() throws NoCloseException
    {
        if (canClose())
        {
            Enumeration enumer = vectorPanels.elements();
            while (enumer.hasMoreElements())
            {
                PanelDb panel = (PanelDb) enumer.nextElement();
                if (panel != null)
                {
                    panel.closePanel();
                }
            }

        }
        else
        {
            HostMsg.showError(getLang().getTranslation("MsgNoChiudiModulo"));
            throw new NoCloseException();
        }

    }

    /**
     * Stops at the first panel that refuses; null entries are skipped.
     */
    protected boolean canClose() throws NoCloseException
    {
        Enumeration enumer = vectorPanels.elements();
        while (enumer.hasMoreElements())
        {
            PanelDb panel = (PanelDb) enumer.nextElement();
            if (panel != null && !panel.canClose())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * True only if every non-null panel allows export; stops at the first refusal.
     */
    public boolean canExportDatabase() throws Exception
    {
        Enumeration enumer = vectorPanels.elements();
        while (enumer.hasMoreElements())
        {
            PanelDb panel = (PanelDb) enumer.nextElement();
            if (panel != null && !panel.canExportDatabase())
            {
                return false;
            }
        }
        return true;
    }

    protected boolean canRemove(int idImpianto) throws Exception
    {
        return true;
    }


    /**
     * Clears the title before initPanelDb builds the panels, then gestTabVers needs the tabs that
     * were just built. If any step throws, the exception is logged and rethrown, and setVisible is
     * skipped.
     */
    public void show(int idImpianto, int idDispositivo) throws Exception
    {
        this.idImpianto = idImpianto;
        setIdDispositivo(idDispositivo);


        try
        {
            LOG.finest(String.format("FrmModulo.show(%s, %s)", idImpianto, idDispositivo));
            setTitleFrm(null);
            initPanelDb();
            gestTabVers();
            setVisible(true);
        }
        catch (Exception ex)
        {
            LOG.warning("FrmModulo.initialize() ERROR: " + ex.toString());
            throw ex;
        }

    }

    /**
     * Returns -1 by default; it does not read its arguments.
     */
    public int add(int idImpianto, String descr, String codiceVersione, String lingua, boolean radioclima,
                   boolean aDomestica, boolean antintrusione,
                   String radioclimaVers, String aDomesticaVers, String antintrusioneVers,
                   boolean verticale, int area, int linea, int groupBaseOffset, int deviceType)
           throws Exception
    {
        return -1;
    }

    public void delete(int idImpianto, int idRecord) throws Exception
    {
    }

    public abstract List<RecListaDispositivi> lists(int idImpianto) throws Exception;

    //Implementata direttamente nella classe del Panel
    public void report(int idImpianto, int idDispositivo, String descrImpianto, HostPrint print) throws Exception
    {
    }

    //Implementata direttamente nella classe del Panel
    public int selezConfiguraModule(int idImpianto) throws Exception
    {
        return -1;
    }


    //Default Editor Event handler
    void tabbedPaneModulo_stateChanged(ChangeEvent e)
    {
        // The index is -1 when no tab is selected; selectedPanel ignores the resulting null
        // component.
        int index = tabbedPaneModulo.getSelectedIndex();
        selectedPanel(tabbedPaneModulo.getSelectedComponent(), index);
        selectedTab(index);

    }

    /**
     * The index is a position in the slave pane, so selectedTab(int) receives a slave-pane index,
     * not a top-level one.
     */
    void tabbedPaneSlave_stateChanged(ChangeEvent e)
    {
        if (e.getSource() instanceof JTabbedPane)
        {
            JTabbedPane tabbedPaneSlave = (JTabbedPane) e.getSource();
            int index = tabbedPaneSlave.getSelectedIndex();
            selectedPanelSlave(tabbedPaneSlave.getSelectedComponent(), index);
            selectedTab(index);
        }
    }

    /**
     * Recurses through plain JPanels, such as stacked pairs and master containers, to reach every
     * PanelDb. A JTabbedPane is not a JPanel, so a master's slave pane is reached only through
     * getTabSlave, which selects its first slave tab at index 0.
     */
    protected void selectedPanel(Component component, int index)
    {
        if (component != null)
        {
            if (component instanceof PanelDb)
            {
                PanelDb panelDb = (PanelDb) component;

                selectedTab(index, panelDb);
                panelDb.selectedPanel(idDispositivo);
                if (panelDb.getTabSlave() != null && panelDb.getTabSlave().getTabCount() > 0)
                {
                    selectedPanel(panelDb.getTabSlave().getComponentAt(0), 0);
                }
            }
            else if (component instanceof JPanel)
            {
                Component[] components = ((JPanel) component).getComponents();
                for (int i = 0; i < components.length; i++)
                {
                    selectedPanel(components[i], index);
                }
            }
        }
    }

    /**
     * Unlike selectedPanel, this requires a non-null component name and does not descend into
     * nested slave panes.
     */
    private void selectedPanelSlave(Component component, int index)
    {
        if (component != null)
        {
            if (component instanceof PanelDb && component.getName() != null)
            {
                PanelDb panelDb = ((PanelDb) component);

                selectedTab(index, panelDb);
                panelDb.selectedPanel(idDispositivo);
            }
            else if (component instanceof JPanel)
            {
                Component[] components = ((JPanel) component).getComponents();
                for (int i = 0; i < components.length; i++)
                {
                    selectedPanelSlave(components[i], index);
                }
            }
        }
    }

    protected void selectedTab(int iTab)
    {
    }

    /**
     * Acts only when getClasseDetail returns a class for the panel's index. The detail is rebuilt
     * if none exists yet, or if versions are checked (any tab but 0, or a slave) and the group's
     * module version differs from the panel's. Example: the module's group version is "B" and the
     * panel was built with "A", so the old fields are removed, a "…_B" detail is created and the
     * panel records "B". A non-slave in tab 0 is built once with a null version. Errors are shown,
     * not thrown.
     */
    public void selectedTab(int iTab, PanelDb panel)
    {
        try
        {
            if (panel != null && getClasseDetail(panel.getIndexPanel()) != null)
            {
                boolean checkVers = iTab != 0 || panel.isSlave(); //Se il tab non è quello del General controlla la versione
                if (panel.getPanelDbDetail() == null ||
                    (checkVers && !Utility.isEqual(getCodiceVersione(panel.getGruppoVersione()), panel.getCodiceVersione())))
                {
                    panel.removePanelCampi();
                    PanelDbDetail panelDetail = (PanelDbDetail) newObject(this, getClasseDetail(panel.getIndexPanel()), checkVers ? getCodiceVersione(panel.getGruppoVersione()) : null);
                    panelDetail.setParam(panel);

                    panelDetail.initialize();

                    panel.addPanelCampi(panelDetail);
                    if (checkVers)
                    {
                        panel.setCodiceVersione(getCodiceVersione(panel.getGruppoVersione()));
                    }
                }
            }
        }
        catch (Exception ex)
        {
            HostMsg.showError(ex);
        }
    }

    /**
     * Acts only when the group's module version differs from the panel's. It stores the new
     * version on this panel, then reselects every panel in the same group.
     */
    public void refreshTab(PanelDb panel)
    {
        if (panel != null)
        {
            String gruppoVersione = panel.getGruppoVersione();
            if (!Utility.isEqual(getCodiceVersione(gruppoVersione), panel.getCodiceVersione()))
            {
                panel.setCodiceVersione(getCodiceVersione(gruppoVersione));
                refreshTab(gruppoVersione);
            }
        }

    }

    /**
     * Passes each panel's own index as the tab index, not its position in the tab pane.
     */
    public void refreshTab(String gruppoVersione)
    {
        for (PanelDb panel : vectorPanels)
        {
            if (Utility.isEqual(gruppoVersione, panel.getGruppoVersione()))
            {
                selectedPanel(panel, panel.getIndexPanel());
            }
        }
    }

    protected String getClasseDetail(int iPanel)
    {
        return null;
    }

    /**
     * Prefixes className with objPackage's package: an object in package p with className "Det"
     * gives "p.Det".
     */
    public Object newObject(Object objPackage, String className, String versione) throws Exception
    {
        String classNameFull = objPackage.getClass().getPackage().getName() + "." + className;
        return newObject(classNameFull, versione);
    }

    /**
     * Uses the class loader from the NetBeans global Lookup. When Utility.gestVersione() is true
     * and the version is not blank, it first tries "name_version", so "p.Det" with "B" tries
     * "p.Det_B". A ClassNotFoundException there is swallowed and finally loads "p.Det". A missing
     * base class still throws. The class must have a no-argument constructor for newInstance.
     */
    public Object newObject(String classNameFull, String versione) throws Exception
    {
        ClassLoader loader = Lookup.getDefault().lookup(ClassLoader.class);
        Class classObject = null;

        try
        {
            if (Utility.gestVersione() && versione != null && versione.trim().length() > 0)
            {
                classObject = loader.loadClass(classNameFull + "_" + versione);
            }
        }
        catch (ClassNotFoundException ex)
        {
            //nop
        }
        finally
        {
            if (classObject == null)
            {
                classObject = loader.loadClass(classNameFull);
            }
        }

        LOG.info(String.format("*** newObject() >>>> %s    [versione <%s>]", classObject.getName(), versione));
        Object obj = classObject.newInstance();

        // A PanelDbDetail receives this module here; selectedTab then also passes it the owning
        // PanelDb.
        if (obj instanceof PanelDbDetail)
        {
            ((PanelDbDetail) obj).setParam(this);
        }
        return obj;
    }

    //Default Editor Event handler
    void this_componentResized(ComponentEvent e)
    {
        myResize();
    }

    /**
     * Raises the preferred size to the minimum in any dimension that is too small and keeps the
     * other. Example: 300x400 with a 360x280 minimum gives a preferred size of 360x400. Only the
     * preferred size changes, so the effect comes at the next layout.
     */
    private void myResize()
    {
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;
        if (sizeHeight < min.height)
        {
            sizeHeight = min.height;
            changeSize = true;
        }
        if (sizeWidth < min.width)
        {
            sizeWidth = min.width;
            changeSize = true;
        }
        if (changeSize)
        {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
        }

    }

    /**
     * The clamping changes only the local Dimension used to compute the position; the dialog is
     * not resized. Example: 800x600 on a 1920x1080 screen is placed at (560, 240); a dialog larger
     * than the screen is placed at 0 on that axis.
     */
    public static void centerWindow(JDialog dlg)
    {

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = dlg.getSize();
        if (dlgSize.height > screenSize.height)
        {
            dlgSize.height = screenSize.height;
        }
        if (dlgSize.width > screenSize.width)
        {
            dlgSize.width = screenSize.width;
        }
        dlg.setLocation((screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);

    }

    /*****************************************************
     *   Gestione eventi tastiera
     ******************************************************/
    void this_keyPressed(KeyEvent e)
    {
        // F1 is the only key handled; every other key is ignored.
        if (e.getKeyCode() == KeyEvent.VK_F1)
        {
            showHelp();
        }

    }

    /**
     * Searches depth-first through JPanels. A PanelDb's own help() result is returned directly,
     * while inside a JPanel the search moves on to the next child when a child returns false.
     */
    protected boolean help(Component component)
    {
        if (component instanceof PanelDb)
        {
            return ((PanelDb) component).help();
        }
        else if (component instanceof JPanel)
        {
            Component[] components = ((JPanel) component).getComponents();
            for (int i = 0; i < components.length; i++)
            {
                if (help(components[i]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    protected void help(int index)
    {
    }

    /**
     * Both calls always run: the panel-based help first, then the index hook, which does nothing
     * unless overridden.
     */
    public void showHelp()
    {
        help(tabbedPaneModulo.getSelectedComponent());
        help(tabbedPaneModulo.getSelectedIndex());
    }

    /**
     * Also runs selectedPanel on every top-level tab, which builds missing details as a side
     * effect. It returns the tab components in tab order.
     */
    public List<Component> getPanels()
    {
        List<Component> result = new ArrayList<Component>();
        int count = tabbedPaneModulo.getTabCount();
        for (int index = 0; index < count; index++)
        {
            Component comp = tabbedPaneModulo.getComponentAt(index);
            selectedPanel(comp, index);
            result.add(comp);
        }
        return result;
    }
}
