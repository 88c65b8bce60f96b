/*
 * Resolves user-visible text by key, looking first in this package's NetBeans resource bundle and
 * then in the host application's translations, with "###" marking a key found in neither. The
 * Default variants replace that marker with a caller-supplied fallback, and the array variants
 * fill MessageFormat placeholders in the resolved text.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

import java.text.MessageFormat;

import org.openide.util.NbBundle;

public class ByMeLang implements LangInterface {
    private static ByMeLang instance = null;

    /**
     * Created lazily on first call and shared by every later caller.
     */
    public static ByMeLang getInstance() {
        if (instance == null) {
            instance = new ByMeLang();
        }
        return instance;
    }

    public ByMeLang() {
    }

    public String getTranslation(String key) {
        String result = null;
        try {
            result = NbBundle.getMessage(ByMeLang.class, key);
        } catch (Exception e) {
            result = "###";
        }
        // A bundle failure becomes the "###" marker so the host lookup runs; a bundle value that
        // is literally "###" falls through to it as well.
        if (result.equals("###")) {
            try {
                result = HostLang.getInstance().getTranslation(key);
            } catch (Exception e) {
                Utility.logWarning("***** ByMeLang: manca la traduzione di: " + key);
                result = "###";
            }
        }
        return result;
    }

    public String getTranslationDefault(String key, String defaultString) {
        String result = getTranslation(key);
        if (result.equals("###")) {
            result = defaultString;
        }
        return result;
    }

    public String getTranslation(String key, Object[] dati) {
        return MessageFormat.format(getTranslation(key), dati);
    }

    public String getTranslationDefault(String key, Object[] dati, String defaultString) {
        return MessageFormat.format(getTranslationDefault(key, defaultString), dati);
    }

    public String getTranslation(byte tipoFrame) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getTranslationDefault(byte tipoFrame, String defaultString) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
