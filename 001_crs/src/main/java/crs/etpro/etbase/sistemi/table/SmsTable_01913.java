/*
 * Variant of SmsTable with four fixed alarm messages, none of which has an editable text, plus a
 * preview text built from a list of resource keys. The base table's fields are private, so this
 * class overrides the limit getters, getNumMsgFissi and setMessaggioFisso. The inherited
 * validateRecord and dbInsertWithDefault then use these values.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.SmsRecord;

import java.util.StringTokenizer;

public class SmsTable_01913 extends SmsTable
{
  private static final int MAX_RECORDS = 4;
  /**
   * With 0, validateRecord never requires a text for any index.
   */
  private static final int MAX_INDEX_MODIFY = 0;

  /**
   * The sixth column holds semicolon-separated resource keys that setPreviewSms translates in
   * order.
   */
  private static final Object[][] MESSAGGI_FISSI = {
    // 0 - Indice, 1 - Descrizione da prendere da risorse, 2 - Testo da prendere
    // da risorse, 3 - Tipo modifica, 4 - Da sistema o da radioclima, 5 - Eventuali
    // ulteriori voci di menu' da prendere dalle risorse con la stringa di preview
    {new Integer( 1), "DescAllarmeSmsTSUP", null, new Integer( 2), Boolean.TRUE,
     "PreviewAllarmeSms01913;PreviewAllarmeSmsTEMP;PreviewAllarmeSmsTMIS;PreviewAllarmeSmsTSUP"},
    {new Integer( 2), "DescAllarmeSmsTINF", null, new Integer( 2), Boolean.TRUE,
     "PreviewAllarmeSms01913;PreviewAllarmeSmsTEMP;PreviewAllarmeSmsTMIS;PreviewAllarmeSmsTINF"},
    {new Integer( 3), "DescAllarmeSmsAR", null, new Integer( 2), Boolean.TRUE,
     "PreviewAllarmeSms01913;PreviewAllarmeSmsAR"},
    {new Integer( 4), "DescAllarmeSmsIN", null, new Integer( 2), Boolean.TRUE,
     "PreviewAllarmeSms01913;PreviewAllarmeSmsIN"}};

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
    if (recSms != null && indice >= 1 && indice <= MESSAGGI_FISSI.length)
    {
      Object messaggio[] = MESSAGGI_FISSI[ indice - 1];

      recSms.setIndice( (Integer) messaggio[ 0]);
      recSms.setDescSms( lang.getTranslation( (String) messaggio[ 1]));
      // Text and radioclima fields are cleared, so only the translated description is set.
      recSms.setTestoSms( null);
      recSms.setDescSmsRadioclima( null);
      recSms.setTestoSmsRadioclima( null);

      recSms.setTipoModifica( (Integer) messaggio[ 3]);
      recSms.setEvento( (Boolean) messaggio[ 4]);
    }
  }

  public void setPreviewSms( SmsRecord record, LangInterface lang)
  {
    // An index outside 1 to 4 leaves the preview unchanged.
    if (record.getIndice().intValue() > 0 &&
        record.getIndice().intValue() <= MESSAGGI_FISSI.length)
    {
      Object messaggio[] = MESSAGGI_FISSI[ record.getIndice().intValue() - 1];

      // Ignoro il testo originale e costruisco dinamicamente il preview
      record.setPreviewSms( "");

      String msgKeys = (String) messaggio[ 5];

      if (!Utility.isEmpty( msgKeys))
      {
        // Each key is trimmed, translated and followed by a newline. Example: indice 3 yields the
        // translation of PreviewAllarmeSms01913, a newline, the translation of
        // PreviewAllarmeSmsAR, and a final newline.
        StringTokenizer st = new StringTokenizer( msgKeys, ";");

        while (st.hasMoreTokens())
        {
          String key = st.nextToken().trim();

          record.concatPreviewSms( lang.getTranslation( key));
          record.concatPreviewSms( "\n");
        }
      }
    }
  }
}
