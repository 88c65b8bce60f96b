package crs.etpro.etbase.centraleByMe;

import crs.etpro.applicationlibraries.exceptions.configurator.NoCancCentraleTouchException;
import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.core.util.LanguageUtil;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.SetupQuery;
import crs.etpro.db.util.DBUtils;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.RecListaDispositivi;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.IDbTableUI;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchTable;
import crs.etpro.etbase.sistemi.table.VersioniTable;
import crs.etpro.modules.db.Utils;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Finestra per i parametri del plant ByMe (Frame).
 */
public class FrmParametriCentraleByMe extends FrmModulo
{
  // indici dei panel di gestione tabelle
  protected static final int PANEL_GENERALE           = 0;
  protected static final int PANEL_GRUPPI             = 1;
  protected static final int PANEL_SCENARI            = 2;
  protected static final int PANEL_COMFORT            = 3;
  protected static final int PANEL_PROGRAMMI          = 4;
  protected static final int PANEL_UTENTI             = 5;
  protected static final int PANEL_PARZIALIZZAZIONI   = 6;
  protected static final int PANEL_COMANDI_ESTERNI    = 7;
  protected static final int PANEL_PERMESSI           = 8;
  protected static final int PANEL_MESSAGGI           = 9;
  private static final int MAX_PANEL = 10; // numero di panel descritti
  
  
  ///////////////////////////////////////////////////////////////////////////
  //  COSTRUTTORI
  ///////////////////////////////////////////////////////////////////////////
  /**
   * FrmParametriCentraleByMe.
   */
  public FrmParametriCentraleByMe()
  {
    this(new JPanel());
  }
  /**
   * FrmParametriCentraleByMe.
   * @param etbaseRootPanel
   */
  public FrmParametriCentraleByMe(final JPanel etbaseRootPanel)
  {
    super(etbaseRootPanel);
  }
  ///////////////////////////////////////////////////////////////////////////
  //  METODI
  ///////////////////////////////////////////////////////////////////////////
  /**
   * ritorna l'altezza del frame.
   * @return altezza.
   */
  protected int getFrmHeigth()
  {
    return 450;  
  }
  
  /**
   * ritorna l'altezza minima del frame.
   * @return altezza minima.
   */
  protected int getFrmMinHeigth()
  {
    return 450;  
  }
/**
   * ritorna la larghezza del frame.
   * @return larghezza.
   */
  protected int getFrmWidth()
  {
    return 710;  
  }
  
