package crs.etpro.db;

/**
 * Unchecked failure of a DAO operation, for DAO methods that declare no SQLException.
 */
public class DaoException extends RuntimeException {

    public DaoException(String message) {
        super(message);
    }

    /**
     * With only a cause, the message becomes the toString of the cause, as RuntimeException does.
     */
    public DaoException(Throwable cause) {
        super(cause);
    }

    public DaoException(String message, Throwable cause) {
        super(message, cause);
    }
}
