package crs.etpro.db.migrations;

/**
 * Checked failure while reading or applying the database migrations.
 */
public class MigrationException extends Exception {

    /**
     * Checked, unlike DaoException, so code applying migrations must catch or declare it.
     */
    public MigrationException() {
        super();
    }

    public MigrationException(String message) {
        super(message);
    }

    public MigrationException(String message, Throwable cause) {
        super(message, cause);
    }

    public MigrationException(Throwable cause) {
        super(cause);
    }
}