  /**
   * ritorna la larghezza minima del frame.
   * @return larghezza minima.
   */
  protected int getFrmMinWidth()
  {
    return 710;  
  }
  /**
   * Inizializza i pannelli di gestione tabelle.
   */
	@Override
	protected void initPanelDb() throws  Exception {
		
		// Sized for all ten indices, PANEL_PERMESSI included, though only nine tabs are added
		// below; getPanelDb(PANEL_PERMESSI) therefore finds nothing in this window.
		createPanelDb(MAX_PANEL);

		addPanelDb(PANEL_GENERALE, getLang().getTranslation("TabGenerale"),
			null, "paramgenerale");
		
		addPanelDb(PANEL_GRUPPI, getLang().getTranslation("TabGruppi"),
			null, "paramgruppi");
		
		addPanelDb(PANEL_SCENARI, getLang().getTranslation("TabScenari"),
			null, "paramscenari");
		
		addPanelDb(PANEL_COMFORT, getLang().getTranslation("TabComfort"),
			null, "paramcomfort");
		
		addPanelDb(PANEL_PROGRAMMI, getLang().getTranslation("TabProgrammi"),
			null, "paramprogrammi");
		
		addPanelDb(PANEL_UTENTI, getLang().getTranslation("TabUtenti"),
			null, "paramutenti");
		
		addPanelDb(PANEL_PARZIALIZZAZIONI, getLang().getTranslation("TabParzializzazioni"),
			null, "paramparzializzazioni");
			
		addPanelDb(PANEL_COMANDI_ESTERNI, getLang().getTranslation("TabComandiEsterni"), 
			null, "paramcomandiesterni");

    // il pannello permessi non viene aggiunto
    addPanelDb(PANEL_MESSAGGI, getLang().getTranslation("TabMessaggiSAI"), 
				null, "parammessaggi");
    
  }
  /**
   * ritorna il nome del pannello di dettaglio.
   * @param iPanel numero di pannello da 0 a 9
   * @return  nome completo della classe pannello
   */
  protected String getClasseDetail(int iPanel)
  {
    String nomePanel = null;
    // non serve l'indicazione del package, è sempre lo stesso
    switch (iPanel)
    {
      case PANEL_GENERALE:
        nomePanel = "PanelParametriGenerale";
      break;
      case PANEL_GRUPPI:
        nomePanel = "PanelParametriGruppi";
      break;
      case PANEL_SCENARI:
        nomePanel = "PanelParametriScenari";
      break;
      case PANEL_COMFORT:
        nomePanel = "PanelParametriComfort";
      break;
      case PANEL_PROGRAMMI:
        nomePanel = "PanelParametriProgrammi";
      break;
      case PANEL_UTENTI:
        nomePanel = "PanelParametriUtenti";
      break;
      case PANEL_PARZIALIZZAZIONI:
        nomePanel = "PanelParametriParzializzazioni";
      break;
      case PANEL_COMANDI_ESTERNI:
        nomePanel = "PanelParametriComandiEsterni";
      break;
      case PANEL_PERMESSI:
        nomePanel = "PanelParametriPermessi";
      break;
      case PANEL_MESSAGGI:
        nomePanel = "PanelParametriMessaggi";
      break;
      default:
        nomePanel = null;
      break;
    }
    return nomePanel;
  }
  
  /**
   * ritorna il titolo della finestra.
   * @return titolo della finestra
   */
  protected String getTitleFrm()
  {
    return "TitleCentraleByMeParam";  
  }
  
	/**
	 * returns the lang object
	 * @return the ByMe lang object
	 */
	@Override
	public LangInterface getLang() {
		return ByMeLang.getInstance();
	}
  ////////////////////////////////////////////////////////////////////////////
  // 	metodi di interfaccia plantInterface
	///////////////////////////////////////////////////////////////////////////
  
  /* canRemove riguarda solo se a livello di impianto si puo' cancellare,
   * cioe' se all'impianto non sono collegate centrali.
   */
  protected boolean canRemove(int idImpianto) throws Exception
  {
    ByMeCentraleTable tblCentrale = new ByMeCentraleTable();
    List list = tblCentrale.dbSelectByImpianto(idImpianto);
    if (list.size() > 0)
      return false;
    else
      return true;
  }
  /**
   * remove.
   * @param idImpianto
   * @param idDispositivo
   */
  public void delete(int idImpianto, int idDispositivo) throws Exception
  {
    deleteCentraleByMe(idImpianto,idDispositivo);
  }
  
