/*
 * Language row whose description is translated from its language code on request.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Lingua;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

public class LinguaRecord extends Lingua {
  private String descrizione = null;

  public LinguaRecord() {
    super();
  }

  public String getDescrizione() {
    return descrizione;
  }

  /**
   * Clears the earlier description first, so an empty code leaves it null.
   */
  public void setDescrizione(final LangInterface lang) {
    descrizione = null;
    if (!Utility.isEmpty(getCodiceLingua())) {
      descrizione = lang.getTranslation(getCodiceLingua());
    }
  }

  public String toString() {
    // Gives "" instead of null before a translation is set.
    return (getDescrizione() != null ? getDescrizione() : "");
  }

}
