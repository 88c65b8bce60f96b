package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.TouchPagine;
import crs.etpro.db.tableQuery.TouchPagineQuery;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchPagineDao;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.modules.db.Utils;

import host.sistemi.tracciati.RecTouch;
import host.sistemi.tracciati.RecTouchPagine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TouchPagineTable extends DbTable {

    private final static boolean DEBUG_CODE = true;
    /**
     * This single static query object is mutated by every getQuery call. A query obtained earlier
     * is overwritten by the next lookup, so use it before calling another lookup.
     */
    private static TouchPagineQuery query = new TouchPagineQuery();
    /**
     * This counter is static and shared by every instance, so keys handed out by one instance and
     * not yet saved are not handed out again by another.
     */
    private static int lastPrimaryKey = -1;

    /** Costruttore */
    public TouchPagineTable() {
    }

    private ImplTouchPagineDao getDao() throws Exception {
        return (ImplTouchPagineDao) Utils.findDBFactory().getDao(getClassRecord());
    }

    @Override
    protected IGenericRecord getNewRecord() {
        return new TouchPagineRecord();
    }

    @Override
    protected Class getClassRecord() {
        return TouchPagine.class;
    }

    @Override
    protected IGenericQuery getQueryById(Integer id) {
        return getQuery(id, null, null, null, null);
    }

    /**
     * A null argument is assumed to mean "no condition on this column". getQueryById filters only
     * on idPagina, for example.
     */
    private TouchPagineQuery getQuery(Integer idPagina, Integer idTouch, Integer idPadre, Integer idFratello, Integer tipo) {
        query.setIdPagina(idPagina);
        query.setIdTouch(idTouch);
        query.setIdPadre(idPadre);
        query.setIdFratello(idFratello);
        query.setTipo(tipo);
        return query;
    }

    /**
     * Genera un oggetto TouchPagineRecord con i seguenti valori
     * idPagina      Chiave Primari
     * idTouch
     * idPadre
     * idFratello
     * tipo
     * descrizione
     * compatibilitaRecord  TouchCompatibilitaRecord (Relazione Uno a Uno)
     * cells        Lista di TouchCellsRecord (Relazione Uno a Molti)
     * toInsert        inizialmente è true
     *
     * @param idTouch         Campo Obbligatorio
     * @param idPadre         padre del nodo
     * @param nodoPrec        nodo precedente, può essere null
     * @param nodoSucc        nodo successivo, può essere null
     * @param idTipo
     * @param descrizione
     * @param recCompatibilita
     * @param cells
     * @return Ritorna l'oggetto TouchPagineRecord creato
     */
    public TouchPagineRecord createRecord(int idTouch, int idPadre, final TouchPagineRecord nodoPrec, final TouchPagineRecord nodoSucc,
            int idTipo, String descrizione, TouchCompatibilitaRecord recCompatibilita, List<TouchCellsRecord> cells) throws Exception {
        TouchPagineRecord record = (TouchPagineRecord) getNewRecord();
        // The key must be assigned before the sibling links are set, because nodoPrec is made to
        // point at this record's idPagina.
        setPrimaryKey(record);
        record.setIdTouch(idTouch);
        record.setIdPadre(idPadre);
        // This is a singly linked list of siblings. When inserting after nodoPrec, the new page
        // takes over nodoPrec's old successor, and nodoPrec now points to the new page. nodoPrec
        // is changed in memory only, and the caller must save it. When there is only a successor,
        // the new page points to it. -1 marks the end of the chain.
        if (nodoPrec != null) {
            record.setIdFratello(nodoPrec.getIdFratello());
            nodoPrec.setIdFratello(record.getIdPagina());
        } else if (nodoSucc != null) {
            record.setIdFratello(nodoSucc.getIdPagina());
        } else {
            record.setIdFratello(-1);
        }
        record.setTipo(idTipo);
        record.setDescrizione(descrizione);
        record.setCompatibilitaRecord(recCompatibilita);
        record.setCells(cells);
        record.setToInsert(true);
        return record;
    }

    /**
     * Imposta la chiave primaria del record passato in input
     *
     * @param record  record di cui impostare la chiave primaria
     */
    @Override
    public void setPrimaryKey(IGenericRecord record) throws Exception {
        TouchPagineRecord pagina = (TouchPagineRecord) record;
        // The maximum idPagina is read from the database on every call, and the static counter
        // covers keys already handed out but not yet saved. The larger of the two wins. For
        // example, if the max is 41, the keys assigned are 42, then 43, then 44.
        int maxKey = dbSelectMaxIdPagina() + 1;
        if (lastPrimaryKey < 0 || maxKey > lastPrimaryKey) {
            pagina.setIdPagina(maxKey);
            lastPrimaryKey = pagina.getIdPagina();
        } else {
            //il contatore in memoria è già oltre il massimo presente nel database
            pagina.setIdPagina(++lastPrimaryKey);
        }
    }

    /**
     * Effettua la validazioni di un record
     *
     * @param record
     * @param lang   LangInterface
     * @throws Exception se l'oggetto non verifica le condizioni di validità
     */
    @Override
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception {
        if (record != null) {
            TouchPagineRecord recTouchPagine = (TouchPagineRecord) record;
            // Only negative ids are rejected, so 0 is accepted for both idPagina and idTouch.
            if (recTouchPagine.getIdPagina() < 0) {
                throw new Exception(lang.getTranslation("MsgErrIdTouchPagina", new Object[]{String.valueOf(recTouchPagine.getIdPagina())}));
            }
            if (recTouchPagine.getIdTouch() < 0) {
                throw new Exception(lang.getTranslation("MsgErrIdTouch", new Object[]{String.valueOf(recTouchPagine.getIdTouch())}));
            }
            if (Utility.isEmpty(recTouchPagine.getDescrizione())) {
                throw new Exception(lang.getTranslation("MsgInsDescTouchPagina"));
            }
        }
    }

    /**
     * Recupera il massimo del campo idPagina
     *
     * @return int il valore trovato
     */
    public Integer dbSelectMaxIdPagina() throws Exception {
        int maxIdPagina = getDao().selectMaxIdPagina();
        LOG.finest("TouchPagineTable.dbSelectMaxIdPagina()--->" + maxIdPagina);
        return maxIdPagina;
    }

    /**
     * Recupera un insieme di record TouchPagine dal database
     * dato che le condizioni che racchiude
     *
     * @param query contenuto delle condizioni da inserire nella query sql
     * @return List insieme di record TouchPagineRecord
     */
    @Override
    public List<TouchPagineRecord> dbSelectByQuery(IGenericQuery query) throws Exception {
        return (List<TouchPagineRecord>) super.dbSelectByQuery(query);
    }

    /**
     * Ricerca i record di TouchPagine che contengono idTouch
     *
     * @param idTouch
     * @return List insieme di record TouchPagineRecord
     * @throws Exception
     */
    public List<TouchPagineRecord> dbSelectByTouch(int idTouch) throws Exception {
        return dbSelectByQuery(getQuery(null, idTouch, null, null, null));
    }

    /**
     * Ricerca l'oggetto esistente di TouchPagine tramite idPagina e idTouch
     *
     * @param idPagina
     * @param idTouch
     * @return 1) TouchPagineRecord il record esistente
     * 2) null se non trova esattamente un oggetto
     * @throws Exception
     */
    public TouchPagineRecord dbSelectByPaginaTouch(int idPagina, int idTouch) throws Exception {
        // Null is returned both when no row matches and when more than one row matches.
        List<TouchPagineRecord> list = dbSelectByQuery(getQuery(idPagina, idTouch, null, null, null));
        return list.size() == 1 ? list.get(0) : null;
    }

    /**
     * Ricerca l'oggetto esistente di TouchPagine tramite idTouch, idPadre e idFratello
     *
     * @param idTouch
     * @param idPadre
     * @param idFratello
     * @return 1) TouchPagineRecord il record esistente
     * 2) null se non trova esattamente un oggetto
     * @throws Exception
     */
    public TouchPagineRecord dbSelectByTouchPadreFratello(int idTouch, int idPadre, int idFratello) throws Exception {
        List<TouchPagineRecord> list = dbSelectByQuery(getQuery(null, idTouch, idPadre, idFratello, null));
        return list.size() == 1 ? list.get(0) : null;
    }

    public TouchPagineRecord dbSelectByTouchPadreFratelloTipo(int idTouch, Integer idPadre, Integer idFratello, Integer tipo) throws Exception {
        List<TouchPagineRecord> list = dbSelectByQuery(getQuery(null, idTouch, idPadre, idFratello, tipo));
        return list.size() == 1 ? list.get(0) : null;
    }

    /**
     * Ricerca i record di TouchPagine che contengono idTouch e tipo
     */
    public List<TouchPagineRecord> dbSelectByTouchTipo(int idTouch, int tipo) throws Exception {
        return dbSelectByQuery(getQuery(null, idTouch, null, null, tipo));
    }

    /**
     * Ricerca i record di TouchPagine che contengono idTouch e idPadre
     */
    public List<TouchPagineRecord> dbSelectByTouchPadre(int idTouch, int idPadre) throws Exception {
        return dbSelectByQuery(getQuery(null, idTouch, idPadre, null, null));
    }

    public List<TouchPagineRecord> dbSelectByTouchPadreTipo(int idTouch, int idPadre, int tipo) throws Exception {
        return dbSelectByQuery(getQuery(null, idTouch, idPadre, null, tipo));
    }

    @Override
    public void dbDelete(IGenericRecord record) throws Exception {
        // Widgets belonging to the page are deleted before the page row itself.
        if (record != null) {
            //elimino le varie entità collegate
            new TouchPagine_widgetsTable().dbDeleteByPagina((TouchPagineRecord) record);
        }
        super.dbDelete(record);
    }

    /**
     * Each page goes through dbDelete so that its widgets are removed as well.
     */
    public void dbDeleteByTouch(int idTouch) throws Exception {
        List<TouchPagineRecord> list = dbSelectByTouch(idTouch);
        for (TouchPagineRecord recTouchPagine : list) {
            dbDelete(recTouchPagine);
        }
    }

    /**
     * Creatore dei record dal file di configurazione
     * @param recXmlTouch         record corrente dei touch
     * @param recTouch            record db di Touch
     * @param tblXmlTouchPagine   tabella dei record xml di TouchPagine
     * @param tblCentrale         tabella delle centrali
     * @throws Exception se non riesce ad effettuare la lettura
     */
    protected void dbCreateFromXml(RecTouch recXmlTouch, TouchRecord recTouch, HostTable tblXmlTouchPagine,
            ByMeCentraleTable tblCentrale) throws Exception {
        TouchPagine_widgetsTable tblTouchPagineWidgets;
        TouchPagineRecord recTouchPagine;
        TouchPagineRecord recFratello;
        List<TouchPagine_widgetsRecord> widgets;
        List<TouchPagineRecord> listPagine;
        TouchPagineRecord recPadre;
        TouchPagineRecord recPaginaWidget;

        TouchPagineRecord recRifPagina;
        ByMeCentraleRecord recRifCentrale;
        ByMeCentraleRecord recCentrale;
        TouchTemplateRecord recRifTemplate;

        List<TouchPagine_widgetsRecord> widgetsToUpdate;
        List<TouchPagine_widgetsRecord> widgetsCC;

        try {
            // The in-memory list is reset before the import starts. findRecordFromXml searches
            // only this list, so it must contain only the pages created in this import. It
            // presumably fills as dbInsertWithAutoKey runs, since nothing else here adds to it.
            initList();
            if (recXmlTouch != null && recTouch != null && tblXmlTouchPagine != null) {
                tblTouchPagineWidgets = new TouchPagine_widgetsTable();
                for (RecTouchPagine recXmlTouchPagine = (RecTouchPagine) tblXmlTouchPagine.firstRecord(1);
                        recXmlTouchPagine != null; recXmlTouchPagine = (RecTouchPagine) tblXmlTouchPagine.nextRecord(1)) {
                    recTouchPagine = (TouchPagineRecord) newRecord();
                    recTouchPagine.setIdTouch(recTouch.getObject().getIdTouch()); //setto l'Id del touch a quello in uso
                    recTouchPagine.setIdPadre(recXmlTouchPagine.idPadre);
                    recTouchPagine.setIdFratello(recXmlTouchPagine.idFratello);
                    recTouchPagine.setDescrizione(recXmlTouchPagine.descrizione);
                    recTouchPagine.setTipo(recXmlTouchPagine.tipo);
                    recTouchPagine.setIdXml(recXmlTouchPagine.idPagina); //setto l'id proveniente dal file xml
                    dbInsertWithAutoKey(recTouchPagine);
                    //creo i record dei Widget
                    tblTouchPagineWidgets.dbCreateFromXml(recTouchPagine, recTouch, recXmlTouchPagine.getWidgets());
                }
                //effettuo l'aggiornamento dei riferimenti alle tabelle dalla quale è stato preso
                listPagine = sortByIdPadre(dbSelectByTouch(recTouch.getObject().getIdTouch()));
                if (listPagine != null) {
                    recPadre = null;
                    recFratello = null;
                    recPaginaWidget = null;
                    recRifPagina = null;
                    recRifCentrale = null;
                    recCentrale = null;
                    recRifTemplate = null;
                    widgetsToUpdate = new ArrayList<TouchPagine_widgetsRecord>();
                    widgetsCC = new ArrayList<TouchPagine_widgetsRecord>();
                    for (TouchPagineRecord recPagina : listPagine) {
                        boolean update = false;
                        // -1 marks a root page with no parent, and it is left untranslated.
                        if (recPagina.getIdPadre() != -1) {
                            // The parent is looked up again only when its XML id differs from the
                            // previous page's. Because the list is sorted by idPadre, pages with
                            // the same parent are consecutive, so the lookup runs once per
                            // distinct parent.
                            if (recPadre == null || (recPadre != null && recPadre.getIdXml() != recPagina.getIdPadre())) {
                                recPadre = findRecordFromXml(recPagina.getIdPadre());
                            }
                            if (recPadre == null) {
                                throw new Exception(HostLang.getInstance().getTranslation("MsgErrIdImpTabella",
                                        new Object[]{"TouchPagine.idPadre " + recPagina.getIdPadre()}));
                            } else {
                                recPagina.setIdPadre(recPadre.getIdPagina());
                                update = true;
                            }
                        }
                        // The sibling is looked up every time, because consecutive pages in parent
                        // order rarely share the same next sibling.
                        if (recPagina.getIdFratello() != -1) {
                            recFratello = findRecordFromXml(recPagina.getIdFratello());
                            if (recFratello == null) {
                                throw new Exception(HostLang.getInstance().getTranslation("MsgErrIdImpTabella",
                                        new Object[]{"TouchPagine.idFratello " + recPagina.getIdFratello()}));
                            } else {
                                recPagina.setIdFratello(recFratello.getIdPagina());
                                update = true;
                            }
                        }
                        if (update) {
                            dbUpdate(recPagina);
                        }
                        widgets = tblTouchPagineWidgets.dbSelectByPagina(recPagina.getIdPagina());
                        if (!(Utility.isEmpty(widgets))) {
                            //se è stato trovato un riferimento a TouchPagine allora devo recuperare l'id del record generato
                            if (recRifPagina == null) {
                                recRifPagina = new TouchPagineRecord();
                            }
                            if (recRifCentrale == null) {
                                recRifCentrale = new ByMeCentraleRecord();
                            }
                            if (recRifTemplate == null) {
                                recRifTemplate = new TouchTemplateRecord();
                            }
                            for (TouchPagine_widgetsRecord recWidget : widgets) {
                                update = false;
                                if (RecordUtility.setReferenceValue(recRifPagina, recWidget.getReference())) {
                                    // The page found last is reused while consecutive widgets
                                    // reference the same XML page id. recRifPagina holds the XML
                                    // id parsed from the reference at this point.
                                    if (recPaginaWidget == null || (recPaginaWidget != null && recPaginaWidget.getIdXml() != recRifPagina.getIdPagina())) {
                                        recPaginaWidget = findRecordFromXml(recRifPagina.getIdPagina());
                                    }
                                    if (recPaginaWidget == null) {
                                        throw new Exception(HostLang.getInstance().getTranslation("MsgErrIdImpTabella",
                                                new Object[]{"TouchPagine_widgetsTable.idPagina " + recRifPagina.getIdPagina()}));
                                    } else {
                                        recRifPagina.setIdPagina(recPaginaWidget.getIdPagina());
                                        recWidget.setReference(RecordUtility.changeReference(recRifPagina, recWidget.getReference()));
                                        update = true;
                                    }
                                }
                                if (RecordUtility.setReferenceValue(recRifCentrale, recWidget.getReference())) {
                                    // When tblCentrale is null, no lookup happens. recCentrale
                                    // then keeps the previous central unit, or stays null and
                                    // causes the import error below.
                                    if ((recCentrale == null || (recCentrale != null && recCentrale.getIdXml() != recRifCentrale.getIdCentraleByMe())) && tblCentrale != null) {
                                        recCentrale = tblCentrale.findRecordFromXml(recRifCentrale.getIdCentraleByMe());
                                    }
                                    if (recCentrale == null) {
                                        throw new Exception(HostLang.getInstance().getTranslation("MsgErrIdImpTabella",
                                                new Object[]{"reference idCentraleByMe " + recRifCentrale.getIdCentraleByMe()}));
                                    } else {
                                        recRifCentrale.setIdCentraleByMe(recCentrale.getIdCentraleByMe());
                                        recWidget.setReference(RecordUtility.changeReference(recRifCentrale, recWidget.getReference()));
                                        update = true;
                                    }
                                }
                                if (RecordUtility.setReferenceValue(recRifTemplate, recWidget.getReference())) {
                                    // Template 90 widgets are collected as candidate sources, and
                                    // templates 31 and 36 are collected as targets. They are
                                    // linked only after every page has been processed, because a
                                    // source may sit on a later page.
                                    if (recRifTemplate.getIdTemplate() == 90) {
                                        //widget del consumo corrente
                                        widgetsCC.add(recWidget);
                                    } else if (recRifTemplate.getIdTemplate() == 31 || recRifTemplate.getIdTemplate() == 36) {
                                        //widget da collegare al consumo corrente
                                        widgetsToUpdate.add(recWidget);
                                    }
                                }
                                if (update) {
                                    tblTouchPagineWidgets.dbUpdate(recWidget);
                                }
                            }
                        }
                    }
                    // This runs only after all page and widget ids have been translated, because
                    // the linking compares against generated idPagina values.
                    updateCarichi(widgetsToUpdate, widgetsCC, tblTouchPagineWidgets);
                }
            }
        } catch (Exception ex) {
            // Any failure, including the lookup errors above, is rethrown as a plain Exception
            // that carries only the formatted message.
            throw new Exception(getErrorMsg(ex));
        }
    }

    private void updateCarichi(List<TouchPagine_widgetsRecord> widgetsToUpdate, List<TouchPagine_widgetsRecord> widgetsCC,
            TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
        ByMeCentraleRecord recRifCentrale;
        TouchPagineRecord recRifPagina;
        TouchTemplateRecord recRifTemplate;
        boolean update;

        // Nothing is linked unless there is at least one target widget and at least one source
        // widget.
        if (Utility.isEmpty(widgetsToUpdate) == false && Utility.isEmpty(widgetsCC) == false && tblTouchPagineWidgets != null) {
            //1) creo i riferimenti
            recRifCentrale = new ByMeCentraleRecord();
            recRifPagina = new TouchPagineRecord();
            recRifTemplate = new TouchTemplateRecord();
            for (TouchPagine_widgetsRecord recWidget : widgetsToUpdate) {
                //2) cerco le reference di pagine
                if (RecordUtility.setReferenceValue(recRifPagina, recWidget.getReference())) {
                    // Only target widgets that reference a page but have no central-unit reference
                    // yet are given one. This also keeps a second import pass from prepending the
                    // reference again.
                    if (RecordUtility.setReferenceValue(recRifCentrale, recWidget.getReference()) == false) {
                        update = false;
                        //3) controllo se si tratta di record con idPagina presente nella lista di widgetsCC
                        for (TouchPagine_widgetsRecord recCC : widgetsCC) {
                            if (Utility.isEqual(recCC.getIdPagina_touchpagine(), recRifPagina.getIdPagina())) {
                                //il consumo corrente era riferito a questa pagina, quindi posso prendere il suo riferimento senza quello del template
                                recWidget.setReference(RecordUtility.deleteReference(recRifTemplate, recCC.getReference()) + recWidget.getReference());
                                update = true;
                                break;
                            }
                        }
                        if (update == false) {
                            //se non trovo nessun collegamento tra consumocorrente e quello da aggiornare
                            //allora prendo il primo widget disponibile in widgetsCC
                            recWidget.setReference(RecordUtility.deleteReference(recRifTemplate, widgetsCC.get(0).getReference()) + recWidget.getReference());
                        }
                        tblTouchPagineWidgets.dbUpdate(recWidget);
                    }
                }
            }
        }
    }

    /**
     * This returns -1 when no page was imported with the given XML id.
     */
    public int findIdFromXml(int idXml) {
        TouchPagineRecord recTouchPagina = findRecordFromXml(idXml);
        return recTouchPagina != null ? recTouchPagina.getIdPagina() : -1;
    }

    /**
     * This does a linear search of the current import list and returns the first page whose XML id
     * matches, or null when the list is empty or has no match.
     */
    public TouchPagineRecord findRecordFromXml(int idXml) {
        TouchPagineRecord recTouchPagina = null;
        List<TouchPagineRecord> list = getList();
        if (!(Utility.isEmpty(list))) {
            for (TouchPagineRecord record : list) {
                if (idXml == record.getIdXml()) {
                    recTouchPagina = record;
                    break;
                }
            }
        }
        return recTouchPagina;
    }

    private void initList() throws Exception {
        super.setList(new ArrayList<TouchPagineRecord>());
    }

    @Override
    public List<TouchPagineRecord> getList() {
        return (List<TouchPagineRecord>) super.getList();
    }

    /**
     * The list is sorted in place by idPadre in ascending order, so -1 roots come first.
     * Collections.sort is stable, so pages with the same parent keep their database order.
     */
    private List<TouchPagineRecord> sortByIdPadre(List<TouchPagineRecord> list) throws Exception {
        if (list != null) {
            Collections.sort(list, new Comparator<TouchPagineRecord>() {
                @Override
                public int compare(TouchPagineRecord rec1, TouchPagineRecord rec2) {
                    int id1 = rec1.getIdPadre();
                    int id2 = rec2.getIdPadre();
                    if (id1 == id2) {
                        return 0;
                    } else if (id1 < id2) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return list;
    }
}
