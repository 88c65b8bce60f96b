/*
 * Thrown by the composite repository when two migrations in the merged, sorted list share a
 * version; its constructors pass message and cause on to MigrationException.
 */
package crs.etpro.db.migrations.composite;

import crs.etpro.db.migrations.MigrationException;

public class DuplicatedMigrationVersionException extends MigrationException {

    public DuplicatedMigrationVersionException() {
        super();
    }

    public DuplicatedMigrationVersionException(String message) {
        super(message);
    }

    public DuplicatedMigrationVersionException(String message, Throwable cause) {
        super(message, cause);
    }

    public DuplicatedMigrationVersionException(Throwable cause) {
        super(cause);
    }

}
