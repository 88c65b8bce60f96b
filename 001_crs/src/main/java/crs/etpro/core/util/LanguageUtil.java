/*
 * Maps between numeric language ids and two-letter language codes through a fixed table of six
 * pairs, falling back to English (id 1, code "En") when a lookup finds nothing. getDefaultLocaleId
 * reads the default locale from the language file manager and converts it through the code lookup.
 */
package crs.etpro.core.util;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.modules.db.LanguageFileManager;
import crs.utils.tuple.Pair;

import java.util.Locale;

public class LanguageUtil {

    public static final int DEFAULT_LANGUAGE = 1; //English
    public static final String DEFAULT_LANGUAGE_CODE = "En";
    
    @SuppressWarnings("unchecked")
    private static final Pair<Integer, String>[] internazionalizationModel = new Pair[] {
        new Pair<>(0, "It"),
        new Pair<>(1, "En"),
        new Pair<>(2, "De"),
        new Pair<>(3, "Es"),
        new Pair<>(4, "Fr"),
        new Pair<>(5, "El")
    };
    
    public static Integer getLanguage(String language) {
        //language not found gives English
        for (Pair<Integer, String> languageItem : internazionalizationModel) {
            // The match ignores case, so a Locale language such as "it" matches "It" and yields 0.
            if (Pair.get2(languageItem).compareToIgnoreCase(language) == 0) {
                return Pair.get1(languageItem);
            }
        }
        return DEFAULT_LANGUAGE;
    }
    
    public static Integer getLanguage(Locale locale) {
        return getLanguage(locale.getLanguage());
    }
    
    public static String getLanguage(Integer id) {
        //id not found give En
        for (Pair<Integer, String> languageItem : internazionalizationModel) {
            // Compares with equals, so a null id matches nothing and yields "En".
            if (Pair.get1(languageItem).equals(id)) {
                return Pair.get2(languageItem);
            }
        }
        return DEFAULT_LANGUAGE_CODE;
    }

    public static Integer getDefaultLocaleId() {
        Integer localeId = DEFAULT_LANGUAGE;

        // Any failure while reading the locale is reported, and the English id is kept.
        try {
            Locale locale = (new LanguageFileManager()).getDefaultLocale();
            localeId = LanguageUtil.getLanguage(locale);
        } catch (Exception e) {
            ErrorManager.getDefault().notify(e);
        }

        return localeId;
    }

}
