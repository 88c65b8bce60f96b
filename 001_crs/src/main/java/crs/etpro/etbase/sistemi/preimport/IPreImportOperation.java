package crs.etpro.etbase.sistemi.preimport;

import crs.etpro.db.IGenericRecord;

/**
 * Interfaccia per classi che personalizzano la manipolazione di un record (o di
 * un oggetto) prima che questo venga salvato sul database. 
 * 
 */
public interface IPreImportOperation
{
   /**
    * Ritorna vero se e' richiesta una conversione.
    * @param record oggetto da convertire se necessario.
    * @return vero se e' richiesta un' importazione convertita.
    */
   <T extends IGenericRecord> boolean isToImportConvert( T record );

   /**
    * Esegue una conversione dei dati in caso sia necessario prima dell'import
    * nel database.
    * @param record oggetto da convertire se necessario.
    * @return l'oggetto convertito.
    */
   <T extends IGenericRecord> T importConvert( T record );
}
