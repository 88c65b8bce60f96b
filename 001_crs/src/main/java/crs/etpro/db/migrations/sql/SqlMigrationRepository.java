package crs.etpro.db.migrations.sql;

import crs.etpro.db.ibatis.IBatisDb;
import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.MigrationRepository;
import crs.etpro.db.migrations.version.Version;
import crs.etpro.db.migrations.version.VersionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Load the Migrations listed in the DB properties.
 * 
 */
public class SqlMigrationRepository implements MigrationRepository {

    private static final Logger LOG = Logger.getLogger(SqlMigrationRepository.class.getName());

    private Properties properties;
    
    /**
     * This prudct constructor accept the DB Properties.
     * @param properties 
     */
    public SqlMigrationRepository(Properties properties) {
        this.properties = properties;
    }

    /**
     * This product constructor don't need any input parameter. 
     */
    public SqlMigrationRepository() {
        this.properties = IBatisDb.getProperties();
    }

    /**
     * In the DB property target there is the list of migrations to apply in the Current Release.
     * It Returns the list of migration names
     * @return List of file Migrations 
     */
    private List<String> getMigrationFileNames() {
        // The "migrations" property is a comma-separated list of resource paths, whitespace after
        // commas allowed, e.g. "sql/migration_12.sql, sql/migration_13.sql".
        if (properties.getProperty("migrations") != null) {
            return Arrays.asList(properties.getProperty("migrations").split(",\\s*"));
        }

        // Raw empty list; it is immutable, so callers must not add to it.
        return Collections.EMPTY_LIST;
    }

    static class MigrationsFilenameFilter {

        public boolean accept(String name) {
            // Accepts "migration_" plus any run of digits, including none, so "migration_.sql"
            // passes here and fails later when parsed.
            return name.matches("migration_\\d*\\.sql");
        }

    }

    @Override
    public List<Migration> migrations(Version dbversion, Version revision) {
        // Special case, first migration!
        if (dbversion.equals(Version.ORIGIN_VERSION)) {
           // An origin database gets no migrations at all, whatever the property lists.
           return Collections.EMPTY_LIST;
        }

        List<Migration> filteredMigrations = new ArrayList<>();
        MigrationsFilenameFilter fileFilter = new MigrationsFilenameFilter();
        for (String path : getMigrationFileNames()) {
            // Strips directories: "db/migration_12.sql" gives "migration_12.sql"; a path ending in
            // '/' gives an empty name, which is skipped.
            String file = path.substring(path.lastIndexOf('/') + 1);
            if (!file.isEmpty() && fileFilter.accept(file)) {
                // May be null when the number cannot be parsed; the migration is still added with
                // a null version.
                Version version = estractVersionFromFileName(file);
                filteredMigrations.add(new SqlMigration(path, version));
            }
        }

        // Order follows the property list; neither range is used to filter, whatever dbversion and
        // revision are.
        return filteredMigrations;
    }

    /**
     * 
     * @param name
     * @return The Version created extracting "nnnn" from the filename like
     *         migration_nnnn.sql "
     */
    private Version estractVersionFromFileName(String name) {
        try {
            // Takes the text between the first '_' and the first '.', e.g. "migration_0042.sql"
            // gives "0042", parsed as 42.
            String ver = name.substring(name.indexOf('_') + 1, name.indexOf('.'));
            return (new VersionFactory()).createFrom(ver);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, "Migration not apply because the name \"" + name + "\" is wrong for a migration.", ex);
        }
        
        return null;
    }
    
}
