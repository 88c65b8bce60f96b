/*
 * Brings the database schema up to the version this code expects. On construction it reads both
 * versions through a VersionFactory, the target from currentVersion and the stored one from
 * dbVersion, and rejects a database below a fixed minimum or above the target. align then asks the
 * repository for migrations, applies those in range on one raw connection from IBatisDb's mapper,
 * closes it, and finally writes the target changeset as the stored version. The two version fields
 * keep the values read at construction.
 */
package crs.etpro.db.migrations;

import crs.etpro.db.ibatis.IBatisDb;
import crs.etpro.db.migrations.composite.CompositeMigration;
import crs.etpro.db.migrations.composite.DuplicatedMigrationVersionException;
import crs.etpro.db.migrations.java.JavaMigrationRepository;
import crs.etpro.db.migrations.sql.SqlMigrationRepository;
import crs.etpro.db.migrations.version.Version;
import crs.etpro.db.migrations.version.VersionFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MigrationManager
{
    private static final Logger LOG = Logger.getLogger(MigrationManager.class.getName());
	/**
	 * Lowest stored version accepted; an older, non-origin database makes the constructor throw
	 * DBVersionTooOldException.
	 */
	public static Version DB_VERSION_IN_ETPRO_1_0_2 = new VersionFactory().createFrom(925);

	private VersionFactory versionFactory;
	Version m_revision = Version.ORIGIN_VERSION;
	Version m_dbversion = Version.ORIGIN_VERSION;
	/**
	 * Names from the comma-separated migrations property; stays empty when that property is
	 * absent.
	 */
	List<String> m_migrationFilenames = Collections.emptyList();
	private MigrationRepository migrationRepository;
	
	public static class DBVersionTooNewException extends IllegalArgumentException {}
	public static class DBVersionTooOldException extends IllegalArgumentException {}
	
    private static MigrationRepository createSqlAndJavaCompositeMigration()
    {
        return new CompositeMigration( new SqlMigrationRepository(), new JavaMigrationRepository());
    }
	
    public MigrationManager()
	{
		this( createSqlAndJavaCompositeMigration(), null );
	}
	
	public MigrationManager(VersionFactory versionFactory)
	{
		this( createSqlAndJavaCompositeMigration(), versionFactory );
	}

    public MigrationManager( MigrationRepository migrationRepository )
    {
        this( migrationRepository, null );
    }
	
	/**
	 * Runs init and checkDBVersion right away. A MigrationException is only logged, but the
	 * too-old and too-new exceptions and the RuntimeException wrapping a failed dbVersion read
	 * escape to the caller.
	 */
	public MigrationManager(MigrationRepository migrationRepository,final VersionFactory versionFactory)
	{
        this.migrationRepository = migrationRepository;
		this.versionFactory = versionFactory;
		try 
		{
			init();
			
			checkDBVersion();
		} catch (MigrationException ex) {
			Logger.getLogger(MigrationManager.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Affects only later dbVersion calls; the two versions already read at construction stay as
	 * they are.
	 */
	public void setVersionFactory(VersionFactory versionFactory) {
		this.versionFactory = versionFactory;
	}
	
	protected List<Migration> migrations() throws DuplicatedMigrationVersionException
	{
        return calculateMigrations( this.migrationRepository );
	}

    private List<Migration> calculateMigrations(final MigrationRepository compositeMigration) throws DuplicatedMigrationVersionException {
        return compositeMigration.migrations(m_dbversion, m_revision);
    }
    	
	private void init() throws MigrationException
	{
		
		Properties props = IBatisDb.getProperties();
		
		// A null factory, from the constructors without one, is replaced by one built from
		// IBatisDb's properties and mapper.
		if (this.versionFactory == null)
		{
			//Create a concrete version factory
			this.versionFactory = new VersionFactory( props, IBatisDb.sqlMapper);			
		}
		
		m_revision = this.versionFactory.currentVersion();
		LOG.log(Level.INFO, "Starting with persistence revision {0}", m_revision );
		
		if(props.getProperty("migrations")!= null)
		{
			// Splits on a comma and any following whitespace, so "a.sql, b.sql" gives a.sql and
			// b.sql.
			m_migrationFilenames = Arrays.asList( props.getProperty("migrations").split(",\\s*") );
		}

		try {
			m_dbversion = versionFactory.dbVersion();
		} catch (SQLException ex) {			            
            LOG.log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        }
	}
    
    private void checkDBVersion()
    {
        // A database at the origin version passes without either range check.
        if(m_dbversion.equals(Version.ORIGIN_VERSION))
            return;
        
        if ( dbversionTooOld() )
        {
            throw new DBVersionTooOldException();
        }

        if ( dbversionTooNew() )
        {
            throw new DBVersionTooNewException();
        }
    }
	
	public Version currentVersion() 
	{
		return m_revision;
	}
	

	protected Version dbVersion() throws SQLException {
		return versionFactory.dbVersion();
	}
	
	public Version getDbVersionInFile() throws SQLException 
    {
        return this.m_dbversion;
	}

	public Version getDbVersionInJar() 
    {
		return m_revision;
	}
    
	public boolean dbversionTooNew()
    {
		return m_dbversion.upperThan(m_revision);
	}
	
    public boolean dbversionTooOld()
    {
        return m_dbversion.lowerThen( DB_VERSION_IN_ETPRO_1_0_2 );
    }
        

	public void align() throws MigrationException 
    {
        LOG.log(Level.INFO, "Applying migrations in the range ({0}, {1}]", new Object[]{m_dbversion, m_revision});
        try {
            alignDb();
        } catch (SQLException ex) {        	
        	throw new MigrationException( "Error during the migration to align the Db.", ex );
        }
	}

	/**
	 * The stored version is written only after every migration in range has applied and the
	 * connection is closed; if one fails, the exception skips the update.
	 */
	private void alignDb() throws MigrationException, SQLException{
		
		Connection connection = IBatisDb.sqlMapper.getDataSource().getConnection();
        try {
            alignDbOnConnection(connection);
        } catch (DuplicatedMigrationVersionException e) {
            // Kept as its own type rather than folded into the generic MigrationException; this
            // catch must precede the catch of Exception.
            throw new DuplicatedMigrationVersionException( e.getMessage(), e );
        } catch (Exception e) {
        	throw new MigrationException( e );
		} finally {
			connection.close();
		}
		
		Version current = currentVersion();
		IBatisDb.sqlMapper.update( "MigrationManager.updateCurrentVersion", current.getChangeset() );
	}
	

	private void alignDbOnConnection(Connection c) throws MigrationException {

		// The filter constructor throws IllegalArgumentException when the stored version is above
		// the target. Migrations are applied in the order the repository returns them.
		MigrationsFilter rangeFilter = new MigrationsFilter( m_dbversion, m_revision );
		for (Migration mig : migrations()) {
			if (rangeFilter.accept(mig)) {
                LOG.log(Level.INFO, "Applying migration {0}", mig);
				mig.apply(c);
			}
		}
	}

	/**
	 * Accepts migrations whose version lies between the stored and target versions; whether each
	 * end counts is decided by Version.isInRange. Migrations without a version are rejected.
	 */
	static class MigrationsFilter {
        Version m_start;
        Version m_stop;

		MigrationsFilter(Version start, Version stop) {
			if (start.upperThan(stop))
				throw new IllegalArgumentException("You are tring to open a DBwith the schema newer than persistence layer, params must be start < stop");
			this.m_start = start;
			this.m_stop = stop;
		}

		public boolean accept(Migration mig) 
        {
			Version version = mig.getDbVersion();
			return (version != null &&  version.isInRange(m_start, m_stop));
		}
        
        @Override
        public String toString() 
        {
            return "MigrationsFilter{" + "m_start=" + m_start + ", m_stop=" + m_stop + '}';
        }
	}

}
