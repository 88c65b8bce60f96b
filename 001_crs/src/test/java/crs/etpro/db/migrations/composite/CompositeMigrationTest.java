/*
 * Gives CompositeMigration a repository lambda that returns three SqlMigrations, two of them
 * without a version, and asks for the migrations between versions 1860 and 1874.
 */
package crs.etpro.db.migrations.composite;

import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.sql.SqlMigration;
import crs.etpro.db.migrations.version.VersionFactory;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class CompositeMigrationTest {

    /** Migrations without a version stay in the list, for the manager to skip, beside the others. */
    @Test
    public void migrationsWithoutVersionDoNotStopTheOthers() throws Exception {
        // Both factory arguments are null; the factory is used here only to build versions with
        // createFrom.
        VersionFactory versions = new VersionFactory(null, null);
        Migration withVersion = new SqlMigration("db/migration_1870.sql", versions.createFrom(1870));
        List<Migration> repository = Arrays.asList(new SqlMigration("db/migration_.sql", null), withVersion,
                new SqlMigration("db/migration_x.sql", null));

        // The lambda ignores both versions it is given and always returns the same three-element
        // list.
        List<Migration> migrations = new CompositeMigration((dbVersion, codeVersion) -> repository)
                .migrations(versions.createFrom(1860), versions.createFrom(1874));

        // All three come back: the versionless ones are not dropped, and the one at 1870 lies
        // inside the asked range.
        assertEquals(3, migrations.size());
        assertTrue(migrations.contains(withVersion));
    }
}
