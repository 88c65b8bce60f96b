package crs.etpro.modules.db;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import org.openide.util.Exceptions;

/**
 * Language file wrapper
 *
 */
public class LanguageFileManager {

    public String fileLanguage = crs.etpro.modules.db.utils.FileUtils.configDirNameWithSeparator() + "language.ini";
    private static final String PROP_LANGUAGE = "Language";
    private Properties properties = new Properties();
    public java.util.Locale m_locale = java.util.Locale.getDefault(); // Default
    public File m_fileLang; // Language storage
    LocaleBean locBean = new LocaleBean();
    /**
     * Expected locale text length, as in "it_IT": two letters, separator, two letters.
     */
    private static final int localeStringLenght = 5; 
    /**
     * Default Constructor
     *
     * @throws java.io.IOException
     * @throws java.lang.InstantiationException
     * @throws java.lang.IllegalAccessException
     */
    public LanguageFileManager() throws IOException, InstantiationException, IllegalAccessException {
        // Open file storing the languages
        m_fileLang = new File(fileLanguage);

        // Read defaults if none is present
        if (!m_fileLang.exists()) {
            m_fileLang.createNewFile();// Create file
            setDefaultLocale(java.util.Locale.getDefault());
        }
    }

    /** 
     * Calculates the Locale -> used mainly internally
     *
     * @param loc_LOC
     * @return Locale
     */
    public java.util.Locale calcLocale(String loc_LOC) {
        // Any value not exactly five characters long falls back to m_locale, which holds the JVM
        // default taken when this object was created, or the locale last set by setDefaultLocale.
        if (loc_LOC.isEmpty() || loc_LOC.length() != localeStringLenght) {
            return m_locale;
        }

        String language = loc_LOC.substring(0, 2);
        // Characters 0-1 are the language and 3-4 the country; the separator at index 2 is not
        // checked.
        String cowntry = loc_LOC.substring(3, 5);
        return new java.util.Locale(language, cowntry);
    }
    
    public void readDefaultLocale(){
        Locale localeRead = readLocaleStoredInFile();
        // Keep the current default when no locale is stored
        if (localeRead != null) {
            Locale.setDefault(localeRead);
        }
    }

    /**
     * Returns null when no Language entry is stored; an IOException is printed and also yields
     * null.
     */
    public Locale readLocaleStoredInFile() {
        Locale localeRead = null;
        try {
            String propLocale = loadLocalProperty();
            if (propLocale == null || propLocale.isEmpty()) {
                return null;
            }
            localeRead = calcLocale(propLocale);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return localeRead;
    }
    
     protected String loadLocalProperty() throws IOException {
        // The file is loaded into the shared properties object, so keys read earlier stay unless
        // overwritten.
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(fileLanguage))) {
            properties.load(in);
        }
        return properties.getProperty(PROP_LANGUAGE);
    }

    /**
     * Restores default
     */
    public void setDefaultLocaleInFile() {
        storeLocaleInFile(java.util.Locale.getDefault());
    }

    /**
     * Stores the given language in the file and keeps it as the locale getDefaultLocale returns
     *
     * @throws java.lang.InstantiationException
     * @throws java.lang.IllegalAccessException
     */
    public void setDefaultLocale(java.util.Locale locale) throws InstantiationException, IllegalAccessException {
        m_locale = locale;
        storeLocaleInFile(locale);
    }

    public java.util.Locale getDefaultLocale() {
        return m_locale;
    }

    protected void storeLocaleInFile(Locale locale) {
        // The stored text is Locale.toString(), for example "en_GB", which calcLocale can parse
        // back.
        properties.setProperty(PROP_LANGUAGE, locale.toString());
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(fileLanguage))) {
            properties.store(out,
                    "Language Setup:\n" +
                    "Italian:   Language=it_IT\n" +
                    "German:    Language=de_DE\n" +
                    "Greek:     Language=el_GR\n" +
                    "English:   Language=en_GB\n" +
                    "Spanish:   Language=es_ES\n" +
                    "French:    Language=fr_FR\n" +
                    "Turkish:    Language=tr_TR\n" +
                    "Jewish:    Language=he_HE\n" +
                    "Polish:    Language=pl_PL\n" +
                    "Portuguese:    Language=pt_PT\n" +
                    "Russian:    Language=ru_RU\n" +
                    "Chinese:    Language=zh_ZH");
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
