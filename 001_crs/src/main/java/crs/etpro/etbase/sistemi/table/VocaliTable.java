/*
 * Manages the voice-message rows of a communicator: it builds queries, checks and inserts records,
 * deletes them together with their phone-number links, and loads them from an XML host table.
 * Every query method fills the one static VocaliQuery, so a query object obtained earlier changes
 * when a later call sets new criteria. Fixed messages come from MESSAGGI_FISSI through
 * setMessaggioFisso, and the limits come from overridable getters, so subclasses change the
 * allowed indexes by overriding those getters and that method. dbCreateFromXml empties the
 * in-memory list that findIdFromXml later scans to map XML ids to database ids.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Vocali;
import crs.etpro.db.tableQuery.VocaliQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecIdNumeroTelefono;
import host.sistemi.tracciati.RecVocali;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class VocaliTable extends DbTable implements IDbTableUI
{      
    private final static boolean DEBUG_CODE = true;
    
    /**
     * Upper bound of the indice accepted by validateRecord, read through getMaxRecords so a
     * subclass can change it.
     */
    private final static int MAX_RECORDS = 6;
    /**
     * Fixed messages whose index is up to this value get that index passed into their translated
     * description; above it the key is translated with no argument.
     */
    private final static int MAX_INDEX_MODIFY = 4;
    private final static int MAX_INDEX_TEL = 5;
    
	/**
	 * One row per fixed message, read by setMessaggioFisso: the index to set, the translation key
	 * of the description, the tipoModifica value and the evento flag. The row for index n sits at
	 * position n-1.
	 */
	private final static Object[][] MESSAGGI_FISSI = {
		new Object[] { new Integer(1), "DescVocaleFisso", new Integer(1), Boolean.TRUE },
		new Object[] { new Integer(2), "DescVocaleFisso", new Integer(1), Boolean.TRUE },
		new Object[] { new Integer(3), "DescVocaleFisso", new Integer(1), Boolean.TRUE },
		new Object[] { new Integer(4), "DescVocaleFisso", new Integer(1), Boolean.TRUE },
		new Object[] { new Integer(5), "DescVocaleFisso5", new Integer(2), Boolean.FALSE },
		new Object[] { new Integer(6), "DescVocaleFisso6", new Integer(2), Boolean.FALSE } };

    /**
     * A single instance shared by every call of getQuery, so the criteria left by one call are
     * overwritten by the next.
     */
    private static VocaliQuery query;
    
    static { query = new VocaliQuery(); }
    
    protected IGenericRecord getNewRecord()
    { 
        return new VocaliRecord();
    }
    
    protected Class getClassRecord()
    {
        return Vocali.class;
    }

    protected IGenericQuery getQueryById(Integer idVocale)
    {
        return getQuery(idVocale, null, null, null);
    }
    
    /**
     * Sets all four criteria on the shared query, nulls included, so no criterion from an earlier
     * call is kept.
     */
    private VocaliQuery getQuery(Integer idVocale, Integer idComunicatore, Integer indice, 
            Boolean evento)
    {
        query.setIdVocale(idVocale);
        query.setIdComunicatore(idComunicatore);
        query.setIndice(indice);
        query.setEvento(evento);
        return query;
    }
        
    /***********************   Controllo dei dati inseriti/modificati   ****************************/
  
    public int getMaxRecords()
    {
        return MAX_RECORDS;
    }
    
    public int getMaxIndexModify()
    {
    	return MAX_INDEX_MODIFY;
    }
    
    public int getMaxIndexTel()
    {
    	return MAX_INDEX_TEL;
    }
    
    public int getNumMsgFissi()
    {
    	return MESSAGGI_FISSI.length;
    }
    
    /**
     * Copies the fixed row for indice into the record; a null record or an index outside
     * 1..MESSAGGI_FISSI.length leaves the record unchanged. For example, indice 3 reads row 2 and
     * sets index 3, which is within getMaxIndexModify() of 4, so the description is
     * DescVocaleFisso translated with argument "3", with tipoModifica 1 and evento true; indice 5
     * gives DescVocaleFisso5 translated with no argument, tipoModifica 2 and evento false.
     */
    protected void setMessaggioFisso(VocaliRecord recVocali, int indice, LangInterface lang)
    {
    	if (recVocali != null && indice >= 1 && indice <= MESSAGGI_FISSI.length)
    	{
    		Object[] messaggio = MESSAGGI_FISSI[indice-1];
    		recVocali.setIndice((Integer) messaggio[0]);
    		// Compared with getMaxIndexModify() rather than the constant, so an override in a
    		// subclass changes which fixed messages carry their number.
    		if (recVocali.getIndice().intValue() <= getMaxIndexModify())
    			recVocali.setDescVocale(lang.getTranslation((String) messaggio[1], new Object[] { String.valueOf(recVocali.getIndice()) }));
    		else
    			recVocali.setDescVocale(lang.getTranslation((String) messaggio[1]));
            recVocali.setTipoModifica((Integer) messaggio[2]);
            recVocali.setEvento((Boolean) messaggio[3]);
        }
    }
    
    /**
     * Checks in order and throws at the first failure with a translated message: both ids must not
     * be negative, indice must be within 1..getMaxRecords(), and the description must not be
     * empty. Null and records that are not Vocali pass without checks.
     */
    public void validateRecord(IGenericRecord record, LangInterface lang) throws Exception
    {       
        if (record != null && record instanceof Vocali)
        {
            Vocali recVocali = (Vocali) record;
            if (recVocali.getIdVocale().intValue() < 0)
                throw new Exception(lang.getTranslation(
                        "MsgErrIdVocale", new Object[] { String.valueOf(recVocali.getIdVocale()) }));
            if (recVocali.getIdComunicatore().intValue() < 0)
                throw new Exception(lang.getTranslation(
                        "MsgErrIdComunicatore", new Object[] { String.valueOf(recVocali.getIdComunicatore()) }));
            if (recVocali.getIndice().intValue() < 1 ||
                    recVocali.getIndice().intValue() > getMaxRecords())
                throw new Exception(lang.getTranslation(
                        "MsgErrIndiceVocale", new Object[] { String.valueOf(recVocali.getIndice()) }));
            if (Utility.isEmpty(recVocali.getDescVocale()))
                throw new Exception(lang.getTranslation("MsgInsDescVocale"));
        }
    }
    
    /***********************   Interfaccia utilizzata per la gestione della UI  ********************/
    
    public List<? extends IGenericRecord> selectForUI(IGenericQuery query) throws Exception
    {
        // Results are ordered by indice before they reach the UI.
        return dbSelectByQuerySortIndice(query);
    }

    public IGenericQuery getQueryForUI(Integer idComunicatore)
    {
        return getQuery(null, idComunicatore, null, null);
    }
    
    /***********************   Operazioni su database  *********************************************/
    
    public List<VocaliRecord> dbSelectByQuery(IGenericQuery query) throws Exception
    {
        return (List<VocaliRecord>) super.dbSelectByQuery(query);
    }
    
    private List<VocaliRecord> dbSelectByQuerySortIndice(IGenericQuery query) throws Exception
    {
        return (List<VocaliRecord>) sortByIndice(dbSelectByQuery(query));
    }
    
    public VocaliRecord dbSelectById(int idVocale) throws Exception
    {
        return (VocaliRecord) super.dbSelectById(idVocale);
    }
    
    /**
     * Returns the first row found for that communicator and index, or null when none matches.
     */
    public VocaliRecord dbSelectByIndice(int idComunicatore, int indice) throws Exception
    {
        List<VocaliRecord> list = dbSelectByQuery(getQuery(null, idComunicatore, indice, null));
        return (list.size() > 0) ? list.get(0) : null;
    }
    
    public List<VocaliRecord> dbSelectByComunicatore(int idComunicatore, Boolean evento) throws Exception
    {
        return dbSelectByQuerySortIndice(getQuery(null, idComunicatore, null, evento));
    }
 
    /**
     * Builds, keys, validates and inserts a default message, in that order. Validation runs after
     * setPrimaryKey, so the id checks see the assigned key. An index with no fixed row leaves
     * indice and description as newRecord set them, for validateRecord to judge.
     */
    public VocaliRecord dbInsertWithDefault(int idComunicatore, int indice, LangInterface lang) throws Exception
    {
        VocaliRecord record = (VocaliRecord) newRecord();
        record.setIdComunicatore(idComunicatore);
        setMessaggioFisso(record, indice, lang);
        setPrimaryKey(record);
        validateRecord(record, lang);
        dbInsert(record);
        return record;
    }
    
    public void dbDeleteByComunicatore(int idComunicatore) throws Exception
    {
        // Deletes row by row through dbDelete so the phone-number links of each message are
        // removed too.
        for (VocaliRecord recVocali: dbSelectByQuery(getQuery(null, idComunicatore, null, null)))
            dbDelete(recVocali);
    }
    
    public void dbDelete(IGenericRecord record) throws Exception
    {
        // The phone-number links are removed before the message row itself, so no link is left
        // pointing at a deleted id.
        if (record != null)
            new Vocali_numeriTelefonoTable().dbDeleteByVocale((VocaliRecord) record);
        super.dbDelete(record);
    }
    
    protected void dbCreateFromXml(RecComunicatore recXmlComunicatore, ComunicatoreRecord recComunicatore, 
            HostTable tblXmlVocali, NumeriTelefonoTable tblNumeriTelefono) throws Exception
    {
        try
        {
            // The list is emptied before the null checks, so a call with missing arguments still
            // clears earlier results.
            initList();
            if (recXmlComunicatore != null && recComunicatore != null && tblXmlVocali != null)
            {
                Vocali_numeriTelefonoTable tblVocaliNumeriTelefono = new Vocali_numeriTelefonoTable();
            	// Walks the XML records until nextRecord returns null.
            	for (RecVocali recXmlVocali = (RecVocali) tblXmlVocali.firstRecord(1); 
            		recXmlVocali != null; recXmlVocali = (RecVocali) tblXmlVocali.nextRecord(1))
            	{
                    VocaliRecord recVocali = (VocaliRecord) newRecord();
                    recVocali.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
                    recVocali.setIndice(recXmlVocali.indice);
                    recVocali.setDescVocale(recXmlVocali.descVocale);
                    recVocali.setFileVocale(recXmlVocali.fileVocale);
                    recVocali.setTipoModifica(recXmlVocali.tipoModifica);
                    recVocali.setEvento(recXmlVocali.evento);
                    // Keeps the XML id so findIdFromXml can map it to the database id.
                    recVocali.setIdXml(recXmlVocali.idVocale);
                    // Inserted before its links, since dbInsertNumero reads the message id from
                    // this record.
                    dbInsertWithAutoKey(recVocali);
                    if (!Utility.isEmpty(recXmlVocali.numeriTelefono) && tblNumeriTelefono != null)
                    {
                        Enumeration enumer = recXmlVocali.numeriTelefono.elements();
                        while (enumer.hasMoreElements())
                        {
                            RecIdNumeroTelefono recXmlIdNumero = (RecIdNumeroTelefono) enumer.nextElement();
                            // findRecordFromXml maps the XML phone id to a database record;
                            // dbInsertNumero skips the link when that record is null.
                            tblVocaliNumeriTelefono.dbInsertNumero(recVocali, 
                                    tblNumeriTelefono.findRecordFromXml(recXmlIdNumero.idNumeroTelefono));
                        }
                    }
            	}
            }
        }
        catch(Exception ex)
        {
            // Any failure, from the loop or from the links, is rethrown as a plain Exception that
            // carries only the getErrorMsg text.
            throw new Exception(getErrorMsg(ex));
        }
    }
    
    /**
     * Returns the idVocale of the first listed record whose idXml equals the argument, or -1 when
     * idXml is -1, the list is empty or nothing matches.
     */
    public int findIdFromXml(int idXml)
    {
        int id = -1;
        if (idXml != -1)
        {
            List<VocaliRecord> list = getList();
            if (!Utility.isEmpty(list))
            {
                for (VocaliRecord record: list)
                {
                    if (idXml == record.getIdXml())
                    {
                        id = record.getIdVocale().intValue();
                        break;
                    }
                }
            }
        }
        return id;
    }  
        
    private void initList() throws Exception
    {
        super.setList(new ArrayList<VocaliRecord>());
    }

    @SuppressWarnings("unchecked")
    public List<VocaliRecord> getList()
    {
        return (List<VocaliRecord>) super.getList();
    }     
}
