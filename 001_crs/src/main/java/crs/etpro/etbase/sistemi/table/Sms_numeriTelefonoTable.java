/*
 * Maintains the link rows between one Sms and its phone numbers: selecting, deleting, replacing
 * and inserting them. All lookups reuse one static query object, and each call overwrites both its
 * id criterion and its Sms criterion.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Sms;
import crs.etpro.db.table.Sms_numeriTelefono;
import crs.etpro.db.tableQuery.Sms_numeriTelefonoQuery;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.record.Sms_numeriTelefonoRecord;

import java.util.List;

public class Sms_numeriTelefonoTable extends DbTable
{
  private static Sms_numeriTelefonoQuery query = new Sms_numeriTelefonoQuery();

  @Override
  protected IGenericRecord getNewRecord()
  {
    return new Sms_numeriTelefonoRecord();
  }

  @Override
  protected Class getClassRecord()
  {
    return Sms_numeriTelefono.class;
  }

  @Override
  protected IGenericQuery getQueryById( Integer id)
  {
    return getQuery( id, null);
  }

  private Sms_numeriTelefonoQuery getQuery( Integer id, Integer idSms)
  {
    query.setIdSms_numeriTelefono( id);
    query.setIdSms_sms( idSms);

    return query;
  }

  @SuppressWarnings("unchecked")
  public List<Sms_numeriTelefonoRecord> dbSelectBySms( Sms recSms) throws Exception
  {
    // A null Sms is searched with the id -1.
    int idSms = recSms != null ? recSms.getIdSms().intValue() : -1;

    return (List<Sms_numeriTelefonoRecord>) dbSelectByQuery( getQuery( null, idSms));
  }

  public void dbDeleteBySms( Sms recSms) throws Exception
  {
    // A null Sms deletes nothing.
    if (recSms != null)
      super.dbDeleteByQuery( getQuery( null, recSms.getIdSms()));
  }

  public void dbUpdateNumeri( Sms recSms,
                              List<? extends IRecordNumeriTelefono> listNumeri) throws Exception
  {
    if (recSms != null)
    {
      // Replaces the whole set: the old links are deleted first, then one link is inserted per
      // number in the list; a null list only clears the links.
      dbDeleteBySms( recSms);

      if (listNumeri != null)
      {
        for (IRecordNumeriTelefono recNumero : listNumeri)
          dbInsertNumero( recSms, recNumero);
      }
    }
  }

  public void dbInsertNumero( Sms recSms, IRecordNumeriTelefono recNumero) throws Exception
  {
    // Does nothing when either argument is null; otherwise the new link row gets its key from
    // dbInsertWithAutoKey.
    if (recSms != null && recNumero != null)
    {
      Sms_numeriTelefonoRecord newRecord = (Sms_numeriTelefonoRecord) newRecord();

      newRecord.setIdNumeroTelefono( recNumero.getIdNumeroTelefono());
      newRecord.setIdSms_sms( recSms.getIdSms());

      dbInsertWithAutoKey( newRecord);
    }
  }
}
