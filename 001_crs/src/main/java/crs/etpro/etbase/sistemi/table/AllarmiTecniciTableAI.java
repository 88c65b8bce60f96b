/*
 * Manages the stored technical-alarm records that belong to an intrusion system and keeps them
 * bound to that system's communicator. dbCheckPuntoAccesso, dbReplaceAllarmi and dbCreateFromXml
 * are the entry points: they select records through getQuery or by communicator, then update,
 * delete or insert them. Whenever a record's communicator is set,
 * setIdSistemaADomesticaFromComunicatore fills in its idSistemaADomestica using the shared
 * tblSistemaADomestica lookup. Records from the host XML are only created when the communicator
 * has no alarms yet; otherwise the existing ones are re-pointed.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.AllarmiTecniciRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;

import host.sistemi.tracciati.RecAllarmiTecnici;
import host.sistemi.tracciati.RecSistemaAntintrusione;

import java.util.List;

public class AllarmiTecniciTableAI extends AllarmiTecniciTable {

 // GESTIONE ACCESSO --------------------------------------------------------------------------------------------------

  private SistemaADomesticaTable tblSistemaADomestica = new SistemaADomesticaTable();

  @Override
  public IGenericQuery getQueryForUI(Integer idSistemaAntintrusione) {
    // Passes cancellato=false, whereas the internal selects below pass null in that slot.
    return getQueryCanc(idSistemaAntintrusione, false);
  }

  public IGenericQuery getQueryCanc(Integer idSistemaAntintrusione, Boolean cancellato) {
    return (getQuery(null, null, idSistemaAntintrusione, null, null, cancellato));
  }

  public List<AllarmiTecniciRecord> dbSelectBySistemaAntintrusione(int idSistemaAntintrusione) throws Exception {
    // Only the system id filter is given, so this sees cancelled and non-cancelled records alike.
    return (dbSelectByQuerySortIndice(getQuery(null, null, idSistemaAntintrusione, null, null, null)));
  }


  // GESTIONE RECORD ---------------------------------------------------------------------------------------------------

  public void dbCheckPuntoAccesso(SistemaAntintrusioneRecord recSistema) throws Exception {
    // A null system makes this a no-op.
    if (recSistema != null) {
      // ATTENZIONE: se il comunicatore e' cambiato si riassociamo solo i vecchi allarmi e solo se non ce ne sono di nuovi.

      boolean cercaAllarmi = true;
      List<AllarmiTecniciRecord> list = dbSelectBySistemaAntintrusione(recSistema.getIdSistemaAntintrusione());
      for (AllarmiTecniciRecord recAllarme : list) {
        // One alarm already on the current communicator is enough to skip the communicator search
        // below. For example, with communicator 5 and alarms on 5 and 3, the one on 3 is removed
        // or detached, and nothing is re-pointed.
        if (Utility.isEqual(recSistema.getIdComunicatore(), recAllarme.getIdComunicatore())) {
          cercaAllarmi = false;
        } else {
          // Si cancellano se non sono piu' associati al comunicatore di questo sistema e non sono agganciati a qualche sistema a domestica.
          if (recAllarme.getIdSistemaADomestica() == 0) {
            // The record is kept only while a domestic system still references it; otherwise it
            // has no owner left.
            dbDelete(recAllarme);
          } else {
            recAllarme.setIdSistemaAntintrusione(0);
            dbUpdate(recAllarme);
          }
        }
      }

      // Alarms found by communicator are re-pointed to this system and written back.
      if (cercaAllarmi) {
        // This runs only when no alarm of this system matched the communicator, so it rebinds
        // every alarm of that communicator, whichever system held it.
        list = dbSelectByComunicatore(recSistema.getIdComunicatore());
        for (AllarmiTecniciRecord recAllarme : list) {
          recAllarme.setIdSistemaAntintrusione(recSistema.getIdSistemaAntintrusione());
          dbUpdate(recAllarme);
        }
      }
    }
  }

  // ---------------------------------------------------------------------------------------------------------------------

  public void setIdSistemaADomesticaFromComunicatore(AllarmiTecniciRecord recAllarme) throws Exception {
    // A null record, or a communicator id of 0 or less, leaves idSistemaADomestica unchanged.
    if (recAllarme != null && recAllarme.getIdComunicatore() > 0) {
      List<SistemaADomesticaRecord> list = tblSistemaADomestica.dbSelectByComunicatore(recAllarme.getIdComunicatore());
      // The first matching domestic system wins; a null or empty result stores 0.
      recAllarme.setIdSistemaADomestica(list != null && list.size() > 0 ? list.get(0).getIdSistemaADomestica() : 0);
    }
  }

  // ---------------------------------------------------------------------------------------------------------------------

  public AllarmiTecniciRecord dbInsertWithDefault(SistemaAntintrusioneRecord recSistema, int indice, int gruppoNum,
                                                  String gruppoHex, LangInterface lang) throws Exception {
    AllarmiTecniciRecord record = (AllarmiTecniciRecord) newRecord();
    // With a null recSistema, the system and communicator ids are not set here.
    if (recSistema != null) {
      record.setIdSistemaAntintrusione(recSistema.getIdSistemaAntintrusione());
      record.setIdComunicatore(recSistema.getIdComunicatore());
      setIdSistemaADomesticaFromComunicatore(record);
    }
    setDefault(record, indice, lang);
    // The gruppo fields are set after setDefault, so the caller's values take effect over whatever
    // it sets.
    record.setGruppoNum(gruppoNum);
    // gruppoHex is kept only when gruppoNum is 0 or less; gruppoNum 3 stores "" whatever gruppoHex
    // holds.
    record.setGruppoHex(gruppoNum > 0 ? "" : gruppoHex);
    setPrimaryKey(record);
    // Validation runs after the key is assigned, and a validation exception stops the insert.
    validateRecord(record, lang);
    dbInsert(record);
    return (record);
  }

  // ---------------------------------------------------------------------------------------------------------------------

  public void dbDeleteBySistemaAntintrusione(int idSistemaAntintrusione) throws Exception {
    super.dbDeleteByQuery(getQuery(null, null, idSistemaAntintrusione, null, null, null));
  }


  public void dbReplaceAllarmi(SistemaAntintrusioneRecord recSistemaAIFrom, SistemaAntintrusioneRecord recSistemaAITo) throws Exception {
    // Both systems are required; otherwise nothing is touched.
    if (recSistemaAIFrom != null && recSistemaAITo != null) {
      // Si eliminano tutti i vecchi allarmi correlati al SistemaAntintrusione.
      dbDeleteBySistemaAntintrusione(recSistemaAITo.getIdSistemaAntintrusione());

      // Vuol dire che l'intrusione e' collegata ad un comunicatore.
      int idComunicatore = recSistemaAITo.getIdComunicatore();
      // Without a communicator, the target's alarms are only deleted and none are copied.
      if (idComunicatore > 0) {
        // Si eliminano anche tutti gli altri allarmi collegati al nuovo comunicatore
        dbDeleteByComunicatore(idComunicatore);

        // Si estraggono tutti gli allarmi collegati al vecchio intrusione
        List<AllarmiTecniciRecord> list = dbSelectByQuery(getQueryCanc(recSistemaAIFrom.getIdSistemaAntintrusione(), false));
        // Only non-cancelled source alarms are copied; the source rows stay as they are, and the
        // copies get new keys from dbInsertWithAutoKey.
        for (AllarmiTecniciRecord record: list) {
          // Si modificano per farli corrispondere al nuovo intrusione/comunicatore
          record.setIdSistemaAntintrusione(recSistemaAITo.getIdSistemaAntintrusione());
          record.setIdComunicatore(idComunicatore);
          setIdSistemaADomesticaFromComunicatore(record);
          // The copies are marked not programmed because they now belong to a different system and
          // communicator.
          record.setProgrammato(false);

          // Si reinseriscono nel DB
          dbInsertWithAutoKey(record);
        }
      }
    }
  }

  protected void dbCreateFromXml(RecSistemaAntintrusione recXmlSistemaAI, SistemaAntintrusioneRecord recSistemaAI, HostTable tblXmlAllarmi) throws Exception {
    try {
      if (recXmlSistemaAI != null && recSistemaAI != null && tblXmlAllarmi != null) {
        // Estraggo gli allarmi tecnici del comunicatore attuale
        List<AllarmiTecniciRecord> listAllarmi = dbSelectByComunicatore(recSistemaAI.getIdComunicatore());
        if (!Utility.isEmpty(listAllarmi)) {
          // Se gli allarmi tecnici del suddetto comunicatore gia' esistono, soltanto aggiornato l'id del sistema antintrusione.
          for (AllarmiTecniciRecord recAllarme : listAllarmi) {
            recAllarme.setIdSistemaAntintrusione(recSistemaAI.getIdSistemaAntintrusione());
            dbUpdate(recAllarme);
          }
        } else {
          // Se non esistono li creo dal file della centrale.
          for (RecAllarmiTecnici recXmlAllarme = (RecAllarmiTecnici) tblXmlAllarmi.firstRecord(1); recXmlAllarme != null;
            recXmlAllarme = (RecAllarmiTecnici) tblXmlAllarmi.nextRecord(1)) {

            // Each XML record from firstRecord(1)/nextRecord(1) becomes a new row until the
            // iterator returns null, with no domestic system link.
            AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord) newRecord();
            recAllarme.setIdComunicatore(recSistemaAI.getIdComunicatore());
            recAllarme.setIdSistemaAntintrusione(recSistemaAI.getIdSistemaAntintrusione());
            recAllarme.setIdSistemaADomestica(0);

            recAllarme.setIndice(recXmlAllarme.indice);
            recAllarme.setDescAllarme(recXmlAllarme.descAllarme);
            recAllarme.setDescAllarmeUtente(recXmlAllarme.descAllarmeUtente);
            recAllarme.setGruppoNum(recXmlAllarme.gruppoNum);
            recAllarme.setGruppoHex(recXmlAllarme.gruppoHex);
            recAllarme.setProgrammato(false);
            recAllarme.setCancellato(recXmlAllarme.cancellato);

            dbInsertWithAutoKey(recAllarme);
          }
        }
      }
    } catch (Exception ex) {
      // Any failure is rethrown as a plain Exception carrying only getErrorMsg's text.
      throw new Exception(getErrorMsg(ex));
    }
  }

}
