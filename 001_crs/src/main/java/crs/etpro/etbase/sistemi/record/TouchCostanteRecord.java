/*
 * Adds a translated description to a constant row: setDescrizione clears it, then translates the
 * label, keeps the raw label when the translation equals "###", and leaves null for an empty
 * label.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.TouchCostante;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

public class TouchCostanteRecord extends TouchCostante {

    private String descrizione = null;

    public String getDescrizione() { return descrizione; }

    public void setDescrizione(LangInterface lang) {
        descrizione = null;
        if(!Utility.isEmpty(getLabDescrizione())) {
            descrizione=lang.getTranslation(getLabDescrizione());
            if(descrizione!=null && descrizione.compareTo("###")==0)
                descrizione=getLabDescrizione();
        }
    }

}