	/**
	 * DeleteCentraleByMe
	 */
	private void deleteCentraleByMe(int idImpianto, int idCentrale)
			throws Exception {

		ByMeCentraleRecord recTouchCentrale = new ByMeCentraleRecord();

		try {

      // The touch reference check and the delete run in one transaction, so a
      // NoCancCentraleTouchException thrown mid-scan leaves the centrale in place; endTransaction
      // in finally runs on both paths.
      Utils.findDBFactory().getDefaultDao().startTransaction();

      // controllo che su nessuna touch  ci sia reference a questa impianto
      ByMeCentraleTable tblCentrale = new ByMeCentraleTable();
      TouchTable tblTouch = null;
      // A TouchTable that cannot be built is treated as "no touch panels", and the delete goes
      // ahead without the reference check.
      try {
        tblTouch = new TouchTable();
      } catch (Exception exTouch) {
        // nessuna reference a touch, prosegui il processo
      }
      if (tblTouch != null) {
        TouchPagineTable tblTouchPagine = new TouchPagineTable();
        Iterator iterTouch = tblTouch.dbSelectByImpianto(idImpianto).iterator();
        while (iterTouch.hasNext()) {
          TouchRecord recTouch = (TouchRecord) iterTouch.next();
          Iterator iterTouchPagine = tblTouchPagine.dbSelectByTouch(
              recTouch.getObject().getIdTouch()).iterator();
          while (iterTouchPagine.hasNext()) {
            TouchPagineRecord recTouchPagina = (TouchPagineRecord) iterTouchPagine
                .next();
            if (recTouchPagina.getWidgets() != null) {
              for (int indexWidget = 0; indexWidget < recTouchPagina
                  .getWidgets().length; indexWidget++) {
                // The shared ByMeCentraleRecord is refilled from each widget reference; only when
                // the reference parses does its id get compared to idCentrale.
                if (RecordUtility.setReferenceValue(recTouchCentrale, 
                    recTouchPagina.getWidgets()[indexWidget].getReference())) {
                  if (idCentrale == recTouchCentrale
                      .getIdCentraleByMe().intValue()) {
                    // The touch description is attached so the caller can say which touch panel
                    // still points at this centrale.
                    NoCancCentraleTouchException exception = new NoCancCentraleTouchException();
                    exception
                        .setData(recTouch.getObject().getDescrizione());
                    throw exception;
                  }
                }

              }
            }
          }
        }
      }
			

			// elimina la centrale byme
			tblCentrale.dbDeleteById(idCentrale);
			Utils.findDBFactory().getDefaultDao().commit();
		}
		catch (Exception ex) {
			LOG.warning("FrmParametriCentraleByMe.deleteCentraleByMe() ERROR: "
					+ ex.toString());
			// Rethrown after logging so the caller sees the failure; no commit has happened at
			// this point.
			throw ex;
		}
    finally {
      Utils.findDBFactory().getDefaultDao().endTransaction();
    }
	}

  /**
   * report.
   * @param idImpianto
   * @param idDispositivo
   * @param descrImpianto
   * @param print
   */
  public void report(int idImpianto, int idDispositivo, String descrImpianto, 
    HostPrint print) throws Exception
  {
    // Each row is {panel index, cached detail panel, translation key}. Column 1 starts null and is
    // filled lazily so panels are reused across centrali of the same version.
    Object[][] parametri =
    {
      {new Integer(PANEL_GRUPPI),       null, "TabGruppi"},
      {new Integer(PANEL_SCENARI),      null, "TabScenari"},
      {new Integer(PANEL_COMFORT),      null, "TabComfort"},
      {new Integer(PANEL_PROGRAMMI),    null, "TabProgrammi"},
      {new Integer(PANEL_UTENTI),       null, "TabUtenti"},
      {new Integer(PANEL_PARZIALIZZAZIONI), null, "TabParzializzazioni"},
      {new Integer(PANEL_COMANDI_ESTERNI),  null, "TabComandiEsterni"},
      {new Integer(PANEL_PERMESSI),         null, "TabPermessi"},
      {new Integer(PANEL_MESSAGGI),         null, "TabMessaggiSAI"}
    };
    try
    {
      PanelParametriGenerale panelGenerale = null;
      DbTable tblGruppi = null;
      String precVersione = null;
      ByMeCentraleTable tblCentrale = new ByMeCentraleTable();
      Iterator iterCentrali = tblCentrale.dbSelectByImpianto(idImpianto).iterator();
      while (iterCentrali.hasNext())
      {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)iterCentrali.next();
        // Centrali are compared only with the previous one, so versions A, B, A load the panels
        // three times, not two.
        boolean nuovaVersione = (!Utility.isEqual(precVersione, recCentrale.getVersCentrale()));
        precVersione = recCentrale.getVersCentrale();
        // nel caso di piccola variazione versione potresti perdere alcuni parametri, quindi confrontala
        if ((panelGenerale == null) || nuovaVersione)
        {
          // memorizza una istanza di PanelParametriGenerale
          panelGenerale = (PanelParametriGenerale)newObject(this, getClasseDetail(PANEL_GENERALE), recCentrale.getVersCentrale());
        }
        // solo per il pannello generale fa la stampa dei dati della centrale
        panelGenerale.reportTitle(print, recCentrale, this, descrImpianto);
        panelGenerale.report(print, recCentrale, this);
        for (int i = 0; i < parametri.length; i++)
        {
          // recupera il riferimento al panel, analizza solo i panel che hanno record definiti
          int iPanel = ((Integer)parametri[i][0]).intValue();
          PanelDbDetail panelDetail = (PanelDbDetail)parametri[i][1];
          // A cached detail panel is reused only while the version is unchanged; otherwise it is
          // reloaded for this centrale's version and cached again.
          if ((panelDetail == null) || nuovaVersione)
          {
            // la versione della centrale cambia, quindi carica le classi di supporto con questa versione
            panelDetail = (PanelDbDetail)newObject(this, getClasseDetail(iPanel), recCentrale.getVersCentrale());
            parametri[i][1] = panelDetail; // memorizzali xche' potrebbero servirti con stessa versione
          }
          // Panels with getMaxRecords() of zero print nothing, not even their heading.
          if (panelDetail.getMaxRecords() != 0)
          {
            // solo per i panel con record almeno 1 !
            print.prun(getLang().getTranslation((String)parametri[i][2]));
            DbTable tblParametri = panelDetail.getDbTable();
            // The groups table is kept so later panels can show group descriptions; this relies on
            // PANEL_GRUPPI coming first in parametri.
            if (tblParametri instanceof GroupDescriptionTable)
              tblGruppi = tblParametri;            
            // ridefinisci un elenco con solo i record di questa centrale
            if (tblParametri instanceof IDbTableUI) {
            	List list = ((IDbTableUI) tblParametri).selectForUI(((IDbTableUI)tblParametri).getQueryForUI(recCentrale.getIdCentraleByMe()));
            	tblParametri.setList(list);
            }
            panelDetail.initValueTable(tblParametri.getList());

            for (IGenericRecord record : (List<IGenericRecord>)tblParametri.getList())
            {
                panelDetail.report(print, record, this, tblGruppi);
            }
          }
        }
        PanelParametriGenerale.reportAudioZone(recCentrale.getIdCentraleByMe(), print);
        print.nl(2);
      }
    }
    catch (Exception ex)
    {
      LOG.warning("FrmParametriCentraleByMe.reportModule() ERROR: " + ex.toString());
      throw (ex);
    }
  }

