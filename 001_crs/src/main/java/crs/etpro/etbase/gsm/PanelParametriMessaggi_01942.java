package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.VocaliTable_01942;

/** Dati generali del sistema: Messaggi vocali */
public class PanelParametriMessaggi_01942 extends PanelParametriMessaggi {

   @Override
   protected DbTable createDbTable() { return new VocaliTable_01942(); }
   @Override
   protected boolean isGestFileVocale()               { return false; }
   @Override
   protected boolean canCreateVfw()       { return true; }
   @Override
   public String getHintDesc() { return frmModulo.getLang().getTranslation("HintDescGruppoVocale"); }

   /** Dato l'indice del messaggio di allarme, restituisce l'id del messaggio vocale. */
   @Override
   public byte getIdFromIndex(int indice) {
      // Indices other than 1 and 2 fall through the switch and return 0, so 0 is the result for
      // any index without a voice message id.
      byte idVocale = 0;
      switch (indice) {
         case 1: idVocale = 49; break;
         case 2: idVocale = 50; break;
      }
      return idVocale;
   }

}
