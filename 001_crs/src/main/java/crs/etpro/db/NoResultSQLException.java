package crs.etpro.db;

import java.sql.SQLException;

/**
 * Indica che una query non ha ritornato nessun risultato
 */
public class NoResultSQLException extends SQLException {

    /**
     * Signals that a query returned no result. Constructors only pass message and cause to
     * SQLException.
     */
    public NoResultSQLException() {}
    public NoResultSQLException(String msg) {super(msg);}
    public NoResultSQLException(Throwable ex) {super(ex);}
    public NoResultSQLException(String msg, Throwable ex) {super(msg, ex);}
}
