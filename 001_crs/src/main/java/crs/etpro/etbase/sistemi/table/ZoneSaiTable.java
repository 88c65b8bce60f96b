/*
 * Manages the zones of an intrusion system: it builds filtered queries, creates default and
 * validated records, deletes zones by system and copies the zones of one system to another. All
 * queries are built on one static ZoneSaiQuery, so each getQuery call overwrites the criteria of
 * any query returned before. Allowed zone numbers run from 1 to getMaxRecords(), which is 0 here,
 * so checkNZona and setDefault accept no zone until a subclass overrides that getter.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ZoneSai;
import crs.etpro.db.tableQuery.ZoneSaiQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.record.ZoneSaiRecord;

import java.util.List;

public class ZoneSaiTable extends DbTableDispositiviAD implements IDbTableUI
{
    private final static boolean DEBUG_CODE = true;
    
    private final static int MAX_RECORDS = 0;
    
    private static ZoneSaiQuery query;
    
    static { query = new ZoneSaiQuery(); };
    
    protected IGenericRecord getNewRecord()
    {
        return new ZoneSaiRecord();
    }
    
    protected Class getClassRecord()
    {
        return ZoneSai.class;
    }

    protected IGenericQuery getQueryById(Integer idZona)
    {
        return getQuery(idZona, null, null, null);
    }
    
    /**
     * nZona is stored as the indice criterion; every call sets all four criteria, nulls included.
     */
    private ZoneSaiQuery getQuery(Integer idZona, Integer idSistemaAntintrusione, Integer nZona, Boolean cancellato)
    {
        query.setIdZona(idZona);
        query.setIdSistemaAntintrusione(idSistemaAntintrusione);
        query.setIndice(nZona);
        query.setCancellato(cancellato);     
        return query;
    }
        
    
    /***********************   Controllo dei dati inseriti/modificati   ****************************/
    
    public int getMaxRecords()
    {
        return MAX_RECORDS;
    }
    
    /**
     * Sets the index and the translated default description only for 1..getMaxRecords(). For
     * example, with a maximum of 31, i = 4 gives indice 4 and DescZonaSaiDefault translated with
     * argument "4", while i = 32 leaves the record as it was.
     */
    public void setDefault(ZoneSaiRecord record, int i, LangInterface lang)
    {
        if (record != null && i > 0 && i <= getMaxRecords())
        {
            record.setIndice(i);
            record.setDescZona(lang.getTranslation("DescZonaSaiDefault", new Object[]{ String.valueOf(i) }));
        }
    }
    
    /**
     * Throws at the first failing check, in this order: zone id, system id, zone number,
     * description, label. Records that are not ZoneSaiRecord pass unchecked.
     */
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception
    {         
        if (record != null && record instanceof ZoneSaiRecord)
        {
            ZoneSaiRecord recZona = (ZoneSaiRecord) record;
            if (recZona.getIdZona().intValue() < 0)
                throw new Exception(lang.getTranslation("MsgErrIdZonaSai", 
                        new Object[] { String.valueOf(recZona.getIdZona()) }));
            if (recZona.getIdSistemaAntintrusione().intValue() < 0)
                throw new Exception(lang.getTranslation("MsgErrIdSistemaAntintrusione", 
                        new Object[] { String.valueOf(recZona.getIdSistemaAntintrusione()) }));
            if (!checkNZona(recZona.getIndice()))
                throw new Exception(lang.getTranslation("MsgErrNumeroZonaSai", 
                        new Object[] { String.valueOf(recZona.getIndice()) }));
            if (Utility.isEmpty(recZona.getDescZona()))
                throw new Exception(lang.getTranslation("MsgInsDescZonaSai"));
            if (Utility.isEmpty(recZona.getEtichettaZona()))
                throw new Exception(lang.getTranslation("MsgInsEtichettaZonaSai"));
        }
    }

    /**
     * The bound is read through getMaxRecords(), so a subclass override moves the upper limit.
     */
    public boolean checkNZona(int nZona)
    {
        return (nZona >= 1 && nZona <= getMaxRecords());
    }
    
    public List<ZoneSaiRecord> dbSelectByQuery(IGenericQuery query) throws Exception
    {
        return (List<ZoneSaiRecord>) super.dbSelectByQuery(query);
    }
    
    private List<ZoneSaiRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception
    {
        return (List<ZoneSaiRecord>) sortByIndice(dbSelectByQuery(query));
    }
    
    /***********************   Interfaccia utilizzata per la gestione della UI  ********************/
        
    public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception
    {
        // Sorted by indice before it reaches the UI.
        return dbSelectByQuerySortIndice(query);
    }
    
    /**
     * The UI sees only zones whose cancellato flag is false.
     */
    public IGenericQuery getQueryForUI(Integer idSistemaAntintrusione)
    {
        return getQueryCanc(idSistemaAntintrusione, Boolean.FALSE);
    }
    
    public IGenericQuery getQueryCanc(Integer idSistemaAntintrusione, Boolean cancellato)
    {
        return getQuery(null, idSistemaAntintrusione, null, cancellato);
    }
    
    /**
     * Works on the in-memory list from getList(), not on a fresh database read.
     */
    public int getIndiceFree() throws Exception
    {
        return super.getIndiceFree(getList());
    }
    
    /**
     * The record is keyed but neither validated nor inserted. A null system leaves the system id
     * as newRecord set it, and an index outside the allowed range skips the defaults.
     */
    public ZoneSaiRecord createRecordWithDefault(SistemaAntintrusioneRecord recSistema, int indice, LangInterface lang) throws Exception
    {
        ZoneSaiRecord record = (ZoneSaiRecord) newRecord();
        if (recSistema != null)
            record.setIdSistemaAntintrusione(recSistema.getIdSistemaAntintrusione());
        setDefault(record, indice, lang);
        setPrimaryKey(record);
        return record;
    }
    
    public void dbDeleteBySistemaAntintrusione(int idSistemaAntintrusione) throws Exception
    {
        dbDeleteByQuery(getQuery(null, idSistemaAntintrusione, null, null));
    }
    
    public void dbReplaceZoneSai(SistemaAntintrusioneRecord recSistemaAIFrom, SistemaAntintrusioneRecord recSistemaAITo) throws Exception
    {
        if (recSistemaAIFrom != null && recSistemaAITo != null)
        {
            // The target's zones are deleted first, so after the copy it holds only the source's
            // zones.
            dbDeleteBySistemaAntintrusione(recSistemaAITo.getIdSistemaAntintrusione());
            // Only zones not marked as cancelled are copied.
            List<ZoneSaiRecord> list = dbSelectByQuery(getQueryCanc(recSistemaAIFrom.getIdSistemaAntintrusione(), false));
            for (ZoneSaiRecord record: list)
            {
                record.setIdSistemaAntintrusione(recSistemaAITo.getIdSistemaAntintrusione());
                // Each copy is marked as not programmed and inserted as a new row through
                // dbInsertWithAutoKey; the selected record objects themselves are reused.
                record.setProgrammato(false);
                dbInsertWithAutoKey(record);
            }
        }
    }
}
