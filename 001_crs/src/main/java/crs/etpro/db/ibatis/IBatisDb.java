/*
 * Holds the process-wide iBATIS mapper and the connection properties it is built from. The
 * properties are loaded from a classpath resource through setPropertiesPath or changeDBFile, or
 * they are set directly. initIbatisDb then builds a new mapper from SqlMapConfig.xml and those
 * properties. The first build becomes the shared sqlMapper, and later builds only swap its
 * executor delegate, so code that already holds the sqlMapper reference sees the new
 * configuration. A static block prints whether sqlite-jdbc runs in native or pure-Java mode.
 */
package crs.etpro.db.ibatis;

import com.ibatis.common.resources.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.sqlite.SQLiteJDBCLoader;

public class IBatisDb {
    
    private static final Logger LOG = Logger.getLogger(IBatisDb.class.getName());

    public static final String MAP_FILE = "crs/etpro/db/ibatis/SqlMapConfig.xml";

    private static final String PROP_FILE = "crs/etpro/db/DbConfig.properties";

    /**
     * This is the resource path that changeDBFile reloads from. It starts as the default path and
     * changes only through setPropertiesPath.
     */
    private static String propertiesPath = PROP_FILE;

    public static ISqlMapClient sqlMapper;

    public static Properties properties = null;


    static {
        try {
            System.out.println(String.format("running in %s mode",SQLiteJDBCLoader.isNativeMode()?"native":"pure-java"  ));
        } catch (Exception e) {
            LOG.log(Level.FINE, "sqlite-jdbc mode unknown", e);
        }
    }
    
    public static String getDefaultPropertiesPath() {
        return PROP_FILE;
    }

    public static Properties getProperties() {
        return properties;
    }

    public static void setProperties(Properties prop) {
        properties = prop;
    }

    public static void setPropertiesPath(String path){
        propertiesPath = path;
        // The properties are reloaded at once. If the resource cannot be read, the IOException is
        // logged and the previous properties object stays in place.
        loadProperties(path);
    }

    public static String getPropertiesPath(){
        return propertiesPath;
    }

    public static void changeDBFile(String fileName) {
        // The properties are reloaded first, so the URL is rebuilt from the file contents and not
        // from an earlier change. For example, "jdbc:sqlite::memory:" splits to "jdbc:sqlite:",
        // and with "a.db" it becomes "jdbc:sqlite:a.db". A URL without ":memory:" keeps its full
        // text and gets the file name appended. The new URL only takes effect on the next
        // initIbatisDb.
        setPropertiesPath(propertiesPath);
        String dburl = properties.getProperty("dburl");
        String newUrl = dburl.split(":memory:")[0] + fileName;
        properties.setProperty("dburl", newUrl);
    }
    
    public static synchronized void initIbatisDb() {
        ISqlMapClient tmpSqlMapper = new IBatisDb().prepareIBatisMapper(properties);
        // Keeping the first instance and replacing only its delegate lets every existing holder of
        // sqlMapper use the rebuilt configuration.
        if (sqlMapper == null) {
            sqlMapper = tmpSqlMapper;
        }
        else {
            sqlMapper.setDelegate(tmpSqlMapper.getDelegate());
        }
    }

    private static void loadProperties(String propertiesPath) {
        try {
            properties = Resources.getResourceAsProperties(propertiesPath);
        }
        catch (IOException ex) {
            LOG.log(Level.SEVERE, null, ex);
        }
    }

    public static synchronized void initIbatisDb(Locale locale) {
        // Creates empty properties if none were loaded, then stores the language code under
        // currentLang, for example "it" becomes "IT". Locale.ENGLISH keeps the upper-casing
        // independent of the default locale's case rules.
        if(properties == null){properties = new Properties();}
        properties.put("currentLang", locale.getLanguage().toUpperCase(Locale.ENGLISH));
        ISqlMapClient tmpSqlMapper = new IBatisDb().prepareIBatisMapper(properties);
        if (sqlMapper == null) {
            sqlMapper = tmpSqlMapper;
        }
        else {
            sqlMapper.setDelegate(tmpSqlMapper.getDelegate());
        }
    }

    public ISqlMapClient prepareIBatisMapper(Properties prop) {
        Reader reader;
        try {
            reader = Resources.getResourceAsReader(MAP_FILE);
        }
        catch (FileNotFoundException e) {
            String text = "E\' fallita l\'apertura del file di configurazione di configurazione di ibatis \"" + MAP_FILE + "\".\n";
            throw new RuntimeException(text, e);
        }
        catch (IOException e) {
            String text = "La configurazione della connessione al DB e\' fallita durante la creazione del \"Reader\".\n";
            throw new RuntimeException(text, e);
        }
        if (reader == null) {
            return null;
        }
        ISqlMapClient retSqlMapper;
        // With properties, the builder can substitute them into the XML configuration; without
        // them, the file is read as written.
        if (prop != null) {
            retSqlMapper = new NoopStubSqlMapClient(reader, prop);
        }
        else {
            retSqlMapper = new NoopStubSqlMapClient(reader);
        }
        try {
            // The reader is closed only after the builder has consumed it. A failure to close
            // becomes a RuntimeException even though the mapper was already built.
            reader.close();
            return retSqlMapper;
        }
        catch (IOException e) {
            throw new RuntimeException("E\' fallita la chiusura del file di configurazione " + MAP_FILE + ".\n", e);
        }
    }

}
