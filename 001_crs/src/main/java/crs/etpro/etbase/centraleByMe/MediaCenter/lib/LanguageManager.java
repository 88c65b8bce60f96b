package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

/** classe di supporto per gestire diverse lingue a runtime */
public class LanguageManager {

  //Codici lingua
  private final static int ITALIAN_LOCALE_ID = 1;
  private final static int ENGLISH_LOCALE_ID = 2;
  private final static int FRENCH_LOCALE_ID = 3;
  private final static int GERMAN_LOCALE_ID = 4;
  private final static int SPANISH_LOCALE_ID = 5;
  private final static int GREEK_LOCALE_ID = 6;

  /** recupera l'id associato a una particolare lingua
   * @param language lingua a runtime
   * @return valore numerico associato alla lingua passata come parametro */
  public static int getIDLanguage(String language) {
    // 0 is returned for null or any code not listed, including a different case of the same
    // letters is accepted since comparison ignores case.
    int localID = 0;
    if(language == null)
      return localID;
    // Two-letter ISO 639-1 codes; Greek is "el", not "gr".
    if(language.equalsIgnoreCase("it"))
      localID = ITALIAN_LOCALE_ID;
    else if(language.equalsIgnoreCase("en"))
         localID = ENGLISH_LOCALE_ID;
         else if(language.equalsIgnoreCase("fr"))
              localID = FRENCH_LOCALE_ID;
              else if(language.equalsIgnoreCase("de"))
                   localID = GERMAN_LOCALE_ID;
                   else if(language.equalsIgnoreCase("es"))
                        localID = SPANISH_LOCALE_ID;
                        else if(language.equalsIgnoreCase("el"))
                             localID = GREEK_LOCALE_ID;

    return localID;
  }

}
