/*
 * Drives a record-editing panel. It holds a DbTable recordset, shows one record at a time in an
 * attached PanelDbDetail, and runs navigation, insert, edit, save, undo and delete from a toolbar
 * whose built-in entries name methods of this class. Attaching the detail panel with addPanelCampi
 * builds the toolbar, so button settings must be made before that call. selectTable loads data
 * through the detail panel's query, and writeFields shows a record while keeping currentRecord,
 * the button states and the status label in step; a null currentRecord during an edit marks a new
 * record, which readFields inserts instead of updating. Device import, configuration and default
 * restore run as SistemiThread jobs through one lazily built SistemiElab, opening the GSM serial
 * link around each job.
 */
package crs.etpro.etbase.sistemi;

import com.ibatis.common.jdbc.exception.NestedSQLException;
import com.ibatis.sqlmap.engine.transaction.TransactionException;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.IRecordConfig;
import crs.etpro.etbase.sistemi.record.IRecordIndice;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IDbTableUI;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostFrameInterface;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.LocalToolbar;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.undo.CannotUndoException;

import org.openide.util.HelpCtx;

/**
 * Gestione del recordset e del pannello di editing
 */
public class PanelDb extends JPanel implements HostFrameInterface
{
  /**
   * Used for the per-record import trace and the transaction-start warning; the other messages go
   * through Utility.
   */
  protected static final Logger LOG  = Logger.getLogger("etbaseLog");

  // Errori.
  private final int ERR_NO_OPEN_TABLE = 1;
  /**
   * Together with ERR_NO_OPEN_TABLE these are the codes getError knows; any other code gives an
   * empty message.
   */
  private final int ERR_NO_TABLE_NAME = 3;

  // Tipi di elenco per la barra di stato.
  private final int NUM_RECORD = 1;
  /**
   * Modes for setBarraStato: NUM_RECORD shows position of count, NEW_RECORD shows count+1 of
   * count+1, NONE clears the label.
   */
  private final int NEW_RECORD = 2;
  private final int NONE       = 3;

  //Indici predefiniti per i bottoni della barra degli strumenti.
  public static final int BUTTON_FIRST         = 0;
  /**
   * Each BUTTON_* value is also the index of its entry in buttons, because initPanel adds the
   * entries in exactly this order.
   */
  public static final int BUTTON_PRIOR         = 1;
  public static final int BUTTON_NEXT          = 2;
  public static final int BUTTON_LAST          = 3;
  public static final int BUTTON_EDIT          = 4;
  public static final int BUTTON_INSERT        = 5;
  public static final int BUTTON_DELETE        = 6;
  public static final int BUTTON_DELETE_ALL    = 7;
  public static final int BUTTON_REGISTRA      = 8;
  public static final int BUTTON_COMMIT        = 9;
  public static final int BUTTON_UNDO          = 10;
  public static final int BUTTON_FIND          = 11;
  public static final int BUTTON_COPIA         = 12;
  public static final int BUTTON_IMPORTA       = 13;
  public static final int BUTTON_CONFIGURA     = 14;
  public static final int BUTTON_DEFAULT       = 15;
  public static final int BUTTON_STATO         = 16;
  public static final int BUTTON_COMANDA       = 17;
  /**
   * Count of built-in entries; positions from MAX_BUTTONS upward hold custom buttons from
   * addToolbarButton, which removePanelCampi trims away and enableButtons handles with a separate
   * rule.
   */
  private static final int MAX_BUTTONS = 18;

  /**
   * Replaced by the three-argument constructor and by setHelp, both of which also register it with
   * HelpCtx; the two-argument constructor leaves it unregistered.
   */
  public String idHelp = "crs.etpro.topologic.createRoom";

  // Caratteristiche dei bottoni della barra degli strumenti
  //  personalizzati.
  private class ToolbarButton
  {
    boolean exists;          //True se il bottone esiste.
    boolean enableCR;        //True se il bottone e' abilitato anche se non c'e' record corrente.
    JButton button;          //Ogg. JButton associato.
    String iconName;         //Nome icona jpg/gif.
    String toolTipText;      //Hint text.
    String methodName;       //Nome metodo da chiamare.
    Object methodObject;     //Ogg. su cui chiamare il metodo name.
    int posiz;               //Posizione di inserimento nella barra.

    /**
     * Built-in entries get no target object, so createToolBar passes this panel as the target;
     * posiz -1 is handed unchanged to LocalToolbar.addButton.
     */
    private ToolbarButton(String icon, String tooltip, String method, boolean exists)
    {
      this(icon, tooltip, null, method, exists, true, -1);
    }

    private ToolbarButton(String icon, String tooltip, Object methodObj, String method, boolean exists,
      boolean enableCR, int posiz)
    {
      this.exists = exists;
      this.enableCR = enableCR;
      this.posiz = posiz;
      button = null;
      iconName = icon;
      toolTipText = tooltip;
      methodObject = methodObj;
      methodName = method;
    }
  }

  /**
   * The first MAX_BUTTONS entries sit at the indices named by the BUTTON_* constants, and
   * hasButton, the setters, enableButton and getButton all address entries by position, so the
   * order must not change.
   */
  Vector<ToolbarButton> buttons = new Vector<ToolbarButton>();//Array di bottoni della barra degli strumenti.

  private FrmModulo frmModulo = null;    //Frame contenitore.
  private JTabbedPane tabbedPaneSlave = null; //Cartella contenitore all'interno di frmModulo in cui sono contenuti i pannelli slave.
  private PanelDbDetail panelCampi = null;    //Pannello di editing.
  private DbTable dbTable = null;        //Recordset.
  /**
   * Null while a new record is being inserted or when nothing is shown; readFields uses this to
   * choose insert over update, and enableButtons uses it to disable record actions.
   */
  private IGenericRecord currentRecord = null;     //Record corrente di editing.
  private String[] filterFields = null;  //Campi per il filtro.
  private String[] filterLabels = null;  //Label per il filtro.
  /**
   * Printed form of the query last loaded by selectTable, compared as text by isEqualQuery to
   * detect a changed query.
   */
  private String strQuery = "";          //La query per la selezione dei dati.
  /**
   * Forces the next selectTable to reload even when the query is unchanged; selectTable clears it
   * after loading and refreshPanel sets it again.
   */
  private boolean refreshTable = true;   //True se la tabella deve essere riletta.
  private boolean visRecordBarraStato = true;//True se mostra nella barra di stato il num record / tot record.
  private String codiceVersione = null;  //Codice versione.
  private String gruppoVersione = null;  //Codice gruppo versione.
  /**
   * Index 0 gets extra checks in isOtherPanelsOk, configura and isToConfig that look at the
   * frame's other panels or at the current record's configuration.
   */
  private int iPanel = -1;               //Indice di posizione.
  private String panelName = null;       //Nome pannello per l'utente.
  /**
   * Set by insertRecord and editRecord, and cleared by commitTable, by the undo path and by any
   * reload in selectTable; canClose and canExportDatabase read it through isModified.
   */
  private boolean panelModified = false; //True se si sta facendo l'editing o l'inserimento di un nuovo record.
  private boolean panelToConfig = false; //True se i dati sono da configurare ma non viene controllato se qualcosa ha variato.
  /**
   * Raised only while undoRecordExecution runs and reset in its finally block, so isPanelUndo
   * reports true only during an undo.
   */
  private boolean panelUndo = false;     //True qui si e' in fase di annullamento.
  private int iPanelMaster = -1;         //Se non negativo => indice del pannello master che contiene PanelDb.

  private HostElabCursor elabCursor = null; //Usato per visualizzare il cursore di elaborazione.

  /**
   * Created lazily by getSistemiElab and shared by the import, configure and restore jobs; its
   * exec-thread flag keeps a second job from starting while one runs.
   */
  private SistemiElab sistemiElab = null;

