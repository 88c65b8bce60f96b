/*
 * Stores the links between a voice message and phone numbers, one row per pair of idVocale and
 * idNumeroTelefono. Every query goes through the one static Vocali_numeriTelefonoQuery, and each
 * getQuery call overwrites both of its criteria. Links are replaced as a whole: dbUpdateNumeri
 * deletes all links of a message, then inserts one row per number.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Vocali;
import crs.etpro.db.table.Vocali_numeriTelefono;
import crs.etpro.db.tableQuery.Vocali_numeriTelefonoQuery;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.record.Vocali_numeriTelefonoRecord;

import java.util.List;

public class Vocali_numeriTelefonoTable extends DbTable
{
    private static Vocali_numeriTelefonoQuery query;
    
    static { query = new Vocali_numeriTelefonoQuery(); }
    
    protected IGenericRecord getNewRecord()
    { 
        return new Vocali_numeriTelefonoRecord();
    }

    protected Class getClassRecord()
    {
        return Vocali_numeriTelefono.class;
    }

    protected IGenericQuery getQueryById(Integer id)
    {
        return getQuery(id, null);
    }
    
    private Vocali_numeriTelefonoQuery getQuery(Integer id, Integer idVocale)
    {
        query.setIdVocali_numeriTelefono(id);
        query.setIdVocale_vocali(idVocale);
        return query;
    }    
        
    public List<Vocali_numeriTelefonoRecord> dbSelectByVocale(Vocali recVocale) throws Exception
    {
        // A null message filters by idVocale -1 instead of failing.
        int idVocale = (recVocale != null) ? (recVocale.getIdVocale().intValue()) : -1;
        return (List<Vocali_numeriTelefonoRecord>) dbSelectByQuery(getQuery(null, idVocale));
    }
    
    public void dbDeleteByVocale(Vocali recVocale) throws Exception
    {
        // With a null message nothing is deleted.
        if (recVocale != null)
            super.dbDeleteByQuery(getQuery(null, recVocale.getIdVocale()));
    }
    
    /**
     * A null message does nothing; a null list leaves the message with no links at all.
     */
    public void dbUpdateNumeri(Vocali recVocale, List<? extends IRecordNumeriTelefono> listNumeri) throws Exception
    {
        if (recVocale != null)
        {           
            dbDeleteByVocale(recVocale);
            if (listNumeri != null)
            {
                for (IRecordNumeriTelefono recNumero: listNumeri)
                    dbInsertNumero(recVocale, recNumero);
            }
        }
    }
    
    /**
     * Skips the insert when either argument is null; the new row takes both ids from the arguments
     * and gets its own key from dbInsertWithAutoKey.
     */
    public void dbInsertNumero(Vocali recVocale, IRecordNumeriTelefono recNumero) throws Exception
    {
        if (recVocale != null && recNumero != null)
        {
            Vocali_numeriTelefonoRecord newRecord = (Vocali_numeriTelefonoRecord) newRecord();
            newRecord.setIdNumeroTelefono(recNumero.getIdNumeroTelefono());
            newRecord.setIdVocale_vocali(recVocale.getIdVocale());
            dbInsertWithAutoKey(newRecord);
        }
    }
}
