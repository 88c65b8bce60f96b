package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.TouchCompatibilitaTable;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import javax.swing.tree.DefaultMutableTreeNode;

public class PanelParametriTouchScreen extends PanelDbDetail {

    private PanelLavagna panelLavagna = null;
    public TouchPagineTable tblTouchPagine = null;
    public TouchPagine_widgetsTable tblTouchPagineWidgets = null;
    private List<TouchPagineRecord> pagesToDelete = null;

    /**
     * Reports whether at least one page may still be added by the user under this node. Child
     * types come from the compatibility table filtered on insert-by-user; if the page type allows
     * no children, the check is whether another page of the same type fits under the parent.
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

                    if (recCompatibilita != null && recCompatibilita.getInsertByUser() == (bInsertByUser?1:0)) {
                        // The parent node is used because here the candidate is a sibling of the
                        // given page, not a child.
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
                    // A placeholder record with id 0 stands for the "all partializations" entry
                    // used with the custom templates; its label is the translated
                    // LabTutteParzializzazioni text.
                    ParzializzazioneRecord recParzializzazione = new ParzializzazioneRecord();
                    recParzializzazione.setIdParzializzazione(0);

                    // La pagina Parzializzazione e' a lista e conta i record (parzializzazioni) dentro la centrale
                    int idTemplate = 199;
                    int totElements = listParzializzazioni.size();

                    // Conto anche i template personalizzati
                    for (int nTmpl = 0; idTemplate + nTmpl <= 200; nTmpl++) {
                        TouchTemplateRecord recTemplate = TouchScreen.getTouchTemplateRecord(idTemplate + nTmpl,recTouch);
                        if (recTemplate != null) totElements++;
                    }

                    Iterator<ParzializzazioneRecord> itParzializzazioni = listParzializzazioni.iterator();

                    while (itParzializzazioni.hasNext()) {

                        // Once the custom templates 199 and 200 have been emitted, each further
                        // pass takes the next partialization and uses template 200 plus its id, so
                        // the first two passes consume no list element.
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
                            // The position advances only when a template produced widgets, so a
                            // missing template does not leave a gap in the paging.
                            posizPagina++;
                        }
                        // The template id advances on every pass, which is what moves the loop
                        // from 199 to 200 and then past 200 into the per-partialization range.
                        idTemplate++;
                    }
                    // Considero solo la prima centrale con parzializzazioni
                    break;
                }
            }
        }
        return widgets;
    }

    /**
     * Builds one block of widgets from template 802 for each logic program of every control unit
     * of the plant. Positions restart at 1 for each control unit, and the total is that unit's
     * program count.
     */
    private List<TouchPagine_widgetsRecord> createWidgetsEventi(TouchPagineRecord recPagina,
    TouchRecord recTouch,TouchPagine_widgetsTable tblTouchPagineWidgets,LangInterface lang) throws Exception {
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
     * Rebuilds the parent page's widgets for a newly inserted child and then renumbers the
     * siblings. It does something only when the compatibility names a valid parent template.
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

                    // A list widget renumbers every child from the first. A plain menu renumbers
                    // only the children after the new node, since those before it keep their
                    // positions.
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


                    // Here the button is refreshed only when paging is needed; after a delete it
                    // is refreshed only when paging is no longer needed.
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
     * Renumbers every child widget of a list page in tree order and redraws the page. Pages
     * without a list widget, or with no tree node, are left untouched.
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
     * Picks the navigation button template from the page type and the page count. Types not listed
     * keep -1 and nothing changes. Type 10 with a single page gives 0, which removes the widgets
     * of kind 3 without adding a replacement.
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
                // Existing widgets of kind 3 are deleted before the new button is added, so
                // repeated calls do not stack buttons.
                recPagina.deleteWidgets(3,recTouch,tblTouchPagineWidgets);

                // If the chosen template is not defined for this touch device, the old button is
                // still removed and no new one is added.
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
     * Removes the deleted child's widgets from the parent and renumbers the remaining children.
     * The deleted node is still in the tree, so its index is skipped and the count is reduced by
     * one when there is no list widget.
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
                        // Children before the deleted one move from a 0-based index to a 1-based
                        // position. Children after it keep their index, which already equals the
                        // shifted position. For example, deleting index 1 of 4 gives positions 1,
                        // 2, 3.
                        if (posizPagina < posizDel) posizPagina++;
                        // Agggiorno la posizione sulla pagina
                        recPadre.changeWidgetPosition(RecordUtility.getReference(recPagina),
                        posizPagina,totElements,recTouch);
                     }
                    nodo = (DefaultMutableTreeNode)nodoPadre.getChildAfter(nodo);
                }
                // Gestisco l'eventuale bottone (prev/next) con la funzione di precedente/successivo
                int nTotPage =  recPadre.getMaxNPage();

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
     * Swaps the widget positions of two children. Positions are the tree indexes plus 1, so the
     * nodes are expected to be already at their new indexes.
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
     * Only the caption of the parent widget changes. This applies only when the page is shown
     * through a parent template or as a list.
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
     * Checks the compatibility record, the optional page type, auto-insert, the per-parent and
     * per-device limits, and the load prerequisites for types 160 and 60. A null record always
     * yields false.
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
                Enumeration<DefaultMutableTreeNode> enumChildren = nodo.children();

                while (enumChildren.hasMoreElements()) {
                    TouchPagineRecord paginaFiglio = (TouchPagineRecord)enumChildren.nextElement().getUserObject();

                    if (Utility.isEqual(paginaFiglio.getTipo(),recCompatibilita.getIdTipo())) {
                        // Type 25 pages for which isSveglia holds do not count toward the
                        // per-parent limit.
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
                canIns = numeroFigli < recCompatibilita.getMaxFigli();

                // The exception is thrown only for an explicit insert of a given type. The generic
                // availability check just gets false.
                if (!canIns && tipoPagina > 0)
                    throw new MaxElementsException(TouchLang.getInstance().getTranslation("MsgErrInsNumElem",new Object[] {String.valueOf(recCompatibilita.getMaxFigli())}));
            }

            if (canIns && recCompatibilita.getMaxDispositivo() != -1) {

                // The per-device count is read from the database, so pages queued for deletion but
                // not yet removed are subtracted below.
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

        // recCompatibilita is tested here because canIns starts true and stays true when the
        // record is null.
        return canIns && recCompatibilita != null;
    }

}
