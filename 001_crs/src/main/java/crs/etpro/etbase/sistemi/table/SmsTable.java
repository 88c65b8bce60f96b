/*
 * Manages the Sms rows of a communicator: it builds lookup queries, fills new rows from a built-in
 * table of fixed messages, validates them, and copies them from a host XML record. Host-specific
 * subclasses supply their own limits and message table by overriding getMaxRecords,
 * getMaxIndexModify, getNumMsgFissi and setMessaggioFisso, and validateRecord and
 * dbInsertWithDefault call these. Every lookup goes through one static SmsQuery shared by all
 * instances. Deleting an Sms first removes its phone-number links through Sms_numeriTelefonoTable.
 * dbCreateFromXml resets the in-memory list that findIdFromXml searches by XML id.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Sms;
import crs.etpro.db.tableQuery.SmsQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SmsRecord;

import host.sistemi.tracciati.RecComunicatore;
import host.sistemi.tracciati.RecIdNumeroTelefono;
import host.sistemi.tracciati.RecSms;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class SmsTable extends DbTable implements IDbTableUI
{
  private static final boolean DEBUG_CODE = true;

  // Implementazione di default. Sovrascritti nelle subclass per i diversi host
  private static final int MAX_RECORDS = 9;
  /**
   * Indices up to this value get a text translated with the index as argument and must have a
   * non-empty text; higher indices copy their text from the description.
   */
  private static final int MAX_INDEX_MODIFY = 4;

  /**
   * Row i-1 must hold index i, because setMessaggioFisso picks the row by indice - 1. Rows 1 to 4
   * share the same resource keys and differ only by the index argument; rows 8 and 9 are the ones
   * marked FALSE in the last column.
   */
  private static final Object[][] MESSAGGI_FISSI = {
    // 0 - Indice, 1 - Descrizione da prendere da risorse, 2 - Testo da prendere
    // da risorse, 3 - Tipo modifica, 4 - Da sistema o da radioclima
    {new Integer( 1), "DescSmsFisso", "TestoSmsFisso", new Integer( 1), Boolean.TRUE},
    {new Integer( 2), "DescSmsFisso", "TestoSmsFisso", new Integer( 1), Boolean.TRUE},
    {new Integer( 3), "DescSmsFisso", "TestoSmsFisso", new Integer( 1), Boolean.TRUE},
    {new Integer( 4), "DescSmsFisso", "TestoSmsFisso", new Integer( 1), Boolean.TRUE},
    {new Integer( 5), "DescSmsFisso5", null, new Integer( 2), Boolean.TRUE},
    {new Integer( 6), "DescSmsFisso6", null, new Integer( 2), Boolean.TRUE},
    {new Integer( 7), "DescSmsFisso7", null, new Integer( 2), Boolean.TRUE},
    {new Integer( 8), "DescSmsFisso8", "DescSmsRadioclimaFisso1", new Integer( 2), Boolean.FALSE},
    {new Integer( 9), "DescSmsFisso9", "DescSmsRadioclimaFisso2", new Integer( 2), Boolean.FALSE}};

  /**
   * One query object is shared by every instance and each getQuery call overwrites it, so a
   * returned query must be used before the next call.
   */
  private static SmsQuery query = new SmsQuery();

  @Override
  protected IGenericRecord getNewRecord()
  {
    return new SmsRecord();
  }

  @Override
  protected Class getClassRecord()
  {
    return Sms.class;
  }

  @Override
  protected IGenericQuery getQueryById( Integer id)
  {
    return getQuery( id, null, null, null);
  }

  public SmsQuery getQuery( Integer idSms, Integer idComunicatore, Integer indice, Boolean evento)
  {
    // All four criteria are set on each call so that values from an earlier lookup are replaced.
    query.setIdSms( idSms);
    query.setIdComunicatore( idComunicatore);
    query.setIndice( indice);
    query.setEvento( evento);

    return query;
  }

  @Override
  public int getMaxRecords()
  {
    return MAX_RECORDS;
  }

  public int getMaxIndexModify()
  {
    return MAX_INDEX_MODIFY;
  }

  public int getNumMsgFissi()
  {
    return MESSAGGI_FISSI.length;
  }

  protected void setMessaggioFisso( SmsRecord recSms, int indice, LangInterface lang)
  {
    // A null record or an index outside 1 to the table length leaves the record unchanged.
    if (recSms != null && indice >= 1 && indice <= MESSAGGI_FISSI.length)
    {
      Object messaggio[] = MESSAGGI_FISSI[ indice - 1];

      recSms.setIndice( (Integer) messaggio[ 0]);

      // Compares with getMaxIndexModify(), which a subclass may override. Example with the base
      // limit 4: indice 3 gets DescSmsFisso and TestoSmsFisso translated with the argument "3".
      if (recSms.getIndice().intValue() <= getMaxIndexModify())
      {
        recSms.setDescSms( lang.getTranslation( (String) messaggio[ 1],
                                                new Object[]{ String.valueOf( recSms.getIndice())}));
        recSms.setTestoSms( lang.getTranslation( (String) messaggio[ 2],
                                                 new Object[]{ String.valueOf( recSms.getIndice())}));
      }
      else
      {
        // Example: indice 8 gets the translated DescSmsFisso8 as both description and text, and
        // the translated DescSmsRadioclimaFisso1 as radioclima description and text; indice 5 has
        // no key in column 2, so its radioclima fields become null.
        recSms.setDescSms( lang.getTranslation( (String) messaggio[ 1]));
        recSms.setTestoSms( recSms.getDescSms());

        recSms.setDescSmsRadioclima( messaggio[ 2] != null ?
                                     lang.getTranslation( (String) messaggio[ 2]) :
                                     null);
        recSms.setTestoSmsRadioclima( recSms.getDescSmsRadioclima());
      }

      recSms.setTipoModifica( (Integer) messaggio[ 3]);
      recSms.setEvento( (Boolean) messaggio[ 4]);
    }
  }

  @Override
  public void validateRecord( IGenericRecord record, LangInterface lang) throws Exception
  {
    if (record != null && record instanceof Sms)
    {
      Sms recSms = (Sms) record;

      // Checks run in this order, and the first failure throws an Exception whose message is the
      // translated resource text.
      if (recSms.getIdSms().intValue() < 0)
        throw new Exception( lang.getTranslation( "MsgErrIdSms",
                                                  new Object[]{ String.valueOf( recSms.getIdSms())}));

      if (recSms.getIdComunicatore().intValue() < 0)
        throw new Exception( lang.getTranslation( "MsgErrIdComunicatore",
                                                  new Object[]{ String.valueOf( recSms.getIdComunicatore())}));

      // Example with the base table: indice 0 or 10 is rejected, and 1 to 9 pass.
      if (recSms.getIndice().intValue() < 1 || recSms.getIndice().intValue() > getMaxRecords())
        throw new Exception( lang.getTranslation( "MsgErrIndiceSms",
                                                  new Object[]{ String.valueOf( recSms.getIndice())}));

      if (Utility.isEmpty( recSms.getDescSms()))
        throw new Exception( lang.getTranslation( "MsgInsDescSms"));

      // Text is required only for indices up to getMaxIndexModify(); subclasses that return 0
      // never require it.
      if (recSms.getIndice().intValue() <= getMaxIndexModify() && Utility.isEmpty( recSms.getTestoSms()))
        throw new Exception( lang.getTranslation( "MsgInsTestoSms"));
    }
  }

  @Override
  public List<? extends IGenericRecord> selectForUI( IGenericQuery query) throws Exception
  {
    return dbSelectByQuerySortIndice( query);
  }

  @Override
  public IGenericQuery getQueryForUI( Integer idComunicatore)
  {
    return getQuery( null, idComunicatore, null, null);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<SmsRecord> dbSelectByQuery( IGenericQuery query) throws Exception
  {
    return (List<SmsRecord>) super.dbSelectByQuery( query);
  }

  private List<SmsRecord> dbSelectByQuerySortIndice( IGenericQuery query) throws Exception
  {
    // Runs the same query as dbSelectByQuery, then orders the result by indice through
    // sortByIndice.
    return (List<SmsRecord>) sortByIndice( dbSelectByQuery( query));
  }

  @Override
  public SmsRecord dbSelectById( int idSms) throws Exception
  {
    return (SmsRecord) super.dbSelectById( idSms);
  }

  public SmsRecord dbSelectByIndice( int idComunicatore, int indice) throws Exception
  {
    List<SmsRecord> list = dbSelectByQuery( getQuery( null, idComunicatore, indice, null));

    // Returns the first matching row, or null when the communicator has no Sms with that index.
    return list.size() > 0 ? list.get( 0) : null;
  }

  public List<SmsRecord> dbSelectByComunicatore( int idComunicatore, Boolean evento) throws Exception
  {
    return dbSelectByQuerySortIndice( getQuery( null, idComunicatore, null, evento));
  }

  /**
   * Same as the four-argument overload with testo null, so the default text of the fixed message
   * is kept.
   */
  public SmsRecord dbInsertWithDefault( int idComunicatore, int indice, LangInterface lang)
    throws Exception
  {
    return dbInsertWithDefault( idComunicatore, indice, null, lang);
  }

  /**
   * Builds a new row for the communicator from the fixed message at indice; a non-null testo then
   * replaces the default text.
   */
  public SmsRecord dbInsertWithDefault( int idComunicatore, int indice, String testo, LangInterface lang)
    throws Exception
  {
    SmsRecord record = (SmsRecord) newRecord();

    record.setIdComunicatore( idComunicatore);

    setMessaggioFisso( record, indice, lang);

    if (testo != null)
    {
      record.setTestoSms( testo);
    }

    // The key is set before validateRecord, which rejects a negative idSms; if validation throws,
    // dbInsert is never reached and nothing is written.
    setPrimaryKey( record);

    validateRecord( record, lang);
    dbInsert( record);

    return record;
  }

  public void dbDeleteByComunicatore( int idComunicatore) throws Exception
  {
    // Rows are passed to dbDelete one at a time so that each row's phone-number links are removed
    // too.
    for (SmsRecord recSms : dbSelectByQuery( getQuery( null, idComunicatore, null, null)))
    {
      dbDelete( recSms);
    }
  }

  @Override
  public void dbDelete( IGenericRecord record) throws Exception
  {
    // Links to phone numbers are deleted before the Sms row itself; a null record skips this step
    // and is handed to the parent as is.
    if (record != null)
    {
      // Elimino eventuali legami tra sms e numeri di telefono
      new Sms_numeriTelefonoTable().dbDeleteBySms( (SmsRecord) record);
    }

    super.dbDelete( record);
  }

  /**
   * Crea i record di Sms a partire dai record di SMS contenuti in un record xml di host.
   */
  protected void dbCreateFromXml( RecComunicatore recXmlComunicatore,
                                  ComunicatoreRecord recComunicatore,
                                  HostTable tblXmlSms,
                                  NumeriTelefonoTable tblNumeriTelefono) throws Exception
  {
    try
    {
      // Empties the in-memory list before the import starts.
      initList();

      if (recXmlComunicatore != null && recComunicatore != null && tblXmlSms != null)
      {
        Sms_numeriTelefonoTable tblSmsNumeriTelefono = new Sms_numeriTelefonoTable();

        // Each host SMS record becomes one new Sms row of the given communicator.
        for (RecSms recXmlSms = (RecSms) tblXmlSms.firstRecord( 1); recXmlSms != null;
             recXmlSms = (RecSms) tblXmlSms.nextRecord( 1))
        {
          // Creo nuovo record Sms
          SmsRecord recSms = (SmsRecord) newRecord();

          recSms.setIdComunicatore( recComunicatore.getObject().getIdComunicatore());
          recSms.setIndice( recXmlSms.indice);
          recSms.setDescSms( recXmlSms.descSms);
          recSms.setTestoSms( recXmlSms.testoSms);
          recSms.setDescSmsRadioclima( recXmlSms.descSmsRadioclima);
          recSms.setTestoSmsRadioclima( recXmlSms.testoSmsRadioclima);
          recSms.setTipoModifica( recXmlSms.tipoModifica);
          recSms.setEvento( recXmlSms.evento);

          // Keeps the host-side id so that findIdFromXml can later map it to the database idSms.
          recSms.setIdXml( recXmlSms.idSms);

          dbInsertWithAutoKey( recSms);

          // Each phone number id is resolved through tblNumeriTelefono; dbInsertNumero adds no
          // link when that lookup returns null.
          if (!Utility.isEmpty( recXmlSms.numeriTelefono) && tblNumeriTelefono != null)
          {
            Enumeration enumer = recXmlSms.numeriTelefono.elements();

            while (enumer.hasMoreElements())
            {
              RecIdNumeroTelefono recXmlIdNumero = (RecIdNumeroTelefono) enumer.nextElement();

              tblSmsNumeriTelefono.dbInsertNumero( recSms,
                                                   tblNumeriTelefono.findRecordFromXml( recXmlIdNumero.idNumeroTelefono));
            }
          }
        }
      }
    }
    catch (Exception ex)
    {
      // Any failure is rethrown as a plain Exception that carries only the getErrorMsg text,
      // without the original as its cause.
      throw new Exception( getErrorMsg( ex));
    }
  }

  /**
   * Searches getList() in order and returns the idSms of the first record whose idXml matches;
   * returns -1 when idXml is -1, when the list is empty, or when nothing matches.
   */
  public int findIdFromXml( int idXml)
  {
    int id = -1;

    if (idXml != -1)
    {
      List<SmsRecord> list = getList();

      if (!Utility.isEmpty( list))
      {
        for (SmsRecord record : list)
        {
          if (idXml == record.getIdXml())
          {
            id = record.getIdSms();
            break;
          }
        }
      }
    }

    return id;
  }

  private void initList() throws Exception
  {
    super.setList( new ArrayList<SmsRecord>());
  }

  @Override
  public List<SmsRecord> getList()
  {
    return (List<SmsRecord>) super.getList();
  }
}
