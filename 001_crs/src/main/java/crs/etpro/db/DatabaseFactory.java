/*
 * Initializes the iBatis database once, when the class loads, and keeps a single
 * ConfigurableDatabaseFactory in a static field. Every DAO lookup is passed on to that factory.
 * Setup runs in a fixed order: start iBatis, run the schema script, insert static data, get the
 * default DAO, then configureFactory. configureFactory builds the factory and points the
 * transactional property-change prototype at the default DAO. initWithLocale repeats the same
 * order for a given locale.
 */
package crs.etpro.db;

import com.ibatis.common.resources.Resources;

import crs.etpro.db.ibatis.IBatisDb;
import crs.etpro.db.ibatis.IbatisGenericDaoImpl;
import crs.etpro.db.migrations.MigrationException;
import crs.etpro.db.migrations.MigrationManager;
import crs.etpro.db.migrations.version.Version;
import crs.etpro.db.util.PropertyChangeSupportPrototype;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

public class DatabaseFactory implements IGenericDbFactory {
	
    // the default dao
    private static IGenericDao defaultDao = null;
    
    // the configured factory all requests are delegated to
    private static ConfigurableDatabaseFactory s_configuredFact;
    
    /**
     * This field is public and not final, and ConfigurableDatabaseFactory.initDB reads it too, so
     * changing it affects both schema runs.
     */
    public static String DB_SCHEMA_FILE = "crs/etpro/db/conf/configureDb.sql";
    
    private static final Logger LOG = Logger.getLogger("DBLogger"); 
    
    // initialize database when the class DatabaseFactory is loaded once by the application
    static {
    	LOG.fine("Initializing ibatis...");
        // IBatisDb.sqlMapper must exist before the schema, the static data and the default DAO are
        // set up, which is why this call comes first.
        IBatisDb.initIbatisDb(Locale.getDefault());
        constructDBSchema();
        insertStaticData();
        defaultDao = IbatisGenericDaoImpl.getInstance( IBatisDb.sqlMapper );
        configureFactory();
    }
    
    /**
     * The static initializer has already run when this body executes, so the path set here cannot
     * affect the first initialization.
     */
    public DatabaseFactory() {
        // set default properties path
        IBatisDb.setPropertiesPath(IBatisDb.getDefaultPropertiesPath());
    }

    public DatabaseFactory(String propertyPath) {
        // sets custom properties path
        IBatisDb.setPropertiesPath(propertyPath);
    }

    public static void initWithLocale( Locale locale ) {
        LOG.log(Level.FINE, "Initializing ibatis with locale {0}", locale);
        IBatisDb.initIbatisDb(locale);
        constructDBSchema();
        insertStaticData();
        defaultDao = IbatisGenericDaoImpl.getInstance( IBatisDb.sqlMapper );
        configureFactory();
    }
    
    public static IGenericDbFactory getInstance() {
        return s_configuredFact;
    }
    
    public void openDB(String filename) {
    	LOG.log(Level.INFO, "Opening db {0}", filename);
        // Unlike initWithLocale, this neither rebuilds the schema nor calls configureFactory, so
        // the registered DAOs keep the sqlMapper they were built with.
        IBatisDb.changeDBFile(filename);
        IBatisDb.initIbatisDb( Locale.getDefault() );
    }

	@Override
    public IGenericDao getDao(Class tbl) {
		return s_configuredFact.getDao(tbl);
	}

    @Override
    public IGenericDao getDefaultDao() {
        return s_configuredFact.getDefaultDao();
    }

	@SuppressWarnings("unchecked")
    @Override
    public <T> T getTypedDao( Class<T> tbl ) {
        // Because this goes through getDao, an unregistered class yields the default DAO cast to T
        // instead of the DaoException thrown by ConfigurableDatabaseFactory.getTypedDao.
        return (T)s_configuredFact.getDao(tbl);
    }
    
	@Deprecated
    private static void deleteDao(Class tbl) {
		s_configuredFact.deleteDao(tbl);
	}

	private static void clearRegistration() {
		s_configuredFact.clearRegistration();
	}

    public static void constructDBSchema() {
    	LOG.fine("Constructing db schema...");
        try {
            // Both IOException and SQLException are wrapped in a RuntimeException that names the
            // script file.
            Reader reader = Resources.getResourceAsReader( DB_SCHEMA_FILE );
            DataSource ds = IBatisDb.sqlMapper.getDataSource();
            DatabaseSqlOperation op = new DatabaseSqlOperation(ds);
            op.executeSqlScript(reader);
        } catch (IOException e) {        	
            throw new RuntimeException( "Impossible create the db from file \"" + DB_SCHEMA_FILE + "\"", e );
        } catch (SQLException e) {
            throw new RuntimeException( "Impossible create the db from file \"" + DB_SCHEMA_FILE + "\"", e);
		}
    }

    /**
     * Inserts the static data in the Database
     */
    protected static void insertStaticData() {
    	LOG.fine("Inserting static data in DB...");
    	try {
            DataSource ds = IBatisDb.sqlMapper.getDataSource();
            DatabaseSqlConfiguration dbConfigurator = new DatabaseSqlConfiguration(ds);
            dbConfigurator.configure();
    	} catch( Exception e ) {
    		throw new RuntimeException( "Impossible configure the static table of the database.", e );
    	}
    }
    
    public static void applyMigrations() {
    	LOG.fine("Applying migration scripts in DB...");
        MigrationManager mm = new MigrationManager();
        try {
            mm.align();
        } catch (MigrationException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public static List<Version> getDatabaseVersions() throws SQLException {
        MigrationManager mm = new MigrationManager();
        List<Version> databaseVersions = new ArrayList<>();

        // The returned list always has two entries: index 0 is the version read from the file,
        // index 1 the version in the jar.
        databaseVersions.add( mm.getDbVersionInFile() );
        databaseVersions.add( mm.getDbVersionInJar() );

        return databaseVersions;
    }
    
    public static void configureFactory(){
        ((IbatisGenericDaoImpl)defaultDao).setSqlMap(IBatisDb.sqlMapper);
        // Each call replaces the previous factory with a new one. Its constructor runs the schema
        // script and static-data setup again, then registers every DAO again.
        s_configuredFact = new ConfigurableDatabaseFactory(defaultDao, IBatisDb.sqlMapper);
        
        //configure the PropertyChangeSupportPrototype to use the new implementations of IGenericDao in ConfigurableDatabaseFactory.
        configureTransactionalPropertyChangeSupport();
    }

	private static void configureTransactionalPropertyChangeSupport() {
    	PropertyChangeSupportPrototype supportCreator = PropertyChangeSupportPrototype.getInstance();
    	
    	TransactionalPropertyChangeSupport transactionalSupport;
    	// An existing transactional prototype is reused so that only its DAO is swapped. Otherwise
    	// a new one is created around defaultDao.
    	if( supportCreator.getPrototype() instanceof TransactionalPropertyChangeSupport ) {
    		transactionalSupport = (TransactionalPropertyChangeSupport)supportCreator.getPrototype(); 
		} else {
    		transactionalSupport = new TransactionalPropertyChangeSupport(defaultDao);
		}
    	transactionalSupport.setTransactionalDao(defaultDao);
		supportCreator.setPrototype(transactionalSupport);
	}
}