/**
 * refreshFrame
 */
public void refreshFrame() {
	getToolBar().updateUI();
	tabbedPaneModulo.setSize(screenSize.width,
			tabbedPaneModulo.getPreferredSize().height);
	tabbedPaneModulo.validate();
}

public JToolBar getToolBar() {
	return toolbarHost;
}
  
  /**
   * add.
   * @param idImpianto
   * @param descr
   */
  public int add(final int idImpianto, final String descr,
			final String codiceVersione,
			final String lingua,
    	final boolean radioclima,
			final boolean aDomestica,
			final boolean antintrusione,
    	final String radioclimaVers,
    	final String aDomesticaVers,
			final String antintrusioneVers,
			final boolean verticale, 
			final int area, 
			final int linea, 
			final int groupBaseOffset,
			final int typeRecCompatibilita) throws Exception {

    // Stays -1 when dbCreate returns null, and that value is returned to the caller.
    int idCentrale = -1;
    try
    {
      // cerca la versione ByMe che ha il codice versione passato
      if (Utility.gestVersione() && ! Utility.isEmpty(codiceVersione) ) {
        VersioniTable tblVersioni = new VersioniTable();
        if (tblVersioni.dbSelectByCodiceVersione(codiceVersione, "BYME") == null) {
          throw new Exception(
              ByMeLang.getInstance().getTranslation("MsgErrVersByMe",
                  new Object[] {codiceVersione}));
        }
      }
	  Integer localeId= LanguageUtil.getDefaultLocaleId();
      // inserisci la centrale
      ByMeCentraleTable tblCentrale = new ByMeCentraleTable();
	// The Setup row is created outside the transaction below, so a failure in linking or updating
	// leaves the created centrale in place.
	Setup setup = tblCentrale.dbCreate(idImpianto,
		area,
		linea,
		groupBaseOffset, descr, codiceVersione, typeRecCompatibilita,
		localeId);
	if (setup != null)
	{
		idCentrale = setup.getIdCentraleByMe();

		try {
			// Catalog linking needs the full Setup, so it runs here and not inside the table
			// layer; the updated Setup is then written back in the same transaction.
			Utils.findDBFactory().getDefaultDao().startTransaction();

			/*
			 * Collegamento dispositivo -> catalogo per default: deve essere fatto
			 * a partire da un Setup quindi non a livello di tabella
			 */
			DBUtils.linkDeviceWithCatalog(setup);
		
			/*
			 * aggiornamento della tabella Setup
			 */
			new SetupTable().dbUpdate(setup);
			Utils.findDBFactory().getDefaultDao().commit();

		} finally {
		      Utils.findDBFactory().getDefaultDao().endTransaction();
		}
	}

      return idCentrale;
    }
    catch (Exception ex)
    {
      LOG.warning("FrmParametriCentraleByMe.add() ERROR: " + ex.toString());
      throw (ex);
    } 
  }

  /**
   * lists.
   * @param idImpianto
   */
  public List<RecListaDispositivi> lists(final int idImpianto) throws Exception
  {
    List<RecListaDispositivi> dispositivi = new ArrayList<RecListaDispositivi>();
    try
    {
      // centrali, debono essere univoche a prescindere dalla touch, quindi sono collegate all'impianto
      ByMeCentraleTable tblCentrale = new ByMeCentraleTable();
      Iterator iterCentrali = tblCentrale.dbSelectByImpianto(idImpianto).iterator();
      while (iterCentrali.hasNext())
      {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)iterCentrali.next();

	// esclude gli audio-configuratori
	if (!isAudioConfigurator(recCentrale.getIdImpianto(), recCentrale.getIdCentraleByMe())) {

	  dispositivi.add(new RecListaDispositivi(
            (recCentrale.is3M() ? 17 : 11),
            recCentrale.getIdImpianto().intValue(),
            -1, // nessun posto particolare
            recCentrale.getIdCentraleByMe().intValue(), recCentrale.getDescCentrale(), this));
	}
      }
      return dispositivi;
    }
    catch (Exception ex)
    {
      LOG.warning("FrmParametriCentraleByMe.lists() ERROR: " + ex.toString());
      throw (ex);
    } 
  }

  /**
   * isAudioConfigurator.
   * @return true se si tratta di un audio-configuratore
   */
  private boolean isAudioConfigurator(Integer idImpianto, Integer idCentraleByMe) throws SQLException {
    
    SetupQuery query = new SetupQuery();
    query.setIdImpianto(idImpianto);
    query.setIdCentraleByMe(idCentraleByMe);
    List<Setup> setupList = Utils.findDBFactory().getDao(Setup.class).select(query);
    
    // Every centrale listed for the plant is expected to have a Setup row; a missing one is
    // reported as an SQLException and stops lists().
    if (setupList==null || setupList.isEmpty()) {
      throw new SQLException("The searched setup doesn't exists in the plant, setupQuery: " + query);
    }
    else {
      // Only the first Setup row is checked if more than one matches.
      Setup setup = setupList.get(0);
      return ConfiguratorUtils.isAudioConfigurator(setup);
    }
  }
  
  /**
   * ritorna i pannelli della centrale 3M, escluso quello dei comandi esterni.
   */
  public List<Component> getPanelsForCentrale3M() {

    // elenco i panels da caricare in memoria solo per lo schedaxscheda
    List<Component> result = new ArrayList<Component>();
    // salva il record corrente negli altri panel

    for (int index = 0; index < tabbedPaneModulo.getTabCount(); index++) {

      Component comp = tabbedPaneModulo.getComponentAt(index);
      if (comp == getPanelDb(PANEL_COMANDI_ESTERNI)) {
        continue;
      }
        // Selecting the tab lets the current record be saved into the other panels before the
        // component is collected.
        selectedPanel(comp, index);
      	result.add(comp);
    }
    
    return result;
    
  }
}
