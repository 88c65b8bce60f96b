/*
 * Merges the migrations returned by several repositories into one list sorted by version, and
 * rejects the list if two neighbouring entries share a non-null version. Each call to migrations
 * asks every wrapped repository in constructor order with the same bounds, concatenates the
 * results, sorts them with the nested comparator and then scans adjacent pairs. The sort must run
 * before the scan, because the scan compares only neighbours.
 */
package crs.etpro.db.migrations.composite;

import crs.etpro.db.migrations.Migration;
import crs.etpro.db.migrations.MigrationRepository;
import crs.etpro.db.migrations.version.Version;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompositeMigration implements MigrationRepository {
    
    List<MigrationRepository> repositorys;
    
    
    public CompositeMigration(MigrationRepository... repositorys) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so repositories
        // cannot be added or removed after construction.
        this.repositorys = Arrays.asList(repositorys);
    }
    

    @Override
    public List<Migration> migrations(Version dbversion, Version revision) throws DuplicatedMigrationVersionException {
        List<Migration> compositeList = composeMigrations(dbversion, revision);
        
        // Collections.sort is stable, so migrations with equal versions keep their repository
        // order, and that order sets which one appears first in the exception message.
        Collections.sort(compositeList, new MigrationComparator());
        
        checkForDuplicateMigrationVersionExceptin(compositeList);

        return compositeList;
    }

    private List<Migration> composeMigrations(Version dbversion, Version revision)
            throws DuplicatedMigrationVersionException {
        List<Migration> compositeList = new ArrayList<Migration>();
        for (MigrationRepository migrationRepository : repositorys) {
            compositeList.addAll(migrationRepository.migrations(dbversion, revision));
        }
        return compositeList;
    }

    private void checkForDuplicateMigrationVersionExceptin(List<Migration> compositeList)
            throws DuplicatedMigrationVersionException {
        Migration previousMigration = null;
        for (Migration lastMigration : compositeList) {
            // Migrations with a null version are never reported, even when there are several of
            // them; for example, versions [null, null, 5, 5] fail on the second 5, not on the
            // nulls.
            if(haveTheSameVersion(lastMigration, previousMigration)) {
                String msg = "Two Migration have the same version: [" + previousMigration + "] == [" + lastMigration + "]";
                throw new DuplicatedMigrationVersionException(msg);
            }
            previousMigration = lastMigration;
        }
    }

    private boolean haveTheSameVersion(Migration lastMigration, Migration previousMigration) {
        // For the first element previousMigration is still null, so this returns false and the
        // scan starts comparing from the second element.
        if(lastMigration != null && previousMigration != null && lastMigration.getDbVersion() != null) {
            return lastMigration.getDbVersion().equals(previousMigration.getDbVersion());
        }
        return false;
    }
    
    
    
    
    /**
     * Orders by getDbVersion only, so two migrations with equal versions compare as 0 and end up
     * adjacent; migrations without a version come first.
     */
    static class MigrationComparator implements Comparator<Migration> {

        @Override
        public int compare(Migration m1, Migration m2) {
            return Comparator.nullsFirst(Comparator.<Version>naturalOrder()).compare(m1.getDbVersion(), m2.getDbVersion());
        }
        
    }

}
