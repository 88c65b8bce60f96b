/*
 * Variant of SmsTable with three fixed group messages and no editable text. It overrides the limit
 * getters, getNumMsgFissi and setMessaggioFisso, so the inherited validation and default insert
 * use this table instead of the base one.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.SmsRecord;

public class SmsTable_01942 extends SmsTable
{
  private static final int MAX_RECORDS = 3;
  /**
   * With 0, validateRecord never requires a text.
   */
  private static final int MAX_INDEX_MODIFY = 0;

  private static final Object[][] MESSAGGI_FISSI = {
    // 0 - Indice, 1 - Descrizione da prendere da risorse, 2 - Testo da prendere
    // da risorse, 3 - Tipo modifica, 4 - Da sistema o da radioclima
    {new Integer( 1), "DescGruppoSmsAI", null, new Integer( 2), Boolean.TRUE},
    {new Integer( 2), "DescGruppoSmsAT", null, new Integer( 2), Boolean.TRUE},
    {new Integer( 3), "DescGruppoSmsAR", null, new Integer( 2), Boolean.TRUE}};

  @Override
  public int getMaxRecords()
  {
    return MAX_RECORDS;
  }

  @Override
  public int getMaxIndexModify()
  {
    return MAX_INDEX_MODIFY;
  }

  @Override
  public int getNumMsgFissi()
  {
    return MESSAGGI_FISSI.length;
  }

  @Override
  protected void setMessaggioFisso( SmsRecord recSms, int indice, LangInterface lang)
  {
    // A null record or an index outside 1 to 3 leaves the record unchanged.
    if (recSms != null && indice >= 1 && indice <= MESSAGGI_FISSI.length)
    {
      Object messaggio[] = MESSAGGI_FISSI[ indice - 1];

      recSms.setIndice( (Integer) messaggio[ 0]);
      recSms.setDescSms( lang.getTranslation( (String) messaggio[ 1]));
      // Only the translated description is kept; the text and radioclima fields are cleared.
      recSms.setTestoSms( null);
      recSms.setDescSmsRadioclima( null);
      recSms.setTestoSmsRadioclima( null);

      recSms.setTipoModifica( (Integer) messaggio[ 3]);
      recSms.setEvento( (Boolean) messaggio[ 4]);
    }
  }
}