  /**
   * Builds the Swing layout and then the built-in toolbar entries. Exceptions from either step are
   * printed and swallowed, so construction never throws, even when the panel is left incomplete.
   */
  protected PanelDb(FrmModulo parent, int iPanel)
  {
    frmModulo = parent;
    this.iPanel = iPanel;
    try
    {
      jbInit();
      initPanel();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * The help ID is set after the base constructor has run, and it is registered with HelpCtx in
   * the same way setHelp does it.
   */
  protected PanelDb(FrmModulo parent, int iPanel, String idHelp)
  {
    this(parent, iPanel);
    this.idHelp = idHelp;
    HelpCtx.setHelpIDString(this, idHelp);
  }

  //Component initialization.
  void jbInit() throws Exception
  {
    border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,SystemColor.text,new Color(165, 163, 151));
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(400, 250));
    // F1 pressed on the panel opens help; createToolBar attaches the same handler to every button
    // so F1 also works while a button has focus.
    this.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    // Toolbar at the top, status bar at the bottom with the label and progress bar side by side
    // (the bar weighted 2.0 against the label's 1.0), and panelDati1 in the centre, where
    // addPanelCampi later places the detail panel.
    panelBarra.setLayout(gridBagLayout1);
    labelBarraStato.setBorder(border1);
    labelBarraStato.setPreferredSize(new Dimension(150, 17));
    labelBarraStato.setText(" ");
    toolBar.setFloatable(false);
    this.add(toolBar, BorderLayout.NORTH);
    this.add(panelBarra, BorderLayout.SOUTH);
    panelBarra.add(labelBarraStato,
      new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
      GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
    panelBarra.add(progressBar, new GridBagConstraints(1, 0, 1, 1, 2.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
          new Insets(0, 0, 2, 0), 0, 0));
    panelDati1.setLayout(gridBagLayout3);
	this.add(panelDati1, BorderLayout.CENTER);
  }

  /**
   * Vector.add(index, element) throws when index is larger than the current size, so these calls
   * must stay in BUTTON_* order, each appending at the position its constant names. Entries
   * created with exists false stay off the toolbar unless hasButton turns them on.
   */
  private void initPanel()
  {
    buttons.add(BUTTON_FIRST, new ToolbarButton("first.gif", HostLang.getInstance().getTranslation("HintButtonPrimo"), "firstRecord", true));
    buttons.add(BUTTON_PRIOR, new ToolbarButton("prior.gif", HostLang.getInstance().getTranslation("HintButtonPrecedente"), "previousRecord", true));
    buttons.add(BUTTON_NEXT, new ToolbarButton("next.gif", HostLang.getInstance().getTranslation("HintButtonSuccessivo"), "nextRecord", true));
    buttons.add(BUTTON_LAST, new ToolbarButton("last.gif", HostLang.getInstance().getTranslation("HintButtonUltimo"), "lastRecord", true));
    buttons.add(BUTTON_EDIT, new ToolbarButton("Edit.gif", HostLang.getInstance().getTranslation("HintButtonModifica"), "editRecord", true));
    buttons.add(BUTTON_INSERT, new ToolbarButton("Insert.gif", HostLang.getInstance().getTranslation("HintButtonInserisci"), "insertRecord", true));
    buttons.add(BUTTON_DELETE, new ToolbarButton("Delete.gif", HostLang.getInstance().getTranslation("HintButtonElimina"), "deleteRecord", true));
    buttons.add(BUTTON_DELETE_ALL, new ToolbarButton("DeleteAll.gif", HostLang.getInstance().getTranslation("HintButtonEliminaTutto"), "deleteAllRecord", false));
    buttons.add(BUTTON_REGISTRA, new ToolbarButton("Registrazione.gif", HostLang.getInstance().getTranslation("HintButtonRegistraMess"), "registraMessaggio", false));
    buttons.add(BUTTON_COMMIT, new ToolbarButton("Post.gif", HostLang.getInstance().getTranslation("HintButtonSalvaMod"), "commitTable", true));
    buttons.add(BUTTON_UNDO, new ToolbarButton("Cancel.gif", HostLang.getInstance().getTranslation("HintButtonAnnullaMod"), "undoRecord", true));
    buttons.add(BUTTON_FIND, new ToolbarButton("Ricerca.gif", HostLang.getInstance().getTranslation("HintButtonRicercaDati"), "findRecord", true));
    buttons.add(BUTTON_COPIA, new ToolbarButton("Copia.gif", HostLang.getInstance().getTranslation("HintButtonCopiaDisp"), "copiaDati", false));
    buttons.add(BUTTON_IMPORTA, new ToolbarButton("ImportaSpec.gif", HostLang.getInstance().getTranslation("HintButtonImportaDati"), "importaDati", true));
    buttons.add(BUTTON_CONFIGURA, new ToolbarButton("configura_20.gif", HostLang.getInstance().getTranslation("HintButtonConfigura"), "configura", true));
    buttons.add(BUTTON_DEFAULT, new ToolbarButton("RipristinaDefault.gif", HostLang.getInstance().getTranslation("HintButtonRipristinaDefault"), "ripristinaDefault", false));
    buttons.add(BUTTON_STATO, new ToolbarButton("Stato.gif", HostLang.getInstance().getTranslation("HintButtonStatoDisp"), "statoDispositivo", false));
    buttons.add(BUTTON_COMANDA, new ToolbarButton("ON.gif", HostLang.getInstance().getTranslation("HintButtonComandaDisp"), "comandaDispositivo", false));
  }

  /**
   * Appends a custom entry after the built-ins and returns its index, which is MAX_BUTTONS or
   * more, for use with enableButton and getButton. The toolbar is built only once, in
   * addPanelCampi, so an entry added after that call never gets a JButton.
   */
  public int addToolbarButton(String iconName, String toolTipText, Object methodObject, String methodName, boolean enable, int posiz)
   throws Exception
  {
    buttons.addElement(new ToolbarButton(iconName, toolTipText, methodObject, methodName, true, enable, posiz));
    return buttons.size() - 1;
  }

  /**
   * Like the setters below, it takes effect only before addPanelCampi attaches a detail panel,
   * because the toolbar is built at that point; later calls and out-of-range indices are ignored
   * without notice.
   */
  public void hasButton(int index, boolean value)
  {
    if (panelCampi == null && index >= 0 && index < buttons.size())
    {
      buttons.elementAt(index).exists = value;
    }
  }

  public void setTooltipButton(int index, String tooltip)
  {
    if (panelCampi == null && index >= 0 && index < buttons.size())
    {
      buttons.elementAt(index).toolTipText = tooltip;
    }
  }

  public void setIconButton(int index, String icon)
  {
    if (panelCampi == null && index >= 0 && index < buttons.size())
    {
      buttons.elementAt(index).iconName = icon;
    }
  }

  public void setMethodButton(int index, Object methodObject, String methodName)
  {
    if (panelCampi == null && index >= 0 && index < buttons.size())
    {
      buttons.elementAt(index).methodObject = methodObject;
      buttons.elementAt(index).methodName = methodName;
    }
  }

  /**
   * Works at any time, unlike the setters; an unknown index counts as absent.
   */
  public boolean existsButton(int index)
  {
    if (index >= 0 && index < buttons.size())
    {
      return buttons.elementAt(index).exists;
    }
    else
    {
      return false;
    }
  }

  // Imposta il contenitore dei pannelli slave.
  protected void setTabSlave(JTabbedPane tabbedPane)
  {
    tabbedPaneSlave = tabbedPane;
  }

  protected JTabbedPane getTabSlave()
  {
    return tabbedPaneSlave;
  }

  // Se e' in una tabella slave
  protected boolean isSlave()
  {
    // The default master index of -1 means the panel is not a slave.
    return getIPanelMaster() >= 0;
  }

  // Se e' in una tabella slave ritorna l'indice del pannello master (altrimenti ritorna -1).
  public int getIPanelMaster()
  {
    return iPanelMaster;
  }

  // Imposta l'indice del pannello master.
  protected void setIPanelMaster(int iPanelMaster)
  {
    this.iPanelMaster = iPanelMaster;
  }

  // Imposta il dbTable.
  protected void setDbTable(DbTable dbTable)
  {
    this.dbTable = dbTable;
  }

  protected void setPanelName(String name)
  {
    panelName = name;
  }

  public String getPanelName()
  {
    return panelName;
  }

  // Imposta i campi di filtro sul panel.
  public void setFilter(String[] fields, String[] labels)
  {
    filterFields = fields;
    filterLabels = labels;
  }

  public String[] getFilterFields()
  {
    return filterFields;
  }

  public String[] getFilterLabels()
  {
    return filterLabels;
  }

  // Imposta l'uso della barra di stato.
  public void setRecordBarraStato(boolean set)
  {
    visRecordBarraStato = set;
  }

  // Indice di panel.
  public int getIndexPanel()
  {
    return iPanel;
  }

  // Imposta se i dati sono in configurazione,
  //  ma senza controllare se qualcosa e' cambiato.
  public void setPanelToConfig(boolean config)
  {
    panelToConfig = config;
  }

  // Aggiunge il pannello di editing.
  public void addPanelCampi(PanelDbDetail panel) throws Exception
  {
    // A second call only logs an error and a null panel is ignored, so the toolbar is built at
    // most once for each attached detail panel.
    if (panelCampi == null)
    {
      if (panel != null)
      {
        hasButton(BUTTON_FIND, false);
        // Se puo' contenere solo 1 record non possono esistere i bottoni di navigazione.
        if (panel.getMaxRecords() == 1)
        {
          hasButton(PanelDb.BUTTON_FIRST, false);
          hasButton(PanelDb.BUTTON_PRIOR, false);
          hasButton(PanelDb.BUTTON_NEXT, false);
          hasButton(PanelDb.BUTTON_LAST, false);
          hasButton(BUTTON_FIND, false);
        }
        panelCampi = panel;
        panelDati1.add(panelCampi, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 5, 10), 0, 0));
        // Built last so the hasButton changes above decide which entries get a JButton.
        createToolBar();
      }
    }
    else
    {
      Utility.logError("PanelDb.addPanelCampi() ERRORE: panel campi gia' inserito!");
    }
  }

  // Rimuove il pannello di editing.
  public void removePanelCampi()
  {
    // Reverses addPanelCampi: it detaches and closes the detail panel, empties the toolbar and
    // resets the recordset state to its initial values so that another detail panel can be
    // attached.
    if (panelCampi != null)
    {
      panelDati1.remove(panelCampi);
      closePanel();
      getToolBar().removeAll();
      panelCampi = null;
      dbTable = null;
      currentRecord = null;
      filterFields = null;
      filterLabels = null;
      strQuery = "";
      refreshTable = true;
      visRecordBarraStato = true;
      // Restores only the defaults that addPanelCampi changed; other hasButton changes made by the
      // caller are kept.
      hasButton(BUTTON_FIRST, true);
      hasButton(BUTTON_PRIOR, true);
      hasButton(BUTTON_NEXT, true);
      hasButton(BUTTON_LAST, true);
      hasButton(BUTTON_FIND, false);
      // Rimuove tutti i bottoni personalizzati.
      int i = MAX_BUTTONS;
      // Removing at the same index shifts the later entries down each time, so the loop ends when
      // only the MAX_BUTTONS built-ins remain.
      while (i < buttons.size())
      {
        buttons.removeElementAt(i);
      }
    }
  }

  // Gestione tabella delle versioni.
  protected void gestTabVers() throws Exception
  {
    if (panelCampi != null)
       panelCampi.gestTabVers();
  }

  // Crea la barra degli attrezzi
  private void createToolBar() throws Exception
  {
    // Only entries marked as existing get a JButton; the rest keep a null button, which
    // enableButton and getButton tolerate.
    LocalToolbar panelToolbar;
    ToolbarButton toolButton;

    panelToolbar = new LocalToolbar(this);
    Enumeration<ToolbarButton> items = buttons.elements();
    while(items.hasMoreElements())
    {
      toolButton = items.nextElement();
	  if (toolButton.exists)
	  {
        // An entry with a method name but no target object gets this panel as its target, and that
        // is how the built-in entries reach firstRecord, commitTable and the rest; posiz is passed
        // as the insertion position.
        toolButton.button = panelToolbar.addButton(javax.swing.SwingConstants.HORIZONTAL, toolButton.iconName,
          null, toolButton.posiz, toolButton.toolTipText,
          toolButton.methodName != null && toolButton.methodObject == null ? this : toolButton.methodObject, toolButton.methodName);
        // Minimum, preferred and maximum size are all fixed at 27 by 27.
        panelToolbar.setSize(toolButton.button, new Dimension(27,27), new Dimension(27,27), new Dimension(27,27));
        toolButton.button.addKeyListener(new java.awt.event.KeyAdapter()
        {
          public void keyPressed(KeyEvent e)
          {
            this_keyPressed(e);
          }
        });
	  }
    }
  }

  /**
   * Ritorna la barra degli attrezzi.
   */
  public JToolBar getToolBar()
  {
    return toolBar;
  }

  /**
   * Aggiorna la finestra.
   */
  public void refreshFrame()
  {
  }

  //================================Recordset:

  // Tabella dati.
  public DbTable getDbTable()
  {
    return dbTable;
  }

  /**
   * Ne restituisce il numero (solo per le sottotabelle).
   */
  public int getTableCount() throws Exception
  {
    if (!isDbTableOk())
       selectTable();//solo per sottotabelle
    return dbTable.count();
  }

  /**
   * Ritorna quando il Dbtable e' ok.
   */
  public boolean isDbTableOk()
  {
    return dbTable != null;
  }

  /**
   * Record editato.
   */
  public IGenericRecord getCurrentRecord()
  {
    return currentRecord;
  }

  // Imposta il codice versione del record.
  protected void setCodiceVersione(String codiceVersione)
  {
    this.codiceVersione = codiceVersione;
  }

  protected String getCodiceVersione()
  {
    return codiceVersione;
  }

  // Imposta il gruppo di appartenenza del record.
  protected void setGruppoVersione(String gruppo)
  {
    gruppoVersione = gruppo;
  }

  public String getGruppoVersione()
  {
    return gruppoVersione;
  }

  //Seleziona il panel contenente dati del modulo.
  public void selectedPanel(int idRecord)
  {
    // Loads or refreshes the data first. Only when nothing is shown and no edit is in progress
    // does it run the second initialization, clear the form and move to the first record; an edit
    // in progress keeps its record and just gets focus back.
    try
    {
      selectTable();
      if (currentRecord == null && !panelModified)
      {
        //Se ancora non c'e' alcun dato.
        selectPanel();
        enableFields(false);
        clearFields();
        firstRecord();
      }
      if (panelModified)
         setFocus();
    }
    catch (Exception ex)
    {
      // Any failure leaves the panel empty: no current record, the built-in record buttons and
      // Insert disabled, the fields cleared and the status bar blank.
      currentRecord = null;
      enableButtons(false, false);
      // Errors while clearing are ignored so that the original error is the one shown.
      try
      {
        enableFields(false);
        clearFields();
      }
      catch (Exception ex2)
      { }
      setBarraStato(this.NONE);
      HostMsg.showError(ex);
    }
  }

  //Seleziona la tabella corrente da mostrare nel panel.
  public void selectTable() throws Exception
  {
    Utility.logFinest("PanelDb.selectTable()..." + getPanelName());
    boolean selected = true;

    // Without a DbTable there is nothing to load, and the record is dropped before throwing so
    // that nothing stale stays current.
    if (!isDbTableOk())
    {
      currentRecord = null;
      throw new Exception(getError(ERR_NO_TABLE_NAME));
    }

    // A table that has not been selected yet cancels any pending edit and forces the reload below.
    if (! dbTable.isSelect())
    {
      selected = false;
      panelModified = false;
    }

    if (panelCampi != null)
    {
      // The query is compared in its printed form. A reload happens when that text differs from
      // strQuery, when refreshTable is set, or when the table was not yet selected; otherwise the
      // loaded list and current record are kept.
      IGenericQuery query = panelCampi.getQuery(); // Ricava la query di base.
      //Gestione di una query "vecchia".
      String newStrQuery = RecordUtility.print(query);
      if (!isEqualQuery(newStrQuery) || refreshTable || !selected)
      {
        // Ricarica i dati se la query e' cambiata, se e' richiesto il refresh
        //  oppure se la tabella non e' ancora selezionata.
        strQuery = newStrQuery;

        // Only tables implementing IDbTableUI fetch rows here; other tables keep the list they
        // already hold, and initValueTable receives that list.
        if (dbTable instanceof IDbTableUI)
        	  dbTable.setList(((IDbTableUI)dbTable).selectForUI(query));

        // Inizializza il panel con il dbTable attuale (senza fare nuove select).
        panelCampi.initValueTable(dbTable.getList());
        // After a reload the shown record is dropped and the refresh flag cleared, so a second
        // selectTable with the same query does nothing; selectedPanel then moves to the first
        // record.
        currentRecord = null;
        setRefreshSubTable(false);
        panelModified = false;
      }
    }
  }

  /**
   * True when no detail panel is attached or when its query still matches the one last loaded;
   * canClose asks its questions only in that case.
   */
  protected boolean isPanelKeyOk()
  {
    boolean ok = true;
    if (panelCampi != null)
    {
      ok = isEqualQuery(panelCampi.getQuery());
    }
    return ok;
  }

  /**
   * Se a true ricarica la tabella dei dati (settato di default a true).
   */
  public void setRefreshSubTable(boolean refresh)
  {
    refreshTable = refresh;
  }

  public void refreshPanel()
  {
    // Setting the flag first makes the selectTable inside selectedPanel reload even with an
    // unchanged query.
    setRefreshSubTable(true);
    if (isDbTableOk())
    {
      selectedPanel(frmModulo.getIdDispositivo());
    }
  }

  //Imposta il panel al primo record.
  public void firstRecord()
  {
    // The four navigation methods follow one pattern: with no table an error dialog is shown,
    // isOtherPanelsOk may veto the move, and writeFields shows whatever DbTable returns. A null
    // result clears the status bar but leaves currentRecord as it was.
    try
    {
      if (!isDbTableOk())
         throw new Exception(getError(ERR_NO_OPEN_TABLE));
      if (isOtherPanelsOk())
         writeFields(dbTable.first());
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  //Imposta il panel al record precedente.
  public void previousRecord()
  {
    try
    {
      if (!isDbTableOk())
         throw new Exception(getError(ERR_NO_OPEN_TABLE));
      if (isOtherPanelsOk())
         writeFields(dbTable.previous());
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  //Imposta il panel al record successivo.
  public void nextRecord()
  {
    try
    {
      if (!isDbTableOk())
         throw new Exception(getError(ERR_NO_OPEN_TABLE));
      if (isOtherPanelsOk())
         writeFields(dbTable.next());
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  //Imposta il panel all'ultimo record.
  public void lastRecord()
  {
    try
    {
      if (!isDbTableOk())
         throw new Exception(getError(ERR_NO_OPEN_TABLE));
      if (isOtherPanelsOk())
         writeFields(dbTable.last());
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  public void insertRecord()
  {
    try
    {
      if (!isDbTableOk())
         throw new Exception(getError(ERR_NO_OPEN_TABLE));
      // The detail panel may refuse the insert, and checkMaxRecords throws when the table is
      // already full.
      if (confirmInsertRecord())
      {
        checkMaxRecords();
        // The null currentRecord is what later tells readFields to insert rather than update.
        currentRecord = null;
        enableButtons(false, true);
        enableFields(true);
        clearFields();
        setDefaults();
        setBarraStato(this.NEW_RECORD);
        panelModified = true;
        setFocus();
      }
    }
    catch (Exception ex)
    {
      // Any failure goes through undoRecord, which asks the user to confirm before the previous
      // record is restored.
      undoRecord();
      HostMsg.showError(ex);
    }
  }

  //Stabilisce se e' possibile inserire un record.
  public void checkMaxRecords() throws Exception
  {
    if (panelCampi != null && isDbTableOk())
    {
      // A negative maximum means no limit. With a maximum of 4 and 4 rows loaded, 4 >= 4 holds and
      // the exception is thrown with 4 as the message argument.
      int max = panelCampi.getMaxRecords();
      // Se non e' negativo e' indicato un valore e quindi controlla le dimensioni della lista.
      if (max >= 0)
      {
        if (dbTable.count() >= max)
        {
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrInsNumElem", new Object [] {String.valueOf(max)}));
        }
      }
    }
  }

  public void editRecord() throws Exception
  {
    // Declared to throw, but every failure is shown in a dialog instead. The buttons switch to
    // edit mode, which leaves only Commit, Undo and Registration enabled among the built-ins.
    try
    {
      if (!isDbTableOk())
         throw new Exception(getError(ERR_NO_OPEN_TABLE));
      startEditRecord();
      enableButtons(false, true);
      enableFields(true);
      panelModified = true;
      setFocus();
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  public void deleteRecord()
  {
    int button;

    try
    {
      // The busy cursor starts before any check and is stopped in finally, so the early returns
      // for a missing record or detail panel also restore it.
      getElabCursor().start();
      if (!isDbTableOk())
        throw new Exception(getError(ERR_NO_OPEN_TABLE));
      if (currentRecord == null)
        return;
      if (panelCampi == null)
        return;
      // Stabilisce se si puo' cancellare.
      panelCampi.checkDelete(currentRecord);
      // Conferma la cancellazione.
      button = HostMsg.showConfirm(frmModulo.getLang().getTranslation("MsgConfCancRecord",
          new Object [] {panelCampi.getDescription(currentRecord)}),
          frmModulo.getLang().getTranslation("TitleMsgConfCancRecord"));
      // Only OK proceeds; after a successful delete the table's current record, or its first one
      // if it has none, is shown.
      if (button == JOptionPane.OK_OPTION)
      {
        if (deleteRecord(currentRecord))
        {
          visCurrentRecord();
        }
      }
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
    finally
    {
      getElabCursor().stop();
    }
  }

  // Cancella il record senza fare controlli.
  public boolean deleteRecord(IGenericRecord record) throws Exception
  {
    // Runs in its own DAO transaction, which is committed only after afterDelete; endTransaction
    // runs in every case, so an exception skips the commit. beforeDelete decides whether the row
    // is deleted or updated instead, and in the update case the record is also removed from the
    // loaded list. A detail panel must be attached. The method returns true or throws.
    try
    {
      Utils.findDBFactory().getDefaultDao().startTransaction();
      // Operazioni fatte prima di cancellare.
      boolean del = panelCampi.beforeDelete(record);
      if (del)
      {
        // Cancella.
        dbTable.dbDelete(record);
      }
      else
      {
        // Aggiorna il record invece di cancellarlo.
        dbTable.dbUpdate(record);
        dbTable.deleteListRecord(record);
      }
      panelCampi.afterDelete(record);
      Utils.findDBFactory().getDefaultDao().commit();
    }
    finally
    {
      Utils.findDBFactory().getDefaultDao().endTransaction();
    }
    return true;
  }

  public void deleteAllRecord()
  {
    int button;
    // Records whether the user confirmed, so the reload below also runs when deleteAll failed
    // after the confirmation.
    boolean delete = false;

    try
    {
      if (!isDbTableOk())
         throw new Exception(getError(ERR_NO_OPEN_TABLE));
      if (panelCampi != null)
      {
        button = HostMsg.showConfirm(frmModulo.getLang().getTranslation("MsgConfCancAllRecord"),
          frmModulo.getLang().getTranslation("TitleMsgConfCancAllRecord"));
        if (button == JOptionPane.OK_OPTION)
        {
          delete = true;
          deleteAll();
        }
      }
    }
    catch (Exception ex)
    {
      refreshPanel();
      HostMsg.showError(ex);
    }

    // Runs after a confirmation whether or not deleteAll succeeded, so the form matches the table
    // again in both cases.
    if (delete)
    {
      try
      {
        selectTable();
        visCurrentRecord();
      }
      catch (Exception ex)
      {
        HostMsg.showError(ex);
      }
    }
  }

  //Mostra il record corrente della tabella.
  public void visCurrentRecord() throws Exception
  {
    if (isDbTableOk())
    {
      // Falls back to the first record when the table has no current one; if that is also null,
      // writeFields(null) blanks the status bar, the form is cleared and currentRecord stays null.
      currentRecord = dbTable.current();
      // Se il current e' null metto il first.
      if (currentRecord == null)
         { currentRecord = dbTable.first(); }
      writeFields(currentRecord);
      if (currentRecord == null)
        clearFields();
    }
  }

  public void commitTable()
  {
    try
    {
      getElabCursor().start();
      if (!isDbTableOk())
        throw new Exception(getError(ERR_NO_OPEN_TABLE));
      // readFields inserts or updates depending on currentRecord. The panel leaves edit mode only
      // if it returns normally, so a validation error keeps the user's input on screen.
      readFields();
      enableButtons(true, false);
      enableFields(false);
      requestFocus(true);
      panelModified = false;
    }
    catch (CannotUndoException eUndo)
    { }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
    finally
    {
      getElabCursor().stop();
    }
  }

  //Annulla le modifiche apportate al record in editing.
  public void undoRecord()
  {
    int answer;
    // Only Yes runs the undo; No or closing the dialog leaves the edit as it is.
    answer = JOptionPane.showConfirmDialog(this,
          frmModulo.getLang().getTranslation("MsgConfAnnullaTutto"),
          frmModulo.getLang().getTranslation("HintButtonAnnullaMod"),
          JOptionPane.YES_NO_OPTION);
    if (answer == JOptionPane.YES_OPTION)
      undoRecordExecution();
  }

  //Esegue l'annullamento senza mettere a video il msg di conferma.
  public void undoRecordExecution()
  {
    try
    {
      panelUndo = true;
      // A null current record means an insert is being cancelled, so the form is cleared and the
      // table's current record, or its first, is taken again. For an edit, rewriting currentRecord
      // restores the saved values, because readFields copies into it only after a successful
      // update.
      if (currentRecord == null)
      {
        clearFields();
        if (isDbTableOk())
        {
          currentRecord = dbTable.current();
          if (currentRecord == null)
            currentRecord = dbTable.first();
        }
      }
      // writeFields also puts the buttons back into browse mode.
      writeFields(currentRecord);
      enableFields(false);
      requestFocus(true);
      panelModified = false;
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
    finally
    {
      panelUndo = false;
    }
  }

  public boolean isPanelUndo()
  {
    return panelUndo;
  }

  // Controlla se i dati da salvare o da configurare di altri pannelli sono ok (chiede conferma all'utente).
  public boolean isOtherPanelsOk()
  {
    // Only the panel at index 0 asks; every other panel allows the move. Each panel with unsaved
    // changes, and then each panel with pending configuration, gets its own confirmation, and the
    // first answer other than OK returns false.
    if (iPanel == 0)
    {
      Object[] panels = frmModulo.getPanelsModified();
      if (panels != null)
      {
        for (int i = 0; i < panels.length; i++)
        {
          PanelDb panel = (PanelDb)panels[i];
          int button = HostMsg.showConfirm(
              frmModulo.getLang().getTranslation("MsgConfCambiaSistema", new Object [] {panel.getPanelName()}),
              HostLang.getInstance().getTranslation("TitleAvviso"));
          if (button != JOptionPane.OK_OPTION)
            return false;
        }
      }
      panels = frmModulo.getPanelsToConfig();
      if (panels != null)
      {
        for (int i = 0; i < panels.length; i++)
        {
          PanelDb panel = (PanelDb)panels[i];
          int button = HostMsg.showConfirm(
              frmModulo.getLang().getTranslation("MsgConfCambiaSistema2", new Object [] {panel.getPanelName()}),
              HostLang.getInstance().getTranslation("TitleAvviso"));
          if (button != JOptionPane.OK_OPTION)
            return false;
        }
      }
    }
    return true;
  }

  // Cerca per il record corrispondente a fields{values}.
  public IGenericRecord findRecord(String[] fields, Object[] values) throws Exception
  {
    return null;
  }

  // Dialog di ricerca.
  public void findRecord()
  { }

  // Registra messaggio.
  public void registraMessaggio()
  {
    if (panelCampi != null)
       panelCampi.registraMessaggio();
  }

  // Copia i dati del sistema corrente.
  public void copiaDati()
  {
    if (panelCampi != null && currentRecord != null)
       panelCampi.copiaDati(currentRecord);
  }

  // Importa i dati dal dispositivo per il record corrente.
  public void importaDati()
  {
    // The exec-thread flag stops a second device job from starting while one is running; elab
    // receives the record shown at this moment.
    if (panelCampi != null && currentRecord != null && !getSistemiElab().isExecThread())
    {
      String title = frmModulo.getLang().getTranslation("TitleMsgConfImportaDati");
      int button = HostMsg.showConfirm(frmModulo.getLang().getTranslation("MsgConfImportaDati"), title);
      if (button == JOptionPane.OK_OPTION)
      {
        getSistemiElab().elab(new ImportaThread(), currentRecord, title, false);
      }
    }
  }
  /**
   * Background import job; its lock is the shared SistemiElab exec-thread flag, the same flag that
   * ConfiguraThread and RipristinaThread use.
   */
  private class ImportaThread extends SistemiThread
  {
    public boolean getLock()
    {
      return getSistemiElab().isExecThread();
    }

    public void setLock(boolean value)
    {
      getSistemiElab().setExecThread(value);
    }

    public String runSistemiThread() throws Exception
    {
      JProgressBar pbElab;
      String msgEnd = null;

      // Progress runs on a scale of 220: 5 at the start, 15 once the serial link is open, and the
      // import itself is given 200 units.
      pbElab = getDlgElab().getProgressBar();
      pbElab.setMaximum(220);
      pbElab.setValue(5);
      try
      {
        GsmSerial.openComunication(frmModulo.getSerialParam());
        pbElab.setValue(pbElab.getValue() + 10);
        try
        {
          // The transaction starts only after the serial link is open, so failing to open the link
          // never starts one. The commit depends on myimportaDati returning true, and
          // endTransaction runs in every case.
          Utils.findDBFactory().getDefaultDao().startTransaction();
          // Esegue l'importazione (pbElab si incrementa automanticamente).
          if (panelCampi.myimportaDati(-1, getRecordElab(), pbElab, 200))
          {
            Utils.findDBFactory().getDefaultDao().commit();
            visCurrentRecord();
          }
        }
        finally
        {
          Utils.findDBFactory().getDefaultDao().endTransaction();
        }
        // The link is closed normally only on this path; each catch below closes it in its own
        // way, except when opening the link failed.
        GsmSerial.closeComunication();
        msgEnd = frmModulo.getLang().getTranslation("MsgOkImportaDati");
      }
      catch (GsmOpenException exOpen)
      {
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg)
      {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
      }
      catch (Exception ex)
      {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      // Null when an exception was caught, otherwise the translated success message.
      return msgEnd;
    }
  }

  // Importa tuti i dati.
  public void importaDatiAll(javax.swing.JProgressBar pb, int npb) throws Exception
  {
    // Starts at slot 1 and, through the next overload, ends at the detail panel's maximum record
    // count.
    importaDatiAll(1, pb, npb);
  }
  public void importaDatiAll(int firstIndex, javax.swing.JProgressBar pb, int npb) throws Exception
  {
    importaDatiAll(firstIndex, -1, pb, npb);
  }
  public void importaDatiAll(int firstIndex, int lastIndex, javax.swing.JProgressBar pb, int npb) throws Exception
  {
    int ipb, indice;
    IGenericRecord record;
    List<? extends IGenericRecord> listTable;

    if (isDbTableOk() && panelCampi != null)
    {
      // Reloads the table first so the records matched below are current; the finally block
      // reloads it again after the import.
      selectTable();
      try
      {
        // For slotted tables each slot from firstIndex to lastIndex is imported, with the record
        // carrying that index, or null when the slot has no record.
        if (getDbTable().gestRecordIndice())
        {
          if (lastIndex < 0)
            lastIndex = panelCampi.getMaxRecords();
          // Each call gets an equal integer share of npb. With firstIndex 1, lastIndex defaulted
          // to a maximum of 8 and npb 200, the share is 200 / 8 = 25; with 3 slots it is 66 and 2
          // units go unused. A range of size zero gives 0 instead of dividing by zero.
          ipb = (lastIndex - firstIndex + 1 != 0 ? npb / (lastIndex - firstIndex + 1) : 0);
          // Scans getListDuplicate here, where configuraAll scans getList.
          listTable = getDbTable().getListDuplicate();
          for (indice = firstIndex; indice <= lastIndex; indice++)
          {
						record = null;
            // Linear search for each slot; records that do not implement IRecordIndice never
            // match.
            for (IGenericRecord rec : listTable)
            {
              if (rec instanceof IRecordIndice && indice == ((IRecordIndice)rec).getIndice())
              {
                record = rec;
                break;
              }
            }
            Utility.logInfo("IMPORTADATIALL...indice=" + indice + "  record=" + RecordUtility.print(record));
            panelCampi.myimportaDati(indice, record, pb, ipb);
          }
        }
        else
        {
          // For tables without slots every loaded record is imported with index -1, each getting
          // npb divided by the row count; an empty table gives a share of 0.
          ipb = (getDbTable().count() != 0 ? npb / getDbTable().count() : 0);
          for (IGenericRecord rec : (List<IGenericRecord>)getDbTable().getList())
          {
            LOG.finest("IMPORTADATIALL...indice=-1  record=" + RecordUtility.print(rec));
            panelCampi.myimportaDati(-1, rec, pb, ipb);
          }
        }
      }
      finally
      {
        // Runs even when an import throws, so the panel reloads its data in either case.
        refreshPanel();
      }
    }
  }

  public void configura()
  {
    // The toolbar entry configures without a DAO transaction.
    configura(false);
  }

  // Configura il dispositivo per il record corrente.
  public void configura(boolean transaction)
  {
    if (panelCampi != null && currentRecord != null && !getSistemiElab().isExecThread())
    {
      String msg = frmModulo.getLang().getTranslation("MsgConfConfigura");
      // On the index-0 panel the confirmation names the first panel with unsaved changes, if there
      // is one.
      if (iPanel == 0)
      {
        Object[] panelsMod = frmModulo.getPanelsModified();
        if (panelsMod != null && panelsMod.length > 0)
        {
          msg = frmModulo.getLang().getTranslation("MsgConfConfigura2", new Object [] {((PanelDb)panelsMod[0]).getPanelName()});
        }
      }
      String title = frmModulo.getLang().getTranslation("TitleMsgConfConfigura");
      int button = HostMsg.showConfirm(msg, title);
      if (button == JOptionPane.OK_OPTION)
      {
        ConfiguraThread configuraThread = new ConfiguraThread();
        configuraThread.setParam(transaction);
        getSistemiElab().elab(configuraThread, currentRecord, title, false);
      }
    }
  }
  /**
   * Background configuration job sharing the exec-thread lock with the other device jobs.
   */
  private class ConfiguraThread extends SistemiThread
  {
    /**
     * Set by configura; when true, the device configuration is wrapped in a DAO transaction.
     */
    private boolean gestTransaction = false;

    public void setParam(boolean gestTransaction)
    {
      this.gestTransaction = gestTransaction;
    }
    public boolean getLock()
    {
      return getSistemiElab().isExecThread();
    }

    public void setLock(boolean value)
    {
      getSistemiElab().setExecThread(value);
    }

    public String runSistemiThread() throws Exception
    {
      JProgressBar pbElab;
      String msgEnd = null;

      pbElab = getDlgElab().getProgressBar();
      pbElab.setMaximum(220);
      pbElab.setValue(5);
      try
      {
        GsmSerial.openComunication(frmModulo.getSerialParam());
        pbElab.setValue(pbElab.getValue() + 10);
        try
        {
          // Transaction handling mirrors ImportaThread, but it is optional here and the commit
          // follows whenever myconfigura returns normally.
          if (gestTransaction)
             Utils.findDBFactory().getDefaultDao().startTransaction();
          panelCampi.myconfigura(-1, getRecordElab(), pbElab, 200);
          if (gestTransaction)
             Utils.findDBFactory().getDefaultDao().commit();
        }
        finally
        {
          if (gestTransaction)
             Utils.findDBFactory().getDefaultDao().endTransaction();
        }
        GsmSerial.closeComunication(false);
        msgEnd = frmModulo.getLang().getTranslation("MsgOkConfigura");
      }
      catch (GsmOpenException exOpen)
      {
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg)
      {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
      }
      catch (Exception ex)
      {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      return msgEnd;
    }
  }

  // Configura tutti i dati.
  public void configuraAll(javax.swing.JProgressBar pb, int npb) throws Exception
  {
    configuraAll(1, pb, npb);
  }
  public void configuraAll(int firstIndex, javax.swing.JProgressBar pb, int npb) throws Exception
  {
    configuraAll(firstIndex, -1, pb, npb);
  }
  public void configuraAll(int firstIndex, int lastIndex, javax.swing.JProgressBar pb, int npb) throws Exception
  {
    int ipb, indice;
    IGenericRecord record;
    List<? extends IGenericRecord> listTable;

    // Uses the same slot search and share arithmetic as importaDatiAll, but scans getList and does
    // not reload the panel afterwards.
    if (isDbTableOk() && panelCampi != null)
    {
      selectTable();
      // Con i record indice configura ogni posizione da firstIndex a lastIndex.
      if (getDbTable().gestRecordIndice())
      {
        if (lastIndex < 0)
          lastIndex = panelCampi.getMaxRecords();
        ipb = (lastIndex - firstIndex + 1 != 0 ? npb / (lastIndex - firstIndex + 1) : 0);
        listTable = getDbTable().getList();
        for (indice = firstIndex; indice <= lastIndex; indice++)
        {
          record = null;
          for (IGenericRecord rec : listTable)
          {
            if (rec instanceof IRecordIndice && indice == ((IRecordIndice)rec).getIndice())
            {
              record = rec;
              break;
            }
          }
          Utility.logInfo("CONFIGURAALL...indice=" + indice + "  record=" + RecordUtility.print(record));
          panelCampi.myconfigura(indice, record, pb, ipb);
        }
      }
      else
      {
        ipb = (getDbTable().count() != 0 ? npb / getDbTable().count() : 0);
        for (IGenericRecord rec : (List<IGenericRecord>)getDbTable().getList())
        {
          Utility.logInfo("CONFIGURAALL...indice=-1  record=" + RecordUtility.print(rec));
          panelCampi.myconfigura(-1, rec, pb, ipb);
        }
      }
    }
  }

  // Ripristina i dati di default della versione software.
  public void ripristinaDefault()
  {
    // Same guards and confirmation pattern as importaDati.
    if (panelCampi != null && currentRecord != null && !getSistemiElab().isExecThread())
    {
      String title = frmModulo.getLang().getTranslation("TitleMsgConfRiprDefault");
      int button = HostMsg.showConfirm(frmModulo.getLang().getTranslation("MsgConfRiprDefault"), title);
      if (button == JOptionPane.OK_OPTION)
      {
        getSistemiElab().elab(new RipristinaThread(), currentRecord, title, false);
      }
    }
  }
  /**
   * Works like ConfiguraThread but opens no DAO transaction, and it reports the same success
   * message key as configuration.
   */
  private class RipristinaThread extends SistemiThread
  {
    public boolean getLock()
    {
      return getSistemiElab().isExecThread();
    }

    public void setLock(boolean value)
    {
      getSistemiElab().setExecThread(value);
    }

    public String runSistemiThread() throws Exception
    {
      JProgressBar pbElab;
      String msgEnd = null;

      pbElab = getDlgElab().getProgressBar();
      pbElab.setMaximum(220);
      pbElab.setValue(5);
      try
      {
        GsmSerial.openComunication(frmModulo.getSerialParam());
        pbElab.setValue(pbElab.getValue() + 10);
        panelCampi.ripristinaDefault(getRecordElab(), pbElab, 200);
        GsmSerial.closeComunication(false);
        msgEnd = frmModulo.getLang().getTranslation("MsgOkConfigura");
      }
      catch (GsmOpenException exOpen)
      {
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg)
      {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
      }
      catch (Exception ex)
      {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      return msgEnd;
    }
  }

  // Comanda il dispositivo per il record corrente.
  public void comandaDispositivo()
  {
    // Has no busy check or confirmation, unlike the other device actions, and passes currentRecord
    // as it stands, which may be null.
    if (panelCampi != null)
        panelCampi.comandaDispositivo(currentRecord);
  }

  // Stato del dispositivo per il record corrente.
  public void statoDispositivo()
  {
    if (panelCampi != null)
        panelCampi.statoDispositivo(currentRecord);
  }

  /**
   * Se il panel e' flaggato come modified.
   */
  public boolean isModified()
  {
    return panelModified;
  }

  /**
   * Stabilisce se sono presenti dei dati da configurare.
   */
  protected boolean isToConfig()
  {
    // Needs a detail panel that handles configuration and a loaded table, plus one of these: the
    // panelToConfig flag; on panel 0, a current IRecordConfig whose configuration is marked to
    // configure, which readFields sets for new records; on any other panel, the table's own
    // to-configure state.
    if (panelCampi != null && panelCampi.gestConfiguraDati() && isDbTableOk() &&
        (panelToConfig ||
            (iPanel == 0 && currentRecord != null && currentRecord instanceof IRecordConfig && ((IRecordConfig)currentRecord).getConfig().getToConfig()) ||
            (iPanel > 0 && dbTable.isToConfig())))
      return true;
    else
      return false;
  }

  /**
   * Chiusura generale con controlli di tutti i suoi figli.
   */
  public boolean canClose() throws NoCloseException
  {
    int button;
    // Questions are asked only while the loaded query still matches the detail panel's. Declining
    // either question throws NoCloseException instead of returning false.
    if (isPanelKeyOk())
    {
      if (isModified())
      {
        button = HostMsg.showConfirm(frmModulo.getLang().getTranslation("MsgConfChiudiModulo", new Object [] {panelName}),
            frmModulo.getLang().getTranslation("TitleMsgConfChiudiModulo"));
        if (button != JOptionPane.OK_OPTION)
        {
          throw new NoCloseException();
        }
      }

      if (isToConfig())
      {
        button = HostMsg.showConfirm(frmModulo.getLang().getTranslation("MsgConfChiudiModulo2", new Object [] {panelName}),
            frmModulo.getLang().getTranslation("TitleMsgConfChiudiModulo"));
        if (button != JOptionPane.OK_OPTION)
        {
          throw new NoCloseException();
        }
      }
    }
    // Ritorna l'esito dei controlli effettuati sui figli.
    if (panelCampi != null)
    {
      // Otherwise the answer comes from the detail panel, so both levels must agree before the
      // panel closes.
      return panelCampi.canClose();
    }
    else
    {
      return true;
    }
  }

	/**
	 * Before export.
	 */
	public boolean canExportDatabase() throws Exception
  {
    int button;
    // Only an edit in progress needs confirmation; pending configuration is not checked here,
    // unlike in canClose.
    if (isModified())
    {
      button = HostMsg.showConfirm(frmModulo.getLang().getTranslation("MsgEsportaDbConModuloInModifica", new Object [] {panelName}),
          frmModulo.getLang().getTranslation("LabEsportazioneDB"));
      if (button != JOptionPane.OK_OPTION)
      {
        return false;
      }
    }
    return true;
  }

	public void closePanel()
  {
    if (isDbTableOk())
    {
      closeTable();
      currentRecord = null;
    }
    if (panelCampi != null)
      panelCampi.closePanel();
  }

  /**
   * Scrive nei campi di editing.
   */
  public void writeFields(IGenericRecord record) throws Exception
  {
    writeFields(record, false);
  }

  public void writeFields(IGenericRecord record, boolean edit) throws Exception
  {
    // The detail panel is handed null too, while currentRecord changes only for a non-null record.
    // With edit false the browse buttons and Insert are enabled; with edit true, the editing set
    // is enabled.
    if (panelCampi != null)
      panelCampi.writeFields(record);

    if (record != null)
    {
      currentRecord = record;
      setBarraStato(this.NUM_RECORD);
    }
    else
      setBarraStato(this.NONE);

    enableButtons(!edit, edit);
  }

  /**
   * Scrive nei campi di editing.
   */
  public void writeFields(int idx) throws Exception
  {
    writeFields(idx, false);
  }

  public void writeFields(int idx, boolean edit) throws Exception
  {
    // Moves the table's current record to the record at idx before showing it.
    if (isDbTableOk())
    {
      IGenericRecord record = dbTable.getRecord(idx);
      setTableCurrentRecord(record);
      writeFields(record, edit);
    }
  }

  private void setBarraStato(int set)
  {
    // Does nothing when record counting is turned off or no table is set, which leaves the
    // previous text in place.
    if (visRecordBarraStato && isDbTableOk())
    {
      // Shows a 1-based position: at index 2 of 5 rows the arguments are 3 and 5.
      if (set == this.NUM_RECORD)
        setLabelBarraStato(HostLang.getInstance().getTranslation(
            "LabRecordBarraStato", new Object[] { String.valueOf(dbTable.getIndex() + 1),
            String.valueOf(dbTable.count()) }));
      else
        if (set == this.NEW_RECORD)
        {
          // A new record is shown as one past the end: with 5 rows both arguments are 6.
          int count = dbTable.count();
          setLabelBarraStato(HostLang.getInstance().getTranslation(
              "LabRecordBarraStato", new Object[] { String.valueOf(count + 1),
              String.valueOf(count + 1) }));
        }
        else
        {
          if (set == this.NONE)
            setLabelBarraStato("");
        }
    }
  }

  // Imposta il testo nella barra di stato.
  public void setLabelBarraStato(String text)
  {
    labelBarraStato.setText(text);
  }

  public void setVisiblePanelBarra(boolean set)
  {
    panelBarra.setVisible(set);
  }

  /**
   * Legge e carica i dati dai campi modificati nella tabella.
   */
  private void readFields() throws Exception
  {
    if (isDbTableOk())
    {
      // Assumes this method owns the transaction. The flag is cleared when one is already open, so
      // that commit and endTransaction are left to whoever opened it.
      boolean isTransaction = true;
      if (panelCampi != null)
      {
        if (currentRecord == null)
        {
          // Nuovo record.
          try
          {
            try
            {
              Utils.findDBFactory().getDefaultDao().startTransaction();
            }
            catch (NestedSQLException e)
            {
              // Se va in errore e' perche sono gia in transaction.
              if (e.getCause() instanceof TransactionException)
                isTransaction = false;
              else
                throw e; // altrimenti era un altro errore.
            }
            // New-record path: the detail panel builds the record, the form fills it, and it is
            // validated before it is saved; validateRecord and checkEdit reject it by throwing.
            IGenericRecord newRecord = createRecord();
            // Trasferisce i dati dai controls all'oggetto record.
            panelCampi.readFields(newRecord);
            // Esegue controlli preliminari per la validit del record.
            dbTable.validateRecord(newRecord, frmModulo.getLang());
            // Set before saving so that the hooks see it as current; the catch resets it to null
            // so a failed insert stays in insert mode and the next commit tries again.
            currentRecord = newRecord;
            // Se e' un record con caratteristiche specifiche setta il "setToConfig" per indicare che e da configurare.
            if (newRecord instanceof IRecordConfig)
            {
              ((IRecordConfig)newRecord).getConfig().setToConfig(true);
            }
            panelCampi.checkEdit(newRecord);
            // Operazioni fatte prima di inserire.
            panelCampi.beforeInsert(newRecord);
            // Salva il record.
            dbTable.dbInsert(newRecord);
            // Aggiorna dbTable.
            setTableCurrentRecord(newRecord);
            if (isTransaction)
              Utils.findDBFactory().getDefaultDao().commit();
            // Operazioni fatte dopo l'inserimento.
            panelCampi.afterInsert(newRecord);
          }
          catch (Exception ex)
          {
            currentRecord = null;
            throw ex;
          }
          finally
          {
            if (isTransaction)
              Utils.findDBFactory().getDefaultDao().endTransaction();
          }
        }
        else
        {
          // Modifica record.
          try
          {
            try
            {
              Utils.findDBFactory().getDefaultDao().startTransaction();
            }
            catch (NestedSQLException e)
            {
              // Se va in errore e' perche sono gia in transaction.
              if (e.getCause() instanceof TransactionException)
                isTransaction = false;
              else
                throw e; // altrimenti era un altro errore.
            }
            catch (Exception e)
            {
              LOG.log(Level.WARNING, "", e.getCause());
            }

            // The detail panel may supply the record type, otherwise the table does. The update
            // works on this copy, so currentRecord keeps its old values if validation, checks or
            // the update fail, and gets the new values only after afterUpdate returns.
            IGenericRecord saveRecord = panelCampi.newRecord();
            if (saveRecord == null)
              saveRecord = dbTable.newRecord();
            RecordUtility.copyRecord(currentRecord, saveRecord);
            panelCampi.readFields(saveRecord);
            // Esegue controlli preliminari per la validit del record.
            dbTable.validateRecord(saveRecord, frmModulo.getLang());
            panelCampi.checkEdit(saveRecord);
            // Salva il record.
            dbTable.dbUpdate(saveRecord);
            // Operazioni fatte dopo l'aggiornamento.
            panelCampi.afterUpdate(saveRecord);
            RecordUtility.copyRecord(saveRecord, currentRecord);
            if (isTransaction)
              Utils.findDBFactory().getDefaultDao().commit();
          }
          finally
          {
            if (isTransaction)
              Utils.findDBFactory().getDefaultDao().endTransaction();
          }
        }
      }
    }
  }

  public void dbInsertRecord(IGenericRecord newRecord, boolean isGroupOrScenarioBaseInsertion) throws Exception
  {
    // Ignores a null record or a missing table without notice; the flag is passed straight to
    // DbTable.dbInsert.
    if (newRecord != null && isDbTableOk())
    {
      dbTable.dbInsert(newRecord, isGroupOrScenarioBaseInsertion);
    }
  }

  public void dbInsertRecord(IGenericRecord newRecord) throws Exception
  {
    dbInsertRecord(newRecord, false);
  }

  /**
   * Aggiorna il dbTable col record corrente.
   */
  public void setTableCurrentRecord() throws Exception
  {
    setTableCurrentRecord(currentRecord);
  }

  public void setTableCurrentRecord(IGenericRecord record) throws Exception
  {
    // A null record leaves the table's position unchanged.
    if (record != null && isDbTableOk())
    {
      dbTable.setCurrentRecord(record);
    }
  }

  /**
   * Imposta il record corrente.
   */
  public void setCurrentRecord(IGenericRecord record) throws Exception
  {
    // Unlike writeFields, it does not touch the form, the buttons or the status bar.
    currentRecord = record;
    setTableCurrentRecord(record);
  }

  public void commit() throws Exception
  { }

  /**
   * Chiude le tabelle dati.
   */
  public void closeTable()
  { }

  public IGenericRecord createRecord() throws Exception
  {
    return createRecord(null);
  }

  // Ritorna un nuovo record vuoto.
  public IGenericRecord createRecord(IGenericRecord recordCopy) throws Exception
  {
    IGenericRecord result = null;
    // Null when no detail panel is attached.
    if (panelCampi != null)
    {
      result = panelCampi.createRecord(recordCopy);
    }
    return result;
  }

  //Cancella tutti i record in tabella dati.
  public void deleteAll() throws Exception
  {
    IGenericRecord record;
    boolean del;

    if (panelCampi != null)
    {
      try
      {
        // The whole loop runs in one DAO transaction, which is committed only after every record
        // has passed checkDelete and been handled. One refusal throws before the commit, and the
        // finally block ends the transaction.
        Utils.findDBFactory().getDefaultDao().startTransaction();
        selectTable();
        // Walks the recordset from first with next until next returns null, after a fresh
        // selectTable.
        for (record = dbTable.first(); record != null; record = dbTable.next())
        {
          // Stabilisce se si puo' cancellare.
          panelCampi.checkDelete(record);
          // Operazioni fatte prima di cancellare.
          del = panelCampi.beforeDelete(record);
          // Unlike deleteRecord(record), an updated record is not removed from the list here; the
          // reload afterwards replaces the list.
          if (del)
          {
            // Cancella.
            dbTable.dbDelete(record);
          }
          else
          {
            // Aggiorna il record invece di cancellarlo.
            dbTable.dbUpdate(record);
          }
          // Operazioni fatte dopo aver cancellato.
          panelCampi.afterDelete(record);
        }
        // refreshPanel runs after the commit but before endTransaction in the finally block.
        currentRecord = null;
        Utils.findDBFactory().getDefaultDao().commit();
        refreshPanel();
      }
      finally
      {
        Utils.findDBFactory().getDefaultDao().endTransaction();
      }
    }
  }

  /**
   * Seconda inizializzazione (eseguita dal selectedPanel()).
   */
  private void selectPanel() throws Exception
  {
    if (panelCampi != null)
    {
      panelCampi.selectPanel(panelCampi.getQuery());
    }
  }

  /**
   * Message before insert.
   */
  private boolean confirmInsertRecord()
  {
    // Without a detail panel an insert is allowed.
    if (panelCampi != null)
    {
      return panelCampi.confirmInsertRecord();
    }
    else
    {
      return true;
    }
  }

  // Inizio editing.
  private void startEditRecord() throws Exception
  {
    if (panelCampi != null)
    {
      panelCampi.startEditRecord();
    }
  }

  //Abilita/disabilita campi per l'editing.
  private void enableFields(boolean set) throws Exception
  {
    if (panelCampi != null)
    {
      panelCampi.enableFields(set);
    }
  }

  //Pulisce i campi per l'editing.
  private void clearFields() throws Exception
  {
    if (panelCampi != null)
    {
      panelCampi.clearFields();
    }
  }

  //Valori di default per i campi.
  private void setDefaults() throws Exception
  {
    if (panelCampi != null)
    {
      panelCampi.setDefaults();
    }
  }

  //Abilita-disabilita i bottoni della barra degli strumenti.
  private void enableButtons(boolean insert, boolean edit)
  {
    // Browsing and record actions need a shown record and no edit in progress; Prior and Next also
    // ask the table whether a neighbour exists. Commit, Undo and Registration are on only while
    // editing, Insert follows the caller's flag, and Find is switched off.
    enableButton(BUTTON_FIRST, currentRecord != null && !edit);
    enableButton(BUTTON_PRIOR, currentRecord != null && !edit && isDbTableOk() && dbTable.existsPrevious());
    enableButton(BUTTON_NEXT, currentRecord != null && !edit && isDbTableOk() && dbTable.existsNext());
    enableButton(BUTTON_LAST, currentRecord != null && !edit);
    enableButton(BUTTON_EDIT, currentRecord != null && !edit);
    enableButton(BUTTON_INSERT, insert);
    enableButton(BUTTON_DELETE, currentRecord != null && !edit);
    enableButton(BUTTON_DELETE_ALL, currentRecord != null && !edit);
    enableButton(BUTTON_COMMIT, edit);
    enableButton(BUTTON_UNDO, edit);
    enableButton(BUTTON_FIND, false);
    enableButton(BUTTON_REGISTRA, edit);
    enableButton(BUTTON_COPIA, currentRecord != null && !edit);
    enableButton(BUTTON_IMPORTA, currentRecord != null && !edit);
    enableButton(BUTTON_CONFIGURA, currentRecord != null && !edit);
    enableButton(BUTTON_DEFAULT, currentRecord != null && !edit);
    enableButton(BUTTON_COMANDA, currentRecord != null && !edit);
    enableButton(BUTTON_STATO, currentRecord != null && !edit);
    // Custom buttons are all disabled while an edit is in progress.
    for (int i = MAX_BUTTONS; i < buttons.size(); i++)
    {
      ToolbarButton toolButton = buttons.elementAt(i);
      enableButton(toolButton.button, (currentRecord != null || !toolButton.enableCR) && !edit);
    }
  }

  public void enableButton(int index, boolean set)
  {
    // Indices outside the list and entries without a JButton are ignored.
    if (index >= 0 && index < buttons.size())
    {
      JButton button = buttons.elementAt(index).button;
      enableButton(button, set);
    }
  }

  private void enableButton(JButton button, boolean set)
  {
    if (button != null)
      button.setEnabled(set);
  }

  public JButton getButton(int index)
  {
    // Null for an unknown index, for an entry that is not on the toolbar, or before addPanelCampi
    // has built the toolbar.
    JButton button = null;
    if (index >= 0 && index < buttons.size())
    {
      button = buttons.elementAt(index).button;
    }
    return button;
  }

  private void setFocus()
  {
    if (panelCampi != null)
    {
      // The focus component gets focus first, then the detail panel's own setFocus hook runs.
      Component comp = panelCampi.getFocusComponent();
      if (comp != null)
        comp.requestFocus();
      // Usato nel caso serva fare qualche altra operazione nel pannello di editing.
      panelCampi.setFocus();
    }
  }

  // Ritorna il panello di dettaglio.
  public PanelDbDetail getPanelDbDetail()
  {
    return panelCampi;
  }

  /**
   * La progressBar di questo panel.
   */
  public JProgressBar getProgressBar()
  {
    return progressBar;
  }

  /**
   * Il cursore di elaborazione.
   */
  private HostElabCursor getElabCursor()
  {
    if (elabCursor == null)
    {
      // Anchored to the parent container when the panel is already inside one, otherwise to the
      // panel itself; the choice is fixed at first use.
      elabCursor = new HostElabCursor(getParent() != null ? getParent() : this);
    }
    return elabCursor;
  }

  public SistemiElab getSistemiElab()
  {
    if (sistemiElab == null)
      sistemiElab = new SistemiElab(frmModulo);
    return sistemiElab;
  }

  void this_keyPressed(KeyEvent e)
  {
    //Help.
    if (e.getKeyCode() == KeyEvent.VK_F1)
        help();
  }

  public void setHelp(String idHelp)
  {
    this.idHelp = idHelp;
    HelpCtx.setHelpIDString(this, idHelp);
  }

  public boolean help()
  {
    // Help is delegated to the detail panel; the result is false when none is attached.
    return panelCampi != null ? panelCampi.help() : false;
  }

  //============MESSAGGI D'ERRORE.

  public String getError(int error)
  {
    // Any code other than the two error constants leaves this empty string as the result.
    String text = "";
    switch (error)
    {
      case ERR_NO_OPEN_TABLE:// tabella non aperta
        text = frmModulo.getLang().getTranslation("MsgErrTabNoAperta");
        break;
      case ERR_NO_TABLE_NAME:// nome xml non specificato
        text = frmModulo.getLang().getTranslation("MsgErrNoNomeXml");
        break;
    }
    return text;
  }

  //=========================QUERY
/**
 * Ritorna true se l'oggetto query e' uguale con la vecchia query.
 */
private boolean isEqualQuery(IGenericQuery query)
{
  // Compares using the same printed form that selectTable stores in strQuery.
  return isEqualQuery(RecordUtility.print(query));
}
private boolean isEqualQuery(String newQuery)
{
  // Two nulls count as equal and a null against a non-null does not; otherwise plain string
  // equality decides.
  boolean equal = false;
  if (newQuery == null && strQuery == null)
    equal = true;
  else
  if (newQuery != null && strQuery != null)
    equal = newQuery.equals(strQuery);
  return equal;
}
  //=========================VARIABILI PRIVATE

  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Swing parts created with the panel and arranged by jbInit; progressBar is exposed through
   * getProgressBar, and panelDati1 receives the detail panel.
   */
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JToolBar toolBar = new JToolBar();
  JPanel panelBarra = new JPanel();
  JLabel labelBarraStato = new JLabel();
  JProgressBar progressBar = new JProgressBar();
  JPanel panelDati1 = new JPanel();
  Border border1;
}
