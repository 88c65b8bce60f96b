/*
 * Manages the touch screens that belong to an idImpianto as a module frame: it registers one
 * detail panel and offers add, delete, list and report operations over TouchTable records. add
 * checks the version, inserts the touch record and then calls creaPagineDefault, which walks the
 * TouchCompatibilita rows recursively to build the default page tree, each page's widgets and the
 * menu widgets in each parent page, all inside one transaction. lists turns each touch record into
 * a RecListaDispositivi, and report prints each record through a PanelParametriTouchScreen picked
 * for the record's version.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.RecListaDispositivi;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IDbTableUI;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.TouchCompatibilitaTable;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.table.TouchTable;
import crs.etpro.etbase.sistemi.table.VersioniTable;
import crs.etpro.modules.db.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JToolBar;

public class FrmParametriTouchScreen extends FrmModulo {

    /**
     * Index of the only tab, used both by initPanelDb and by getClasseDetail; MAX_PANEL is the
     * number of slots passed to createPanelDb, so it must stay above every panel index.
     */
    protected static final int PANEL_TOUCH_SCREEN = 0;
    private static final int MAX_PANEL = 1;

    public FrmParametriTouchScreen() {
        // Delegates with a fresh, empty JPanel as the root panel.
        this(new JPanel());
    }

    public FrmParametriTouchScreen(JPanel etbaseRootPanel) {
        super(etbaseRootPanel);
    }

    /**
     * Preferred height 660 with a minimum of 630; the width pair below is 890 and 885.
     */
    protected int getFrmHeigth() {
        return 660;
    }

    protected int getFrmMinHeigth() {
        return 630;
    }

    protected int getFrmWidth() {
        return 890;
    }

    protected int getFrmMinWidth() {
        return 885;
    }

    protected void initPanelDb() throws Exception {
        // The panel array must be created with its size before addPanelDb can register the tab at
        // index PANEL_TOUCH_SCREEN under the translated "TabTouchScreen" title.
        createPanelDb(MAX_PANEL);
        addPanelDb(PANEL_TOUCH_SCREEN, getLang().getTranslation("TabTouchScreen"), null, "paramtouchscreen");
    }

    protected String getClasseDetail(int iPanel) {
        String nomePanel = null;
        // Maps a panel index to the class name that report passes to newObject; any index other
        // than PANEL_TOUCH_SCREEN yields null.
        switch (iPanel) {
            case PANEL_TOUCH_SCREEN:
                nomePanel = "PanelParametriTouchScreen";
                break;
        }
        return nomePanel;
    }

    protected String getTitleFrm() {
        // Returns a translation key, not the translated title.
        return "TitleTouchScreenParam";
    }

    @Override
    public LangInterface getLang() {
        // All getTranslation calls in this class resolve through the TouchLang singleton.
        return TouchLang.getInstance();
    }

    protected boolean canRemove(int idImpianto) throws Exception {
        List<TouchRecord> list = (new TouchTable()).dbSelectByImpianto(idImpianto);
        // True only when no touch record exists for the idImpianto, so a single record blocks
        // removal.
        return list.size() <= 0;
    }

    private void deleteTouchScreen(int idImpianto, int idTouch) throws Exception {
        TouchTable tblTouch = null;
        try {
            // Start, commit and endTransaction all go through the same default DAO; endTransaction
            // runs in the finally block after a commit or after an error, and the error is logged
            // and rethrown.
            Utils.findDBFactory().getDefaultDao().startTransaction();
            tblTouch = new TouchTable();
            tblTouch.dbDeleteById(idTouch);
            Utils.findDBFactory().getDefaultDao().commit();
        } catch (Exception ex) {
            Utility.logError("FrmParametriTouchScreen.deleteTouchScreen() ERROR: " + ex.toString());
            throw ex;
        } finally {
            Utils.findDBFactory().getDefaultDao().endTransaction();
        }
    }

    public void report(int idImpianto, int idDispositivo, String descrImpianto, HostPrint print) throws Exception {
        Object[][] parametri = new Object[][]{};
        try {
            PanelParametriTouchScreen panelTouchScreen = null;
            boolean nuovaVersione = true;
            TouchTable tblTouch = new TouchTable();
            List<TouchRecord> listTouch = tblTouch.dbSelectByImpianto(idImpianto);
            for (TouchRecord recTouch : listTouch) {
                // Compares the version the frame currently holds with this record's version before
                // setParam is called with it. Example: records with versions A, A, B create a
                // panel for the first, reuse it for the second and create a new one for the third.
                nuovaVersione = !Utility.isEqual(getCodiceVersione(), recTouch.getObject().getCodiceVersione());
                setParam(null, recTouch.getObject().getCodiceVersione());

                if (panelTouchScreen == null || nuovaVersione) {
                    // Built by class name through newObject with the record's version, so the
                    // panel matches the record being printed.
                    panelTouchScreen = (PanelParametriTouchScreen)newObject(this, getClasseDetail(PANEL_TOUCH_SCREEN), recTouch.getObject().getCodiceVersione());
                }
                // Prints the title first, then the record's parameters; print.nl(2) after each
                // record leaves two blank lines between records.
                panelTouchScreen.reportTitle(print, recTouch, this, descrImpianto);
                panelTouchScreen.report(print, recTouch, this);
                for (int i = 0; i < parametri.length; i++) {

                    int iPanel = ((Integer)parametri[i][0]).intValue();
                    PanelDbDetail panelDetail = (PanelDbDetail)parametri[i][1];
                    if (panelDetail == null || nuovaVersione) { //non ancora instanziato oppure nuova versione
                        panelDetail = (PanelDbDetail)newObject(this, getClasseDetail(iPanel), recTouch.getObject().getCodiceVersione());
                        parametri[i][1] = panelDetail;
                    }
                    if (panelDetail.getMaxRecords()!=0) {
                         print.prun(getLang().getTranslation((String)parametri[i][4]));
                         DbTable tblParametri = panelDetail.getDbTable();
                         if (tblParametri instanceof IDbTableUI) {
                             tblParametri.setList(((IDbTableUI)tblParametri).selectForUI(((IDbTableUI)tblParametri).getQueryForUI(recTouch.getObject().getIdTouch())));
                         }
                         panelDetail.initValueTable(tblParametri.getList());
                         for (IGenericRecord record : (List<IGenericRecord>)tblParametri.getList()) {
                             panelDetail.report(print, record, this);
                         }
                    }//if
                }//for i
                print.nl(2);
            }
        } catch (Exception ex) {
            // The log label says print() although the method is report; the exception is rethrown
            // to the caller.
            Utility.logError("FrmParametriTouchScreen.print() ERROR: " + ex.toString());
            throw ex;
        }
    }

    public int add(int idImpianto, String descr, String codiceVersione, String lingua,
                    boolean radioclima, boolean aDomestica, boolean antintrusione,
                    String radioclimaVers, String aDomesticaVers, String antintrusioneVers,
                    boolean verticale, int area, int linea, int groupBaseOffset, int deviceType) throws Exception {
        // Stays -1 only until the commit succeeds; on any failure the exception is rethrown, so
        // the caller never receives -1.
        int result = -1;
        try {
            Utils.findDBFactory().getDefaultDao().startTransaction();

            TouchTable tblTouch = new TouchTable();
            // The version check runs only when Utility.gestVersione() is on; an unknown
            // codiceVersione for "TOUCH" throws the translated MsgErrVersioneTouch message, and
            // the finally block still ends the transaction.
            if (Utility.gestVersione()) {
                VersioniTable tblVersioni = new VersioniTable();
                if (tblVersioni.dbSelectByCodiceVersione(codiceVersione, "TOUCH") == null) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrVersioneTouch", new Object[] {codiceVersione}));
                }
            }
            TouchRecord recTouch = tblTouch.createRecord(idImpianto, descr, codiceVersione, verticale);

            TouchPagineTable tblTouchPagine = new TouchPagineTable();
            ByMeCentraleTable tblByMeCentrale = new ByMeCentraleTable();
            ParzializzazioneTable tblParzializzazione;
            try {
                // A failure building ParzializzazioneTable is tolerated: null is passed on and
                // reaches only the type 45 pages through createWidgetsParzializzazione.
                tblParzializzazione = new ParzializzazioneTable();
            } catch (Exception exTbl) {
                tblParzializzazione = null;
            }
            // A null parent starts the page tree at the root, with idTipoPadre -1; null cells make
            // creaPagineDefault compute them once.
            creaPagineDefault(null, recTouch,tblTouchPagine, tblByMeCentrale, tblParzializzazione, null);

            Utils.findDBFactory().getDefaultDao().commit();
            // The id is read after the commit, from the record that createRecord returned.
            result = recTouch.getObject().getIdTouch();
        } catch (Exception ex) {
            Utility.logError("FrmParametriTouchScreen.add() ERROR: " + ex.toString());
            throw ex;
        } finally {
            Utils.findDBFactory().getDefaultDao().endTransaction();
        }
        return result;
    }

    public List<RecListaDispositivi> lists(int idImpianto) throws Exception {
        List<RecListaDispositivi> dispositivi = new ArrayList<RecListaDispositivi>();
        try {
            TouchTable tblTouch = new TouchTable();
            for (TouchRecord recTouch : tblTouch.dbSelectByImpianto(idImpianto)) {
                int tipoDispositivo;
                // The checks run in order and the first true one wins, so a record for which
                // isColorEnergy and isColor both hold gets 14, not 13; a record for which none
                // hold gets 12.
                if (recTouch.isColorEnergy())
                    tipoDispositivo = 14;
                else if (recTouch.isColorVTS8())
                    tipoDispositivo = 15;
                else if (recTouch.isColor3M())
                    tipoDispositivo = 16;
                else if (recTouch.isColorVCB())
                    tipoDispositivo = 18;
                else if (recTouch.isColor())
                    tipoDispositivo = 13;
                else
                    tipoDispositivo = 12;

                // The third argument is always -1 here; the id passed as the device is the
                // idTouch.
                dispositivi.add(new RecListaDispositivi(tipoDispositivo, recTouch.getObject().getIdImpianto().intValue(), -1, recTouch.getObject().getIdTouch().intValue(), recTouch.getObject().getDescrizione(), this));
            }
            return dispositivi;
        } catch (Exception ex) {
            Utility.logError("FrmParametriTouchScreen.lists() ERROR: " + ex.toString());
            throw ex;
        }
    }

    private void creaPagineDefault(TouchPagineRecord recPadre, TouchRecord recTouch, TouchPagineTable tblTouchPagine, ByMeCentraleTable tblByMeCentrale, ParzializzazioneTable tblParzializzazione, List<TouchCellsRecord> cells) throws Exception {
        // Root pages are selected with -1; child pages with their parent's type, sorted by
        // position.
        int idTipoPadre = recPadre!=null ? recPadre.getTipo().intValue() : -1;
        TouchCompatibilitaTable tblTouchCompatibilita = TouchScreen.getTblTouchCompatibilita();
        TouchPagine_widgetsTable tblTouchPagineWidgets = new TouchPagine_widgetsTable();
        TouchPagineRecord recPagina, recFratello;
        String descrizione;
        List<TouchCompatibilitaRecord> pagine = tblTouchCompatibilita.dbSelectByIdPadreSortPosizione(idTipoPadre);
        List<TouchPagine_widgetsRecord> widgetsPadre;
        recPagina = null;
        // Computed only on the top-level call and then passed down, so every recursive level
        // shares the same cells.
        if (cells==null)
            cells = TouchScreen.getLavagnaCells(recTouch, getLang());
        // Counts the rows that will put a widget in the parent page; this total and the 1-based
        // posizPagina decide the menu page and cell through getNPageMenu and getNCellMenu.
        // Example: three such rows give positions 1, 2 and 3 out of 3.
        int totElements = 0;
        if (recPadre!=null) {
            for (TouchCompatibilitaRecord recCompatibilita : pagine) {
                if (recCompatibilita.getAutoInsertOnParentInsert().intValue()==1 && recCompatibilita.isValid(recTouch) && TouchTemplateRecord.isValid(recCompatibilita.getIdTemplatePadre()))
                    totElements++;
            }
        }
        int posizPagina = 0;
        for (TouchCompatibilitaRecord recCompatibilita : pagine) {
            if (recCompatibilita.getAutoInsertOnParentInsert().intValue()==1 && recCompatibilita.isValid(recTouch)) {
                // Keeps the previous page so it can be linked to the new one, chaining siblings in
                // position order.
                recFratello = recPagina;
                descrizione = "";
                // The description is the translated row description; when that is empty, root
                // pages take the touch description and child pages stay empty.
                if (!Utility.isEmpty(recCompatibilita.getDescrizione())) {
                    descrizione = getLang().getTranslation(recCompatibilita.getDescrizione());
                } else if (recPadre==null)
                    descrizione = recTouch.getObject().getDescrizione();

                //crea la pagina.
                if (TouchTemplateRecord.isValid(recCompatibilita.getIdTemplate())) {
                    // A page exists only when the row's template is valid; a row without one can
                    // still add a widget to the parent. The recursion after each new page is
                    // depth-first, so a page's whole subtree is stored before its next sibling is
                    // created.
                    recPagina = tblTouchPagine.createRecord(recTouch.getObject().getIdTouch(), recPadre!=null ? recPadre.getIdPagina().intValue() : -1, null, null, recCompatibilita.getIdTipo(), descrizione, recCompatibilita, cells);
                    //crea i widget della pagina
                    recPagina.addWidgets(TouchScreen.createWidgetFromTemplate(recPagina.getIdPagina().intValue(), recCompatibilita.getIdTemplate().intValue(), recTouch, tblTouchPagineWidgets, cells, getLang()), recTouch);
                    // Type 45 pages get extra widgets before the insert, so they are stored
                    // together with the template widgets.
                    if (recPagina.getTipo().intValue()==45) {
                        recPagina.addWidgets(PanelParametriTouchScreen.createWidgetsParzializzazione(recPagina, recTouch, tblByMeCentrale, tblParzializzazione, tblTouchPagineWidgets, getLang()), recTouch);
                    }
                    // The page is inserted before its widgets, and the previous sibling is updated
                    // with the new idFratello only after the new page is stored.
                    tblTouchPagine.dbInsert(recPagina);
                    tblTouchPagineWidgets.dbInsertWidgets(recPagina.getWidgetsList());

                    //collega la pagina precedente a quella appena creata
                    if (recFratello!=null) {
                        recFratello.setIdFratello(recPagina.getIdPagina());
                        tblTouchPagine.dbUpdate(recFratello);
                    }
                }

                if (recPadre!=null && TouchTemplateRecord.isValid(recCompatibilita.getIdTemplatePadre())) {
                    //crea i widget nella pagina padre
                    posizPagina++;
                    // posizPagina was incremented just above, so the first parent widget uses
                    // position 1.
                    widgetsPadre = TouchScreen.createWidgetListFromTemplate(recPadre, recCompatibilita.getIdTemplatePadre(), recTouch, tblTouchPagineWidgets, recPadre.getNPageMenu(posizPagina, totElements), recPadre.getNCellMenu(posizPagina, totElements), cells, posizPagina, totElements, null, recPagina!=null ? recPagina.getDescrizione() : descrizione, RecordUtility.getReference(recPagina), getLang());
                    recPadre.addWidgets(widgetsPadre, recTouch);
                    // The page row and its widgets are updated separately; both calls are needed
                    // after addWidgets.
                    tblTouchPagine.dbUpdate(recPadre);
                    tblTouchPagineWidgets.dbUpdateWidgets(recPadre, recPadre.getWidgetsList());
                }

                // Recursion continues only from a page that was just created, so an earlier
                // sibling never gets its default children a second time.
                if (recPagina!=null && recPagina!=recFratello)
                    creaPagineDefault(recPagina, recTouch, tblTouchPagine, tblByMeCentrale, tblParzializzazione, cells);
            }
        }
        //eventuali aggiustamenti per la tabella
        if (recPadre!=null && recPadre.getTipo().intValue()==50 && recPadre.getMaxNPage()>1) {
            // Runs only after every child of a type 50 parent has been created, and only when the
            // parent spans more than one menu page and template 602 exists for this touch.
            int idTemplateButton = 602;
            if (TouchScreen.getTouchTemplateRecord(idTemplateButton, recTouch)!=null) {
                recPadre.deleteWidgets(3, recTouch, tblTouchPagineWidgets); //elimina i pulsanti successivi, se ci sono
                widgetsPadre = TouchScreen.createWidgetFromTemplate(recPadre.getIdPagina().intValue(), idTemplateButton, recTouch, tblTouchPagineWidgets, cells, getLang());
                recPadre.addWidgets(widgetsPadre, recTouch);
                tblTouchPagine.dbUpdate(recPadre);
                // As above, the page row and its widget list are both written back.
                tblTouchPagineWidgets.dbUpdateWidgets(recPadre, recPadre.getWidgetsList());
            }
        }
    }

    public void delete(int idImpianto, int idDispositivo) throws Exception {
        // Only idDispositivo is used, as the idTouch to delete.
        deleteTouchScreen(idImpianto, idDispositivo);
    }

    public void refreshFrame() {
        // Refreshes the toolbar look, stretches the tabbed pane to the full screen width while
        // keeping its preferred height, then validates it so the layout is recomputed.
        getToolBar().updateUI();
        tabbedPaneModulo.setSize(screenSize.width,tabbedPaneModulo.getPreferredSize().height);
        tabbedPaneModulo.validate();
    }

    public JToolBar getToolBar() {
        // Returns the inherited toolbarHost field.
        return toolbarHost;
    }
}
